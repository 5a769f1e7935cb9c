/*
 * Reads the Location entry from ./preferences.properties and uses it to pick a resource bundle and
 * the default locale; both methods reread the file on every call and overwrite the shared props
 * and language fields.
 */
package TeldaRo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class Localizer {
   private Properties props;
   private String language;
   private ResourceBundle LangPack;
   private String LocalString;
   private String LocalString1;
   private String LocalString2;

   public ResourceBundle getLangPack(){
      String path = "./preferences.properties";
      try {
         InputStream is = new FileInputStream(path);
         this.props = new Properties();
         this.props.load(is);
         is.close();
      } catch (IOException ioe) {
          // An unreadable file is treated as if it named Content_en_US, so the substring parsing
          // below still has a value to work on.
          this.props = new Properties();
          this.props.setProperty("Location", "Content_en_US");
      }
      language = props.getProperty("Location");
      // Bundle names look like "Content_ll_CC"; language and country are taken from the name
      Locale UserLocale = new Locale(language.substring(8, 10), language.substring(11, 13));
      // Sets the default locale for the whole JVM, e.g. "Content_fr_FR" gives language fr and
      // country FR.
      Locale.setDefault(UserLocale);
      try{
         LangPack = ResourceBundle.getBundle("TeldaRo.languages." + language, UserLocale);
      } catch (Exception langex) {
         // If the named bundle cannot be found, the English bundle is loaded instead, looked up
         // with the default locale just set.
         language = "Content_en_US";
         LangPack = ResourceBundle.getBundle("TeldaRo.languages." + language);
      }
      return LangPack;
   }   
   
   public String getLocation() {
      String path = "./preferences.properties";
      try {
         InputStream is = new FileInputStream(path);
         this.props = new Properties();
         this.props.load(is);
         is.close();
      } catch (IOException ioe) {
         // getLangPack loads the bundle and falls back to the Content_en_US bundle name.
         System.out.println(getLangPack().getString("Error loading properties file"));
      }
      // After a failed load, getLangPack has replaced props, so an unreadable file makes this
      // return Content_en_US.
      language = props.getProperty("Location");
      return language;
   }

}
