package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * This class represents a field in the Fieldslist collection object.
* The class represents the following XML file format:
<br>
  <field>
    <name>field1</name> 
    <type>text</type>
  </field>
 */
public class FieldItem 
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

    /** Default field type */
    public static final String TYPE_DEFAULT = "text";
    
    /**
     * Public because FieldsList registers buildFieldItem at ROOT + ELEM_FIELD. That must be the
     * same path prepareParseTree builds for the child rules.
     */
    public static final String ELEM_FIELD = "field";

    // XML Tags representing specific elements of the document
    private static final String ELEM_NAME = "name";
    private static final String ELEM_TYPE = "type";

    // Working values for fields
    private String name = null;
    private String type = null;
    
    /**
     * Set field name to the object
     * @param name field name
     */
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * Returns field name
     * 
     * @return field name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set field type to the object
     * @param type Field type
     */
    public void setType(String type) 
    {
        this.type = type;
    }

    /**
     * Return field type
     * @return Field type
     */
    public String getType()
    {
        return type;
    }
    
    /**
     * Prepare a parse tree for the xml that represents
     * the Field object
     * @param ROOT
     * @param tree
     */
    public static void prepareParseTree(String ROOT, ParseTree tree) 
    {
        // Adds the separator only when missing, so "/fields" and "/fields/" both give
        // "/fields/field/name" and "/fields/field/type".
        if(!ROOT.endsWith("/"))
        {
            ROOT = ROOT + "/";
        }
        ROOT = ROOT + ELEM_FIELD + "/";
        // Registers only the child text rules. The caller must register the rule that creates each
        // FieldItem at ROOT + field.
        tree.addCallMethod(ROOT+ELEM_NAME, "setName");
        tree.addCallMethod(ROOT+ELEM_TYPE, "setType");

    }

    
    /**
     * Adds the tags for the given field
     * @param tagger
     * @param item
     */
    public static void toXML(XMLTagger tagger, FieldItem item) 
    {

        //First, add the name of the field
        tagger.startElement(ELEM_FIELD);
        // Name is always written before type, both inside one field element.
        tagger.startElement(ELEM_NAME);
        tagger.writeText(item.getName());
        tagger.endElement(ELEM_NAME);  
        
        //Then the type of the field
        tagger.startElement(ELEM_TYPE);
        tagger.writeText(item.getType());
        tagger.endElement(ELEM_TYPE);          

        tagger.endElement(ELEM_FIELD);
    }
}
