/*
 * Runs CEventsChild in its own JVM against a terminal process on the pty pair, then splits the
 * child's output at the word removed. Before it, the native library's lines must appear and no
 * Java listener line. After it, only the Java listeners print.
 */
package neto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Pattern;

import org.junit.Test;

/** addCEventListener passes the events to the native library; removeCEventListener undoes it. */
public class CEventsTest {
  @Test
  public void eventsGoToTheNativeLibraryUntilRemoved() throws Exception {
    SerialLine.Open();
    Process terminal = null;
    try {
      File term = SerialLine.Folder("term");
      File rcv = SerialLine.Folder("rcv");
      // The content is 9 bytes: the seven characters of from T1, a newline and 0x10. That is the
      // total the native message and the child's wait both expect.
      SerialLine.Write(new File(term, "T1/out"), "data.txt", "from T1\n\u0010".getBytes());
      terminal = SerialLine.Terminal(term, "T1");
      Process child = SerialLine.Java(new File("."), "neto.CEventsChild", rcv.getPath());
      // Reading the whole output before waitFor keeps a child with a full output pipe from
      // blocking.
      String out = new String(child.getInputStream().readAllBytes());
      assertEquals(out, 0, child.waitFor());
      String[] parts = out.split("removed");
      String native_part = parts[0], java_part = parts[1];
      assertTrue(out, native_part.contains("ShowPoll T1 port 1\n"));
      assertTrue(out, native_part.contains("ProtocolMessage 2000 Receiving 1 files, with a total "
                                           + "of 9 bytes final 0 port 1\n"));
      assertTrue(out, native_part.contains("ProtocolMessage 1000 Download of file(s) complete! "
                                           + "final 0 port 1\n"));
      assertTrue(out, Pattern.compile("Progress 100 100 port 1\n").matcher(native_part).find());
      assertTrue(out, native_part.contains("ProtocolMessage 140 ERROR user terminated NetO final "
                                           + "1 port 1\n"));
      assertFalse(out, native_part.contains("Java"));
      assertTrue(out, java_part.contains("Java poll T9\n"));
      assertTrue(out, java_part.contains("Java message 140\n"));
      assertFalse(out, java_part.contains("ShowPoll"));
    } finally {
      if (terminal != null) terminal.destroy();
      SerialLine.Close();
    }
  }
}
