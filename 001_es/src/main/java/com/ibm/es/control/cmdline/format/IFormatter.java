package com.ibm.es.control.cmdline.format;

/**
 *  This interface is used to format objects into a string value.
 *  Several formatters can be implemented using this interface. 
 * 
 */

public interface IFormatter
{

	/**
	 * Formats an Object into a string representation based on the
	 * type of Object
	 * @param formatObject
	 * @return String
	 */
	public String format(Object formatObject);

	/**
	 * Formats an Object into a string representation based on the
	 * type of Object and format specification.
	 * @param formatObject
	 * @param formatSpec
	 * @return String
	 */
	public String format(Object formatObject, String formatSpec);

}
