package com.ibm.es.api.fetch;

import com.ibm.es.api.search.RemoteSearchFactory;
import com.ibm.es.fetch.Document;
import com.ibm.es.fetch.FetchRequest;
import com.ibm.es.fetch.FetchService;
import com.ibm.es.fetch.FetchServiceFactory;
import com.ibm.es.fetch.Fetcher;
import com.ibm.es.fetch.SummaryRequest;
import com.ibm.es.fetch.standin.DocumentRenderer;
import com.ibm.es.nuvo.search.SearchBean;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The fetch factory of the search application's fetch, preview and thumbnail servlets. Like the
 * search factories, its fetch service is the index server in this JVM: a document is its cached
 * copy in the collection (SearchBean.getCachedDocument, by URI, with no user credentials, as the
 * search passes none); its summary and thumbnail are made by the document renderer (a stand-in)
 * from that copy. A document that the collection has no cached copy of is a SiapiException.
 */
public class RemoteFetchFactory implements FetchServiceFactory {

	static final int ERR_FETCH = 24;

	public FetchService getFetchService(Properties configProps) {
		return new FetchService() {
			public Fetcher getFetcher(ApplicationInfo application, String collectionID) {
				return new CacheFetcher(collectionID);
			}
		};
	}

	/** The search factory's: the server keeps no application identities. */
	public ApplicationInfo createApplicationInfo(String applicationName) {
		return new RemoteSearchFactory().createApplicationInfo(applicationName);
	}

	public FetchRequest createFetchRequest(String uri, String aclConstraints) {
		return new FetchRequest(uri, aclConstraints);
	}

	public SummaryRequest createSummaryRequest(String documentID, String aclConstraints) {
		return new SummaryRequest(documentID, aclConstraints);
	}

	private static class CacheFetcher implements Fetcher {
		private final String collectionID;

		CacheFetcher(String collectionID) {
			this.collectionID = collectionID;
		}

		private CachedDocument cached(String uri) throws SiapiException {
			CachedDocument cached;
			try {
				cached = SearchBean.getInstance().getCachedDocument(uri, collectionID, null);
			} catch (Exception e) {
				throw new SiapiException(1, ERR_FETCH, e.toString(), e);
			}
			if (cached == null) {
				throw new SiapiException(1, ERR_FETCH, "no cached copy of " + uri + " in collection " + collectionID);
			}
			return cached;
		}

		public Document fetch(FetchRequest request) throws SiapiException {
			final CachedDocument cached = cached(request.getURI());
			return new Document() {
				public String getURI() {
					return null;
				}

				public InputStream getBytesAsStream() {
					return cached.getInputStream();
				}

				public String getDocumentType() {
					return cached.getMimeType();
				}

				public String getEncoding() {
					return cached.getCharset();
				}

				public String getFileName() {
					return cached.getUri();
				}
			};
		}

		public InputStream getSummary(SummaryRequest request) throws SiapiException {
			CachedDocument cached = cached(request.getURI());
			try {
				return DocumentRenderer.summary(cached.getUri(), cached.getInputStream(), cached.getMimeType(),
						cached.getCharset(), request.getFormat());
			} catch (IOException e) {
				throw new SiapiException(1, ERR_FETCH, e.toString(), e);
			}
		}

		public InputStream getThumbnail(FetchRequest request) throws SiapiException {
			cached(request.getURI());
			try {
				return DocumentRenderer.thumbnail();
			} catch (IOException e) {
				throw new SiapiException(1, ERR_FETCH, e.toString(), e);
			}
		}
	}
}
