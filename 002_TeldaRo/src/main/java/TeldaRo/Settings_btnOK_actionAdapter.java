/*
 * Passes each action event from the dialog's OK button to Settings.btnOK_actionPerformed, which
 * hands the chosen values to the main frame.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Settings_btnOK_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_btnOK_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
