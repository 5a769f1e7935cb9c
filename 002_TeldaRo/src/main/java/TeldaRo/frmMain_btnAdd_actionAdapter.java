/*
 * Forwards clicks on the add button to frmMain.btnAdd_actionPerformed, which stores the typed poll
 * ID, cut to six characters.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frmMain_btnAdd_actionAdapter implements ActionListener
{

    frmMain adaptee;

    frmMain_btnAdd_actionAdapter(frmMain adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.btnAdd_actionPerformed(e);
    }
}
