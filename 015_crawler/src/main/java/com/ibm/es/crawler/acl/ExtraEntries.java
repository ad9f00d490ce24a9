/*
 * Wraps an AbstractKeepOrderMap of string keys to string values behind put, get and a key
 * iterator. The anonymous subclass supplies the text form as one "[key => value]" group per key,
 * for example "[a => 1][b => 2]", in the order its key iterator yields.
 */
package com.ibm.es.crawler.acl;

import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.util.Iterator;

public class ExtraEntries {

    private AbstractKeepOrderMap entries;
    
    public ExtraEntries() {
        entries = new AbstractKeepOrderMap() {
            public String toString() {
                StringBuffer buf = new StringBuffer();
                
                for (Iterator i = this.keyIterator(); i.hasNext(); ) {
                    String key   = (String) i.next();
                    String value = (String) this.get(key);
                    buf.append("[" + key + " => " + value + "]");
                }
                
                return buf.toString();
            }
        };
    }
    
    public void put(String key, String value) {
        // Delegates to the map's add; what happens for a repeated key depends on that map.
        entries.add(key, value);
    }
    
    public String get(String key) {
        // Casts the stored value, which put only fills with strings.
        return (String) entries.get(key);
    }
    
    public Iterator iterator() {
        // Yields keys only; callers such as ACL's toString call get for each value.
        return entries.keyIterator();
    }
    
    public String toString() {
        return entries.toString();
    }
}
