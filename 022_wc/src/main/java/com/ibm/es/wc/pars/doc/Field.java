/*
 * Holds one named document field: a list of string values, indexing flags and a
 * conflict-resolution mode, and maps that mode between its int code and its name. The array
 * constructor copies the caller's values element by element, and the single-value constructor
 * builds its own one-element array, so later changes to the caller's array do not reach the field.
 * The two short constructors fill in default flags. Flags and mode are public fields, read through
 * getters; the name and two of the flags also have setters.
 */
package com.ibm.es.wc.pars.doc;

public class Field
{
    /**
     * Codes for resolveConflict; each equals the index of its name in RESOLVE_STRING, which
     * getResolveConflictID and toString rely on.
     */
    public static final int METADATA_PREFERRED = 0;
    public static final int COEXIST = 1;
    public static final int CONTENT_PREFERRED = 2;
    
    /**
     * Names indexed by the resolve codes above, so their order must match the constants.
     */
    static final String[] RESOLVE_STRING = 
        {"MetadataPreferred",
         "Coexist",  
         "ContentPreferred"
        };
    
    public String name;
    public String[] values;
	public boolean searchable;
    public boolean fieldSearchable;
    public boolean metadata;
    public boolean parametricSearch;
    public boolean isContent;
    public int resolveConflict;
    
    /**
     * The copy gets its own values array because the array constructor copies element by element;
     * the strings themselves are shared.
     */
    public Object clone(){
        return new Field(name, values, searchable, fieldSearchable, metadata, parametricSearch, resolveConflict, isContent);
	}
    
    public Field(String name, String[] values, boolean searchable, boolean fieldSearchable,
                    boolean metadata, boolean parametricSearch, int resolveConflict, boolean isContent)
    {
        this.name = name;
        // A null values array throws NullPointerException here; an empty array gives a field with
        // no values.
        this.values = new String[values.length];
        for(int i = 0; i < values.length; i++){
            this.values[i] = values[i];
        }
        this.searchable = searchable;
        this.fieldSearchable = fieldSearchable;
        this.metadata = metadata;
        this.parametricSearch = parametricSearch;
        this.resolveConflict = resolveConflict;
        this.isContent = isContent;
    }

    public Field(String name, String value, boolean searchable, boolean fieldSearchable,
                    boolean metadata, boolean parametricSearch, int resolveConflict, boolean isContent){
    	this.name = name;
    	this.values = new String[1];
    	this.values[0] = value;
    	this.searchable = searchable;
    	this.fieldSearchable = fieldSearchable;
    	this.metadata = metadata;
    	this.parametricSearch = parametricSearch;
    	this.resolveConflict = resolveConflict;
    	this.isContent = isContent;
    }

    public Field(String name, String value){
        // Defaults: searchable, field-searchable and metadata, not parametric, METADATA_PREFERRED,
        // not content.
        this(name, value, true, true, true, false, 0, false);
    }
    
    public Field(String name, String[] values){
        this(name, values, true, true, true, false, 0, false);
    }
    
    public String getName()
    {
        return name;
    }
    
    /**
     * Returns only the first value; an empty values array throws ArrayIndexOutOfBoundsException.
     */
    public String getValue()
    {
        if(values != null){
            return values[0];
        } else {
            return null;
        }
    }
    
    public String[] getValues()
    {
        return values;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public boolean isSearchable()
    {
        return searchable;
    }

    public boolean isFieldSearchable()
    {
        return fieldSearchable;        
    }
    
    public void setSearchable(boolean searchable)
    {
        this.searchable = searchable;
    }
    
    public void setFieldSearchable(boolean fieldSearchable)
    {
        this.fieldSearchable = fieldSearchable;
    }
    
    public boolean isMetadata()
    {
        return metadata;
    }
    
    public boolean isParametricSearch(){
    	return parametricSearch;
    }
    
    public int resolveConflict()
    {
        return resolveConflict;
    }
    
    public boolean isContent(){
        return isContent;
    }
    
    /**
     * Matches case-insensitively, so "coexist" gives 1 (COEXIST); an unknown name gives -1 and a
     * null argument throws NullPointerException.
     */
    public static int getResolveConflictID(String resolveConflict)
    {
        for(int i=0; i<RESOLVE_STRING.length; i++) {
            if(resolveConflict.equalsIgnoreCase(RESOLVE_STRING[i])) {
                return i;
            }
        }
        return -1;
    }
    
    public String toString()
    {
        String ret = "Field " + name + ":\n";
        ret = ret + "  Values:\n";
        if(null != values){
            for(int i = 0; i < values.length; i++){
                ret = ret + "\"" + values[i] + "\"\n";        
            }
        } else {
            ret = ret + "null\n";
        }
        ret = ret + "Searchable : " + searchable + "\n";
        ret = ret + "FieldSearchable : " + fieldSearchable + "\n";
        ret = ret + "metadata : " + metadata + "\n";
        ret = ret + "parametricSearch : " + parametricSearch + "\n";
        // resolveConflict must be 0 to 2 here since it indexes RESOLVE_STRING, so the -1 that
        // getResolveConflictID returns for an unknown name would throw.
        ret = ret + "resolveConflict : " + RESOLVE_STRING[resolveConflict] + "\n";
        return ret;
    }
}
