package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.Vector;

/**
* Java class used to process Fields configuration.
* The class represents the following XML file format:
<br> 
<b><fields version="1.0"></b> <br>
<b><collection>Java</collection></b> <br>
  <b><field></b>
    <b><name>field1</name></b> 
    <b><type>text</type></b>
  <b></field></b>
  <b><field></b>
    <b><name>field2</name></b> 
    <b><type>text</type></b>  
  <b></field></b>  
<b></fields></b>
* 
* The class is instantiated using a load function with an input stream. After the
* FieldsList object has been instantiated, the data can be retrieved through get methods.
* Once the FieldsList class is instantiated, the object may also be converted
* to a string representation compatible with the XML format.
 */
public class FieldsList 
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

    private static final String ELEM_FIELDS = "fields";
    /**
     * The index value is carried in a collection element, not in an element called index.
     */
    private static final String ELEM_INDEX = "collection";

    /** Index for this set of fields*/
    private String index = null;
    
    
    /**
     * Associated FieldItem objects for this 
     * instance of a FieldsList
     */
    private Vector<FieldItem> fieldItems = null; 


    /**
     * Loads values from input stream to a FieldsList object.
     * 
     * This function configures parsing for the following elements: 
     * 
<fields version="1.0"> 
 <collection>Java</collection> 
  <field>
    <name>field1</name> 
    <type>text</type>
  </field>
  <field>
    <name>field2</name> 
    <type>text</type>  
  </field>
</fields>
     * 
     * @param  inputStream containing data conforming to the XML format described above
     * @return FieldsList object constructed from the data from the inputStream. The returned object
     *         contains each of the field items in the XML
     * @throws com.ibm.es.nuvo.util.parser.ParseException
     *         This is thrown if the document cannot be parsed using the 
     *         XML grammar defined above
     */
    public static FieldsList loadFrom(InputStream inputStream) throws ParseException
    {
        Parser parser = new Parser();
        ParseTree tree = new ParseTree();
        String ROOT = "/"+ELEM_FIELDS+"/";
        
        // setIndex takes the text of /fields/collection.
        tree.addCallMethod(ROOT+ELEM_INDEX, "setIndex");
        // This path and the child paths in FieldItem both come from FieldItem.ELEM_FIELD, giving
        // /fields/field.
        tree.addSetSubcomponent(ROOT+FieldItem.ELEM_FIELD, "buildFieldItem");
        // FieldItem adds field/ to ROOT itself, so ROOT is passed without it.
        FieldItem.prepareParseTree(ROOT, tree);
        
        FieldsList fieldsList = new FieldsList();
        parser.parse(inputStream, tree, fieldsList);

        return fieldsList;
    }

    /**
     *  Get XML representation of a FieldsList object.
     * 
     * @return String containing the XML representation of the FieldsList
    */
    public String toXML() 
    {
        XMLTagger xmlTagger = new XMLTagger();
        xmlTagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        xmlTagger.endPI();
        xmlTagger.writeText("\n");
        // loadFrom has no rule for the version attribute, so it is not checked on reading.
        xmlTagger.startElement(ELEM_FIELDS+" version=\"1.0\"");

        //Add index of the fields
        xmlTagger.startElement(ELEM_INDEX);
        xmlTagger.writeText(this.getIndex());
        xmlTagger.endElement(ELEM_INDEX);

        //Add field items for this collection
        if (this.fieldItems != null)
        {
            for(FieldItem item: this.fieldItems)
            {
                FieldItem.toXML(xmlTagger,item);
            }
        }

        
        xmlTagger.endElement(ELEM_FIELDS);        
        return xmlTagger.getXML();
    }

    /**
     * Getter function for the FieldItem vector containing
     * all the field elements
     * 
     * @return Vector of FieldItems
     */
    public Vector<FieldItem> getFieldItems()
    {
        // Returns the internal Vector, or null when no field element was loaded.
        return fieldItems;
    }

    /**
     * Return the index for this collection
     * @return Index configured for this collection
     */
    public String getIndex() 
    {
      return index;		
    }
    
    /**
     * Set index to the current field object 
     * @param index index name for this set of fields
     */
    public void setIndex(String index) 
    {
        this.index = index;		
    }

    /**
     * Adds the parsed field item to the vector of Field items
     * @return FieldItem relevant to a particular field parsed and added to the FieldItem object
     */
    public FieldItem buildFieldItem()
    {
        // Created on first use, so fieldItems stays null for input with no field elements.
        if (fieldItems == null)
        {
            fieldItems = new Vector<FieldItem>();
        }
        // The FieldItem is added before any name or type is set on it.
        FieldItem cfgItem = new FieldItem();
        fieldItems.add(cfgItem);
        return cfgItem;
    }

}
