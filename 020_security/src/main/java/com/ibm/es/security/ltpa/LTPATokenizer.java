package com.ibm.es.security.ltpa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The text form of LTPA tokens. A token is "&lt;user data&gt;%&lt;expiration&gt;%&lt;signature&gt;"; the user
 * data is "key:value$key:value", several values of one key joined by "|". The characters
 * % $ : | and backslash are escaped with a backslash inside keys and values.
 */
public class LTPATokenizer
{
	private static final char TOKEN_DELIM = '%';
	private static final char ATTR_DELIM = '$';
	private static final char KEY_DELIM = ':';
	private static final char VALUE_DELIM = '|';
	private static final char ESCAPE = '\\';

	/**
	 * Splits a token at its unescaped '%' into user data, expiration and signature.
	 */
	public static String[] parseToken(String token)
	{
		List<String> fields = split(token, TOKEN_DELIM);
		return fields.toArray(new String[fields.size()]);
	}

	/**
	 * The attributes of the user data: each key to an ArrayList of its values.
	 */
	public static Map parseUserData(String userData)
	{
		Map<String, ArrayList<String>> attributes = new HashMap<String, ArrayList<String>>();
		for (String attr : split(userData, ATTR_DELIM))
		{
			List<String> keyValue = split(attr, KEY_DELIM);
			if (keyValue.size() < 2)
				continue;
			String key = unescape(keyValue.get(0));
			ArrayList<String> values = new ArrayList<String>();
			for (String v : split(keyValue.get(1), VALUE_DELIM))
				values.add(unescape(v));
			attributes.put(key, values);
		}
		return attributes;
	}

	/**
	 * The user data text of the attributes (key to a List of values), keys in sorted order so
	 * that the same attributes always give the same (signed) text.
	 */
	public static String createUserData(Map attributes)
	{
		StringBuilder sb = new StringBuilder();
		Iterator it = new TreeMap(attributes).entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			if (sb.length() > 0)
				sb.append(ATTR_DELIM);
			sb.append(escape((String) entry.getKey())).append(KEY_DELIM);
			List values = (List) entry.getValue();
			for (int i = 0; i < values.size(); i++)
			{
				if (i > 0)
					sb.append(VALUE_DELIM);
				sb.append(escape((String) values.get(i)));
			}
		}
		return sb.toString();
	}

	// splits at the unescaped delimiters; the escapes stay in the parts
	private static List<String> split(String s, char delim)
	{
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == ESCAPE && i + 1 < s.length())
			{
				part.append(c).append(s.charAt(++i));
			}
			else if (c == delim)
			{
				parts.add(part.toString());
				part.setLength(0);
			}
			else
			{
				part.append(c);
			}
		}
		parts.add(part.toString());
		return parts;
	}

	private static String escape(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == TOKEN_DELIM || c == ATTR_DELIM || c == KEY_DELIM || c == VALUE_DELIM || c == ESCAPE)
				sb.append(ESCAPE);
			sb.append(c);
		}
		return sb.toString();
	}

	private static String unescape(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == ESCAPE && i + 1 < s.length())
				c = s.charAt(++i);
			sb.append(c);
		}
		return sb.toString();
	}
}
