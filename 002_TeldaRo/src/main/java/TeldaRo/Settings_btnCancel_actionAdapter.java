/*
 * Passes each action event from the dialog's Cancel button to Settings.btnCancel_actionPerformed,
 * which hides the dialog without applying anything.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Settings_btnCancel_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_btnCancel_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
