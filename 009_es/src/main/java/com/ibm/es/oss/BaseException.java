/*
 * Exception that carries an ordered MessageList instead of a single text. Each constructor records
 * where the exception was created and adds a LevelError first message built from the function id
 * and message code. When given a cause, it logs that cause through Logger, or through AuditLogger
 * when asked to. Callers reach the first message through getErrorMessage to add arguments, and add
 * messages through methods that lock the list. The static main0, main1 and main2 build a nested
 * chain, which dumpException prints level by level.
 */
package com.ibm.es.oss;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

/**
 * Generic exception carrying a list of messages; logs its cause when given one.
 */

public class BaseException extends Exception
{
	/**
	 * No cause is given, so this constructor logs nothing.
	 */
	public BaseException(int fid, int value)
	{
		super();
		setFileAndLine();
		functionId = fid;
		// The message uses the location just captured, so setFileAndLine must run first.
		Message msg = new Message(Message.LevelError, fid, value, sourceFile, sourceLine );
		msgList.addMessage(msg);
	}
	
	public BaseException(int fid, int value, Throwable cause)
	{
		super(cause);
		setFileAndLine();
		functionId = fid;
		Message msg = new Message(Message.LevelError, fid, value, sourceFile, sourceLine );
		msgList.addMessage(msg);
		// The cause is logged at construction, so each wrapping layer logs the cause it wraps.
		logException(cause);
	}

	
	public BaseException(int fid, int value, Throwable cause, boolean use_audit)
	{
		super(cause);
		setFileAndLine();
		functionId = fid;
		Message msg = new Message(Message.LevelError, fid, value, sourceFile, sourceLine );
		msgList.addMessage(msg);
		
		// True sends the cause to AuditLogger; false behaves like the three-argument constructor
		// and uses Logger.
		if (use_audit == true)
			logAudit(cause);
		else
			logException(cause);
	}

	/**
	 * Sets the cause and logs it.
	 */
	public Throwable initCause(Throwable cause)
	{
		// Throwable.initCause throws if a cause is already set or if the cause is this object, so
		// logging only happens after a successful set.
		super.initCause(cause);
		logException(cause);
		return this;
	}

	public void addMessage(Message msg)
	{
		synchronized (msgList)
		{
			msgList.addMessage(msg);
		}
	}

	public void insertMessage(Message msg)
	{
		synchronized (msgList)
		{
			msgList.insertMessage(msg);
		}
	}

	public void addMessages(MessageList msg_list)
	{
		synchronized (msgList)
		{
			msgList.join(msg_list);
		}
	}

	/**
	 * An empty list leaves the current messages in place, so this call never empties the
	 * exception.
	 */
	public void replaceMessages(MessageList msg_list)
	{
		if (msg_list.count() > 0)
		{
			synchronized (msgList)
			{
				// Clear and join happen under one lock, so the add and insert methods never see
				// the list half replaced.
				msgList.clear();
				msgList.join(msg_list);
			}
		}
	}

	public Message getErrorMessage()
	{
		return msgList.getFirstMessage();
	}

	public MessageList getMessages()
	{
		return msgList;
	}
	
	public void set( int function, int messageKey )
	{
		getErrorMessage().setMessage(Message.LevelError, function, messageKey, null, 0 );
	}

	/**
	 * Field initializers run after super() and before the constructor body, so the list exists
	 * when the first message is added.
	 */
	protected MessageList msgList = new MessageList();
	private String sourceFile = null;
	private int    sourceLine = 0;
	private int    functionId = 0;

	/**
	 * A BaseException cause is logged with its own messages. Any other Throwable becomes one
	 * message whose two arguments are its toString and its full stack trace, tagged with this
	 * exception's function id and location.
	 */
	private void logException(Throwable ex)
	{
		if (ex instanceof BaseException)
		{
			Logger.log((BaseException)ex);
		}
		else
		{
			Message msg = new Message(Message.LevelError, functionId, 251658517, sourceFile, sourceLine);
			msg.addArgument(ex.toString());

			msg.addArgument( throwableStackTrace(ex) );

			Logger.log(msg);
		}
	}

	private void logAudit(Throwable ex)
	{
		if (ex instanceof BaseException)
		{
			AuditLogger.log((BaseException)ex);
		}
		else
		{
			Message msg = new Message(Message.LevelError, functionId, 251658517, sourceFile, sourceLine);
			msg.addArgument(ex.toString());
				
			msg.addArgument( throwableStackTrace(ex) );

			AuditLogger.log(msg);
		}
	}


	/**
	 * Element 0 is the top frame recorded for this exception. An empty or unavailable trace is
	 * caught, and the location falls back to null and 0.
	 */
	private void setFileAndLine()
	{
		try 
		{
		   StackTraceElement[] ste = getStackTrace();
		   sourceFile = ste[0].getFileName();
		   sourceLine = ste[0].getLineNumber();
		} catch (Exception ex) {
		   sourceFile = null; 
		   sourceLine = 0;
		}
	}
	
	public static String throwableStackTrace(Throwable ex)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		// Flushing pushes all buffered trace text into the StringWriter before it is read.
		pw.flush();
		return sw.toString();
	}
	
	public static void main0() throws Exception
	{
	     throw new Exception("Low level error message");
	}
	
	public static void main1() throws BaseException
	{
	    int i = 0;
	    try 
	    {
	    	main0();
	    }
	    catch (Exception e )
	    {
	    	// The loop counts to 9999999 and throws on that iteration, wrapping the plain
	    	// Exception from main0.
	    	while (i < 10000000)
	    	{
	    		if (i == 9999999)
	    		{
	    			throw new BaseException(16780275,251658377,e);
	    		}
	    		i++;
	    	}
	    }
	}
	
	public static void main2() throws BaseException
	{
	    try {
	    	main1();
	    }
	    catch (Exception e)
	    {
	    	// This wraps main1's BaseException, giving two BaseException layers over the plain
	    	// Exception.
	    	throw new BaseException(16780275,251658377,e);
	    }
	}
	
	/**
	 * Each message is printed with its function, file and line, then the exception's own location.
	 * The method then recurses into getCause, so a chain prints outermost first.
	 */
	public static void dumpException( Exception e )
	{
		System.out.println("++++++++++");
	    if(e instanceof BaseException)
	    {
	    	BaseException be = (BaseException)e;
	    	Iterator i = be.getMessages().getMessages();
	    	if(i!=null&&i.hasNext())
	    	{
	    		while(i.hasNext())
	    		{
	    			Message m = (Message)i.next();
					System.out.println(m.toString() + ": [" + m.getFunctionName() + "::" + m.getFileName() + ":" + m.getLineNumber() + "]");  
	    		}
	    	}
			System.out.println(be.toString() + ": [" + be.sourceFile + ":" + be.sourceLine+ "]");        	
	    }
	    else 
	    {
			System.out.println(e.toString());        	
	    }
	    e.printStackTrace();
		System.out.println("----------");        	

	    Exception ec = (Exception)e.getCause();
	    if( ec != null )
	    {
	    	dumpException(ec);
	    }
	}
	
	public static void main( String[] args )
	{

	    try {
			System.out.println("+++ Begin Testcase +++");        	
	    	main2();
	    }
	    catch (BaseException be)
	    {
	    	dumpException(be);
	    	Logger.log(be);
			System.out.println("--- End Testcase ---");
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	}
	    
}
