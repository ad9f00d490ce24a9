package com.ibm.es.nuvo.crawlspace;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;

/*
 * The HTTP authentication of a web crawl space branch: basic (HttpBasicAuth) or form post
 * (HttpFormAuth); each writes its own element.
 */
public abstract class HttpAuth {

	/**
	 * Write contents from this Java Object to the tagger (to XML)
	 * @param tagger to output XML file
	 */
	public abstract void writeTo(XMLTagger tagger) throws ExtendedException;
}
