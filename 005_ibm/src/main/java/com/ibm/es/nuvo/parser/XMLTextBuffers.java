package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;

import java.io.IOException;
import java.nio.CharBuffer;

/**
 * This class contains the XML buffers used internally by the parser.
 * The class handles and makes available some general purpose buffers plus the attribute value buffer.
 * The class is used internally by {@link XMLParser}, but you can also instantiate it.
 */
public final class XMLTextBuffers
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * This is the starting capacity of each buffer created by buffer(int).
	 */
	private static final int INITIAL_BUFFER_SIZE = 1024;


	/**
	 * Indexes of the available buffers.
	 */
	public interface BufferType
	{

		/** Index of the text buffer */
		public static final int TEXT_BUFFER = 0;

		/** Index of the buffer for attribute values */
		public static final int ATTRVALUE_BUFFER = 1;
	}

	/*--------------------------------------
	 * METHODS
	 *--------------------------------------
	 */


	/** Append text to one of the buffers.
	 *
	 * @param which see {@link BufferType}
	 * @param text the text to append
	 * @exception IOException thrown if the internal buffer cannot be processed
	 */
	public synchronized void appendToXMLBuffer(final int which,final String text)
	throws IOException
	{
		// The target buffer is created here on first use.
		buffer(which).append(text);
	}

	/**
	 * Append text to one of the temp buffers.
	 *
	 * @param which the buffer to append to
	 * @param ca the characters to append
	 * @throws IOException thrown if the internal buffer cannot be processed
	 * @see BufferType
	 */
	public synchronized void appendToXMLBuffer(int which, char[] ca)
	throws IOException
	{
		buffer(which).append(CharBuffer.wrap(ca));
	}

	/**
	 * Append text to one of the temp buffers.
	 *
	 * @param which the buffer to append to
	 * @param ca the characters to append
	 * @param start the starting offset
	 * @param length maximum number of characters to write
	 * @throws IOException thrown if the internal buffer cannot be processed
	 * @see BufferType
	 */
	public synchronized void appendToXMLBuffer(int which, char[] ca, int start, int length)
	throws IOException
	{
		// Appendable takes an exclusive end, so a start of 4 and a length of 3 append chars 4
		// through 6.
		buffer(which).append(CharBuffer.wrap(ca),start,start + length);
	}

	/**
	 * Returns the length of the specified buffer, or 0 if it has not been created yet.
	 *
	 * @param which int which buffer to operate on
	 * @return int length of the specified buffer
	 *
	 * @see BufferType
	 */
	public int lengthOfXMLBuffer(final int which)
	{
		// the buffers are held as Appendable; cast to read their length.
		return (buffers[which] == null)? 0 : ((CharSequence)buffers[which]).length();
	}

	/**
	 * Returns the specified temp buffer as a CharSequence
	 *
         * @param which int which buffer to return
	 * @return CharSequence containing the specified buffer
	 *
	 * @see BufferType
	 */
	public CharSequence getXMLBuffer(final int which)
	{
		// This returns null until something has been appended to that buffer, because only the
		// append methods create buffers. The cast relies on buffer(int) storing only
		// NormalizedStringBufferType1 instances.
		return (CharSequence)buffers[which];
	}

	/**
	 * Adds additional chars to the temp characters count.
	 * The only reason this method exists is because each time an attribute is added to the attribute list,
	 * we add to the buffers the length of the attribute <b>value</b>, (thru a call to {@link XMLParser#appendToXMLBuffer(boolean, char[], int, int)},
	 * while we add only by hand the length of the corresponding attribute <b>name</b> each time {@link XMLTagInfo#addAttribute} is called.
	 *
	 * @param additionalCount the number of additional characters to add to the count of the utilized characters.
	 *
	 */
	public void addToCharsUsedInNames(long additionalCount)
	{
		// This adds to the name count that getNumberOfCharsUsed includes. Nothing in this class
		// ever lowers it.
		this.numberOfCharsInNames += additionalCount;
	}

	/**
	 * Returns the total number of characters used so far.
	 * A more precise explanation: this does <b>not</b> return the total number of character used in the tag <b>names.</b>
	 * Name characters are only <b>part</b> of the overall amount.
	 * In reality, what is returned is the total number of used characters for the temp buffers plus the
	 * number of characters used for the <b>names</b> of tags and attributes in the tag list plus
	 * the number of characters used for the attribute <b>values</b> in the tag list.
	 * We do count the number of characters used for tag names <b>in this class</b>, because each time that appendToXMLBuffer gets called
	 * specifying the {@link BufferType#ATTRVALUE_BUFFER} as target buffer, the number of characters appended
	 * during the call take into account only
	 * the <b>attribute values</b> since the corresponding <b>names</b> come as a Java <b>String</b>;
	 * therefore, <b>the number of characters used to store attribute names</b> is <b>not</b> part of the <b>buffer</b>.
	 * So, the way we track it, each time an attribute is added via the addAttribute() method <b>to the tag</b>,
	 * we add its count.
	 *
         * @return total number of characters used
	 */
	public long getNumberOfCharsUsed()
	{
		long count = 0;
		// A buffer that was never created counts as 0, and asking for its length does not create
		// it.
		count += lengthOfXMLBuffer(BufferType.TEXT_BUFFER);
		count += lengthOfXMLBuffer(BufferType.ATTRVALUE_BUFFER);
		// ATTENTION: this only includes the number of characters used by tag names in the tag list.  It doesn't account for the contribution by the ATTRVALUE_BUFFER because that is taken into account
		// into the number of characters returned by the lengthOfXMLBuffer for the ATTRVALUE_BUFFER.
		count += numberOfCharsInNames;
		return count;
	}

	/**
	 * Returns the number of characters that have yet to be added before it's truncation time
	 *
	 * @return number of characters that have yet to be added
	 */
	public long getTruncaterRemainingChars()
	{
		return truncaterRemainingChars;
	}
	/**
	 * Sets the number of characters that have yet to be added before it's truncation time
	 *
         * @param newValue number of characters that have yet to be added
	 */
	public void setTruncaterRemainingChars(long newValue)
	{
		// Negative values are clamped to 0, so the remaining count never goes below zero.
		truncaterRemainingChars = newValue < 0 ? 0 : newValue;
	}

	/** Returns the specified buffer, creates it if not already created.
	 *
	 * @param which the buffer to return
	 * @return this buffer
	 * @see BufferType
	 */
	private Appendable buffer(int which)
	{
		// which must be a BufferType index, 0 or 1. Any other value throws
		// ArrayIndexOutOfBoundsException.
		if(buffers[which] == null) {
			buffers[which] = new NormalizedStringBufferType1(INITIAL_BUFFER_SIZE);
		}
		return buffers[which];
	}

	/*--------------------------------------
	 * PRIVATE DATA MEMBERS
	 *--------------------------------------
	 */

	@SuppressWarnings("boxing")
	// the text buffer and the attribute value buffer, created on first use.
	private Appendable[] buffers	= { null,null};
	private long numberOfCharsInNames;
	/**
	 * This starts at Long.MAX_VALUE, so the remaining count is effectively unbounded until a
	 * caller sets it.
	 */
	private long truncaterRemainingChars = Long.MAX_VALUE;
}
