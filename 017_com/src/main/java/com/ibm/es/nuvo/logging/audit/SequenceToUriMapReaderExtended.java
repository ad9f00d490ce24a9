/*
 * Joins two map readers opened on the same directory, one over good.-prefixed files and one over
 * error.-prefixed files, and routes each lookup by the sign of the sequence number. Ids of zero or
 * more read the good map. A negative id is negated and read from the error map, whose entry 0 is
 * the placeholder seeded by the extended writer, so error ids start at -1. open must run before
 * the getters, which dereference both readers.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.util.logging.Level;

public class SequenceToUriMapReaderExtended 
    implements SequenceToUriMapper {
    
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
    
    private SequenceToUriMapReader mGoodDocMapReader = null;
    private SequenceToUriMapReader mErrorDocMapReader = null;
    
    public synchronized void open(File directory) throws ExtendedException {
        // Closing first releases the readers from an earlier open.
        close();
        mGoodDocMapReader = new SequenceToUriMapReader();
        mErrorDocMapReader = new SequenceToUriMapReader();
        mGoodDocMapReader.open(directory, SequenceToUriMapWriterExtended.GOOD_PREFIX);
        mErrorDocMapReader.open(directory, SequenceToUriMapWriterExtended.ERROR_PREFIX);
    }
	    
    public synchronized int getUrisCount() {
        return mGoodDocMapReader.getUrisCount();
    }    

    public synchronized int getGeneratedUrisCount() {
        // Subtracts the placeholder entry at error sequence 0.
        return mErrorDocMapReader.getUrisCount() - 1;
    }

    public synchronized String getUri(int seqId) throws ExtendedException {
        if (seqId < 0) {
            return mErrorDocMapReader.getUri(-seqId);
        }
        return mGoodDocMapReader.getUri(seqId);
    }    
    
    /**
     * Each close failure is only logged, so the second reader is still closed.
     */
    public synchronized void close() throws ExtendedException {
        if (null != mGoodDocMapReader) {
            try { 
                mGoodDocMapReader.close();
            } catch (ExtendedException e) {Loggers.logger.log(Level.WARNING, e);};
            mGoodDocMapReader = null;
        }
        if (null != mErrorDocMapReader) {
            try { 
                mErrorDocMapReader.close();
            } catch (ExtendedException e) {Loggers.logger.log(Level.WARNING, e);};
            mErrorDocMapReader = null;
        }        
    }
}
