package com.ibm.supa.tokenizers;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Caches dictionaries under a two-letter lowercase language code. They are held through soft
 * references, so the garbage collector may drop them under memory pressure, and they are reloaded
 * on the next request.
 */
public class DictionaryCache {
    private Map<String, SoftReference<Dictionary>> dictionaries;
    private int maxCachedDicts;
    private Map <String, String> langToFileNamesMap;
    private AtomicBoolean removing;
    
    public DictionaryCache() {
        this.maxCachedDicts = Integer.MAX_VALUE;
        this.dictionaries = new ConcurrentHashMap<String, SoftReference<Dictionary>>();
        this.removing = new AtomicBoolean(false);
    }
    
    public void setMaxCachedDicts(int maxCachedDicts) {
        this.maxCachedDicts = maxCachedDicts;
    }
    
    public void setLangToFileNamesMap(Map<String, String> langToFileNamesMap) {
        this.langToFileNamesMap = langToFileNamesMap;
    }
    
    /**
     * Returns null for a null language, a language shorter than two characters, or a code with no
     * mapped file name. Only the first two characters count, so "en_US" and "EN" share one entry.
     */
    public Dictionary load(String lang) throws DLTException {
        if (lang == null || lang.length() < 2) {
            return null;
        }
        lang = lang.toLowerCase().substring(0, 2);
        
        SoftReference<Dictionary> dictRef = dictionaries.get(lang);
        if (dictRef != null) {
            Dictionary dict = dictRef.get();
            if (dict != null) {
                return dict;
            }
        }
        
        //if we get here, we either had no reference in the map, or the reference was garbage
        //collected.
        String fileName = langToFileNamesMap.get(lang);
        if (fileName == null) {
            return null;
        }
        String uimaData = GlobalConfiguration.getConfiguration().getUimaDataPath() + File.separator;
        Dictionary dict = new Dictionary(new File(uimaData, fileName));
        if (dict == null) {
            return null;
        }
        
        // The new entry goes in before trimming, so it can itself be among those removed; the
        // dictionary returned here stays usable for this caller either way.
        dictionaries.put(lang, new SoftReference<Dictionary>(dict));
        //check to see if we need to remove any of the dictionary references
        //we use an AtomicBoolean as a lock here.  If several threads are trying to
        //cleanup the map concurrently, only one of them will actually do it
        if (dictionaries.size() > maxCachedDicts) {
            //if we atomically changed it from false to true, we proceed to clean up,
            //otherwise we return now and let the thread who claimed the AtomicBoolean
            //do the cleanup.
            if (removing.compareAndSet(false, true)) {
                Iterator <String> it = dictionaries.keySet().iterator();
                // Entries go in the map's iteration order, not by age or use. The size is
                // rechecked on each step because other threads may add entries at the same time.
                while (it.hasNext() && dictionaries.size() > maxCachedDicts) {
                    it.next();
                    it.remove();
                }
                removing.set(false);
            }
        }
        return dict;
    }
    
    
}
