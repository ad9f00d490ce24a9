package com.ibm.es.nuvo.crawler.cdsr.view;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;
import com.ibm.es.nuvo.util.uri.RALURIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * This class provide information of URI that is crawled. It provide information that apdater, queue
 * indexer can not get by themselves (e.g. code for HTTP, folder).
 * This class will be stored in CDSR.
 */

public class URIInfo {
 

	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program " +
	"Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. " +
	"All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of its " +
	"trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * isError compares the code with this value, so any other code, including the default 0,
	 * counts as an error.
	 */
	public final static int CODE_SUCCESS = 200;
	public final static String CODE_SUCCESS_STRING = "200";
	
	private String crawlSpaceId=null; // identifier
	private String docId=null; // identifier (crawlSpaceId+folderHash+uriHash)
	private String folderId=null; // identifier (crawlSpaceId+folderHash)
	private String uriId=null; // identifier (crawlSpaceId+uriHash), for identifying uri
	private String uri=null; // identifier
	private Long uriHash=null; // identifier
	private Long folderHash=null; // identifier
	private int code; // info
	private ExtendedException errorCause; // info for after process
	private Long date;
	private boolean isNew;
	private String downloadedFliename; // info
	/**
	 * cleanStreamDownloadedContent closes this stream and drops the reference to it.
	 */
	private InputStream streamDownloadedContent; // info and main contain
	private String systemId; // info 
	private int retryCount; // info
	private boolean isLast; // info
	private String internalID=null;
	
	// List of Fields that are stored in document in CDSR
	protected enum FIELD_TYPE {
		/**
		 * Each constant's name is used as a Lucene field name through toString, so renaming a
		 * constant changes the stored field name and stops existing documents from being read
		 * back.
		 */
		crawlSpaceId,
		docId,
		folderId,
		uriId,
		uri,
		uriHash,
		folderHash,
		code,
		errorCause,
		docDate,
		isNew
	};

	static final String KEY_CRAWLSPACEID_URI="_for_uri";
	
	/**
	 * Only isLast is set here; the identifier fields keep their null defaults and code and
	 * retryCount stay 0.
	 */
	public URIInfo(boolean isLast)
	{
		this.isLast = isLast;
	}
	
	/**
	 * Sets the URI through setUri so the system id is derived too, then hashes the URI with
	 * hashCode64; docId, folderId and uriId read "NOID" until setCrawlSpaceId is called.
	 */
	public URIInfo(String uri, Long folderHash, int code)
	{
		setUri(uri);
		this.uriHash= HashUtil.hashCode64(uri);
		this.folderHash = folderHash;
		this.code = code;
		errorCause = null;
		this.date = System.currentTimeMillis();
		
		docId = "NOID";
		folderId = "NOID";
		uriId = "NOID"; 
		this.isLast = false;
		
		setNew(false);
		setDownloadedFliename(null);
	}
	
	/**
	 * once crawlSpaceId is known, the fields for docId, uriId, folderId need be updated
	 * @param crawlSpaceId
	 */
	public void setCrawlSpaceId(String crawlSpaceId) {
		this.crawlSpaceId = crawlSpaceId;
		// The composite ids depend on crawlSpaceId, so they are rebuilt on every change.
		recalcInternalData();
	}

	/**
	 * Concatenates without separators: crawl space "cs1", folder hash 42 and URI hash 7 give
	 * folderId "cs142", docId "cs1427" and uriId "cs17"; a null crawl space id is appended as the
	 * text "null".
	 */
	private void recalcInternalData() {
		StringBuilder sb = new StringBuilder();
		sb.append(getCrawlSpaceId());
		sb.append(folderHash);
		folderId = sb.toString();
		
		sb.append(uriHash);
		docId = sb.toString();
		
		// uriId leaves out the folder hash, so the same URI under different folders shares one
		// uriId but gets a different docId.
		StringBuilder sb2 = new StringBuilder(getCrawlSpaceId());
		sb2.append(uriHash);
		uriId = sb2.toString(); 
	}
	/**
	 * return Document that is stored in CDSR
	 */
	Document toDocument() {
		Document doc = new Document();
		
		// Add dummy field marking this document as a uri entry
		Field f = new Field(KEY_CRAWLSPACEID_URI,"",Field.Store.NO,
				Field.Index.NO_NORMS);
		doc.add(f);
		
		f = new Field(FIELD_TYPE.crawlSpaceId.toString(),
				getCrawlSpaceId(),Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.uri.toString(),
				getUri(),Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.uriHash.toString(),
				String.valueOf(uriHash),Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.folderHash.toString(),
				String.valueOf(folderHash),Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.code.toString(),
				String.valueOf(getCode()),Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.docDate.toString(),
				String.valueOf(getDate()),Field.Store.YES, Field.Index.UN_TOKENIZED);
		doc.add(f);
		// The ids are written as currently held, which is "NOID" if setCrawlSpaceId was never
		// called.
		f = new Field(FIELD_TYPE.docId.toString(),
				docId,Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.folderId.toString(),
				folderId,Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.uriId.toString(),
				uriId,Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		f = new Field(FIELD_TYPE.isNew.toString(),
				String.valueOf(isNew()),Field.Store.YES, Field.Index.NO_NORMS);
		doc.add(f);
		
		// error cause is stored as binary
		// error cause is defined extended error Exception which is serialized object
		if(errorCause!=null)
		{
			// ObjectOutputStream feeds a best-compression DeflaterOutputStream that writes into
			// the errorCause field of doc; close is what makes the deflater write its final block.
			ObjectOutputStream oos=null;
			try { 
				// compressing error cause : deflation
				oos = new ObjectOutputStream(
						new DeflaterOutputStream(
								new DocumentFieldOutputStream(doc,FIELD_TYPE.errorCause.toString()), new Deflater(Deflater.BEST_COMPRESSION)));
				oos.writeObject(errorCause);
				oos.close();
			} catch (IOException e) {
			}
		}

		
		return doc;
	}
	
	public long getUriHash()
	{
		return uriHash;
	}
	
	public String getDocId()	{
		return docId;
	}
	
	public String getUri()
	{
		return uri;
	}
	public boolean isNew()
	{
		return isNew;
	}

	public void setNew(boolean isNew)
	{
		this.isNew = isNew;
	}

	public String getCrawlSpaceId() {
		return crawlSpaceId;
	}

	public ExtendedException getErrorCause()
	{
		return errorCause;
	}
	public void setErrorCause(ExtendedException errorCause)
	{
		this.errorCause = errorCause;
	}

	public Long getDate() {
		return date;
	}

	protected void setDate(Long date) {
		this.date = date;
	}
	
	/**
	 * Returns null when uri, folderHash, code or uriHash is missing or not a number; a missing or
	 * bad date falls back to the current time.
	 */
	public static URIInfo getURIInfoFromDocument(Document doc)
	{
		String uri, code, folderHash;
		uri = doc.get(FIELD_TYPE.uri.toString());
		folderHash = doc.get(FIELD_TYPE.folderHash.toString());
		code = doc.get(FIELD_TYPE.code.toString());
		if(uri == null || folderHash == null || code == null)
			return null;
		Long folderHashLong = null;
		try {
			folderHashLong = new Long(folderHash);
		}catch(NumberFormatException ne) {
			// must not happen
			return null;
		}
		int codeInt = 0;
		try {
			codeInt = Integer.parseInt(code);
		}catch(NumberFormatException ne) {
			// must not happen
			return null;
		}
		// The constructor recomputes uriHash from the URI and stamps the current time; both are
		// replaced below with the stored values.
		URIInfo doi = new URIInfo(uri, folderHashLong, codeInt);
		// Assigned directly rather than through setCrawlSpaceId so the ids are built only once,
		// after the stored uriHash is restored.
		doi.crawlSpaceId = doc.get(FIELD_TYPE.crawlSpaceId.toString());
		
		String uriHash = doc.get(FIELD_TYPE.uriHash.toString());
		if(uriHash == null)
			return null;
		try {
			doi.uriHash = new Long(uriHash);
		}catch(NumberFormatException ne) {
			return null;
		}
		
		// in case not specified, set time as now
		doi.recalcInternalData();
		String date = doc.get(FIELD_TYPE.docDate.toString());
		if( date != null ) {
			try {
				doi.setDate(new Long(date));
			} catch(NumberFormatException ne) {
				doi.setDate(System.currentTimeMillis());
			}
		}else
			doi.setDate(System.currentTimeMillis());

		// error Cause is stored in binary stream
		byte[] byteCause=doc.getBinaryValue(FIELD_TYPE.errorCause.toString());
		// An absent or empty binary field means the entry was written without an error cause.
		if(byteCause==null||byteCause.length==0)
            return doi; // return immediately without any error cause
        DocumentFieldInputStream dfis = new DocumentFieldInputStream(doc,FIELD_TYPE.errorCause.toString());
		if(dfis==null)
            return doi; // return immediately if there is no error cause
		ObjectInputStream ois=null;
		try
		{
			// compressing error cause : inflating
			ois = new ObjectInputStream(new InflaterInputStream(dfis, new Inflater()));// closed
			// On an IOException or an unknown class the trace is printed and the entry is still
			// returned with a null error cause.
			doi.setErrorCause((ExtendedException)ois.readObject());
			ois.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(ClassNotFoundException ce)
		{
			ce.printStackTrace();
		}finally{
			try {
				if (ois != null) {
					ois.close();
				}
			}catch(IOException e) {
				
			}
		}
		
		return doi;
	}

	public int getCode() {
		
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	public boolean isError() {
		if(CODE_SUCCESS == getCode())
			return false;
		return true;
	}

	public String getDownloadedFliename() {
		return downloadedFliename;
	}

	public void setDownloadedFliename(String downloadedFliename) {
		this.downloadedFliename = downloadedFliename;
	}

	public String getSystemId() {
		return systemId;
	}


	private void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	private void setUri(String uri) {
		this.uri = uri;
		// The system id is always derived from the URI, so it has no public setter.
		setSystemId(RALURIUtil.getSystemID(uri));
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void incRetryCount() {
		this.retryCount++;
	}

	public boolean isLast() {
		return isLast;
	}

	
	public InputStream getStreamDownloadedContent() {
		return streamDownloadedContent;
	}

	public void setStreamDownloadedContent(InputStream streamDownloadedContent) {
		this.streamDownloadedContent = streamDownloadedContent;
	}
	
	/**
	 * Close failures are ignored, and nulling the field makes a second call do nothing.
	 */
	public void cleanStreamDownloadedContent()
	{
		if(streamDownloadedContent!=null)
		{
			try {
				streamDownloadedContent.close();
			} catch (IOException e) {
			}
			streamDownloadedContent = null;
		}
	}

	public String getInternalID() {
		return internalID;
	}

	public void setInternalID(String internalID) {
		this.internalID = internalID;
	}
	
}
