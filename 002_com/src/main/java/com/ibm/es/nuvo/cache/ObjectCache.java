package com.ibm.es.nuvo.cache;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

/**
 * ObjectCache is an generic, in-memory, Object cache.
 * 
 */
public class ObjectCache<K, V> {
	
    // Cache properties
    private Properties cacheProps;
             
    // Default number of objects that can reside in cache at any given point
    private static final int defaultCacheSize = 100;
    
    // Internal cache implementation specific attributes
    private LinkedList<CachedObject<K,V>> cache;
    /**
     * Holds the same entries as cache, keyed by name, for fast lookups. The list keeps eviction
     * order with the oldest at the front. Hashtable rejects null keys, so a null name throws
     * NullPointerException wherever it is not checked first.
     */
    private Hashtable<K, CachedObject<K,V>> cacheIndex;    
    private int cacheSize;    
    private String cacheName;
    
    // Optional cache loader
    private CacheLoader<K, V> cacheLoader;
    
    // Optional eviction handler
    private CacheEvictionHandler<V> evictionHandler;

	
    /**
     * Initializes an object cache with the supplied cache properties
     * @param cacheProperties cache properties
     */
    public ObjectCache(Properties cacheProperties) {
        cacheProps = cacheProperties;
        init();
    }
    
    
    /**
     * Initializes an object cache with default cache properties
     * @throws IOException
     */
    public ObjectCache() throws IOException {
    	// Resolved relative to this class's package. If the file is missing, getResource returns
    	// null and the load fails with NullPointerException.
    	URL properties = ObjectCache.class.getResource("cache.properties");
    	cacheProps = new Properties();
    	cacheProps.load(properties.openStream());
        init();
    }
   

    /**
     * Put an object into the cache.
     * 
     * @param name Name of the object
     * @param obj Object to be cached
     * @throws CacheException
     */
    public synchronized void put(K name, V obj) throws CacheException {
        // Duplicates are rejected, not overwritten; use replace to change a cached value.
        if (cacheIndex.containsKey(name)) {
            throw new ObjectExistsException("G0028E.CACHED_OBJECT_ALREADY_EXISTS");
        }
        
        CachedObject<K,V> cachedObj = new CachedObject<K,V>(name, obj);
        
        // LRU eviction logic; recently used objects are skipped
        if (cache.size() == cacheSize) {
            // Eviction runs before the add, so the list never grows past cacheSize.
            // findEvictionCandidate relies on being called only when the list is full.
            int evictionIndex = findEvictionCandidate();
            CachedObject<K,V> oldCachedObj = cache.get(evictionIndex);
            // The entry leaves both the list and the index before the handler runs. If the handler
            // throws, the new object is not added.
            destroy(oldCachedObj.getName());
            if (evictionHandler != null) {
                evictionHandler.handle(oldCachedObj.getObject());
            }
        }        
        // New entries go to the tail, so the front always holds the oldest.
        cache.addLast(cachedObj);        
        cacheIndex.put(name, cachedObj);
    }

  
    /**
     * Destroy a cached object
     * 
     * @param name Name of the object to be destroyed
     */
    public synchronized void destroy(K name) throws CacheException  {
        if (cacheIndex.containsKey(name)) {
            // LinkedList.remove(Object) scans the whole list and matches by equals, and
            // CachedObject keeps Object's identity equals.
            cache.remove(cacheIndex.get(name));
            cacheIndex.remove(name);
        }
    }
   
    
    /**
     * Returns the requested cached object. If not found in the cache, 
     * an attempt will be made to load the object using the cache loader.
     * If the object is successfully loaded, it will be put into the cache
     * before being returned to the caller.
     * 
     * @param name Name of the object to be returned.
     * @return Object
     */
    public synchronized V get(K name) throws CacheException {
        V obj = null;
        // Checked here because the Hashtable lookup would otherwise throw NullPointerException.
        if (name == null) {
        	throw new CacheException("G0029E.CACHED_OBJECT_BAD_NAME");
        } 
        if (cacheIndex.containsKey(name)) {
            CachedObject<K,V> cachedObj = cacheIndex.get(name);
            // A hit only sets the flag. The entry stays in place until an eviction scan moves it.
            cachedObj.setFlag(1);
            obj  = cachedObj.getObject();
        } else {
        	if (cacheLoader == null) {
        		throw new CacheException("G0030E.NO_CACHE_LOADER_PROVIDED");
        	}
        	try {
        		// The loader runs while this cache's lock is held, so other callers wait for it.
        		obj = cacheLoader.load(name);
        	} catch(Exception e) {
        		throw new CacheException("G0031E.CACHE_OBJECT_LOAD_FAILURE", e);
        	}
        	// A null result counts as a failure and is never cached.
        	if (obj == null) {
        		throw new CacheException("G0031E.CACHE_OBJECT_LOAD_FAILURE");
        	}
            // This may evict another entry if the cache is full.
            put(name, obj);
        }
        return obj;
    }
    
    
    /**
     * Replace the object associated with the supplied name with a new object.
     * Optionally insert the new object into the cache if an object with the
     * supplied name doesn't exist in the cache.
     * 
     * @param name Name of the object
     * @param obj Object to be cached
     */
	public synchronized boolean replace(K name, V obj, boolean insertIfNotExists) throws CacheException {
		boolean objectReplaced = false;
		if (name == null) {
			throw new CacheException("G0029E.CACHED_OBJECT_BAD_NAME");
		}
		if (cacheIndex.containsKey(name)) {
			CachedObject<K,V> cachedObj = cacheIndex.get(name);
			// Keeps the entry's position and flag; a replace does not count as a use.
			cachedObj.setObject(obj);
			objectReplaced = true;
		} else if (insertIfNotExists) {
			put(name, obj);
			objectReplaced = true;
		}
		return objectReplaced;
	}
    
	
    /**
     * Lists all the cached object names
     * 
     * @return Vector of all cached object names
     */
    public synchronized Vector<K> getAllNames() {
    	// Copy of the names at call time, in Hashtable order, not eviction order.
    	Vector<K> keyList = new Vector<K>();
    	Enumeration<K> keys = cacheIndex.keys();        
        while (keys.hasMoreElements()) {
        	keyList.add(keys.nextElement());
        }
    	return keyList;
    }
	

    /**
     * Cache contains API
     * 
     * @param name Name of object to see if it is in the cache
     * @return true if the object is in the cache, false otherwise
     */
    public synchronized boolean contains(K name) {
        // Neither marks the entry as used nor calls the loader.
        return cacheIndex.containsKey(name);        
    }
    
    
    /**
     * Sets the cache loader
     * 
     * @param loader CacheLoader
     */
    public synchronized void setCacheLoader(CacheLoader<K, V> loader) {
    	cacheLoader = loader;
    }

    
    /**
     * Sets the eviction handler
     * 
     * @param handler
     */
    public synchronized void setEvictionHandler(CacheEvictionHandler<V> handler) {
    	evictionHandler = handler;
    }

    
    /**
     * Clears the cache by removing all of its contents
     */
    public synchronized void clear() {
        // The eviction handler is not called for entries removed here.
        cache.clear();
        cacheIndex.clear();        
    }
    
    
    /**
     * Initializes the cache based on the specified properties.
     */
    private void init() {
        try {
            // A missing or non-numeric cache.size falls back to 100.
            cacheSize = Integer.parseInt(cacheProps.getProperty("cache.size", Integer.toString(defaultCacheSize)));            
        } catch (NumberFormatException e) {
            cacheSize = defaultCacheSize;
        }
        cacheName = cacheProps.getProperty("cache.name", "<Unknown>");
        cache = new LinkedList<CachedObject<K,V>>();
        cacheIndex = new Hashtable<K,CachedObject<K,V>>(cacheSize);                
    }
    
    
    /**
     * Finds the object in the cache that can be evicted based on LRU
     * 
     * @return index of object to be evicted
     */
    private int findEvictionCandidate() {
        // LRU eviction; objects in the front of the queue are the oldest
        // Flag is set to 1 if the object was recently used.  
        // These will not be evicted from cache.        
        int index = 0;
        // Precondition: the list is full. Removing the front shifts the next entry to index 0,
        // so the scan always reads the front.
        CachedObject<K,V> obj = cache.get(0);
        while (obj.getFlag() == 1) {
            // A flagged entry has its flag cleared and moves to the tail. A recently used entry is
            // passed over once and can be chosen on a later scan.
            cache.remove(index);
            obj.setFlag(0);
            cache.addLast(obj);
            obj = cache.get(index);
        }
        return index;
    }   
    
    
    /**
     * Holds an individual cached object along with some attributes
     */
    private static class CachedObject<K,V> {
        
        /**
         * The name is kept so an evicted entry can also be dropped from the index.
         */
        private K name;
        private V obj;
        // Flag set to indicate that the object was recently used      
        private int flag;
        
        /*
         * Initialize a cached object.  Initial flag is set to 0.
         */
        public CachedObject(K name, V obj) {
            this.name = name;
            this.obj = obj;
            flag = 0;
        }
                
        /*
         * Cached object methods.
         */
        public K getName() {
            return name;
        }
        
        public V getObject() {
            return obj;
        }
        
        public int getFlag() {
            return flag;
        }
        
        /**
         * Only 0 (not recently used) and 1 (used since it was last passed over) are set.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }
        
        public void setObject(V obj) {
        	this.obj = obj;
        }
    }

}
