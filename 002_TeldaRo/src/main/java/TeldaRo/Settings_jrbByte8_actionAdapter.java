package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports 8 data bits to the shared data bits handler when clicked.
 */
class Settings_jrbByte8_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbByte8_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbDataBytes_actionPerformed(e, 8);
  }
}
