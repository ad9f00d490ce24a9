package com.ibm.ecmts.client.api;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads content from a caller-supplied stream in chunks. The byte-array setters are no-ops, so the
 * inherited data array stays empty.
 */
public class IndexableDocumentStream extends IndexableDocument
{
  private static String s_className = IndexableDocumentStream.class.getName();
  private static final Logger s_logger = Logger.getLogger(s_className);
  private InputStream input = null;
  /**
   * Caller-supplied length that drives chunking and hasNextData. The stream is not checked against
   * it.
   */
  private int dataLength = 0;
  
  /**
   * Constructor for an indexable Document with an Input Stream as its source.  If the Document is constructed with a Stream, the 
   * encoding and Mime Type are not determined as they are assumed to be set by the caller before invocation.
   * 
   * @param docId byte[] Document ID used to identify the document to the caller
   * @param input InputStream stream that provides the document
   * @param dataLength number of bytes to read from the stream
   * @param language language identifier of the content
   */
  public IndexableDocumentStream(byte[] docId, InputStream input,
    int dataLength, String language) throws UnsupportedEncodingException
  {
    // The superclass sets encoding and MIME type to "unknown". setEncoding requires PlainText, so
    // setContentType must be called before it.
    super(docId, language);
    this.input = input;
    this.dataLength = dataLength;
    // Example: 70000 bytes are read as 32768, 32768 and 4464.
    this.dataChunkSize = 32768;  // override the size to Stream Chunk. 
  }

  
  @Override
  public byte[] getNextData()
  {
    byte[] returnedData = null;
    int length = dataChunkSize;
    // With chunking disabled, the whole declared length is read in one call.
    if (length == 0)
      length = dataLength;
    int currentLocation = dataChunkSize * dataChunkCounter;
    if (dataLength < currentLocation + dataChunkSize)
      length = dataLength - currentLocation;
    returnedData = new byte[length];
    // Returns an empty array without touching the stream and without advancing the counter.
    if (length == 0) // do not make IO calls if there is no data
      return returnedData;
    else if (input == null)
    {
      // A null stream yields null after logging, and the counter stays put.
      returnedData = null;  // invalidate the data as none is returned from IO. 
      Message msg = new Message("G0193W.ERROR_READING_DOCUMENT_STREAM", Base64.encode(docId));
      if (s_logger.isLoggable(Level.SEVERE)) {
        s_logger.log(Level.SEVERE, msg.getFormattedTextWithDisplayKey());
      }    
    }
    else
    {
      try 
      {
        // Reads repeat until length bytes are filled or the stream ends. Positions past an early
        // end of stream stay zero.
        input.readNBytes(returnedData, 0, length);
        // Advances only after a read that did not throw, so after an IOException the same offset
        // is requested again.
        dataChunkCounter++;
      }
      catch (java.io.IOException IOe)
      {
        // IOExceptions are logged and turned into a null return, never rethrown.
        returnedData = null;  // invalidate the data as none is returned from IO. 
        Message msg = new Message("G0193W.ERROR_READING_DOCUMENT_STREAM", Base64.encode(docId));
        if (s_logger.isLoggable(Level.SEVERE)) {
          s_logger.log(Level.SEVERE, msg.getFormattedTextWithDisplayKey());
        }        
      } 
    }
    return returnedData;
  }
  
  /**
   * getDataLength().
   * @return int - datalength
   */
  @Override
  public int getDataLength() throws IOException
  {
    // This is the constructor value, not data.length. The inherited hasNextData relies on it.
    return dataLength;
  }

  /**
   * The setTextualData method is used to store any text in the indexingDocument.
   * Since we have a stream, not allowed to be called. 
   * @param <B>String dataIn</B> - text to be indexed. 
   */
  @Deprecated
  public void setTextualData(String dataIn, String encoding) throws java.io.UnsupportedEncodingException
  {
   // INTENTIONAL NO-OP
  }
  
  /**
   * 
   * The setTextualData method is used to store any text in the indexingDocument  with a 
   * specific encoding.
   * Since we have a stream, not allowed to be called. 
   * @param <B>byte[] dataIn</B> - text to be indexed. 
   */
  @Override
  @Deprecated
  public void setTextualData(byte[] dataIn, String encoding) throws java.io.UnsupportedEncodingException
  {
   // INTENTIONAL NO-OP
  }
  
  /**
   * 
   * The setBinaryData method is used to store binary data in the indexingDocument.
   * Since we have a stream, not allowed to be called. 
   * @param <B>byte[] dataIn</B> - data to be indexed. 
   */
  @Override
  @Deprecated
  public void setBinaryData(byte[] dataIn, String mimeType, String extension)
  {
    // INTENTIONAL NO-OP
  }
  
  /**
   * 
   * The setXMLData method is used to store XML data to be indexed by the engine. 
   * Since we have a stream, not allowed to be called. 
   * @param <B>byte[] dataIn</B> - XML to be indexed.
   */
  @Override
  @Deprecated
  public void setXMLData(byte[] dataIn)
  {
    // INTENTIONAL NO-OP    
  }
  
  /**
   * 
   * The setXMLData method is used to store XML data to be indexed by the engine. 
   * Since we have a stream, not allowed to be called. 
   * @param <B>String dataIn</B> - XML to be indexed. 
   */
  @Override
  @Deprecated
  public void setXMLData(String dataIn)
  {
    // INTENTIONAL NO-OP    
  }
  
  /**
   * The setData method is used to store data to be indexed by the engine, 
   * Since we have a stream, not allowed to be called. 
   * @param <B>byte[] dataIn</B> byte array as input
   */
  @Override
  @Deprecated
  public void setData(byte[] dataIn)
  {
    // INTENTIONAL NO-OP
  }
  
  public InputStream getInput()
  {
    return input;
  }
}
