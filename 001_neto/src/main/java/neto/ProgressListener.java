/*
 * Callback interface that receives each ProgressEvent through Progress.
 */
package neto;

import java.util.EventListener;

public interface ProgressListener extends EventListener{
    
    public void Progress(ProgressEvent evt);
    
}
