package com.ibm.ecmts.client.api;

import com.ibm.ecmts.common.ContentTypes;
import com.ibm.ecmts.common.ContentTypes.ContentType;
import com.ibm.ecmts.common.Metadata;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

/** 
 * The IndexableDocument stores information about documents that should be indexed.
 * 
 */
public class IndexableDocument
{	 
  /**
   * Starts as an empty array, so length checks and chunking work before any data is set.
   */
  protected byte[] data = new byte[0]; // content
  /**
   * Counts the chunks already handed out. The read offset is dataChunkSize * dataChunkCounter.
   */
  protected int dataChunkCounter = 0;
  /**
   * Zero means no chunking, and getNextData returns the whole array in one call.
   */
  protected int dataChunkSize = 0;
  protected byte[] docId = null;
  protected String knownLanguage = null; // language identifier of the content
  protected String defaultLanguage = null; // default language identifier, e.g. from folder or origin   
  protected ContentType contentType = ContentType.UNKNOWN;
  protected String constructorName;
  protected byte[] constructedDocumentData;
  protected List<Metadata> metadata;
  protected String encoding = "unknown"; 
  protected String mimeType = "unknown";
  protected String extension = null;
  protected int summaryLength = 0;
  
  public IndexableDocument(byte[] docId, String language, String defaultLanguage)
  {
  	this.docId = docId;
    knownLanguage = language; 
    this.defaultLanguage = defaultLanguage;
    this.encoding = "unknown";
    this.mimeType = "unknown";
  }

  /**
   * Leaves defaultLanguage null.
   */
  public IndexableDocument(byte[] docId, String language)
  {
  	this.docId = docId;
    knownLanguage = language;
    this.encoding = "unknown";
    this.mimeType = "unknown";
  }
  
  /**
   * 
   * The setTextualData method is used to store any text in the indexingDocument in a neutral 
   * format, ie UTF-8
   * @param <B>String dataIn</B> - text to be indexed. 
   */
  public void setTextualData(String dataIn)
  {
    // UTF-8 is supported on every Java platform, so the empty catch is never reached.
    try {
      this.data = dataIn.getBytes("UTF-8");
    } catch (java.io.UnsupportedEncodingException e1){}
    contentType = ContentType.PlainText;
    encoding = "UTF-8";
  }
  
  /**
   * 
   * The setTextualData method is used to store any text in the indexingDocument 
   * @param <B>byte[] dataIn</B> - text to be indexed. 
   * @param <B>String encodingStr</B> - encoding for this data.
   * @throws UnsupportedEncodingException if the encoding cannot be resolved. 
   */
  public void setTextualData(byte[] dataIn, String encodingStr) throws java.io.UnsupportedEncodingException
  {
    this.data = dataIn;
    // The content type must be PlainText before setEncoding runs, because setEncoding rejects any
    // other type. If the encoding is refused, data and content type have already changed.
    contentType = ContentType.PlainText;
    setEncoding(encodingStr);
  }

  /**
   * 
   * The setBinaryData method is used to store any data in the indexingDocument with 
   * the ability to set a MimeType and extension  
   * @param <B>byte[] dataIn</B> - data to be indexed. 
   * @param mimeType - MIME type for a Binary indexable object. 
   */
  public void setBinaryData(byte[] dataIn, String mimeType, String extension)
  {
    this.data = dataIn;
    // A null MIME type is stored as "unknown".
    this.mimeType = mimeType == null ? "unknown" : mimeType;
    this.extension = extension;
    contentType = ContentType.BINARY;
  }
  
  /**
   * 
   * The setXMLData method is used to store XML data to be indexed by the engine. 
   * @param <B>byte[] dataIn</B> - XML to be indexed.  
   */
  public void setXMLData(byte[] dataIn)
  {
    this.data = dataIn;
    contentType = ContentType.XML;
  }

  /**
   * 
   * The setXMLData method is used to store XML data to be indexed by the engine. 
   * The string is stored as UTF-8 bytes and the content type is set as XML.
   * @param <B>String dataIn</B> - XML to be indexed.  
   */
  public void setXMLData(String dataIn)
  {
    try {
      this.data = dataIn.getBytes("UTF-8");
    } catch (java.io.UnsupportedEncodingException e1){}
    contentType = ContentType.XML;
  }
  
  /**
   * The setData method is used to store data to be indexed by the engine, 
   * Most Calls to setData should better be made via one of the Typed Methods above.  
   * Input will be passed as binary array. 
   *
   * @param <B>byte[] dataIn</B> - either binary or some textual content. 
   * 
   */
  public void setData(byte[] dataIn)
  {
    // Leaves the content type, encoding and MIME type unchanged.
    this.data = dataIn;
  }

  /**
   * The getDocId() method is used to return the document id to the caller.
   * @return Identifier for this document.  
   */
  public byte[] getDocId()
  {
    return docId;
  }
  
  /**
   * Sets the identifier for this document.
   * @param <B>byte[] dataIn</B> - document identifier. 
   */
  public void setDocId(byte[] dataIn)
  {
    this.docId = dataIn;
  }

  /**
   * Method for client to pull "chunks" of data. Note all data is also 
   * initially stored in the "data" variable. If the client overrides 
   * then the data should be retrieved as a progressive chunks instead. 
   * 
   * @return byte[] 
   * @throws IOException is possible
   */
  public byte[] getNextData() throws IOException 
  {
    byte[] returnedData = null;
    int length = dataChunkSize;
    // Returns the stored array itself and does not advance the counter, so repeated calls return
    // the same data.
    if (length == 0) // If there are no chunks, then the complete data is returned. 
      return data;
    // Example with chunk size 4 and 10 bytes: offsets 0, 4 and 8 give chunks of 4, 4 and 2 bytes.
    // Call hasNextData first, because past the end the length goes negative and the array
    // allocation throws.
    int currentLocation = dataChunkSize * dataChunkCounter;
    if (data.length < currentLocation + dataChunkSize)
      length = data.length - currentLocation;
    returnedData = new byte[length];
    for (int i = 0; i < length; i++)
      returnedData[i] = data[currentLocation + i];
    dataChunkCounter++;
    return returnedData;
  }

  /**
   * Method tests if client has more chunks of data to return. Note all data is also 
   * initially stored in the "data" variable. If the client overrides 
   * then the data should be retrieved as a progressive chunks instead.
   * 
   * @return boolean - true if another chunk is available; always false when no chunk size is set
   * @throws IOException is possible 
   */
  public boolean hasNextData() throws IOException
  {
    boolean response = false;
    // With no chunk size set this is always false, even when data is present.
    if (dataChunkSize > 0)
    {
      int currentLocation = dataChunkSize * dataChunkCounter;
      // getDataLength is overridable, so subclasses can report a length other than data.length.
      int dataLength = getDataLength();
      if (dataLength > 0 && currentLocation < getDataLength())
        response = true;
    }
    return response;
  }
  
  
  /**
   * getDataLength().
   * @return int - datalength
   */
  public int getDataLength() throws IOException
  {
    return data.length;
  }
  
  public ContentType getContentType()
  {
    return this.contentType;
  }
  
  /** 
   * Return the encoding for the textual data being returned. 
   */
  public String getEncoding()
  {
    return encoding;
  }
  
  /**
   * Set the encoding for the textual data passed to the indexer
   * @param encoding
   * @throws UnsupportedEncodingException if the encoding string is not supported. 
   */
  public void setEncoding(String encoding) throws UnsupportedEncodingException
  {  
    // Only plain text may carry an encoding. The error text identifies the document by its
    // Base64-encoded id.
    if (contentType != ContentType.PlainText)
    {
      Message msg = new Message("G0203E.SET_ENCODING_ERROR", Base64.encode(docId));
      throw new IllegalArgumentException(msg.getFormattedText());
    }
    // null, "" and "unknown" all normalize to "unknown".
    if (encoding == null || encoding.equals("unknown") || encoding.equals(""))
    {
      this.encoding = "unknown";
    } else  // see if we recognize the value by checking the Charset
    { 
      // Charset.isSupported throws IllegalCharsetNameException for a syntactically illegal name,
      // in addition to returning false for an unknown one.
      if (encoding != null && ! Charset.isSupported(encoding))
      {
        throw new UnsupportedEncodingException(encoding);
      }
      this.encoding = encoding; // only if this did not throw the exception to the caller.
    }
  }
  
  /** 
   * Return the MIME type of the binary data. 
   */
  public String getMimeType()
  {
    return mimeType;
  }
  
  /**
   * Set the MIME type of the binary data passed to the indexer
   * @param mimeType
   * @throws IllegalArgumentException if the content type is not binary. 
   */
  public void setMimeType(String mimeType)
  {
    // A MIME type may only be set on BINARY content.
    if (contentType != ContentType.BINARY)
    {
      Message msg = new Message("G0204E.SET_MIME_TYPE_ERROR", Base64.encode(docId));
      throw new IllegalArgumentException(msg.getFormattedText());
    }
    this.mimeType = mimeType;
  }
  
  /**
   * setContentType().
   * @param <CODE>ContentType type</CODE> - type
   */
  public void setContentType(ContentType type)
  {
    this.contentType = type;
  }
  
  
  /**
   * Get the value of the language identifier for the content or null if it
   * is not known
   * @return String e.g. "en" for English, "fr" for French
   */
  public String getKnownLanguage()
  {
    return knownLanguage;
  }
  
  /**
   * Set the value of the language identifier for the content or null  if it
   * is not known
   * @param languageCode String e.g. "en" for English, "fr" for French
   */
  public void setKnownLanguage(String languageCode)
  {
    knownLanguage = languageCode;
  }
  
  /**
   * Get the value of the default language identifier for the content or null if it
   * is not known, e.g. from a file system folder. 
   * @return String e.g. "en" for English, "fr" for French
   */
  public String getDefaultLanguage()
  {
    return defaultLanguage;
  }
  
  /**
   * Set the value of the default language identifier for the content or null if it
   * is not known, e.g. from a file system folder. 
   * @param languageCode languageCode String e.g. "en" for English, "fr" for French
   */
  public void setDefaultLanguage(String languageCode)
  {
      defaultLanguage = languageCode;
  }
  
  /**
   * Get the name of the "DocumentConstructor" object raw document content is passed to before indexing.
   */
  public String getConstructorName() 
  {
    return this.constructorName;
  }
  
  /**
   * Set the name of the "DocumentConstructor" object raw document content is passed to before indexing.
   */
  public void setConstructorName(String constructorName) 
  {
    this.constructorName = constructorName;
  }
  
  /**
   * The data passed back from the document constructor routine.
   */
  public byte[] getConstructedDocumentData()
  {
    return this.constructedDocumentData;
  }
  
  
  /**
   * The extension, used to name the file type. 
   */
  public String getExtension()
  {
    return extension;
  }
  
  /**
   * The data passed back from the document constructor routine.
   */
  public void setConstructedDocumentData(byte[] newData)
  {
    constructedDocumentData = newData;
  }
  
  public List<Metadata> getMetadata()
  {
    return this.metadata;
  }
  
  public void setMetadata(List<Metadata> newMetadata)
  {
    this.metadata = newMetadata;
  }

	public String getContentTypeasString() {
		return ContentTypes.getContentTypeasString(contentType);
	}

	public int getDataChunkSize() {
		return dataChunkSize;
	}

	/**
	 * Changing the size mid-iteration moves the next offset, since it is size times counter. For
	 * example, a counter of 2 with a new size of 8 starts at byte 16.
	 */
	public void setDataChunkSize(int dataChunkSize) {
		this.dataChunkSize = dataChunkSize;
  }

	/**
	 * @return the summaryLength
	 */
	public int getSummaryLength()
	{
		return summaryLength;
	}

	/**
	 * @param summaryLength the summaryLength to set
	 */
	public void setSummaryLength(int summaryLength)
	{
		this.summaryLength = summaryLength;
	}
}
