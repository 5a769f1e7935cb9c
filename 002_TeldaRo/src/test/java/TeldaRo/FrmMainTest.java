/*
 * Drives one shared main window through its ID and file lists, the settings dialog and Start/Stop,
 * and checks what reached NetO. The window is built once per class after NetO.xml and
 * preferences.properties are deleted, so it starts from defaults. Before each test the poll ID
 * list, the send file list and the receive text are emptied. Clicks and key events run on the
 * Swing event thread through invokeAndWait so each assertion sees their effects.
 */
package TeldaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import neto.NetO;
import neto.SerialLine;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main window's controls, through frmMain and Settings as the program joins them. */
public class FrmMainTest {
  static frmMain frame;
  static NetO neto;

  @BeforeClass
  public static void Open() throws Exception {
    // Without these deletes, a setup or language saved by another run would load into the shared
    // window, and the 19200 baud checked before Start would not hold.
    new File("NetO.xml").delete();
    new File("preferences.properties").delete();
    SerialLine.Open();
    frame = new frmMain();
    frame.setVisible(true);
    // neto1 is private, so the test reads the window's NetO object by reflection to inspect the
    // values it receives at Start.
    Field field = frmMain.class.getDeclaredField("neto1");
    field.setAccessible(true);
    neto = (NetO) field.get(frame);
  }

  @AfterClass
  public static void Close() throws Exception {
    SerialLine.Close();
  }

  @Before
  public void Clear() {
    frame.lstPollIDs.removeAll();
    frame.lstSendFile.removeAll();
    frame.taReceive.setText("");
  }

  /**
   * invokeAndWait blocks until the action has run on the event thread; calling it from that thread
   * itself would throw.
   */
  static void Edt(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  static void Release(int key) throws Exception {
    // A KEY_RELEASED event with no modifiers and an undefined char reaches the field's key
    // listeners as a release of the given key code.
    Edt(() -> frame.jtfNewID.dispatchEvent(new KeyEvent(frame.jtfNewID, KeyEvent.KEY_RELEASED,
                                                        0, 0, key, KeyEvent.CHAR_UNDEFINED)));
  }

  static void Start() throws Exception {
    Edt(() -> frame.btnStartStop.doClick());
  }

  @Test
  public void addIdByButtonOrEnterAndRemoveIt() throws Exception {
    // Eight characters come back as their first six: ABCDEFGH is listed as ABCDEF by Add, and
    // T2345678 is cut to T23456 in the field on a key release.
    frame.jtfNewID.setText("ABCDEFGH");
    Edt(() -> frame.btnAdd.doClick());
    // An empty ID is clicked in as well; the count of 2 below shows it was not listed.
    frame.jtfNewID.setText("");
    Edt(() -> frame.btnAdd.doClick());
    frame.jtfNewID.setText("T2345678");
    Release(KeyEvent.VK_A);
    assertEquals("T23456", frame.jtfNewID.getText());
    // Enter adds the field's text as a further ID and then clears the field.
    Release(KeyEvent.VK_ENTER);
    assertEquals(2, frame.lstPollIDs.getItemCount());
    assertEquals("ABCDEF", frame.lstPollIDs.getItem(0));
    assertEquals("T23456", frame.lstPollIDs.getItem(1));
    assertEquals("", frame.jtfNewID.getText());
    frame.lstPollIDs.select(0);
    Edt(() -> frame.btnRemove.doClick());
    assertEquals(1, frame.lstPollIDs.getItemCount());
    assertEquals("T23456", frame.lstPollIDs.getItem(0));
  }

  @Test
  public void clearListEmptiesTheFiles() throws Exception {
    frame.lstSendFile.add("/tmp/a.txt");
    frame.lstSendFile.add("/tmp/b.txt");
    Edt(() -> frame.btnClear.doClick());
    assertEquals(0, frame.lstSendFile.getItemCount());
  }

  static Settings OpenSettings() throws Exception {
    // invokeLater returns at once, so the test thread is not held while the click runs; it then
    // polls up to 5 s for setup_dlg to be showing.
    SwingUtilities.invokeLater(() -> frame.btnSettings.doClick());
    SerialLine.Await(() -> frame.setup_dlg != null && frame.setup_dlg.isShowing(), 5000);
    return frame.setup_dlg;
  }

  /**
   * Two clicks toggle Start then Stop; the wait for IsProtocolRunning to report 0 lets NetO's
   * values be read once the run has ended.
   */
  static void StartAndStop() throws Exception {
    Start();
    assertEquals("Stop", frame.btnStartStop.getText());
    Start();
    SerialLine.Await(() -> neto.IsProtocolRunning() == 0, 5000);
  }

  @Test
  public void settingsOkReachNetOAtStartCancelDoesNot() throws Exception {
    frame.lstPollIDs.add("T1");
    frame.jtfReceiveDir.setText(SerialLine.Folder("rcv").getPath());
    Settings dialog = OpenSettings();
    Edt(() -> {
      dialog.jrbBaud9600.doClick();
      dialog.jrbOdd.doClick();
      dialog.jrbByte7.doClick();
      dialog.jrbStop2.doClick();
      dialog.jrbIrDATekram.doClick();
      dialog.jtfPSpeed.setText("30");
      dialog.jtfRXTXDelay.setText("0");
      dialog.jtfPollTimeout.setText("-7");
      // Calling each field's focus listeners with a FOCUS_LOST event runs its range check without
      // moving real focus.
      for (javax.swing.JTextField field : new javax.swing.JTextField[] {
          dialog.jtfPSpeed, dialog.jtfRXTXDelay, dialog.jtfPollTimeout}) {
        for (FocusListener listener : field.getFocusListeners()) {
          listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        }
      }
    });
    // The range checks clamp: poll speed 30 becomes 50, RX/TX delay 0 becomes 1 and poll timeout
    // -7 becomes -1.
    assertEquals("50", dialog.jtfPSpeed.getText());
    assertEquals("1", dialog.jtfRXTXDelay.getText());
    assertEquals("-1", dialog.jtfPollTimeout.getText());
    assertEquals(19200, neto.getBaud_rate()); // nothing reaches NetO before Start
    // OK hides the dialog; its values show in NetO only after the next Start and Stop.
    Edt(() -> dialog.btnOK.doClick());
    assertTrue(!dialog.isShowing());
    StartAndStop();
    assertEquals(9600, neto.getBaud_rate());
    // Parity 1 and stop bits 2 are the codes the Odd and Stop2 adapters pass to the dialog's
    // handlers; the Tekram IrDA choice arrives as 2.
    assertEquals(1, neto.getParity_bits());
    assertEquals(7, neto.getData_bits());
    assertEquals(2, neto.getStop_bits());
    assertEquals(2, neto.getIrda_device());
    assertEquals(50, neto.getPoll_speed());
    assertEquals(1, neto.getRxtx_delay());
    assertEquals(-1, neto.getPoll_timeout());
    assertEquals(SerialLine.TTY1, neto.getSerial_port());

    // The return value is not kept, so the clicks below go through the first dialog reference;
    // after Cancel the 2400 click must not reach NetO.
    OpenSettings();
    Edt(() -> {
      dialog.jrbBaud2400.doClick();
      dialog.btnCancel.doClick();
    });
    StartAndStop();
    assertEquals(9600, neto.getBaud_rate());
  }

  @Test
  public void continuousPollTransfersWithEveryListedId() throws Exception {
    // Argument order, as SavedSettingsTest's readback of SaveSettingsChild's call shows: port,
    // baud, parity, data bits, stop bits, IrDA device, poll speed, RX/TX delay, poll timeout.
    frame.SetSettings("tty1", 19200, 0, 8, 0, 0, 100, 1, -1);
    File term = SerialLine.Folder("term");
    File rcv = SerialLine.Folder("rcv");
    SerialLine.Write(new File(term, "T1/out"), "data.txt", "from T1".getBytes());
    File up = SerialLine.Write(SerialLine.Folder("up"), "up.txt", "to T2".getBytes());
    Process terminal = null;
    try {
      frame.lstPollIDs.add("T1");
      frame.lstPollIDs.add("T2");
      frame.lstSendFile.add(up.getPath());
      frame.jtfReceiveDir.setText(rcv.getPath());
      frame.cbContinuously.setSelected(true);
      Start();
      assertEquals("Stop", frame.btnStartStop.getText());
      terminal = SerialLine.Terminal(term, "T1", "T2"); // after NetO opened the line
      // Waits up to 10 s for both directions: T1's data.txt downloaded, and up.txt stored at both
      // T1 and T2 as UP.TXT with the 5 bytes of "to T2".
      SerialLine.Await(() -> new File(rcv, "data.txt").exists()
                       && new File(term, "T1/in/UP.TXT").length() == 5
                       && new File(term, "T2/in/UP.TXT").length() == 5, 10000);
      // Continuous polling can leave the label on either ID, so the pattern accepts T1 or T2.
      assertTrue(frame.lblPollID.getText().matches("T[12]"));
      assertTrue(frame.taReceive.getText().contains("-Download of file(s) complete!(1000)\n"));
      Start();
      // The Stop click is checked only after code 140 appears in the receive text, then the button
      // must read Start and the protocol be stopped.
      SerialLine.Await(() -> frame.taReceive.getText().contains("(140)"), 5000);
      assertEquals("Start", frame.btnStartStop.getText());
      assertEquals(0, neto.IsProtocolRunning());
    } finally {
      if (terminal != null) terminal.destroy();
    }
  }

  @Test
  public void startWithoutPollIdOrReceiveFolderShowsErrorCode() throws Exception {
    frame.jtfReceiveDir.setText(SerialLine.Folder("rcv").getPath());
    frame.cbContinuously.setSelected(false);
    Start();
    assertTrue(frame.taReceive.getText().contains("-Something went wrong... Error code: -3\n"));
    assertEquals("Start", frame.btnStartStop.getText());
    assertTrue(frame.btnAdd.isEnabled());
    frame.lstPollIDs.add("T1");
    frame.jtfReceiveDir.setText("");
    frame.cbContinuously.setSelected(true);
    Start();
    assertTrue(frame.taReceive.getText().contains("-Something went wrong... Error code: -9\n"));
    assertEquals("Start", frame.btnStartStop.getText());
    assertTrue(frame.btnAdd.isEnabled());
  }
}
