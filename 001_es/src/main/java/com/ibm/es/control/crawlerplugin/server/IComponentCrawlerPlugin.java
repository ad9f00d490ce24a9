package com.ibm.es.control.crawlerplugin.server;

/**
 * Crawler plugin component proxy object interface. 
 */
public interface IComponentCrawlerPlugin {
	/**
	 * Each method here matches, by name, an API string sent by CtrlCrawlerPlugin.
	 */
	long	getStatus();
    long    getPort(int portNumber);
    long    setClassInformation(String clsName, String clsPath);
    long    isMetadataUsed();
}
