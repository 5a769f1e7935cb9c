package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports parity 1 (odd) to the shared parity handler when clicked.
 */
class Settings_jrbOdd_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbOdd_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbParity_actionPerformed(e, 1);
  }
}
