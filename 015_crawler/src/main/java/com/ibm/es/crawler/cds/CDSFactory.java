/*
 * Builds repository factories: newInstance derives a class name from a type code, loads and
 * instantiates it by reflection, then stores the configuration manager that subclasses read
 * through getConfigManager in createRepository.
 */
package com.ibm.es.crawler.cds;

import com.ibm.es.crawler.config.ConfigurationManager;

/**
 * CDS Factory
 */
public abstract class CDSFactory {
	public final static String CDS_PKGNAME = "com.ibm.es.crawler.cds.";
	public final static String CDS_CLSNAME = "CDSFactory";
	private ConfigurationManager configManager;

	protected CDSFactory() {
    }

	public static CDSFactory newInstance(String type, ConfigurationManager configMgr) throws InstantiationException, ClassNotFoundException, IllegalAccessException {
		StringBuffer className = new StringBuffer(CDS_PKGNAME);
		// For type "CS" the name becomes com.ibm.es.crawler.cds.cs.CSCDSFactory.
		className.append(type.toLowerCase());
		className.append(".");
		className.append(type.toUpperCase());
		className.append(CDS_CLSNAME);
		// The loaded class needs an accessible no-argument constructor, or reflection throws a
		// declared exception.
		CDSFactory impl = (CDSFactory) Class.forName(className.toString()).newInstance();
		impl.setConfigManager(configMgr);
		return impl;
	}

	public abstract CDSRepository createRepository();

	protected ConfigurationManager getConfigManager() {
		return this.configManager;
	}

	private void setConfigManager(ConfigurationManager configMgr) {
		this.configManager = configMgr;
	}

}
