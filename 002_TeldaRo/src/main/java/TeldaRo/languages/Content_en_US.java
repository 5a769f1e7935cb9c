/*
 * Supplies the English (US) interface strings as a ListResourceBundle whose getContents returns
 * key/value pairs. Most keys are the English text itself, so the value equals the key, while the
 * ToolTip* keys are identifiers mapped to longer descriptions. The class name follows the
 * base-name, language, country pattern that ResourceBundle.getBundle uses to pick a bundle by
 * locale.
 */
package TeldaRo.languages;

import java.util.ListResourceBundle;

public class Content_en_US extends ListResourceBundle
{
  public Content_en_US()
  {
  }

  //Overrides ListResourceBundle
  public Object[][] getContents()
  {
    // Each inner array is {key, value}. Keys must match the Italian and Dutch bundles character
    // for character, because looking up a key missing from the chosen bundle and its parents
    // throws MissingResourceException.
    return new Object[][]
 {
	{ "NetO Test Application", "NetO Test Application" }
,	{ "Select Files", "Select Files" }
,	{ "Receive Dir", "Receive Dir" }
,	{ "Start", "Start" }
,	{ "Settings", "Settings" }
,	{ "Clear List", "Clear List" }
,	{ "Continuous poll", "Continuous poll" }
,	{ "Auto Run", "Auto Run"  }
,	{ "Add ID", "Add ID" }
,   { "Remove ID", "Remove ID" }
,	{ "Last polled ID:", "Last polled ID:" }
,	{ "Percentage transmitted", "Percentage transmitted" }
,	{ "Current file:", "Current file:" }
,	{ "Total:", "Total:" }
,   { "Append", "Append" }
,	{ "Overwrite", "Overwrite" }
,	{ "New", "New" }
,	{ "Stop", "Stop" }
,   { "-Something went wrong... Error code: ", "-Something went wrong... Error code: " }
,	{ "ms", "ms" }
,   { "Poll timeout", "Poll timeout" }
,   { "Stopbits", "Stopbits" }
,   { "OK", "OK" }
,   { "Cancel", "Cancel"}
,   { "Odd", "Odd" }
,   { "Baudrate", "Baudrate" }
,   { "Databits", "Databits" }
,   { "None", "None" }
,   { "Parity", "Parity" }
,   { "Even", "Even" }
,   { "IrDA device", "IrDA device" }
,   { "Poll interval", "Poll interval" }
,   { "Turnaround delay", "Turnaround delay" }
,   { "ToolTipNone", "Direct cable connection or every cradle when set to a fixed baudrate" }
,   { "ToolTipLitelink", "All cradles when set to auto baudrate, except IRU 1300" }
,   { "ToolTipTekram", "Tekram IrDA dongle" }
,   { "ToolTipActisys", "Actisys IR 220 device" }
,	{ "ToolTipIRU1300", "IRU 1300 if set to auto baudrate" }
,   { "Error loading properties file", "Error loading properties file" }
};
  }
}
