/*
 * Ordered map from String names to FieldMapAttrInfo objects, the middle level between FieldMapInfo
 * and the attribute maps. Printing writes each name on its own line followed by that name's
 * attributes indented one step deeper.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.security.InvalidParameterException;
import java.util.Iterator;

public class FieldMapElementInfo extends AbstractKeepOrderMap{
    public FieldMapElementInfo(int capacity){
        super(capacity);
    }
    public boolean add(Object key, Object value){
        // The key is checked first, so a non-String key is reported even when the value type is
        // also wrong.
        if(key instanceof String){
            if(value instanceof FieldMapAttrInfo)
                return super.add(key, value);
            else
                throw new InvalidParameterException("Parameter must be a instance of " + "FieldMapAttrInfo" + " class.");
        }else
            throw new InvalidParameterException("Parameter must be a instance of " + "String" + " class.");
    }
    /**
     * With toString() the call is toString(0, 4): names start in column 0 and their attribute
     * lines get 4 leading spaces.
     */
    public String toString(int startIndent, int indent){
        StringBuffer sSpace = new StringBuffer("");
        for(int i=0;i<startIndent;i++) sSpace.append(' ');
        
        String key;
        StringBuffer sb = new StringBuffer("");
        for(Iterator i = super.keyIterator();i.hasNext();){
            key   = (String)i.next();
            sb.append(sSpace);
            sb.append(key + "\n");
            sb.append(((FieldMapAttrInfo) super.get(key)).toString(startIndent + indent, indent));
        }
        return sb.toString();
    }
    public String toString(){
        return toString(0, 4);
    }
}
