package com.ibm.es.nuvo.crawler.web.parser.doc;

import java.util.List;

// Holds the parsed result of a parsed document.
// All documents extract the following fields: Links, Title, Base, Date, and
// ContentType. Subclasses add more fields.

public interface ParsedDocument {
	
  /**
   * 1000000 is a decimal million, not 1048576.
   */
  int MAX_DOC_SIZE = 1000000; // 1MB

	// The filters generate this category of fields
	List<Field> getFields();
	// search engine uses this category of fields
	List<Field> parametricFields();
	// Get the list of anchor links from this document. Links may be both followed
	// and not followed.
	List<Link> getLinks();
	// The title of this document
	String getTitle();
	/**
	 * The only setter in this interface. The HTMLParsedDocument constructor sets the title through
	 * it.
	 */
	void setTitle( String title );
	// The base address from which the relative links are resolved.
	String getBase();
	// Get the encoding of this document.
	String getEncoding();
	// The language of this document. Language is identified externally to the
	// personality. Default is null.
	String getLanguage();
	// If this link is a redirection, get the redirect URL.
	// null, if no redirection happened.
	String getRedirectURL();
	// Content type of this document
	String getContentType();
	// Date of this document
	long getDate();
}
