/*
 * Supplies Dutch interface strings as a ListResourceBundle keyed by the same English strings as
 * the other language bundles, with getContents returning the key/translation pairs.
 */
package TeldaRo.languages;

import java.util.ListResourceBundle;

public class Content_nl_NL extends ListResourceBundle
{
  public Content_nl_NL()
  {
  }

  //Overrides ListResourceBundle
  public Object[][] getContents()
  {
    // Keys on the left are what callers pass to getString and must stay unchanged; only the
    // right-hand values are Dutch. The ToolTip* entries are keyed by identifier rather than
    // English text, so their value is the only readable tooltip text. Keys are exact strings, so a
    // changed space or capital makes a lookup miss.
    return new Object[][]
 {
	{ "NetO Test Application", "NetO Test Applicatie" }
,	{ "Select Files", "Bestanden   " }
,	{ "Receive Dir", "Ontvang Dir" }
,	{ "Start", "Start" }
,	{ "Settings", "Instellingen" }
,	{ "Clear List", "Schone Lijst" }
,	{ "Continuous poll", "Continu pollen" }
,	{ "Auto Run", "Auto Run" }
,	{ "Add ID", "ID toevoegen" }
,   { "Remove ID", "Verwijder ID" }
,	{ "Last polled ID:", "Laatste ID:" }
,	{ "Percentage transmitted", "Percentage verzonden bestanden" }
,	{ "Current file:", "Huidig bestand:" }
,	{ "Total:", "Totaal:" }
,   { "Append", "Toevoegen" }
,	{ "Overwrite", "Overschrijf" }
,	{ "New", "Nieuw" }
,	{ "Stop", "Stop" }
,   { "-Something went wrong... Error code: ", "-Iets ging verkeerd... Error code: " }
,	{ "ms", "ms" }
,   { "Poll timeout", "Poll tijd" }
,   { "Stopbits", "Stopbits" }
,   { "OK", "OK" }
,   { "Cancel", "Annuleren" }
,   { "Odd", "Oneven" }
,   { "Baudrate", "Baudrate" }
,   { "Databits", "Databits" }
,   { "None", "Geen" }
,   { "Parity", "Pariteit" }
,   { "Even", "Even" }
,   { "IrDA device", "IrDA adapter" }
,   { "Poll interval", "Poll interval" }
,   { "Turnaround delay", "Schakel vertraging" }
,   { "ToolTipNone", "Connectie via directe kabel of indien cradles gebruikt worden met een vaste baudrate" }
,   { "ToolTipLitelink", "Alle cradles behalve de IRU 1300, indien deze ingesteld zijn op auto baudrate" }
,   { "ToolTipTekram", "Tekram IrDA dongle" }
,   { "ToolTipActisys", "Actisys IR 220" }
,	{ "ToolTipIRU1300", "IRU 1300 indien ingesteld op auto baudrate" }
,   { "Error loading properties file", "Fout bij het laden van het voorkeurenbestand" }
};
  }
}
