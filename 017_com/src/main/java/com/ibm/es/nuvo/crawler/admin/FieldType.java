package com.ibm.es.nuvo.crawler.admin;

/**
 * Represents a field type.
 *
 */
public enum FieldType {
    /** Represents a field type corresponds to a string field. */
    STRING,
    /** Represents a field type corresponds to a binary field. */
    BINARY,
    /** Represents a field type corresponding to a boolean field. */
    BOOLEAN,
    /** Represents a field type corresponding to a long integer field. */
    LONG,
    /** Represents a field type corresponding to a double precision real number
     *  field. */
    DOUBLE,
    /** Represents a field type corresponding to a date field. */
    DATE,
    /** Represents a field type corresponding to a unknown field. */
    UNKNOWN,
    /**
     * The lone semicolon after the trailing comma closes the constant list.
     */
    ;
    
    /**
     * Matches only the lowercase constant name: "string" gives STRING, but "String", an unknown
     * name, or null gives null rather than UNKNOWN.
     */
    public static FieldType createFieldType(String typeName) {
        FieldType fieldTypes[] = FieldType.values();
        for(FieldType t : fieldTypes) {
            if (t.name().toLowerCase().equals(typeName)) {
                return t;
            }
        }
        
        return null;
    }
}
