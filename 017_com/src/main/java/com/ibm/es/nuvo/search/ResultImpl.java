package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.api.search.NameValuePair;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultCategory;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.search.common.FileFetcherURI;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.summarizer.HighlightedText;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * Represents a single search result
 * 
 */
public class ResultImpl implements Result {

	/**
	 * Most getters return null, or 0.0 for the score, unless the query requested the matching
	 * attribute index through isAttributeReturned. The search code fills in the title, description
	 * and highlighted URI through the setters after construction.
	 */
	private static final String copyright = "Contoso Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Contoso Ltd. 2006, 2008. "
		+ "All Rights Reserved."
		+ "The source code for this program is not published or "
		+ "otherwise divested of its trade secrets, irrespective "
		+ "of what has been deposited with the U.S. Copyright Office.";
	
	/** URI prefix of documents from the file crawler */
	public static final String FILECRAWLER_URI_PREFIX = "file://localhost";
	
	/**
	 * Field names. Each of the five constants below has an entry in truncatedVersionLengths.
	 */
	public static final String SEARCH_SUBJECT = "subject";
	public static final String SEARCH_FROM = "from";
	public static final String SEARCH_FROM_ADDRESS = "fromemailaddress";
	public static final String SEARCH_TO = "to";
	public static final String SEARCH_TO_ADDRESS = "toemailaddress";
	
	/**
	 * Changing this value makes previously serialized results unreadable.
	 */
	private static final long serialVersionUID = -8266603818552046204L;
	
	private String collectionId = null;
    private String title = null;
    private String highlightedDocumentURI = null;
    private Query query = null;
    private double score = 0;
    private int docId;
    
    private Document doc = null;
    
    private String description = null;
    
    private Properties properties = null;    
    
    private Properties metadata = null;    
    private Properties metadataShort = null;    
    
    /**
     * This is fixed once at construction. See setClickThroughTracking.
     */
    private boolean ClickThroughTracking = false;

    private List<Tag> tagList = null;
    /**
     * The token and tag doc id stay at -1 until their setters assign them.
     */
    private long tagUpdateToken = -1;
    private int tagDocId = -1;
    
    private static Map<String, TimeZone> timeZones = new HashMap<String, TimeZone>();
    
    /**
     * This map is shared by every result and any caller can change it. The subject limit is 30 and
     * the four sender and recipient fields are limited to 20.
     */
    public static Map<String, Integer> truncatedVersionLengths = new HashMap<String, Integer>();
    static {
    	truncatedVersionLengths.put(SEARCH_SUBJECT, 30);
    	truncatedVersionLengths.put(SEARCH_FROM_ADDRESS, 20);
    	truncatedVersionLengths.put(SEARCH_TO_ADDRESS, 20);
    	truncatedVersionLengths.put(SEARCH_FROM, 20);
    	truncatedVersionLengths.put(SEARCH_TO, 20);
    }
    
	/**
	 * Creates a new Result, from a given lucene document, a raw score and a
	 * given query.
	 * docId - the docId from the lucene document which represents this result
	 * document - the Document which represents this result
	 * rawScore - the score which the document was given by Lucene.
	 * query - the Query which was used to produce this result, this is inserted
	 *         into the result so that some more lazy evaluation of attributes 
	 *         can be used.
	 * collectionId - the id of the collection from which this document was 
	 *                retrieved.
	 */
	public ResultImpl(Document doc, int docId, double rawScore, Query query, String collectionId) {
		this.score = rawScore;
		this.docId = docId;
		this.doc = doc;
		this.query = query;
		this.collectionId = collectionId;
		// The system settings are read on every construction, so each result keeps the tracking
		// flag that was in force when it was built.
		setClickThroughTracking();
	}

	/**
	 * Obtain the query which produced this result.
	 */
	public Query getQuery () {
		return query;
	}
	
	/**
	 * Obtain the document associated with this search result.
	 */
	public Document getDocument () {
		return doc;
	}
	
	/**
	 * Obtains the provided author of the document (may be null)
	 */
	public String getAuthor() {
	    String value = null;
	    // This returns null unless index 0 was requested. SearchBean.getResultSet never sets index
	    // 0.
	    if (query.isAttributeReturned(0)) {
	        value = doc.get("author");
	    }
		return value;
	}
	
	/**
	 * Obtains the Document ID of the document
	 */
	public String getDocumentID() {
		// Unlike getDocumentURI, this ignores the requested attributes and returns the raw uri
		// field unchanged.
		return doc.get("uri");
	}
	
	/**
	 * Obtains the categories associated with this result
	 */
	public ResultCategory[] getCategories() {
		// This always returns null.
		return null;
	}

	/**
	 * Obtains the Collection ID of the document
	 */
	public String getCollectionID() {
		return collectionId;
	}
	
	/**
	 * Obtains the MIME type of the document
	 */
	public String getDocumentType() {
	    String value = null;
	    if (query.isAttributeReturned(3)) {
	        value = doc.get("doctype");
	    }
		return value;
	}
	
	/**
	 * Obtains the provided document source (may be null)
	 */
	public String getDocumentSource() {
	    String value = null;
	    // This returns null unless index 1 was requested. SearchBean.getResultSet never sets index
	    // 1.
	    if (query.isAttributeReturned(1)) {
	        value = doc.get("source");
	    }
		return value;
	}
	
	/**
	 * Obtains the language of the document (may be null).
	 */
	public String getLanguage() {
	    String value = null;
	    if (query.isAttributeReturned(2)) {
	        value = doc.get("language");
	    }
		return value;
	}
	
	/**
	 * Obtains the date in which the document source contents were last changed 
	 * (may be null)
	 */
	public java.util.Date getDate() {
	    java.util.Date date = null;
	    if (query.isAttributeReturned(4)) {
	        try {
	            // A missing docdate field also ends in the catch, because Long.parseLong(null)
	            // throws NumberFormatException. The value is read as milliseconds since the epoch.
	            long timestamp = Long.parseLong(doc.get("docdate"));
	            date = new java.util.Date(timestamp);
	        } catch (java.lang.NumberFormatException e) {
	        }
	    }
		return date;
	}
	
	/**
	 * Obtain a description for the result. This description will typically be a
	 * dynamic summary based on 'best context' highlighting.
	 */
	public String getDescription() {
	    String value = null;
	    if (query.isAttributeReturned(5)) {
	        value = description;
	    }
		return value;
	}
 
	/**
	 * Obtain the URI of this resource, as a string
	 */
	public String getDocumentURI() {
	    String uri = null;
	    if (query.isAttributeReturned(6)) {
	        uri = doc.get("uri");
	        // Only crawled documents whose URI starts with the file crawler prefix are rewritten
	        // into a fetchable URI. All other URIs pass through unchanged.
	        if (uri != null && isCrawled() && uri.startsWith(FILECRAWLER_URI_PREFIX)) {
                uri = FileFetcherURI.constructFetchableURI(this);
	        }
	    }
        // Wrapping happens after the rewrite, so the tracker receives the fetchable form of the
        // URI.
        if (ClickThroughTracking && uri != null) {
            uri = getClickThroughTrackingURL(uri);
        }
	    return uri;
	}
	
	/**
	 * Determine whether the document is retrieved through a crawler
	 */
	public boolean isCrawled() {
	    boolean crawled = false;
	    // getBinaryFieldValue ignores the requested attributes, so this check works even when
	    // index 8 is off. A first byte of 0 means crawled. A missing or empty field means not
	    // crawled.
	    byte[] documentSource = getBinaryFieldValue("_documentSource");
	    if (documentSource != null && documentSource.length > 0) {
	        crawled = (documentSource[0] == 0);
	    }
	    return crawled;
	}
	
	/**
	 * Determine if the URI of the document should be used to fetch the document 
	 * (i.e. the URI is fetchable)
	 */
	private boolean isFetchable(String uri) {
        boolean isFetchable = false;
 
        // Note: isCrawled() checks the _documentSource field
        if (uri != null && isCrawled()) {
            isFetchable = true;
        }
        
        return isFetchable;
	}
	
	/**
	 * Determine if URI is clickable. URI is treated as clickable, if
	 * either the document is crawled, or the URI can be parsed once
	 * URL-encoded.
	 */
	public boolean isURIClickable() {
		boolean isClickable = true;
		
		// A crawled document counts as clickable without its URI being inspected.
		if (isCrawled())
			return isClickable;
		
		String uri = this.doc.get("uri");
		
		if (null == uri) {
			isClickable = false;
		} else {
			try {
				String encodedURI = URLEncoder.encode(uri, "UTF-8");
				new URI(encodedURI);
			} catch (URISyntaxException e) {
				isClickable = false;
			} catch (UnsupportedEncodingException e) {
				isClickable = false;
			}
		}

		return isClickable;
	}
	
	/**
	 * Obtain the URI of this resource, as a string, where the query terms have
	 * been highlighted.
	 */
	public String getHighlightedDocumentURI() {
	    String value = null;
	    if (query.isAttributeReturned(6)) {
	        value = highlightedDocumentURI;
	    }
		return value;
	}
	
	/**
	 * Obtain the title of this resource
	 */
	public String getTitle() {
	    String value = null;
	    // A title made only of whitespace yields null rather than an empty string.
	    if (title != null && query.isAttributeReturned(7)) {
	        String trimmedTitle = title.trim();
	        if (trimmedTitle.length() > 0) {
	            value = trimmedTitle;
	        }
	    }
		return value;
	}
		
    /**
     * Obtain all the field information of this resource, as an array
     * List NameValuePairs
     */
    public com.ibm.es.nuvo.api.search.NameValuePair[] getFields() {
        if (!query.isAttributeReturned(8)) {
            return null;
        }

        NameValuePair[] nameValuePairs = null;
        ArrayList fieldList = null;
        Iterator fields = doc.getFields().iterator();
        while (fields.hasNext()) {
            // The list is created lazily, so a document with no fields yields null rather than an
            // empty array.
            if (fieldList == null) {
                fieldList = new ArrayList();
            }
            Field field = (Field)fields.next();
            fieldList.add(new NameValuePairImpl(field.name(), field
                    .stringValue()));
        }
        if (fieldList != null) {
            nameValuePairs = (NameValuePair[])fieldList.toArray(new NameValuePairImpl[fieldList
                    .size()]);
        }

        return nameValuePairs;
    }

    /**
     * Obtain the field with the given name, as a string array if it exists
     * null otherwise.
     */
    public String[] getFields(String fieldName) {
        String[] fieldValues = null;
        if (query.isAttributeReturned(8)) {
        	fieldValues = doc.getValues(fieldName);
        }
        return fieldValues;
    }

    /**
     * Obtain the document field as an input stream, for retrieving large
     * result objects such as files.
     * If the field does not exist, return null.
     *
     * @param fieldName the name of the document field to get
     *
     * @return input stream over the field value
     *
     */
    public InputStream getBinaryField (String fieldName) {
        if (!query.isAttributeReturned(8)) {
            return null;
        }

        // This is checked up front so the caller gets null instead of a stream over a missing
        // field.
        if (doc.getField(fieldName) == null) {
            return null;
        }
        
        return new DocumentFieldInputStream(doc, fieldName);
    }

    /**
     * Obtain the document field as a byte array.
     * @param fieldName the name of the document field to get.
     *
     * @return byte array value, null if the field or its value is not existed
     */
    public byte[] getBinaryFieldValue(String fieldName) {
        // Unlike getBinaryField, this is not gated by index 8, and isCrawled relies on that.
        Field field = doc.getField(fieldName);
        if (field == null) {
            return null;
        }
        return field.binaryValue();
    }

    /**
     * Obtain the score associated with this hit result. By simply comparing
     * the scores of each result, it is possible to ascertain if one result
     * was more relevant than another to a given query.
     */
    public double getScore () {
        double val = 0.0;
        // When index 9 is off the score reads 0.0, which cannot be told apart from a real zero
        // score.
        if (query.isAttributeReturned(9)) {
            val = score;
        }
        return val;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /** Retrieves the document id of this result */
    public int getDocId () {
        return docId;
    }

    /**
     * Is this the first of a site
     */
    public boolean isFirstOfASite () {
    	return false;
    }
        
    /** Retrieve the properties, this will return null unless explicitly set using setProperty */
    public Properties getProperties () {
        return properties;
    }
    
    /** Retrieve the property associated with the given key, null if not found */
    public String getProperty (String key) {
    	if (properties == null) return null;
        return properties.getProperty(key);
    }

    /** Set the property for a given key, replaced any previous setting */
    public void setProperty (String key, String value) {
        if (properties == null) properties = new Properties();
        properties.setProperty(key, value);
    }
    
    /**
     * Returns the text metadata as properties
     */
    public Properties getMetadata () {
        return metadata;
    }

    /**
     * Returns the metadata value for the given name
     * Returns null if the value is not found
     */
    public String getMetadataValue (String key) {
        if (metadata == null) {
            return null;
        }
        return metadata.getProperty(key);
    }

    /**
     * Sets the metadata value for the given name
     */
    public void setMetadataValue (String key, String value) {
        if (metadata == null) {
            metadata = new Properties();
        }
        metadata.setProperty(key, value);
    }
    
    /**
     * Returns the text metadata value for the given name in short form.
     * 
     * May return null if the value is not found.
     */
    public String getMetadataValueShort(String key) {
    	// When no short form was set for the key, this falls back to the full metadata value.
    	if (metadataShort == null) {
    		return getMetadataValue(key);
    	}
    	
    	String value = metadataShort.getProperty(key);
    	if (value == null) {
    		value = getMetadataValue(key);
    	}
    	return value;
    }
    
    /**
     * Sets the metadata value for the given name in short form.
     */
    public void setMetadataValueShort(String key, String value) {
    	if (metadataShort == null) {
    		metadataShort = new Properties();
    	}
    	metadataShort.setProperty(key, value);
    }
    
    /**
     * Returns the metadata keys 
     * Returns null if no keys are found.
     */
    public String[] getMetadataKeys() {
        String[] keys = null;
        if (metadata != null) {
            Enumeration enumeration = metadata.propertyNames();
            if (enumeration != null) {
                Vector keyList = new Vector();
                while (enumeration.hasMoreElements()) {
                    keyList.add((String)enumeration.nextElement());
                }
                keys = (String[])keyList.toArray(new String[0]);
            }
        }
        return keys;
    }
    	
    private String getHtmlCacheBaseURI(String navigatorPath) {
        StringBuffer strBuf = new StringBuffer();
    	strBuf.append(navigatorPath);
    	strBuf.append("?query=cache::");
    	
    	String docId="";
    	try{
    		// An encoding failure leaves this parameter empty instead of aborting the link.
    		docId=URLEncoder.encode(getDocumentID(), "UTF-8");
    	}catch (UnsupportedEncodingException e) {
		}
    	strBuf.append(docId);

    	strBuf.append("&index=");
    	
    	String collId = "";
    	try {
			collId = URLEncoder.encode(getCollectionID(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
    	strBuf.append(collId);
    	
    	return strBuf.toString();
    }
    
    public String getHtmlCacheURI (String navigatorPath) {
    	String uri = getHtmlCacheBaseURI(navigatorPath);
        // Tracking wraps the whole cache link, so the cache URI travels URL-encoded inside the
        // tracker's url parameter.
        if (ClickThroughTracking) {
            uri = getClickThroughTrackingURL(uri);
        }
        return uri;
    }
    
    public String getBinaryCacheURI (String navigatorPath) {
        StringBuffer strBuf = new StringBuffer();
    	strBuf.append(getHtmlCacheBaseURI(navigatorPath));
    	// This is appended before the tracking wrap so the binary flag remains part of the encoded
    	// target URL.
    	strBuf.append("&output=binary");
        String uri = strBuf.toString();
        if (ClickThroughTracking) {
            uri = getClickThroughTrackingURL(uri);
        }
        return uri;
    }
    
    /**
     * Internal method used to set the description field for the result
     */
    void setDescription (String description) {
        this.description = description;
    }
    
    /**
     * Internal method used to set the title field for the result
     */
    void setTitle (String title) {
        this.title = title;
    }
    
    /**
     * Internal method used to set the highlighted URI field for the result
     */
    void setHighlightedDocumentURI (String uri) {
        this.highlightedDocumentURI = uri;
    }

    /**
     * Internal method used to set whether click-through tracking is enabled for the result,
     * taken from the system settings
     */
    void setClickThroughTracking () {
        // The setting is looked up for each result. A change to it affects only results built
        // afterwards.
        SystemSettings systemSettings = (SystemSettings)SettingsConfigurationManager.getConfigurationManager().getSettings(SettingsConfigurationManager.SettingsType.SystemSettings);
        ClickThroughTracking = systemSettings.getClickThroughTracking();
    }
    
    /** 
     * Checks if click-through tracking is enabled for the result 
     */
    public boolean isClickThroughTrackingEnabled() {
        return ClickThroughTracking;
    }

    /** 
     * Returns the URI used for click-through tracking.
     * The URI carries Query, Title, URL, SpaceId, Collection, charset and MIME type parameters.
     */
    public String getClickThroughTrackingURL(String url) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("/search/click");

        strBuf.append("?query=");
        try{
        	strBuf.append(URLEncoder.encode(QueryNodeUtil.toQueryString(query.getQueryTree()), "UTF-8"));
        }catch(UnsupportedEncodingException e){
        }

        String title = null; 
        // If the document has no title field, the document ID is used instead.
        if ( null == (title = doc.get("title")))
        	title = getDocumentID();
        title = title.trim();
        strBuf.append("&title=");
        try{
        	strBuf.append(URLEncoder.encode(title, "UTF-8"));
        }catch(UnsupportedEncodingException e){
        }

        strBuf.append("&url=");
        try{
        	strBuf.append(URLEncoder.encode(url, "UTF-8"));
        }catch(UnsupportedEncodingException e){
        }
        
        strBuf.append("&spaceId=");
        try{
        	strBuf.append(URLEncoder.encode(getSpaceId(), "UTF-8"));
        }catch(UnsupportedEncodingException e){
        }

        strBuf.append("&index=");
        try{
        	strBuf.append(URLEncoder.encode(getCollectionID(), "UTF-8"));
        }catch(UnsupportedEncodingException e){
        }

        // charset and mime type
        strBuf.append("&charset=");
        try {
            String val = getCharset();
            // A missing charset is sent as an empty value so that the parameter is still present.
            if (val == null) {
                val = "";
            }
            strBuf.append(URLEncoder.encode(val, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        
        strBuf.append("&mimeType=");
        try {
            String val = getDocumentType();
            // The MIME type is empty when index 3 is off or the doctype field is missing.
            if (val == null) {
                val = "";
            }
            strBuf.append(URLEncoder.encode(val, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        
        return strBuf.toString();
    }
    
    /**
     * Obtain the actual character encoding used for the document
     * Retrieves a field from the lucene document.
     * This is used when constructing the click-through tracking URL.
     * 
     */
    public String getCharset () {
        // This goes through getFields, so it is null whenever index 8 is off. Only the first
        // stored value is used.
        String[] charset = getFields("charset");
        String val = null;
        if (charset != null) {
            val = charset[0];
        }
        return val;
    }
    
    /**
     * Obtain the actual space id 
     * Retrieves a field from the lucene document.
     * This is used when constructing the click-through tracking URL.
     * 
     */
    public String getSpaceId () {
        String[] SpaceId = getFields("_crwsp");
        // Unlike getCharset, this defaults to an empty string, so the tracking URL can encode it
        // directly.
        String val = "";
        if (SpaceId != null) {
            val = SpaceId[0];
        }
        return val;
    }
    
    public List<Tag> getTagList () {
    	return tagList;
    }

    public int getTagDocId () {
    	return tagDocId;
    }
    
    public long getTagUpdateToken () {
    	return tagUpdateToken;
    }
    
    public void setTagList (List<Tag> tagList) {
    	this.tagList = tagList;
    }
    
    public void setTagDocId (int tagDocId) {
    	this.tagDocId = tagDocId;
    }
    
    public void setTagUpdateToken (long tagUpdateToken) {
    	this.tagUpdateToken = tagUpdateToken;
    }
    
    private boolean hasAttachment;

    /**
     * If lucene doc has attachments 
     */
    public boolean hasAttachment () {
    	return hasAttachment;
    }
    
    /**
     * Set if the doc has attachments
     */
    public void setHasAttachment(boolean hasAttachment) {
    	this.hasAttachment = hasAttachment;
    	
    }
    
    private Map<String, HighlightedText> fieldToHighlightedTextMap;
    
    /**
     * This is null when no highlighted text has been added at all, or none for this field.
     */
    public HighlightedText getHighlightedText(String fieldName) {
    	if (fieldToHighlightedTextMap == null) {
    		return null;
    	}
    	return fieldToHighlightedTextMap.get(fieldName);
    }

    public void addHighlightedText(String fieldName, HighlightedText highlightedText) {
    	if (fieldToHighlightedTextMap == null) {
    		fieldToHighlightedTextMap = new HashMap<String, HighlightedText>();
    	}
    	// A later call for the same field replaces the earlier text.
    	fieldToHighlightedTextMap.put(fieldName, highlightedText);
    }
}
