package TeldaRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action adapters: alternative to an inner class for actionListener and other methods

class frmMain_btnSettings_actionAdapter implements ActionListener
{
    /**
     * The form that receives every click. Only the constructor sets it, and this class never
     * changes it.
     */
    frmMain adaptee;

    frmMain_btnSettings_actionAdapter(frmMain adaptee)
    {
        this.adaptee = adaptee;
    }

    //This is called when the event occurs
    public void actionPerformed(ActionEvent e) 
    {
        // Passes the event on unchanged, so the form's handler sees the original source.
        adaptee.btnSettings_actionPerformed(e);
    }
}
