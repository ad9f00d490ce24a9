package com.ibm.es.control.monitor.server;

import com.ibm.es.admin.xmls.configs.CrawlerConfigFactory;
import com.ibm.es.admin.xmls.configs.ICrawlerConfig;
import com.ibm.es.admin.xmls.configs.ICrawlerConfigFactory;
import com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory;
import com.ibm.es.admin.xmls.monitor.IGeneralStatusMonitor;
import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.monitor.IMonitorWebCrawlerStatus;
import com.ibm.es.admin.xmls.monitor.IMonitorXMLs;
import com.ibm.es.admin.xmls.monitor.ISearchStatus;
import com.ibm.es.admin.xmls.monitor.MonitorWebCrawlerStatusFactory;
import com.ibm.es.admin.xmls.monitor.MonitorXMLsFactory;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigReadLock;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.controller.common.IndexBuildRecord;
import com.ibm.es.control.crawler.client.CtrlCrawler;
import com.ibm.es.control.resource.client.CtrlResource;
import com.ibm.es.control.webcrawler.client.CtrlWebCrawler;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Thread to monitor thresholds defined in Properties file
 */

public class ThresholdThread extends Thread {
	// source file name (used for logging)
	private static String ES_FILE = "ThresholdThread.java";

	// time period between two threshold checking rounds
	private long sleepTime = 300000;
	// Collection threshold table
	private TreeMap collectionThresholdTable = null;
	// System threshold configuration
	private SystemThresholdConfig systemThresholdConfig = null;
	// Control component session monitor
	private ComponentMonitor monitor;
	// force thread to exit
	private boolean forceExit = false;
	// cached system configuration
	private SystemConfig sysConfig;

	private String fmt = "0.00#";

	/**
	 * Constructor
	 * <p>
	 * 
	 * @param monitor
	 *            control component session monitor
	 * @param sysConfig
	 *            configuration object
	 */
	public ThresholdThread(ComponentMonitor monitor, SystemConfig sysConfig) {
		// This constructor always takes the system configuration read lock while the ini files are
		// read.
		boolean getSystemReadLock = true;
		this.monitor = monitor;
		this.reinit(sysConfig, getSystemReadLock);
		// Daemon status has to be set before start(). It lets the JVM exit without waiting for
		// this monitoring loop.
		this.setDaemon(true);
	}

	/**
	 * Constructor
	 * <p>
	 * 
	 * @param monitor
	 *            control component session monitor
	 * @param sysConfig
	 *            configuration object
	 * @param getSystemReadLock
	 *            whether to acquire the system configuration read lock
	 */
	public ThresholdThread(ComponentMonitor monitor, SystemConfig sysConfig, boolean getSystemReadLock) {
		this.monitor = monitor;
		this.reinit(sysConfig, getSystemReadLock);
		this.setDaemon(true);
	}

	/**
	 * Daemon init
	 * <p>
	 * 
	 * @param sysConfig
	 *            configuration object
	 * @param getSystemReadLock
	 *            whether to acquire the system configuration read lock
	 */
	public synchronized void reinit(SystemConfig sysConfig, boolean getSystemReadLock) {
		int functionId = 0x330003C4;
		Message message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_REINITIALIZE_CONFIG, ES_FILE, 0);
		// Write Audit Record
		AuditLogger.log(message);

		// initialize thread
		this.forceExit = false;

		// Get the reinitialization information
		this.sysConfig = sysConfig;
		CollectionConfig[] colConfigs = sysConfig.getCollections();

		// Collection threshold values
		CollectionThresholdConfig config = null;

		// ini file names
		String fileName = null;

		// ini files
		File file = null;

		// Property file reader
		ExtendedProperties thresholdProps = null;

		// The table is rebuilt on every reinit, so collections whose ini file is gone drop out of
		// checking. systemThresholdConfig is not cleared here, so an earlier system setting stays
		// in effect if the system file is absent later.
		this.collectionThresholdTable = new TreeMap();

		// read key: system config
		SystemConfigReadLock systemReadLock = null;
		// A CtrlException, for example from taking the lock, ends the collection loop and also
		// skips the system file.
		try {
			// lock system configuration
			if (getSystemReadLock) {
				systemReadLock = new SystemConfigReadLock(monitor.getSessionId(), monitor.getSessionPid());
			}
			// Loop on all collections
			for (int i = 0; i < colConfigs.length; i++) {
				// Catching here means one unreadable collection file skips only that collection,
				// and the loop goes on with the rest.
				try {
					// check for file existence
					fileName = Env.getConfigRoot() + Env.file_separator + colConfigs[i].getCollectionId() + ".notification.ini";
					// The path has the form configRoot, separator, collection id, then
					// ".notification.ini". For example, root "/cfg" and id "col1" give
					// "/cfg/col1.notification.ini". Collections without this file get no threshold
					// checks.
					file = new File(fileName);

					// if the file exists
					if (file.exists()) {
						// read from file
						thresholdProps = new ExtendedProperties(fileName);
						// check if they want to be enabled
						boolean crawledDocsAlert = thresholdProps.getProperty("enable.crawler.document.limit").equals("true");
						// Only the exact lowercase value "true" enables an alert, because
						// String.equals is case-sensitive.
						boolean collectionDocsAlert = thresholdProps.getProperty("enable.document.limit").equals("true");
						boolean runtimeResponseAlert = thresholdProps.getProperty("enable.runtime.response.limit").equals("true");
						// get threshold values
						int crawledDocs = Integer.parseInt(thresholdProps.getProperty("crawler.document.percentage.limit"));
						// A value that is not an integer throws NumberFormatException. It is
						// caught below, so only this collection is skipped.
						int collectionDocs = Integer.parseInt(thresholdProps.getProperty("index.document.percentage.limit"));
						int runtimeResponse = Integer.parseInt(thresholdProps.getProperty("runtime.response.limit"));
						// create config object
						config = new CollectionThresholdConfig(crawledDocs, collectionDocs, runtimeResponse, crawledDocsAlert, collectionDocsAlert, runtimeResponseAlert);
						// store the object in an internal table
						this.collectionThresholdTable.put(colConfigs[i].getCollectionId(), config);
						// debug info
						message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_COLLECTION_CONFIG_LOADED, ES_FILE, 0);
						message.addArgument(colConfigs[i].getDisplayId());
						// write audit record
						AuditLogger.log(message);
					}
				} catch (PropertiesException be) {
					// log exception
					Logger.log(be);
				} catch (RuntimeException re) {
					// log exception
					CtrlException.logStackTrace(re);
				}
			}
			// end for

			// check for system ini file existence
			fileName = Env.getConfigRoot() + Env.file_separator + "system.notification.ini";
			file = new File(fileName);

			// if the file exists
			if (file.exists()) {
				// A fault in the system file is logged and leaves systemThresholdConfig as it was
				// before.
				try {
					// read from file
					thresholdProps = new ExtendedProperties(fileName);
					// check if they want to be enabled
					boolean fileSystemAlert = thresholdProps.getProperty("enable.filesystem.limit").equals("true");
					// get threshold value
					int fileSystem = Integer.parseInt(thresholdProps.getProperty("filesystem.limit"));
					// create config object
					this.systemThresholdConfig = new SystemThresholdConfig(fileSystem, fileSystemAlert);
					// debug info
					message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_SYSTEM_CONFIG_LOADED, ES_FILE, 0);
					// write audit record
					AuditLogger.log(message);
				} catch (PropertiesException be) {
					// log exception
					Logger.log(be);
				} catch (RuntimeException re) {
					// log exception
					CtrlException.logStackTrace(re);
				}
			}
		} catch (CtrlException e) {
			// log exception
			Logger.log(e);
		} finally {
			// free system configuration read lock
			try {
				// The lock exists only if it was requested and its construction succeeded. It is
				// freed even when reading fails, and an error while freeing is ignored so reinit
				// still returns.
				if (systemReadLock != null) {
					systemReadLock.freeLock();
					systemReadLock = null;
				}
			} catch (CtrlException e) {
				// ignore exception
			}
		}
	}

	/**
	 * Daemon thread run API
	 */
	public void run() {
		int functionId = 0x330003C5;

		// name of collections that have threshold checking on
		String[] colIds = null;
		// threshold table of the current round
		TreeMap thresholdTable = null;
		// threshold values of the current collection
		CollectionThresholdConfig config = null;
		// current threshold value
		int threshold = 0;

		// if we are not asked to exit
		while (!this.forceExit) {
			// Any exception in a round is logged and the rest of that round is dropped, and the
			// thread still sleeps and tries again. The ids are taken from collectionThresholdTable
			// at the start of each round, so a later reinit takes effect in the next round.
			try {
				// Read alerts from properties and check their status
				thresholdTable = this.collectionThresholdTable;
				colIds = (String[]) thresholdTable.keySet().toArray(new String[0]);

				// Loop through collection ids
				for (int i = 0; i < colIds.length; i++) {
					// get the collection configuration
					CollectionConfig collConfig = sysConfig.getCollectionConfig(colIds[i]);
					// get collection alerts
					config = (CollectionThresholdConfig) thresholdTable.get(colIds[i]);

					// check if crawled docs checking is on
					if (config.getCrawledDocsAlert()) {
						// get threshold
						threshold = config.getCrawledDocs();
						// get crawlers sessions
						SessionConfig[] crawlers = sysConfig.getSessions(colIds[i], "crawler");
						// check each crawler
						for (int j = 0; j < crawlers.length; j++) {
							// if exceeded
							if (this.isCrawledDocsExceeded(crawlers[j], threshold)) {
								// log warning error
								Message message = new Message(Message.LevelWarning, functionId, 0x03000A2F, ES_FILE, 0);
								// isCrawledDocsExceeded has already logged the detailed figures,
								// and this adds one summary warning per crawler session.
								message.addArgument(crawlers[j].getDisplayId());
								Logger.log(message);
							}
						}
					}

					// check if distributed collection docs checking is on
					if (config.getCollectionDocsAlert()) {
						// get threshold
						threshold = config.getCollectionDocs();
						// check collection
						if (this.isCollectionDocsExceeded(colIds[i], threshold)) {
							// log warning error
							Message message = new Message(Message.LevelWarning, functionId, 0x03000A33, ES_FILE, 0);
							message.addArgument(collConfig.getDisplayId());
							Logger.log(message);
						}
					}

					// check if run time response threshold is on
					if (config.getRuntimeResponseAlert()) {
						// get threshold
						threshold = config.getRuntimeResponse();
						// get runtime response session monitors
						SessionConfig[] searchSessions = sysConfig.getSessions(null, "searchmanager");
						// check each search session
						for (int j = 0; j < searchSessions.length; j++) {
							// if exceeded
							if (this.isRuntimeResponseExceeded(colIds[i], searchSessions[j].getSessionId(), threshold)) {
								// log warning error
								Message message = new Message(Message.LevelWarning, functionId, 0x03000A35, ES_FILE, 0);
								// Search sessions are fetched for all collections, and each one is
								// asked about this collection's response history.
								message.addArgument(searchSessions[j].getDisplayId());
								Logger.log(message);
							}
						}
					}
				}

				// check the file system threshold
				if (this.systemThresholdConfig != null && this.systemThresholdConfig.getFileSystemAlert()) {
					// obtain the disk space percentage to be alerted on
					int fileSystemThresholdPercentage = this.systemThresholdConfig.getFileSystem();
					// get collection configuration objects for all collections
					CollectionConfig[] collections = sysConfig.getCollections();
					// get configuration manager session so that we can find data path
					SessionConfig[] configSessions = sysConfig.getSessions(null, "configmanager");
					// The first configmanager session is used. The code expects at least one to
					// exist.
					CtrlConfigManager configManagerClient = (CtrlConfigManager) configSessions[0].getSessionClientStub();
					// Get resource session client stubs
					Vector resourceSessionList = new Vector();
					// get nodes
					NodeConfig[] nodes = sysConfig.getNodes();
					// local variable
					boolean isActive = false;

					// check each node it is active
					for (int k = 0; k < nodes.length; k++) {
						// check node is active
						isActive = configManagerClient.isNodeActive(nodes[k].getNodeId());
						// if it is active
						if (isActive) {
							// build filter
							Hashtable filter = new Hashtable();
							// node specific
							filter.put("nid", nodes[k].getNodeId());
							// type is resource
							filter.put("type", "resource");
							// get the session
							SessionConfig[] resourceSession = sysConfig.getSessions(filter);
							// check the session count
							if (resourceSession.length == 1) {
								// append the session
								resourceSessionList.add(resourceSession[0]);
							} else {
								// log error
								Message message = new Message(Message.LevelError, functionId, 0x03001457, ES_FILE, 0);
								// An active node with no resource session, or more than one, is
								// logged and left out of the file system check.
								message.addArgument("resource");
								Logger.log(message);
							}
						}
					}

					// convert to array
					SessionConfig[] resourceSessions = (SessionConfig[]) resourceSessionList.toArray(new SessionConfig[0]);

					// check each node file space
					for (int i = 0; i < resourceSessions.length; i++) {
						// get node configuration
						NodeConfig nodeConfig = resourceSessions[i].getNodeConfig();
						// get client stub from session
						CtrlResource resourceClient = (CtrlResource) sysConfig.getSessionClientStub(resourceSessions[i].getSessionId());

						// check all collections
						for (int j = 0; j < collections.length; j++) {
							// get data directory of collection for node
							String dataDir = configManagerClient.getCollectionDataDirOnNode(collections[j].getCollectionId(), nodeConfig.getNodeId());
							// check path exists
							if (resourceClient.pathExists(dataDir)) {
								// get name of filesystem that directory lies on
								String fsName = resourceClient.getFileSystemName(dataDir);
								// generate display name
								String displayName = nodeConfig.getDisplayId() + "::" + dataDir + " [" + fsName + "]" + "::" + collections[j].getDisplayId();
								// perform the check
								this.checkFileSystemSpace(dataDir, displayName, fileSystemThresholdPercentage, resourceClient);
							}
						}
						// get node root directory of node
						String nodeRootDir = nodeConfig.getNodeRoot();
						// get name of filesystem that directory lies on
						String fsName = resourceClient.getFileSystemName(nodeRootDir);
						// generate display name
						String displayName = nodeConfig.getDisplayId() + "::" + nodeRootDir + " [" + fsName + "]";
						// perform the check
						this.checkFileSystemSpace(nodeRootDir, displayName, fileSystemThresholdPercentage, resourceClient);

						// release the resource client
						resourceClient.release();
					}
				}
			} catch (BaseException e) {
				// log exception
				Logger.log(e);
			} catch (Throwable e) {
				// log exception
				CtrlException.logStackTrace(e);
			}
			// end try

			// Sleep before next round
			try {
				// 300000 ms is five minutes between rounds. An interrupt ends the sleep early, and
				// the loop then re-checks forceExit right away.
				sleep(this.sleepTime);
			} catch (InterruptedException e) {
				// debug info
				Message message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_INTERRUPT_EXCEPTION, ES_FILE, 0);
				// write audit record
				AuditLogger.log(message);
			} catch (Throwable e) {
				// log exception
				CtrlException.logStackTrace(e);
			}
		}
		// end while

		// debug info
		Message message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_FORCE_EXIT, ES_FILE, 0);
		// The loop ends only once forceExit is set, so this records true.
		message.addArgument(String.valueOf(forceExit));
		// write audit record
		AuditLogger.log(message);
	}

	/**
	 * Set force thread to exit
	 */
	public synchronized void setForceExit() {
		// This shares the object lock with reinit, and reinit sets forceExit back to false. A
		// reinit that runs after this call cancels the exit request. Nothing interrupts the
		// thread, so the loop only notices the flag after its current sleep ends.
		this.forceExit = true;
	}

	/**
	 * Local utility to check for disk full threshold
	 * <p>
	 * 
	 * @param fsDir
	 *            directory of filesystem
	 * @param displayName
	 *            name used in the logged messages
	 * @param fsThreshold
	 *            parameter
	 * @param resourceClient
	 *            parameter
	 * @throws BaseException
	 */
	private void checkFileSystemSpace(String fsDir, String displayName, int fsThreshold, CtrlResource resourceClient) throws BaseException {
		// function id
		int functionId = 0x330003C7;
		// message to be logged
		Message message = null;

		// get name of filesystem that directory lies on
		resourceClient.getFileSystemName(fsDir);

		// get total disk size
		long total = resourceClient.getTotalDiskSpace(fsDir);
		// get disk free space
		long free = resourceClient.getFreeDiskSpace(fsDir);
		// Calculate percentage
		int fsPercentage = Math.round((((float) free) / ((float) total)) * 100);
		// Write audit record
		message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_DISK_SPACE_USAGE, ES_FILE, 0);
		// fsPercentage is the free share of the disk, not the used share, so the warning fires
		// when free space falls below the threshold. For example, 30 free out of 200 total rounds
		// to 15, and with a threshold of 20 a warning is logged.
		message.addArgument(displayName);
		message.addArgument(String.valueOf(fsPercentage));
		// write audit record
		AuditLogger.log(message);
		// if disk free space percentage is less than threshold
		if (fsPercentage < fsThreshold) {
			// Log message
			message = new Message(Message.LevelWarning, functionId, 0x03000A38, ES_FILE, 0);
			message.addArgument(displayName);
			message.addArgument(String.valueOf(fsPercentage));
			message.addArgument(String.valueOf(fsThreshold));
			// Log message
			Logger.log(message);
		}
	}

	/**
	 * Local utility to read number of max documents from crawler configuration file
	 * <p>
	 * 
	 * @param crawlerConfig
	 *            SessionConfig
	 */
	private long getCrawlerNumberOfMaxDocuments(SessionConfig crawlerConfig) {
		int functionId = 0x330003C8;
		// Get objects for config manager client to read configuration file
		SessionConfig[] configSessions = sysConfig.getSessions(null, "configmanager");
		CtrlConfigManager configClientCtrl = (CtrlConfigManager) configSessions[0].getSessionClientStub();
		// get crawler configuration file name
		String fileName = SystemConfig.getCrawlerConfigFileName(crawlerConfig.getSubtype());
		// local variable
		long numDocs = -1;

		// read config file for crawler
		try {
			// The crawler's config file is read through the config manager, not from the local
			// disk.
			String configData = configClientCtrl.readComponentConfigFile(crawlerConfig.getSessionId(), fileName);
			// WEB crawlers keep their limit as a url_limit property. Other crawlers keep it in XML
			// read through the crawler config factory.
			if (crawlerConfig.getSubtype().equals("WEB")) {
				try {
					// load properties
					ExtendedProperties configProperties = new ExtendedProperties();
					// load configuration
					configProperties.loadFromString(configData);
					// get number of max documents
					String numDocsStr = configProperties.getProperty("url_limit");
					if (numDocsStr != null) {
						// A url_limit that is not a number throws NumberFormatException out of
						// this method. A missing key leaves numDocs at -1.
						numDocs = Long.parseLong(numDocsStr);
					}
				} catch (PropertiesException e) {
					// Log exception
					Logger.log(e);
				}
			} else {
				// create factory
				ICrawlerConfigFactory factory = CrawlerConfigFactory.getCrawlerConfigFactory();
				// create config object
				ICrawlerConfig config = factory.createFromXML(configData);
				// get number of max documents
				numDocs = config.getNumberOfMaxDocuments();
			}
		} catch (CtrlException e) {
			// log exception
			Logger.log(e);
		}
		// return number of max documents
		return numDocs;
	}

	/**
	 * Local utility to read number of max documents from indexer configuration file
	 * <p>
	 * 
	 * @param colId
	 *            collection identifier
	 */
	private long getCollectionNumberOfMaxDocuments(String colId) {
		int functionId = 0x330003C9;
		// get configuration manager client connectivity from the session
		SessionConfig[] configSessions = sysConfig.getSessions(null, "configmanager");
		// get indexer session
		SessionConfig[] indexerSession = sysConfig.getSessions(colId, "indexer");
		// get client control stub to config manager
		CtrlConfigManager configClientCtrl = (CtrlConfigManager) configSessions[0].getSessionClientStub();
		// get name of config file of indexer
		String fileName = "indexer_config.ini";
		// number of max document
		long numDocs = -1;

		// read config file for indexer
		try {
			// read the data from config file
			String configData = configClientCtrl.readComponentConfigFile(indexerSession[0].getSessionId(), fileName);
			try {
				// load properties
				ExtendedProperties configProperties = new ExtendedProperties();
				// load configuration
				configProperties.loadFromString(configData);
				// get number of max documents
				String numDocsStr = configProperties.getProperty("maxdocuments");
				// A missing maxdocuments key makes parseLong throw NumberFormatException. That is
				// not one of the caught types, so it leaves this method and is handled by the
				// catch-all in run.
				numDocs = Long.parseLong(numDocsStr);
			} catch (PropertiesException e) {
				// Log exception
				Logger.log(e);
			}
		} catch (CtrlException e) {
			// log exception
			Logger.log(e);
		}
		// end try-catch
		return numDocs;
	}

	/**
	 * Local utility to read number of current crawled documents and compares this with limit
	 * <p>
	 * 
	 * @param crawlerSession
	 *            session configuration of crawler
	 * @param threshold
	 *            parameter
	 */
	private boolean isCrawledDocsExceeded(SessionConfig crawlerSession, int threshold) {
		int functionId = 0x330003CA;
		// get status data from xml status file
		String xmlData = null;
		// value indicating threshold is exceeded or not
		boolean exceeded = false;
		// get number of maximum documents
		long configCrawledDocs = getCrawlerNumberOfMaxDocuments(crawlerSession);
		// get number of current crawled docs
		long crawledDocs = 0;
		// If crawler config file cannot be read, return false
		if (configCrawledDocs == -1) {
			// debug info
			Message message = new Message(Message.LevelWarning, functionId, 0x03000A3A, ES_FILE, 0);
			// -1 means the crawler's maximum could not be read, so no percentage can be formed and
			// the check reports not exceeded.
			message.addArgument(crawlerSession.getDisplayId());
			// write audit record
			Logger.log(message);
			// return
			return false;
		}
		// for web crawler
		if (crawlerSession.getSubtype().equals("WEB")) {
			IMonitorWebCrawlerStatus xmlObj = null;
			MonitorWebCrawlerStatusFactory factory = null;

			// get web crawler control client
			CtrlWebCrawler webClientCtrl = (CtrlWebCrawler) crawlerSession.getSessionClientStub();

			// Get remote data
			try {
				xmlData = webClientCtrl.getCrawlerStatus();
			} catch (BaseException be) {
				// This message code is handled as the crawler already being down, which is
				// expected and is not logged as an error. Any other failure leaves xmlData null
				// and crawledDocs at 0.
				if (be.getErrorMessage().getMessageCode() == 0x030012D7) {
					// Crawler already down
					return false;
				} else {
					// log exception
					Logger.log(be);
				}
			}

			// if xml is available
			if (xmlData != null) {
				// Create factory and create status object from xml
				factory = MonitorWebCrawlerStatusFactory.getInstance();
				// Status that cannot be parsed leaves crawledDocs at 0, so the check reports not
				// exceeded.
				xmlObj = factory.createFromXML(xmlData);
				if (xmlObj != null) {
					// get data from xml
					String crawledDocsStr = xmlObj.getNumURLsCrawledThisSession();
					// get number of crawled docs
					crawledDocs = Long.parseLong(crawledDocsStr);
				}
			}
			// end if
		} else {
			// for other ds crawlers
			IGeneralStatusMonitor xmlObj = null;
			GeneralStatusMonitorFactory factory = null;

			// get crawler client control stub
			CtrlCrawler dsClientCtrl = (CtrlCrawler) crawlerSession.getSessionClientStub();

			// Get remote data
			try {
				xmlData = dsClientCtrl.getCrawlerStatus();
			} catch (BaseException be) {
				// Same handling as the web crawler: this code means the crawler is down, and
				// anything else is logged and leaves crawledDocs at 0.
				if (be.getErrorMessage().getMessageCode() == 0x030012D7) {
					// Crawler already down
					return false;
				} else {
					// log exception
					Logger.log(be);
				}
			}

			// if xml is available
			if (xmlData != null) {
				// Create factory and create status object from xml
				factory = GeneralStatusMonitorFactory.getInstance();
				xmlObj = factory.createFromXML(xmlData);
				if (xmlObj != null) {
					// get number of crawled docs
					crawledDocs = xmlObj.getNumberOfCrawledRecords();
				}
			}
			// end if
		}

		// calculate the percentage number
		if (crawledDocs > 0) {
			// get the actual percentage
			int actual = Math.round((((float) crawledDocs) / ((float) configCrawledDocs)) * 100);
			// check if percentage exceeds threshold
			exceeded = actual > threshold;
			// if so log message
			if (exceeded) {
				// actual is the rounded share of the limit already crawled. For example, 950
				// crawled against a limit of 1000 gives 95, which exceeds a threshold of 90. Equal
				// to the threshold does not count. When crawledDocs is 0, including when no status
				// could be read, no percentage is computed and the result is false.
				Message message = new Message(Message.LevelWarning, functionId, 0x03000A30, ES_FILE, 0);
				message.addArgument(crawlerSession.getDisplayId());
				message.addArgument(String.valueOf(threshold));
				message.addArgument(String.valueOf(crawledDocs));
				message.addArgument(String.valueOf(configCrawledDocs));
				// log message
				Logger.log(message);
			} else {
				// print audit record
				Message message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_CRAWLED_DOCS_PERCENTAGE, ES_FILE, 0);
				message.addArgument(crawlerSession.getDisplayId());
				message.addArgument(String.valueOf(actual));
				// write audit record
				AuditLogger.log(message);
			}
		}

		// return
		return exceeded;
	}

	/**
	 * Checks whether the distributed collection document number exceeds percentage limit included in notification.ini
	 * file
	 * <p>
	 * 
	 * @param colId
	 *            collection id
	 * @param threshold
	 *            parameter
	 */
	private boolean isCollectionDocsExceeded(String colId, int threshold) {
		int functionId = 0x330003CB;
		// get number of max documents
		long configColDocs = getCollectionNumberOfMaxDocuments(colId);
		// get number of documents in collection
		long colDocs = 0;
		// local variables
		CtrlController controllerClient;
		// get exceeded value
		boolean exceeded = false;
		// get controller session
		SessionConfig[] controllerSession = sysConfig.getSessions(null, "controller");
		// create controller client
		controllerClient = (CtrlController) controllerSession[0].getSessionClientStub();
		// get collection configuration
		CollectionConfig collConfig = sysConfig.getCollectionConfig(colId);

		// get index build records
		IndexBuildRecord[] ibr = null;
		try {
			// get from controller client
			ibr = controllerClient.getIndexHistoryRecords(colId);
		} catch (BaseException be) {
			// For the controller this code is logged as a warning and ends the check. Any other
			// failure is logged and continues with an empty history, which also yields false.
			if (be.getErrorMessage().getMessageCode() == 0x030012D7) {
				// Controller already down
				// but log warning
				Message message = new Message(Message.LevelWarning, functionId, 0x03000A3C, ES_FILE, 0);
				message.addArgument(collConfig.getDisplayId());
				// log message
				Logger.log(message);
				// return
				return false;
			} else {
				// Log exception, but continue
				Logger.log(be);
				// Set info record list empty
				ibr = null;
			}
		}

		// An empty or missing history means there is nothing to compare, so the result is false.
		// If the newest record is still in progress, the record before it supplies the count. A
		// lone in-progress record is used as it is.
		if ((ibr == null) || (ibr.length < 1)) {
			return false;
		}
		// end if

		// check if records is in progress
		if (ibr[ibr.length - 1].isInProgress() && ibr.length > 1) {
			// get last records before it
			colDocs = ibr[ibr.length - 2].getNoOfDocs();
		} else {
			// get last records
			colDocs = ibr[ibr.length - 1].getNoOfDocs();
		}

		// calculate the percentage number
		if (colDocs > 0) {
			// get the actual percentage
			int actual = Math.round((((float) colDocs) / ((float) configColDocs)) * 100);
			// check if percentage exceeds threshold
			exceeded = actual > threshold;
			// if so log message
			if (exceeded) {
				// For example, 4500 documents against a maximum of 5000 gives 90. If the maximum
				// could not be read it is -1, so actual is negative, the limit is never exceeded,
				// and only the audit record below is written, showing -1.
				Message message = new Message(Message.LevelWarning, functionId, 0x03000A34, ES_FILE, 0);
				message.addArgument(collConfig.getDisplayId());
				message.addArgument(String.valueOf(threshold));
				message.addArgument(String.valueOf(colDocs));
				message.addArgument(String.valueOf(configColDocs));
				// log message
				Logger.log(message);
			} else {
				// print audit record
				Message message = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_THRESHOLD_NUM_COLLECTION_DOCUMENTS, ES_FILE, 0);
				message.addArgument(collConfig.getDisplayId());
				message.addArgument(String.valueOf(colDocs));
				message.addArgument(String.valueOf(configColDocs));
				// write audit record
				AuditLogger.log(message);
			}
		}

		// return
		return exceeded;
	}

	/**
	 * Checks whether the run time response time (msec) per search session exceeds the threshold limit included in
	 * notification ini file
	 * <p>
	 * 
	 * @param colId
	 *            collection id
	 * @param searchId
	 *            search session id
	 * @param threshold
	 *            parameter
	 */
	private boolean isRuntimeResponseExceeded(String colId, String searchId, int threshold) {
		int functionId = 0x330003CC;
		// cid and searchid select which collection and search session the monitor returns history
		// for.
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		boolean exceeded = false;

		// set current session id
		input.setValue("cid", colId);
		input.setValue("searchid", searchId);

		// read the run response data from the monitor
		try {
			// call the control client interface
			String xmlData = this.monitor.getSearchMonitorRTHistory(input);
			IMonitorXMLs xmlObj = null;
			ISearchStatus[] xmlSearchObjs = null;

			// if no info is available return
			if (xmlData == null) {
				// Missing monitor data at any level is treated as not exceeded rather than as an
				// error.
				return false;
			}

			MonitorXMLsFactory factory = MonitorXMLsFactory.getInstance();
			xmlObj = factory.createFromXML(xmlData);

			// if no info is available return
			if (xmlObj == null) {
				return false;
			}

			xmlSearchObjs = xmlObj.getSearch();

			// if no info is available return
			if ((xmlSearchObjs == null) || (xmlSearchObjs.length <= 0)) {
				return false;
			}

			// get search status based for the selected collection
			ISearchStatus searchStatus = xmlSearchObjs[0];
			// Only the first search entry is examined. The request was narrowed to this collection
			// and search session by cid and searchid.
			IListElement responseTimeHistory = searchStatus.getResponseHistory();

			// if no info is available return
			if (responseTimeHistory == null) {
				return false;
			}

			IListInstance[] elements = responseTimeHistory.getChildElements();

			// if no info is available return
			if ((elements == null) || (elements.length == 0)) {
				return false;
			}

			Hashtable hash = null;
			// Entries are keyed by their TimeStamp text, so two elements with the same timestamp
			// keep only the later element's ResponseTime.
			TreeMap responseTable = new TreeMap();
			// The timestamps are sorted as numbers because the TreeMap orders its String keys as
			// text, where "9" would come after "10". The newest entry is then looked up by
			// Long.toString of the largest value, which matches only if the stored TimeStamp is
			// plain decimal text with no leading zeros or sign.
			long[] timeStamp = new long[elements.length];

			// loop through response history elements
			for (int i = 0; i < elements.length; i++) {
				hash = elements[i].getAttributes();
				// get response time using its timeStamp
				responseTable.put((String) hash.get("TimeStamp"), (String) hash.get("ResponseTime"));
				// collect the TimeStamp
				timeStamp[i] = Long.parseLong((String) hash.get("TimeStamp"));
			}
			// sort time stamps in ascending order
			Arrays.sort(timeStamp);
			// get the latest response time using the largest TimeStamp
			String responseTimeStr = (String) responseTable.get(Long.toString(timeStamp[timeStamp.length - 1]));
			int responseTime = Integer.parseInt(responseTimeStr);

			// The limit is in milliseconds, and only a response strictly above it counts.
			if (responseTime > threshold) {
				exceeded = true;
			}
			// if response time exceeds threshold then log message
			if (exceeded) {
				Message message = new Message(Message.LevelWarning, functionId, 0x03000A36, ES_FILE, 0);
				message.addArgument(responseTime);
				message.addArgument(searchId);
				message.addArgument(threshold);
				// log message
				Logger.log(message);
			}
		} catch (CtrlException e) {
			// log exception
			Logger.log(e);
		}
		return exceeded;
	}
}
