package com.ibm.es.nuvo.crawler.admin;

import java.util.EnumSet;

/**
 * Represents a field configuration for regular configuration items.
 *
 */
public interface FieldConfiguration extends ConfigurationItem {
    /**
     * Returns the field type name.
     *
     * @return the field type name.
     */
    String getTypeName();
    
    /**
     * Returns the field type.
     *
     * @return the field type.
     */
    FieldType getType();
    
    /**
     * Attributes of the field configuration.
     */
    public enum Attribute {
        /** This attribute indicates that this field is system field. */
        SYSTEM
    }
    
    /**
     * Returns a collection of attributes this field configuration possesses.
     *
     * @return a collection of attributes this field configuration possesses.
     */
    EnumSet<Attribute> getAttributes();
    
    /**
     * Sits beside Attribute.SYSTEM. Whether it agrees with getAttributes().contains(SYSTEM) is
     * left to implementations.
     */
    boolean isSystemField();
    
    /**
     * Returns the value of this field.
     *
     * @return the value of this field.
     */
    String getValue();
}
