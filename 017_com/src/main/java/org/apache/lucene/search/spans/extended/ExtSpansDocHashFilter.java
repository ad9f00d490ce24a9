package org.apache.lucene.search.spans.extended;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.util.BloomFilter;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.Vlong8;

import java.util.logging.Level;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

/**
 * Filters out spans of documents whose full text hash has already been seen.
 */
public class ExtSpansDocHashFilter implements ExtSpansFilter {
    private static final String copyright = "Examplecorp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplecorp.  2006, 2007."
            + "   All Rights Reserved. The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has been deposited with "
            + "the U.S. Copyright Office.";

    /**
     * Once set it stays true for the life of this instance.
     */
    private boolean dupsRemoved = false;

    private IndexReader reader;
    private BloomFilter bloomFilter;
    private TermPositions tpos;

    /** Used for logging exceptions. See method {@link #getExceptionMessageArgument()}  */
    private String exceptionMessageArgument;

    /**
     * Returns a String that is used as an argument when creating an exception message of type
     * S0210W.DOCHASH_INIT_FAILURE. Default is no value.
     *
     * @return Same as above
     */
    public String getExceptionMessageArgument() {
        return exceptionMessageArgument;
    }

    /**
     * Sets a String that is used as an argument when creating an exception message of type
     * S0210W.DOCHASH_INIT_FAILURE. Default is no value.
     *
     * @param exceptionMessageArgument Same as above
     */
    public void setExceptionMessageArgument(String exceptionMessageArgument) {
        this.exceptionMessageArgument = exceptionMessageArgument;
    }

    public ExtSpansFilter clone() {
        // The copy starts with no reader and no seen hashes, and without the exception message
        // argument.
        return new ExtSpansDocHashFilter();
    }

    /**
     * Returns <code>false</code> if the document of extSpans has a payload holding a full text hash
     * that has been seen previously.
     */
    public boolean accept(ExtSpans extSpans) {
        try {
            // A new reader resets both the positions and the filter, so duplicates are detected
            // only within one reader.
            if (reader == null || reader != extSpans.reader()) {
                reader = extSpans.reader();
                tpos = reader.termPositions(new Term("_dochash", "_dochash"));
                // Number of required bits, rounded up to whole 32-bit words
                int size = (int) Math.ceil(BloomFilter.getRequiredSize(reader.numDocs(), 4, 1e-6) / 32.0);
                // Sized from the document count with 4 hash functions and a 1e-6 rate; a
                // requirement of 100 bits gives 4 words.
                bloomFilter = new BloomFilter(size, 4);
            }

            int doc = extSpans.doc();
            // Seek forwards only - assuming the doc i asked for will be bigger than the last one.
            if (tpos.doc() < doc) {
                if (!tpos.skipTo(doc)) {
                    return true;
                }
                // Load the first position so that its payload can be read.
                tpos.nextPosition();
            }

            // A document that is earlier than the current position, or that has no hash posting,
            // is accepted.
            if ((tpos.doc() != doc)) {
                return true;
            }

            byte[] docHash = new byte[tpos.getPayloadLength()];
            if (docHash != null && docHash.length > 0) {
                tpos.getPayload(docHash, 0);
                // Decoding starts at offset 1 of the payload.
                long hash = Vlong8.decode(docHash, new Vint8.Position(1));
                // A true result from add is treated as "already seen", and the span is rejected.
                boolean removed = bloomFilter.add(hash);
                dupsRemoved |= removed;
                return !removed;
            }
        } catch (Exception e) {
            // Any failure is logged at warning level and the span is accepted.
            Message msg = new Message("S0210W.DOCHASH_INIT_FAILURE");
            msg.addArgument(reader.directory().toString());
            if (exceptionMessageArgument != null) {
                msg.addArgument(exceptionMessageArgument);
            }
            ExtendedException exc = new ExtendedException(msg,e);
            if (Loggers.logger.isLoggable(Level.WARNING)) {
                Loggers.logger.log(exc);
            }
        }
        return true;
    }

    /**
     * True if any filtering has happened. Filtering happens when {@link #accept(ExtSpans)} has
     * returned <code>false</code>.
     */
    public boolean dupsRemoved() {
        return dupsRemoved;
    }
}
