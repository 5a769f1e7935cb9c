package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports baud rate 4800 to the shared baud handler when clicked.
 */
class Settings_jrbBaud4800_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbBaud4800_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbBaud_actionPerformed(e, 4800);
  }
}
