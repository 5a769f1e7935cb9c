/*
 * Shows a dialog for choosing a serial port, baud rate, parity, data bits, stop bits, an IrDA
 * adapter type and three timing values, starting from the values stored in the main frame's
 * ssettings. The constructor fills the port combo box and then calls jbInit, which places the
 * controls at fixed positions, groups the radio buttons and preselects them from the stored
 * settings. While the dialog is open, small adapter classes pass each radio-button click to a
 * handler that stores a code in a private field, and focus-lost handlers check the three text
 * fields and store them in their fields. OK hands every field to main.SetSettings and hides the
 * dialog; Cancel only hides it.
 */
package TeldaRo;

import com.borland.jbcl.layout.PaneLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Settings extends JDialog {

  /**
   * Working copies of the chosen values: jbInit overwrites these defaults from the stored
   * settings, the handlers below change them, and btnOK_actionPerformed sends them on. Parity,
   * stop bits and IrDADev hold small integer codes, not the labels shown on the buttons.
   */
  private int baudrate = 19200;
  private int parity = 0;
  private int databits = 8;
  private int stopbits = 0;
  private int IrDADev = 0;
  private int PollSpeed = 500;
  private int RXTXDelay = 1;
  private int PollTimeout = -1;
  /**
   * The owning frame, cast from the constructor's Frame argument; its ssettings supplies the
   * starting values and its SetSettings receives the result.
   */
  private frmMain main;
  private Localizer local = new Localizer();
  /**
   * Localized text for labels, tooltips and buttons, looked up by key throughout jbInit.
   */
  private ResourceBundle lang_pack = local.getLangPack();
  /**
   * Stored port name, compared case-insensitively against the combo box items to preselect one of
   * them.
   */
  private String com_port;
  JLabel jLabel4 = new JLabel();
  JButton btnOK = new JButton();
  JRadioButton jrbByte7 = new JRadioButton();
  JButton btnCancel = new JButton();
  JRadioButton jrbOdd = new JRadioButton();
  JRadioButton jrbBaud115200 = new JRadioButton();
  JLabel jLabel1 = new JLabel();
  JComboBox jcbPorts = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JRadioButton jrbNone = new JRadioButton();
  JRadioButton jrbStop15 = new JRadioButton();
  JLabel jLabel2 = new JLabel();
  JPanel panSettings = new JPanel();
  JRadioButton jrbEven = new JRadioButton();
  JRadioButton jrbBaud38400 = new JRadioButton();
  JRadioButton jrbBaud4800 = new JRadioButton();
  JRadioButton jrbBaud19200 = new JRadioButton();
  JRadioButton jrbStop1 = new JRadioButton();
  JRadioButton jrbBaud2400 = new JRadioButton();
  JRadioButton jrbByte8 = new JRadioButton();
  JRadioButton jrbBaud9600 = new JRadioButton();
  JRadioButton jrbBaud57600 = new JRadioButton();
  JRadioButton jrbStop2 = new JRadioButton();
  JLabel IrDA = new JLabel();
  JRadioButton jrbIrDAIRU1300 = new JRadioButton();
  JRadioButton jrbIrDAParallax = new JRadioButton();
  JRadioButton jrbIrDANone = new JRadioButton();
  JRadioButton jrbIrDATekram = new JRadioButton();
  JRadioButton jrbIrDAActisys = new JRadioButton();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JTextField jtfPSpeed = new JTextField();
  JTextField jtfRXTXDelay = new JTextField();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JPanel ContentPane = new JPanel();
  PaneLayout paneLayout1 = new PaneLayout();
  GridLayout gridLayout1 = new GridLayout();
  /**
   * Each ButtonGroup makes its radio buttons mutually exclusive, so selecting one button through
   * setSelected clears the others in the same group.
   */
  ButtonGroup bgParity = new ButtonGroup();
  ButtonGroup bgByteSize = new ButtonGroup();
  ButtonGroup bgBaud = new ButtonGroup();
  ButtonGroup bgStopBits = new ButtonGroup();
  ButtonGroup bgIrDA = new ButtonGroup();
  JTextField jtfPollTimeout = new JTextField();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();

  /**
   * jcbPorts is filled before jbInit runs because jbInit's final loop searches the combo box items
   * for the stored port name. pack then sizes the dialog to the laid-out content, replacing the
   * size set just above. The dialog opens 30 pixels right of and 50 pixels below the frame's
   * top-left corner. Any exception from these steps is caught here and not reported.
   */
  public Settings(Frame frame, String title, boolean modal, ArrayList portlist) {
    super(frame, title, modal);
    this.main = (frmMain) frame;
    super.setSize(new Dimension(450, 285));
    this.setResizable(false);
    this.setLocation(frame.getLocation().x + 30, frame.getLocation().y + 50);

    int i = 0;
    try {
         while (i<portlist.size()) {
             jcbPorts.addItem(portlist.get(i));
             i++;
         }
         jbInit();
         pack();
    } catch (Exception ex) {

    }
  }

  public Settings() {
    this(null, "", false, null);
  }

  /**
   * Builds the controls and then selects them from the stored settings. setSelected fires no
   * action events, so each field is also assigned directly from ssettings; this keeps the fields
   * and the visible selection in step without going through the handlers.
   */
  private void jbInit() throws Exception {
    this.setContentPane(ContentPane);
    this.ContentPane.setMaximumSize(new Dimension(500, 500));
    jtfPollTimeout.setText("-1");
    jtfPollTimeout.setBounds(new Rectangle(321, 118, 57, 20));
    jtfPollTimeout.addFocusListener(new Settings_jtfPollTimeout_focusAdapter(this));
    jLabel9.setText(lang_pack.getString("ms"));
    jLabel9.setBounds(new Rectangle(386, 117, 52, 22));
    jLabel10.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel10.setText(lang_pack.getString("Poll timeout"));
    jLabel10.setBounds(new Rectangle(321, 92, 81, 22));
    jtfPSpeed.setSelectionStart(3);
    // These setSelected calls pick each group's default (19200, None, stop bit 1, 8 data bits, no
    // IrDA). The stored-setting checks further down replace a default only when the stored value
    // matches one of the offered choices.
    jrbBaud19200.setSelected(true);
    jrbIrDANone.setToolTipText(lang_pack.getString("ToolTipNone"));
    jrbIrDAParallax.setToolTipText(lang_pack.getString("ToolTipLitelink"));
    jrbIrDATekram.setToolTipText(lang_pack.getString("ToolTipTekram"));
    jrbIrDAActisys.setToolTipText(lang_pack.getString("ToolTipActisys"));
    jrbIrDAIRU1300.setToolTipText(lang_pack.getString("ToolTipIRU1300"));

    // panSettings has no layout manager (set further down), so each control is placed only by its
    // setBounds rectangle. The order of these add calls does not move anything on screen.
    panSettings.add(jcbPorts, null);
    panSettings.add(jrbBaud2400, null);
    panSettings.add(jrbBaud4800, null);
    panSettings.add(jrbBaud9600, null);
    panSettings.add(jrbBaud19200, null);
    panSettings.add(jrbBaud38400, null);
    panSettings.add(jrbBaud57600, null);
    panSettings.add(jrbBaud115200, null);
    panSettings.add(jrbNone, null);
    panSettings.add(jrbOdd, null);
    panSettings.add(jrbEven, null);
    panSettings.add(jrbByte8, null);
    panSettings.add(jrbByte7, null);
    panSettings.add(jLabel3, null);
    panSettings.add(jLabel2, null);
    panSettings.add(jLabel1, null);
    panSettings.add(jtfRXTXDelay, null);
    panSettings.add(jLabel4, null);
    panSettings.add(jrbStop1, null);
    panSettings.add(jrbStop15, null);
    panSettings.add(jrbStop2, null);
    panSettings.add(jrbIrDAIRU1300, null);
    panSettings.add(jrbIrDAActisys, null);
    panSettings.add(jrbIrDATekram, null);
    panSettings.add(jrbIrDAParallax, null);
    panSettings.add(jrbIrDANone, null);
    panSettings.add(IrDA, null);
    panSettings.add(jLabel5, null);
    panSettings.add(jtfPSpeed, null);
    panSettings.add(jLabel10, null);
    panSettings.add(jtfPollTimeout, null);
    panSettings.add(jLabel6, null);
    panSettings.add(jLabel7, null);
    panSettings.add(jLabel9, null);
    panSettings.add(jLabel8, null);
    panSettings.add(btnOK, null);
    panSettings.add(btnCancel, null);
    jLabel4.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel4.setText(lang_pack.getString("Stopbits"));
    jLabel4.setBounds(new Rectangle(175, 42, 66, 22));
    btnOK.setBounds(new Rectangle(346, 219, 93, 24));
    btnOK.setText(lang_pack.getString("OK"));
    btnOK.addActionListener(new Settings_btnOK_actionAdapter(this));
    jrbByte7.setText("7");
    jrbByte7.setBounds(new Rectangle(90, 219, 41, 23));
    jrbByte7.addActionListener(new Settings_jrbByte7_actionAdapter(this));
    btnCancel.setBounds(new Rectangle(236, 219, 93, 24));
    btnCancel.setEnabled(true);
    btnCancel.setText(lang_pack.getString("Cancel"));
    btnCancel.addActionListener(new Settings_btnCancel_actionAdapter(this));
    jrbOdd.setText(lang_pack.getString("Odd"));
    jrbOdd.setBounds(new Rectangle(90, 92, 76, 23));
    jrbOdd.addActionListener(new Settings_jrbOdd_actionAdapter(this));
    jrbBaud115200.setText("115200");
    jrbBaud115200.setBounds(new Rectangle(14, 67, 79, 23));
    jrbBaud115200.addActionListener(new Settings_jrbBaud115200_actionAdapter(this));
    jLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel1.setText(lang_pack.getString("Baudrate"));
    jLabel1.setBounds(new Rectangle(14, 41, 79, 22));
    jcbPorts.setMaximumRowCount(8);
    jcbPorts.setBounds(new Rectangle(12, 15, 237, 24));
    jLabel3.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel3.setText(lang_pack.getString("Databits"));
    jLabel3.setBounds(new Rectangle(89, 168, 66, 22));
    jrbNone.setSelected(true);
    jrbNone.setText(lang_pack.getString("None"));
    jrbNone.setBounds(new Rectangle(90, 67, 78, 23));
    jrbNone.addActionListener(new Settings_jrbNone_actionAdapter(this));
    jrbStop15.setText("1,5");
    jrbStop15.setBounds(new Rectangle(174, 92, 54, 23));
    jrbStop15.addActionListener(new Settings_jrbStop15_actionAdapter(this));
    jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel2.setText(lang_pack.getString("Parity"));
    jLabel2.setBounds(new Rectangle(89, 42, 57, 22));
    panSettings.setAlignmentX(0.5f);
    panSettings.setBorder(BorderFactory.createRaisedBevelBorder());
    // With a null layout the rectangles passed to setBounds are the final positions; a control
    // given no bounds keeps a zero size and does not show.
    panSettings.setLayout(null);
    jrbEven.setText(lang_pack.getString("Even"));
    jrbEven.setBounds(new Rectangle(90, 117, 77, 23));
    jrbEven.addActionListener(new Settings_jrbEven_actionAdapter(this));
    jrbBaud38400.setText("38400");
    jrbBaud38400.setBounds(new Rectangle(14, 118, 69, 23));
    jrbBaud38400.addActionListener(new Settings_jrbBaud38400_actionAdapter(this));
    jrbBaud4800.setAlignmentX(0.0f);
    jrbBaud4800.setAlignmentY(0.5f);
    jrbBaud4800.setContentAreaFilled(true);
    jrbBaud4800.setText("4800");
    jrbBaud4800.setBounds(new Rectangle(14, 194, 69, 23));
    jrbBaud4800.addActionListener(new Settings_jrbBaud4800_actionAdapter(this));
    jrbBaud19200.setText("19200");
    jrbBaud19200.setBounds(new Rectangle(14, 143, 69, 23));
    jrbBaud19200.addActionListener(new Settings_jrbBaud19200_actionAdapter(this));
    jrbStop1.setSelected(true);
    jrbStop1.setText("1");
    jrbStop1.setBounds(new Rectangle(174, 67, 45, 23));
    jrbStop1.addActionListener(new Settings_jrbStop1_actionAdapter(this));
    jrbBaud2400.setText("2400");
    jrbBaud2400.setBounds(new Rectangle(14, 220, 69, 23));
    jrbBaud2400.addActionListener(new Settings_jrbBaud2400_actionAdapter(this));
    jrbByte8.setSelected(true);
    jrbByte8.setText("8");
    jrbByte8.setBounds(new Rectangle(90, 194, 42, 23));
    jrbByte8.addActionListener(new Settings_jrbByte8_actionAdapter(this));
    jrbBaud9600.setText("9600");
    jrbBaud9600.setBounds(new Rectangle(14, 168, 69, 23));
    jrbBaud9600.addActionListener(new Settings_jrbBaud9600_actionAdapter(this));
    jrbBaud57600.setText("57600");
    jrbBaud57600.setBounds(new Rectangle(14, 92, 69, 23));
    jrbBaud57600.addActionListener(new Settings_jrbBaud57600_actionAdapter(this));
    jrbStop2.setText("2");
    jrbStop2.setBounds(new Rectangle(174, 117, 45, 23));
    jrbStop2.addActionListener(new Settings_jrbStop2_actionAdapter(this));
    IrDA.setFont(new Font("Dialog", Font.BOLD, 12));
    IrDA.setForeground(Color.black);
    IrDA.setText(lang_pack.getString("IrDA device"));
    IrDA.setBounds(new Rectangle(237, 42, 82, 22));
    jrbIrDAIRU1300.setText("IRU 1300");
    jrbIrDAIRU1300.setBounds(new Rectangle(234, 168, 87, 23));
    jrbIrDAIRU1300.addActionListener(new Settings_jrbIrDAIRU1300_actionAdapter(this));
    jrbIrDAParallax.setText("Litelink");
    jrbIrDAParallax.setBounds(new Rectangle(234, 92, 87, 23));
    jrbIrDAParallax.addActionListener(new Settings_jrbIrDAParallax_actionAdapter(this));
    jrbIrDANone.setSelected(true);
    jrbIrDANone.setText(lang_pack.getString("None"));
    jrbIrDANone.setBounds(new Rectangle(234, 67, 87, 23));
    jrbIrDANone.addActionListener(new Settings_jrbIrDANone_actionAdapter(this));
    jrbIrDATekram.setText("Tekram");
    jrbIrDATekram.setBounds(new Rectangle(234, 117, 87, 23));
    jrbIrDATekram.addActionListener(new Settings_jrbIrDATekram_actionAdapter(this));
    jrbIrDAActisys.setText("Actisys");
    jrbIrDAActisys.setBounds(new Rectangle(234, 143, 87, 23));
    jrbIrDAActisys.addActionListener(new Settings_jrbIrDAActisys_actionAdapter(this));
    jLabel5.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel5.setText(lang_pack.getString("Poll interval"));
    jLabel5.setBounds(new Rectangle(321, 42, 81, 22));
    jLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel6.setText(lang_pack.getString("Turnaround delay"));
    jLabel6.setBounds(new Rectangle(321, 143, 119, 22));
    jtfPSpeed.setText("500");
    jtfPSpeed.setBounds(new Rectangle(321, 68, 57, 20));
    jtfPSpeed.addFocusListener(new Settings_jtfPSpeed_focusAdapter(this));
    jtfRXTXDelay.setText("1");
    jtfRXTXDelay.setBounds(new Rectangle(321, 168, 57, 20));
    jtfRXTXDelay.addFocusListener(new Settings_jtfRXTXDelay_focusAdapter(this));
    jLabel8.setText(lang_pack.getString("ms"));
    jLabel8.setBounds(new Rectangle(386, 67, 52, 22));
    jLabel7.setText(lang_pack.getString("ms"));
    jLabel7.setBounds(new Rectangle(386, 168, 52, 22));
    // GridLayout's default single row lets the one panel, panSettings, fill the whole content
    // area.
    ContentPane.setLayout(gridLayout1);

    // Grouping happens after the default selections above. Each group holds exactly one
    // preselected button at this point, so adding the buttons keeps that one selected.
    this.bgBaud.add(this.jrbBaud115200);
    this.bgBaud.add(this.jrbBaud57600);
    this.bgBaud.add(this.jrbBaud38400);
    this.bgBaud.add(this.jrbBaud19200);
    this.bgBaud.add(this.jrbBaud9600);
    this.bgBaud.add(this.jrbBaud4800);
    this.bgBaud.add(this.jrbBaud2400);
    this.bgParity.add(this.jrbNone);
    this.bgParity.add(this.jrbOdd);
    this.bgParity.add(this.jrbEven);
    this.bgStopBits.add(this.jrbStop1);
    this.bgStopBits.add(this.jrbStop15);
    this.bgStopBits.add(this.jrbStop2);
    this.bgByteSize.add(this.jrbByte8);
    this.bgByteSize.add(this.jrbByte7);
    this.bgIrDA.add(this.jrbIrDANone);
    this.bgIrDA.add(this.jrbIrDAParallax);
    this.bgIrDA.add(this.jrbIrDATekram);
    this.bgIrDA.add(this.jrbIrDAActisys);
    this.bgIrDA.add(this.jrbIrDAIRU1300);
    ContentPane.add(panSettings, null);

    // Preselect the controls from the stored settings
    this.baudrate = main.ssettings.getIntSetting("Serial_Port_Baudrate");
    if (baudrate == 115200) {
      jrbBaud115200.setSelected(true);
    }
    if (baudrate == 57600) {
      jrbBaud57600.setSelected(true);
    }
    if (baudrate == 38400) {
      jrbBaud38400.setSelected(true);
    }
    if (baudrate == 19200) {
      jrbBaud19200.setSelected(true);
    }
    if (baudrate == 9600) {
      jrbBaud9600.setSelected(true);
    }
    if (baudrate == 4800) {
      jrbBaud4800.setSelected(true);
    }
    if (baudrate == 2400) {
      jrbBaud2400.setSelected(true);
    }
      // Parity code 0 selects None, 1 selects Odd and 2 selects Even; any other code leaves None
      // selected while parity keeps that code.
      this.parity = main.ssettings.getIntSetting("Serial_Port_Parity");
      if (parity == 0) {
        jrbNone.setSelected(true);
      }
      if (parity == 1) {
        jrbOdd.setSelected(true);
      }
      if (parity == 2) {
        jrbEven.setSelected(true);
      }
      // Only 7 and 8 data bits have buttons; any other stored value leaves 8 selected.
      this.databits = main.ssettings.getIntSetting("Serial_Port_DataBits");
      if (databits == 7) {
        jrbByte7.setSelected(true);
      }
      if (databits == 8) {
        jrbByte8.setSelected(true);
      }
      // Stop-bit code 0 selects the "1" button, 1 selects "1,5" and 2 selects "2".
      this.stopbits = main.ssettings.getIntSetting("Serial_Port_StopBits");
      if (stopbits == 0) {
        jrbStop1.setSelected(true);
      }
      if (stopbits == 1) {
        jrbStop15.setSelected(true);
      }
      if (stopbits == 2) {
        jrbStop2.setSelected(true);
      }
      // IrDA codes 0 to 4 select None, Litelink, Tekram, Actisys and IRU 1300, in that order.
      this.IrDADev = main.ssettings.getIntSetting("IrDA_Device");
      if (IrDADev == 0) {
        jrbIrDANone.setSelected(true);
      }
      if (IrDADev == 1) {
        jrbIrDAParallax.setSelected(true);
      }
      if (IrDADev == 2) {
        jrbIrDATekram.setSelected(true);
      }
      if (IrDADev == 3) {
        jrbIrDAActisys.setSelected(true);
      }
      if (IrDADev == 4) {
        jrbIrDAIRU1300.setSelected(true);
    }
      // The timing fields are shown as stored, without the limits that the focus-lost handlers
      // apply. A stored poll interval of 20 appears as 20 until the field loses focus.
      this.PollSpeed = main.ssettings.getIntSetting("Poll_Interval");
      jtfPSpeed.setText(Integer.toString(PollSpeed));
      this.RXTXDelay = main.ssettings.getIntSetting("TurnAroundTime");
      jtfRXTXDelay.setText(Integer.toString(RXTXDelay));
      this.PollTimeout = main.ssettings.getIntSetting("Poll_Timeout");
      jtfPollTimeout.setText(Integer.toString(PollTimeout));

      // The comparison ignores case, so a stored "com1" selects an item "COM1". The loop does not
      // stop at a match, so the last matching item wins. With no match the combo box keeps its
      // default selection.
      this.com_port = main.ssettings.getStringSetting("Serial_Port_Name");
      for (int i=0; i<jcbPorts.getItemCount(); i++) {
          String t = jcbPorts.getItemAt(i).toString();
          if (com_port.compareToIgnoreCase(t) == 0) {
              jcbPorts.setSelectedIndex(i);
          }
      }
    getContentPane().add(ContentPane, null);
  }

  /**
   * Called by each baud-rate button's adapter with that button's fixed rate; the event is not used
   * and the rate is stored as given.
   */
  void jrbBaud_actionPerformed(ActionEvent e, int rate) {
    baudrate = rate;
  }

  /**
   * Receives the parity code from the adapters, using the same 0/1/2 scheme that jbInit reads from
   * the stored settings.
   */
  void jrbParity_actionPerformed(ActionEvent e, int par) {
    parity = par;
  }

  /**
   * Receives 7 or 8 from the data-bit button adapters.
   */
  void jrbDataBytes_actionPerformed(ActionEvent e, int dbyte) {
    databits = dbyte;
  }

  /**
   * Receives the stop-bit code: 0, 1 or 2, standing for 1, 1,5 and 2 stop bits.
   */
  void jrbStopBit_actionPerformed(ActionEvent e, int Stop) {
    stopbits = Stop;
  }

  /**
   * An empty port list sends an empty port name instead of reading a selection that does not
   * exist. The three timing values sent are the ones stored at each field's last focus loss;
   * typing in a field changes nothing here until focus leaves it.
   */
  void btnOK_actionPerformed(ActionEvent e) {

    String port;
    if (jcbPorts.getItemCount() == 0) {
        port = "";
    } else {
        port = jcbPorts.getSelectedItem().toString();
    }

    this.main.SetSettings(port, baudrate, parity,  databits, stopbits, IrDADev, PollSpeed, RXTXDelay, PollTimeout);

    // hide only makes the dialog invisible; the object and its fields remain, so showing the same
    // instance again shows the last choices.
    this.hide();
  }

  /**
   * Values already changed by the handlers stay in this object but are never passed to main, so
   * the stored settings are unchanged.
   */
  void btnCancel_actionPerformed(ActionEvent e) {
    this.hide();
  }

  /**
   * Receives the IrDA code from the adapters, 0 to 4 in the order None, Litelink, Tekram, Actisys,
   * IRU 1300.
   */
  void jrbIrDA_actionPerformed(ActionEvent e, int dev) {
    IrDADev = dev;
  }

  /**
   * Keeps the poll interval between 50 and 100000: "20" becomes 50, "250000" becomes 100000, and
   * "abc" or a number too large for an int becomes 100. Out-of-range text is rewritten first and
   * then parsed again, so the field and PollSpeed end up with the same value.
   */
  void jtfPSpeed_focusLost(FocusEvent e) {
    try {
      int tmp = Integer.parseInt(jtfPSpeed.getText());
      if (tmp < 50) {
        jtfPSpeed.setText("50");
      }
      else if (tmp > 100000) {
        jtfPSpeed.setText("100000");
      }
      PollSpeed = Integer.parseInt(jtfPSpeed.getText());
    } catch (NumberFormatException ex) {
      jtfPSpeed.setText("100");
      PollSpeed = 100;
    }
  }

  /**
   * Only a lower bound of 1 applies: "0" or "-3" becomes 1, text that is not a number becomes 1,
   * and large values pass through unchanged.
   */
  void jtfRXTXDelay_focusLost(FocusEvent e) {
    try {
      int tmp = Integer.parseInt(jtfRXTXDelay.getText());
      if (tmp < 1) {
        jtfRXTXDelay.setText("1");
      }
      RXTXDelay = Integer.parseInt(jtfRXTXDelay.getText());
    } catch (NumberFormatException ex) {
      jtfRXTXDelay.setText("1");
      RXTXDelay = 1;
    }
  }

  /**
   * Values below -1 are raised to -1, which is also the value used when the text is not a number;
   * -1 itself and any larger value are kept as typed.
   */
  void jtfPollTimeout_focusLost(FocusEvent e) {
    try {
      int tmp = Integer.parseInt(jtfPollTimeout.getText());
      if (tmp < -1) {
        jtfPollTimeout.setText("-1");
      }
      PollTimeout = Integer.parseInt(jtfPollTimeout.getText());
    } catch (NumberFormatException ex) {
      jtfPollTimeout.setText("-1");
      PollTimeout = -1;
    }
  }
}
