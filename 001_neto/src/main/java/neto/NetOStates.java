/*
 * Defines the protocol's named states as a hand-built enumeration. They are numbered upward in
 * declaration order from a shared static counter, from CLOSED at 0 to SENDING_FILE_CONTENTS at 9.
 */
package neto;

public class NetOStates {
    // Members
    private int enum_val;
    private String name;
    private static int enum_count = 0;
    
    protected static final NetOStates CLOSED                    = new NetOStates("CLOSED");
    protected static final NetOStates POLLING                   = new NetOStates("POLLING");
    protected static final NetOStates RECEIVING_REQUEST         = new NetOStates("RECEIVING_REQUEST");
    protected static final NetOStates SENDING_FILE_STRUCTURE    = new NetOStates("SENDING_FILE_STRUCTURE");
    protected static final NetOStates RECEIVING                 = new NetOStates("RECEIVING");
    protected static final NetOStates DECRYPTING_FILE_INFO      = new NetOStates("DECRYPTING_FILE_INFO");
    protected static final NetOStates DECRYPTING_FILE_CONTENT   = new NetOStates("DECRYPTING_FILE_CONTENT");
    protected static final NetOStates SENDING_SENDFILE_REQ      = new NetOStates("SENDING_SENDFILE_REQ");
    protected static final NetOStates SENDING_FILE_INFO         = new NetOStates("SENDING_FILE_INFO");
    protected static final NetOStates SENDING_FILE_CONTENTS     = new NetOStates("SENDING_FILE_CONTENTS");

    /** Creates a new instance of NetOStates */
    public NetOStates(String state_name){
    	name = state_name;
        enum_val = enum_count;
        enum_count++;
    }

    /**
     * After class initialization this returns 10, one past the highest state number, so it can
     * size an array indexed by toInt. Each extra instance made through the public constructor
     * raises it.
     */
    protected static int MetaData_GetNumberOfStates(){
        return enum_count;
    }

    public int toInt(){
        return enum_val;
    }

    public String toString(){
        return name;
    }
}
