package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Document whose content is held in a DataBufferOutputStream, with optional metadata and parts;
 * writeTo and loadFrom convert it to and from XML.
 */
public class DataBufferStreamDocument implements CompoundDocument
{

    private static final String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";

    private static final long serialVersionUID = 6772034790033013643L;
    // XML Elements
    public static final String DataBufferStreamDocumentElement = "DataBufferStreamDocument";

    private static final String UriElement = "uri";

    public static final String PartsElement = "Parts";
    // Member data
    String uri;

    InputStream inputStream;

    DataBufferOutputStream dataBuffer;

    Metadata metadata;

    List<StreamedDocument> parts;

    /**
     * Document constructor
     * 
     * @param uri
     *            Document URI
     * @param dbos
     *            Document data buffer
     * @exception DocumentStreamCreateException
     */
    public DataBufferStreamDocument(String uri, DataBufferOutputStream dbos) throws DocumentStreamCreateException
    {
        this.uri = uri;
        this.dataBuffer = dbos;
        // The input stream is opened at once, so a buffer failure surfaces here as
        // DocumentStreamCreateException; a null buffer leaves the stream null.
        setupInputStreamFromBuffer();
    }

    /**
     * Constructor for use by XML parsing
     */
    public DataBufferStreamDocument()
    {
    }

    /**
     * Returns the latest input stream to the document
     * 
     * @return data input stream
     */
    public InputStream getInputStream()
    {
        // Null for a document built by loadFrom until validateAfterRestore or resetInputStream
        // opens a stream from the buffer.
        return this.inputStream;
    }

    /**
     * Resets the InputStream to the beginning.
     * 
     * @throws IOException
     */
    public void resetInputStream() throws IOException, DataBufferException
    {
        if (inputStream != null)
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                // If resetInputStream is being used, any previous input stream
                // should be in an unknown state. So we can close it and get a
                // new one. Closing of the previous input stream shouldn't cause
                // any problem.
            }
        }

        if (dataBuffer != null)
        {
            inputStream = dataBuffer.getInputStream();
        }
    }

    /**
     * Document uri
     * 
     * @return uri string
     */
    public String getUri()
    {
        return uri;
    }

    /**
     * Gets data file name
     * 
     * @return data file name
     */
    public String getDataFileName()
    {
        String dataFileName = null;

        if (dataBuffer != null)
        {
            dataFileName = dataBuffer.getDataFileName();
        }

        return dataFileName;
    }

    /**
     * Returns a stream to the cached copy of the document for use when writing
     * the document cache
     * 
     * @return an input stream
     * @throws DocumentStreamCreateException
     */
    public InputStream getCacheStream() throws DocumentStreamCreateException
    {
        if (dataBuffer == null)
            return null;

        try
        {
            // Asks the buffer for its own stream rather than returning inputStream.
            return dataBuffer.getInputStream();
        }
        catch (DataBufferException e)
        {
            throw new DocumentStreamCreateException(
                    new Message("I0010E.CANNOT_CREATE_DOCUMENT", uri), e);
        }
    }

    /**
     * Dispose of the document. This cleans up any resources used by the
     * document.
     */
    @Override
    public void dispose()
    {
        if (dataBuffer != null)
        {
            dataBuffer.dispose();
        }

        if (parts != null)
        {
            for (StreamedDocument part : parts)
            {
                part.dispose();
            }
        }
    }

    /**
     * Document metadata
     */

    public Metadata getMetadata()
    {
        // Created on first access so callers never get null; once created, writeTo emits a
        // metadata element even if it stays empty.
        if (metadata == null)
            metadata = new Metadata();

        return metadata;
    }

    /**
     * Sets document metadata
     */
    public void setMetadata(Metadata metadata)
    {
        this.metadata = metadata;
    }

    /**
     * Writes the object using XMLTagger
     * 
     * @param outStream
     *            Output Stream
     * @param includeData Includes Document Data in this tagging, useful
     *       when doing serial processing
     * @exception IOException
     */
    public void writeTo(OutputStream outStream, boolean includeData) throws IOException
    {
        XMLTagger tagger = new XMLTagger(true, true);

        writeTo(tagger, includeData);

        // The whole XML is built in memory and encoded as UTF-8 regardless of the platform default
        // charset.
        outStream.write(tagger.getXML().getBytes("UTF-8"));

    }

    /**
     * Overriden writeTo
     * 
     * @param tagger
     * @throws IOException
     * @see com.ibm.es.nuvo.documentqueue.BaseDocument#writeTo(com.ibm.es.nuvo.util.XMLTagger)
     */
    public void writeTo(XMLTagger tagger) throws IOException
    {
        // The BaseDocument path always includes the buffer contents.
        writeTo(tagger, true);
    }

    /**
     * 
     * Writes the object using XMLTagger, if includeData is true will include
     * the data.
     * 
     * @param tagger
     *            an XMLTagger
     * @param includeData Includes Document Data in this tagging, useful
     *       when doing serial processing
     * @exception IOException
     */
    public void writeTo(XMLTagger tagger, boolean includeData) throws IOException
    {
        // Write the document header
        tagger.startElement(DataBufferStreamDocumentElement);

        // Write URI
        tagger.startElement(UriElement);
        tagger.writeText(uri);
        tagger.endElement(UriElement);

        // Write Metadata
        if (metadata != null)
        {
            metadata.writeTo(tagger);
        }

        // Write contents
        if ((dataBuffer != null) && (includeData))
        {
            // With includeData false only the URI, metadata and part structure are written; parts
            // get the same flag.
            dataBuffer.writeTo(tagger);
        }

        // Write Document Parts
        if (parts != null)
        {
            tagger.startElement(PartsElement);

            for (StreamedDocument document : parts)
            {
                // Only DataBufferStreamDocument parts can be serialized; any other type throws
                // after the Parts element has been opened.
                if (document instanceof DataBufferStreamDocument)
                {
                    ((DataBufferStreamDocument) document).writeTo(tagger, includeData);
                }
                else
                {
                    throw new UnsupportedOperationException("Not implemented for "
                            + document.getClass().getName());
                }
            }

            tagger.endElement(PartsElement);
        }

        // Write the document trailer
        tagger.endElement(DataBufferStreamDocumentElement);
    }

    /**
     * 
     *   Reads an XML object
     * 
     * @param in
     *            Input Stream
     * @exception ParseException
     */
    public static DataBufferStreamDocument loadFrom(InputStream in) throws ParseException
    {
        // Create the object
        DataBufferStreamDocument doc = new DataBufferStreamDocument();

        // Create a parse tree and parse the input stream
        Parser parser = new Parser();
        ParseTree parseTree = new ParseTree();

        // An empty root key gives paths such as "/DataBufferStreamDocument/uri".
        prepareParseTree("", parseTree);

        parser.parse(in, parseTree, doc);

        return doc;
    }

    //-----------------------------------------
    // Xml-compatible methods

    protected static void prepareParseTree(String docKey, ParseTree parseTree)
    {
        prepareParseTree(docKey, parseTree, true);
    }

    /**
     * 
     * prepareParseTree() - creates the callback hooks for parsing the XML
     * contents of this Object
     * 
     * @param parseTree
     *            Parse tree that the document contents are put into.
     */
    protected static void prepareParseTree(String docKey, ParseTree parseTree, boolean doParts)
    {
        // Builds the element prefix: "" becomes "/DataBufferStreamDocument/", and "x/" becomes
        // "x/DataBufferStreamDocument/".
        if (!docKey.endsWith("/")) docKey += "/";
        docKey += DataBufferStreamDocumentElement + "/";

        // Document URI
        parseTree.addCallMethod(docKey + UriElement, "setUri");

        // Document metadata
        parseTree.addSetSubcomponent(docKey + "metadata", "createMetadata");

        Metadata.prepareParseTree(docKey, parseTree);

        // Document data
        parseTree.addSetSubcomponent(docKey + "DataBuffer",
               "createDataBufferOutputStream");

        DataBufferOutputStream.prepareParseTree(docKey, parseTree);

        // Parts are mapped one level deep only: the recursive call passes false, so a part's own
        // Parts element is not mapped.
        if (doParts)
        {
            // Creating the list on the Parts element keeps an empty Parts element as an empty
            // list, distinct from null for no parts.
            parseTree.addCallMethod(docKey + PartsElement, "createParts", null, null);
            // Each part element creates a new document through createPart, which appends it, so
            // parts keep their XML order.
            parseTree.addSetSubcomponent(docKey + PartsElement + "/"
                    + DataBufferStreamDocumentElement, "createPart");
            prepareParseTree(docKey + PartsElement + "/", parseTree, false);
        }
    }
    
    /**
     * This setter and the create methods below are called by name from the callbacks registered in
     * prepareParseTree; renaming any of them breaks loading.
     */
    public void setUri(String value){
        this.uri=value;
    }
    
    public Metadata createMetadata()
    {
        metadata = new Metadata();
        return metadata;
    }
    
    public DataBufferOutputStream createDataBufferOutputStream()
    {
      dataBuffer = new DataBufferOutputStream();
      return dataBuffer;
    }
    
    public void createParts()
    {
        parts = new LinkedList<StreamedDocument>();
    }
    
    public DataBufferStreamDocument createPart()
    {
        DataBufferStreamDocument part = new DataBufferStreamDocument();
        addPart(part);
        return part;
    }
  
    //-----------------------------------------
        
    /**
     * Check caches after reading from a restored request queue
     * 
     * @exception DocumentStreamCreateException
     */
    public void validateAfterRestore() throws DocumentStreamCreateException, DataBufferException
    {
        // After a restore, the stream is reopened only once the buffer has been validated;
        // documents without a buffer keep their stream.
        if (dataBuffer != null)
        {
            // first validate the buffer
            dataBuffer.validateAfterRestore();

            // Now set the inputStream to the correct values
            setupInputStreamFromBuffer();
        }

        // Process parts
        if (parts != null)
        {
            // Parts of other types are skipped, not validated.
            for (StreamedDocument document : parts)
            {
                if (document instanceof DataBufferStreamDocument)
                {
                    DataBufferStreamDocument doc = (DataBufferStreamDocument) document;

                    doc.validateAfterRestore();
                }
            }
        }

    }

    private void setupInputStreamFromBuffer() throws DocumentStreamCreateException
    {
        if (dataBuffer != null)
        {
            try
            {
                inputStream = dataBuffer.getInputStream();
            }
            catch (DataBufferException e)
            {
                throw new DocumentStreamCreateException(new Message("I0010E.CANNOT_CREATE_DOCUMENT",
                        uri), e);
            }
        }
    }

    @Override
    public Iterable<StreamedDocument> getParts()
    {
        // Returns the live list, not a copy; null when no part was ever added or parsed.
        return (parts != null ? (Iterable<StreamedDocument>) parts : null);
    }

    public void addPart(StreamedDocument part)
    {
        if (parts == null)
            parts = new LinkedList<StreamedDocument>();

        parts.add(part);
    }

    public DataBufferOutputStream getDataBuffer()
    {
        return dataBuffer;
    }

    public void setDataBuffer(final DataBufferOutputStream dataBuffer)
    {
        // The current inputStream is not replaced; call resetInputStream to read from the new
        // buffer.
        this.dataBuffer = dataBuffer;
    }
    
}
