package com.ibm.dltj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipFile;

// =============================================================
//   The class allows the access to all the entries within the corresponding JAR file. 
//   The work is filtered through the manifest file within the JAR.
//   Caching of the JAR based dictionaries is optional
// =============================================================
public class DictionariesJar 
{
    /** <p> The file that stores the dictionary information. </p>
     */
    private final File _file;
    
    /** <p> The JAR file with the dictionary resources.  The contents of the
     *      file specify what parts of the JAR file become dictionaries.  The 
     *      internal structure suggests how the dictionaries are loaded.
     */
    private final JarFile _jarFile;
        
    /** <p> The first level is the type. </p>
     *  <p> The second level is the name of a generic or dictionary entry. </p>
     *  <p> A generic entry can have multiple name pieces while only one name piece is allowed for a dictionary entry. </p>
     */
    private final Map<String, Map<String, String[]>> _generic = new TreeMap<>(NoCaseStringComparator.COMPARATOR);
    
    /** <p> The dictionary type mapped to the names of its dictionary entries. </p>
     */
    private final Map<String, String[]>              _dictionaries = new TreeMap<>(NoCaseStringComparator.COMPARATOR);

    /** <p> The cache of dictionaries as per the type of cache. </p>
     *  <p> Null for no cache. </p>
     */
    private final Map<String, Object>                _dictionaryCache;
    
    /** <p> The cache type.</p>
     */
    private final int                    _dictionaryCacheType;
    
    /** <p> The flags passed to dictionary load.</p>
     */
    private final int                    _loadFlags;
    
    /** <p> The default is not to verify JARs. </p>
     */
    private static final boolean         DEFAULT_VERIFY      = false;

    /** <p> The default flags passed to dictionary load. </p>
     */
    private static final int             DEFAULT_LOADFLAGS  = 0;


    /** <p> This value indicates that dictionaries should not be cached when loading a JAR.
     *      Each time a dictionary is loaded, it is read from the JAR file.
     *  </p>
     */
    public static final int CACHE_NONE = 0;
    
    /** <p> This value indicates that dictionaries should be cached when loading a JAR.
     *      Each time a dictionary is loaded, it is obtained from a cache if it isn't garbage collected.
     *  </p>
     */
    public static final int CACHE_WEAK = 1;
    
    /** <p> This value indicates that dictionaries should be cached with soft references when loading a JAR.
     *      Each time a dictionary is loaded, it is obtained from a cache if it isn't garbage collected.
     *  </p>
     */
    public static final int CACHE_SOFT = 2;
    
    /** <p> This value indicates that dictionaries should be cached with hard references when loading a JAR.
     *      Each time a dictionary is loaded, it is obtained from a cache.  The programmer should
     *      clear the cache when needed.
     *  </p>
     */
    public static final int CACHE_HARD = 3;
  
    /**  The standard prefix for LanguageWare entries within the JAR file. */
    public static final String LANGUAGEWARE_PREFIX = "LanguageWare-";
    
    /**  The lowercase standard prefix for LanguageWare entries within the JAR file. */
    private static final String LANGUAGEWARE_PREFIX_LOWER = LANGUAGEWARE_PREFIX.toLowerCase();
    
    /**  The standard prefix for dictionary entries within the JAR file. */
    public static final String LANGUAGEWARE_DICTIONARY_PREFIX = "LanguageWare-Dictionary-";
    
    /**  The lowercase standard prefix for dictionary entries within the JAR file. */
    private static final String LANGUAGEWARE_DICTIONARY_PREFIX_LOWER = LANGUAGEWARE_DICTIONARY_PREFIX.toLowerCase();

    /**
     * The name of one of the standard dictionaries.
     */
    public static final String STANDARD = "Std";
    
    /** The generic properties type */
    private static final String PROPERTIES_TYPE = "properties";

    static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }
    
    /** Constructs a dictionary jar manager. 
     * 
     * @param dictionariesJar	the jar file
     * 
     * @throws IOException	IO error
     * @throws DLTException	DLT error
     */
    public DictionariesJar (File dictionariesJar) throws IOException, DLTException
    {
        this(dictionariesJar, DEFAULT_VERIFY, CACHE_NONE, DEFAULT_LOADFLAGS);
    }

    /**
     * Constructs a dictionary jar manager.
     * 
     * @param dictionariesJar		the jar file
     * @param verifyJar				whether the jar should be verified at load time
     * @param dictionaryCacheType	dictionary caching
     * 
     * @throws IOException		IO error
     * @throws DLTException		DLT error
     */
    public DictionariesJar (File dictionariesJar, boolean verifyJar, int dictionaryCacheType) throws IOException, DLTException
    {
        this(dictionariesJar, verifyJar, dictionaryCacheType, DEFAULT_LOADFLAGS);
    }

    /**
     * Constructs a dictionary jar manager.
     * 
     * @param dictionariesJar		the jar file
     * @param verifyJar				whether the jar should be verified at load time
     * @param dictionaryCacheType	dictionary caching
     * @param dictionaryLoadFlags	the flags passed to dictionary load
     * 
     * @throws IOException		IO error
     * @throws DLTException		DLT error
     */
    public DictionariesJar (File dictionariesJar, boolean verifyJar, int dictionaryCacheType, int dictionaryLoadFlags) throws IOException, DLTException
    {
        _file      = dictionariesJar;
        _loadFlags = dictionaryLoadFlags;

        _jarFile = new JarFile(dictionariesJar, verifyJar, ZipFile.OPEN_READ);
        final Manifest manifest = _jarFile.getManifest();
        if ( manifest == null )
        {
        	// The jar is closed before throwing so a manifest-less file is not held open.
        	close();
        	throw new DLTException(Messages.format("error.nomanifest", dictionariesJar.getPath()));
        }
        readManifest(manifest);
        
        _dictionaryCacheType = dictionaryCacheType;
        // Only CACHE_NONE..CACHE_HARD (0..3) are accepted.
        if ( _dictionaryCacheType < CACHE_NONE || _dictionaryCacheType > CACHE_HARD) throw new DLTException(Messages.getString("error.badcachetype"));
        
        // The cache uses natural, case-sensitive order, unlike the type and name maps. A cached
        // name must therefore match exactly to hit.
        _dictionaryCache = _dictionaryCacheType == CACHE_NONE ? null : new TreeMap<>();
    }

    /**
     * Reads the manifest entry and stores the data in the dictionary JAR object.
     * 
     * @param manifest  the jar manifest
     */
    private void readManifest(Manifest manifest) 
    {
    	// Iterate through all the entries in the manifest
    	for ( Map.Entry<Object, Object> entry : manifest.getMainAttributes().entrySet() )
    	{
    	    // Prefixes are matched case-insensitively by lowercasing the attribute name.
    	    String name = entry.getKey().toString();
    	    String nameLwr = name.toLowerCase();
    		
    		if ( nameLwr.startsWith(LANGUAGEWARE_PREFIX_LOWER) )
    		{
        		// Every LanguageWare- attribute enters _generic. Dictionary attributes are also
        		// stored in _dictionaries, so they appear in both.
        		readGenericAttr(name, (String) entry.getValue());
        		
        		if ( nameLwr.startsWith(LANGUAGEWARE_DICTIONARY_PREFIX_LOWER) )
    		    {
        		    // The lowercase prefix has the same length as the mixed-case one.
        		    // "LanguageWare-Dictionary-Std" yields key "Std".
        		    readAttrNames(name.substring(LANGUAGEWARE_DICTIONARY_PREFIX_LOWER.length()), (String) entry.getValue(), _dictionaries);
    		    }
    		}
        }
    }
    
    /**
     * Reads the manifest entry, the generic part containing the type. 
     * It assumes the name of the generic entry can contain variations of the dash separated part of the name string.
     * The generic type is the middle dash separated part of the name.
     *  
     * @param name	the generic type to read
     * @param value	the tokenized list of related names
     */
    private void readGenericAttr(String name, String value)
    {
        // The third part of the split is inclusive of additional dashes
        final String[] splitName = name.split("-", 3);
        // If the length is not 3, we are not really supposed to be seeing the entry
        if ( (splitName == null) || (splitName.length != 3) ) return;
        
        // With a limit of 3, the last part keeps its dashes. "LanguageWare-Properties-Lex-Extra"
        // gives type "Properties" and name "Lex-Extra". Type lookups ignore case, so "properties"
        // finds it.
        final String type = splitName[1];
        
        Map<String, String[]> nameMap = _generic.get(type);
        if ( nameMap == null )
        {
            nameMap = new TreeMap<>(NoCaseStringComparator.COMPARATOR);
            // Attributes of the same type, compared without case, share one name map.
            _generic.put(type, nameMap);
        }
        readAttrNames(splitName[2], value, nameMap);
    }

    /**
     * Reads a list of related entries for a given type.
     * 
     * @param name	the type of the "type name" map
     * @param value	the tokenized list of related names
     * @param map	the map for the list
     * 
     * @see #readGenericAttr(String, String)
     */
    private static void readAttrNames(String name, String value, Map<String, String[]> map)
    {
    	// An empty value adds no entry at all, so the name stays unknown.
    	if ( (value == null) || (value.length() == 0 ) ) return;
        // Blank items are dropped after trimming: " a.dic, ,b.dic" gives {"a.dic","b.dic"}. An
        // all-blank list like " , " stores an empty array.
        final String[] nameData = value.split(",");
        if ( (nameData == null) || (nameData.length == 0) ) return;
        
        final ArrayList<String> names = new ArrayList<>(nameData.length);
        for ( int i=0; i<nameData.length; i++ )
        {
            String n = nameData[i].trim();
            if ( n.length() > 0 ) names.add(n);
        }
        
        final String[] fmaps = new String[names.size()];
        names.toArray(fmaps);
        // A name equal to an earlier one, ignoring case, replaces the earlier list.
        map.put(name, fmaps);
    }
  
    /**
     * Closes the JAR.
     * 
     * @throws IOException	IO error
     */
    public void close() throws IOException { _jarFile.close(); }
    
    /**
     * Clears the dictionary cache (the data held will kept for garbage colection).
     */
	public void clearCache() { if ( _dictionaryCache != null ) _dictionaryCache.clear(); }

	/** 
	 * Get generic types
	 * 
	 * @return array of type names
	 */
	public String[] getGenericTypes()
	{
	    // Types come back sorted without regard to case.
	    final Set<String> typeNames = _generic.keySet();
	    String[] types = new String[typeNames.size()];
	    typeNames.toArray(types);
	    return types;
	}
	
	/**
	 * Gets the generic entry names.
	 * 
	 * @param type	the generic type
	 * 
	 * @return the array of generic entry names
	 */
	public String[] getGenericTypeEntryNames(String type)
	{
        final Map<String, String[]> typeMap = _generic.get(type);
        // An unknown type gives null, not an empty array.
        if ( typeMap == null ) return null;
        
	    final Set<String> gnameSet = typeMap.keySet();
	    String[] gname = new String[gnameSet.size()];
	    gnameSet.toArray(gname);
	    
	    return gname;
	}

	/**
	 * Gets a generic entry input stream
	 * 
	 * @param type	the generic type
	 * @param name	the name of the entry (defined from the manifest)
	 * 
	 * @return an array of streams to represent the generic entry (they all represent one generic entry for concatination purposes)
	 * 
	 * @throws DLTException		DLT error
	 * @throws IOException		IO error
	 */
    public InputStream[] getGenericTypeEntryInputStreams(String type, String name) throws DLTException, IOException 
    {
        final Map<String, String[]> typeMap = _generic.get(type);
        if ( typeMap == null ) return null;
        
        final String[] genericNames = typeMap.get(name);
        // An empty name list is treated like an unknown name.
        if ( (genericNames == null) || (genericNames.length == 0) ) return null;
        
        final InputStream[] streams = new InputStream[genericNames.length]; 
        // Streams follow the manifest order, and the caller must close them. A missing jar entry
        // throws.
        for ( int i=0; i<genericNames.length; i++ )
        {
            final String n = genericNames[i];
            final JarEntry je = _jarFile.getJarEntry(n);
            if ( je == null ) throw new DLTException(Messages.format("error.nojarentry", new Object[]{n, _jarFile.getName()}));
            streams[i] = _jarFile.getInputStream(je);
        }
        
        return streams;
    }

    /**
     * Gets a properties object for a generic entry.
     * 
     * @param name  the name of the properties entry
     * 
     * @return the properties
     * 
     * @throws IOException      IO error
     * @throws DLTException     DLT error
     */
	public Properties getProperties(String name) throws IOException, DLTException
	{
	    final InputStream[] streams = getGenericTypeEntryInputStreams(PROPERTIES_TYPE, name);
	    if ( streams == null ) return null;
	    
	    final Properties props = new Properties();
	    for ( int i=0; i<streams.length; i++ )
	    {
	        final InputStream istr = streams[i];
	        // Streams load in order, so a key in a later stream overrides the same key in an
	        // earlier one.
	        props.load(istr);
	        istr.close();
	    }
	    
		return props;
	}
    
	/** 
	 * Get properties names
	 * 
	 * @return array of property names
	 */
	public String[] getPropertiesTypes(){ return getGenericTypeEntryNames(PROPERTIES_TYPE); }
	
	/** 
	 * Get dictionary type names
	 * 
	 * @return array of type names
	 */
	public String[] getDictionaryTypes()
	{
	    final Set<String> typeNames = _dictionaries.keySet();
	    String[] types = new String[typeNames.size()];
	    typeNames.toArray(types);
	    return types;
	}
	
	/** 
	 * Get dictionary names for a type
	 * 
	 * @param type  the dictionary type
	 * 
	 * @return array of dictionary names
	 */
	public String[] getDictionaryNames(String type) { return _dictionaries.get(type); }
		
	/** 
	 * Get dictionaries by type
	 * 
	 * @param type  the dictionary type
	 * 
	 * @return array of dictionary objects
	 * 
	 * @throws DLTException		DLT error
	 * @throws IOException		IO error
	 */
	public Dictionary[] getDictionaries(String type) throws DLTException, IOException
	{
	    // An unknown type gives null.
	    return getDictionaries(_dictionaries.get(type));
	}	
	
	/** 
	 * Get dictionaries for name list
	 * 
	 * @param names the names of the dictionaries
	 * 
	 * @return array of dictionary objects
	 * 
	 * @throws DLTException		DLT error
	 * @throws IOException		IO error
	 * 
	 */
	private Dictionary[] getDictionaries(String[] names) throws DLTException, IOException
	{
	    if ( names == null ) return null;
	    
	    final Dictionary[] dictionaries = new Dictionary[names.length];
	    getDictionaries(names, dictionaries);
	    return dictionaries;
	}

	/** 
	 * Get dictionaries for name list
	 * 
	 * @param names	the names of the dictionaries
	 * 
	 * @throws DLTException		DLT error
	 * @throws IOException		IO error
	 */
	private void getDictionaries(String[] names, Dictionary[] dictionaries) throws DLTException, IOException
	{
	    if ( names == null ) return;
	    
	    // Names load in order, and the first failure aborts the whole call.
	    for ( int i=0; i<names.length; i++ ) dictionaries[i] = getDictionary(names[i]);
	}
	
	/** 
	 * Get a dictionary by name
	 * 
	 * @param name the name of a dictionary
	 * 
	 * @return the dictionary object
	 * 
	 * @throws DLTException		DLT error
	 * @throws IOException		IO error
	 */
	public Dictionary getDictionary(String name) throws IOException, DLTException
	{  
	    // Check the cache first
	    Dictionary cachedDictionary = getDictionaryFromCache(name);
	    // A cache hit never touches the jar.
	    if ( cachedDictionary != null ) return cachedDictionary;

	    // Not in the cache, go after it in the JAR
        final JarEntry je = _jarFile.getJarEntry(name);
        if ( je == null ) throw new DLTException(Messages.format("error.nojarentry", new Object[]{name, _jarFile.getName()}));

        InputStream istr = null;
        Dictionary dict;
        try
        {
            istr = _jarFile.getInputStream(je);

            dict = new Dictionary();
            ClassLoader classLoader = null;
            // with load flag 0x10 the dictionary gets a class loader for the jar itself
            if ( (_loadFlags & 0x10) != 0 ) classLoader = getJarClassLoader();
            // The constructor's load flags are passed on unchanged.
            dict.load(istr, _loadFlags, classLoader);
        } 
        finally
        {
            // The stream is closed even when load throws. In that case nothing is cached.
            if ( istr != null ) istr.close();
        }
	    
	    // With CACHE_NONE the cache is null, so nothing is stored.
	    if ( _dictionaryCache != null ) _dictionaryCache.put(name, getValueToCache(dict));
	    
	    return dict;
	}
	
	private ClassLoader getJarClassLoader() throws MalformedURLException
	{
	    final URL u = _file.toURL();
	    // Each call builds a new loader over this jar, with this class's loader as parent.
	    return new URLClassLoader(new URL[]{u}, getClass().getClassLoader());
	}

	private Dictionary getDictionaryFromCache(final String name) 
	{
        if ( _dictionaryCache == null ) return null;
	    
	    final Object valueInDictionaryCache = _dictionaryCache.get(name);
        if ( valueInDictionaryCache == null ) return null;
        
        // The hard cache stores the Dictionary itself. Weak and soft caches store a Reference to
        // it.
        if ( _dictionaryCacheType == CACHE_HARD ) return (Dictionary) valueInDictionaryCache;
        
        final Object dictionaryObject = ((Reference) valueInDictionaryCache).get();
        if ( dictionaryObject == null )
        {
            // Lost the dictionary, get rid of the entry
            _dictionaryCache.remove(name);
            return null;
        }
        return (Dictionary) dictionaryObject;
	}

	private Object getValueToCache(Dictionary dict) 
	{
	    Object dictionaryObject;
	    switch ( _dictionaryCacheType )
	    {
	    	// Unreachable for constructed objects, since the constructor rejects any type outside
	    	// 0..3.
	    	default: dictionaryObject = null;                        break;
	    	case CACHE_NONE: dictionaryObject = null; break;
	    	case CACHE_WEAK: dictionaryObject = new WeakReference<>(dict); break;
	    	case CACHE_SOFT: dictionaryObject = new SoftReference<>(dict); break;
	    	case CACHE_HARD: dictionaryObject = dict; break;
	    }
	    return dictionaryObject;
	}
	
	private static class NoCaseStringComparator implements Comparator<String>
	{	    
	    static final Comparator<String> COMPARATOR = new NoCaseStringComparator();
	    
	    NoCaseStringComparator() {}

	    /**
	     * Keys differing only in case are one key, e.g. "Std" and "STD". A null key throws
	     * NullPointerException.
	     */
	    public int compare(String arg0, String arg1) { return arg0.compareToIgnoreCase(arg1);	}
	}
}
