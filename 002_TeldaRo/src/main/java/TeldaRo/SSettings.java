/*
 * Holds communication settings as string key/value pairs on top of Properties, with typed helpers.
 * The constructor fills every key with a default first, so reads before any load still find a
 * value. Integer settings are stored as decimal text and parsed back on each read, either falling
 * back to a caller default or raising the inner InvalidSettingException.
 */
package TeldaRo;

import java.util.Properties;

/** SSettings -- Subclass of Properties for storing program settings
  * Added methods to handle getting settings as Integers.
 */
public class SSettings extends Properties {
   /**
    * Defaults are written before jbInit runs, and any exception from jbInit is printed rather than
    * thrown, so it does not stop construction.
    */
   SSettings() {
      super();
      setupDefaults();
      try {
         jbInit();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public static final String SETUP_FILE_NAME = "NetO.xml";
   public static final String SETUP_FILE_COMMENT = "Neto Communication Setting";

   public static final String SERIAL_PORT_BAUDRATE = "Serial_Port_Baudrate";
   public static final String SERIAL_PORT_DATA_BITS = "Serial_Port_DataBits";
   public static final String SERIAL_PORT_STOP_BITS = "Serial_Port_StopBits";
   public static final String SERIAL_PORT_PARITY = "Serial_Port_Parity";
   public static final String SERIAL_PORT_NAME = "Serial_Port_Name";
   public static final String IRDA_DEVICE = "IrDA_Device";
   public static final String POLL_INTERVAL = "Poll_Interval";
   public static final String POLL_TIMEOUT = "Poll_Timeout";
   public static final String TURN_AROUND_TIME = "TurnAroundTime";
   public static final String TERMINAL_ID_S = "Terminal_IDs";
   public static final String RECEIVE_DIRECTORY = "Receive_Directory";
   public static final String TRANSMIT_FILES = "Transmit_Files";
   public static final String RECEIVE_MODE = "Receive_Mode";
   public static final String CONTINUOUSLY = "Continuously";
   public static final String AUTO_RUN = "Auto Run";

   /**
    * Every key below gets an entry here, so the default argument of getStringSetting only applies
    * to keys absent from this list or removed later.
    */
   void setupDefaults() {
      setIntSetting(SERIAL_PORT_BAUDRATE, 19200);
      setIntSetting(SERIAL_PORT_DATA_BITS, 8);
      setIntSetting(SERIAL_PORT_STOP_BITS, 1);
      setIntSetting(SERIAL_PORT_PARITY, 0);
      setStringSetting(SERIAL_PORT_NAME, "");
      setIntSetting(IRDA_DEVICE, 1);
      setIntSetting(POLL_INTERVAL, 500);
      setIntSetting(POLL_TIMEOUT, -1);
      setIntSetting(TURN_AROUND_TIME, 1);
      setStringSetting(TERMINAL_ID_S, "");
      setStringSetting(RECEIVE_DIRECTORY, "");
      setStringSetting(TRANSMIT_FILES, "");
      setIntSetting(RECEIVE_MODE, 0);
      setIntSetting(CONTINUOUSLY, 1);
      setIntSetting(AUTO_RUN, 0);
   }

   /**
    * aValue is unboxed, so it must not be null; e.g. 19200 is stored as the text "19200".
    */
   void setIntSetting(String key, Integer aValue) {
      setProperty(key,Integer.toString(aValue));
   }

   /**
    * With no default, a missing key or non-integer text is reported as InvalidSettingException.
    */
   Integer getIntSetting(String key) throws InvalidSettingException {
      return getIntSetting(key, null);
   }

   Integer getIntSetting(String key, Integer defaultValue) throws InvalidSettingException {
      Integer ret = null;
      String s = "";
      if (key == null) throw new NullPointerException();
      // The raw text is kept so the exception message can show the offending value; a missing key
      // gives null here.
      s = getProperty(key);

      try{
         // Integer.parseInt also throws NumberFormatException for null, so an absent key takes the
         // same path as bad text, e.g. "abc" with default 5 returns 5.
         ret = Integer.parseInt(getProperty(key));
      } catch (NumberFormatException ex) {
         if (defaultValue == null) {
            throw new InvalidSettingException(String.format("Setting ( %s ) not an integer ",s),ex);
         }

         ret = defaultValue ;
      }

      return ret;
   }

   void setStringSetting(String key, String value) {
      super.setProperty(key, value);
   }

   String getStringSetting(String key) {
      return getProperty(key);
   }

   String getStringSetting(String key, String defaultValue) {
      return getProperty(key, defaultValue);
   }

   private void jbInit() throws Exception {
   }

   /**
    * Inner, non-static class, so each instance is tied to an enclosing SSettings object.
    */
   class InvalidSettingException extends Exception {
      InvalidSettingException() {
      }
      InvalidSettingException(Exception ex) {
         super(ex);
      }
      InvalidSettingException(String message, Exception ex) {
         super(message,ex);
      }
   }
}
