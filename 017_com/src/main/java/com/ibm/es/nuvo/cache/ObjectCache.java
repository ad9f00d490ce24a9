package com.ibm.es.nuvo.cache;

import com.ibm.es.nuvo.common.Message;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

/**
 * <p>
 * Generic object used to load a fixed number of objects of given type. The cache is indexed by
 * object name. Objects are subject to LRL eviction (illustrated below)
 * </p>
 * <p>
 * On object load, flags are set to 0. When object is accessed, flag is set to 1. An eviction
 * process traverse through the list and set all objects with flag set to 1 to be 0, and an
 * object with flag 0 is evicted. If no eviction handler is registered, the evicted object is lost.
 * Else the evicted object is passed out for further processing. Objects for load are retrieved
 * through the registered load handler.
 * </p>
 * 
 * @param <K>
 *            Object name.
 * @param <V>
 *            Object type.
 * 
 */
public class ObjectCache<K, V> {

    /**
     * Cached object grouping.
     * 
     * 
     * @param <K>
     *            Object name.
     * @param <V>
     *            Object type.
     */
    private static class CachedObject<K, V> {

        /** Object name. */
        private K name;

        /** Object itself. */
        private V obj;

        /** LRL flag. Flag = 0, object has not been recently used; flag == 1, recent usage. */
        private int flag;

        /**
         * Packager.
         * 
         * @param nam
         *            Object name.
         * @param ob
         *            Cached object instance.
         */
        public CachedObject(K nam, V ob) {
            this.name = nam;
            this.obj = ob;
            // A new entry starts unflagged, so the first eviction scan that reaches it removes it
            // unless a get sets the flag first.
            flag = 0;// initial
        }

        /**
         * Accessor for the name of the cached object.
         * 
         * @return Name of the cached object.
         */
        public K getName() {
            return name;
        }

        /**
         * Accessor for the cached object itself.
         * 
         * @return The cached object.
         */
        public V getObject() {
            return obj;
        }

        /**
         * Accessor for the value of the LRL flag.
         * 
         * @return LRL flag.
         */
        public int getFlag() {
            return flag;
        }

        /**
         * Sets the LRL flag to a particular value.
         * 
         * @param value desired flag value.
         */
        public void setFlag(int value) {
            flag = value;
        }

        /**
         * Object update accessor.
         * 
         * @param object
         *            Object to associate with the name this object represents.
         */
        public void setObject(V object) {
            this.obj = object;
        }
    }

    /** Properties used to configure the cache. */
    private Properties cacheProps;

    /** Default cache size in #objects. */
    private static final int defaultCacheSize = 100;

    /** LRL eviction cache for cached objects. Ordered from front (least recently used) to back */
    private LinkedList<CachedObject<K, V>> cache;

    /** Index on cache object name. */
    private Hashtable<K, CachedObject<K, V>> cacheIndex;

    /** Cache size in #objects. */
    private int cacheSize;

    /** Cache name. */
    private String cacheName;

    /** Object load handler. */
    private CacheLoader<K, V> cacheLoader;

    /**
     * Optional eviction handler (if not supplied, any evicted object is lost but no exception is
     * thrown).
     */
    private CacheEvictionHandler<V> evictionHandler;

    /**
     * Cache packager. Assumes cache has already been configured for object load.
     * 
     * @param cp
     *            Cache configuration properties.
     */
    public ObjectCache(Properties cp) {
        this.cacheProps = cp;
        init();
    }

    /**
     * Cache packager when configuration is stored in local property file. Assumes cache has already
     * been configured for object load.
     * 
     * @throws IOException
     */
    public ObjectCache() throws IOException {

        // cache.properties must sit beside this class on the classpath. getResource returns null
        // otherwise.
        URL configFileURL = ObjectCache.class.getResource("cache.properties");
        cacheProps = new Properties();
        cacheProps.load(configFileURL.openStream());
        init();
    }

    /**
     * 
     * Registers an already existing in-memory object to the cache.
     * 
     * <p/>
     * 
     * If necessary, an object is evicted - the eviction handler will be called with that object.
     * 
     * @param name
     *            Object name.
     * @param obj
     *            Object to register.
     * @throws ObjectExistsException
     *             Duplicate object.
     * @throws CacheException
     */
    public synchronized void put(K name, V obj) throws CacheException {

        // Check for duplicate
        if (cacheIndex.containsKey(name)) {
            // Duplicates are rejected rather than overwritten. Use replace to change the value
            // stored under an existing name.
            Message msg = new Message("G0028E.CACHED_OBJECT_ALREADY_EXISTS");
            msg.addArgument(name);
            msg.addArgument(cacheName);
            throw new ObjectExistsException(msg);
        }

        CachedObject<K, V> newObj = new CachedObject<K, V>(name, obj);

        // Evict an object if the cache is full
        if (cache.size() == cacheSize) {

            // A full cache holds exactly cacheSize entries. findEvictionCandidate reorders the
            // list, so the returned index must be read only after it returns.
            int i = findEvictionCandidate();
            CachedObject<K, V> oldObj = cache.get(i);
            // The entry leaves both the list and the index before the handler runs. The handler
            // receives only the value.
            destroy(oldObj.getName());

            if (evictionHandler != null) {
                evictionHandler.handle(oldObj.getObject());
            }
        }

        // Add new object
        cache.addLast(newObj);
        // Invariant: the list and the index always hold the same entries.
        cacheIndex.put(name, newObj);
    }

    /**
     * Destroys an object by removing it from the index and evicting the object (thereby removing it
     * from the LRL). Ignored if the object does not exist.
     * 
     * @param name
     *            Name of the object to destroy.
     * @throws CacheException
     */
    public synchronized void destroy(K name) throws CacheException {

        if (cacheIndex.containsKey(name)) {

            // CachedObject does not override equals, so this removes by identity after a linear
            // scan.
            cache.remove(cacheIndex.get(name));
            cacheIndex.remove(name);
        }
    }

    /**
     * Accesses an object in the cache. If the object is not currently in the cache, then the object
     * load handler is engaged. This may result in the eviction of some other object.
     * 
     * @param name
     *            Object name.
     * @return Cached object.
     * @throws CacheException
     */
    public synchronized V get(K name) throws CacheException {

        CachedObject<K, V> cachedObj;
        V ret = null;

        // Hashtable rejects null keys, so the null name is reported as a cache error here. put,
        // destroy and contains do not check, and a null key throws NullPointerException there.
        if (name == null) {
            Message msg = new Message("G0029E.CACHED_OBJECT_BAD_NAME");
            msg.addArgument(cacheName);
            msg.addArgument("null"); // Object name == null, can't print it
            throw new CacheException(msg);
        }

        // Attempt to access an existing object
        if (cacheIndex.containsKey(name)) {

            // Flag set to 1 to indicate this object has been recently
            // accessed. Do not evict.
            cachedObj = cacheIndex.get(name);
            // A hit sets only the flag. The entry's position in the list does not change.
            cachedObj.setFlag(1);
            ret = cachedObj.getObject();
        } else {

            // attempt to load object
            if (cacheLoader != null) {

                try {
                    // Any loader exception, and a null result, become G0031E. Null values are
                    // therefore never cached.
                    ret = cacheLoader.load(name);
                } catch (Exception ex) {
                    Message msg = new Message("G0031E.CACHE_OBJECT_LOAD_FAILURE");
                    msg.addArgument(name);
                    msg.addArgument(cacheName);
                    throw new CacheException(msg, ex);
                }

                if (ret == null) {
                    Message msg = new Message("G0031E.CACHE_OBJECT_LOAD_FAILURE");
                    msg.addArgument(name);
                    msg.addArgument(cacheName);
                    throw new CacheException(msg);
                }

                // put may evict another entry and call the eviction handler.
                put(name, ret);
            } else {

                // Object does not exists and no load handler to load
                Message msg = new Message("G0030E.NO_CACHE_LOADER_PROVIDED");
                msg.addArgument(cacheName);
                throw new CacheException(msg);
            }
        }

        return ret;
    }

    /**
     * Replaces or adds the value to the cache in the given name.
     * 
     * @param name
     *            Object name.
     * @param value
     *            New value of object.
     * @param force_create
     *            TRUE if object is to be created in absence of an existing object with same name.
     * @return TRUE if action successful.
     * @throws CacheException
     */
    public synchronized boolean replace(K name, V value, boolean force_create) throws CacheException {

        boolean ret = false;

        if (name == null) {
            Message msg = new Message("G0029E.CACHED_OBJECT_BAD_NAME");
            msg.addArgument(cacheName);
            msg.addArgument("null"); // Object name == null, can't print it
            throw new CacheException(msg);
        }

        // Attempt to access an existing object
        if (cacheIndex.containsKey(name)) {

            CachedObject<K, V> oldObj = cacheIndex.get(name);
            // The value is swapped in place. Flag, list position and the eviction handler are left
            // untouched.
            oldObj.setObject(value);
            ret = true;
        } else if (force_create) {

            put(name, value);
            ret = true;
        }

        return ret;
    }

    /**
     * Gets a vector of the names of objects managed by this cache.
     * 
     * 
     * @return Vector of all object names.
     */
    public synchronized Vector<K> getAllNames() {

        Vector<K> lst = new Vector<K>();
        Enumeration<K> namesEnum;

        // This is a copy. Later cache changes do not affect it, and its order is the Hashtable's
        // unspecified key order.
        namesEnum = cacheIndex.keys();

        while (namesEnum.hasMoreElements()) {
            lst.add(namesEnum.nextElement());
        }

        return lst;
    }

    /**
     * Check to see whether an object is present in the cache without loading the object.
     * 
     * @param name
     *            Object name
     * @return TRUE if object present, FALSE if not.
     */
    public synchronized boolean contains(K name) {

        return cacheIndex.containsKey(name);
    }

    /**
     * Registers an object load handler. If an object load handler is already registered, then this
     * handler will overwrite the old one.
     * 
     * @param cl
     *            Load handler.
     */
    public synchronized void setCacheLoader(CacheLoader<K, V> cl) {

        cacheLoader = cl;
    }

    /**
     * Registers an object eviction handler. If an object eviction hander is already registered, the
     * new handler will overwrite the old handler.
     * 
     * @param evictionHandler
     *            Eviction handler process.
     */
    public synchronized void setEvictionHandler(CacheEvictionHandler<V> evictionHandler) {

        this.evictionHandler = evictionHandler;
    }

    /**
     * Clears the cache contents but does not disassociate the eviction handler or the cache loader.
     */
    public synchronized void clear() {

        // Cleared entries are not passed to the eviction handler.
        cache.clear();
        cacheIndex.clear();
    }

    /** Initializes cache. */
    private void init() {

        // cache size
        try {
            // A missing or non-numeric cache.size gives 100. A numeric value is used without a
            // range check.
            cacheSize = Integer.parseInt(cacheProps.getProperty("cache.size", Integer
                    .toString(defaultCacheSize)));
        } catch (NumberFormatException nfe) {
            cacheSize = defaultCacheSize;
        }

        cacheName = cacheProps.getProperty("cache.name", "<Unknown>");

        // initialize cache
        cache = new LinkedList<CachedObject<K, V>>();
        // cacheSize is also the index's initial capacity.
        cacheIndex = new Hashtable<K, CachedObject<K, V>>(cacheSize);
    }

    /**
     * Describes the eviction algorithm.
     * 
     * @return Index in the LRL of the object to be evicted.
     */
    private int findEvictionCandidate() {
        // This is called only when the list is full. Removing the front shifts the next entry to
        // the cursor, so the cursor stays at the front. Each flagged entry visited loses its flag
        // before it moves to the back, so the loop ends after at most as many moves as there were
        // flagged entries.
        int i = 0; // cursor
        CachedObject<K, V> curObj = cache.get(i);

        while (curObj.getFlag() == 1) {

            // remove it from its position in the cache, set flag to 0 and add it
            // back to the end of the cache
            cache.remove(i);
            curObj.setFlag(0);
            cache.addLast(curObj);

            curObj = cache.get(i);
        }

        return i;
    }
}
