package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports parity 0 (none) to the shared parity handler when clicked.
 */
class Settings_jrbNone_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbNone_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbParity_actionPerformed(e, 0);
  }
}
