/*
 * Passes directory-button clicks to frmMain.btnSelectDir_actionPerformed, which opens a
 * folders-only chooser and shows the chosen canonical path as the receive directory.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frmMain_btnSelectDir_actionAdapter implements ActionListener
{

    frmMain adaptee;

    frmMain_btnSelectDir_actionAdapter(frmMain adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.btnSelectDir_actionPerformed(e);
    }
}
