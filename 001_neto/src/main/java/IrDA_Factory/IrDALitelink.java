package IrDA_Factory;

import gnu.io.SerialPort;

/**
 * Parallax LiteLink: an RTS pulse resets it to 115200 baud, each DTR pulse then steps one rate
 * down the list.
 */
public class IrDALitelink extends IrDADevice {
  private static final int[] RATES = {115200, 57600, 38400, 19200, 9600};

  public int SetBaudRate(int baud_rate, SerialPort port) {
    int steps = IndexOf(RATES, baud_rate);
    if (steps < 0) return 0;
    Lines(port, true, true, 1);
    Lines(port, true, false, 1);
    Lines(port, true, true, 1);
    for (int i = 0; i < steps; i++) {
      Lines(port, false, true, 1);
      Lines(port, true, true, 1);
    }
    return 1;
  }
}
