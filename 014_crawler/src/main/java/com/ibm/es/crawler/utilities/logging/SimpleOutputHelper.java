/*
 * Builds log lines and leaves the actual writing to subclasses through write. Most lines go
 * through the private output(String), which puts a timestamp in front and, if enabled, a
 * per-thread number and the thread name. Debug and trace calls put a level indicator before the
 * text. Entry and exit calls resolve the function name through Ids, and entry also writes its
 * arguments on a second line. output(Message) formats through MessageCatalog.
 */
package com.ibm.es.crawler.utilities.logging;

import com.ibm.es.oss.function.Ids;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A class that implements the interface LogLevel, so that other loggers can use the functions declared in this class.
 */
public abstract class SimpleOutputHelper implements LogLevel {

	/**
	 * Constructor for this class.
	 * 
	 * @param loggedClass - Class, Logging messages.
	 */
	public SimpleOutputHelper( Class loggedClass ) {
	    // The single-argument form turns off both thread id and fid output.
	    this( loggedClass, false, false );
	}
	
	public SimpleOutputHelper( Class loggedClass, boolean outputThreadId, boolean outputFid ) {
	    this.loggedClass    = loggedClass;
        this.outputThreadId = outputThreadId;
        this.outputFid      = outputFid;
	}
	
    public void debug( int fid, String message ) {
        output( DEBUG_INDICATOR + message );
    }

    public void trace( int fid, String message ) {
    	output( TRACE_INDICATOR + message );
    }

    public void traceDetail( int fid, String message ) {
    	output( DETAIL_INDICATOR + message );
    }

    public void entry1( int fid, Object arg ) {
    	entry( ENTRY1_INDICATOR + getFunctionName( fid ), arg );
    	
    }

    public void entry2( int fid, Object arg ) {
    	entry( ENTRY2_INDICATOR + getFunctionName( fid ), arg );
    }

    public void entry3( int fid, Object arg ) {
    	entry( ENTRY3_INDICATOR + getFunctionName( fid ), arg );
    }

    /**
     * Produces lines such as "[OUT1] name : 3", where 3 is the error code.
     */
    public void exit1( int fid, int errCode ) {
    	output( EXIT1_INDICATOR + getFunctionName( fid ) + " : " + errCode );
    }

    public void exit2( int fid, int errCode ) {
    	output( EXIT2_INDICATOR + getFunctionName( fid ) + " : " + errCode );
    }

    public void exit3( int fid, int errCode ) {
    	output( EXIT3_INDICATOR + getFunctionName( fid ) + " : " + errCode );
    }
	
	/**
	 * With an exception, the stack trace follows the formatted text on a new line, after "Caused
	 * by: ".
	 */
	public void output( Message message ) {
		if ( message.getException() != null ) {
			output( 
				MessageCatalog.getFormattedMessage( message ) + NEW_LINE + "Caused by: " + message.getStackTrace()
			);
		} else {
			output( MessageCatalog.getFormattedMessage( message ) );		
		}
	}
	
	/**
	 * An id unknown to Ids comes out as "(42) in " plus the logged class name. A known id gives
	 * its registered name, with "(42) " in front only when outputFid is set.
	 */
	private String getFunctionName( int fid ) {
		String fname = Ids.getFunctionName( fid );

		if ( fname == null ) {
			fname = "(" + String.valueOf( fid ) + ")" + " in " + loggedClass.getName();
		} else {
		    if ( outputFid ) {
		        fname = "(" + String.valueOf( fid ) + ") " + fname;
		    }
		}
		
		return fname;
	}

	/**
	 * Writes a string to the log.
	 * 
	 * @param messageStr - String (message), being written to the log.
	 */
	protected abstract void write( String messageStr );

	/**
	 * The header goes through output and gets the timestamp prefix. The argument line goes
	 * straight to write with no prefix and is indented to sit under the header. An array {"a",
	 * null} becomes "{a}{null}" through String.valueOf. A null arg writes only the header.
	 */
	private void entry( String header, Object arg ) {
		output( header );
		if ( arg != null ) {
			if ( arg instanceof Object[] ) {
				Object[]     args = (Object[])arg;
				StringBuffer buf = new StringBuffer( 256 );
				for ( int i = 0; i < args.length; i ++ ) {
					buf.append( "{" );
					buf.append( String.valueOf( args[i] ) );
					buf.append( "}" );
				}
				write( "                      Arguments : " + buf.toString() );
			} else {
				write( "                      Argument : {" + arg.toString() + "}" );
			}
		}
	
	}

	private void output( String log ) {
		StringBuffer buf = new StringBuffer( 256 );
		buf.append( "[" ); 
		// The formatter is static and shared by all instances, and SimpleDateFormat keeps mutable
		// state, so each format call locks on it.
		synchronized ( dateTimeFormatter ) { buf.append( dateTimeFormatter.format( new Date() ) ); }
		buf.append( "] " );

		if ( outputThreadId ) {
		    buf.append( "[" );
		    // Each thread gets its number from pseudoThreadId on its first logged line and keeps
		    // it afterwards, giving a prefix such as "[123456000:main] ".
		    buf.append( ( (Integer)pseudoThreadId.get() ).intValue() );
		    buf.append( ":" );
		    buf.append( Thread.currentThread().getName() );
		    buf.append( "] " );
		}
		
		buf.append( log );
		write( buf.toString() );
	}

	private static DateFormat   dateTimeFormatter = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss.SSS" );
	private Class               loggedClass;
	/**
	 * Every constructor ends in the three-argument one, which overwrites this initial value.
	 */
	private boolean             outputThreadId = true;
	private boolean             outputFid;
	/**
	 * The seed is the seconds since the epoch modulo 1000000, times 1000. For example, 1234567
	 * seconds gives 234567000. Threads then count up by one from there.
	 */
	private static int          nextPseudoThreadId = ( ( (int)( System.currentTimeMillis() / (long)1000 ) )%1000000 ) * 1000;
	private	static ThreadLocal  pseudoThreadId =
		new ThreadLocal() {
			// Synchronized on the single static ThreadLocal, so two threads starting at once never
			// take the same counter value.
			protected synchronized Object initialValue() {
				return new Integer( nextPseudoThreadId ++ );
			}};

    private static final String DEBUG_INDICATOR  = "[D] ";	
    private static final String TRACE_INDICATOR  = "[t] ";	
    private static final String DETAIL_INDICATOR = "[d] ";	
    private static final String ENTRY1_INDICATOR = "[IN1] ";	
    private static final String ENTRY2_INDICATOR = "[IN2] ";	
    private static final String ENTRY3_INDICATOR = "[IN3] ";	
    private static final String EXIT1_INDICATOR  = "[OUT1] ";	
    private static final String EXIT2_INDICATOR  = "[OUT2] ";	
    private static final String EXIT3_INDICATOR  = "[OUT3] ";
    
    /**
     * Uses the platform line separator, so a stack trace begins on its own line.
     */
    private static final String NEW_LINE = System.getProperty( "line.separator" );
}
