package com.ibm.es.nuvo.crawler.web.rule;

import com.ibm.es.nuvo.crawler.web.config.InvalidRuleArgCountException;
import com.ibm.es.nuvo.crawler.web.config.InvalidRuleException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.IPProto;

public class DomainRule extends AbstractRule {
	private static final String copyright =
		 "Acme Confidential " + //$NON-NLS-1$
		 "OCO Source Materials " + //$NON-NLS-1$
		 "Program Number: 5724-V36 " + //$NON-NLS-1$
		 "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
		 "The source code for this program is not published or " + //$NON-NLS-1$
		 "otherwise divested of its trade secrets, " + //$NON-NLS-1$
		 "irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Set only for patterns containing '*'; when it is null, test uses domain, port and protocol
	 * instead.
	 */
	WildcardRule rule;
	String domain;
    int port;
	String protocol;

	/**
	 * Requires exactly three arguments and parses only args[2]; pattern is ignored.
	 */
	DomainRule(int sense, String[] args, String pattern) throws WCException {
		super(sense);
		if (args == null || args.length != 3)
			throw new InvalidRuleArgCountException("prefix", 3, (args == null) ? 0 : args.length, ""); //$NON-NLS-1$

		parse(args[2]);
	}

	public DomainRule(int sense, String pattern) throws InvalidRuleException {
		super(sense);
		parse(pattern);
	}

	public int test(int prot, String hostname, int port) {
		if (hostname == null)
			return WSConstants.S_RS_NEITHER;

		if (rule != null) {
			// Builds the same shape that parse normalizes wildcard patterns to: host a.b.com on
			// port 8080 gives "<protocol name>://a.b.com:8080".
			StringBuffer b = new StringBuffer(64);
			b.append(IPProto.getProtocolName(prot));
			b.append("://"); //$NON-NLS-1$
			b.append(hostname);
			b.append(":"); //$NON-NLS-1$
			b.append(port);
			
			String anURL = b.toString();
			if (rule.matches(anURL)) {
				return m_sense;
			}
		} else if (hostname.equals(domain) &&
			    (protocol == null || protocol.equalsIgnoreCase(IPProto.getProtocolName(prot))) && 
			    (this.port == 0 || this.port == port)) {
			// The host comparison is case-sensitive, while the protocol is compared ignoring case.
			return m_sense;
		}
		
		return WSConstants.S_RS_NEITHER;
	}

	protected void parse(String pattern) throws InvalidRuleException {
		String localPattern = pattern;
		int protocolDividerIndex = localPattern.indexOf("://"); //$NON-NLS-1$
		int portDividerIndex = localPattern.lastIndexOf(':');
		
		// The last ':' can equal the start of "://" only when the pattern has no ':' at all (both
		// -1) or when its only ':' is the one in "://".
		if (portDividerIndex == protocolDividerIndex) {
		    portDividerIndex = -1; // the only ':' is the protocol separator, so there is no port
		}
				
		if (localPattern.indexOf("*") >= 0) { //$NON-NLS-1$ // complex URL rule
		    if (protocolDividerIndex == -1 && portDividerIndex == -1) {
		        localPattern = "*://" + localPattern + ":*"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    } else if (protocolDividerIndex == -1 && portDividerIndex > -1) {
		        localPattern = "*://" + localPattern; //$NON-NLS-1$ //$NON-NLS-2$
		    } else if (protocolDividerIndex > -1) {
		        // This local shadows the field, so on the wildcard path the protocol field stays
		        // null.
		        String protocol = localPattern.substring(0, protocolDividerIndex);
		        if (protocolDividerIndex < portDividerIndex) {// '://' before ':'
		            if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		                // ok
		            } else {
    		            throw new InvalidRuleException("domain", protocol); //$NON-NLS-1$ 
		            }
		        } else { // no port after '://'
                    if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        // append a wildcard port
                        localPattern += ":*"; //$NON-NLS-1$
                    } else {
                        throw new InvalidRuleException("domain", protocol); //$NON-NLS-1$ 
                    }  		            
		        }
		    }
			// The second argument tells the compiled rule whether it allows, which WebSpace-style
			// callers read back through isAllow.
			rule = WildcardRule.compile(localPattern, m_sense == WSConstants.S_RS_ALLOW);
		} else {
			int beginAt = 0;
			int endAt = localPattern.length();
			
			if (protocolDividerIndex > 0) {
				beginAt = protocolDividerIndex + 3; 
				protocol = localPattern.substring(0, protocolDividerIndex);
			}

			if (portDividerIndex > 0 && portDividerIndex > protocolDividerIndex) {
			    // A trailing ':' with nothing after it stays in the domain: "a.com:" yields domain
			    // "a.com:" and port 0.
			    if (portDividerIndex < endAt - 1) {
			        // "a.com:8080" gives port 8080 and domain "a.com". A non-numeric port makes
			        // parseInt throw NumberFormatException, which is not turned into
			        // InvalidRuleException here.
			        port = Integer.parseInt(localPattern.substring(portDividerIndex + 1));
			        endAt = portDividerIndex;
			    }
			}
			
			// If nothing is left between the protocol and the port, domain stays null, and test's
			// hostname.equals(domain) can then never succeed.
			if (beginAt < endAt) {
				domain = localPattern.substring(beginAt, endAt);
			}
		}
	}

	public String toString() {
		StringBuffer b = new StringBuffer();

		b.append((m_sense == WSConstants.S_RS_ALLOW) ? "Allow " : "Disallow "); //$NON-NLS-1$ //$NON-NLS-2$

		if (rule != null)
			b.append(rule.toString());
		else {
			if (protocol != null)
				b.append(protocol);
			else
				b.append("*"); //$NON-NLS-1$

			b.append("://"); //$NON-NLS-1$

			b.append(domain);

			b.append(":"); //$NON-NLS-1$

			if (this.port != 0)
			    b.append(this.port);
			else
			    b.append("*"); //$NON-NLS-1$
		}

		return b.toString();
	}
}
