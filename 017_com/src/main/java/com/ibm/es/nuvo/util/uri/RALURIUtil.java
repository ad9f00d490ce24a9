package com.ibm.es.nuvo.util.uri;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class is used to convert a String to/from an escaped URI for service documents.
 * If the decoding fails the String is returned unmodified.
 */
public class RALURIUtil {
    
    private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";    
    
    private static final String URI_SCHEME = "ral";                         //  NON-NLS
    
    /**
    * Encode a String into an escaped URI.
    * @return A encoded URI.
    */
    public static String encode(String hostName, int portNumber, String opaquePart ){    
        try {
            URI xURI = new URI(URI_SCHEME, null, hostName, portNumber, "/" + opaquePart, null, null);  //$NON-NLS-1$
            return xURI.toString();
        } catch (URISyntaxException e) {
            // If the URI cannot be built, the parts are joined unescaped, so the result may not
            // parse as a URI.
            StringBuilder buffer = new StringBuilder();
            String port = String.valueOf(portNumber);
            buffer.append(URI_SCHEME)
                  .append("://")                                            //  NON-NLS                 		
            	  .append(hostName)
                  .append(":")                                              //  NON-NLS
                  .append(port)
                  .append("/")                                              //  NON-NLS
                  .append(opaquePart);
            return buffer.toString();
        }
    }

    /**
    * Decode code a URI into a unescaped String.
    * @param id An escaped URI.
    * @return A unscaped String.
    */
    public static String decode(String id){
    if (id == null){
    	return null;
    }
    try{
    	URI xURI = new URI(id);
    	StringBuilder buffer = new StringBuilder(id.length());
    	buffer.append(xURI.getScheme())
    		.append("://")            
    		.append(xURI.getHost())
            .append(":")               
            .append(xURI.getPort())
            .append(xURI.getPath());
    	return buffer.toString();
        
    }catch(URISyntaxException e){
    	return id;
    }
   
    }
    
    
    /**
    * this is a wrapper for getPath()
	* @param id The id to query.
    * @return The URI path
    */
   public static String getSystemID(String id){
   	if (id == null){
    	return null;
    }
    try{
    	URI xURI = new URI(id);
    	String result = xURI.getPath();
    	// Returns the decoded path without its leading "/". A path that is "/", empty or lacks a
    	// leading "/" returns the whole id unchanged.
    	return 	((result.length() >1 && result.startsWith("/")) ? result.substring(1) : id);
    }catch(URISyntaxException e){
    	return id;
    }
   }

    
}
