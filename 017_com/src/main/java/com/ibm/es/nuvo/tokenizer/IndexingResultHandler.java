package com.ibm.es.nuvo.tokenizer;

/**
 * ResultHandler for indexing tokenization.  As fields and tokens are iterated 
 * over (i.e. during parsing) addField and addToken will 
 * be called.  This enumeration is for all fields in a document, and fields may 
 * be called multiple times in the case of multi-valued fields.  No result is 
 * expected to be returned.
 */
public interface IndexingResultHandler extends com.ibm.es.nuvo.tokenizer.ResultHandler {

	/**
	 * Flag indicating this token is used as the text of the summary
	 */
	public static final int TOKEN_IN_SUMMARY = 0x01;
	/**
	 * Field name for sentence end information
	 */
	public static final String SENTENCE_ELEMENT_NAME = "<sentence>";

	/**
	 * Add a field to analyze.
	 * @param fieldID field ID for which results are now forthcoming
	 * @param value of field for which tokens are subsequently forthcoming
	 */
	public abstract void addField(final String fieldID, final String value);

	/**
	 * Add a term to the index
	 * @param term originating from the text of the document
	 * @param baseForm character string representing the lemma
	 * @param length of the token
	 * @param position relative to the previous term
	 * @param flags which may be checked prior to indexing
	 */
	public abstract void addToken(final String term, final TToken baseForm, int length, int position, int flags);

	/**
	 * Set the language with which to index
	 * @param isoCode representing the language for this document
	 */
	public abstract void setLanguage(final String isoCode);
	
	/**
	 * Start element for result handler
	 * @param name of element parsed
	 * @param atts of element parsed
	 */
	public abstract void startElement(final String name, final Attributes atts);

	/**
	 * End element for result handler
	 * @param name of element parsed
	 */
	public abstract void endElement(final String name);
	
	/**
	 * Add facet as described by a path components
	 * @param components is a list of node labels in order from root to leaf
	 * @param offset is the number of tokens from the beginning of the
	 * document this node represents (or begins at)
	 * @param docOffset offset within document
	 */
	public abstract void addFacet(final CharSequence[] components, int offset, int docOffset);

	/**
	 * Attributes information for result handler start element information
	 */
	public abstract interface Attributes
	{
		/* Advance to the next attribute */
		public boolean next();
		/* Name of attribute */
		public String getName();
		/* Value of attribute */
		public String getValue();
	}
}
