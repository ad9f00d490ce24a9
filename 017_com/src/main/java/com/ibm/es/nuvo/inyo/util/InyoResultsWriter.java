/*
 * Streams query results to a client over a DataOutputStream, using the record formats built by
 * InyoResult and InyoSocketUtil. Every result or report write first sends a one-time header, then
 * its record, and flush() closes the stream with a terminator record. The write methods share
 * three pieces of state: a single reused InyoResult buffer, a byte counter that forces a stream
 * flush once it passes 1024, and an error flag. After the first I/O failure, that flag turns all
 * later calls into no-ops. Optional profiling adds up the nanoseconds spent in the two
 * result-writing methods.
 */
package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.ResultImpl;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;

public class InyoResultsWriter
{
private final static String sourceClass = InyoResultsWriter.class.getName();

    private DataOutputStream    out;
    /**
     * Sticky failure flag: set only by handleError and never cleared, so one failed write ends all
     * output from this writer.
     */
    private boolean             err;
    /**
     * Bytes sent since the last flush that write made on its own; compared against 1024 to decide
     * when to push buffered data out.
     */
    private int                 written;
    private boolean             toWriteHeader;
    /**
     * When true, each ResultImpl is sent as a rec-type 5 record that carries a work-per-result
     * field.
     */
    private boolean             toWriteScore;
    private InyoResult          result;
    private boolean             profile;
    /**
     * Accumulated nanoseconds, added to only while profiling is on.
     */
    private long                expired;
    private boolean             debug;

    /**
     * Create an InyoResultsWriter
     * @param DataOutputStream out 
     */
    public InyoResultsWriter(DataOutputStream out)
    {
        InyoTracer.entering(sourceClass, "InyoResultsWriter");
        this.out = out;
        toWriteHeader = true;
        err = false;
        toWriteScore = false;
        expired = 0;
        // Starting at 4 rather than 0 means the first automatic flush comes after 1021 more bytes
        // instead of 1025, because the test is written > 1024.
        written = 4;
        // One envelope buffer is reused for every byte-array and selectivity write, so each build
        // overwrites the previous record.
        result = new InyoResult();
        InyoTracer.exiting(sourceClass, "InyoResultsWriter");
    }

    /**
     * Sets the state of the profiling
     * @param boolean state
     */
    public void setProfileState(boolean state)
	{
        InyoTracer.entering(sourceClass, "setProfileState");
    	profile = state;
        InyoTracer.exiting(sourceClass, "setProfileState");
	}
    
    /**
     * Sets the state of the debug level tracing.
     * @param boolean state
     */
    public void setDebugState(boolean state)
	{
        InyoTracer.entering(sourceClass, "setDebugState");
    	debug = state;
        InyoTracer.exiting(sourceClass, "setDebugState");
	}
    
    /**
     * Provides profiling information. 
     * @return long time spent writing, in nanoseconds
     */
    public long getProfileInfo()
	{
        InyoTracer.entering(sourceClass, "getProfileInfo");
    	return expired;
	}
    
    /**
     * Write a result
     * @param byte[] resBuffer
     * @param int len
     * @param short timeSpent
     */
    public boolean write(byte []resBuffer, int len, short timeSpent)
    {
        InyoTracer.entering(sourceClass, "write");
		long startProfile = 0;
    	if (profile) {
    		startProfile = System.nanoTime();
    	}
        if (err) {
            return false;
        }
        boolean res = true;
        try {
            if (toWriteHeader) {
                writeHeader();
            }
            // A positive timeSpent selects rec-type 5 and adds the 2-byte work field. For example,
            // len 10 and timeSpent 3 give a 16-byte record whose length field is 12; zero or a
            // negative value gives rec-type 1 and 14 bytes.
            result.buildResultEnvelope(resBuffer, len, timeSpent);
            written += InyoSocketUtil.write(out, result);
            // For example, written 1000 plus a 30-byte record gives 1030, so the stream is flushed
            // and the counter restarts at 0.
            if (written > 1024) {
                out.flush();
                written = 0;
            }
         } catch (InyoException e) {
            handleError(e);
            res = false;
        } catch (IOException e) {
            handleError(new InyoException(e));
            res = false;
        }
    	if (profile) {
    		expired += System.nanoTime() - startProfile;
    	}
        InyoTracer.exiting(sourceClass, "write");
        return res;
    }

    /**
     * Write a result
     * @param ResultImp result
     */
    public boolean write(ResultImpl result)
    {
        InyoTracer.entering(sourceClass, "write");
		long startProfile = 0;
    	if (profile) {
    		startProfile = System.nanoTime();
    	}
        if (err) {
            return false;
        }
        boolean res = true;
        try {
            if (toWriteHeader) {
                writeHeader();
            }
            // sendResult returns the header plus body size. With scoring on, it writes the fixed
            // work value 1000 ahead of the UTF-8 URI.
            written += InyoSocketUtil.sendResult(out, result, toWriteScore);
            if (written > 1024) {
                out.flush();
                written = 0;
            }
         } catch (InyoException e) {
            handleError(e);
            res = false;
        } catch (IOException e) {
            handleError(new InyoException(e));
            res = false;
        }
    	if (profile) {
    		expired += System.nanoTime() - startProfile;
    	}
        InyoTracer.exiting(sourceClass, "write");
        return res;
    }

    /**
     * Write a selectivity report
     * @param SelectivityInfo selInfo
     */
    public boolean write(SelectivityInfo selInfo)
    {
        InyoTracer.entering(sourceClass, "write");
        if (err) {
            return false;
        }
        boolean res = true;
        try {
            if (toWriteHeader) {
                writeHeader();
            }
            result.buildSelectivityEnvelope(selInfo);
            // The 16-byte selectivity record is counted in written, but no flush check follows, so
            // it may stay buffered until a later write or flush().
            written += InyoSocketUtil.write(out, result);
         } catch (InyoException e) {
            handleError(e);
            res = false;
        }
        InyoTracer.exiting(sourceClass, "write");
        return res;
    }

    /**
     * Write search engine status report such as Progress Report
     * @param StatusStructure report
     */
    public boolean write(StatusStructure report)
    {
        InyoTracer.entering(sourceClass, "write");
        if (err) {
            return false;
        }
        boolean res = true;
        try {
            if (toWriteHeader) {
                writeHeader();
            }
         } catch (InyoException e) {
            handleError(e);
            res = false;
        }
        InyoTracer.exiting(sourceClass, "write");
        return res;
    }

    /**
     * Writes an Exception
     * @param Exception
     */
    public void write(Exception e)
    {
        InyoTracer.entering(sourceClass, "write");
        if (err) {
            return;
        }
        try {
            // The exception is wrapped and sent as a status 6 record with MsgId and MsgText pairs,
            // which sendResponse flushes itself. No header is sent before it.
            InyoSocketUtil.sendResponse(out, new InyoException(e));
         } catch (InyoException ee) {
            handleError(ee);
        }
        InyoTracer.exiting(sourceClass, "write");
    }

    /**
     * Flushes the writer by writing Terminator.
     */
    public void flush()
    {
        InyoTracer.entering(sourceClass, "flush");
        if (err) {
            return;
        }
        try {
            if (toWriteHeader) {
                writeHeader();
            }
             // The terminator is rec-type 1 with length 0, followed by a flush. A header is sent
             // before it if nothing has been written yet, so even an empty result stream starts
             // with the header.
             InyoSocketUtil.sendTerminator(out);
        } catch (InyoException e) {
            handleError(e);
        }
        InyoTracer.exiting(sourceClass, "flush");
    }

    /**
     * Specifies that the writer should output score.
     */
    public void writeScore(boolean score)
    {
        InyoTracer.entering(sourceClass, "writeScore");
        toWriteScore = score;
    }

    private void writeHeader() throws InyoException
    {
        InyoTracer.entering(sourceClass, "writeHeader");
        InyoSocketUtil.sendResponse(out);
        // The flag is cleared only after the header was sent; on failure the exception reaches the
        // caller's handler, and the error flag then blocks further attempts.
        toWriteHeader = false;
        InyoTracer.exiting(sourceClass, "writeHeader");
    }

    private void handleError(InyoException e)
    {
        InyoTracer.entering(sourceClass, "handleError");
        err = true;
        if (Loggers.logger.isLoggable(Level.SEVERE)) {
            // The failure is logged at SEVERE but not rethrown; callers learn of it only through a
            // false return or later no-op calls.
            Loggers.logger.log(Level.SEVERE, e);
        }
        InyoTracer.exiting(sourceClass, "handleError");
    }

}
