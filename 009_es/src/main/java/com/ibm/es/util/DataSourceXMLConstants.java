/*
 * Element names, attribute names and attribute values used when building the document metadata
 * XML; DataSourceMetadata implements this interface so it can use them unqualified.
 */
package com.ibm.es.util;

/**
 * This is a repository interface to hold the datasource XML constants
 * 
 */
public interface DataSourceXMLConstants {

    public final static String XMLHEADER = "<?xml version=\"1.0\"?>";

    /**
     * Written for every boolean attribute, such as Public, Truncated and Searchable.
     */
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String METADATA = "Metadata";

    /**
     * LANGUAGE and CONTENT_LANGUAGE share the string "Language", so the output is the same
     * whichever name is used.
     */
    public static final String LANGUAGE = "Language";
    public static final String COMMON_METADATA = "CommonMetadata";
    public static final String DATASOURCE = "Datasource";
    public static final String CRAWLER_ID = "CrawlerId";
    public static final String DATASOURCE_NAME = "DatasourceName";
    /**
     * DataSourceMetadata writes this attribute as whole seconds since the epoch, with earlier
     * dates clamped to 0.
     */
    public static final String DATE = "Date";
    public static final String STATIC_SCORE = "StaticScoreRef";

    /**
     * In the SecurityACLs element, Public is YES when no security token is set, or NO with the
     * token as the element value.
     */
    public static final String SECURITY_ACL = "SecurityACLs";
    public static final String SECURITY_PUBLIC = "Public";

    public static final String HAS_SEPARATE_CONTENT = "HasSeparateContent";
    public static final String CONTENT_TYPE = "ContentType";
    public static final String CONTENT_CHAR_SET = "Charset";
    public static final String CONTENT_KNOWN_CHAR_SET = "KnownCharset";
    public static final String CONTENT_LANGUAGE = "Language";
    /**
     * CONTENT_KNOWN_LANGUAGE and CONTENT_KNOWN_LANG are the same string.
     */
    public static final String CONTENT_KNOWN_LANGUAGE = "KnownLanguage";
    public static final String CONTENT_TRUNCATED = "Truncated";
    public static final String CONTENT_KNOWN_LANG = "KnownLanguage";
    public static final String CONTENT_FILENAME = "Filename";

    // Impersonate constants
    public static final String IMPERSONATE = "Impersonate";

    public static final String NATIVEACLS = "NativeACLs";

    public static final String DOMAIN = "Domain";
    public static final String PROTOCOL = "Protocol";
    public static final String LEVEL1 = "Level1";
    public static final String LEVEL2 = "Level2";
    public static final String LEVEL_N = "Level";
    public static final String ALLOW = "Allow";
    public static final String DENY = "Deny";
    public static final String ENTRY = "Entry";

    // Field constants
    public static final String DATASOURCE_METADATA = "DatasourceSpecificMetadata";
    public static final String FIELD = "Field";
    public static final String FIELD_NAME = "FieldName";
    public static final String SEARCHABLE = "Searchable";
    public static final String FIELD_SEARCHABLE = "FieldSearchable";
    public static final String PARAMETRIC_SEARCH = "ParametricSearch";
    public static final String RESOLVE_CONFLICT = "ResolveConflict";
    /**
     * Same string as METADATA, but used as a Field attribute rather than as the root element name.
     */
    public static final String ASMETADATA = "Metadata";
    public static final String IS_CONTENT = "IsContent";
    public static final String ENCODING = "Encoding";
    public static final String EXACTMATCH = "ExactMatch";
    public static final String SORTABLE = "Sortable";
    /**
     * Returned by ResolveConflictType.toString; MetadataPreferred is the default for a field.
     */
    public static final String CONTENT_PREFERRED = "ContentPreferred";
    public static final String METADATA_PREFERRED = "MetadataPreferred";
    public static final String COEXIST = "Coexist";

}
