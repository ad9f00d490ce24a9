package com.ibm.es.control.communication.common;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.util.Enumeration;
import java.util.Hashtable;

/**<pre>
 *
 * <p> This class provide all the methods needed for processing name value pairs
 * between ESS components/session.
 *
 */
public class CtrlMessageNameValuePairs implements ICtrlMessage
{
	/**
	 * PAIR_SEPARATOR - the string to be used for separating each name=value pair.
	 *
	 */
	private static final String  PAIR_SEPARATOR = "[PaIr123SeP]";

	/**
	 * NAME_VALUE_SEPARATOR - the string to be used for separating the key name from the value
	 *
	 */
	private static final String  NAME_VALUE_SEPARATOR = "[NaMe123SeP]";

	/**
	 * name_value_pairs - hashtable to store the entries of a key-value pairs
	 */
	private Hashtable name_value_pairs = null;

	public CtrlMessageNameValuePairs()
	{
		name_value_pairs = new Hashtable();
	}

	/**
	 * getValue(..) - retrieves the value for a key name.
	 *
	 * @param name is the key for the property
	 */
	public String getValue(String name)
	{
		try
		{
			// A null name makes Hashtable throw, which is caught here, so the result is null.
			return (String) name_value_pairs.get(name);
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}

		return null;
	}


	/**
	 * setValue - sets the value for a key. If a key already exists, this
	 *				method overwrites the previous value.
	 *
	 * @param name is the key for the property
	 *
	 * @param value to be set for this key.
	 */
	public void setValue(String name, String value)
	{
		// Null names and values are dropped without notice, because Hashtable accepts neither.
		if(name==null || value==null)
		{
			return;
		}
		try
		{
			name_value_pairs.put(name, value);
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
	}

	/**
	 * remove(..) - remove an entry from the collection
	 *
	 * @param name is the key for the element
	 */

	public void remove(String name)
	{
		try
		{
			// A null name makes Hashtable throw; the exception is only logged.
			name_value_pairs.remove(name);
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
	}

	/**
	 * keys(..) - retrieves all keys contained in current name-value pairs object.
	 *
	 * @return array of Strings.
	 */
	public String[] keys()
	{
		// The order of the keys is not defined.
		return (String[])name_value_pairs.keySet().toArray(new String[0]);
	}

	/**
	 * init  - initialize a Hash Table with Name-Value pairs
	 *
	 * @param params the hashtable to override current list
	 */
	public void init(Hashtable params)
	{
		try
		{
			// The old table is discarded first. If copying fails partway, only the entries copied
			// so far remain.
			name_value_pairs = new Hashtable();

			Enumeration keys = params.keys();

			while(keys.hasMoreElements())
			{
				String name = (String) keys.nextElement();
				String value = (String) params.get(name);
				setValue(name, value);

			}
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
	}


	/**
	 * Each pair ends with PAIR_SEPARATOR; for example {a=1} gives "a[NaMe123SeP]1[PaIr123SeP]".
	 * Names and values must not contain either separator, or fromBytes splits them wrongly.
	 */
	public byte[] toBytes()
	{
		try
		{
			//Going to iterate through the entries, and add the name value pairs to a buffer
			StringBuffer str_buf = new StringBuffer();
			Enumeration keys = name_value_pairs.keys();

			while(keys.hasMoreElements())
			{
				String name = (String) keys.nextElement();
				String value = (String)name_value_pairs.get(name);
				str_buf.append(new StringBuffer()
						.append(name)
						.append(NAME_VALUE_SEPARATOR)
						.append(value)
						.append(PAIR_SEPARATOR).toString());
			}

			return new String(str_buf).getBytes("UTF-8");
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);

		}
		return null;
	}


	/**
	 * fromBytes(..) - initialize the object to the values given in the byte array
	 *					of name-value pair in the string of format
	 *					name1[NaMe123SeP]value1[PaIr123SeP]name2[NaMe123SeP]value2[PaIr123SeP]
	 */

	public void fromBytes(byte[] data)
	{
		int startptr=0;
		int endptr=0;

		int functionID =  855638249;

		String textData = null;


		// Serialized format:
		// name1[NAME_VALUE_SEPARATOR]value1[PAIR_SEPARATOR]
		// name2[NAME_VALUE_SEPARATOR]value2[PAIR_SEPARATOR]

		try
		{
			// Parsed entries are added to the current ones without clearing first, and a repeated
			// name overwrites its earlier value.
			textData = new String(data, "UTF-8");

			String key, value;

			// We'll parse our data from beginning to the end
			do
			{
				// Look for the delimiter between name and value.
				endptr = textData.indexOf(NAME_VALUE_SEPARATOR, startptr);
				// No further name separator means parsing stops, and any trailing text is ignored.
				if(endptr<0)
					break;

				key = textData.substring(startptr, endptr);

				startptr = endptr + NAME_VALUE_SEPARATOR.length();
				if(startptr>= textData.length())
				{
					// Nothing follows the separator, so the last value is empty.
					break;
				}

				// Look for end of the value
				endptr = textData.indexOf(PAIR_SEPARATOR, startptr);
				if(endptr<0)
				{
					// Account for the case where at the end the pair separator may be missing
					endptr = textData.length();
				}

				value = textData.substring(startptr, endptr);
				// An empty value is skipped, so "a[NaMe123SeP][PaIr123SeP]" adds nothing.
				if(value!=null && value.length()>0)
					setValue(key, value);

				startptr = endptr + PAIR_SEPARATOR.length();
			}
			while(startptr<textData.length());
		}
		catch (Throwable e)
		{
			// Null data ends up here. Entries parsed before a failure stay, and the raw text is
			// logged with a warning.
			CtrlException.logStackTrace(e);

			Message msg = new Message(Message.LevelWarning,
					functionID,
					50336868,
					null,0);

			msg.addArgument(textData);
			Logger.log(msg);

		}



	}

	/**
	 * toString() - overrides the original implementation to return
	 *				a standardized string representation of the current
	 *				key-value pairs.
	 */
	public String toString()
	{
    // One name=value per line, in undefined order. Returns null if formatting fails.
    try {
      StringBuffer buffer = new StringBuffer();
      String equals = "=";
      String newLine = Env.line_separator;

      Enumeration keys = name_value_pairs.keys();

      while(keys.hasMoreElements())
      {
        String name = (String) keys.nextElement();
        String value = (String)name_value_pairs.get(name);
        buffer.append(new StringBuffer()
        .append(name)
        .append(equals)
        .append(value)
        .append(newLine)
        .toString());
      }

      return buffer.toString();
      } catch (Throwable e) {
      CtrlException.logStackTrace(e);
    }

    return null;
	}

}
