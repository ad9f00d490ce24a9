/*
 * Holds the settings of one field or metadata item: its names, its search, metadata, exact-match
 * and sort flags, the conflict policy text, and its value. All state is set once in the
 * constructor and is only read through getters. generateSIAPIDocument copies these values onto an
 * index Field. toString(int) prints one property per line, indented by the given number of spaces.
 */
package com.ibm.es.crawler.publish.util;

/**
 * This class stores information about Field (metadata). Filed for content has
 * "isContent=true" propetry. Field and metadata are supported as a common one.
 */
public class FieldMetadata {

    // private member variables
    private String nativeFieldName;
    /**
     * generateSIAPIDocument names the index field with this value, not with nativeFieldName.
     */
    private String fieldName;
    /**
     * Copied to setContentSearchable.
     */
    private boolean isSearchable;
    private boolean isFieldSearchable;
    private boolean isParametricSearchable;
    /**
     * Copied to setReturnable.
     */
    private boolean isAsMetadata;
    /**
     * Matched case-insensitively against Coexist, MetadataPreferred and ContentPreferred. Any
     * other text leaves the conflict policy untouched.
     */
    private String  resolveConflict;
    /**
     * Stored on the index field as the string property "IsContent", with the value "true" or
     * "false".
     */
    private boolean isContent;
    private boolean isExactMatch;
    private boolean isSortable;
    private String value;

    // constructor
    public FieldMetadata ( String nativeFieldName, 
    					   String fieldName, 
						   boolean isSearchable, 
    					   boolean isFieldSearchable,
						   boolean isParametricSearchable, 
						   boolean isAsMetadata, 
    					   String  resolveConflict, 
						   boolean isContent, 
						   boolean isExactMatch, 
						   boolean isSortable, 
						   String value) {

        this.nativeFieldName = nativeFieldName;				
        this.fieldName = fieldName;
        this.isSearchable = isSearchable;
		this.isFieldSearchable = isFieldSearchable;
		this.isParametricSearchable = isParametricSearchable;
        this.isAsMetadata = isAsMetadata; 
        this.resolveConflict = resolveConflict;
        this.isContent = isContent;
		this.isExactMatch = isExactMatch;
		this.isSortable = isSortable;
        this.value = value;
    }

    /**
     * getter
     */
	public String getNativeFieldName() {
		return this.nativeFieldName;
	}
	
    public String getFieldName() {
        return this.fieldName;
    }

	public boolean isAsMetadata() { 
		return this.isAsMetadata;
	}

    public boolean isFieldSearchable() {
    	return this.isFieldSearchable;
    }
	
	public boolean isParametricSearchable(){
		return this.isParametricSearchable;
	}
	
	public boolean isSearchable() {
		return this.isSearchable;
	}	

    public String getResolveConflict() {
        return this.resolveConflict;
    }

    public boolean isContent() {
        return this.isContent;
    }

    public String getValue() {
        return this.value;
    }
	
	public boolean isExactMatch() {
		return this.isExactMatch;
	}
	
	public boolean isSortable() {
		return this.isSortable;
	}

    /**
     * toString method
     */
    public String toString(int nest){


        StringBuffer sp = new StringBuffer("");
        // A nest of 0 or less gives no indent, and a nest of 2 prefixes each line with two spaces.
        for (int i = 0; i < nest; i++) {
            sp.append(" ");
        }
        StringBuffer out = new StringBuffer("");
        String ls = "\n";
        // The spacing after each label lines the "=" signs up in one column.
        out.append(sp + "NativeFieldName      = " + this.nativeFieldName      + ls);
        out.append(sp + "FieldName            = " + this.fieldName            + ls);
        out.append(sp + "Searchable           = " + this.isSearchable         + ls);
        out.append(sp + "FieldSearchable      = " + this.isFieldSearchable    + ls);
		out.append(sp + "ParametricSearchable = " + this.isParametricSearchable + ls);
        out.append(sp + "AsMetadata           = " + this.isAsMetadata         + ls);
        out.append(sp + "ResolveConflict      = " + this.resolveConflict      + ls);
        out.append(sp + "IsContent            = " + this.isContent            + ls);
        out.append(sp + "ExactMatch           = " + this.isExactMatch         + ls);
        out.append(sp + "Sortable             = " + this.isSortable           + ls);
        out.append(sp + "Value                = " + this.value                + ls);

        return out.toString();
    }

    public String toString(){
        // The no-argument form prints with no indent.
        return this.toString(0);
    }
}
