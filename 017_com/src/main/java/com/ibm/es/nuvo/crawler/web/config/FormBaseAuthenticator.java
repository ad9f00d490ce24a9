package com.ibm.es.nuvo.crawler.web.config;

import com.ibm.es.nuvo.crawler.web.data.SimpleWildcardPattern;
import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.InvalidHTTPMethodException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.Encryption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a FORM action and FORM data.  The FORM data is represented
 * by a list of FormDatum objects.
 */
public class FormBaseAuthenticator {
    private static final String copyright = ServerInfo.copyright;
    private static Logger tracer = ExtendedLogger.getLogger("NuvoTracer." + FormBaseAuthenticator.class.getName());
    
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST= 1;
    
	public static class FormDatum
	{
		private String name;
		private String value;
        private boolean encrypted;

		/**
		 * When encrypted is true, the value is decrypted here and a failed decrypt stores the raw
		 * string. The flag is kept as given, so getURLEncodedParams and toString still treat the
		 * value as encrypted.
		 */
		public FormDatum(String valName, String valString, boolean encrypted)
		{
			name = valName;
            if( encrypted )
            {
                try
                {
                    valString = Encryption.decrypt( valString);
                }
                catch( Exception e)
                {
                    // keep the raw value
                }
            }
			value = valString;
            this.encrypted = encrypted;
		}
		
		public FormDatum() {}
		
		/**
		 * @return the encrypted
		 */
		public boolean isEncrypted()
		{
			return encrypted;
		}
		

		public String toString()
		{
			StringBuilder builder = new StringBuilder();
			builder.append( getName());
			builder.append( "=");
			if(encrypted)
				builder.append("(Encrypted)");
			else
				builder.append( getValue());
			return builder.toString();
		}
		
		/** 
		 * @return Returns the NAME value.
		 */
		public String getName() { return name; }
		/**
		 * @param name The name to set.
		 */
		public void setName(String name)
		{
			this.name = name;
		}
		/** 
		 * @return Returns the VALUE value.
		 */
		public String getValue() { return value; }
		/**
		 * @param value The value to set.
		 */
		public void setValue(String value)
		{
			this.value = value;
		}
		/**
		 * @param encrypted The encrypted to set.
		 */
		public void setEncrypted( boolean encrypted)
		{
			this.encrypted = encrypted;
		}
	}
	
	private SimpleWildcardPattern m_urlPattern;
	private String name;
	private String action;
	private String method;
	private ArrayList<FormDatum> m_formData;
	private String m_defID;
	
	protected int m_formMethodInt = -1;
	
	/**
	 * Constructor.
	 * @param urlPattern URL pattern.
	 * @param name Name of the form.
	 * @param action Action of the form.
	 * @param method GET or POST, in any case.
	 * @param formData FORM data.
	 * @throws WCException if any of the required input parameters are missing or the method is invalid.
	 */
	public FormBaseAuthenticator(String urlPattern, String name, String action, String method, ArrayList<FormDatum> formData) throws WCException {
		
		ArgCheck.nonWSArg("URL pattern", urlPattern);
		ArgCheck.nonWSArg("FORM method", method);
		ArgCheck.nonWSArg("FORM action", action);
		// The pattern is port-patched before it is compiled, so a URL pattern without a port
		// matches the host on any port.
		String re = _portPatch(urlPattern);
		m_urlPattern = new SimpleWildcardPattern(re);
		if (name != null) 
			this.name = name.trim();
		this.action = action.trim();
		this.method = method.trim();
		
		// The method is compared case-insensitively. Anything other than GET or POST throws, so a
		// constructed instance always holds METHOD_GET or METHOD_POST.
		if( this.method.equalsIgnoreCase( "GET"))
		{
			m_formMethodInt = METHOD_GET;
		}
		else if( this.method.equalsIgnoreCase( "POST"))
		{
			m_formMethodInt = METHOD_POST;
		}
		else
			throw new InvalidHTTPMethodException("FBA", this.method, "GET,POST");
		
		// The list is stored as given and may be null, in which case the form has no parameters.
		m_formData = formData;
		// This must run after the fields above are trimmed and the pattern is built, since the ID
		// is made from them. Form data is not part of the ID.
		m_defID = _createDefID();
	}	

	/**
	 * @return Action URL with parameters if GET. 
	 */
	public String getAction() {
		// For GET, "?" is always appended, even with no form data: "login" becomes "login?".
		if (m_formMethodInt == FormBaseAuthenticator.METHOD_POST)
			return action;  // Only the action is returned
		else
			// If GET, parameters are added as URL search conditions
			return action + "?" + getURLEncodedParams();
	}
	
	
	/**
	 * If method is POST, creates a CURL for the action and returns it.  If 
	 * method is GET, creates CURL for the action and adds the parameters
	 * as search condition before returning it.  If the action is not a valid
	 * absolute URL, it is resolved against the given page URL.
	 * @param curlOfPage URL of the page containing the form.
	 * @return CURL of the action.  
	 */
    public CURL getFormActionURL(CURL curlOfPage) {
        CURL curl = null;
        // For POST, the action is tried first as an absolute URL. Otherwise a leading '/' is added
        // and the result is resolved against the page. For example, "login.do" becomes
        // "/login.do". charAt(0) cannot fail because the constructor requires a non-blank, trimmed
        // action.
        if (m_formMethodInt == FormBaseAuthenticator.METHOD_POST) {
        		if (curl == null) {
        			curl = new CURL(action);
        		}
        		if (curl.isValid()) {
        		    return curl;
        		}
        		String updatedAction = action;
        		if (action.charAt(0) != '/') {
        			updatedAction = "/"+action;
        		}
                return new CURL(curlOfPage, updatedAction);
           
        } else {
            // For GET, the same check is made, but the query string is kept and no '/' is added
            // before resolving.
            if (curl == null) {
                curl = new CURL(action + "?" + getURLEncodedParams());
            }
            if (curl.isValid()) {
                return curl;
            } else {
                return new CURL(curlOfPage, action + "?" + getURLEncodedParams());
            }
        }
    }
	
	/**
	 * @return URL encoded parameter String. 
	 */
	public String getURLEncodedParams() {
	    // Pairs are joined with '&', and names and values are form-encoded as UTF-8. For example,
	    // name "user id" with value "a&b" gives "user+id=a%26b".
	    StringBuffer sb = new StringBuffer();
	    if (m_formData == null) {
	        return "";
	    }

        for (FormDatum elem : m_formData) {
            String datumName = elem.getName();
            String datumValue = elem.getValue();
            // Decryption is attempted on every call, and a failure falls back to the stored value.
            if( elem.isEncrypted() )
            {
            	try
            	{
            		datumValue = Encryption.decrypt(elem.getValue());
            	}
	            catch( Exception e)
	            {
	            	// use the raw string
	            	datumValue = elem.getValue();
	            }
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            try {
                sb.append(URLEncoder.encode(datumName, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(datumName);
            }
            sb.append("=");
            try {
                sb.append(URLEncoder.encode(datumValue, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(datumValue);
            }
        }
        return sb.toString();
	}
	
	public int getFormMethodInt()
	{
		return m_formMethodInt;
	}
	
	/**
	 * Compares the CURL against the URL pattern.
	 * @param curlEvent A CURL to compare.
	 * @return True if the pattern matches, otherwise false.
	 */
	public boolean matches(CURL curlEvent) {
		boolean match = false;
		if (curlEvent != null) {
			// The pattern is matched against the CURL's string form, and a null CURL never
			// matches.
			match = m_urlPattern.matches(curlEvent.toString());
		}
		if (match && tracer.isLoggable(Level.FINER)) {
			tracer.log(Level.FINER, "FBA " + m_urlPattern + " matched " + curlEvent);
		}
		return match;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(m_urlPattern).append(", ").append(name).append(", ").append(action).append(", ").append(method);
		int count = m_formData == null ? 0 : m_formData.size();
		for (int i = 0; i < count; i++) {
			FormDatum fd = m_formData.get(i);
			buff.append(", ").append(fd.getName()).append("=").append(fd.isEncrypted() ? "" : fd.getValue());
			if( fd.isEncrypted() )
			{
				buff.append("(enc)");
			}
		}
		return buff.toString();
	}
		
    /**
     * Check the port part of the URL pattern.  If input URL pattern does not have a port,
     * regards it wildcard in any port of the netloc.  If the netloc ends with a wildcard
     * (a *), it leaves it as is.  An explicit port is also left as is.
     * @param pattern Input URL pattern.
     * @return Port patched pattern.
     */
    private String _portPatch(String pattern) {
    	int netlocIndex = pattern.indexOf("//");
    	if (netlocIndex < 0) {
    		return pattern;
    	}
    	String patched;
    	int endIndex = pattern.indexOf('/', netlocIndex+2);
    	if (endIndex < 0) endIndex = pattern.length();
    	
    	// Check if the last character of NETLOC is a *, then keep it as is.
    	if (pattern.charAt(endIndex-1) == '*') {
    		return pattern;
    	}
    	
    	String netloc = pattern.substring(netlocIndex + 2, endIndex);
    	// The last colon is used so that colons inside an IPv6 literal are skipped. If ']' comes
    	// after it, as in "[::1]", the colon is not a port separator.
    	int colonIdx = netloc.lastIndexOf(':');
    	if (colonIdx > 0) {
    		int closingBracketIdx = netloc.lastIndexOf(']');
    		if (closingBracketIdx > colonIdx) {
    			// There is no colon other than what is used in IPv6 addresses
    			patched = pattern.substring(0, endIndex) + ":*";
    			if (endIndex < pattern.length()) {
    				patched += pattern.substring(endIndex);
    			}
    			return patched;
    		} else {
    			// An explicit port is given, keep it as is.
    			return pattern;
    		}
    	} 
    	// If there is no wildcard and no port, change it into port with *
		patched = pattern.substring(0, endIndex) + ":*";
		if (endIndex < pattern.length()) {
			patched += pattern.substring(endIndex);
		}
		return patched;
    }
    
    public String getDefID() {
        return m_defID;
    }
    
	/**
	 * Create definition ID for this FBA.  The definition ID is a unique
	 * key that can be used for looking up the same definition.
	 * @return def Id.
	 */
	private String _createDefID() {
		// The ID has the form "pattern,name,action,method", and a null name appears as "null".
		StringBuffer buff = new StringBuffer(512);
		buff.append(m_urlPattern); buff.append(",");
		buff.append(name); buff.append(",");
		buff.append(action); buff.append(",");
		buff.append(method);
		return new String(buff);
	}
}
