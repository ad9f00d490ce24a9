/*
 * Finds the installer's vendor-data directories and returns only those whose name has a fixed
 * prefix and that contain a vpd.script database. The root depends on the platform and is cached
 * only once it exists on disk. StringComparator orders the result by name.
 */
package com.ibm.es.install.util;

import com.installshield.wizard.WizardAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class VPDUtils {

	private final static String COMMON_FILES = "$N($D(common))";

	// Compute directory names for VPD information of the installed OmniFind products
	private static String vpdRoot = null;
	
	public static String getVPDRoot(WizardAction action) {
		if (vpdRoot != null) return vpdRoot;
		StringBuffer vpdPath = new StringBuffer();
		if (Utils.isWindows()) {
			vpdPath.append(action.resolveString(COMMON_FILES));
		} else if (Utils.isAix()) {
			vpdPath.append("/usr/lib/objrepos/");
		} else if (Utils.isLinux() || Utils.isSolaris()) {
			vpdPath.append(System.getProperty("user.home"));
		}
		File ret = new File(vpdPath.toString(), "InstallShield/Universal/");
		String out = ret.getAbsolutePath();
		action.logEvent(action, "dbg", "VPD Path " + out);
		// A root that is still missing is recomputed on the next call instead of being cached.
		if (ret.exists()) vpdRoot = out;
		return out;
	}
	
	public static File[] getVPDDirs(WizardAction action) {
		File vpdRoot = new File(getVPDRoot(action));
		
		ArrayList<File> ar = new ArrayList<File>();
		if (vpdRoot.exists() && vpdRoot.isDirectory() && vpdRoot.canRead()) {
			File[] vpdDirs = vpdRoot.listFiles();
			for (int i = 0; i < vpdDirs.length; i++) {
				if (!vpdDirs[i].getName().startsWith("omnifind")) continue;
				boolean ok = new File(vpdDirs[i], "Gen1/_vpddb/vpd.script").exists();
				action.logEvent(action, "dbg", "VPD"+i+" " + vpdDirs[i].getAbsolutePath() + " " + (ok ? "exist" : "not exist"));
				if (ok) ar.add(vpdDirs[i]);
			}
		}
		// Sorting uses StringComparator; see getName for how names without a dot are compared.
		Collections.sort(ar, new StringComparator());
		action.logEvent(action, "dbg", "VPD" + ar);
		return ar.toArray(new File[ar.size()]);
	
	}


	
	static class StringComparator implements Comparator{
		/** Compare File objects */
		public int compare(Object a1, Object a2) {
			if (a1 instanceof File && a2 instanceof File) {
				return getName(a1).compareTo(getName(a2));
			}
			// Non-File arguments compare as equal.
			return 0;
		}
		private String getName(Object a) {
			String n = ((File)a).getName();
			// A name without a dot gets one before its last character, so "abc82" is compared as
			// "abc8.2".
			if (n.indexOf(".") < 0) return  n.substring(0, n.length()-1) + "." + n.charAt(n.length()-1); 
			return n;
		}
	}

	
	
}
