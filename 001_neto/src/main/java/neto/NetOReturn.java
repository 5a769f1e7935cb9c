/*
 * Defines result codes as a hand-built enumeration, each with a description. Numbers come from a
 * static counter that starts at 1 and counts down as each constant is built.
 */
package neto;

public class NetOReturn {
    // Members
    private int enum_val;
    private String description;
    /**
     * Initialized before the constants, so OK takes 1, PROTOCOL_NOT_RUNNING 0,
     * PROTOCOL_ALREADY_RUNNING -1, through PORT_NOT_AVAILABLE at -10, matching the numbers written
     * in the descriptions.
     */
    private static int enum_count = 1;
    
    protected static final NetOReturn OK                            = new NetOReturn("Everything went ok (1)");
    protected static final NetOReturn PROTOCOL_NOT_RUNNING          = new NetOReturn("Protocol is not running (0)");
    protected static final NetOReturn PROTOCOL_ALREADY_RUNNING      = new NetOReturn("Protocol is already running (-1)");
    protected static final NetOReturn PROTOCOL_CANNOT_START         = new NetOReturn("Protocol cannot start (-2)");
    protected static final NetOReturn ID_NOT_SET                    = new NetOReturn("Handheld terminal ID is not (properly) set (-3)");
    protected static final NetOReturn RCVDIR_NOT_FILLED_IN          = new NetOReturn("RcvDir parameter is not (properly) set (-4)");
    protected static final NetOReturn DOWNTYPE_NOT_PROPERLY         = new NetOReturn("Downtype parameter is not (properly) set (-5)");
    protected static final NetOReturn FILES_PARAM_NOT_SET           = new NetOReturn("Files parameter is not (properly) set (-6)");
    protected static final NetOReturn COMTYPE_PARAM_NOT_SET         = new NetOReturn("ComType parameter is not (properly) set (-7)");
    protected static final NetOReturn LISTNUM_OUT_OF_RANGE          = new NetOReturn("List number that is out of range (-8)");
    protected static final NetOReturn NO_ITEMS_AVAILABLE            = new NetOReturn("No list items are available (-9)");
    protected static final NetOReturn PORT_NOT_AVAILABLE            = new NetOReturn("Entered serial port is not available (-10)");

    /**
     * The number inside each description is plain text, while toInt comes from the counter.
     * Reordering or inserting a constant changes the codes but leaves the texts showing their old
     * numbers.
     */
    public NetOReturn( String descr ){
        description = descr;
        enum_val = enum_count;
        enum_count--;
    }

    public int toInt() { return enum_val; }

    public String toString() { return description; }
}
