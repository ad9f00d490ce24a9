package com.ibm.teamz.supa.build.engine;

import com.ibm.team.build.common.model.IBuildDefinitionInstance;
import com.ibm.team.build.common.model.IBuildProperty;

import java.io.File;

/**
 *	The SCMDataFetcher reads the fetch destination from the build definition.
 *	
 */
public class SCMDataFetcher {
	
	/**
	 * Looks up the fetch destination property of the build definition instance.
	 * @param buildDefinitionInstance
	 * @return the fetch destination with platform separators, or null if not set
	 */
	public static String getFetchDestination(IBuildDefinitionInstance buildDefinitionInstance) {
		String fetchDestination = null;
		IBuildProperty fetchDestinationProperty = buildDefinitionInstance.getProperty("team.scm.fetchDestination"); //$NON-NLS-1$
		// An empty property value is treated like a missing one and yields null.
		if(fetchDestinationProperty!=null && fetchDestinationProperty.getValue().length()>0){
			fetchDestination = convertToPlatformSeparator(fetchDestinationProperty.getValue());
		}
		return fetchDestination;
	}
	
	/**
	 * Convert the specified path into the correct file separator format
	 * for the detected platform.
	 * @param unconvertedPath - path to be converted
	 * @return converted path
	 */
	private static String convertToPlatformSeparator(String unconvertedPath) {

		String convertedPath = null;
		if (unconvertedPath != null) {
			// In the first pass replace the forward slash with whatever separator
			// is currently used for this platform (i.e., \ for Windows and / for zOS).
			// In the second pass we replace the Windows-specific directory separator
			// with the current one in case the configuration file specifies a Windows
			// pathname on zOS.  We do this so that it is possible to enter a non-platform
			// file path in the config file and the resulting path will be converted
			// to the right platform format at this time.
			convertedPath = unconvertedPath.replace("/", File.separator); //$NON-NLS-1$
			// Both passes map to File.separator, so mixed input comes out uniform: "a\b/c" becomes
			// "a/b/c" where the separator is "/", and "a\b\c" where it is "\".
			convertedPath = convertedPath.replace("\\", File.separator); //$NON-NLS-1$
		}
		return convertedPath;
	}
}
