/*
 * Wraps one collection's file system crawler for admin pages. It finds or creates the crawler
 * configuration, lists the directories set as crawl spaces, and starts, stops and reports on
 * crawling. It also adds, updates and removes directories, their exclude patterns and their
 * implicit system fields. Each directory is found by walking its canonical path down the crawler's
 * nested space configurations, one path part per level. Edits open the spaces they touch;
 * closeSpace then closes the chain back to the root before the configuration is submitted to the
 * crawler manager. Field mappings and field definitions are saved separately through the
 * collection configuration.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.common.admin.util.MetadataFieldsExplorer;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.configuration.FieldMappingManager;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.fs.validator.FSValidator;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;

public class FileSystemCrawlerBean {

	private static final String copyright = "Example Confidential OCO Source Materials"
		+ " Program Number: 5724-V36"
		+ " (c) Copyright Example Corp. 2006, 2008."
		+ " All Rights Reserved.The source code for this program is not published or "
		+ "otherwise divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";
	
	/**
	 * Crawler manager for collectionId, set only by the one-argument constructor, so instance
	 * methods that use it need that constructor.
	 */
	private CrawlerManager manager;
	/**
	 * Configuration found or created at construction, and the source of crawlerId.
	 */
	private CrawlerConfiguration crawlerConfiguration;
	
	/**
	 * The FileSystem Crawler type 
	 */
	private static final String FileSystemCrawlerType = "com.ibm.es.nuvo.crawler.adapter.file";

	protected String collectionId = "";

	protected String crawlerId = "";

	protected String subdirectoryDepth = "";

	protected String crawlerPoliteness = "";

	/**
	 * Snapshot of the crawl-space directories taken at construction. The default empty list is
	 * immutable, and later adds or deletes do not refresh it.
	 */
	protected List<DirectoryBean> directoryBeans = Collections.emptyList();

	public FileSystemCrawlerBean() {
	}
	
	/**
	 * The order matters: the manager must be set before the configuration lookup, and crawlerId
	 * must be set before getDirectories reads the configuration by that id.
	 */
	public FileSystemCrawlerBean(String collectionId) {
		this();
		
		this.collectionId = collectionId;
		
		// get the crawler manager for the collection
		this.manager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
		
		crawlerConfiguration = getFileSystemCrawlerConfiguration(manager);
		
		// get a list of directories
		crawlerId = crawlerConfiguration.getID();
		directoryBeans = getDirectories();
	}
	
	/**
	 * Compares roots by exact string equality against the cached list, so the bean's root must be
	 * non-null. Different spellings of the same path do not count as duplicates.
	 */
	public boolean isDup(DirectoryBean directoryBean) {
		if (directoryBean == null) {
			return false;
		}
		
		String root = directoryBean.getRoot();
		
		List<DirectoryBean> directoryBeans = getDirectoryBeans();
		for(DirectoryBean db : directoryBeans) {
			if (root.equals(db.getRoot())) {
				return true;
			}
		}
		
		return false;
	}
	
	public String getCollectionId() {
		return collectionId;
	}
	
	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}
	
	public List<DirectoryBean> getDirectoryBeans() {
		return directoryBeans;
	}

	public void setDirectoryBeans(List<DirectoryBean> directoryBeans) {
		this.directoryBeans = directoryBeans;
	}
	
	/**
	 * Stops every available crawl space control of this crawler, but only when isRunning reports
	 * one of them as crawling.
	 */
	public void stop() throws ExtendedException {
		// Navigate crawl space controls to find crawl control for the collection
		if (isRunning()) {
			CrawlSpaceControl[] csControls = this.manager.getAvailableCrawlSpaceControls(this.crawlerId);
			for (int i=0; i < csControls.length; i++) {
				csControls[i].stopCrawl();
			}
		}
	}
	
	/**
	 * Starts every available crawl space control only when none is crawling, so calling it during
	 * a crawl does nothing. force selects CrawlMode.FORCE, otherwise NORMAL.
	 */
	public void start(boolean force) throws ExtendedException {
		// Navigate crawl space controls to find crawl control for the collection
		if (!isRunning()) {
			CrawlSpaceControl[] csControls = this.manager.getAvailableCrawlSpaceControls(this.crawlerId);
			CrawlMode mode = force ? CrawlMode.FORCE : CrawlMode.NORMAL;
			for (int i=0; i < csControls.length; i++) {
				csControls[i].startCrawl(mode);
			}
		}
	}
	
	
	/**
	 * Update and publish the crawlspace of this crawler.
	 * @throws ExtendedException
	 */
	public void update() throws ExtendedException {
		
		// Update crawlspace by obtaining a cloned instance and update it
		CollectionCrawlspace crawlspace = ConfigurationUtils.getCollectionCrawlspaceForUpdate(this.crawlerId);
		
		// Get an instance of ccscm and update the crawlspace
		CollectionCrawlspaceConfigurationManager configurationManager = 
			ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		
		// The crawlspace must be stored before publish, so the published state includes this
		// update.
		configurationManager.updateCrawlspace(this.crawlerId, crawlspace);
		// publish
		configurationManager.publish(this.crawlerId);
	}
	
	/**
	 * Check if a directory is invalid or not available as a crawl space.
	 * @param collectionId
	 * @param directoryBean
	 * @return List of HistoryEntry if invalid, an empty list otherwise.
	 */
	public static List<HistoryEntry> validateDirectory(
			String collectionId, DirectoryBean directoryBean) throws ExtendedException {
		// An empty list means the root matched a space that can be a crawl space. At most one
		// SEVERE entry is added: INVALID_PATH when no space matches the path, NO_READ_PERMISSION
		// when one matches but is not available as a crawl space.
		List<HistoryEntry> historyEntryList = new ArrayList<HistoryEntry>();
		
		CrawlerConfiguration configuration = getFileSystemCrawlerConfiguration(collectionId);
		String root = directoryBean.getRoot();
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(configuration, root);
		if (spaceConfiguration == null) {
			// invalid root
			historyEntryList.add(new HistoryEntry("/Target", root, 
					FSValidator.Type.INVALID_PATH, Level.SEVERE));
		} else if (!spaceConfiguration.isAvailableAsCrawlSpace()) {
			historyEntryList.add(new HistoryEntry("/Target", root, 
					FSValidator.Type.NO_READ_PERMISSION, Level.SEVERE));			
		}
		
		return historyEntryList;
	}
	
	/**
	 * The bean's crawler id is passed where a collection id is expected, which matches what
	 * toDirectoryBean stores in that field. Nothing is submitted when the root does not resolve to
	 * a space.
	 */
	public static void updateDirectory(DirectoryBean directoryBean) throws ExtendedException {
		String crawlerId = directoryBean.getCrawlerId();
		CrawlerConfiguration crawlerConfiguration = getFileSystemCrawlerConfiguration(crawlerId);
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(crawlerConfiguration, directoryBean.getRoot());
		if (spaceConfiguration != null) {
			// update exclude patterns
			setExcludePatterns(spaceConfiguration, directoryBean.getDenyRulesList());
			CrawlerManager crawlerManager = 
				GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(crawlerId);
			// Closes the opened chain of spaces up to the root before submitting, so the submitted
			// configuration holds the new exclude patterns.
			closeSpace(spaceConfiguration);
			// submit the configuration
			crawlerManager.submitCrawlerConfiguration(crawlerConfiguration);
		}
	}
	
	/**
	 * Removes a directory as a crawl space. The collection configuration is edited first, then the
	 * crawler configuration is submitted. If deleteItem does not resolve, neither is changed.
	 */
	public static void deleteDirectory(String collectionId, String deleteItem) throws ExtendedException {
		// Delete for cc
		ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration collectionConfiguration = configurationManager.getCollectionForUpdate(collectionId);
		FieldMappingManager fieldMappingManager = collectionConfiguration.getFieldMappingManager();
		// find target item by deleteItem
		CrawlerConfiguration crawlerConfiguration = getFileSystemCrawlerConfiguration(collectionId);
		// The lookup runs with open false, so nothing is opened on the way down. Only the
		// sub-space branch opens, and then closes, the one space it edits.
		SpaceConfiguration spaceConfiguration = 
			getDirectorySpaceConfiguration(crawlerConfiguration, deleteItem, false);
		if (spaceConfiguration != null) {			
			// A directory with sub spaces stays in the tree so its children keep their place. Only
			// its crawl-space flag is cleared. A leaf is disabled instead.
			if (spaceConfiguration.hasSubSpaces()) {
				// target has sub spaces, then do not delete just unset it as crawl space
				spaceConfiguration.open();
				spaceConfiguration.setAsCrawlSpace(false);
				spaceConfiguration.close();
			} else {
				// leaf node
				spaceConfiguration.setEnabled(false);
			}
			// submit the configuration
			CrawlerManager crawlerManager = 
				GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
			
			// remove the field mappings of the crawl space
			fieldMappingManager.removeCrawlspace(spaceConfiguration.getID());
			
			// The collection configuration is saved with the crawl space's field mappings removed
			// before the crawler configuration is submitted.
			configurationManager.updateCollection(collectionConfiguration);
			
			// delete for cs
			crawlerManager.submitCrawlerConfiguration(crawlerConfiguration);
			
		}
	}
	
	
	/**
	 * Adds a directory as a crawl space and then starts a normal crawl. start does nothing if a
	 * crawl is already running.
	 */
	public void addDirectory(DirectoryBean directoryBean, String implicitFieldsCollectionId) throws ExtendedException {
		// submit the configuration
		CrawlerConfiguration crawlerConfiguration = this.manager.getCrawlerConfiguration(this.crawlerId);
		// Opened here as well as in the lookup, because the lookup only opens the configuration it
		// is handed and this one is fetched fresh by crawlerId.
		if (!crawlerConfiguration.isOpen()) {
			crawlerConfiguration.open();
		}
		
		String root = directoryBean.getRoot();
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(crawlerConfiguration, root);
		
		// A matched space that is not available as a crawl space is left unchanged but still
		// submitted. A root that does not match submits nothing, but the crawl is still started.
		if (spaceConfiguration != null) {
			if (spaceConfiguration.isAvailableAsCrawlSpace()) {
				spaceConfiguration.setAsCrawlSpace(true);
				
				// add "excluded fileName patterns"
				Vector<String> denyRules = directoryBean.getDenyRulesList();
				setExcludePatterns(spaceConfiguration, denyRules);
				
				// add implicit system fields
				setImplicitFields(spaceConfiguration, directoryBean.getRoot(), implicitFieldsCollectionId);
				closeSpace(spaceConfiguration);	
			}
			this.manager.submitCrawlerConfiguration(crawlerConfiguration);
		}
		
		// kick the crawler to start
		start(false);
	}
	
	/**
	 * Maps one implicit system field of a directory to a collection field. Only the collection
	 * configuration is saved here; the crawler configuration is not submitted. If no system field
	 * has implicitName, nothing is saved.
	 */
	public static void updateDirectoryImplicitFieldMapToField(
			String collectionId, String dir, String implicitName, String mapToName) throws ExtendedException {
		
		ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration collectionConfiguration = 
			configurationManager.getCollectionForUpdate(collectionId);
		FieldMappingManager fieldMappingManager = collectionConfiguration.getFieldMappingManager();

		CrawlerConfiguration crawlerConfiguration = getFileSystemCrawlerConfiguration(collectionId);
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(crawlerConfiguration, dir);
		if (spaceConfiguration != null) {
			Iterator iterator = spaceConfiguration.getFields();
			while (iterator.hasNext()) {
				FieldConfiguration fieldConf = (FieldConfiguration) iterator.next();
				if (fieldConf.isSystemField() && 
						fieldConf.getName().equals(implicitName)) {
					// Called once for each system field whose name equals implicitName; each match
					// also closes the space chain and saves the collection.
					fieldMappingManager.addMapping(
							spaceConfiguration.getID(), 
							fieldConf.getName(), 
							mapToName, 
							fieldConf.isSystemField());	
					closeSpace(spaceConfiguration);
					configurationManager.updateCollection(collectionConfiguration);					
				}
			}
		}
	}
	
	/**
	 * Copies the enabled flag from the matching FieldBean onto each system field. System fields
	 * with no bean of the same name in fields keep their current flag.
	 */
	public static void updateDirectoryImplicitFieldEnabled(
			String collectionId, String dir, List<FieldBean> fields) throws ExtendedException {
		CrawlerConfiguration configuration = getFileSystemCrawlerConfiguration(collectionId);
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(configuration, dir);
		if (spaceConfiguration != null) {
			Iterator<FieldConfiguration> iterator = spaceConfiguration.getFields();
			while (iterator.hasNext()) {
				FieldConfiguration fieldConf = iterator.next();
				if (fieldConf.isSystemField()) {
					
					FieldBean implicitField = 
						MetadataFieldsExplorer.getFieldBeanWithName(fieldConf.getName(), fields);
					
					if (implicitField != null) {
						fieldConf.setEnabled(implicitField.isEnabled());
					}
				}
			}
			closeSpace(spaceConfiguration);
			
			CrawlerManager manager = 
				GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
			manager.submitCrawlerConfiguration(configuration);			
		}
	}	
	
	/**
	 * Read-only view of a directory's implicit fields, using getCollection rather than the
	 * for-update copy. Returns an empty array when the directory does not resolve or the space has
	 * no field iterator.
	 */
	public static FieldBean[] getDirectoryImplicitFields(
			String collectionId, String dir, Locale locale) throws ExtendedException {
		ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration config = configurationManager.getCollection(collectionId);
		FieldMappingManager fieldMappingManager = config.getFieldMappingManager();													
		CrawlerConfiguration configuration = getFileSystemCrawlerConfiguration(collectionId);
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(configuration, dir);
		if (spaceConfiguration != null) {
			Vector<FieldBean> implicitFields = new Vector<FieldBean>();
			Iterator<FieldConfiguration> iterator = spaceConfiguration.getFields();
			if (iterator != null) {
				// Mappings are keyed by implicit field name, so a field with no entry leaves
				// mapToName unset on its bean.
				Map<String, FieldMappingManager.FieldMapping> fieldMappings =
					fieldMappingManager.getFieldMappingMap(spaceConfiguration.getID());				
				while (iterator.hasNext()) {
					FieldConfiguration fieldConf = iterator.next();
					if (fieldConf.isSystemField()) {						
						FieldBean bean = new FieldBean();
						bean.setName(fieldConf.getName());
						bean.setType(fieldConf.getTypeName());	
						bean.setMetadataType(fieldConf.getType().toString());
						bean.setEnabled(fieldConf.isEnabled());						
						FieldMappingManager.FieldMapping fieldMapping = fieldMappings.get(fieldConf.getName());
						if (fieldMapping != null) {
							bean.setMapToName(fieldMapping.getFieldName());
						}						
						implicitFields.add(bean);
					}
				}
				FieldBean[] fields = new FieldBean[implicitFields.size()];
				for (int i = 0; i < fields.length; i++) {
					fields[i] = implicitFields.elementAt(i);
				}
				// With a null locale the array keeps the order of the space's field iterator.
				if (locale != null) {
					Arrays.sort(fields, new NameComparator(locale));
				}
				return fields;
			}
		}
		return new FieldBean[0];
	}
	
	/**
	 * Enables every system field of a newly added space, records it as CrawlerImplicit metadata
	 * with its value, and maps it to a name calculated from the hidden field definitions.
	 * Mappings, metadata and any new User definitions are saved in one updateCollection at the
	 * end.
	 */
	private static void setImplicitFields(SpaceConfiguration spaceConfiguration,
			String dir, String collectionId) throws ExtendedException {
		
		ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration collectionConfiguration = 
			configurationManager.getCollectionForUpdate(collectionId);
		FieldMappingManager fieldMappingManager = 
			collectionConfiguration.getFieldMappingManager();
		FieldDefinitions fieldDefinitions = 
			collectionConfiguration.getFieldDefinitions();
		// get all but hidden field definitions for checking "map to"
		Map<String, FieldDefinition> fieldDefinitionMap = 
			fieldDefinitions.getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Predefined,
					FieldDefinitions.FieldType.User,
					FieldDefinitions.FieldType.BuiltIn));	
		
		// get hidden field definitions for calculating the "map to" name
		Map<String, FieldDefinition> hiddenFieldDefinitionMap = 
			fieldDefinitions.getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Hidden));
		
		Metadata metadata = fieldMappingManager.getCrawlspaceMetadata(spaceConfiguration.getID());
		// A space with no stored metadata starts from an empty Metadata, so the add calls below
		// always have a target.
		if (metadata == null) {
			metadata = new Metadata();
		}
		
		Iterator<FieldConfiguration> iterator = spaceConfiguration.getFields();
		while (iterator.hasNext()) {
			FieldConfiguration fieldConf = iterator.next();
			if (fieldConf.isSystemField()) {
				fieldConf.setEnabled(true);
				metadata.add(Metadata.Type.CrawlerImplicit, 
						fieldConf.getName(), fieldConf.getValue());
				
				String mapTo = MetadataFieldsExplorer.calculateMapToName(
						fieldConf.getName(), hiddenFieldDefinitionMap);
				
				// map the implicit field to the calculated field name
				fieldMappingManager.addMapping(
						spaceConfiguration.getID(), 
						fieldConf.getName(), mapTo, fieldConf.isSystemField());
				
				// create the mapTo field definition if it does not exist yet
				if (!MetadataFieldsExplorer.fieldDefinitionExists(mapTo, fieldDefinitionMap)) {
					com.ibm.es.nuvo.configuration.FieldDefinition newFieldDef = 
						MetadataFieldsExplorer.createNewFieldDefinition(mapTo, false, false, fieldConf.getType());
					fieldDefinitions.upsertFieldDefinition(newFieldDef, FieldDefinitions.FieldType.User);
				}
			}
		}
		
		fieldMappingManager.setCrawlspaceMetadata(
				spaceConfiguration.getID(), metadata);		
		configurationManager.updateCollection(collectionConfiguration);		
	}
	
	/**
	 * Replaces rather than merges. An empty vector leaves the space with no exclude patterns, and
	 * every pattern added is marked selected.
	 */
	private static void setExcludePatterns(SpaceConfiguration spaceConfiguration, Vector<String> patterns) 
		throws ExtendedException {
		// replace the exclude patterns list
		Configuration excludePatternsConfig = 
			spaceConfiguration.getCrawlSpaceConfigurations().get("exclude_patterns");
		excludePatternsConfig.clear();
		for(String pattern : patterns) {
			Configuration.ListItem listItem = excludePatternsConfig.addItem(pattern);
			listItem.setSelected(true);
		}
	}
	
	/**
	 * Returns null, not an empty list, when the crawler configuration cannot be read, after
	 * logging the failure at SEVERE.
	 */
	private List<DirectoryBean> getDirectories() {
		List<DirectoryBean> directoryList = new ArrayList<DirectoryBean>();
		
		try {
			getDirectories(null, directoryList, manager.getCrawlerConfiguration(crawlerId));
		} catch (CrawlerConfigurationException e) {
			directoryList = null;
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				Message msg = new Message("S0216E.CRAWLSPACES_RETRIEVE_FAILURE");
				msg.addArgument(collectionId);
				msg.addArgument(crawlerId);
				ExtendedException ex = new ExtendedException(msg, e);
				Loggers.logger.log(ex);
			}
		}
		
		return directoryList;
	}
	
	/**
	 * Linear search of the cached list by exact root string. Returns the first match, or null if
	 * there is none.
	 */
	public DirectoryBean getDirectory(String directory) throws ExtendedException {
		DirectoryBean directoryBean = null;
		
		for(DirectoryBean bean : directoryBeans) {
			if (bean.getRoot().equals(directory)) {
				directoryBean = bean;
				break; 
			}
		}
		
		return directoryBean;
	}
	
	
	/**
	 * Recursive function to add all the subdirectories set as crawl spaces as beans
	 * @param  directoryName		The path of the current directory, or null at the top level.
	 * @param  directoryList		The list the beans are added to.
	 * @param  spaceConfiguration	The space configuration of the current directory.
	 * @return 					The list of DirectoryBeans representing the subdirectories
	 */
	private List<DirectoryBean> getDirectories(
			String directoryName,
			List<DirectoryBean> directoryList, 
			SpaceConfiguration spaceConfiguration) throws CrawlerConfigurationException {
		// Depth-first walk: a crawl-space child is added before its own descendants, so parents
		// always come before children in the list. Each visited space is closed if open before its
		// sub spaces are read.
		if (spaceConfiguration != null) {
			if (spaceConfiguration.isOpen()) {
				spaceConfiguration.close();
			}
			
			Iterator<SpaceConfiguration> subSpaceIterator = spaceConfiguration.getSubSpaces();
			while(subSpaceIterator.hasNext()) {
				SpaceConfiguration sc = subSpaceIterator.next();
				String name = sc.getName();
				String pathName = null;
				// Top-level spaces are root entries, so their name is already the full path.
				// Deeper names are joined with File.separator, which is skipped when the parent
				// path already ends with one. For example, "/" plus "data" gives "/data", not
				// "//data".
				if (directoryName == null) {
					pathName = name;
				} else {
					String separator = File.separator;
					if (directoryName.endsWith(File.separator)) {
						separator = "";
					}
					pathName = directoryName + separator + name;	
				}
				if (sc.isSetAsCrawlSpace()) {
					// get exclude patterns
					Configuration excludePatternsConfig = 
						sc.getCrawlSpaceConfigurations().get("exclude_patterns");
					Iterator<Configuration.ListItem> listItemIterator = excludePatternsConfig.getItems().iterator();
					Vector<String> denyRules = new Vector<String>();
					while(listItemIterator.hasNext()) {
						Configuration.ListItem listItem = listItemIterator.next();
						denyRules.add(listItem.getValue());
					}
					DirectoryBean directoryBean = toDirectoryBean(collectionId, sc, pathName);
					directoryList.add(directoryBean);
				}
				getDirectories(pathName, directoryList, sc);
			}
		}
		return directoryList;
	}
	
	/**
	 * Builds a bean from the space's exclude_patterns items, in list order. The collectionId is
	 * stored as the bean's crawler id, and name as its root. Returns null for a null space.
	 */
	private static DirectoryBean toDirectoryBean(
			String collectionId, SpaceConfiguration spaceConfiguration, String name) 
		throws CrawlerConfigurationException {
		DirectoryBean directoryBean = null;
		if (spaceConfiguration != null) {
			
			Iterator<Configuration.ListItem> listItemIterator =
				spaceConfiguration.getCrawlSpaceConfigurations()
						.get("exclude_patterns").getItems().iterator();
			
			Vector<String> denyRules = new Vector<String>();
			while(listItemIterator.hasNext()) {
				Configuration.ListItem listItem = listItemIterator.next();
				denyRules.add(listItem.getValue());
			}
			
			directoryBean = new DirectoryBean();
			directoryBean.setCrawlerId(collectionId);
			directoryBean.setRoot(name);
			directoryBean.setDenyRules(denyRules);
		}
		return directoryBean;
	}
	
	/**
	 * Resolves the path with opening enabled, so the crawler configuration and the spaces along
	 * the path may be left open after this call.
	 */
	public static DirectoryBean toDirectoryBean(
			String collectionId, String directoryName) throws ExtendedException {
		DirectoryBean directoryBean = null;
		CrawlerConfiguration configuration = getFileSystemCrawlerConfiguration(collectionId);
		SpaceConfiguration spaceConfiguration = getDirectorySpaceConfiguration(configuration, directoryName);
		if (spaceConfiguration != null) {
			directoryBean = toDirectoryBean(collectionId, spaceConfiguration, directoryName);
		}
		return directoryBean;
	}
	
	
	/**
	 * Reads only the first available control. If there are no controls, the index error is caught
	 * like any other failure, logged, and null is returned.
	 */
	protected CrawlSpaceStatus getStatus() {
		CrawlSpaceStatus status = null;
		try {
			CrawlSpaceControl[] csControls = this.manager.getAvailableCrawlSpaceControls(this.crawlerId);
			status = csControls[0].getCrawlSpaceStatus(); // only the first crawl space is used
		} catch (Exception e) {
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				Message msg = new Message("S0217E.CRAWLER_STATUS_RETRIEVE_FAILURE");
				msg.addArgument(this.crawlerId);
				msg.addArgument(this.collectionId);
				ExtendedException ex = new ExtendedException(msg, e);
				Loggers.logger.log(ex);
			}
		}
		
		return status;
	}

	/**
	 * Rate per minute with elapsed taken as milliseconds, using integer division. For example, 500
	 * records in 120000 gives 500*60000/120000 = 250. Returns "0" when there is no status or
	 * elapsed is not positive.
	 */
	public String getDocumentsCrawledPerMinute() {
		String value = "0";
		CrawlSpaceStatus status = getStatus();
		if (status == null) {
			return value;
		}
		long crawled = status.getNumberOfCrawledRecords();
		long elapsed = status.getTotalTime();
		if ( elapsed > 0 ) {
			value = Long.toString((crawled * 60 * 1000) / elapsed);
		}
		return value;
	}

	public String getDocumentsCrawledThisSession() {
		CrawlSpaceStatus status = getStatus();
		return (status == null) ? "0" : Long.toString(status.getNumberOfCrawledRecords());
	}

	/**
	 * Returns the end time's getTime value as a string. Returns "0" when there is no status, no
	 * end time, or the status is still INIT.
	 */
	public String getLastCrawlDate() {
		CrawlSpaceStatus status = getStatus();
		if (status != null && status.getEndTime() != null && status.getStatus() != CrawlSpaceStatus.Status.INIT){
			return Long.toString(status.getEndTime().getTime());
		}

		return "0";
	}

	public String getCrawlerPoliteness() {
		return crawlerPoliteness;
	}

	public void setCrawlerPoliteness(String crawlerPoliteness) {
		this.crawlerPoliteness = crawlerPoliteness;
	}
	
	public String getSubdirectoryDepth() {
		return subdirectoryDepth;
	}

	public void setSubdirectoryDepth(String subdirectoryDepth) {
		this.subdirectoryDepth = subdirectoryDepth;
	}
	
	/**
	 * True as soon as any control reports CRAWLING. Any exception, including a null manager,
	 * yields false.
	 */
	public boolean isRunning() {
		boolean result = false; 
		try {
		    CrawlSpaceControl[] csControls = this.manager.getAvailableCrawlSpaceControls(crawlerId);
		    for (int i=0; i < csControls.length; i++){
			    CrawlSpaceStatus status = csControls[i].getCrawlSpaceStatus();
			    if ( status.getStatus() == CrawlSpaceStatus.Status.CRAWLING) {
			    	result = true; 
			    	break;
			    }
		    }
		}
		catch(Exception e){ }
		return (result); 
	}

	public String getCrawlerId() {
		return crawlerId;
	}

	public void setCrawlerId(String crawlerId) {
		this.crawlerId = crawlerId;
	}
	
	
	/**
	 * Finds the collection's file system crawler configuration. If there is none, creates one with
	 * the fixed id "_fscrawler" and the type's required configurations, and submits it so later
	 * lookups find it. Any failure is logged and yields null.
	 */
	private CrawlerConfiguration getFileSystemCrawlerConfiguration(CrawlerManager crawlerManager) {
		CrawlerConfiguration crawlerConfig = null;

		try {
			// check if the configuration is already existing
			crawlerConfig = getFileSystemCrawlerConfiguration(collectionId);
			
			if (crawlerConfig == null) {
				// create a crawler configuration
				String tmpCrawlerId = "_fscrawler";
				CrawlerType crawlerType = crawlerManager.getCrawlerType(FileSystemCrawlerType);
				List requiredConfigList = crawlerType.getRequiredConfigurations();
				crawlerConfig = crawlerManager.newCrawlerConfiguration(tmpCrawlerId, crawlerType, requiredConfigList, null);
				
				//Call submitCrawlerConfiguration to store it
				crawlerManager.submitCrawlerConfiguration(crawlerConfig);
			}
		} catch (Exception e) {
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				Message msg = new Message("S0218E.CRAWLER_CONFIGURATION_RETRIEVE_FAILURE");
				msg.addArgument(this.crawlerId);
				msg.addArgument(this.collectionId);
				ExtendedException ex = new ExtendedException(msg, e);
				Loggers.logger.log(ex);
			}
		}		
		return crawlerConfig;
	}
	
	/**
	 * Picks the first available crawler control whose type equals the file system crawler type.
	 * Returns null when the collection has none.
	 */
	public static CrawlerConfiguration getFileSystemCrawlerConfiguration(
	String collectionId) throws ExtendedException {
		CrawlerConfiguration crawlerConfig = null;
		
		// get the crawler manager
		CrawlerManager manager = 
			GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionId);
		
		// find out the file crawler
		CrawlerControl fsControl = null;
		CrawlerControl[] csc = manager.getAvailableCrawlerControls();
		for(int i=0; i < csc.length; i++) {
			// get only file system crawler
			if (csc[i].getType().equals(FileSystemCrawlerType)) {
				fsControl = csc[i];
				break;
			}
		}
		
		// get the crawler configuration
		if (fsControl != null) {
			crawlerConfig = manager.getCrawlerConfiguration(fsControl.getID());			
		}
		
		return crawlerConfig;
	}
	
	private static SpaceConfiguration getDirectorySpaceConfiguration(
			CrawlerConfiguration crawlerConfiguration, String dir) throws ExtendedException {
		return getDirectorySpaceConfiguration(crawlerConfiguration, dir, true);
	}
	
	/**
	 * Walks the canonical form of dir from the file system root downward. Each path part must
	 * equal the name of a sub space one level deeper. For "/data/docs" the parts are "/", "data"
	 * and "docs"; the root part uses its path because its name is empty. Returns null on the first
	 * part that does not match.
	 */
	private static SpaceConfiguration getDirectorySpaceConfiguration(
			CrawlerConfiguration crawlerConfiguration, String dir, boolean open) throws ExtendedException {
		
		// With open true, the crawler configuration, every level visited and the matched space are
		// opened, so callers must later close the chain, for example with closeSpace, before
		// submitting.
		if (open) {
			if (!crawlerConfiguration.isOpen()) {
				crawlerConfiguration.open();
			}
		}
		
		SpaceConfiguration result = null;
		try {
			// Errors here, including a null dir or a failing canonical lookup, are caught below,
			// logged at SEVERE, and give a null result.
			File d = new File(dir);
			d = d.getCanonicalFile();			
			Stack<File> stack = new Stack<File>();
			while(d != null) {
				stack.push(d);
				d = d.getParentFile();
			}
			SpaceConfiguration currentSpaceConfiguration = crawlerConfiguration;
			boolean matched = false;
			
			while (!stack.isEmpty()) {
				File temp = stack.pop();
				// root directories have an empty name, so use the path instead
				String name = (temp.getName() == null || temp.getName().length() == 0) ? 
						temp.getPath() : temp.getName();
					
				matched = false;

				if (open) {
					if (!currentSpaceConfiguration.isOpen()) {
						currentSpaceConfiguration.open();
					}
				}
				
				Iterator<SpaceConfiguration> iterator = currentSpaceConfiguration.getSubSpaces();
				while(iterator.hasNext()) {
					SpaceConfiguration spaceConfiguration = iterator.next();
					if (name.equals(spaceConfiguration.getName())) {
						currentSpaceConfiguration = spaceConfiguration;
						matched = true;
						break;
					}
				}

				// every path component has to match
				if (!matched) {
					break;
				}
			}

			if (matched) {
				result = currentSpaceConfiguration;

				if (open) {
					if (!result.isOpen()) {
						result.open();
					}
				}
			}
		} catch (Exception e) {
			if(Loggers.logger.isLoggable(Level.SEVERE)) {
				  Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
			}
		}
		
		return result;
	}
	
	/**
	 * Climbs from the given space through its parents, enabling and closing each one that is open.
	 * Spaces already closed are left unchanged but the climb continues, so every opened ancestor
	 * up to the root is closed.
	 */
	private static void closeSpace(SpaceConfiguration sc) throws CrawlerConfigurationException {
		while (sc != null) {
			if (sc.isOpen()) {
				sc.setEnabled(true);
				sc.close();
			}
			
			sc = (SpaceConfiguration) sc.getParent();
		}
	}

}
