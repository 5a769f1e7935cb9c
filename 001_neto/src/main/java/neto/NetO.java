package neto;

import IrDA_Factory.IrDADevice;
import IrDA_Factory.IrDAFactory;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import std.STD;
import std.STD_Timer;
import std.STD_TimerTask;
import std.StateAction;

/**
* NetO.java
*
* The NetO class is the main interface to the polling file transfer
* protocol over a serial port.
*
* Only the first instance of NetO sets itself up. Optionally the library
* 'NetO.dll' can be loaded, after which the events are passed on to C
* instead of to the Java listeners.
* After creation of the class and optionally setting some variables of it
* the download/upload can be started. During runtime of the protocol the
* results of the protocol can be received by registering as a
* Listener to the events that are fired by the NetO class.
* After the transfer has finished, or one has cancelled it, NetO
* can be destroyed (by means of a DESTROY_INSTANCE event).
*
*@see    neto.ProgressListener
*@see    neto.ProtocolMessageListener
*@see    neto.ShowPollListener
*
*/
public class NetO implements SerialPortEventListener
{
    private transient Vector progressListeners;
    private transient Vector protocolMessageListeners;
    private transient Vector showPollListeners;
    private boolean c_lib_loaded = false;

    /**
    * Debug switch, switched off
    */
    private final boolean debug=false;

    private final String LIBNAME = ".\\NetO.dll";

    /**
    * Control characters and command ids used in the protocol messages
    */
    private final byte STX  = (byte) 0x02;
    private final byte ETX  = (byte) 0x03;
    private final byte EOT  = (byte) 0x04;
    private final byte ENQ  = (byte) 0x05;
    private final byte ACK  = (byte) 0x06;
    private final byte DLE  = (byte) 0x10;
    private final byte NAK  = (byte) 0x15;
    private final int  SEND_FILE_REQUEST_ID=0x21;
    private final int  RECEIVE_FILE_REQUEST_ID=0x22;
    private final int  SEND_FILE_STRUCTURE_ID=0x23;
    private final int  SEND_FILE_INFORMATION_ID=0x24;
    private final int  SEND_FILE_CONTENTS_ID=0x25;

    /**
    * This field defines the minimum speed in miliseconds between every poll
    */
    private final  int MIN_POLL_SPEED = 50;
    /**
    * This field defines the maximum speed in miliseconds between every poll
    */
    private final  int MAX_POLL_SPEED = 100000;
    /**
    * This field defines the communication sequence number that should be
    * at its minimum
    */
    private final  int MIN_COMM_SEQ_NUM   = 0x20;
    /**
    * This field defines the communication sequence number that should be
    * at its maximum
    */
    private final  int MAX_COMM_SEQ_NUM   = 0xff;
    private final  int  MAX_NUM_OF_BYTES    = -1;
    /**
    * This field contains the MAX_NUM of retries of one data packet, before
    * the transfer will be aborted
    */
    private final  int  MAX_NUM_OF_RETRIES  = 2;
    /**
    * This field contains the maximum message length in bytes that fits in
    * in one package
    */
    private final  int  MAX_MESSAGE_LENGTH  = 4200;
    /**
    * This field contains the time in milliseconds to wait when opening the
    * serial port
    */
    private final  int  SERIAL_PORT_OPEN_TIMEOUT = 2000;
    /**
    * This field defines the max length of the ID
    */
    private final  int  POLL_ID_LENGTH = 6;
    /**
    * This field defines the field in the message where the communication
    * sequence number should be stored
    */
    private final  int  COMM_SEQ_NUM_FIELD  = 2;
    /**
    * This field defines the field in the message where the communication
    * id number should be stored
    */
    private final  int  COMM_ID_NUM_FIELD   = 3;
    /**
    * This field defines the filetype of 'other files'
    */
    private final  int  FILETYPE_OTHER_FILE = 0x01;
    /**
    * This field defines the priority of the message. It is normally 128.
    */
    private final  int  PRIORITY_DEFAULT = 0x80;
    /**
    * This field defines the delay (in miliseconds) after a message has been
    * read from the serial port
    */
    private final  int  PHL_DELAY = 10;

    private STD statemachine;
    private static NetO unique_instance=null;
    private final DEFAULTACTION DefaultAction   = new DEFAULTACTION();
    private final POLL Poll = new POLL();
    private final DESTROY Destroy   = new DESTROY();
    private final STOP Stop= new STOP();
    private final RECEIVE_REQUEST ReceiveRequest= new
    RECEIVE_REQUEST();
    private final RECEIVE Receive=new RECEIVE();
    private final SEND_FILE_REQUEST SendFileRequest=new
    SEND_FILE_REQUEST();
    private final SEND_FILE_STRUCTURE SendFileStructure =new
    SEND_FILE_STRUCTURE();
    private final DECRYPT_FILE_INFO DecryptFileInfo =new
    DECRYPT_FILE_INFO();
    private final DECRYPT_FILE_CONTENTS DecryptFileContents =new
    DECRYPT_FILE_CONTENTS();
    private final SEND_FILE_INFO SendFileInfo=new SEND_FILE_INFO();
    private final SEND_FILE_CONTENTS SendFileContents=new
    SEND_FILE_CONTENTS();

    private final TIMEOUTCOUNT TimeOutCount=new TIMEOUTCOUNT();
    private final STOP_TIMER StopTimer=new STOP_TIMER();

    /**
    * This field contains the delay in milliseconds before a state action is
    * executed (when not polling)
    */
    private int rxtx_delay=1;
    /**
    * This field defines the length of time in which the download will
    * terminate.
    * Initially a value of -1 is used, wich will mean forever.
    */
    private int  poll_timeout=-1;
    /**
    * This field contains number of miliseconds between, every poll, which is
    * normaly set to 100ms
    */
    private int poll_speed=100;
    /**
    * This field defines the irda device number. A value of '0' means no irda,
    * and is the default.
    */
    private short irda_device=0;
    /**
    * This field contains the baud rate in bits per second
    */
    private int baud_rate=19200;
    /**
    * This field contains the parity bits
    */
    private int parity_bits=SerialPort.PARITY_NONE;
    /**
    * This field contains the data bits, which can be either 7 or 8
    */
    private int data_bits=SerialPort.DATABITS_8;
    /**
    * This field contains the stop bits, which can be either 1, 1.5 or 2
    */
    private int  stop_bits=SerialPort.STOPBITS_1;
    /**
    * This field contains the instance of the serial port to assign to
    */
    private String serial_port="";
    /**
    * This field contains the the prefix of the serial port, for instance
    * '/dev/' on unix systems
    */
    private String serialport_prefix="";
    /**
    * This field contains the amount of times that an NAK was send
    */
    private short retries=0;
    /**
    * This field contains the amount of times it timed out, so after 2
    * timeouts it will send an EOT and restart the protocol
    */
    private short  timeout_times=0;
    /**
    * This field contains the current value of the communication sequence
    * number, which can be a value between MIN_COMM_SEQ_NUM and
    * MAX_COMM_SEQ_NUM. The first value of this field must always be 0x20
    */
    private int command_seq_num=MIN_COMM_SEQ_NUM;
    /**
    * This field contains all the ListItem entities which needs to be
    * polled
    */
    private Vector poll_list=new Vector();
    /**
    * Field containing all the serial ports
    */
    private ArrayList port_arrlist=null;
    /**
    * This field contains the SerialPort instance that was used
    */
    private SerialPort port=null;
    /**
    * This field contains true if the polling is started and false if it is
    * intended to be stopped.
    */
    private boolean protocol_is_running = false;
    /**
    * This field contains the current position that the download is at
    * in the polling list
    */
    private int current_poll_index=0;
    /**
    * This field contains the current file that is being uploaded
    */
    private String current_upload_file="";
    /**
    * This field defines whether there are more files to send
    */
    private boolean more_files_to_send=false;
    /**
    * This field defines whether there are more data to send
    */
    private boolean more_data_to_send=false;
    /**
    * This field defines whether the last message received was a NAK
    */
    private boolean received_NAK=false;
    /**
    * This field is set when the retries after a timeout are exhausted
    */
    private boolean timed_out=false;
    /**
    * This field contains the timer of NetO and is the timer that
    * activates the actions.
    */
    private STD_Timer timer=new STD_Timer();
    /**
    * This field contains the data of the data that was last received
    */
    private int[] received_data=null;
    /**
    * This field contains the amount of files to send
    */
    private int num_files_to_send=0;
    /**
    * This field contains the size of all the files to send together
    */
    private long size_all_files=0;
    /**
    * This field contains the amount of all the transferred files up till
    * now
    */
    private long size_all_transferred=0;
    /**
    * This field contains the full name of the file that is being received.
    */
    private String receiving_file_name;
    /**
    * This field contains the size of the file that is being received
    */
    private long size_receiving_file=0;
    /**
    * This field contains the random acessfile that is being received
    */
    private RandomAccessFile receive_file=null;
    public static final short DOWN_APPEND=0;
    public static final short DOWN_OVERWRITE=1;
    public static final short DOWN_NEW=2;
    public static final short COM_BOTH=2;
    public static final short COM_UPLOAD=0;
    public static final short COM_DOWNLOAD=1;
    public static final short IRDA_NONE           = 0;
    public static final short IRDA_PARALLAX_LITELINK = 1;
    public static final short IRDA_TEKRAM         = 2;
    public static final short IRDA_ACTISYS_220L_PLUS = 3;
    public static final short IRDA_IRU_1300       = 4;
    private static RandomAccessFile log;

//========================================================================
// CONSTRUCTOR
    /**
    * The constructor sets up the state machine, the list of serial ports and
    * the serial port to use, but only for the first instance
    */
//======================================================================== 
    public NetO()
    {
        try
        {
            if (unique_instance!=null)
                return;
            unique_instance=this;
            SetupStateMachine();
            SetupSerialPortArrList();
            SetSerialPortVariable(this.serial_port);
        }
        catch (Exception ex)
        {
            if (new File("NetO_log.txt").exists())
                ShowDebugMessage("NetO()", ex.toString());
            else
                System.out.println("Trouble!!! Something went wrong while creating NetO");
        }
    }

//========================================================================
// addProgressListener
    /**
    * Adds a ProgressListener to NetO
    * @param l A ProgressListener to which NetO can send progress events
    */
//========================================================================
    public synchronized void addProgressListener(ProgressListener l)
    {
        Vector v = progressListeners == null ? new Vector(2):(Vector)
        progressListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            progressListeners=v;
        }
    }

//========================================================================
// addProtocolMessageListener
    /**
    * Adds a ProtocolMessageListener to NetO
    * @param l A ProtocolMessageListener to which NetO can send protocol
    * messages
    */
//========================================================================
    public synchronized void addProtocolMessageListener(ProtocolMessageListener l)
    {
        Vector v = protocolMessageListeners == null ? new Vector(2):(Vector)
        protocolMessageListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            protocolMessageListeners=v;
        }
    }
    
    //========================================================================
    // removeProgressListener
        /**
        * Removes a ProgressListener from NetO
        * @param l A ProgressListener to which NetO can send progress events
        */
    //========================================================================
        public synchronized void removeProgressListener(ProgressListener l)
        {
            if (progressListeners != null && progressListeners.contains(l))
            {
                Vector v = (Vector) progressListeners.clone();
                v.removeElement(l);
                progressListeners=v;
            }
        }

    //========================================================================
    // removeProtocolMessageListener
        /**
        * Removes a ProtocolMessageListener from NetO
        * @param l A ProtocolMessageListener to which NetO can send protocol
        * messages
        */
    //========================================================================
        public synchronized void removeProtocolMessageListener(ProtocolMessageListener l)
        {
            if (protocolMessageListeners != null && protocolMessageListeners.contains(l))
            {
                Vector v = (Vector) protocolMessageListeners.clone();
                v.removeElement(l);
                protocolMessageListeners=v;
            }
        }


//========================================================================
// CalculateBCC
    /**
    * Calculates the block check character of the message: the XOR of all
    * entries except the last one, which is the place of the BCC itself.
    * @param message The complete message including the place for the BCC
    * @return integer with the value of the block check character (BCC)
    */
//========================================================================
    private int CalculateBCC(int message[])
    {
        int result_bcc=0;
        int count=0;

        for (count=0;count< (message.length-1);count++)
            result_bcc^= message[count];
        return result_bcc;
    }

//========================================================================
// AddToList
    /**
    * Adds the file for polling to the end of the list
    * @param id The id of the client approximately max 6 characters long
    * @param files The array of strings to the files
    * @param rcv_dir The directory to download the files to
    * @param down_type Must be one of the following types:
    * <UL>
    * <LI>DOWN_OVERWRITE - Overwrite file if it exists</LI>
    * <LI>DOWN_APPEND - Append file if it exists</LI>
    * <LI>DOWN_NEW - Save files under a different name, if it exists</LI>
    * </UL>
    * @param com_type Must be one of the followingtypes:
    * <UL>
    * <LI>COM_BOTH - Download and Upload</LI>
    * <LI>COM_DOWNLOAD - Download only</LI>
    * <LI>COM_UPLOAD - Upload only</LI>
    * </UL>
    * @return the result of InsertToList
    */
//========================================================================
    public int AddToList(String id, String[] files, String rcv_dir, short down_type,
                         short com_type)
    {
        int result=InsertToList(poll_list.size(),id,files,rcv_dir,down_type,com_type);
        ShowDebugMessage("AddToList:",Integer.toString(result));
        return result;
    }


//========================================================================
// DeleteAllListItems
    /**
    * This function deletes all the list items that currently reside in the
    * polling list
    * @return NetOReturn.OK when the list is now empty, or
    * NetOReturn.PROTOCOL_ALREADY_RUNNING when the protocol is still running
    */
//========================================================================
    public int DeleteAllListItems()
    {
        if (protocol_is_running) return NetOReturn.PROTOCOL_ALREADY_RUNNING.toInt();
        poll_list.clear();
        
        return NetOReturn.OK.toInt();
    }

//========================================================================
// DeleteListitem
    /**
    * Deletes the list item from the download list on the position specified
    * @param list_position The from the download list item that must be removed
    * @return NetOReturn.OK when the item was removed,
    * NetOReturn.LISTNUM_OUT_OF_RANGE when the position is out of bounds or
    * NetOReturn.PROTOCOL_ALREADY_RUNNING when the protocol is still running
    */
//========================================================================
    public int DeleteListItem(int list_position)
    {
        if (protocol_is_running) return NetOReturn.PROTOCOL_ALREADY_RUNNING.toInt();

        if (list_position>=poll_list.size() || list_position<0)
                return NetOReturn.LISTNUM_OUT_OF_RANGE.toInt();

        poll_list.remove(list_position);
        
        return NetOReturn.OK.toInt();
    }
//========================================================================
// Destroy
    /**
    * With this method one adds a DESTROY event to NetO
    */
//========================================================================
    public void Destroy()
    {
        EventOccurs(NetOEvents.DESTROY_INSTANCE);
    }

//========================================================================
// Download
    /**
    * This method downloads the data from the client with the specified
    * <BR>serial_port and id and puts these in the directory 'rcv_dir' according
    * to the 'down_type' parameter
    * @param id The id of the client approximately max 6 characters long
    * @param rcv_dir The directory to download the files to
    * @param down_type Must be one of the following types:
    * <UL>
    * <LI>DOWN_OVERWRITE - Overwrite file if it exists</LI>
    * <LI>DOWN_APPEND - Append file if it exists</LI>
    * <LI>DOWN_NEW - Save files under a different name, if it exists</LI>
    * </UL>
    * @return NetOReturn.OK when the download is started, otherwise the error
    * code of DeleteAllListItems, AddToList or StartListNeto
    */
//========================================================================
    public int Download(String id, String rcv_dir, short down_type)
    {
        String[] dummy={""};
        int result=this.DeleteAllListItems();
        if (result==NetOReturn.OK.toInt())
            result=this.AddToList(id,dummy,rcv_dir,down_type,NetO.COM_DOWNLOAD);
        if (result==NetOReturn.OK.toInt())
        {
            result=this.StartListNeto();
            if (this.poll_timeout!=-1)
            {
                STD_Timer t=new STD_Timer();
                t.schedule(StopTimer,poll_timeout);
            }
        }
        return result;
    }


//========================================================================
// EventOccurs
    /**
    * This method passes an event to the state machine and schedules the
    * resulting action; while polling the action is repeated every poll_speed
    * milliseconds
    * @param event The event that occurred
    */
//========================================================================
    private void EventOccurs(NetOEvents event)
    {
        StateAction action =null;
        timer.cancel();
        ShowDebugMessage("Got Event:",event.toString());
        if (statemachine.GetState()==NetOStates.RECEIVING.toInt() &&   event==NetOEvents.RECEIVE_EOT)
            fireProtocolMessage(1000,"Download of file(s) complete!",0);

        action=statemachine.LookUp(event.toInt());
        if (statemachine.GetState()==NetOStates.POLLING.toInt())
            timer.schedule(action,0,poll_speed);
        else timer.schedule(action,rxtx_delay);
    }

//========================================================================
// GetListItem
    /**
    * This API call returns the specifications of an item from the download
    * list. The following parameters are returned:
    * <BR>id - A string with the identification of the polling item
    * <BR>files - A two dimensional string array containing the files to transfer
    * <BR>rcv_dir - A string containing the directory to receive to (downloads
    * only)
    * <BR>down_type - An integer containing the type of download to perform
    * (either DOWN_APPEND(0), DOWN_OVERWRITE(1), or DOWN_NEW(2))
    * <BR>com_type - An integer used as to determine the communication type
    * during polling, this can be either COM_BOTH(2), COM_DOWNLOAD(1) or
    * COM_UPLOAD(0)
    * @param list_position The row number of the requested download list
    * @param id A string with the identification of the polling item
    * @param files A two dimensional string array containing the files to transfer
    * @param rcv_dir A string containing the directory to receive to (downloads
    * only)
    * @param down_type An integer containing the type of download to perform
    * (either DOWN_APPEND, DOWN_OVERWRITE, or DOWN_NEW)
    * @param com_type An integer used as -to determine the communication type
    * during polling, this can be either COM_BOTH, COM_DOWNLOAD or COM_UPLOAD
    * @return NetOReturn.OK when executed, or NetOReturn.LISTNUM_OUT_OF_RANGE
    * when the list position is out of range
    */
//========================================================================
    public int GetListItem(int list_position, String[] id, String[][]files,
                           String[] rcv_dir, short[] down_type, short[] com_type)
    {
        ListItem record= null;
        if (list_position>=poll_list.size() || list_position<0)
            return NetOReturn.LISTNUM_OUT_OF_RANGE.toInt();
        else
        {
            record=(ListItem) poll_list.get(list_position);
            id[0]=record.GetTerminalID();
            files[0]=new String[record.GetUploadFiles().length];
            for (int i=0;i<record.GetUploadFiles().length;i++)
                files[0][i]=record.GetUploadFiles()[i];
            rcv_dir[0]=record.GetReceiveDir();
            down_type[0]=record.GetDownType();
            com_type[0]=record.GetComType();
        }
        return NetOReturn.OK.toInt();
    }

//========================================================================
// GetNumberOfListItems
    /**
    * This method returns a count of the number of items in the polling list
    * @return Integer containing the number of list items
    */
//========================================================================
    public int GetNumberOfListItems()
    {
        return poll_list.size();
    }

//========================================================================
// GetSerialPortList
    /**
    * Returns the list of available serial ports
    * @return ArrayList containing the names of the serial ports
    */
//========================================================================
    public ArrayList GetSerialPortList()
    {
        if (this.port_arrlist==null)
            SetupSerialPortArrList();
        return this.port_arrlist;
    }

//========================================================================
// IncCommandSeqNum
    /**
    * This function has as a goal to increment the command sequence number
    * by 1, wrapping from MAX_COMM_SEQ_NUM back to MIN_COMM_SEQ_NUM
    */
//========================================================================
    private void IncCommandSeqNum()
    {
        if (command_seq_num==MAX_COMM_SEQ_NUM)
            command_seq_num=MIN_COMM_SEQ_NUM;
        else command_seq_num++;
    }

//========================================================================
// InsertToList
    /**
    * Method in which une can add a ListItem under a certain position
    * @param list_position The position in the download list to where it must be
    * inserted
    * @param id The id of the client approximately max 6 characters long
    * @param files The array of strings to the files
    * @param rcv_dir The directory to download the files to
    * @param down_type Must be one of the following types:
    * <UL>
    * <LI>DOWN_OVERWRITE - Overwrite file if it exists</LI>
    * <LI>DOWN_APPEND - Append file if it exists</LI>
    * <LI>DOWN_NEW - Save files under a different name, if it exists</LI>
    * </UL>
    * @param com_type Must be one of the following types:
    * <UL>
    * <LI>COM_BOTH - Download and Upload</LI>
    * <LI>COM_DOWNLOAD - Download only</LI>
    * <LI>COM_UPLOAD - Upload only</LI>
    * </UL>
    * @return NetOReturn.OK for succesfull insertion, otherwise an error code
    * <BR>COMTYPE_PARAM_NOT_SET  Parameter com_type is not set properly
    * <BR>DOWNTYPE_NOT_PROPERLY  Parameter down_type is not set properly
    * <BR>RCVDIR_NOT_FILLED_IN  Parameter rcv_dir is not filled in, or is not an
    * existing folder
    * <BR>ID_NOT_SET  Parameter id is not properly set (length must be bigger
    * than 0 and maximum 6)
    * <BR>LISTNUM_OUT_OF_RANGE list position out of range
    * <BR>PROTOCOL_ALREADY_RUNNING protocol is still running
    */
//========================================================================
    public int InsertToList(int list_position,String id,String[] files, String rcv_dir,
                            short down_type, short com_type)
    {
        if (IsProtocolRunning()==1)
            return NetOReturn.PROTOCOL_ALREADY_RUNNING.toInt();
        
        if (list_position>poll_list.size() || list_position<0)
            return NetOReturn.LISTNUM_OUT_OF_RANGE.toInt();
        else
        {
            if (id.length()>POLL_ID_LENGTH || id.length()<=0)
                return NetOReturn.ID_NOT_SET.toInt();
            else if (rcv_dir.length()<=0 || !new File(rcv_dir).exists())
                return NetOReturn.RCVDIR_NOT_FILLED_IN.toInt();
            else if (down_type>2 || down_type<0)
                return NetOReturn.DOWNTYPE_NOT_PROPERLY.toInt();
            else if (com_type>2 || com_type<0)
                return NetOReturn.COMTYPE_PARAM_NOT_SET.toInt();
            else poll_list.insertElementAt(new ListItem(id,files,rcv_dir,down_type, com_type), list_position);
            
            return NetOReturn.OK.toInt();
        }
    }

//========================================================================
// IsProtocolRunning
    /**
    * This method will return whether the protocol is running
    * @return NetOReturn.OK if the protocol is running or
    * NetOReturn.PROTOCOL_NOT_RUNNING if it is not running
    */
//========================================================================
    public int IsProtocolRunning( )
    {
        if (protocol_is_running==true) return NetOReturn.OK.toInt();
        else return NetOReturn.PROTOCOL_NOT_RUNNING.toInt();
    }

//========================================================================
// OpenPort()
    /**
    * This method will open the serial port, set its parameters and set the
    * baudrate of the irda device.
    * It will also add NetO as listener, so that incoming data is reported
    * @return NetOReturn.OK if the opening of the port is successful or an
    * error code otherwise
    */
//========================================================================
    private int OpenPort()
    {
        IrDADevice irda=null;
        int returnvalue=NetOReturn.OK.toInt();
        try
        {
            CommPortIdentifier port_id= CommPortIdentifier.getPortIdentifier(serial_port);
            port=(SerialPort) port_id.open("NetO", SERIAL_PORT_OPEN_TIMEOUT);
            port.setSerialPortParams(baud_rate,data_bits,stop_bits,parity_bits);
            irda=IrDAFactory.CreateIrDA(irda_device);
            returnvalue=irda.SetBaudRate(baud_rate,port);
            if (returnvalue!=NetOReturn.OK.toInt())
            {
                port.close();
                this.fireProtocolMessage(60,"ERROR initializing IRDA adapter",1);
                return returnvalue;
            }
            port.addEventListener(this);
            port.notifyOnDataAvailable(true);
            return returnvalue;
        }
        catch (Exception ex)
        {
            if (port!=null) port.close();
            this.fireProtocolMessage(30,"ERROR can not open serial port",1);
            return NetOReturn.PROTOCOL_CANNOT_START.toInt();
            }
    }

//========================================================================
// Progress
    /**
    * Native method through which progress events are passed on to the
    * NetO library
    */
//========================================================================
    private native void Progress(int current_percent, int total_percent,
                                 int port_number);

//========================================================================
// ProtocolMessage
    /**
    * Native method through which protocol messages are passed on to the
    * NetO library
    */
//========================================================================
    private native void ProtocolMessage(int msgcode, String message, int ends_protocol,
                                        int port_number);

//========================================================================
// Send()
    /**
    * This method sends a message on the opened serial device.
    * If there is an error during sending, a protocol message is fired
    * and the protocol is stopped.
    * @param message The message that is to be sent over the opened port
    */
//========================================================================
    private void Send(byte[] message)
    {

        if (protocol_is_running==false) return;
        OutputStream output_stream;
        int offset=0;
        try
        {
            output_stream=port.getOutputStream();

            if (System.getProperty("os.name").equalsIgnoreCase("windows 98"))
            {
                while (((message.length-offset)>1024))
                {
                    output_stream.write(message,offset,1024);
                    offset+=1024;
                }
                output_stream.write(message,offset,(message.length-offset));
            }
            else output_stream.write(message);

            output_stream.close();
        }
        catch (Exception ex)
        {
            fireProtocolMessage(80,"ERROR sending data",1);
            this.StopRunning();
        }
    }

//========================================================================
// Send()
    /**
    * This method converts the message to bytes and sends it on the opened
    * serial device.
    * @param send_message The message that is to be sent over the opened port
    */
//========================================================================
    private void Send(int[] send_message)
    {
        byte[] b_message=new byte[send_message.length];
        for (int i=0;i<send_message.length;i++)
            b_message[i]=(byte)send_message[i];
        Send(b_message);
    }

//========================================================================
// SendACK()
    /**
    * This function will send an acknowledge
    */
//========================================================================
    private void SendACK()
    {
        byte[] send_message={DLE, ACK};
        Send(send_message);
        if (statemachine.GetState()!= NetOStates.RECEIVING_REQUEST.toInt())
        {
            timer.cancel();
            timer.schedule(TimeOutCount,poll_speed);
        }
    }

//========================================================================
// SendEOT()
    /**
    * With this method the file being received is closed and an EOT is sent
    * to the connected terminal
    */
//========================================================================
    private void SendEOT()
    {
        try
        {
            receive_file.close();
        }
        catch (Exception ex)
        {
        }
        this.command_seq_num=MIN_COMM_SEQ_NUM;
        byte[] send_message={DLE, EOT};
        Send(send_message);
    }

//========================================================================
// SendNAK()
    /**
    * With this method a NAK can be send to the connected terminal, when
    * for instance a BCC or another error has been detected
    */
//========================================================================
    private void SendNAK()
    {
        byte[] send_message={DLE, NAK};
        
        Send(send_message);
        timer.schedule(TimeOutCount,2*poll_speed);
    }

//========================================================================
// SetSerialPortVariable
    /**
    * Method to set the serial port
    * @param port_id The serial port id like for instance 'COM1'
    * @return NetOReturn.OK when successful or NetOReturn.PORT_NOT_AVAILABLE
    * otherwise
    */
//========================================================================
    private int SetSerialPortVariable(String port_id)
    {
        int count = 0 ;
        
        if (port_arrlist==null) SetupSerialPortArrList();
        try
        {
            if (port_id=="")
            {
                serial_port="" + serialport_prefix+port_arrlist.get(0).toString();
                return NetOReturn.OK.toInt();
            }

            while (count<port_arrlist.size())
            {
                if (port_id.toLowerCase().endsWith(port_arrlist.get(count).toString().toLowerCase()))
                {
                    serial_port=""+serialport_prefix+port_arrlist.get(count).toString();
                    return NetOReturn.OK.toInt();
                }
                count++;
            }
            
            return NetOReturn.PORT_NOT_AVAILABLE.toInt();
        }
        catch (Exception ex)
        {
            ShowDebugMessage("SetSerialPortVar:",ex.toString());
            return NetOReturn.PORT_NOT_AVAILABLE.toInt();
        }

    }

//========================================================================
// SetupSerialPortArrList
    /**
    * Sets up the ArrayList port_arrlist with the serial port list from the
    * PC
    */
//========================================================================
    private void SetupSerialPortArrList()
    {
        int find=0;
        String port_name="";
        port_arrlist=new ArrayList();
        Enumeration port_list=CommPortIdentifier.getPortIdentifiers();
        
        while(port_list.hasMoreElements())
        {
            port_name=((CommPortIdentifier)port_list.nextElement()).getName();
            try
            {
                if (CommPortIdentifier.getPortIdentifier(port_name).getPortType()==CommPortIdentifier.PORT_SERIAL)
                    if (port_name.charAt(0)!='/')
                        port_arrlist.add(port_name);
                    else
                    {
                        find=port_name.indexOf("tty");
                        if (find!=-1)
                        {
                            if (port_name.charAt(find+3)!='.')
                            {
                                port_arrlist.add(port_name.substring(find));
                                if (serialport_prefix=="")
                                    serialport_prefix=port_name.substring(0,find);
                            }
                            else
                            {
                                find=find+4;
                                port_arrlist.add(port_name.substring(find));
                                if (serialport_prefix=="")
                                    serialport_prefix=port_name.substring(0,find);
                            }
                        }
                    }
            }
            catch (NoSuchPortException ex)
            {
                ShowDebugMessage("SetupPortArrList:",ex.toString());
            }
        }
    }

//========================================================================
// Setup StateMachine
    /**
    * Sets up the state machine with all its transitions
    */
//========================================================================
    private void SetupStateMachine()
    {
        statemachine=new STD(NetOStates.MetaData_GetNumberOfStates(),DefaultAction,NetOStates.CLOSED.toInt());
        statemachine.AddTransition(NetOStates.CLOSED.toInt(),NetOEvents.CONNECTION_OPENED.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.CLOSED.toInt(),NetOEvents.DESTROY_INSTANCE.toInt(),NetOStates.CLOSED.toInt(),Destroy);
        statemachine.AddTransition(NetOStates.POLLING.toInt(),NetOEvents.STOP_RUNNING.toInt(),NetOStates.CLOSED.toInt(),Stop);
        statemachine.AddTransition(NetOStates.POLLING.toInt(),NetOEvents.DATA_AVAILABLE.toInt(),NetOStates.RECEIVING_REQUEST.toInt(),ReceiveRequest);
        statemachine.AddTransition(NetOStates.RECEIVING_REQUEST.toInt(),NetOEvents.WRONG_REQUEST.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.RECEIVING_REQUEST.toInt(),NetOEvents.SENDFILE_REQUEST.toInt(),NetOStates.SENDING_FILE_STRUCTURE.toInt(),SendFileStructure);
        statemachine.AddTransition(NetOStates.RECEIVING_REQUEST.toInt(),NetOEvents.RECEIVEFILE_REQUEST.toInt(),NetOStates.SENDING_SENDFILE_REQ.toInt(),SendFileRequest);
        statemachine.AddTransition(NetOStates.SENDING_FILE_STRUCTURE.toInt(),NetOEvents.READY_SENDING.toInt(),NetOStates.RECEIVING.toInt(),Receive);
        statemachine.AddTransition(NetOStates.RECEIVING.toInt(),NetOEvents.RECEIVE_NAK_RETRY_LESS_3.toInt(),NetOStates.SENDING_FILE_STRUCTURE.toInt(),SendFileStructure);
        statemachine.AddTransition(NetOStates.RECEIVING.toInt(),NetOEvents.RECEIVE_NAK_RETRY_MORE_3.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.RECEIVING.toInt(),NetOEvents.RECEIVE_EOT.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.RECEIVING.toInt(),NetOEvents.COMMAND_ID_NOT_25.toInt(),NetOStates.DECRYPTING_FILE_INFO.toInt(),DecryptFileInfo);
        statemachine.AddTransition(NetOStates.RECEIVING.toInt(),NetOEvents.COMMAND_ID_EQUALS_25.toInt(),NetOStates.DECRYPTING_FILE_CONTENT.toInt(),DecryptFileContents);
        statemachine.AddTransition(NetOStates.DECRYPTING_FILE_INFO.toInt(),NetOEvents.CORRECT_INFO.toInt(),NetOStates.RECEIVING.toInt(),Receive);
        statemachine.AddTransition(NetOStates.DECRYPTING_FILE_INFO.toInt(),NetOEvents.NO_CORR_INFO_RETRY_MORE_3.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.DECRYPTING_FILE_INFO.toInt(),NetOEvents.NO_CORR_INFO_RETRY_LESS_3.toInt(),NetOStates.RECEIVING.toInt(),Receive);
        statemachine.AddTransition(NetOStates.DECRYPTING_FILE_CONTENT.toInt(),NetOEvents.CORRECT_INFO.toInt(),NetOStates.RECEIVING.toInt(),Receive);
        statemachine.AddTransition(NetOStates.DECRYPTING_FILE_CONTENT.toInt(),NetOEvents.NO_CORR_INFO_RETRY_MORE_3.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.DECRYPTING_FILE_CONTENT.toInt(),NetOEvents.NO_CORR_INFO_RETRY_LESS_3.toInt(),NetOStates.RECEIVING.toInt(),Receive);
        statemachine.AddTransition(NetOStates.SENDING_SENDFILE_REQ.toInt(),NetOEvents.RECEIVE_NAK.toInt(),NetOStates.SENDING_SENDFILE_REQ.toInt(),SendFileRequest);
        statemachine.AddTransition(NetOStates.SENDING_SENDFILE_REQ.toInt(),NetOEvents.RECEIVE_ACK.toInt(),NetOStates.SENDING_FILE_INFO.toInt(),SendFileInfo);
        statemachine.AddTransition(NetOStates.SENDING_FILE_INFO.toInt(),NetOEvents.RECEIVE_NAK.toInt(),NetOStates.SENDING_FILE_INFO.toInt(),SendFileInfo);
        statemachine.AddTransition(NetOStates.SENDING_FILE_INFO.toInt(),NetOEvents.RECEIVE_EOT.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.SENDING_FILE_INFO.toInt(),NetOEvents.RECEIVE_ACK.toInt(),NetOStates.SENDING_FILE_CONTENTS.toInt(),SendFileContents);
        statemachine.AddTransition(NetOStates.SENDING_FILE_CONTENTS.toInt(),NetOEvents.RECEIVE_NAK.toInt(),NetOStates.SENDING_FILE_CONTENTS.toInt(),SendFileContents);
        statemachine.AddTransition(NetOStates.SENDING_FILE_CONTENTS.toInt(),NetOEvents.RECEIVE_EOT.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.SENDING_FILE_CONTENTS.toInt(),NetOEvents.RECEIVE_ACK_FINISHED.toInt(),NetOStates.POLLING.toInt(),Poll);
        statemachine.AddTransition(NetOStates.SENDING_FILE_CONTENTS.toInt(),NetOEvents.RECEIVE_ACK_MORE_DATA.toInt(),NetOStates.SENDING_FILE_CONTENTS.toInt(),SendFileContents);
        statemachine.AddTransition(NetOStates.SENDING_FILE_CONTENTS.toInt(),NetOEvents.RECEIVE_ACK_MORE_FILES.toInt(),NetOStates.SENDING_FILE_INFO.toInt(),SendFileInfo);
    }

//========================================================================
// ShowDebugMessage
    /**
    * Hook for debug output; does nothing
    * @param method_name The name of the calling method
    * @param message The message to show
    */
//========================================================================
    private void ShowDebugMessage(String method_name,String message)
    {
    }

//========================================================================
// ShowPoll
    /**
    * Native method through which the polled id is passed on to the NetO
    * library
    */
//========================================================================
    private native void ShowPoll(String terminal_id,int port_number);

//========================================================================
// StartListNeto
    /**
    * This method starts the protocol with the specified list items to
    * poll
    * @return NetOReturn.OK if the protocol has started, otherwise:
    * <BR>NO_ITEMS_AVAILABLE there are no items to poll
    * <BR>PROTOCOL_ALREADY_RUNNING protocol is already running
    * <BR>PROTOCOL_CANNOT_START failed to open serial port
    */
//========================================================================
    public int StartListNeto()
    {
        if (protocol_is_running) return NetOReturn.PROTOCOL_ALREADY_RUNNING.toInt();
        if (poll_list.size()==0) return NetOReturn.NO_ITEMS_AVAILABLE.toInt();
        if (this.OpenPort()!=NetOReturn.OK.toInt()) return NetOReturn.PROTOCOL_CANNOT_START.toInt();
        current_poll_index=0;
        protocol_is_running=true;
        EventOccurs(NetOEvents.CONNECTION_OPENED);
        
        return NetOReturn.OK.toInt();
    }

//========================================================================
// StopRunning
    /**
    * With this method it is assured that the polling protocol actually stops
    */
//========================================================================
    public void StopRunning()
    {
        EventOccurs(NetOEvents.STOP_RUNNING);
    }

//========================================================================
// UpDownload
    /**
    * This method uploads and/or downloads the data from the client with the
    * specified serial_port and id and puts downloaded files in the directory
    * 'rcv_dir' according to the 'down_type' parameter
    * @param id The id of the client approximately max 6 characters long
    * @param files the file names if the type is uploading or updownloading
    * @param rcv_dir The directory to download the files to (download or updownload)
    * @param down_type Must be one of the following types
    * <br>DOWN_OVERWRITE - Overwrite file if it exists
    * <br>DOWN_APPEND - Append file if it exists
    * <br>DOWN_NEW - Save files under a different name, if it exists
    * @param com_type Must be one of the following types
    * <br>COM_BOTH - Download and Upload
    * <br>COM_DOWNLOAD - Download only
    * <br>COM_UPLOAD - Upload only
    * @return NetOReturn.OK when started, otherwise the error code of
    * DeleteAllListItems, AddToList or StartListNeto
    */
//========================================================================
    public int UpDownload(String id, String[] files, String rcv_dir,
                       short  down_type, short com_type)
    {
        int result=this.DeleteAllListItems();
        if (result==NetOReturn.OK.toInt())
            result=this.AddToList(id,files,rcv_dir,down_type,com_type);
        if (result==NetOReturn.OK.toInt())
        {
            result=this.StartListNeto();
            if (this.poll_timeout!=-1)
            {
                STD_Timer t=new STD_Timer();
                t.schedule(StopTimer,poll_timeout);
            }
        }
        return result;
    }

//========================================================================
// Upload
    /**
    * This method uploads the list of files to the client with the specified
    * <BR>serial_port and id
    * @param id The id of the client approximately max 6 characters long
    * @param files the file names
    * @return NetOReturn.OK when started, NetOReturn.FILES_PARAM_NOT_SET when
    * no files are given, otherwise the error code of DeleteAllListItems,
    * AddToList or StartListNeto
    */
//========================================================================
    public int Upload(String id, String[] files)
    {
        int result=this.DeleteAllListItems();
        if (result==NetOReturn.OK.toInt())
        {
            if (files.length>0)
                result=this.AddToList(id,files,files[0],NetO.DOWN_NEW,NetO.COM_UPLOAD);
            else result=NetOReturn.FILES_PARAM_NOT_SET.toInt();
        }
        if (result==NetOReturn.OK.toInt())
        {
            result=this.StartListNeto();
            if (this.poll_timeout!=-1)
            {
                STD_Timer t=new STD_Timer();
                t.schedule(StopTimer,poll_timeout);
            }
        }
        return result;
    }

//========================================================================
// addCEventListener
    /**
    * This method loads the NetO library, after which the events are passed
    * on to C instead of to the Java listeners
    */
//========================================================================
    public void addCEventListener()
    {
        try
        {
            if (!this.c_lib_loaded)
            {
                System.load(new java.io.File(LIBNAME).getAbsolutePath());
                this.c_lib_loaded=true;
            }
        }
        catch (Exception ex)
        {
            ShowDebugMessage("addCEventListener",ex.toString());
        }
    }

//========================================================================
// addShowPollListener
    /**
    * Adds a listener for showing the ID of the panel polled
    * @param l A ShowPollListener to which NetO can send ID's
    */
//========================================================================
    public synchronized void addShowPollListener(ShowPollListener l)
    {
        Vector v = showPollListeners == null ? new Vector(2):(Vector) showPollListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            showPollListeners=v;
        }
    }
    
//========================================================================
// fireProgress
    /**
    * Method through which the Progress events can be made to fire. These events
    * are then send to the attached ProgressListener
    * @param current_sent The amount of bytes that are sent by the current file
    * @param current_total The total size of the current file
    * @param all_sent The amount of bytes sent over all the files till now
    * @param all_total The total size of all files
    */
//========================================================================
    protected void fireProgress(long current_sent, long current_total,
                                long all_sent, long all_total)
    {
        try
        {
            String ser_port=serial_port.substring(serialport_prefix.length());
            int current_percent=(int)(((float)current_sent/current_total)*100);
            int total_percent=(int)(((float)all_sent/all_total)*100);
            
            if (c_lib_loaded)
                this.Progress(current_percent,total_percent,
                            Integer.parseInt(ser_port.substring(3)));
            else{
                if (progressListeners != null)
                {
                    Vector listeners = progressListeners;
                    int count = listeners.size();
                    for (int i = 0; i < count; i++)
                    {
                        ProgressListener progressListener = (ProgressListener) listeners.elementAt(i);
                        progressListener.Progress(new ProgressEvent(this,    current_percent,
                        total_percent, ser_port));
                    }
                    if (current_percent==100 && total_percent==100)
                    {
                        java.lang.Thread.sleep(200);
                        for (int i = 0; i < count; i++)
                        {
                            ProgressListener progressListener = (ProgressListener)    listeners.elementAt(i);
                            progressListener.Progress(new ProgressEvent(this,    0,
                        0, ser_port));
                        }
                    }
                }
            }
            ShowDebugMessage("",current_percent+"  "+total_percent+"  "+ser_port);
        }
        catch (Exception ex)
        {
            ShowDebugMessage("fireProgress",ex.toString());
        }
    }

//========================================================================
// fireProtocolMessage
    /**
    * Method through which the ProtocolMessage events can be made to fire.
    * These events are then send to the attached ProtocolMessageListener
    * @param msgcode int with the value of a message code
    * @param message string with the message which describes the code
    * @param ends_protocol short with value 1 if the message ends the protocol
    * and 0 if it does not
    */
//========================================================================
    protected void fireProtocolMessage(int msgcode, String message, int ends_protocol)
    {
        try
        {
            String ser_port=serial_port.substring(serialport_prefix.length());
            if (c_lib_loaded)
                this.ProtocolMessage(msgcode,message,ends_protocol,
                            Integer.parseInt(ser_port.substring(3)));
            else if (protocolMessageListeners != null)
            {
                Vector listeners = protocolMessageListeners;
                int count = listeners.size();
                for (int i = 0; i < count; i++)
                {
                    ProtocolMessageListener protocolMessageListener = (ProtocolMessageListener) listeners.elementAt(i);
                    protocolMessageListener.ProtocolMessage(new ProtocolMessageEvent(this, msgcode, message,(short) ends_protocol, ser_port));
                }
            }
            ShowDebugMessage("",msgcode+"  "+message+"  "+ends_protocol+"  "+ser_port);
        }
        catch (Exception ex)
        {
            ShowDebugMessage("fireProtocolMessage",ex.toString());
        }
    }

//========================================================================
// fireShowPoll
    /**
    * Method through which the unit ID's of the panel polled can be made to fire
    * events. These events are then send to the attached ShowPollListener
    * @param terminal_id The String with the id
    */
//========================================================================
    protected void fireShowPoll(String terminal_id)
    {
        try
        {
            String ser_port=serial_port.substring(serialport_prefix.length());
            if (c_lib_loaded)
                this.ShowPoll(terminal_id,Integer.parseInt(ser_port.substring(3)));
            else if (showPollListeners != null)
            {
                Vector listeners = showPollListeners;
                int count = listeners.size();
                for (int i = 0; i < count; i++)
                {
                    ShowPollListener showPollListener = (ShowPollListener) listeners.elementAt(i);
                    showPollListener.ShowPoll(new ShowPollEvent(this,terminal_id, ser_port));
                }
            }
            ShowDebugMessage("",terminal_id+"  "+ser_port);
        }
        catch (Exception ex)
        {
            ShowDebugMessage("fireShowPoll",ex.toString());
        }
    }

//========================================================================
// getBaud_rate
    /**
    * The 'getBaud_rate' method will return the current baudrate
    * @return int containing the current baudrate
    */
//========================================================================
    public int getBaud_rate()
    {
        return baud_rate;
    }

//========================================================================
// getData_bits
    /**
    * The 'getData_bits' method will return the current amount of databits
    * @return int containing the current amount of data bits (either 7 or 8)
    */
//========================================================================
    public int getData_bits()
    {
        return data_bits;
    }

//========================================================================
// getIrda_device
    /**
    * The 'getIrda_device' method will return the current irda device
    * @return short containing the current irda device
    */
//========================================================================
    public short getIrda_device()
    {
        return irda_device;
    }

//========================================================================
// getParity_bits
    /**
    * The 'getParity_bits' method will return the current paritybits
    * @return int containing the current parity bits
    */
//========================================================================
    public int getParity_bits()
    {
        return parity_bits;
    }

//========================================================================
// getPoll_speed
    /**
    * This method returns the amount of miliseconds between the polls (default
    * 100ms)
    * @return int containing the current poll_speed (in milliseconds)
    */
//========================================================================
    public int getPoll_speed()
    {
        return poll_speed;
    }

//========================================================================
// getPoll_timeout
    /**
    * This method returns the amount of miliseconds after which NetO will
    * cease polling. By default it is set -1, which means meaning forever
    * @return int containing the current poll_timeout (in milliseconds)
    */
//========================================================================
    public int getPoll_timeout()
    {
        return poll_timeout;
    }

//========================================================================
// getRxtx_delay
    /**
    * This method returns the delay in miliseconds before a state action is
    * executed (when not polling)
    * @return int containing the current rxtx_delay (in milliseconds)
    */
//========================================================================
    public int getRxtx_delay()
    {
        return rxtx_delay;
    }

//========================================================================
// getSerial_port
    /**
    * The 'getSerial_port' method will return the setting for the serial port
    * that was set prior to this. If no port is set, then a blank line will be
    * returned
    * @return A string containing the serial port
    */
//========================================================================
    public String getSerial_port()
    {
        return serial_port;
    }

//========================================================================
// getStop_bits
    /**
    * The 'getStop_bits' method will return the current amount of stop bits
    * @return int containing the current amount of stop bits (either 1, 1.5 or
    * 2)
    */
//========================================================================
    public int getStop_bits()
    {
        return stop_bits;
    }

//========================================================================
// removeCEventListner
    /**
    * This method will reset the variable that 'knows' whether the NetO library
    * has been loaded, so that the events are passed on to the Java listeners
    * again
    */
//========================================================================
    public void removeCEventListener()
    {
        this.c_lib_loaded=false;
    }

//========================================================================
// removeShowPollListener
    /**
    * Removes a listener for showing the ID of the panel polled
    * @param l A ShowPollListener to which NetO can send ID's
    */
//========================================================================
    public synchronized void removeShowPollListener(ShowPollListener l)
    {
        if (showPollListeners != null && showPollListeners.contains(l))
        {
            Vector v = (Vector) showPollListeners.clone();
            v.removeElement(l);
            showPollListeners=v;
        }
    }

//========================================================================
// serialEvent
    /**
    * This method captures an event that came in from the serial port. When data
    * is available the message is read and the matching event is passed to the
    * state machine; other serial events are ignored
    * @param event The type of serial event that has happened
    */
//========================================================================
    public void serialEvent(SerialPortEvent event)
    {
        int               char_buffer=0;
        int               counter=0;
        int               dle_etx_bcc=0;
        int[] read_buffer= new int[MAX_MESSAGE_LENGTH];

        if (statemachine.GetState()!=NetOStates.POLLING.toInt() &&
            statemachine.GetState()!=NetOStates.RECEIVING.toInt() &&
            statemachine.GetState()!=NetOStates.SENDING_SENDFILE_REQ.toInt() &&
            statemachine.GetState()!=NetOStates.SENDING_FILE_INFO.toInt() &&
    statemachine.GetState()!=NetOStates.SENDING_FILE_CONTENTS.toInt()) return;
        InputStream input_stream;
        try
        {
            timer.cancel();
            ShowDebugMessage("SerialEvent:","Got the trigger!!!");
            this.timeout_times=0;
            if (statemachine.GetState()!=NetOStates.RECEIVING.toInt())
                    timer.schedule(TimeOutCount,1000);
            else
                timer.schedule(TimeOutCount,Math.round((34000.0f/baud_rate)*1000));

            switch (event.getEventType())
            {
                case SerialPortEvent.BI:
                case SerialPortEvent.OE:
                case SerialPortEvent.FE:
                case SerialPortEvent.PE:
                case SerialPortEvent.CD:
                case SerialPortEvent.CTS:
                case SerialPortEvent.DSR:
                case SerialPortEvent.RI:
                case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                        break;
                case SerialPortEvent.DATA_AVAILABLE:
                        input_stream = port.getInputStream();
                        
                        // read until DLE ETX BCC; a message must start with DLE STX
                        while ((dle_etx_bcc!=3) && !timed_out)
                            if ((char_buffer=input_stream.read())!=-1)
                                if (counter!=0 || char_buffer==DLE)
                                {
                                    read_buffer[counter]=char_buffer;
                                    if (char_buffer==DLE && dle_etx_bcc==0)
                                            dle_etx_bcc=1;
                                    else if (char_buffer==ETX && dle_etx_bcc==1)
                                            dle_etx_bcc=2;
                                    else if (dle_etx_bcc==2)
                                            dle_etx_bcc=3;
                                    else if (counter==1 && char_buffer!=STX)
                                            dle_etx_bcc=3;
                                    else dle_etx_bcc=0;
                                    counter++;
                                }
                                else dle_etx_bcc=3;
                        input_stream.close();
                        timer.cancel();
                        this.timeout_times=0;
                        try
                        {
                            java.lang.Thread.sleep(PHL_DELAY);
                        }
                        catch (InterruptedException ex) {}
                        if (!timed_out)
                        {
                            received_data=new int[counter];
                            counter--;
                            while (counter>=0)
                            {
                                received_data[counter]=read_buffer[counter];
                                counter--;
                            }
                        }
                        else
                        {
                            received_data=new int[1];
                            timed_out=false;
                        }
                        if (received_data.length<2)
                        {
                            try
                            {
                                if (statemachine.GetState()==NetOStates.POLLING.toInt())
                                {
                                    timer.schedule(Poll,poll_speed,poll_speed);
                                    break;
                                }
                                received_data=new int[2];
                                received_data[0]=DLE;
                                received_data[1]=NAK;
                            }
                            catch (Exception ex2)
                            {
                            }
                        }
                        switch (received_data[1])
                        {
                            case ACK:
                                received_NAK=false;
                                if(statemachine.GetState()!=NetOStates.SENDING_FILE_CONTENTS.toInt())
                                        EventOccurs(NetOEvents.RECEIVE_ACK);
                                else
                                {
                                    if (more_data_to_send)
                                    EventOccurs(NetOEvents.RECEIVE_ACK_MORE_DATA);
                                else if (more_files_to_send)
                                    EventOccurs(NetOEvents.RECEIVE_ACK_MORE_FILES);
                                else
                                {
                                    this.SendEOT();
                                    fireProtocolMessage(1010,"Upload of file(s) complete!",0);
                                    EventOccurs(NetOEvents.RECEIVE_ACK_FINISHED);
                                }
                                }
                                break;
                            case NAK:
                                received_NAK=true;
                                if (statemachine.GetState()!=NetOStates.RECEIVING.toInt())
                                    EventOccurs(NetOEvents.RECEIVE_NAK);
                                    else if (this.retries<MAX_NUM_OF_RETRIES)
                                    {
                                        this.retries++;
                                        EventOccurs(NetOEvents.RECEIVE_NAK_RETRY_LESS_3);
                                    }
                                    else
                                    {
                                        this.retries=0;
                                        EventOccurs(NetOEvents.RECEIVE_NAK_RETRY_MORE_3);
                                    }
                                break;
                            case EOT:
                                command_seq_num=MIN_COMM_SEQ_NUM;
                                received_NAK=false;
                                EventOccurs(NetOEvents.RECEIVE_EOT);
                                break;
                            default:
                                if   (statemachine.GetState()!=NetOStates.RECEIVING.toInt())
                                    EventOccurs(NetOEvents.DATA_AVAILABLE);
                            else
                                if     (received_data[COMM_ID_NUM_FIELD]==SEND_FILE_CONTENTS_ID)
                                    EventOccurs(NetOEvents.COMMAND_ID_EQUALS_25);
                                else  EventOccurs(NetOEvents.COMMAND_ID_NOT_25);
                        }
                        break;
            default: break;
            }
        }
        catch (Exception ex)
        {
            ShowDebugMessage("SerialEvent:",ex.toString());
        }
    }

//========================================================================
// setBaud_rate
    /**
    * The 'setBaud_rate' method will set the current baudrate
    * @param baudrate Integer containing the current baudrate
    */
//========================================================================
    public void setBaud_rate(int baudrate)
    {
        switch (baudrate)
        {
            case 2400:case 4800:case 9600:case 19200:case 38400:case 57600:case 115200:
                baud_rate=baudrate;
                break;
            default:
                break;
        }
    }

//========================================================================
// setData_bits
    /**
    * The 'setData_bits' method will set the current amount of databits
    * @param bytesize Integer containing the current amount of data bits (either 7
    * or 8)
    */
//========================================================================
    public void setData_bits(int bytesize)
    {
        if (bytesize==SerialPort.DATABITS_7 || bytesize==SerialPort.DATABITS_8) data_bits=bytesize;
    }

//========================================================================
// setIrda_device
    /**
    * The 'setIrda_device' method will set the current irda device
    * @param irda short containing the current irda device
    */
//========================================================================
    public void setIrda_device(short irda)
    {
        this.irda_device=irda;

    }

//========================================================================
// setParity_bits
    /**
    * The 'setParity_bits' method will set the current paritybits
    * @param parity int containing the new parity bits
    */
//========================================================================
    public void setParity_bits(int parity)
    {
        if (parity==SerialPort.PARITY_NONE || parity==SerialPort.PARITY_ODD || parity==SerialPort.PARITY_EVEN) parity_bits=parity;
    }

//========================================================================
// setPoll_speed
    /**
    * This method sets the amount of miliseconds between the polls (default
    * 100ms)
    * @param pollspeed int containing the new poll_speed (in milliseconds)
    */
//========================================================================
    public void setPoll_speed(int pollspeed)
    {
        if (pollspeed<MIN_POLL_SPEED  || pollspeed>MAX_POLL_SPEED)
                return;
        else poll_speed=pollspeed;
    }

//========================================================================
// setPoll_timeout
    /**
    * This method sets the amount of miliseconds after which NetO will
    * cease polling. By default it is set -1, which means meaning forever
    * @param miliseconds int containing the new poll_timeout (in milliseconds)
    */
//========================================================================
    public void setPoll_timeout(int miliseconds)
    {
        if (miliseconds<-1)
                poll_timeout=-1;
        else poll_timeout=miliseconds;
    }

//========================================================================
// setRxtx_delay
    /**
    * This method sets the delay in miliseconds before a state action is
    * executed (when not polling); values below 1 are ignored
    * @param rxtxdelay int containing the new rxtx_delay (in milliseconds)
    */
//========================================================================
    public void setRxtx_delay(int rxtxdelay)
    {
        if (rxtxdelay>=1) this.rxtx_delay=rxtxdelay;
    }

//========================================================================
// setSerial_port
    /**
    * This setting sets the serial port of the NetO variable.
    * @param serialport The serial port to be set
    */
//========================================================================
    public void setSerial_port(String serialport)
    {
        this.SetSerialPortVariable(serialport);
    }

//========================================================================
// setStop_bits
    /**
    * The 'setStop_bits' method will set the current amount of stop bits
    * @param stopbits int selecting the new amount of stop bits (0 for 1,
    * 1 for 1.5 and 2 for 2 stop bits)
    */
//========================================================================
    public void setStop_bits(int stopbits)
    {
        switch (stopbits)
        {
            case 0:
                stop_bits=SerialPort.STOPBITS_1;
                break;
            case 1:
                stop_bits=SerialPort.STOPBITS_1_5;
            break;
            case 2:
                stop_bits=SerialPort.STOPBITS_2;
            break;
            default:
                break;
        }
    }
    private class TIMEOUTCOUNT  extends STD_TimerTask{
        public void run()
        {
            fireProtocolMessage(200,"ERROR timeout",0);
            if (timeout_times<MAX_NUM_OF_RETRIES)
            {
                timeout_times++;
                SendNAK();
            }
            else
            {
                timeout_times=0;
                SendNAK();
                SendEOT();
                if (statemachine.GetState()!=NetOStates.RECEIVING.toInt())
                {
                    EventOccurs(new NetOEvents("Timeout exceeded"));
                    timed_out=true;
                }
                else
                {
                    fireProtocolMessage(280,"ERROR not succeeded after 3 times",0);
                    EventOccurs(NetOEvents.RECEIVE_NAK_RETRY_MORE_3);
                    fireProgress(0, 100,0, 100);
                    timed_out=true;
                }
            }
        }
    }
    
    private class STOP_TIMER extends STD_TimerTask
    {
        public void run()
        {
            fireProtocolMessage(300,"ERROR polling timeout occurred",1);
            timer.cancel();
            StopRunning();
        }
    }
    
    private class DEFAULTACTION extends StateAction
    {
        public void run()
        {
            if     (protocol_is_running==false)
            {
                return;
            }
            try
            {
                timer.cancel();
                fireProtocolMessage(290,"ERROR protocol out of sync",0);
                ShowDebugMessage("DEFAULTACTION: Currentstate =",Integer.toString(statemachine.GetState()+1));
                command_seq_num=MIN_COMM_SEQ_NUM;
                statemachine.GotoBeginState();
                EventOccurs(NetOEvents.CONNECTION_OPENED);
            }
            catch (Exception ex)
            {
                ShowDebugMessage("DEFAULTACTION", "exception =  "+ex.toString());
            }
        }
    }
    
    private class STOP extends StateAction
    {
        public void run()
        {
            if (protocol_is_running)
            {
                ShowDebugMessage("Entered STOP state","");
                protocol_is_running=false;
                timer.cancel();
                ShowDebugMessage("","Timer cancelled");
                SendEOT();
                ShowDebugMessage("","Sent EOT");
                port.close();
                ShowDebugMessage("","Port Closed");
                fireProtocolMessage(140,"ERROR user terminated NetO",1);
            }
        }
    }
    
    private class DESTROY extends StateAction{
        public void run()
        {
            ShowDebugMessage("Entered DESTROY state","");
            timer.close();
        }
    }
    
    private class POLL extends StateAction
    {
        public void run()
        {
            String who="";
            try
            {
                byte[] sendmsg={'P',0x00,0x00,0x00,0x00,0x00,0x00,DLE,ENQ};
                who=((ListItem)poll_list.get(current_poll_index)).GetTerminalID();
                int count=0;
                while (count<who.length())
                    {sendmsg[count+1]=who.getBytes()[count]; count++;}
                while (count<POLL_ID_LENGTH)
                {sendmsg[count+1]=' ';count++;}
                if (current_poll_index<poll_list.size()-1)
                    current_poll_index++;
                else current_poll_index=0;
                Send(sendmsg);
                fireShowPoll(who);
            }
            catch (Exception ex)
            {
                fireProtocolMessage(70,"ERROR during polling commando",0);
            }
        }
    }
    private class RECEIVE_REQUEST extends StateAction{
        public void run()
        {
            ListItem record;
            try
            {
                int count=0, exponent=0;
                int bcc=0;
                if (current_poll_index==0)
                    record = (ListItem) poll_list.get(poll_list.size()-1);
                else
                    record = (ListItem) poll_list.get(current_poll_index-1);
                ShowDebugMessage("Entered RECEIVE_REQUEST state","");
                if    (received_data[COMM_SEQ_NUM_FIELD]==command_seq_num)
                        IncCommandSeqNum();
                
                bcc=CalculateBCC(received_data);
                if    (received_data[COMM_ID_NUM_FIELD]==SEND_FILE_REQUEST_ID && bcc==received_data[received_data.length-1] && record.GetComType()!=NetO.COM_UPLOAD)
                {
                    int num_files=0;
                    size_all_files=0;
                    count=12;
                    exponent=2;
                    while (exponent>=0)
                    {
                        if (received_data[count]==DLE) count++;
                        num_files+= (int)(received_data[count++] * Math.pow(16, exponent));
                        exponent-=2;
                    }
                    exponent=6;
                    while (exponent>=0)
                    {
                        if (received_data[count]==DLE) count++;
                        size_all_files+= received_data[count++] * Math.pow(16, exponent);
                        exponent-=2;
                    }
                    size_all_transferred=0;
                    SendACK();
                    fireProtocolMessage(2000,"Receiving "+num_files+" files, "+"with a total of "+size_all_files+" bytes",0);
                    EventOccurs(NetOEvents.SENDFILE_REQUEST);
                }
                else if (received_data[COMM_ID_NUM_FIELD]==RECEIVE_FILE_REQUEST_ID && bcc==received_data[received_data.length-1] && record.GetComType()!=NetO.COM_DOWNLOAD)
                {
                    if (record.GetUploadFiles().length!=0)
                    {
                        SendACK();
                        EventOccurs(NetOEvents.RECEIVEFILE_REQUEST);
                    }
                    else
                    {
                        SendEOT();
                        EventOccurs(NetOEvents.WRONG_REQUEST);
                    }
                }
                else
                {
                    SendNAK();
                    if (bcc!=received_data[received_data.length-1])
                        fireProtocolMessage(230,"BCC did not match",0);
                    else if (record.GetComType()==NetO.COM_DOWNLOAD)
                            fireProtocolMessage(260,"ERROR download only",0);
                    else if (record.GetComType()==NetO.COM_UPLOAD)
                            fireProtocolMessage(270,"ERROR upload only",0);
                    EventOccurs(NetOEvents.WRONG_REQUEST);
                }
            }
            catch (Exception ex)
            {
                SendNAK();
                fireProtocolMessage(240,"ERROR Undefined error",0);
                EventOccurs(NetOEvents.WRONG_REQUEST);
            }
        }
    }
    private class RECEIVE extends StateAction {
        public void run()
        {
            ShowDebugMessage("Entered RECEIVE state","");
            timer.cancel();
            timer.schedule(TimeOutCount,poll_speed);
        }
    }
    private class SEND_FILE_REQUEST extends StateAction {
        public void run()
        {
            ListItem record;
            if    (current_poll_index==0)
                    record = (ListItem) poll_list.get(poll_list.size()-1);
            else record= (ListItem) poll_list.get(current_poll_index-1);
            String who=record.GetTerminalID();
            String[] file=record.GetUploadFiles();
            int count=0, count2=0;
            int size=0;
            int[] tmpmessage = new int[27];
            tmpmessage[count++]=DLE;
            tmpmessage[count++]=STX;
            tmpmessage[count++]=command_seq_num;
            IncCommandSeqNum();
            tmpmessage[count++]=SEND_FILE_REQUEST_ID;
            
            count2=0;
            while (count2<who.length())
            {
                tmpmessage[count2+count]=
                who.getBytes()[count2];
                count2++;
            }
            count+=count2;
            while (count<10) tmpmessage[count++]=' ';
            tmpmessage[count++]=PRIORITY_DEFAULT;
            tmpmessage[count++]=FILETYPE_OTHER_FILE;
            count2=8;
            while (count2>=0)
            {
                tmpmessage[count++]=
                file.length >>>  count2;
                if (tmpmessage[count-1]==DLE) tmpmessage[count++]=DLE;
                count2-=8;
            }
            count2=0;
            while ((count2<file.length) && size!=-1)
            {
                File file2 = new File(file[count2]);
                if    (size + file2.length() <= Integer.MAX_VALUE)
                        size= (int) (size + file2.length());
                else    size=-1;
                count2++;
            }
            
            size_all_files=size;
            size_all_transferred=0;
            num_files_to_send=0;
            count2=24;
            while (count2>=0)
            {
                tmpmessage[count++]=
                (byte) (size >>> count2);
                if    (tmpmessage[count-1]==DLE)
                        tmpmessage[count++]=DLE;
                count2-=8;
            }
            
            tmpmessage[count++]=DLE;
            tmpmessage[count++]=ETX;
            tmpmessage[count++]=CalculateBCC(tmpmessage);
            int[] send_message = new int[count];
            count--;
            while (count>=0)
            {
                send_message[count]= tmpmessage[count];
                count--;
            }
            Send(send_message);
            timer.schedule(TimeOutCount,poll_speed);
            fireProtocolMessage(2020,"Send "+file.length+" files, "+"with a total of "+size_all_files+" bytes",0);
        }
    }
    private class SEND_FILE_STRUCTURE extends StateAction {
        public void run()
        {
            ListItem record;
            if    (current_poll_index==0)
                    record = (ListItem) poll_list.get(poll_list.size()-1);
            else    record = (ListItem) poll_list.get(current_poll_index-1);
            String who=record.GetTerminalID();
            int count=0, count2=0;
            int[] send_message = new int[13];
            ShowDebugMessage("Entered SEND_FILE_STRUCTURE state","");
            send_message[count++]=DLE;
            send_message[count++]=STX;
            send_message[count++]=command_seq_num;
            IncCommandSeqNum();
            send_message[(count++)]=SEND_FILE_STRUCTURE_ID;
            
            while (count2<who.length())
                {send_message[count2+count]= who.getBytes()[count2]; count2++;}
            count+=count2;
            while (count<POLL_ID_LENGTH+4) send_message[count++]=' ';
            send_message[count++]=DLE;
            send_message[count++]=ETX;
            send_message[count++]=CalculateBCC(send_message);
            Send(send_message);
            EventOccurs(NetOEvents.READY_SENDING);
        }
    }
    private class DECRYPT_FILE_INFO extends StateAction {
        public void run()
        {
            ListItem record;
            String extension="0";
            if (current_poll_index==0)
                record= (ListItem) poll_list.get(poll_list.size()-1);
            else    record = (ListItem) poll_list.get(current_poll_index-1);
            int i=0;
            int count=0;
            int count4=0;
            receiving_file_name=record.GetReceiveDir();
            if (receiving_file_name.charAt(receiving_file_name.length()-1)!=File.separatorChar)
                receiving_file_name+=File.separatorChar;
            if (!(new File(receiving_file_name)).exists())
            {
                SendEOT();
                fireProtocolMessage(350,"ERROR not a valid pathname",0);
                EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_MORE_3);
            }
            else
            {
                try
                {
                    if (received_data[COMM_ID_NUM_FIELD]==SEND_FILE_INFORMATION_ID && received_data[COMM_SEQ_NUM_FIELD]==command_seq_num && received_data[received_data.length-1]==CalculateBCC(received_data))
                    {
                        IncCommandSeqNum();
                        retries=0;
                        count=0;
                        count4=4;
                        while (count< 11)
                        {
                            if (count== 8) receiving_file_name+="."; // the extension starts at the 9th character
                            if (!(received_data[count+count4]==' '))
                                receiving_file_name+=Character.toLowerCase((char)received_data[count+count4]);
                            count++;
                        }
                        
                        size_receiving_file=0;
                        count=15;
                        count4=6;
                        while (count4>=0)
                        {
                            if (received_data[count]==DLE) count++;
                            size_receiving_file+= received_data[count++] * Math.pow(16, count4);
                            count4-=2;
                        }
                        
                        fireProtocolMessage(2010,"Receive file "+
                        receiving_file_name.substring(receiving_file_name.lastIndexOf(File.separatorChar)+1) +", of "+size_receiving_file+" bytes",0);
                        switch(record.GetDownType())
                        {
                            case DOWN_APPEND:
                                receive_file=new RandomAccessFile(receiving_file_name,"rw");
                                break;
                            case DOWN_OVERWRITE:
                                if (new File(receiving_file_name).exists())
                                    new File(receiving_file_name).delete();
                                receive_file=new RandomAccessFile(receiving_file_name,"rw");
                                break;
                            case DOWN_NEW:
                                i=-1;
                                while (new File(receiving_file_name).exists() && !(extension.equalsIgnoreCase("999")))
                                {
                                    i++;
                                    extension= Integer.toString(i);
                                    switch (extension.length())
                                    {
                                        case 1:
                                            extension="00"+extension;
                                            break;
                                        case 2:
                                            extension="0"+extension;
                                            break;
                                    }
                                    
                                    receiving_file_name=receiving_file_name.substring(0, receiving_file_name.lastIndexOf(".")+1)+extension;
                                }
                                if (new File(receiving_file_name).exists())
                                {
                                    SendEOT();
                                    fireProtocolMessage(370,"ERROR creating file with unique extension",0);
                                    EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_MORE_3);
                                    return;
                                }
                                else receive_file=new RandomAccessFile(receiving_file_name,"rw");
                                break;
                        }
                        
                        SendACK();
                        EventOccurs(NetOEvents.CORRECT_INFO);
                    }
                    else
                    {
                        if (retries<MAX_NUM_OF_RETRIES)
                        {
                            SendNAK();
                            retries++;
                            EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_LESS_3);
                        }
                        else
                        {
                            SendEOT();
                            retries=0;
                            fireProtocolMessage(280,"ERROR not succeeded after 3 times",0);
                            EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_MORE_3);
                        }
                    }
                }
                catch (FileNotFoundException ex)
                {
                    SendEOT();
                    fireProtocolMessage(360,"ERROR cannot open/create file",0);
                    EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_MORE_3);
                }
            }
        }
    }
    private class SEND_FILE_INFO extends StateAction
    {
        public void run()
        {
            ListItem record;
            if (current_poll_index==0)
                record = (ListItem)poll_list.get(poll_list.size()-1);
            else    record = (ListItem)poll_list.get(current_poll_index-1);
            String[] file=record.GetUploadFiles();
            String tmp_filename="";
            int count=0;
            int file_size=0;
            int count2=0;
            int count3=0;
            int[] tmpmessage = new int[26];
            File file2;
            if (received_NAK) num_files_to_send++;
            if (num_files_to_send==0) num_files_to_send=file.length;
            if (!(new File(file[num_files_to_send-1])).exists())
            {
                fireProtocolMessage(310,"ERROR file does not exist",0);
                EventOccurs(NetOEvents.RECEIVE_EOT);
                return;
            }
            file2 = new File(file[num_files_to_send-1]);
            current_upload_file=file2.toString();
            SendFileContents.filename="";
            tmpmessage[count++]=DLE;
            tmpmessage[count++]=STX;
            tmpmessage[count++]=command_seq_num;
            IncCommandSeqNum();
            tmpmessage[(count++)]=SEND_FILE_INFORMATION_ID;
            // build the 11 character 8.3 name (without the dot)
            count2=0;
            count3=0;
            while   (count3<11)
            {
                while (count2<file2.getName().length()-1 && file2.getName().charAt(count2)==' ')
                    count2++;
                if (count2<file2.getName().length())
                    if   (file2.getName().charAt(count2)=='.')
                    {
                        if (count2==file2.getName().lastIndexOf("."))
                            if (count3==8)
                            {
                                count2++;
                                tmp_filename+=file2.getName().charAt(count2++);
                            }
                            else tmp_filename+=" ";
                        else tmp_filename+=file2.getName().charAt(count2++);
                    }
                else if (count3==6)
                    if   (count2+1==file2.getName().lastIndexOf(".") || file2.getName().charAt(count2+2)=='.')
                        tmp_filename+=file2.getName().charAt(count2++);
                    else
                    {
                        tmp_filename+="~1";
                        count3++;
                        count2=file2.getName().lastIndexOf(".")+1;
                    }
                else tmp_filename+=file2.getName().charAt(count2++);
                count3++;
            }
            
            tmp_filename=tmp_filename.toUpperCase();
            while (tmp_filename.length()<11) tmp_filename+=" ";
            count2=0;
            while (count2< 11) tmpmessage[count++]=tmp_filename.getBytes()[count2++];
            count2=(Long.toHexString(file2.length())).compareTo(Integer.toHexString(-1));
            if   (count2<=0) file_size=(int)file2.length();
            else file_size=-1;
            count2=24;
            while  (count2>=0)
            {
                tmpmessage[count++]=(byte) (file_size >>> count2);
                if     (tmpmessage[count-1]==DLE)
                        tmpmessage[count++]=DLE;
                count2-=8;
            }
            
            tmpmessage[count++]=DLE;
            tmpmessage[count++]=ETX;
            tmpmessage[count++]=CalculateBCC(tmpmessage);
            num_files_to_send--;
            more_files_to_send=(num_files_to_send>0);
            int[] send_message = new int[count];
            count--;
            while    (count>=0)
            {
                send_message[count]= tmpmessage[count];
                count--;
            }
            Send(send_message);
            timer.schedule(TimeOutCount ,poll_speed);
            fireProtocolMessage(2030,"Send file "+tmp_filename+", of "+file_size+" bytes",0);
        }
    }
    private class SEND_FILE_CONTENTS extends StateAction {
        private final int overhead=8;
        private int offset=0;
        private int bytes_read=0;
        private String filename="";
        public void run()
        {
            RandomAccessFile upload_file = null;
            int count=0;
            int bytes_to_send=0;
            int postadd_message_index=COMM_ID_NUM_FIELD+2;
            try
            {
                upload_file=new RandomAccessFile(current_upload_file,"r");
            }
            catch (FileNotFoundException ex)
            {
                fireProtocolMessage(320,"ERROR opening file",0);
                timer.schedule(TimeOutCount,poll_speed);
                return;
            }
            try
            {
                if (!received_NAK)
                {
                    if (filename==current_upload_file)
                    {
                        offset+=bytes_read;
                        bytes_read=(int)(upload_file.length())-offset;
                    }
                    else
                    {
                        offset=0;
                        filename=current_upload_file;
                        bytes_read=(int)upload_file.length();
                    }
                    more_data_to_send=(bytes_read>(MAX_MESSAGE_LENGTH-overhead));
                    if (more_data_to_send)
                            bytes_read=MAX_MESSAGE_LENGTH-overhead;
                }
                bytes_to_send=bytes_read + overhead;
                upload_file.seek(offset);
                // every DLE in the data is doubled; shorten the data when it does not fit
                for (count=0;count<bytes_read;count++)
                    if (upload_file.readByte()==DLE)
                        if (bytes_to_send<MAX_MESSAGE_LENGTH) bytes_to_send++;
                        else if (--bytes_read==count)
                        {
                            upload_file.seek(offset+(bytes_read-1));
                            if (!(upload_file.readByte()==DLE)) bytes_to_send--;
                        }
                if     (!received_NAK) size_all_transferred+=bytes_read;
                
                int[] send_message = new int[bytes_to_send];
                count=0;
                send_message[count++]=DLE;
                send_message[count++]=STX;
                send_message[count++]=command_seq_num;
                IncCommandSeqNum();
                send_message[count++]=SEND_FILE_CONTENTS_ID;
                byte[] pre_send_array = new byte[bytes_read];
                upload_file.seek(offset);
                upload_file.read(pre_send_array);
                for (int i=0; i<bytes_read;i++)
                {
                    if (pre_send_array[i]==DLE)
                    {
                        send_message[i+postadd_message_index]=pre_send_array[i];
                        postadd_message_index++;
                    }
                    send_message[i+postadd_message_index]=pre_send_array[i];
                }
                if   (offset+bytes_read!=upload_file.length()) send_message[COMM_ID_NUM_FIELD+1]=0x00;
                else    send_message[COMM_ID_NUM_FIELD+1]=0xff;
                send_message[send_message.length-3]=DLE;
                send_message[send_message.length-2]=ETX;
                send_message[send_message.length-1]=CalculateBCC(send_message);
                Send(send_message);
                timer.schedule(TimeOutCount,poll_speed);
                fireProgress(offset+bytes_read,upload_file.length(),size_all_transferred,size_all_files);
                if (send_message[COMM_ID_NUM_FIELD+1]==0xff)
                    fireProtocolMessage(2050, "Sending file "+filename+" complete",0);
            }
            catch (IOException ex2)
            {
                fireProtocolMessage(330,"ERROR reading file",0);
                timer.schedule(TimeOutCount,poll_speed);
                return;
            }
            finally
            {
                try
                {
                    upload_file.close();
                }
                catch (IOException ex3) {}
            }
        }
    }
    private class DECRYPT_FILE_CONTENTS extends StateAction{
        public void run()
        {
            try
            {
                ShowDebugMessage("Entered DECRYPT_FILE_CONTENTS state",Integer.toString(received_data.length));
                int count=0;
                if   (received_data[COMM_ID_NUM_FIELD]==SEND_FILE_CONTENTS_ID &&
                received_data[COMM_SEQ_NUM_FIELD]==command_seq_num &&
                received_data[received_data.length-1]==CalculateBCC(received_data))
                {
                    IncCommandSeqNum();
                    retries=0;
                    count=(int) receive_file.length();
                    receive_file.seek(count);
                    count=COMM_ID_NUM_FIELD + 2;
                    while (count < received_data.length-3)
                    {
                        if (received_data[count]==DLE && received_data[count+1]==DLE)
                            count++;
                        receive_file.write(received_data[count]);
                        size_all_transferred++;
                        count++;
                    }
                    fireProgress(receive_file.length(), size_receiving_file,    size_all_transferred, size_all_files);
                    if (!(received_data[COMM_ID_NUM_FIELD + 1]==0x00))
                    {
                        receive_file.close();
                        fireProtocolMessage(2040, "Receiving file "+receiving_file_name.substring(receiving_file_name.lastIndexOf(File.separatorChar)+1)+" complete",0);
                    }
                    SendACK();
                    EventOccurs(NetOEvents.CORRECT_INFO);
                }
                else
                {
                    if (retries<MAX_NUM_OF_RETRIES)
                    {
                        SendNAK();
                        retries++;
                        EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_LESS_3);
                    }
                    else
                    {
                        SendEOT();
                        retries=0;
                        fireProtocolMessage(280,"ERROR not succeeded after 3 times",0);
                        EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_MORE_3);
                    }
                }
            }
            catch (java.io.IOException ex)
            {
                SendEOT();
                retries=0;
                fireProtocolMessage(340,"ERROR writing to file",0);
                EventOccurs(NetOEvents.NO_CORR_INFO_RETRY_MORE_3);
            }
        }
    }
}
