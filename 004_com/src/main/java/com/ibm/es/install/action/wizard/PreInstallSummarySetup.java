package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PreInstallSummarySetup extends WizardAction {

	/**
	 * Version shown in the info center product row.
	 */
	private static final String IC_VERSION = "8.5";//$NON-NLS-1$

//	Get from vars
	private String _wasInstallSizeInMB = "0";//$NON-NLS-1$

	private String _wasPluginInstallSizeInMB = "0";//$NON-NLS-1$

	private String _httpInstallSizeInMB = "0";//$NON-NLS-1$

	private String _iiIcInstallSizeInMB = "0";//$NON-NLS-1$

	private String _ofInstallSizeInMB = "0";//$NON-NLS-1$

	private String _ofTempInstallSizeInMB = "0";//$NON-NLS-1$

	private String _ceInstallSizeInMB = "0";//$NON-NLS-1$

//	To track partitions
	private int _i_wasInstallSizeInMB = 0;

	/**
	 * Int copies of the size strings, used to total space per partition. The strings are kept for
	 * display in the rows.
	 */
	private int _i_wasPluginInstallSizeInMB = 0;

	private int _i_httpInstallSizeInMB = 0;

	private int _i_iiIcInstallSizeInMB = 0;

	private int _i_ofInstallSizeInMB = 0;

	private int _i_ofTempInstallSizeInMB = 0;

	/**
	 * Partitions found for each component. An empty value means the component takes no space in
	 * the totals.
	 */
	private String _wasPartition = "";//$NON-NLS-1$

	private String _wasPluginPartition = "";//$NON-NLS-1$

	private String _httpPartition = "";//$NON-NLS-1$

	private int _i_ceInstallSizeInMB = 0;
	
	private String _cePartition = "";//$NON-NLS-1$
	
	private String _iiIcPartition = "";//$NON-NLS-1$
	
	private String _ofPartition = "";//$NON-NLS-1$
	
	private String _ofTempPartition = "";//$NON-NLS-1$

	// Display
	private String _htmlDisplay = null;

	private String _consoleDisplay = null;
	
	Vector unfProductTbl = null;
	Vector unfPartitionTbl = null;
	Vector unfFeatureTbl = null;
	Vector unfOmnifindTbl = null;
	Vector unfHttpTbl = null;
	Vector unfWasTbl = null;
	
	/**
	 * Cached by getPartition on its first call.
	 */
	String[] partitions;

	/**
	 * Variables logged and written back by logGlobalVars at the end of execute. A name added here
	 * is resolved with $V and stored under the same name.
	 */
	private static String[] VARS = { "ASSEMBLY_JRE", //$NON-NLS-1$
        "CLEAN_PREVIOUS_INFOCENTER_FLAG", "CLOUDSCAPE_INSTALL_DIR",  //$NON-NLS-1$ //$NON-NLS-2$
        "CE_INSTALL_DIR", //$NON-NLS-1$
        "CURRENT_HOSTNAME", "CURRENT_PORT", "CRAWL_HOSTNAME", "CRAWL_NODE_ROOT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "CRAWL_PORT", "FEATURE_CONTROLLER", "FEATURE_CRAWLER", "FEATURE_SS", "FEATURE_COMMON","FEATURE_INFO_CENTER"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        ,"HTTP_ADMIN_PORT", "HTTP_PORT" //$NON-NLS-1$ //$NON-NLS-2$
        ,"IHS_DIR", "IHS_INSTALL", "IC_INSTALL_DIR", "OLD_IC_INSTALL_DIR", "IC_HOSTNAME", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "IC_PORT", "IC_PLUGIN_DIR", "INSTALL_CE_FLAG", "INSTALL_INFOCENTER_FLAG", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "INSTALL_JRE", "INSTALL_ROOT", "CLOUDSCAPE_INSTALL_DIR", "CLOUDSCAPE_HOST", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "CLOUDSCAPE_PORT", "INSTALL_ROOT_8_3_DB", "INSTALL_SELECT_EXISTING",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "INSTALL_SELECT_NEW", "IS_DESTINATION", "IS_REBOOT_LATER", "IS_REBOOT_NOW",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "IS_SELECTED_INSTALLATION_TYPE", "FEATURE_INSTALL_ALL", "LICENSE_ACCEPT_BUTTON", "LICENSE_REJECT_BUTTON",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "PLATFORM_SCRIPT_EXTENSION", "NODE_ROOT", "OF_CREATE_UID", "OF_DO_NOT_CREATE_UID", "OF_UID", "NLS_LOG", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "REMOTE_DB_HOSTNAME", "SS1_HOSTNAME", "SS1_HTTP_PORT", "SS1_NODE_ROOT", "SS1_PORT", "SS2_HOSTNAME", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "SS2_HTTP_PORT", "SS2_NODE_ROOT", "SS2_PORT", "UNINSTALL_ALL", "USER_PROFILE",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "USER_HOME_DIR", "VALIDATION", "VALIDATION_CD",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
        "WASND_INSTALL_DIR", "WAS_ND_DEPLOYMENT_TAG","WAS_ND_PROFILE_DIR",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
        "WASND_INSTALLED", "WAS_6", "WAS_61", "WAS_HOSTNAME", "WAS_CD_INSTALL", "WAS_INSTALL",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "WAS_DEFAULT_APP_DIR", "WAS_PLUGIN_INSTALL", "WAS_PLUGIN_DIR",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "WAS_PLUGIN_NODE_NAME", "WAS_PROFILE_DIR_8_3_DB", "WAS_INSTALL_DIR",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
        "WAS_NODE_NAME", "WAS_NODE_NAME_DIR", "WAS_PLUGIN_DIR",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
        "WAS_PROFILE", "WAS_SECURITY_ENABLED", "WAS_SECURITY_UID", "WAS_SERVICE_UID", "WAS_USE",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "WAS_WEBSERVER_NAME", "WIN_BROWSER", "BLDTYPE", "DEPLOY_FLAG", "ENCRYPT_FLAG","EXISTING_INSTALL_LEVEL","EXISTING_RELEASE_LEVEL","EXISTING_VRCF", "VPD_LOCATION","REPLACEMENT_FILE",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        "MEMORY_MODEL","REBOOT_WINDOWS","WAS_NEW_WAS_INFO"  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	// Methods

	/**
	 * Summary text for the console, in a table format
	 * 
	 * @return String
	 */
	public String getConsoleDisplay() {
		// Null unless execute ran in console mode.
		return this._consoleDisplay;
	}

	public String getHtmlDisplay() {
		// Null unless execute ran in GUI mode, that is, neither console nor silent.
		return this._htmlDisplay;
	}

	public void build(WizardBuilderSupport builder) {

		super.build(builder);
		// Declares the file service so that getService("fileService") in getPartition and
		// getPartitionSizeInMB can succeed at run time.
		builder.putRequiredService("fileService");//$NON-NLS-1$

	}

	// of int size
	private int getSizeFromString(String s) {
		// Null or empty sizes count as 0 MB.
		if ((s == null) || (s.length() == 0)) {
			return 0;
		}
		int anInt = 0;
		try {
			// Integer parsing does not trim, so " 12" or "1.5" is logged and counted as 0 MB
			// rather than failing the action. "1200" gives 1200.
			anInt = new Integer(s).intValue();
		} catch (Exception e) {
			logEvent(this, "msg1", "Error converting " + s);//$NON-NLS-1$ //$NON-NLS-2$
		}
		return anInt;
	}

	/**
	 * Returns the partition (mount point or drive) holding dir, or "" when none matches or
	 * anything throws, for example a null dir. addComponentSize skips "", so a component with no
	 * resolvable partition adds no space need.
	 */
	public String getPartition(String dir) {
		try {
			FileService svc = (FileService) getService("fileService");//$NON-NLS-1$

			boolean alreadyLC = false;
			// The partition list is fetched once and cached for this action, so partitions mounted
			// later in the run are not seen.
			if (partitions == null) {
				partitions = svc.getPartitionNames();

			}

			if (dir.length() >= 2) {
				// A second character of ':' marks a drive-letter path. Both sides are then
				// lower-cased before the prefix test, so "c:\x" still matches partition "C:\".
				if (dir.charAt(1) == ':') {
					alreadyLC = true;
				}

			}

			String bestMatch = "";//$NON-NLS-1$
			String myPar = "";//$NON-NLS-1$
			String canDir = "";//$NON-NLS-1$
			for (int i = 0; i < partitions.length; i++) {
				logEvent(this, "msg1", "partition " + i + " is " + partitions[i]);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				try {
					// Falls back to the path as given when it cannot be made canonical, so links
					// are then not followed when matching.
					canDir = new File(dir).getCanonicalPath();
				} catch (IOException io) {
					//on error use the given dir
					canDir = dir;
				}
				myPar = partitions[i];
				if (alreadyLC) {
					canDir = canDir.toLowerCase();
					myPar = myPar.toLowerCase();
				}
				if (canDir.startsWith(myPar)) {
					// The longest matching prefix wins, so a nested mount beats the root. With
					// partitions "/" and "/opt" and dir "/opt/es", the result is "/opt".
					if (myPar.length() > bestMatch.length()) {
						bestMatch = myPar;
					}

				}

			}
			logEvent(this, "msg1", "partition " + dir + " is  " + bestMatch);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (!Utils.isWindows()) {
				return bestMatch;
			} else {
				// On Windows the result is upper-cased so that every component on one drive yields
				// the same key. addComponentSize compares keys exactly, so mixed case would split
				// one drive into two totals.
				return bestMatch.toUpperCase();
			}
		} catch (Exception e) {
			logEvent(this, "msg1", "Error getting partition for " + dir + " " + e);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		return "";//$NON-NLS-1$
	}

	public long getPartitionSizeInMB(String partition) {
		try {
			FileService svc = (FileService) getService("fileService");//$NON-NLS-1$
			long rawSpace = svc.getPartitionFreeSpace(partition);
			// Free bytes are converted to whole MB, rounded down. For example, 5368709120 bytes
			// gives 5120 MB.
			long space = (rawSpace / 1048576);
			// On Linux the figure is halved, so 5120 MB free is reported as 2560 MB and checked as
			// such.
			if (Utils.isLinux()) {
				space = space / 2;
			}

			logEvent(this, "dbg", "Space " + partition + " " + rawSpace + " " + space);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return space;
		} catch (Exception e) {
			logEvent(this, "msg1", "Error getting partition size for " + partition + " " + e);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// A failed lookup reports 0 MB. Any partition that needs more than 0 MB then fails
		// validateSpace.
		return 0;
	}

	private Hashtable getPartitionList() {

		Hashtable k = new Hashtable();

		try {
			logEvent(this, "msg1", "Get Partition list start");//$NON-NLS-1$ //$NON-NLS-2$

			addComponentSize(k, _wasPartition, _i_wasInstallSizeInMB, "WAS");//$NON-NLS-1$
			addComponentSize(k, _httpPartition, _i_httpInstallSizeInMB, "IHS");//$NON-NLS-1$
			addComponentSize(k, _wasPluginPartition, _i_wasPluginInstallSizeInMB, "WAS Plugin");//$NON-NLS-1$
			addComponentSize(k, _iiIcPartition, _i_iiIcInstallSizeInMB, "IEHS");//$NON-NLS-1$
			addComponentSize(k, _cePartition, _i_ceInstallSizeInMB, "IICE");//$NON-NLS-1$
			addComponentSize(k, _ofPartition, _i_ofInstallSizeInMB,"OmniFind");//$NON-NLS-1$
			addComponentSize(k, _ofTempPartition, _i_ofTempInstallSizeInMB,"OmniFind Temp");//$NON-NLS-1$

		} catch (Exception e) {
			logEvent(this, "err", e.getMessage());//$NON-NLS-1$
		}

		return k;
	}

	private void addComponentSize(Hashtable k, String partition, int size, String message) {

		// get what we need, put in table
		logEvent(this, "msg1", message + " partition is " + partition);//$NON-NLS-1$ //$NON-NLS-2$

		// Blank partitions are skipped, which is how unselected components are left out of the
		// totals.
		if ((partition == null) || (partition.trim().length() == 0)) {
			return;
		}

		// get what is in table
		Integer tempInt = (Integer) k.get(partition);
		// Sizes accumulate per partition. WAS at 1000 MB and IHS at 200 MB on the same drive total
		// 1200 MB, which is then checked once against that drive's free space.
		int aInt = 0;
		if (tempInt != null) {
			aInt = tempInt.intValue();
		}
		// add new
		int newInt = aInt + size;
		k.put(partition, new Integer(newInt));

		logEvent(this, "dbg", "Old " + aInt + "MB, additional " + size + "MB, Total " + newInt + "MB");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	}

	public void displayMessage(String msg) {
		// Does nothing when there is no wizard or UI to show the message.
		if ((getWizard() == null) || (getWizard().getUI() == null)) {
			return;
		}
		String title = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", VALIDATION_TITLE)");//$NON-NLS-1$ //$NON-NLS-2$
		getWizard().getUI().displayUserMessage(title, msg, 4);
	}

	/**
	 * Checks whether the existing space covers the required space
	 * 
	 * @param rawSpace
	 * @param needSpace
	 * @param partition
	 * @return boolean
	 */
	protected boolean validateSpace(long rawSpace, long needSpace, String partition) {
		// Returns true when needSpace is no more than rawSpace; both are in MB. The catch path
		// also returns true, so an error here never blocks the install.
		logEvent(this, "msg1", "partition " + partition + " existing space is " + rawSpace + " required space is "//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$
				+ needSpace);
		try {

			if (needSpace <= rawSpace) {
				return true;
			}
			logEvent(this, "msg1", "existing space is not large enough for partition " + partition + " - warn the user");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		} catch (Exception e) {
			logEvent(this, "err", "Attempting to do a space validation " + e.getMessage());//$NON-NLS-1$ //$NON-NLS-2$
		}
		return true;
	}
	
	/**
	 * Each row prints its label on one line and its value, indented six spaces, on the next. A
	 * blank line ends the table, so an empty vector gives just "\n".
	 */
	private String buildConsoleTable(Vector v) {
		StringBuffer results = new StringBuffer();

		for (int i = 0; i < v.size(); i++) {
			results.append(((rowClass) v.elementAt(i)).column1 + "\n");//$NON-NLS-1$
			results.append("      " + ((rowClass) v.elementAt(i)).column2 + "\n");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		results.append("\n");//$NON-NLS-1$

		return results.toString();
	}

	// Display for console

	private void setConsoleDisplayDef() {

		// Console text is built only from the vectors, so each create... method must have run
		// first or the null vectors will throw.
		StringBuffer results = new StringBuffer();
		results.append(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", products.installed)") + "\n\n");//$NON-NLS-1$ //$NON-NLS-2$
		results.append(buildConsoleTable(unfProductTbl));
	
		results.append(buildConsoleTable(unfPartitionTbl));

		results.append(buildConsoleTable(unfFeatureTbl));
	
		results.append(buildConsoleTable(unfOmnifindTbl));

		// Only installed with search server
		if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) { //$NON-NLS-1$ //$NON-NLS-2$
			// With WAS & IHS
	
			if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true") && resolveString("$W(ihs.active)").compareTo("true") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				// With IHS
				results.append(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", HTTP.Type.IHS)") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
				// The IHS block needs a new install and ihs.active equal to exactly "true"; this
				// compare is case-sensitive, unlike the others.
				results.append(buildConsoleTable(unfHttpTbl));
			}

			
			results.append("WebSphere Application Server\n"); //$NON-NLS-1$

			results.append(buildConsoleTable(unfWasTbl));
		}

		_consoleDisplay = results.toString();
	}

	// H T M L C O N V E R S I O N===============================================
	private String buildHtmlTable(Vector v) {

		StringBuffer results = new StringBuffer();
		results.append("<TABLE BORDER=\"0\" WIDTH=\"100%\" cellpadding=\"2\"cellspacing=\"2\">\n");//$NON-NLS-1$

		for (int i = 0; i < v.size(); i++) {
			results.append("<TR>\n");//$NON-NLS-1$
			// Labels take 65% of the width and values 35%. Cell text is inserted as is.
			results.append("<TD WIDTH=\"65%\">" + ((rowClass) (v.elementAt(i))).column1 + "</TD>\n");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			results.append("<TD WIDTH=\"35%\"> " + ((rowClass) (v.elementAt(i))).column2 + "</TD>\n");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
			results.append("</TR>\n");//$NON-NLS-1$
		}

		results.append("</TABLE>\n");//$NON-NLS-1$
		results.append("<BR>\n");//$NON-NLS-1$

		return results.toString();
	}

	// Html sets htm display depending on selected components
	private void setHtmlDisplayDef() {

		// Display for html
		StringBuffer results = new StringBuffer();
		
		// The sections come in the same order as in the console text; the WAS and IHS tables
		// appear only when the search server feature is active.
		results.append("<B>" + resolveString("$L(" + EsConstants.MSG_BUNDLE + ", products.installed)") + "</B>");//$NON-NLS-1$ //$NON-NLS-2$
		results.append(buildHtmlTable(unfProductTbl));

		results.append("\n<B>" + resolveString("$L(" + EsConstants.MSG_BUNDLE + ", partition.space.required)") + "</B>");//$NON-NLS-1$ //$NON-NLS-2$
			results.append(buildHtmlTable(unfPartitionTbl));

		results.append("\n<B>" + resolveString("$L(" + EsConstants.MSG_BUNDLE + ", features.installed)") + "</B>");
		results.append(buildHtmlTable(unfFeatureTbl));
		results.append("\n<B>" + resolveString("$L(" + EsConstants.MSG_BUNDLE + ", product.longname)") + "</B>");//$NON-NLS-1$ //$NON-NLS-2$
		results.append(buildHtmlTable(unfOmnifindTbl));

		// Only installed with search server
		if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) { //$NON-NLS-1$ //$NON-NLS-2$
			// With WAS & HTTP

			String wasVersion = resolveString("$V(WAS_VERSION)");//$NON-NLS-1$
			results.append("\n<B>" + resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.product.name.was, " + wasVersion + ")") + "</B>");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			
			// Same IHS condition as in the console text. Here the IHS table sits under the WAS
			// heading with no heading of its own.
			if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true") && resolveString("$W(ihs.active)").compareTo("true") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				// With IHS
				results.append(buildHtmlTable(unfHttpTbl));
			}
			results.append(buildHtmlTable(unfWasTbl));
		}

		// Pass to the html display
		_htmlDisplay = results.toString();

	}

	/**
	 * A label and value pair; the console and HTML builders render these same rows.
	 */
	class rowClass {
		rowClass(String col1, String col2) {
			column1 = col1;
			column2 = col2;
		}

		String column1 = "";//$NON-NLS-1$

		String column2 = "";//$NON-NLS-1$
	}
	
	private void createUnformattedProductTable(){
		unfProductTbl = new Vector();
		
		if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true")) {
			// A new install needs the full install size; any other kind uses the fix pack size.
			_ofInstallSizeInMB = resolveString("$W(defaults.ofInstallSizeInMB)");
		} else {
			_ofInstallSizeInMB = resolveString("$W(defaults.ofFixpackSizeInMB)");
		}
		_i_ofInstallSizeInMB = getSizeFromString(_ofInstallSizeInMB);
		// The OmniFind root and temp partitions are always counted, whatever else is selected.
		_ofPartition = getPartition(resolveString("$V(INSTALL_ROOT)")); 
		String tempDir = System.getProperty("temp.dir");
		// If temp.dir is unset, getPartition returns "" and no temp space is counted, but the row
		// below is still added with that directory as its label.
		_ofTempPartition = getPartition(tempDir);
		_ofTempInstallSizeInMB = resolveString("$W(defaults.ofTempInstallSizeInMB)");
		_i_ofTempInstallSizeInMB = getSizeFromString(_ofTempInstallSizeInMB);
		unfProductTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", product.longname)"), resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + _ofInstallSizeInMB + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
		unfProductTbl.addElement(new rowClass(tempDir, resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + _ofTempInstallSizeInMB + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  
 
		// WAS, IHS and plugin only for a new install
		_cePartition = "";
		_iiIcPartition = "";
		_wasPluginPartition = "";
		_httpPartition = "";
		_wasPartition = "";
		// The partitions cleared above stay empty for anything not selected below. Their size ints
		// may still hold earlier values, but getPartitionList ignores them because the partition
		// is blank.
		if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			if (resolveString("$V(WAS_INSTALL)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
				_wasInstallSizeInMB = resolveString("$W(defaults.wasInstallSizeInMB)");//$NON-NLS-1$
				_i_wasInstallSizeInMB = getSizeFromString(_wasInstallSizeInMB);
				_wasPartition = getPartition(resolveString("$V(WAS_INSTALL_DIR)"));//$NON-NLS-1$
				unfProductTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.product.name.was, $V(WAS_VERSION))"), resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + _wasInstallSizeInMB + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
			if (resolveString("$V(IHS_INSTALL)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
				_httpInstallSizeInMB = resolveString("$W(defaults.httpInstallSizeInMB)");//$NON-NLS-1$
				_i_httpInstallSizeInMB = getSizeFromString(_httpInstallSizeInMB);
				_httpPartition = getPartition(resolveString("$V(IHS_DIR)"));//$NON-NLS-1$
				unfProductTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.product.name.http, $V(WAS_VERSION))"), resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + _httpInstallSizeInMB + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}

			if (resolveString("$V(WAS_PLUGIN_INSTALL)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
				_wasPluginInstallSizeInMB = resolveString("$W(defaults.wasPluginInstallSizeInMB)");//$NON-NLS-1$
				_i_wasPluginInstallSizeInMB = getSizeFromString(_wasPluginInstallSizeInMB);
				_wasPluginPartition = getPartition(resolveString("$V(WAS_PLUGIN_DIR)"));//$NON-NLS-1$
				unfProductTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", WAS.Plugin.name)"), resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + _wasPluginInstallSizeInMB + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
			}
		}

		// With Cloudscape
		if (resolveString("$V(INSTALL_CE_FLAG)").equalsIgnoreCase("true") && resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// CE is counted only when both INSTALL_CE_FLAG and the crawler feature are on.
			_ceInstallSizeInMB = resolveString("$W(defaults.ceInstallSizeInMB)");//$NON-NLS-1$
			_i_ceInstallSizeInMB = getSizeFromString(_ceInstallSizeInMB);
			_cePartition = getPartition(resolveString("$V(CE_INSTALL_DIR)"));//$NON-NLS-1$
			unfProductTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.product.name.ce, 8.4)"), resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + _ceInstallSizeInMB + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}

		// With IIIC
		if (resolveString("$P(fInfoCenter.active)").equalsIgnoreCase("true") && resolveString("$V(TYPE_FIX)").equalsIgnoreCase("false")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// The info center is counted only when TYPE_FIX resolves to exactly "false", ignoring
			// case; any other value leaves it out.
			_iiIcInstallSizeInMB = resolveString("$W(defaults.iiIcInstallSizeInMB)");//$NON-NLS-1$
			_i_iiIcInstallSizeInMB = getSizeFromString(_iiIcInstallSizeInMB);
			_iiIcPartition = getPartition(resolveString("$V(IC_INSTALL_DIR)"));//$NON-NLS-1$
			// This row shows the parsed int, so a non-numeric default shows as 0 here, while the
			// other rows show the raw string.
			int size = _i_iiIcInstallSizeInMB;
			unfProductTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.product.name.ic, " + IC_VERSION + ")"), resolveString("$L(" + EsConstants.MSG_BUNDLE + ", installation.size, " + size + ")")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		
	}
	
	
	private void createUnformattedPartitionTable(){
		unfPartitionTbl = new Vector();
		Hashtable aTable = getPartitionList();

		String warn = "";//$NON-NLS-1$
		
		logEvent(this, "msg1", "b4 enum unformated");

		String cr = System.getProperty("line.separator");
		StringBuffer hasSpace = new StringBuffer();
			
		// Hashtable keys come back in no fixed order, so partition rows may appear in a different
		// order from run to run.
		for (Enumeration keys = aTable.keys(); keys.hasMoreElements();) {

			// Reset for each partition so the error prefix marks only the rows that are short of
			// space.
			warn = "";//$NON-NLS-1$
			String key = (String) keys.nextElement();
			
			// warn if not enough space
			Integer s = (Integer) aTable.get(key);
			
			logEvent(this, "msg1", "in enum unformated " + key + " " + s);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			long space = getPartitionSizeInMB(key);
			// Free space equal to the need passes; only a strict shortfall adds lines to hasSpace.
			if (false == validateSpace(space, s.longValue(), key)) {
				
				warn = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Simpletext.Error)") + " ";//$NON-NLS-1$ //$NON-NLS-2$
				hasSpace.append((resolveString("$L(" + EsConstants.MSG_BUNDLE + ", partition.required, " + s + "," + key + ")")));
				hasSpace.append(cr);
				hasSpace.append(warn+(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", partition.existing, " + key + "," + space + ")")));
				hasSpace.append(cr);
			}
			
			unfPartitionTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", partition.required, " + s + "," + key + ")"), warn + (resolveString("$L(" + EsConstants.MSG_BUNDLE + ", partition.existing, " + key + "," + space + ")"))));

			logEvent(this, "msg1", "element added");
		}
		try {
			// HAS_ENOUGH_DISK is empty when every partition has room. Otherwise it holds a
			// required line and an existing line for each short partition, separated by the
			// platform line separator.
			getServices().getISDatabase().setVariableValue("HAS_ENOUGH_DISK", hasSpace.toString());//$NON-NLS-1$
		} catch (Exception e) {
			logEvent(this, "err.internal", e);//$NON-NLS-1$
		}
		
		logEvent(this, "msg1", "after enum unformated");
		
	}
	
	/**
	 * Each feature row shows the bundle's true or false text for whether that feature is active.
	 */
	private void createUnformattedFeatureTable(){
		//  for features
		unfFeatureTbl = new Vector();
		String flag = "";

		if (resolveString("$P(fController.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", true)");//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", false)");//$NON-NLS-1$ //$NON-NLS-2$
		}

		unfFeatureTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", feature.controllerIndexer.name)"), flag));//$NON-NLS-1$ //$NON-NLS-2$

		if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", true)");//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", false)");//$NON-NLS-1$ //$NON-NLS-2$
		}
		unfFeatureTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", feature.crawler.name)"), flag));//$NON-NLS-1$ //$NON-NLS-2$

		if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", true)");//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", false)");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		unfFeatureTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", feature.searchServer.name)"), flag));//$NON-NLS-1$ //$NON-NLS-2$ 
	}
		
	// for what is applicable for omnifinder
	private void createUnformattedOmnifindTable(){
		// Rows are added in display order. Any variable that is unset shows as whatever
		// resolveString returns for it.
		unfOmnifindTbl = new Vector();

		unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.destinations.esInstallDirectory)"), resolveString("$V(INSTALL_ROOT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

		unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.destinations.esConfigDirectory)"), resolveString("$V(NODE_ROOT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

		if (resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			String model = "";//$NON-NLS-1$
			// The first true flag among small, medium and large is shown. If none is true, the
			// memory row is still added with an empty value.
			if (resolveString("$V(MEMORY_MODEL_SMALL)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
				model = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.memory.config.small)");//$NON-NLS-1$ //$NON-NLS-2$
			} else if (resolveString("$V(MEMORY_MODEL_MEDIUM)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
				model = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.memory.config.medium)");//$NON-NLS-1$ //$NON-NLS-2$
			} else if (resolveString("$V(MEMORY_MODEL_LARGE)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
				model = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.memory.config.large)");//$NON-NLS-1$ //$NON-NLS-2$
			}
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", memory.model)"), model));//$NON-NLS-1$ //$NON-NLS-2$
		}

		// Different case for CURRENT_HOSTNAME & CURRENT_PORT
		if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("FourNode") && resolveString("$P(fController.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.crawler.hostname)"), resolveString("$V(CRAWL_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.crawler.port)"), resolveString("$V(CRAWL_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.destinations.esConfigDirectory)"), resolveString("$V(CRAWL_NODE_ROOT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.hostname)"), resolveString("$V(SS1_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.port)"), resolveString("$V(SS1_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.destinations.esConfigDirectory)"), resolveString("$V(SS1_NODE_ROOT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.http.server.port)"), resolveString("$V(SS1_HTTP_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.hostname)"), resolveString("$V(SS2_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.port)"), resolveString("$V(SS2_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.destinations.esConfigDirectory)"), resolveString("$V(SS2_NODE_ROOT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.http.server.port)"), resolveString("$V(SS2_HTTP_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.controller.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.controller.port)"), resolveString("$V(CURRENT_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("TwoNode") && resolveString("$V(FEATURE_INSTALL_ALL)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.generic.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.generic.port)"), resolveString("$V(CURRENT_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.hostname)"), resolveString("$V(SS2_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.port)"), resolveString("$V(SS2_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.destinations.esConfigDirectory)"), resolveString("$V(SS2_NODE_ROOT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.http.server.port)"), resolveString("$V(SS2_HTTP_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("FourNode") && resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.port)"), resolveString("$V(CURRENT_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("TwoNode") && resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true") && resolveString("$P(fCrawler.active)").equalsIgnoreCase("false")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.searchserver.port)"), resolveString("$V(CURRENT_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.crawler.hostname)"), resolveString("$V(CRAWL_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.crawler.port)"), resolveString("$V(CRAWL_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("FourNode") && resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.crawler.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.crawler.port)"), resolveString("$V(CURRENT_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else {
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.generic.hostname)"), resolveString("$V(CURRENT_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.generic.port)"), resolveString("$V(CURRENT_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		
		// uid
		unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.userIdPw.userId)"), resolveString("$V(OF_UID)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		String user = "";//$NON-NLS-1$
		// OF_CREATE_UID is lower-cased and used as a bundle key, so a value of "TRUE" looks up the
		// bundle's "true" entry.
		String createUser = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", " + resolveString("$V(OF_CREATE_UID)").toLowerCase() + ")");//$NON-NLS-1$ //$NON-NLS-2$
		unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", CREATE_NEW_USER)"), createUser));//$NON-NLS-1$//$NON-NLS-2$
 
		// Outside Windows the contents of libstdc.out are shown. Lines are joined without
		// separators, and a missing or unreadable file gives an empty value, though the row is
		// still added.
		if (!Utils.isWindows()) {
			StringBuffer results = new StringBuffer();
         	String des = "";//$NON-NLS-1$
        	try {
    	 		FileInputStream in = new FileInputStream(resolveString("$D(temp)/of/libstdc.out"));//$NON-NLS-1$
    	 		BufferedReader br = new BufferedReader(new InputStreamReader(in));
       		 	String strLine;

    	 		while (null != (strLine = br.readLine())) {
    	 			results.append(strLine);
    	 		}
        	} catch (Exception im) {
 				logEvent(this, "msg1", "Error getting libstdc++ info for " + resolveString("$D(temp)/of/libstdc.out") + " " + im);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        	}

			unfOmnifindTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", libstd.found)"), results.toString()));//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	private void createUnformattedHttpTable(){
		unfHttpTbl = new Vector();

		unfHttpTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", generic.install.directory)"), resolveString("$V(IHS_DIR)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		unfHttpTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", panel.http.server.port)"), resolveString("$V(HTTP_PORT)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
	private void createUnformattedWasTable(){
		String flag = "true";//$NON-NLS-1$
		unfWasTbl = new Vector();

		unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Caption.WAS.Location)"), resolveString("$V(WAS_INSTALL_DIR)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Caption.WAS.Plugin.Location)"), resolveString("$V(WAS_PLUGIN_DIR)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

		// The IHS location row appears only when WAS_6 is true.
		if (resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Caption.IHS.Location)"), resolveString("$V(IHS_DIR)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		}

		unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Caption.Node.Name)"), resolveString("$V(WAS_NODE_NAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", WAS.web.server.name)"), resolveString("$V(WAS_WEBSERVER_NAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", WAS.Node.Host)"), resolveString("$V(WAS_HOSTNAME)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		if (resolveString("$V(WAS_SECURITY_ENABLED)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", true)");//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			flag = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", false)");//$NON-NLS-1$ //$NON-NLS-2$
		}
		unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", WAS.Security.enabled)"), flag));//$NON-NLS-1$ //$NON-NLS-2$
 		
		// The security user ID row is shown only when security is on, next to the true/false row
		// above.
		if (resolveString("$V(WAS_SECURITY_ENABLED)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$
			unfWasTbl.addElement(new rowClass(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", WAS.Security.user.ID)"), resolveString("$V(WAS_SECURITY_UID)")));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}		
	}
	
	/**
	 * The product table must be built first: it sets the partition and size fields that the
	 * partition table totals and checks.
	 */
	public void execute(WizardBeanEvent event) {
		createUnformattedProductTable();
		createUnformattedPartitionTable();
		createUnformattedFeatureTable();
		createUnformattedOmnifindTable();
		createUnformattedHttpTable();
		createUnformattedWasTable();
		
		// build console display
		if (resolveString("$W(defaults.isConsole)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$

				// In console mode only the console text is built, so getHtmlDisplay stays null.
				setConsoleDisplayDef();
			
		} else {
			if (resolveString("$W(defaults.isSilent)").equalsIgnoreCase("true")) {//$NON-NLS-1$ //$NON-NLS-2$

				setConsoleDisplayDef();
				

				// In silent mode the console text is built only to be written to the log.
				logEvent(this, "msg1", "Installation Summary" + System.getProperty("line.separator", "\n") + _consoleDisplay);//$NON-NLS-1$ //$NON-NLS-2$
				// Cleared after logging, so getConsoleDisplay returns null in silent mode.
				_consoleDisplay = null;

			} else {
				// In GUI mode only the HTML text is built, so getConsoleDisplay stays null.
				setHtmlDisplayDef();
			}// if silent
		}// if console

		// general set of vars to log

		logGlobalVars();

	}



	private void logAndResolveGlobalVars(String var) {
		// The resolved value is written back, so later reads get the value as it stands now rather
		// than the stored expression.
		String value = resolveString("$V(" + var + ")");
		try {
			logEvent(this, "msg1", var + " " + value);//$NON-NLS-1$

			// Blank names are logged but never stored.
			if ((var != null) && (var.trim().length() != 0)) {
				getServices().getISDatabase().setVariableValue(var, value);
			}

		} catch (Exception e) {
			logEvent(this, "msg1", "DID NOT REPORT ALL VARIABLES " + e.getMessage());//$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected void logGlobalVars() {

		try {
			logEvent(this, "msg1", "absoluteInstallLocation " + resolveString("$P(absoluteInstallLocation)"));//$NON-NLS-1$ //$NON-NLS-2$
			logEvent(this, "msg1", "-P fCommon " + resolveString("$P(fCommon.active)"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			logEvent(this, "msg1", "-P fController " + resolveString("$P(fController.active)"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			logEvent(this, "msg1", "-P fCrawler " + resolveString("$P(fCrawler.active)"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			logEvent(this, "msg1", "-P fSearchServer " + resolveString("$P(fSearchServer.active)"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			logEvent(this, "msg1", "-P fInfoCenter " + resolveString("$P(fInfoCenter.active)"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Set before the loop so that the CLOUDSCAPE_INSTALL_DIR entry in VARS logs and stores
			// this value rather than any earlier one.
			getServices().getISDatabase().setVariableValue("CLOUDSCAPE_INSTALL_DIR", "$N($V(INSTALL_ROOT)/cloudscape)");

			// Every name in VARS is resolved, logged and written back; a repeated name is simply
			// stored again with the same value.
			for (int i = 0; i < VARS.length; i++) {
				logAndResolveGlobalVars(VARS[i]);
			}

		} catch (Exception e) {
			logEvent(this, "msg1", "DID NOT REPORT ALL VARIABLES " + e.getMessage());//$NON-NLS-1$ //$NON-NLS-2$
		}

	}
}
