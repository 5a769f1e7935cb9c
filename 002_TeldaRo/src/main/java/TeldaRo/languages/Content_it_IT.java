/*
 * Supplies Italian interface strings under the same keys as the English bundle, so a lookup of a
 * key such as "Cancel" gets "Annulla" when the Italian locale is chosen. Construction runs jbInit
 * inside a try block, and getContents returns the key/translation table.
 */
package TeldaRo.languages;

import java.util.ListResourceBundle;

public class Content_it_IT extends ListResourceBundle
{
  public Content_it_IT()
  {
    try
    {
      // Any exception from jbInit is only printed, so the bundle is still created and lookups keep
      // working.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Overrides ListResourceBundle
  public Object[][] getContents()
  {
    // ListResourceBundle reads this array on the first lookup and keeps the pairs in its own
    // table. A few values, such as "Append" and "Auto Run", stay in English.
    return new Object[][]
 {
	{ "NetO Test Application", "Applicazione Test NetO" }
,	{ "Select Files", "Seleziona Files" }
,	{ "Receive Dir", "Cartella di ricezione" }
,	{ "Start", "Avvio" }
,	{ "Settings", "Impostazioni" }
,	{ "Clear List", "Cancella lista" }
,	{ "Continuous poll", "Polling Continuo" }
,	{ "Auto Run", "Auto Run"  }
,	{ "Add ID", "Aggiungi ID" }
,   { "Remove ID", "Rimuovi ID" }
,	{ "Last polled ID:", "Ultimo ID interrogato:" }
,	{ "Percentage transmitted", "Percentuale trasmessa" }
,	{ "Current file:", "File corrente:" }
,	{ "Total:", "Totale:" }
,   { "Append", "Append" }
,	{ "Overwrite", "Sovrascrivi" }
,	{ "New", "Nuovo" }
,	{ "Stop", "Stop" }
,   { "-Something went wrong... Error code: ", "-Qualcosa non ha funzionato... Codice errore: " }
,	{ "ms", "ms" }
,   { "Poll timeout", "Timeout polling" }
,   { "Stopbits", "Bit di stop" }
,   { "OK", "OK" }
,   { "Cancel", "Annulla"}
,   { "Odd", "Dispari" }
,   { "Baudrate", "Baudrate" }
,   { "Databits", "Bit di dati" }
,   { "None", "Nessuna" }
,   { "Parity", "Parita'" }
,   { "Even", "Pari" }
,   { "IrDA device", "Dispositivo IrDA" }
,   { "Poll interval", "Intervallo di polling" }
,   { "Turnaround delay", "Ritardo di turnaround" }
,   { "ToolTipNone", "Connesione con cvo diretto o tutte le culle quando impostato a baudrate fisso" }
,   { "ToolTipLitelink", "Tutte le culle quando impostato a baudrate automatico, eccetto IRU 1300" }
,   { "ToolTipTekram", "Dongle IrDA Tekram" }
,   { "ToolTipActisys", "Dispositivo Actisys IR 220" }
,	{ "ToolTipIRU1300", "IRU 1300 se impostato a baudrate automatico" }
,   { "Error loading properties file", "Errore nel caricamento del file delle preferenze" }
};
  }

  private void jbInit() throws Exception
  {
  }
}
