/*
 * Exposes installation and runtime settings read lazily from one configuration file through a
 * single static Registry. The file path comes either from the ES_CFG system property via init() or
 * from the caller via init(String), and any getter called while the registry is not yet loaded
 * runs the no-argument init() first. Each getter looks up one key once and keeps it in a static
 * field, where null, or -1 for the int settings, means not yet read. The four key getters share
 * initCryptoKey, which parses the CK and OK entries into key text plus a numeric version in one
 * pass. Every method is static synchronized on the class, so the check-then-load steps of
 * different threads never interleave.
 */
package com.ibm.es.oss;

import java.io.File;
import com.ibm.es.oss.message.Codes;

/**
 * Holds only static state and cannot be instantiated, so one set of cached values is shared by all
 * callers of the class.
 */
public class ProductInfo
{
	/**
	 * Only initCryptoKey uses these two: when the stored OK entry equals ES_CH_DEFAULT_CRYPT_KEY,
	 * the old key becomes ES_DEFAULT_CRYPT_KEY with version 0 instead of the stored text.
	 */
	static final String ES_DEFAULT_CRYPT_KEY = "DEFAULT_CRYPT_KEY_PLACEHOLDER";
	static final String ES_CH_DEFAULT_CRYPT_KEY = "CH_DEFAULT_CRYPT_KEY_PLACEHOLDER";
	/**
	 * Used by getDerbyNetworkServerHostName to swap the IPv4 any-address for the IPv6 unspecified
	 * address when the JVM is set to prefer IPv6 addresses.
	 */
	static final String IPv4_LOCAL_HOST = "0.0.0.0";
	static final String IPv6_LOCAL_HOST = "::";
	/**
	 * Standard JVM networking system property; its value is compared case-insensitively with
	 * "true".
	 */
	static final String JVM_IPv6_ADDRESSES = "java.net.preferIPv6Addresses";
    
	/**
	 * Cached result of getProductVersion; null until the first successful read.
	 */
	private static String ProductVersion;

    /**
     * Name of the system property holding the path of the configuration file that the no-argument
     * init() loads.
     */
    private static final String ES_CFG = "ES_CFG";

    /**
     * Single registry that every getter reads; it holds data only after init or init(String) has
     * succeeded.
     */
    private static Registry prodReg;
    /**
     * Set true only after prodReg.init returns normally, so a failed load leaves it false and the
     * next getter retries the no-argument init().
     */
    private static boolean isAvailable;

    /**
     * String caches: null means not yet read, so a key whose lookup yields null is looked up again
     * on every call.
     */
    private static String InstallDir;
    private static String NodeDir;
    private static String LogDir;
    private static String AuditDir;
    private static String TraceDir;
    private static String ConfigDir;
    private static String MessageDir;
    private static String NLSConfigFile;
    private static String DataDir;
    private static String DumpDir;
    private static String TmpDir;
    private static String ICCDir;
    private static String Classpath;
    private static String UserName;
    private static String UserPassword;
    private static String WASUserName;
    private static String WASUserPassword;
    private static String DBInstance;
	private static String DBName;
	private static String WPSPath;
	private static String WASPath;
	private static String DBTblspc;
    private static String JREDir;
	private static String NodeInfoDir;
	/**
	 * Int caches: the static initializer sets them to -1 to mark them unread, so a stored value of
	 * -1 would be re-read on each call.
	 */
	private static int DerbyServerPortNr;
	private static int CCLPortNr;
	private static int WordSize;
    private static String LocalHostName;
    private static String LocalIPAddress;
    private static String DerbyServerHostName;
    private static String DerbyNetworkServerHostName;
    private static String InstComp;
    private static String CrawlNode;
    private static String ControllerNode;
    private static String SearchNode1;
    private static String SearchNode2;
    private static String ConfigurationsDir;
    private static String DerbyDataDir;
    private static String ProductName;
    private static String DB2ICServer;
    private static String DB2ICServerPort;
    private static String DB2ICDocs4ES;
    
	/**
	 * Length of the key part in the CK and OK entries; any characters beyond it are parsed as the
	 * key version.
	 */
	private static int CRYPTO_KEY_SIZE = 32;
    /**
     * All four are filled together by initCryptoKey; the versions start at -1 so the version
     * getters can tell the unloaded state apart from version 0.
     */
    private static String CryptoKey;
    private static int CryptoKeyVer;
    private static String OldCryptoKey;
    private static int OldCryptoKeyVer;
    
    private static String MemoryModel;
    private static String HTTPProtocol;
    private static String HTTPVersion;
    private static String HTTPFollowRedirects;
	private static String TrustStore;
	private static String TrustStorePassword;
	private static String ValidateCertificates;
    private static String ProxyServer;
    private static String ProxyServerPort;
    private static String ProxyServerUserName;
    private static String ProxyServerUserPassword;

    /**
     * Sets up the empty registry and the -1 markers when the class loads; the string caches rely
     * on their default of null.
     */
    static
    {
        prodReg        = new Registry();
        isAvailable    = false;
        DerbyServerPortNr = -1;
        CCLPortNr = -1;
        WordSize = -1;
        CryptoKeyVer = -1;
        OldCryptoKeyVer = -1;
    }

    /**
     * Private so that the class is used only through its static members.
     */
    private ProductInfo ()
    {}

    /**
     * Loads the registry from the file named by ES_CFG and reports three failures as
     * BaseException: reading the property throwing, the property being unset, and the path not
     * being a regular file. Values cached from an earlier load are not cleared, so a second
     * successful init only affects keys not yet read.
     */
    public static synchronized void init ()
        throws BaseException
    {
        String s;
        BaseException ex;

        try
        {
            // System.getProperty can throw, for example SecurityException under a security
            // manager; any such exception is turned into the first error pair below.
            s = System.getProperty(ES_CFG);
        }
        catch (Exception ec)
        {
            ex = new BaseException(
                    16780131,
                    251658521);
            throw ex;
        }

        // An unset property gets its own second code, distinct from the case where the lookup
        // itself throws.
        if (s == null)
        {
            ex = new BaseException(
                    16780131,
                    251658520);
            throw ex;
        }

        // isFile is false both for directories and for paths that do not exist, and both take the
        // not-regular-file branch.
        if (new File(s).isFile())
        {
            try
            {
                prodReg.init (s);
                // Reached only when prodReg.init did not throw.
                isAvailable = true;
            }
            catch (BaseException e)
            {
                throw e;
            }
        }
        else
        {
            ex = new BaseException(
                    16780131,
                    Codes.ES_ERR_FILE_NOT_REGULAR);
            // The offending path is added as a message argument so the error text can name it.
            ex.getErrorMessage().addArgument(s);
            throw ex;
        }
    }

    /**
     * Works like init() but takes the path from the caller and skips the ES_CFG property. Calling
     * it before any getter makes every later getter use this file, because getters call the
     * no-argument init() only while isAvailable is false. A null cfgFile makes the File
     * constructor throw NullPointerException.
     */
    public static synchronized void init (String cfgFile)
        throws BaseException
    {
        BaseException ex;

        if (new File(cfgFile).isFile())
        {
            try
            {
                prodReg.init (cfgFile);
                isAvailable = true;
            }
            catch (BaseException e)
            {
                throw e;
            }
        }
        else
        {
            ex = new BaseException(
                    16780131,
                    Codes.ES_ERR_FILE_NOT_REGULAR);
            ex.getErrorMessage().addArgument(cfgFile);
            throw ex;
        }
    }

    /**
     * Shows the pattern shared by the getters below: load the registry if needed, then read the
     * key once and cache it. Example: a first call on an unloaded class runs init(), reads
     * InstallDirectory and stores it in InstallDir, and later calls return InstallDir without
     * touching prodReg. Failures from init or from the lookup propagate unchanged and leave the
     * cache null.
     */
    public static synchronized String getInstallDirectory()
        throws BaseException
    {
        // A getter can be the first call into the class, so it loads the configuration itself; if
        // init throws, nothing is cached and the next call tries again.
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (InstallDir == null)
        {
            try
            {
                InstallDir = prodReg.getPropertyAsString ("InstallDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return InstallDir;
    }

    /**
     * Reads the NodeDirectory key, which is separate from the NodeInfoDirectory key read by
     * getNodeInfoDirectory.
     */
    public static synchronized String getNodeDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (NodeDir == null)
        {
            try
            {
                NodeDir = prodReg.getPropertyAsString ("NodeDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return NodeDir;
    }

    /**
     * Reads LogDirectory; this method does no check that the returned path exists.
     */
    public static synchronized String getLogDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (LogDir == null)
        {
            try
            {
                LogDir = prodReg.getPropertyAsString ("LogDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return LogDir;
    }

    /**
     * Reads AuditDirectory; once read, the value stays cached even if the file changes later,
     * because nothing here reloads it.
     */
    public static synchronized String getAuditDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (AuditDir == null)
        {
            try
            {
                AuditDir = prodReg.getPropertyAsString ("AuditDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return AuditDir;
    }

    /**
     * Reads TraceDirectory through the same load-then-cache steps.
     */
    public static synchronized String getTraceDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (TraceDir == null)
        {
            try
            {
                TraceDir = prodReg.getPropertyAsString ("TraceDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return TraceDir;
    }

    /**
     * Reads ConfigDirectory, which is separate from the ConfigurationsDirectory key read by
     * getConfigurationsDirectory.
     */
    public static synchronized String getConfigDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (ConfigDir == null)
        {
            try
            {
                ConfigDir = prodReg.getPropertyAsString ("ConfigDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return ConfigDir;
    }

    /**
     * Reads MessageDirectory.
     */
    public static synchronized String getMessageDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (MessageDir == null)
        {
            try
            {
                MessageDir = prodReg.getPropertyAsString ("MessageDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return MessageDir;
    }

    /**
     * Returns a file path, not a directory, read from the NLSConfigFile key.
     */
    public static synchronized String getNLSConfigFile()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (NLSConfigFile == null)
        {
            try
            {
                NLSConfigFile = prodReg.getPropertyAsString ("NLSConfigFile");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return NLSConfigFile;
    }

    /**
     * Reads DerbyDataDirectory, which is separate from the DataDirectory key read by
     * getDataDirectory.
     */
    public static synchronized String getDerbyDataDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (DerbyDataDir == null)
        {
            try
            {
                DerbyDataDir = prodReg.getPropertyAsString ("DerbyDataDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return DerbyDataDir;
    }

    /**
     * Reads DataDirectory.
     */
    public static synchronized String getDataDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (DataDir == null)
        {
            try
            {
                DataDir = prodReg.getPropertyAsString ("DataDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return DataDir;
    }

    /**
     * Reads DumpDirectory.
     */
    public static synchronized String getDumpDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (DumpDir == null)
        {
            try
            {
                DumpDir = prodReg.getPropertyAsString ("DumpDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return DumpDir;
    }

    /**
     * Reads TmpDirectory; it is not derived from the JVM temporary directory setting.
     */
    public static synchronized String getTmpDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (TmpDir == null)
        {
            try
            {
                TmpDir = prodReg.getPropertyAsString ("TmpDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return TmpDir;
    }

    /**
     * The registry key is spelled IccDirectory, in a different case from the method and field
     * names.
     */
    public static synchronized String getICCDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (ICCDir == null)
        {
            try
            {
                ICCDir = prodReg.getPropertyAsString ("IccDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return ICCDir;
    }

    /**
     * Returns the stored classpath text as one string; nothing here splits it into entries.
     */
    public static synchronized String getClasspath()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (Classpath == null)
        {
            try
            {
                Classpath = prodReg.getPropertyAsString ("Classpath");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return Classpath;
    }

    /**
     * Reads the key User, not UserName.
     */
    public static synchronized String getUserName()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (UserName == null)
        {
            try
            {
                UserName = prodReg.getPropertyAsString ("User");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return UserName;
    }
    
    /**
     * Reads the key WASUser; getWASUserPassword reads the matching WASPassword key.
     */
    public static synchronized String getWASUserName()
    		throws BaseException
    {
    	if (!isAvailable)
    	{
    		try
    		{
    			init();
    		}
    		catch (BaseException e)
    		{
    			throw e;
    		}
    	}
    	
    	if (WASUserName == null)
    	{
    		try
    		{
    			WASUserName = prodReg.getPropertyAsString ("WASUser");
    		}
    		catch (BaseException e)
    		{
    			throw e;
    		}
    	}
    	
    	return WASUserName;
    }

    /**
     * Reads the key Password; later calls return the cached value without reloading it.
     */
    public static synchronized String getUserPassword()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (UserPassword == null)
        {
            try
            {
                UserPassword = prodReg.getPropertyAsString ("Password");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return UserPassword;
    }
    
    public static synchronized String getWASUserPassword()
    		throws BaseException
    {
    	if (!isAvailable)
    	{
    		try
    		{
    			init();
    		}
    		catch (BaseException e)
    		{
    			throw e;
    		}
    	}
    	
    	if (WASUserPassword == null)
    	{
    		try
    		{
    			WASUserPassword = prodReg.getPropertyAsString ("WASPassword");
    		}
    		catch (BaseException e)
    		{
    			throw e;
    		}
    	}
    	
    	return WASUserPassword;
    }

    /**
     * Reads DBInstance.
     */
    public static synchronized String getDBInstance()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (DBInstance == null)
        {
            try
            {
                DBInstance = prodReg.getPropertyAsString ("DBInstance");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return DBInstance;
    }

    /**
     * Reads DBName into the DBName cache.
     */
    public static synchronized String getDBName()
    throws BaseException
    {
    if (!isAvailable)
    {
        try
        {
            init();
        }
        catch (BaseException e)
        {
            throw e;
        }
    }

    if (DBName == null)
    {
        try
        {
            DBName = prodReg.getPropertyAsString ("DBName");
        }
        catch (BaseException e)
        {
            throw e;
        }
    }

    return DBName;
    }

    /**
     * Reads WPSInstallDirectory into the field WPSPath.
     */
    public static synchronized String getWPSInstallDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (WPSPath == null)
        {
            try
            {
                WPSPath = prodReg.getPropertyAsString ("WPSInstallDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return WPSPath;
    }

	/**
	 * Reads WASInstallDirectory into the field WASPath.
	 */
	public static synchronized String getWASInstallDirectory()
	throws BaseException
	{
	if (!isAvailable)
	{
		try
		{
			init();
		}
		catch (BaseException e)
		{
			throw e;
		}
	}

	if (WASPath == null)
	{
		try
		{
			WASPath = prodReg.getPropertyAsString ("WASInstallDirectory");
		}
		catch (BaseException e)
		{
			throw e;
		}
	}

	return WASPath;
	}

	/**
	 * Reads DBTablespace into the field DBTblspc.
	 */
	public static synchronized String getDBTablespace()
	throws BaseException
	{
	if (!isAvailable)
	{
		try
		{
			init();
		}
		catch (BaseException e)
		{
			throw e;
		}
	}

	if (DBTblspc == null)
	{
		try
		{
			DBTblspc = prodReg.getPropertyAsString ("DBTablespace");
		}
		catch (BaseException e)
		{
			throw e;
		}
	}

	return DBTblspc;
	}


    /**
     * Reads JREDirectory.
     */
    public static synchronized String getJREDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (JREDir == null)
        {
            try
            {
                JREDir = prodReg.getPropertyAsString("JREDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return JREDir;
    }

    /**
     * Reads NodeInfoDirectory.
     */
    public static synchronized String getNodeInfoDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (NodeInfoDir == null)
        {
            try
            {
                NodeInfoDir = prodReg.getPropertyAsString("NodeInfoDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return NodeInfoDir;
    }

    /**
     * Reads DerbyServerPort through getPropertyAsUInt, so the result is an int rather than text.
     */
    public static synchronized int getDerbyServerPort()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        // -1 is the unread marker from the static initializer, so this test decides whether the
        // registry is consulted.
        if (DerbyServerPortNr == -1)
        {
            try
            {
                DerbyServerPortNr = prodReg.getPropertyAsUInt ("DerbyServerPort");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return DerbyServerPortNr;
    }

    /**
     * Uses the same -1 marker scheme as getDerbyServerPort, for the CCLPort key.
     */
    public static synchronized int getCCLPort()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (CCLPortNr == -1)
        {
            try
            {
                CCLPortNr = prodReg.getPropertyAsUInt ("CCLPort");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return CCLPortNr;
    }

	/**
	 * Reads WordSize as an int with the -1 unread marker.
	 */
	public static synchronized int getWordSize()
	throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
	
		if (WordSize == -1)
		{
			try
			{
				WordSize = prodReg.getPropertyAsUInt ("WordSize");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
	
		return WordSize;
	}
	
    /**
     * Reads ConfigurationsDirectory, which is separate from the ConfigDirectory key.
     */
    public static synchronized String getConfigurationsDirectory()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (ConfigurationsDir == null)
        {
            try
            {
                ConfigurationsDir = prodReg.getPropertyAsString ("ConfigurationsDirectory");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }
        return ConfigurationsDir;
    }

	/**
	 * Returns DerbyServerHostName as stored, unlike getDerbyNetworkServerHostName, which may
	 * rewrite its value.
	 */
	public static synchronized String getDerbyServerHostName()
		throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (DerbyServerHostName == null)
		{
			try
			{
				DerbyServerHostName = prodReg.getPropertyAsString("DerbyServerHostName");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
		return DerbyServerHostName;
    }

    /**
     * Reads DerbyNetworkServerHostName and, when the JVM prefers IPv6, replaces the IPv4
     * any-address with the IPv6 one before caching. The rewritten value is the one kept, so
     * changing java.net.preferIPv6Addresses after the first call has no effect.
     */
    public static synchronized String getDerbyNetworkServerHostName()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (DerbyNetworkServerHostName == null)
        {
            try
            {
                DerbyNetworkServerHostName = prodReg.getPropertyAsString("DerbyNetworkServerHostName");
                // Overwrite the host name for IPv6, if the appropriate System parameter has been set
                String prop = System.getProperty(JVM_IPv6_ADDRESSES);
                // Both null checks guard the equals calls: an absent registry value or an unset
                // system property leaves the host name as read.
                if( (null != DerbyNetworkServerHostName) && (null != prop) )
                {
                	if(DerbyNetworkServerHostName.equals(IPv4_LOCAL_HOST) &&
                			   prop.equalsIgnoreCase(Boolean.TRUE.toString()) )
                	{
                		DerbyNetworkServerHostName = IPv6_LOCAL_HOST;
                	}
                }
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return DerbyNetworkServerHostName;
    }

    /**
     * Reads LocalHostName.
     */
    public static synchronized String getLocalHostName()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (LocalHostName == null)
        {
            try
            {
                LocalHostName = prodReg.getPropertyAsString("LocalHostName");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }
        return LocalHostName;
    }

    /**
     * Reads through prodReg.getProperty rather than getPropertyAsString, unlike the other string
     * getters; the caching is the same.
     */
    public static synchronized String getLocalIPAddress()
    throws BaseException
	{
	if (!isAvailable)
	{
		try
		{
			init();
		}
		catch (BaseException e)
		{
			throw e;
		}
	}
	
	if (LocalIPAddress == null)
	{
		try
		{
			LocalIPAddress = prodReg.getProperty("LocalIPAddress");
		}
		catch (BaseException e)
		{
			throw e;
		}
	}
	return LocalIPAddress;
	}
    
    /**
     * Returns the raw InstalledComponents value; any structure within it is left to callers.
     */
    public static synchronized String getInstalledComponents()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (InstComp == null)
        {
            try
            {
                InstComp = prodReg.getPropertyAsString("InstalledComponents");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }
        return InstComp;
    }

    /**
     * Reads CrawlNode.
     */
    public static synchronized String getCrawlNode()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (CrawlNode == null)
        {
            try
            {
                CrawlNode = prodReg.getPropertyAsString("CrawlNode");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return CrawlNode;
    }

    /**
     * Reads ControllerNode.
     */
    public static synchronized String getControllerNode()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (ControllerNode == null)
        {
            try
            {
                ControllerNode = prodReg.getPropertyAsString("ControllerNode");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return ControllerNode;
    }

    /**
     * SearchNode1 and SearchNode2 are separate keys with separate caches.
     */
    public static synchronized String getSearchNode1()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (SearchNode1 == null)
        {
            try
            {
                SearchNode1 = prodReg.getPropertyAsString("SearchNode1");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return SearchNode1;
    }

    public static synchronized String getSearchNode2()
        throws BaseException
    {
        if (!isAvailable)
        {
            try
            {
                init();
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        if (SearchNode2 == null)
        {
            try
            {
                SearchNode2 = prodReg.getPropertyAsString("SearchNode2");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return SearchNode2;
    }
    
    /**
     * The lookup is not wrapped in a try block here, but a BaseException still propagates exactly
     * as in the other getters.
     */
    public static synchronized String getProductVersion()
    throws BaseException
    {
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ProductVersion == null)
		{
			ProductVersion = prodReg.getPropertyAsString("ProductVersion");
		}

		return ProductVersion;
    }

    /**
     * Returns a fixed name and never reads the registry, yet still runs init() first, so it throws
     * when the configuration cannot be loaded.
     */
    public static synchronized String getProductName()
    throws BaseException
    {
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ProductName == null)
		{
			// Created once and cached, so later calls return the same instance.
			ProductName = new String("DB2 Information Integrator OmniFind");
		}

		return ProductName;
    }

    /**
     * Reads DB2ICServer.
     */
    public static synchronized String getDB2ICServer()
		throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (DB2ICServer == null)
		{
			try
			{
				DB2ICServer = prodReg.getPropertyAsString("DB2ICServer");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
		return DB2ICServer;
	}

    /**
     * Returns DB2ICServerPort as text, unlike the int port getters that use getPropertyAsUInt.
     */
    public static synchronized String getDB2ICServerPort()
	    throws BaseException
	{
	    if (!isAvailable)
	    {
	        try
	        {
	            init();
	        }
	        catch (BaseException e)
	        {
	            throw e;
	        }
	    }

	    if (DB2ICServerPort == null)
	    {
	        try
	        {
	            DB2ICServerPort = prodReg.getPropertyAsString("DB2ICServerPort");
	        }
	        catch (BaseException e)
	        {
	            throw e;
	        }
	    }
	    return DB2ICServerPort;
	}

    /**
     * Reads HTTPVersion as text.
     */
    public static synchronized String getHTTPVersion()
		throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (HTTPVersion == null)
		{
			try
			{
				HTTPVersion = prodReg.getPropertyAsString("HTTPVersion");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
		return HTTPVersion;
    }

    /**
     * Reads HTTPProtocol as text.
     */
    public static synchronized String getHTTPProtocol()
		throws BaseException
    {
        if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

        if (HTTPProtocol == null)
        {
            try
            {
            	HTTPProtocol = prodReg.getPropertyAsString("HTTPProtocol");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return HTTPProtocol;
    }

    /**
     * Returns the text of HTTPFollowRedirects; turning it into a boolean is left to callers.
     */
    public static synchronized String getHTTPFollowRedirects()
	   	throws BaseException
    {
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

        if (HTTPFollowRedirects == null)
        {
            try
            {
            	HTTPFollowRedirects = prodReg.getPropertyAsString("HTTPFollowRedirects");
            }
            catch (BaseException e)
            {
                throw e;
            }
        }

        return HTTPFollowRedirects;
    }

	/**
	 * Reads TrustStore.
	 */
	public static synchronized String getTrustStore()
	   	throws BaseException
   {
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (TrustStore == null)
		{
			try
			{
				TrustStore = prodReg.getPropertyAsString("TrustStore");
			}
			catch (BaseException e)
			{
			    throw e;
			}
		}

		return TrustStore;
   }

	/**
	 * Reads TrustStorePassword and caches it like any other string setting.
	 */
	public static synchronized String getTrustStorePassword()
			throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (TrustStorePassword == null)
		{
			try
			{
				TrustStorePassword = prodReg.getPropertyAsString("TrustStorePassword");
			}
			catch (BaseException e)
			{
			    throw e;
			}
		}

		return TrustStorePassword;
  }

	/**
	 * Returns ValidateCertificates as text, not parsed.
	 */
	public static synchronized String getValidateCertificates()
			throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ValidateCertificates == null)
		{
			try
			{
				ValidateCertificates = prodReg.getPropertyAsString("ValidateCertificates");
			}
			catch (BaseException e)
			{
			    throw e;
			}
		}

		return ValidateCertificates;
	}
    
	/**
	 * Reads ProxyServer.
	 */
	public static synchronized String getProxyServer()
		throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ProxyServer == null)
		{
			try
			{
				ProxyServer = prodReg.getPropertyAsString("ProxyServer");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		return ProxyServer;
	}

	/**
	 * Returns ProxyServerPort as text, so no numeric range is checked here.
	 */
	public static synchronized String getProxyServerPort()
		throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ProxyServerPort == null)
		{
			try
			{
				ProxyServerPort = prodReg.getPropertyAsString("ProxyServerPort");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		return ProxyServerPort;
	}

	/**
	 * Reads ProxyServerUserName.
	 */
	public static synchronized String getProxyServerUserName() throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ProxyServerUserName == null)
		{
			try
			{
				ProxyServerUserName = prodReg.getPropertyAsString("ProxyServerUserName");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		return ProxyServerUserName;
	}

	/**
	 * Reads ProxyServerUserPassword.
	 */
	public static synchronized String getProxyServerUserPassword()
		throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		if (ProxyServerUserPassword == null)
		{
			try
			{
				ProxyServerUserPassword = prodReg.getPropertyAsString("ProxyServerUserPassword");
			}
			catch (BaseException e)
			{
				throw e;
			}
		}

		return ProxyServerUserPassword;
	}

    /**
     * Reads DB2ICDocs4ES.
     */
    public static synchronized String getDB2ICDocs4ES()
	    throws BaseException
	{
	    if (!isAvailable)
	    {
	        try
	        {
	            init();
	        }
	        catch (BaseException e)
	        {
	            throw e;
	        }
	    }

	    if (DB2ICDocs4ES == null)
	    {
	        try
	        {
	        	DB2ICDocs4ES = prodReg.getPropertyAsString("DB2ICDocs4ES");
	        }
	        catch (BaseException e)
	        {
	            throw e;
	        }
	    }
	
	    return DB2ICDocs4ES;
	}

	/**
	 * Parses the CK and OK entries into the current and old key, each with a version. Each entry
	 * is split at CRYPTO_KEY_SIZE: the first 32 characters are the key and the rest is parsed as
	 * the version, while an entry of 32 characters or fewer is used whole as the key with version
	 * 0. It does not check the caches itself, so each call re-reads both entries; callers run it
	 * only while their own field is unset.
	 */
	private static synchronized void initCryptoKey()
	   	throws BaseException
	{
		if (!isAvailable)
		{
			try
			{
				init();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
	
		try
		{
			String s = prodReg.getPropertyAsString("CK");
			int length = s.length();
			// Example: a 35-character value ending in "107" gives a 32-character key and version
			// 107, and a 20-character value gives all 20 characters as the key with version 0.
			if (length > CRYPTO_KEY_SIZE)
			{
				CryptoKey = s.substring(0, CRYPTO_KEY_SIZE);
				String versionStr = s.substring(CRYPTO_KEY_SIZE);
				// Integer.parseInt throws NumberFormatException when the suffix is not a decimal
				// integer; that exception is unchecked, so it passes through the BaseException
				// catch below.
				CryptoKeyVer = Integer.parseInt(versionStr);
			}
			else
			{
				CryptoKey = s;
				CryptoKeyVer = 0;
			}
			// CryptoKey and CryptoKeyVer are already set at this point, so if the OK lookup or
			// parse fails they stay set while the old-key fields stay unset, and a later getOldKey
			// repeats the whole parse.
			s = prodReg.getPropertyAsString("OK");
			// A stored OK equal to ES_CH_DEFAULT_CRYPT_KEY is replaced by ES_DEFAULT_CRYPT_KEY
			// rather than split.
			if (s.equals(ES_CH_DEFAULT_CRYPT_KEY))
			{
				OldCryptoKey = ES_DEFAULT_CRYPT_KEY;
				OldCryptoKeyVer = 0;
			}
			else
			{
			    // Applies the same split rule used for CK.
			    length = s.length();
	            if (length > CRYPTO_KEY_SIZE)
	            {
	                OldCryptoKey = s.substring(0, CRYPTO_KEY_SIZE);
	                String versionStr = s.substring(CRYPTO_KEY_SIZE);
	                OldCryptoKeyVer = Integer.parseInt(versionStr);
	            }
	            else
	            {
	                OldCryptoKey = s;
	                OldCryptoKeyVer = 0;
	            }
			}
		}
		catch (BaseException e)
		{
			throw e;
		}
	}

	/**
	 * Does not check isAvailable itself, because initCryptoKey loads the registry when needed. A
	 * single parse fills all four key fields, so later calls to the other three key getters are
	 * served from cache.
	 */
	public static synchronized String getKey()
		throws BaseException
	{
	    if (CryptoKey == null)
	    {
			try
			{
				initCryptoKey();
			}
			catch (BaseException e)
			{
				throw e;
			}
	    }
	
		return CryptoKey;
	}

	public static synchronized int getKeyVersion()
		throws BaseException
	{
		// A parsed negative version, such as a suffix of "-5", also passes this test, so such a
		// value triggers a fresh parse on every call.
		if (CryptoKeyVer < 0)
		{
			try
			{
				initCryptoKey();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
	
		return CryptoKeyVer;
	}

	public static synchronized String getOldKey()
		throws BaseException
	{
		// Tests OldCryptoKey alone, so it re-parses in the partial-failure case where only the
		// current key was set.
		if (OldCryptoKey == null)
		{
			try
			{
				initCryptoKey();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
	
		return OldCryptoKey;
	}

	public static synchronized int getOldKeyVersion()
		throws BaseException
	{
		// Uses the same below-zero test as getKeyVersion, applied to the old key's version.
		if (OldCryptoKeyVer < 0)
		{
			try
			{
				initCryptoKey();
			}
			catch (BaseException e)
			{
				throw e;
			}
		}
		
		return OldCryptoKeyVer;
	}
	
    /**
     * Reads MemoryModel with the same load-then-cache steps as the other string getters.
     */
    public static synchronized String getMemoryModel()
    		throws BaseException
    {
    	if (!isAvailable)
    	{
    		try
    		{
    			init();
    		}
    		catch (BaseException e)
    		{
    			throw e;
    		}
    	}
    	
    	if (MemoryModel == null)
    	{
    		try
    		{
    			MemoryModel = prodReg.getPropertyAsString ("MemoryModel");
    		}
    		catch (BaseException e)
    		{
    			throw e;
    		}
    	}
    	
    	return MemoryModel;
    }
    
}
