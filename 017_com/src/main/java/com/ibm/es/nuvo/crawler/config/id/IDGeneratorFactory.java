package com.ibm.es.nuvo.crawler.config.id;

/**
*
* IDGeneratorFactory class is responsible for returning IDGenerator implementation instances.
*
*/

public class IDGeneratorFactory {

	private static final String COPYRIGHT = "Example Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has " +
	"been deposited with the U.S. Copyright Office.";
	
	/**
	 * <code>Type</code>
	 *  
	 * enumeration of different implemented types.  
	 */
	
	public static enum Type {
		SIMPLE
	}
	
	/**
	 * @return default instance of IDGenerator implementation
	 * 
	 */
	
	public static IDGenerator getDefaultGenerator() {
		// Returns a new instance on every call, so no generator is shared between callers.
		return new SimpleIDGenerator();
	}
	
	/**
	 * 
	 * @param type requested instance implementation type
	 * @return requested instance
	 */
	
	public static IDGenerator getGenerator(Type type) {
		
		IDGenerator result = null; 
		
		// A null type throws NullPointerException here, as any switch on a null enum does.
		switch (type) {
			case SIMPLE:
				result = new SimpleIDGenerator();
				break;
			// Reached only by constants that have no case of their own; they get the default
			// generator.
			default:
				result = getDefaultGenerator();
		}

		return result;
	}
}
