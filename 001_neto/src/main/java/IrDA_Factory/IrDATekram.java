package IrDA_Factory;

import gnu.io.SerialPort;

/**
 * Tekram IR-210B: in command mode (DTR set, RTS clear) it takes a control byte at 9600 baud that
 * selects the rate; DTR and RTS set bring it back to normal mode.
 */
public class IrDATekram extends IrDADevice {
  /** The index of a rate is its control code. */
  private static final int[] RATES = {115200, 57600, 38400, 19200, 9600, 0, 0, 0, 2400};
  private static final int PULSE_WIDTH = 0x10;

  public int SetBaudRate(int baud_rate, SerialPort port) {
    int code = IndexOf(RATES, baud_rate);
    if (code < 0) return 0;
    try {
      int data = port.getDataBits(), stop = port.getStopBits(), parity = port.getParity();
      port.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
                               SerialPort.PARITY_NONE);
      Lines(port, true, false, 50);
      port.getOutputStream().write(code | PULSE_WIDTH);
      port.getOutputStream().flush();
      Lines(port, true, false, 50);
      Lines(port, true, true, 50);
      port.setSerialPortParams(baud_rate, data, stop, parity);
      return 1;
    } catch (Exception ex) {
      return 0;
    }
  }
}
