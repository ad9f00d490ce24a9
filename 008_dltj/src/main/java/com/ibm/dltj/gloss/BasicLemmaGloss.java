package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.CharacterIterator;

/**
 * BasicGloss implementation that does not do any case conversion, cut and paste.
 */
public abstract class BasicLemmaGloss extends AbstractCharVectorGloss implements
		LemmaGenerator, Comparable {
	
	static String copyright() {
		return "\n\n(C) Copyright Acme Widgets 2003, 2009.\n\n";
	}

	/**
	 * Default constructor.
	 */
	public BasicLemmaGloss() {
		super();
	}
	/**
	 * Constructor that is passed the value of the word.
	 * @param str the value of the word
	 */
	public BasicLemmaGloss (String str) {
		super(str);
	}

	public void appendLemma(CharacterIterator in, int begPos, int endPos,
			StringBuilder out) throws DLTException {
		// An empty value means the lemma is the source span itself, copied without change.
		if (value.length() != 0) {
			out.append(value);
		} else {
            Utils.makeString(out, in, begPos, endPos);
		}
	}
	
	public void getLemma(CharacterIterator in, int begPos, int endPos,
			StringBuilder out) throws DLTException {
		out.setLength(0);
		appendLemma(in, begPos, endPos, out);
	}
	
	/**
	 * Appends to out without clearing it, unlike the StringBuilder overload.
	 */
	public void getLemma(CharacterIterator in, int begPos, int endPos,
			StringBuffer out) throws DLTException {
		StringBuilder sb = new StringBuilder();
		appendLemma(in, begPos, endPos, sb);
		out.append(sb);
	}
	
	public String getLemma(CharacterIterator in, int begPos, int endPos)
			throws DLTException {
		// A nonempty value is returned as it is, without building a copy.
		if (value.length() != 0) {
			return value;
		} else {
			StringBuilder sb = new StringBuilder();
			appendLemma(in, begPos, endPos, sb);
			return sb.toString();
		}
	}
	
	
	/**
	 * Read the gloss from the data file.
	 * @param dis
	 *          The dictionary input stream.
	 * @param dataLen
	 *          Number of bytes to read from the stream.
	 */
	public void read(DataInputStream dis, int dataLen) throws IOException, DLTException {
		super.read_(dis, dataLen);
	}
	/**
	 * Write the gloss to the data file.
	 * @param dos
	 *          The dictionary output stream.
	 * @param glossary
	 *          Global glossary list of all BasicGloss objects.
	 */
	public void write(DataOutputStream dos, GlossMapper glossary)
			throws IOException, DLTException {
		super.write_(dos, glossary);
	}	 

	
	/* 
	 * @return True if other is a BasicLemmaGloss and the parent class considers it equal.
	 * Note that the check for BasicLemmaGloss happens before we check to see if other is an instance of BasicGloss which is our parent class.
	 */
	public boolean equals(Object other) {
		return BasicLemmaGloss.class.isInstance(other) && super.equals(other);
	}
	

	/**
	 * Compares this gloss with other glosses for order. BasicGloss.compareTo() for string comparison.
	 * @return 0 if the argument is equal to this BasicGloss; a value less than 0 if the argument 
	 * is lexicographically greater than this BasicGloss; and a value greater 
	 * than 0 if the argument is lexicographically less than this BasicGloss.
	 */
	public int compareTo(BasicLemmaGloss other) {
		return super.compareTo(other);
	}

	/**
	   * @return The hash code for the object.
	   */
	public int hashCode() {
	    return super.hashCode_();
	}

	/**
	 * @return the minimum number of characters that must exist in the source for this Gloss to be applied.
	 */
	public int getMinSourceLength() {
		// This gloss never cuts from the source, so a span of any length, including zero, can be
		// used.
		return 0;
	}
	
	public String toString() {
		return "\"" + value + "\"";
	}	
}
