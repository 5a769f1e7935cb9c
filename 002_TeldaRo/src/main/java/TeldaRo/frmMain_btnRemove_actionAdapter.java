/*
 * Routes remove-button clicks to frmMain.btnRemove_actionPerformed, which deletes the selected
 * poll ID and does nothing when none is selected.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frmMain_btnRemove_actionAdapter implements ActionListener
{

    frmMain adaptee;

    frmMain_btnRemove_actionAdapter(frmMain adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.btnRemove_actionPerformed(e);
    }
}
