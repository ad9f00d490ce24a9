/*
 * Builds a file crawler configuration for a network folder and disconnects network paths.
 * createNetworkConfig picks the file crawler type from the manager's available types and fills
 * that type's required configuration entries with the user, password and folder. It then asks the
 * manager to create the configuration and opens it when it has sub spaces. disconnect goes through
 * the global crawler manager's Windows security process.
 */
package com.ibm.es.nuvo.crawler.admin.util;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigConstants;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcess;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;

import java.util.List;

public class FileCrawlerUtil {

	  public static CrawlerConfiguration createNetworkConfig(CrawlerManager cManager, String crawlerName, String user, String passwd, String networkFolder) throws CrawlerConfigurationException{
		  
		  CrawlerConfiguration crawlerConfig = null;
		  CrawlerType[] types = cManager.getAvailableCrawlerTypes();
		  CrawlerType fileType = getFileCrawlerType(types);
		  List<Configuration> requiredConfigs = fileType.getRequiredConfigurations();
		  
		  // The entries are changed in place, so the same list handed to newCrawlerConfiguration
		  // already carries the user, password and folder.
		  setInfoToConnectNetworkDrive(requiredConfigs, user, passwd, networkFolder);
		  crawlerConfig = cManager.newCrawlerConfiguration(crawlerName, fileType, requiredConfigs, null);
		  if (crawlerConfig.hasSubSpaces()){
			  if (crawlerConfig.hasSubSpaces()){
				  // The new configuration is opened only when it reports sub spaces; otherwise it
				  // is returned unopened.
				  crawlerConfig.open();
			  }	  
		  }
		  return crawlerConfig;		  
	  }
	  
	  /**
	   * Checks every type and keeps the last one whose name equals the file adapter name, so the
	   * result is null when nothing matches or the array is empty.
	   */
	  public static CrawlerType getFileCrawlerType(CrawlerType[] types){
		  CrawlerType fstype = null;
		  for (CrawlerType t : types){
			  if (t.getName().equals("com.ibm.es.nuvo.crawler.adapter.file")){
				  fstype = t;
			  }
		  } 
		  return fstype; 
	  }
	  
	  /**
	   * Entries whose names match none of the three network parameters keep their existing values.
	   */
	  private static void setInfoToConnectNetworkDrive(List<Configuration> configs, String user, String password, String networkFolder){
		  for (Configuration config : configs) {
			  String name = config.getName();
			  if (name.equals(CrawlerConfigConstants.PARAM_NETWORK_USER))
				  config.setString(user);
			  else if (name.equals(CrawlerConfigConstants.PARAM_NETWORK_PASSWORD))
				  config.setString(password);
			  else if (name.equals(CrawlerConfigConstants.PARAM_NETWORK_FOLDER))
				  config.setString(networkFolder);
		  }
	  }

	  public static void disconnect (String networkPath) throws CrawlerConfigurationException{
		  try {
			  GlobalCrawlerManager gcm = GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
			  WinSecurityProcess wsp = gcm.getFencedWinSecurityProcess();
			  wsp.netDisconnect(networkPath);
		  }
		  catch(WinSecurityProcessException wspe){
			  // The checked Windows security exception is wrapped, so callers only deal with
			  // CrawlerConfigurationException, as the signature declares.
			  throw new CrawlerConfigurationException(wspe);
		  }

	  }

}
