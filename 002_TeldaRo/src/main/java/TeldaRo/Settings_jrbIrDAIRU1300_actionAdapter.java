package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports IrDA code 4 (IRU 1300) to the shared IrDA handler when clicked.
 */
class Settings_jrbIrDAIRU1300_actionAdapter implements ActionListener {
  Settings adaptee;

  Settings_jrbIrDAIRU1300_actionAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jrbIrDA_actionPerformed(e, 4);
  }
}
