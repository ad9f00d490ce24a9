package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.Segment;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * InputStream for Segments to make them available as text. Segments
 * are encoded into UTF-16 big endian encoding, with the segment name
 * prepended to the segment text. 
 */
class SegmentsInputStream extends InputStream
{
	private static final String copyright = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/**
	 * Pending segments, consumed from the head. The segment being read lives in charSequence and
	 * charInput.
	 */
	private List<Segment> allSegments;
	private CharSequenceInputStream charInput;
	private SegmentCharSequence charSequence;

	SegmentsInputStream()
	{
		allSegments = new LinkedList<Segment>();
		charInput = new CharSequenceInputStream();
		charSequence = new SegmentCharSequence();

	}

	void addSegments(List<Segment> segments)
	{
		// Only segments with a null name, the name "title", or test(2048) true are queued; all
		// others are dropped here.
		for (Segment segment : segments)
		{
			// add segments to list if they are special fields, plain text
			// or title segments
			if ((segment.getName() == null) || 
					segment.getName().equals("title") || 
					segment.test(Flags.FLAG_IN_SUMMARY))
				allSegments.add(segment);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException
	{
		// charInput starts with no sequence and returns -1, so the first call pulls in the first
		// segment.
		int returnChar = charInput.read();

		// check if we need to get the next segment
		while (returnChar < 0)
		{
			// if list of segments is empty we are at end of the inputStream
			if (allSegments.size() == 0)
				return -1;

			// remove the next segment from the list, reset the
			// charSequence with it and reset
			// the charInput with the new charSequence
			charSequence.reset(allSegments.remove(0));
			charInput.reset(charSequence);
			returnChar = charInput.read();

		}

		return returnChar;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] b, int off, int len) throws IOException
	{
		int bytesRead = 0;

		// Fills across segment boundaries. When the queue runs out it returns the bytes gathered
		// so far, which may be fewer than len.
		while (bytesRead < len)
		{
			int bytes = charInput.read(b, off + bytesRead, len - bytesRead);

			// no bytes read, get the next segment
			if (bytes == 0)
			{
				// if list of segments is empty we are at end of the inputStream,
				// return
				if (allSegments.size() == 0)
					return (bytesRead == 0) ? -1 : bytesRead;

				// remove the next segment from the list, reset the charSequence
				// with it and then reset
				// the charInput with the new charSequence
				charSequence.reset(allSegments.remove(0));
				charInput.reset(charSequence);
			}
			else
			{
				bytesRead += bytes;
			}
		}

		return bytesRead;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#close()
	 */
	public void close() throws IOException
	{
		this.allSegments.clear();
		this.charInput.close();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.InputStream#reset()
	 */
	public synchronized void reset() throws IOException
	{
		// Only the queued segments are dropped; bytes left in the current segment are still
		// returned by later reads.
		this.allSegments.clear();
	}

	/**
	 * Class SegmentCharSequence is a wrapper class for the Segment class so that
	 * it may be easily encoded as a UTF-16 encoded CharSequence. Segment names
	 * are added to the string sequence to provide context for the segment text.
	 */
	private static class SegmentCharSequence implements CharSequence
	{
		private String name;
		private CharSequence text;
		private int threshold = -1;
		private int length = 0;
		private int flags;
		private static char DELIMITER = ':';

		// empty constructor
		SegmentCharSequence()
		{
		};

		SegmentCharSequence(Segment seg)
		{
			this();
			reset(seg);
		}

		public void reset(Segment segment)
		{
			this.name = segment.getName();
			// The Segment is read through its CharSequence view.
			this.text = segment;
			// Layout is name, one flags char, text, then ':'. Example: name "title" and text "Hi"
			// give threshold 5 and length 9, with flags at index 5, text at 6 and 7, and ':' at 8.
			// A null name gives threshold 0, so the flags char comes first.
			this.threshold = (this.name != null) ? this.name.length() : 0;

			// add room for a delimiter and segment flags
			this.length = threshold + text.length() + 2;
			this.flags = segment.getFlags();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.CharSequence#charAt(int)
		 */
		@Override
		public char charAt(int index)
		{
			// The char cast keeps only the low 16 bits of the flags.
			if (index <= this.threshold)
			{
				// if the index is the threshold, return the zone flags as the
				// char value
				if (index == this.threshold)
					return (char) flags;

				// return the appropriate name char
				return this.name.charAt(index);
			}
			else if (index < this.length)
			{
				// if the index is the last one, return the
				// delimiter char value
				if (index == this.length - 1)
					return DELIMITER;

				// return the appropriate segment text char
				return this.text.charAt(index - this.threshold - 1);
			}
			else
			{
				throw new IndexOutOfBoundsException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.CharSequence#length()
		 */
		@Override
		public int length()
		{
			return this.length;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.CharSequence#subSequence(int, int)
		 */
		@Override
		public CharSequence subSequence(int arg0, int arg1)
		{
			throw new UnsupportedOperationException("Not implemented.");
		}

	}

	/**
	 * Converts a CharSequence to an InputStream, doing the appropriate UTF-16
	 * encoding as necessary.
	 */
	private static class CharSequenceInputStream extends InputStream
	{
		// Warning: Currently only supports UTF-16
		private CharSequence chars;
		private int index;

		private int cp;

		// empty constructor
		CharSequenceInputStream()
		{
		}

		CharSequenceInputStream(CharSequence chars)
		{
			this();
			reset(chars);
		}

		public void reset(CharSequence chars)
		{
			this.chars = chars;
			this.index = 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.InputStream#close()
		 */
		@Override
		public void close() throws IOException
		{
			// Drops the sequence so that reads return -1 until the next reset.
			this.index = 0;
			this.chars = null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.InputStream#read()
		 */
		@Override
		public int read() throws IOException
		{
			// index counts bytes, two per char. An even index starts a new char and returns its
			// high byte, an odd one its low byte. Example: 'A' (0x41) yields 0x00, then 0x41.
			if ((this.chars != null) && this.index < (this.chars.length() * 2))
			{
				if (this.index % 2 == 0)
				{
					this.cp = Character.codePointAt(this.chars, this.index++ / 2);
					return this.cp >> 8;
				}
				this.index++;
				return this.cp % 256; // TODO: surrogate pair not handled
			}
			else
			{
				return -1;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.InputStream#read(byte[], int, int)
		 */
		@Override
		public int read(byte[] buffer, int offset, int length) throws IOException
		{

			int bytesRead = 0;

			// Uses the same byte order as read(). Once the sequence is used up it returns 0, not
			// -1, and the outer read relies on that to switch segments.
			while ((this.chars != null) && bytesRead < length
					&& this.index < (this.chars.length() * 2))
			{
				if (this.index % 2 == 0)
				{
					this.cp = Character.codePointAt(this.chars, this.index++ / 2);
					buffer[offset + bytesRead++] = (byte) (this.cp >> 8);
				}
				else
				{
					this.index++;
					buffer[offset + bytesRead++] = (byte) (this.cp % 256); // TODO:
					// surrogate
					// pair
					// not
					// handled
				}
			}

			return bytesRead;
		}
	}
}
