package com.ibm.es.wc.cfg.ws;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.cfg.InvalidRuleArgCountException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A rule "allow|forbid prefix <pattern>"; m_reText holds it as regex text, with a port pattern
 * added when the authority has none.
 */
public class PrefixRule extends AbstractRule {

	String m_reText;

	/**
	 * Parsing runs here, so a rule with other than three fields is never built.
	 */
	PrefixRule(int sense, String[] parsedText, String originalText) throws WebCrawlerException {
		super(sense, parsedText, originalText);
		_parse();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Only sense 1 prints as allow; any other value prints as forbid.
		if (m_sense == 1) {
			sb.append("allow prefix ");
		} else {
			sb.append("forbid prefix ");
		}
		sb.append(m_reText);
		return sb.toString();
	}

	String getREText()
	{
		return m_reText;
	}

	/**
	 * Needs exactly three fields: verb, "prefix", pattern. A port is spliced in after the host
	 * unless one is given or the host ends in "*".
	 */
	protected void _parse() throws WebCrawlerException {
		int fid = 1073742226;
		if (m_parsedText==null || m_parsedText.length!=3)
			throw new InvalidRuleArgCountException(fid,
					"prefix",
					3,
					(m_parsedText==null? "null" : m_parsedText.length+""),
					m_originalText);

		m_reText = Strings.getURLStringWithWildcard(m_parsedText[2]);

		// Locate the "//" that introduces the authority.
		int ssi = m_reText.indexOf("//");
		if (ssi < 0) {
			// ssi/host not present -> nothing todo
			return;
		}

		// si is the start-index of URL-path of the rule string
		int si = m_reText.indexOf('/', ssi+2);
		if ( si < 0 ) {
			// the rule string contains neither '/' after "//" nor URL-path
			si = m_reText.length();
		}
		String host = m_reText.substring(ssi+2, si);
		// Rule string contains host-part with trailing "*".
		if ( host.charAt(host.length()-1) == '*' ) {
			// do not add port-suffix
			return;
		}

		// Split into the parts before colon and after colon by the last colon
		// then the part before colon is always hostname, not port number (?)
		int ci = host.lastIndexOf(':');
		// Only a colon past position 0 can mark a port; no colon, or one at the very start, takes
		// the no-port branch.
		if ( ci > 0 ) {
			// This ':' is in authority.
			int bi = host.lastIndexOf(']');
			// The last ']' follows the last ':', as in "[::1]", so the colon is inside the IPv6
			// literal; otherwise a port is already given and m_reText stays as is.
			if ( bi > ci ) {
				// This ':' is inside an IPv6 literal, so no port is present.
				String s = m_reText.substring(0,si) + ":[0-9]+";
				if ( si < m_reText.length() ) {
					s = s + m_reText.substring(si);
				}
				m_reText = s;
			}
		} else {
			// The host part has no port.
			StringBuffer sb = new StringBuffer(64);
			if (si < m_reText.length()) {
				sb.append(m_reText.substring(0, si)).append(":[0-9]+").append(m_reText.substring(si));
			} else if (si == m_reText.length()) {
				sb.append(m_reText.substring(0, si));
				if (m_reText.startsWith("http:")) {
					sb.append(":80");
				} else if (m_reText.startsWith("https:")) {
					sb.append(":443");
				} else {
					sb.append(":[0-9]+");
				}
			} else {//should't reach this line
				sb.append(m_reText.substring(0, si)).append(":[0-9]+");
			}
			m_reText = new String(sb);
		}
	}

	/**
	 * Self-test over triples of rule, URL and expected result; stops at the first mismatch.
	 */
	public static void main(String[] oArgs)
	{
		// Specify testcases
		String url2 = "http://testa.corp.example:80/hoge\\?A=7";
		Object[] testcases = {
			// ruleString, tartegURL, matchingResult(true or false)
			"allow prefix http*", "http://testa.corp.example:80/hoge?A=7", true,
			"allow prefix *", "http://testa.corp.example:80/hoge?A=7", true,
			"forbid prefix http*", "http://testa.corp.example:80/hoge?A=7", false,
			"forbid prefix *", "http://testa.corp.example:80/hoge?A=7", false,
			"allow prefix http://*.corp.example/*", "http://testa.corp.example:80/hoge?A=7", true,
			"allow prefix http://*.corp.example:*/*", "http://testa.corp.example:80/hoge?A=7", true,
			"allow prefix http*://*.corp.example/*", "http://testa.corp.example:80/hoge?A=7", true,
			"allow prefix http://*.corp.example", "http://testa.corp.example:80/hoge?A=7", false,	//because restored reText is "http://.+\.corp\.example" and not match
			"allow prefix http://*.corp.example:80", "http://testa.corp.example:80/hoge?A=7", false,	//because restored reText is "http://.+\.corp\.example:[0-9]+" and not match
			"allow prefix http*://*.corp.example", "http://testa.corp.example:80/hoge?A=7", false,	//because restored reText is "http://.+\.corp\.example" and not match
			"allow prefix http://*.corp.example:81", "http://testa.corp.example:80/hoge?A=7", false,	//because restored reText is "http://.+\.corp\.example:81" and not match
			"allow prefix HTTP://*.corp.example", "http://testa.corp.example:80/hoge?A=7", false,	//unmatch case
			"allow prefix http://testa.corp.example/hoge", "http://testa.corp.example:80/hoge?A=7", false,	//absence of port-number, rule is "http://testa\.corp\.example:[0-9]+/hoge"
			"allow prefix http://testa.corp.example/hoge?A=7", "http://testa.corp.example:80/hoge?A=7", true,	//absence of port-number, rule is "http://testa\.corp\.example:[0-9]+/hoge\?A=7"

			"allow prefix http*", url2, true,
			"allow prefix *", url2, true,
			"forbid prefix http*", url2, false,
			"forbid prefix *", url2, false,
			"allow prefix http://*.corp.example/*", url2, true,
			"allow prefix http://*.corp.example:*/*", url2, true,
			"allow prefix http*://*.corp.example/*", url2, true,
			"allow prefix http://*.corp.example", url2, false	,	//because restored reText is "http://.+\.corp\.example" and not match
			"allow prefix http://*.corp.example:80", url2, false	,	//because restored reText is "http://.+\.corp\.example:[0-9]+" and not match
			"allow prefix http*://*.corp.example", url2, false	,	//because restored reText is "http://.+\.corp\.example" and not match
			"allow prefix http://*.corp.example:81", url2, false,	//because restored reText is "http://.+\.corp\.example:81" and not match
			"allow prefix HTTP://*.corp.example", url2, false,	//unmatch case
			"allow prefix http://testa.corp.example/hoge", url2, false,//absence of port-number, rule is "http://testa\.corp\.example:[0-9]+/hoge"
			"allow prefix http://testa.corp.example/hoge?A=7", url2, false,	//absence of port-number, rule is "http://testa\.corp\.example:[0-9]+/hoge\?A=7"
			"allow prefix http://host1.example/*", "http://host1.example/urlpath", true,
			"allow prefix http://host1.example/*", "http://host1.example/urlpath/", true,
			"fobid prefix http://host1.example/*", "http://host1.example/urlpath", false,
			"fobid prefix http://host1.example/*", "http://host1.example/urlpath/", false,
			"allow prefix http://host1.example/", "http://host1.example/urlpath", false,
			"allow prefix http://host1.example/", "http://host1.example/urlpath/", false,
			"allow prefix http://tilde.example/%7Eurlpath/*", "http://tilde.example/~urlpath/urlpath1", false,//%7E isn't translated to ~.
			"allow prefix http://tilde.example/~urlpath/*", "http://tilde.example/~urlpath/urlpath2", true,//~ maches %7E.
		};
		try {
			for (int i = 0; i < testcases.length; i = i + 3) {
				String[] rules = {(String)testcases[i]};
				boolean[] results = {((Boolean)testcases[i+2]).booleanValue()};
				System.out.println("testcase[" + i/3 + "]");
				_check(rules, (String)testcases[i+1], results);
			}
			System.out.println("");
			System.out.println("All testcases were completed successfully.");
		} catch (Throwable t) {
			// A testcases was failed.
			t.printStackTrace();
			System.out.flush();
			System.err.flush();
			System.err.println("");
			System.err.println("A testcase was failed.");
		}
	}

	/**
	 * s and results are parallel; null rules are skipped, and a mismatch throws after printing
	 * details.
	 */
	private static void _check(String[] s, String p, boolean[] results)
		throws Exception
	{
		for ( int j=0; j<s.length; j++ )
		{
			if ( s[j] != null ) {
				boolean rb = _test(s[j], p);
				if ( rb != results[j] )
				{
					System.out.println("");
					System.out.println("\tnumber of rule:" + j);
					System.out.println("\tprefix rule:" + s[j]);
					System.out.println("\turl:" + p);
					System.out.println("\tactual:" + rb);
					System.out.println("\texpected:" + results[j]);
					throw new RuntimeException("Invalid results");
				}
			}
		}
	}

	/**
	 * True means the URL passes: a match yields the rule's sense, no match the opposite. Any verb
	 * but "allow", even a misspelt one, acts as forbid.
	 */
	private static boolean _test(String s, String inputParam) throws Exception
	{
		// The -1 limit keeps trailing empty fields, so a trailing blank gives four fields and is
		// rejected.
		String[] sa = s.split("[ \t]+", -1);// fields are separated by runs of spaces or tabs
		boolean isForbbiden;
		PrefixRule pr;
		if (sa[0].equals("allow")) {
			isForbbiden = false;
			pr = new PrefixRule(1, sa, s);
		} else {//"forbid" expected
			isForbbiden = true;
			pr = new PrefixRule(-1, sa, s);
		}
		System.out.println("\t" + pr.toString());
		System.out.println("\t" + pr.getREText());
		Pattern p = Pattern.compile(pr.getREText());
		String normParam = new CURL(inputParam).toString();
		System.out.println("\t" + normParam);
		Matcher m = p.matcher(normParam);
		// matches() needs the whole string, so a pattern without a trailing wildcard misses longer
		// URLs.
		if (m.matches()) {
			return !isForbbiden;
		}
		return isForbbiden;
	}


}
