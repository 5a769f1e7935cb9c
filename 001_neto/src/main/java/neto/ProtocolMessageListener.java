/*
 * Callback interface that receives each ProtocolMessageEvent through ProtocolMessage.
 */
package neto;

import java.util.EventListener;

public interface ProtocolMessageListener extends EventListener{
    
    public void ProtocolMessage(ProtocolMessageEvent evt);
    
}
