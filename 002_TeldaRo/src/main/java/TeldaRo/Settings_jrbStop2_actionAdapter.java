package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports stop bit code 2 (2 stop bits) to the shared stop bit handler when clicked.
 */
class Settings_jrbStop2_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbStop2_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbStopBit_actionPerformed(e, 2);
  }
}
