/*
 * Checks that what the window holds when closed is saved to NetO.xml and loaded by the next
 * window: SaveSettingsChild fills in and closes a window in its own JVM, then a new window and
 * Settings dialog are compared with it.
 */
package TeldaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import neto.SerialLine;

import org.junit.Test;

public class SavedSettingsTest {
  @Test
  public void settingsSavedOnCloseComeBackAtNextStart() throws Exception {
    new File("NetO.xml").delete();
    try {
      // The child's output is read fully before waitFor and becomes the assert message if its exit
      // code is not 0.
      Process child = SerialLine.Java(new File("."), "TeldaRo.SaveSettingsChild");
      String out = new String(child.getInputStream().readAllBytes());
      assertEquals(out, 0, child.waitFor());
      assertTrue(new File("NetO.xml").exists());

      frmMain frame = new frmMain();
      assertEquals(2, frame.lstPollIDs.getItemCount());
      assertEquals("T6", frame.lstPollIDs.getItem(1));
      assertEquals("/tmp/up.txt", frame.lstSendFile.getItem(0));
      assertEquals("/tmp", frame.jtfReceiveDir.getText());
      assertTrue(frame.jrbNew.isSelected());
      assertFalse(frame.cbContinuously.isSelected());
      Settings dialog = new Settings(frame, "", false, new ArrayList());
      // The saved codes come back as buttons: parity 2 as Even, stop code 1 as 1.5 stop bits, IrDA
      // 3 as Actisys.
      assertTrue(dialog.jrbBaud38400.isSelected());
      assertTrue(dialog.jrbEven.isSelected());
      assertTrue(dialog.jrbByte7.isSelected());
      assertTrue(dialog.jrbStop15.isSelected());
      assertTrue(dialog.jrbIrDAActisys.isSelected());
      assertEquals("250", dialog.jtfPSpeed.getText());
      assertEquals("5", dialog.jtfRXTXDelay.getText());
      assertEquals("1000", dialog.jtfPollTimeout.getText());
    } finally {
      new File("NetO.xml").delete();
    }
  }
}
