package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.logging.Level;

/**
 * Static helpers that write to Loggers.tracer only when FINE is loggable, so tracing costs only
 * the level check when it is off.
 */
public class InyoTracer {

    private final static String copyright =  
			"Example Corp Confidential " +
	        "OCO Source Materials " +
	        "Program Number: 5724-V36 " +
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise " + 
	        "divested of its trade secrets, " +
	        "irrespective of what has been deposited with the U.S. Copyright " +
	        "Office."; 

	/**
	 * Write a particular message to the trace file.
	 * 
	 * @param traceMessage The message to be written.
	 */
    public static void trace (String traceMessage) {

    	// The level is checked before the Message is built, so no message object is created when
    	// tracing is off.
    	if (Loggers.tracer.isLoggable(Level.FINE))
    	{
    		final Message message = new com.ibm.es.nuvo.common.Message 
    		("G0002I.TRACE_MESSAGE");
    		message.addArgument(traceMessage);
    		Loggers.tracer.log(Level.FINE, message);
    	}
    }

	/**
	 * Logs entry to a method.
	 * 
	 * @param sourceClass The name of the class that is being entered
	 * @param sourceMethod The name of the method that is being entered
	 */
    
    public static void entering (String sourceClass, String sourceMethod) {
    
    	// The guard uses FINE for entry and exit records as well, so they follow the same switch
    	// as trace().
    	if (Loggers.tracer.isLoggable(Level.FINE))
    	{
    		Loggers.tracer.entering (sourceClass, sourceMethod);
    	}
    }

	/**
	 * Logs exit from a method.
	 * 
	 * @param sourceClass The name of the class that is being exited
	 * @param sourceMethod The name of the method that is being exited
	 */
	public static void exiting (String sourceClass, String sourceMethod) {
				
    	if (Loggers.tracer.isLoggable(Level.FINE))
    	{
    		Loggers.tracer.exiting (sourceClass, sourceMethod);
    	}
	}

	/**
	 * Logs entry to a method.
	 * 
	 * @param sourceClass The name of the class that is being entered
	 * @param sourceMethod The name of the method that is being entered
	 * @param param The value of the parameter for a method which is to 
	 * be displayed
	 */
	
    public static void entering (String sourceClass, String sourceMethod, Object param) {
    
    	// The param is passed to the logger as given, and it is evaluated by the caller even when
    	// tracing is off.
    	if (Loggers.tracer.isLoggable(Level.FINE))
    	{
    		Loggers.tracer.entering (sourceClass, sourceMethod, param);
    	}
    }

	/**
	 * Logs exit from a method.
	 * 
	 * @param sourceClass The name of the class that is being exited
	 * @param sourceMethod The name of the method that is being exited
	 * @param param The value of the parameter for a method which is to 
	 * be displayed
	 */

	public static void exiting (String sourceClass, String sourceMethod, Object param) {

    	if (Loggers.tracer.isLoggable(Level.FINE))
    	{
    		Loggers.tracer.exiting (sourceClass, sourceMethod, param);
    	}
	}
}
