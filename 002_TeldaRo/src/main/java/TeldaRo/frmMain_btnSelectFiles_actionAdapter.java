/*
 * Relays file-button clicks to frmMain.btnSelectFiles_actionPerformed, which appends each chosen
 * file's canonical path to the send queue, or replaces the queue with the error text.
 */
package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frmMain_btnSelectFiles_actionAdapter implements ActionListener
{

    frmMain adaptee;

    frmMain_btnSelectFiles_actionAdapter(frmMain adaptee)
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
	adaptee.btnSelectFiles_actionPerformed(e);
    }
}
