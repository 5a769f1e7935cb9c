package terminal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the handheld terminal, a device that is not here. It answers NetO's polls on the
 * far end of a socat pty pair, opened as a plain file.
 *
 * Usage: java terminal.Terminal PTY FOLDER ID...
 * For each ID, FOLDER/ID/out holds the files it sends and FOLDER/ID/in receives. On a poll of its
 * ID it first offers its out files once (request 0x21), on a later poll it asks once for files
 * (request 0x22); later polls go unanswered. A NAK is a refusal.
 */
public class Terminal {
  static final int STX = 0x02, ETX = 0x03, EOT = 0x04, ACK = 0x06, DLE = 0x10,
      NAK = 0x15;
  static final int PACKET_DATA = 4192;
  static final long WAIT = 5000;

  private final BlockingQueue<Integer> input = new LinkedBlockingQueue<Integer>();
  private final OutputStream output;
  private final File folder;
  private final Set<String> offered = new HashSet<String>();
  private final Set<String> asked = new HashSet<String>();
  private int seq = 0x20;

  /** What the terminal reads: a poll (id set), a control answer, or a data message. */
  static class Token {
    String poll_id;
    int control = -1;
    int[] data; // seq, command id and the data, DLEs undoubled
    boolean bcc_ok;
  }

  Terminal(String pty, File folder) throws IOException {
    final InputStream in = new FileInputStream(pty);
    this.output = new FileOutputStream(pty);
    this.folder = folder;
    Thread reader = new Thread() {
      public void run() {
        try {
          int b;
          while ((b = in.read()) != -1) input.add(b);
        } catch (IOException ex) {
        }
        input.add(-1);
      }
    };
    reader.setDaemon(true);
    reader.start();
  }

  public static void main(String[] args) throws Exception {
    Terminal terminal = new Terminal(args[0], new File(args[1]));
    terminal.Serve(new HashSet<String>(Arrays.asList(args).subList(2, args.length)));
  }

  void Serve(Set<String> ids) throws IOException, InterruptedException {
    Token token;
    while ((token = Read(0)) != null) {
      String id = token.poll_id;
      if (id == null || !ids.contains(id)) continue;
      File[] files = new File(folder, id + "/out").listFiles();
      if (offered.add(id) && files != null && files.length > 0) {
        Arrays.sort(files);
        SendFiles(id, files);
      } else if (asked.add(id)) {
        ReceiveFiles(id);
      }
    }
  }

  /** Offers the files; after NetO's ACK and file structure, sends each file, then EOT. */
  private void SendFiles(String id, File[] files) throws IOException, InterruptedException {
    long total = 0;
    for (File f : files) total += f.length();
    SendData(0x21, Concat(Id(id), new int[] {0x80, 0x01}, Number(files.length, 2),
                          Number(total, 4)));
    if (WaitControl() != ACK) return;
    Token structure = ReadMessage();
    if (structure == null || structure.data == null || structure.data[1] != 0x23) return;
    for (File f : files) {
      SendData(0x24, Concat(Name83(f.getName()), Number(f.length(), 4)));
      if (WaitControl() != ACK) return;
      byte[] content = Files.readAllBytes(f.toPath());
      int offset = 0;
      do {
        int end = offset, room = PACKET_DATA;
        while (end < content.length && room >= ((content[end] == DLE) ? 2 : 1)) {
          room -= (content[end++] == DLE) ? 2 : 1;
        }
        int[] packet = new int[end - offset + 1];
        packet[0] = (end == content.length) ? 0xff : 0x00;
        for (int i = offset; i < end; i++) packet[i - offset + 1] = content[i] & 0xff;
        SendData(0x25, packet);
        if (WaitControl() != ACK) return;
        offset = end;
      } while (offset < content.length);
    }
    SendControl(EOT);
  }

  /** Asks for files and stores each one in in/ until NetO's EOT. */
  private void ReceiveFiles(String id) throws IOException, InterruptedException {
    SendData(0x22, Id(id));
    if (WaitControl() != ACK) return;
    File in_dir = new File(folder, id + "/in");
    in_dir.mkdirs();
    OutputStream file = null;
    Token token;
    try {
      while ((token = Read(WAIT)) != null && token.control != EOT && token.poll_id == null) {
        if (token.data == null) continue;
        if (!token.bcc_ok) {
          SendControl(NAK);
          continue;
        }
        int[] d = token.data;
        if (d[1] == 0x24) {
          String base = Text(d, 2, 8), ext = Text(d, 10, 3);
          if (file != null) file.close();
          file = new FileOutputStream(new File(in_dir, ext.isEmpty() ? base : base + "." + ext));
        } else if (d[1] == 0x25 && file != null) {
          for (int i = 3; i < d.length; i++) file.write(d[i]);
          if (d[2] != 0x00) {
            file.close();
            file = null;
          }
        }
        SendControl(ACK);
      }
    } finally {
      if (file != null) file.close();
    }
  }

  /** The next control answer or data message, skipping polls; null when none comes. */
  private Token ReadMessage() throws InterruptedException {
    Token token;
    while ((token = Read(WAIT)) != null && token.poll_id != null) {
      ;
    }
    return token;
  }

  /** The next control answer; -1 when a data message or nothing comes. */
  private int WaitControl() throws InterruptedException {
    Token token = ReadMessage();
    return (token == null) ? -1 : token.control;
  }

  private int Next(long wait) throws InterruptedException {
    Integer b = (wait == 0) ? input.take() : input.poll(wait, TimeUnit.MILLISECONDS);
    if (b != null && b == -1) input.add(-1); // stays closed for the next read
    if (b == null || b == -1) throw new InterruptedException("line closed or silent");
    return b;
  }

  /** Reads one token; wait 0 waits for ever. Returns null when the line is silent or closed. */
  private Token Read(long wait) throws InterruptedException {
    try {
      Token token = new Token();
      int b;
      while ((b = Next(wait)) != 'P' && b != DLE) {
        ;
      }
      if (b == 'P') {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) id.append((char) Next(wait));
        Next(wait);
        Next(wait);
        token.poll_id = id.toString().trim();
        return token;
      }
      b = Next(wait);
      if (b != STX) {
        token.control = b;
        if (b == EOT) seq = 0x20;
        return token;
      }
      List<Integer> data = new ArrayList<Integer>();
      int bcc = DLE ^ STX;
      while (true) {
        b = Next(wait);
        bcc ^= b;
        if (b == DLE) {
          b = Next(wait);
          bcc ^= b;
          if (b == ETX) break;
        }
        data.add(b);
      }
      token.bcc_ok = (Next(wait) == bcc);
      token.data = new int[data.size()];
      for (int i = 0; i < data.size(); i++) token.data[i] = data.get(i);
      seq = token.data[0];
      IncSeq();
      return token;
    } catch (InterruptedException ex) {
      return null;
    }
  }

  private void IncSeq() {
    seq = (seq == 0xff) ? 0x20 : seq + 1;
  }

  private void SendControl(int control) throws IOException {
    if (control == EOT) seq = 0x20;
    output.write(new byte[] {DLE, (byte) control});
    output.flush();
  }

  /** Sends DLE STX seq command data DLE ETX BCC, doubling each DLE in the data. */
  private void SendData(int command, int[] data) throws IOException {
    List<Integer> message = new ArrayList<Integer>(Arrays.asList(DLE, STX, seq, command));
    IncSeq();
    for (int b : data) {
      if (b == DLE) message.add(DLE);
      message.add(b);
    }
    message.add(DLE);
    message.add(ETX);
    int bcc = 0;
    for (int b : message) bcc ^= b;
    message.add(bcc);
    byte[] bytes = new byte[message.size()];
    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (int) message.get(i);
    output.write(bytes);
    output.flush();
  }

  private static String Text(int[] data, int from, int length) {
    StringBuilder text = new StringBuilder();
    for (int i = from; i < from + length; i++) text.append((char) data[i]);
    return text.toString().trim();
  }

  private static int[] Chars(String text, int length) {
    int[] chars = new int[length];
    for (int i = 0; i < length; i++) chars[i] = (i < text.length()) ? text.charAt(i) : ' ';
    return chars;
  }

  private static int[] Id(String id) {
    return Chars(id, 6);
  }

  private static int[] Name83(String name) {
    int dot = name.lastIndexOf('.');
    String base = (dot < 0) ? name : name.substring(0, dot);
    String ext = (dot < 0) ? "" : name.substring(dot + 1);
    return Concat(Chars(base.toUpperCase(), 8), Chars(ext.toUpperCase(), 3));
  }

  private static int[] Number(long value, int bytes) {
    int[] number = new int[bytes];
    for (int i = 0; i < bytes; i++) number[i] = (int) (value >>> (8 * (bytes - 1 - i))) & 0xff;
    return number;
  }

  private static int[] Concat(int[]... parts) {
    List<Integer> all = new ArrayList<Integer>();
    for (int[] part : parts) for (int b : part) all.add(b);
    int[] result = new int[all.size()];
    for (int i = 0; i < result.length; i++) result[i] = all.get(i);
    return result;
  }
}
