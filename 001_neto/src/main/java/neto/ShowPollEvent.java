/*
 * Carries a terminal ID and port name from a source object to ShowPollListener callbacks. Both are
 * fixed at construction and read back through getters.
 */
package neto;

import java.util.EventObject;

public class ShowPollEvent extends EventObject {
    private String com_port;
    private String terminal_id;

    /** Creates a new instance of ShowPollEvent */
    public ShowPollEvent(Object source, String term_id, String port) {
        super(source);
        terminal_id = term_id;
        com_port = port;
    }
    
    public String getPort() {
        return com_port;
    }
    
    public String getTerminalId() {
        return terminal_id;
    }
    
}
