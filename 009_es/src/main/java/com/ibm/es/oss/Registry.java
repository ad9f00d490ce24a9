package com.ibm.es.oss;

import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

/**
 * Registry object has the responsibility of accessing the properties
 * file (ES.CFG - registry file)
 */

public class Registry
{
	// "Registry" - registry; stores values for configuration parameters
	protected static ExtendedProperties regFile;

	/**
	 * Static and shared by every Registry instance, as is regFile.
	 */
	protected static boolean isAvailable;



	/**
	 * Registry constructor; marks the registry as not yet initialized.
	 */

	public Registry()
	{
		// Creating any Registry marks the shared registry unavailable, so getters throw until
		// init() succeeds again, even if an earlier instance had loaded it.
		isAvailable = false;
	}


	/**
	 * Reads in and stores the contents of the registry file.
	 * MUST be called prior to using class.
	 * @param file_name name of registry file to initialize from
	 * @throws com.ibm.es.util.PropertiesException if there is a
	 * problem loading or reading the registry file
	 */
	public void init(String file_name)
						throws PropertiesException
	{
		// Once a file is loaded, further init() calls are ignored, even with a different file
		// name, until a new Registry is constructed.
		if (!isAvailable)
		{
			try
			{
				regFile = new ExtendedProperties(file_name);
				// Set only after a successful load, so a failed load leaves the registry
				// unavailable.
				isAvailable = true;
			}
			catch (PropertiesException ex)
			{
				throw(ex);
			}
		}
	}


	/**
	 *  Searches the registry file loaded by init() for the specified key
	 *
	 * @param key     key of property in registry file to search for
	 * @return String value of item found
	 */


	public String getProperty( String key )
							throws BaseException
	{
		if (isAvailable)
			return regFile.notRequireProperty(key);
		else
		{
			// Thrown whenever init() has not succeeded.
			throw new BaseException (16779853,
							251658522);
		}
	}


	/**
	 *  Searches the registry file loaded by init() for the specified key.
	 *
	 * @param key     key of property in registry file to search for
	 * @return String value of item found
	 * @throws PropertiesException if the required property couldn't
	 * be found in the property file.
	 */

	public String getPropertyAsString(String key)
					throws BaseException
	{
		if (isAvailable)
		{
			try
			{
				return regFile.requireProperty(key);
			}
			catch (PropertiesException ex)
			{
				throw(ex);
			}
		}
		else
		{
			throw new BaseException (16779853,
							251658522);
		}
	}


	/**
	 * Reads the equivalent value of the key representing the item of
	 * interest.  If the value isn't found in the registry file, an
	 * exception is thrown.
	 * @param key       key of property in registry file to search for
	 * @return          int value of the key represented
	 * @throws PropertiesException if the required property couldn't
	 * be found in the registry file.
	 */


	public int getPropertyAsUInt(String key)
					throws BaseException
	{
		if (isAvailable)
		{
			try
			{
				return regFile.requirePropertyAsUInt(key);
			}
			catch (PropertiesException ex)
			{
				throw (ex);
			}
		}
		else
		{
			// The first code differs from the one used by the two string getters.
			throw new BaseException (16779854,
							251658522);
		}
	}
}
