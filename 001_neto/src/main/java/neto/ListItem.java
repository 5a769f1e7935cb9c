/*
 * Bundles the parameters of one transfer: a terminal ID, upload file names, a receive directory
 * and two short type codes. All are set once by the constructor, with no setters and no checks,
 * and are read back unchanged through the getters.
 */
package neto;

public class ListItem {
    private String terminal_id;
    private String[] upload_files;
    private String receive_dir;
    private short download_type;
    private short communication_type;
    
    public ListItem( String id, String[] files, String rcv_dir, short down_type, short com_type){
        terminal_id = id;
        // The array reference is kept as passed, so later changes to the caller's array show
        // through GetUploadFiles.
        upload_files = files;
        receive_dir = rcv_dir;
        download_type = down_type;
        communication_type = com_type;
    }
    
//==============================================================================
//   Parameters getters
//==============================================================================    
    public short GetComType(){
        return communication_type;
    }
    
    public short GetDownType(){
        return download_type;
    }
    
    public String GetReceiveDir(){
        return receive_dir;
    }
    
    public String GetTerminalID(){
        return terminal_id;
    }

    public String[] GetUploadFiles() {
        return upload_files;
    }
}
