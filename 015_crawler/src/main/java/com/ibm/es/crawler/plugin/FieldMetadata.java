package com.ibm.es.crawler.plugin;

import java.io.Serializable;

/**
 * This is a class object of metadata of a field. Metadata which Crawler service uses is represented
 * as this object. Application developer extracts metadata for each field from source documents in
 * Document conversion process and assign them through CrawledData class object.
 * This class has these infomations.
 * <ul>
 *   <li>Metadata name : The metadata name as Lucene field name.</li>
 *   <li>Metadata value : The value for the metadata.</li>
 *   <li>Whether the metadata is searchable : If this value is true, the metadata is searchable
 *                                            from post installed search client.</li>
 *   <li>Whether this metadata can be referred to by restrict by fields: If this value is true,
 *       this metadata appears on the list of restrict by fields or not.</li> 
 *   <li>Whether this metadata can be used as parametric object. If this value is true,
 *       this metadata can be used as parametric query parameter.</li>
 *   <li>Whether this metadata need to be stored into Lucene field or not. If the value is true,
 *       the metadata is stored.</li>
 *   <li>If the content need not be fetched, how the searchable metadata should be handled?
 *       This value defines whether the metadata is used or not. If the content need to be fetched,
 *       these values contained in this object is ignored.</li>
 *   <li>If this metadata and content must be indexed, whether these information must be indexed
 *       separatedly or not.</li>
 * </ul>
 * <br><br>
 *
 * <b>Restrict by field and Sort by field</b><br>
 * This information is stored in "field.filter" config file. The config file supports only
 * one mapping configurtion. If the first metadata is already mapped, the following metadata
 * having the same Lucene field name cannot be mapped.<br><br>
 * This class object has information of whether this metadata can be referred to by restrict by
 * fields or not. This means that the metadata is searchable by ranged search by TELS Lucene API
 * in post installed search client. This has no effect on the searchability of metadata by
 * keywd. Lucene field name is used as the name of the restrict by field.<br><br>
 * If the metadata can be referred to by sort by fields, this metadata is shown as the selectable
 * sort by field. Lucene field name is used as the name of the sort by field.
 *
 */
public class FieldMetadata implements Serializable{

    /** Constant of metadata priority. MetadataPreferred means the field is indexed only as metadata. */
    public static final String METADATAPREFERRED = "MetadataPreferred";

    /** Constant of content priority. ContentPreferred means the field is indexed only as content. */
    public static final String CONTENTPREFERRED = "ContentPreferred";

    /** Constant of content priority. Coexist means the field is indexed both as content and metadata. */
    public static final String COEXIST = "Coexist";

    /** Field name of this matadata. */
    private String fieldName;

    /** Field value including some metadata. */
    private String value;

    /** Whether this metadata should be searchable or not. */
    private boolean isSearchable;

    /** Whether this metadata is able to be referred to by restrict by fields or not. */
    private boolean isFieldSearchable;

    /** Whether this metadata is able to be used in a parametric query. */
    private boolean isParametricSearchable;

    /** Whether this metadata is stored or not. */
    private boolean isAsMetadata;

    /** This value is used when the content is not able to be fetched, but the same metadata object and
     * the content is submitted. Otherwise this value is ignored.
     */
    private String resolveConflict;

    /** When this value is true, this object will be indexed as content. */
    private boolean isContent;

    /** When this value is true, this object will be indexed as exact match field. */
    private boolean isExactMatch;

    /** When this value is true, this object can be referred to by sort by fields. */
    private boolean isSortable;

    /** Internal metadata name. */
    private String internalFieldName;

    /**
     * Constructor
     */
    public FieldMetadata() {
        // Delegates with an empty name and value. Both setters accept empty strings, so this
        // succeeds, and the object then carries the defaults of the two-argument constructor.
        this("", "");
    }

    /**
     * Constructor
     *
     * @param    fieldName        Metadata name
     * @param    value            Metadata value
     */
    public FieldMetadata( String fieldName, String value ) {

        // Defaults are: searchable, not restrict-by, not parametric, not stored,
        // MetadataPreferred, and indexed as content. The longer constructors add a null internal
        // field name and false for exact match and sortable.
        this(fieldName, value, true, false, false, false, FieldMetadata.METADATAPREFERRED, true );
    }

    /**
     * Constructor
     *
     * @param    fieldName        Metadata name
     * @param    value            Metadata value
     * @param    isSearchable    Whether this object should be searchable or not
     * @param    isFieldSearchable       Whether this object should be referred to by restrict by fields or not.
     * @param    isParametricSearchable Whether this object should be used as a parametric object or not.
     * @param    isAsMetadata   Whether this object should be used as metadata or not.
     * @param    resolveConflict Specify which value should be used when there are the same names
     *                         metadata and contents.
     * @param    isContent       Whether this object should be indexed as content or not.
     */
    public FieldMetadata( String fieldName, String value,
                          boolean isSearchable, boolean isFieldSearchable, boolean isParametricSearchable,
                          boolean isAsMetadata, String resolveConflict, boolean isContent ) {

        // Passes null as the internal field name, so getInternalFieldName returns null for objects
        // built this way.
        this(null, fieldName, value, isSearchable, isFieldSearchable, isParametricSearchable,
             isAsMetadata, resolveConflict, isContent);
    }

    /**
     * Constructor
     *
     * @param    internalFieldName       Index field name.
     * @param    fieldName        Metadata name
     * @param    value            Metadata value
     * @param    isSearchable    Whether this object should be searchable or not
     * @param    isFieldSearchable       Whether this object should be referred to by restrict by fields or not.
     * @param    isParametricSearchable Whether this object should be used as a parametric object or not.
     * @param    isAsMetadata   Whether this object should be used as metadata or not.
     * @param    resolveConflict Specify which value should be used when there are the same names
     *                         metadata and contents.
     * @param    isContent       Whether this object should be indexed as content or not.
     */
    public FieldMetadata( String internalFieldName, String fieldName, String value,
                          boolean isSearchable, boolean isFieldSearchable, boolean isParametricSearchable,
                          boolean isAsMetadata, String resolveConflict, boolean isContent ) {
        // Exact match and sortable are both false unless the eleven-argument constructor is used.
        this(internalFieldName, fieldName, value, isSearchable, isFieldSearchable, isParametricSearchable,
             isAsMetadata, resolveConflict, isContent, false, false);
    }

    /**
     * Constructor
     *
     * @param    internalFieldName       Index field name.
     * @param    fieldName        Metadata name
     * @param    value            Metadata value
     * @param    isSearchable    Whether this object should be searchable or not
     * @param    isFieldSearchable       Whether this object should be referred to by restrict by fields or not.
     * @param    isParametricSearchable Whether this object should be used as a parametric object or not.
     * @param    isAsMetadata   Whether this object should be used as metadata or not.
     * @param    resolveConflict Specify which value should be used when there are the same names
     *                         metadata and contents.
     * @param    isContent       Whether this object should be indexed as content or not.
     * @param    isExactMatch    Whether this object is able to be refered by exact match fields.
     * @param    isSortable      Whether this object is able to be refered by sort by fields.
     */
    public FieldMetadata( String internalFieldName, String fieldName, String value,
                          boolean isSearchable, boolean isFieldSearchable, boolean isParametricSearchable,
                          boolean isAsMetadata, String resolveConflict, boolean isContent, boolean isExactMatch,
                          boolean isSortable) {

        // Assigned directly with no check, so null is allowed here, unlike the field name and
        // value.
        this.internalFieldName = internalFieldName;

        // fieldName can't be null
        setFieldName(fieldName);
        // The other values go through the public setters, so the constructor enforces the same
        // rules. A null name, value or conflict mode raises NullPointerException, and a conflict
        // mode other than the three constants raises IllegalArgumentException.
        setValue(value);
        setSearchable(isSearchable);
        setFieldSearchable(isFieldSearchable);
        setParametricSearchable( isParametricSearchable );
        setAsMetadata(isAsMetadata);
        // Every constructor that takes a conflict mode fails here unless it is MetadataPreferred,
        // ContentPreferred or Coexist.
        setResolveConflict( resolveConflict );
        setContent(isContent);
        setExactMatch(isExactMatch);
        setSortable(isSortable);
    }

    /**
     * Return the internal field name of Cralwer service. If the internal field name is not set, then null is returned.
     * @return the internal field name.
     */
    public String getInternalFieldName() {
        // Null unless a non-null internal name was passed to a constructor; there is no setter to
        // change it later.
        return internalFieldName;
    }

    /**
     * Returns field name
     *
     * @return fieldName
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Returns the value of metadata.
     *
     * @return value
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns true if this metadata can be searched by keywd.
     *
     * @return true if this metadata can be searched by keywd.
     */
    public boolean isSearchable() {

        return isSearchable;
    }

    /**
     * Returns true if this metadata can be searched by ranged search(restrict by fields).
     *
     * @return true if this metadata can be searched by restrict by fields.
     */
    public boolean isFieldSearchable() {
        return isFieldSearchable;
    }

    /**
     * Returns true if this metadata is able to be used for parametric query.
     *
     * @return true if this metadata can be searched by parametric query
     */
    public boolean isParametricSearchable() {
        return isParametricSearchable;
    }

    /**
     * Returns true if this metadata is stored.
     *
     * @return true if this metadata is stored.
     */
    public boolean isAsMetadata() {
        return isAsMetadata;
    }

    /**
     * Returns the value which metadata and content is run into whether there are the same
     * metadata and content names.
     *
     * @return String the value which metadata and content is run into whether there are the same
     * metadata and content names.
     */
    public String getResolveConflict() {
        // Always one of the three constants, since every path that sets it validates first.
        return resolveConflict;
    }

    /**
     * Returns true if this metadata is used as content.
     *
     * @return true if this metadata is used as content.
     */
    public boolean isContent() {
        // True by default from the two short constructors, together with MetadataPreferred as the
        // conflict mode.
        return isContent;
    }

    /**
     * Returns true if this metadata can be referred to by exact match fields.
     *
     * @return true if is is able to be referred to by exact match fields, otherwise false.
     */
    public boolean isExactMatch() {
        return isExactMatch;
    }

    /**
     * Returns true if this metadata can be referred to by sort by fields.
     *
     * @return true if this metadata can be referred to by sort by fields.
     */
    public boolean isSortable() {
        return isSortable;
    }

    /**
     * Set field name
     *
     * @param    fieldName        Metadata name
     */
    public void setFieldName(String fieldName) {

        // Null is rejected but an empty string is accepted; the no-argument constructor depends on
        // that.
        if (fieldName == null) {
            throw new NullPointerException("Argument is null.");
        }
        // Only reached after the check, so a rejected call leaves the previous name in place.
        this.fieldName = fieldName;
    }

    /**
     * Set value
     *
     * @param    value just value
     */
    public void setValue(String value) {

        // Same rule as the field name: null throws, empty is allowed, and a rejected call keeps
        // the old value.
        if (value == null) {
            throw new NullPointerException("Argument is null.");
        }
        this.value = value;
    }

    /**
     * Set true when this metadata should be indexed to be searchable.
     *
     * @param    isSearchable true if this metadata should be searchable.
     */
    public void setSearchable(boolean isSearchable) {

        this.isSearchable = isSearchable;
    }

    /**
     * Set true when this metadata should be indexed to be refered by restrict by fields.
     *
     * @param    isFieldSearchable true if this metadata should be converted to
     *                           be able to be referred to by restrict by fields( ranged search ).
     */
    public void setFieldSearchable(boolean isFieldSearchable) {

        this.isFieldSearchable = isFieldSearchable;
    }

    /**
     * Set true when this metadata can be used as parametric query parameter.
     *
     * @param    isParametricSearchable true if this metadata should be indexed to be used for parametric query.
     */
    public void setParametricSearchable(boolean isParametricSearchable) {
        this.isParametricSearchable = isParametricSearchable;
    }

    /**
     * Set "true" when this metadata should be indexed to be stored.
     *
     * @param    isAsMetadata true if this metadata should be stored.
     */
    public void setAsMetadata(boolean isAsMetadata ) {

        this.isAsMetadata = isAsMetadata;
    }

    /**
     * Set the flag metadata and content is run into each other whether there are the same
     * metadata and content names.
     *
     * @param resolveConflict One of the constants METADATAPREFERRED, CONTENTPREFERRED or COEXIST.
     *                        Which array is set if there are the same metadata and content names
     *                        can be designated by input this constant.
     */
    public void setResolveConflict(String resolveConflict) {

        // Null is reported as NullPointerException, not IllegalArgumentException, so callers
        // catching only the latter will not see it.
        if (resolveConflict == null) {
            throw new NullPointerException("Argument is null.");
        }

        // Compared with equals, so any string with the same characters is accepted. The match is
        // case-sensitive: "coexist" is rejected.
        boolean isApproved = (resolveConflict.equals(FieldMetadata.METADATAPREFERRED))
                             || (resolveConflict.equals(FieldMetadata.CONTENTPREFERRED))
                             || (resolveConflict.equals(FieldMetadata.COEXIST));

        if (!isApproved) {
            throw new IllegalArgumentException("Argument must be a string declared in com.ibm.es.crawler.plugin.FieldMetadata. Argument : " + resolveConflict);
        }

        // Assigned only after both checks pass, so a rejected value keeps the previous mode.
        this.resolveConflict = resolveConflict;
    }

    /**
     * Set true when this metadata should be indexed as content.
     *
     * @param    isContent true if this metadata should be als content.
     */
    public void setContent(boolean isContent) {
        this.isContent = isContent;
    }

    /**
     * Set true when this metadata can be referred to by exact match fields.
     *
     * @param    isExactMatch true if this metadata can be referred to by exact match fields.
     */
    public void setExactMatch(boolean isExactMatch) {
        this.isExactMatch = isExactMatch;
    }

    /**
     * Set true when this metadata can be referred to by sort by fields.
     *
     * @param    isSortable true if this metadata can be referred to by sort by fields.
     */
    public void setSortable(boolean isSortable) {
        this.isSortable = isSortable;
    }

}
