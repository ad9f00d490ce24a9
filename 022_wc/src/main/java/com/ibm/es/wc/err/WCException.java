/*
 * Base for crawler exceptions that can be turned into a BaseException. Subclasses supply a message
 * code through _getMessageCode and add message arguments through _supplyArguments, and
 * toBaseException calls both. The static s_omnifindMode flag is shared by all instances and starts
 * as true. While it is set, safeThrow throws the converted BaseException rather than this
 * exception. getAllMessages and getDetailedDescription turn the cause chain into text for logs.
 */
package com.ibm.es.wc.err;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Abstract base/helper class for crawler exceptions.
 */
public abstract class WCException extends Exception
{

	protected WCException()
	{
	}

	public WCException(String msg)
	{
		this(msg, null);
	}

	public WCException(String msg, Throwable cause)
	{
		// The creation time in milliseconds is appended to the message, so "disk full" becomes
		// "disk full (t=12345)"; a null msg gives "null (t=12345)".
		super(msg + " (t=" + System.currentTimeMillis() + ")", cause);
	}
	/**
	 * Return a String containing a full description of all exceptions which
	 * have been 'wrapped' into this one
	 * 
	 */
	public String getDetailedDescription()
	{
		// The stack trace text is built on the first call and cached for every later call.
		if (m_detailedDescription == null)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos, true);

			printStackTrace(ps);

			m_detailedDescription = baos.toString();
			ps.flush();
			ps.close();
		}
		return m_detailedDescription;
	}

	public BaseException toBaseException()
	{
		return toBaseException(0, 3);
	}

	public BaseException toBaseException(int fid)
	{
		return toBaseException(fid, 3);
	}

	public BaseException toBaseException(int fid, int severity)
	{
		Throwable cause = this.getCause();
		int mc = _getMessageCode();
		BaseException be = null;
		if (cause == null)
			be = new BaseException(fid, mc);
		else if (cause instanceof WCException)
		{
			// A WCException cause is converted recursively with fid 0 and severity 3, not with
			// this call's fid.
			be = new BaseException(fid, mc, ((WCException) cause).toBaseException());
		}
		else
			be = new BaseException(fid, mc, cause);

		Message m = be.getErrorMessage();

		// Map the severity code onto a message level
		switch (severity)
		{
		// Severities 0, 1, 4 and 6 become informational, 2 becomes a warning, and 3 and 5 become
		// an error; any other value leaves the level BaseException chose.
		case 0:
		case 1:
		case 4:
		case 6:
			m.setMessage(Message.LevelInformational, fid, mc);
			break;
		case 2:
			m.setMessage(Message.LevelWarning, fid, mc);
			break;
		case 3:
		case 5:
			m.setMessage(Message.LevelError, fid, mc);
			break;
		}

		_supplyArguments(be);
		return be;
	}

	public String getAllMessages()
	{
		StringBuffer sb = new StringBuffer(super.getMessage());
		// Each link adds " caused by " and then its text: the stamped message for a WCException,
		// the formatted message for a BaseException, or the full stack trace for anything else.
		for (Throwable cause = this.getCause(); cause != null; cause = cause.getCause())
		{
			if (cause instanceof WCException)
				sb.append(" caused by " + ((WCException) cause).getMessage());
			else if (cause instanceof BaseException)
				sb.append(" caused by " + ((BaseException) cause).getErrorMessage().getFormattedMessage());
			else
				sb.append(" caused by " + stackTraceFor(cause));
		}
		return sb.toString();
	}

	public static String stackTraceFor(Throwable t)
	{
		try
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			pw.flush();
			sw.flush();
			return sw.toString();
		}
		catch (Exception e)
		{
			// A failure while printing, including a null t, returns an empty string.
			return "";
		}
	}

	public void safeThrow() throws WCException, BaseException
	{
		// The flag is read when the throw happens.
		if (s_omnifindMode)
			throw toBaseException();
		else
			throw this;
	}

	public static void setOmnifindMode(boolean yesno)
	{
		s_omnifindMode = yesno;
	}

	public static boolean isOmnifindMode()
	{
		return s_omnifindMode;
	}

	protected abstract int _getMessageCode();

	protected abstract void _supplyArguments(BaseException be);

	protected String m_detailedDescription;
	protected long m_timestamp = System.currentTimeMillis();
	protected int m_messageCode;

	protected static boolean s_omnifindMode = true;
}
