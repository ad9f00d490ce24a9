package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.XMLDOMUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The ReleaseInfo class loads a properties file containing a
 * property specifying the product release to the run (SUTTER, ELBRUS, etc.) It
 * then reads an XML file corresponding to that build release and provides
 * methods to query whether a particular configuration setting or feature is
 * enabled in the current run.
 * 
 * The properties file resides in the "releaseinfo" subdirectory of the
 * configuration path. "release.properties" contains the property:
 * 
 * release=<releasename>
 * 
 * <releasename> is a symbolic name (tag) for the release set.
 */
public class ReleaseInfo {

    private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Group 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective "
            + "of what has been deposited with the U.S. Copyright Office.";

    // The property key naming the release set to load
    private static final String KeyRelease = "release";

    // The config subdirectory containing the release info resources
    private static final String ReleaseInfoRoot = "releaseinfo";

    /**
     * Enumeration modeling the candidate platform types
     */
    private enum Platform {
        /**
         * Constant names are used verbatim as XML element names in getValue, so renaming one
         * changes which nodes are found. all is never detected; it names the fallback section
         * searched when no node exists under the current platform.
         */
        windows, linux, aix, solaris, hpux, all;
    }

    public enum Release {
        /**
         * Names must match the release property exactly, because setRelease uses valueOf, which is
         * case-sensitive; oye and oyebeta are the only exceptions. The name also forms the XML
         * file name, for example elbrus_c gives ReleaseElbrus_c.xml.
         */
        whitney, whitney_beta, elbrus, elbrus_c, sutter, sutter_luw,kiso
    }

    /**
     * The name of the properties file describing the build release
     */
    private static final String ReleasePropertiesFile = "release.properties";

    /**
     * The name prefix of the release XML file
     */
    private static final String ReleaseConfigPrefix = "Release";

    /**
     * The name suffix of the release XML file
     */
    private static final String ReleaseConfigSuffix = ".xml";

    /**
     * The name of the core jar file
     */
    private static final String WhitneyCoreJar = "whitney_core.jar";

    /**
     * Short forms are matched case-insensitively and map to Release.whitney; the one below maps to
     * whitney_beta.
     */
    private static final String ReleaseOYE = "oye";

    private static final String ReleaseOYEBeta = "oyebeta";

    // the xpath separator used to build xpath path
    private static final String XPathSeparator = "/";

    // singleton instance which is allocated at the start of the bootstrap
    // process and retained for the life of the process
    private static ReleaseInfo releaseInfo = null;

    /**
     * Component element under ReleaseRoot that holds the QueryPerDay key.
     */
    private static final String ComponentSystem = "System";

    // the name of the root element in the release info xml file
    private static final String XMLRootElement = "ReleaseRoot";

    // name of the release info xml file that was loaded
    private String releaseFileName = null;

    // Jar File Name..
    private String releaseJarFileName = null;

    // stores the name of the current release
    private Release release = null;

    // name of the current platform
    private Platform platform = Platform.windows;

    // root path where the install is present
    private String installPath = null;

    // root path where configuration files reside
    private String configPath = null;

    // DOM for the release info xml representing the current release
    private Document releaseInfoXmlDom = null;

    /**
     * Initializes the singleton instance from the release properties file.
     * This function loads the release.properties file and passes it to the
     * initializeFromProp() function, which selects the appropriate release
     * XML file and loads it into memory.
     * 
     * @throws ExtendedException
     */
    public static void initialize(String installPath, String configPath)
            throws ExtendedException {
        FileInputStream f = null;

        // Example: configPath /cfg gives /cfg/releaseinfo/release.properties on a '/' separator
        // platform.
        String releasePropertyFile = configPath + File.separator
                + ReleaseInfoRoot + File.separator + ReleasePropertiesFile;

        Properties properties = new Properties();

        try {
            f = new FileInputStream(releasePropertyFile);

            // load release properties file
            properties.load(f);
        } catch (IOException ex) {
            Message m = new Message(
                    "G0140E.COULD_NOT_LOAD_RELEASE_INFO_CONFIG");
            m.addArgument(releasePropertyFile);
            throw new ExtendedException(m, ex);
        } finally {
            if (f != null) {
                // A close failure is ignored because the properties are already loaded at this
                // point.
                try {
                    f.close();
                } catch (IOException ex) {
                }
            }
        }

        initializeFromProp(properties, installPath, configPath);
    }

    /**
     * Initializes the singleton instance from the release named in the
     * supplied properties. Selects the appropriate release XML file and loads
     * it into memory.
     * 
     * @param properties
     * @param installPath -- root path of the install; if null then assumes
     *            current directory
     * @param configPath -- root path of the configuration directory, where the
     *            config path exists
     * @throws ExtendedException
     */
    public static void initializeFromProp(Properties properties,
            String installPath, String configPath) throws ExtendedException {
        if (properties == null) {
            Message m = new Message("G0009E.ARGUMENT_INVALID_VALUE");
            m.addArgument("buildProperties");
            m.addArgument("null");
            throw new ExtendedException(m);

        }

        // Only the release key is read; other keys in the properties are ignored here.
        String iRelease = properties.getProperty(KeyRelease);

        if (iRelease == null) {
            Message m = new Message(
                    "G0150E.COULD_NOT_DETERMINE_RELEASE_TYPE");
            m.addArgument(KeyRelease);
            throw new ExtendedException(m);
        }

        // The singleton is replaced before validation, so a later failure here affects what
        // getReleaseInfo returns.
        releaseInfo = new ReleaseInfo();

        releaseInfo.installPath = installPath;

        releaseInfo.configPath = configPath;

        // set platform from java
        releaseInfo.setPlatform();

        try {
            // An unknown name throws IllegalArgumentException from valueOf, which is reported as
            // G0151E with the raw value.
            releaseInfo.setRelease(iRelease);
        } catch (IllegalArgumentException e) {
            Message m = new Message("G0151E.INVALID_RELEASE");
            m.addArgument(iRelease);
            throw new ExtendedException(m);
        }

        try {
            // build dom from the release xml file
            releaseInfo.loadReleaseInfofromXMLFileDom();
        } catch (ExtendedException e) {
            // A failed XML load clears the singleton, so getReleaseInfo returns null rather than
            // an instance with no DOM.
            releaseInfo = null;
            throw e;
        }
    }

    /**
     * Returns the singleton instance of the release info class
     * 
     * @return ReleaseInfo
     */
    public static ReleaseInfo getReleaseInfo() {
        return releaseInfo;
    }

    /**
     * Sets the release value
     * 
     * @param iRelease
     */
    private void setRelease(String iRelease) {
        // Allow use of short forms of release name
        if (iRelease.equalsIgnoreCase(ReleaseOYE)) {
            release = Release.whitney;
        } else if (iRelease.equalsIgnoreCase(ReleaseOYEBeta)) {
            release = Release.whitney_beta;
        } else {
            // Exact match only, so Elbrus or ELBRUS is rejected.
            release = Release.valueOf(iRelease);
        }
    }

    /**
     * Get the current platform from java properties and set a flag for the same
     */
    private void setPlatform() {
        if (OSUtils.isLinux())
            platform = Platform.linux;
        else if (OSUtils.isWindows())
            platform = Platform.windows;
        else if (OSUtils.isAIX())
            platform = Platform.aix;
        else if (OSUtils.isSolaris())
            platform = Platform.solaris;
        else if (OSUtils.isHPUX())
            platform = Platform.hpux;
    }

    /**
     * Loads the xml specified by the release configuration passed in.
     */
    private void loadReleaseInfofromXMLFileDom() throws ExtendedException {
        // This local string shadows the release field for the rest of the method.
        String release = this.release.toString();

        // A null installPath means the jar path is resolved against the current directory.
        String iPath = ".";
        if (installPath != null) {
            iPath = installPath;
        } 
        
        // The jar path is only recorded for getReleaseJarFileName; it is never opened here.
        String resourceJarFile = iPath + File.separator + "lib"
        		+ File.separator + WhitneyCoreJar;
        
        // Only the first letter is upper-cased. Example: whitney_beta gives
        // ReleaseWhitney_beta.xml.
        String resourceFileName = ReleaseConfigPrefix + (release.toUpperCase()).charAt(0)
                + release.substring(1) + ReleaseConfigSuffix;
        
        InputStream inputStream = null;
        try {
            // The classpath root is tried first; the config directory is used only when no
            // resource stream is obtained.
            try {

            	// Get the resource path
                inputStream = ReleaseInfo.class.getResourceAsStream(XPathSeparator + resourceFileName);            
                // set the jar file name
    			this.releaseJarFileName = resourceJarFile;
            } catch (Throwable e) {
            	// Dont throw an exception. Try to load from file
            	inputStream = null;
    			
            }
            if (inputStream == null) {
            	// Load from local file
                String releaseInfoXmlFileName = configPath + File.separator
                        + ReleaseInfoRoot + File.separator + ReleaseConfigPrefix
                        + (release.toUpperCase()).charAt(0) + release.substring(1)
                        + ReleaseConfigSuffix;
                
                // From here on, errors and releaseFileName report the full file path instead of
                // the bare resource name.
                resourceFileName = releaseInfoXmlFileName;
                
                inputStream = new FileInputStream(releaseInfoXmlFileName);
            }
        
            releaseInfoXmlDom = XMLDOMUtils.readAsNonValidatingDOM(inputStream);
        } catch (Throwable e) {
            Message m = new Message(
                    "G0140E.COULD_NOT_LOAD_RELEASE_INFO_CONFIG");
            m.addArgument(resourceFileName);
            throw new ExtendedException(m, e);
        }
        
        // Set only after a successful parse.
        this.releaseFileName = resourceFileName;
    }

    /**
     * Returns the value setting for the requested property key as a boolean
     * value. It returns the default value if the key doesnt exist and throws
     * an exception if the property cannot be converted to a boolean
     * 
     * @param component
     * @param key
     * @return boolean
     * @throws ExtendedException
     */
    public boolean getValueAsBoolean(String component, String key,
            boolean defaultValue) throws ExtendedException {
        // Matching is case-sensitive after trimming, so TRUE or Yes throws G0141E rather than
        // falling back to the default.
        String value = getValue(component, key);

        if (value == null) {
            return defaultValue;
        }

        value = value.trim();

        if (value.equals("true") || value.equals("yes")
                || value.equals("on") || value.equals("1"))
        {
            return true;
        }

        if (value.equals("false") || value.equals("no") || value.equals("off")
                || value.equals("0"))
        {
            return false;
        }

        Message m = new Message("G0141E.RELEASE_INFO_KEY_NOT_BOOLEAN");
        m.addArgument(key);
        m.addArgument(component);
        m.addArgument(value);
        throw new ExtendedException(m);
    }

    /**
     * Returns the value setting for the requested property key as a int value.
     * 
     * @param component
     * @param key
     * @return int
     * @throws ExtendedException
     */
    public int getValueAsInt(String component, String key, int defaultValue)
            throws ExtendedException {

        String value = getValue(component, key);

        if (value == null) {
            return defaultValue;
        }

        try {
            // Values outside int range also throw NumberFormatException and are reported as
            // G0142E. An absent key is not an error and returns the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException nfe) {
            Message m = new Message("G0142E.RELEASE_INFO_KEY_NOT_INT");
            m.addArgument(key);
            m.addArgument(component);
            m.addArgument(value);
            throw new ExtendedException(m);
        }
    }

    /**
     * This method returns the long value of the given component and key. An
     * exception is thrown if the value of the given component and key cannot be
     * converted to a long.
     * 
     * @param component
     * @param key
     * @return long
     * @throws ExtendedException
     */
    public long getValueAsLong(String component, String key, long defaultValue)
            throws ExtendedException {

        String value = getValue(component, key);

        if (value == null) {
            return defaultValue;
        }

        try {
            // Values outside long range are reported as G0167E, like any other malformed text.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException nfe) {
            Message m = new Message("G0167E.RELEASE_INFO_KEY_NOT_LONG");
            m.addArgument(key);
            m.addArgument(component);
            m.addArgument(value);
            throw new ExtendedException(m);
        }
    }

    /**
     * Returns the value setting of the requested key
     * 
     * @param component The component under which to look up the key
     * @param key The key for which to return the value
     * @return String value setting
     */
    public String getValue(String component, String key) {
        // Example: component System and key QueryPerDay on linux search
        // /ReleaseRoot/System/linux/QueryPerDay, then /ReleaseRoot/System/all/QueryPerDay.
        String xPath = XPathSeparator + XMLRootElement + XPathSeparator
                + component;

        // search for the key in the platform specific area specified in the xml

        String pathForPlatform = xPath + XPathSeparator + platform.toString()
                + XPathSeparator + key;

        String pathForAll = xPath + XPathSeparator + Platform.all.toString()
                + XPathSeparator + key;

        // try all the nodes matching the platform path

        Vector nodesForPlatform = XMLDOMUtils.getAllNodes(
                releaseInfoXmlDom, pathForPlatform);

        // A platform-specific entry always wins over the all entry, even when both exist.
        if (nodesForPlatform.isEmpty()) {
            // now try looking into the all area

            nodesForPlatform = XMLDOMUtils.getAllNodes(releaseInfoXmlDom,
                    pathForAll);

            if (nodesForPlatform.isEmpty()) {
                return null;
            }
        }

        // When several nodes match, only the first is used.
        Element platformElement = (Element) nodesForPlatform.get(0);

        // Returned untrimmed and includes all descendant text; the typed getters trim it
        // themselves.
        return platformElement.getTextContent();
    }

    /**
     * Returns true if the key is found in either the platform.all or
     * platform.[<detected platform>].PROPERTY path in the xml.
     * 
     * @param componentName
     * @param propertyName
     * @return boolean
     */
    public boolean isKeyPresent(String componentName, String propertyName) {
        // An empty element counts as present, because getTextContent returns an empty string
        // rather than null.
        return (getValue(componentName, propertyName) != null);
    }

    /**
     * Returns the name of the current release
     * 
     * @return String
     */
    public String getReleaseName() {
        // Returns the enum name, so a release configured as oye reports whitney.
        return this.release.toString();
    }
    
    /**
     * Returns the name of the Jar file from where the config info is read.
     * 
     * @return String
     */
    public String getReleaseJarFileName() {
        return this.releaseJarFileName;
    }

    /**
     * Returns the name of the release info xml file
     * 
     * @return String
     */
    public String getReleaseFileName() {
        return this.releaseFileName;
    }

    /**
     * Indicates whether the current releas is specific to elbrus -
     * 
     * @return boolean
     */
    @Deprecated
    public boolean isElbrus() {
        // True only for elbrus itself, not elbrus_c.
        if (release == Release.elbrus)
            return true;

        return false;
    }

    /**
     * Indicates whether the current releas is specific to sutter -
     * 
     * @return boolean
     */
    @Deprecated
    public boolean isSutter() {
        if (release == Release.sutter)
            return true;

        return false;
    }

    /**
     * Indicates whether the current releas is specific to whitney -
     * 
     * @return boolean
     */
    @Deprecated
    public boolean isWhitney() {
        if (release == Release.whitney)
            return true;

        return false;
    }
    
    /**
	 * This method returns the configured limit on the number of queries
	 * per day.
	 * 
	 * @return long
     * @throws ExtendedException 
	 */
	public long getQueryPerDayLimit() throws ExtendedException {

		// An absent key yields Long.MAX_VALUE, so no limit applies; a non-numeric value throws
		// G0167E.
		return getValueAsLong(ComponentSystem, "QueryPerDay",
				Long.MAX_VALUE);
	}

}
