package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.tokenizer.TokenVector;

import java.util.Iterator;

/**
 * This interface represents an iterator for referrer anchor text. It is
 * provided by the application when available. The iterator will be supplied
 * with target links, and for each target link, will provide a list of zero
 * or more referring web pages and their associated anchor text.
 * 
 * 
 */
public interface ReferrerIterator extends Iterator<TargetAnchorText> {

	/**
	 * Sets the crawl space of the referring documents. This information can be
	 * used to remove cross-crawl space links from the iterator if the remaining
	 * information is not relevant (e.g. if the crawl space is for departmental
	 * documents and the links come from a general web crawl space).
	 * 
	 * This method may be optionally called immediately prior to each of the
	 * invocations of the <code>update()</code> method.
	 * 
	 * @param referringCrawlSpaceName
	 *            The name of the crawl space that contains the referring web
	 *            documents. Can be null if the information is unknown.
	 */
	public void setReferringCrawlSpace(String referringCrawlSpaceName);
	
	/**
	 * This method is called exactly once to notify the iterator of a
	 * target link for which anchor texts will be collected.
	 * 
	 * The iterator must be prepared to provide the case where there is no
	 * referrer information available for this target link.
	 * 
	 * @param targetLink The link that is about to be queried.
	 * 
	 * @throws AnchorTextException
	 * 			Thrown when the link cannot be localized correctly.
	 */
	public void add(TargetAnchorText targetLink) throws AnchorTextException;
	
	/**
	 * This method is called multiple times for each target link to retrieve
	 * from the iterator the list of anchor texts as tokenized text.
	 * 
	 * The returned tokenized anchor text must have the sentence boundary
	 * indicators. It is highly recommended that each individual anchor text
	 * be directly followed by a sentence break indicator token (a vertical
	 * line character encoded as a 1-length TToken).
	 * 
	 * Note on TokenVector objects: The anchor text extractor will perform some
	 * token stripping: It will remove tokens flagged as strip-able
	 * (punctuation and white-space), and will remove leading and trailing
	 * unknown tokens.
	 * 
	 * @param nextAnchorText A tokenized anchor text, to be filled in by the caller.
	 * 	Can be null if anchor text is unavailable.
	 * 
	 * @throws AnchorTextException
	 * 			Thrown if there is an exception during extraction of the
	 * 			anchor text.
	 */
	public void update(TokenVector nextAnchorText) throws AnchorTextException;
	
	/**
	 * This method may be optionally called by the anchor text extractor to indicate
	 * that no more calls to <code>update</code> are expected.
	 * 
	 * At minimum, an implementation may simply do a no-op upon this call.
	 * 
	 * @throws AnchorTextException Thrown if implementation specific
	 * 		problems occur.
	 */
	public void close() throws AnchorTextException;
}
