/*
 * Carries one crawled page toward the index writer: its URL, raw content bytes, flags and a
 * snapshot of the crawl record's metadata. The constructor reads every metadata value from the
 * CrawlRec once, and the synchronized getters only return those captured values.
 * SIAPDocumentCreator reads them, plus the public m_data field, to build an index document.
 */
package com.ibm.es.wc.rds;

import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.sql.CrawlRec;

import java.util.List;

public class RDSRequest extends WCRequest
{

	public short m_httpCode;

	private String m_urlString;

	public byte[] m_data;

	public int m_flags;

	private String crawlerName;

	private String crawlerID;

	private long dateOfCommonMeta;

	private String contentLanguage;

	private String contentTypeMetaData;

	private String securityMetadata;

	private List metadataFields;

	private short newHTTPStatus;

	private boolean isContentLanguageKnown;

	private boolean isTruncated;

	private String knownCharset;
	private String charset;

	/**
	 * cr must be non-null because every metadata field is read from it here; urlString, data and
	 * flags are stored as given, with no null checks.
	 */
	public RDSRequest(CrawlRec cr, String urlString, byte[] data, int flags)
	{
		m_urlString = urlString;
		m_data = data;
		m_flags = flags;
		newHTTPStatus = cr.getNewHTTPStatus();
		crawlerName = cr.getCrawlerName();
		crawlerID = cr.getCrawlerID();
		dateOfCommonMeta = cr.getDateOfCommonMeta();
		contentLanguage = cr.getContentLanguage();
		contentTypeMetaData = cr.getContentTypeMetaData();
		securityMetadata = cr.getSecurityMetadata();
		metadataFields = cr.getMetadataFields();
		isContentLanguageKnown = cr.isContentLanguageKnown();
		isTruncated = cr.isTruncated();
		charset = cr.getCharset();
		knownCharset = cr.getKnownCharset();
	}

	public synchronized String getContentLanguage()
	{
		return contentLanguage;
	}

	public synchronized String getContentTypeMetaData()
	{
		return contentTypeMetaData;
	}

	public synchronized String getCrawlerID()
	{
		return crawlerID;
	}

	public synchronized String getCrawlerName()
	{
		return crawlerName;
	}

	public synchronized long getDateOfCommonMeta()
	{
		return dateOfCommonMeta;
	}

	public synchronized List getMetadataFields()
	{
		return metadataFields;
	}

	public synchronized String getSecurityMetadata()
	{
		return securityMetadata;
	}

	public synchronized short getNewHTTPStatus()
	{
		return newHTTPStatus;
	}

	public synchronized boolean isContentLanguageKnown()
	{
		return isContentLanguageKnown;
	}

	public synchronized boolean isTruncated()
	{
		return isTruncated;
	}

	public synchronized String getCharset()
	{
		return charset;
	}

	public synchronized String getKnownCharset()
	{
		return knownCharset;
	}

	/**
	 * Unlike RevisitURLRequest, which names a separate handler class, this returns the request's
	 * own class.
	 */
	public Class getHandlerClass()
	{
		return RDSRequest.class;
	}

	public synchronized String getUrlString()
	{
		return m_urlString;
	}

}
