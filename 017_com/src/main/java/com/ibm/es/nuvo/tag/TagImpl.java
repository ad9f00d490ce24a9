/*
 * Holds one tag's name, description, creator, numeric index, update count and creation time, and
 * maps them to and from XML. writeTo emits a tag element whose children are named by the element
 * constants. prepareParseTree registers the same names so that a Parser calls the matching
 * setters, using the string forms for numeric fields. clone copies every field into a new
 * instance.
 */
package com.ibm.es.nuvo.tag;

import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.api.UpdateableTag;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

public class TagImpl implements UpdateableTag, Cloneable {

    // constants for writing xml - also used for parsing.
    protected static final String TagElement = "tag";
    private static final String NameElement = "name";
    private static final String DescElement = "desc";
    private static final String IndexElement = "index";
    private static final String LastUpdateCountElement = "lastUpdate";
    private static final String CreatorElement = "creator";
    private static final String DateCreatedElement = "date";

    private String name = null;
    private String desc = null;
    private String creator = null;
    /**
     * -1 marks a number that has not been set; TagListData fills in an index and date only when
     * they are negative.
     */
    private long dateCreated = -1;
    private int lastUpdateCount = -1;
    private int index = -1;

    public void setDescription (String value) {
        desc = value;
    }

    public void setName (String value) {
        name = value;
    }
    
    public String getDescription () {
        return desc;
    }
    
    public String getName () {
        return name;
    }
    
    /**
     * Index 0 is the no-tags tag; any other index, including the unset -1, reports Standard.
     */
    public Tag.TagType getTagType() {
        Tag.TagType tagType = Tag.TagType.Standard;
        
        if (index == 0) {
            tagType = Tag.TagType.NoTags;
        }
        return tagType;
    }

    public int getIndex () {
        return index;
    }

    public void setIndex (int value) {
        index = value;
    }

    // This form can be called by an instance of the Parser.
    public void setIndexStr (String str) {
        // Integer.valueOf throws NumberFormatException for text that is not a decimal int; the
        // boxed result is unboxed into the field.
        index = Integer.valueOf (str);
    }

    public int getLastUpdateCount () {
        return lastUpdateCount;
    }

    public void setLastUpdateCount (int value) {
        lastUpdateCount = value;
    }

    // This form can be called by an instance of the Parser.
    public void setLastUpdateCountStr (String str) {
        lastUpdateCount = Integer.valueOf (str);
    }
    
    public String getCreator () {
        return creator;
    }
    
    public void setCreator (String creator) {
        this.creator = creator;
    }
    
    public long getDateCreated () {
        return dateCreated;
    }
    
    public void setDateCreated (long value) {
        dateCreated = value;
    }

    // This form can be called by an instance of the Parser.
    public void setDateCreatedStr (String str) {
        // Long.valueOf throws NumberFormatException for text that is not a decimal long.
        dateCreated = Long.valueOf(str);
    }

    /**
     * Name, description and creator are written only when non-null, while index, update count and
     * date are always written, so unset numbers are stored as -1 and read back as -1.
     */
    public void writeTo (XMLTagger tagger) {
        
        tagger.startElement (TagElement);
        
        if (name != null) {
            tagger.startElement (NameElement);
            tagger.writeText (name);
            tagger.endElement (NameElement);
        }

        if (desc != null) {
            tagger.startElement (DescElement);
            tagger.writeText (desc);
            tagger.endElement (DescElement);
        }
        
        if (creator != null) {
            tagger.startElement (CreatorElement);
            tagger.writeText (creator);
            tagger.endElement (CreatorElement);
        }
        
        tagger.startElement(IndexElement);
        tagger.writeText(String.valueOf(index));
        tagger.endElement(IndexElement);
        
        tagger.startElement(LastUpdateCountElement);
        tagger.writeText(String.valueOf(lastUpdateCount));
        tagger.endElement(LastUpdateCountElement);
        
        tagger.startElement(DateCreatedElement);
        tagger.writeText(String.valueOf (dateCreated));
        tagger.endElement(DateCreatedElement);
        
        tagger.endElement (TagElement);
    }

    /**
     * Registers one call-method rule per child element under basePath + "tag/", using the same
     * element names as writeTo so written XML parses back. A missing trailing slash is added, so
     * both "/tags" and "/tags/" map "/tags/tag/name" to setName.
     */
    protected static void prepareParseTree (String basePath, 
                                            ParseTree parseTree) {

        if (!basePath.endsWith ("/")) {
            basePath += "/";
        }
        
        String tagContextPath = basePath + TagImpl.TagElement + "/";

        parseTree.addCallMethod(tagContextPath + NameElement, "setName");
        parseTree.addCallMethod(tagContextPath + DescElement, "setDescription");
        parseTree.addCallMethod(tagContextPath + CreatorElement, "setCreator");
        parseTree.addCallMethod(tagContextPath + IndexElement, "setIndexStr");
        parseTree.addCallMethod(tagContextPath + LastUpdateCountElement, "setLastUpdateCountStr");
        parseTree.addCallMethod (tagContextPath + DateCreatedElement, "setDateCreatedStr");
        
    }
    
    /**
     * A plain increment: from the unset value -1, the first call gives 0.
     */
    public void incrementUpdateCount() {
        lastUpdateCount++;
        
    }

    /**
     * This method returns a deep clone of the TagImpl.
     */
    @Override
    public Object clone() {
        TagImpl nt = null;
        
        try {
            // TagImpl implements Cloneable, so super.clone does not throw here. Every field is a
            // String or a primitive, so the explicit copies give the same values on both paths and
            // nothing mutable is shared.
            nt = (TagImpl) super.clone();
        }
        catch (CloneNotSupportedException e) {
            nt = new TagImpl ();
        }
        
        // copy the values
        nt.creator = this.creator;
        nt.name = this.name;
        nt.desc = this.desc;
        nt.index = this.index;
        nt.lastUpdateCount = this.lastUpdateCount;
        nt.dateCreated = this.dateCreated;
      
        return nt;
    }


}
