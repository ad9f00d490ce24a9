/*
 * Holds the search page customization settings for one search application, moves them between the
 * bean's fields and a properties file, and renders part of them as CSS. The constructor resolves
 * the install directory, from which both the properties directory and the images directory are
 * derived, and fills the list of usable image file names. loadValuesFromPropertiesFile reads the
 * default, persistent or temporary file chosen by a flag, falling back to the default file when no
 * persistent save exists, and saveValuesToPropertiesFile writes the current fields back under the
 * same keys. Text fields that equal their localized default label are saved as empty strings and
 * turned back into the label on load, so the label follows the locale passed to the last load or
 * save. getCssString builds a stylesheet from the background, the two logo image beans and ten of
 * the font beans.
 */
package com.ibm.es.nuvo.common.admin.ui.beans;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMessages;

/**
 * Every setting is a protected field with a public getter and setter. Background, logo and font
 * settings live in helper beans, each constructed with a name string equal to its field name, and
 * this class calls their static load, save and CSS methods once per bean.
 */
public class CustomUiBean {

	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Appended to the install path in the constructor to form propertiesAbsoluteDir; it begins
	 * with a separator, so an install path of /opt/app gives /opt/app/config/customization/.
	 */
	public static final String PROPERTIES_RELATIVE_DIR = "/config/customization/"; //$NON-NLS-1$
	public static final String SEARCH_URL_FILE_NAME = "UrlRequestString.properties"; //$NON-NLS-1$
	/**
	 * Appended directly to the search application URL by getSearchURL; it sets a page size of 3
	 * and turns preview on.
	 */
	private static final String SEARCH_URL_DEFAULT_VALUE = "/search/?pageSize=3&preview=true"; //$NON-NLS-1$
	/**
	 * Locale used to resolve the default label messages in the text getters and setters; it stays
	 * English until a load or save call replaces it with the caller's locale.
	 */
	private Locale locale = Locale.ENGLISH;

	/**
	 * Empty until the constructor sets it; evaluateAbsoluteFileName puts it in front of the
	 * persistent and temporary file names.
	 */
	private String propertiesAbsoluteDir = "";

	// Relative path for the images directory that contains customization images
	public static final String IMAGES_RELATIVE_DIR = "/config/customization/images/"; //$NON-NLS-1$

	/**
	 * Install path read from the global configuration in the constructor; its only use is building
	 * propertiesAbsoluteDir.
	 */
	private String absoluteWhitneyPackageDir = "";

	// Flag and filename prefix for the Default properties files
	public static final Integer DEFAULT_FILE_FLAG = 1;
	private static final String DEFAULT_FILE_PREFIX = "customization_default"; //$NON-NLS-1$

	// Flag and filename prefix for the Persistent properties files
	public static final Integer PERSISTENT_FILE_FLAG = 2;
	/**
	 * evaluateAbsoluteFileName appends .properties to this prefix, giving
	 * customization_persistent.properties inside propertiesAbsoluteDir.
	 */
	private static final String PERSISTENT_FILE_PREFIX = "customization_persistent"; //$NON-NLS-1$

	// Flag and filename prefix for the Temporary properties files
	public static final Integer TEMPORARY_FILE_FLAG = 3;
	/**
	 * Turned into customization_temporary.properties inside propertiesAbsoluteDir, the same way as
	 * the persistent prefix.
	 */
	private static final String TEMPORARY_FILE_PREFIX = "customization_temporary"; //$NON-NLS-1$

	/**
	 * load, save and getCssString each hand this bean to the matching static method of its class,
	 * so replacing it through the setter changes what all three see.
	 */
	protected CustomUiBackgroundBean background = new CustomUiBackgroundBean("background"); //$NON-NLS-1$
	protected CustomUiImageBean logoLeft = new CustomUiImageBean("logoLeft"); //$NON-NLS-1$
	protected CustomUiImageBean logoRight = new CustomUiImageBean("logoRight"); //$NON-NLS-1$

	/**
	 * Starts as the literal Search; loading treats that exact value, like null or empty, as unset
	 * and replaces it with the localized button label.
	 */
	protected String searchButtonText = "Search"; //$NON-NLS-1$
	/**
	 * Set only through its setter; getSearchButtonTextEdited derives its answer from the current
	 * text instead of returning this field.
	 */
	protected String searchButtonTextEdited = "false"; //$NON-NLS-1$

	/**
	 * Empty until a load; getTitleBarText replaces an empty value with the localized title label
	 * on first read.
	 */
	protected String titleBarText = ""; //$NON-NLS-1$
	protected String titleBarTextEdited = "false"; //$NON-NLS-1$

	/**
	 * Empty until a load; getEnterpriseLinkText fills it with the localized enterprise label when
	 * read while empty.
	 */
	protected String enterpriseLinkText = ""; //$NON-NLS-1$
	protected String enterpriseLinkTextEdited = "false"; //$NON-NLS-1$

	/**
	 * Display switches held as the strings true or false exactly as read from and written to the
	 * properties file; a load sets each one whose key is missing to true.
	 */
	protected String toolbarBannerEnabled = "true"; //$NON-NLS-1$
	protected String searchLinksEnabled = "true"; //$NON-NLS-1$
	protected String collectionListEnabled = "true"; //$NON-NLS-1$
	protected String advancedSearchLinkEnabled = "true"; //$NON-NLS-1$
	protected String languagePreferencesLinkEnabled = "true"; //$NON-NLS-1$
	protected String helpLinkEnabled = "true"; //$NON-NLS-1$
	protected String searchPageDividerBarEnabled = "true"; //$NON-NLS-1$
	protected String searchResultsSummaryEnabled = "true"; //$NON-NLS-1$
	protected String webSearchEnabled = "true"; //$NON-NLS-1$
	protected String copyrightEnabled = "true"; //$NON-NLS-1$

	/**
	 * Second group of switches, loaded and saved under keys equal to their field names, each
	 * becoming true when its key is absent.
	 */
	protected String yahooFeaturesEnabled = "true"; //$NON-NLS-1$
	protected String yahooShortcutEnabled = "true"; //$NON-NLS-1$
	protected String yahooToolbarEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinksEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkWebEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkImagesEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkVideoEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkAudioEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkDirectoryEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkLocalEnabled = "true"; //$NON-NLS-1$
	protected String yahooLinkNewsEnabled = "true"; //$NON-NLS-1$

	/**
	 * Font settings for the results page; load and save cover all thirteen, but getCssString emits
	 * rules for only ten of them, leaving out the search bar and the two navigation beans.
	 */
	protected CustomUiFontBean resultSearchBar = new CustomUiFontBean("resultSearchBar"); //$NON-NLS-1$
	protected CustomUiFontBean resultHeaderNumber = new CustomUiFontBean("resultHeaderNumber"); //$NON-NLS-1$
	protected CustomUiFontBean resultHeaderTitle = new CustomUiFontBean("resultHeaderTitle"); //$NON-NLS-1$
	protected CustomUiFontBean resultHeaderRelevancy = new CustomUiFontBean("resultHeaderRelevancy"); //$NON-NLS-1$
	protected CustomUiFontBean resultSummary = new CustomUiFontBean("resultSummary"); //$NON-NLS-1$
	protected CustomUiFontBean resultHighlight = new CustomUiFontBean("resultHighlight"); //$NON-NLS-1$
	protected CustomUiFontBean resultFooterDocumentUrl = new CustomUiFontBean("resultFooterDocumentUrl"); //$NON-NLS-1$
	protected CustomUiFontBean resultFooterDocumentSize = new CustomUiFontBean("resultFooterDocumentSize"); //$NON-NLS-1$
	protected CustomUiFontBean resultFooterModificationDate = new CustomUiFontBean("resultFooterModificationDate"); //$NON-NLS-1$
	protected CustomUiFontBean resultFooterHtmlCachedLink = new CustomUiFontBean("resultFooterHtmlCachedLink"); //$NON-NLS-1$
	protected CustomUiFontBean resultFooterOriginalCachedLink = new CustomUiFontBean("resultFooterOriginalCachedLink"); //$NON-NLS-1$
	/**
	 * The two navigation beans get hard-coded font values on load when their textEnabled key is
	 * absent or empty, instead of going through loadFontValues.
	 */
	protected CustomUiFontBean resultNavigationSelected = new CustomUiFontBean("resultNavigationSelected"); //$NON-NLS-1$
	protected CustomUiFontBean resultNavigationUnselected = new CustomUiFontBean("resultNavigationUnselected"); //$NON-NLS-1$

	/**
	 * File names, not paths, of images found in the images directory; Vector synchronizes each
	 * single add or read. updateAvailableImages refills it in place.
	 */
	protected List<String> availableImages = new Vector<String>();

	/**
	 * Filled by the constructor from getSearchURL; afterwards it changes only through its setter.
	 */
	protected String lastRequestedSearchUrl = null;

	/**
	 * Constructor.
	 */
	public CustomUiBean(String searchAppName) {
		// Computed from the listener server alone, before and independently of the install path.
		this.lastRequestedSearchUrl = CustomUiBean.getSearchURL(searchAppName);
		this.absoluteWhitneyPackageDir = GlobalConfiguration.getConfiguration()
				.getInstallPath();

		// Must be set before any load or save, since evaluateAbsoluteFileName builds the
		// persistent and temporary paths from it.
		this.propertiesAbsoluteDir = this.absoluteWhitneyPackageDir
				+ CustomUiBean.PROPERTIES_RELATIVE_DIR;

		// Runs last and reads the install path again through getAbsoluteCustomizationImagesDir
		// rather than through the field set above.
		this.updateAvailableImages();
	}

	/**
	 * Get the RequestString for search.
	 * @return The RequestString for search.
	 */
	public static String getSearchURL(String searchAppName) {
		// The listener server supplies the base URL for the named application, and the fixed
		// suffix is appended as is: a base U becomes U followed by
		// /search/?pageSize=3&preview=true.
		String searchAppURL = HttpListenerManager.getSingleInstanceListenerServer().getSearchAppURL(searchAppName);
		return searchAppURL+CustomUiBean.SEARCH_URL_DEFAULT_VALUE;
	}

	/**
	 * Get the absolute path for the images directory that contains the
	 * customized images.
	 * @return The absolute path for the custom images directory.
	 */
	public static String getAbsoluteCustomizationImagesDir() {
		// Recomputed from the configuration on every call, and static, so it needs no bean
		// instance and always reflects the install path at call time.
		return GlobalConfiguration.getConfiguration().getInstallPath()
				+ CustomUiBean.IMAGES_RELATIVE_DIR;
	}

	/**
	 * Get the list of available images that can be used by customization. This needs to be
	 * updated as images are added/removed/updated
     *	 
	 */
	public void updateAvailableImages() {

		// Clearing first means files deleted since the last call drop out, and a missing directory
		// leaves the list empty rather than stale.
		availableImages.clear();

        // If the images directory is missing or unreadable, File.listFiles returns null and the
        // list is left empty.
        File[] files = new File(CustomUiBean.getAbsoluteCustomizationImagesDir()).listFiles(new FilenameFilter() 
        {
			// filter image list, allow only .jpg, .gif, .bmp, and .png files
        	public boolean accept(File dir, String name) 
        	{
        		// The name is upper-cased before the test, so logo.png and LOGO.PNG both pass
        		// while logo.jpeg does not; only the name is checked, so a directory with such a
        		// name passes too.
        		if (name.toUpperCase().endsWith(".BMP") || name.toUpperCase().endsWith(".JPG") || name.toUpperCase().endsWith(".GIF") || name.toUpperCase().endsWith(".PNG"))
        			return true;
        		else {	
        			return false;
        		}
        	}
        });        	
        

		// build the list of images
		for (int i=0; files != null && i < files.length; i++)
        {
			// Only the name is kept, in whatever order listFiles returns, which is not guaranteed
			// to be sorted.
			availableImages.add(files[i].getName());
        }

	}

    /**
     * Reload bean contents from properties file.
     * @param fileFlag DEFAULT_FILE_FLAG for customization default, PERSISTENT_FILE_FLAG
     * for customization persistent, TEMPORARY_FILE_FLAG for customization temporary.
     * @param locale The currently-specified locale.
     */
    public void loadValuesFromPropertiesFile(Integer fileFlag, Locale locale) {
        // Stored first so the default labels below, and later getter calls, use this locale even
        // when the file cannot be read.
        this.locale = locale;

        // For the default flag this is the configured default file; for persistent and temporary
        // it is a file inside propertiesAbsoluteDir.
        String fileName = this.evaluateAbsoluteFileName(fileFlag);
        // if a save has not occured yet, file will not exist, so grab the default file instead
        if (fileFlag == CustomUiBean.PERSISTENT_FILE_FLAG && !new File(fileName).exists()) {
            // use the GlobalConfiguration API to retrieve the file name
            fileName = GlobalConfiguration.getConfiguration().getConfigFileName("customization", "customization_default.properties");
        }

        // Instantiate a property list to help load properties file.
        Properties properties = new Properties();

        // Load properties file.
        FileInputStream inFile = null;

        // If opening or parsing fails, control jumps to the catch: fields assigned before the
        // failure keep their new values and the rest keep the old ones, so a missing file changes
        // nothing but the locale.
        try {
            inFile = new FileInputStream(fileName);
            // Properties.load on a byte stream reads ISO-8859-1, so non-Latin characters arrive
            // only through backslash-u escapes in the file.
            properties.load(inFile);

            // Back ground
            CustomUiBackgroundBean.loadBackgroundValues(properties, this.background);

            // Images
            CustomUiImageBean.loadImageValues(properties, this.logoLeft);
            CustomUiImageBean.loadImageValues(properties, this.logoRight);
            
            // A stored empty value means the default label was saved; the literal Search is
            // treated as unset too, so a file holding the field's initial value still gets the
            // localized label.
            this.searchButtonText = properties.getProperty("searchButtonText");
            if (this.searchButtonText == null ||
                    this.searchButtonText.equals("") ||
                    this.searchButtonText.equals("Search")) {
                // Resolved with the locale argument, so the same file yields a different button
                // label for each locale it is loaded under.
                this.searchButtonText = new Message("A2001I.default.search.button.label").getFormattedText(locale);
            }

            // Unlike the button text, any non-empty title is kept as written, including one equal
            // to another locale's label.
            this.titleBarText = properties.getProperty("titleBarText");
            if (this.titleBarText == null ||
                    this.titleBarText.equals("")) {
                this.titleBarText = new Message("A2002I.default.title.bar.label").getFormattedText(locale);
            }

            // An absent key gives the flag its initial value "true". The advanced search and help
            // flags below also turn an empty value into "true".
            this.toolbarBannerEnabled = properties.getProperty("toolbarBannerEnabled", "true");
            this.searchLinksEnabled = properties.getProperty("searchLinksEnabled", "true");
            this.collectionListEnabled = properties.getProperty("collectionListEnabled", "true");
            this.languagePreferencesLinkEnabled = properties.getProperty("languagePreferencesLinkEnabled", "true");
            this.searchPageDividerBarEnabled = properties.getProperty("searchPageDividerBarEnabled", "true");
            this.searchResultsSummaryEnabled = properties.getProperty("searchResultsSummaryEnabled", "true");
            this.webSearchEnabled = properties.getProperty("webSearchEnabled", "true");
            this.copyrightEnabled = properties.getProperty("copyrightEnabled", "true");

            // The key is advancedSearchEnabled while the field is advancedSearchLinkEnabled; the
            // save method writes the same key, so a rename has to change both places.
            this.advancedSearchLinkEnabled = properties.getProperty("advancedSearchEnabled");
			// turn on advanced search if not present in properties file
			if (this.advancedSearchLinkEnabled == null || this.advancedSearchLinkEnabled.equals("")) {
				this.advancedSearchLinkEnabled = "true";
			}

			this.helpLinkEnabled = properties.getProperty("helpLinkEnabled");
			// turn on help if not present in properties file
			if (this.helpLinkEnabled == null || this.helpLinkEnabled.equals("")) {
				this.helpLinkEnabled = "true";
			}

            // Keys match the field names; any key missing from the file turns its feature on.
            this.yahooFeaturesEnabled = properties.getProperty("yahooFeaturesEnabled", "true");
            this.yahooShortcutEnabled = properties.getProperty("yahooShortcutEnabled", "true");
            this.yahooToolbarEnabled = properties.getProperty("yahooToolbarEnabled", "true");
            this.yahooLinksEnabled = properties.getProperty("yahooLinksEnabled", "true");
            this.yahooLinkWebEnabled = properties.getProperty("yahooLinkWebEnabled", "true");
            this.yahooLinkImagesEnabled = properties.getProperty("yahooLinkImagesEnabled", "true");
            this.yahooLinkVideoEnabled = properties.getProperty("yahooLinkVideoEnabled", "true");
            this.yahooLinkAudioEnabled = properties.getProperty("yahooLinkAudioEnabled", "true");
            this.yahooLinkDirectoryEnabled = properties.getProperty("yahooLinkDirectoryEnabled", "true");
            this.yahooLinkLocalEnabled = properties.getProperty("yahooLinkLocalEnabled", "true");
            this.yahooLinkNewsEnabled = properties.getProperty("yahooLinkNewsEnabled", "true");

            // Same handling as the title: null or empty gives the localized default, anything else
            // is kept verbatim.
            this.enterpriseLinkText = properties.getProperty("enterpriseLinkText");
            if (this.enterpriseLinkText == null ||
                    this.enterpriseLinkText.equals("")) {
                this.enterpriseLinkText = new Message("A2000I.default.enterprise.label").getFormattedText(locale);
            }

            // Fonts
            CustomUiFontBean.loadFontValues(properties, this.resultSearchBar);
            CustomUiFontBean.loadFontValues(properties, this.resultHeaderNumber);
            CustomUiFontBean.loadFontValues(properties, this.resultHeaderTitle);
            CustomUiFontBean.loadFontValues(properties, this.resultHeaderRelevancy);
            CustomUiFontBean.loadFontValues(properties, this.resultSummary);
            CustomUiFontBean.loadFontValues(properties, this.resultHighlight);
            CustomUiFontBean.loadFontValues(properties, this.resultFooterDocumentUrl);
            CustomUiFontBean.loadFontValues(properties, this.resultFooterDocumentSize);
            CustomUiFontBean.loadFontValues(properties, this.resultFooterModificationDate);
            CustomUiFontBean.loadFontValues(properties, this.resultFooterHtmlCachedLink);
            CustomUiFontBean.loadFontValues(properties, this.resultFooterOriginalCachedLink);

            // Result Navigation Bar: take default values if not previously saved
            String selectedTextEnabled = properties.getProperty("resultNavigationSelected.textEnabled");
            // Only this one key decides between hard-coded values and file values, so a file that
            // sets other resultNavigationSelected keys but not textEnabled has them ignored.
            if (selectedTextEnabled == null || selectedTextEnabled.equals("")) {
                this.resultNavigationSelected.setFontColor("black");
                this.resultNavigationSelected.setFontFamily("Arial");
                this.resultNavigationSelected.setFontWeight("bold");
                this.resultNavigationSelected.setTextEnabled("true");
                this.resultNavigationSelected.setFontSize("12px");
            }
            else {
                CustomUiFontBean.loadFontValues(properties, this.resultNavigationSelected);
            }

            String unselectedTextEnabled = properties.getProperty("resultNavigationUnselected.textEnabled");
            // The unselected fallback differs from the selected one: no weight is set and an
            // underline decoration is added, with the same size and family.
            if (unselectedTextEnabled == null || unselectedTextEnabled.equals("")) {
                // Result Navigation Bar
                this.resultNavigationUnselected.setFontColor("blue");
                this.resultNavigationUnselected.setFontFamily("Arial");
                this.resultNavigationUnselected.setTextEnabled("true");
                this.resultNavigationUnselected.setFontDecoration("underline");
                this.resultNavigationUnselected.setFontSize("12px");
            }
            else {
                CustomUiFontBean.loadFontValues(properties, this.resultNavigationUnselected);
            }
        }

        catch (IOException ioException) {
            // Reporting happens only when WARNING is loggable, and the stderr copy sits inside the
            // same check, so a logger set above WARNING silences both.
            if (Loggers.logger.isLoggable(Level.WARNING)) {
                // Report error
	            Message message = new Message("A0710E.UNABLE_TO_ACCESS_CUSTOMIZATION_FILE", fileName);
	            Loggers.logger.log(Level.WARNING, message);
                System.err.println(message.getFormattedText());
            }
        }
        finally {
            // Close properties file.
            try {
                // inFile stays null when opening the file threw, so there is nothing to close; any
                // error while closing is dropped.
                if (inFile != null) {
                    inFile.close();
                }
            }
            catch (Exception ex) {
                // Ignore error.
            }
        }
    }

    /**
     * Save bean contents to a properties file.
     * @param fileFlag DEFAULT_FILE_FLAG for customization default, PERSISTENT_FILE_FLAG
     * for customization persistent, TEMPORARY_FILE_FLAG for customization temporary.
     * @param locale The currently-specified locale.
     */
    public synchronized void saveValuesToPropertiesFile(Integer fileFlag, Locale locale) {
        // Updated before the comparisons below, so text equal to the default label in this locale
        // is the text saved as empty.
        this.locale = locale;

        // With the default flag this writes over the configured default file itself.
        String fileName = this.evaluateAbsoluteFileName(fileFlag);

        // Instantiate a property list to help save properties file.
        Properties properties = new Properties();

        // Save properties file.
        FileOutputStream outFile = null;

        // The whole property set is built in memory first and the file is opened only at the end,
        // so an exception from a helper bean before then leaves the existing file as it was.
        try {
            // Back ground
            CustomUiBackgroundBean.saveBackgroundValuesToPropertiesFile(properties, this.background);

            // Images
            CustomUiImageBean.saveImageValuesToPropertiesFile(properties, this.logoLeft);
            CustomUiImageBean.saveImageValuesToPropertiesFile(properties, this.logoRight);

            // Text equal to the localized default is written as empty, and load turns empty back
            // into the label of the load locale: save under French with the French label, reload
            // under English, and the English label appears, while custom text is kept verbatim.
            Message message = new Message("A2001I.default.search.button.label");
            if (this.searchButtonText.equals(message.getFormattedText(locale))) {
                properties.setProperty("searchButtonText", "");
            }
            else {
                properties.setProperty("searchButtonText", this.searchButtonText);
            }

            message = new Message("A2002I.default.title.bar.label");
            if (this.titleBarText.equals(message.getFormattedText(locale))) {
                properties.setProperty("titleBarText", "");
            }
            else {
                properties.setProperty("titleBarText", this.titleBarText);
            }

            // Switch values are written as stored, with no check that they are true or false.
            properties.setProperty("toolbarBannerEnabled", this.toolbarBannerEnabled);
            properties.setProperty("searchLinksEnabled", this.searchLinksEnabled);
            properties.setProperty("collectionListEnabled", this.collectionListEnabled);
            properties.setProperty("languagePreferencesLinkEnabled", this.languagePreferencesLinkEnabled);
            properties.setProperty("helpLinkEnabled", this.helpLinkEnabled);
            properties.setProperty("searchPageDividerBarEnabled", this.searchPageDividerBarEnabled);
            properties.setProperty("searchResultsSummaryEnabled", this.searchResultsSummaryEnabled);
            properties.setProperty("webSearchEnabled", this.webSearchEnabled);
            properties.setProperty("copyrightEnabled", this.copyrightEnabled);
            // Written under advancedSearchEnabled, the key loadValuesFromPropertiesFile reads for
            // this field.
            properties.setProperty("advancedSearchEnabled", this.advancedSearchLinkEnabled);

            // Fonts
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultSearchBar);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultHeaderNumber);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultHeaderTitle);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultHeaderRelevancy);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultSummary);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultHighlight);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultFooterDocumentUrl);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultFooterDocumentSize);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultFooterModificationDate);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultFooterHtmlCachedLink);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultFooterOriginalCachedLink);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultNavigationSelected);
            CustomUiFontBean.saveFontValuesToPropertiesFile(properties, this.resultNavigationUnselected);

            // Properties is a hash table, so store does not keep insertion order and the order of
            // these calls has no effect on the file.
            properties.setProperty("yahooFeaturesEnabled", this.yahooFeaturesEnabled);
            properties.setProperty("yahooShortcutEnabled", this.yahooShortcutEnabled);
            properties.setProperty("yahooToolbarEnabled", this.yahooToolbarEnabled);
            properties.setProperty("yahooLinksEnabled", this.yahooLinksEnabled);
            properties.setProperty("yahooLinkWebEnabled", this.yahooLinkWebEnabled);
            properties.setProperty("yahooLinkImagesEnabled", this.yahooLinkImagesEnabled);
            properties.setProperty("yahooLinkVideoEnabled", this.yahooLinkVideoEnabled);
            properties.setProperty("yahooLinkAudioEnabled", this.yahooLinkAudioEnabled);
            properties.setProperty("yahooLinkDirectoryEnabled", this.yahooLinkDirectoryEnabled);
            properties.setProperty("yahooLinkLocalEnabled", this.yahooLinkLocalEnabled);
            properties.setProperty("yahooLinkNewsEnabled", this.yahooLinkNewsEnabled);

            // Same default-to-empty rule as the button and title text.
            message = new Message("A2000I.default.enterprise.label");
            if (this.enterpriseLinkText.equals(message.getFormattedText(locale))) {
                properties.setProperty("enterpriseLinkText", "");
            }
            else {
                properties.setProperty("enterpriseLinkText", this.enterpriseLinkText);
            }

            // Opening the stream truncates any existing file; store then writes every key plus a
            // timestamp comment line, with no other comment since the argument is null.
            outFile = new FileOutputStream(fileName);
            properties.store(outFile, null);
        }

        catch (IOException ioException) {
            // Same reporting rule as on load: logged and printed only when WARNING is loggable.
            if (Loggers.logger.isLoggable(Level.WARNING)) {
                // Report error
	            Message logMessage = new Message("A0710E.UNABLE_TO_ACCESS_CUSTOMIZATION_FILE", fileName);
	            Loggers.logger.log(Level.WARNING, logMessage);
                System.err.println(logMessage.getFormattedText());
            }
        }
        finally {
            // Close properties file.
            try {
                // outFile is null when opening failed, in which case there is nothing to close.
                if (outFile != null) {
                    outFile.close();
                }
            }
            catch (Exception ex) {
                // Ignore error.
            }
        }
    }

    /**
     * Convert bean contents to a css string.
     * @return The bean contents as a css string.
     */
    public synchronized String getCssString() {
        // Builds the stylesheet by plain string concatenation, each rule ending in a newline;
        // synchronized, so it never runs at the same time as a save on the same bean.
        String cssString = "";

        // The body rule always sets Verdana at 12px; background properties join it only when
        // backgroundEnabled equals true, compared case-insensitively.
        cssString  = cssString + "body { \n";
        cssString  = cssString + "  font-family: Verdana; \n";
        cssString  = cssString + "  font-size: 12px; \n";

        // Add repeat and color to the body element.
        if (this.background.backgroundEnabled.toLowerCase().equals("true")) {
            // Horizontal, Vertical
            if (this.background.imageRepeatHorizontal.equals("") || this.background.imageRepeatVertical.equals("")) {
                // Reached when at least one repeat value is empty: both empty gives no-repeat,
                // otherwise the two are joined, which yields just the non-empty one, e.g.
                // horizontal H with empty vertical gives background-repeat: H.
                if (this.background.imageRepeatHorizontal.equals("") && this.background.imageRepeatVertical.equals("")) {
                    cssString = cssString + "  background-repeat: no-repeat; \n";
                }
                else {
                    cssString = cssString + "  background-repeat: " + this.background.imageRepeatHorizontal;
                    cssString = cssString + this.background.imageRepeatVertical + "; \n";
                }
            }
            else {
                // With both values set the rule falls back to plain repeat, so neither individual
                // value is emitted.
                cssString = cssString + "  background-repeat: repeat; \n";
            }

            // Color
            cssString = cssString + "  background-color: " + this.background.backgroundColor + "; \n";
        }

        // The body rule is closed before the helper beans append theirs, so their rules sit
        // outside it.
        cssString  = cssString + "} \n";

        // The background bean adds its own CSS on top of the body properties written above.
        cssString = cssString + CustomUiBackgroundBean.getBackgroundCssString(this.background);
        cssString = cssString + CustomUiImageBean.getImageCssString(this.logoLeft);
        cssString = cssString + CustomUiImageBean.getImageCssString(this.logoRight);

        // Ten font beans contribute here; resultSearchBar and the two navigation beans are loaded
        // and saved but produce no CSS in this method.
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultHeaderNumber);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultHeaderTitle);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultHeaderRelevancy);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultSummary);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultHighlight);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultFooterDocumentUrl);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultFooterDocumentSize);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultFooterModificationDate);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultFooterHtmlCachedLink);
        cssString = cssString + CustomUiFontBean.getFontCssString(this.resultFooterOriginalCachedLink);

        return cssString;
    }

    /**
     * Validate the contents of the bean.
     * @param request The request object containing information on page. 
     * @param propertyName The property name, if a specific property is to be validated
     * (e.g., the user is requesting an immediate image upload instead of submitting the
     * entire form.)
     * @return True if the bean is valid; otherwise, false.
     */ 
    public boolean isValid(HttpServletRequest request, String propertyName) {
        // getErrors in this class always returns a new empty collection, so this is true for any
        // request and property name unless a subclass overrides getErrors.
        return (this.getErrors(request, propertyName).size() == 0);
    }

    /**
     * Validate the contents of the bean.
     * @param request The request object containing information on page.
     * @param propertyName The property name, if a specific property is to be validated
     * (e.g., the user is requesting an immediate image upload instead of submitting the
     * entire form.)
     * @return A collection of ActionMessage objects describing any errors. If no 
     * errors were detected, this is an empty collection.
     */ 
    public ActionMessages getErrors(HttpServletRequest request, String propertyName) {
        // Returns a fresh empty ActionMessages on each call, ignoring both arguments.
        return new ActionMessages();
    }

    /**
     * Evaluate the absolute path for the properties file Default, Persistent or Temporary.
     * @param fileFlag DEFAULT_FILE_FLAG for customization default, PERSISTENT_FILE_FLAG
     * for customization persistent, TEMPORARY_FILE_FLAG for customization temporary.
     */
    private String evaluateAbsoluteFileName(Integer fileFlag) {
        // fileName stays empty for any flag other than the three known ones, giving a file named
        // just .properties in the customization directory.
        String fileName = "";
        String absoluteFileName = this.propertiesAbsoluteDir;
        // Never filled, so the persistent and temporary names carry no locale suffix.
        String localeString = "";

        // Integer.equals compares values, so any Integer equal to 1 selects the default file
        // regardless of object identity.
        if (fileFlag.equals(CustomUiBean.DEFAULT_FILE_FLAG)) {
            // use the GlobalConfiguration API to retrieve configuration file names.
            absoluteFileName = GlobalConfiguration.getConfiguration().getConfigFileName("customization", "customization_default.properties");
            // Returned at once: the default file's location comes from the configuration, not from
            // propertiesAbsoluteDir, and gets no prefix or extension added.
            return absoluteFileName;
        }

        if (fileFlag.equals(CustomUiBean.PERSISTENT_FILE_FLAG)) {
            fileName = CustomUiBean.PERSISTENT_FILE_PREFIX;
        }
        else
        if (fileFlag.equals(CustomUiBean.TEMPORARY_FILE_FLAG)) {
            fileName = CustomUiBean.TEMPORARY_FILE_PREFIX;
        }

        fileName = fileName + localeString;

        // With install path /opt/app and the persistent flag this gives
        // /opt/app/config/customization/customization_persistent.properties.
        absoluteFileName = absoluteFileName + fileName + ".properties";

        return absoluteFileName;
    }

    // -----------------------------------------------------
    // Getters and Setters bellow this point.
    // -----------------------------------------------------

    public CustomUiBackgroundBean getBackground() {
        // Returns the live bean, so changes a caller makes to it show up in the next save and CSS
        // string.
        return background;
    }
    public void setBackground(CustomUiBackgroundBean background) {
        this.background = background;
    }

    public CustomUiImageBean getLogoLeft() {
        return logoLeft;
    }
    public void setLogoLeft(CustomUiImageBean logoLeft) {
        this.logoLeft = logoLeft;
    }

    public CustomUiImageBean getLogoRight() {
        return logoRight;
    }
    public void setLogoRight(CustomUiImageBean logoRight) {
        this.logoRight = logoRight;
    }

    /**
     * The font bean getters return the live objects; after a setter replaces one, later loads fill
     * and saves write the replacement.
     */
    public CustomUiFontBean getResultFooterDocumentSize() {
        return resultFooterDocumentSize;
    }
    public void setResultFooterDocumentSize(CustomUiFontBean resultFooterDocumentSize) {
        this.resultFooterDocumentSize = resultFooterDocumentSize;
    }

    public CustomUiFontBean getResultFooterDocumentUrl() {
        return resultFooterDocumentUrl;
    }
    public void setResultFooterDocumentUrl(CustomUiFontBean resultFooterDocumentUrl) {
        this.resultFooterDocumentUrl = resultFooterDocumentUrl;
    }

    public CustomUiFontBean getResultFooterHtmlCachedLink() {
        return resultFooterHtmlCachedLink;
    }
    public void setResultFooterHtmlCachedLink(CustomUiFontBean resultFooterHtmlCachedLink) {
        this.resultFooterHtmlCachedLink = resultFooterHtmlCachedLink;
    }

    public CustomUiFontBean getResultFooterModificationDate() {
        return resultFooterModificationDate;
    }
    public void setResultFooterModificationDate(CustomUiFontBean resultFooterModificationDate) {
        this.resultFooterModificationDate = resultFooterModificationDate;
    }

    public CustomUiFontBean getResultFooterOriginalCachedLink() {
        return resultFooterOriginalCachedLink;
    }
    public void setResultFooterOriginalCachedLink(CustomUiFontBean resultFooterOriginalCachedLink) {
        this.resultFooterOriginalCachedLink = resultFooterOriginalCachedLink;
    }

    public CustomUiFontBean getResultHeaderNumber() {
        return resultHeaderNumber;
    }
    public void setResultHeaderNumber(CustomUiFontBean resultHeaderNumber) {
        this.resultHeaderNumber = resultHeaderNumber;
    }

    public CustomUiFontBean getResultHeaderRelevancy() {
        return resultHeaderRelevancy;
    }
    public void setResultHeaderRelevancy(CustomUiFontBean resultHeaderRelevancy) {
        this.resultHeaderRelevancy = resultHeaderRelevancy;
    }

    public CustomUiFontBean getResultHeaderTitle() {
        return resultHeaderTitle;
    }
    public void setResultHeaderTitle(CustomUiFontBean resultHeaderTitle) {
        this.resultHeaderTitle = resultHeaderTitle;
    }

    public CustomUiFontBean getResultSummary() {
        return resultSummary;
    }
    public void setResultSummary(CustomUiFontBean resultSummary) {
        this.resultSummary = resultSummary;
    }

    public CustomUiFontBean getResultHighlight() {
        return resultHighlight;
    }
    public void setResultHighlight(CustomUiFontBean resultHighlight) {
        this.resultHighlight = resultHighlight;
    }

    public String getSearchButtonText() {
        // An empty text is replaced in the field itself with the label for the current locale, so
        // this getter has a side effect and never returns an empty string.
        if (this.searchButtonText.equals("")) {
            this.searchButtonText = new Message("A2001I.default.search.button.label").getFormattedText(locale);
        }
        return this.searchButtonText;
    }
    public void setSearchButtonText(String searchButtonText) {
        // A null argument throws NullPointerException from equals before the field changes; an
        // empty string stores the localized label instead.
        if (searchButtonText.equals("")) {
            searchButtonText = new Message("A2001I.default.search.button.label").getFormattedText(locale);
        }
        this.searchButtonText = searchButtonText;
    }

    public String getSearchButtonTextEdited() {
        String searchButtonTextEdited = "";

        Message message = new Message("A2001I.default.search.button.label");
        // Compares the current text with the label for the bean's locale on every call, ignoring
        // the stored field; going through the getter first turns an empty text into the label,
        // which then reads as not edited, and text saved under another locale's label reads as
        // edited.
        if (this.getSearchButtonText().equals(message.getFormattedText(this.locale))) {
            searchButtonTextEdited = "false";
        }
        else {
            searchButtonTextEdited = "true";
        }

        return searchButtonTextEdited;
    }

    public void setSearchButtonTextEdited(String searchButtonTextEdited) {
        this.searchButtonTextEdited = searchButtonTextEdited;
    }

    public String getTitleBarText() {
        // Same lazy replacement as the button text, using the title label message.
        if (this.titleBarText.equals("")) {
            this.titleBarText = new Message("A2002I.default.title.bar.label").getFormattedText(locale);
        }
        return this.titleBarText;
    }
    public void setTitleBarText(String titleBarText) {
        // As with the button text, null throws and empty becomes the localized title label.
        if (titleBarText.equals("")) {
            titleBarText = new Message("A2002I.default.title.bar.label").getFormattedText(locale);
        }
        this.titleBarText = titleBarText;
    }

    public String getTitleBarTextEdited() {
        String titleBarTextEdited = "";

        Message message = new Message("A2002I.default.title.bar.label");
        // Derived from the current title the same way as the button text flag, not read from
        // titleBarTextEdited.
        if (this.getTitleBarText().equals(message.getFormattedText(this.locale))) {
            titleBarTextEdited = "false";
        }
        else {
            titleBarTextEdited = "true";
        }

        return titleBarTextEdited;
    }

    public void setTitleBarTextEdited(String titleBarTextEdited) {
        this.titleBarTextEdited = titleBarTextEdited;
    }

    public String getEnterpriseLinkText() {
        // Fills an empty enterprise text with the localized label in place before returning it.
        if (this.enterpriseLinkText.equals("")) {
            this.enterpriseLinkText = new Message("A2000I.default.enterprise.label").getFormattedText(locale);
        }
        return this.enterpriseLinkText;
    }
    public void setEnterpriseLinkText(String enterpriseLinkText) {
        // Null throws from equals; an empty string becomes the localized enterprise label.
        if (enterpriseLinkText.equals("")) {
            enterpriseLinkText = new Message("A2000I.default.enterprise.label").getFormattedText(locale);
        }
        this.enterpriseLinkText = enterpriseLinkText;
    }

    public String getEnterpriseLinkTextEdited() {
        String enterpriseLinkTextEdited = "";

        Message message = new Message("A2000I.default.enterprise.label");
        // Derived by comparison with the enterprise label for the bean's locale, not read from
        // enterpriseLinkTextEdited.
        if (this.getEnterpriseLinkText().equals(message.getFormattedText(this.locale))) {
            enterpriseLinkTextEdited = "false";
        }
        else {
            enterpriseLinkTextEdited = "true";
        }

        return enterpriseLinkTextEdited;
    }

    public void setEnterpriseLinkTextEdited(String enterpriseLinkTextEdited) {
        this.enterpriseLinkTextEdited = enterpriseLinkTextEdited;
    }

    /**
     * These switch accessors pass strings through unchanged; an empty value saved for one of them
     * reads back as empty, because the load default applies only to a missing key, with help and
     * advanced search as the exceptions.
     */
    public String getCollectionListEnabled() {
        return this.collectionListEnabled;
    }
    public void setCollectionListEnabled(String collectionListEnabled) {
        this.collectionListEnabled = collectionListEnabled;
    }

    public String getCopyrightEnabled() {
        return this.copyrightEnabled;
    }
    public void setCopyrightEnabled(String copyrightEnabled) {
        this.copyrightEnabled = copyrightEnabled;
    }


    public String getSearchLinksEnabled() {
        return this.searchLinksEnabled;
    }
    public void setSearchLinksEnabled(String searchLinksEnabled) {
        this.searchLinksEnabled  = searchLinksEnabled;
    }

    public String getSearchPageDividerBarEnabled() {
        return this.searchPageDividerBarEnabled;
    }
    public void setSearchPageDividerBarEnabled(String searchPageDividerBarEnabled) {
        this.searchPageDividerBarEnabled = searchPageDividerBarEnabled;
    }

    public String getSearchResultsSummaryEnabled() {
        return this.searchResultsSummaryEnabled;
    }
    public void setSearchResultsSummaryEnabled(String searchResultsSummaryEnabled) {
        this.searchResultsSummaryEnabled = searchResultsSummaryEnabled;
    }

    public String getToolbarBannerEnabled() {
        return this.toolbarBannerEnabled;
    }
    public void setToolbarBannerEnabled(String toolbarBannerEnabled) {
        this.toolbarBannerEnabled = toolbarBannerEnabled;
    }

    public String getWebSearchEnabled() {
        return this.webSearchEnabled;
    }
    public void setWebSearchEnabled(String webSearchEnabled) {
        this.webSearchEnabled = webSearchEnabled;
    }

    /**
     * Returns the list itself, not a copy, so the next updateAvailableImages clears and refills
     * the same object the caller holds.
     */
    public List<String> getAvailableImages() {
        return this.availableImages;
    }
    /**
     * After this, updateAvailableImages clears and fills the supplied list, so the list has to
     * accept clear and add.
     */
    public void setAvailableImages(List<String> imageList) {
        this.availableImages = imageList;
    }

    public String getLastRequestedSearchUrl() {
        return this.lastRequestedSearchUrl;
    }
    /**
     * Replaces only the remembered value; getSearchURL still computes its result from the listener
     * server.
     */
    public void setLastRequestedSearchUrl(String lastRequestedSearchUrl) {
        this.lastRequestedSearchUrl = lastRequestedSearchUrl;
    }

    public String getLanguagePreferencesLinkEnabled() {
        return this.languagePreferencesLinkEnabled;
    }
    public void setLanguagePreferencesLinkEnabled(String languagePreferencesLinkEnabled) {
        this.languagePreferencesLinkEnabled  = languagePreferencesLinkEnabled;
    }

    public String getAdvancedSearchLinkEnabled() {
        return this.advancedSearchLinkEnabled;
    }
    /**
     * Saved under the advancedSearchEnabled key; an empty value set here comes back as true after
     * a save and reload.
     */
    public void setAdvancedSearchLinkEnabled(String advancedSearchLinkEnabled) {
        this.advancedSearchLinkEnabled  = advancedSearchLinkEnabled;
    }

    /**
     * Page state that load and save neither read nor write, so it lasts only as long as this bean
     * instance; the other section flags below behave the same way.
     */
    protected String sectionPageExpanded = "false";

    public String getSectionPageExpanded() {
        return sectionPageExpanded;
    }
    public void setSectionPageExpanded(String sectionPageExpanded) {
        this.sectionPageExpanded = sectionPageExpanded;
    }

    protected String sectionResultsExpanded = "false";

    public String getSectionResultsExpanded() {
        return sectionResultsExpanded;
    }
    public void setSectionResultsExpanded(String sectionResultsExpanded) {
        this.sectionResultsExpanded = sectionResultsExpanded;
    }

    protected String sectionYahooExpanded = "false";
    public String getSectionYahooExpanded() {
        return sectionYahooExpanded;
    }
    public void setSectionYahooExpanded(String sectionYahooExpanded) {
        this.sectionYahooExpanded = sectionYahooExpanded;
    }

    /**
     * Held only in memory like the section flags, starting empty.
     */
    protected String selectedPane = "";

    public String getSelectedPane() {
        return selectedPane;
    }
    public void setSelectedPane(String selectedPane) {
        this.selectedPane = selectedPane;
    }

    public String getYahooFeaturesEnabled() {
        return this.yahooFeaturesEnabled;
    }
    public void setYahooFeaturesEnabled(String yahooFeaturesEnabled) {
        this.yahooFeaturesEnabled = yahooFeaturesEnabled;
    }

    /**
     * Held only in memory, starting as false; no method in this class reads it.
     */
    protected String imageUploadRequested = "false";

    public String getImageUploadRequested() {
        return imageUploadRequested;
    }
    public void setImageUploadRequested(String imageUploadRequested) {
        this.imageUploadRequested = imageUploadRequested;
    }

    public String getYahooLinkAudioEnabled() {
        return yahooLinkAudioEnabled;
    }
    public void setYahooLinkAudioEnabled(String yahooLinkAudioEnabled) {
        this.yahooLinkAudioEnabled = yahooLinkAudioEnabled;
    }

    public String getYahooLinkDirectoryEnabled() {
        return yahooLinkDirectoryEnabled;
    }
    public void setYahooLinkDirectoryEnabled(String yahooLinkDirectoryEnabled) {
        this.yahooLinkDirectoryEnabled = yahooLinkDirectoryEnabled;
    }

    public String getYahooLinkImagesEnabled() {
        return yahooLinkImagesEnabled;
    }
    public void setYahooLinkImagesEnabled(String yahooLinkImagesEnabled) {
        this.yahooLinkImagesEnabled = yahooLinkImagesEnabled;
    }

    public String getYahooLinkLocalEnabled() {
        return yahooLinkLocalEnabled;
    }
    public void setYahooLinkLocalEnabled(String yahooLinkLocalEnabled) {
        this.yahooLinkLocalEnabled = yahooLinkLocalEnabled;
    }

    public String getYahooLinkNewsEnabled() {
        return yahooLinkNewsEnabled;
    }
    public void setYahooLinkNewsEnabled(String yahooLinkNewsEnabled) {
        this.yahooLinkNewsEnabled = yahooLinkNewsEnabled;
    }

    public String getYahooLinksEnabled() {
        return yahooLinksEnabled;
    }
    public void setYahooLinksEnabled(String yahooLinksEnabled) {
        this.yahooLinksEnabled = yahooLinksEnabled;
    }

    public String getYahooLinkVideoEnabled() {
        return yahooLinkVideoEnabled;
    }
    public void setYahooLinkVideoEnabled(String yahooLinkVideoEnabled) {
        this.yahooLinkVideoEnabled = yahooLinkVideoEnabled;
    }

    public String getYahooLinkWebEnabled() {
        return yahooLinkWebEnabled;
    }
    public void setYahooLinkWebEnabled(String yahooLinkWebEnabled) {
        this.yahooLinkWebEnabled = yahooLinkWebEnabled;
    }

    public String getYahooShortcutEnabled() {
        return yahooShortcutEnabled;
    }
    public void setYahooShortcutEnabled(String yahooShortcutEnabled) {
        this.yahooShortcutEnabled = yahooShortcutEnabled;
    }

    public String getYahooToolbarEnabled() {
        return yahooToolbarEnabled;
    }
    public void setYahooToolbarEnabled(String yahooToolbarEnabled) {
        this.yahooToolbarEnabled = yahooToolbarEnabled;
    }

    public CustomUiFontBean getResultSearchBar() {
        return resultSearchBar;
    }
    public void setResultSearchBar(CustomUiFontBean resultSearchBar) {
        this.resultSearchBar = resultSearchBar;
    }

    /**
     * Saving an empty value writes it as empty, and the next load turns it back into true.
     */
    public String getHelpLinkEnabled(){
		return this.helpLinkEnabled;
	}
	public void setHelpLinkEnabled(String helpLinkEnabled){
		this.helpLinkEnabled = helpLinkEnabled ;
	}

    /**
     * On the fallback path a load sets only five properties on whichever bean is present here, so
     * other values on a replacement bean stay as they were.
     */
    public CustomUiFontBean getResultNavigationSelected() {
        return resultNavigationSelected;
    }
    public void setResultNavigationSelected(CustomUiFontBean resultNavigationSelected) {
        this.resultNavigationSelected = resultNavigationSelected;
    }

    public CustomUiFontBean getResultNavigationUnselected() {
        return resultNavigationUnselected;
    }
    public void setResultNavigationUnselected(CustomUiFontBean resultNavigationUnselected) {
        this.resultNavigationUnselected = resultNavigationUnselected;
    }
}
