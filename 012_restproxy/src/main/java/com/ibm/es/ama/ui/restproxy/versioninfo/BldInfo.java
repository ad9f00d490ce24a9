/*
 * Build metadata parsed from bldinfo.json; JSON properties with no matching field are ignored.
 */
package com.ibm.es.ama.ui.restproxy.versioninfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BldInfo {
	public String productName;
	public String componentName;
	public String commit;
  public String build;
	public String buildDate;
  public String release;
}
