/*
 * Runs NetO's download, upload, up-download, poll list, stop and timeout jobs over the pty pair
 * against a terminal process. One NetO and its listeners live for the whole class and feed three
 * synchronized lists, which each test clears. Stop after each test ends any run and the terminal,
 * so the next test starts idle. Most checks wait for a message code and then read the files each
 * side wrote.
 */
package neto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** NetO's transfer jobs over the pty pair, against the terminal stand-in. */
public class NetOTransferTest {
  static NetO neto;
  /**
   * Filled from NetO's listener calls, so readers lock the list while iterating.
   */
  static final List<ProtocolMessageEvent> messages =
      Collections.synchronizedList(new ArrayList<ProtocolMessageEvent>());
  static final List<String> polls = Collections.synchronizedList(new ArrayList<String>());
  static final List<Integer> totals = Collections.synchronizedList(new ArrayList<Integer>());
  Process terminal;
  File term;
  File rcv;

  @BeforeClass
  public static void Open() throws Exception {
    // Opens the pty pair first, because NetO must be created after it to see tty1.
    SerialLine.Open();
    neto = new NetO();
    neto.addProtocolMessageListener(e -> messages.add(e));
    neto.addShowPollListener(e -> polls.add(e.getTerminalId()));
    neto.addProgressListener(e -> totals.add(e.GetTotalPercentage()));
  }

  @AfterClass
  public static void Close() throws Exception {
    SerialLine.Close();
  }

  @Before
  public void Clear() throws Exception {
    messages.clear();
    polls.clear();
    totals.clear();
    // Folder deletes and recreates both folders, so files from earlier tests never count.
    term = SerialLine.Folder("term");
    rcv = SerialLine.Folder("Received"); // a capital in the path
  }

  /** Stops NetO and waits for its closing message 140. */
  @After
  public void Stop() throws Exception {
    // Clears old messages only while a run is active, so the wait below sees this run's 140 and
    // not an earlier one.
    if (neto.IsProtocolRunning() == 1) messages.clear();
    // Tries up to five times: each try calls StopRunning, then waits up to one second for 140. A
    // timeout is swallowed so the loop can try again.
    for (int i = 0; i < 5 && neto.IsProtocolRunning() == 1; i++) {
      neto.StopRunning();
      try {
        SerialLine.Await(() -> Got(140), 1000);
      } catch (AssertionError retry) {
      }
    }
    if (terminal != null) {
      terminal.destroy();
      terminal.waitFor();
    }
  }

  static boolean Got(int code) {
    synchronized (messages) {
      for (ProtocolMessageEvent m : messages) {
        if (m.GetMsgCode() == code) return true;
      }
    }
    return false;
  }

  /**
   * Waits up to ten seconds; on timeout it fails with the codes received so far.
   */
  static void AwaitMessage(int code) throws Exception {
    try {
      SerialLine.Await(() -> Got(code), 10000);
    } catch (AssertionError e) {
      throw new AssertionError("no message " + code + " in " + Codes());
    }
  }

  static List<Integer> Codes() {
    List<Integer> codes = new ArrayList<Integer>();
    synchronized (messages) {
      for (ProtocolMessageEvent m : messages) codes.add(m.GetMsgCode());
    }
    return codes;
  }

  static String Message(int code) {
    synchronized (messages) {
      for (ProtocolMessageEvent m : messages) {
        if (m.GetMsgCode() == code) return m.GetMessage();
      }
    }
    return null;
  }

  static byte[] Read(File file) throws Exception {
    return Files.readAllBytes(file.toPath());
  }

  /** One Download of T1's out files; waits until the terminal's later request is refused. */
  void Download(short down_type) throws Exception {
    // Clearing first makes the waits below see only this download's messages.
    messages.clear();
    SerialLine.Write(new File(term, "T1/out"), "data.txt", "terminal data\n".getBytes());
    assertEquals(1, neto.Download("T1", rcv.getPath(), down_type));
    terminal = SerialLine.Terminal(term, "T1"); // after NetO opened the line
    AwaitMessage(1000);
    AwaitMessage(260);
    // Ends the run and the terminal before the next call starts its own.
    Stop();
  }

  @Test
  public void downloadOverwritesAppendsOrMakesANewName() throws Exception {
    // data.txt already holds old, so the overwrite must replace it.
    SerialLine.Write(rcv, "data.txt", "old".getBytes());
    Download(NetO.DOWN_OVERWRITE);
    assertEquals("terminal data\n", new String(Read(new File(rcv, "data.txt"))));
    assertTrue(totals.contains(100));
    Download(NetO.DOWN_APPEND);
    assertEquals("terminal data\nterminal data\n", new String(Read(new File(rcv, "data.txt"))));
    // With DOWN_NEW, data.txt stays as the append left it and the new copy goes to data.000.
    Download(NetO.DOWN_NEW);
    assertEquals("terminal data\n", new String(Read(new File(rcv, "data.000"))));
    assertEquals("terminal data\nterminal data\n", new String(Read(new File(rcv, "data.txt"))));
  }

  @Test
  public void uploadSendsEveryFileByteForByte() throws Exception {
    // The file holds repeated 0x10 bytes, an 0x03 and a trailing 0x10, and it must arrive exactly
    // as written.
    byte[] dle = {0x10, 'a', 0x10, 0x10, 0x03, 0x10};
    byte[] big = new byte[9000];
    // 9000 bytes whose pattern shifts by one every 251 bytes. With the 6 bytes above, the total is
    // 9006, the figure in message 2020.
    for (int i = 0; i < big.length; i++) big[i] = (byte) (i * 7 + i / 251);
    File up = SerialLine.Folder("up");
    File f1 = SerialLine.Write(up, "dle.bin", dle), f2 = SerialLine.Write(up, "bigfile.dat", big);
    assertEquals(1, neto.Upload("T1", new String[] {f1.getPath(), f2.getPath()}));
    terminal = SerialLine.Terminal(term, "T1");
    AwaitMessage(1010);
    assertEquals("Send 2 files, with a total of 9006 bytes", Message(2020));
    // The terminal stores uploaded files under upper-case names.
    assertArrayEquals(dle, Read(new File(term, "T1/in/DLE.BIN")));
    assertArrayEquals(big, Read(new File(term, "T1/in/BIGFILE.DAT")));
    assertTrue(totals.contains(100));
    for (int total : totals) assertTrue(total >= 0);
  }

  @Test
  public void upDownloadTransfersBothWays() throws Exception {
    SerialLine.Write(new File(term, "T1/out"), "down.txt", "to pc".getBytes());
    File up = SerialLine.Write(SerialLine.Folder("up"), "up.txt", "to terminal".getBytes());
    assertEquals(1, neto.UpDownload("T1", new String[] {up.getPath()}, rcv.getPath(),
                                    NetO.DOWN_OVERWRITE, NetO.COM_BOTH));
    terminal = SerialLine.Terminal(term, "T1");
    AwaitMessage(1010);
    assertEquals("to pc", new String(Read(new File(rcv, "down.txt"))));
    assertEquals("to terminal", new String(Read(new File(term, "T1/in/UP.TXT"))));
  }

  @Test
  public void pollListPollsEveryId() throws Exception {
    SerialLine.Write(new File(term, "T1/out"), "one.txt", "1".getBytes());
    SerialLine.Write(new File(term, "T2/out"), "two.txt", "2".getBytes());
    File up = SerialLine.Write(SerialLine.Folder("up"), "up.txt", "to both".getBytes());
    neto.DeleteAllListItems();
    String[] files = {up.getPath()};
    assertEquals(1, neto.AddToList("T1", files, rcv.getPath(), NetO.DOWN_NEW, NetO.COM_BOTH));
    assertEquals(1, neto.AddToList("T2", files, rcv.getPath(), NetO.DOWN_NEW, NetO.COM_BOTH));
    // The list holds T1 and T2, and the terminal answers for both IDs.
    assertEquals(1, neto.StartListNeto());
    terminal = SerialLine.Terminal(term, "T1", "T2");
    // Waits for each ID's download and for its UP.TXT of 7 bytes, the length of to both.
    SerialLine.Await(() -> new File(rcv, "one.txt").exists() && new File(rcv, "two.txt").exists()
                     && new File(term, "T1/in/UP.TXT").length() == 7
                     && new File(term, "T2/in/UP.TXT").length() == 7, 10000);
    assertTrue(polls.contains("T1") && polls.contains("T2"));
  }

  @Test
  public void stopRunningEndsWithMessage140() throws Exception {
    // No terminal answers T9, so the run keeps polling until it is stopped.
    assertEquals(1, neto.Download("T9", rcv.getPath(), NetO.DOWN_NEW));
    SerialLine.Await(() -> polls.contains("T9"), 5000);
    neto.StopRunning();
    AwaitMessage(140);
    // The last message received is expected to be final.
    assertEquals(1, messages.get(messages.size() - 1).GetFinal());
    assertEquals(0, neto.IsProtocolRunning());
  }

  @Test
  public void pollTimeoutStopsWithMessage300() throws Exception {
    // Sets a 300 ms poll timeout with no terminal for T9. The finally block restores -1 because
    // the NetO is shared.
    neto.setPoll_timeout(300);
    try {
      assertEquals(1, neto.Download("T9", rcv.getPath(), NetO.DOWN_NEW));
      AwaitMessage(300);
      // Message 300 must come first and be final; 140 follows.
      assertEquals(300, messages.get(0).GetMsgCode());
      assertEquals(1, messages.get(0).GetFinal());
      AwaitMessage(140);
    } finally {
      neto.setPoll_timeout(-1);
    }
  }

  @Test
  public void irdaAdapterThatCannotTakeTheRateStopsTheStart() throws Exception {
    neto.setIrda_device(NetO.IRDA_TEKRAM);
    // 4800 is not in IrDATekram's rate table, so its SetBaudRate returns 0. The test expects
    // Download to return -2, report message 60 and start no run.
    neto.setBaud_rate(4800);
    try {
      assertEquals(-2, neto.Download("T1", rcv.getPath(), NetO.DOWN_NEW));
      assertTrue(Got(60));
      assertEquals(0, neto.IsProtocolRunning());
    } finally {
      neto.setIrda_device(NetO.IRDA_NONE);
      neto.setBaud_rate(19200);
    }
  }

  @Test
  public void refusedRequestAndMissingUploadFile() throws Exception {
    assertEquals(1, neto.Download("T1", rcv.getPath(), NetO.DOWN_NEW));
    terminal = SerialLine.Terminal(term, "T1");
    AwaitMessage(260); // the terminal asks for files: download only
    // list returns null, so the terminal's in folder was never created and nothing was uploaded.
    assertEquals(null, new File(term, "T1/in").list());
    Stop();

    File gone = SerialLine.Write(rcv, "gone.txt", "x".getBytes());
    assertEquals(1, neto.Upload("T1", new String[] {gone.getPath()}));
    gone.delete(); // before the terminal asks for it
    terminal = SerialLine.Terminal(term, "T1");
    // Message 310 is expected once the terminal asks for the deleted file.
    AwaitMessage(310);
    Stop();

    // the next upload sends all of its files again
    File a = SerialLine.Write(rcv, "a.txt", "a".getBytes());
    File b = SerialLine.Write(rcv, "b.txt", "b".getBytes());
    assertEquals(1, neto.Upload("T1", new String[] {a.getPath(), b.getPath()}));
    // A fresh term2 folder, so the count holds only this upload's files.
    terminal = SerialLine.Terminal(SerialLine.Folder("term2"), "T1");
    AwaitMessage(1010);
    assertEquals(2, new File("term2/T1/in").list().length);
  }
}
