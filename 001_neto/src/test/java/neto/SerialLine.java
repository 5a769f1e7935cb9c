package neto;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper: the socat pty pair /tmp/neto/tty1 - /tmp/neto/tty2, the terminal stand-in on its
 * far end, child JVMs, and waiting for a condition.
 */
public class SerialLine {
  public static final String TTY1 = "/tmp/neto/tty1", TTY2 = "/tmp/neto/tty2";
  private static Process socat;

  /** Starts the pty pair; NetO must be created after this to list tty1. */
  public static void Open() throws Exception {
    new File(TTY1).delete();
    new File(TTY2).delete();
    new File(TTY1).getParentFile().mkdirs();
    socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + TTY1,
                               "pty,raw,echo=0,link=" + TTY2).inheritIO().start();
    Await(() -> new File(TTY1).exists() && new File(TTY2).exists(), 5000);
  }

  public static void Close() throws InterruptedException {
    if (socat != null) {
      socat.destroy();
      socat.waitFor();
    }
  }

  /** Starts the terminal stand-in for the IDs on folder. */
  public static Process Terminal(File folder, String... ids) throws Exception {
    List<String> args = new ArrayList<String>(Arrays.asList(TTY2, folder.getPath()));
    args.addAll(Arrays.asList(ids));
    return Java(new File("."), "terminal.Terminal", args.toArray(new String[0]));
  }

  /** Starts a JVM with this classpath in dir; its output is read through the Process. */
  public static Process Java(File dir, String main, String... args) throws Exception {
    List<String> command = new ArrayList<String>(Arrays.asList(
        System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        "-Dgnu.io.rxtx.SerialPorts=" + TTY1, main));
    command.addAll(Arrays.asList(args));
    return new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
  }

  /** A file in folder with the given content. */
  public static File Write(File folder, String name, byte[] content) throws Exception {
    folder.mkdirs();
    File file = new File(folder, name);
    Files.write(file.toPath(), content);
    return file;
  }

  /** A new empty folder under the working directory. */
  public static File Folder(String name) throws Exception {
    File folder = new File(name);
    if (folder.exists()) {
      Files.walk(folder.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
    }
    folder.mkdirs();
    return folder.getCanonicalFile();
  }

  /** Waits until the condition holds; fails after ms milliseconds. */
  public static void Await(Callable<Boolean> condition, long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      Thread.sleep(20);
    }
  }
}
