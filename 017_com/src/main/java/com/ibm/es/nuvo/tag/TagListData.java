/*
 * Keeps an ordered list of TagImpl objects and reads and writes it as a tags XML document.
 * loadFrom builds a ParseTree in which each tag element calls buildTag to append a new TagImpl,
 * and TagImpl's rules fill in its fields. writeTo produces the same structure with a version
 * attribute and writes it as UTF-8. The file-name form of loadFrom can also replace names,
 * descriptions and creators through message lookups, and fill in missing indexes and creation
 * dates.
 */
package com.ibm.es.nuvo.tag;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Vector;

public class TagListData {

    private static final String TagListElement = "tags";

    /**
     * getTags returns this list directly, so callers change the stored tags in place.
     */
    private Vector<TagImpl> tags = new Vector<TagImpl> ();
    
    public TagListData () {
        
    }
    
    public Vector<TagImpl> getTags () {
        return tags;
    }

    /**
     * Linear search that returns the first tag whose name equals name, or null if there is none;
     * name must not be null because equals is called on it.
     */
    public TagImpl getTagFor (String name) {
        
        TagImpl tagFound = null;
        
        if (tags != null) {
            // The loop stops at the first match, so with duplicate names the earliest tag wins.
            for (int i = 0; i < tags.size () && tagFound == null; i++) {
                if (name.equals (tags.elementAt(i).getName())) {
                    tagFound = tags.elementAt (i);
                }
            }
        }
        return tagFound;
    }
    
    /**
     * Same first-match search by index; for tags with indexes 1, 0 and 2, an argument of 0 returns
     * the second tag, and -1 matches a tag whose index was never set.
     */
    public TagImpl getTagFor (int index) {
        
        TagImpl tagFound = null;
        
        if (tags != null) {
            for (int i = 0; i < tags.size () && tagFound == null; i++) {
                if (index == tags.elementAt(i).getIndex()) {
                    tagFound = tags.elementAt (i);
                }
            }
        }
        return tagFound;
    }
    
    /**
     * Registered in loadFrom as the builder for each tag element, so tags are appended in document
     * order.
     */
    public TagImpl buildTag () {
        TagImpl tag = new TagImpl ();
        tags.add (tag);
        return tag;
    }
    
    public void writeTo (OutputStream out) throws IOException,
                                                    ExtendedException {
        
        int vecIndex;
        XMLTagger tagger = new XMLTagger (true, true);
        
        tagger.openStartElement (TagListElement);
        tagger.writeAttr ("version", "1.0");
        // The version attribute is written before closeTag ends the start tag of the root element.
        tagger.closeTag ();
        
        if (tags != null) {
            for (vecIndex = 0; vecIndex < tags.size (); vecIndex++) {
                tags.get(vecIndex).writeTo(tagger);
            }
        }

        tagger.endElement (TagListElement);

        String xml = tagger.getXML ();
        
        try {
            // The whole document is built in memory and then written as UTF-8 bytes; the stream is
            // left open for the caller. Java always supports UTF-8, so the catch is not reached.
            out.write (xml.getBytes ("UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
           
        }        
    }
    
    public void writeTo (String filename) throws IOException,
                                                 ExtendedException {
  
        FileOutputStream fos = null;
        
        try {
            // The file stream is closed in finally, and an IOException from close is swallowed, so
            // only write errors reach the caller.
            fos = new FileOutputStream (filename);
            this.writeTo (fos);
        }
        finally {
            if (fos != null) {
                try {
                    fos.close ();
                }
                catch (IOException e) {
                    
                }
            }
        }
    }
    
    /**
     * Rules are rooted at "/tags/tag", so only tag elements directly under a tags root produce
     * TagImpl objects. The stream is not closed here.
     */
    public static TagListData loadFrom (InputStream in) throws ExtendedException {
        
        Parser parser = new Parser ();
        ParseTree parseTree = new ParseTree();
        
        TagListData tagList = new TagListData ();
        
        String basePath = "/" + TagListData.TagListElement + "/";
        
        parseTree.addSetSubcomponent(basePath + TagImpl.TagElement, "buildTag");               
        
        TagImpl.prepareParseTree(basePath, parseTree);
        
        // tagList is the root object, so buildTag is invoked on it for each tag element.
        parser.parse(in, parseTree, tagList);
        
        return tagList;
    }
    
    public static TagListData loadFrom (String filename, boolean adjustFromInitialData) throws ExtendedException,
                                                                      FileNotFoundException {
        
        FileInputStream fis = null;
        TagListData tagList = null;
        
        try {
            fis = new FileInputStream (filename);
            tagList = loadFrom (fis);
            
            // Adjustment runs only after parsing succeeds; if parsing throws, it is skipped and
            // the file is still closed.
            if (adjustFromInitialData) {
                // Translate names from the message inventory and fill in
                // any missing index or creation date.
                adjustTagsFromInitialData(tagList.getTags());
            }
        }
        finally {
            if (fis != null) {
                try {
                    fis.close ();
                }
                catch (IOException e) {
                    
                }
            }
        }
        
        return tagList;
    }
    
    /**
     * For each tag, name, description and creator are replaced by their message text when the
     * lookup gives a non-empty string, and kept otherwise. A missing index becomes 0 for the
     * no-tags tag and position + 1 for any other tag; for example, the third tag in the list with
     * no index gets 3. All missing dates share one timestamp taken before the loop.
     */
    private static void adjustTagsFromInitialData(Vector<TagImpl> tags) {
        // Convert any name/description/creator that exists in our
        // messages inventory.
        
        Locale locale = Locale.getDefault();
        
        long dateCreated = System.currentTimeMillis();
        
        String noTagsMsg = Message.getText("T0006I.NONE", locale);
        
        for (int i = 0; i < tags.size(); i++) {
            
            TagImpl tagImpl = tags.elementAt(i);
            
            String name = Message.getText(tagImpl.getName(), locale);
            if (name != null && name.length() > 0) {
                tagImpl.setName(name);
            }
            
            String desc = Message.getText(tagImpl.getDescription(), locale);
            if (desc != null && desc.length() > 0) {
                tagImpl.setDescription(desc);
            }
            
            String creator = Message.getText(tagImpl.getCreator(), locale);
            if (creator != null && creator.length() > 0) {
                tagImpl.setCreator(creator);
            } 
            
            int index = tagImpl.getIndex();

            if (index < 0) {
                // Index was not specified

                if (noTagsMsg != null && noTagsMsg.equals(name)) {
                    // The test compares the looked-up text, not the stored name, so only a tag
                    // whose name is a message key resolving to the no-tags text gets index 0.
                    index = 0;
                }
                else {
                    // Adding 1 keeps index 0 free for the no-tags tag.
                    index = i + 1;
                }
                tagImpl.setIndex(index);
            }
            
            if (tagImpl.getDateCreated() < 0) {
                // Date was not specified.
                
                tagImpl.setDateCreated(dateCreated);
            }
        }
    }
}
