package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.InputStream;

/**
 * Encapsulates the index settings.
 */
public class IndexConfiguration {

	private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Ltd.  2006, 2007.  "+
    " All Rights Reserved. The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Defines the maximum number of characters to store in an index document.
	 */
	private int maxFieldLength;

	/**
	 * Mergefactor<br>
	 * <br>
	 * Defines the number of 'segments' saved on disk.<br>
	 */
	private int mergeFactor;

	/**
	 * Minimum number of documents per segment.<br>
	 */
	private int minMergeDocs;

	/**
	 * Get max size in characters each document can be store in the index<br>
	 * 
	 * out: int<br>
	 * <br>
	 */
	public int getMaxFieldLength() {
		return this.maxFieldLength;
	}

	/**
	 * Set max size in characters each document can be store in the index<br>
	 * 
	 * in: String<br>
	 * <br>
	 */
	public void setMaxFieldLength(String maxFieldLength) {
		// Integer.parseInt throws NumberFormatException for non-numeric or out-of-range text such
		// as "10k" or "99999999999"; the same holds for the other String setters.
		setMaxFieldLength(Integer.parseInt(maxFieldLength));
	}

	/**
	 * Set max size in characters each document can be store in the index<br>
	 * 
	 * in: int<br>
	 * <br>
	 */
	public void setMaxFieldLength(int maxFieldLength) {
		this.maxFieldLength = maxFieldLength;
	}

	/**
	 * Get mergeFactor<br>
	 * 
	 * out: int<br>
	 * <br>
	 * 
	 */
	public int getMergeFactor() {
		return this.mergeFactor;
	}

	/**
	 * Set mergeFactor<br>
	 * 
	 * in: String<br>
	 * 
	 */
	public void setMergeFactor(String mergeFactor) {
		setMergeFactor(Integer.parseInt(mergeFactor));
	}

	/**
	 * Set mergeFactor<br>
	 * 
	 * in: int<br>
	 * 
	 */
	public void setMergeFactor(int mergeFactor) {
		this.mergeFactor = mergeFactor;
	}

	/**
	 * Get minMergeDocs<br>
	 * 
	 * out: int<br>
	 * 
	 */
	public int getMinMergeDocs() {
		return this.minMergeDocs;
	}

	/**
	 * Set minMergeDocs<br>
	 * 
	 * in: String<br>
	 *     
	 */
	public void setMinMergeDocs(String minMergeDocs) {
		setMinMergeDocs(Integer.parseInt(minMergeDocs));
	}

	/**
	 * Set minMergeDocs<br>
	 * 
	 * in: int<br>
	 * 
	 */
	public void setMinMergeDocs(int minMergeDocs) {
		this.minMergeDocs = minMergeDocs;
	}
	
	/**
	 * Load the configuration parameters from a file given as an XML stream.
	 * @param is the XML stream. 
	 * @return a fully initialized new IndexConfiguration object.
	 * @throws ParseException if XML parsing errors occur on the stream.
	 */
	public static IndexConfiguration loadFrom(InputStream is) throws ParseException {
	    Parser parser = new Parser();
	    ParseTree tree = new ParseTree();
	    // Paths are registered without a type, as the String setters in GlobalConfiguration are;
	    // the String overloads here parse the element text.
	    tree.addPath("/config/index/maxFieldLength", "setMaxFieldLength");
	    tree.addPath("/config/index/mergeFactor", "setMergeFactor");
	    tree.addPath("/config/index/minMergeDocs", "setMinMergeDocs");
	    IndexConfiguration configuration = new IndexConfiguration();
	    parser.parse(is, tree, configuration);
	    return configuration;
	}
}
