package com.ibm.es.oze.searchui.util;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.siapi.search.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Properties;

import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 *  This class allows formatting of a Result object based on type of result from Search
 * </p>
 */
public class FormatDocumentURLUtil extends TagSupport
{
	
	/**
	 * Class ID
	 */
	private static final long serialVersionUID = 84002L;
	
	/**
	 * Result object to format
	 */
	protected Result result;
	/**
	 * Id to populate
	 */
	protected String id;
	/**
	 * Second id to populate
	 */
	protected String id2;
	
	/**
	 * Request object, used for access to Search UI Configuration
	 */
	protected HttpServletRequest request;
	
	/**
	 * Document URL generated
	 */
	protected String formattedUrl = "";
	
	public String getFormattedUrl()
	{
	    return formattedUrl;
	}
	/**
	 * Document URL for client
	 */
	protected String clientUrl = "";
	
	public String getClientUrl()
	{
	    return clientUrl;
	}
	
	private String IS_FORMAT_USING_DATABASENAME = "isNotesUrlUsingDatabasename";
	private String IS_DECODE_NOTES_DOCID = "isDecodeNotesDocid";
	
	/**
	 * Contruct a new Formatter
	 * 
	 * @param req original request, used to access Search UI Configuration
	 * @param res Result from Search to format
	 */
	public FormatDocumentURLUtil(HttpServletRequest req, Result res)
	{
	    this.request = req;
		this.result = res;
		// Both URLs are computed once here, so the getters reflect only the request and result
		// given at construction.
		processResult();
	}
	
	/**
	 * Checks the Document type and constructs the URL
	 */
	public void processResult()
	{
        try 
        {        	
			String type = result.getDocumentSource();
			String uri = result.getDocumentURI();
			if( uri == null )
			{
				uri = "";
			}
			else 
			{
				// For these source types the URI is prefixed with the context path, e.g. context
				// "/search" and uri "x/1" give "/search/x/1". Other types keep the URI as it is.
				if(  "database".equalsIgnoreCase(type) || "db2".equalsIgnoreCase(type) || "jdbc".equalsIgnoreCase(type)
					|| "ldap".equalsIgnoreCase(type) || "vbr".equalsIgnoreCase(type) || "unixfs".equalsIgnoreCase(type)
					|| "cm".equalsIgnoreCase(type) || "winfs".equalsIgnoreCase(type) || "FileNetP8".equalsIgnoreCase(type)
					||"WindowsAgent".equalsIgnoreCase(type))
				{
				    uri = request.getContextPath() + "/" + uri;
				}
			}
			formattedUrl = uri;
				
			if( "notes".equalsIgnoreCase(type) || "dominodoc".equalsIgnoreCase(type) )
			{
			    String protocol = "nrpc";
			    // A URI starting with "http" gets the "diiop" protocol, and the native URLs then
			    // leave out the port. Any other URI is treated as NRPC and keeps the port.
			    if( formattedUrl.indexOf("http") == 0 )
			        protocol = "diiop";
			    if(this.isFormatUsingDatabasename())
			    {
			    	clientUrl = getNativeNotesUrlUsingDatabasename(uri,protocol);
			    }
			    else
			    {
			        // try to use the native notes url of type notes://servername/replicaId/viewId/universalId
			        String notesUrl = getNativeNotesUrlUsingID(result.getDocumentID(),protocol);
			        clientUrl = notesUrl;
			        if( uri.toLowerCase().startsWith("notes://") )
			        {
			            formattedUrl = notesUrl;
			        }
			    }
			}
			else
			{
			    clientUrl = "";
			}
        } 
        catch (Exception e) {
            // On any exception the URLs keep whatever was already assigned, and both start as "".
            System.err.println("FormatDocumentURLTag Exception: "+e.toString());
        }
	}

	/**
     * Converts an input string to the native Notes/Domino URL
     * <p>Algorithm:
     * <ul>
     * <li>Verifies &amp; parses URL &lt;protocol&gt;://&lt;servername&gt;[:portnum]/&lt;dbpath&gt;/&lt;viewunid&gt;/&lt;docunid&gt;[?&lt;params&gt;]</li>
     * <li>Collects the database path up to the segment ending in .nsf and URL decodes it.</li>
     * <li>Returns null if the URL cannot be parsed</li>
     * </ul>
     * @param uri document URI of the search result
     * @param protocol intended protocol
     * @return notes://serverName(:portNumber)/databaseName//documentPath
     */
     public String getNativeNotesUrlUsingDatabasename(String uri,String protocol)
	 {     	     	
     	StringBuffer sb = new StringBuffer();
     	String serverName = "";
     	String portNumber = "";
     	String databaseName = "";
     	String path = "";
     	
     	// Validate and store uri
     	if( uri == null ) return null;

     	int fromIndex = uri.indexOf("://");
     	int toIndex = -1;
     	if( fromIndex == -1 ) return null;
     	fromIndex += "://".length();
     	
     	// Host name :port and path
     	toIndex = uri.indexOf(':',fromIndex);
     	// The first ':' after "://" is taken as the port separator, and the server name ends
     	// there.
     	if( toIndex == -1 ) 
     	{
     		toIndex = uri.indexOf('/',fromIndex);
     		if( toIndex == -1 ) return null;
     		
     		// Found Server Name with no port 
     		serverName = uri.substring(fromIndex,toIndex);
     	}
     	else // Found servername plus port number
     	{
     		serverName = uri.substring(fromIndex,toIndex);
     		fromIndex = toIndex + 1;
			toIndex = uri.indexOf('/',fromIndex);
     		if( toIndex == -1 ) return null;
     		portNumber = uri.substring(fromIndex, toIndex);
     	}
    	fromIndex = toIndex + 1;
     	     	
     	// Database name
     	while ( (toIndex = uri.indexOf('/',fromIndex)) != -1)
     	{
     		databaseName += uri.substring(fromIndex,toIndex);
     		if( databaseName.toLowerCase().endsWith(".nsf")) break;
     		databaseName +="/";
     		fromIndex = toIndex + 1;
     	}
     	// This skips the view segment that follows the database name. A further '/' must follow
     	// it, or null is returned.
     	fromIndex = toIndex + 1;
     	toIndex = uri.indexOf('/',fromIndex);
     	if( toIndex == -1 ) return null;
     	fromIndex = toIndex + 1;
     	
     	// Path
     	toIndex = uri.indexOf('?',fromIndex);
     	if( toIndex == -1 )
     	{
     		path = uri.substring(fromIndex);
     	}
     	else {
     		path = uri.substring(fromIndex,toIndex);
     	}
     	
     	// Decoding happens only while isDecodeNotesDocid allows it, e.g. "my%20db.nsf" becomes "my
     	// db.nsf".
     	databaseName = decode(databaseName);

     	// Create Native URL
        	
        sb.append("notes://");
        sb.append(serverName);
        // The port is written only for NRPC and only when one was present in the URI.
        if ( (portNumber!=null && portNumber.length()>0) &&
             (protocol!=null && protocol.compareToIgnoreCase("nrpc")==0) ){
            sb.append(":");
            sb.append(portNumber);
        }
        sb.append("/");
        sb.append(databaseName);
        // The double slash leaves the view position empty, so the native URL names only the
        // database and the document.
        sb.append("//");
        sb.append(path);

        return sb.toString();
     }
    
    /**
     * Converts a notes document ID into a Native Notes/Domino URL
     * @param docid
     * @param protocol
     * @return notes://serverName(:portNumber)/replicaId/viewId/universalId
     */
    private String getNativeNotesUrlUsingID(String docid, String protocol) 
    {
        // Only the server, port, replica id, view and document parts are used; the database path
        // and attachment are not. The result is null when parsing fails.
        String[] parsedUri = parseNotesDocid(docid);
    	if( parsedUri != null && parsedUri.length >= 6)
    	{
    	    StringBuffer sb = new StringBuffer();
    	    // Create Native URL; the port is only added for NRPC sessions
    	    sb.append("notes://");
            sb.append(parsedUri[1]); // servername
            if ( (parsedUri[2]!=null && parsedUri[2].length()>0) &&
                 (protocol!=null && protocol.compareToIgnoreCase("nrpc")==0) ){
                sb.append(":");
                sb.append(parsedUri[2]);    // port number
            }
            sb.append("/");
            sb.append(parsedUri[3]); // database replica id
            sb.append("/");
            sb.append(parsedUri[5]); // view id
            sb.append("/");
            sb.append(parsedUri[6]); // document id

    	    return sb.toString();
    	}
    	else
    	{
    		return null;
    	}
    }
    
    /**
     * parse a notes docid into the following component parts
     * separated by slashes.
     * <p>Algorithm:
     * <ul>
     * <li>Verifies and parses URI &lt;protocol&gt;://&lt;servername&gt;[:portnum]/&lt;replicaID&gt;/&lt;dbpath&gt;/&lt;viewunid&gt;/&lt;docunid&gt;[?&lt;params&gt;]</li>
     * <li>Returns null if any errors occurred</li>
     * </ul>
     * @param docid documentid still encoded
     * @return String array of url components by position
     * 	[0] = protocol as-is
     * 	[1] = host name
     *  [2] = port number, empty string if none
     * 	[3] = database replica id as-is
     * 	[4] = database file path and name
     * 	[5] = view unid as-is
     * 	[6] = document unid as-is
     * 	[7] = attachment name as-is
     */
    public String[] parseNotesDocid(String docid)
    {
    	if( docid == null ) return null;
    
        // URL decode the docid before parsing
        docid = decode(docid);

    	int fromIndex = docid.indexOf("://");
     	int toIndex = -1;
    	if( fromIndex == -1 ) return null;
    	
    	// Protocol
    	String protocol = docid.substring(0,fromIndex);
    	
     	String serverName = "";
     	String portNumber = "";

    	// Host name :port and path
    	fromIndex += "://".length();
     	toIndex = docid.indexOf(':',fromIndex);
     	if( toIndex == -1 ) 
     	{
     		toIndex = docid.indexOf('/',fromIndex);
     		if( toIndex == -1 ) return null;
     		
     		// Found Server Name with no port 
     		serverName = docid.substring(fromIndex,toIndex);
     	}
     	else // Found servername plus port number
     	{
     		serverName = docid.substring(fromIndex,toIndex);
     		fromIndex = toIndex + 1;
			toIndex = docid.indexOf('/',fromIndex);
     		if( toIndex == -1 ) return null;
     		portNumber = docid.substring(fromIndex, toIndex);
     	}
     	
    	
		// Database replica ID
    	fromIndex = toIndex + 1;
		toIndex = docid.indexOf('/',fromIndex);
		String databaseReplicaId = docid.substring(fromIndex,toIndex);
		
		// Database name
		String databasePathAndName = "";
		fromIndex = toIndex + 1;
	 	while ( (toIndex = docid.indexOf('/',fromIndex)) != -1)
	 	{
	 		databasePathAndName += docid.substring(fromIndex,toIndex);
	 		if( databasePathAndName.toLowerCase().endsWith(".nsf")) break;
	 		databasePathAndName +="/";
	 		fromIndex = toIndex + 1;
	 	}
     	fromIndex = toIndex + 1;

		// View unid
		toIndex = docid.indexOf('/',fromIndex);
		if( toIndex == -1 ) return null;
    	String viewUniversalId = docid.substring(fromIndex,toIndex);

		// Document unid
    	String documentUniversalId = "";
    	// attachment name
    	String attachment = "";
    	fromIndex = toIndex + 1;
    	toIndex = docid.indexOf('?',fromIndex);
    	if( toIndex == -1 )
    	{
    	    documentUniversalId = docid.substring(fromIndex);
    	}
    	else
    	{
    	    documentUniversalId = docid.substring(fromIndex,toIndex);
    	    attachment = docid.substring(toIndex+1);
    	}
    	// The array always has eight entries, and the port and attachment are "" when absent.
    	return new String[]{protocol,serverName,portNumber,databaseReplicaId,databasePathAndName,viewUniversalId,documentUniversalId,attachment};
    }
    
    /**
     * The isFormatUsingDatabasename() method enables Native Notes URL using databasename instead of using Replica ID.
     */
    private boolean isFormatUsingDatabasename()
	{
      // Only an explicit "false" (any case) turns this off. A missing or different value means
      // true, and isDecodeNotesDocid follows the same rule.
      String configurationValue = getConfigurationValue(IS_FORMAT_USING_DATABASENAME);
      if (configurationValue != null
            && configurationValue.equalsIgnoreCase(Boolean.FALSE.toString()))
        {
            return false;
        }
        else
        {
            /* 
             * default to using databasename in native notes url.
             */
            return true;  
        }
	}
   
    /**
     * Check if the value of 'isDecodeNotesDocid' is made false .
     */
    private boolean isDecodeNotesDocid()
    {
        String configurationValue = getConfigurationValue(IS_DECODE_NOTES_DOCID);
        if (configurationValue != null
                && configurationValue.equalsIgnoreCase(Boolean.FALSE.toString()))
        {
            return false;
        }
        else
        {
            /* 
             * if there is no config parameter specified then default to decoding
             */
            return true;
        }
    }
    
    /**
     * getConfigurationValue(). Get the configuration value for a given Parameter.
     * 
     */
    private String getConfigurationValue(String parameterName) 
    {
        String configurationValue = null;
        PortletApiUtils utilsInstance = PortletApiUtils.getUtilsInstance();        
        //see if we are portlet environment. if so, then we should read the value
        // from portlet request (i.e. portlet preferences)
        if (utilsInstance != null)
        {
            // In a portlet environment only the portlet preferences are read, and the servlet
            // properties are never consulted. The value is null when there is no portlet request.
            PortletRequest portletRequest = (PortletRequest)utilsInstance.getPortletRequest(request); 
            if (portletRequest != null)
            {
            	 PortletPreferences preferences = portletRequest.getPreferences();
                 configurationValue = preferences.getValue(parameterName, null);
            }                 
        }
        else
        {
        	// Outside portlets the ConfigManager properties come first, and the "properties"
        	// servlet-context attribute is only a fallback.
        	Properties properties = ConfigManager.getServletContextConfigProperties();
        	if (properties == null && pageContext != null)
        	{
        		properties = (Properties) pageContext.getServletContext().getAttribute("properties");
        	}
        	if (properties != null)
        	{
        		configurationValue = (String) properties.get(parameterName);
        	}
        }
        return configurationValue;
    }  
   
    private final String decode(String value)
    {
        if( isDecodeNotesDocid() )
        {
            try 
            {
				// UTF-8 is always supported, so the exception cannot occur. Note that '+' is also
				// turned into a space.
				value = URLDecoder.decode(value,"UTF-8");
			} 
            catch (UnsupportedEncodingException ignoreWONT_HAPPEN) { }
        }
       return value;
    }

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return Returns the id2.
	 */
	public String getId2() {
		return id2;
	}
	/**
	 * @param id2 The id2 to set.
	 */
	public void setId2(String id2) {
		this.id2 = id2;
	}
}
