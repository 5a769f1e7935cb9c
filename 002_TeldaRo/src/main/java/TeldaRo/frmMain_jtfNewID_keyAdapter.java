/*
 * Forwards every key release it receives to frmMain.jtfNewID_keyReleased; extending KeyAdapter
 * means key presses and typed keys are ignored.
 */
package TeldaRo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class frmMain_jtfNewID_keyAdapter extends KeyAdapter
{
    frmMain adaptee;

    frmMain_jtfNewID_keyAdapter(frmMain adaptee)
    {
        this.adaptee = adaptee;
    }

    //This is called when the event occurs
    public void keyReleased(KeyEvent e)
    {
        adaptee.jtfNewID_keyReleased(e);
    }
}
