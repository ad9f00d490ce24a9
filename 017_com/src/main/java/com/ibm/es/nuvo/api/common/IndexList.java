package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Java data representation of search index list
 * 
 * The class represents the following XML file format:
 * <?xml version = 1.0 encoding="UTF-8"?><br>
 * &lt;collections version="1.0">&lt;br>
 *   <collection [enabled="[false|true]" default="[false|true]"]>
 *     <name><i>name of collection</i></name>
 *     <state><i>current state of index</i></state>
 *     <use><i>use of collection</i></use>
 *     <language><i>language of collection</i></language>
 *     <timezone><i>timezone name</i></timezone>
 *     <ngram>false|true</ngram>
 *   </collection>
 *   <collection> ... </collection>
 * &lt;/collections>
 * 
 * The class is instantiated using a load function with an input stream. The
 * constructed object may be converted to a string representation compatible
 * with the XML schema above.
 */
public class IndexList 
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

    /** Associated IndexItem objects for this instance of an IndexList */
    private Vector<IndexItem> indexItems = null; 

    /** Returns a Vector of IndexItem objects */
    public Vector<IndexItem> getIndexItems()
    {
        // Returns the internal Vector, or null when no collection element was loaded.
        return indexItems;
    }

    /** 
     * Loads values from input stream to an IndexList object
     * 
     * This function configures parsing for the following element:<br>
     * &lt;collections version="1.0">&lt;br>
     *   <collection [enabled="[false|true]" default="[false|true]"]>
     *     <name><i>name of index</i></name>
     *     <state><i>current state of index</i></state>
     *     <use><i>use of collection</i></use>
     *     <language><i>language of collection</i></language>
     *     <ngram>false|true</ngram>
     *     <timezone><i>timezone name</i></timezone>
     *   </collection>
     * &lt;/collections>
     * 
     *  @param  in containing data conforming to the XML format described above
     *  @return IndexList object constructed from the data from the input stream.
     *  @throws com.ibm.es.nuvo.util.parser.ParseException
     *          This is thrown if the document cannot be parsed using the 
     *          XML grammar defined above
     */
    public static IndexList loadFrom(InputStream in) throws ParseException
    {
        Parser parser = new Parser();
        ParseTree tree = new ParseTree();

        // Attributes used by a collection element
        Map<String, String> attrMap = new HashMap<String, String>();
        // Only enabled and default are mapped. IndexItem has setSecure, but no attribute feeds it
        // here, and toXML does not write it.
        attrMap.put("enabled", "enabled");
        attrMap.put("default", "default");

        // buildIndexItem and each setter below are named by string; renaming any of them must be
        // matched here.
        tree.addSetSubcomponent("/collections/collection", "buildIndexItem");
        tree.addAttributesRule("/collections/collection/", attrMap);
        tree.addCallMethod("/collections/collection/name/", "setName");
        // setState and setUse go through Enum.valueOf, which throws IllegalArgumentException for a
        // name that is not a constant.
        tree.addCallMethod("/collections/collection/state/", "setState");
        tree.addCallMethod("/collections/collection/use/", "setUse");
        tree.addCallMethod("/collections/collection/language/", "setLanguage");
        // The text goes to setNgramStr, the String form, not to setNgram, which takes a boolean.
        tree.addCallMethod("/collections/collection/ngram/","setNgramStr");
        tree.addCallMethod("/collections/collection/timezone/", "setTimezone");
        IndexList indexList = new IndexList();
        parser.parse(in, tree, indexList);
        return indexList;
    }

    /**
     * Converts an IndexList object to the XML format defined in the 
     * @link loadFrom method and returns it as a String
     *
     * @return XML representation of the IndexList
     */
    public String toXML() 
    {
        XMLTagger xmlTagger = new XMLTagger();
        xmlTagger.startPI("version = 1.0 encoding=\"UTF-8\"");
        xmlTagger.endPI();
        xmlTagger.writeText("\n");
        xmlTagger.startElement("collections version=\"1.0\"");
        if (indexItems != null)
        {
            for(IndexItem item: indexItems)
            {
                xmlTagger.openStartElement("collection");
                // enabled is always written. default is written only when true, so a missing
                // default attribute means false both ways.
                xmlTagger.writeAttr("enabled", Boolean.toString(item.isEnabled()));
                if(item.isDefault()) {
                	xmlTagger.writeAttr("default", Boolean.toString(true));
                }
                xmlTagger.closeTag();
                if(item.getName() != null) 
                {
                    xmlTagger.startElement("name");
                    xmlTagger.writeText(item.getName());
                    xmlTagger.endElement("name");
                }
                if(item.getState() != null)
                {
                    xmlTagger.startElement("state");
                    // State.Normal is written as "Available", and setState maps "Available" back.
                    // Both spellings therefore load as Normal.
                    String stateStr = item.getState().toString();
                    if(stateStr.equals(CollectionConfiguration.State.Normal.toString())) {
                      stateStr = "Available";
                    }
                    xmlTagger.writeText(stateStr);
                    xmlTagger.endElement("state");
                }
                if(item.getUse() != null) {
                    xmlTagger.startElement("use");
                    xmlTagger.writeText(item.getUse().toString());
                    xmlTagger.endElement("use");
                }
                if(item.getLanguage() != null) 
                {
                    xmlTagger.startElement("language");
                    xmlTagger.writeText(item.getLanguage());
                    xmlTagger.endElement("language");
                }
                if(item.getTimezone() != null) {
                    xmlTagger.startElement("timezone");
                    xmlTagger.writeText(item.getTimezone());
                    xmlTagger.endElement("timezone");
                }             
                // ngram is always written, as true or false.
                xmlTagger.startElement("ngram");
                xmlTagger.writeText(String.valueOf(item.isNgram()));
                xmlTagger.endElement("ngram");
                
                xmlTagger.endElement("collection");
            }
        }
        xmlTagger.endElement("collections");
        
        return xmlTagger.getXML();
    }
    
    /** Adds an IndexItem object to the indexItems container */
    public IndexItem buildIndexItem()
    {
        // Lazy creation keeps indexItems null when the input has no collection elements.
        if (indexItems == null)
        {
            indexItems = new Vector<IndexItem>();
        }
        IndexItem item = new IndexItem();
        indexItems.add(item);
        return item;
    }


    /**
     * Internal data structures to hold index list information
     */

    public class IndexItem
    {
        private String name = null;
        private CollectionConfiguration.State state = null;
        private CollectionConfiguration.Use use = null;
        private String language = null;
        private String timezone = null;
        /**
         * All flags are false until set, so a missing attribute or element leaves them false.
         */
        private boolean isEnabled = false;
        private boolean ngram = false;
        private boolean isSecure = false;
        private boolean isDefault = false;

        public void setName(String name)
        {
            this.name = name; 
        }
        public String getName()
        {
            return name;             
        }
        public void setState(String state)
        {
        	  // "Available" is the external name for State.Normal, the same mapping toXML uses
        	  // when writing.
        	  if(state.equals("Available")) {
        		  state = CollectionConfiguration.State.Normal.toString();
        	  }
            // valueOf needs the exact constant name, letter case included; anything else throws
            // IllegalArgumentException.
            this.state = CollectionConfiguration.State.valueOf(state);
        }
        public CollectionConfiguration.State getState()
        {
            return state;
        }
        public void setEnabled(String enabled)
        {
            // Only "true", in any letter case, gives true.
            this.isEnabled = Boolean.parseBoolean(enabled);
        }
        public boolean isEnabled()
        {
            return isEnabled;
        }
        public void setSecure(String isSecure)
        {
            // Set only by direct calls, since loadFrom maps no secure attribute.
            this.isSecure = Boolean.parseBoolean(isSecure);
        }
        public boolean isSecure()
        {
            return isSecure;
        }
        public void setDefault(String isDefault)
        {
            this.isDefault = Boolean.parseBoolean(isDefault);
        }
        public boolean isDefault()
        {
            return isDefault;
        }
        public CollectionConfiguration.Use getUse()
        {
            return use;
        }
        public void setUse(String use)
        {
            // Same exact-name rule as setState: an unknown use name throws
            // IllegalArgumentException.
            this.use = CollectionConfiguration.Use.valueOf(use);
        }
        public String getLanguage()
        {
            return language;
        }
        public void setLanguage(String language)
        {
            this.language = language;
        }
        public boolean isNgram() {
          return ngram;
        }
        public void setNgram(boolean ngram) {
          this.ngram = ngram;
        }
        public void setNgramStr(String ngram) {
          // Boolean.valueOf is true only for "true" in any letter case. Any other text, or null,
          // gives false.
          this.ngram = Boolean.valueOf(ngram);
        }
        public String getTimezone()
        {
            return timezone;
        }
        public void setTimezone(String timezone)
        {
            this.timezone = timezone;
        }
    }
}
