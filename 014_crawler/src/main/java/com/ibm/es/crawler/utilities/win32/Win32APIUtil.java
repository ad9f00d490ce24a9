package com.ibm.es.crawler.utilities.win32;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.UnsupportedEncodingException;

/**
 * Utility class for Win32API
 *
 */
public class Win32APIUtil {
	private static Logger logger = LogManager.instance().getLogger(Win32APIUtil.class);
	
	private static final String libname = "ffq.rdsutil";
	/**
	 * Package-private, so subclasses such as WinBaseFile encode strings for native calls the same
	 * way.
	 */
	final static String ENCODE = "UTF-8";

	/* Windows error code for success */ 
	public static final long WIN_ERROR_SUCCESS=0x00000000;
	
	/* Windows error code for an invalid parameter */ 
	public static final int WINAPI_ERROR_INVALID_PARAMETER=0x00000057;
	
	/**
	 * Windows error codes
	 */
	// 0x00000034
	public static final int WINAPI_ERROR_DUP_NAME = 52;
	// 0x0000054B
	public static final int WINAPI_ERROR_NO_SUCH_DOMAIN = 1355;
	//0x00000A87 Workgroup name invalid
	public static final int WINAPI_NERR_InvalidWorkgroupName =2695;
	//0x00000008
	public static final int WINAPI_NOT_ENOUGH_MEMORY = 8;
	//0x000004BC
	public static final int WINAPI_ERROR_INVALID_DOMAINNAME = 1212;
	//The flags that specify the scope of the request are mutually exclusive, 
	//or the specified combination is invalid.
	//0x03EC
	public static final int WINAPI_ERROR_INVALID_FLAGS =1004;

	/**
	 * Last error code retrieved by GetLastError()
	 */
	private long lastErrorCode = 0L;

	/**
	 * Get the error string of Win32API for the given error code
	 * 
	 * @return error message decoded as UTF-8
	 */
	public static String getLastErrorString(long lastErrorCode) {
		// Static, so it does not read the instance's lastErrorCode. The caller passes the code in.
		byte[] tmpstr = getLastErrorNativeString(lastErrorCode);
		String out = null;
		try {
			// If the native call returns null, this String constructor throws
			// NullPointerException.
			out = new String(tmpstr, Win32APIUtil.ENCODE);
		} catch (UnsupportedEncodingException e) {
			logger.audit("Win32APIUtil.getLastErrorString:" + e.getMessage());
			out = new String(tmpstr);
		}
		return out;
	}
	
	/**
	 * JNI call returning the error message for an error code
	 * 
	 * @param errorCode error number
	 * @return bytes of the native string
	 */
	private static native byte[] getLastErrorNativeString(long errorCode);	

	/**
	 * Gets Windows error code
	 */
	public long getLastErrorCode() {
		return lastErrorCode;
	}

	/**
	 * Sets Windows error code
	 */
	public void setLastErrorCode(long lastErrorCode) {
		this.lastErrorCode = lastErrorCode;
	}

	/**
	 * Converts byte ptr to String of UTF-8 encode
	 * 
	 * @param strbyte 
	 */
	
	public void debugPrint(byte[] strbyte,int level) {
		// Decodes the native bytes as UTF-8 and forwards level to logger.debug unchanged.
		String out = null;
		try {
			out = new String(strbyte, Win32APIUtil.ENCODE);
		} catch (UnsupportedEncodingException e) {
			logger.audit("Win32APIUtil.debugPrint:" + e.getMessage());
			out = new String(strbyte);
		}
		logger.debug(level,out);
	}
	
	static {
		// Loading a library name that is already loaded in the same class loader is ignored. Each
		// class in this package can therefore call this safely.
		System.loadLibrary(Win32APIUtil.libname);
	}
}
