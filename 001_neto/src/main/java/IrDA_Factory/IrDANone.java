package IrDA_Factory;

import gnu.io.SerialPort;

/** Direct cable, or a cradle set to a fixed baud rate: nothing to set. */
public class IrDANone extends IrDADevice {
  public int SetBaudRate(int baud_rate, SerialPort port) {
    return 1;
  }
}
