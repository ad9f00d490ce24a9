/*
 * Holds one search collection's id, label, optional value and selection flag, built either
 * directly or from a SIAPI CollectionInfo. Equality and hashing use only the id, so two instances
 * with different labels or selection states still match in sets and lists. A nested comparator
 * orders collections by label using locale-aware collation.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.siapi.common.CollectionInfo;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * A generic collection object. Facade over underlying siapi counterpart.
 */
public class ESCollection implements Serializable{
	private String		id;
	private String 		value;
	private String		label;
	private boolean		selected;
	
	public ESCollection(){}
	
	public ESCollection(String id, String label) 
	{
		this.id = id;
		this.label = label;
	}
	
	/**
	 * Copy constructor used by clone; it copies all four fields.
	 */
	public ESCollection(ESCollection obj) {
			id = obj.id;
			label = obj.label;
			selected = obj.selected;
			value = obj.value;
	}
	
	/**
	 * Value and selected are left at their defaults, null and false.
	 */
	public ESCollection(CollectionInfo info) {
			id = info.getID();
			label = info.getLabel();
		}
	  
    @Override
    public boolean equals(Object obj) 
    {
        if(!(obj instanceof ESCollection))
            return false;
        
        // Only the id is compared; label, value and selected are ignored.
        return id.equals(((ESCollection)obj).getID());
    }
    
    @Override
    public int hashCode()
    {
        // Kept consistent with equals by hashing the id alone; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
    
    public Object clone() {
    		return new ESCollection(this);
    }
    
    public String getID() {
    		return id;
    }
    
    public void setID(String id) {
        this.id = id;
    }
    
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    
    public String toString() {
    	StringBuffer strBuff = new StringBuffer();
    	strBuff.append("{id:").append(id);
    	strBuff.append(", value:").append(value);
    	strBuff.append(", label:").append(label);
    	strBuff.append(", selected:").append(selected);
    	strBuff.append("}").append("\n");
    	return strBuff.toString();
    }

    /**
     * Concatenates each element's toString, which already ends in a newline, so each collection
     * appears on its own line; an empty array yields "".
     */
    public static String toString(ESCollection[] collections) {
    	StringBuffer strBuff = new StringBuffer();
    	for ( ESCollection c : collections ) {
    			strBuff.append(c.toString() );	
    	}
    	return strBuff.toString();
    }
    
    public static class ESCollectionComparator implements Comparator {
    		private Locale locale;
    		
			public ESCollectionComparator(Locale locale) {
				this.locale = locale;
			}
			
    	    public int compare(Object obj0, Object obj1){
    	        // A Collator for the given locale compares labels by that language's ordering
    	        // rules rather than by raw character codes.
    	        Collator coll = Collator.getInstance(locale);
    	        ESCollection c0 = (ESCollection)obj0;
    	        ESCollection c1 = (ESCollection)obj1;
    	        return coll.compare(c0.getLabel(), c1.getLabel());
    	    }
    	}
    
    /**
     * Returns a fresh comparator on each call; the elements being sorted must be ESCollection
     * instances or the casts in compare fail.
     */
    public static Comparator getComprator(Locale locale) {
    		return new ESCollectionComparator(locale);
    }
}
