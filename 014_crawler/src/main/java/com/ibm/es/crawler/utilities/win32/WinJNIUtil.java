/*
 * Wraps calls into a native library to read the Windows computer name, domain name and pre-2000
 * domain name, and to validate a domain name. Native calls return either bytes or an int status.
 * Name bytes are decoded as UTF-8, falling back to the platform default charset. getComputerNameEx
 * and getPre2KDomainName read their results from the byte-array fields, which change only through
 * the setters.
 */
package com.ibm.es.crawler.utilities.win32;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.UnsupportedEncodingException;

public class WinJNIUtil {
	private static Logger logger = LogManager.instance().getLogger(WinJNIUtil.class);
	static final String libname = "ffq.rdsutil";
	static {
		// Runs once when the class is initialized, so every native method below is linked before
		// first use; if the library cannot be found, loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary(libname);
	}
	private final static String ENCODE = "UTF-8";
	public final static long  WIN_ERROR_SUCCESS = 0;
	public final static long COMPUTERNAME_LENGTH = 1024;
	/**
	 * Starts at 0, equal to WIN_ERROR_SUCCESS, and changes only through setLastErrorCode.
	 */
	private long lastErrorCode = 0;
	
	public final static int WINAPI_ERROR_INVALID_PARAMETER = 87;
	public final static int WINAPI_ERROR_DUP_NAME = 52;
	public final static int WINAPI_ERROR_NO_SUCH_DOMAIN = 1355;
	public final static int WINAPI_NERR_InvalidWorkgroupName = 2695;
	public final static int WINAPI_ERROR_INVALID_DOMAINNAME = 1212;
	public final static int WINAPI_ERROR_INVALID_FLAGS = 1004;
	public final static int WINAPI_NOT_ENOUGH_MEMORY = 8;

	private byte[] bComputerName;
	private byte[] bDomainName;
	private byte[] bPre2KDomainName = null;
	
	/**
	 * Logs exit status 0 when the native call returned bytes and 1 when it returned null, in which
	 * case the result is null.
	 */
	public String getComputerName() {
		logger.entry1(603983855);
		
		String strComputerName = null;
		byte[] bStringValue = getComputerNameNativeString();
		if(bStringValue != null)
		{
			try
			{
				strComputerName = new String(bStringValue, ENCODE);

				logger.audit("WinJNIUtil.getComputerName: " + strComputerName);

			}
			catch (UnsupportedEncodingException e)
			{
				logger.audit("WinJNIUtil.getComputerName Error:" +e.getMessage());
				strComputerName = new String(bStringValue);
			}
			logger.exit1(603983855, 0);
		}
		else
		{
		
			logger.audit("WinJNIUtil.getComputerName: null");
			logger.exit1(603983855, 1);
		}
				
		return strComputerName;
	}
	private native byte[] getComputerNameNativeString();
	
	/**
	 * Clears both name arrays first, so a failed call cannot leave names from an earlier call
	 * readable through the string getters.
	 */
	public boolean getComputerNameEx() {
        logger.entry1(603983855);

		boolean bRet = true;
        
        bComputerName = null;
        bDomainName = null;

		int iRetCode = getComputerNameExNative();
		// Here a native status of 0 means failure and any other value means success.
		if(iRetCode == 0)
			bRet = false; //error
		
		logger.exit1(603983855, iRetCode);
		
		return bRet;
	}
	private native int getComputerNameExNative();
	
	/**
	 * Returns the native status unchanged, so callers can compare it with the WINAPI_ constants.
	 */
	public int validateDomainName(String sDomain) {
		logger.entry1(603984473);

		int iRetCode = winNetValidateName(sDomain);
       		
		logger.audit("WinJNIUtil.validateDomainName rc=" + iRetCode);
		logger.exit1(603984473, iRetCode);

		return iRetCode;
	}
	
	private native int winNetValidateName(String sDomain);

	void setBPre2KDomainName(byte[] bRet) {
		this.bPre2KDomainName = bRet;
	}
	byte[] getBPre2KDomainName() {
		return bPre2KDomainName;
	}
	public String getPre2KDomainName() {
		logger.entry1(603985497);
		
		String strPre2KDomainName = null;

		// Unlike getComputerNameEx, a native status of 0 means success here; any other status
		// returns null.
		if (getPre2KDomainNameNative() == 0)
		{
			try
			{
				strPre2KDomainName = new String(getBPre2KDomainName(), ENCODE);
			}
			catch (UnsupportedEncodingException e)
			{
				logger.audit("WinJNIUtil.getPre2KDomainName:" + e.getMessage());
				strPre2KDomainName = new String(getBPre2KDomainName());
			}
			
		}
		// Logs exit status 0 whether or not a name was decoded.
		logger.exit1(603985497, 0);
		return strPre2KDomainName;
	}
	private native int getPre2KDomainNameNative();
	
	public int isWorkGroup() {
		return isWorkGroupNative();
	}
	private native int isWorkGroupNative();
	
	public static String getLastErrorString(long errorCode) {
		return Win32APIUtil.getLastErrorString(errorCode);
	}

	public long getLastErrorCode() {
		return lastErrorCode;
	}

	public void setLastErrorCode(long lastErrorCode) {
		this.lastErrorCode = lastErrorCode;
	}

	/**
	 * Returns null until setBComputerName supplies bytes, and again after getComputerNameEx clears
	 * them.
	 */
	public String getCumputerNameString() {
		String strRet = null;
		if(bComputerName != null)
		{
			try
			{
				strRet =  new String(this.bComputerName, ENCODE);
			}
			catch (UnsupportedEncodingException e)
			{
				logger.audit("WinJNIUtil.getCumputerNameString:" + e.getMessage());
				
				strRet = new String(this.bComputerName);
			}
		}
		return strRet;
	}
	public String getDomainNameString() {
		String strRet = null;

		if(bDomainName != null) {
			try
			{
				strRet =  new String(this.bDomainName, ENCODE);
			}
			catch (UnsupportedEncodingException e)
			{
				logger.audit("WinJNIUtil.getDomainNameString:" + e.getMessage());
				
				strRet = new String(this.bDomainName);
			}
		}

		return strRet;
	}
	public void setBComputerName(byte[] bComputerName) {
		this.bComputerName = bComputerName;
	}
	public void setBDomainName(byte[] bDomainName) {
		this.bDomainName = bDomainName;
	}
}
