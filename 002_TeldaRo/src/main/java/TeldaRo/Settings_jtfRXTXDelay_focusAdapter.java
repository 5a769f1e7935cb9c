package TeldaRo;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Keeps the field in range when it loses focus.
 */
class Settings_jtfRXTXDelay_focusAdapter extends FocusAdapter {
  Settings adaptee;

  Settings_jtfRXTXDelay_focusAdapter(Settings adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jtfRXTXDelay_focusLost(e);
  }
}
