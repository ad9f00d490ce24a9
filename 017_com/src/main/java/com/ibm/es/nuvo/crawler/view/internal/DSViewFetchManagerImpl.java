package com.ibm.es.nuvo.crawler.view.internal;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentBody;
import com.ibm.es.nuvo.crawler.adapter.Field;
import com.ibm.es.nuvo.crawler.adapter.FieldIterator;
import com.ibm.es.nuvo.crawler.adapter.FieldType;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCache;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCacheListener;
import com.ibm.es.nuvo.crawler.runtime.FieldMap;
import com.ibm.es.nuvo.crawler.view.DSViewFetchDocument;
import com.ibm.es.nuvo.crawler.view.DSViewFetchManager;
import com.ibm.es.nuvo.crawler.view.DSViewFetchMetadata;
import com.ibm.es.nuvo.crawler.view.ViewFetchException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DSViewFetchManagerImpl implements DSViewFetchManager {
    private static final String COPYRIGHT = "IBM Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or " +
    "otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited " +
    "with the U.S. Copyright Office.";
    
    /**
     * FieldMap per space id, built the first time a space is fetched and then reused; this class
     * never replaces or removes an entry, so a space keeps the map made from its first
     * SpaceConfiguration.
     */
    private Map<String, FieldMap> FieldMapRepository = Collections.synchronizedMap(new HashMap<String, FieldMap>());

    public InputStream getContentStream(String collectionId, String spaceId, String uri) throws ViewFetchException {
	
	// Returns null when the adapter finds no content for the uri.
	DSViewFetchDocument doc = getDocument(collectionId, spaceId, uri);
	if (doc != null) {
	    return doc.getContentStream();
	} else {
	    return null;
	}
    }
    
    private class ViewFetchContentImpl extends DSViewFetchDocument {
	
	Content content;
	String spaceId;
	
	/**
	 * Creates a view document from a Content
	 * 
	 * @param content
	 */
	public ViewFetchContentImpl(Content content, String spaceId) {
	    this.content = content;
	    this.spaceId = spaceId;
	}
	
	/**
	 * returns an input stream which gives access to all the raw content.
	 * If this document has no content returns a null.
	 * You need to call getContentFilename to know the name of the file if you want to 
	 * store the file on the filesystem.
	 * 
	 * @return an InputStream cursor for the document content as a stream
	 */
	public InputStream getContentStream() throws ViewFetchException {
	    // Stays null when the content has no body.
	    InputStream stream = null;
	    try {
		ContentBody contentBody = content.getBody();
		if (contentBody != null) {
		    stream = contentBody.getStream();
		}
		return stream ;
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    } catch (IOException e) {
		throw new ViewFetchException(e);
	    }
	    
	}
	
	/**
	 * returns a list of metadata for this document.
	 *
	 * @return array of metadata
	 */
	public DSViewFetchMetadata[] getMetadata(boolean includeUnmapped) throws ViewFetchException {
	    
	    List<DSViewFetchMetadata> metadatas = new ArrayList<DSViewFetchMetadata>();
	    
	    try {
		for (FieldIterator fieldIterator = content.getFields(); fieldIterator.hasNext();) {
		    Field field = fieldIterator.next();
            // The FieldMap for spaceId must already be in the repository; getDocument and
            // getDocumentAttchmentImpl put it there before creating this document.
            String externalName = FieldMapRepository.get(spaceId).map(field.getName());
		    // With includeUnmapped, a field with no mapping is reported under its internal name;
		    // without it, such a field is left out, so the result can be an empty array.
		    if (includeUnmapped) {
			if (externalName == null) {
			    externalName = field.getName();
			}
			metadatas.add(new ViewFetchMetadataImpl(field, externalName));
		    } else {
			if (externalName != null) {
			    metadatas.add(new ViewFetchMetadataImpl(field, externalName));
			}
		    }
		}
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }
	    return metadatas.toArray(new DSViewFetchMetadata[0]);
	}
	
	/**
	 * returns a filename associated with the content, URL-encoded
	 * as UTF-8. Null is returned if content not available.
	 *
	 * @return filename to be used if content saved to file
	 */
	public String getContentFilename() throws ViewFetchException {
	    String filename = null;
	    try {
		if (content != null) {
		    ContentBody contentBody = content.getBody();
		    if (contentBody != null) {
			filename = contentBody.getFilename();
			if (filename != null) {
			    try {
				// Encodes the name for use in a URL, e.g. "my report.pdf" becomes "my+report.pdf".
				// UTF-8 is supported on every Java platform, so the raw name is kept only if
				// encoding fails anyway.
				filename = URLEncoder.encode(filename, "UTF-8");
			    } catch (UnsupportedEncodingException ee) {
				// keep the unencoded filename
			    }
			}
		    }
		}
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }            
	    return filename;
	}
    }
    
    private static class ViewFetchMetadataImpl extends DSViewFetchMetadata {
	Field field;
	String externalName;
	
	/**
	 * The second argument is stored as-is and returned by getExternalName.
	 */
	public ViewFetchMetadataImpl(Field field, String nousedexternalName) {
	    this.field = field;
	    this.externalName = nousedexternalName;
	}
	
	/**
	 * Returns the internal name of this metadata field.
	 *
	 * @return internal name
	 */
	public String getName() {
	    return field.getName();
	}
	
	/**
	 * Returns the external (or mapped) name of this metadata field.
	 *
	 * @return external name
	 */
	public String getExternalName() {
	    return externalName;
	}
	
	/**
	 * Returns the type of this metadata field
	 *
	 * @return {@link Type} of the metadata
	 */
	public DSViewFetchMetadata.Type getType() {
	    FieldType fieldType = field.getType();
	    // Any FieldType not listed here is reported as UNKNOWN.
	    switch (fieldType) {
		case STRING:  return DSViewFetchMetadata.Type.STRING;
		case BOOLEAN: return DSViewFetchMetadata.Type.BOOLEAN;
		case LONG:    return DSViewFetchMetadata.Type.LONG;
		case DOUBLE:  return DSViewFetchMetadata.Type.DOUBLE;
		case DATE:    return DSViewFetchMetadata.Type.DATE;
		case READER:  return DSViewFetchMetadata.Type.READER;
		default:      return DSViewFetchMetadata.Type.UNKNOWN;
	    }
	}
	
	/**
	 * Returns the string value for this metadata field.
	 *
	 * @return metadata value
	 */
	public String getString() throws ViewFetchException {
	    try {
		return field.getString();
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }
	}
	
	/**
	 * Returns the boolean value for this metadata field.
	 *
	 * @return metadata value
	 */
	public boolean getBoolean() throws ViewFetchException {
	    try {
		return field.getBoolean();
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }
	}
	
	/**
	 * Returns the date value for this metadata field.
	 *
	 * @return metadata value
	 */
	public Date getDate() throws ViewFetchException {
	    try {
		return field.getDate();
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }
	}
	
	/**
	 * Returns the double value for this metadata field.
	 *
	 * @return metadata value
	 */
	public double getDouble() throws ViewFetchException {
	    try {
		return field.getDouble();
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }
	}
	
	/**
	 * Returns the long value for this metadata field.
	 *
	 * @return metadata value
	 */
	public long getLong() throws ViewFetchException {
	    try {
		return field.getLong();
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    }
	}
	
	/**
	 * Returns the reader value for this metadata field.
	 *
	 * @return metadata value
	 */
	public Reader getReader() throws ViewFetchException {
	    try {
		return field.getReader();
	    } catch (AdapterException e) {
		throw new ViewFetchException(e);
	    } catch (IOException e) {
		throw new ViewFetchException(e);
	    }    
	}
    }
    
    public DSViewFetchDocument getDocument (String collectionId, String spaceId, String uri) throws ViewFetchException {
	
	CollectionCrawlerConfigCacheListener cache = null;
	CollectionCrawlerConfigCache ccc = null;
	
	ccc = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerConfigCache();
	try {
	    cache = ccc.getCacheFor(collectionId);
	} catch (AdapterException e) {
	    throw new ViewFetchException(e);
	} catch (CrawlerConfigurationException e) {
	    throw new ViewFetchException(e);
	}
	if (cache == null) {
	    Message message = new Message("C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
	    message.addArgument(collectionId);
	    throw new ViewFetchException(message);
	}
	Adapter adapter = cache.getAdapter(spaceId);
	// A missing adapter is reported with the same collection-not-found message as a missing cache.
	if (adapter == null) {
	    Message message = new Message("C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
	    message.addArgument(collectionId);
	    throw new ViewFetchException(message);
	}
	
	SpaceConfiguration spaceConfiguration = cache.getSpaceConfiguration(spaceId);
	if (spaceConfiguration == null) {
	    Message message = new Message("C3900E.CRWL_VIEW_NOT_FOUND_SPACE_ID");
	    message.addArgument(spaceId);
	    throw new ViewFetchException(message);
	}
	
	// Build the field map only once per space; later calls reuse the stored one.
	synchronized (FieldMapRepository) {
	if(!this.FieldMapRepository.containsKey(spaceId)) {
	    try {
		FieldMapRepository.put(spaceId, new FieldMap(spaceConfiguration));
	    } catch (CrawlerConfigurationException e) {
		throw new ViewFetchException(e);
	    }
	}
	}
	// The field map is built before the content is read so that getMetadata on the returned
	// document finds it. A null uri throws here.
	Content content = new ContentsReader(adapter, spaceConfiguration).getContent(uri.trim());

	if (content != null) {
	    // The adapter returns null for an unknown uri; that null is passed on rather than raised
	    // as an error.
	    return new ViewFetchContentImpl(content, spaceId);
	} else {
	    return null;
	}
    }

    public DSViewFetchDocument getDocumentAttachment(String collectionId, String spaceId, String uri, int attachment) throws ViewFetchException {
	// Only URIs that start with "ral" are accepted; any other URI is rejected with a not-found
	// error naming the uri and the space.
	if (uri.startsWith("ral"))
	    {
	    return getDocumentAttchmentImpl(collectionId, spaceId, uri, attachment);
	    }
	else
	    {
	    Message message = new Message("C3901E.CRWL_VIEW_NOT_FOUND_URI");
	    message.addArgument(uri);
	    message.addArgument(spaceId);
	    throw new ViewFetchException(message);
	    }
    }
    public DSViewFetchDocument getDocumentAttchmentImpl (String collectionId, String spaceId, String uri, int attachment) throws ViewFetchException {
	
	String space;
	CollectionCrawlerConfigCacheListener cache = null;
	CollectionCrawlerConfigCache ccc = null;
	ccc = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerConfigCache();
	try {
	    cache = ccc.getCacheFor(collectionId);
	} catch (AdapterException e) {
	    throw new ViewFetchException(e);
	} catch (CrawlerConfigurationException e) {
	    throw new ViewFetchException(e);
	}
	if (cache == null) {
	    Message message = new Message("C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
	    message.addArgument(collectionId);
	    throw new ViewFetchException(message);
	}
	// When spaceId is null the resolved space is used for the adapter, the configuration and the
	// field map key alike.
	if (spaceId == null)
	    {
	    // no space given: fall back to any RAL space of the collection
	    space = cache.getArbitrarySpaceId("com.ibm.es.nuvo.crawler.adapter.ral.RalAdapter");
	    }
	else
	    space = spaceId;
	Adapter adapter = cache.getAdapter(space);
	if (adapter == null) {
	    Message message = new Message("C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
	    message.addArgument(collectionId);
	    throw new ViewFetchException(message);
	}
	
	SpaceConfiguration spaceConfiguration = cache.getSpaceConfiguration(space);
	if (spaceConfiguration == null) {
	    Message message = new Message("C3900E.CRWL_VIEW_NOT_FOUND_SPACE_ID");
	    message.addArgument(space);
	    throw new ViewFetchException(message);
	}
	
	synchronized (FieldMapRepository) {
	if(!this.FieldMapRepository.containsKey(space)) {
	    try {
		FieldMapRepository.put(space, new FieldMap(spaceConfiguration));
	    } catch (CrawlerConfigurationException e) {
		throw new ViewFetchException(e);
	    }
	}
	}
	
	// attachment is passed through unchanged; its meaning is up to ContentsReader.getAttachment.
	Content content = new ContentsReader(adapter, spaceConfiguration).getAttachment(uri.trim(), attachment);

	if (content != null) {
	    // Pass the resolved space, not spaceId, because getMetadata looks up the FieldMap under
	    // the same key that was filled above.
	    return new ViewFetchContentImpl(content, space);
	} else {
	    return null;
	}
    }
}
