/*
 * Abstract factory for protocol-specific fetchers and configuration helpers. initialize loads a
 * subclass by a name built from the data-source type and keeps one instance in a static field;
 * newInstance then returns that shared instance. Subclasses must supply createFetcher and
 * createConfigHashFilter, while the other create methods return null unless overridden.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.config.hash.ConfigHashFilter;
import com.ibm.es.crawler.config.processor.DataSourceSpecificConfigProcessor;
import com.ibm.es.crawler.config.xml.XMLConfigMigrator;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

public abstract class ProtocolFactory {
    protected ProtocolFactory() throws InstantiationException,
			ClassNotFoundException, IllegalAccessException {

	}

	public static final String PROTOCOL_PKGNAME = "com.ibm.es.crawler.";
	public static final String PROTOCOL_CLSNAME = "ProtocolFactory";

	public static final int TYPE_ACTIVE = 0;
	public static final int TYPE_PASSIVE = 2;

	/**
	 * Null until initialize succeeds; each later successful initialize replaces it.
	 */
	private static ProtocolFactory factory;

	/**
	 * The type argument is ignored; this returns the same instance as newInstance().
	 */
	public static ProtocolFactory newInstance(String type) throws CrawlerException {
		return newInstance();
	}

	public static ProtocolFactory newInstance() {
		return factory;
	}

	/**
	 * Class name is package + lowercased type + "." + type + "ProtocolFactory". "Database" becomes
	 * "JDBC", giving com.ibm.es.crawler.jdbc.JDBCProtocolFactory; "notes" in any case gives
	 * com.ibm.es.crawler.notes.NOTESProtocolFactory; "Web" gives
	 * com.ibm.es.crawler.web.WebProtocolFactory.
	 */
	public static void initialize(String type) throws CrawlerException {
		if (type.equalsIgnoreCase("Database")) {
			type = "JDBC";
		}
		StringBuffer factoryClsName = new StringBuffer(PROTOCOL_PKGNAME);
		factoryClsName.append( type.toLowerCase());
		factoryClsName.append(".");
		if (type.compareToIgnoreCase("NOTES") == 0) {
			factoryClsName.append(type.toUpperCase());
		} else {
			factoryClsName.append(type);
		}
		factoryClsName.append(PROTOCOL_CLSNAME);
		
		try {
			// Loaded and initialized through the current thread's context class loader and created
			// with its no-argument constructor; each of the three caught reflective failures
			// becomes a CrawlerException carrying the cause, and a class that is not a
			// ProtocolFactory fails the cast with ClassCastException.
			factory = (ProtocolFactory) Class.forName(factoryClsName.toString(), true,
					Thread.currentThread().getContextClassLoader()).newInstance();
		} catch (ClassNotFoundException e) {
			throw new CrawlerException(new Message(603981297, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, e));
		} catch (InstantiationException e) {
			throw new CrawlerException(new Message(603981297, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, e));
		} catch (IllegalAccessException e) {
			throw new CrawlerException(new Message(603981297, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, e));
		}
	}

	public DSOptionalData createDSOptionalData(){
		return null;
	}

	public abstract Fetcher createFetcher(int requestType);

    public abstract ConfigHashFilter createConfigHashFilter();
    
    public XMLConfigMigrator createConfigMigrator(){
        return null;
    }

    public DataSourceSpecificConfigProcessor createDataSourceSpecificConfigProcessor(){
        return null;
    }
}
