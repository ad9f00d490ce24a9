/*
 * Appends HTTP trace records to per-day, per-thread files through one shared instance. The crawler
 * gets it from instance() and sets a directory with init(), then sets a level with setTraceMode().
 * Callers ask wouldHeaderTrace() or wouldContentTrace() before calling trace(), traceContents() or
 * traceBinaryContent(). Every text writer opens its file, writes and closes it on each call. The
 * file name comes from createFileName(). Any I/O failure switches tracing off for all callers.
 */
package com.ibm.es.wc.log;

import com.ibm.es.wc.cfg.WCSessionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Log the HTTP header and contents.
 *
 */
public class HTTPTracer {
    /**
     * Levels are compared with ">", so any value above TRACE_HEADER, such as 3, also turns on
     * content tracing.
     */
    private static final int TRACE_OFF = 0;
    private static final int TRACE_URL = 1;
    private static final int TRACE_HEADER = 2;
    private static final String PRINT_HEADER =
                            "--- HTTP Request/Response headers ----------------------------------------";
    private static final String PRINT_CONTENT =
                            "--- contents -----------------------------";
    private static final DateFormat 
        dateFileFormatter = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat 
        dateFileFormatter2 = new SimpleDateFormat("yyyyMMddHHmmss");
    private static HTTPTracer tracer = null;
    private int traceMode = TRACE_OFF;
    private String dirName = null;
    /**
     * Set once by init(), so every file written in one run shares the same start stamp and runs
     * stay apart.
     */
    private String startDate;
    /**
     * Shared counter for binary dumps; it starts at 0 and getSequentialNumber() pre-increments it,
     * so the first dump gets 1.
     */
    private static long seqno = 0;

    public static synchronized HTTPTracer instance() {
        if (tracer == null) {
            tracer = new HTTPTracer();
        }
        return tracer;
    }
    protected HTTPTracer() {
    }
    /**
     * Must run before any trace call, because createFileName() appends dirName as it stands.
     */
    public synchronized void init(String dname) {
        dirName = dname;
        startDate = dateFileFormatter2.format(new java.util.Date());
    }

    public synchronized void setTraceMode(int level) {
        traceMode = level;
    }

    public boolean wouldHeaderTrace() {
        return (traceMode>TRACE_OFF);
    }

    /**
     * Content needs a level above TRACE_HEADER, so levels 1 and 2 trace headers only.
     */
    public boolean wouldContentTrace() {
        return (traceMode>TRACE_HEADER);
    }

    public synchronized void trace(String msg, String hostname) {
        String filename = createFileName();
        PrintWriter pw=null;
        try {
            // Opened in append mode, so records from one thread on one day pile up in the same
            // file.
            pw = new PrintWriter(
                    new OutputStreamWriter(
                        new FileOutputStream(filename, true)
                        ));
            // print the separator
            if (hostname != null) {
                pw.println(PRINT_HEADER);
            }
            long now = System.currentTimeMillis();
            pw.print(now);
            pw.print(",");
            pw.println(new java.util.Date(now).toString());

            if (hostname != null) {
                pw.println(hostname);
            }
            pw.print("\n");
            if (traceMode == TRACE_URL) {
                // delete the contents except the request/response line
                if (msg != null) {
                    // URL mode keeps only the first line; for "GET /a HTTP/1.0\r\nHost: x" it
                    // writes "GET /a HTTP/1.0". If msg has no "\r", or starts with one, nothing of
                    // msg is written.
                    int oneline = msg.indexOf("\r");
                    if (oneline > 0) {
                        pw.println(msg.substring(0,oneline));
                    }
                }
            } else {
                pw.println(msg);
            }
            pw.flush();

        } catch (IOException ioe) {
            // oops, tracer failed to log the contents.
            System.err.println("I/O failed.");
            // Turning tracing off makes wouldHeaderTrace() and wouldContentTrace() return false,
            // so callers stop tracing until setTraceMode() is called again.
            ioe.printStackTrace();
            // reset to off.
            traceMode = TRACE_OFF;
        } finally {
            try {
                if (pw != null) pw.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    public synchronized void traceContents(String msg) {
        String filename = createFileName();
        PrintWriter pw=null;
        try {
            pw = new PrintWriter(
                    new OutputStreamWriter(
                        new FileOutputStream(filename, true)
                        ));
            pw.println(PRINT_CONTENT);
            pw.println(msg);
            pw.flush();
        } catch (IOException ioe) {
            // oops, tracer failed to log the contents.
            System.err.println("I/O failed.");
            ioe.printStackTrace();
            // reset to off.
            traceMode = TRACE_OFF;
        } finally {
            try {
                if (pw != null) pw.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    private synchronized String createFileName() {
        return createFileName(null, ".log");
    }

    /**
     * With start stamp S, today's stamp D, thread "T1" and crawler ID "c", this gives
     * dir/http__S_D_T1_c.log. A new day gives a new D and so a new file.
     */
    private synchronized String createFileName(String suffix, String extension) {
        String dateStr = dateFileFormatter.format(new java.util.Date());
        StringBuffer filenamebuf = new StringBuffer(128);
        filenamebuf.append(dirName).append(File.separator).append("http_")
            .append("_")
            .append(startDate).append("_").append(dateStr).append("_")
            .append(Thread.currentThread().getName())
            .append("_").append(WCSessionInfo.instance().getCrawlerID());
        if (suffix != null) {
            filenamebuf.append(suffix);
        }
        filenamebuf.append(extension);
        return filenamebuf.toString();
    }
    private static synchronized long getSequentialNumber() {
        return ++seqno;
    }
    public synchronized void traceBinaryContent(byte[] rawdata) {
        // The counter gives each dump its own file, for example ..._1.bin then ..._2.bin, and the
        // .log records that name first. This stream is not in append mode.
        String filename = createFileName("_"+getSequentialNumber(), ".bin");
        traceContents("filename: " + filename);
        FileOutputStream fos=null;
        try {
            fos = new FileOutputStream(filename);
            fos.write(rawdata);
            fos.flush();
        } catch (IOException ioe) {
            // oops, tracer failed to log the contents.
            System.err.println("I/O failed.");
            ioe.printStackTrace();
            // reset to off.
            traceMode = TRACE_OFF;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
