/*
 * Carries a progress update from a source object to listeners: current and total values plus the
 * port name, all fixed at construction.
 */
package neto;

import java.util.EventObject;

public class ProgressEvent extends EventObject{
    private int current_percentage;
    private int total_percentage;
    private String com_port;
    
    /** Creates a new instance of ProgressEvent */
    public ProgressEvent( Object source, int current, int total, String port) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        current_percentage = current;
        total_percentage = total;
        com_port = port;
    }
    
    public int GetCurrentPercentage(){
        return current_percentage;
    }
    
    public int GetTotalPercentage(){
        return total_percentage;
    }
    
    public String getPort(){
        return com_port;
    }
    
}
