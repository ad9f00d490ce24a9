/*
 * Collects static helpers for the installer: platform checks, path building, reading wizard
 * variables, logging, and condensing an action's log file into a short summary. State is shared
 * through static fields, chiefly the wizard services object. init must be called first, because
 * most methods dereference it and fail with a NullPointerException while it is null.
 * getResultsFromFile reads a file, filters its lines through patterns built by getPattern, and
 * also sends the result to nlsLog. nlsLog writes to a lazily opened file, or falls back to the
 * installer log.
 */
package com.ibm.es.install.util;

import com.installshield.event.ISContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.Log;
import com.installshield.util.LogUtils;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Singleton passed as the event source when this class logs through the wizard services.
	 */
	private static Utils inst = new Utils();
	public final static String COPYRIGHT = "IBM ConfidentialOCO "
			+ "Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)(c ) "
			+ "Copyright IBM Corp. 2003, 2004, 2005.  " 
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been deposited with the "
			+ "U.S. Copyright Office.";
	
	public static String FS = (System.getProperties()).getProperty("file.separator");    
	
	private static WizardServices services;
	/**
	 * Timestamp prefix for lines written to the NLS log file. It is used only inside the lock on
	 * nlsLog, which keeps this non-thread-safe formatter to one caller at a time.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss.SSS");
	// Cached class object used as the event source
	static Class classUtils;
	
	// This method must be called!
	public static void init(WizardServices services) {
		Utils.services = services;
	}
	
	/** Double backward slashes on Windows */
	public static String doubleBackwardSlashes(String s) {
		// Only on Windows, each backslash becomes two, so "C:\a\b" yields "C:\\a\\b". Other
		// platforms and null input come back unchanged.
		if (isWindows()) {
			if (s == null || s.indexOf("\\") < 0) return s;
			StringBuffer sb = new StringBuffer(s);
			int k = s.indexOf("\\");
			while (k >= 0) {
				sb.replace(k, k+1, "\\\\");
				// The search resumes at k+2 so that it skips the pair just inserted and does not
				// double it again.
				k = sb.indexOf("\\", k+2);
			}
			return sb.toString();
		}
		return s;
	}
	
	/**
	 * Opened at most once and then reused. It stays null while services are unset, the NLS_LOG
	 * variable is empty, or opening fails, so every later call tries again.
	 */
	private static PrintWriter nlsLog;
	public static void nlsLog(Log log, String category, String s) {
		if (nlsLog == null) {
			if (services == null) {
				// nothing can be done if services are not set
			} else {
				String filename = services.resolveString("$V(NLS_LOG)");
				if (filename != null && filename.length() > 0) {
					try {
					// Append mode keeps earlier installer runs in the same file.
					nlsLog = new PrintWriter (new FileWriter(filename, true));
					} catch (Exception e) {
						services.logEvent(services, "err", e);
						nlsLog = null;
					}
				}
			}
		}
		try {
			if (nlsLog == null) {
				// Fallback when no NLS file is open. The category argument is not used on either
				// path.
				log.logEvent(new Object(), "msg2", s);
			} else {
				synchronized (nlsLog) {
					nlsLog.println(sdf.format(new Date()) + " " + s); nlsLog.flush();
				}
			}
		} catch (Exception e) {e.printStackTrace();}

	}
	public static void nlsLog(String category, String s) {
		nlsLog(LogUtils.getLog(), category, s);
	}
	public static void nlsLog(String s) {
		nlsLog(LogUtils.getLog(), "", s);
	}
	
	/** Summary of the action results, similar to the result summary page */
	public static String getResultsFromFile(String urlName, String[] actions, String[] errs, boolean dbg, ISContext context) {
		String filename = context.resolveString(urlName);
		File f = new File(filename);
		Pattern a = getPattern(actions, null);
		// Lines matching any error alternative are dropped. The built-in alternatives apply only
		// when errs is non-empty, because getPattern returns null for an empty array.
		Pattern e = getPattern(errs, new String[]{"percent complete:", " [0-9]+%", "stty", "FFQO0005E"});
		if (!f.isFile()) {
			logEvent(classUtils == null ? classUtils = classClass("com.ibm.es.install.util.Utils") : classUtils, "err", "Not exist "  + f.getAbsolutePath());
			return "";
		}
		String line;
		String lineFeed = context.resolveString("$V(LINE_SEPARATOR)");
		BufferedReader bu = null;
		try {
			boolean blankOld = false;
			boolean blank;
			StringBuffer sb = new StringBuffer();
			int count = 0;
			for (bu = new BufferedReader(new FileReader(filename)); null != (line = bu.readLine());) {
				line = line.trim();
				blank = line.length() == 0;
				// Collapses runs of blank lines into one. blankOld is updated only for lines that
				// are kept, so a filtered-out line does not break a blank run.
				if (blank && blankOld) continue;
				if (dbg && line.matches(" dbg[.a-z]+,")) continue;
				
				boolean ok = true;
				// With an action pattern, a line must contain a match to be kept. With no pattern,
				// every line passes this test.
				if (a != null) ok = a.matcher(line).find();
				if (e != null && ok) ok = !e.matcher(line).find();
				if (!ok) continue;
				
				blankOld = blank;
				// In debug mode only the text after the last comma is kept, as in "x,y,msg"
				// becoming "msg".
				if (dbg) line = line.substring(line.lastIndexOf(",")+1);
				sb.append(line).append(lineFeed); count++;

				// The whole line must be exactly one of these two codes. The raw line after it is
				// then appended without any filtering.
				if (line.matches("ADMU0116I|ADMU0211I")) {
					line = bu.readLine();
					if (line == null) break;
					sb.append(line).append(lineFeed); count++;
				}
				// The summary is capped: once more than 500 lines are appended, "..." is added and
				// reading stops.
				if (count > 500) {
					sb.append("...");
					break;
				}
			}
			String out = sb.toString();
			// NLS log for messages
			nlsLog(new HtmlToTextConverter().convertText(out));
			return out;
		} catch (Exception x) {
			logEvent(classUtils == null ? classUtils = classClass("com.ibm.es.install.util.Utils") : classUtils, "err.internal",  x);
			return "";
		}
	}
	private static Pattern getPattern(String[] array, String[] defaults) {
		// Joins the entries with "|" as raw regex alternatives, so {"A","B"} plus defaults {"C"}
		// gives "A|B|C". Null means no filtering.
		if (array == null || array.length == 0) return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			if (i > 0) sb.append("|");
			sb.append(array[i]);
		}
		if (defaults != null) {
			for (int i = 0; i < defaults.length; i++) {
				if (i > 0) sb.append("|");
				sb.append(defaults[i]);
			}
		}
		return Pattern.compile(sb.toString());		
	}
	
	public static boolean isLinux() {
		return Platform.LINUX == Platform.getCurrentPlatform();
	}
	public static boolean isLinuxS390() {
		return Platform.LINUX390 == Platform.getCurrentPlatform();		
	}
	public static boolean isSolaris() {
		return Platform.SOLARIS == Platform.getCurrentPlatform();
	}
	public static boolean isAix() {
		return Platform.AIX == Platform.getCurrentPlatform();
	}
	public static boolean isWindows() {
		return Platform.WINDOWS == Platform.getCurrentPlatform();
	}
	
	
	// Return the path to the VPD database.
	public static String getVpdFileName(WizardBean bean, String productFolder) {
		return getVpdFileName(bean.resolveString("$N($D(install))"), productFolder);
	}
	/**
	 * On Windows the result is installDir + "/Common
	 * Files/InstallShield/Universal/<productFolder>/Gen1/_vpddb/vpd.script". On other unlisted
	 * platforms the path starts with "InstallShield/" and stays relative.
	 */
	public static String getVpdFileName(String installDir, String productFolder) {
		StringBuffer sb = new StringBuffer();
		if (isWindows()) {
			
			sb.append(installDir).append("/Common Files/");
			
		} else if (isAix()) {
			sb.append("/usr/lib/objrepos/");
		} else if (isLinux() || isSolaris()) {
			sb.append("/root/");
		}
		sb.append("InstallShield/Universal/");
		sb.append(productFolder);
		sb.append("/Gen1/_vpddb/vpd.script");
		return sb.toString();
		
	}

	public static boolean isRootDirectory(String path) {
		if (path == null) return false;
		File file = new File(path);
		// True when there is no parent, as for "/" and also for a bare relative name such as
		// "tmp".
		return null == file.getParentFile();
	}
	
	public static int numNode() {
		// $V(IS_SELECTED_INSTALLATION_TYPE)	
		String typ = services.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)");
		
		if ("SingleNode".equalsIgnoreCase(typ)) {
			return 1;
		} else if ("TwoNode".equalsIgnoreCase(typ)) {
			return 2;
		} else if ("FourNode".equalsIgnoreCase(typ)) {
			return 4;
		}
		// Any other value, including null, is logged and treated as a single node.
		services.logEvent(inst, "err.internal", "Unknown type "+typ);
		return 1;
		
	}

	public static boolean isSilent() {
		return getBoolean("IN_SILENT");
	}
	
	public static boolean getBoolean(String name) {
		// True only for "true" in any letter case, so an empty string from a failed lookup gives
		// false.
		return Boolean.valueOf(valueOf(name)).booleanValue();
	}
	
	/** * Get variable and log an error if any */
	static String valueOf(String name) {
		try {
			return services.getISDatabase().getVariable(name).getValue();
		} catch (ServiceException e) {
			services.logEvent(inst, "err.internal", e);
			return "";
		}
	}
	static String resolveString(String s) {
		try {
			return services.resolveString(s);
		} catch (Exception e) {
			services.logEvent(inst, "err.internal", e);
			return "";
		}
	}
	static FileService getFileService() {
		try {
			return (FileService) services.getService("fileService");
		}catch (ServiceException e) {
			services.logEvent(inst, "err.internal",e);
			return null;
		}
	}
	public static void logEvent(Object src, String cat, Object msg) {
		services.logEvent(src, cat, msg);
	}
	// Load a class by name
	static Class classClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException cnfe){
			// Turns the checked exception into an error so callers need no try block.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
}
