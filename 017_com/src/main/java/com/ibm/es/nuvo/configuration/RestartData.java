package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class contains all the data necessary to restart the system
 * from various locations in a dynamic config change request.
 */
public class RestartData 
{
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    // XML tags
    public static final String RestartDataElement        = "restart_data";
    /**
     * Null and empty values are both left out of the output, so an empty string read back in stays
     * null.
     */
    private static final String NewNameElement           = "new_name";
    private static final String DirectoryPendingDeleteElement  = "dir_pending_delete";

    private String newName = null;  // New name of the collection
    private String directoryPendingDelete = null;  // Directory path of old collection that is to be deleted
    
    //  Constructor.
    public RestartData()
    {
    }
    
    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getDirectoryPendingDelete() {
        return directoryPendingDelete;
    }

    public void setDirectoryPendingDelete(String directoryPendingDelete) {
        this.directoryPendingDelete = directoryPendingDelete;
    }

    /**
     * Write the contents of this object to the specified output stream.
     *  
     * @param out                 The stream to write to.
     */
    public void writeTo(OutputStream out) throws IOException
    {
        XMLTagger xml = new XMLTagger(true);
        // Write a standard header to the output
        xml.startPI("xml");
        xml.writeAttr("version", "1.0");
        xml.writeAttr("encoding", "UTF-8");
        xml.endPI();
        
        // The header has to come first. The XMLTagger overload writes only the restart_data
        // element, so it can also be nested inside a larger document.
        this.writeTo(xml);
        // The text is encoded as UTF-8 to match the encoding declared in the header.
        out.write(xml.getXML().getBytes("UTF-8"));
    }
    
    /**
     * Write the contents of this object to the specified XMLTagger
     * 
     *@param xml  The tagger object in use
     * 
     */
    public void writeTo(XMLTagger xml)
    {
        xml.startElement(RestartDataElement);
        
        if ((newName != null) && (newName.length() > 0)) {
            xml.startElement(NewNameElement);
            xml.writeText(newName);
            xml.endElement(NewNameElement);
        }
            
        if ((directoryPendingDelete != null) && (directoryPendingDelete.length() > 0)) {
            xml.startElement(DirectoryPendingDeleteElement);
            xml.writeText(directoryPendingDelete);
            xml.endElement(DirectoryPendingDeleteElement);
        }

        xml.endElement(RestartDataElement);
    }

    /**
     * Load and parse the restart data from the specified input stream.
     * 
     * Note: every element must write or read using the xmltagger so the data must be read in the same order
     * it is written out with the parser.
     *  
     * @param in                  The stream to read from.
     * @return                    A RestartData object.
     * @throws ParseException     Thrown if the input stream cannot be parsed
     *                            correctly.
     */
    
    public static RestartData loadFrom(InputStream in) throws ParseException
    {
        Parser parser = new Parser();
        ParseTree parseTree = new ParseTree();
        // With root "/", the parsed document's top element must be restart_data.
        prepareParseTree("/", parseTree);
        RestartData data = new RestartData();
        // The parser fills the new object by calling the setter names registered in
        // prepareParseTree. Those names must stay in step with the public setters here.
        parser.parse(in, parseTree, data);
        return data;
    }

    /**
     * Build a parse tree for the data defined in this class.
     * 
     * @param path   The current XML path.
     * @param tree   The parse tree that is being built.
     */
    public static void prepareParseTree(String path, ParseTree tree)
    {
        // Both "/a" and "/a/" become "/a/restart_data/", so callers may pass either form.
        if (!path.endsWith("/"))
            path += "/";
        path += RestartDataElement+"/";

        // New Name and Directory to Be Deleted
        tree.addCallMethod(path + NewNameElement,
                "setNewName");
        
        // The element paths here must match the tags written by writeTo(XMLTagger), or the value
        // is written but never read back.
        tree.addCallMethod(path + DirectoryPendingDeleteElement,
        "setDirectoryPendingDelete");
    }
}
