/*
 * Wraps a list of build records, made empty rather than null.
 */
package com.ibm.es.ama.ui.restproxy.versioninfo;

import java.util.ArrayList;

public class VersionInfo {
	public ArrayList<BldInfo> versions;
	
	public VersionInfo() {
		versions = new ArrayList<BldInfo>();
	}
}
