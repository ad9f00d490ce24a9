/*
 * Turns a facet field's text into a single token whose payload lists category ordinals. The text
 * is split on a separator, and each non-empty path is registered with the TaxonomyIndexWriter. The
 * returned ordinals are appended with Vint8 into a byte buffer. One buffer and one token stream
 * are shared across calls, so each call resets and refills them.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

public class FacetAnalyzer extends Analyzer
{
    private FacetFieldTokenStream tokenStream = new FacetFieldTokenStream();
    private TaxonomyIndexWriter taxiWriter;
    private String facet_separator;
    private ByteArrayOutputStream baOut = new ByteArrayOutputStream(50);
    private static final int VINT8_BYTES_PER_FACET = 5;
    private static final int MINIMUM_FACETS = 10;

    public FacetAnalyzer(TaxonomyIndexWriter taxiWriter, String facet_separator)
    {
	this.taxiWriter = taxiWriter;
	this.facet_separator = facet_separator;
    }

    public FacetAnalyzer(TaxonomyIndexWriter taxiWriter)
    {
	// The default separator is a single private-use Unicode character.
	this(taxiWriter, "\uf748");
    }

    public TokenStream tokenStream(String fieldName, Reader reader)
    {
	String value;
	try {
		value = StringUtils.readerToString(reader);
	}
	catch (IOException e) {
		// A failure to read the field yields a null stream instead of an exception.
		return null;
	}

	String curFacet = value;

	baOut.reset();
	int index;
	// For "a", separator, separator, "b", ordinals for "a" and "b" are encoded and the empty path
	// between them is skipped. An empty separator matches at 0, so the loop ends after one pass
	// with nothing encoded.
	do {
		index = curFacet.indexOf(facet_separator);
		String path = curFacet;
		if (index >= 0) {
			path = curFacet.substring(0, index);
			curFacet = curFacet.substring(index+facet_separator.length());
		}
		if (path.length() != 0) {
			try {
				int cid = taxiWriter.addCategory(path);
				Vint8.encode(cid, baOut);
				// We encoded a category, so see if we have to continue
				if (index < 0) {
					break;
				}
			} catch (Exception e) {
				System.err.println("addCategory failed " +e.toString());
				e.printStackTrace();
				// tokenStream declares no checked exceptions, so the failure is rethrown
				// unchecked, keeping the original cause and stack trace.
				RuntimeException rte = new RuntimeException("FacetAnalyzer.tokenStream(): Cannot addCategory");
				rte.setStackTrace(e.getStackTrace());
				rte.initCause(e);
				throw rte;
			}
		}
	} while (index >= 0 && facet_separator.length() > 0);

	byte[] payloadData = baOut.toByteArray();

        // The token text and offsets are fixed; only the payload carries the encoded ordinals.
        Token token = new Token("fulltree", 0, 0);
	token.setPayload(new Payload(payloadData));

        tokenStream.setToken(token);
        return tokenStream;
    }

    class FacetFieldTokenStream extends TokenStream 
    {
        private Token token;

        private void setToken(Token token) 
        {
            this.token = token;
        }

        @Override
        public Token next() throws IOException 
        {
            // Yields the stored token once, then null until setToken is called again.
            if (token == null) {
                return null;
            }
	    Token t = token;
	    token = null;
            return t;
        }
    }
}
