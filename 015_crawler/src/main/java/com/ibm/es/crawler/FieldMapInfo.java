/*
 * Top level of the field map: an ordered map from String field names to FieldMapElementInfo, plus
 * a side index from lowercased name to the name as stored so lookups can ignore case. Printing
 * recurses through the element and attribute levels, each indented a further indent spaces.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FieldMapInfo extends AbstractKeepOrderMap{
    /**
     * Filled only by add; if two names differ only in case, the later one wins here while both
     * stay in the ordered map.
     */
    public Map lowercaseFieldName;

    public FieldMapInfo(int capacity){
        super(capacity);
        lowercaseFieldName = new HashMap(10);
    }
    public boolean add(Object key, Object value){
        if(key instanceof String){
            if(value instanceof FieldMapElementInfo){
                lowercaseFieldName.put(((String)key).toLowerCase(), key);
                return super.add(key, value);
            }else{
                throw new InvalidParameterException("Parameter must be a instance of " + "FieldMapElementInfo" + " class.");
            }
        }else{
            throw new InvalidParameterException("Parameter must be a instance of " + "String" + " class.");
        }
    }
    public String toString(int startIndent, int indent){
        StringBuffer sSpace = new StringBuffer("");
        for(int i=0;i<startIndent;i++) sSpace.append(' ');
        
        String key;
        StringBuffer sb = new StringBuffer("");
        for(Iterator i = super.keyIterator();i.hasNext();){
            key   = (String)i.next();
            
            sb.append(sSpace);
            sb.append(key + "\n");
            // With toString(), field names sit in column 0, element names at 4 spaces and
            // attribute lines at 8.
            sb.append(((FieldMapElementInfo)super.get(key)).toString(startIndent + indent, indent));
        }
        return sb.toString();
    }
    /**
     * Plain get is case-sensitive: the key must match the stored name exactly.
     */
    public Object get(Object key){
        return get(key, false);
    }
    /**
     * With isIgnoreCase the key is lowercased and mapped back to the stored name: stored "Title",
     * lookup "TITLE" becomes "title", then "Title". The key must be a String, otherwise the cast
     * throws ClassCastException.
     */
    public Object get(Object key, boolean isIgnoreCase){
        String real_key;
        if(isIgnoreCase)  real_key = (String)lowercaseFieldName.get(((String)key).toLowerCase());
        else              real_key = (String) key;
        return super.get(real_key);
    }
    
    public String toString(){
        return toString(0, 4);
    }
}
