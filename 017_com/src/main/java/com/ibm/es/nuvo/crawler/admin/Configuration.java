package com.ibm.es.nuvo.crawler.admin;

import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.EnumSet;
import java.util.Set;

/**
 * A named option whose valid accessor depends on getType(). getString and setString apply to
 * STRING, getBoolean and setBoolean to BOOLEAN, and getLong and setLong to LONG. addItem and
 * removeItem apply to LIST_SINGLE and LIST_MULTI. What a mismatched accessor does is left to each
 * implementation. Attributes form an EnumSet, so one option may carry several, for example
 * MANDATORY together with ENCRYPT. getParent may return null. Each ListItem holds its own
 * selection state and checksum, separate from the configuration's checksum.
 */
public interface Configuration {
    /**
     * Returns the name of this configuration.
     *
     * @return the name of this configuration.
     */
    String getName();
    
    /**
     * Returns a collection of attributes of this configuration.
     *
     * @return a collection of attributes this configuration possesses.
     */
    EnumSet<Attribute> getAttributes();
    
    /**
     * Attributes of configuration.
     */
    public enum Attribute {
        /** This option indicates that the option is mandatory. */
        MANDATORY,
        /** This option indicates the option is sensitive. */
        ENCRYPT,
        /** This option indicates the option is not inherited from enclosing configuration item. */
        NO_FORCE,
        /** This option indicates that this option should be hidden. */
        HIDDEN,
        /**
         * This option indicates that this option is not modifiable.
         */
        READONLY
    }
    
    /**
     * Types of configuration.
     */
    public enum Type {
        /** The option that has a string value. */
        STRING,
        /** The option that has either true or false value. */
        BOOLEAN,
        /** The option that has a long integer value. */
        LONG,
        /** The option that has a single value. */
        LIST_SINGLE,
        /** The option that has multiple values. */
        LIST_MULTI
    };
    
    /**
     * Returns a type of this configuration.
     *
     * @return a type of this configuration.
     */
    Type getType();
    
    /**
     * Returns the parent of this configuration.
     *
     * @return the parent of this configuration, or {@code null} if the parent
     *         is not specified.
     */
    ConfigurationItem getParent();
    
    /**
     * Sets the parent of this configuration.
     *
     * @param parent the parent of this configuration.
     */
    void setParent(ConfigurationItem parent);
    
    /**
     * Returns a value of this configuration if the configuration type is
     * {@code STRING}.
     *
     * @return a value of this configuration.
     */
    String getString();
    
    /**
     * Sets a value of this configuration if the configuration type is
     * {@code STRING}.
     *
     * @param string a value of this configuration.
     */
    void setString(String string);
    
    /**
     * Returns a value of this configuration if the configuration type is
     * {@code BOOLEAN}.
     *
     * @return a value of this configuration.
     */
    boolean getBoolean();
    
    /**
     * Sets a value of this configuration if the configuration type is
     * {@code BOOLEAN}.
     *
     * @param b a value of this configuration.
     */
    void setBoolean(boolean b);
    
    /**
     * Returns a value of this configuration if the configuration type is
     * {@code LONG}.
     *
     * @return a value of this configuration.
     */
    long getLong();
    
    /**
     * Sets a value of this configuration if the configuration type is
     * {@code LONG}.
     *
     * @param l a value of this configuration.
     */
    void setLong(long l);
    
    /**
     * Returns a set of list items of this configuration.
     *
     * @return a set of list items of this configuration.
     */
    Set<ListItem> getItems();
    
    /**
     * Adds a list item with the specified value to this configuration if the
     * configuration type is {@code LIST_SINGLE} or {@code LIST_MULTI}.
     *
     * @param value a value of the list item.
     * @return the added list item.
     */
    ListItem addItem(String value);
    
    /**
     * Removes a list item with the specified value from this configuration if the
     * configuration type is {@code LIST_SINGLE} or {@code LIST_MULTI}.
     *
     * @param value a value of the list item to remove.
     * @return the removed list item.
     */
    ListItem removeItem(String value);
    
    /**
     * A list item in the configuration. {@code ListItem} can be selected or
     * deselected. The state of {@code ListItem} can be described by using
     * {@link ListItem#isSelected isSelected} and
     * {@link ListItem#setSelected setSelected} methods.
     */
    public interface ListItem {
        /**
         * Returns a value of this list item.
         *
         * @return a value of this list item.
         */
        String getValue();
        
        /**
         * Returns the selection state of this list item.
         *
         * @return the selection state of this list item.
         */
        boolean isSelected();
        
        /**
         * Controls the selection state of this list item.
         *
         * @param selected {@code true} if this list item is to be selected, {@code false}
         *                 if this list item is to be deselected.
         */
        void setSelected(boolean selected);
        
        /**
         * Returns the checksum of this list item.
         *
         * @return the checksum of this list item.
         */
        Checksum getChecksum();
    }
    
    /**
     * Removes all configuration setting of this configuration.
     */
    void clear();
    
    /**
     * Returns a checksum of this configuration.
     *
     * @return a checksum of this configuration.
     */
    Checksum getChecksum();
}
