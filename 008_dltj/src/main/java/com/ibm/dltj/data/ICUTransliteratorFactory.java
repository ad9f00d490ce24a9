package com.ibm.dltj.data;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;
import com.ibm.icu.text.Transliterator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Factory for creating and caching ICU transliterators.
 *
 * We input configuration information from a Property file transliterator.properties
 * contain key=transliteration rules (not compiled)
 *
 * @see com.ibm.icu.text.Transliterator
 */
public class ICUTransliteratorFactory
{
    /**
     * Maps each key to its registered ICU ID, or to NULL_RULE_ID once a key is known to have no
     * rules, so both hits and misses are resolved without recompiling.
     */
    private final Map<String, String> transliteratorIDs = new HashMap<String, String>();
    private final Properties properties = new Properties();

    private static final String RESOURCE_NAME = "transliterator.properties";
    private static final String ID_PREFIX = "dltj_any-";
    private static final String NULL_RULE_ID = "_NONE_";

    public static String getCopyright() {
        return "\n\n(C) Copyright Example Software Co. 2003, 2009.\n\n";
    }

    /**
     * Creates a transliterator factory from the rules in the bundled
     * <code>transliterator.properties</code> resource.
     */
    public ICUTransliteratorFactory() throws DLTException
    {
        try {
            // An absent bundled resource yields no rules rather than an error; getTransliterator
            // then returns null.
            getRulesFromPropertyFile(this.getClass().getResourceAsStream(RESOURCE_NAME));
        }
        catch (IOException e) {
            throw new DLTException(Messages.format("exception.io", RESOURCE_NAME));
        }
    }

    /**
     * Creates a transliterator factory for the given configuration
     * file. This configuration file is read immediately and the rules
     * are stored in memory for later parsing.
     *
     * @param filename Filename to a property file containing the
     *                 transliteration rules.
     */
    public ICUTransliteratorFactory(String filename) throws DLTException
    {
        if (filename == null) {
            throw new DLTException(Messages.getString("null.parameter"));
        }
    
        try {
            // A nonexistent file likewise leaves the rules empty without an error.
            getRulesFromPropertyFile(filename);
        }
        catch (IOException e) {
            throw new DLTException(Messages.format("exception.io", filename));
        }
    }

    /**
     * Returns a compiled transliterator for the given key from
     * the property file.
     *
     * @param key Transliterator rule name from property file. A blank
     *            or zero-length key will cause the default rule to be
     *            looked up and used.
     * @return A compiled transliterator of the given type or null if
     *         no transliterator is found.
     */
    @SuppressWarnings("deprecation")
	public synchronized Transliterator getTransliterator(String key)
    {
        // Only null or empty keys map to "default"; a key of spaces is looked up as it is.
        if (key == null || key.length() == 0) {
            key = "default";
        }

        // The ID may be the key's own, its two-letter one or the default one, depending on which
        // fallback succeeded.
        String ruleName = transliteratorIDs.get(key);
        
        if (ruleName != null) {
            if (ruleName.equals(NULL_RULE_ID)){
                return null; // was null, this is our flag for that
            }
            else {
                return Transliterator.getInstance(ruleName, Transliterator.FORWARD);
            }
        }

        return getRuleBasedTransliterator(key);
    }

    /**
     * Loads the transliteration rules from the given stream, if any,
     * and closes it.
     */
    private void getRulesFromPropertyFile(InputStream in) throws IOException
    {
        // A null stream means the resource was absent and is ignored.
        if (in == null)
            return;
        try {
            properties.load(in);
            in.close();
        }
        finally {
            in.close();
        }
    }

    /**
     * Loads the transliteration rules from the given file if it exists.
     */
    private void getRulesFromPropertyFile(String filename) throws IOException
    {
        File file = new File(filename);

        if (file.exists())
            getRulesFromPropertyFile(new FileInputStream(file));
    }

    /**
     * Builds, registers and caches a transliterator for the given key,
     * falling back to the language part of the key and then to the
     * default rules.
     */
    @SuppressWarnings("deprecation")
	private Transliterator getRuleBasedTransliterator(String key)
    {
        String convert = null;

        // With no rules loaded, null is returned without recording a miss.
        if (properties.isEmpty())
            return null;

        convert = properties.getProperty(key);
            
        if ((null != convert) && (0 != convert.length())) {
            Transliterator transliterator = 
                Transliterator.createFromRules(ID_PREFIX + key,
                                               convert,
                                               Transliterator.FORWARD);

            if (null != transliterator) {
                // Registration lets later calls fetch it by ID through getInstance instead of
                // recompiling the rules.
                transliteratorIDs.put(key, ID_PREFIX + key);
                Transliterator.registerInstance(transliterator);
                return transliterator;   
            }
        }

        // Now try the locale as truncated by the country.  We only
        // care about language, not the country here.
        if (key.length() > 2) {
            // For example "de_CH" uses the rules under "de", registered as "dltj_any-de", and the
            // full key is mapped to that ID.
            String newkey = key.substring(0,2);

            convert = properties.getProperty(newkey);
            
            if ((null != convert) && (0 != convert.length())) {
                Transliterator transliterator = 
                    Transliterator.createFromRules(ID_PREFIX + newkey,
                                                   convert,
                                                   Transliterator.FORWARD);
                
                if (null != transliterator) {
                    transliteratorIDs.put(key, ID_PREFIX + newkey);
                    Transliterator.registerInstance(transliterator);
                    return transliterator;   
                }
            }
        }
        
        /* If we got here, we couldn't find a transliterator for the
           give locale, so we try the default transliterator. */
            
        convert = properties.getProperty("default");
        
        // If the default rules are missing or fail too, the key is recorded as NULL_RULE_ID so
        // later calls return null at once.
        if ((null != convert) && (0 != convert.length())) {
            Transliterator transliterator = 
                Transliterator.createFromRules(ID_PREFIX + "default",
                                               convert, 
                                               Transliterator.FORWARD);

            if (null != transliterator) {
                transliteratorIDs.put(key, ID_PREFIX + "default");
                Transliterator.registerInstance(transliterator);
                return transliterator;
            }
        }

        /* If we got here, we couldn't find a default transliterator
           (odd, but possible). */
        transliteratorIDs.put(key, NULL_RULE_ID);

        return null;
    }
}
