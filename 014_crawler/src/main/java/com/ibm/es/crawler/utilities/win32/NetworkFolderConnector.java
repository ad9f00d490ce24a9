package com.ibm.es.crawler.utilities.win32;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.UnsupportedEncodingException;

/**
 * Wrapper class for NetLogon()
 */

public class NetworkFolderConnector {
	
	static Logger logger = LogManager.instance().getLogger(NetworkFolderConnector.class);
    
	/**
	 * The same library name as the other win32 helpers in this package.
	 */
	static final String libname = "ffq.rdsutil";

	/* Windows error codes */ 
    public static final long ERROR_ACCESS_DENIED   		= 0x00000005; 
    /**
     * 	The local name specified by the lpLocalName parameter is being used to connect to
 		a different network resource. 
     */
    public static final long ERROR_ALREADY_ASSIGNED   	= 0x00000055; 
   	/**
   	 * The network resource type is not correct. 
   	 */
    public static final long ERROR_BAD_DEV_TYPE   		= 0x00000042; 
    /**
     * The specified device name is invalid. 
     */
    public static final long ERROR_BAD_DEVICE   		= 0x000004B0; 
    /**
     * The network name cannot be found. 
     */
    public static final long ERROR_BAD_NET_NAME   		= 0x00000043; 
    /**
     * The specified user profile is invalid. 
     */
    public static final long ERROR_BAD_PROFILE   		= 0x000004B6; 
    /**
     * The specified network provider name is invalid. 
     */
    public static final long ERROR_BAD_PROVIDER   		= 0x000004B4; 
    /**
     * The system is busy; the request cannot be processed at this time. 
     */
    public static final long ERROR_BUSY_DRIVE   		= 0x0000008E; 
    /**
     * The operation was cancelled. 
     */
    public static final long ERROR_CANCELLED   			= 0x000004C7; 
    /**
     * The user profile cannot be opened. The system returns the 
     * ERROR_EXTENDED_ERROR value in some cases when it receives this error from MPR.
     */
    public static final long ERROR_CANNOT_OPEN_PROFILE  = 0x000004B5; 
    /**
     * This device is already remembered in the user profile, but is not connected 
     * to the network.
     */
    public static final long ERROR_DEVICE_ALREADY_REMEMBERED  = 0x000004B2;
	/**
	 * A network-specific error occurred. Use the WNetGetLastError function to get 
	 * a description of the error. 
	 */
	public static final long ERROR_EXTENDED_ERROR  		= 0x000004B8; 
	
    /**
     * Invalid password.
     */
    public static final long ERROR_INVALID_PASSWORD   	= 0x00000056; 
    /**
     * No network provider accepted the given network path. 
     */
    public static final long ERROR_NO_NET_OR_BAD_PATH  	= 0x000004B3; 
	/**
	 * No network is available. 
	 */
	public static final long ERROR_NO_NETWORK  			= 0x000004C6; 
	/**
	 * The given credentials conflict with an existing session. 
	 */
	public static final long ERROR_SESSION_CREDENTIAL_CONFLICT 	= 0x000004C3; 

 	/**
 	 * The specified username or password is not correct. 
 	 */
 	public static final long ERROR_LOGON_FAILURE        		= 0x0000052E; 
	
	private static final String ENCODE = "UTF-8";
	
	/**
	 * Takes UTF-8 byte arrays. Any of the three may be null.
	 */
	private native static int netlogon(byte[] user, byte[] passwd,byte[] domain);
	
	/**
	 * Converts each non-null argument to UTF-8 and passes a null argument on as null. The native
	 * int result is returned unchanged, and callers compare it with the ERROR_ constants above.
	 */
	public static int netlogonJ(String user, String passwd, String domain) {
		byte[] outUser = null;
		byte[] outPass = null;
		byte[] outDomain = null;
		
		try {
			// The null check is inside the try, so the catch fallback can only run for a non-null
			// argument and never dereferences null.
			if ( user != null ) {
				outUser = user.getBytes(NetworkFolderConnector.ENCODE);
			}
		}catch (UnsupportedEncodingException e) {
			logger.audit("NetworkFolderConnector.netlogon:" + e.getMessage());
			// Every JVM must support UTF-8, so this platform-default fallback is not expected to
			// run.
			outUser = user.getBytes();
		}

		try {
			if ( passwd != null ) {
				outPass = passwd.getBytes(NetworkFolderConnector.ENCODE);
			}
		}catch (UnsupportedEncodingException e) {
			logger.audit("NetworkFolderConnector.netlogon:" + e.getMessage());
			outPass = passwd.getBytes();
		}
		
		try {
			if ( domain != null ) {
				outDomain = domain.getBytes(NetworkFolderConnector.ENCODE);
			}
		}catch (UnsupportedEncodingException e) {
			logger.audit("NetworkFolderConnector.netlogon:" + e.getMessage());
			outDomain = domain.getBytes();
		}		

		return netlogon(outUser,outPass,outDomain);
	}
	
	static {
		// The natives above need this library. A load failure makes class initialization fail
		// before netlogonJ can be called.
		System.loadLibrary(NetworkFolderConnector.libname);
	}

	
}
