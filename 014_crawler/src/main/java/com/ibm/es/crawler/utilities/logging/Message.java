/*
 * Carries one log message as a function id, a message code, optional arguments and an optional
 * exception, for formatting elsewhere. Every constructor delegates to the four-argument one, which
 * stores the values as given. The single-argument forms wrap the argument in a one-element array,
 * and an omitted argument list or exception is stored as null.
 */
package com.ibm.es.crawler.utilities.logging;

public class Message {

	public Message( int fid, int msgCode ) {
		this( fid, msgCode, (Object[])null, (Throwable)null );
	}

	/**
	 * A null arg1 still gives a one-element array holding null, not a null array, so toString
	 * prints " Arguments : {(null)}".
	 */
	public Message( int fid, int msgCode, Object arg1 ) {
		this( fid, msgCode, new Object[]{ arg1 }, (Throwable)null );
	}

	public Message( int fid, int msgCode, Object[] args ) {
		this( fid, msgCode, args, (Throwable)null );
	}

	public Message( int fid, int msgCode, Throwable e ) {
		this( fid, msgCode, (Object[])null, e );
	}

	public Message( int fid, int msgCode, Object arg1, Throwable e ) {
		this( fid, msgCode, new Object[]{ arg1 }, e );
	}
	
	public Message( int fid, int msgCode, Object[] args, Throwable e ) {
		this.fid     = fid;
		this.msgCode = msgCode;
		this.args    = args;
		exception    = e;
	}
	
	public int getFunctionId() {
	    return fid;
	}
	
	public int getMessageCode() {
	    return msgCode;
	}
	
	public Throwable getException() {
	    return exception;
	}
	
	public String getStackTrace() {
	    return AbstractLogger.getStackTraceString(exception);
	}

    /**
     * Returns the stored array itself, the same one passed to the constructor.
     */
    public Object[] getArguments() { return args; }

	/**
	 * Example: fid 5, code 12 and args {"a", null} give "FID : 5 MsgCode : 12 Arguments : {a}
	 * {(null)}". With null args the Arguments part is left out.
	 */
	public String toString() {

	    StringBuffer buf = new StringBuffer( "FID : " + fid + " MsgCode : " + msgCode );
	    if ( args != null ) {
	        buf.append( " Arguments :" );
	        for ( int i = 0; i < args.length; i++ ) {
	            buf.append( " {" );
	            if ( args[i] != null ) {
	                buf.append( args[i].toString() );
	            } else {
	                buf.append( "(null)" );
	            }
	            buf.append( "}" );
	        }
	    }
	    
	    return buf.toString();
	}

	private int       fid;
	private int       msgCode;
	private Throwable exception;
	private Object[]  args;

}
