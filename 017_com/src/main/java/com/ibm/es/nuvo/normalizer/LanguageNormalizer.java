package com.ibm.es.nuvo.normalizer;

import java.util.ArrayList;
import java.util.List;

public class LanguageNormalizer
{
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Normalize the language value by converting the value in lower case
	 * letter.  Underscore '_' if found in the value, will be converted to
	 * hyphen '-'.  For example
	 * <code>
	 * normalize("Zh-CN"); // zh-cn
	 * normalize("Zh-CN_en-US"); // zh-cn-en-us
	 * </code>
	 */
	public static String normalize(String lang)
	{
		if (lang == null)
			return null;
		// Lowercasing is done before the underscore swap, so "Zh_CN" and "zh-cn" normalize to the
		// same value.
		String norm = lang.toLowerCase();
		norm = norm.replace('_', '-');
		return norm;
	}

	/**
	 * Produce a list of normalized languages.
	 * If the specified language contains a '_' or '-',
	 * the parent language is prepended to the list
	 * as the first element in the list.
	 * For example:
	 * <code>
	 * list("en-US"); // result will be a list containing "en" and "en-us"
	 * list("zh_CN"); // result will be a list containing "zh" and "zh-cn"
	 * </code>
	 */
	public static List<String> list(String language)
	{
		// Null input yields an empty list, never null.
		List<String> res = new ArrayList<String>();
		if (language != null)
		{
			language = normalize(language);

			int indexDash = language.indexOf('-');
			// Only the first dash counts, and a parent is added only when text lies on both sides
			// of it. "zh-hant-tw" gives "zh" and "zh-hant-tw", while "-us" and "en-" give just
			// themselves.
			if (indexDash > 0 && indexDash < language.length() - 1)
			{
				// insert the parent language
				res.add(language.substring(0, indexDash));
			}
			res.add(language);
		}
		return res;
	}
}
