/*
 * Checks NetO's poll list, start and setter rules on one shared NetO, with no serial traffic. Each
 * list test clears the list first, because the NetO and its listeners outlive each test. Each
 * rejected call has exactly one bad argument, so its return code belongs to that argument.
 */
package neto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** NetO's rules that need no serial traffic; no serial port exists in this JVM. */
public class NetOListTest {
  static final NetO neto = new NetO();
  static final String DIR = System.getProperty("java.io.tmpdir");
  static final String[] FILES = {"a.txt", "b.txt"};

  @Test
  public void pollListRules() {
    neto.DeleteAllListItems();
    assertEquals(1, neto.AddToList("T1", FILES, DIR, NetO.DOWN_NEW, NetO.COM_BOTH));
    // T0 goes in front of T1, so T0 is item 0 below.
    assertEquals(1, neto.InsertToList(0, "T0", FILES, DIR, NetO.DOWN_APPEND, NetO.COM_UPLOAD));
    // With two items, index 3 and index -1 are both out of range and give -8.
    assertEquals(-8, neto.InsertToList(3, "T3", FILES, DIR, NetO.DOWN_NEW, NetO.COM_BOTH));
    assertEquals(-8, neto.InsertToList(-1, "T3", FILES, DIR, NetO.DOWN_NEW, NetO.COM_BOTH));
    // An empty ID and a seven-character ID both give -3. A bad receive folder gives -4, down type
    // 3 gives -5 and com type -1 gives -7.
    assertEquals(-3, neto.AddToList("", FILES, DIR, NetO.DOWN_NEW, NetO.COM_BOTH));
    assertEquals(-3, neto.AddToList("1234567", FILES, DIR, NetO.DOWN_NEW, NetO.COM_BOTH));
    assertEquals(-4, neto.AddToList("T3", FILES, "", NetO.DOWN_NEW, NetO.COM_BOTH));
    assertEquals(-4, neto.AddToList("T3", FILES, DIR + "/no/such/dir", NetO.DOWN_NEW, NetO.COM_BOTH));
    assertEquals(-5, neto.AddToList("T3", FILES, DIR, (short) 3, NetO.COM_BOTH));
    assertEquals(-7, neto.AddToList("T3", FILES, DIR, NetO.DOWN_NEW, (short) -1));
    // None of the rejected calls added an item.
    assertEquals(2, neto.GetNumberOfListItems());

    // One-element arrays serve as out parameters for GetListItem.
    String[] id = new String[1];
    String[][] files = new String[1][];
    String[] rcv_dir = new String[1];
    short[] down_type = new short[1];
    short[] com_type = new short[1];
    assertEquals(1, neto.GetListItem(0, id, files, rcv_dir, down_type, com_type));
    assertEquals("T0", id[0]);
    assertArrayEquals(FILES, files[0]);
    assertEquals(DIR, rcv_dir[0]);
    assertEquals(NetO.DOWN_APPEND, down_type[0]);
    assertEquals(NetO.COM_UPLOAD, com_type[0]);
    assertEquals(-8, neto.GetListItem(2, id, files, rcv_dir, down_type, com_type));

    assertEquals(-8, neto.DeleteListItem(2));
    assertEquals(-8, neto.DeleteListItem(-1));
    assertEquals(1, neto.DeleteListItem(0));
    // Deleting item 0 moves T1 to index 0.
    neto.GetListItem(0, id, files, rcv_dir, down_type, com_type);
    assertEquals("T1", id[0]);
    assertEquals(1, neto.DeleteAllListItems());
    assertEquals(0, neto.GetNumberOfListItems());
    // An upload with no files gives -6.
    assertEquals(-6, neto.Upload("T3", new String[0]));
  }

  @Test
  public void startNeedsItemsAndAPort() {
    // Synchronized, because the listener may be called from another thread.
    List<Integer> codes = Collections.synchronizedList(new ArrayList<Integer>());
    neto.addProtocolMessageListener(e -> codes.add(e.GetMsgCode()));
    neto.DeleteAllListItems();
    // An empty list gives -9. With an item but no serial port, the start gives -2 and reports only
    // message 30.
    assertEquals(-9, neto.StartListNeto());
    neto.AddToList("T1", FILES, DIR, NetO.DOWN_NEW, NetO.COM_BOTH);
    assertEquals(-2, neto.StartListNeto());
    assertEquals(Collections.singletonList(30), codes);
    assertEquals(0, neto.IsProtocolRunning());
  }

  @Test
  public void settersKeepTheirRanges() {
    // Each setter keeps its last valid value when given one out of range, as with baud rate 12345,
    // data bits 9, parity 3 and poll speeds 49 and 100001.
    neto.setBaud_rate(57600);
    neto.setBaud_rate(12345);
    assertEquals(57600, neto.getBaud_rate());
    neto.setData_bits(7);
    neto.setData_bits(9);
    assertEquals(7, neto.getData_bits());
    neto.setParity_bits(2);
    neto.setParity_bits(3);
    assertEquals(2, neto.getParity_bits());
    neto.setStop_bits(1);
    assertEquals(3, neto.getStop_bits()); // code 1 is 1.5 stop bits
    neto.setStop_bits(2);
    assertEquals(2, neto.getStop_bits());
    neto.setStop_bits(0);
    neto.setStop_bits(4);
    // After codes 0 and 4, the stop bits read 1.
    assertEquals(1, neto.getStop_bits());
    neto.setPoll_speed(50);
    neto.setPoll_speed(49);
    neto.setPoll_speed(100001);
    assertEquals(50, neto.getPoll_speed());
    // A negative timeout reads back as -1.
    neto.setPoll_timeout(-5);
    assertEquals(-1, neto.getPoll_timeout());
    neto.setPoll_timeout(2000);
    assertEquals(2000, neto.getPoll_timeout());
    neto.setRxtx_delay(5);
    neto.setRxtx_delay(0);
    assertEquals(5, neto.getRxtx_delay());
  }

  @Test
  public void beanInfoDescribesNineProperties() throws Exception {
    // The names are sorted so the comparison does not depend on introspection order.
    List<String> names = new ArrayList<String>();
    for (PropertyDescriptor p : Introspector.getBeanInfo(NetO.class).getPropertyDescriptors()) {
      names.add(p.getName());
    }
    Collections.sort(names);
    assertEquals("[baud_rate, data_bits, irda_device, parity_bits, poll_speed, poll_timeout, "
                 + "rxtx_delay, serial_port, stop_bits]", names.toString());
  }
}
