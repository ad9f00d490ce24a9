/*
 * A search result for one span inside a document, built on the server's ResultImpl. It records
 * span bounds, a score of 100 minus the span's penalty, and whether the user may view the
 * collection, and it receives display text such as title, description and labelled URI from
 * SearchUtils.load. getNonClickThroughDocumentURI adds span and line bounds to a fetchContents URI
 * for crawled, non-HTTP documents. The span result and tokenized document are kept for later
 * processing, such as toTokenizedDocuments, until clearNonExporables drops them.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.search.ResultImpl;
import com.ibm.es.nuvo.search.common.FileFetcherURI;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.supa.search.spans.SpanResult;
import com.ibm.supa.search.spans.SpanResultFetcher;
import com.ibm.supa.search.spans.SpanResultUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.lucene.document.Document;

public class SpanResultImpl extends ResultImpl implements SpanResultFetcher {
	private static final long serialVersionUID = 180719706263707390L;

	/**
	 * Whether the user may view the contents of the result's collection
	 */
	private final boolean hasViewAccess;
	
	private final int start;
	private final int end;
	/**
	 * -1 means not set; SearchUtils.load sets it to the length of the loaded description.
	 */
	private int textLengthCoveredBySpan = -1;
	/**
	 * Line bounds stay -1 unless set, and that value is then written into the fetchContents URI as
	 * is.
	 */
	private int startLine = -1;
	private int endLine = -1;
	// optional description
	private String description;
	private String highlightedDocumentURI;

	private String title;

	private Document doc;
	private double spanScore;
	private boolean showScore;
	private SpanResult.Type spanType; 
	
	/**
	 * Not exportable; cleared by {@link #clearNonExporables()}
	 */
	private SpanResult spanResult;
	/**
	 * Not exportable; cleared by {@link #clearNonExporables()}
	 */
	private TokenizedDocument tokenizedDocument;
	
	public SpanResultImpl(TokenizedDocument tDoc, SpanResult result, Query query) {
		// Score example: a span with penalty 12.5 gets 87.5, passed both to the base result and to
		// spanScore.
		super(tDoc.getDocument(), result.doc(), getSpanScore(result), query, result.getCollectionId());
		this.start = result.start();
		this.end = result.end();
		this.doc = tDoc.getDocument();
		this.showScore = true;
		this.spanScore = getSpanScore(result);
		this.spanResult = result;
		this.spanType = result.getType();
		this.tokenizedDocument = tDoc;
		// Fixed when the result is built, so later permission changes do not affect
		// isURIClickable.
		this.hasViewAccess = result.getSearchWrapper().canViewCollectionContents();
	}
	
	public SpanResult.Type getSpanType() {
		return spanType;
	}
	
	private static double getSpanScore(SpanResult result) {
		return 100.0 - result.penalty();
	}

	public int start() {
		return start;
	}
	
	public int end() {
		return end;
	}
	
	public int getEndLine()
	{
		return endLine;
	}
	
	public void setEndLine(int endLine)
	{
		this.endLine = endLine;
	}
	
	public int getStartLine()
	{
		return startLine;
	}
	
	public void setStartLine(int startLine)
	{
		this.startLine = startLine;
	}

	public String getDescription() {
		// Without its own description, the base result's description is used.
		if(description == null) {
			return super.getDescription();
		}
		
		return description;
	}

	public String getHighlightedDocumentURI() {
		return highlightedDocumentURI;
	}

	public String getTitle() {
		return title;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setHighlightedDocumentURI(String highlightedDocumentURI) {
		this.highlightedDocumentURI = highlightedDocumentURI;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	/**
	 * Returns the document URI with span information.
	 * Crawled, non-HTTP documents point to the fetchContents servlet.
	 */
	public String getNonClickThroughDocumentURI() {
		String uri = doc.get("uri");
		// Crawled documents whose URI is not HTTP or HTTPS are sent to fetchContents with span and
		// line bounds; all other URIs are returned unchanged.
		if(isCrawled() && !uri.startsWith("http://") && !uri.startsWith("https://")) {
			String fetchURI = FileFetcherURI.constructFetchableURI(this);
			fetchURI = SearchUtils.replaceSearchContextPath(fetchURI);
			// The /fetch? servlet path becomes /fetchContents?, while fetchURI keeps the /fetch?
			// form for the fetchURL parameter.
			uri = fetchURI.replace("/fetch?", "/fetchContents?");
			StringBuilder sBuf = new StringBuilder(uri);
			sBuf.append('&').append("start=").append(start);
			sBuf.append('&').append("end=").append(end);			
			sBuf.append('&').append("startLine=").append(startLine);
			sBuf.append('&').append("endLine=").append(endLine);
			sBuf.append('&').append("fetchURL=");
			try {
				sBuf.append(URLEncoder.encode(fetchURI, "UTF-8"));
			} catch (UnsupportedEncodingException e) { /* won't happen */	}			
			sBuf.append('&').append("title=");
			try {
				// URLEncoder rejects a null string, so the title must be set before this is called
				// on a crawled non-HTTP result.
				sBuf.append(URLEncoder.encode(getTitle(), "UTF-8"));
			} catch (UnsupportedEncodingException e) { /* won't happen */	}			
			uri = sBuf.toString();
		}

		return uri;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getClickThroughTrackingURL(String resultURL) {
		// The base tracking URL is rewritten from the Search context path to the Supa one.
		return SearchUtils.replaceSearchContextPath(super.getClickThroughTrackingURL(resultURL));
	}

	/**
	 * Returns true if the user has permission to view the result and follow the URI
	 */
	public boolean isURIClickable() {
		// Requires both VIEW access, captured at construction, and the base class's own
		// clickability.
		return hasViewAccess && super.isURIClickable();
	}
	
	public int getTextLengthCoveredBySpan() {
		return textLengthCoveredBySpan;
	}

	public void setTextLengthCoveredBySpan(int textLengthCoveredBySpan) {
		this.textLengthCoveredBySpan = textLengthCoveredBySpan;
	}
	
	public SpanResult getSpanResult() {
		return spanResult;
	}

	public TokenizedDocument getTokenizedDocument() {
		return tokenizedDocument;
	}
	
	public double getSpanScore() {
		return spanScore;
	}

	public void setSpanScore(double spanScore) {
		this.spanScore = spanScore;
	}
	
	public boolean isShowScore() {
		return showScore;
	}
	
	public void setShowScore(boolean showScore) {
		this.showScore = showScore;
	}

	/**
	 * Drops the span result and tokenized document; after this, getSpanResult,
	 * getTokenizedDocument and toTokenizedDocuments have nothing to return.
	 */
	public void clearNonExporables() {
		spanResult = null;
		tokenizedDocument = null;
	}
	
	/**
	 * Rebuilds a collection-by-document array from the ordered results, one entry per distinct
	 * document; consecutive results that share a TokenizedDocument object are skipped. The set
	 * must be non-empty and must still hold tokenized documents.
	 */
	public static TokenizedDocument[][] toTokenizedDocuments(TreeSet<SpanResultImpl> orderedImpls) {
		SpanResultUtils.CollectionDocs[] cDocs = SpanResultUtils.getCollectionDocs(orderedImpls);
		TokenizedDocument[][] tDocs = new TokenizedDocument[cDocs.length][];
		Iterator<SpanResultImpl> it = orderedImpls.iterator();
		TokenizedDocument nextTDoc = it.next().getTokenizedDocument();
		for(int i=0; i<cDocs.length; i++) {
			tDocs[i] = new TokenizedDocument[cDocs[i].docIds.length];
			for(int j=0; j < tDocs[i].length; j++) {
				tDocs[i][j] = nextTDoc;
				// skip over spans on the same doc
				if(j!=0) {
					// assertion: tDocs[i][j-1] != null; 
					while(tDocs[i][j] == tDocs[i][j-1]) {
						// assertion: iterator.hasNext
						tDocs[i][j] = it.next().getTokenizedDocument();
					}
				} 
				if(it.hasNext()) {
					nextTDoc = it.next().getTokenizedDocument();
				} 
			} 

			TokenizedDocument lastTDoc = tDocs[i][tDocs[i].length - 1];
			// Skips results that still point to the last document of this collection before the
			// next collection starts.
			while(it.hasNext() && nextTDoc == lastTDoc) {
				// skip over spans on the same doc (wrapping around)
				nextTDoc = it.next().getTokenizedDocument();
			} 
		} 
		assert !it.hasNext();
		return tDocs;
	}

	public interface Visitor {
		/**
		 * visit a SpanResultImpl
		 * 
		 * @param spanResult 
		 * @throws IOException
		 */
		void visit(SpanResultImpl spanResult) throws IOException, SiapiException;
	}	
}
