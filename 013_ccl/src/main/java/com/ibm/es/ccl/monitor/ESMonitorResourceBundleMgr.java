package com.ibm.es.ccl.monitor;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * The ESMonitorResourceBundleMgr class manages ResourceBundles for ES/ccl Monitor.
 *
 */
public class ESMonitorResourceBundleMgr
{

    /* Private static variables */
    
    private static ESMonitorResourceBundleMgr theMgr;				// The ESMonitorResourceBundleMgr
    /**
     * Created only by getInstance(). getBundle(String) locks on it, so getInstance() must run
     * first or the lock throws NullPointerException.
     */
    private static Hashtable theCache;								// Hashtable for caching resource bundles

    /**
     * Set by every getBundle(String) call. getBundle() hands back the bundle for this name; it is
     * null until the first named lookup.
     */
    private static String lastResource_ = null;         		/* Last resource bundle requested. */
    
    /* Cached class object used as the lock in getInstance(). */
    static Class esMonitorResourceBundleMgrClass; 

    /*************************************************************************************************/

    /**
     * Private constructor prevents instantiation.
     *
     */
    private ESMonitorResourceBundleMgr()
    {
    }
    /*************************************************************************************************/

    /**
     * Gets the ESMonitorResourceBundleMgr.
     *
     * @return The ESMonitorResourceBundleMgr.
     */
    public static ESMonitorResourceBundleMgr getInstance()
    {
        Class class1 = null;
        // The class object is looked up by name once and kept, so later calls lock on the same
        // object.
        if (esMonitorResourceBundleMgrClass == null)
        {
        	class1 = classForName("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr");
        	esMonitorResourceBundleMgrClass = class1;
        }
        else
        {
        	class1 = esMonitorResourceBundleMgrClass;
            }
            
        
        synchronized (class1)
        {
            if (theMgr == null)
            {
                theCache = new Hashtable();
                theMgr = new ESMonitorResourceBundleMgr();
            }
        }
        return theMgr;
    }

    /*************************************************************************************************/
    public static ResourceBundle getBundle()
    {
        // Before any named lookup this passes null, which Hashtable.get rejects with
        // NullPointerException.
        return getBundle(lastResource_);
    }

    /*************************************************************************************************/

    /**
     * Gets the ResourceBundle for the current locale.
     *
     * @param resource The name of the ResourceBundle.
     *
     * @return The ResourceBundle for the specified resource and default locale.
     */
    public static ResourceBundle getBundle(String resource)
    {
    	ResourceBundle resourceBundle_ = null;        

        // Lookup, load and insert run under one lock, so each name is loaded and stored at most
        // once.
        synchronized (theCache)
        {
            resourceBundle_ = (ResourceBundle)theCache.get(resource);

            if (resourceBundle_ == null)
            {
                // A missing bundle throws MissingResourceException here, and nothing is cached for
                // that name.
                resourceBundle_ = ResourceBundle.getBundle(resource);
                theCache.put(resource, resourceBundle_);
            }
            lastResource_ = resource;
        }
        return resourceBundle_;
    }

    /*
     * Class.forName requires a try/catch for ClassNotFoundException.
     * The Exception is rethrown as a NoClassDefFoundError.
     */
    static Class classForName(String classname)
        {
        try {
        	return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
