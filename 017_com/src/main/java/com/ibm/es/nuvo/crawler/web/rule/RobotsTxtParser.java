package com.ibm.es.nuvo.crawler.web.rule;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

/**
 * Reduces robots.txt to the rules for one user agent and turns them into RobotsRule objects.
 */
public class RobotsTxtParser {
	private static final String copyright =
		 "Acme Confidential " + //$NON-NLS-1$
		 "OCO Source Materials " + //$NON-NLS-1$
		 "Program Number: 5724-V36 " + //$NON-NLS-1$
		 "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
		 "The source code for this program is not published or " + //$NON-NLS-1$
		 "otherwise divested of its trade secrets, " + //$NON-NLS-1$
		 "irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + RobotsTxtParser.class.getName()); //$NON-NLS-1$
	private static final String SEPARATOR = ":"; //$NON-NLS-1$
	private static final String KEY_AGENT = "User-agent"; //$NON-NLS-1$
	private static final String KEY_DISALLOW = "Disallow"; //$NON-NLS-1$
	private static final String KEY_ALLOW = "Allow";	// non-standard //$NON-NLS-1$
	
	private static final char DISALLOW_MARK = 'D';
	private static final char ALLOW_MARK = 'A';

	static String parseRaw(String strText, String agentName) {
		return parseRaw(new StringReader(strText), agentName);
	}

	/**
	 * returns raw representation of rules applicable for given user agent.
	 * rules are separated by ":" and disallow identified by prefixing D and allows by A.
	 * @param reader
	 * @param agentName
	 * @return ':' separated string of D - disallow pathstr and A - allow pathstr
	 */
	public static String parseRaw(Reader reader, String agentName) {
		// Null is returned only for a null reader. Otherwise the result is a string, possibly
		// empty.
		if (reader == null) return null;
		// found means the current group applies. agentFound means a group naming agentName was
		// seen, which overrides "*".
		boolean found = false;
		boolean agentFound = false;
		BufferedReader br = new BufferedReader(reader);
		
		String sLine = null;
		String lastKey = null;
		StringBuffer curRules = new StringBuffer();
		
		try {
			while ((sLine = br.readLine()) != null) {
				sLine = sLine.trim();
				int barPos = sLine.indexOf("#"); //$NON-NLS-1$
				// A '#' at position 0 skips the line; a later '#' cuts off the rest.
				if (barPos > 0) {
					sLine = sLine.substring(0, barPos).trim();
				} else if (barPos == 0)
					continue;

				if (sLine.length() == 0)
					continue;

				int k = sLine.indexOf(SEPARATOR);

				if (k < 0)
					continue;

				String key = sLine.substring(0, k).trim();
				String value = sLine.substring(k + 1).trim();

				if (KEY_DISALLOW.equalsIgnoreCase(key)) {
					if (found) {
						if (curRules.length() > 0)
							curRules.append(SEPARATOR);	// new rule. need to be tokenized with ':'
						
						curRules.append(DISALLOW_MARK).append(value);
					}
				} else if (KEY_AGENT.equalsIgnoreCase(key)) {
					if (value.equals("*")) { //$NON-NLS-1$
						// A "*" group after our own named group ends parsing, so our rules are
						// kept.
						if (agentFound)
							break;
						found = true;
					} else {
						// Case-insensitive prefix match that drops a trailing '*' from the value.
						// Example: "Crawl*" and "crawl" both match agentName "crawler". A value
						// longer than agentName never matches.
						if ((agentName != null) && (value != null) &&
							agentName.regionMatches(true, 0, value, 0, value.length() - (value.endsWith("*") ? 1 : 0))) { //$NON-NLS-1$
							found = true;
							curRules = new StringBuffer();	//start fresh with only rules applicable to me
							agentFound = true;
						} else if (!KEY_AGENT.equalsIgnoreCase(lastKey)) {
							// consecutive User-agent lines share one group
							found = false;
						}
					}
				} else if (KEY_ALLOW.equalsIgnoreCase(key)) { // non-standard: treated as exception to disallow
					if (found) {
						if (curRules.length() > 0)
							curRules.append(SEPARATOR);	// new rule. need to be tokenized with ':'
						
						curRules.append(ALLOW_MARK).append(value);
					}					
				}
				// lastKey lets consecutive User-agent lines share one group. A non-matching agent
				// line right after another agent line keeps found unchanged.
				lastKey = key;
			}
		} catch (Exception e) {
			// Read errors are only traced; the rules collected so far are still returned.
			tracer.log(Level.FINE, "", e); //$NON-NLS-1$
		}

		// Example: "User-agent: *", "Disallow: /tmp", "Allow: /tmp/pub" gives "D/tmp:A/tmp/pub".
		return curRules.toString();
	}
	
	/**
	 * @param rawRules anything<:>A<allowpath>:D<disallowpath>:anything
	 * @return list of rules in descending order of longest patters so that longest match is applied first
	 */
	public static RobotsRule[] createRules(String rawRules) {
        // Null input gives null, and so does input with no A or D parts.
        if (rawRules == null) return null;
        
        String[] parts = rawRules.split(SEPARATOR);
        List<RobotsRule> rules = new ArrayList<RobotsRule>(parts.length);
        for (int i = 0; i < parts.length; i++) {
            // Empty parts come from leading or doubled separators.
            if (parts[i].length() == 0) 
                continue;
            
            char mark = parts[i].charAt(0);
            if (DISALLOW_MARK == mark) { // if it's disallow
                rules.add(new RobotsRule(WSConstants.S_RS_FORBID, parts[i].substring(1)));
            } else if (ALLOW_MARK == mark) { // if it's allow
                rules.add(new RobotsRule(WSConstants.S_RS_ALLOW, parts[i].substring(1)));
            }
        }
        
        if (rules.size() == 0)
            return null;
        
        if (rules.size() > 1) {
            try {
            	// Rules are sorted longest first, because robotsExcludes takes the first
            	// non-neutral result. Length is that of the path after the label in toString.
            	// On equal paths the longer label wins, so "Disallow: /a" sorts ahead of "Allow: /a".
            	Collections.sort(rules, new LengthComparator());
            } catch (Exception e) {
            	// leave the rules unsorted on failure
            }
        }
        
        return rules.toArray(new RobotsRule[rules.size()]);
    }

    
	private static class LengthComparator implements Comparator<RobotsRule>, Serializable {
	    private static final long serialVersionUID = 1168834413164942000L;

		public int compare(RobotsRule r1, RobotsRule r2) {
			// Identical or null rules compare equal.
			if (r1 == r2 || r1 == null || r2 == null) return 0;
			int d = pathLength(r2) - pathLength(r1);
			if (d != 0) return d;
			return r2.toString().length() - r1.toString().length();
		}

		private static int pathLength(RobotsRule r) {
			String s = r.toString();
			return s.length() - s.indexOf(SEPARATOR) - 1;
		}
	}
}
