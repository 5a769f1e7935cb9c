/*
 * Defines named event constants as a hand-built enumeration. Each constant stores its text name
 * and takes a number from a shared static counter as the class is initialized, so numbers follow
 * declaration order from 0.
 */
package neto;

public class NetOEvents {
    // Members
    private int enum_val;
    private String name;
    /**
     * Declared before the constants so it is 0 when the first constructor runs.
     */
    private static int enum_count = 0;

    /**
     * DESTROY_INSTANCE gets 0, CONNECTION_OPENED 1, and so on down to RECEIVE_NAK at 20; inserting
     * or moving a line renumbers every later event.
     */
    protected static final NetOEvents DESTROY_INSTANCE      = new NetOEvents("Destroy Instance");
    protected static final NetOEvents CONNECTION_OPENED     = new NetOEvents("Connection Opened");
    protected static final NetOEvents STOP_RUNNING          = new NetOEvents("Stop Running");

    protected static final NetOEvents DATA_AVAILABLE        = new NetOEvents("Data Available");
    protected static final NetOEvents WRONG_REQUEST         = new NetOEvents("Wrong Request");
    protected static final NetOEvents SENDFILE_REQUEST      = new NetOEvents("Sendfile Request");
    protected static final NetOEvents RECEIVEFILE_REQUEST   = new NetOEvents("Receivefile Request");
    protected static final NetOEvents READY_SENDING         = new NetOEvents("Ready Sending");

    protected static final NetOEvents RECEIVE_NAK_RETRY_LESS_3      = new NetOEvents("Receive NAK Retries < 3");
    protected static final NetOEvents RECEIVE_NAK_RETRY_MORE_3      = new NetOEvents("Receive NAK Retries > 3");
    protected static final NetOEvents RECEIVE_EOT                   = new NetOEvents("Receive EOT");
    
    protected static final NetOEvents COMMAND_ID_NOT_25             = new NetOEvents("CommandID not 25");
    protected static final NetOEvents CORRECT_INFO                  = new NetOEvents("Correct Info");
    protected static final NetOEvents NO_CORR_INFO_RETRY_LESS_3     = new NetOEvents("No Correct Info Retries < 3");
    protected static final NetOEvents NO_CORR_INFO_RETRY_MORE_3     = new NetOEvents("No Correct Info Retries > 3");
    protected static final NetOEvents COMMAND_ID_EQUALS_25          = new NetOEvents("Command ID == 25");

    protected static final NetOEvents RECEIVE_ACK           = new NetOEvents("Receive ACK");
    protected static final NetOEvents RECEIVE_ACK_MORE_DATA         = new NetOEvents("Receive ACK More Data");
    protected static final NetOEvents RECEIVE_ACK_MORE_FILES        = new NetOEvents("Receive ACK More Files");
    protected static final NetOEvents RECEIVE_ACK_FINISHED          = new NetOEvents("Receive ACK Finished");
    
    protected static final NetOEvents RECEIVE_NAK                   = new NetOEvents("Receive NAK");
    
    /**
     * The constructor is public, so any instance built elsewhere takes the next number, 21 onward.
     * Equality is identity, since equals is not overridden.
     */
    public NetOEvents( String enum_name ){
        name = enum_name;
        enum_val = enum_count;
        enum_count++;
    }

    /**
     * The number comes from declaration order, not from the name, so "CommandID not 25" has number
     * 11.
     */
    public int toInt(){ return enum_val; }
    
    public String toString(){ return name; }
}
