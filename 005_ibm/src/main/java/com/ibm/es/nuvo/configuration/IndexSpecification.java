/*
 * Holds the settings of one index (type string, path, enabled flag, mode, master name for a slave,
 * and optional string properties) and moves them to and from XML. writeTo emits an index element
 * whose child names match the paths that prepareParseTree registers. Those paths route parsed text
 * and attributes back into string-taking setters such as setTypeStr, setEnabledStr,
 * setXMLIndexMode, setXMLSlaveOf and setProperty. Mode and master name are linked: setSlaveOf
 * accepts a non-null name only while the mode is SLAVE, and leaving SLAVE clears it.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Containers class for index specification
 * <dt>Example</dt>
 * <dd><pre>{@code 
 * <index>
 *      [ <type>%index-type%</type> ]
 *      [ <path>%index-path%</path> ]
 *      [ <enabled>true or false</enabled> ]
 *      [ <indexMode mode="NORMAL | MASTER | SLAVE"> ]
 *      <slaveOf>%masterName%</slaveOf>
 * </indexMode>
 *      [ <property name="key" value="value" /> ]
 *      ...
 * </index>
 * }</pre></dd>
 *   
 */
public class IndexSpecification
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " +
												"5724-V36 " +
												"(c) Copyright Acme Systems 2008, 2010 " +
												"US Government Users Restricted Rights - Use, duplication or disclosure " +
												"restricted by GSA ADP Schedule Contract with Acme Systems.";		
	

	// XML elements and attributes for writing and reading XML
	protected static final String ElementIndex = "index";	
	private static final String ElementType = "type";
	private static final String ElementPath = "path";
	private static final String ElementEnabled = "enabled";
	
	private static final String ElementProperty = "property";
	private static final String ElementIndexMode = "indexMode";
	private static final String ElementSlaveOf = "slaveOf"; 
	
	private static final String AttrPropertyName = "name";
	private static final String AttrPropertyValue = "value";

    /**
     * Index mode.
     */
    public static enum IndexMode {
        /**
         * normal unsharded index
         */
        NORMAL,
        /**
         * Master index, this index may be shared by other indices
         */
        MASTER,
        /**
         * Slave index
         */
        SLAVE
    } 
    
	/**
	 * Attribute names read from each property element, passed in this order as the name and value
	 * arguments of setProperty; a missing attribute falls back to the matching empty-string
	 * default below.
	 */
	private static final String[] ElementPropertyAttributes = new String[] {AttrPropertyName, AttrPropertyValue};
	private static final String[] ElementPropertyAttributesDefaults = new String[] {"", ""};

    private static final String[] ElementIndexModeAttributes = new String[] { "mode" };

    /**
     * Used when the mode attribute is absent; its mixed case still works because setXMLIndexMode
     * lowercases before comparing, so it selects NORMAL.
     */
    private static final String[] ElementIndexModeAttributesDefaults = new String[] { "Normal" };

	// Internal

	protected IndexSpecification()
	{
	}

	/**
	 * Leaves enabled true, mode NORMAL, slaveOf null and properties null.
	 */
	public IndexSpecification(String typeStr, String path)
	{
		this.typeStr = typeStr;
		this.path = path;
	}

	protected String path = null;
	
	/**
	 * Stays null until setProperty or setProperties is called; writeTo treats null and empty alike
	 * and writes no property elements.
	 */
	protected Properties properties = null; 
	
	protected String typeStr = null;
	
	protected boolean enabled = true;
	
	protected IndexMode indexMode = IndexMode.NORMAL;
	
	protected String slaveOf = null;
	
	public String getPath()
	{
		return path;
	}
	
   /**
     * Set the IndexMode
     * @param indexMode - the IndexMode
     */
    public void setIndexMode(IndexMode indexMode) {
        if (indexMode == null) {
            throw new IllegalArgumentException("IndexMode should not be null!");
        }
        this.indexMode = indexMode;
        // Leaving SLAVE clears the master name, so slaveOf is non-null only for a slave; passing
        // null here never trips setSlaveOf's check.
        if (indexMode != IndexMode.SLAVE) {
            setSlaveOf(null);
        }        
    }
    
    /**
     * Set the name of master index which this shard belongs to
     * @param master master index name
     * @throws IllegalStateException when this indexSpecification is not indexSpecification for slave
     */
    public void setSlaveOf(String master) {
        // Null is always accepted, which is how the mode setter clears it; a non-null name
        // requires the mode to be set to SLAVE first.
        if (master != null && this.getIndexMode() != IndexMode.SLAVE) {
            throw new IllegalStateException("this index is not a master index");
        }
        this.slaveOf = master;        
    }
    
    /**
     * Retrieve IndexMode
     * @return IndexMode
     * */
    public IndexMode getIndexMode() {
        return indexMode;
    }
    
    /**
     * If this is a slave index, returns the name of master index
     * @return name of master index
     */
    public String getSlaveOf() {        
        return slaveOf;
    }
	
	public void setPath(String path)
	{
		this.path = path;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public Properties getProperties()
	{
		return properties;
	}

	public void setProperties(Properties properties)
	{
		this.properties = properties;
	}
	
	public void setProperty(String name, String value)
	{
		// Created on first use, so getProperties returns null until a property is set. Properties
		// is a Hashtable, so a null name or value throws NullPointerException; the parser's
		// empty-string defaults avoid that when attributes are missing.
		if (properties == null)
			properties = new Properties();
		
		properties.put(name, value);		
	}
	
	public String getProperty(String name)
	{
		// Null both when no properties exist and when the name is absent.
		String value = null;
		if (properties != null)
			value = properties.getProperty(name);
		
		return value;
	}
	
	public void writeTo(XMLTagger xmlTagger)
	{
		xmlTagger.startElement(ElementIndex);
		
		xmlTagger.startElement(ElementType);
		xmlTagger.writeText(getTypeStr());
		xmlTagger.endElement(ElementType);
		
		xmlTagger.startElement(ElementPath);
		xmlTagger.writeText(getPath());
		xmlTagger.endElement(ElementPath);
		
		xmlTagger.startElement(ElementEnabled);
		xmlTagger.writeText(Boolean.toString(enabled));
		xmlTagger.endElement(ElementEnabled);
		
		// The mode is written lowercase, e.g. SLAVE as "slave", which setXMLIndexMode reads back
		// case-insensitively. Only a slave gets a child slaveOf element; other modes close the
		// indexMode element at once with no body.
		if (getIndexMode() != null) {		    
		    xmlTagger.openStartElement(ElementIndexMode);
            xmlTagger.writeAttr("mode", getIndexMode().name().toLowerCase());
            
		    if (getIndexMode() == IndexMode.SLAVE) {
		        xmlTagger.closeTag();
		        xmlTagger.startElement(ElementSlaveOf);
        		xmlTagger.writeText(getSlaveOf());
        		xmlTagger.endElement(ElementSlaveOf);
		        
		        xmlTagger.endElement(ElementIndexMode);		        
		    } else {
		        xmlTagger.closeEndElementTag();
		    }
		}

		// Entries come out in the Hashtable's iteration order, not the order in which they were
		// set.
		if (properties != null && properties.size() > 0) {
			Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Object, Object> curEntry = iterator.next();
				xmlTagger.openStartElement(ElementProperty);
				xmlTagger.writeAttr(AttrPropertyName, curEntry.getKey().toString());				
				xmlTagger.writeAttr(AttrPropertyValue, curEntry.getValue().toString());
				xmlTagger.closeEndElementTag();
			}
		}
		
		xmlTagger.endElement(ElementIndex);
	}	
	
	
	public static void prepareParseTree(String parentPath, ParseTree tree) 
	{ 
		// Normalises to exactly one slash before the index segment, so "config" and "config/" both
		// yield paths such as "config/index/type".
		if (!parentPath.endsWith("/"))
			parentPath += "/";
       
		parentPath = parentPath + ElementIndex + "/";
        
        tree.addCallMethod(parentPath + ElementPath, "setPath");
        tree.addCallMethod(parentPath + ElementType, "setTypeStr");
        tree.addCallMethod(parentPath + ElementEnabled, "setEnabledStr");
        tree.addCallMethod(parentPath + ElementProperty, "setProperty", ElementPropertyAttributes, ElementPropertyAttributesDefaults );
        tree.addCallMethod(parentPath + ElementIndexMode, "setXMLIndexMode", ElementIndexModeAttributes, ElementIndexModeAttributesDefaults);
        tree.addCallMethod(parentPath + ElementIndexMode + '/' + ElementSlaveOf, "setXMLSlaveOf");        
	}
	
    /**
     * Utility method to set the master name from XML
     * @param name the name of the master index
     */
    public void setXMLSlaveOf(String name) {
    	setSlaveOf(name);
    }

    /**
     * Utility method to set the IndexMode from XML
     * @param indexMode compare this to the index mode enum.
     */
    public void setXMLIndexMode(String indexMode) {
    	// Matching is case-insensitive: "Slave" becomes "slave" and selects SLAVE. A value
    	// matching no constant throws IllegalArgumentException, and a null value throws
    	// NullPointerException here.
    	indexMode = indexMode.toLowerCase();
        for (IndexMode idxMode : IndexMode.values()) {
            if (idxMode.name().toLowerCase().equals(indexMode)) {
                setIndexMode(idxMode);
                return;
            }
        }
        throw new IllegalArgumentException("IndexMode " + indexMode + " does not exist!");
    }

	
    public void setEnabledStr(String enabled)
    {
    	// Only "true" in any case enables the index; "yes", "1" or an empty string all give false,
    	// and null throws NullPointerException.
    	setEnabled(enabled.equalsIgnoreCase("true"));
    }

	public String getTypeStr()
	{
		return typeStr;
	}

	public void setTypeStr(String strIndexType)
	{
		this.typeStr = strIndexType;
	}
	
	
	
	
	

}
