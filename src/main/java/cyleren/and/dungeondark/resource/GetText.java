package cyleren.and.dungeondark.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import cyleren.and.dungeondark.tools.GamePreferences;

public class GetText {

	/**
	 * Starts as the JVM default and is replaced by load; getBundle reads this field to choose the
	 * properties file.
	 */
	private static Locale locale = Locale.getDefault();
	private static ResourceBundle bundle;
	private static HashMap<String, Locale> availableLocales = new HashMap<String, Locale>();
	
	static { // register the supported locales
		// English is registered directly. Russian is added only when the JVM reports some locale
		// whose language is "ru", and the first such locale found is used even if it carries a
		// country.
		availableLocales.put("English", Locale.ENGLISH);
		AddLocaleBasedOnString("Russian", "ru");
	}

	private static void AddLocaleBasedOnString(String key, String arg) {
		Locale[] locales = Locale.getAvailableLocales();
		Locale res = null;
		for (Locale l : locales) {
			if (l.getLanguage().equals(arg)) {
				res = l;
				break;
			}
		}
		if (res != null) availableLocales.put(key, res);
	}
	
	public static Locale getLocale() {
		return locale;
	}
	
	/**
	 * Returns "error " plus the key when the key is missing or when load has not yet run; in that
	 * second case bundle is null and the call throws, and the catch handles it.
	 */
	public static String getString(String key) {		
		String string;
        try {
            string = bundle.getString(key);
        } catch (Exception e) {                
            string = "error " + key;
        }
        return string;		
	}
	
	/**
	 * The field is assigned before getBundle is called because getBundle builds the file name from
	 * it.
	 */
	public static void load(Locale locale) {
		GetText.locale = locale;
		GamePreferences.setLocale(locale); 
		bundle = getBundle();
	}
	
	/**
	 * Reads data/stringresources_<language>.properties. Any failure, such as a missing file, falls
	 * back to the English file; if that also fails the trace is printed and null is returned.
	 */
	private static ResourceBundle getBundle() {		
		FileHandle rootFileHandle;
		PropertyResourceBundle bundle = null;
        try {
            rootFileHandle = Gdx.files.internal("data/stringresources_" + locale.getLanguage() + ".properties");
            bundle = new PropertyResourceBundle(rootFileHandle.read());
        } catch (Exception e) {
            rootFileHandle = Gdx.files.internal("data/stringresources_en.properties");                      
            try {							
				bundle = new PropertyResourceBundle(rootFileHandle.read());
			} catch (IOException ex) { 
				ex.printStackTrace(); 
			}
        }
        return bundle;		
	}
	
	/**
	 * Matches by Locale.hashCode and returns the first available locale with that hash, or null
	 * when none has it.
	 */
	public static Locale GetLocaleFromHash(int localeHash) {		 
		for (final Locale curr : Locale.getAvailableLocales()) if (curr.hashCode() == localeHash) return curr; 
		return null;
	}
	
	/**
	 * The keys come from a HashMap, so their order is not fixed.
	 */
	public static Object[] GetAvalableLocaleValues() {
		return availableLocales.keySet().toArray();
	}
	
	public static Locale GetAvailableLocaleOnValue(String key) {
		return availableLocales.get(key);
	}
	
	/**
	 * Compares by reference (==), so only the same Locale instance counts as a match; any other
	 * outcome returns "English".
	 */
	public static String GetCurrentLocaleKey() {
		for (String tekstring : availableLocales.keySet()) {
			Locale teklocale = availableLocales.get(tekstring);
			if (teklocale == GamePreferences.getLocale()) return tekstring;
		}
		return "English";
	}
	
}
