/*
 * Connects to a database through the collection's JDBC crawler type, using the connection settings
 * held in this object's fields, and walks the crawler's tree of catalog, schema and table
 * sub-spaces. getTablesMinusCurrentTables lists "schema.table" names that are not already in a
 * given array, and testConnection and getTables reuse it with an empty array. getTableColumns
 * needs schemaName and tableName to be set through their setters first; it builds one FieldBean
 * per non-system column, marks flags from the table's crawl space configurations, then derives
 * each map-to name and optionally sorts by name. On the normal path each sub-space is closed after
 * its children are read.
 */
package com.ibm.es.nuvo.common.admin.util;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.beans.DatabaseTableBean;
import com.ibm.es.nuvo.common.admin.beans.FieldBean;
import com.ibm.es.nuvo.common.admin.beans.NameComparator;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class DatabaseExplorer {
	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private static final boolean isDemo = false;
	
	/**
	 * Matched against CrawlerType.getName() to pick the crawler type whose required configurations
	 * receive the connection settings.
	 */
	private static final String JDBC_CRAWLER_TYPE = "com.ibm.es.nuvo.crawler.adapter.jdbc";
	/**
	 * Name given to the crawler configuration built by newCrawlerConfiguration in both lookups.
	 */
	private static final String JDBC_CRAWLER_NAME = "jdbc";
	/**
	 * Selects both the crawler manager and the collection whose field definitions are read.
	 */
	private String collectionID;
	
	private String dburl;
	private String userid;
	private String password;
	private String driver;
	private String classpath;
	/**
	 * Not set by the constructor; if still null, no schema or table name equals it and
	 * getTableColumns returns an empty array.
	 */
	private String schemaName;
	private String tableName;
	
	public DatabaseExplorer(String collectionID, String dburl, String userid, String password, String driver, String classpath) {
		this.collectionID = collectionID;
		this.dburl = dburl;
		this.userid = userid;
		this.password = password;
		this.driver = driver;
		this.classpath = classpath;
	}
	
	/**
	 * The success message is returned only when getTables throws nothing, and getTables throws
	 * when it finds no tables, so a reachable database with no tables is reported as an exception,
	 * not success.
	 */
	public Message testConnection() throws ExtendedException {
		
		getTables();
		return new Message("A1745I.database.successConnect");
	}
	
	public Vector<String> getTables() throws ExtendedException {
		// An empty array excludes nothing, so every discovered table is returned.
		return getTablesMinusCurrentTables(new DatabaseTableBean[0]);
	}
	
	public Vector<String> getTablesMinusCurrentTables(DatabaseTableBean[] currentTables) throws ExtendedException {
		
		Vector<String> beans = new Vector<String>();
		// Set on the first table seen, even one that is excluded, so the error below can tell
		// "nothing found" from "everything already in the crawl space".
		boolean foundPotentialTables = false;
		
		// With no manager, no crawler types or no JDBC type, beans stays empty and the method ends
		// by throwing the "no discovered tables" exception.
		CrawlerManager manager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionID);
        if (manager != null)
        {
        	CrawlerType[] types = manager.getAvailableCrawlerTypes();
			if (types != null)
			{
				for (int i=0; i<types.length; i++)
				{
					CrawlerType type = types[i];
					// The loop does not stop at the first match, so every type with this name is
					// opened and walked.
					if (type.getName().equals(JDBC_CRAWLER_TYPE)) {
						List<Configuration> configs = type.getRequiredConfigurations();
						// Copies the four connection settings onto the configurations the type
						// requires, matched by exact name; any other configuration keeps whatever
						// value the type supplied.
						for (Configuration co: configs)
						{
							String name = co.getName();
							if (name.equals("user"))
							{
								co.setString(userid);
							}
							else if (name.equals("password"))
							{
								co.setString(password); 
							}
							else if (name.equals("driver"))
							{
								co.setString(driver); 
							}
							else if (name.equals("dburl"))
							{
								co.setString(dburl);
							}
						}
						// The classpath string is turned into a list by DatabaseCrawlSpaceExplorer
						// before the configuration is built.
						CrawlerConfiguration cc = manager.newCrawlerConfiguration(JDBC_CRAWLER_NAME, type, configs,DatabaseCrawlSpaceExplorer.getClasspathAsList(classpath));
						try {
							cc.open(); //try to open, this will throw an exception if can't connect
						} catch (CrawlerConfigurationException cce) {
							throw cce;
						}
						// Three nested levels are walked: roots (catalogs), then schemas, then
						// tables, and each parent is opened before its sub-spaces are read.
						if (cc.hasSubSpaces()) {
							Iterator roots = cc.getSubSpaces();
							while (roots.hasNext()) {
								SpaceConfiguration cat = (SpaceConfiguration)roots.next();
								cat.open();
								Iterator schemas = cat.getSubSpaces();
								while (schemas.hasNext()) {
									SpaceConfiguration schema = (SpaceConfiguration) schemas.next();
									schema.open();
									Iterator tables = schema.getSubSpaces();
									while (tables.hasNext())
									{
										SpaceConfiguration table = (SpaceConfiguration)tables.next();
										// For schema "SALES" and table "ORDERS" this gives
										// "SALES.ORDERS", which must equal a current table's
										// getName() exactly to be excluded.
										String fullyQualifiedTableName = schema.getName()+"."+table.getName();
										foundPotentialTables = true;
										if (!contains(fullyQualifiedTableName,currentTables))
											beans.add(schema.getName()+"."+table.getName());
									}
									schema.close();
								}
								cat.close();
							}
						}
						cc.close(); //close down the crawler
					}
				}
			}
        }

		// throw exception if there is no potential table to return
		if (beans.size()==0) {
			// Example: if the database holds only "SALES.ORDERS" and that name is in
			// currentTables, beans is empty but a table was seen, so the "alreadyInCrawlSpace"
			// message is thrown.
			if (foundPotentialTables)
              throw new ExtendedException(new Message("A1340I.no.discoveredDatabaseTables.alreadyInCrawlSpace",dburl));
			else
			  throw new ExtendedException(new Message("A1340I.no.discoveredDatabaseTables",dburl));
		}

		return beans;
	}
	
	/**
	 * Returns column descriptions for the table named by schemaName and tableName; an unreachable
	 * database surfaces as CrawlerConfigurationException from cc.open().
	 */
	public FieldBean[] getTableColumns(Locale locale) throws CrawlerConfigurationException, ConfigurationManagerException {
//		 Collect the field definitions from the configuration
        FieldDefinitions fdefs = ConfigurationManager.getConfigurationManager().getCollection(collectionID).getFieldDefinitions();
        // Predefined, user and built-in fields count as visible and hidden fields are kept apart;
        // both maps feed the default map-to name chosen near the end.
        Map allvisiblefields = fdefs.getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Predefined,
        															FieldDefinitions.FieldType.User,
        															FieldDefinitions.FieldType.BuiltIn));
        Map allhiddenfields = fdefs.getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Hidden));
		Vector<FieldBean> beans = new Vector<FieldBean>();
		// locate the correct fields for this table
		CrawlerManager manager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionID);
        if (manager != null)
        {
        	CrawlerType[] types = manager.getAvailableCrawlerTypes();
			if (types != null)
			{
				for (int i=0; i<types.length; i++)
				{
					CrawlerType type = types[i];
					if (type.getName().equals(JDBC_CRAWLER_TYPE)) {
						List<Configuration> configs = type.getRequiredConfigurations();
						for (Configuration co: configs)
						{
							String name = co.getName();
							if (name.equals("user"))
							{
								co.setString(userid);
							}
							else if (name.equals("password"))
							{
								co.setString(password); 
							}
							else if (name.equals("driver"))
							{
								co.setString(driver); 
							}
							else if (name.equals("dburl"))
							{
								co.setString(dburl);
							}
						}
						CrawlerConfiguration cc = manager.newCrawlerConfiguration(JDBC_CRAWLER_NAME, type, configs,DatabaseCrawlSpaceExplorer.getClasspathAsList(classpath));
						try {
							cc.open(); //try to open, this will throw an exception if can't connect
						} catch (CrawlerConfigurationException cce) {
							throw cce;
						}
						if (cc.hasSubSpaces()) {
							Iterator roots = cc.getSubSpaces();
							while (roots.hasNext()) {
								SpaceConfiguration cat = (SpaceConfiguration)roots.next();
								cat.open();
								Iterator schemas = cat.getSubSpaces();
								while (schemas.hasNext()) {
									SpaceConfiguration schema = (SpaceConfiguration) schemas.next();
									// Only the schema whose name equals schemaName is opened, and
									// within it only the table equal to tableName.
									if (schema.getName().equals(schemaName)) {
										schema.open();
										Iterator tables = schema.getSubSpaces();
										while (tables.hasNext())
										{
											SpaceConfiguration table = (SpaceConfiguration)tables.next();
											if (table.getName().equals(tableName))
											{
												table.open();
												// fire up the table as the crawl space so we can get its config information
												table.setAsCrawlSpace(true);
												Iterator fields = table.getFields();
												while (fields.hasNext()) {
													FieldConfiguration field = (FieldConfiguration) fields.next();
													// System fields get no bean, so they can never be
													// marked by the configuration lists below.
													if (!field.isSystemField()) {
										                FieldBean bean = new FieldBean();
										                // Only STRING columns are enabled; the map-to name
										                // set here is replaced once all beans are built.
										                if (field.getType() == FieldType.STRING) {
										                	bean.setEnabled(true);
										                	bean.setMapToName("");
										                } else {
										             		bean.setMapToName("");
										            	}
									                	bean.setName(field.getName());
					             						bean.setMetadataType(field.getType().toString());	// for editing
					             						bean.setType(field.getTypeName());	
										                // Defaults that the primary_key list below may
										                // override for matching columns.
										                bean.setUniqueKey(false); // by default
										                bean.setCompleteMatch(false);
										                bean.setTextSearchable(false);
									                	beans.add(bean);
													}
												}
												// Each crawl space configuration is checked by name;
												// only primary_key, content_column, document_date
												// and detect_update change any bean.
												Map configMap = table.getCrawlSpaceConfigurations();
												Collection c = configMap.values();
												Iterator it = c.iterator();
												while (it.hasNext()) {
													Configuration conf = (Configuration)it.next();
													//add primary key(s) into uniquekey(s)
													if (conf.getName().equals("primary_key")) {												
														// For each list item, the first bean whose name
														// equals the item value is marked; a selected item
														// "ID" makes bean "ID" both a possible and a chosen
														// unique key, an unselected one leaves it possible
														// but not chosen.
														Configuration.ListItem[] items = conf.getItems().toArray(new Configuration.ListItem[0]);
														for (int j=0; j<items.length; j++) {
															Configuration.ListItem item = items[j];
															int numBeans = beans.size();
															for (int k=0; k<numBeans; k++) {
																FieldBean bean = beans.elementAt(k);
																if (bean.getName().equals(item.getValue())) {
																	bean.setCanBeAUniqueKey(true);
																	bean.setUniqueKey(item.isSelected());
																	break;
																}
															}
														}
														// A configuration has one name, so the remaining
														// name checks are skipped.
														continue;
													} 
													//add content column(s) into canbeacontent
													if (conf.getName().equals("content_column")) {
														// Items name columns that may serve as document
														// content; selection is ignored and only the
														// possibility is recorded.
														Configuration.ListItem[] items = conf.getItems().toArray(new Configuration.ListItem[0]);
														for (int j=0; j<items.length; j++) {
															Configuration.ListItem item = items[j];
															int numBeans = beans.size();
															for (int k=0; k<numBeans; k++) {
																FieldBean bean = beans.elementAt(k);
																if (bean.getName().equals(item.getValue())) {
																	bean.setCanBeAContent(true);
																	break;
																}
															}
														}
														continue;
													}
													//add document date(s) into canbeadocumentdate	
													if (conf.getName().equals("document_date")) {
														// Marks columns offered as a document date,
														// regardless of selection.
														Configuration.ListItem[] items = conf.getItems().toArray(new Configuration.ListItem[0]);
														for (int j=0; j<items.length; j++) {
															Configuration.ListItem item = items[j];
															int numBeans = beans.size();
															for (int k=0; k<numBeans; k++) {
																FieldBean bean = beans.elementAt(k);
																if (bean.getName().equals(item.getValue())) {
																	bean.setCanBeADocumentDate(true);
																	break;
																}
															}
														}
														continue;
													}
													//add detect update(s) into canbeadetectupdate(s)
													if (conf.getName().equals("detect_update")) {
														// Marks columns offered for detecting updates,
														// regardless of selection.
														Configuration.ListItem[] items = conf.getItems().toArray(new Configuration.ListItem[0]);
														for (int j=0; j<items.length; j++) {
															Configuration.ListItem item = items[j];
															int numBeans = beans.size();
															for (int k=0; k<numBeans; k++) {
																FieldBean bean = beans.elementAt(k);
																if (bean.getName().equals(item.getValue())) {
																	bean.setCanBeADetectUpdate(true);
																	break;
																}
															}
														}															
													}
												}
												table.close();
											}
										}
										schema.close();
									}
								}
								cat.close();
							}
						}
						cc.close(); //close down the crawler
						
					}
				}
			}
        }
		
		// Copies the beans into an array; a STRING column chosen as unique key also becomes a
		// complete match, while other key types keep the default of false.
		FieldBean[] fieldBeans = new FieldBean[beans.size()];
		for (int i=0; i<fieldBeans.length; i++) {
			fieldBeans[i]=beans.elementAt(i);
			// make it complete match if is unique key and is string
			if (fieldBeans[i].isUniqueKey() && fieldBeans[i].getMetadataType().equals("STRING"))
				fieldBeans[i].setCompleteMatch(true);
		}
		
		// Runs after complete match is settled because that flag, the metadata type and text
		// searchability all feed the default map-to name.
		for (int i=0; i<fieldBeans.length; i++) {
			FieldBean b = fieldBeans[i];
			b.setMapToName(MetadataFieldsExplorer.getDefaultMapToName(b.getName(), MetadataFieldsExplorer.getMetadataTypeFromFieldType(b.getMetadataType()), b.isCompleteMatch(), b.isTextSearchable(), allhiddenfields, allvisiblefields));
		}
		
		// With a null locale the columns stay in the order the crawler reported them.
		if (locale!=null) {
			Arrays.sort(fieldBeans, new NameComparator(locale));
		}		
		return fieldBeans;
	}

	public String getClasspath() {
		return classpath;
	}

	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}

	public String getDburl() {
		return dburl;
	}

	public void setDburl(String dburl) {
		this.dburl = dburl;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getCollectionID() {
		return collectionID;
	}

	public void setCollectionID(String collectionID) {
		this.collectionID = collectionID;
	}

	/**
	 * Linear, exact and case-sensitive comparison of names; a null array excludes nothing.
	 */
	private boolean contains(String fullyQualifiedTableName, DatabaseTableBean[] currentTablesOrViews) {
		if (currentTablesOrViews!=null)
			for (int i=0; i<currentTablesOrViews.length; i++)
				if (currentTablesOrViews[i].getName().equals(fullyQualifiedTableName))
					return true;
		return false;
	}
}
