package com.ibm.es.control.cmdline.format;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

/**
 * This String formatter is used for simply converting error objects into 
 * a string representation.
 *
 */

public class SimpleFormatter implements IFormatter
{

	public SimpleFormatter()
	{
	}

	/**
	 * Returns the stack trace text of t, or null if building it fails; that failure's own trace
	 * goes to standard error.
	 */
	private String getStackTraceAsString(Throwable t)
	{
		final int functionId = 855640776;
		try
		{
			return BaseException.throwableStackTrace(t);
		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins the formatted messages with lsep between them, with none before the first or after the
	 * last. For example, messages A and B with "\n" give "A\nB". An empty list gives an empty
	 * string.
	 */
	public static String getMessageListAsString(MessageList msgList, String lsep) throws NLSException
	{
		StringBuffer msgString = new StringBuffer();

		if (msgList.count() > 0)
		{
			Iterator iter = msgList.getMessages();
			Message msg = null;
			while (iter.hasNext())
			{
				msg = (Message) iter.next();
				// This compares by reference, so only the object that is the first message gets no
				// leading separator.
				if (msg != msgList.getFirstMessage())
					msgString.append(lsep);
				msgString.append(MessageFormatter.format(msg, null));
			}
		}
		return (msgString.toString());
	}

	public static String getMessageListAsString(MessageList msgList) throws NLSException
	{
		return getMessageListAsString(msgList, Env.line_separator);
	}

	/**
	 * Formats an Object into a string representation based on the
	 * type of Object  by invoking the toString method on the given Object
	 * @param obj
	 * @return the string representation of the formatted object
	 */
	public String format(Object obj)
	{
		try
		{
			// A null object is shown as a control message with value zero instead of failing.
			if (obj == null)
			{
				obj = new CtrlMessageLong(0L);
				return obj.toString();
			}
			if (obj instanceof InvocationTargetException)
			{
				Throwable t = (Throwable) obj;
				t = t.getCause();
				if (t != null)
					obj = t;
			}
			// Message-bearing types are checked before the generic Throwable branch, so a
			// BaseException prints its messages rather than a stack trace.
			MessageList msgList = null;
			if (obj instanceof BaseException)
			{
				BaseException b = (BaseException) obj;
				msgList = b.getMessages();
			}
			else if (obj instanceof MessageList)
			{
				msgList = (MessageList) obj;
			}
			else if (obj instanceof Message)
			{
				msgList = new MessageList();
				msgList.addMessage((Message) obj);
			}

			if (msgList != null)
			{
				return getMessageListAsString(msgList);
			}
			else if (obj instanceof Throwable)
			{
				return getStackTraceAsString((Throwable) obj);
			}
			else
			{
				return obj.toString();
			}
		}
		catch (BaseException b)
		{
			// A message whose text cannot be formatted (an NLSException) is shown as the object's
			// own text, its message id and arguments; formatting the NLSException again would fail
			// the same way.
			MessageList msgList = (obj instanceof BaseException) ? ((BaseException) obj).getMessages()
				: (obj instanceof MessageList) ? (MessageList) obj : null;
			if (msgList == null)
				return String.valueOf(obj);
			StringBuffer text = new StringBuffer();
			for (Iterator iter = msgList.getMessages(); iter.hasNext();)
			{
				if (text.length() > 0)
					text.append(Env.line_separator);
				text.append(iter.next());
			}
			return text.toString();
		}
		catch (Throwable t)
		{
			return getStackTraceAsString(t);
		}
	}

	/**
	 * Formats an Object into a string representation based on the
	 * type of Object by invoking the toString method on the given Object
	 * @param formatObject The Object to be formatted
	 * @param formatSpec The specification used to format the Object
	 * @return the string representation of the formatted object
	 */
	public String format(Object formatObject, String formatSpec)
	{
		// formatSpec is ignored, so the result always equals format(formatObject).
		return format(formatObject);
	}

	/**
	 * main class that can be used for unit testing.
	 */
	public static void main(String[] args)
	{
		SimpleFormatter formatter = new SimpleFormatter();

		Long value = new Long(402653901L);
		System.out.println("long value = " + formatter.format(value));

		CtrlMessageLong ctrlMsg = new CtrlMessageLong(402653901L);
		System.out.println("CtrlMessageLong value = " + formatter.format(ctrlMsg));

		String strValue = "Hello";
		System.out.println("String value = " + formatter.format(strValue));

	}

}
