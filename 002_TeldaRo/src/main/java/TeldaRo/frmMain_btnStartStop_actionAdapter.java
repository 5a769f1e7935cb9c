/*
 * Forwards a Start/Stop button click to frmMain.btnStartStop_actionPerformed, letting frmMain
 * handle the event without an inner listener class.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frmMain_btnStartStop_actionAdapter implements ActionListener
{
    frmMain adaptee;

    frmMain_btnStartStop_actionAdapter(frmMain adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnStartStop_actionPerformed(e);
    }
}
