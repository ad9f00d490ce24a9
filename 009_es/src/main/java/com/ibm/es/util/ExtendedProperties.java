package com.ibm.es.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Properties with typed getters: the getPropertyAs* methods return a default when the
 * property is absent, the requireProperty* methods throw a PropertiesException instead.
 * Files and strings use the java.util.Properties format.
 */
public class ExtendedProperties extends Properties
{
	private static final int MSG_LOAD_FAILED = 50336865;      // Codes.ES_ERR_LOAD_PROPERTY_FILE
	private static final int MSG_MISSING = 50336459;          // Codes.ES_ERR_CTRL_MISSING_PARAMETER
	private static final int MSG_BAD_VALUE = 251658258;       // Codes.ES_ERR_TEXT_VALUE_PARSE_FAILED
	private static final int MSG_STORE_FAILED = 251658248;    // Codes.ES_ERR_FILE_IO

	public ExtendedProperties()
	{
		super();
	}

	public ExtendedProperties(Properties defaults)
	{
		super(defaults);
	}

	/** Loads the properties file fileName. */
	public ExtendedProperties(String fileName) throws PropertiesException
	{
		super();
		load(fileName);
	}

	/** Loads the properties file fileName into this object. */
	public void load(String fileName) throws PropertiesException
	{
		int fid = 0x01000C30;
		try (InputStream in = new FileInputStream(fileName))
		{
			load(in);
		}
		catch (IOException e)
		{
			PropertiesException pe = new PropertiesException(fid, MSG_LOAD_FAILED);
			pe.getErrorMessage().addArgument(fileName);
			pe.initCause(e);
			throw pe;
		}
	}

	/** Loads the properties file fileName, with the meaning of the flags of loadFromString. */
	public void load(String fileName, boolean escapeBackslashes, boolean trimValues) throws PropertiesException
	{
		int fid = 0x01000C30;
		try
		{
			loadFromString(new String(java.nio.file.Files.readAllBytes(new File(fileName).toPath()),
				java.nio.charset.StandardCharsets.ISO_8859_1), escapeBackslashes, trimValues);
		}
		catch (IOException e)
		{
			PropertiesException pe = new PropertiesException(fid, MSG_LOAD_FAILED);
			pe.getErrorMessage().addArgument(fileName);
			pe.initCause(e);
			throw pe;
		}
	}

	/** Stores the properties into the file fileName. */
	public void store(String fileName) throws PropertiesException
	{
		int fid = 0x01000C35;
		try (OutputStream out = new FileOutputStream(fileName))
		{
			store(out, null);
		}
		catch (IOException e)
		{
			PropertiesException pe = new PropertiesException(fid, MSG_STORE_FAILED);
			pe.getErrorMessage().addArgument(fileName);
			pe.initCause(e);
			throw pe;
		}
	}

	/** Loads properties from a string in properties-file format. */
	public void loadFromString(String content) throws PropertiesException
	{
		loadFromString(content, false, false);
	}

	/**
	 * Loads properties from a string in properties-file format. With escapeBackslashes,
	 * single backslashes (such as in Windows paths) are kept as they are written; with
	 * trimValues, leading and trailing blanks of each value are removed.
	 */
	public void loadFromString(String content, boolean escapeBackslashes, boolean trimValues)
		throws PropertiesException
	{
		int fid = 0x01000C2E;
		if (content == null)
			return;
		String text = escapeBackslashes ? content.replace("\\", "\\\\") : content;
		Properties loaded = new Properties();
		try
		{
			loaded.load(new StringReader(text));
		}
		catch (IOException | IllegalArgumentException e)
		{
			PropertiesException pe = new PropertiesException(fid, MSG_LOAD_FAILED);
			pe.getErrorMessage().addArgument(content);
			pe.initCause(e);
			throw pe;
		}
		for (Enumeration<?> e = loaded.propertyNames(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			String value = loaded.getProperty(key);
			put(key, trimValues ? value.trim() : value);
		}
	}

	/** Returns the properties in properties-file format, without the date comment. */
	public String storeToString() throws PropertiesException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			store(out, null);
		}
		catch (IOException e)
		{
			// a byte array stream does not fail
		}
		String text = new String(out.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
		// drop the date comment line that Properties.store writes first
		if (text.startsWith("#"))
		{
			int nl = text.indexOf('\n');
			text = nl < 0 ? "" : text.substring(nl + 1);
		}
		return text;
	}

	/** Adds every property of defaults that this object does not hold yet. */
	public void mergeDefaults(Properties defaults)
	{
		for (Enumeration<?> e = defaults.propertyNames(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			if (getProperty(key) == null)
				put(key, defaults.getProperty(key));
		}
	}

	/** Returns the value of name, or null if it is not set. */
	public String notRequireProperty(String name)
	{
		return getProperty(name);
	}

	/** Returns the value of name; throws if it is not set. */
	public String requireProperty(String name) throws PropertiesException
	{
		String value = getProperty(name);
		if (value == null)
		{
			PropertiesException pe = new PropertiesException(0x01000C2E + 4, MSG_MISSING);
			pe.getErrorMessage().addArgument(name);
			throw pe;
		}
		return value;
	}

	public boolean requirePropertyAsBoolean(String name) throws PropertiesException
	{
		return toBoolean(name, requireProperty(name).trim());
	}

	public boolean getPropertyAsBoolean(String name, boolean defaultValue) throws PropertiesException
	{
		String value = getProperty(name);
		return value == null ? defaultValue : toBoolean(name, value.trim());
	}

	public int requirePropertyAsInt(String name) throws PropertiesException
	{
		return (int) toLong(name, requireProperty(name), Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public int getPropertyAsInt(String name, int defaultValue) throws PropertiesException
	{
		String value = getProperty(name);
		return value == null ? defaultValue
			: (int) toLong(name, value, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public int requirePropertyAsUInt(String name) throws PropertiesException
	{
		return (int) toLong(name, requireProperty(name), 0, Integer.MAX_VALUE);
	}

	public int getPropertyAsUInt(String name, int defaultValue) throws PropertiesException
	{
		String value = getProperty(name);
		return value == null ? defaultValue : (int) toLong(name, value, 0, Integer.MAX_VALUE);
	}

	public long requirePropertyAsLong(String name) throws PropertiesException
	{
		return toLong(name, requireProperty(name), Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public long getPropertyAsLong(String name, long defaultValue) throws PropertiesException
	{
		String value = getProperty(name);
		return value == null ? defaultValue : toLong(name, value, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public long requirePropertyAsULong(String name) throws PropertiesException
	{
		return toLong(name, requireProperty(name), 0, Long.MAX_VALUE);
	}

	public long getPropertyAsULong(String name, long defaultValue) throws PropertiesException
	{
		String value = getProperty(name);
		return value == null ? defaultValue : toLong(name, value, 0, Long.MAX_VALUE);
	}

	public double requirePropertyAsDouble(String name) throws PropertiesException
	{
		return toDouble(name, requireProperty(name));
	}

	public double getPropertyAsDouble(String name, double defaultValue) throws PropertiesException
	{
		String value = getProperty(name);
		return value == null ? defaultValue : toDouble(name, value);
	}

	/** Returns the comma-separated value of name as an array, or defaultValue if not set. */
	public String[] getPropertyAsStringArray(String name, String[] defaultValue)
	{
		String value = getProperty(name);
		if (value == null)
			return defaultValue;
		List<String> items = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(value, ",");
		while (st.hasMoreTokens())
		{
			String item = st.nextToken().trim();
			if (item.length() > 0)
				items.add(item);
		}
		return items.toArray(new String[items.size()]);
	}

	/** Writes each character above 0x7E as a \\uXXXX escape, as a properties file needs. */
	public static String unicodeToEscapedUnicode(String text)
	{
		if (text == null)
			return null;
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c > 0x7e)
			{
				buf.append("\\u");
				String hex = Integer.toHexString(c).toUpperCase();
				for (int k = hex.length(); k < 4; k++)
					buf.append('0');
				buf.append(hex);
			}
			else
				buf.append(c);
		}
		return buf.toString();
	}

	private static boolean toBoolean(String name, String value) throws PropertiesException
	{
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1"))
			return true;
		if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("no") || value.equals("0"))
			return false;
		throw badValue(name, value);
	}

	private static long toLong(String name, String value, long min, long max) throws PropertiesException
	{
		long result;
		try
		{
			result = Long.parseLong(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw badValue(name, value);
		}
		if (result < min || result > max)
			throw badValue(name, value);
		return result;
	}

	private static double toDouble(String name, String value) throws PropertiesException
	{
		try
		{
			return Double.parseDouble(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw badValue(name, value);
		}
	}

	private static PropertiesException badValue(String name, String value)
	{
		PropertiesException pe = new PropertiesException(0x01000C32, MSG_BAD_VALUE);
		pe.getErrorMessage().addArgument(name);
		pe.getErrorMessage().addArgument(value);
		return pe;
	}
}
