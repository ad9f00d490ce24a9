/*
 * Runs a command with its arguments as one process, optionally in a set working directory. Its
 * standard output and error are copied to files named from a log base or, failing that, to memory
 * that getOutput returns. Two Redirector threads copy the streams byte by byte; the stdout one
 * also hands each finished line to a DetailListener when one is set, and either can prefix lines
 * with elapsed milliseconds. executeProcess blocks until the process exits and both copies finish,
 * recording the exit code and a status of 1 while running, 2 when done and 3 on failure.
 */
package com.ibm.es.install.util;

import com.installshield.util.LogUtils;
import com.installshield.util.ProcessExec;
import com.installshield.util.ProcessExecException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProcessExecWrapper extends ProcessExec {

    private int exitCode = 0;
    private String[] cmdarray = null;
    /**
     * 0 before executeProcess, 1 once the redirectors run, 2 after a normal finish, 3 when an
     * exception became a ProcessExecException.
     */
    private int status = 0;
    private File dir = null;
    /**
     * True only when the system property ProcessExecWrapper.logging is "true", ignoring case.
     */
    private boolean insertTime = Boolean.getBoolean("ProcessExecWrapper.logging");
    private long startTime;
    private DetailListener listener = null;

    private ByteArrayOutputStream stderr;
    private ByteArrayOutputStream stdout;

    public interface DetailListener {
    	boolean setDetail(String log);
    }

    public ProcessExecWrapper( String command, String args[] ) {
	super( command, args );

	List l = new ArrayList();
	l.add( command );
	for( int i = 0; i < args.length; i++ ) {
	    l.add( args[i] );
	}
	// The command goes first, so cmdarray has the form Runtime.exec expects.
	cmdarray = (String[]) l.toArray( new String[l.size()] );
    }
    
    /**
     * With base "x/run", output goes to x/run.out and errors to x/run.err; null sends both to
     * memory.
     */
    public void setLog(String base) {
	if (base == null) {
		outputDestination = null;
		errDestination = null;
	} else {
		outputDestination = base + ".out";
		errDestination = base + ".err";
	}
    }

    public void executeProcess() throws ProcessExecException {
	Process proc = null;
	try {
		startTime = System.currentTimeMillis();
		LogUtils.getLog().logEvent( this, "dbg", cmdarray[0] + " at " + (dir == null ? "(null)" : dir.getAbsolutePath()));
		proc = Runtime.getRuntime().exec( cmdarray, null, dir );
	    // Only stdout listens, and only when a listener was set before this call.
	    Redirector outRedirector = new Redirector( this, proc.getInputStream(), getStream( outputDestination, true ), listener != null);
	    outRedirector.start();
	    Redirector errRedirector = new Redirector( this, proc.getErrorStream(), getStream( errDestination, false ), false );
	    errRedirector.start();
	    status = 1;
	    // The redirector threads are joined, so all output has been copied before this returns.
	    exitCode = proc.waitFor();
	    outRedirector.join();
	    errRedirector.join();
	    status = 2;
	} catch( Exception e ) {
	    status = 3;
	    throw new ProcessExecException( e );
	} finally {
		if( proc != null ) {
	    	// This runs on every path, so a process still running after an exception is killed.
	    	proc.destroy();
		}
	}
    }

    private OutputStream getStream( String dest, boolean stdOut ) {
	OutputStream result = new ByteArrayOutputStream();
	if( dest != null ) {
	    File tmpFile = new File( dest );
	    File parentDir = tmpFile.getParentFile();
	    // Missing parent directories are created first; if that fails, or the file cannot be
	    // opened, output falls back to memory.
	    if( parentDir != null && !parentDir.isDirectory() ) {
		parentDir.mkdirs();
	    }
	    if( parentDir == null || parentDir.isDirectory() ) {
		try {
		    result = new FileOutputStream( dest );
		} catch( FileNotFoundException fe ) {
		}
	    }
	}
	// Keep in-memory output so it can be fetched with getOutput()
	if( result instanceof ByteArrayOutputStream ) {
	    if (stdOut) {
		stdout = (ByteArrayOutputStream)result;
	    } else {
		stderr = (ByteArrayOutputStream)result;
	    }
	}
	return result;
    }

    public String getOutput( boolean stdOut ) {
	ByteArrayOutputStream strm = stdOut ? stdout : stderr;
	// Empty when that stream went to a file and no in-memory stream was kept; the bytes decode
	// with the platform default charset.
	return strm == null ? "" : new String( strm.toByteArray() );
    }

    private static class Redirector extends java.lang.Thread
    {
		private final InputStream input;
		private final OutputStream output;
		private final boolean listen;
		private final ProcessExecWrapper wrapper;
		
		public Redirector( ProcessExecWrapper procExec, InputStream in, OutputStream out, boolean listen )
		{
			wrapper = procExec;
		    input = in;
		    output = out;
		    this.listen = listen;
		}
	
		public void run()
		{
			byte[] buffer = new byte[4096];
			int index;
			int count;
			
			ByteArrayOutputStream line = new ByteArrayOutputStream(4096);

		    try {
				while( (count = input.read( buffer )) > 0 )
				{
				    for( index = 0; index < count; index++ )
				    {
						// Each byte is written as read, so the copy keeps the process's bytes
						// unchanged apart from the time prefixes.
						output.write( buffer[index] );
						line.write(buffer[index]);
						if(buffer[index] == (byte)'\n') {
							if (listen) {
								// The line passed on still ends with its newline and is trimmed,
								// e.g. "  done\n" becomes "done".
								String str = new String(line.toByteArray(), 0, line.size()).trim();
								wrapper.listener.setDetail(str);
								line.reset();			
							}
							
							if(wrapper.insertTime) {
								// The time is written after the newline, so it prefixes the next
								// line, e.g. "1530 " for a newline seen 1530 ms after start.
								String sLine = String.valueOf(System.currentTimeMillis() - wrapper.startTime) + " ";
								output.write(sLine.getBytes());
							}
						}
						
				    }
				}
			} catch( IOException e ) {
				LogUtils.getLog().logEvent( this, "err", e );
			} finally {
			    if( output != null ) {
					try {
					    // Closing flushes a file destination; an in-memory one keeps its bytes for
					    // getOutput.
					    output.close();
					} catch( Exception e ) {}
			    }
			}
    	}
    }

	public void setDir( File dir ) {
		this.dir = dir;
	}
    
	public int getStatus() {
	    return status;
	}

	public int getExitCode() {
	    return exitCode;
	}

	public void setListener(DetailListener listener) {
		this.listener = listener;
	}
}
