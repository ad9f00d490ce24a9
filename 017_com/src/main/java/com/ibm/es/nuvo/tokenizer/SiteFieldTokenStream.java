package com.ibm.es.nuvo.tokenizer;

import java.io.IOException;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * TokenStream that wraps a host name, returning components as tokens separated by
 * by periods or colons (from ports).
 */
public class SiteFieldTokenStream extends TokenStream
{
	private static final String COPYRIGHT = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	private static final char PERIOD = '.';

	private static final char COLON = ':';

	private final String site;

	private boolean hasPort;

	private int start;

	private int nextStart;

	private int end;

	/**
	 * Constructor.
	 */
	public SiteFieldTokenStream(String site)
	{
		this.site = site;
		// Tokens run from the right. "a.b.c:80" gives "c", "b.c", "a.b.c", then "a.b.c:80";
		// without a port, "a.b.c" gives "c", "b.c", "a.b.c". The last colon marks the port.
		this.end = this.site.lastIndexOf(COLON);
		this.hasPort = this.end != -1;
		this.end = hasPort ? this.end : this.site.length();
		this.nextStart = this.site.lastIndexOf(PERIOD, this.end);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.lucene.analysis.TokenStream#next()
	 */
	@Override
	public Token next() throws IOException
	{
		if (nextStart != -1)
		{
			start = nextStart;
			// end stays fixed, so each token is a longer suffix ending before the port.
			nextStart = this.site.lastIndexOf(PERIOD, start - 1);
			String value = this.site.substring(start + 1, end);
			// Offsets run from 0 to the token length, not the token's place in the site string.
			return new Token(value, 0, value.length());
		}
		else if (end != -1)
		{
			// ok, lets output the last token
			if (hasPort)
			{
				// Clearing hasPort makes the next call emit the whole site, port included.
				this.hasPort = false;
				String value = this.site.substring(0, this.end);
				return new Token(value, 0, value.length());
			}
			else
			{
				// reset our end
				this.end = -1;
				// the entire string (our last token)
				return new Token(this.site, 0, this.site.length());
			}

		}
		return null;
	}
}
