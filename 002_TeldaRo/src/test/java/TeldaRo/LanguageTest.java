/*
 * Checks how preferences.properties picks the language: a Location of Content_it_IT gives Italian
 * captions on a new window, and with no file the Localizer names Content_en_US.
 */
package TeldaRo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LanguageTest {
  @Test
  public void preferencesChooseItalianCaptions() throws Exception {
    File preferences = new File("preferences.properties");
    Files.write(preferences.toPath(), "Location=Content_it_IT\n".getBytes());
    try {
      frmMain frame = new frmMain();
      assertEquals("Applicazione Test NetO", frame.getTitle());
      assertEquals("Aggiungi ID", frame.btnAdd.getText());
      assertEquals("Avvio", frame.btnStartStop.getText());
    } finally {
      // Deleting the file in finally keeps the Italian choice out of windows built by later tests.
      preferences.delete();
    }
  }

  @Test
  public void missingPreferencesGiveTheEnglishBundleName() {
    new File("preferences.properties").delete();
    assertEquals("Content_en_US", new Localizer().getLocation());
  }
}
