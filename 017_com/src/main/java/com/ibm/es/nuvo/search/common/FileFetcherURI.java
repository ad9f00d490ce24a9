package com.ibm.es.nuvo.search.common;

import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.search.ResultImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps the construction of search's "fetch" URI and its query parameter keys in one place.
 */
public final class FileFetcherURI {
	
	/**
	 * Constructs a fetchable URI for the given result.
	 */
	public static String constructFetchableURI(ResultImpl result) 	{
		// Example: uri "a b", index "c1", space "s", type "text/html", charset and queryIndex null
		// give <context>/fetch?url=a+b&index=c1&space=s&type=text%2Fhtml&queryIndex=&charset=
		return constructFetchableURI(
				result.getDocumentID(), result.getCollectionID(), result.getDocumentType(),
				result.getCharset(), result.getSpaceId());
	}

	/**
	 * Constructs a fetchable URI with no query index.
	 */
	public static String constructFetchableURI(String uri, String collectionId, String mimeType, String charSet, String spaceId)	{
		return constructFetchableURI(uri, collectionId, mimeType, charSet, spaceId, null);
	}
		
		/**
		 * Constructs a fetchable URI
		 */
	public static String constructFetchableURI(String uri, String collectionId, String mimeType, String charSet, String spaceId, String queryIndex)	{
		
		// Null type and charset become empty, so both parameters always appear, and the type check
		// below always passes.
		if (mimeType == null)	{
			mimeType = "";
		}
		if (charSet == null)	{
			charSet = "";
		}

		StringBuilder fetchURI = new StringBuilder();
		fetchURI.append(ContextType.Search.getContextPath());
		fetchURI.append("/fetch?");
		
		fetchURI.append(FETCH_PARAM_URL);
		fetchURI.append("=");
		try {
			// UTF-8 is always supported, so these catches do not run. URLEncoder.encode throws
			// NullPointerException on a null uri or collectionId.
			fetchURI.append(URLEncoder.encode(uri, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// got to work with something
		}
		fetchURI.append("&");
		
		fetchURI.append(FETCH_COLLECTION_ID);
		fetchURI.append("=");
		try {
			fetchURI.append(URLEncoder.encode(collectionId, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// got to work with something
		}
		fetchURI.append("&");
		
		fetchURI.append(FETCH_PARAM_SPACE_ID);
		fetchURI.append("=");
		// spaceId and charset are appended without encoding, and a null spaceId appears as the
		// text "null".
		fetchURI.append(spaceId);

		if (mimeType != null) {
    		fetchURI.append('&');
    		fetchURI.append(FETCH_PARAM_MIME_TYPE);
    		fetchURI.append("=");
    		try	{
                fetchURI.append(URLEncoder.encode(mimeType,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
    			// If we can't add this, we'll just go without it.
			}
		}
		
		fetchURI.append('&');
		fetchURI.append(FETCH_QUERY_INDEX);
		fetchURI.append("=");
		// A null queryIndex still emits the key, with an empty value.
		if (queryIndex != null) {
			try {
				fetchURI.append(URLEncoder.encode(queryIndex,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// If we can't add this, we'll just go without it.
			}
		}

		fetchURI.append("&");
		fetchURI.append(FETCH_PARAM_CHARSET);
		fetchURI.append("=");
		fetchURI.append(charSet);

		return fetchURI.toString();
	}
	
	public static final String FETCH_PARAM_URL = "url";
	public static final String FETCH_PARAM_MIME_TYPE = "type";
	public static final String FETCH_PARAM_CHARSET = "charset";
	public static final String FETCH_PARAM_SPACE_ID = "space";
	public static final String FETCH_COLLECTION_ID = "index";
	public static final String FETCH_QUERY_INDEX = "queryIndex";

}
