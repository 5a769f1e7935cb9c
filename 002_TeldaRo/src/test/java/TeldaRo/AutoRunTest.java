/*
 * Checks that a saved settings file with auto-run on makes a newly built main window poll by
 * itself: it saves NetO.xml naming terminal T1, a receive folder and port tty1, then expects Stop
 * on the button right after construction.
 */
package TeldaRo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import neto.SerialLine;

import org.junit.Test;

public class AutoRunTest {
  @Test
  public void savedAutoRunStartsPollingAtLaunch() throws Exception {
    SerialLine.Open();
    File term = SerialLine.Folder("term");
    File rcv = SerialLine.Folder("rcv");
    SerialLine.Write(new File(term, "T1/out"), "data.txt", "from T1".getBytes());
    Process terminal = SerialLine.Terminal(term, "T1");
    SSettings saved = new SSettings();
    saved.setIntSetting(SSettings.AUTO_RUN, 1);
    saved.setStringSetting(SSettings.TERMINAL_ID_S, "T1;");
    saved.setStringSetting(SSettings.RECEIVE_DIRECTORY, rcv.getPath());
    saved.setStringSetting(SSettings.SERIAL_PORT_NAME, "tty1");
    try {
      saved.storeToXML(new FileOutputStream("NetO.xml"), "test");
      frmMain frame = new frmMain();
      assertEquals("Stop", frame.btnStartStop.getText());
      // "from T1" is 7 bytes, so a length of 7 means the whole file arrived, not just an empty
      // file created for it.
      SerialLine.Await(() -> new File(rcv, "data.txt").length() == 7, 10000);
    } finally {
      new File("NetO.xml").delete();
      terminal.destroy();
      SerialLine.Close();
    }
  }
}
