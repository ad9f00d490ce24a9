package com.ibm.es.pearinstaller;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;

import java.io.File;

import org.apache.uima.pear.tools.PackageBrowser;
import org.apache.uima.pear.tools.PackageInstaller;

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
			final String classpath = browser.buildComponentClassPath();
			final String mainDesc = browser.getInstallationDescriptor().getMainComponentDesc();
			return new IPearSettings() {
				public String getPearClasspath() { return classpath; }
				public String getMainComponentDesc() { return mainDesc; }
				public MessageList getVerificationMessages() { return new MessageList(); }
			};
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, 117440536, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}
}
