package com.ibm.es.crawler.utilities.protocol.httpclient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Local tracer which supports the thread-safe writing.
 * To disable tracing, use setOutputFilename() method and specify <code>null</code> as the filename.
 * <p>
 * 
 * To get the LocalTracer instance:<br>
 * LocalTracer tracer = LocalTracer.instance(server-id).
 * </p>
 */
public class LocalTracer {
	private static DateFormat dateTimeFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	private static final String INITIAL_HEADER = "--- HTTP Request/Respose headers trace file ---------------------------------------";
	/**
	 * Created lazily and touched only inside the synchronized instance methods. Keys are Long
	 * server ids.
	 */
	protected static HashMap traceMap = null;

	/**
	 * Get the instance for the internal local tracer.
	 * <p>
	 * The local tracer instance is synchronized to support the multithreaded writing
	 * on to a local trace file.
	 * </p>
	 * 
	 * @return the tracer instance
	 */
	public static synchronized LocalTracer instance() {
		// Every caller of the no-argument form shares the tracer for server id 0.
		return instance(0l);
	}
	
	/**
	 * Get the tracer instance.  A call on this method has the instance-per-server-id property,
	 * that is, if existing LocalTracer has paired with the same server-id, then the existing 
	 * instance is returned.
	 * <p>
	 * A new tracer is disabled until an output filename is set.
	 * </p>
	 * 
	 * @param serverId the key by which LocalTracer instance is paired with
	 * 
	 * @return the tracer instance
	 */
	public static synchronized LocalTracer instance(long serverId){
		if(traceMap == null) 
			traceMap = new HashMap(1);
		
		// Long keys compare by value, so a fresh Long finds the existing entry.
		LocalTracer tracer = (LocalTracer)traceMap.get(new Long(serverId));
		if(tracer == null){
			tracer = new LocalTracer(serverId);
			traceMap.put(new Long(serverId), tracer);
		}
		return tracer;
	}
	
	private String outputFilename;
	private long serverId;
	private boolean isEnabled;
	
	/**
	 * Tracers built directly are not registered in traceMap, so instance() will not return them.
	 */
	LocalTracer(long serverId) {
		this.serverId = serverId;
		isEnabled = false;
	}
	
	/**
	 * Set the filename to the object.
	 * 
	 * @param filename is the filename and if null or empty, the tracing is disabled.
	 * @throws IOException if the error has occurred
	 */
	public synchronized void setOutputFilename(String filename) throws IOException {
		if((filename == null) || (filename.length() == 0)) {
			isEnabled = false;
			outputFilename = null;
			return;
		}
		
		// On an open failure this is reset to false, but outputFilename keeps the new name.
		isEnabled = true;
		
		PrintWriter out = null;
		this.outputFilename = filename;
		try {
			// Opening in append mode checks that the file is writable. Each successful call
			// appends another header line to the same file.
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outputFilename, true)));
			out.println(INITIAL_HEADER);
		} catch (IOException e) {
			isEnabled = false;
			throw e;
		} finally {
			try {
				if(out != null) out.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Check if the tracing is enabled or not.
	 * 
	 * @return <code>true</code> if the tracing is enabled, and
	 * <code>false</code> if not.
	 */
	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Trace a given message.
	 * 
	 * @param message is the message to trace.
	 */
	public synchronized void trace(String message) {
		if(!isEnabled) return;
		PrintWriter out = null;
		try {
			// The file is reopened in append mode for each message, so no handle stays open
			// between calls.
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outputFilename, true)));
			out.println("## " + dateTimeFormatter.format(new Date()));
			out.println(message);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// After one failed write, tracing stays off until setOutputFilename is called again.
			isEnabled = false;
		} finally {
			try {
				if(out != null) out.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	public long getServerId() {
		return serverId;
	}
}
