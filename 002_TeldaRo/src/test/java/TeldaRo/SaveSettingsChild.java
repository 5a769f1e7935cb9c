package TeldaRo;

import java.awt.event.WindowEvent;

/** Run by SavedSettingsTest in a JVM of its own: sets up the window, then closes it. */
public class SaveSettingsChild {
  public static void main(String[] args) throws Exception {
    frmMain frame = new frmMain();
    frame.SetSettings("tty1", 38400, 2, 7, 1, 3, 250, 5, 1000);
    frame.lstPollIDs.add("T5");
    frame.lstPollIDs.add("T6");
    frame.lstSendFile.add("/tmp/up.txt");
    frame.jtfReceiveDir.setText("/tmp");
    frame.jrbNew.setSelected(true);
    frame.cbContinuously.setSelected(false);
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
  }
}
