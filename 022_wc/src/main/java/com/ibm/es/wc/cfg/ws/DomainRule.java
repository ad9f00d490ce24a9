package com.ibm.es.wc.cfg.ws;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.cfg.InvalidRuleArgCountException;
import com.ibm.es.wc.err.cfg.InvalidRuleBadHostnameException;
import com.ibm.es.wc.err.cfg.InvalidRuleBadProtoException;
import com.ibm.es.wc.err.cfg.InvalidRuleException;
import com.ibm.es.wc.net.IPProto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DomainRule extends AbstractRule 
{
	/**
	 * A null boxed protocol or port means the rule named none and accepts any value; the int
	 * copies hold the same numbers for comparison.
	 */
	Integer m_protocolNumber;
	int m_protocolNumberNative;
	private String m_hostname;
	private boolean isWildcardUsed;
	Integer m_port;
	int m_portNative;
	/**
	 * Set only in wildcard mode.
	 */
	Pattern m_pattern;
	
	DomainRule(int ruleSense, String[] parsedText, String originalText)
			throws WebCrawlerException {
		super(ruleSense, parsedText, originalText);
		_parse();
	}
	
	public int test(String hostname) {
		// With protocol and port null, a literal rule that names either one never matches.
		return test(null, hostname, null);		
	}
	
	public int test(Integer protocolNumber, String hostname, Integer port) {

		if (hostname == null) {
			return 0;
		}
		
		int result = 0;
		if (isWildcardUsed())
			result = testWithWildcard(protocolNumber, hostname, port);
		else
			result = testWithNoWildcard(protocolNumber, hostname, port);		

		return result;
	}

	/**
	 * Matches "protocol://hostname:port" against the wildcard pattern.
	 * @param protocolNumber
	 * @param hostname
	 * @param port
	 * @return the rule sense on a match, otherwise 0
	 */
	public int testWithWildcard(Integer protocolNumber, String hostname, Integer port) {
		StringBuffer entryString = new StringBuffer(64);
		if (protocolNumber != null)
			entryString.append(IPProto.getProtocolName(protocolNumber.intValue()));
		entryString.append("://");
		entryString.append(hostname);
		entryString.append(":");
		if (port != null)
			entryString.append(port.intValue());
		String entryURL = entryString.toString();		
		Matcher matcher = m_pattern.matcher(entryURL);
		if (matcher.matches()){
			return getSense();
		}
		else {
			return 0;
		}
	}	
	
	public int testWithNoWildcard(Integer protocolNumber, String hostname, Integer port) {

		if (protocolNumber == null) {
			if (m_protocolNumber != null) {
				return 0;
			}
		} else {
			if (m_protocolNumber != null && protocolNumber.intValue() != m_protocolNumberNative) {
				return 0;
			}
		}
		
		if (port == null) {
			if (m_port != null) {
				return 0;
			}
		} else {
			if (m_port != null && port.intValue() != m_portNative) {
				return 0;
			}
		}
		
		// The stored host is lowercase and equals is case-sensitive, so a caller must pass a
		// lowercase host to match.
		if (!hostname.equals(m_hostname)) {
			return 0;
		}
		return getSense();
	}

	protected void _parse() throws WebCrawlerException {

		final int errorId = 0x40000181;

		// Tokens are sense word, "domain" and the pattern; any other count is an error.
		if (m_parsedText == null || m_parsedText.length != 3) {
			String ptCount = (m_parsedText == null) ? "null" : ""
					+ m_parsedText.length;
			throw new InvalidRuleArgCountException(errorId, "prefix", 3,
					ptCount, m_originalText);
		}

        int index = m_parsedText[2].indexOf('*');		
        if (index == -1)
		{
        	// no wildcard 
        	setWildcardUsed(false);        
        	_parseWithNoWildcard();
		}
        else
		{
        	// * is present
        	setWildcardUsed(true);
        	_parseWithWildcard();       	
		}        
	}

	/**
	 * Parse without wildcard (*)
	 * @throws WebCrawlerException
	 */
	protected void _parseWithNoWildcard() throws WebCrawlerException
	{
		final int errorId = 0x40000aab;

		try
		{
			int i = 2;
			String arg = m_parsedText[i];
			
			// A '[' anywhere sends the text to the bracketed IPv6 parser instead.
			if(arg.indexOf("[") > -1)
			{
				parseIPv6WithNoWildcard();
			}
			else
			{				
				int ix1 = arg.indexOf("://");
				int ix2 = arg.indexOf(':', ix1 + 1);

				// Requires a non-empty protocol name; a negative protocol number from IPProto is
				// rejected.
				if (ix1 > 0)
				{
					/* UC: with protocol like protocol://hostname[:port] */
					
					// check protocol is valid
					String ps = arg.substring(0, ix1);
					int p = IPProto.getProtocolNumber(ps);
					if (p < 0) {
						throw new InvalidRuleBadProtoException(errorId,
								"domain", ps, m_originalText);
					}

					m_protocolNumber = Integer.valueOf(p);
					m_protocolNumberNative = p;
					// check hostname:port
					if (ix2 > 0) {
						_parseHostname(arg, ix1 + 3, ix2);
						// A non-numeric port throws NumberFormatException, which is wrapped as
						// InvalidRuleException below.
						m_port = Integer.valueOf(arg.substring(ix2 + 1));
						m_portNative = m_port.intValue();
					} else {
						_parseHostname(arg, ix1 + 3, arg.length());
					}
				}
				else
				{
					/* UC: with hostname like hostname:port or just hostname */
					if (ix2 > 0) {
						_parseHostname(arg, 0, ix2);
						m_port = Integer.valueOf(arg.substring(ix2 + 1));
						m_portNative = m_port.intValue();
					} else {
						_parseHostname(arg, 0, arg.length());
					}
				}
			}
		}
		catch (WebCrawlerException wce) {
			// Rule errors already raised pass through unchanged instead of being wrapped by the
			// generic catch.
			throw wce;
		}
		catch (Exception e) {
			throw new InvalidRuleException(errorId, "domain",
					m_originalText, e);
		}
	}
    
    protected void _parseWithWildcard() throws WebCrawlerException
    {
		final int errorId = 0x40000aac;
    	
    	String key = m_parsedText[2];		
		key = key.replaceAll("\\.", "\\\\.");
        key = key.replaceAll("\\*", ".*");
        // protocol://hostname:port or protocol://hostname or hostname:port 
        
    	int indexOfProtocol = key.indexOf("://");
        // lastIndexOf also finds the colon of "://", so a text with a protocol but no port gives
        // equal indexes.
        int indexOfPort = key.lastIndexOf(':');
        
        // "*.corp.example" becomes ".*://.*\.corp\.example:.*", accepting any protocol and any
        // port.
        if (indexOfProtocol == -1 && indexOfPort == -1)
		{
        	// there is no protocol and no port        	        	
    		key = ".*://" + key + ":.*";
		}
        else if (indexOfProtocol == -1 && indexOfPort > -1)
        	// no protocol, port is specified: accept any protocol
        	key = ".*://" + key;        	
        else if (indexOfProtocol > -1  && indexOfPort > -1)
        {
        	// protocol is specified
        	String protocol = key.substring(0,indexOfProtocol);
        	if (indexOfProtocol < indexOfPort)
        	{
        		// protocol://hostname:port
        		if (!(protocol.equalsIgnoreCase("http") 
        				|| protocol.equalsIgnoreCase("https")))
        			throw new InvalidRuleBadProtoException(errorId, "domain", protocol, m_originalText);
        	}
        	else
        	{
        		// protocol://hostname
        		if (!(protocol.equalsIgnoreCase("http") 
        				|| protocol.equalsIgnoreCase("https")))
        			throw new InvalidRuleBadProtoException(errorId, "domain", protocol, m_originalText);
        		else
        			// protocol supported, but port is not expressed: accept any port.
        			key = key + ":.*";
        	}                	
        }
                 
        
        m_pattern = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
    }
    
    /**
	 * Checks if the rule text (protocol, hostname or port) contains '*'
	 * to be used as wildcard.
	 */
    private boolean isWildcardUsed()
    {
    	return isWildcardUsed;
    }
   
    /**
     * Marks if this rule uses the wildcard '*' that needs regex. 
     * @param wild
     */
    private void setWildcardUsed(boolean wild)
    {
    	isWildcardUsed = wild;
    }
    
	public String toString() {
    	
		// Wildcard rules keep no parsed fields, so the raw text is the only description.
		if(isWildcardUsed())
		{
			return m_originalText;
    	}
    	StringBuffer buff = new StringBuffer();

    	// sense
    	if (getSense() == 1) {
    		buff.append("allow domain ");
    	} else {
    		buff.append("forbid domain ");
    	}

    	// protocol
		if (m_protocolNumber != null) {
			buff.append("[").append(IPProto.getProtocolName(m_protocolNumberNative)).append("]");
		}

		// hostname
		if (m_hostname != null) {
			buff.append(m_hostname);
		}

		// port
    	if (m_port != null) {
    		buff.append("[").append(m_port).append("]");
    	}

		return buff.toString();

	}	

	private void _parseHostname(String arg, int ix1, int ix2)
			throws WebCrawlerException {
		final int errorId = 0x40000182;
		if (ix1 >= ix2) {
			throw new InvalidRuleBadHostnameException(errorId, "domain", "",
					m_originalText);
		}
		m_hostname = arg.substring(ix1, ix2);
		m_hostname = m_hostname.toLowerCase();
	}

	/**
	 *  Parse IPv6 with no wildcard (*)
	 *  http://[2001:db8:0:0:0:0:0:1]:80
	 *  http://[2001:db8:0:0:0:0:0:1]	
	 * @throws WebCrawlerException
	 */
	protected void parseIPv6WithNoWildcard() throws WebCrawlerException
	{
		final int errorId = 0x40000b0a;
	
		try
		{
			int i = 2;
			String arg = m_parsedText[i];
	
			int ix1 = arg.indexOf("://[");
			int ix2 = arg.indexOf("]:", ix1 + 1);
			
			if (ix1 > 0) 
			{
				// with protocol
				String ps = arg.substring(0, ix1);
				int p = IPProto.getProtocolNumber(ps);
				if (p < 0) {
					throw new InvalidRuleBadProtoException(errorId, "domain", ps,
							m_originalText);
				}
				m_protocolNumber = Integer.valueOf(p);
				m_protocolNumberNative = p;
				if (ix2 > 0) {
					_parseHostname(arg, ix1 + 3, ix2 + 1);
					m_port = Integer.valueOf(arg.substring(ix2 + 2));
					m_portNative = m_port.intValue();					
				} else {
					_parseHostname(arg, ix1 + 3, arg.length());
				}
			} 
			else 
			{
				// without protocol
				if (ix2 > 0) {
					_parseHostname(arg, 0, ix2 + 1);
					m_port = Integer.valueOf(arg.substring(ix2 + 2));
					m_portNative = m_port.intValue();					
				} else {
					_parseHostname(arg, 0, arg.length());
				}
			}
		}
		catch (WebCrawlerException wce) {
			throw wce;
		}
		catch (Exception e) {
			throw new InvalidRuleException(errorId, "domain",
					m_originalText, e);
		}
	}


	
	public static void main(String[] args) {
		Integer protocol = Integer.valueOf(0);
		String crawledURL = "www.corp.example";
		int portnumber = 80;
				
		String[] s = { "allow domain www3.CORP.EXAMPLE",
				"allow domain www.CORP.EXAMPLE:443",
				"allow domain *",
				"allow domain www.*.example",
			    "allow domain www.*",
			    "allow domain www*",
			    "allow domain *.corp.example",
			    "allow domain *.example",
		    	"allow domain *example",
		    	"allow domain www.CORP.EXAMPLE",
		    	"allow domain search.corp.example",
		    	"allow domain search.*.corp.example",
		    	"allow domain www.CoRp.ExAmPlE 3",
		    	"allow domain",				// This will throw rule parsing Exception
			    "allow domain www.CORP.example:8080",
			    "allow domain http://www.*.example",
		    	"allow domain http://www.*.example:80",
		    	"allow domain HTTPS://www.corp.example",
		    	"allow domain HTTps://www.corp.EXAMPLE:444",
		    	"allow domain HTTpss://www.corp.EXAMPLE:444",
		    	"allow domain http://search.*.corp.EXAMPLE:80",
		    	"allow domain httpS://search.*.corp.EXAMPLE:80",
		    	"allow domain *.corp.EXAMPLE:80",
		    	"allow domain *.corp.EXAMPLE:*",
		    	"allow domain ftp://*.corp.EXAMPLE:*",
		    	"allow domain ftp://*.corp.EXAMPLE",
		    	null
		}; 
		
		System.out.println("TestURL " + IPProto.getProtocolName(protocol.intValue()) 
				+ "://" + crawledURL + ":" + portnumber);
		
		for (int i = 0; i < s.length; i++) {			
			try {				
				if (s[i] != null) {
					System.out.println("\ttarget[" + i + "]:" + s[i]);					
					DomainRule dr = _test(s[i]);
					int rc = dr.test(protocol, crawledURL, Integer.valueOf(80));
					System.out.println("\tResutl:"+(rc == 1?"allowed":"forbidden"));
				}
			} catch (Exception e) {
				System.out.println("String " + s[i]);
				e.printStackTrace();
			}
		}		
	}

	private static DomainRule _test(String s) throws Exception {
		// Splitting on runs of spaces or tabs with limit -1 keeps trailing empty tokens, so a
		// trailing blank fails the three-token check.
		String[] sa = s.split("[ \t]+", -1);
		return new DomainRule(1, sa, s);
	}

}
