package TeldaRo;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Keeps the field in range when it loses focus.
 */
class Settings_jtfPSpeed_focusAdapter extends FocusAdapter {
  Settings adaptee;

  Settings_jtfPSpeed_focusAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jtfPSpeed_focusLost(e);
  }
}
