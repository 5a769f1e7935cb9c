package neto;

import java.io.File;

/**
 * Run by CEventsTest in a JVM of its own: a download with the events passed on to the native
 * library, then polls with the Java listeners back on. Args: receive folder.
 */
public class CEventsChild {
  public static void main(String[] args) throws Exception {
    NetO neto = new NetO();
    neto.addProtocolMessageListener(e -> System.out.println("Java message " + e.GetMsgCode()));
    neto.addShowPollListener(e -> System.out.println("Java poll " + e.getTerminalId()));
    neto.addProgressListener(e -> System.out.println("Java progress " + e.GetTotalPercentage()));
    neto.addCEventListener();
    neto.Download("T1", args[0], NetO.DOWN_OVERWRITE);
    SerialLine.Await(() -> new File(args[0], "data.txt").length() == 9, 10000);
    Thread.sleep(1000); // the terminal's later request is refused, then it is silent
    neto.StopRunning();
    Thread.sleep(1000);
    System.out.println("removed");
    neto.removeCEventListener();
    neto.Download("T9", args[0], NetO.DOWN_OVERWRITE);
    Thread.sleep(500);
    neto.StopRunning();
    Thread.sleep(1000);
    System.exit(0);
  }
}
