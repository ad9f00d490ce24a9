/*
 * Writes Messages to the shared Logger from Logger.getLogger, which initialize first configures
 * with the logging properties. The logString, logBool and logInt helpers each build a Message from
 * level, component id, message id, source name and line number, and attach exactly one argument
 * before writing it.
 */
package com.ibm.es.control.common;

import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

public class LogMsg
{

	/**
	 * Passes props to the shared logger; a PropertiesException from it reaches the caller.
	 */
	public static void initialize(ExtendedProperties props) throws PropertiesException
	{
		Logger.getLogger().setProperties(props);
	}

	public static void logMsg(Message m)
	{
		Logger.getLogger().write(m);
	}

	public static void logString(Message.Level msgLevel, int componentId, int msgId, String sourceName, int lineNumber,
			String strToWrite)
	{
		Message m = new Message(msgLevel, componentId, msgId, sourceName, lineNumber);
		m.addArgument(strToWrite);
		Logger.getLogger().write(m);
	}

	public static void logBool(Message.Level msgLevel, int componentId, int msgId, String sourceName, int lineNumber,
			String strToWrite, boolean b)
	{
		Message m = new Message(msgLevel, componentId, msgId, sourceName, lineNumber);
		// The label and value are joined with no separator, so "enabled=" and true give
		// "enabled=true".
		StringBuffer arg = new StringBuffer();
		arg.append(strToWrite);
		arg.append(String.valueOf(b));
		m.addArgument(arg.toString());
		Logger.getLogger().write(m);
	}

	public static void logInt(Message.Level msgLevel, int componentId, int msgId, String sourceName, int lineNumber,
			String strToWrite, long i)
	{
		Message m = new Message(msgLevel, componentId, msgId, sourceName, lineNumber);
		// The label and number are joined directly, so "count " and 42 give "count 42".
		StringBuffer arg = new StringBuffer();
		arg.append(strToWrite);
		arg.append(String.valueOf(i));
		m.addArgument(arg.toString());
		Logger.getLogger().write(m);
	}
}
