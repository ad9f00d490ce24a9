/*
 * Exposes platform separators and product settings read through ProductInfo, turning each lookup
 * failure into a fallback value instead of an exception. The static initializer calls
 * ProductInfo.init when the class loads, before any getter can run. Callers must handle the
 * fallbacks: null for paths, user id, password, version and host, 0 for the numeric port, and "32"
 * for the word size.
 */
package com.ibm.es.control.common;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

public class Env implements IConfigConstants
{
	public final static String line_separator = System.getProperty("line.separator");
	public final static String file_separator = System.getProperty("file.separator");
	public static final String WORDSIZE_32 = "32";
	public static final String WORDSIZE_64 = "64";

	/**
	 * A failure here is only logged, so the class still loads and every getter stays callable.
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
		   	return ProductInfo.getNodeDirectory();
		   }
		   catch (BaseException be)
		   {
		   	return null;
		   }
	}
	/**
	 * Returns 0 when the port cannot be read; getPort returns the same port as text, or null
	 * instead.
	 */
	public static int getCCLPort()
	{
		try
		{
			return ProductInfo.getCCLPort();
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
	   	   return ProductInfo.getConfigDirectory();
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
			return ProductInfo.getLogDirectory();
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
			return ProductInfo.getDataDirectory();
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
	   	return ProductInfo.getInstallDirectory();
	   }
	   catch (BaseException be)
	   {
	   	return null;
	   }
    }
	public static String getPort()
	{
		try
		{
			return Integer.toString(ProductInfo.getCCLPort());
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
	   	return ProductInfo.getUserName();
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
	   	return ProductInfo.getUserPassword();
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
			return ProductInfo.getProductVersion();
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
			return ProductInfo.getAuditDirectory();
		}
		catch(BaseException be)
		{
			return null;      
		}
	}
	/**
	 * Catches every Throwable, not just BaseException, so any failure in the lookup yields null.
	 */
	public static String getHostName()
	{
		try
		{
			return ProductInfo.getLocalHostName();
		}
		catch (Throwable e)
		{
			return null;
		}
	}
	/**
	 * Any value other than 64, and any failure, gives "32"; for example, 31 and 128 both give
	 * "32", and only 64 gives "64".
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
