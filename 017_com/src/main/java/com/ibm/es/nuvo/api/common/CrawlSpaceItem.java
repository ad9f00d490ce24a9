package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Java class used to process CrawlSpaceConfig properties.
 * The class represents the following XML file format:
 * 
 * <space version="1.0">
 *   <property name=[<i>CrawlSpaceConfig property</i>]">
 *     <i>CrawlSpaceConfig property value</i>
 *   </property>
 *   <property> ... </property>
 *   <propertyList name=[<i>CrawlSpaceConfig property-list name</i>]">
 *     <item><i>Property list name value</i></item>
 *     <item> ... </item>
 *   </propertyList>
 *   <propertyList> ... </propertyList>
 *   <field name="[<i>field name</i>]" enabled="[false|true]" uniqueKey="[false|true]" />
 *   <field> ... </field>
 * </space>
 * 
 * The class is instantiated using a load function with an input stream. After the
 * CrawlSpaceItem object has been instantiated, the data can be retrieved through get
 * methods available at the top level, from the Property1 class or the PropertyList class.
 * 
 * Once the CrawlSpaceItem class is instantiated, the object may also be converted
 * to a string representation compatible with the XML schema above.
 */
public class CrawlSpaceItem 
{
    private static final String copyright =
        "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";

    /**
     * Element and attribute names shared by loadFrom and toXML. Changing one changes both the
     * parsed and the written format, so XML written before the change no longer matches.
     */
    private static final String ELEM_SPACE = "space";
    private static final String ELEM_PROPERTY = "property";
    private static final String ELEM_PROPERTY_LIST = "propertyList";
    private static final String ELEM_ITEM = "item";
    private static final String ELEM_FIELD = "field";

    private static final String ATTR_NAME = "name";
    private static final String ATTR_ENABLED = "enabled";
    private static final String ATTR_UNIQUE_KEY = "uniqueKey";

    /** List of associated Property1 objects for this instance of a Crawlspace item */
    private Vector<Property1> properties = null; 

    /** List of associated PropertyList objects for this instance of a Crawlspace item */
    private Vector<PropertyList> propertyLists = null;
    
    /** List of associated Field objects for this instance of a Crawlspace item */
    private Vector<Field> fields = null;

    /**
     * Loads values from input stream to a CrawlSpaceItem object.  This function configures parsing for 
     * the following XML describing a Crawlspace item:
     * 
     * <space version="1.0">
     *   <property name=[<i>CrawlSpaceConfig property</i>]">
     *     <i>CrawlSpaceConfig property value</i>
     *   </property>
     *   <property> ... </property>
     *   <propertyList name=[<i>CrawlSpaceConfig property-list name</i>]">
     *     <item><i>Property list name value</i></item>
     *     <item> ... </item>
     *   </propertyList>
     *   <propertyList> ... </propertyList>
     *   <field name="[<i>field name</i>]" enabled="[false|true]" uniqueKey="[false|true]" />
     *   <field> ... </field>
     * </space>
     *
     * @param  in containing data conforming to the XML format described above
     * @return CrawlspaceItem object constructed from the data from the input stream.
     * @throws com.ibm.es.nuvo.util.parser.ParseException
     *         This is thrown if the document cannot be parsed using the 
     *         XML grammar defined above
     */
    public static CrawlSpaceItem loadFrom(InputStream in) throws ParseException
    {
        Parser parser = new Parser();
        ParseTree tree = new ParseTree();
        // Every rule path starts here, e.g. /space/property and /space/propertyList/item.
        String ROOT = "/"+ELEM_SPACE+"/";

        // Attributes used by crawlspace item
        Map<String, String> attrMap = new HashMap<String, String>();
        // Maps the XML attribute name to the same key. Property1 and PropertyList both have
        // setName, and this one map is reused for both elements.
        attrMap.put(ATTR_NAME, ATTR_NAME);

        // Property stuff
        tree.addSetSubcomponent(ROOT+ELEM_PROPERTY, "buildProperty");
        tree.addAttributesRule(ROOT+ELEM_PROPERTY, attrMap);
        // setValue takes the element text. The method names in these rules are plain strings, so
        // renaming buildProperty, buildPropertyList, buildField, setValue or setItem must be
        // matched here.
        tree.addCallMethod(ROOT+ELEM_PROPERTY, "setValue");

        // Property-list stuff
        tree.addSetSubcomponent(ROOT+ELEM_PROPERTY_LIST, "buildPropertyList");
        tree.addAttributesRule(ROOT+ELEM_PROPERTY_LIST, attrMap);
        // setItem appends on every call, so repeated item values are all kept.
        tree.addCallMethod(ROOT+ELEM_PROPERTY_LIST+"/"+ELEM_ITEM, "setItem");        

        // Field stuff
        Map<String, String> fieldAttrMap = new HashMap<String, String>();
        // Fields carry only attributes. No call-method rule is registered for field text, so text
        // inside a field element is not stored.
        fieldAttrMap.put(ATTR_NAME, ATTR_NAME);
        fieldAttrMap.put(ATTR_ENABLED, ATTR_ENABLED);
        fieldAttrMap.put(ATTR_UNIQUE_KEY,  ATTR_UNIQUE_KEY);
        tree.addSetSubcomponent(ROOT+ELEM_FIELD, "buildField");
        tree.addAttributesRule(ROOT+ELEM_FIELD, fieldAttrMap);

        // The rule strings above name methods on this object. Lists stay null for element kinds
        // that never appear in the input.
        CrawlSpaceItem crawlSpaceItem = new CrawlSpaceItem();
        parser.parse(in, tree, crawlSpaceItem);

        return crawlSpaceItem;
    }

    /**
     * Converts a CrawlSpace object to the XML format defined in the loadFrom method, which is
     * then returned as a String.
     * 
     * @return XML representation of the crawlspace data retained by this object.
     *
     */
    public String toXML() 
    {
        XMLTagger xmlTagger = new XMLTagger();
        xmlTagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        xmlTagger.endPI();
        xmlTagger.writeText("\n");
        // loadFrom registers no rule for the version attribute, so the 1.0 written here is not
        // checked on reading.
        xmlTagger.startElement(ELEM_SPACE + " version=\"1.0\"");
        xmlTagger.writeText("\n");
        // Output is grouped as all properties, then all property lists, then all fields, whatever
        // their order in the input.
        if (properties != null)
        {
            for(Property1 prop: properties)
            {
                xmlTagger.openStartElement(ELEM_PROPERTY);
                xmlTagger.writeAttr(ATTR_NAME, prop.getName());
                xmlTagger.closeTag();
                xmlTagger.writeText(prop.getValue());
                xmlTagger.endElement(ELEM_PROPERTY);
                xmlTagger.writeText("\n");
            }
        }
        if (propertyLists != null)
        {   
            for (PropertyList pl:propertyLists)
            {
                Vector<String> items = pl.getItems();
                // A property list with no item children has null items and is left out entirely,
                // so it does not survive a loadFrom/toXML round trip.
                if (items != null)
                {
                    xmlTagger.openStartElement(ELEM_PROPERTY_LIST);
                    xmlTagger.writeAttr(ATTR_NAME, pl.getName());
                    xmlTagger.closeTag();
                    xmlTagger.writeText("\n");
                    for (String item:items)
                    {
                        xmlTagger.startElement(ELEM_ITEM);
                        xmlTagger.writeText(item);
                        xmlTagger.endElement(ELEM_ITEM);
                        xmlTagger.writeText("\n");
                        
                    }
                    xmlTagger.endElement(ELEM_PROPERTY_LIST);
                    xmlTagger.writeText("\n");
                }
            }
        }
        if (fields != null)
        {
            for(Field field: fields)
            {
                xmlTagger.openStartElement(ELEM_FIELD);
                xmlTagger.writeAttr(ATTR_NAME, field.getName());
                // Always written as true or false. A field whose attribute was missing holds false
                // and is written as false.
                xmlTagger.writeAttr(ATTR_ENABLED, String.valueOf(field.isEnabled()));
                xmlTagger.writeAttr(ATTR_UNIQUE_KEY, String.valueOf(field.isUniqueKey()));
                xmlTagger.closeEndElementTag();
                xmlTagger.writeText("\n");
            }
        }
        xmlTagger.endElement(ELEM_SPACE);        
        return xmlTagger.getXML();
    }

    /**
     * Returns the properties
     * 
     * @return Vector containing data of properties
     */
    public Vector<Property1> getProperties()
    {
        // Returns the internal Vector itself, or null (not empty) when no property element was
        // loaded.
        return properties;
    }

    /**
     * Returns the propertyLists
     * 
     * @return Vector containing data of propertyLists
     */
    public Vector<PropertyList> getPropertyLists()
    {
        // Returns the internal Vector itself, or null when no propertyList element was loaded.
        return propertyLists;
    }

    /**
     * Returns the fields
     * 
     * @return a Vector containing fields
     */
    public Vector<Field> getFields()
    {
        // Returns the internal Vector itself, or null when no field element was loaded.
        return fields;
    }

    /**
     * Retrieves the value of a named Property in the current CrawlSpaceItem object. 
     * This value which would have been included in the input XML from which
     * this object would have been constructed. If no property is found within
     * the current object, a value of null is returned.
     * 
     * @return Value for the named Property
     */
    public String getPropertyValue(String name)
    {
        String value = null;

        if (properties != null)
        {            
            // The first match wins when names repeat. A null name never equals a property name, so
            // it gives null.
            for (Property1 prop:properties)
            {
                if (prop.getName().equals(name))
                {
                    value = prop.getValue();
                    break;
                }
            }  
        }

        return value;
    }

    /**
     * Retrieves the items for a particular Property List in the current CrawlSpaceItem object.
     * These items would have been included in the input XML from which this object would 
     * have been constructed.
     * 
     * @param propertyListName name of the property list of which the items are to be returned
     * @return the items for the requested property list; null if no property list found or no items
     *         are found for the requested property list.
     */
    public Vector<String> getPropertyListItems(String propertyListName)
    {
        Vector<String> value = null;

        if (propertyLists != null)
        {           
            for (PropertyList pl:propertyLists)
            {
                // The list's own Vector is returned, so changes by the caller alter this object.
                // It is also null when the list exists but has no items.
                if (pl.getName().equals(propertyListName))
                {
                    value = pl.getItems();
                    break;
                }
            }
        }

        return value;
    }
    
    /**
     * Returns the Field data with the given name
     * 
     * @return Field
     */
    public Field getField(String name)
    {
        Field result = null;
        
        if (fields != null)
        {
            for (Field field:fields)
            {
                // The first field with this name is returned; later fields with the same name are
                // never reached.
                if (field.getName().equals(name))
                {
                    result = field;
                    break;
                }
            }
        }
        
        return result;
    }

    /** Adds a property to the CrawlSpaceItem and returns it */
    public Property1 buildProperty()
    {
        // Created lazily, so an object with no property elements keeps a null list. toXML and the
        // getters treat null as none.
        if (properties == null)
        {
            properties = new Vector<Property1>();
        }
        // The new Property1 is added before it is returned, so it stays in the list even if no
        // name or value is ever set on it.
        Property1 prop = new Property1();
        properties.add(prop);
        return prop;
    }
    
    /** Adds a propertyList to the CrawlSpaceItem and returns it */
    public PropertyList buildPropertyList()
    {
        if (propertyLists == null)
        {
            propertyLists = new Vector<PropertyList>();
        }
        PropertyList al = new PropertyList();
        propertyLists.add(al);
        return al;
    }
    
    /** Adds a field to the CrawlSpaceItem and returns it */
    public Field buildField()
    {
        if (fields == null)
        {
            fields = new Vector<Field>();
        }
        Field result = new Field();
        fields.add(result);
        return result;
    }


    /************************************************************
     * Internal data structures to hold crawlspace information
     **********************************************************/

    /**
     * Class used to represent a property. This class is meant to be used so 
     * that it can be used to store the property data as well as act as a connector
     * to the parser to enable the population of the property data.
     */
    public class Property1
    {
        private String name = null;
        private String value = null;

        public void setName(String name)
        {
            this.name = name; 
        }
        public String getName()
        {
            return name;             
        }
        public void setValue(String value)
        {
            this.value = value;
        }
        public String getValue()
        {
            return value;
        }
    }
    
    /**
     * Class used to represent a property list. This class is meant to be used so 
     * that it can be used to store the property list data as well as act as a connector
     * to the parser to enable the population of the property list data.
     */
    public class PropertyList
    {
        private String name = null;
        private Vector<String> items = null;

        public void setName(String name)
        {
            this.name = name; 
        }
        public String getName()
        {
            return name;             
        }
        /**
         * Appends, creating the Vector on the first call. getItems returns null until at least one
         * item has been added.
         */
        public void setItem(String item)
        {
            if (items == null)
            {
                items = new Vector<String>();
            }
            items.add(item);
        }
        public Vector<String> getItems()
        {
            return items;
        }

    }

    /**
     * Class used to represent a field. This class 
     * is used to capture data for a given XML crawlspace element  
     * as well as serve as the connector class to the parser to enable 
     * the parser to populate data as it parses the crawlspace XML.
     */
    public class Field
    {
        private String name = null;
        /**
         * Both flags are false until their setters are called.
         */
        private boolean enabled;
        private boolean uniqueKey;

        public void setName(String name)
        {
            this.name = name;
        }

        public String getName() 
        {
            return this.name;
        }

        public void setEnabled(String enabled) 
        {
            // Boolean.parseBoolean gives true only for "true" in any letter case. "yes", "1",
            // empty or null give false.
            this.enabled = Boolean.parseBoolean(enabled);
        }

        public boolean isEnabled() 
        {
            return enabled;
        }

        public void setUniqueKey(String uniqueKey) 
        {
            // Same rule as setEnabled: only "true", ignoring case, gives true.
            this.uniqueKey = Boolean.parseBoolean(uniqueKey);
        }
        
        public boolean isUniqueKey() 
        {
            return uniqueKey;
        }
    }
}
