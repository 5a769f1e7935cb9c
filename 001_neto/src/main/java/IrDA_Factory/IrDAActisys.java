package IrDA_Factory;

import gnu.io.SerialPort;

/**
 * Actisys IR-220L+: a DTR pulse resets it to 9600 baud, each RTS pulse then steps one rate along
 * the list.
 */
public class IrDAActisys extends IrDADevice {
  private static final int[] RATES = {9600, 19200, 57600, 115200, 38400};

  public int SetBaudRate(int baud_rate, SerialPort port) {
    int steps = IndexOf(RATES, baud_rate);
    if (steps < 0) return 0;
    Lines(port, false, true, 1);
    Lines(port, true, true, 1);
    for (int i = 0; i < steps; i++) {
      Lines(port, true, false, 1);
      Lines(port, true, true, 1);
    }
    return 1;
  }
}
