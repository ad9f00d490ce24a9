package com.ibm.dltj;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Accepts the file names that match a pattern with the wildcards * (any characters) and ? (one
 * character); also parses and matches language specifications such as "en_US" or "de" where an
 * empty or "*" part matches anything and a part ending in "*" matches the parts it begins.
 */
public class PatternNameFilter implements FilenameFilter {

	private final Pattern pattern;

	public PatternNameFilter(String filenamePattern) {
		StringBuilder re = new StringBuilder();
		for (char c : filenamePattern.toCharArray()) {
			if (c == '*')
				re.append(".*");
			else if (c == '?')
				re.append('.');
			else
				re.append(Pattern.quote(String.valueOf(c)));
		}
		pattern = Pattern.compile(re.toString());
	}

	public boolean accept(File dir, String name) {
		return pattern.matcher(name).matches();
	}

	/** "ll[_CC[_variant]]" (or with '-') to a Locale; "*" parts become empty. */
	public static Locale parseLocale(String spec) {
		if (spec == null)
			return new Locale("");
		String[] p = spec.trim().split("[_-]", 3);
		String[] f = new String[] { "", "", "" };
		for (int i = 0; i < p.length; i++)
			f[i] = "*".equals(p[i]) ? "" : p[i];
		return new Locale(f[0], f[1], f[2]);
	}

	/** Whether every part given in spec equals that part of locale. */
	public static boolean localeWildmatch(Locale spec, Locale locale) {
		return part(spec.getLanguage(), locale.getLanguage()) && part(spec.getCountry(), locale.getCountry())
				&& part(spec.getVariant(), locale.getVariant());
	}

	private static boolean part(String spec, String value) {
		if (spec.endsWith("*"))
			return value.toLowerCase().startsWith(spec.substring(0, spec.length() - 1).toLowerCase());
		return spec.length() == 0 || spec.equalsIgnoreCase(value);
	}
}
