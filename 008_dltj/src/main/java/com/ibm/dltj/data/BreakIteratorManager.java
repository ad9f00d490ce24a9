package com.ibm.dltj.data;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Messages;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;

/**
 * Cache and manages the break iterators.
 * Calling constructBreakIterator() will cause a new break iterator to be
 * created (if unique) or one already in the cache to be returned.
 *
 */
public class BreakIteratorManager
{
    private int _constrMethod = 0;

    /* The cache of break iterators we've built. */
    private static final Map<String,Dictionary> s_breakIterators = new TreeMap<String,Dictionary>();
    
    /* Bi-values for the type of break iterator desired, build on external file or locale */
    public static final int BY_LOCALE = 0;
    public static final int BY_FILE = 1;

    private static final String RESOURCE_PREFIX = "dltb_";
    private static final String EXT_BRK = ".dic";    
    private static final String DEFAULT = "default";
    
    public static final String MANIFEST_RULES = "Rules";
    public static final String MANIFEST_TAGS = "Tags";
    public static final String EXT_RULES_JAR = ".jar";


    static String getCopyright() {
        return "\n\n(C) Copyright Example Software Co. 2003, 2009.\n\n";
    };

    
    /**
     * Returns a break iterator, either newly built or from cache, for the given locale.
     *
     * @param locale     The locale of the break iterator.
     * @return the break iterator for the locale
     * @exception com.ibm.dltj.DLTException   some error occurred in building the loading the break iterator from resources
     */

    public static Dictionary constructBreakIterator(String locale) throws DLTException
    {
        return constructBreakIterator(locale, BY_LOCALE);
    }

    /**
     * Returns a break iterator, either newly built or from cache, for the given
     * locale or external file.
     *
     * @param locale   The locale of the break iterator OR the name of a manifested JAR file or compiled external
     *                 break iterator rules.
     * @param type     The type of locale, file selects external jar or compiled iterator rules.
     * @return the break iterator for the locale or file
     * @exception com.ibm.dltj.DLTException   the given dictionary information is not supported
     * @see #BY_FILE
     * @see #BY_LOCALE
     */
    public static Dictionary constructBreakIterator(String locale, int type) throws DLTException
    {
        // A null or empty locale means the default resource. The type is forced to BY_LOCALE so
        // that no file named "default" is opened.
        if (locale == null || locale.length() == 0) {
            locale = DEFAULT;
            type = BY_LOCALE;
        }
        try {
            Dictionary rbi;

            // Cache lookup and loading both run under this lock, so concurrent requests for the
            // same name build the dictionary only once; loads are serialized as a result.
            synchronized (s_breakIterators) {

                // A file request has no fallback: if the file cannot be loaded, the call ends in
                // the exception below.
                if (type == BY_FILE) {
                    // File was specified, it must be there
                    rbi = construct(locale, type);
                    if (rbi != null) {
                        return rbi;
                    }
                }
                else {
                    rbi = construct(locale, type);
                    if (rbi != null ) {
                        return rbi;
                    }
                    
                    // Locales fall back in this order: the full name, then its first two
                    // characters, then "default". For example "en_US" tries dltb_en_us.dic, then
                    // dltb_en.dic, then dltb_default.dic.
                    if (locale.length()> 2) {
                        String value = locale.substring(0,2);
                        
                        // construct caches the result under the two-letter name only, so the full
                        // locale is added below to hit the cache directly next time.
                        rbi = construct(value, type);
                        if (rbi != null ) {
                            /* Cache it under the full locale as well. */
                            s_breakIterators.put(locale, rbi);
                            return rbi;
                        }
                    }
                        
                    /* See if the default break iterator can be loaded. */
                    rbi = construct(DEFAULT, type);
                    if (rbi != null ) {
                        /* Cache it under the full locale as well. */
                        s_breakIterators.put(locale, rbi);
                        return rbi;
                    }
                }

                /* The break iterator cannot be loaded from the resource bundle
                   (most likely because it doesn't exist). */
            
                throw new DLTException(Messages.format("cannot.loadresource",
                                                       locale + ((type == BY_FILE ) ? ": *file*" : ": *locale*")));
            }
        }
        catch (java.io.IOException e) {
            // Read failures from any step are rewrapped so callers only ever see DLTException.
            String err="*locale*";
            if (type == BY_FILE) err = "*file*";
            throw new DLTException(Messages.getString("exception.read") + ": " + err + ": " + e.getMessage());
        }

    }

    /**
     * Returns the cached entry or loads and caches it; it is only called while holding the
     * s_breakIterators lock, since a TreeMap is not thread-safe. A miss is never cached, so it
     * repeats the lookup each time. The cache key is the bare name for both types.
     */
    private static Dictionary construct(String name, int type)
        throws java.io.IOException, com.ibm.dltj.DLTException
    {
        Dictionary rbi;
        
        if ((rbi = s_breakIterators.get(name)) != null) {
            return rbi;
        }

        if (type == BY_FILE) {
            // This is a file name, so retrieve it.
            rbi = getInstanceFromFile(name);
        }
        else {
            rbi = getInstanceFromResource(name);
        }
        if (rbi != null) {
            s_breakIterators.put(name, rbi);
            return rbi;
        }
        return null;
    }
    
    /**
     * Names ending in ".jar" are read through their manifest, and anything else as a compiled
     * dictionary file. A DLTException from the file becomes null so the caller reports "cannot
     * load"; IOException still propagates.
     */
    private static Dictionary getInstanceFromFile(String name)
            throws java.io.IOException, com.ibm.dltj.DLTException
    {
        Dictionary rbi;
        
        if (name.endsWith(EXT_RULES_JAR)) {
            rbi = getInstanceFromJar(name);
        }
        else {
            try {
                rbi = new Dictionary(new File(name));
            }
            catch (com.ibm.dltj.DLTException e) {
                // The safe route here is just to return null and let the
                // caller decide whether there is an error condition.
                return null;
            }
        }
        return rbi;
    }

    /**
     * Returns null when the jar has no manifest or the manifest has no Rules attribute, and throws
     * when the named entry is absent. The jar is closed on every path, after the dictionary has
     * been read from the entry.
     */
    private static Dictionary getInstanceFromJar(String name)
            throws java.io.IOException, com.ibm.dltj.DLTException
    {

        // Here we need to look for a manifest record in the jar file.
        // Parse the manifest from which ever jar entry it is.  Then
        // extract the data.  We just need to extract the dictionary file
        // at this point, but we need to retain the tags so we can construct
        // other flags as needed or pass them into the dictionary object.
        java.util.jar.JarFile jfile = null;
        java.util.jar.Manifest mf = null;
        Dictionary cl = null;
        
        try {
            jfile = new java.util.jar.JarFile(name);
            mf = jfile.getManifest();
            if (mf == null) {
                return null;
            }
        
            java.util.jar.Attributes mattr2 = mf.getMainAttributes();
            if (mattr2 == null) {
                return null;
            }
               
            String rulesFile = mattr2.getValue(MANIFEST_RULES);
            if (rulesFile == null) {
                return null;
            }
                
            ZipEntry ze = jfile.getEntry(rulesFile);
    
            if (ze == null) {
                throw new DLTException(Messages.format("error.nojarentry", new Object[] {rulesFile, name}));
            }
    
            InputStream istream = jfile.getInputStream(ze);
                
            // Now we need to load up the compiled dictionary from the input stream.
            cl = new Dictionary(istream, 0);
        }
        finally {
            if (null != jfile) {
                try {
                    jfile.close();
                } catch (IOException e) {}
            }
        }
        return cl;
    }

    private static Dictionary getInstanceFromResource(String locale)
            throws java.io.IOException, com.ibm.dltj.DLTException
    {
        Dictionary rbi;
        
        StringBuffer bldr = new StringBuffer();
        bldr.append(RESOURCE_PREFIX);
        // The name has no leading slash, so it resolves relative to this class's package; "en_US"
        // becomes "dltb_en_us.dic".
        bldr.append(locale.toLowerCase());
        bldr.append(EXT_BRK);
        String resourceName = bldr.toString();

        InputStream brkStream = BreakIteratorManager.class.getResourceAsStream(resourceName);
        // A missing resource is not an error here; null lets the caller try the next fallback.
        if (brkStream == null)
            return null;
    
        try {
            rbi = new Dictionary(brkStream, 0);
        }
        finally {
            brkStream.close();
        }
        return rbi;
    }

    public static void clearCache() {
        synchronized (s_breakIterators) {
            s_breakIterators.clear();
        }
    }


    /**
     * Removes only this key: a dictionary cached under both a full locale and its two-letter name
     * stays reachable through the other key.
     */
    public static void clearEntry(String entry) {
        synchronized (s_breakIterators) {
            s_breakIterators.remove(entry);
        }
    }
}
