package com.ibm.es.pearinstaller;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;

import java.io.File;

import org.apache.uima.pear.tools.PackageBrowser;
import org.apache.uima.pear.tools.PackageInstaller;
import com.ibm.es.oss.message.Codes;

/**
 * Installs a PEAR file into a directory through the Apache UIMA package installer.
 */
public class OFPearInstaller {
	private static final int functionId = 0;

	/**
	 * @param installDir directory the PEAR is unpacked into
	 * @param pearFile the PEAR archive
	 * @param verify run the installer's verification of the installed component
	 * @param cleanInstallDir empty the install directory first
	 */
	public static IPearSettings installPearPackage(File installDir, File pearFile, boolean verify,
			boolean cleanInstallDir) throws BaseException {
		try {
			final PackageBrowser browser =
				PackageInstaller.installPackage(installDir, pearFile, verify, cleanInstallDir);
			// the callers (ComponentCasProcessor, the config manager) join these to the install directory
			final String classpath = relative(installDir, browser.buildComponentClassPath());
			final String mainDesc = relative(installDir, browser.getInstallationDescriptor().getMainComponentDesc());
			return new IPearSettings() {
				public String getPearClasspath() { return classpath; }
				public String getMainComponentDesc() { return mainDesc; }
				public MessageList getVerificationMessages() { return new MessageList(); }
			};
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}

	/** Each path of a path list made relative to the directory, where it lies in it. */
	private static String relative(File dir, String paths) {
		if (paths == null) {
			return null;
		}
		String root = dir.getAbsoluteFile().toPath().normalize().toString() + File.separator;
		String[] parts = paths.split(File.pathSeparator);
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			String p = new File(parts[i]).getAbsoluteFile().toPath().normalize().toString();
			if (i > 0) {
				result.append(File.pathSeparator);
			}
			result.append(p.startsWith(root) ? p.substring(root.length()) : parts[i]);
		}
		return result.toString();
	}
}
