package IrDA_Factory;

import gnu.io.SerialPort;

/**
 * An IrDA adapter on a serial port. SetBaudRate brings the adapter to the port's baud rate and
 * returns 1 when done, or 0 for a rate the adapter cannot take.
 */
public abstract class IrDADevice {
  public abstract int SetBaudRate(int baud_rate, SerialPort port);

  /** Sets the DTR and RTS lines, then waits ms milliseconds for the adapter. */
  protected void Lines(SerialPort port, boolean dtr, boolean rts, int ms) {
    port.setDTR(dtr);
    port.setRTS(rts);
    try {
      Thread.sleep(ms);
    } catch (InterruptedException ex) {
    }
  }

  /** Index of baud_rate in rates, or -1 when the adapter cannot take it. */
  protected int IndexOf(int[] rates, int baud_rate) {
    for (int i = 0; i < rates.length; i++) {
      if (rates[i] == baud_rate) return i;
    }
    return -1;
  }
}
