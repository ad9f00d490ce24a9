package com.ibm.es.nuvo.tokenizer;

import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.apache.lucene.analysis.tokenattributes.TypeAttribute;

/**
 * An anchor: a target URL with the span of its text in the document string.
 */
public class Anchor
{

	/**
	 * Field COPYRIGHT.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " 
			+ "5724-V36 (c) Copyright Example Vendor 2008, 2010 "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Anchor target (target URL)
	 */
	public String target;

	/**
	 * Anchor start position in the normalized document string
	 */
	public int begin;

	/**
	 * Anchor end position in the normalized document string
	 */
	public int end;

	/**
	 * Tokenized anchor text or <code>null</code> for an empty anchor
	 */
	AbstractTokenVector tokens;

	/**
	 * Create an anchor object.
	 * 
	 * @param aTarget
	 *          target URL
	 * @param aBegin
	 *          start position of the anchored text in the document string 
	 * @param aEnd
	 *          end position of the anchored text in the document string
	 */
	public Anchor(String aTarget, int aBegin, int aEnd)
	{
		// begin and end are offsets into the document text with end exclusive: begin 10, end 15
		// spans 5 chars.
		this.target = aTarget;
		this.begin = aBegin;
		this.end = aEnd;
		// Stays null until setTokenVector; toString prints null as an empty anchor.
		this.tokens = null;
	}

	/**
	 * Sets the token vector for anchor text
	 * 
	 * @param tokens
	 *          anchor's token vector
	 */
	public void setTokenVector(AbstractTokenVector tokens)
	{
		this.tokens = tokens;
	}

	/**
	 * @return anchor's token vector or <code>null</code> for an empty anchor
	 */
	public AbstractTokenVector getTokenVector()
	{
		return tokens;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String NL = System.getProperty("line.separator");

		buf.append("Anchor -> ");
		if (target == null)
		{
			buf.append("<no target>");
		}
		else
		{
		 	buf.append(target);
		}
		buf.append(":");
		buf.append(NL);

		if (tokens == null)
		{
			buf.append(" <empty anchor>");
			buf.append(NL);
		}
		else
		{
			// toString changes the vector's read mode, consumes it and closes it, so it is not a
			// side-effect-free call.
			tokens.setReadMode(AbstractTokenVector.MODE_PRINT);
			tokens.begin();
			int tNum = 0;

		    // addAttribute returns the attribute instance the vector already holds, so these
		    // objects show each token's values as incrementToken advances.
		    PositionIncrementAttribute posIncrAtt = (PositionIncrementAttribute) tokens
				.addAttribute(PositionIncrementAttribute.class);
			OffsetAttribute offsetAtt = (OffsetAttribute) tokens
				.addAttribute(OffsetAttribute.class);
			CharTermAttribute termAtt = (CharTermAttribute) tokens
				.addAttribute(CharTermAttribute.class);
			TypeAttribute typeAtt = (TypeAttribute) tokens
				.addAttribute(TypeAttribute.class);

			while (tokens.incrementToken())
			{
				tNum++;
				// One line per token, e.g. "  #1 (+1 0-5 'hello') [type]".
				buf
					.append("  #")
					.append(tNum)
					.append(" (+")
					.append(posIncrAtt.getPositionIncrement())
					.append(' ')
					.append(offsetAtt.startOffset())
					.append('-')
					.append(offsetAtt.endOffset())
					.append(" '")
					.append(termAtt.buffer(), 0, termAtt.length())
					.append("') [")
					.append(typeAtt.type())
					.append(']')
					.append(NL);
			}

			tokens.close();
		}

		return buf.toString();
	}

	
	/**
	 *
	 * @param args
	 */
	public static void main(String[] args)
	{
	}

}
