package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports stop bit code 1 (1.5 stop bits) to the shared stop bit handler when clicked.
 */
class Settings_jrbStop15_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbStop15_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbStopBit_actionPerformed(e, 1);
  }
}
