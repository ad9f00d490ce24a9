/*
 * Loads the web crawler's settings from crawl.properties and from optional XML and text files in a
 * configuration directory, checks each value, and offers the results through getters on one shared
 * instance. instance() builds the object lazily, and configure() records the directories.
 * _clientInit() or otfReconfig() then call _loadFiles(), which re-reads a file only when its
 * checksum has changed and then runs _copyPropertiesToMemberData() to pass every property through
 * its private setter. The typical setter validates its input, logs an error and falls back to a
 * default on failure, and records the outcome through _auditlog(). otfReconfig() reloads under the
 * shared lock, then asks the other crawler components to reconfigure and hands them the set of
 * items changed during the reload.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.ConfigurationException;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.adm.FeatureEnabledFromFileNotice;
import com.ibm.es.wc.err.adm.FeatureNotEnabledNotice;
import com.ibm.es.wc.err.cfg.InvalidFileContentLineException;
import com.ibm.es.wc.err.cfg.InvalidFileContentLineWarning;
import com.ibm.es.wc.filt.FileChecksum;
import com.ibm.es.wc.log.HTTPTracer;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.pi.PluginManager;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.scan.URLSorter;
import com.ibm.es.wc.schedule.HostScheduleItem;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.util.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;
import com.ibm.es.oss.message.Codes;

/**
 * Extends WCRunnableImpl so that the runnable framework's _clientInit hook triggers the first
 * load. Settings are plain fields written during a load while m_lock is held; the getters read
 * them without taking any lock.
 */
public class Config extends WCRunnableImpl
{
	// Crawler configuration singleton: loads crawl.properties and the optional
	// XML and text configuration files, and records every configured value
	// in the audit log.

	private	static Logger	logger         = LogManager.instance().getLogger( Config.class );

	/**
	 * Returns the single shared Config and creates it on the first call while holding
	 * s_instanceLock, so two threads cannot each build one. If the constructor throws, the error
	 * is logged and null is returned. s_instance stays null in that case, so the next call tries
	 * again, and callers have to cope with a null result.
	 */
	public static
	Config instance()
	{
		synchronized( s_instanceLock )
		{
			try
			{
				if ( s_instance == null )
					s_instance = new Config();
			}
			catch ( WebCrawlerException wce )
			{ logger.error( wce.getCrawlerMessage() ); }
		}

		return( s_instance );
	}

	/**
	 * Holds the shared instance once it is built; only instance() assigns it, and only while
	 * holding s_instanceLock.
	 */
	private static	Config	s_instance     = null;
	private static	Object	s_instanceLock = new Object();

	/**
	 * Private so that instances come only from instance(). It names the runnable "Config" for the
	 * superclass and starts with an empty XMLConfig, so the RSS and schedule getters have an
	 * object to ask before the first load. It also marks the object as not configured until
	 * configure() supplies both directories.
	 */
	private
	Config()
	throws WebCrawlerException
	{
		super( "Config" );
		m_xmlConfig = new XMLConfig();
		_setConfigured( false );
	}

	/**
	 * Name of the main properties file, which _loadFiles resolves against the configuration
	 * directory on every load.
	 */
	public static final	String	S_GENERIC_PROPS_FILENAME = "crawl.properties";
	public static final	String	S_RDS_PROPS_FILENAME     = "rds.ini";
	public static final	String	S_LOG_PROPS_FILENAME     = "log.prp";
	public static final	String	S_START_URLS_FILE        = "start_urls";
	/**
	 * Not a file name. _loadFiles adds this string to the change set when start_urls is reloaded,
	 * and otfReconfig passes that set to URLSorter.
	 */
	public static final	String	S_OTFR_SEED_URLS         = "seed URLs";

	/**
	 * Records the configuration and data directories while holding m_lock, so a load running on
	 * another thread never sees one path updated and the other not. The object counts as
	 * configured only when both paths are non-null; configure(dir, null) leaves it unconfigured.
	 * _loadFiles resolves every file it reads against the stored configuration directory.
	 */
	public void
	configure( String cfgDir, String dataDir )
	throws WebCrawlerException
	{
		synchronized( m_lock )
		{
			m_configDirPath = cfgDir;
			m_dataDirPath = dataDir;
			_setConfigured( (m_configDirPath != null) && (m_dataDirPath != null) );
		}
	}

	public
	String
	getConfigDirPath()
	{ return( m_configDirPath ); }

	public
	String
	getDataDirPath()
	{ return( m_dataDirPath ); }

	private	String	m_configDirPath = null;
	private	String	m_dataDirPath   = null;

	/**
	 * Runs the first full load when the superclass initialises this runnable. Holding m_lock keeps
	 * it from overlapping configure or otfReconfig, which take the same lock.
	 */
	@Override
	public
	void
	_clientInit()
	throws WebCrawlerException
	{
		synchronized( m_lock )
		{ _loadFiles(); }
	}

	/**
	 * Reloads the configuration while the crawler runs and then tells the dependent components to
	 * pick up the new values. m_otfrParams is cleared first, so the set later handed to URLSorter
	 * holds only items changed by this reload. If nothing tracked changed, it stays null and
	 * URLSorter receives null. Files are reloaded before any component is told, and everything
	 * runs under m_lock, so two reloads cannot interleave.
	 */
	public
	void
	otfReconfig()
	throws Exception
	{
		synchronized( m_lock )
		{
			m_otfrParams = null;
			_loadFiles();

			Ant.instance().otfReconfig();

			BucketManager.instance().otfReconfig();

			// WebSpace objects are looked up by key in Glob and need not be registered. A missing
			// one is skipped rather than treated as an error, and the local one is always handled
			// before the global one.
			WebSpace ws = (WebSpace)Glob.get( "WSLocal" );
			if ( ws != null )
				ws.otfReconfig();

			ws = (WebSpace)Glob.get( "WSGlobal" );
			if ( ws != null )
				ws.otfReconfig();

			URLSorter.instance().otfReconfig( m_otfrParams );

			PluginManager.instance().otfReconfig();
		}
	}

	/**
	 * Guards only the lazy creation of m_otfrParams. It is separate from m_lock, so adding to the
	 * change set needs no other lock.
	 */
	private
	Object              m_otfrParamsLock = new Object();
	/**
	 * Names of items changed during the current reload. It is null until _getOTFRParams first
	 * creates it, and otfReconfig sets it back to null at the start of each reload.
	 */
	private	HashSet<String>	m_otfrParams;
	/**
	 * Returns the change set, creating an empty one on first use, so callers can add to it without
	 * a null check. Creation happens under m_otfrParamsLock, so two callers cannot each create a
	 * set and lose the other's additions.
	 */
	private
	HashSet<String>
	_getOTFRParams()
	{
		synchronized( m_otfrParamsLock )
		{
			if ( m_otfrParams == null )
				m_otfrParams = new HashSet<String>();

			return( m_otfrParams );
		}
	}

	public static final String  S_PROP_MAX_LINK_HOPS                  = "max_link_hops";
	public              int     getMaxLinkHops()                      { return( m_maxLinkHops ); }
	/**
	 * ArgCheck.inRange is given the bounds -1 and Integer.MAX_VALUE. When it throws, for a value
	 * such as -5, the value is logged as invalid and replaced by -1, which is also the default.
	 * This setter passes 0 as the message id throughout. A rejected value produces two audit
	 * entries: the first records the value held before the reset, the second the final -1.
	 */
	private             void    _setMaxLinkHops( int maxLinkHops )
	{
								int fid = 0;
		try
		{
			ArgCheck.inRange( 0, S_PROP_MAX_LINK_HOPS, maxLinkHops, -1, Integer.MAX_VALUE );
			m_maxLinkHops = maxLinkHops;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MAX_LINK_HOPS, "" + maxLinkHops )).getCrawlerMessage() );
			_auditlog( S_PROP_MAX_LINK_HOPS + " (invalid config):" + m_maxLinkHops, fid );
			m_maxLinkHops = -1;
		}

		_auditlog( S_PROP_MAX_LINK_HOPS + ":" + m_maxLinkHops, fid );
    }
    /**
     * Starts at -1, the same value the setter falls back to, so the getter agrees with the default
     * even before the first load.
     */
    private             int     m_maxLinkHops                            = -1;
    private static final int    s_maxLinkHopsDefault                     = -1;

	public static final String  S_PROP_ACCEPT 							 = "accepts";
	public              String  getAccept()                              { return( m_accept ); }
	/**
	 * Stores the string that ArgCheck.nonWSArg returns, so getAccept hands back whatever form that
	 * check produces. When the check throws, the list reverts to s_acceptDefault and two errors
	 * are logged: the check's own message and one naming the accepts entry.
	 */
	private             void    _setAccept( String s )
	{
								int fid = 0;
		try
		{
			// The message id is assigned inside the try so that the catch block and the closing
			// audit entry both use it. The variable starts at 0 only so that it is definitely
			// assigned on every path, as Java requires; the same pattern repeats in most setters
			// below.
			fid = 1073741995;
			m_accept = ArgCheck.nonWSArg( fid, "'accept' string", s );
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ACCEPT, s )).getCrawlerMessage() );
			_auditlog( S_PROP_ACCEPT + " (invalid config):" + m_accept, fid );
			m_accept = s_acceptDefault;
		}

		_auditlog( S_PROP_ACCEPT + ":" + m_accept, fid );
    }
    private             String  m_accept                                 = s_acceptDefault;
    /**
     * Comma-separated media types, with a wildcard for all text types. It is used both when
     * crawl.properties has no accepts entry and when the configured one fails validation.
     */
    private static final String s_acceptDefault                          = "text/*,application/pdf,application/msword,application/rtf,application/x-msexcel,application/x-mspowerpoint,application/vnd.ms-powerpoint,application/xml,application/vnd.lotus-1-2-3,application/vnd.lotus-freelance,application/vnd.lotus-wordpro,application/vnd.ms-excel";

	public static final String  S_PROP_ACTIVE_BUCKETS                    = "active_buckets";
	public              int     getMaxActiveBuckets()                    { return( m_maxActiveBuckets ); }
	/**
	 * Requires a positive count. Zero or a negative value, for instance 0, is logged and replaced
	 * by s_maxActiveBucketsDefault of 200. The invalid-config audit entry records the rejected
	 * input, and the closing entry records the value actually kept.
	 */
	private             void    _setMaxActiveBuckets( int maxActiveBuckets )
	{
								int fid = 0;
		try
		{
			fid = 1073741997;
			ArgCheck.positive( fid, "max active buckets", maxActiveBuckets );
			m_maxActiveBuckets = maxActiveBuckets;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ACTIVE_BUCKETS, "" + maxActiveBuckets )).getCrawlerMessage() );
			_auditlog( S_PROP_ACTIVE_BUCKETS + " (invalid config):" + maxActiveBuckets, fid );
			m_maxActiveBuckets = s_maxActiveBucketsDefault;
		}

		_auditlog( S_PROP_ACTIVE_BUCKETS + ":" + m_maxActiveBuckets, fid );
	}
	private             int     m_maxActiveBuckets                      = s_maxActiveBucketsDefault;
    private static final int    s_maxActiveBucketsDefault               = 200;

	public static final String S_PROP_ALL_CERTS_OKAY                    = "all_certs_okay";
	/**
	 * Written only through _setAllCertsOkay. Any boolean is acceptable, so the setter does nothing
	 * but store and audit it.
	 */
	private             boolean m_allCertsOkay;

	public static final String S_PROP_AUTO_CODE_PAGE_DETECT             = "auto_code_page_detect";

	public              boolean getAllCertsOkay()                        { return( m_allCertsOkay ); }
	private             void    _setAllCertsOkay( boolean allOkay )      { m_allCertsOkay = allOkay; _auditlog( S_PROP_ALL_CERTS_OKAY + ":" + allOkay, 1073741999 ); }
	public              boolean getAutoCodePageDetect()                  { return( m_autoCodePageDetect ); }
	private             void    _setAutoCodePageDetect( boolean autoCodePageDetect )
	                                                                     { m_autoCodePageDetect = autoCodePageDetect; _auditlog( S_PROP_AUTO_CODE_PAGE_DETECT + ":" + autoCodePageDetect, 1073742001 ); }

	public static final String S_PROP_AUTO_LANGUAGE_DETECT              = "auto_language_detect";
	public              boolean getAutoLanguageDetect()                  { return( m_autoLanguageDetect ); }
	private             void    _setAutoLanguageDetect( boolean autoLanguageDetect )
	                                                                     { m_autoLanguageDetect = autoLanguageDetect; _auditlog( S_PROP_AUTO_LANGUAGE_DETECT + ":" + autoLanguageDetect, 1073742003 ); }
	private             boolean m_autoCodePageDetect                     = true;
	private             boolean m_autoLanguageDetect                     = true;

	public static final String  S_PROP_BUCKET_THRESHOLD_1               = "bucket_threshold_1";
	public              int     getBucketThreshold1()                    { return( m_bucketThreshold1 ); }
	/**
	 * Requires a positive value and otherwise falls back to 200. Each of the three thresholds is
	 * validated on its own; nothing here compares them with one another.
	 */
	private             void    _setBucketThreshold1( int bucketThreshold1 )
	{
								int fid = 0;
		try
		{
			fid = 1073742005;
			ArgCheck.positive( fid, "bucket threshold 1", bucketThreshold1 );
			m_bucketThreshold1 = bucketThreshold1;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_BUCKET_THRESHOLD_1, "" + bucketThreshold1 )).getCrawlerMessage() );
			m_bucketThreshold1 = s_bucketThreshold1Default;
		}

		_auditlog( S_PROP_BUCKET_THRESHOLD_1 + ":" + bucketThreshold1, fid );
    }
    private             int     m_bucketThreshold1                        = s_bucketThreshold1Default;
    private static final int    s_bucketThreshold1Default                 = 200;

	public static final String  S_PROP_BUCKET_THRESHOLD_2               = "bucket_threshold_2";
	public              int     getBucketThreshold2()                    { return( m_bucketThreshold2 ); }
	/**
	 * Requires a positive value and otherwise falls back to s_bucketThreshold2Default of 400.
	 */
	private             void    _setBucketThreshold2( int bucketThreshold2 )
	{
								int fid = 0;
		try
		{
			fid = 1073742007;
			ArgCheck.positive( fid, "bucket threshold 2", bucketThreshold2 );
			m_bucketThreshold2 = bucketThreshold2;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_BUCKET_THRESHOLD_2, "" + bucketThreshold2 )).getCrawlerMessage() );
			m_bucketThreshold2 = s_bucketThreshold2Default;
		}

		_auditlog( S_PROP_BUCKET_THRESHOLD_2 + ":" + bucketThreshold2, fid );
    }
    private             int     m_bucketThreshold2                        = s_bucketThreshold2Default;
    private static final int    s_bucketThreshold2Default                 = 400;


	public static final String  S_PROP_BUCKET_THRESHOLD_3               = "bucket_threshold_3";
	public              int     getBucketThreshold3()                    { return( m_bucketThreshold3 ); }
	/**
	 * Validation and clamping run in sequence: a value that is not positive first becomes the
	 * default 500, and the result is then clamped into 100 to 100000. So 50 becomes 100, 250000
	 * becomes 100000, and -3 becomes 500.
	 */
	private             void    _setBucketThreshold3( int bucketThreshold3 )
	{
								int fid = 0;
		try
		{
			fid = 1073742009;
			ArgCheck.positive( fid, "bucket threshold 3", bucketThreshold3 );
			m_bucketThreshold3 = bucketThreshold3;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_BUCKET_THRESHOLD_3, "" + bucketThreshold3 )).getCrawlerMessage() );
			m_bucketThreshold3 = s_bucketThreshold3Default;
		}

		// clamp to the supported range
		if ( m_bucketThreshold3 < s_bucketThreshold3Min )
			m_bucketThreshold3 = s_bucketThreshold3Min;
		if ( m_bucketThreshold3 > s_bucketThreshold3Max )
			m_bucketThreshold3 = s_bucketThreshold3Max;

		_auditlog( S_PROP_BUCKET_THRESHOLD_3 + ":" + bucketThreshold3, fid );
	}
	private             int     m_bucketThreshold3                       = s_bucketThreshold3Default;
	private static final int    s_bucketThreshold3Default                = 500;
	private static final int    s_bucketThreshold3Min                    = 100;
	private static final int    s_bucketThreshold3Max                    = 100000;

    public static final String S_PROP_BUCKET_TIMEOUT                    = "bucket_timeout";
    public              int    getBucketTimeout()                       { return( m_bucketTimeout ); }
    /**
     * Requires a positive value; zero or less is logged and s_bucketTimeoutDefault of 600 is used
     * instead.
     */
    private             void   _setBucketTimeout( int bucketTimeout )
    {
								int fid = 0;
		try
		{
			fid = 1073742011;
			ArgCheck.positive( fid, "bucket timeout", bucketTimeout );
			m_bucketTimeout = bucketTimeout;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_BUCKET_TIMEOUT, "" + bucketTimeout )).getCrawlerMessage() );
			m_bucketTimeout = s_bucketTimeoutDefault;
		}

		_auditlog( S_PROP_BUCKET_TIMEOUT + ":" + bucketTimeout, fid );
    }
    private             int    m_bucketTimeout                          = s_bucketTimeoutDefault;
    private static final int   s_bucketTimeoutDefault                   = 600;

	public static final  String S_PROP_CACERTS_PATH                     = "cacerts_path";
	private              String m_cacertsPath;
	public static final  String S_PROP_CACERTS_PASSWORD                 = "cacerts_password";
	private              String m_cacertsPassword;

	public  String  getCacertsPath()                                    { return( m_cacertsPath ); }
	/**
	 * Stored without any check, so a missing cacerts_path entry leaves the path as whatever
	 * getProperty returned for it.
	 */
	private void    _setCacertsPath( String s )                         { m_cacertsPath = s; _auditlog( S_PROP_CACERTS_PATH + ":" + s, 1073742013 ); }

	public  String  getCacertsPassword()                                { return( m_cacertsPassword ); }
	/**
	 * The encrypted flag selects whether the value goes through Cryption.decrypt;
	 * _copyPropertiesToMemberData passes true. A null value clears the password. If decryption
	 * fails, the error is logged and a fixed literal password is stored instead, so the
	 * undecrypted text is never kept. No audit entry is written, so neither form of the password
	 * reaches the audit log.
	 */
	private void    _setCacertsPassword( String s, boolean encrypted )
	{
		if ( s == null )
			m_cacertsPassword = null;
		else
		if ( encrypted )
		{
			try
			{ m_cacertsPassword = s = Cryption.decrypt( s ); }
			catch ( BaseException be )
			{
				logger.error( (new ConfigurationException( 1073742015, be )).getCrawlerMessage() );
				m_cacertsPassword = "changeit";
			}
		}
		else
		{ m_cacertsPassword = s; }
	}

	public static final String  S_PROP_COOKIE_QUALITY_CONTROL           = "cookie_quality_control";
	public              int     getCookieQualityControl()               { return( m_cookieQualityControl ); }

	/**
	 * Maps the text to a number, ignoring case: "off" gives 0 and "strict" gives 100, so "STRICT"
	 * also gives 100. Any other word, such as "lenient", raises InvalidFileContentLineException
	 * inside the try. The catch logs it and applies the default of 100, the same as "strict".
	 */
	private             void    _setCookieQualityControl( String s )
	{
								int fid = 0;
		try
		{
			fid = 1073742017;
			ArgCheck.nonWSArg( fid, "'cookie_quality_control' string", s );
			if ( s.equalsIgnoreCase( "off") )
				m_cookieQualityControl = 0;
			else
			if ( s.equalsIgnoreCase( "strict") )
				m_cookieQualityControl = 100;
			else
			{ throw( new InvalidFileContentLineException( fid, S_PROP_COOKIE_QUALITY_CONTROL, s ) ); }
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			m_cookieQualityControl = s_cookieQualityControlDefault;
		}

		_auditlog( S_PROP_COOKIE_QUALITY_CONTROL + ":" + s, fid );
    }
    private             int     m_cookieQualityControl                   = s_cookieQualityControlDefault;
    private static final int    s_cookieQualityControlDefault            = 100;
	/**
	 * Text form of the default, passed to getProperty so that an absent entry goes through the
	 * same mapping and yields 100.
	 */
	private static final String s_cookieQualityControlDefaultString      = "strict";

	public static final  String S_PROP_DEFAULT_CODE_PAGE                = "default_code_page";
	public               String getDefaultCodePage()                    { return( m_defaultCodePage ); }
	/**
	 * Stores the string returned by nonWSArg; a rejected value falls back to the ISO-8859-1
	 * default, and the error names the default_code_page entry.
	 */
	private              void   _setDefaultCodePage( String s )
	{
								int fid = 0;
		try
		{
			fid = 1073742019;
			m_defaultCodePage = ArgCheck.nonWSArg( fid, "'default_code_page' string", s );
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DEFAULT_CODE_PAGE, s )).getCrawlerMessage() );
			m_defaultCodePage = s_defaultCodePageDefault;
		}

		_auditlog( S_PROP_DEFAULT_CODE_PAGE + ":" + s, fid );
	}
	private                String m_defaultCodePage                        = s_defaultCodePageDefault;
	private static final   String s_defaultCodePageDefault                 = "ISO-8859-1";

	public static final String  S_PROP_DEFAULT_LANGUAGE                = "default_language";
	public              String  getDefaultLanguage()                      { return( m_defaultLanguage ); }
	/**
	 * Stores the string returned by nonWSArg; a rejected value falls back to "en".
	 */
	private             void    _setDefaultLanguage( String s )
	{
								int fid = 0;
		try
		{
			fid = 1073742021;
			m_defaultLanguage = ArgCheck.nonWSArg( fid, "'default_language' string", s );
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DEFAULT_LANGUAGE, s )).getCrawlerMessage() );
			m_defaultLanguage = s_defaultLanguageDefault;
		}

		_auditlog( S_PROP_DEFAULT_LANGUAGE + ":" + s, fid );
	}
	private             String   m_defaultLanguage                         = s_defaultLanguageDefault;
	private static final String s_defaultLanguageDefault                   = "en";

	public static final String  S_PROP_FROM                = "complaint_email";
	public              String  getFrom()                                  { return( m_from ); }
	/**
	 * Does not catch the validation failure. If ArgCheck.nonWSArg throws, the exception leaves
	 * _copyPropertiesToMemberData and the rest of that load is skipped, while m_from keeps its
	 * earlier value. There is no default for complaint_email.
	 */
	private             void    _setFrom( String s )
	                            throws WebCrawlerException
	{
								int fid = 1073742023;
		ArgCheck.nonWSArg( fid, "'from' string", s );
		m_from = s;

		_auditlog( S_PROP_FROM + ":" + s, fid );
	}
	private             String  m_from;

	public static final String S_PROP_COMPRESS_DATA                     = "CompressData";

	public              boolean compressData()
	                            { return( m_compressData ); }
	private             void   _setCompressData( boolean yesno )
	{ m_compressData = yesno; _auditlog( S_PROP_COMPRESS_DATA + ":" + yesno, 1073742025 ); }
	private             boolean m_compressData                           = true;

	public static final String S_PROP_CRAWLER_ID                        = "CrawlerId";
	public              String  getCrawlerID()                            { return( m_crawlerID ); }
	/**
	 * Null, empty or whitespace-only input, as judged by Strings.isWSN, is replaced by
	 * s_crawlerIDDefault, so this setter never reports an error.
	 */
	private             void    _setCrawlerID( String s )
	{
		if ( Strings.isWSN( s ) )
		{ s = s_crawlerIDDefault; }
		m_crawlerID = s;
		_auditlog( S_PROP_CRAWLER_ID + ":" + s, 1073742027 );
	}
	private              String  m_crawlerID                              = s_crawlerIDDefault;
	private static final String s_crawlerIDDefault                        = "";

	public static final String S_PROP_CRAWLER_NAME                      = "crawler_name";
	public              String getCrawlerName()                          { return( m_crawlerName ); }
	/**
	 * Blank input, as judged by Strings.isWSN, is replaced by s_crawlerNameDefault; no other check
	 * is made.
	 */
	private             void   _setCrawlerName( String s )
	{
		if ( Strings.isWSN( s ) )
		{ s = s_crawlerNameDefault; }
		m_crawlerName = s;
		_auditlog( S_PROP_CRAWLER_NAME + ":" + s, 1073742029 );
	}
	private             String  m_crawlerName                              = s_crawlerNameDefault;
	private static final String s_crawlerNameDefault                      = "";

	public static final  String S_PROP_CRAWLRATE                        = "crawlrate";
	public               int    getCrawlRate()                             { return( m_crawlRate ); }
	/**
	 * Requires a positive rate; zero or less is logged and s_crawlRateDefault of 5 is used.
	 */
	private              void   _setCrawlRate( int rate )
	{
								int fid = 0;
		try
		{
			fid = 1073742031;
			ArgCheck.positive( fid, "crawl rate", rate );
			m_crawlRate = rate;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_CRAWLRATE, "" + rate )).getCrawlerMessage() );
			m_crawlRate = s_crawlRateDefault;
		}

		_auditlog( S_PROP_CRAWLRATE + ":" + rate, fid );
	}
	private              int    m_crawlRate                                    = s_crawlRateDefault;
	private static final int    s_crawlRateDefault                             = 5;

	public static final String  S_PROP_DATABASE_NAME                    = "DBName";
    private              String m_databaseName                              = s_databaseNameDefault;
    private static final String s_databaseNameDefault                      = "fountain";
    public               String getDatabaseName() { return( m_databaseName ); }
    /**
     * With session info in use, the name comes from WCSessionInfo. Otherwise
     * _copyPropertiesToMemberData has already put the product default in place of a blank entry. A
     * value that still fails nonWSArg falls back to s_databaseNameDefault.
     */
    private              void   _setDatabaseName( String s )
    {
								int fid = 0;
		try
		{
			fid = 1073742033;
			m_databaseName = ArgCheck.nonWSArg( fid, "database name", s );
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DATABASE_NAME, s )).getCrawlerMessage() );
			m_databaseName = s_databaseNameDefault;
		}

		_auditlog( S_PROP_DATABASE_NAME + ":" + s, fid );
    }

    public static final  String S_PROP_DATABASE_PASSWORD                = "DBPassword";
    private               String m_databasePassword;
    public                String getDatabasePassword( ) { return( m_databasePassword ); }
    /**
     * Expects encrypted text. Blank input clears the password without calling Cryption.decrypt;
     * otherwise the decrypted value is stored. A decryption failure logs two errors and leaves the
     * password null.
     */
    private              void   _setDatabasePassword( String s )
    {
								int fid = 1073742035;
		if ( Strings.isWSN( s ) )
		{ m_databasePassword = null; }
		else
		try
		{ m_databasePassword = Cryption.decrypt( s ); }
		catch ( BaseException be )
		{
			logger.error( (new ConfigurationException( fid, be )).getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DATABASE_PASSWORD, "****" )).getCrawlerMessage() );
			m_databasePassword = null;
		}

		// The audit entry shows only "null" or four asterisks, never the password or its length.
		String printable = m_databasePassword == null ? "null" : "****";
		_auditlog( S_PROP_DATABASE_PASSWORD + ":" + printable, fid );
	}

	public static final  String S_PROP_DATABASE_SCHEMA                   = "DBSchema";
    private               String m_databaseSchema;
    public                String getDatabaseSchema( ) { return( m_databaseSchema ); }
    /**
     * Throws instead of falling back, because there is no default schema. A schema that nonWSArg
     * rejects ends the load at this point. Under session info the schema comes from
     * WCSessionInfo.getSchemaName().
     */
    private              void   _setDatabaseSchema( String s )
    	                            throws WebCrawlerException
    {
								int fid = 1073742037;
		ArgCheck.nonWSArg( fid, "database schema", s );
		m_databaseSchema = s;

		_auditlog( S_PROP_DATABASE_SCHEMA + ":" + s, fid );
    }

    public static final String  S_PROP_DATABASE_USER_NAME                = "DBUsername";
    private              String m_databaseUserName;
    public               String getDatabaseUserName( ) { return( m_databaseUserName ); }
    /**
     * Turns blank input into null, so getDatabaseUserName returns either a real name or null,
     * never an empty or whitespace string. The session-info path passes null, so there the user
     * name is null.
     */
    private              void   _setDatabaseUserName( String s )
    {
								int fid = 1073742039;
		if ( Strings.isWSN( s ) )
		{ s = null; }
		m_databaseUserName = s;
		_auditlog( S_PROP_DATABASE_USER_NAME + ":" + s, fid );
	}

	public static final String   S_PROP_DNS_CHECK_INTERVAL              = "dns_check_interval";
	public               int     getDNSCheckInterval()                    { return( m_dnsCheckInterval ); }
	/**
	 * Accepts zero or more; a negative value falls back to 604800, which is 7 × 86400.
	 */
	private              void    _setDNSCheckInterval( int interval )
	{
								int fid = 0;
		try
		{
			fid = 1073742041;
			ArgCheck.nonnegative( fid, "DNS check interval", interval );
			m_dnsCheckInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DNS_CHECK_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_dnsCheckInterval = s_dnsCheckIntervalDefault;
		}

		_auditlog( S_PROP_DNS_CHECK_INTERVAL + ":" + interval, fid );
	}
    private             int     m_dnsCheckInterval                       = s_dnsCheckIntervalDefault;
    private static final int    s_dnsCheckIntervalDefault                = 604800;

    public static final String  S_PROP_DNS_MAX_FAIL_COUNT                = "dns_max_fail_count";
    public              int     getDNSMaxFailCount()                     { return( m_dnsMaxFailCount ); }
	/**
	 * Accepts zero or more; a negative count falls back to 3.
	 */
	private             void    _setDNSMaxFailCount( int count )
	{
								int fid = 0;
		try
		{
			fid = 1073742043;
			ArgCheck.nonnegative( fid, "DNS max fail count", count );
			m_dnsMaxFailCount = count;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DNS_MAX_FAIL_COUNT, "" + count )).getCrawlerMessage() );
			m_dnsMaxFailCount = s_dnsMaxFailCountDefault;
		}

		_auditlog( S_PROP_DNS_MAX_FAIL_COUNT + ":" + count, fid );
	}
    private             int     m_dnsMaxFailCount                        = s_dnsMaxFailCountDefault;
    private static final int    s_dnsMaxFailCountDefault                 = 3;

    public static final String S_PROP_DNS_RETRY_INTERVAL                = "dns_retry_interval";
    public              int    getDNSRetryInterval()                    { return( m_dnsRetryInterval ); }
	/**
	 * Accepts zero or more; a negative value falls back to 600.
	 */
	private              void   _setDNSRetryInterval( int interval )
	{
								int fid = 0;
		try
		{
			fid = 1073742045;
			ArgCheck.nonnegative( fid, "DNS retry interval", interval );
			m_dnsRetryInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DNS_RETRY_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_dnsRetryInterval = s_dnsRetryIntervalDefault;
		}

		_auditlog( S_PROP_DNS_RETRY_INTERVAL + ":" + interval, fid );
	}
    private              int    m_dnsRetryInterval                         = s_dnsRetryIntervalDefault;
    private static final int   s_dnsRetryIntervalDefault                  = 600;

	public static final String  S_PROP_DOMINO_BASE_EXCLUDES              = "domino_link_extraction_base_excludes";
	/**
	 * Clears the old pattern before compiling, so a bad new expression leaves no pattern rather
	 * than the previous one. Blank input also leaves it null, and with no pattern
	 * isExcludedBaseDominoURL answers false for every URL. Pattern.compile throws
	 * PatternSyntaxException on bad syntax, which the catch logs twice under this entry's name.
	 */
	private              void    _setDominoBaseExcludePattern( String s )
	{
								int fid = 1073742046;
		m_dominoBaseExcludePattern = null;
		try
		{
			if ( Strings.isWSN( s ) )
			{ m_dominoBaseExcludePattern = null; }
			else
			{
				m_dominoBaseExcludePattern = Pattern.compile( s, Pattern.CASE_INSENSITIVE );
			}
		}
		catch ( Exception e )
		{
			logger.error( (new GenericException( fid, "Pattern.compile()", e )).getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DOMINO_BASE_EXCLUDES, s )).getCrawlerMessage() );
		}

		_auditlog( S_PROP_DOMINO_BASE_EXCLUDES + ":" + s, fid );
	}

	public boolean
	isExcludedBaseDominoURL( String urlString )
	{
		if      ((urlString              == null)
			 ||  (m_dominoBaseExcludePattern == null) )
		{ return( false ); }

		return( m_dominoBaseExcludePattern.matcher( urlString ).find() );
	}
	private   Pattern m_dominoBaseExcludePattern;

	public static final String  S_PROP_DOMINO_REL_EXCLUDES               = "domino_link_extraction_rel_excludes";
	/**
	 * Same steps as the base-exclude setter: reset to null, leave it null for blank input,
	 * otherwise compile case-insensitive and log any compile failure.
	 */
	private              void    _setDominoRelExcludePattern( String s )
	{
								int fid = 1073742048;
		m_dominoRelExcludePattern = null;
		try
		{
			if ( Strings.isWSN( s ) )
			{ m_dominoRelExcludePattern = null; }
			else
			{
				m_dominoRelExcludePattern = Pattern.compile( s, Pattern.CASE_INSENSITIVE );
			}
		}
		catch ( Exception e )
		{
			logger.error( (new GenericException( fid, "Pattern.compile()", e )).getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DOMINO_REL_EXCLUDES, s )).getCrawlerMessage() );
		}

		_auditlog( S_PROP_DOMINO_REL_EXCLUDES + ":" + s, fid );
	}
	/**
	 * Unanchored, case-insensitive search with the relative-link pattern; false when either the
	 * URL or the pattern is null.
	 */
	public boolean
	isExcludedRelDominoURL( String urlString )
	{
		if      ((urlString            == null)
		     ||  (m_dominoRelExcludePattern == null) )
		{ return( false ); }

		return( m_dominoRelExcludePattern.matcher( urlString ).find() );
	}
	private   Pattern m_dominoRelExcludePattern;

	public static final String  S_PROP_UNRESTRICTED_DOMINO_SERVERS       = "domino_link_extraction_unrestricted_servers";
	/**
	 * Compiles the server-name pattern case-insensitive. A blank or uncompilable value leaves no
	 * pattern, and then no server counts as unrestricted.
	 */
	private              void    _setUnrestrictedDominoServers( String s )
	{
								int fid = 1073742050;
		m_unrestrictedDominoServers = null;
		try
		{
			if ( Strings.isWSN( s ) )
			{ m_unrestrictedDominoServers = null; }
			else
			{
				m_unrestrictedDominoServers = Pattern.compile( s, Pattern.CASE_INSENSITIVE );
			}
		}
		catch ( Exception e )
		{
			logger.error( (new GenericException( fid, "Pattern.compile()", e )).getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_UNRESTRICTED_DOMINO_SERVERS, s )).getCrawlerMessage() );
		}

		_auditlog( S_PROP_UNRESTRICTED_DOMINO_SERVERS + ":" + s, fid );
	}

	/**
	 * Uses find(), so a pattern such as mail matches any server name containing it, e.g.
	 * "Mail01.example"; false for a null name or when no pattern is set.
	 */
	public boolean
	isUnrestrictedDominoServer( String serverName )
	{
		if      ((serverName               == null)
		     ||  (m_unrestrictedDominoServers == null) )
		{ return( false ); }

		return( m_unrestrictedDominoServers.matcher( serverName ).find() );
	}
	private   Pattern m_unrestrictedDominoServers;

	public static final  String S_PROP_EXCLUDE_PATTERNS                = "exclude_patterns";
	public               String getExcludePatterns()                    { return( m_excludePatterns ); }
	/**
	 * Stores the raw text; it is not compiled here. A value that nonWSArg rejects falls back to
	 * s_excludePatternsDefault.
	 */
	private              void   _setExcludePatterns( String excludePatterns )
	{
								int fid = 0;
		try
		{
			fid = 1073742053;
			m_excludePatterns = ArgCheck.nonWSArg( fid, "exclude patterns", excludePatterns );
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_EXCLUDE_PATTERNS, excludePatterns )).getCrawlerMessage() );
			m_excludePatterns = s_excludePatternsDefault;
		}

		_auditlog( S_PROP_EXCLUDE_PATTERNS + ":" +excludePatterns, fid );
	}
	private              String m_excludePatterns                         = s_excludePatternsDefault;
	/**
	 * Alternation of escaped dot-and-extension pieces for archive, image, audio, video, executable
	 * and object files. It is a regular expression, so each dot is escaped to match a literal
	 * period.
	 */
	private static final String s_excludePatternsDefault                  =
		 "\\.tar|\\.jar|\\.ear|\\.war|\\.pkg|\\.bmp|\\.png|\\.wmv|\\.jpg|\\.jpeg|\\.gif|\\.bz2"
		 +"|\\.dvi|\\.rpm|\\.swf|\\.ram|\\.rm|\\.ra|\\.wav|\\.mp3|\\.mp2|\\.vrml|\\.mpeg|\\.mpg"
		 +"|\\.mov|\\.avi|\\.tif|\\.gz|\\.tgz|\\.Z|\\.eps|\\.class|\\.exe|\\.asx|\\.asf|\\.zip"
		 +"|\\.c|\\.o|\\.h|\\.dll|\\.so|\\.a";

	public static final String S_PROP_EXPECTED_URLS                     = "expected_urls";
	public              int    getExpectedURLs()                        { return( m_expectedURLs ); }
	/**
	 * Requires a positive value; otherwise s_expectedURLsDefault of 100000000 is used.
	 */
	private             void   _setExpectedURLs( int eu )
	{
								int fid = 0;
		try
		{
			fid = 1073742055;
			ArgCheck.positive( fid, "expected URLs", eu );
			m_expectedURLs = eu;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_EXPECTED_URLS, "" + eu )).getCrawlerMessage() );
			m_expectedURLs = s_expectedURLsDefault;
		}

		_auditlog( S_PROP_EXPECTED_URLS + ":" + eu, fid );
	}
	private             int     m_expectedURLs                           = s_expectedURLsDefault;
	private static final int    s_expectedURLsDefault                    = 100000000;

	public static final String S_PROP_EXPECTED_URLS_F1                  = "expected_urls_f1";
	public              int    getExpectedURLsF1()                      { return( m_expectedURLsF1 ); }
	/**
	 * Requires a positive value; otherwise s_expectedURLsF1Default of 24 is used.
	 */
	private             void   _setExpectedURLsF1( int euf1 )
	{
								int fid = 0;
		try
		{
			fid = 1073742057;
			ArgCheck.positive( fid, "expected URLs F1", euf1 );
			m_expectedURLsF1 = euf1;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_EXPECTED_URLS_F1, "" + euf1 )).getCrawlerMessage() );
			m_expectedURLsF1 = s_expectedURLsF1Default;
		}

		_auditlog( S_PROP_EXPECTED_URLS_F1 + ":" + euf1, fid );
	}
	private             int     m_expectedURLsF1                         = s_expectedURLsF1Default;
	private static final int    s_expectedURLsF1Default                  = 24;

	public static final String S_PROP_EXPECTED_URLS_F2                  = "expected_urls_f2";
	public              int    getExpectedURLsF2()                      { return( m_expectedURLsF2 ); }
	/**
	 * Requires a positive value; otherwise s_expectedURLsF2Default of 8 is used.
	 */
	private             void   _setExpectedURLsF2( int euf2 )
	{
								int fid = 0;
		try
		{
			fid = 1073742059;
			ArgCheck.positive( fid, "expected URLs F2", euf2 );
			m_expectedURLsF2 = euf2;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_EXPECTED_URLS_F2, "" + euf2 )).getCrawlerMessage() );
			m_expectedURLsF2 = s_expectedURLsF2Default;
		}

		_auditlog( S_PROP_EXPECTED_URLS_F2 + ":" + euf2, fid );
	}
	private             int     m_expectedURLsF2                         = s_expectedURLsF2Default;
	private static final int    s_expectedURLsF2Default                  = 8;

	public static final String S_PROP_HOSTS_LIMIT                       = "hosts_limit";
	public             int     getHostsLimit()                           { return( m_hostsLimit ); }
	/**
	 * Accepts zero or more; a negative limit falls back to 10000.
	 */
	private            void    _setHostsLimit( int hostsLimit )
	{
								int fid = 0;
		try
		{
			fid = 1073742061;
			ArgCheck.nonnegative( fid, "hosts limit", hostsLimit );
			m_hostsLimit = hostsLimit;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_HOSTS_LIMIT, "" + hostsLimit )).getCrawlerMessage() );
			m_hostsLimit = s_hostsLimitDefault;
		}

		_auditlog( S_PROP_HOSTS_LIMIT + ":" + hostsLimit, fid );
	}
	private            int     m_hostsLimit                              = s_hostsLimitDefault;
	private static final int   s_hostsLimitDefault                       = 10000;

    public static final String  S_PROP_INCLUDE_RESPONSE_HEADER           = "include_response_header";
    public              boolean doIncludeResponseHeader()                { return( m_includeResponseHeader ); }
    private             void    _setIncludeResponseHeader( boolean includeResponseHeader )
    																	 { m_includeResponseHeader = includeResponseHeader; _auditlog( S_PROP_INCLUDE_RESPONSE_HEADER + ":" + includeResponseHeader, 1073742063 ); }
	private             boolean m_includeResponseHeader                  = false;


	public static final String  S_PROP_JDBC_DRIVERS                      = "jdbc_drivers";
	private              String[] m_jdbcDrivers;
    private static final String s_jdbcDriversDefault                   = "org.apache.derby.jdbc.EmbeddedDriver";
	/**
	 * Hands back the stored array itself, not a copy, so a change a caller makes to its elements
	 * shows up for later callers too.
	 */
	public               String[] getJDBCDrivers()
	{
	    String[] jdbcDrivers = m_jdbcDrivers;
	    return( jdbcDrivers );
	}
	/**
	 * Splits on runs of commas, spaces and tabs, so "a, b\tc" yields three class names. A blank
	 * value is replaced by the single default driver class. split with limit 0 drops trailing
	 * empty strings, so a value made only of separators, such as ",", gives no names and the
	 * method throws, ending the load. Each name gets its own audit entry.
	 */
	private              void    _setJDBCDrivers( String jdbcDrivers )
	                             throws WebCrawlerException
	{
	       						 int fid = 1073742065;
		if ( Strings.isWSN( jdbcDrivers ) )
		{ jdbcDrivers = s_jdbcDriversDefault; }

		String[] sa = jdbcDrivers.split( "[, \t]+", 0 );
		int nDrivers = sa == null ? 0 : sa.length;
		if ( nDrivers == 0 )
		{ throw( new InvalidFileContentLineException( fid, S_PROP_JDBC_DRIVERS, jdbcDrivers ) ); }

		m_jdbcDrivers = new String[nDrivers];
		for ( int j = 0; j < nDrivers; ++j )
		{
			m_jdbcDrivers[j] = sa[j];
			_auditlog( S_PROP_JDBC_DRIVERS + ":" + m_jdbcDrivers[j], fid );
		}
	}

	public static final String  S_PROP_JDBC_ADDURL_DRIVERS               = "jdbc_addurl_drivers";
	private              String[] m_jdbcAddURLDrivers;
	private static final String s_jdbcAddURLDriversDefault             = "org.apache.derby.jdbc.ClientDriver";
	public               String[] getJDBCAddURLDrivers()
	{
		String[] jdbcAddURLDrivers = m_jdbcAddURLDrivers;
		return( jdbcAddURLDrivers );
	}
	/**
	 * Same splitting and blank-value rule as _setJDBCDrivers, with s_jdbcAddURLDriversDefault as
	 * the fallback and its own message id.
	 */
	private              void    _setJDBCAddURLDrivers( String jdbcAddURLDrivers )
	                             throws WebCrawlerException
	{
		int fid = 1073744262;
		if ( Strings.isWSN( jdbcAddURLDrivers ) )
		{ jdbcAddURLDrivers = s_jdbcAddURLDriversDefault; }

		String[] sa = jdbcAddURLDrivers.split( "[, \t]+", 0 );
		int nDrivers = sa == null ? 0 : sa.length;
		if ( nDrivers == 0 )
		{ throw( new InvalidFileContentLineException( fid, S_PROP_JDBC_ADDURL_DRIVERS, jdbcAddURLDrivers ) ); }

		m_jdbcAddURLDrivers = new String[nDrivers];
		for ( int j = 0; j < nDrivers; ++j )
		{
			m_jdbcAddURLDrivers[j] = sa[j];
			_auditlog( S_PROP_JDBC_ADDURL_DRIVERS + ":" + m_jdbcAddURLDrivers[j], fid );
		}
	}

	public static final String  S_PROP_JDBC_MIGRATION_DRIVERS            = "jdbc_migration_drivers";
	private              String[] m_jdbcMigrationDrivers;
	private static final String s_jdbcMigrationDriversDefault           = "com.ibm.db2.jcc.DB2Driver";
	public               String[] getJDBCMigrationDrivers()
	{
		String[] jdbcMigrationDrivers = m_jdbcMigrationDrivers;
		return( jdbcMigrationDrivers );
	}
	/**
	 * Same splitting and blank-value rule as _setJDBCDrivers, with s_jdbcMigrationDriversDefault
	 * as the fallback.
	 */
	private              void    _setJDBCMigrationDrivers( String jdbcMigrationDrivers )
	throws WebCrawlerException
	{
		int fid = 1073742067;
		if ( Strings.isWSN( jdbcMigrationDrivers ) )
		{ jdbcMigrationDrivers = s_jdbcMigrationDriversDefault; }

		String[] sa = jdbcMigrationDrivers.split( "[, \t]+", 0 );
		int nDrivers = sa == null ? 0 : sa.length;
		if ( nDrivers == 0 )
		{ throw( new InvalidFileContentLineException( fid, S_PROP_JDBC_MIGRATION_DRIVERS, jdbcMigrationDrivers ) ); }

		m_jdbcMigrationDrivers = new String[nDrivers];
		for ( int j = 0; j < nDrivers; ++j )
		{
			m_jdbcMigrationDrivers[j] = sa[j];
			_auditlog( S_PROP_JDBC_MIGRATION_DRIVERS + ":" + m_jdbcMigrationDrivers[j], fid );
		}
	}

	public static final String  S_PROP_JS0_SCAN_ENABLED                 = "js0_scan_enabled";
	public              boolean isJS0ScanEnabled()                      { return( m_js0ScanEnabled ); }
    private             void    _setJS0ScanEnabled( boolean js0ScanEnabled )
    																	{ m_js0ScanEnabled = js0ScanEnabled; _auditlog( S_PROP_JS0_SCAN_ENABLED + ":" + m_js0ScanEnabled, 1073742069 ); }
	private             boolean m_js0ScanEnabled                        = true;

	public static final String S_PROP_MAX_RECENTLY_CRAWLED_URLS         = "logcapacity";
	public              int    getMaxRecentlyCrawledURLs()              { return( m_maxRecentlyCrawledURLs ); }
	/**
	 * Reads the property named logcapacity. Accepts zero or more; a negative value falls back to
	 * 40.
	 */
	private             void   _setMaxRecentlyCrawledURLs( int maxRecentlyCrawledURLs )
	{
								int fid = 0;
		try
		{
			fid = 1073742071;
			ArgCheck.nonnegative( fid, "logcapacity", maxRecentlyCrawledURLs );
			m_maxRecentlyCrawledURLs = maxRecentlyCrawledURLs;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MAX_RECENTLY_CRAWLED_URLS, "" + maxRecentlyCrawledURLs )).getCrawlerMessage() );
			m_maxRecentlyCrawledURLs = s_maxRecentlyCrawledURLsDefault;
		}

		_auditlog( S_PROP_MAX_RECENTLY_CRAWLED_URLS + ":" + maxRecentlyCrawledURLs, fid );
	}
	private             int    m_maxRecentlyCrawledURLs                  = s_maxRecentlyCrawledURLsDefault;
	private static final int   s_maxRecentlyCrawledURLsDefault           = 40;

	public static final String S_PROP_MAX_PATH_DEPTH                    = "max_path_depth";
	public              int    getMaxPathDepth()                        { return( m_maxPathDepth ); }
	/**
	 * Accepts zero or more; a negative depth falls back to 16.
	 */
	private             void   _setMaxPathDepth( int maxPathDepth )
	{
								int fid = 0;
		try
		{
			fid = 1073742073;
			ArgCheck.nonnegative( fid, "max path depth", maxPathDepth );
			m_maxPathDepth = maxPathDepth;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MAX_PATH_DEPTH, "" + maxPathDepth )).getCrawlerMessage() );
			m_maxPathDepth = s_maxPathDepthDefault;
		}

		_auditlog( S_PROP_MAX_PATH_DEPTH + ":" + maxPathDepth, fid );
	}
	private             int    m_maxPathDepth                            = s_maxPathDepthDefault;
	private static final int   s_maxPathDepthDefault                     = 16;

	public static final  String S_PROP_MAX_RECRAWL_INTERVAL             	= "max_recrawl_interval";
	public               int    getMaxRecrawlInterval()                    { return( m_maxRecrawlInterval ); }
	/**
	 * Accepts zero or more; a negative value falls back to 86400*14, that is 1209600. Nothing here
	 * checks it against min_recrawl_interval.
	 */
	private              void   _setMaxRecrawlInterval( int maxRecrawlInterval )
	{
								 int fid = 0;
		try
		{
			fid = 1073742075;
			ArgCheck.nonnegative( fid, S_PROP_MAX_RECRAWL_INTERVAL, maxRecrawlInterval );
			m_maxRecrawlInterval = maxRecrawlInterval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MAX_RECRAWL_INTERVAL, "" + maxRecrawlInterval )).getCrawlerMessage() );
			m_maxRecrawlInterval = s_maxRecrawlIntervalDefault;
		}

		_auditlog( S_PROP_MAX_RECRAWL_INTERVAL + ":" + maxRecrawlInterval, fid );
	}
	private  int    m_maxRecrawlInterval                           = s_maxRecrawlIntervalDefault;
	private  static final int s_maxRecrawlIntervalDefault          = 86400*14;

	public static final  String S_PROP_MAX_URL_LENGTH_BYTES             = "max_url_length_bytes";
	public               int    getMaxURLLengthBytes()                    { return( m_maxURLLengthBytes ); }
	/**
	 * Accepts zero or more; a negative length falls back to 1024.
	 */
	private              void   _setMaxURLLengthBytes( int maxURLLengthBytes )
	{
								 int fid = 0;
		try
		{
			fid = 1073742077;
			ArgCheck.nonnegative( fid, S_PROP_MAX_URL_LENGTH_BYTES, maxURLLengthBytes );
			m_maxURLLengthBytes = maxURLLengthBytes;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MAX_URL_LENGTH_BYTES, "" + maxURLLengthBytes )).getCrawlerMessage() );
			m_maxURLLengthBytes = s_maxURLLengthBytesDefault;
		}

		_auditlog( S_PROP_MAX_URL_LENGTH_BYTES + ":" + maxURLLengthBytes, fid );
	}
	private  int    m_maxURLLengthBytes                                 = s_maxURLLengthBytesDefault;
	private  static final int   s_maxURLLengthBytesDefault              = 1024;

	public static final  String S_PROP_MIN_RECRAWL_INTERVAL             	= "min_recrawl_interval";
	public               int    getMinRecrawlInterval()                    { return( m_minRecrawlInterval ); }
	/**
	 * Accepts zero or more; a negative value falls back to 86400. It is validated alone, so it may
	 * end up larger than the maximum.
	 */
	private              void   _setMinRecrawlInterval( int minRecrawlInterval )
	{
									 int fid = 0;
		try
		{
			fid = 1073742079;
			ArgCheck.nonnegative( fid, S_PROP_MIN_RECRAWL_INTERVAL, minRecrawlInterval );
			m_minRecrawlInterval = minRecrawlInterval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MIN_RECRAWL_INTERVAL, "" + minRecrawlInterval )).getCrawlerMessage() );
			m_minRecrawlInterval = s_minRecrawlIntervalDefault;
		}

		_auditlog( S_PROP_MIN_RECRAWL_INTERVAL + ":" + minRecrawlInterval, fid );
	}
	private             int    m_minRecrawlInterval                      = s_minRecrawlIntervalDefault;
	private static final int   s_minRecrawlIntervalDefault               = 86400;

	public static final String S_PROP_MAX_PAGE_SIZE                     = "page_max_size";
	public              int    getMaxPageSize()                         { return( m_maxPageSize ); }

	/**
	 * Zero is accepted, and a negative value falls back to 67108864. The audit entry records the
	 * stored value. This setter has to run before _setRobotsMaxPageSize, which takes this size as
	 * both its default and its fallback.
	 */
	private             void   _setMaxPageSize( int maxPageSize )
	{
								int fid = 0;
		try
		{
			fid = 1073742081;
			ArgCheck.nonnegative( fid, "max page size", maxPageSize );
			m_maxPageSize = maxPageSize;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_MAX_PAGE_SIZE, String.valueOf( maxPageSize ) )).getCrawlerMessage() );
			m_maxPageSize = s_maxPageSizeDefault;
		}

		_auditlog( S_PROP_MAX_PAGE_SIZE + ":" + m_maxPageSize, fid );
	}
	private             int    m_maxPageSize                             = s_maxPageSizeDefault;
	private static final int   s_maxPageSizeDefault                      = 67108864; // 64M

	public static final String S_PROP_PERCENT_NEW                       = "percent_new";
	public              int    getPercentNew()                           { return( m_percentNew ); }
	/**
	 * ArgCheck.inRange limits the value to 0 to 100, so 101 or -1 is logged and replaced by 75.
	 */
	private             void   _setPercentNew( int percentNew )
	{
								int fid = 0;
		try
		{
			fid = 1073742083;
			ArgCheck.inRange( fid, "percent new", percentNew, 0, 100 );
			m_percentNew = percentNew;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_PERCENT_NEW, "" + percentNew )).getCrawlerMessage() );
			m_percentNew = s_percentNewDefault;
		}

		_auditlog( S_PROP_PERCENT_NEW + ":" + percentNew, fid );
	}
	private             int    m_percentNew                              = s_percentNewDefault;
	private static final int   s_percentNewDefault                       = 75;

	public static final  String S_PROP_PING_INTERVAL                    = "ping_url_fetcher_interval";
	public               int    getPingInterval()                    		 { return( m_pingInterval ); }
	/**
	 * Accepts zero or more; a negative interval falls back to 60.
	 */
	private              void   _setPingInterval( int interval )
	{
								 int fid = 0;
		try
		{
			fid = 1073742085;
			ArgCheck.nonnegative( fid, "ping interval", interval );
			m_pingInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_PING_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_pingInterval = s_pingIntervalDefault;
		}

		_auditlog( S_PROP_PING_INTERVAL + ":" + interval, fid );
	}
	private              int    m_pingInterval                          = s_pingIntervalDefault;
	private static final int   s_pingIntervalDefault                    = 60;

	public static final  String S_PROP_POLITENESS_INTERVAL              = "politeness";
	public               int    getPolitenessInterval()                  { return( m_politenessInterval ); }
	/**
	 * Accepts zero or more; a negative interval falls back to 2.
	 */
	private              void   _setPolitenessInterval( int interval )
	{
								 int fid = 0;
		try
		{
			fid = 1073742087;
			ArgCheck.nonnegative( fid, "politeness interval", interval );
			m_politenessInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_POLITENESS_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_politenessInterval = s_politenessIntervalDefault;
		}

		_auditlog( S_PROP_POLITENESS_INTERVAL + ":" + interval, fid );
	}
	private              int    m_politenessInterval                     = s_politenessIntervalDefault;
	private static final int   s_politenessIntervalDefault              = 2;

	public static final String S_PROP_PREFER_VOLATILE_DIVISOR           = "prefer_volatile_divisor";
	public              int    getPreferVolatileDivisor()                { return( m_preferVolatileDivisor ); }
	/**
	 * Requires a positive value, so 0 is rejected along with negatives and replaced by 2.
	 */
	private             void   _setPreferVolatileDivisor( int pfd )
	{
								int fid = 0;
		try
		{
			fid = 1073742089;
			ArgCheck.positive( fid, "prefer volatile divisor", pfd );
			m_preferVolatileDivisor = pfd;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_PREFER_VOLATILE_DIVISOR, "" + pfd )).getCrawlerMessage() );
			m_preferVolatileDivisor = s_preferVolatileDivisorDefault;
		}

		_auditlog( S_PROP_PREFER_VOLATILE_DIVISOR + ":" + pfd, fid );
	}
	private             int    m_preferVolatileDivisor                   = s_preferVolatileDivisorDefault;
	private static final int   s_preferVolatileDivisorDefault            = 2;

    public static final  String S_PROP_RDS_LIMIT                        = "rds_limit";
    public               int    getRDSLimit()                            { return( m_rdsLimit ); }
    /**
     * Accepts zero or more; a negative limit falls back to 500000.
     */
    private              void   _setRDSLimit( int limit )
    {
								int fid = 0;
		try
		{
			fid = 1073742091;
			ArgCheck.nonnegative( fid, "RDS limit", limit );
			m_rdsLimit = limit;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_RDS_LIMIT, "" + limit )).getCrawlerMessage() );
			m_rdsLimit = s_rdsLimitDefault;
		}

		_auditlog( S_PROP_RDS_LIMIT + ":" + limit, fid );
	}
	private              int    m_rdsLimit                                = s_rdsLimitDefault;
	private static final int   s_rdsLimitDefault                         = 500000;

	public static final String S_PROP_REVISIT_INTERVAL                  = "revisit_urls_scanner_interval";
	public              int    getRevisitInterval()                      { return( m_revisitInterval ); }
	/**
	 * Accepts zero or more; a negative interval falls back to 5.
	 */
	private             void   _setRevisitInterval( int interval )
	{
								int fid = 0;
		try
		{
			fid = 1073742093;
			ArgCheck.nonnegative( fid, "revisit interval", interval );
			m_revisitInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_REVISIT_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_revisitInterval = s_revisitIntervalDefault;
		}

		_auditlog( S_PROP_REVISIT_INTERVAL + ":" + interval, fid );
	}
	private             int    m_revisitInterval                         = s_revisitIntervalDefault;
	private static final int   s_revisitIntervalDefault                  = 5;

	public static final String  S_PROP_ROBOTS_CHECK_INTERVAL             = "robots_check_interval";
	public              int     getRobotsCheckInterval()                 { return( m_robotsCheckInterval ); }
	/**
	 * Accepts zero or more; a negative interval falls back to 86400.
	 */
	private             void    _setRobotsCheckInterval( int interval )
	{
								int fid = 0;
		try
		{
			fid = 1073742095;
			ArgCheck.nonnegative( fid, "robots check interval", interval );
			m_robotsCheckInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ROBOTS_CHECK_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_robotsCheckInterval = s_robotsCheckIntervalDefault;
		}

		_auditlog( S_PROP_ROBOTS_CHECK_INTERVAL + ":" + interval, fid );
	}
	private             int     m_robotsCheckInterval                    = s_robotsCheckIntervalDefault;
	private static final int    s_robotsCheckIntervalDefault             = 86400;

	public static final String S_PROP_ROBOTS_EXCLUSION_RETURN_CODE      = "robots_exclusion_return_code";
	public              int     getRobotsExclusionReturnCode()           { return( m_robotsExclusionReturnCode ); }
	/**
	 * Any value other than 4044 or 740, such as 404, is logged as invalid and the default 740 is
	 * used. The audit entry records the number as read.
	 */
	private             void    _setRobotsExclusionReturnCode( int returnCode )
	{
								int fid = 1073742097;
		try
		{
			// only these two return codes are accepted
			if      ( returnCode == 4044 )
			{ m_robotsExclusionReturnCode = 4044; }
			else
			if ( returnCode == 740 )
			{ m_robotsExclusionReturnCode = 740; }
			else
			{
				throw( new InvalidFileContentLineException( fid, S_PROP_ROBOTS_EXCLUSION_RETURN_CODE, "" + returnCode ) );
			}
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			m_robotsExclusionReturnCode = s_robotsExclusionReturnCodeDefault;
		}

		_auditlog( S_PROP_ROBOTS_EXCLUSION_RETURN_CODE + ":" + returnCode, fid );
	}
	private             int     m_robotsExclusionReturnCode              = s_robotsExclusionReturnCodeDefault;
	private static final int    s_robotsExclusionReturnCodeDefault       = 740;

	public static final String S_PROP_ROBOTS_MAX_FAIL_COUNT             = "robots_max_fail_count";
	public              int    getRobotsMaxFailCount()                   { return( m_robotsMaxFailCount ); }
	/**
	 * Accepts zero or more; a negative count falls back to 3.
	 */
	private             void   _setRobotsMaxFailCount( int count )
	{
								int fid = 0;
		try
		{
			fid = 1073742099;
			ArgCheck.nonnegative( fid, "robots max fail count", count );
			m_robotsMaxFailCount = count;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ROBOTS_MAX_FAIL_COUNT, "" + count )).getCrawlerMessage() );
			m_robotsMaxFailCount = s_robotsMaxFailCountDefault;
		}

		_auditlog( S_PROP_ROBOTS_MAX_FAIL_COUNT + ":" + count, fid );
	}
	private             int    m_robotsMaxFailCount                      = s_robotsMaxFailCountDefault;
	private static final int   s_robotsMaxFailCountDefault               = 3;

	public static final String S_PROP_ROBOTS_MAX_PAGE_SIZE                    = "robots_max_page_size";
	public              int                        getRobotsMaxPageSize()     { return( m_robotsMaxPageSize ); }
	/**
	 * The field is first set to the current maximum page size, so a rejected value leaves that
	 * size in place instead of a separate default. With page_max_size 1000 and
	 * robots_max_page_size -1, getRobotsMaxPageSize returns 1000. An absent entry also gives 1000,
	 * because getMaxPageSize() is passed as the property default.
	 */
	private             void   _setRobotsMaxPageSize( int rsize )
	{
								   int fid = 0;
		m_robotsMaxPageSize = getMaxPageSize();
		try
		{
			fid = 1073744026;
			ArgCheck.nonnegative( fid, "robots max page size", rsize );
			m_robotsMaxPageSize= rsize;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ROBOTS_MAX_PAGE_SIZE, String.valueOf( rsize ) )).getCrawlerMessage() );
		}

		_auditlog( S_PROP_ROBOTS_MAX_PAGE_SIZE + ":" + String.valueOf( rsize ), fid );
    }
    private             int    m_robotsMaxPageSize                       = s_maxPageSizeDefault;

	public static final String S_PROP_ROBOTS_RETRY_INTERVAL              = "robots_min_retry_age";
	public              int    getRobotsRetryInterval()                  { return( m_robotsRetryInterval ); }
	/**
	 * Accepts zero or more; a negative interval falls back to 600.
	 */
	private             void   _setRobotsRetryInterval( int interval )
	{
								int fid = 0;
		try
		{
			fid = 1073742101;
			ArgCheck.nonnegative( fid, "robots min retry interval", interval );
			m_robotsRetryInterval = interval;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ROBOTS_RETRY_INTERVAL, "" + interval )).getCrawlerMessage() );
			m_robotsRetryInterval = s_robotsRetryIntervalDefault;
		}

		_auditlog( S_PROP_ROBOTS_RETRY_INTERVAL + ":" + interval, fid );
	}
	private             int    m_robotsRetryInterval                     = s_robotsRetryIntervalDefault;
	private static final int   s_robotsRetryIntervalDefault              = 600;

	public static final String S_PROP_ROBOTS_SCAN_INTERVAL_SEC           = "robots_scan_interval";
	public              int    getRobotsScanIntervalSec()                { return( m_robotsScanIntervalSec ); }
	/**
	 * Accepts zero or more; a negative interval falls back to 5.
	 */
	private             void   _setRobotsScanIntervalSec( int intervalSec )
	{
								int fid = 0;
		try
		{
			fid = 1073742103;
			ArgCheck.nonnegative( fid, "robots scan interval", intervalSec );
			m_robotsScanIntervalSec = intervalSec;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_ROBOTS_SCAN_INTERVAL_SEC, "" + intervalSec )).getCrawlerMessage() );
			m_robotsScanIntervalSec = s_robotsScanIntervalSecDefault;
		}

		_auditlog( S_PROP_ROBOTS_SCAN_INTERVAL_SEC + ":" + intervalSec, fid );
	}
	private             int    m_robotsScanIntervalSec                   = s_robotsScanIntervalSecDefault;
	private static final int   s_robotsScanIntervalSecDefault            = 5;

    /**
     * Returns the list object itself. _loadFiles clears and refills this same object when
     * start_urls changes, so callers holding it see the new seeds.
     */
    public ArrayList           getSeedURLs()                             { return( m_seedURLs ); }
    private
    ArrayList<CURL>            m_seedURLs                                = new ArrayList<CURL>();

    public static final String S_PROP_SECURITY_TOKEN_GLOBAL              = "security_token_global";
	private              String m_globalSecurityACLs;

	public static final String S_PROP_SECURITY_META_TAGS                 = "security_meta_tags";
	private              ArrayList<String> m_securityMetaTags;

	public static final String S_PROP_SELF_SIGNED_OKAY                   = "self_signed_okay";

	public              String  getGlobalSecurityACLs()                   { return( m_globalSecurityACLs ); }
	/**
	 * Stored as read, with no parsing or check; an absent entry leaves whatever getProperty
	 * returned.
	 */
	private             void    _setGlobalSecurityACLs( String globalSecurityACLs )
																		 { m_globalSecurityACLs = globalSecurityACLs; _auditlog( S_PROP_SECURITY_TOKEN_GLOBAL + ":" + globalSecurityACLs, 1073742106 ); }

	/**
	 * Compares without regard to case against each configured tag, so with tags "acl" and "Owner"
	 * the name "OWNER" matches. With no tags configured the list is null and every name is
	 * rejected.
	 */
	public         boolean isASecurityMetaTag( String tagName )
	{
		if ( tagName == null )
			return( false );

        int lim = m_securityMetaTags == null ? 0 : m_securityMetaTags.size();
        for ( int j=0; j<lim; j++ )
        	if ( tagName.equalsIgnoreCase( m_securityMetaTags.get( j ) ) )
        		return( true );

        return( false );
    }

    /**
     * Clears the previous list first, then splits the trimmed value on single spaces, tabs and
     * commas. The limit -1 keeps empty pieces, which the isWSN test then drops, so "a,, b" becomes
     * the two tags "a" and "b". A blank value leaves the list null.
     */
    private           void   _setSecurityMetaTags( String securityMetaTags )
    {
								int fid = 1073742110;
		String smt = securityMetaTags;
		String[] trimmed = new String[1];

		m_securityMetaTags = null;
		if ( !Strings.isWSN( smt, trimmed ) )
		{
			m_securityMetaTags = new ArrayList<String>( 10 );
			String[] sa = trimmed[0].split( "[ \t,]", -1 );
        	for ( int j=0; j<(sa == null ? 0 : sa.length); j++ )
				if ( !Strings.isWSN( sa[j] ) )
					m_securityMetaTags.add( sa[j] );
        }

		_auditlog( S_PROP_SECURITY_META_TAGS + ":" + securityMetaTags, fid );
    }

	public              boolean getSelfSignedCertsOkay()                  { return( m_selfSignedCertsOkay ); }
	/**
	 * Stored as given; the property default passed in is true, matching the field's starting
	 * value.
	 */
	private             void    _setSelfSignedCertsOkay( boolean selfSignedOkay )
        																 { m_selfSignedCertsOkay = selfSignedOkay; _auditlog( S_PROP_SELF_SIGNED_OKAY + ":" + selfSignedOkay, 1073742112 ); }
	private             boolean m_selfSignedCertsOkay                     = true;



	public static final String S_PROP_SSL_ENABLED_PROTOCOLS               = "ssl_enabled_protocols";
	/**
	 * Default protocol list; m_sslEnabledProtocols starts out referring to this same array.
	 */
	private static final String[] s_sslEnabledProtocolsDefault            = {"TLSv1"};
	private              String[] m_sslEnabledProtocols                   = s_sslEnabledProtocolsDefault;

	  public static final String S_PROP_SSL_CONTEXT                       = "ssl_context";
	  private  static final String s_sslContextDefault                    = "TLS";

	  public                String[] getSSLEnabledProtocols()                 { return( m_sslEnabledProtocols ); }
	  /**
	   * Stores the array as given and writes one audit entry with message id 0, listing the
	   * protocols separated by spaces with a trailing space. The value comes from
	   * getPropertyAsStringArray with s_sslEnabledProtocolsDefault as its default.
	   */
	  private               void     _setSSLEnabledProtocols( String[] protocols )
	  {
	    int fid = 0;
	    m_sslEnabledProtocols = protocols;
	    StringBuilder buf = new StringBuilder();
	    buf.append( S_PROP_SSL_ENABLED_PROTOCOLS ).append( ':' );
	    for ( String protocol: protocols )
	      { buf.append( protocol ).append( ' ' ); }
	    _auditlog( buf.toString(), fid );
	  }
	  private               String   m_sslContext                           = s_sslContextDefault;

	  public                String   getSSLContext()                        { return( m_sslContext ); }
	  /**
	   * Stored as read; the default "TLS" arrives through getProperty, and the audit entry uses
	   * message id 0.
	   */
	  private               void     _setSSLContext( String context )
	  {
	    int fid = 0;
	    m_sslContext = context;
	    _auditlog( S_PROP_SSL_CONTEXT + ":" + m_sslContext, fid );
	  }



	  public static final String   S_PROP_SET_FBA_FAILS                   = "set_fba_fails";
	  public                boolean shouldSetFBAFails()                    { return( m_setFBAFails ); }
	  /**
	   * Stored and audited without a check; the property default is false, matching the field's
	   * starting value.
	   */
	  private               void    _setSetFBAFails( boolean setFBAFails )
	  { m_setFBAFails = setFBAFails; _auditlog( S_PROP_SET_FBA_FAILS + ":" + setFBAFails, 1073742114 ); }
	  private               boolean m_setFBAFails                           = false;

	  public static final  String S_PROP_SOCKET_TIMEOUT                    = "timeout";
	  public               int    getSocketTimeout()                        { return( m_socketTimeout ); }
	  /**
	   * Accepts zero or more; a negative timeout falls back to 20.
	   */
	  private              void   _setSocketTimeout( int timeout )
	  {
								  int fid = 0;
		  try
		  {
			  fid = 1073742116;
			  ArgCheck.nonnegative( fid, "socket timeout", timeout );
			  m_socketTimeout = timeout;
		  }
		  catch ( WebCrawlerException wce )
		  {
			  logger.error( wce.getCrawlerMessage() );
			  logger.error( (new InvalidFileContentLineException( fid, S_PROP_SOCKET_TIMEOUT, "" + timeout )).getCrawlerMessage() );
			  m_socketTimeout = s_socketTimeoutDefault;
		  }

		  _auditlog( S_PROP_SOCKET_TIMEOUT + ":" + timeout, fid );
	}
	private             int    m_socketTimeout                           = s_socketTimeoutDefault;
	private static final int   s_socketTimeoutDefault                    = 20;

	public static final String  S_PROP_STRICT_HOSTNAME_VALIDATION         = "hostname_validation_strict";
	public              boolean strictHostnameValidation()                { return( m_strictHostnameValidation ); }
	/**
	 * Stored and audited as given; the property default is false.
	 */
	private             void    _setStrictHostnameValidation( boolean strictHostnameValidation )
	{ m_strictHostnameValidation = strictHostnameValidation; _auditlog( S_PROP_STRICT_HOSTNAME_VALIDATION + ":" + strictHostnameValidation, 1073742118 ); }
	private             boolean m_strictHostnameValidation                = false;

	public static final String  S_PROP_DISCOVERED_URL_LIMIT              = "url_limit";
	public              int     getDiscoveredURLLimit()                  { return( m_discoveredURLLimit ); }
	/**
	 * Accepts zero or more; a negative limit falls back to 20000000. The audit entry records the
	 * stored value rather than the input.
	 */
	private             void    _setDiscoveredURLLimit( int limit )
	{											int fid = 0;
		try
		{
			fid = 1073742120;
			ArgCheck.nonnegative( fid, "discovered URL limit", limit );
			m_discoveredURLLimit = limit;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_DISCOVERED_URL_LIMIT, "" + limit )).getCrawlerMessage() );
			m_discoveredURLLimit = s_discoveredURLLimitDefault;
		}

		_auditlog( S_PROP_DISCOVERED_URL_LIMIT + ":" + m_discoveredURLLimit, fid );
	}
	private             int    m_discoveredURLLimit                      = s_discoveredURLLimitDefault;
	private static final int   s_discoveredURLLimitDefault               = 20000000;

	public static final String S_PROP_USER_AGENT                        = "user_agent";
	public              String getUserAgent()                            { return( m_userAgent ); }
	/**
	 * Stores the string returned by nonWSArg; a rejected value falls back to s_userAgentDefault.
	 */
	private             void   _setUserAgent( String s )
	{
								int fid = 0;
		try
		{
			fid = 1073742122;
			m_userAgent = ArgCheck.nonWSArg( fid, "'user-agent' string", s );
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_USER_AGENT, s )).getCrawlerMessage() );
			m_userAgent = s_userAgentDefault;
		}

		_auditlog( S_PROP_USER_AGENT + ":" + s, fid );
	}
	private              String  m_userAgent                              = s_userAgentDefault;
	private static final String s_userAgentDefault                       = "omnifind";

	public static final String S_PROP_VALID_URL_LIMIT                   = "valid_url_limit";
	public              int    getValidURLLimit()                       { return( m_validURLLimit ); }
	/**
	 * Accepts zero or more; a negative limit falls back to 7000000.
	 */
	private             void   _setValidURLLimit( int limit )
	{
								int fid = 0;
		try
		{
			fid = 1073742124;
			ArgCheck.nonnegative( fid, "valid URL limit", limit );
			m_validURLLimit = limit;
		}
		catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_VALID_URL_LIMIT, "" + limit )).getCrawlerMessage() );
			m_validURLLimit = s_validURLLimitDefault;
		}

		_auditlog( S_PROP_VALID_URL_LIMIT + ":" + limit, fid );
	}
	private              int    m_validURLLimit                          = s_validURLLimitDefault;
	private static final int   s_validURLLimitDefault                   = 7000000;

	public static final String S_PROP_WHICH_DATE                        = "which_date";
	public              boolean useLastModifiedDate()                   { return( m_whichDate != 0 ); }
	/**
	 * Resets to 0 first, then sets 1 only for "lastmodified" in any case after trimming. So
	 * "LastModified " selects the last-modified date, while "crawl", blank or any other text keeps
	 * 0 and useLastModifiedDate returns false.
	 */
	private             void    _setWhichDate( String s )
	{
								int fid = 1073742126;
		String[] trimmed = new String[1];

		m_whichDate = s_whichDateDefault;
		if ( !Strings.isWSN( s, trimmed ) )
		{
	   		if ( "lastmodified".equalsIgnoreCase( trimmed[0] ) )
    			m_whichDate = 1;
		}

		_auditlog( S_PROP_WHICH_DATE + ":" + s, fid );
	}
	private             int    m_whichDate                = s_whichDateDefault;
	private static final int   s_whichDateDefault         = 0;
	private static final String s_whichDateDefaultString  = "crawl";

	/**
	 * Set by _loadFiles according to whether fba.xml and proxy.xml were found and parsed. The
	 * lookup methods below return null whenever the matching flag is false.
	 */
	private              boolean m_fbaEnabled,
					            m_proxyServiceEnabled;


	/**
	 * Checks in order: a null URL, FBA turned off, no parser, or no parsed entries each give null.
	 * Otherwise entries are tried in the order the parser holds them, and the first whose
	 * matches() accepts the URL wins, so when two entries cover the same URL the earlier one is
	 * used.
	 */
	public FBA
	getFBAFor( CURL url )
	{
		if ( url == null )
			return( null );
		if (!m_fbaEnabled)// fba.xml not loaded
			return null;
		if ( m_xmlParser == null )
			return( null );

		ArrayList fbaList = m_xmlParser.getFBA();
		if ( fbaList == null )
			return( null );

		for ( int j=0; j<fbaList.size(); j++ )
		{
			FBA fba = (FBA)fbaList.get( j );
			if ( fba.matches( url ) )
	  		 return( fba );
		}

		return( null );
	}

	/**
	 * Null until the parser exists. _loadFiles also sets the plug-in configurations to null when
	 * webCrawlerPlugin.xml is missing.
	 */
	public ArrayList
	 getPluginConfigurations()
	 { return( m_xmlParser==null ? null: m_xmlParser.getPluginConfigurations() ); }

	public boolean
	 isFBAEnabled()
	 { return( m_fbaEnabled ); }

	/**
	 * Returns the socket address of the first proxy whose matches() accepts the host name, in
	 * parser order. It gives null when proxying is off, no parser exists, no proxies were parsed,
	 * or none match.
	 */
	public InetSocketAddress
	getProxyAddressFor( String dnsHostname )
	{
		if (!m_proxyServiceEnabled)// proxy.xml not loaded
			return null;
		if ( m_xmlParser == null )
			return( null );

		ArrayList proxies = m_xmlParser.getProxies();
		if ( proxies == null )
			return( null );

		for ( int j=0; j<proxies.size(); j++ )
		{
			HTTPProxy p = (HTTPProxy)proxies.get( j );
			if ( p.matches( dnsHostname ) )
	  		 return( p.getSocketAddress() );
		}

		return( null );
	}

	/**
	 * Same first-match search as getProxyAddressFor, but returns the whole HTTPProxy record so
	 * callers can use more than the address.
	 */
	public HTTPProxy getProxyRecordFor( String dnsHostname )
	{
		if ( !m_proxyServiceEnabled )
		{ return( null ); }

		if ( m_xmlParser == null )
		{ return( null ); }

		ArrayList proxies = m_xmlParser.getProxies();
		if ( proxies == null )
		{ return( null ); }

		for ( int j=0; j<proxies.size(); j++ )
		{
			HTTPProxy p = (HTTPProxy)proxies.get( j );
			if ( p.matches( dnsHostname ) )
			{ return( p ); }
		}
		return( null );
	}


    // For reporting the HTTP trace log.
    public static final String S_PROP_HTTP_LOGTYPE = "http_trace";

    public int
    getHttpLogType() { return( httpLogType ); }

    /**
     * Compares case-insensitively: "url", "Header" and "CONTENT" select levels 1 to 3, and any
     * other text, including the default "OFF", selects 0. The audit entry records the chosen
     * number, not the text. _copyPropertiesToMemberData passes the result to HTTPTracer, so the
     * tracer follows each reload.
     */
    private void
    _setHttpLogType( String logType )
    {
    	final int fid = 1073744420;

        if      (logType.equalsIgnoreCase("URL"))
            httpLogType = HTTP_LOGTYPE_URL;
        else if (logType.equalsIgnoreCase("HEADER"))
            httpLogType = HTTP_LOGTYPE_HEADER;
        else if (logType.equalsIgnoreCase("CONTENT"))
            httpLogType = HTTP_LOGTYPE_CONTENT;
        else
            httpLogType = HTTP_LOGTYPE_OFF;

        _auditlog( "The HTTP Trace Mode:" + httpLogType, fid );
    }

    // HTTP Log Types
    private int httpLogType = HTTP_LOGTYPE_OFF;

    /**
     * Numeric codes kept in httpLogType and returned by getHttpLogType; _setHttpLogType maps the
     * configured text onto them.
     */
    public static final int HTTP_LOGTYPE_OFF     = 0;
    public static final int HTTP_LOGTYPE_URL     = 1;
    public static final int HTTP_LOGTYPE_HEADER  = 2;
    public static final int HTTP_LOGTYPE_CONTENT = 3;

    private static String s_httpLogTypeDefault = "OFF";


    // Trace
    public static final String S_PROP_TRACE_MODE = "trace_mode";

    public int
    getTraceMode()
    { return( traceMode ); }

    /**
     * "FINE" and also "true" select 1; "FINER" and "FINEST" select 2 and 3. Anything else,
     * including the default "OFF", selects 0. Matching ignores case, and the audit entry records
     * the number.
     */
    private void
    _setTraceMode( String level )
    {
    	final int fid = 1073744422;

        if (    level.equalsIgnoreCase("FINE")
             || level.equalsIgnoreCase("true") )
            traceMode = TRACE_FINE;
		else
		if (level.equalsIgnoreCase("FINER"))
		{ traceMode = TRACE_FINER; }
		else
		if (level.equalsIgnoreCase("FINEST"))
		{ traceMode = TRACE_FINEST; }
		else
		{ traceMode = TRACE_OFF; }

		_auditlog( "The Extended Trace Mode:" + traceMode, fid );
    }

    // Trace modes and levels
    private int traceMode = TRACE_OFF;

    /**
     * Values stored in traceMode by _setTraceMode and returned by getTraceMode.
     */
    public static final int TRACE_OFF       = 0;
    public static final int TRACE_FINE      = 1;
    public static final int TRACE_FINER     = 2;
    public static final int TRACE_FINEST    = 3;

    private static final String s_traceModeDefault = "OFF";

    public static final String S_PROP_TRACE_PARAMS = "trace_params";
    private boolean paramsTraced;

    public boolean isParamsTraced()            { return( paramsTraced ); }
    /**
     * Set on each load from trace_params with a default of false; no audit entry is written for
     * it.
     */
    private void   _setParamsTraced(boolean b) { paramsTraced = b; }

    public static final String S_PROP_WEIGHTED_CHARSET = "weighted_charset";

    /**
     * Three states, but only OLD and HTTP have query methods. When META is selected, both
     * useOldWeightedCharset and useHTTPAsWeightedCharset return false.
     */
    private int     m_weightedCharsetType;
    private static final int S_OLD_WEIGHTED_TYPE  = 0;
    private static final int S_HTTP_WEIGHTED_TYPE = 1;
    private static final int S_META_WEIGHTED_TYPE = 2;

    private static final String S_HTTP_WEIGHTED_STRING = "http";
    private static final String S_META_WEIGHTED_STRING = "meta";

    public boolean useOldWeightedCharset()  { return( m_weightedCharsetType == S_OLD_WEIGHTED_TYPE ); }
    public boolean useHTTPAsWeightedCharset() {  return( m_weightedCharsetType == S_HTTP_WEIGHTED_TYPE ); }

    /**
     * Resets to the OLD type first, so a blank or unknown value such as "auto" gives OLD. "HTTP"
     * or "Meta", in any case after trimming, select the other two.
     */
    private void   _setWeightedCharset(String s)
    {
    	final int fid = 1073744469;

		m_weightedCharsetType = S_OLD_WEIGHTED_TYPE;

		String[] trimmed = new String[1];
		if ( !Strings.isWSN( s, trimmed ) )
        {
            if      ( trimmed[0].equalsIgnoreCase( S_HTTP_WEIGHTED_STRING ) )
            	m_weightedCharsetType = S_HTTP_WEIGHTED_TYPE;
            else
            if ( trimmed[0].equalsIgnoreCase( S_META_WEIGHTED_STRING ) )
            	m_weightedCharsetType = S_META_WEIGHTED_TYPE;
        }

		_auditlog( S_PROP_WEIGHTED_CHARSET + ":" + s, fid );
    }

    public static final String S_PROR_MEMORY_MODEL = "memory_model_selection";

    public boolean isSmallMemoryModel()  { return( m_memoryModel == S_MEMORY_SMALL  ); }
    public boolean isLargeMemoryModel()  { return( m_memoryModel == S_MEMORY_LARGE  ); }

    private int     m_memoryModel;
    private static final   int    S_MEMORY_SMALL      = 0;
    private static final   int    S_MEMORY_MEDIUM     = 1;
    private static final   int    S_MEMORY_LARGE      = 2;

    private static final String S_MEMORY_SMALL_STRING  = "Small";
    private static final String S_MEMORY_MEDIUM_STRING = "Medium";

    /**
     * Defaults to LARGE, so blank or unknown text such as "Huge" selects it. "small" and "medium"
     * match without regard to case. With MEDIUM selected, both isSmallMemoryModel and
     * isLargeMemoryModel return false.
     */
    private void _setMemoryModel( String s )
    {
    	final int fid = 1073744505;

		m_memoryModel = S_MEMORY_LARGE;

		String[] trimmed = new String[1];
		if ( !Strings.isWSN( s, trimmed ) )
        {
            if ( trimmed[0].equalsIgnoreCase( S_MEMORY_SMALL_STRING ) )
            	m_memoryModel = S_MEMORY_SMALL;
            else
            if ( trimmed[0].equalsIgnoreCase( S_MEMORY_MEDIUM_STRING ) )
            	m_memoryModel = S_MEMORY_MEDIUM;
        }

		_auditlog( S_PROR_MEMORY_MODEL + ":" + s, fid );
    }

    private static final String S_PROR_FOOTPRINT_FILTER = "fp_filter";

    public boolean  isFPFilter()   { return( fpFilter ); }

    private boolean fpFilter = false;

    /**
     * Only the text "true", in any case and after trimming, turns the filter on; any other value
     * leaves the field as it already was.
     */
    private void _setFPFilter( String s )
    {
    	final int fid = 1073744507;

		String[] trimmed = new String[1];
		if ( !Strings.isWSN( s, trimmed ) )
        {
            if ( trimmed[0].equalsIgnoreCase( "true" ) )
            	fpFilter = true;
        }

		_auditlog( S_PROR_FOOTPRINT_FILTER + ":" + s, fid );
    }

    public static final String S_PROR_JSSE_LIBRARY     = "jsse_library";
    private String  m_jsseLibraryName;

    public String   getJSSELibrary()       { return( m_jsseLibraryName ); }

    private static final String S_PROP_JSSE_1          = "1";
    private static final String S_PROP_JSSE_2          = "2";

    /**
     * Blank input leaves no library name. "1" and "2" select two fixed provider class names. Any
     * other text is taken, after trimming, as a provider class name itself, so a full class name
     * can be given directly.
     */
    private void _setJSSELibrary( String s )
    {
    	final int fid = 1073744509;
        if (s == null)
        {
            m_jsseLibraryName = null;
        }
        else
        {
            String st = s.trim();
            if (st.equalsIgnoreCase(""))
                m_jsseLibraryName = null;
            else
            if (st.equalsIgnoreCase(S_PROP_JSSE_1))
                m_jsseLibraryName = "com.ibm.jsse.IBMJSSEProvider";
            else
            if (st.equalsIgnoreCase(S_PROP_JSSE_2))
                m_jsseLibraryName = "com.ibm.jsse2.IBMJSSEProvider2";
            else
                m_jsseLibraryName = st;
        }

		_auditlog( S_PROR_JSSE_LIBRARY + ":" + s, fid );
    }

    public static final String S_PROR_SSLENC_USED  = "plugin_ssl_cipher";
    private boolean m_isPluginSSLCipher;

    public boolean  isPluginSSLCipher()    { return( m_isPluginSSLCipher ); }

    /**
     * Resets to false first, so only "true" in any case turns it on on this load, and any other
     * text or an absent entry turns it off.
     */
    private void _setPluginSSLCipher( String s )
    {
    	final int fid = 1073744570;

        m_isPluginSSLCipher = false;
		String[] trimmed = new String[1];
		if ( !Strings.isWSN( s, trimmed ) )
        {
            if ( trimmed[0].equalsIgnoreCase("true"))
            	m_isPluginSSLCipher = true;
        }

		_auditlog( S_PROR_SSLENC_USED + ":" + s, fid );
    }

    public static final String S_PROP_SECURITY_TOKEN_USE_SEP = "security_token_use_separator";

    public boolean
    isSeparatorUsedForSecurityTokens() { return( m_separatorUsedForSecurityTokens ); }

    private boolean m_separatorUsedForSecurityTokens = true;

    /**
     * Stored and audited as given; the property default is true, matching the field's starting
     * value.
     */
    private void _setSeparatorUsedForSecurityTokens( boolean useSep )
    {
		int fid = 1073744670;

		m_separatorUsedForSecurityTokens = useSep;
		_auditlog( S_PROP_SECURITY_TOKEN_USE_SEP + ":" + m_separatorUsedForSecurityTokens, fid );
    }

    public static final String S_PROP_SECURITY_TOKEN_SEP_META = "security_token_meta_tags_separator";

    public String
    getSeparatorForSecurityTokensInMetadata()
    { return( m_separatorForSecurityTokensInMetadata ); }

    /**
     * Holds the text between the quotes, or "," when the value is absent, blank or rejected.
     */
    private String m_separatorForSecurityTokensInMetadata;

    private static final String S_DEFAULT_TOKENS_SEPARATOR = ",";

    // a configured separator must be enclosed in single or double quotes
    private void _setSeparatorForSecurityTokensInMetadata( String secsep )
    {	int fid = 1073744672;
		// isFound records whether a usable separator was settled; if it stays false, the value is
		// rejected and the comma default applies. Examples: null or "  " give ","; "';'" gives
		// ";"; "\"|\"" gives "|"; "'a'b'" gives "a'b" because the closing quote is the last one;
		// "''" gives an empty separator. An unquoted ";", or "'x" with no closing quote, is
		// rejected.
		boolean isFound = false;

        if ( secsep == null )
        {
            m_separatorForSecurityTokensInMetadata = S_DEFAULT_TOKENS_SEPARATOR;
            isFound = true;
        }
        else
        {
            String sep = secsep.trim();
            if ( sep.length() == 0 )
            {
                m_separatorForSecurityTokensInMetadata = S_DEFAULT_TOKENS_SEPARATOR;
                isFound = true;
            }
            else
            {
                int start = sep.indexOf("'");
				if ( start == 0 )
				{
					int end = sep.lastIndexOf("'");
					if (end != -1 && start < end)
					{
						m_separatorForSecurityTokensInMetadata = sep.substring(start+1, end);
						isFound = true;
					}
				}
				else
				{
					start = sep.indexOf("\"");
					if ( start == 0 )
					{
						int end = sep.lastIndexOf("\"");
						if (end != -1 && start < end)
						{
							m_separatorForSecurityTokensInMetadata = sep.substring(start+1, end);
							isFound = true;
						}
					}
				}
            }
        }

        if ( !isFound )
        {
        	logger.error( (new GenericException( fid,
        			                             "A separator is not valid." )).getCrawlerMessage() );
        	logger.error( (new InvalidFileContentLineException( fid,
        			                                           	S_PROP_SECURITY_TOKEN_SEP_META, secsep )).getCrawlerMessage() );
            m_separatorForSecurityTokensInMetadata = S_DEFAULT_TOKENS_SEPARATOR;
        }

        _auditlog( S_PROP_SECURITY_TOKEN_SEP_META + ":" + m_separatorForSecurityTokensInMetadata,
        		   fid );
    }

    public static final String S_PROR_RETRY_FOR_DELETE = "httpcode_for_removal";

    /**
     * True when at least one code was configured; a null or empty list means no removal by status
     * code.
     */
    public boolean
    isNeededRemoveURL()
    {
    	if ( httpCodeListOfRemoval == null || httpCodeListOfRemoval.isEmpty() )
    		return false;
    	else
    		return true;
    }

    public ArrayList
    getHttpCodesForRemoval()
    { return( httpCodeListOfRemoval ); }

    private ArrayList httpCodeListOfRemoval = null;

    /**
     * Resets the list first, so a blank value turns removal off. Otherwise the trimmed value is
     * split on commas by Strings.split, e.g. "404,410" gives two entries. No check is made here
     * that each piece is a number.
     */
    private void
    _setHttpCodesForRemoval( String s )
    {
		int fid = 1073744752;
		httpCodeListOfRemoval = null;

		String[] trimmed = new String[1];
        if ( !Strings.isWSN( s, trimmed ) )
            httpCodeListOfRemoval = Strings.split( trimmed[0], "," );

		_auditlog( S_PROR_RETRY_FOR_DELETE + ":" + s, fid );
    }

    public static final String S_PROP_ROBOTS_IGNORE = "robots_ignore";

    public boolean isIgnoreRobotsTxt() { return( m_isIgnoreRobotsTxt ); }

    private boolean m_isIgnoreRobotsTxt = false;

    /**
     * An absent entry arrives as false, because _copyPropertiesToMemberData passes false as the
     * property default.
     */
    private void
    _setRobotsIgnore(boolean b)
    {
		int fid = 1073744770;

        m_isIgnoreRobotsTxt = b;
        if ( b ) // audit only enabled case
        { _auditlog( S_PROP_ROBOTS_IGNORE + ":" + b, fid ); }
    }

    public static final String S_PROP_ADD_DEFAULT_PORT_IN_HOST = "add_default_port_in_host_field";

    public boolean
    getAddDefaultPortInHost() { return( m_addDefaultPortInHost ); }

    private boolean m_addDefaultPortInHost = true;

    /**
     * Stored as given, with the property default true; the audit entry uses message id 0.
     */
    private void
    _setAddDefaultPortInHost( boolean addDefaultPort )
    {
		int fid = 0;

        m_addDefaultPortInHost = addDefaultPort;

		_auditlog( S_PROP_ADD_DEFAULT_PORT_IN_HOST + ":" + m_addDefaultPortInHost, fid );
    }

    public static final String S_PROR_BLOOM_URL_FILTER = "url_filter";

    public boolean
    isURLFilter() { return( urlFilter ); }

    private boolean urlFilter = false;

    /**
     * Resets to false first, so only "true" in any case enables the filter; blank or other text
     * leaves it off.
     */
    private void
    _setURLFilter( String s )
    {
		int fid = 1073744749;

		urlFilter = false;
		String[] trimmed = new String[1];
		if ( !Strings.isWSN( s, trimmed ) )
		{
			if ( trimmed[0].equalsIgnoreCase( "true" ) )
				urlFilter = true;
		}

		_auditlog( S_PROR_BLOOM_URL_FILTER + ":" + s, fid );
    }

    public static final String S_PROP_CRAWL_ORDER = "crawl_order";

    public boolean
    getCrawlOrder() { return( crawlOrder ); }

    private boolean crawlOrder = true;

    /**
     * The field starts true, but each load overwrites it, and _copyPropertiesToMemberData passes
     * false when crawl_order is absent.
     */
    private void
    _setCrawlOrder( boolean crawlOrder )
    {
        int fid = 1073744754;

        this.crawlOrder = crawlOrder;
        _auditlog( S_PROP_CRAWL_ORDER + ":" + crawlOrder, fid );
    }

    public static final String S_PROP_URL_SCAN_INTERVAL_SEC = "url_scan_interval";

    public static final String S_PROP_NON_HTML_EXTENSIONS = "non_html_extensions";

    /**
     * Exact, case-sensitive lookup, so with "pdf" configured, "PDF" does not match. The set is
     * created by _setNonHTMLExtensions, so a load has to run before this is called.
     */
    public boolean isNonHTMLExtension( String extension )
    { return( m_nonHTMLExtensions.contains( extension ) ); }

    private  HashSet<String> m_nonHTMLExtensions;

    private static final String S_DEFAULT_NON_HTML_EXTENSIONS = "doc,xls,pdf,prz,ps,ppt,zip,tar,tgz,gz,rar";

    /**
     * Splits on commas and trims each piece, dropping empty ones, so " pdf, ,ps " adds pdf and ps.
     * The set is created on the first call and reused afterwards. The audit entry lists the set's
     * contents.
     */
    private void
    _setNonHTMLExtensions( String s )
    {
        int fid = 1073744777;

        if ( m_nonHTMLExtensions == null )
			m_nonHTMLExtensions = new HashSet<String>();

        if ( !Strings.isWSN( s ) )
        {
            String[] extensions = s.split(",");
            for ( int i=0; i<extensions.length; i++ )
            {
                String trimmed = extensions[i].trim();
                if ( trimmed.length() > 0 )
                    m_nonHTMLExtensions.add( trimmed );
            }
        }

        _auditlog( S_PROP_NON_HTML_EXTENSIONS + ":" + m_nonHTMLExtensions.toString(), fid );
    }

    /**
     * Exact, case-sensitive lookup in the set filled by _setPureTextExtensions, which has to run
     * first.
     */
    public boolean
    isPureTextExtension( String extension )
    { return( m_pureTextExtensions.contains( extension ) ); }

    private HashSet<String>	m_pureTextExtensions;

    public static final String S_PROP_PURE_TEXT_EXTENSIONS = "pure_text_extensions";

    private static final String S_DEFAULT_PURE_TEXT_EXTENSIONS = "html,htm,txt,xml";

    /**
     * Same splitting and trimming as _setNonHTMLExtensions, with "html,htm,txt,xml" as the default
     * list.
     */
    private void
    _setPureTextExtensions( String s )
    {
        int fid = 1073744779;

        if ( m_pureTextExtensions == null )
			m_pureTextExtensions = new HashSet<String>();

        if ( !Strings.isWSN( s ) )
        {
            String[] extensions = s.split(",");
            for ( int i=0; i<extensions.length; i++ )
            {
                String trimmed = extensions[i].trim();
                if ( trimmed.length() > 0 )
                    m_pureTextExtensions.add( trimmed );
            }
        }

        _auditlog( S_PROP_PURE_TEXT_EXTENSIONS + ":" + m_pureTextExtensions.toString(), fid );
    }

	// checksums of the last loaded configuration files
	private Long m_fcCrawlProperties,
				 m_fcProxy,
				 m_fcFBA,
				 m_fcPoliteness,
				 m_fcPlugin,
				 m_fcStartURLs;

	/**
	 * Answers from the XMLConfig filled from webcrawler.xml on the first load; before that, from
	 * the empty one the constructor made.
	 */
	public
	boolean
	isSupportAtomRSS()
	{ return( m_xmlConfig.isSupportRSS_ATOM() ); }

	public
    boolean
    isIndexRSSAtom()
    { return( m_xmlConfig.isParsingRSS() ); }

	/**
	 * Returns whatever schedule list the XMLConfig holds, so it reflects webcrawler.xml as read on
	 * the first load.
	 */
	public
	List<HostScheduleItem>
	getSheduleList()
	{ return( m_xmlConfig.getScheduleList() ); }


	// each file is (re)parsed only when its checksum has changed since the last successful load
	private
	void
	_loadFiles()
	throws WebCrawlerException
	{
           	   							 // Steps run in a fixed order: crawl.properties,
           	   							 // webcrawler.xml when not yet read, the session flag,
           	   							 // copying properties into fields, then proxy.xml,
           	   							 // fba.xml, site_politeness, webCrawlerPlugin.xml and
           	   							 // start_urls. A failure at any step throws, mostly as
           	   							 // ConfigurationException, and skips the steps after it on
           	   							 // that pass.
           	   							 int fid = 1073742132;
         try
         {
	         long fc;
	         File propsFile = new File( m_configDirPath, S_GENERIC_PROPS_FILENAME );
	         // The value from FileChecksum is compared with the one kept from the last load. When
	         // they are equal, the already parsed ExtendedProperties is kept and only re-applied
	         // below.
	         fc = new FileChecksum( propsFile ).getValue();
	         if   ( m_fcCrawlProperties == null || fc != m_fcCrawlProperties.longValue() )
	         {
		         m_genericProperties = new ExtendedProperties( propsFile.getPath() );
		         // The checksum is stored only after ExtendedProperties parses without throwing,
		         // so a file that failed to parse is tried again on the next reload.
		         m_fcCrawlProperties = fc;
	         }
        }
        catch ( BaseException be )
        { throw( new ConfigurationException( fid, be ) ); }
        catch ( Exception e )
        { throw( new ConfigurationException( fid, e ) ); }

        // webcrawler.xml is read only while m_xmlConfigParser is still null. The parser is
        // assigned at the start of this block, so later reloads skip the file and m_xmlConfig
        // keeps what was first read.
        if ( m_xmlConfigParser == null )
        {
			try
			{
				m_xmlConfigParser = new WCConfigFileParser();
				m_xmlConfig = new XMLConfig();
				File wcXMLConfigFile = new File( m_configDirPath, "webcrawler.xml" );
				m_xmlConfigParser.loadCrawlerConfig(wcXMLConfigFile, false, m_xmlConfig);
			}
			catch ( BaseException be )
			{ throw( new ConfigurationException( fid, be ) ); }
			catch ( Exception e )
			{ throw( new ConfigurationException( fid, e ) ); }
        }

		// SIAPI_USED is stored as true just before the properties are copied, and
		// _copyPropertiesToMemberData reads it back. So on this path the database and crawler id
		// settings come from WCSessionInfo rather than from RDS properties.
		Glob.put( "SIAPI_USED", true );
	    // Runs on every load, even when crawl.properties is unchanged, so each reload re-applies
	    // and re-audits every setting from the cached properties.
	    _copyPropertiesToMemberData();

		// The one WCConfigParser instance receives proxy.xml, fba.xml and webCrawlerPlugin.xml.
		// The lookup methods later read proxies, FBA entries and plug-in configurations back from
		// it.
		if ( m_xmlParser == null )
		{
			try
			{
				m_xmlParser = new WCConfigParser( false );
				m_xmlParser.setConfigDirPath( m_configDirPath );
			}
			catch ( WebCrawlerException wce )
			{ throw( new ConfigurationException( fid, wce ) ); }
		}

		// start proxy.xml [parse if necessary]
		try
		{
			File proxyFile = new File( m_configDirPath, "proxy.xml" );

			// When the file exists but its checksum matches, nothing changes and
			// m_proxyServiceEnabled keeps its previous value. When the file is missing or
			// unreadable, proxying is switched off. A parse or read failure also switches it off
			// before the exception leaves.
			if ( proxyFile.exists() && proxyFile.canRead() )
			{
				long fc = new FileChecksum( proxyFile ).getValue();
				if ( m_fcProxy == null || fc != m_fcProxy.longValue() )
				{
                   	m_xmlParser.parse( proxyFile );
					m_fcProxy = fc;
                   	m_proxyServiceEnabled = true;
               	    logger.info( (new FeatureEnabledFromFileNotice( fid, "HTTP proxying", "proxy.xml" )).getCrawlerMessage() );
				}
			}
			else
			{
			   m_proxyServiceEnabled = false;
               logger.info( (new FeatureNotEnabledNotice( fid, "HTTP proxying", "proxy.xml" )).getCrawlerMessage() );
            }
		}
		catch ( WebCrawlerException wce )
		{ m_proxyServiceEnabled = false; throw( wce ); }
		catch ( IOException ioe )
		{ m_proxyServiceEnabled = false; throw( new ConfigurationException( fid, ioe ) ); }
		// end proxy.xml [parse if necessary]

		// start fba.xml [parse if necessary]
		try
		{
			File fbaFile = new File( m_configDirPath, "fba.xml" );

			// Same handling as proxy.xml: reparse only on a changed checksum, switch FBA off when
			// the file is missing, unreadable or fails to parse.
			if ( fbaFile.exists() && fbaFile.canRead() )
			{
				long fc = new FileChecksum( fbaFile ).getValue();
				if ( m_fcFBA == null || fc != m_fcFBA.longValue() )
				{
					m_xmlParser.parse( fbaFile );
					m_fcFBA = fc;
					m_fbaEnabled = true;
					logger.info( (new FeatureEnabledFromFileNotice( fid, "Form-based authentication", "fba.xml" )).getCrawlerMessage() );
				}
			}
			else
			{
				m_fbaEnabled = false;
				logger.info( (new FeatureNotEnabledNotice( fid, "Form-based authentication", "fba.xml" )).getCrawlerMessage() );
			}
		}
		catch ( WebCrawlerException wce )
		{ m_fbaEnabled = false; throw( wce ); }
		catch ( IOException ioe )
		{ m_fbaEnabled = false; throw( new ConfigurationException( fid, ioe ) ); }
		// end fba.xml [parse if necessary]

		// start site_politeness [parse if necessary]
    	try
		{
			File spFile = new File( m_configDirPath, "site_politeness" );
			// PolitenessManager loads the file itself on a changed checksum. When the file is
			// missing, only a notice is logged.
			if ( spFile.exists() && spFile.canRead() )
			{
				long fc = new FileChecksum( spFile ).getValue();
				if ( m_fcPoliteness == null || fc != m_fcPoliteness.longValue() )
				{
					m_fcPoliteness = fc;
					PolitenessManager.instance().load( spFile );
					logger.info( (new FeatureEnabledFromFileNotice( fid, "Politeness exceptions", "site_politeness" )).getCrawlerMessage() );
				}
			}
			else
			{
				logger.info( (new FeatureNotEnabledNotice( fid, "Politeness exceptions", "site_politeness" )).getCrawlerMessage() );
            }
		}
		catch ( Exception e )
		{ throw( new ConfigurationException( fid, e ) ); }
		// end site_politeness [parse if necessary]

		// start webCrawlerPlugin.xml [parse if necessary]
		try
		{
			File piFile = new File( m_configDirPath, "webCrawlerPlugin.xml" );

			// Before reparsing, the previous plug-in configurations are cleared, so the result
			// comes from this file alone. When the file is missing, both the configurations and
			// the checksum are cleared, so a file that reappears unchanged is still parsed again.
			if ( piFile.exists() && piFile.canRead() )
			{
				long fc = new FileChecksum( piFile ).getValue();
				if ( m_fcPlugin == null || fc != m_fcPlugin.longValue() )
				{
					m_xmlParser.setPluginConfigurations( null );
					m_xmlParser.parse( piFile );
					m_fcPlugin = fc;
					logger.info( (new FeatureEnabledFromFileNotice( fid, "Plug-ins", "webCrawlerPlugin.xml" )).getCrawlerMessage() );
                }
			}
			else
			{
				m_fcPlugin = null;
				m_xmlParser.setPluginConfigurations( null );
				logger.info( (new FeatureNotEnabledNotice( fid, "Plug-ins", "webCrawlerPlugin.xml" )).getCrawlerMessage() );
            }
		}
		catch ( Exception e )
		{ throw( new ConfigurationException( fid, e ) ); }
		// end webCrawlerPlugin.xml [parse if necessary]

		// start start_urls [parse if necessary]
    	try
		{
			File suFile = new File( m_configDirPath, "start_urls" );
			// On a change, the seed list is emptied and rebuilt from the file, and
			// S_OTFR_SEED_URLS is added to the change set so URLSorter learns during otfReconfig
			// that the seeds changed. A missing file leaves the previous seeds in place.
			if ( suFile.exists() && suFile.canRead() )
			{
				long fc = new FileChecksum( suFile ).getValue();
				if ( m_fcStartURLs == null || fc != m_fcStartURLs.longValue() )
				{
					m_fcStartURLs = fc;
					m_seedURLs.clear();
					_loadSeedURLs( suFile );
					_getOTFRParams().add( S_OTFR_SEED_URLS );
                    logger.info( (new FeatureEnabledFromFileNotice( fid, "Seed URLs", "start_urls" )).getCrawlerMessage() );
                }
			}
			else
			{
				logger.info( (new FeatureNotEnabledNotice( fid, "Seed URLs", "start_urls" )).getCrawlerMessage() );
            }
		}
		catch ( Exception e )
		{ throw( new ConfigurationException( fid, e ) ); }
		// end start_urls [parse if necessary]
    }


	/**
	 * Passes each value from crawl.properties, or from session info, through its setter. Order
	 * matters in places: _setMaxPageSize runs before _setRobotsMaxPageSize, and _setHttpLogType
	 * runs before its value goes to HTTPTracer. Most setters recover from bad values themselves,
	 * but _setFrom, _setDatabaseSchema and the three JDBC setters can throw and end the load
	 * part-way, with the earlier settings already changed.
	 */
	private
	void _copyPropertiesToMemberData()
	throws WebCrawlerException
	{
		                                   int fid = 1073742133;
		try
		{
			// The unboxing cast relies on the flag already being in Glob; _loadFiles puts it there
			// just before calling this method.
			boolean isSIAPIUsed = (Boolean)Glob.get( "SIAPI_USED" );

			// When session info is not in use, the RDS properties have to be loaded, or
			// nonnullState stops the load here.
			if (!isSIAPIUsed )
			{
				ArgCheck.nonnullState( fid, "RDS properties", m_rdsProperties );
			}
			ArgCheck.nonnullState( fid, "crawler properties", m_genericProperties );

			// Each getProperty call passes the same default that the setter falls back to, so an
			// absent entry and a rejected one end with the same value, for example 200 for
			// bucket_threshold_1.
			_setMaxLinkHops( m_genericProperties.getPropertyAsInt( S_PROP_MAX_LINK_HOPS, s_maxLinkHopsDefault ) );
			_setAccept( m_genericProperties.getProperty( S_PROP_ACCEPT, s_acceptDefault ) );

			_setBucketThreshold1( m_genericProperties.getPropertyAsInt( S_PROP_BUCKET_THRESHOLD_1, s_bucketThreshold1Default ) );
			_setBucketThreshold2( m_genericProperties.getPropertyAsInt( S_PROP_BUCKET_THRESHOLD_2, s_bucketThreshold2Default ) );
			_setBucketThreshold3( m_genericProperties.getPropertyAsInt( S_PROP_BUCKET_THRESHOLD_3, s_bucketThreshold3Default ) );
			_setBucketTimeout(m_genericProperties.getPropertyAsInt(S_PROP_BUCKET_TIMEOUT, s_bucketTimeoutDefault));

			// With session info, compression is switched off and the crawler id comes from
			// WCSessionInfo; otherwise both are read from the RDS properties.
			if ( isSIAPIUsed )
			{
				WCSessionInfo wcsInfo = WCSessionInfo.instance();
				_setCompressData( false );
				_setCrawlerID( wcsInfo.getCrawlerID() );
			}
			else
			{
				_setCompressData( m_rdsProperties.getPropertyAsBoolean( S_PROP_COMPRESS_DATA, true ) );
				_setCrawlerID( m_rdsProperties.getProperty( S_PROP_CRAWLER_ID, "" ) );
			}

			_setCrawlerName( m_genericProperties.getProperty( S_PROP_CRAWLER_NAME, "" ) );
			_setCrawlRate( m_genericProperties.getPropertyAsInt( S_PROP_CRAWLRATE, s_crawlRateDefault ) );

			// Under session info the database name and schema come from WCSessionInfo, and the
			// user name and password are set to null.
			if ( isSIAPIUsed )
			{
				WCSessionInfo wcsInfo = WCSessionInfo.instance();
				_setDatabaseName( wcsInfo.getDatabaseName() );
				_setDatabaseUserName( null );
				_setDatabasePassword( null );
				_setDatabaseSchema( wcsInfo.getSchemaName() );
			}
			else
			{
				String   s;
				String[] trimmed = new String[1];

				// missing values fall back to the product defaults
				if ( Strings.isWSN( s = m_rdsProperties.getProperty( S_PROP_DATABASE_NAME ), trimmed ) )
				{
					try
					{ s = ProductInfo.getDBName( ); }
					catch ( BaseException be )
					{ throw( new ConfigurationException( fid, be ) ); }
				}
				else
				{ s = trimmed[0]; }
				_setDatabaseName( s );

				// Whichever source supplies the password, _setDatabasePassword treats the text as
				// encrypted and passes it through Cryption.decrypt.
				if ( Strings.isWSN( s = m_rdsProperties.getProperty( S_PROP_DATABASE_PASSWORD ), trimmed ) )
				{
					try
					{ s = ProductInfo.getUserPassword( ); }
					catch ( BaseException be )
					{ throw( new ConfigurationException( fid, be ) ); }
				}
				else
				{ s = trimmed[0]; }
				_setDatabasePassword( s );

				// The schema has no product fallback. It goes to _setDatabaseSchema as read, which
				// throws if nonWSArg rejects it.
				_setDatabaseSchema( m_rdsProperties.getProperty( S_PROP_DATABASE_SCHEMA ) );

				if ( Strings.isWSN( s = m_rdsProperties.getProperty( S_PROP_DATABASE_USER_NAME ), trimmed ) )
				{
					try
					{ s = ProductInfo.getUserName( ); }
					catch ( BaseException be )
					{ throw( new ConfigurationException( fid, be ) ); }
				}
				else
				{ s = trimmed[0]; }
				_setDatabaseUserName( s );
			}

			_setTraceMode( m_genericProperties.getProperty( S_PROP_TRACE_MODE, s_traceModeDefault ) );
			_setHttpLogType( m_genericProperties.getProperty( S_PROP_HTTP_LOGTYPE, s_httpLogTypeDefault ) );
			_setAutoCodePageDetect( m_genericProperties.getPropertyAsBoolean( S_PROP_AUTO_CODE_PAGE_DETECT, true ) );
			_setAutoLanguageDetect( m_genericProperties.getPropertyAsBoolean( S_PROP_AUTO_LANGUAGE_DETECT, true ) );
			_setCacertsPath( m_genericProperties.getProperty( S_PROP_CACERTS_PATH ) );
			// The cacerts password in crawl.properties is expected in encrypted form, since true
			// is passed for the encrypted flag.
			_setCacertsPassword( m_genericProperties.getProperty( S_PROP_CACERTS_PASSWORD ), true /*encrypted*/ );
			// Text settings such as this one use the text form of their default, so the setter's
			// own parsing decides the stored number.
			_setCookieQualityControl( m_genericProperties.getProperty( S_PROP_COOKIE_QUALITY_CONTROL, s_cookieQualityControlDefaultString ) );
			_setDefaultCodePage( m_genericProperties.getProperty( S_PROP_DEFAULT_CODE_PAGE, s_defaultCodePageDefault ) );
			_setDefaultLanguage( m_genericProperties.getProperty( S_PROP_DEFAULT_LANGUAGE, s_defaultLanguageDefault ) );
			_setDiscoveredURLLimit( m_genericProperties.getPropertyAsInt( S_PROP_DISCOVERED_URL_LIMIT, s_discoveredURLLimitDefault ) );
			_setValidURLLimit( m_genericProperties.getPropertyAsInt( S_PROP_VALID_URL_LIMIT, s_validURLLimitDefault ) );
			_setDNSCheckInterval( m_genericProperties.getPropertyAsInt( S_PROP_DNS_CHECK_INTERVAL, s_dnsCheckIntervalDefault ) );
			_setDNSMaxFailCount( m_genericProperties.getPropertyAsInt( S_PROP_DNS_MAX_FAIL_COUNT, s_dnsMaxFailCountDefault ) );
			_setDNSRetryInterval( m_genericProperties.getPropertyAsInt( S_PROP_DNS_RETRY_INTERVAL, s_dnsRetryIntervalDefault ) );
			// These three pattern entries take no default, so an absent entry leaves each pattern
			// null and its check answers false.
			_setUnrestrictedDominoServers( m_genericProperties.getProperty( S_PROP_UNRESTRICTED_DOMINO_SERVERS ) );
			_setDominoBaseExcludePattern( m_genericProperties.getProperty( S_PROP_DOMINO_BASE_EXCLUDES ) );
			_setDominoRelExcludePattern( m_genericProperties.getProperty( S_PROP_DOMINO_REL_EXCLUDES ) );
			_setExcludePatterns( m_genericProperties.getProperty( S_PROP_EXCLUDE_PATTERNS ) );
			// Can throw and end the load, since _setFrom does not recover from a rejected value.
			_setFrom( m_genericProperties.getProperty( S_PROP_FROM ) );
			_setMaxActiveBuckets( m_genericProperties.getPropertyAsInt( S_PROP_ACTIVE_BUCKETS, s_maxActiveBucketsDefault ) );
			_setMaxPageSize( m_genericProperties.getPropertyAsInt( S_PROP_MAX_PAGE_SIZE, s_maxPageSizeDefault ) );
			_setMaxPathDepth( m_genericProperties.getPropertyAsInt( S_PROP_MAX_PATH_DEPTH, s_maxPathDepthDefault ) );
			_setMaxURLLengthBytes( m_genericProperties.getPropertyAsInt( S_PROP_MAX_URL_LENGTH_BYTES, s_maxURLLengthBytesDefault ) );
			_setMaxRecentlyCrawledURLs( m_genericProperties.getPropertyAsInt( S_PROP_MAX_RECENTLY_CRAWLED_URLS, s_maxRecentlyCrawledURLsDefault ) );
			_setMaxRecrawlInterval( m_genericProperties.getPropertyAsInt( S_PROP_MAX_RECRAWL_INTERVAL, s_maxRecrawlIntervalDefault ) );
			_setMinRecrawlInterval( m_genericProperties.getPropertyAsInt( S_PROP_MIN_RECRAWL_INTERVAL, s_minRecrawlIntervalDefault ) );
			_setPercentNew( m_genericProperties.getPropertyAsInt( S_PROP_PERCENT_NEW, s_percentNewDefault ) );
			_setPingInterval( m_genericProperties.getPropertyAsInt( S_PROP_PING_INTERVAL, s_pingIntervalDefault ) );
			_setPolitenessInterval( m_genericProperties.getPropertyAsInt( S_PROP_POLITENESS_INTERVAL, s_politenessIntervalDefault ) );
			_setPreferVolatileDivisor( m_genericProperties.getPropertyAsInt( S_PROP_PREFER_VOLATILE_DIVISOR, s_preferVolatileDivisorDefault ) );
			_setRDSLimit( m_genericProperties.getPropertyAsInt( S_PROP_RDS_LIMIT, s_rdsLimitDefault ) );
			_setRevisitInterval( m_genericProperties.getPropertyAsInt( S_PROP_REVISIT_INTERVAL, s_revisitIntervalDefault ) );
			_setRobotsCheckInterval( m_genericProperties.getPropertyAsInt( S_PROP_ROBOTS_CHECK_INTERVAL, s_robotsCheckIntervalDefault ) );
			_setRobotsExclusionReturnCode( m_genericProperties.getPropertyAsInt( S_PROP_ROBOTS_EXCLUSION_RETURN_CODE, s_robotsExclusionReturnCodeDefault ) );
			_setRobotsMaxFailCount( m_genericProperties.getPropertyAsInt( S_PROP_ROBOTS_MAX_FAIL_COUNT, s_robotsMaxFailCountDefault ) );
			// Uses the page size set a few lines above as the default, which is why
			// _setMaxPageSize has to come first.
			_setRobotsMaxPageSize( m_genericProperties.getPropertyAsInt(S_PROP_ROBOTS_MAX_PAGE_SIZE, getMaxPageSize() ) );
			_setRobotsRetryInterval( m_genericProperties.getPropertyAsInt( S_PROP_ROBOTS_RETRY_INTERVAL, s_robotsRetryIntervalDefault ) );
			_setRobotsScanIntervalSec( m_genericProperties.getPropertyAsInt( S_PROP_ROBOTS_SCAN_INTERVAL_SEC, s_robotsScanIntervalSecDefault ) );
			_setGlobalSecurityACLs( m_genericProperties.getProperty( S_PROP_SECURITY_TOKEN_GLOBAL ) );
			_setSecurityMetaTags( m_genericProperties.getProperty( S_PROP_SECURITY_META_TAGS ) );
			_setAllCertsOkay( m_genericProperties.getPropertyAsBoolean( S_PROP_ALL_CERTS_OKAY, false ) );
			_setSelfSignedCertsOkay( m_genericProperties.getPropertyAsBoolean( S_PROP_SELF_SIGNED_OKAY, true ) );
			_setSSLEnabledProtocols( m_genericProperties.getPropertyAsStringArray( S_PROP_SSL_ENABLED_PROTOCOLS, s_sslEnabledProtocolsDefault ) );
			_setSSLContext( m_genericProperties.getProperty( S_PROP_SSL_CONTEXT, s_sslContextDefault ) );
			_setSetFBAFails( m_genericProperties.getPropertyAsBoolean( S_PROP_SET_FBA_FAILS, false ));

			_setSocketTimeout( m_genericProperties.getPropertyAsInt( S_PROP_SOCKET_TIMEOUT, s_socketTimeoutDefault ) );
			_setStrictHostnameValidation( m_genericProperties.getPropertyAsBoolean( S_PROP_STRICT_HOSTNAME_VALIDATION, false ) );
			_setUserAgent( m_genericProperties.getProperty( S_PROP_USER_AGENT, s_userAgentDefault ) );
			_setWhichDate( m_genericProperties.getProperty( S_PROP_WHICH_DATE, s_whichDateDefaultString ) );

			_setExpectedURLs( m_genericProperties.getPropertyAsInt( S_PROP_EXPECTED_URLS, s_expectedURLsDefault ) );
			_setExpectedURLsF1( m_genericProperties.getPropertyAsInt( S_PROP_EXPECTED_URLS_F1, s_expectedURLsF1Default ) );
			_setExpectedURLsF2( m_genericProperties.getPropertyAsInt( S_PROP_EXPECTED_URLS_F2, s_expectedURLsF2Default ) );
			_setHostsLimit( m_genericProperties.getPropertyAsInt( S_PROP_HOSTS_LIMIT, s_hostsLimitDefault ) );
			_setJS0ScanEnabled( m_genericProperties.getPropertyAsBoolean( S_PROP_JS0_SCAN_ENABLED, true ) );
			_setIncludeResponseHeader( m_genericProperties.getPropertyAsBoolean( S_PROP_INCLUDE_RESPONSE_HEADER, false ) );
			// Each JDBC setter can throw when its value yields no names, ending the load at this
			// point.
			_setJDBCDrivers( m_genericProperties.getProperty( S_PROP_JDBC_DRIVERS ) );
			_setJDBCAddURLDrivers( m_genericProperties.getProperty( S_PROP_JDBC_ADDURL_DRIVERS ) );
			_setJDBCMigrationDrivers( m_genericProperties.getProperty( S_PROP_JDBC_MIGRATION_DRIVERS ) );

			_setURLScanIntervalSec( m_genericProperties.getPropertyAsInt( S_PROP_URL_SCAN_INTERVAL_SEC, s_urlScanIntervalSecDefault ) );
			_setMaxAutoRedirects( m_genericProperties.getPropertyAsInt( S_PROP_MAX_AUTO_REDIRECTS, s_maxAutoRedirectsDefault ) );

			// Pushes the HTTP trace level to the tracer on each load, so a changed http_trace
			// entry takes effect after a reload.
			HTTPTracer.instance().setTraceMode( getHttpLogType() );

			_setWeightedCharset( m_genericProperties.getProperty( S_PROP_WEIGHTED_CHARSET ) );

			_setFPFilter( m_genericProperties.getProperty( S_PROR_FOOTPRINT_FILTER ) );
			_setJSSELibrary( m_genericProperties.getProperty( S_PROR_JSSE_LIBRARY ) );
			_setParamsTraced(  m_genericProperties.getPropertyAsBoolean( S_PROP_TRACE_PARAMS, false	));
			_setMemoryModel( m_genericProperties.getProperty( S_PROR_MEMORY_MODEL ) );
			_setPluginSSLCipher( m_genericProperties.getProperty( S_PROR_SSLENC_USED ) );
			_setSeparatorUsedForSecurityTokens(
               m_genericProperties.getPropertyAsBoolean(S_PROP_SECURITY_TOKEN_USE_SEP, true) );
			_setSeparatorForSecurityTokensInMetadata(
               m_genericProperties.getProperty(S_PROP_SECURITY_TOKEN_SEP_META) );
			_setURLFilter( m_genericProperties.getProperty( S_PROR_BLOOM_URL_FILTER ) );
			_setHttpCodesForRemoval( m_genericProperties.getProperty( S_PROR_RETRY_FOR_DELETE ) );
			_setCrawlOrder( m_genericProperties.getPropertyAsBoolean( S_PROP_CRAWL_ORDER, false ) );
			_setAddDefaultPortInHost( m_genericProperties.getPropertyAsBoolean( S_PROP_ADD_DEFAULT_PORT_IN_HOST, true ) );
			_setRobotsIgnore(  m_genericProperties.getPropertyAsBoolean( S_PROP_ROBOTS_IGNORE, false ));

			_setNonHTMLExtensions( m_genericProperties.getProperty(S_PROP_NON_HTML_EXTENSIONS, S_DEFAULT_NON_HTML_EXTENSIONS) );
			_setPureTextExtensions( m_genericProperties.getProperty(S_PROP_PURE_TEXT_EXTENSIONS, S_DEFAULT_PURE_TEXT_EXTENSIONS) );
			// setPluginNoSaveHttpCode uses Integer.parseInt, so a non-numeric entry throws
			// NumberFormatException. That is not a PropertiesException, so it leaves this method
			// without being wrapped.
			setPluginNoSaveHttpCode(m_genericProperties.getProperty(S_PROP_PLUGIN_NO_SAVE_CODE));
			setAuthPreemptive(m_genericProperties.getPropertyAsBoolean(S_PROP_HTTP_AUTH_PREEMPTIVE, false));

		}
		catch ( PropertiesException pe )
		{ throw( new ConfigurationException( fid, pe ) ); }
	}

	/**
	 * Appends each valid URL from the file to m_seedURLs; _loadFiles clears the list before
	 * calling, so the list ends up holding only this file's seeds.
	 */
	private void _loadSeedURLs( final File f )
	throws WebCrawlerException
	{
		final String opName = "load start_urls";
		                											 int fid = 1073742134;
		BufferedReader br  = null;
		InputStreamReader  fr  = null;
		FileInputStream fin = null;
		String line;
		CURL   url;
		// Any Throwable raised while reading, including an Error, is wrapped in
		// OperationFailedException naming the operation.
		try
		{
			// The three streams are kept in separate variables so that each can be closed in
			// finally even if a later constructor failed. The file is decoded as UTF-8.
			br = new BufferedReader( fr = new InputStreamReader(fin = new FileInputStream(f), "UTF-8") );
			line = br.readLine();
			while ( line != null )
			{
				// Trimming first means indented comments such as "  # note" and whitespace-only
				// lines are also skipped.
				line = line.trim();
				if ( line.length()!=0 // skip empty lines
				     && line.charAt(0)!='#' ) // skip comment lines
				{
					// Each line is parsed into a CURL. One that is not valid draws a warning
					// naming the line and is left out, so a single bad line does not stop the
					// rest.
					url = new CURL( line );
					if ( !url.isValid() )
					logger.warn( (new InvalidFileContentLineWarning( fid, "start URL", line )).getCrawlerMessage() );
					else
					m_seedURLs.add( url );
				}
				line = br.readLine();
			}
		}
		catch( Throwable e )
		{ throw( new OperationFailedException( fid, opName, e ) ); }
		finally
		{
         	// Closing the reader normally closes the streams beneath it too; the extra close calls
         	// cover a reader that was never built. Every close error is ignored, so it cannot
         	// replace the exception already being thrown.
         	if ( br != null )
         	{
            	try
            	{ br.close(); }
            	catch ( Throwable oops ) { }
            }

            if ( fr != null )
            {
               	try
               	{ fr.close(); }
               	catch ( Throwable oops ) { }
            }

            if ( fin != null )
         	{
            	try
            	{ fin.close(); }
            	catch ( Throwable oops ) { }
            }
      }
	}

	public int     getURLScanIntervalSec()                    { return( m_urlScanIntervalSec ); }
    /**
     * Accepts zero or more; a negative interval falls back to s_urlScanIntervalSecDefault of 2.
     */
    private void   _setURLScanIntervalSec( int intervalSec )
    {
    					 int fid = 0;
    	try
		{
			fid = 1073742103;
			ArgCheck.nonnegative( fid, "url scan interval", intervalSec );
			m_urlScanIntervalSec = intervalSec;
		}
    	catch ( WebCrawlerException wce )
		{
			logger.error( wce.getCrawlerMessage() );
			logger.error( (new InvalidFileContentLineException( fid, S_PROP_URL_SCAN_INTERVAL_SEC, "" + intervalSec )).getCrawlerMessage() );
			m_urlScanIntervalSec = s_urlScanIntervalSecDefault;
		}

		_auditlog( S_PROP_URL_SCAN_INTERVAL_SEC + ":" + intervalSec, fid );
    }
    private        int    m_urlScanIntervalSec         = s_urlScanIntervalSecDefault;
    private static final int s_urlScanIntervalSecDefault    = 2;



    public int getMaxAutoRedirects()                          { return( m_maxAutoRedirects ); }
    /**
     * Stored without validation, so a negative value is kept as given; the audit entry uses
     * message id 0.
     */
    private void   _setMaxAutoRedirects(int maxAutoRedirects)
    { m_maxAutoRedirects = maxAutoRedirects; _auditlog( S_PROP_MAX_AUTO_REDIRECTS + ":" + maxAutoRedirects, 0 ); }
    private int m_maxAutoRedirects = 0;
    public static final String S_PROP_MAX_AUTO_REDIRECTS = "max_auto_redirects";
    private static final int    s_maxAutoRedirectsDefault                = 0;


	/**
	 * Wraps the text in a Message with the caller's id and the general crawler audit code, and
	 * writes it at audit level. Being static, it uses the class-wide logger and touches no
	 * instance state, so any setter can call it at any point.
	 */
	private static void _auditlog( String text, int fid )
    {
    	Message msg = new Message( fid,
    							   Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
    							   text
    							 );
    	logger.audit( msg );
    }

	/**
	 * Created once by _loadFiles and reused afterwards; until then it is null, and the lookup
	 * methods treat null as having no entries.
	 */
	private WCConfigParser m_xmlParser       = null;
	/**
	 * Non-null once webcrawler.xml has been attempted, which is what keeps _loadFiles from reading
	 * that file again.
	 */
	private WCConfigFileParser m_xmlConfigParser = null;
	private XMLConfig      m_xmlConfig       = null;

	/**
	 * m_genericProperties holds the parsed crawl.properties and is replaced only when that file's
	 * checksum changes. m_rdsProperties is required only when session info is not in use.
	 */
	private ExtendedProperties m_rdsProperties,
						       m_genericProperties;

	/**
	 * Shared by configure, _clientInit and otfReconfig, so loads and directory changes run one at
	 * a time; the getters do not take it.
	 */
	private Object m_lock = new Object();

	public static final String S_PROP_PLUGIN_NO_SAVE_CODE = "plugin_no_save_http_code";
	/**
	 * -1 when plugin_no_save_http_code is absent or empty; otherwise the parsed number.
	 */
	private int mPluginNoSaveHttpCode = -1;

    /**
     * Parses without trimming, so " 404" with a leading space throws NumberFormatException, while
     * null or "" gives -1.
     */
    private void setPluginNoSaveHttpCode(String code) {
        if (code != null && !code.isEmpty()) {
            mPluginNoSaveHttpCode = Integer.parseInt(code);
        } else {
            mPluginNoSaveHttpCode = -1;
        }
    }

    public int getPluginNoSaveHttpCode() {
        return mPluginNoSaveHttpCode;
    }

    /**
     * Fixed answer; no property controls it.
     */
    public boolean isCheckLastModifiedFromSitemap() {
        return true;
    }

    /**
     * Written from http_auth_preemptive on each load, with a default of false and no audit entry.
     * setAuthPreemptive is public, so other code can change it between loads.
     */
    private boolean authPreemptive;
	private static final String S_PROP_HTTP_AUTH_PREEMPTIVE = "http_auth_preemptive";

    public boolean isAuthPreemptive() {
        return authPreemptive;
    }

    public void setAuthPreemptive(boolean authPreemptive) {
        this.authPreemptive = authPreemptive;
    }


}
