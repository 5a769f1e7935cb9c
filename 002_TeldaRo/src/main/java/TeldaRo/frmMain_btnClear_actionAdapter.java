/*
 * Forwards clicks on the clear button to frmMain.btnClear_actionPerformed, which empties the whole
 * list of files queued for sending.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frmMain_btnClear_actionAdapter implements ActionListener
{

    frmMain adaptee;

    frmMain_btnClear_actionAdapter(frmMain adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.btnClear_actionPerformed(e);
    }
}
