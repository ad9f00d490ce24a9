package com.ibm.es.control.common;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

/**
 * Static accessors for ProductInfo settings. Each returns null, or 0 for getCCLPort, instead of
 * throwing when ProductInfo reports a BaseException.
 */
public class Env implements IConfigConstants
{
	public final static String line_separator = System.getProperty("line.separator");
	public final static String file_separator = System.getProperty("file.separator");
	public static final String WORDSIZE_32 = "32";
	public static final String WORDSIZE_64 = "64";

	/**
	 * ProductInfo is initialised once, when this class loads. A failure here is only logged, so
	 * the getters then return their fallback values.
	 */
	static
	{
		try
		{
			ProductInfo.init();
		}
		catch (BaseException e)
		{
			CtrlException.logStackTrace(e);

		}
	};

	public static String getNodeRoot()
	{
		   try
		   {
		   	String nodeRoot=ProductInfo.getNodeDirectory();
		   	return nodeRoot;
		   }
		   catch (BaseException be)
		   {
		   	return null;
		   }
	}
	/**
	 * A return of 0 means the port could not be read.
	 */
	public static int getCCLPort()
	{
		try
		{
			int port = ProductInfo.getCCLPort();
			return port;
		}
		catch (BaseException be)
		{
			return 0;
		}
	}
	public static String getConfigRoot()
    {
   	   try
   	   {
	   	   String configRoot = ProductInfo.getConfigDirectory();
   		   return configRoot;
   	   }
   	   catch (BaseException be)
   	   {
   		return null;
   	   }
    }
	public static String getLogRoot()
	{
		try
		{
			String logRoot = ProductInfo.getLogDirectory();
			return logRoot;
		}
		catch (BaseException be)
		{
			return null;
		}
	}
	public static String getDataRoot()
	{
		try
		{
			String dataRoot = ProductInfo.getDataDirectory();
			return dataRoot;
		}
		catch (BaseException be)
		{
			return null;
		}
	}
	public static String getInstallRoot()
    {
	   try
	   {
	   	String installRoot = ProductInfo.getInstallDirectory();
	   	return installRoot;
	   }
	   catch (BaseException be)
	   {
	   	return null;
	   }
    }
	/**
	 * This is the same port as getCCLPort, as text, but the failure value is null rather than "0".
	 */
	public static String getPort()
	{
		try
		{
			String portStr = Integer.toString(ProductInfo.getCCLPort());  
			return portStr;
		}
		catch(BaseException be)
		{
			return null;      
		}
	}
	public static String getUserId()
    {
	   try
	   {
	   	String userName = ProductInfo.getUserName();
	   	return userName;
	   }
	   catch(BaseException be)
	   {
	   	return null;      
	   }
    }
	public static String getPassword()
    {
	   try
	   {
	   	String password = ProductInfo.getUserPassword();
	   	return password;
	   }
	   catch(BaseException be)
	   {
	   	return null;      
	   }
    }
	public static String getProductVersion()
	{
		try
		{
			String productVersion = ProductInfo.getProductVersion();
			return productVersion;
		}
		catch(BaseException be)
		{
			return null;      
		}
	}
	public static String getAuditDirectory()
	{
		try
		{
			String auditDirectory = ProductInfo.getAuditDirectory();
			return auditDirectory;
		}
		catch(BaseException be)
		{
			return null;      
		}
	}
	/**
	 * Unlike the other getters, this catches any Throwable, not only BaseException.
	 */
	public static String getHostName()
	{
		try
		{
			String hostName = ProductInfo.getLocalHostName();
			return hostName;
		}
		catch (Throwable e)
		{
			return null;
		}
	}
	/**
	 * Any reported size other than 64, and any failure, yields WORDSIZE_32.
	 */
	public static String getWordSize()
	{
		try
		{
			if ( com.ibm.es.oss.ProductInfo.getWordSize()!=64 )
				return WORDSIZE_32;
			else
				return WORDSIZE_64;
		}
		catch (Throwable be)
		{
			return WORDSIZE_32;
		}
	}
}
