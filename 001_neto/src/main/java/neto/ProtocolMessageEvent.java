/*
 * Carries a protocol message to listeners: a numeric code, its text, a short flag returned by
 * GetFinal, and the port name, all set once by the constructor.
 */
package neto;

import java.util.EventObject;

public class ProtocolMessageEvent extends EventObject{
    private int msgcode;
    private String message;
    private short ends_protocol;
    private String com_port;
    
    /** Creates a new instance of ProtocolMessageEvent */
    public ProtocolMessageEvent(Object source, int code, String msg, short ends, String port) {

        // A null source makes EventObject throw IllegalArgumentException.
        super(source);
        msgcode = code;
        message = msg;
        ends_protocol = ends;
        com_port = port;
    }
    
    public short GetFinal(){
        return ends_protocol;
    }
    
    public String GetMessage(){
        return message;
    }
    
    public int GetMsgCode(){
        return msgcode;
    }
    
    public String getPort(){
        return com_port;
    }
    
}
