package com.ibm.es.nuvo.search.cache.transform.binary;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.NoDocumentContentException;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.es.nuvo.search.cache.transform.CachedDocumentTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * This transformer takes the cached document's content and returns it unchanged,
 * either as a binary byte stream or as characters in the document's character set.
 */
public class RawCachedDocumentTransformer implements
                CachedDocumentTransformer	{



	  /* (non-Javadoc)
     * @see com.ibm.es.nuvo.search.cache.transform.CachedDocumentTransformer#transform(com.ibm.es.nuvo.search.cache.CachedDocument, java.io.OutputStream)
     */
    @Override
	public void transform(CachedDocument doc, OutputStream os)
			throws ExtendedException	{
	    // The protected overload rejects a null stream with NoDocumentContentException. The stream
	    // is neither closed nor flushed here.
	    transform (doc.getInputStream(), os);
	}

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.search.cache.transform.CachedDocumentTransformer#transform(com.ibm.es.nuvo.search.cache.CachedDocument, java.io.PrintWriter)
     */
    @Override
	public void transform(CachedDocument doc, PrintWriter pw)
	throws ExtendedException {
        String charSet = doc.getCharset();
        transform(doc.getInputStream(), pw, charSet);
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.search.cache.transform.CachedDocumentTransformer#getTransformedMimeType()
     */
    @Override
	public String  getTransformedMimeType() {
        // This type is reported for both transform overloads, whether bytes or characters were
        // written.
        return "application/binary";
    }

	  /**
	   * Take the input stream fron the cached document and move it to the OutputStream.
	   *
	   * @param is The InputStream from the cached document.
	   * @param os Output stream that will be directed to the response writer.
	   * @throws ExtendedException if the {@link IOException} is thrown on read and write.
	   */
	protected void transform(InputStream is, OutputStream os)
			throws ExtendedException	{
		if (is==null)	{
			throw new NoDocumentContentException();
		}
		try {
			int c;
			// Copies one byte per call until read returns -1. An empty document writes nothing,
			// and there is no buffering unless the given streams add it.
			while ((c = is.read()) != -1) {
				os.write(c);
			}
		}
		catch (IOException e)	{
			throw new ExtendedException(e);
		}
	}

	  /**
	   * Take the input stream from the cached document and move it the PrintWriter.
	   * If the character set is not present then default to UTF-8.
	   *
	   * @param is The InputStream from the cached document.
	   * @param pw Print writer that will be sent to the response writer.
	   * @param charSet The character set of the cached document, may be null.
	   * @throws ExtendedException if the {@link IOException} is thrown on read or write.
	   */
    protected void transform(InputStream is, PrintWriter pw, String charSet)
            throws ExtendedException {
        InputStreamReader reader;
        if (is == null) {
            throw new NoDocumentContentException();
        }
        try {
            // A null charset falls back to UTF-8. An unknown charset name throws
            // UnsupportedEncodingException, an IOException, so it surfaces as ExtendedException.
            reader = charSet  != null ?
            		new InputStreamReader(is, charSet) :
            		new InputStreamReader(is, "UTF-8");
            int c;
            // PrintWriter.write never throws IOException, so only read failures reach the catch.
            // Write errors show only through checkError.
            while ((c = reader.read()) != -1) {
                pw.write(c);
            }
        } catch (IOException e) {
            throw new ExtendedException(e);
        }
    }

}
