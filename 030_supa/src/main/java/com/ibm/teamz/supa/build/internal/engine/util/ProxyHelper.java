package com.ibm.teamz.supa.build.internal.engine.util;

/**
 * This class provides the proxy settings for a repository address
 */
public class ProxyHelper {
	/**
	 * This method returns a HTTP Proxy Host based on the url passed in
	 * @param repositoryAddress the shorthand representation of the
	 * address to the repository
	 * @return String containing http proxy host
	 */
	public static String getProxyHost(String repositoryAddress)
	{
		// Only a lowercase "https:" prefix selects the https properties. Every other address uses
		// the http ones.
		if (repositoryAddress.startsWith("https:"))
		{
            // Returns null when the property is not set.
            return System.getProperty("https.proxyHost");
		} else
		{
            return System.getProperty("http.proxyHost");
		}
	}
	
	/**
	 * This method returns the Proxy port based on the URL passed in.
	 * Returns the scheme's default port if no proxy port property is set.
	 * @param repositoryAddress the URL of the Team Server
	 * @return int containing the proxy port
	 */
	public static int getProxyPort(String repositoryAddress)
	{
		// Returns 0 when the property is not a number, for example "abc".
		int port = 0;
		String portString = null;
		if (repositoryAddress.startsWith("https:"))
		{
            // 443 or 80 is used only when the property is absent.
            portString = System.getProperty("https.proxyPort", "443");
		} else
		{
            portString = System.getProperty("http.proxyPort", "80");
		}
		try{
            port = Integer.parseInt(portString);
		} catch (NumberFormatException e){
			//leave port = 0
		}
		return port;		
	}	
}
