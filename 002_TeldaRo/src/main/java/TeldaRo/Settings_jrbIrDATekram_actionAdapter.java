package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports IrDA code 2 (Tekram) to the shared IrDA handler when clicked.
 */
class Settings_jrbIrDATekram_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbIrDATekram_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbIrDA_actionPerformed(e, 2);
  }
}
