package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports stop bit code 0 (1 stop bit) to the shared stop bit handler when clicked.
 */
class Settings_jrbStop1_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbStop1_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbStopBit_actionPerformed(e, 0);
  }
}
