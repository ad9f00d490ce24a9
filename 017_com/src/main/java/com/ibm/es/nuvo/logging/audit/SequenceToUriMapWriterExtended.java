package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.util.logging.Level;

/**
 * A mapping from sequence number to URI. The mapping is constructed such that
 * negative sequence numbers maps to the mapping for error documents, while
 * positive sequence numbers maps to the mapping for good documents.
 * <p>
 * The mapping for error documents is seeded with the placeholder URI "X" at
 * sequence 0, so generated sequence numbers start at -1.
 */
public class SequenceToUriMapWriterExtended   {

	private static final String COPYRIGHT =
	    "Acme Confidential " +
	    "OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
	    "The source code for this program is not published " +
	    "or otherwise divested of its trade secrets, " +
	    "irrespective of what has been deposited with the " +
	    "U.S. Copyright Office.";
	/**
	 * File name prefixes. Readers use the same ones to find each map.
	 */
	static String GOOD_PREFIX = "good.";
	static String ERROR_PREFIX = "error.";
    
    private SequenceToUriMapWriter mGoodDocMapWriter = null;
    private SequenceToUriMapWriter mErrorDocMapWriter = null;

    public synchronized void open(File directory) throws ExtendedException {

        // Reopening closes earlier writers first, which appends their markers.
        close();
        mGoodDocMapWriter = new SequenceToUriMapWriter();
        mErrorDocMapWriter = new SequenceToUriMapWriter();
        mGoodDocMapWriter.open(directory, GOOD_PREFIX);

        mErrorDocMapWriter.open(directory, ERROR_PREFIX);
        // Seeds id 0 of a new error map, so generated ids start at 1 and come out negative. This
        // leaves 0 as a good-map id.
        if (0 == mErrorDocMapWriter.getUrisCount()) {
            mErrorDocMapWriter.addNewMapping(0, "X");
        }
    }

    public synchronized int addNewMapping(int seqId, String uri) 
        throws InvalidArgumentException, ExtendedException {
        return mGoodDocMapWriter.addNewMapping(seqId, uri);
    }
    
    public int generateNewMapping(String uri) throws InvalidArgumentException, ExtendedException {
        // Negated so generated ids are told apart from good ones. The first generated id is -1.
        return -mErrorDocMapWriter.generateNewMapping(uri);
    }
    
    /**
     * A failure closing one writer is logged and does not stop the other from closing.
     */
    synchronized void close() {
        if (null != mGoodDocMapWriter) {
            try {
                mGoodDocMapWriter.close();
            } catch (ExtendedException e) {
                Loggers.logger.log(Level.WARNING, e);
            }
            mGoodDocMapWriter = null;
       }
        if (null != mErrorDocMapWriter) {
            try {
                mErrorDocMapWriter.close();
            } catch (ExtendedException e) {
                Loggers.logger.log(Level.WARNING, e);
            }
            mErrorDocMapWriter = null;
        }
    }

    public int getUrisCount() {
        return mGoodDocMapWriter.getUrisCount();
    }

    public int getGeneratedUrisCount() {
        // Excludes the "X" placeholder.
        return mErrorDocMapWriter.getUrisCount() - 1;
    }

}
