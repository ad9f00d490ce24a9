package com.ibm.es.nuvo.folder;

import com.ibm.es.nuvo.common.ExtendedException;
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

/**
 * Holds the three well-known folder ids of a collection and stores them in a small XML file whose
 * element names are the constants below.
 */
public class FolderData 
{
    private final static String COPYRIGHT =
	"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";	

    // Define element and attribute name constants.
    private final static String FolderElement = "Folder";
    /**
     * The loader maps "/Folder/<element>" paths to setter names given as strings, so renaming an
     * element or a setter breaks loading of existing files.
     */
    private final static String RootFolderIdElement = "RootFolderId";
    private final static String UnassignedFolderIdElement = "UnassignedFolderId";
    private final static String TrashFolderIdElement = "TrashFolderId";
    private final static String VersionAttribute = "version";

    // Store the well known folders. 
    private int mRootFolderId;
    private int mUnassignedFolderId;
    private int mTrashFolderId;

    /*
     * Get the root folder id.
     */
    public int getRootFolderId()
    {
	return mRootFolderId;
    }

    /*
     * Set the root folder id.
     */
    public void setRootFolderId(String value)
    {
	// Throws NumberFormatException on null, empty or non-numeric text, on surrounding whitespace,
	// and on values outside the int range.
	mRootFolderId = Integer.parseInt(value);
    }

    /*
     * Get the unassigned folder id.
     */
    public int getUnassignedFolderId()
    {
	return mUnassignedFolderId;
    }

    /*
     * Set the unassigned folder id.
     */
    public void setUnassignedFolderId(String value)
    {
	// Same parsing rules as setRootFolderId.
	mUnassignedFolderId = Integer.parseInt(value);
    }

    /*
     * Get the Trash folder id.
     */
    public int getTrashFolderId()
    {
	return mTrashFolderId;
    }

    /*
     * Set the Trash folder id.
     */
    public void setTrashFolderId(String value)
    {
	// Same parsing rules as setRootFolderId.
	mTrashFolderId = Integer.parseInt(value);
    }

    /*
     * Write to the stream.
     */
    public void writeTo(OutputStream output) throws IOException, ExtendedException
    {
	// Create the tagger object.
	XMLTagger tagger = new XMLTagger(true, true);
	
	// Write the open element.
	tagger.openStartElement(FolderElement);

	// Write the version attribute.
	tagger.writeAttr(VersionAttribute, "1.0");
	
	// Close the start element
	tagger.closeTag();

	// Each id is written as decimal text, e.g. 42 becomes "42", which the setters parse back on
	// load.
	tagger.startElement(RootFolderIdElement);
	tagger.writeText(Integer.toString(mRootFolderId));
	tagger.endElement(RootFolderIdElement);

	tagger.startElement(UnassignedFolderIdElement);
	tagger.writeText(Integer.toString(mUnassignedFolderId));
	tagger.endElement(UnassignedFolderIdElement);

	tagger.startElement(TrashFolderIdElement);
	tagger.writeText(Integer.toString(mTrashFolderId));
	tagger.endElement(TrashFolderIdElement);

	tagger.endElement(FolderElement);

	// Write to the output stream.
	String xml = tagger.getXML();
	try
	{
	    // The caller's stream is written to but not closed here.
	    output.write(xml.getBytes("UTF-8"));
	} catch (UnsupportedEncodingException e)
	{
	    // UTF-8 is always supported, so this is ignored.
	}
    }

    /*
     * Write to a file.
     */
    public void writeTo(String filename) throws IOException, ExtendedException
    {
	// The stream is closed even when writing fails; an IOException from close is dropped so it
	// cannot replace an exception from the write.
	FileOutputStream output = null;
	try
	{
	    output = new FileOutputStream(filename);
	    writeTo(output);
	}
	finally
	{
	    if (null != output)
	    {
		try
		{
		    output.close();
		} catch (IOException e)
		{
		    // Ignored.
		}
	    }
	}
    }

    /*
     * Load the FolderData from the parse tree
     */
    private static FolderData loadFrom(InputStream input) throws ExtendedException
    {
	// A new parser is created for each load.
	Parser parser = new Parser();
	
	// Create the parse tree.
	ParseTree parseTree = new ParseTree();

	// Construct the folder data facade.
	FolderData foldersFacade = new FolderData();

	// Paths take the form "/Folder/RootFolderId".
	String prefixPath = "/" + FolderElement + "/";

	// Add mapping for root folder id.
	parseTree.addPath(prefixPath + RootFolderIdElement, "setRootFolderId");

	// Add mapping for unassigned folder id.
	parseTree.addPath(prefixPath + UnassignedFolderIdElement, "setUnassignedFolderId");
		
	// Add mapping for trash folder id.		
	parseTree.addPath(prefixPath + TrashFolderIdElement, "setTrashFolderId");

	// Parse
        parser.parse(input, parseTree, foldersFacade);

	// Any id the parser did not set keeps the int default of 0.
	return foldersFacade;
    }
    
    /*
     * Load the FolderData from a file and return the facade
     */
    public static FolderData loadFrom(String resourceName) 
    throws ExtendedException, FileNotFoundException
    {
        FileInputStream input = null;
        try 
        {
            // Open the input stream and parse from the stream.
            input = new FileInputStream(resourceName);
            // A FileNotFoundException from the constructor reaches the caller unwrapped; input is
            // still null then, so the finally skips close.
            return loadFrom(input);
        }
        finally
        {
            if (null != input)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
		    // Ignored.
                }
            }
        }
    }

}
