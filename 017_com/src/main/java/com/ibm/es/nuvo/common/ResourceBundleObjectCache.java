package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.cache.CacheEvictionHandler;
import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.cache.CacheLoader;
import com.ibm.es.nuvo.cache.ObjectCache;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * <p>Uniform caching layer for use when binding calls to
 * <code>ResourceBundle.getBundle(...)</code></p>
 *
 * <p>Calls to <code>ResourceBundle.getBundle</code> should be directed
 * into this class instance as a managed object cache.</p>
 *
 */
public final class ResourceBundleObjectCache
{
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Group 2006, 2008. All Rights Reserved."
    + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective "
    + "of what has been deposited with the U.S. Copyright Office." ;
  
  /**
   * Shared by all callers; reads and replacement go through the synchronized static methods.
   */
  private static ObjectCache<LookupKey, ResourceBundle> cache = null;
  /** Default cache size */
  public static final int DEFAULT_CACHE_SIZE = 5;
 
  // private constructor to disable instantiating this class
  private ResourceBundleObjectCache() { super(); }
  
  /*
   * Initialize the object cache with the passed-in configuration
   * properties, replacing any existing cache.
   */
  public synchronized static ObjectCache<LookupKey, ResourceBundle> init(Properties props)
  {
    // Null props leave any existing cache in place and return null.
    if (null == props) return null;
    // create the loader
    Loader loader = new Loader();
    // create the eviction handler
    EvictionHandler evictionHandler = new EvictionHandler();
    // create the cache and set the loader and eviction handler
    cache = new ObjectCache<LookupKey, ResourceBundle>(props);
    cache.setCacheLoader(loader);
    cache.setEvictionHandler(evictionHandler);
      
    return cache;
  }

  public synchronized static ObjectCache<LookupKey, ResourceBundle> getObjectCache()
  {
    if(null == cache) 
    {
      //  create default configuration properties
      Properties props = new Properties();
      props.put("cache.name", ResourceBundleObjectCache.class.getName());
      // Defaults used on first access when init has not been called: the class name and
      // DEFAULT_CACHE_SIZE (5).
      props.put("cache.size", DEFAULT_CACHE_SIZE);

      return init(props);
    }
    return cache;
  }
  
  /**
   * Loader for the Object Cache
   */
  public static final class Loader implements CacheLoader<LookupKey, ResourceBundle> 
  {
      public ResourceBundle load(LookupKey key) throws CacheException
    {
      // A null key, or a bundle that cannot be found, yields null instead of an exception.
      if(null == key) return null;
      //  Load the requested resource bundle
      ResourceBundle bundle = null;
      try
      {
        bundle = ResourceBundle.getBundle(key.getResourceBundleName(), key.getLocale());
      }
      catch (MissingResourceException fe) { /* ignore exception */ }
      return bundle;
    }
  }
  
  /**
   * Eviction handler for the Object Cache.
   * For <code>ResourceBundle</code>, no action is required.
   */
  public static final class EvictionHandler implements CacheEvictionHandler<ResourceBundle> 
  {
    public void handle(ResourceBundle bundle) 
    {
      // no-op
    }
  }
  
  /**
   * <p>Key consisting of Resource Bundle name and Locale.</p>
   */
  static final class LookupKey
  {
    // instance variables
    private String bundleName = null;
    private Locale locale = null;

    /**
     * Construct a LookupKey from a given resource bundle name and locale.
     * @param name String Resource bundle name
     * @param locale Locale Locale
     */
    LookupKey(String name, Locale locale)
    {
      // Nulls are normalised here, so equals and hashCode always see a non-null name and locale;
      // the locale is the default at construction time.
      if(null == name) name = "";
      if(null == locale) locale = Locale.getDefault();

      bundleName = name;
      this.locale = locale;
    }

    public String getResourceBundleName()
    {
      return this.bundleName;
    }

    public Locale getLocale()
    {
      return this.locale;
    }
    
    public boolean equals(LookupKey key)
    {
      if(null == key || null == bundleName || null == locale 
          || null == key.bundleName || null == key.locale) return false;
      
      return locale.equals(key.locale) && bundleName.equals(key.bundleName);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object key)
    {
      if(null == key || !(key instanceof LookupKey)) return false;
      return equals((LookupKey)key);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
      // collapse this to String and use its hashCode()
      return (locale.toString()+bundleName).hashCode();
    }
  }
}
