package com.ibm.es.crawler.utilities.htmlparser.doc;

/**
This is just a name value pair used to store field metatag info.
 */
public class Field
  {
  /**
   * Cloning goes through the array constructor, so the clone gets its own values array while
   * sharing the String objects.
   */
  public Object clone()
  {
    return new Field(name, values, searchable, fieldSearchable, metadata,
		      parametricSearch, resolveConflict, isContent); 
  }
    /*
     * Multi value field constructor; makes a copy of the values array.
     */
  public Field(String name, String[] values, boolean searchable, boolean fieldSearchable, boolean metadata,
	      boolean parametricSearch, int resolveConflict, boolean isContent)
  {
    this.name = name; 
    // The values array must not be null. It is copied, so later changes to the caller's array do
    // not affect this field.
    this.values = new String[values.length];
    for(int i = 0; i < values.length; ++i)
      this.values[i] = values[i];
    this.searchable = searchable;
    this.fieldSearchable = fieldSearchable;
    this.metadata = metadata;
    this.parametricSearch = parametricSearch;
    this.resolveConflict = resolveConflict;
    this.isContent = isContent;
  }
    
    /**
       The single value field constructor.
       @param name field name
       @param value the field value

       @param searchable true if you want this field to be directly searchable
       from the free form search index.

       @param fieldSearchable true if you want to be searchable from a
       fielded search index.
       @param metadata is true if it is a metadata field...
       @param parametricSearch true if you want a parametric index generated
       on this field data.
       @param resolveConflict how conflicting values are resolved.
       Range: value of {<code>METADATA_PREFERRED,
       COEXIST, CONTENT_PREFERRED</code>}
       @param isContent is true if it is a content field
    */
    public Field(String name, String value, boolean searchable, boolean fieldSearchable, boolean metadata,
		 boolean parametricSearch, int resolveConflict, boolean isContent)
      {
        this.name = name; 
        values = new String[1];
        values[0] = value;
        this.searchable = searchable;
        this.fieldSearchable = fieldSearchable;
        this.metadata = metadata;
        this.parametricSearch = parametricSearch;
        this.resolveConflict = resolveConflict;
        this.isContent = isContent;
      }
    
    /*
     * Constructor for one value field - all searcheable
     */
    public Field(String name, String value)
      {
	
	// By default the field is searchable, field-searchable and metadata, but not parametric or
	// content. Conflicts prefer metadata.
	this(name, value, true, true, true, false, Field.METADATA_PREFERRED, false);
      }

    /*
     * Constructor for multi value field - all searcheable
     */
    public Field(String name, String[] values)
      {
	this(name, values, true, true, true, false, Field.METADATA_PREFERRED, false);
      }

    /*
     * accessors
     */
    public String getName() 
      {
	return name;
      }
    /*
     * this gives the single value for this field
     */
    public String getValue()
      {
        // This gives the first value. An empty values array, which the array constructor accepts,
        // makes it throw.
        return (null != values)? values[0] : null;
      }
    /*
     * this gives all the values for this array
     */	
    public String[] getValues()
      {
	// This returns the internal array itself, so a caller's changes are visible in the field.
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
    public boolean isParametricSearch()
      {
	return parametricSearch;
      }
    public int resolveConflict()
      {
	return resolveConflict;
      }
    public boolean isContent()
      {
	return isContent;
      }

    /**
     * Convert a resolveConflict name into its integer value.  Returns -1
     * if there is no resolveConflict name corresponding to the string passed.
     */
    public static int getResolveConflictID (String resolveConflictName)
      {
        int id = -1;
        
        for (int i=0; i<RESOLVE_STRING.length; i++)
          {
            // The comparison ignores case, so "coexist" gives 1. The index equals the constant
            // because RESOLVE_STRING follows the order 0, 1, 2. A null name throws.
            if (resolveConflictName.equalsIgnoreCase(RESOLVE_STRING[i]))
              {
                id = i;
                break;
              }
          }
        
        return id;
      }


    /**
     * This method must be tweaked when new resolve conflict types are added.
     */
    
    public String toString()
      {
	String rg = "Field " + name + ":\n  Values:\n";
	if (null != values)
	  {
	    for (int i = 0; i < values.length; i++)
	      {
		rg += "\"" + values[i] + "\"\n";
	      }
	  }
	else
	  {
	    rg += "null\n";
	  }
	rg += "Searchable : " + searchable + "\n";
	rg += "FieldSearchable : " + fieldSearchable + "\n";
	rg += "metadata : " + metadata + "\n";
	rg += "parametricSearch : " + parametricSearch + "\n";
	// A resolveConflict value outside 0..2 throws here.
	rg += "resolveConflict : " +
	      RESOLVE_STRING[resolveConflict] +
              "\n";
	return rg;
      }
   

    // members...
    public String name;
    /**
     * The fields are public, so callers can change them without the setters or the copying
     * constructor.
     */
    public String[] values;
    public boolean searchable;
    public boolean fieldSearchable;
    public boolean metadata;
    public boolean parametricSearch;
    public boolean isContent;
    public int resolveConflict;
    //constants
    public static final int METADATA_PREFERRED = 0;
    public static final int COEXIST = 1;
    public static final int CONTENT_PREFERRED = 2;
    // Whenever you change these, make sure the toString above is changed...

    static final String[] RESOLVE_STRING = { "MetadataPreferred", "Coexist", "ContentPreferred" };
}
