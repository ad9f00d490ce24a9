package com.ibm.ilel.parser;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <P>Document metadata interface.</P>
 *
 */
public interface Metadata 
{
    /**
     * <P>Adds the metadata field.</P>
     * <P>Name is used as a name for metadata field.</P>
     * <P>Value is added with the name.</P>
     * <P>If the metadata have already existing metadata with the same name, this method adds a new value.
     * This method does not update values of already existing metadata.</P>
     *  
     * @param name the metadata name.
     * @param value the metadata value. 
     */
    void add(String name, String value);
    
    /**
     * <P>Sets the metadata field.</P>
     * <P>Name is used as a name for metadata field.</P>
     * <P>Value is added with the name.</P>
     * <P>If there are metadata values with the name of the metadata, this method updates the value.</P>
     *  
     * @param name the metadata name.
     * @param value the metadata value. 
     */
    void set(String name, String value);
    
    /**
     * <P>Gets the metadata field value specified by the name. It returns the first value among the values added.</P>
     * 
     * @param name name of the metadata field.
     * @return value if there is metadata field associated with the name or null.
     */
    String get(String name);
    
    /**
     * <P>Returns all metadata names in this message. <tt>#get(String)</tt> can be used to obtain the value.</P>
     * 
     * @return the set of names of the metadata in this message.
     */
    Set<String> names();
    
    /**
     * <P>Returns list of metadata for the <code>name</code>.</P>
     * 
     * @param name the name of the metadata to look for.
     * @return list of metadata with the name. If there is no metadata associated with the name, empty list.
     */
    List<String> getValues(String name);
    
    /**
     * <P>Returns any empty set or a list containing all metadata.</P>
     * 
     * @return any empty if there is no metadata or list of metadata in the metadta object.
     */
    List<Map.Entry<String, String>> entries();
    
    /**
     * <P>Returns a boolean indicating whether metadata contains the given name.</P>
     * 
     * @param name name to look for.
     * @return true if there is metadata for the given name or false otherwise.
     */
    boolean contains(String name);
}
