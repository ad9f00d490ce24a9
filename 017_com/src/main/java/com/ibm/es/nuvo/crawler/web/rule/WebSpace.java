/*
 * Decides whether a URL, IP address, host bucket or robots.txt path lies inside the crawl space.
 * configure loads typed rule entries into three lists: address, domain and wildcard prefix. Each
 * isAllowed overload consults one list and falls back to the default sense when no rule decides.
 * Address and domain checks take the first decisive rule in list order. URL checks instead choose
 * among all matching prefix rules by match offset and length. Disallowed buckets are recorded by
 * host hash in a bloom filter that isAlreadyDisallowedBucket queries. Suffix exclusions and robots
 * rules are checked separately.
 */
package com.ibm.es.nuvo.crawler.web.rule;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.config.InvalidRuleException;
import com.ibm.es.nuvo.crawler.web.configuration.space.RuleEntry;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.util.BloomFilter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class WebSpace implements WSConstants {
	private static final String copyright =
		 "Acme Confidential " + //$NON-NLS-1$
		 "OCO Source Materials " + //$NON-NLS-1$
		 "Program Number: 5724-V36 " + //$NON-NLS-1$
		 "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
		 "The source code for this program is not published or " + //$NON-NLS-1$
		 "otherwise divested of its trade secrets, " + //$NON-NLS-1$
		 "irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    // bloom filter caching the host hashes of disallowed buckets
    private BloomFilter disallowedBuckets = new BloomFilter(4 * 1024, 10);
    
	private int m_defaultSense;

	/**
	 * Lowercased suffixes from setExcludePattern, compared against the lowercased URL path.
	 */
	private ArrayList<String> excluses = new ArrayList<String>();
	private ArrayList<DomainRule> m_domainRules;
	private ArrayList<AddressRule> m_addressRules;
	private ArrayList<WildcardRule> prefixRule;
	
	public WebSpace(int defaultSense) {
		m_domainRules = new ArrayList<DomainRule>();
		m_addressRules = new ArrayList<AddressRule>();
		prefixRule = new ArrayList<WildcardRule>();

		m_defaultSense = defaultSense;
	}

	/**
	 * Tests both the URL string and its downstreamString form. Across both, the matching rule with
	 * the largest last offset wins, then the longest match. On a full tie a disallowing rule
	 * replaces an allowing one.
	 */
	public boolean isAllowed(CURL urlSeed) {
		int maxLen = 0;
		int lastRC = 0;
		
		WildcardRule lastRule = null;
        
		int t = urlSeed.toString().length();
		
		int domainOffset = (urlSeed.getProtocol() + "://" + urlSeed.getHostname()).length(); //$NON-NLS-1$ 

		String[] rules = new String[] {urlSeed.toString(), urlSeed.downstreamString()};
		
		for (String rule : rules) {
			/*
			 * The two forms of the URL may differ in length; match offsets past the
			 * host part are shifted by that difference so they refer to the original URL.
			 */
	        int diffBetweenOriginalAndRule = t - rule.length();
	        
			for (WildcardRule r : prefixRule) {
				if (r.matches(rule)) {
				    int index = r.getLastOffset();
				    // shifting rule offset
                    if (diffBetweenOriginalAndRule != 0 && index > domainOffset) {
                        index += diffBetweenOriginalAndRule;
                    } 
					int matchLen = r.getMatchlength();
					// A later offset always wins. At an equal offset the new rule needs a match
					// length at least as long as the current best.
					if (index > lastRC || (index == lastRC && maxLen <= matchLen)) {
						boolean allow = r.isAllow();
						if (lastRule != null && lastRC == index && maxLen == matchLen) {
							if (!allow) { // on a tie, a disallowing rule wins
								lastRule = r;
							}
						} else {
							lastRule = r;
						}
						maxLen = matchLen;
						lastRC = index;
					}
				}
			}
		}

		// With no matching prefix rule, the result falls back to the configured default sense.
		return (lastRule != null) ? lastRule.isAllow() : (m_defaultSense == WSConstants.S_RS_ALLOW);
	}

	public boolean isAllowed(InetAddress addr) {
		byte[] b = addr.getAddress();

		// The first rule returning non-neutral decides, so the configuration order sets the
		// priority.
		for (AddressRule r : m_addressRules) {
			int i = r.test(b);
			if (i != WSConstants.S_RS_NEITHER)
				return (i == WSConstants.S_RS_ALLOW);
		}

		return (m_defaultSense == WSConstants.S_RS_ALLOW);
	}
    
    public boolean isAllowed(Bucket b){
        int prot = b.getProtocolNumber();
        int port = b.getPort();
        String domain = b.getHostname();
        
        boolean allowed = isAllowed(domain, prot, port);
        if (!allowed) { // remember the disallowed bucket in the bloom filter
            // Adds are serialized by locking the filter itself, because several callers may record
            // buckets at once.
            synchronized (disallowedBuckets) {
                disallowedBuckets.add(b.getHostHash().longValue());
            }
        }
        return allowed;
    }
    
    public boolean isAllowed(final String domainString, final int protocol, final int port) {
        String domain = domainString;
        int prot = protocol;
        boolean allow;
        
        allow = m_defaultSense == WSConstants.S_RS_ALLOW;

        // As with address rules, the first domain rule that returns non-neutral decides, and later
        // rules are not consulted.
        for (DomainRule r : m_domainRules) {
            int i = r.test(prot, domain, port);
            if (i != WSConstants.S_RS_NEITHER) {
                allow = (i == WSConstants.S_RS_ALLOW);
                break;
            }
        }

        return allow;
        
	}
	/**
	 * A suffix match on the lowercased path: pattern "pdf" excludes "/docs/A.PDF".
	 */
	public boolean isExcluded(CURL urlSeed) {
	    if (excluses.size() == 0) return false;
	    
	    String str = urlSeed.getPath();
		str = str.toLowerCase();
		
		for (String pattern : excluses) {
			if (str.endsWith(pattern)) {
				return true;
			}
		}
			
		return false;
	}

	/**
	 * Clearing first makes each call replace the rule lists, while the exclusions and the bloom
	 * filter are left as they are. A null pattern throws midway and leaves the lists partly
	 * filled. Prefix patterns that compile to null are dropped.
	 */
	public void configure(List<RuleEntry> rules) throws InvalidRuleException {
		m_domainRules.clear();
		m_addressRules.clear();
		prefixRule.clear();

		for (RuleEntry entry : rules) {
			int sense = entry.isAllow() ? S_RS_ALLOW : S_RS_FORBID;
			String pattern = entry.getPattern();
			if (pattern == null) throw new InvalidRuleException("Pattern was null", null);
			switch (entry.getType()) {
				case ADDRESS:
					m_addressRules.add(new AddressRule(sense, pattern));
					break;
				case DOMAIN:
					m_domainRules.add(new DomainRule(sense, pattern));
					break;
				case PREFIX:
					WildcardRule rule = WildcardRule.compile(pattern, entry.isAllow());
					if (rule != null) {
						prefixRule.add(rule);
					}
					break;
			}
		}
	}

	public void setExcludePattern(String filters) {
	    if (filters != null) {
	        //
	        // strip escaped characters and split on '|'
	        //
	        String strFilters = filters.replaceAll("\\\\.", "");
	        strFilters = strFilters.toLowerCase();
	        // StringTokenizer skips empty tokens, so "a||b" yields only "a" and "b".
	        StringTokenizer st = new StringTokenizer(strFilters,"|");
	        excluses.clear();
	        excluses.ensureCapacity(st.countTokens());

	        while (st.hasMoreTokens()) {
	            excluses.add(st.nextToken());
	        }
	    } else {
	        excluses.clear();
	    }
	}
	

	/**
	 * Expects rules sorted longest first, as createRules returns them, because the first
	 * non-neutral rule decides. The current path is tried first, then the pre-redirect path if
	 * there is one.
	 */
	public boolean robotsExcludes(RobotsRule[] rules, CURL urlSeed) {
	    if (rules == null || rules.length == 0 || urlSeed == null) { // no rule - not excluded
	        return false;
	    }
	    
	    String path = urlSeed.getPath();
        for (int i = 0; i < rules.length; i++) {
            int rc = rules[i].test(path);

            if (rc != WSConstants.S_RS_NEITHER) {
                return (rc == WSConstants.S_RS_FORBID);
            }
        }
        
        String redirectOrgPath = urlSeed.getOriginalPath();
	    
        if (redirectOrgPath != null) {
            for (int i = 0; i < rules.length; i++) {
                int rc = rules[i].test(redirectOrgPath);

                if (rc != WSConstants.S_RS_NEITHER) {
                    return (rc == WSConstants.S_RS_FORBID);
                }
            }
        }
        return false;
	}
	
    public boolean isAlreadyDisallowedBucket(Hash64 bucketHash) {
        if (bucketHash == null) return false;
        // Reports a bucket only when its hash is in the filter and the filter's canTrust also
        // returns true.
        return disallowedBuckets.contains(bucketHash.longValue())
                && disallowedBuckets.canTrust();
    }
}
