/*
 * Callback interface that receives each ShowPollEvent through ShowPoll.
 */
package neto;

import java.util.EventListener;

public interface ShowPollListener extends EventListener{
    
    public void ShowPoll(ShowPollEvent evt);
    
}
