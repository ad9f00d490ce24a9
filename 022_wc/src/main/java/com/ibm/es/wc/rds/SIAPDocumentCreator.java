/*
 * Turns an RDSRequest into a SIAPI Document in one static pass. It creates the document from the
 * URL, content and crawler name, then sets fixed and request-derived properties. It attaches the
 * security token as an ACL when one is present, then adds one Field per metadata entry. Each field
 * is tagged by addImplictFlag, which checks the field name against a fixed list to mark it
 * implicit or plugin-created. The method only builds the document; SIAPIWriter adds it to the
 * index.
 */
package com.ibm.es.wc.rds;

import com.ibm.es.wc.pi.FieldMetadata;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.Field;
import com.ibm.siapi.index.IndexFactory;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Constructs a SIAPI Document
 */
public class SIAPDocumentCreator
{

	private static final String CRAWLER_TYPE = "Web";

	private static final String PROPNAME_STATUSCODE = "StatusCode";

	/**
	 * These are exact, case-sensitive field names that addImplictFlag marks as implicit; any other
	 * name is marked plugin-created.
	 */
	private static final String[] IMPLICT_FIELDS = { "FileSize",
			"ModifiedDate", "ResponseHeader", "RedirectURL", "IBMCountry",
			"IBMRegion", "Date" };

	/**
	 * Builds a SIAPI document from a crawled request.
	 * 
	 * @param ifactory
	 *            factory used to create the document and its fields
	 * @param req
	 *            crawled request holding content and metadata
	 * @return Document (SIAPI)
	 * @throws SiapiException
	 */
	public static Document generateSIAPIDocument(IndexFactory ifactory,
			RDSRequest req) throws SiapiException
	{
		Document doc = null;

		String urlstring = req.getUrlString();
		byte[] content = req.m_data;
		doc = ifactory.createDocument(urlstring, content, CRAWLER_TYPE, req
				.getCrawlerName());

		// ---------------- Adding basic fields. -----------------
		doc.setProperty(PROPNAME_STATUSCODE, String.valueOf(req
				.getNewHTTPStatus()));
		doc.setLanguage(req.getContentLanguage());
		doc.setProperty("CrawlerId", req.getCrawlerID());
		// The stored value is multiplied by 1000 because Date expects milliseconds, so it is
		// treated as seconds; for example, 1000 becomes 1000000 ms, one thousand seconds after the
		// epoch.
		doc.setDate(new java.util.Date(req.getDateOfCommonMeta() * 1000));
		// -------------------------------------------------------

		doc.setProperty("StaticScoreRef", "6");
		doc.setProperty("IsCustomDatasource", "NO");

		// The language goes under exactly one of two property names: KnownLanguage when the crawl
		// record marked it known, and Language otherwise. It is passed to setLanguage above in
		// both cases.
		if (req.isContentLanguageKnown())
		{
			doc.setProperty("KnownLanguage", req.getContentLanguage());
		}
		else
		{
			doc.setProperty("Language", req.getContentLanguage());
		}

		// Charset properties are set only when non-null, unlike ContentType below, which is set
		// unconditionally.
		if (req.getKnownCharset() != null)
		{
			doc.setProperty("KnownCharset", req.getKnownCharset());
		}
		if (req.getCharset() != null)
		{
			doc.setProperty("Charset", req.getCharset());
		}
		doc.setProperty("ContentType", req.getContentTypeMetaData());
		if (req.isTruncated())
		{
			doc.setProperty("Truncated", "True");
		}
		else
		{
			doc.setProperty("Truncated", "False");
		}
		// -------------------------------------------------------

		// ---------------- Setting Access Token (aka ACL) -------
		String secTokens = req.getSecurityMetadata();
		// Both null and empty tokens are skipped, leaving the document without an ACL; otherwise
		// the whole string becomes a single ACL entry and is not split.
		if (secTokens != null && secTokens.length() != 0)
		{
			doc.setACL(new String[] { secTokens });
		}
		// -------------------------------------------------------

		// ---------------- Adding other metadata fields ------------

		List fields = req.getMetadataFields();

		// The list must be non-null, since iterator() is called on it directly, and an empty list
		// adds no fields. Each element is cast to FieldMetadata, so any other element type throws
		// ClassCastException.
		Iterator itr = fields.iterator();
		while (itr.hasNext())
		{
			FieldMetadata metadata = (FieldMetadata) itr.next();
			if (doc != null)
			{
				Field f = ifactory.createField(metadata.getFieldName(),
						metadata.getValue());
				addImplictFlag(f, metadata);
				doc.addField(f);
			}
		}
		// -------------------------------------------------------------

		return doc;
	}

	
	/*
	 * Set a property to distinct fields that were plugin-created or
	 * implicitly-discovered.
	 */
	
	static void addImplictFlag(Field f, FieldMetadata metadata)
			throws SiapiException
	{
		boolean isImplicit = false;
		// A linear scan that stops at the first match. For example, a field named "FileSize"
		// matches at index 0 and gets Implicit=YES and PluginCreated=NO, while "Title" matches
		// nothing and gets the reverse. A null name never matches, because equals is called on the
		// array entry.
		for (int i = 0; i < IMPLICT_FIELDS.length; i++)
		{
			if (IMPLICT_FIELDS[i].equals(metadata.getFieldName()))
			{
				isImplicit = true;
				break;
			}
		}

		if (isImplicit)
		{
			f.setProperty("Implicit", "YES");
			f.setProperty("PluginCreated", "NO");
		}
		else
		{
			f.setProperty("Implicit", "NO");
			f.setProperty("PluginCreated", "YES");
		}
	}

}
