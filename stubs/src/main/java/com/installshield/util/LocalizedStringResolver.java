// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the installer runtime's string resolver (another maker's host program): looks a key
 * up in a resource bundle of the current locale, falling back to English, and formats arguments.
 */
public class LocalizedStringResolver {
    public static String resolve(String bundle, String key) {
        return resolve(bundle, key, null);
    }

    public static String resolve(String bundle, String key, String[] args) {
        String s = lookup(bundle, key);
        if (s == null)
            return key;
        if (args != null && args.length > 0) {
            try {
                s = MessageFormat.format(s, (Object[]) args);
            } catch (IllegalArgumentException e) {
                // the text is returned unformatted
            }
        }
        return s;
    }

    private static String lookup(String bundle, String key) {
        Locale[] locales = {Locale.getDefault(), Locale.ENGLISH};
        for (Locale l : locales) {
            try {
                return ResourceBundle.getBundle(bundle.trim(), l).getString(key.trim());
            } catch (MissingResourceException e) {
                // next locale
            }
        }
        return null;
    }
}
