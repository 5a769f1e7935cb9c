package IrDA_Factory;

import gnu.io.SerialPort;

/**
 * IRU 1300 set to auto baud rate: powered by DTR and RTS, a DTR pulse makes it detect the rate
 * again from the next data it carries.
 */
public class IrDAIRU1300 extends IrDADevice {
  public int SetBaudRate(int baud_rate, SerialPort port) {
    Lines(port, false, true, 10);
    Lines(port, true, true, 10);
    return 1;
  }
}
