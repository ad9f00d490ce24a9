/*
 * Ordered map whose keys and values must both be strings, the innermost level under
 * FieldMapElementInfo. Printing writes one "key = value" line per entry in the order keyIterator
 * yields.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.security.InvalidParameterException;
import java.util.Iterator;

public class FieldMapAttrInfo extends AbstractKeepOrderMap{
    public FieldMapAttrInfo(int capacity){
        super(capacity);
    }
    public boolean add(Object key, Object value){
        // Any other key or value type, including null, is refused with InvalidParameterException
        // instead of being stored.
        if(key instanceof String && value instanceof String)
            return super.add(key, value);
        else
            throw new InvalidParameterException("Parameter must be a instance of " + "String" + " class.");
    }
    /**
     * Prefixes each line with startIndent spaces; startIndent 2 with key a and value b gives two
     * spaces, then "a = b" and a newline.
     */
    public String toString(int startIndent, int indent){
        StringBuffer sSpace = new StringBuffer("");
        for(int i=0;i<startIndent;i++) sSpace.append(' ');
        
        String key, value;
        StringBuffer sb = new StringBuffer("");
        for(Iterator i = super.keyIterator();i.hasNext();){
            key   = (String)i.next();
            value = (String)super.get(key);
            sb.append(sSpace);
            sb.append(key + " = " + value);
            sb.append("\n");
         }
        return sb.toString();
    }
    public String toString(){
        return toString(0, 4);
    }
}
