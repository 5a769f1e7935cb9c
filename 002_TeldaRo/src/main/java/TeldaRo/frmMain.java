package TeldaRo;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import neto.NetO;
import neto.ProgressEvent;
import neto.ProgressListener;
import neto.ProtocolMessageEvent;
import neto.ProtocolMessageListener;
import neto.ShowPollEvent;
import neto.ShowPollListener;

/**
 * Main window of the test application. It receives progress, poll and protocol events from the
 * NetO control, and it saves its settings to NetO.xml when the window closes.
 */
public class frmMain extends JFrame implements ProgressListener, ShowPollListener, ProtocolMessageListener
{
    //Define variables
    private int baudrate = 19200;
    private int parity = 0;
    private int databits = 8;
    private int stopbits = 0;
    private short IrDADev = 0;
    private int PollSpeed = 500;
    private int RXTXDelay = 1;
    private int PollTimeout = -1;
    private String port;
    private ArrayList portlist;
    private String text;
    private int value;
    private String[] parts;

    //Create the neto control
    private NetO neto1 = new NetO();
    //Get the localizer:
    private Localizer local = new Localizer();
    private ResourceBundle lang_pack = local.getLangPack();
    JPanel contentPane;
    JPanel panSelection = new JPanel();
    JPanel panReceive = new JPanel();
    PaneLayout paneLayout1 = new PaneLayout();
    JButton btnSelectFiles = new JButton();
    JButton btnSelectDir = new JButton();
    JTextField jtfReceiveDir = new JTextField();
    TextArea taReceive = new TextArea();
    JButton btnStartStop = new JButton();
    JButton btnSettings = new JButton();
    JButton btnClear = new JButton();
    JCheckBox cbContinuously = new JCheckBox();
    JCheckBox cbAutoRun = new JCheckBox();
    JButton btnAdd = new JButton();
    List lstPollIDs = new List();
    JTextField jtfNewID = new JTextField();
    JButton btnRemove = new JButton();
    List lstSendFile = new List();
    JLabel lblPollID = new JLabel();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel1 = new JPanel();
    TitledBorder titledBorder3;
    JLabel jLabel2 = new JLabel();
    JProgressBar pbCurrent = new JProgressBar();
    JProgressBar pbTotal = new JProgressBar();
    JLabel jLabel3 = new JLabel();
    JRadioButton jrbAppend = new JRadioButton();
    JRadioButton jrbOverWrite = new JRadioButton();
    JRadioButton jrbNew = new JRadioButton();
    ButtonGroup bgDownType = new ButtonGroup();

    /**
     * Static, so every frmMain and any other class in the package share one settings store.
     */
    public static SSettings ssettings = new SSettings();

    //Construct the application
    public frmMain()
    {
	// Needed so processWindowEvent is called for window events even though no WindowListener is
	// registered.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	try
	{
	    //Hook up the event listeners:
	    neto1.addProgressListener(this);
	    // Listeners are hooked up before jbInit because jbInit may start polling through Auto Run,
	    // and the events from that run must already reach this frame.
	    neto1.addProtocolMessageListener(this);
	    neto1.addShowPollListener(this);
	    //Eventually add all components, initialize the rest of the application
	    jbInit();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }
    //Component initialization
    private void jbInit() throws Exception  
    {
	//Setting up the layout:
	contentPane = (JPanel) this.getContentPane();
	// Created empty here; its title is set later from the language pack.
	titledBorder3 = new TitledBorder("");
	contentPane.setLayout(paneLayout1);
	//frmMain
	this.setForeground(Color.black);
	this.setResizable(false);
	this.setSize(new Dimension(701, 474));
	this.setTitle(lang_pack.getString("NetO Test Application"));
	//Panels
	panSelection.setLayout(null);
	panReceive.setLayout(null);
	//Create the borders for the panels
	panReceive.setBorder(BorderFactory.createRaisedBevelBorder());
	panSelection.setBorder(BorderFactory.createRaisedBevelBorder());
	//Setup the GUI:
	//Buttons:
	//Select files:
	btnSelectFiles.setBounds(new Rectangle(12, 212, 102, 23));
	btnSelectFiles.setText(lang_pack.getString("Select Files"));
	btnSelectFiles.addActionListener(new frmMain_btnSelectFiles_actionAdapter(this));
	//Select directory:
	btnSelectDir.setBounds(new Rectangle(12, 355, 102, 23));
	btnSelectDir.setText(lang_pack.getString("Receive Dir"));
	btnSelectDir.addActionListener(new frmMain_btnSelectDir_actionAdapter(this));

	//Text fields:
	//Select dir textfield:
	jtfReceiveDir.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
	jtfReceiveDir.setEditable(false);
	jtfReceiveDir.setBounds(new Rectangle(12, 383, 245, 20));
	//Setup the receive panel:
	taReceive.setEditable(false);
	taReceive.setEnabled(true);
	taReceive.setBounds(new Rectangle(15, 115, 387, 311));
	btnStartStop.setBounds(new Rectangle(15, 16, 102, 23));
	btnStartStop.setText(lang_pack.getString("Start"));
	btnStartStop.addActionListener(new frmMain_btnStartStop_actionAdapter(this));
	btnSettings.setBounds(new Rectangle(12, 10, 102, 23));
	btnSettings.setText(lang_pack.getString("Settings"));
	btnSettings.addActionListener(new frmMain_btnSettings_actionAdapter(this));
	btnClear.setBounds(new Rectangle(161, 212, 102, 23));
	btnClear.setText(lang_pack.getString("Clear List"));
	btnClear.addActionListener(new frmMain_btnClear_actionAdapter(this));
	cbContinuously.setSelected(true);
	cbContinuously.setText(lang_pack.getString("Continuous poll"));
	cbContinuously.setBounds(new Rectangle(119, 10, 142, 23));
	cbAutoRun.setSelected(false);
	cbAutoRun.setText(lang_pack.getString("Auto Run"));
	cbAutoRun.setBounds(new Rectangle(270, 10, 292, 22));
	btnAdd.setBounds(new Rectangle(161, 80, 102, 23));
	btnAdd.setText(lang_pack.getString("Add ID"));
	btnAdd.addActionListener(new frmMain_btnAdd_actionAdapter(this));
	lstPollIDs.setBounds(new Rectangle(12, 53, 139, 154));
	jtfNewID.setBounds(new Rectangle(161, 53, 102, 20));
	jtfNewID.addKeyListener(new frmMain_jtfNewID_keyAdapter(this));
	btnRemove.setBounds(new Rectangle(161, 115, 102, 23));
	btnRemove.setText(lang_pack.getString("Remove ID"));
	btnRemove.addActionListener(new frmMain_btnRemove_actionAdapter(this));
	// This second setBounds on btnStartStop replaces the earlier one, so the button ends up 93
	// wide at y=10.
	btnStartStop.setBounds(new Rectangle(15, 10, 93, 23));
	lstSendFile.setBounds(new Rectangle(12, 242, 251, 105));
	//Last polled ID display:
	lblPollID.setFont(new Font("Dialog", Font.BOLD, 11));
	lblPollID.setBounds(new Rectangle(217, 14, 72, 15));
	jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
	jLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
	jLabel1.setText(lang_pack.getString("Last polled ID:"));
	jLabel1.setBounds(new Rectangle(121, 14, 94, 15));
	//Progress panel:
	jPanel1.setBorder(titledBorder3);
	jPanel1.setBounds(new Rectangle(15, 36, 387, 76));
	jPanel1.setLayout(null);
	//Set the border title:
	titledBorder3.setTitle(lang_pack.getString("Percentage transmitted"));
	jLabel2.setText(lang_pack.getString("Current file:"));
	jLabel2.setBounds(new Rectangle(7, 25, 81, 15));
	pbCurrent.setBounds(new Rectangle(97, 23, 277, 18));
	pbTotal.setBounds(new Rectangle(97, 47, 277, 18));
	jLabel3.setText(lang_pack.getString("Total:"));
	jLabel3.setBounds(new Rectangle(7, 49, 81, 15));
	jrbAppend.setText(lang_pack.getString("Append"));
	jrbAppend.setBounds(new Rectangle(12, 403, 89, 23));
	jrbOverWrite.setSelected(true);
	jrbOverWrite.setText(lang_pack.getString("Overwrite"));
	jrbOverWrite.setBounds(new Rectangle(102, 403, 89, 23));
	jrbNew.setText(lang_pack.getString("New"));
	jrbNew.setBounds(new Rectangle(192, 403, 66, 23));
	//Add the components to the panels:
	panReceive.add(taReceive, null);
	panReceive.add(btnStartStop, null);
	panReceive.add(cbAutoRun, null);
	panReceive.add(btnStartStop, null);
	panSelection.add(btnSettings, null);
	panSelection.add(lstPollIDs, null);
	panSelection.add(lstSendFile, null);
	panSelection.add(btnSelectDir, null);
	panSelection.add(jtfReceiveDir, null);
	panSelection.add(jrbAppend, null);
	panSelection.add(jrbOverWrite, null);
	panSelection.add(jrbNew, null);
	panSelection.add(btnSelectFiles, null);
	panSelection.add(cbContinuously, null);
	panSelection.add(btnClear, null);
	panSelection.add(jtfNewID, null);
	panSelection.add(btnRemove, null);
	panSelection.add(btnAdd, null);
	//Setup the default settings.
	//Go and fetch the available serial ports:
	portlist = neto1.GetSerialPortList();
	//Check if we get results:
	if (portlist.size() > 1)
	{
	    //If so, set the default serial port.
	    port = portlist.get(0).toString();
	}
	else
	{
	    // Mark port as EMPTY!
	    port = "";
	}

	// panReceive is the root pane; panSelection is split off to its left and takes about 39% of
	// the width.
	contentPane.add(panReceive, new PaneConstraints("panReceive", "panReceive", "Root", 0.5f));
	contentPane.add(panSelection, new PaneConstraints("panSend", "panReceive", "Left", 0.39372325f));
	panReceive.add(lblPollID, null);
	panReceive.add(jLabel1, null);
	panReceive.add(jPanel1, null);
	jPanel1.add(jLabel2, null);
	jPanel1.add(pbCurrent, null);
	jPanel1.add(pbTotal, null);
	jPanel1.add(jLabel3, null);
	//Put the buttons into a button group:
	bgDownType.add(jrbAppend);
	bgDownType.add(jrbOverWrite);
	bgDownType.add(jrbNew);
	//Restore the last saved configuration:
	try
	{
	    // Saved values override the field defaults and the port picked from portlist above,
	    // because port is reassigned from the settings below.
	    ssettings.loadFromXML(new FileInputStream("NetO.xml"));
	}
	catch (FileNotFoundException ex)
	{	    //If it cannot be found, create a new config:
	    // Defaults are only set up when the file is missing; any other read error leaves ssettings
	    // as it is.
	    ssettings.setupDefaults();
	}
	catch (IOException ex)
	{
	}
	//Start setting up the components:
	//Settings:
	baudrate = ssettings.getIntSetting("Serial_Port_Baudrate");
	parity = ssettings.getIntSetting("Serial_Port_Parity");
	databits = ssettings.getIntSetting("Serial_Port_DataBits");
	stopbits = ssettings.getIntSetting("Serial_Port_StopBits");
	port = ssettings.getStringSetting("Serial_Port_Name");
	// getIntSetting is unboxed here and narrowed to short.
	IrDADev = (short) ssettings.getIntSetting("IrDA_Device").intValue();
	PollSpeed = ssettings.getIntSetting("Poll_Interval");
	PollTimeout = ssettings.getIntSetting("Poll_Timeout");
	RXTXDelay = ssettings.getIntSetting("TurnAroundTime");
	//Receive options:
	jtfReceiveDir.setText(ssettings.getStringSetting("Receive_Directory"));
	// Receive_Mode codes are 1 = append, 2 = new, 3 = overwrite. Any other value keeps the
	// overwrite button selected earlier in jbInit.
	value = ssettings.getIntSetting("Receive_Mode");

	if (value == 1)
	{
	    jrbAppend.setSelected(true);
	}
	if (value == 2)
	{
	    jrbNew.setSelected(true);
	}
	if (value == 3)
	{
	    jrbOverWrite.setSelected(true);
	}

	//If we have to repeat...
	value = ssettings.getIntSetting("Continuously");
	// Only 1 checks the box; any other stored value unchecks it.
	if (value == 1)
	{
	    cbContinuously.setSelected(true);
	}
	else
	{
	    cbContinuously.setSelected(false);
	}
	//Restore the last configured lists:
	//First the file sending queue:
	text = ssettings.getStringSetting("Transmit_Files");
	// The list is saved as "a;b;". split drops trailing empty strings, so that gives ["a","b"].
	// The empty case is skipped because "".split(";") returns one empty item.
	if (text.length() != 0)
	{
	    parts = text.split(";");

	    for (int i = 0; i < parts.length; i++)
	    {
		lstSendFile.add(parts[i]);
	    }
	}
	//The ID's we want to poll
	text = ssettings.getStringSetting("Terminal_IDs");
	// Same semicolon format as Transmit_Files.
	if (text.length() != 0)
	{
	    parts = text.split(";");

	    for (int i = 0; i < parts.length; i++)
	    {
		lstPollIDs.add(parts[i]);
	    }
	}
	//Setup autorun options:
	value = ssettings.getIntSetting("Auto Run");
	if (value == 1)
	{
	    cbAutoRun.setSelected(true);
	}
	else
	{
	    cbAutoRun.setSelected(false);
	}
	//Start polling immediately if we need to autorun:
	if (cbAutoRun.isSelected())
	{
	    // Runs last so every setting and list is loaded before polling starts. The handler does
	    // not use its event, so null is passed.
	    btnStartStop_actionPerformed(null);
	}
    }
    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e)
    {
	// super is called first so the frame's normal close handling still happens.
	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING)
	{
	    // NetO is destroyed before the settings are written. The process then exits at the end of
	    // this block.
	    neto1.Destroy();
	    //Store the current settings:
	    //Communication settings:
	    ssettings.setIntSetting("Serial_Port_Baudrate", baudrate);
	    ssettings.setIntSetting("Serial_Port_Parity", parity);
	    ssettings.setIntSetting("Serial_Port_DataBits", databits);
	    ssettings.setIntSetting("Serial_Port_StopBits", stopbits);
	    ssettings.setStringSetting("Serial_Port_Name", port);
	    ssettings.setIntSetting("IrDA_Device", (int) IrDADev);
	    ssettings.setIntSetting("Poll_Interval", PollSpeed);
	    ssettings.setIntSetting("Poll_Timeout", PollTimeout);
	    ssettings.setIntSetting("TurnAroundTime", RXTXDelay);
	    //Receive settings:
	    ssettings.setStringSetting("Receive_Directory", jtfReceiveDir.getText());
	    // These codes must match the ones read back in jbInit: 1 append, 2 new, 3 overwrite.
	    if (jrbAppend.isSelected())
	    {
		ssettings.setIntSetting("Receive_Mode", 1);
	    }
	    else
	    {
		if (jrbNew.isSelected())
		{
		    ssettings.setIntSetting("Receive_Mode", 2);
		}
		else
		{
		    //Default to overwrite!
		    ssettings.setIntSetting("Receive_Mode", 3);
		}
	    }
	    if (cbContinuously.isSelected())
	    {
		ssettings.setIntSetting("Continuously", 1);
	    }
	    else
	    {
		ssettings.setIntSetting("Continuously", 0);
	    }
	    //Write out the list of files for queue and terminals:
	    //Start with files:
	    text = "";

	    // Every item gets a trailing ';'. For example, items "x" and "y" give "x;y;", which jbInit
	    // splits back into two items.
	    for (int i = 0; i < lstSendFile.getItemCount(); i++)
	    {
		text = text + lstSendFile.getItem(i);
		text = text + ";";
	    }
	    ssettings.setStringSetting("Transmit_Files", text);

	    //Next, terminals:
	    text = "";

	    for (int i = 0; i < lstPollIDs.getItemCount(); i++)
	    {
		text = text + lstPollIDs.getItem(i);
		text = text + ";";
	    }
	    ssettings.setStringSetting("Terminal_IDs", text);
	    //Finally, auto run option:
	    if (cbAutoRun.isSelected())
	    {
		ssettings.setIntSetting("Auto Run", 1);
	    }
	    else
	    {
		ssettings.setIntSetting("Auto Run", 0);
	    }
	    //Write out our new settings.
	    try
	    {
		ssettings.storeToXML(new FileOutputStream("NetO.xml"), "Neto Communication Setting");
	    }
	    catch (IOException ex)
	    {
		// The settings are lost; the failure is reported before the exit below.
		ex.printStackTrace();
	    }
	    System.exit(0);
	}
    }
   
    /**
     * Appends the canonical path of each chosen file to the send list. Duplicates are not checked.
     * On an exception, the list is cleared and holds only the exception text.
     */
    void btnSelectFiles_actionPerformed(ActionEvent e)
    {
	try
	{
	    JFileChooser chooser = new JFileChooser();
	    //Allow multiple file selection!
	    chooser.setMultiSelectionEnabled(true);
	    int returnVal = chooser.showOpenDialog(this);

	    //Execute only when we have a file chosen:
	    if (returnVal == JFileChooser.APPROVE_OPTION)
	    {
		for (int i = 0; i < chooser.getSelectedFiles().length; i++)
		{
		    //Add the files to the list:
		    lstSendFile.add(chooser.getSelectedFiles()[i].getCanonicalPath());
		}
	    }
	}
	catch (Exception ex)
	{
	    //Show the error in the list:
	    lstSendFile.removeAll();
	    lstSendFile.add(ex.toString());
	}
    }

    void btnSelectDir_actionPerformed(ActionEvent e)
    {
	try
	{
	    JFileChooser chooser = new JFileChooser();
	    // Only folders can be picked.
	    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    int returnVal = chooser.showOpenDialog(this);
	    if (returnVal == JFileChooser.APPROVE_OPTION)
	    {
		//Add the chosen directory to the textbox:
		jtfReceiveDir.setText(chooser.getSelectedFile().getCanonicalPath());
	    }
	}
	catch (Exception ex)
	{
	    //No Receive dir selected!
	}
    }
    //Event handlers
    //Progress
    public void Progress(ProgressEvent progressEvent)
    {
	//Update the progress bars:
	pbCurrent.setValue(progressEvent.GetCurrentPercentage());
	// Both bars use the JProgressBar default range of 0 to 100.
	pbTotal.setValue(progressEvent.GetTotalPercentage());
    }
    //ProtocolMessage
    public void ProtocolMessage(ProtocolMessageEvent protmsg)
    {
	//Add a line for the received text:
	taReceive.append("-" + protmsg.GetMessage() + "(" + protmsg.GetMsgCode() + ")" + "\n");
	//If this is the final message:
	if (protmsg.GetFinal() == 1)
	{
	    //unlock the controls:
	    ItemsEnabled(true);
	    //Reset the text in Start/Stop button
	    btnStartStop.setText(lang_pack.getString("Start"));

	}
    }
    /**
     * Index into the eight-color cycle used by ShowPoll. It runs from 0 to 7 and returns to 0
     * after black.
     */
    int colorIndex = 0;

    //ShowPoll
    public void ShowPoll(ShowPollEvent showPollEvent)
    {
	// The last polled ID is shown, and its color changes on each poll so repeated polls of the
	// same ID are visible.
	lblPollID.setText(showPollEvent.getTerminalId());
	//Cycle the label color on every poll:
	switch (colorIndex++)
	{
	    case 0:
		lblPollID.setForeground(Color.green);
		break;
	    case 1:
		lblPollID.setForeground(Color.magenta);
		break;
	    case 2:
		lblPollID.setForeground(Color.cyan);
		break;
	    case 3:
		lblPollID.setForeground(Color.blue);
		break;
	    case 4:
		lblPollID.setForeground(Color.orange);
		break;
	    case 5:
		lblPollID.setForeground(Color.red);
		break;
	    case 6:
		lblPollID.setForeground(Color.yellow);
		break;
	    //Finish with black, and restart the counter!
	    case 7:
		lblPollID.setForeground(Color.black);
		colorIndex = 0;
		break;
	}
    }

    //Set the serial port options:
    public void SetSettings(String serial, int baud, int par, int dbits, int stopb, int IrDA, int PSpeed, int RXTX, int Timeout)
    {
	// Values are only stored here. They reach NetO the next time polling is started in
	// btnStartStop_actionPerformed.
	baudrate = baud;
	parity = par;
	databits = dbits;
	stopbits = stopb;
	PollSpeed = PSpeed;
	RXTXDelay = RXTX;
	PollTimeout = Timeout;
	port = serial;
	// Only 0 to 4 are accepted; any other value leaves IrDADev unchanged.
	switch (IrDA)
	{
	    case NetO.IRDA_NONE:
		IrDADev = NetO.IRDA_NONE;
		break;
	    case NetO.IRDA_PARALLAX_LITELINK:
		IrDADev = NetO.IRDA_PARALLAX_LITELINK;
		break;
	    case NetO.IRDA_TEKRAM:
		IrDADev = NetO.IRDA_TEKRAM;
		break;
	    case NetO.IRDA_ACTISYS_220L_PLUS:
		IrDADev = NetO.IRDA_ACTISYS_220L_PLUS;
		break;
	    case NetO.IRDA_IRU_1300:
		IrDADev = NetO.IRDA_IRU_1300;
		break;
	}
    }
    //Reference holder for the dialog.
    Settings setup_dlg = null;

    //Button event handlers
    void btnSettings_actionPerformed(ActionEvent e)
    {
	//If the dialog does not exist:
	if (setup_dlg == null)
	{
	    //Create a new dialog, pass the list of serial ports to it:
	    setup_dlg = new Settings(this, lang_pack.getString("Settings"), true, portlist);
	}
	//Show the dialog
	setup_dlg.setVisible(true);
    }

    /**
     * Removes every queued file, including any error text placed there by
     * btnSelectFiles_actionPerformed.
     */
    void btnClear_actionPerformed(ActionEvent e)
    {
	//Clear out the entire files list:
	lstSendFile.removeAll();
    }

    /**
     * Adds the typed ID to the poll list, cut to 6 characters ("1234567" becomes "123456"). Empty
     * input adds nothing. getText(0, 6) can throw, and that exception is caught below.
     */
    void btnAdd_actionPerformed(ActionEvent e)
    {
	try
	{

	    if (jtfNewID.getText().length() > 0)
	    {
		if (jtfNewID.getText().length() > 6)
		{
		    lstPollIDs.add(jtfNewID.getText(0, 6));
		}
		else
		{
		    //In this case, add the ID normally:
		    lstPollIDs.add(jtfNewID.getText());
		}
		jtfNewID.setText("");
	    }
	    // Focus returns to the field so the next ID can be typed straight away.
	    jtfNewID.requestFocus();
	}
	catch (Exception ex)
	{
	    //No ID added
	}
    }

    /**
     * Enter adds the ID; any other key trims the field to 6 characters as the user types.
     */
    void jtfNewID_keyReleased(KeyEvent e)
    {
	//Watch for enter key
	try
	{
	    // VK_ENTER is 10; 13, the carriage return code, is also accepted as Enter.
	    if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == 13))
	    {
		//Got the enter key, simulate an add click:
		btnAdd_actionPerformed(null);
	    }
	    else
	    {
		//Did not get an enter, cut off the display if necessary...
		if (jtfNewID.getText().length() > 6)
		{
		    jtfNewID.setText(jtfNewID.getText(0, 6));
		}
	    }
	}
	catch (Exception ex)
	{
	}
    }

    /**
     * getSelectedIndex returns -1 when nothing is selected, and then nothing is removed.
     */
    void btnRemove_actionPerformed(ActionEvent e)
    {
	//remove the selected item:
	if (lstPollIDs.getSelectedIndex() != -1)
	{
	    lstPollIDs.remove(lstPollIDs.getSelectedIndex());
	}
    }

    /**
     * Locks or unlocks the configuration controls. btnStartStop is never disabled here, so a
     * running poll can always be stopped.
     */
    private void ItemsEnabled(boolean enabled)
    {
	//Enable or disable all of the controls
	btnAdd.setEnabled(enabled);
	btnClear.setEnabled(enabled);
	btnRemove.setEnabled(enabled);
	btnSelectDir.setEnabled(enabled);
	btnSelectFiles.setEnabled(enabled);
	btnSettings.setEnabled(enabled);
	cbContinuously.setEnabled(enabled);
	jrbAppend.setEnabled(enabled);
	jrbNew.setEnabled(enabled);
	jrbOverWrite.setEnabled(enabled);
	cbAutoRun.setEnabled(enabled);
    }

    /**
     * Toggles on the button caption. If it equals the localized "Stop", polling stops; otherwise
     * all settings are pushed to NetO and a run starts. A return code of 1 means started; any
     * other code is reported and everything is reset.
     */
    void btnStartStop_actionPerformed(ActionEvent e)
    {
	int ret_code = 1;

	/* First handle the stop (logic: if btnStartStop caption is
Stop, then we do what a stop is meant to do, if not, we start) */
	if ((btnStartStop.getText().compareTo(lang_pack.getString("Stop")) == 0) && (port != ""))
	{
	    //Prepare the controls:
	    ItemsEnabled(true);
	    //Reset the text in Start/Stop button
	    btnStartStop.setText(lang_pack.getString("Start"));

	    //Now command the machine to stop!
	    neto1.StopRunning();
	}
	else
	{
	    //Disable the configuration options...
	    ItemsEnabled(false);
	    /* Note: from this point on we can presume that either NOT ALL values
		     are set or we're starting for the first time, therefore,
		     we reinitialize the internal list! */
	    neto1.DeleteAllListItems();
	    //Pass the configured values to NetO:
	    neto1.setBaud_rate(baudrate);
	    // Every value is copied on each start, so changes made in the Settings dialog take effect
	    // here.
	    neto1.setData_bits(databits);
	    neto1.setIrda_device(IrDADev);
	    neto1.setParity_bits(parity);
	    neto1.setPoll_speed(PollSpeed);
	    neto1.setPoll_timeout(PollTimeout);
	    neto1.setRxtx_delay(RXTXDelay);
	    neto1.setSerial_port(port);
	    neto1.setStop_bits(stopbits);
	    //Set the files to upload:
	    String[] upload_files = new String[lstSendFile.getItemCount()];
	    //Define a short "download type" let's us know what to do with received files, depending on setting:
	    short downtype;
	    // These download codes differ from the Receive_Mode codes that are saved to the file.
	    if (jrbAppend.isSelected())
	    {
		downtype = NetO.DOWN_APPEND;
	    }
	    else
	    {
		if (jrbNew.isSelected())
		{
		    downtype = NetO.DOWN_NEW;
		}
		else
		{
		    downtype = NetO.DOWN_OVERWRITE;
		}
	    }

	    for (int i = 0; i < lstSendFile.getItemCount(); i++)
	    {
		upload_files[i] = lstSendFile.getItem(i);
	    }
	    //Is cbContinuously selected?
	    if (cbContinuously.isSelected())
	    {
		//Yes. Do the continuous poll thing...
		//Loop through al of the poll ids...
		for (int i = 0; i < lstPollIDs.getItemCount(); i++)
		{
		    //Add the item to the poll list:
		    neto1.AddToList(lstPollIDs.getItem(i), upload_files, jtfReceiveDir.getText(), downtype, NetO.COM_BOTH);
		}
		//Start polling over the whole list:
		ret_code = neto1.StartListNeto();
	    }
	    else
	    {
		//No, obey the selected ID!
		// With no poll ID, the empty ID makes NetO return an error code, which is shown below.
		String id = (lstPollIDs.getItemCount() > 0) ? lstPollIDs.getItem(0) : "";
		//Now that the list has been completed, let's check what
		//we have to do:
		if ("".equals(jtfReceiveDir.getText()))
		{
		    //No receive dir. the user prefers to transmit, and only that!
		    ret_code = neto1.Upload(id, upload_files);
		}
		else
		{
		    // A receive directory with no files means download only; a receive directory with
		    // files means upload and download. Outside continuous mode, only the first poll ID is
		    // used.
		    if (upload_files.length < 1)
		    {
			//We have only selected a receive dir, therefore,
			// we wish to receive. Call the "Download" method in NetO:
			ret_code = neto1.Download(id, jtfReceiveDir.getText(), downtype);
		    }
		    else
		    {
			//In this case, we have BOTH directory and files.
			// Therefore, we call the UpDownload routine:
			ret_code = neto1.UpDownload(id, upload_files, jtfReceiveDir.getText(), downtype, NetO.COM_BOTH);
		    }
		}
	    }
	    //Let's treat do something with the returned value now:
	    if (ret_code == 1)
	    {
		//We are now started and can set the caption to Stop:
		btnStartStop.setText(lang_pack.getString("Stop"));
	    }
	    else
	    {
//Display an error message:
		taReceive.append(lang_pack.getString("-Something went wrong... Error code: ") + ret_code + "\n");
		//Cleanup and make sure everything is stopped:
		neto1.StopRunning();
		//Unlock the controls
		ItemsEnabled(true);
		//Reset the text in Start/Stop button
		btnStartStop.setText(lang_pack.getString("Start"));

	    }
	}
    }
}
