/*
 * Finds where WAS, IHS, the plugin and an ND install live on this machine, and works out the WAS
 * version, default profile and node layout; the results are published as wizard variables. On the
 * first execute the one-time scanProducts pass tries VPD and Windows registries, then running
 * httpd processes and httpd.conf, then fixed default paths. Each execute then reads the variables
 * back, since wizard panels may have edited them. It re-derives version, profile, node name, node
 * directory and webserver node only when a value is empty or its variable changed since the last
 * run, using the key_OLD copies that storeCurrent writes at the end. Several helpers depend on
 * state set by earlier ones: fService, major/minor and wasNodeName must be set before the methods
 * that read them.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.util.ExternalProcess;
import com.ibm.es.install.util.Utils;
import com.installshield.database.ISDatabaseException;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.product.LegacySoftwareObject;
import com.installshield.product.service.legacyregistry.LegacyRegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
* Implementation of detecting installed module for WAS related products
* 
*/
public class WasValidation extends WizardAction {

	/**
	 * Path segments that genPath appends to a platform prefix; DEFAULT_DIRS, REGS_LABEL, VPD_REGS
	 * and WIN_REGS are all indexed by the same five slots: 0 WAS, 1 IHS, 2 plugin, 3 and 4 ND.
	 */
	private static final String[] WAS_DIR =
		{ "IBM", "WebSphere", "AppServer" };
	private static final String[] IHS_DIR =
		{ "IBM", "HTTPServer" };
	private static final String[] PLUGIN_DIR =
		{ "IBM", "HTTPServer", "Plugins" };
	private static final String[] WASND_DIR =
		{ "IBM", "WebSphere", "DeploymentManager" };

	/**
	 * Slot 3 is null, so genPath returns null there and only slot 4 gets a default ND path.
	 */
	private static final String[][] DEFAULT_DIRS =
		new String[][] { WAS_DIR, IHS_DIR, PLUGIN_DIR, null, WASND_DIR };
	/**
	 * Version assumed when no usable WAS is found; it is also the specific Windows subkey tried
	 * first for IHS and the plugin.
	 */
	private static final String BUNDLE_VERSION = "6.1.0.0";

	public static final String COPYRIGHT =
		"IBM ConfidentialOCO Source Materials "
			+ "WebSphere Information Integrator OmniFind Edition Version 8.2"
			+ " (Program Number:  5724-C74)"
			+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, irrespective"
			+ " of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Assigned in getPathFromWinRegistry; readLocation relies on that assignment having happened
	 * first.
	 */
	private Win32RegistryService win32RegService;

	/**
	 * Assigned in execute before any detect or set helper runs; those helpers would fail on it if
	 * called earlier.
	 */
	private FileService fService;
	final String fs = File.separator;
	/**
	 * Detection state kept on the instance; execute reloads most of it from variables each run,
	 * while wasVersion, wasDefaultAppDir and wasWebserverNodeName persist and are recomputed only
	 * when empty or the app server directory changed.
	 */
	protected String ihsDir = "";
	protected String wasPluginDir = "";
	protected String wasAppServerDir = "";
	protected String wasDefaultAppDir = "";
	protected String wasVersion = "";
	protected String wasServiceName = "";
	protected String wasWebserverNodeName = "";
	protected String wasNodeName = "";
	protected String wasNodeNameDir = "";
	protected String wasNodesDir = "";
	protected String wasNdInstallDir = "";
	protected String wasNdProfileDir = "";
	/**
	 * currentWasDetected is true only for versions starting 5.1, 6.0 or 6.1; anyWasDetected is
	 * also reloaded from WAS_USE in execute.
	 */
	protected boolean currentWasDetected = false;
	protected boolean anyWasDetected = false;
	protected int major = 0;
	protected int minor = 0;
	protected int maint = 0;
	
	/**
	 * Profile directory names skipped when choosing the default profile.
	 */
	private static final String[] IGNORE_PROFILE =
	{"IICEServer"};

	private static final String[] REGS_LABEL =
		{
			"WAS",
			"IHS",
			"Plugin",
			"ND",
			"ND" };

	/**
	 * VPD keys per slot, tried in order until one yields a non-null location; slot 4 has none, so
	 * it is never looked up there.
	 */
	private static final String[][] VPD_REGS = {
		{ "WSBAA51", "WSBAA60", "WSBAA61" },
		{ "IHS.base", "IHS6.base", "WSIHS61" },
		{ "WSPAA60", "WSPAA61" },
		{ "WSNAA51" },
		null};

	/**
	 * Each row holds a key prefix and an optional version subkey to read directly; null means
	 * every subkey under the prefix is enumerated.
	 */
	private static final String[][] WIN_REGS = {
		{ "SOFTWARE\\IBM\\WebSphere Application Server\\", null },
		{ "SOFTWARE\\IBM\\HTTP Server\\", BUNDLE_VERSION },
		{ "SOFTWARE\\IBM\\Web server Plug-ins for IBM WebSphere Application Server\\", BUNDLE_VERSION },
		{ "SOFTWARE\\IBM\\WebSphere Network Deployment\\", null },
		{ "SOFTWARE\\IBM\\WebSphere Application Server Network Deployment\\", null } };

	/**
	 * Static, so the product scan happens at most once per JVM even across several instances of
	 * this bean.
	 */
	private static boolean scanned = false;

	private static final String[] VARIABLES =
		{
			"IHS_DIR",
			"IHS_INSTALL",
			"WASND_INSTALL_DIR",
			"WASND_INSTALL",
			"WASND_INSTALLED",
			"WAS_INSTALL",
			"WAS_USE",
			"WAS_INSTALL_DIR",
			"WAS_PLUGIN_DIR",
			"WAS_PLUGIN_INSTALL",
			"WAS_6",
			"WAS_61",
			"WAS_CD_INSTALL",
			"WAS_DEFAULT_APP_DIR",
			"WAS_ND_PROFILE_DIR",
			"WAS_NODE_NAME",
			"WAS_NODE_NAME_DIR",
			"WAS_PLUGIN_NODE_NAME",
			"WAS_VALID",
			"WAS_VERSION",
			"WAS_VERSION_MAJOR",
			"WAS_VERSION_MONOR",
			"WAS_WEBSERVER_NAME",
			"WAS_ND_PROFILE_DIR" };

	/**
	 * Registry value names readLocation tries in this order.
	 */
	private static final String[] LOCATION_NAMES =
		{ "installPath", "installPath(1)", "InstallLocation" };
		
	/**
	 * Static; set after a ClassCastException from the legacy registry, after which
	 * loadVpdRegistryPath returns null without contacting the service.
	 */
	static boolean hasScanError = false;

	/**
	 * Keys passed to isChanged; storeCurrent writes a key_OLD copy of each so the next run
	 * compares against this run's values.
	 */
	private HashSet oldKeys = new HashSet();

	/**
	 * Fills the five slots from registries, then IHS sources, then defaults, and writes
	 * install-decision variables; any exception is logged and ends the scan at that point.
	 */
	private void scanProducts() {
		try {
			String[] dirs = new String[5];
			// On Windows the inner loop also queries the Windows registry (j == 1); elsewhere only
			// VPD is consulted.
			int source = Utils.isWindows() ? 2 : 1;

			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < source; j++) {
					// When both sources report an installed location, the Windows registry result
					// overwrites the VPD one because it is checked second.
					String location = j == 0 ? loadVpdRegistries(VPD_REGS[i]) : getPathFromWinRegistry(WIN_REGS[i][0], WIN_REGS[i][1]);

					if (EsValidations.isInstalled(location)) {
						dirs[i] = location;
						logEvent(this, "msg2", "Found " + REGS_LABEL[i] + " from registry " + location);
					}
				}
			}

			// Without an IHS registry entry on Solaris or Linux, a running httpd process is used
			// to locate IHS.
			if ((Utils.isSolaris() || Utils.isLinux()) && dirs[1] == null)
				dirs[1] = scanRunningIHS();

			// httpd.conf is parsed only when IHS is known and WAS or the plugin is still missing;
			// ap[0] is the plugin directory, ap[1] the WAS directory.
			if ((dirs[1] != null) && ((dirs[0] == null) || (dirs[2] == null))) {
				String[] ap = getDirsFromHttpdConf(dirs[1]);
				if ((dirs[2] == null) && EsValidations.isInstalled(ap[0])) {
					dirs[2] = ap[0];
					logEvent(this, "msg2", "Found plugin path from IHS configuration " + ap[0]);
				}

				if ((dirs[0] == null) && EsValidations.isInstalled(ap[1])) {
					dirs[0] = ap[1];
					logEvent(this, "msg2", "Found WAS path from IHS configuration " + ap[1]);
				}
			}

			logEvent(this, "dbg", Arrays.asList(dirs));

			// Remaining gaps get default paths; slot 3 stays null and is skipped.
			for (int i = 0; i < 5; i++) {
				if (dirs[i] == null) {
					dirs[i] = genPath(DEFAULT_DIRS[i]);
					logEvent(this, "msg2", "Not found " + REGS_LABEL[i] + " setting  " + dirs[i]);
				}

				// For the ND slots a path is kept only if installed, so an installed slot 4
				// overrides slot 3.
				if (dirs[i] != null) {
					if (dirs[i] != null)
						dirs[i] = new File(dirs[i]).getAbsolutePath();

					switch (i) {
						case 0 :
							wasAppServerDir = dirs[i];
							break;
						case 1 :
							ihsDir = dirs[i];
							break;
						case 2 :
							wasPluginDir = dirs[i];
							break;
						case 3 :
						case 4 :
							if (EsValidations.isInstalled(dirs[i]))
								wasNdInstallDir = dirs[i];
							break;
					}
				}
			}

			ISDatabase db = getServices().getISDatabase();

			db.setVariableValue("WAS_INSTALL_DIR", wasAppServerDir);
			boolean wasExist = EsValidations.isInstalled(wasAppServerDir);
			// WAS_USE and WAS_INSTALL are always opposites: use an existing WAS or install one.
			db.setVariableValue("WAS_USE", wasExist);
			db.setVariableValue("WAS_INSTALL", !wasExist);

			// With no WAS found, major/minor/maint and WAS_6/WAS_61 are preset from
			// BUNDLE_VERSION, i.e. 6, 1, 0.
			if (!wasExist)
				setVersion(BUNDLE_VERSION);

			boolean ihsExist = EsValidations.isInstalled(ihsDir);
			db.setVariableValue("IHS_DIR", ihsDir);
			db.setVariableValue("IHS_INSTALL", !ihsExist);

			boolean pluginExist = EsValidations.isInstalled(wasPluginDir);
			db.setVariableValue("WAS_PLUGIN_DIR", wasPluginDir);
			db.setVariableValue("WAS_PLUGIN_INSTALL", !pluginExist);

			boolean ndExist = EsValidations.isInstalled(wasNdInstallDir);
			db.setVariableValue("WASND_INSTALL_DIR", wasNdInstallDir);
			// WASND_INSTALL is only forced false when ND exists; otherwise its current value is
			// left alone.
			if (ndExist)
				db.setVariableValue("WASND_INSTALL", false);
			db.setVariableValue("WASND_INSTALLED", ndExist);

		} catch (Exception e) {
			logEvent(this, "err.internal", e);
		}
	}

	/**
	 * Returns the IHS root of the first running httpd whose grandparent directory holds
	 * conf/httpd.conf, e.g. /opt/x/bin/httpd gives /opt/x; returns null if the command fails or
	 * nothing matches.
	 */
	private String scanRunningIHS() {

		ExternalProcess ep = new ExternalProcess(this, this);
		StringBuffer outputBuf = new StringBuffer();
		StringBuffer errBuf = new StringBuffer();
		String path = null;
		String command = "ps -eo comm | grep httpd | sort -u";

		// On Linux the full command line is printed and cut keeps only the text before the first
		// space, dropping arguments.
		if (Utils.isLinux())
			command = "ps -eo command= | cut -f 1 -d ' ' | grep httpd | sort -u";
		// Output is used only when the command exits with 0 and printed something.
		if (ep.executeCmd(command, outputBuf, errBuf, -1) == 0 && outputBuf.length() > 0) {

			logEvent(this, "dbg", "ps " + outputBuf);
			String[] lines = outputBuf.toString().split("\n");

			for (int i = 0; i < lines.length; i++) {
				File f = new File(lines[i]);
				if (f.isFile()) {
					f = f.getParentFile();
					if (f != null && f.isDirectory()) {
						f = f.getParentFile();
						if (f != null && f.isDirectory() && new File(f, "conf/httpd.conf").exists()) {
							path = f.getAbsolutePath();
							logEvent(this, "msg2", "Found running IHS " + path);
							return path;
						}
					}
				}
			}
		}

		return path;
	}

	/**
	 * Returns a two-element array, plugin directory then WAS directory, either of which stays null
	 * when not found; the file is read as ISO8859-1.
	 */
	private String[] getDirsFromHttpdConf(String ihsPath) {

		String[] dirs = new String[2];

		if (ihsPath == null || ihsPath.length() == 0)
			return dirs;

		File f = new File(ihsPath, "conf/httpd.conf");
		if (!f.isFile()) {
			logEvent(this, "wrn", "Not found configuration file " + f.getAbsolutePath());
			return dirs;
		}

		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO8859-1"));
			String line;
			while ((line = br.readLine()) != null) {
				// Everything after the first # is dropped before matching, so commented-out
				// directives are ignored.
				int p = line.indexOf("#");
				if (p >= 0)
					line = line.substring(0, p);

				if (line.trim().length() == 0)
					continue;

				//host:/#LoadModule was_ap20_module /opt/IBM/WebSphere/Plugins/bin/32bits/..//bin/mod_was_ap20_http.so
				//host:/#WebSpherePluginConfig  /opt/IBM/WebSphere/AppServer/profiles/TADeployCellManager01/config/cells/xxxNode01Cell/plugin-cfg.xml
				p = line.indexOf("LoadModule was_ap20_module ");
				// Only the first match is used; it walks up from the module file to the first
				// ancestor holding uninstall or bin, e.g. /opt/p/bin/mod.so checks /opt/p/bin,
				// then takes /opt/p because it contains bin.
				if (p >= 0 && dirs[0] == null) {
					line = getAfter(line, "was_ap20_module ");

					// Quotes around the module path are stripped so File sees the bare path.
					if (line.startsWith("\"") && line.endsWith("\""))
						line = line.substring(1, line.length() - 1);

					logEvent(this, "dbg", "LoadModule was_ap20_module found " + line);
					f = new File(line);
					for (f = f.getParentFile(); f != null; f = f.getParentFile()) {
						if (new File(f, "uninstall").isDirectory() || new File(f, "bin").isDirectory()) {
							dirs[0] = f.getAbsolutePath();
							logEvent(this, "dbg", "WebSpherePluginDir is " + f.getAbsolutePath());
							break;
						}
					}
				}

				p = line.indexOf("WebSpherePluginConfig ");
				// It walks up from plugin-cfg.xml to the first ancestor containing both lib and
				// profiles, e.g. /opt/a/profiles/p/config/cells/c/plugin-cfg.xml yields /opt/a.
				if (p >= 0 && dirs[1] == null) {
					line = getAfter(line, "WebSpherePluginConfig ");

					f = new File(line);
					logEvent(this, "dbg", "WebSpherePluginConfig found " + line);
					for (f = f.getParentFile(); f != null; f = f.getParentFile()) {
						if (new File(f, "lib").isDirectory() && new File(f, "profiles").isDirectory()) {
							dirs[1] = f.getAbsolutePath();
							logEvent(this, "dbg", "WebSphereDir is " + f.getAbsolutePath());
							break;
						}
					}
				}
			}

		} catch (Exception e) {
			// Read or parse errors are logged as warnings; whatever was found so far is still
			// returned.
			logEvent(this, "wrn", e);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ex) {
				}
			}
		}
		return dirs;
	}

	/**
	 * Returns the trimmed text after the first occurrence of pat; callers only call it once pat is
	 * known to be in the line.
	 */
	private String getAfter(String line, String pat) {
		return line.substring(line.indexOf(pat) + pat.length()).trim();
	}

	/**
	 * Returns null off Windows or on any error. If the version subkey exists, only it is read.
	 * Otherwise every subkey is checked, and the last one whose location is installed wins.
	 */
	private String getPathFromWinRegistry(String prefix, String version) {

		String path = null;
		if (!Utils.isWindows())
			return path;

		try {
			win32RegService =
				(Win32RegistryService) getService("win32RegistryService");
			String[] names =
				win32RegService.getSubkeyNames(
					4,
					prefix);

			if (version != null && win32RegService
				.keyExists(4, prefix + version)) {
				path = readLocation(prefix, version);
			} else {
				logEvent(this, "dbg", "Number of Windows registry is " + names.length);
				for (int i = 0; i < names.length; i++) {
					logEvent(this, "msg1", "key found: " + names[i]);
					if (win32RegService.keyExists(4, prefix + names[i])) {
						String s = readLocation(prefix, names[i]);

						if (EsValidations.isInstalled(s))
							path = s;
					}
				}
			}
		} catch (ServiceException e) {
			logEvent(this, "dbg", e.toString());
			path = null;
		} catch (Exception e) {
			logEvent(this, "err.internal", e);
			path = null;
		}
		return path;
	}

	/**
	 * Returns the first non-empty value among LOCATION_NAMES. If none is found and any lookup
	 * threw, the first exception is rethrown; otherwise the last null or empty value is returned.
	 */
	private String readLocation(String prefix, String version) throws ServiceException {

		String s = null;
		ServiceException se = null;
		for (int j = 0; j < LOCATION_NAMES.length; j++) {
			try {
				s =
					win32RegService.getStringValue(
						4,
						prefix + version,
						LOCATION_NAMES[j],
						false);

				if (s != null && s.length() > 0)
					return s;
			} catch (ServiceException ex) {
				if (se == null)
					se = ex;
			}
		}
		// Rethrowing lets getPathFromWinRegistry log the failure and fall back to null.
		if (se != null)
			throw se;

		return s;
	}

	/**
	 * Stops at the first key that gives a non-null path; a null list, as for slot 4, gives null.
	 */
	private String loadVpdRegistries(String[] list) {

		if (list == null)
			return null;

		String s = null;
		for (int i = 0; s == null && i < list.length; i++)
			s = loadVpdRegistryPath(list[i]);

		return s;
	}

	/**
	 * Builds a default install path, e.g. on Linux {"IBM","HTTPServer"} becomes
	 * /opt/IBM/HTTPServer; Windows uses the wizard's program directory default, AIX uses /usr.
	 */
	private String genPath(String[] prefix) {
		if (prefix == null)
			return null;

		String pathPrefix = null;
		if (Utils.isWindows())
			pathPrefix = resolveString("$W(defaults.programDir)");
		else if (Utils.isAix())
			pathPrefix = "/usr";
		else
			pathPrefix = "/opt";

		StringBuffer sb = new StringBuffer(pathPrefix);
		for (int i = 0; i < prefix.length; i++) {
			sb.append(File.separator);
			sb.append(prefix[i]);
		}

		return sb.toString();
	}

	/** Function detects WAS default profile name the dir where it is located
	  */ 
	private void detectWasDefaultAppDir() {
		// Picks the first profile directory under wasAppServerDir/profiles not named in
		// IGNORE_PROFILE and stores it and its name. A null listing falls back to AppSrv01. An
		// empty or fully ignored listing keeps the previous wasDefaultAppDir while WAS_PROFILE
		// becomes AppSrv01.
		try {
			String str =
				wasAppServerDir + "/" + "profiles";
			String[] dirlist = fService.getDirectoryList(str, 1);
			String defaultProfileName = "AppSrv01";
			if (dirlist != null) {
				for (int j = 0; j < dirlist.length; j++) {
					
					boolean ignore = false;
					for (int i = 0; i < IGNORE_PROFILE.length; i++)
					{
						 if (IGNORE_PROFILE[i].equals(dirlist[j]))
						 {
						 	ignore = true;
						 	logEvent(this, "msg1", "Ignored WasDefaultAppDir dirlist["+j+"] = " + dirlist[j]);
						 	break;
						 }
					}
						 				
					if (!ignore)
					{
						wasDefaultAppDir = 
						resolveString("$N(" + wasAppServerDir + "/" + "profiles"
								+ "/" + dirlist[j] + ")");
						
						defaultProfileName = dirlist[j];
	
						logEvent(
							this,
							"msg1",
							"WasDefaultAppDir dirlist["
								+ j
								+ "] = "
								+ wasDefaultAppDir);
						break;
					}
				}
			} else {
				wasDefaultAppDir = 
					resolveString("$N(" + wasAppServerDir + "/" + "profiles"
							+ "/" + defaultProfileName + ")");
			}

			ISDatabase db = getServices().getISDatabase();
			db.setVariableValue("WAS_DEFAULT_APP_DIR", wasDefaultAppDir);
			db.setVariableValue("WAS_PROFILE", defaultProfileName);
		} catch (Exception e) {
			logEvent(this, "err", e);
		}
	}

	/** Function sets WasNodeNameDir product var from detected ND root dir
	*/ 
	protected void setWasNdProfileDirDef() {
		// Defaults the ND profile to profiles/Dmgr01 when WAS_6 is true, else profiles/default. If
		// ND is installed, the first entry under its profiles directory replaces that, and only
		// then is WAS_ND_PROFILE_DIR written. Errors are logged at debug level.
		try {
			if (resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
				wasNdProfileDir =
					resolveString("$N(" 
								+ wasNdInstallDir
								+ "/profiles/Dmgr01)");
			} else {
				wasNdProfileDir =
					resolveString("$N(" 
								+ wasNdInstallDir
								+ "/profiles/default)");
			}
			logEvent(this, "msg1", "wasndProfileDir  " + wasNdProfileDir);

			if (EsValidations.isInstalled(wasNdInstallDir)) {
				String[] dirlist = null;
				String str =
					resolveString(
						"$N("+ wasNdInstallDir
										+ "/profiles)");
				dirlist = fService.getDirectoryList(str, 1);
				logEvent(
					this,
					"msg1",
					"nd profile dirlist length "
						+ dirlist.length
						+ " from "
						+ wasNdProfileDir);

				if (dirlist.length > 0) {
					wasNdProfileDir =
						resolveString(
							"$N(" + str + "/" + dirlist[0] + ")");
				}

				ISDatabase db = getServices().getISDatabase();
				db.setVariableValue("WAS_ND_PROFILE_DIR", wasNdProfileDir);
			}
		} catch (Exception e) {
			logEvent(this, "dbg", e.getMessage());
		}
	}

	/** Function sets WasWebserverNode product var */ 
	protected void setWasWebserverNodeNameDef() {
		// Starts from webserver1 and webserver1_node and, when WAS is present, scans the node
		// directories under wasNodesDir, which setWasNodeNameDirDef must already have set. A node
		// directory with any files counts as the webserver node.
		try {
			String pluginNodeName = "webserver1_node";

			wasWebserverNodeName = "webserver1";

			logEvent(this, "msg1", "WasWebserverNodeName wasNodesDir " + wasNodesDir);

			if (anyWasDetected) {
				String str = wasNodesDir;
				String[] dirlist = fService.getDirectoryList(str, 1);
				logEvent(this, "msg1", "WasWebserverNodeName dirlist length " + dirlist.length + " from " + wasNodesDir);
				boolean foundWebserverNode = false;
				String[] filelist = null;

				for (int i = 0; i < dirlist.length; i++) {
					logEvent(this, "msg1", "WasWebserverNodeName dirlist[" + i + "] = " + resolveString("$N(" + wasNodesDir + "/" + dirlist[i] + ")"));
					filelist = fService.getDirectoryList(resolveString("$N(" + wasNodesDir + "/" + dirlist[i] + ")"), 0);

					if (filelist != null) {
						logEvent(this, "msg1", "WasWebserverNodeName filelist length " + filelist.length + " from " + dirlist[i]);
						if (filelist.length > 0)
							foundWebserverNode = true;
						
						logEvent(this, "msg1", "foundWebserverNode " + foundWebserverNode + " versionMajor " + major + " versionMinor " + minor);
						
						// Under 6.1 a directory holding app.policy is the application server's own
						// node, so it is not taken as the webserver node.
						if (major == 6 && minor == 1) {
							for (int j = 0; j < filelist.length; j++) {
								if (filelist[j] != null && filelist[j].equalsIgnoreCase("app.policy")) {
									logEvent(this, "msg1", "app.policy found in " + resolveString("$N(" + wasNodesDir + "/" + dirlist[i] + ")"));
									foundWebserverNode = false;
									break;
								} else
									logEvent(this, "msg1", "filelist[j] " + filelist[j]);
							}
						}
					}

					logEvent(this, "msg1", "foundWebserverNode " + foundWebserverNode);
					if (foundWebserverNode == true) {
						pluginNodeName = dirlist[i];

						// The name must have at least two characters before _node, e.g. "ws_node"
						// gives "ws"; under 6.1 a match without that suffix stops the scan and
						// keeps the default webserver name.
						if (pluginNodeName.lastIndexOf("_node") > 1) {
							wasWebserverNodeName = dirlist[i].substring(0, dirlist[i].lastIndexOf("_node"));
							logEvent(this, "msg1", "foundWebserverNode found " + wasWebserverNodeName);
							break;
						} else if (major == 6 && minor == 1) 
								break;
					}
				}
			}
			ISDatabase db = getServices().getISDatabase();
			db.setVariableValue("WAS_WEBSERVER_NAME",wasWebserverNodeName);
			// For 6.1 the plugin node is the application server node, so wasNodeName must already
			// be final; execute runs setWasNodeNameDirDef first.
			if (major == 6 && minor == 1) // 61 this is the AppServer 
				db.setVariableValue("WAS_PLUGIN_NODE_NAME",wasNodeName);
			else
				db.setVariableValue("WAS_PLUGIN_NODE_NAME", pluginNodeName);
			
			logEvent(this, "msg1", "WAS_PLUGIN_NODE_NAME WAS " + major + "." + minor + " "
					+ resolveString("$V(WAS_PLUGIN_NODE_NAME)"));
		} catch (Exception e) {
			logEvent(this, "dbg", e.getMessage());
		}
	}

	/** Function sets WAS_NODE_NAME product var using localhost name */ 
	protected void setWasNodeNameDef() {
		// Uses the local host name up to the first dot, e.g. "host.example.com" gives "host"; on
		// failure it uses "localhost". It does not write WAS_NODE_NAME; setWasNodeNameDirDef does.
		try {
			InetAddress li = InetAddress.getLocalHost();
			wasNodeName = li.getHostName();
			if (wasNodeName.indexOf('.', 0) > 0)
				wasNodeName =
					wasNodeName.substring(
						0,
						wasNodeName.indexOf('.', 0));
		} catch (Exception e) {
			logEvent(this, "dbg", e.getMessage());
			wasNodeName = "localhost";
		}
	}

	/** Function sets WasNodeNameDir product var from detected WAS root dir
	*/ 
	protected void setWasNodeNameDirDef() {
		// Builds a default nodes path, <profile>/config/cells/<node>Node01Cell/nodes for WAS 6 or
		// <appserver>/config/cells/<node>Network/nodes otherwise. When WAS is present it switches
		// to the first real cell, then looks for the node directory holding app.policy.
		try {
			String str = null;
			wasNodesDir = null;
			String[] dirlist = null;

			if (resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
				str = resolveString("$N(" + wasDefaultAppDir + "/" + "config/cells)");
				wasNodesDir = resolveString("$N(" + wasDefaultAppDir + "/" + "config/cells/" + wasNodeName + "Node01Cell/nodes)");
			} else {
				str = resolveString("$N(" + wasAppServerDir + "/" + "config/cells)");
				wasNodesDir = resolveString("$N(" + wasAppServerDir + "/" + "config/cells/" + wasNodeName + "Network/nodes)");
			}

			logEvent(this, "msg1", "wasNodesDir " + wasNodesDir);
			wasNodeNameDir = resolveString("$N(" + wasNodesDir + "/" + wasNodeName + ")");

			if (anyWasDetected) {
				logEvent(this, "msg1", "cellsDir " + str);
				dirlist = fService.getDirectoryList(str, 1);
				logEvent(this, "msg1", "cellsDirlist length " + dirlist.length + " from " + str);

				if (dirlist.length > 1)
					logEvent(this, "msg1", "more than one cell detected - using " + dirlist[0]);

				// With no cell the method returns before writing, so WAS_NODE_NAME_DIR and
				// WAS_NODE_NAME keep their earlier values.
				if (dirlist.length == 0) {
					logEvent(this, "msg1", "no cell detected - using default");
					return;
				}

				logEvent(this, "msg1", "cellsDir " + str);
				wasNodesDir =
					resolveString(
						"$N(" + str + "/" + dirlist[0] + "/" + "nodes)");
				logEvent(this, "msg1", "wasNodesDir " + wasNodesDir);
			}

			if (anyWasDetected) {
				String[] filelist = null;
				dirlist = fService.getDirectoryList(wasNodesDir, 1);
				logEvent(this, "msg1", "dirlist length " + dirlist.length + " from " + wasNodesDir);

				boolean foundServersDir = false;

				for (int j = 0; j < dirlist.length; j++) {
					str =
						resolveString(
							"$N(" + wasNodesDir + "/" + dirlist[j] + ")");
					logEvent(this, "msg1", "dirlist[" + j + "] = " + str);
					filelist = fService.getDirectoryList(str, 0);

					if (filelist != null) {
						logEvent(this, "msg1", "filelist length " + filelist.length + " from " + dirlist[j]);
						for (int i = 0; i < filelist.length; i++) {
							if (filelist[i].equalsIgnoreCase("app.policy")) {
								logEvent(this, "msg1", "dirlist length " + dirlist.length + " from " + wasNodesDir);
								// The first node directory containing app.policy supplies both the
								// node directory and the node name, overriding the host-based
								// guess.
								wasNodeNameDir =
									resolveString(
										"$N("
											+ wasNodesDir
											+ "/"
											+ dirlist[j]
											+ ")");
								wasNodeName =
									resolveString(
										"$N(" + dirlist[j] + ")");
								foundServersDir = true;
								break;
							}
						}
					}
					if (foundServersDir == true)
						break;
				}
			}

			ISDatabase db = getServices().getISDatabase();
			db.setVariableValue("WAS_NODE_NAME_DIR", wasNodeNameDir);
 			db.setVariableValue("WAS_NODE_NAME", wasNodeName);
 			logEvent(this, "msg1", "setWasNodeNameDirDef WAS_NODE_NAME_DIR "  
														+ resolveString("$V(WAS_NODE_NAME_DIR)"));
		} catch (Exception e) {
			logEvent(this, "msg1", e);
		}
	}

	/**
	 * Function detects the WAS version
	 * 
	 * Optionally detects if version in valid version range for post install actions
	 */
	protected void detectWasVersion() {

		// Reads properties/version/BASE.product, or WAS.product if that is missing, and takes the
		// text between the first <version> and </version> tags. wasAppServerDir is resolved in
		// place as a side effect.
		String tmpstr = null;
		String vr_8_2 = BUNDLE_VERSION;
		String vr = null;
		String startString0 = "<version>";
		String endString0 = "</version>";
		String str = wasAppServerDir = resolveString(wasAppServerDir);

		if (!str.endsWith(fs)) {
			str = str + fs;
		}

		// Get the AppServer version
		tmpstr =
			str
				+ "properties"
				+ File.separator
				+ "version"
				+ fs
				+ "BASE.product";

		File f = null;
		f = new File(tmpstr);
		if (!f.exists()) {
			tmpstr =
				str
					+ "properties"
					+ File.separator
					+ "version"
					+ fs
					+ "WAS.product";

			f = new File(tmpstr);
		}

		int p0 = -1;
		int p1 = -1;
		try {
			
			ISDatabase db = getServices().getISDatabase();
			
			if (f.exists()) {
				logEvent(this, "msg1", "Version file for WAS is " + tmpstr);
				String[] verfilelist = fService.readAsciiFile(tmpstr);

				for (int i = 0; i < verfilelist.length; i++)
					vr = vr + verfilelist[i];

				final String vstr = vr;
				logEvent(this, "msg1", "version file " + tmpstr + " " + vstr);

				p0 = vstr.indexOf(startString0);
				p1 = vstr.indexOf(endString0);
				String vitem1 = startString0;

				// The substring is taken only when both tags occur in order with content between
				// them.
				if (p0 + vitem1.length() < p1) {
					vr =
						vstr.substring(p0 + vitem1.length(), p1);
					vr = vr.trim();
				}

				// Check if version known
				if (vr != null && vr.length() > 0) {
					vr = setVersion(vr);

					try {
						// 5.1, 6.0 and 6.1 count as current. Anything else from 5.1.0 to 6.1.0
						// counts as none. Other versions count as present but not current: 7.0.0
						// gives compare(5,1,0)=1 and compare(6,1,0)=1, so the last branch applies.
						if (vr.startsWith("5.1") || vr.startsWith("6.0") || vr.startsWith("6.1")) {
							currentWasDetected = true;
							anyWasDetected = true;
						} else if (compare(5, 1, 0) >= 0 && compare(6, 1, 0) <= 0) {
							anyWasDetected = false;
							currentWasDetected = false;
						} else {
							anyWasDetected = true;
							currentWasDetected = false;

						}
					} catch (Exception e) {
						logEvent(this, "err", "UNEXPECTED ERROR: cannot initialize validation object");
					}

				}
			} else
				anyWasDetected = false;

			// With no version file, anyWasDetected becomes false while currentWasDetected keeps
			// its previous value.
			db.setVariableValue("WAS_VALID", currentWasDetected);
			
			// Without a usable WAS, the version falls back to BUNDLE_VERSION so the later node
			// logic sees 6.1.
			if (anyWasDetected) 
			 db.setVariableValue("WAS_INSTALL_DIR",wasAppServerDir);
			 else
			  vr = setVersion(vr_8_2);

			wasVersion = vr;
			db.setVariableValue("WAS_VERSION", vr);
			db.setVariableValue("WAS_VERSION_MAJOR", major);
			db.setVariableValue("WAS_VERSION_MONOR", minor);
		} catch (Exception e) {
			logEvent(
				this,
				"dbg",
				"Exception "
					+ e.getClass().getName()
					+ " "
					+ e.getMessage());
		}
	}

	/**
	 * Parses up to three dot-separated integers; extra parts are ignored and missing ones stay 0,
	 * e.g. "6" gives "6.0.0". A non-numeric part throws NumberFormatException to the caller. WAS_6
	 * and WAS_61 are updated from the result.
	 */
	private String setVersion(String vr) {
		logEvent(this, "dbg", "Was Version " + vr);

		String[] a = vr.split("\\.");
		major = 0;
		minor = 0;
		maint = 0;

		for (int i = 0; i < a.length; i++) {

			int n = Integer.parseInt(a[i]);

			switch (i) {
				case 0 :
					major = n;
					break;
				case 1 :
					minor = n;
					break;
				case 2 :
					maint = n;
					break;
			}
		}
		
		try {
			ISDatabase db = getServices().getISDatabase();
			db.setVariableValue("WAS_6", (6 == major));
			db.setVariableValue("WAS_61", (6 == major && 1 == minor));			
		} catch (Exception e) {
			logEvent(this, "err", e);
		}

		String s = "" + major + "." + minor + "." + maint;
		logEvent(this, "dbg", "Was Version " + vr + " parsed " + s);
		return s;
	}

	/**
	 * Asks the legacy registry for the newest software object under key and returns its install
	 * location, or null if the service or entry is absent.
	 */
	private String loadVpdRegistryPath(String key) {

		if (hasScanError)
			return null;
			
		String path = null;
		try {

			Service service = getService("legacyregistryService");
			LegacyRegistryService lrService = null;

			if (service == null)
				logEvent(this, "msg1", "service is null vpd.properties does not contain info on " + key);
			else if (service instanceof LegacyRegistryService) {
				lrService = (LegacyRegistryService) service;
				lrService.initializeRegistry();

				LegacySoftwareObject regObject = lrService.getNewestSoftwareObject(key);

				if (regObject == null)
					logEvent(this, "msg1", "vpd.properties does not contain info on " + key);
				else {
					path = regObject.getInstallLocation();
					logEvent(this, "msg1", "vpd.properties contains info on " + key + " path = " + path);
				}
			}
		} catch (ClassCastException ce) {
			logEvent(this, "err", ce.toString());
			hasScanError = true;
		} catch (Exception e) {
			logEvent(this, "err", e);
		}

		return path;
	}

	/**
	 * Logs every variable in VARIABLES with its resolved value, for diagnostics.
	 */
	private void logResults() {
		for (int i = 0; i < VARIABLES.length; i++) {
			logEvent(
				this,
				"msg2",
				VARIABLES[i]
					+ "="
					+ resolveString(
						"$V(" + VARIABLES[i] + ")"));
		}
	}

	/**
	 * Execution method for the bean
	 */
	public void execute(WizardBeanEvent arg0) {
		logEvent(this, "msg1", "Checking prereqs.. " + getBeanId());
		try {

			// In silent mode no scan runs, but the flag is still set, so the variables supplied
			// for the silent run are used as given.
			if (!scanned) {
				if (!Utils.isSilent())
					scanProducts();
				scanned = true;
			}

			ISDatabase db = getServices().getISDatabase();

			// reset fields if appserver changed
			wasAppServerDir = resolveString("$V(WAS_INSTALL_DIR)");
			// isChanged also registers the key, so storeCurrent will record its current value at
			// the end.
			boolean appServerDirChanged = isChanged("WAS_INSTALL_DIR");
			wasPluginDir = resolveString("$V(WAS_PLUGIN_DIR)");
			wasNodeNameDir = resolveString("$V(WAS_NODE_NAME_DIR)");
			boolean nodeNameDirChanged = isChanged("WAS_NODE_NAME_DIR");
			anyWasDetected = db.getVariable("WAS_USE").getValueAsBoolean();
			wasNodeName = resolveString("$V(WAS_NODE_NAME)");
			ihsDir = resolveString("$V(IHS_DIR)");
			fService = (FileService) getService("fileService");
			wasNdProfileDir = resolveString("$V(WAS_ND_PROFILE_DIR)");

			logEvent(
				this,
				"msg1",
				"WAS Appserver dir is "
					+ wasAppServerDir
					+ " resolved is "
					+ resolveString("$V(WAS_INSTALL_DIR)")
					+ " appServerDirChanged is "
					+ appServerDirChanged);

			logEvent(
				this,
				"msg1",
				"WAS Plugin Dir is "
					+ wasPluginDir
					+ " resolved is "
					+ resolveString("$V(WAS_PLUGIN_DIR)"));

			logEvent(
				this,
				"msg1",
				"Ihs dir is "
					+ ihsDir
					+ " resolved is "
					+ resolveString("$V(IHS_DIR)"));

			// The version is redetected on the first run or after a directory change; a 6.1 result
			// forces the later profile and node steps to rerun.
			if (wasVersion.equals("") || appServerDirChanged) {
				logEvent(this, "msg1", "Getting the WAS Version..");
				detectWasVersion();

				if (wasVersion.startsWith("6.1"))
					appServerDirChanged = true;
			}

			if (wasDefaultAppDir.equals("")
				|| appServerDirChanged) {
				logEvent(this, "msg1", "Getting the wasDefaultAppDir Dir..");
				detectWasDefaultAppDir();
			}

			if (wasNodeName.equals("")) {
				logEvent(this, "msg1", "Getting the WAS Node Name..");
				setWasNodeNameDef();
			}

			// Checked after setWasNodeNameDef, which does not write the variable, so this reflects
			// edits made since the last run.
			boolean nodenameChanged = isChanged("WAS_NODE_NAME");

			if (wasNodeNameDir.equals("")
				|| appServerDirChanged
				|| nodeNameDirChanged || nodenameChanged) {
				logEvent(this, "msg1", "Getting the WAS Node Name Dir..");
				setWasNodeNameDirDef();
			}

			if (wasWebserverNodeName.equals("") || appServerDirChanged) {
				logEvent(this, "msg1", "Getting the WAS webserver Node Name..");
				setWasWebserverNodeNameDef();
			}

			if (!(Utils.isSilent())) {

				boolean wasPluginMissing = false;
				boolean ihsMissing = false;
				// Plugin and IHS presence is checked only when no WAS exists or the WAS major
				// version is 6.
				boolean exactVersion = anyWasDetected == false || major == 6;

				if (exactVersion) {
					wasPluginMissing = !EsValidations.isInstalled(wasPluginDir);
					ihsMissing = !EsValidations.isInstalled(ihsDir);
					db.setVariableValue("WAS_PLUGIN_INSTALL", wasPluginMissing);
					db.setVariableValue("IHS_INSTALL", ihsMissing);
				}
 				// For non-6 versions the plugin is never installed, whatever the check above
 				// found.
 				if (major != 6)
 					db.setVariableValue("WAS_PLUGIN_INSTALL", false);
 				
				db.setVariableValue("WAS_INSTALL", !anyWasDetected);
				db.setVariableValue("WAS_USE", anyWasDetected);
				// The CD install is needed when WAS, IHS or the plugin is missing.
				db.setVariableValue("WAS_CD_INSTALL", !anyWasDetected || ihsMissing || wasPluginMissing);
			}

			if (wasNdProfileDir.equals("") || isChanged("WASND_INSTALL_DIR")) {
				setWasNdProfileDirDef();			
			}

			logResults();
			// Must run last so the next execute compares against the values settled in this run.
			storeCurrent();
		} catch (Exception e) {
			logEvent(this, "dbg", "Exception attempting to access WAS information " + e.getMessage());
			logEvent(this, "dbg", e);
		}
	}

	/**
	 * True when the stored key_OLD value is null or differs from the current value.
	 */
	private boolean isChanged(String key) {
		oldKeys.add(key);
		String old = resolveString("$V(" + key + "_OLD)");
		return old == null || !old.equals(resolveString("$V(" + key + ")"));
	}

	/**
	 * Writes key_OLD for every key that isChanged has seen.
	 */
	private void storeCurrent() throws ServiceException, ISDatabaseException {
		Iterator it = oldKeys.iterator();
		ISDatabase db = getServices().getISDatabase();

		while (it.hasNext()) {
			String key = (String) it.next();
			db.setVariableValue(key + "_OLD", resolveString("$V(" + key + ")"));
		}
	}

	/**
	 * Function to setup the product and bean builders
	 */
	public void build(WizardBuilderSupport support) {
		// Declares the services used at runtime so the builder includes them.
		try {
			support.putRequiredService("fileService");
			support.putRequiredService("registryService");
			support.putRequiredService("legacyregistryService");
			support.putRequiredService("win32RegistryService");
		} catch (Exception e) {
			logEvent(this, "err.internal", e);
		}
	}

	/**
	 * Function to compare the detected WAS version with the given one.
	 */
	private int compare(int maj, int min, int mnt) {

		// Returns 0 when equal, else a signed (index + 1) of the first differing part: e.g. 6.0.2
		// against 6.1.0 differs at minor, giving -2.
		int[][] comp = { { major, maj }, { minor, min }, { maint, mnt }};

		for (int i = 0; i < comp.length; i++) {
			int a = comp[i][0];
			int b = comp[i][1];

			if (a == b)
				continue;
			return a < b ? -1 * (i + 1) : (i + 1);
		}

		return 0;
	}
}
