/*
 * Holds installer settings as string properties that other product actions can read through the
 * getters: feature flags, database, user, path and application-server values. The properties
 * arrive as text that may contain installer variables. install resolves each one once with
 * resolveString, writes the result back through its setter, picks the script extension for the
 * current platform and logs every value. The four feature-flag getters turn an unset value into
 * "false". Failures during install are logged rather than thrown, and replace reruns install.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;

/**
 *  This class gets various properties set by the user via the wizard
 * and saves those in product action properties, where they can be
 * used  by other product actions.
 */

public class paInstallValues extends ProductAction
{
   public static final String COPYRIGHT = 
   "IBM Confidential" +
   "OCO Source Materials " +
   "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
   "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
   "published or otherwise divested of its trade secrets, irrespective of what has been " +
   "deposited with the U.S. Copyright Office.";

    /**
     * The feature flags are kept as text rather than boolean, so each can hold an installer
     * expression until install resolves it.
     */
    private String _sFeatureSearchServerActive;
    private String _sFeatureControllerActive;
    private String _sFeatureCrawlerActive;
    private String _sFeatureInfoCenterActive;
    /**
     * These settings have no default. Each stays null until it is set, and install passes whatever
     * is stored to resolveString.
     */
    private String _sUserId;
    private String _sUserProfile;
    private String _sDbTablespace;
    private String _sDbNode;
    private String _sDbName;
    private String _sDbAlias;
    private String _sInstance;
    private String _sInstallRoot;
    private String _sNodeRoot;
    private String _sWebSphereDir;
    private String _sWebSphereNdDir;
    private String _sWebSphereNode;
    /**
     * Not resolved like the other properties: install fills it from the platform check,
     * overwriting any value set earlier through the protected setter.
     */
    private String _platformScriptExtension;

    public String getPlatformScriptExtension()
     {
        return _platformScriptExtension;
    }

    protected void setPlatformScriptExtension(String v)
     {
        _platformScriptExtension = v;
    }

    /**
     * Chooses "bat" when Utils.isWindows() is true and "sh" on any other platform. install calls
     * it after the other values are resolved.
     */
    protected void setPlatformScriptExtensionDef()
     {
        if (Utils.isWindows()) {
            _platformScriptExtension = "bat";
        } else {
            _platformScriptExtension = "sh";
        }
    }


    public void setFeatureSearchServerActive(String value)
    {
        _sFeatureSearchServerActive = value;
    }

    public String getFeatureSearchServerActive()
    {
        // Reading a flag has a side effect: a null field is stored as "false", so later reads,
        // including the resolve in install, see that stored value instead of null. The other three
        // flag getters work the same way.
        if (_sFeatureSearchServerActive == null)
    	    setFeatureSearchServerActive("false");

        return _sFeatureSearchServerActive;
    }

    public void setFeatureControllerActive(String value)
    {
        _sFeatureControllerActive = value;
    }

    public String getFeatureControllerActive()
    {
        if (_sFeatureControllerActive == null)
    	    setFeatureControllerActive("false");

        return _sFeatureControllerActive;
    }

    public void setFeatureCrawlerActive(String value)
    {
        _sFeatureCrawlerActive = value;
    }

    public String getFeatureCrawlerActive()
    {
        if (_sFeatureCrawlerActive == null)
    	    setFeatureCrawlerActive("false");

        return _sFeatureCrawlerActive;
    }

    public void setFeatureInfoCenterActive(String value)
    {
        _sFeatureInfoCenterActive = value;
    }

    public String getFeatureInfoCenterActive()
    {
        if (_sFeatureInfoCenterActive == null)
    	    setFeatureInfoCenterActive("false");

        return _sFeatureInfoCenterActive;
    }

    public void setInstance(String value)
    {
        _sInstance = value;
    }

    public String getInstance()
    {
        return _sInstance;
    }

    public void setUserId(String value)
    {
        _sUserId = value;
    }

    public String getUserId()
    {
        return _sUserId;
    }

   public void setUserProfile(String value)
    {
        _sUserProfile = value;
    }

    public String getUserProfile()
    {
        return _sUserProfile;
    }

    public void setDbName(String value)
    {
        _sDbName = value;
    }

    public String getDbName()
    {
        return _sDbName ;
    }

    public void setDbTablespace(String value)
    {
        _sDbTablespace = value;
    }

    public String getDbTablespace()
    {
        return _sDbTablespace;
    }

    public void setDbAlias(String value)
    {
        _sDbAlias = value;
    }

    public String getDbAlias ()
    {
        return _sDbAlias ;
    }

    public void setDbNode(String value)
    {
        _sDbNode = value;
    }

    public String getDbNode()
    {
        return _sDbNode;
    }

    public void setInstallRoot(String value)
    {
        _sInstallRoot = value;
    }

    public String getInstallRoot()
    {
        return _sInstallRoot;
    }

    public void setNodeRoot(String value)
    {
        _sNodeRoot = value;
    }

    public String getNodeRoot()
    {
        return _sNodeRoot;
    }

    public void setWebSphereDir(String value)
    {
        _sWebSphereDir = value;
    }

    public String getWebSphereDir()
    {
        return _sWebSphereDir;
    }

    public void setWebSphereNdDir(String value)
    {
        _sWebSphereNdDir = value;
    }

    public String getWebSphereNdDir()
    {
        return _sWebSphereNdDir;
    }

    public void setWebSphereNode(String value)
    {
        _sWebSphereNode = value;
    }

    public String getWebSphereNode()
    {
       return _sWebSphereNode;
    }


	/**
	 * Each value is read, resolved and written back before anything is logged, so the log shows
	 * resolved text. The order of the resolve calls does not matter, because no value is built
	 * from another.
	 */
	public void install(ProductActionSupport productsupport)
	   throws ProductException
	{
    	 // An exception stops the sequence midway. Values already handled stay resolved, later
    	 // ones keep their raw text, and only the message is logged, so the install step itself
    	 // does not fail.
    	 try
	 {
	        logEvent(this, "msg1", "productActionInstallValues in install ");

		// resolve each value only once
		setFeatureSearchServerActive(resolveString((getFeatureSearchServerActive())));
		setFeatureControllerActive(resolveString((getFeatureControllerActive())));
		setFeatureCrawlerActive(resolveString((getFeatureCrawlerActive())));
		setFeatureInfoCenterActive(resolveString((getFeatureInfoCenterActive())));
		setInstance(resolveString((getInstance())));
		setDbAlias(resolveString((getDbAlias())));
		setDbNode(resolveString((getDbNode())));
		setDbName(resolveString((getDbName())));
		setDbTablespace(resolveString((getDbTablespace())));
		setUserId(resolveString((getUserId())));
		setUserProfile(resolveString((getUserProfile())));
		setInstallRoot(resolveString((getInstallRoot())));
		setNodeRoot(resolveString((getNodeRoot())));
		setWebSphereDir(resolveString((getWebSphereDir())));
		// WebSphereNode is resolved here but not logged.
		setWebSphereNode(resolveString((getWebSphereNode())));
		setWebSphereNdDir(resolveString((getWebSphereNdDir())));

		// Set after the resolves and before the logging, so the logged extension is the platform
		// default.
		setPlatformScriptExtensionDef();
		
	        logEvent(this, "msg1", "SearchServerActive = " + getFeatureSearchServerActive());
	        logEvent(this, "msg1", "ControllerActive = " +   getFeatureControllerActive());
	        logEvent(this, "msg1", "CrawlerActive = " + getFeatureCrawlerActive());
	        logEvent(this, "msg1", "InfoCenterActive = " + getFeatureInfoCenterActive());
	        logEvent(this, "msg1", "Instance = " + getInstance());
	        logEvent(this, "msg1", "DbAlias = " + getDbAlias());
	        logEvent(this, "msg1", "DbNode = " + getDbNode());
	        logEvent(this, "msg1", "DbName = " + getDbName());
	        logEvent(this, "msg1", "DbTablespace = " + getDbTablespace());
	        logEvent(this, "msg1", "UserId = " + getUserId());
	        logEvent(this, "msg1", "UserProfile = " + getUserProfile());
	        logEvent(this, "msg1", "InstallRoot = " + getInstallRoot());
	        logEvent(this, "msg1", "NodeRoot = " + getNodeRoot());
	        logEvent(this, "msg1", "WebSphereDir = " + getWebSphereDir());
	        logEvent(this, "msg1", "WebSphereNdDir = " + getWebSphereNdDir());
	        logEvent(this, "msg1", "PlatformScriptExtension = " + getPlatformScriptExtension());
	 }
	 catch (Exception ex)
	 {
	 	logEvent(this, "msg1", "Error in getting install values " + ex.getMessage());
	 }
 
	}

    //
//
// replace method
//
//
public void replace(ProductAction pad, ProductActionSupport paSupport)
	throws ProductException
{
	// Running install again passes the already resolved values through resolveString a second
	// time.
	install(paSupport);
}

/**
 * Build-time hook that runs the base build and logs a marker. Any exception is logged through the
 * builder instead of failing the build.
 */
public void build(ProductBuilderSupport builder)
{
	try
	{
		super.build(builder);
		builder.logEvent(this,"msg1","productActionInstallValues");
	}
	catch (Exception ex)
	{
	     	builder.logEvent(this,"err", ex.getMessage());
	}    	
}

}  // eof
