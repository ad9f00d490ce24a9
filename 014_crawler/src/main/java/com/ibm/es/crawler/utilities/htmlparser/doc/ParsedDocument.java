package com.ibm.es.crawler.utilities.htmlparser.doc;

import com.ibm.es.wc.pars.util.ReusableString;

import java.util.Iterator;

  /**
   * Specifies the interface to a document after all the markup is removed.
   * Specifically this represents a document after a parsing algorithm has
   * been run across it, giving access to all the parsed text fragements.
   */

public interface ParsedDocument {

  /**
   * This is 1,000,000 characters. AbstractParsedDocument.generateRawText uses its own local
   * constant with the same value, so both must change together.
   */
  public final static int MAX_DOC_SIZE = 1000000;
  /**
   * Retrieve all fulltext fragements contained within the
   * document. Returned Iterator possesses an iterator 
   * that elaborates instances of the class
   * Fragment.
   */
  public Iterator fragements();


 /**
   * Retrieve all META fields contained within the
   * document. Returned Iterator possesses an iterator that elaborates instances of the 
   * class Field.
   */
  public Iterator fields();

  /**
   * This method provides the parser with an opportunity to report
   * fields that were discovered while parsing the document beyond the
   * META tags normally identified.
   *
   * @return an iterator of parser specific Field objects or null if no such
   * fields exist.
  */
  public Iterator parametricFields();

  /**
   * Retrieve all the hypertext links as Links contained within the
   * document.
   */
  public Iterator links();

  /**
   * Get the title from the document.
   *
   * @return title string.
   */
  public String getTitle () ;
  /**
   * Set the title for the document.
   * @param  title document title.
   */
  public void setTitle(String title);

  /**
   * Reports the base URL of the document.
   */
  public String getBase();
  
  /**
   * Returns the encoding identified during the analysis of the page.
   * @return the encoding identified during the analysis of the page.
   */
  public String getEncoding();

  /**
   * Return the language identified in the document.  The identifier will be
   * in a lowercase, two-letter format.  E.g., "en".
   *
   * @return Language identfier of the document.
   */
  public String getLanguage();

  /**
   * Returns the absolute redirect URL found
   * while processing the document. If no redirect
   * found it will return null.
   * @return the absolute redirect URL found
   * while processing the document. If no redirect
   * found it will return null.
   */
  public String getRedirectURL();

  /**
   * Returns the content type of the document, e.g., "text/html",
   * "application/pdf", etc.
   *
   * @return A String containing the content type of the document
   */
  public String getContentType();

  /**
   * Return the concatenated fragment text of the document.
   * Whitespace runs are normalized to single spaces. Only text up to
   * MAX_DOC_SIZE characters is considered.
   *
   * @return A ReusableString containing the concatenated body string of the
   *         document after fragmentation
   */
  public ReusableString getRawText();

  /**
   * Accessor for the value associated with the <code>date</code>
   * member.
   *
   * @return The current value of <code>date.</code>
   */
  public long getDate ();

}
