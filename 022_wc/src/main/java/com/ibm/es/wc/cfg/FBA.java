/*
 * Holds one form-based login definition: a URL pattern, a form name, action and method, and login
 * parameters, some of which are stored encrypted. The constructor checks its arguments, widens a
 * port-less pattern to any port, maps the method text to METHOD_GET or METHOD_POST and builds a
 * definition ID. Callers test a URL with matches() and then build the login request from
 * getFormAction, getFormActionURL or the parameter maps, which decrypt encrypted values and, in
 * the encoded forms, URL-encode them as UTF-8. Tentative parameters join the form data from
 * addTentativeParameter until cleanTentativeParameter, and the synchronized methods guard that
 * shared map.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.ds.EncNVPair;
import com.ibm.es.wc.ds.SimpleWCPat;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.InvalidHTTPMethodException;
import com.ibm.es.wc.net.CURL;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.ibm.es.oss.message.Codes;

/** 
 * Form Based Authentication info.
 */
public class FBA {

    private static Logger logger = LogManager.instance().getLogger(FBA.class);

	/**
	 * URL matching pattern.
	 */
	private SimpleWCPat m_urlPattern;
	
	/**
	 * Form name.
	 */
	private String	m_formName;
	
	/**
	 * Form action.
	 */
	private String	m_formAction;

	/**
	 * Form action URL.
	 */
	private CURL	m_formActionURL;

	/**
	 * Form method.
	 */
	private String m_formMethod;

	/**
	 * Form name/value pair.
	 */
	private	HashMap<String, EncNVPair>	m_formData;
	
	/**
	 * Built once by _createDefID from the patched pattern, form name, action and method joined by
	 * commas.
	 */
	private String m_defID;
	
	/**
	 * The request type is DIRECT unless the type text given to the constructor equals INTERACTIVE,
	 * ignoring case.
	 */
	public static final int FBA_REQTYPE_DIRECT = 1;
	public static final int FBA_REQTYPE_INTERACT = 2;
	public static final String	FBA_REQTYPE_STR_DIRECT = "DIRECT";
	public static final String	FBA_REQTYPE_STR_INTERACT = "INTERACTIVE";
	
	private int m_requestType;
	
	/** 
	 * URL of the start page.
	 */
	private String	m_startURL;
	/**
	 * Extra unencrypted parameters keyed by name; null until the first addTentativeParameter call
	 * and reset to null by cleanTentativeParameter.
	 */
	private HashMap<String, EncNVPair> tentativeParms;

	
	/**
	 * Constructor.
	 * @param urlPattern URL pattern that invokes FBA.
	 * @param formName Form name.
	 * @param formAction Form action. URL of the login request.
	 * @param formMethod Form method. String representation.
	 * @param formData Login data. Each parameter knows if it should be encrypted. 
	 * @throws WebCrawlerException WebCrawlerException error.
	 */
	public FBA(String rtype, String urlPattern, String startURL, String formName, String formAction, String formMethod, HashMap<String, EncNVPair> formData ) throws WebCrawlerException {
		final int fid = 1073742136;
		ArgCheck.nonWSArg( fid, "FBA RequestType", rtype );
		ArgCheck.nonWSArg( fid, "FBA URL pattern", urlPattern );
		ArgCheck.nonWSArg( fid, "FBA FORM method", formMethod );
		ArgCheck.nonWSArg( fid, "FBA FORM action", formAction );
		// The pattern must be patched before SimpleWCPat is built and before _createDefID runs,
		// because both use m_urlPattern.
		urlPattern = _portPatch( urlPattern );// a pattern without a port should match any port
		m_urlPattern = new SimpleWCPat( urlPattern );
		if( formName != null )
		setFormName( formName.trim());
		m_formAction = formAction.trim();
		m_formMethod = formMethod.trim();
		// Only GET and POST, in any case, are accepted; any other method throws with the agent
		// name, the given method and the allowed list.
		if( m_formMethod.equalsIgnoreCase( "GET" )) {
			m_formMethodInt = METHOD_GET;
		} else if( m_formMethod.equalsIgnoreCase( "POST" )) {
			m_formMethodInt = METHOD_POST;
		} else {
			Object[] params = { s_agent, m_formMethod, "GET,POST" };
			throw new InvalidHTTPMethodException( fid, params );
		}
		// The caller's map itself is kept, so later changes to it show up in every parameter
		// method.
		m_formData = formData;
		m_defID = _createDefID();
		if (rtype.equalsIgnoreCase(FBA_REQTYPE_STR_INTERACT)) {
			setRequestType(FBA_REQTYPE_INTERACT);
		}
		else {
			setRequestType(FBA_REQTYPE_DIRECT);
		}
		
		setStartURL(startURL);		
	}

	/**
	 * Returns form action.
	 * @return Form action.
	 */
	public String getFormAction() {
		// For POST the parameters travel in the body, so only the action is returned; for GET the
		// query is appended, e.g. "/login" with user=a gives "/login?user=a".
		if( m_formMethodInt == METHOD_POST ) { 
			return m_formAction;
		} else {
			return m_formAction + "?" +getURLEncodedParams();
		} 
	}


	/**
	 * Returns parsed form action URL
	 * @return Form action URL
	 */
	public CURL getFormActionURL( CURL resolveURL ) {
		if( m_formMethodInt == METHOD_POST ) {
			// The parsed POST URL is cached on first use; the GET URL is rebuilt on each call
			// because its parameters can change.
			if( m_formActionURL == null )
			m_formActionURL = new CURL( m_formAction );
			// NOTE: URLs with context-relative paths are NOT valid full URLs
			if( m_formActionURL.isValid()) { 
				return m_formActionURL;
			}else{
				// A relative action that is not a full URL gets a leading slash and is resolved
				// against resolveURL, e.g. "login.do" becomes "/login.do" on that URL's host.
				final String s =
					( m_formAction.charAt(0) != '/' ? "/" : "" ) + m_formAction;
				return new CURL( resolveURL, s ); } } 
		else {
			final CURL getURL = new CURL( m_formAction + "?" + getURLEncodedParams() );
			if( getURL.isValid()) { 
				return getURL;
			}else{
				return new CURL( resolveURL, m_formAction + "?" + getURLEncodedParams() ); } } 
	}

	public synchronized Map<String, String> getMap() {
		Map<String, String> map = new HashMap<String, String>();

		// Tentative entries go in first, so a form data entry with the same decrypted name
		// overwrites them in the result.
		addEntries(map, tentativeParms);
		addEntries(map, m_formData);

		return map;
	}

	private void addEntries(Map<String, String> dest,
			Map<String, EncNVPair> src) {
		if (src == null) {
			return;
		}
		Iterator<EncNVPair> iterator = src.values().iterator();
		while (iterator.hasNext()) {
			EncNVPair entry = iterator.next();
			String name = entry.getName();
			// Names are never stored encrypted here, so they are passed with false and come back
			// unchanged.
			name = getDecryptedString(name, false);
			String value = (String) entry.getValue();
			value = getDecryptedString(value, entry.isEncrypted());
			dest.put(name, value);
		}
	}
	
	private String getDecryptedString(String value, boolean isEncrypted) {
		final int fid = 0;
		if (value == null) {
			return null;
		}
		String decrypted = value;
		if (isEncrypted) {
			try {
				// If decryption fails the error is logged and the still-encrypted text is returned
				// as the value.
				decrypted = Cryption.decrypt(decrypted);
			} catch (BaseException e) {
				int code = 67111975;
				logger.error(new Message(fid, code, e));
			}
		}
		return decrypted;
	}

	public synchronized Map<String, String> getURLEncodedMap() {
		Map<String, String> map = new HashMap<String, String>();

		// Same order and overwrite rule as getMap, but each name and value is also URL-encoded as
		// UTF-8.
		addEncodedEntries(map, tentativeParms);
		addEncodedEntries(map, m_formData);

		return map;
	}

	private void addEncodedEntries(Map<String, String> dest, Map<String, EncNVPair> src) {
		if (src == null) {
			return;
		}
		Iterator<EncNVPair> iterator = src.values().iterator();
		while (iterator.hasNext()) {
			EncNVPair entry = iterator.next();
			String name = entry.getName();
			name = getEncodedString(name, false);
			String value = (String) entry.getValue();
			value = getEncodedString(value, entry.isEncrypted());
			dest.put(name, value);
		}
	}
	
	private String getEncodedString(String value, boolean isEncrypted) {
		final int fid = 1073742139;
		String processed = value;
		if (processed == null) {
			return null;
		}
		if (isEncrypted) {
			try {
				processed = Cryption.decrypt(processed);
			} catch (BaseException e) {
				int code = 67111975;
				logger.error(new Message(fid, code, e));
			}
		}
		try {
			// UTF-8 is always supported by the platform, so the empty catch leaves the decrypted
			// text unencoded only in theory.
			processed = URLEncoder.encode(processed, END_CODING);
		} catch (UnsupportedEncodingException e) {
			// no exception will occur
		}
		return processed;
	}

	/**
	 * Returns URL encoded parameter string. "name=vaule&name=value&..."
	 * @return URL encoded parameter string.
	 */
	public synchronized String getURLEncodedParams() {
		final int fid = 1073742139;
		String		name;
		String		value;
		HashMap<String, EncNVPair>	finalList=null;
		// When tentative parameters exist, form data entries are put into that same map, so a form
		// data name replaces a tentative one and stays there until cleanTentativeParameter.
		if ( tentativeParms != null)
			finalList=tentativeParms;
		if ( m_formData != null ) {
			if ( finalList == null )
				finalList=m_formData;
			else {
				Iterator<EncNVPair> iitr = m_formData.values().iterator();
				EncNVPair tpair;
				while ( iitr.hasNext()) {
					tpair = iitr.next();
					finalList.put( tpair.getName(),tpair);
				}
			}

		}
		if ( finalList == null )
			return "";
		StringBuffer	sb = new StringBuffer();
		// Pairs come out in HashMap iteration order, so the order of parameters in the string is
		// not fixed.
		Iterator<EncNVPair> itr = finalList.values().iterator();
		EncNVPair	nvp;
		int			index = 0;
		while( itr.hasNext()) {
			nvp = itr.next();
			name = nvp.getName();
			value = (String)nvp.getValue();
			try {
				// A failed decryption is logged and the encrypted text is then encoded and sent as
				// the value.
				if( value !=  null && nvp.isEncrypted()) {
					value = Cryption.decrypt( value );								
				}
			} catch( BaseException be ) { 
				Message msg = new Message( fid, Codes.ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED, be );
				logger.error( msg );
			}
			if( index > 0 )
			sb.append( "&" );
			index++;
			// A pair with a null name adds only its separator; a null value yields "name=" with
			// nothing after it.
			if( name != null ) {
				try {
					sb.append( URLEncoder.encode( name, END_CODING ));
				} catch( UnsupportedEncodingException uee ) {
					// NEVER!
					sb.append( name );
				}
				sb.append( "=" );
				if( value != null ) {
					try {
						sb.append( URLEncoder.encode( value, END_CODING ));
					} catch( UnsupportedEncodingException uee ) {
						// NEVER!
						sb.append( value );
					}	
				}
			}
		}
		return new String( sb );
	}
	
	/**
	 * Returns form method.
	 * @return form method.
	 */
	public int getFormMethodInt() {
		return m_formMethodInt;
	}

	/**
	 * HTTP method.
	 */
	protected int	m_formMethodInt = -1;

	/**
	 * Form GET method.
	 */
	public static final int METHOD_GET = 0;

	/**
	 * Form POST method.
	 */
	public static final int METHOD_POST = 1;

	/**
	 * Agent name.
	 */
	private static final String		s_agent = "FBA";

	/**
	 * Returns matching result of the pattern and given URI.
	 * @param url URI.
	 * @return Matching result.
	 */
	public boolean
	matches( CURL url ) {
		final int fid = 1073742145;
		boolean	matched = false;
		// A null URL never matches; a match is logged at debug level with the pattern and URL.
		if( url != null ) {
            matched = m_urlPattern.matches( url.toString());
		}
		if( matched ) {
			logger.debug
			( fid, s_agent + " " + m_urlPattern + " matched " + url );
		}
		return matched;
	}

	/**
	 * Returns string representation of the object.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_urlPattern).append(", ").append(m_formName).append(", ").append(m_formAction).append(", ").append(m_formMethod);
		if( m_formData != null ) {
			Iterator<EncNVPair> itr = m_formData.values().iterator();
			while( itr.hasNext()) {
				EncNVPair p = itr.next();
				sb.append( "," ).append( p.getName()).append( "=" ).append( p.getValue());
				// Values are printed as stored, so encrypted ones appear in encrypted form, marked
				// "(enc)".
				if( p.isEncrypted()) sb.append( "(enc)" );
			}
		}
		return sb.toString();
	}
	/**
	 * when FBA URL SCOPE does not contain PORT
	 * replace scope with scope:*
	 * to force match of host and all ports
	 * @param urlPattern
	 * @return localized scopePattern
	 */
	private String _portPatch(String urlPattern){
		final int ssi=urlPattern.indexOf("//");
		if (ssi<0) return urlPattern;
		int si=urlPattern.indexOf('/',ssi+2);
		if (si<0)si=urlPattern.length();
		// A host part ending in '*' already matches any port, so the pattern is left as is.
		if (urlPattern.charAt(si-1)=='*')return urlPattern;
		final String host=urlPattern.substring(ssi+2,si);
		final int ci=host.lastIndexOf(':');
		// A colon after the first character means a port unless a closing bracket follows it, as
		// in "[::1]", where the colon is part of an IPv6 address and ":*" is added after the
		// bracket.
		if (ci>0){
			final int bi=host.lastIndexOf(']');
			if (bi>ci){
				// the colon belongs to an IPv6 address, no port given
				String s=urlPattern.substring(0,si)+":*";
				if (si<urlPattern.length()) s+=urlPattern.substring(si);
				return s;
			} else {
				return urlPattern;// port already given
			}			
		}
		// No colon, or a colon at position 0, falls through to append ":*" after the host, keeping
		// any path that followed it.
		String s=urlPattern.substring(0,si)+":*";
		if (si<urlPattern.length()) s+=urlPattern.substring(si);
		return s;
	}
	/**
	 * Character encoding.
	 */
	private static final String END_CODING = "UTF-8";
	
	
	public String getDefID(){
		return m_defID;
	}


	/**
	 * FBA definition ID is a concatenation of pattern + "," + name + "," + action + "," + method
	 * @return definition ID
	 */
	private String _createDefID () {
		StringBuffer sb = new StringBuffer(512);
		sb.append(m_urlPattern);
		sb.append(",");
		sb.append(m_formName);
		sb.append(",");
		sb.append(m_formAction);
		sb.append(",");
		sb.append(m_formMethod);
		return new String( sb );
	}
	
	public String getStartURL() {
		return m_startURL;
	}
	
	private void setStartURL( String starturl ) {
		m_startURL = starturl;
	}
	
	private int getRequestType() {
		return m_requestType;
	}
	
	private void setRequestType( int rtype ) {
		m_requestType = rtype;
	}
	
	public boolean isDirectType() {
		// Any request type other than FBA_REQTYPE_DIRECT, which here can only be INTERACTIVE,
		// returns false.
		if( getRequestType() == FBA_REQTYPE_DIRECT) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getFormName()
	{
		return m_formName;
	}

	private void setFormName(String name)
	{
		m_formName = name;
	}

	public synchronized void addTentativeParameter( String key,String value ) {
		// A null key is ignored; a repeated key replaces the earlier value, and the value is
		// always stored as unencrypted.
		if ( key!=null){
			if ( tentativeParms==null )
				tentativeParms=new HashMap<String, EncNVPair>();
				EncNVPair	fd = new EncNVPair( key, value, false );
				tentativeParms.put(key,fd);
			}

	}
	public synchronized void cleanTentativeParameter() {
		// Dropping the map also discards any form data entries that getURLEncodedParams copied
		// into it.
		tentativeParms = null;
	}

}
