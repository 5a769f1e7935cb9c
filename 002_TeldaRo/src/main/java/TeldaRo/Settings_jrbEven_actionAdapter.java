package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports parity 2 (even) to the shared parity handler when clicked.
 */
class Settings_jrbEven_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbEven_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbParity_actionPerformed(e, 2);
  }
}
