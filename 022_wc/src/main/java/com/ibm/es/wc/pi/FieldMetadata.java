/*
 * Metadata name/value pair passed to crawler plug-ins, with a non-null name and value enforced by
 * the setters that the constructors funnel into. Constructors that take search, conflict, content,
 * exact-match and sortable flags delegate down to the three-string constructor, so only the
 * internal name, field name and value are stored. The flag getters return fixed values (false, or
 * METADATAPREFERRED for the conflict policy) whatever was passed in.
 */
package com.ibm.es.wc.pi;

public final class FieldMetadata
{
  /**
   * The three accepted resolve-conflict values; setResolveConflict compares against them with
   * case-sensitive equals.
   */
  public static final String METADATAPREFERRED = "MetadataPreferred";
  public static final String CONTENTPREFERRED = "ContentPreferred";
  public static final String COEXIST = "Coexist";

  private String fieldName, value;
  private String internalFieldName;

  /**
   * Name and value become empty strings, which pass the setters' null checks, and the internal
   * name is null.
   */
  public FieldMetadata()
  {
    this("", "");
  }

  public FieldMetadata(String aFieldName, String aValue)
  {
    this(null, aFieldName, aValue);
  }

  public FieldMetadata(String aFieldName, String aValue, boolean isSearchable,
      boolean isFieldSearchable, boolean isParametricSearchable,
      boolean isAsMetadata, String resolveConflict, boolean isContent)
  {
    this(null, aFieldName, aValue, isSearchable, isFieldSearchable, isParametricSearchable, isAsMetadata, 
    		resolveConflict, isContent, false);
  }

  public FieldMetadata(String aInternalFieldName, String aFieldName, String aValue, 
		  boolean isSearchable, boolean isFieldSearchable, boolean isParametricSearchable,
		  boolean isAsMetadata, String resolveConflict, boolean isContent, boolean isExactmatch)
  {
	  this(aInternalFieldName, aFieldName, aValue, isSearchable, isFieldSearchable, isParametricSearchable,
			  isAsMetadata, resolveConflict, isContent, isExactmatch, false);
  }
  
  public FieldMetadata(String aInternalFieldName, String aFieldName, String aValue, 
		  boolean isSearchable, boolean isFieldSearchable, boolean isParametricSearchable,
		  boolean isAsMetadata, String resolveConflict, boolean isContent, boolean isExactmatch,
		  boolean isSortable)
  {
	  // the extra parameters are ignored
	  this(aInternalFieldName, aFieldName, aValue);
  }

  /**
   * Every other constructor ends here. A null field name or value throws NullPointerException from
   * the setters, so a FieldMetadata never holds a null name or value, while the internal name may
   * be null.
   */
  public FieldMetadata(String aInternalFieldName, String aFieldName, String aValue)
  {
    this.internalFieldName = aInternalFieldName;
    setFieldName(aFieldName);
    setValue(aValue);
  }

  public String getInternalFieldName()
  {
      return internalFieldName;
  }
  public String getFieldName()
  {
    return fieldName;
  }

  public String getValue()
  {
    return value;
  }

  public boolean isSearchable()
  {
    return false;
  }

  public boolean isFieldSearchable()
  {
    return false;
  }

  public boolean isParametricSearchable()
  {
    return false;
  }

  public boolean isAsMetadata()
  {
    return false;
  }

  public String getResolveConflict()
  {
    return METADATAPREFERRED;
  }

  public boolean isContent()
  {
    return false;
  }

  public void setFieldName(String fieldName)
  {
    if (fieldName == null)
      throw new NullPointerException("Metadata field name is null.");
    this.fieldName = fieldName;
  }

  public void setValue(String value)
  {
    if (value == null)
      throw new NullPointerException("Metadata field value is null.");
    this.value = value;
  }

  public void setSearchable(boolean isSearchable)
  {
  }

  public void setFieldSearchable(boolean isFieldSearchable)
  {
  }

  public void setParametricSearchable(boolean isParametricSearchable)
  {
  }

  public void setAsMetadata(boolean asMetadata)
  {
  }

  /**
   * Null throws NullPointerException and any string other than the three constants throws
   * IllegalArgumentException, e.g. "coexist" in lower case is rejected; no field is written here,
   * and getResolveConflict keeps returning METADATAPREFERRED.
   */
  public void setResolveConflict(String conflict)
  {
    if (conflict == null)
      throw new NullPointerException("Metadata field resolve-conflict value is null.");
    boolean isValidResolveConflict =
        (conflict.equals(METADATAPREFERRED) ||
         conflict.equals(CONTENTPREFERRED) ||
         conflict.equals(COEXIST));
    if (!isValidResolveConflict)
      throw new IllegalArgumentException(
        "Argument must be one of (" + METADATAPREFERRED + "," +
        CONTENTPREFERRED + "," + COEXIST + "). Actual value: " + conflict);
  }

  public void setContent(boolean isContent)
  {
  }

  public void setExactMatch(boolean isExactMatch)
  {
  }
  public boolean isExactMatch(){
    return false;
  }



  public boolean isSortable(){
    return false;
  }

  
  public void setSortable(boolean isSortable){
  }
}
