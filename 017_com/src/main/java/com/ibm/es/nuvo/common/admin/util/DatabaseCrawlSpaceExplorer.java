/*
 * Serves the admin console's view of JDBC crawlers. Most public methods fetch the collection's
 * crawler manager, keep only crawler controls of the JDBC type, and walk each crawler
 * configuration as a three-level tree of sub-spaces: database, then schema, then table. Read
 * methods copy configuration, live crawl status and field mappings into DatabaseBean,
 * DatabaseTableBean, FieldBean and DatabaseDriverBean objects, sorted by a locale comparator when
 * a locale is given. Write methods change two stores that are saved separately: crawler
 * configurations through submitCrawlerConfiguration, and the collection's field mappings,
 * crawl-space metadata and field definitions through updateCollection on a copy from
 * getCollectionForUpdate. Private helpers find a table by crawler ID, database URL, schema and
 * table name, and read per-column flags from the submitted FieldBean list by name.
 */
package com.ibm.es.nuvo.common.admin.util;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.admin.beans.DatabaseBean;
import com.ibm.es.nuvo.common.admin.beans.DatabaseDriverBean;
import com.ibm.es.nuvo.common.admin.beans.DatabaseTableBean;
import com.ibm.es.nuvo.common.admin.beans.FieldBean;
import com.ibm.es.nuvo.common.admin.beans.NameComparator;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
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
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * All members are static and no state is kept between calls, so every call re-reads crawler and
 * collection configuration from the managers at that moment.
 */
public class DatabaseCrawlSpaceExplorer {
    @SuppressWarnings("unused")
    private static final String copyright = "Example Corp Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or "
            + "otherwise divested of its trade secrets, irrespective "
            + "of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
    
    private static final boolean isDemo = false;

    /**
     * Type identifier compared with CrawlerControl.getType() to pick out JDBC crawlers, and with
     * CrawlerType.getName() when a new JDBC configuration is built; the comparison is exact and
     * case-sensitive.
     */
    private static final String JDBC_CRAWLER_TYPE = "com.ibm.es.nuvo.crawler.adapter.jdbc"; //$NON-NLS-1$

    /**
     * Name passed to newCrawlerConfiguration both for the temporary configuration built during
     * password validation and for the real one built when a database is added.
     */
    private static final String JDBC_CRAWLER_NAME = "jdbc"; //$NON-NLS-1$

    /**
     * Retrieve the list of Jdbc Crawl Space information. Those info are
     * displayed in explorer pane in admin console.
     * 
     * @param collectionName
     * @param locale
     * @return An array of DatabaseBean's (with DatabaseTableBean's for each
     *         DatabaseBean).
     * @throws CrawlerControlException
     * @throws CrawlerConfigurationException
     */
    public static DatabaseBean[] getCrawlSpace(String collectionName, Locale locale)
            throws CrawlerControlException, CrawlerConfigurationException {
        // Holds one DatabaseBean per JDBC crawler in crawler-control order; sorting happens only
        // after every bean has been built.
        Vector beanVect = new Vector();

        // The crawler manager is scoped to the collection name, so the beans describe only
        // crawlers of that collection.
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);

        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        // Controls of other crawler types in the same collection are skipped and produce no bean.
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            String crawtype = crawlerControl.getType();
            if (crawtype.equals(JDBC_CRAWLER_TYPE)) {
                CrawlerConfiguration crawlerConfig = crawlerManager
                        .getCrawlerConfiguration(crawlerControl.getID());
                Map configs = crawlerConfig.getConfigurations();

                // The configuration map is keyed by configuration name; the 'dburl' and 'user'
                // entries are expected to exist, because getString is called on them without a
                // null check.
                Configuration dburlConfig = (Configuration) configs.get("dburl"); //$NON-NLS-1$
                Configuration useridConfig = (Configuration) configs.get("user"); //$NON-NLS-1$

                // set database info into bean
                DatabaseBean dbbean = new DatabaseBean();
                // URL and user are copied for display; the password is not read here, unlike
                // getDatabaseBean.
                dbbean.setDbURL(dburlConfig.getString());
                dbbean.setUserid(useridConfig.getString());
                // The crawler ID stored on the bean is the value that later calls such as
                // getDatabaseBean, updateDatabase and the table methods match against their dbId
                // argument.
                dbbean.setCrawlerId(crawlerControl.getID());
                beanVect.add(dbbean);

                // A crawler without sub-spaces still yields a DatabaseBean, only one with no
                // tables.
                boolean hasSubs = crawlerConfig.hasSubSpaces();

                if (hasSubs) {
                    // schema iterator
                    Iterator schemaItr = crawlerConfig.getSubSpaces();
                    // The loop named schemaItr walks the first sub-space level, which the update
                    // methods compare with the database URL; the next loop walks the schema level
                    // and the innermost loop the tables, so only third-level spaces become table
                    // beans.
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaConfig = (SpaceConfiguration) schemaItr.next();

                        // table iterator
                        Iterator tableItr = schemaConfig.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration tableConfig = (SpaceConfiguration) tableItr.next();

                            Iterator tableItr1 = tableConfig.getSubSpaces();
                            while (tableItr1.hasNext()) {
                                SpaceConfiguration tableConfig1 = (SpaceConfiguration) tableItr1
                                        .next();
                                // The bean is attached to its database before it is filled. Its
                                // display name joins the second-level and third-level names with a
                                // dot, so schema SALES and table ORDERS give SALES.ORDERS.
                                DatabaseTableBean dbTBean = new DatabaseTableBean();
                                dbbean.addTable(dbTBean);
                                dbTBean.setName(tableConfig.getName() + "." + tableConfig1.getName()); //$NON-NLS-1$
                                // Live status comes from the crawl-space control looked up by
                                // crawler ID and the table sub-space ID, not from the
                                // configuration tree, so counters reflect the most recent crawl.
                                CrawlSpaceControl crawlspaceControl = crawlerManager
                                        .getCrawlSpaceControl(crawlerControl.getID(), tableConfig1
                                                .getID());
                                CrawlSpaceStatus crawlspaceStatus = crawlspaceControl
                                        .getCrawlSpaceStatus();
                                // The status value is stored in its string form; counters, start,
                                // end and total time and the last error are copied unchanged.
                                dbTBean.setStatus(crawlspaceStatus.getStatus().toString());
                                dbTBean.setNumberOfCrawledRecords(crawlspaceStatus
                                        .getNumberOfCrawledRecords());
                                dbTBean.setNumberOfDeletedRecords(crawlspaceStatus
                                        .getNumberOfDeletedRecords());
                                dbTBean.setNumberOfErrorRecords(crawlspaceStatus
                                        .getNumberOfErrorRecords());
                                dbTBean.setNumberOfInsertedRecords(crawlspaceStatus
                                        .getNumberOfInsertedRecords());
                                dbTBean.setNumberOfUpdatedRecords(crawlspaceStatus
                                        .getNumberOfUpdatedRecords());
                                dbTBean.setStartTime(crawlspaceStatus.getStartTime());
                                dbTBean.setEndTime(crawlspaceStatus.getEndTime());
                                dbTBean.setTotalTime(crawlspaceStatus.getTotalTime());
                                // Scheduling is always reported as off for JDBC tables in this
                                // view.
                                dbTBean.setScheduled(false);
                                dbTBean.setLastError(crawlspaceStatus.getLastError());
                            }

                        }
                    }
                }
            }
        }

        // The information sorting.
        NameComparator comparator = null;
        // With a null locale no comparator is built and every sort below is skipped, so beans keep
        // crawler and sub-space iteration order.
        if (locale != null) {
            comparator = new NameComparator(locale);
        }
        DatabaseBean[] retBeans = new DatabaseBean[beanVect.size()];
        for (int ii = 0; ii < retBeans.length; ii++) {
            retBeans[ii] = (DatabaseBean) beanVect.get(ii);

            // sort the table bean arrays
            DatabaseTableBean[] tableBeans = retBeans[ii].getTableArray();
            // Tables are sorted inside each database first, using the same comparator instance
            // that later sorts the databases.
            if (locale != null) {
                Arrays.sort(tableBeans, comparator);
            }
            // Local vector to use for retrieving table and columns.
            Vector tableVect = new Vector();
            // The sorted array is copied into a new Vector and written back with setTables, so the
            // bean holds its tables in sorted order.
            for (int jj = 0; jj < tableBeans.length; jj++) {
                tableVect.add(tableBeans[jj]);
            }
            retBeans[ii].setTables(tableVect);
        }
        if (locale != null) {
            // Databases are sorted last, after each one's tables are already in order.
            Arrays.sort(retBeans, comparator);
        }

        return retBeans;
    }


    /**
     * Retrieve the list of Jdbc Crawl Space mappings. Those info are displayed
     * in explorer pane in admin console.
     * 
     * @param collectionName
     * @param locale
     * @return An array of DatabaseBean's (with DatabaseTableBean's for each
     *         DatabaseBean).
     * @throws CrawlerControlException
     * @throws CrawlerConfigurationException
     */
    public static DatabaseBean[] getCrawlSpaceMappings(String collectionName, Locale locale)
            throws CrawlerControlException, CrawlerConfigurationException,
            ConfigurationManagerException {
        // Walks the crawlers the same way as getCrawlSpace, but each table bean carries its
        // columns with mapping data instead of crawl status.
        Vector beanVect = new Vector();

        //
        // get the field mappings information...
        //
        // Get the collection
        CollectionConfiguration collConfig = ConfigurationManager.getConfigurationManager()
                .getCollection(collectionName);
        // The collection comes from getCollection rather than getCollectionForUpdate, since
        // nothing is saved here; the definitions fetched next cover only User, Predefined and
        // BuiltIn types, so a column mapped to a Hidden field gets no complete-match or
        // text-searchable flags.
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        // Field definitions are useful for determining whether field is complete/exact match/text searchable
        Map /* FieldDefinition */fieldDefinitions = collConfig.getFieldDefinitions()
                .getFieldDefinitions(
                        EnumSet.of(FieldDefinitions.FieldType.User,
                                FieldDefinitions.FieldType.Predefined,
                                FieldDefinitions.FieldType.BuiltIn));


        // Crawler data comes from the crawler manager while mappings and definitions come from the
        // collection configuration, so the two lookups are independent.
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);

        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            String crawtype = crawlerControl.getType();
            if (crawtype.equals(JDBC_CRAWLER_TYPE)) {
                CrawlerConfiguration crawlerConfig = crawlerManager
                        .getCrawlerConfiguration(crawlerControl.getID());
                Map configs = crawlerConfig.getConfigurations();

                Configuration dburlConfig = (Configuration) configs.get("dburl"); //$NON-NLS-1$
                Configuration useridConfig = (Configuration) configs.get("user"); //$NON-NLS-1$

                // set database info into bean
                DatabaseBean dbbean = new DatabaseBean();
                dbbean.setDbURL(dburlConfig.getString());
                dbbean.setUserid(useridConfig.getString());
                dbbean.setCrawlerId(crawlerControl.getID());
                beanVect.add(dbbean);

                boolean hasSubs = crawlerConfig.hasSubSpaces();

                if (hasSubs) {
                    // schema iterator
                    Iterator schemaItr = crawlerConfig.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaConfig = (SpaceConfiguration) schemaItr.next();

                        // table iterator
                        Iterator tableItr = schemaConfig.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration tableConfig = (SpaceConfiguration) tableItr.next();

                                // Third-level spaces are the tables; their names joined to the
                                // second-level names give the display name, as in getCrawlSpace.
                                Iterator tableItr1 = tableConfig.getSubSpaces();
                                while (tableItr1.hasNext()) {
                                    SpaceConfiguration tableConfig2 = (SpaceConfiguration) tableItr1
                                            .next();
                                    DatabaseTableBean dbTBean = new DatabaseTableBean();
                                    dbbean.addTable(dbTBean);
                                    dbTBean.setName(tableConfig.getName() + "." + tableConfig2.getName()); //$NON-NLS-1$

                                    // build table field Beans
                                    Vector beanVect1 = new Vector();
                                    // Map<String, FieldMapping> fieldName to Field Mapping
                                    Map fieldMappings = fieldMappingManager.getFieldMappingMap(tableConfig2.getID());                                    
                                    // Mappings for the table are fetched once, keyed by crawler
                                    // field name, and reused for every column in the loop below.
                                    Iterator fieldItr = tableConfig2.getFields();
                                    while (fieldItr.hasNext()) {
                                        FieldConfiguration fieldConfig = (FieldConfiguration) fieldItr
                                                .next();
                                        // Do not display system fields or disabled fields
                                        if (fieldConfig.isSystemField() || !fieldConfig.isEnabled()) {
                                            // System fields and disabled fields are left out, so
                                            // the view lists only columns the user has enabled for
                                            // crawling.
                                            continue;
                                        }
                                        FieldBean fieldBean = new FieldBean();
                                        fieldBean.setName(fieldConfig.getName());
                                        fieldBean.setType(fieldConfig.getTypeName());
                                        // The metadata type is derived from the crawler field type
                                        // through MetadataFieldsExplorer, while
                                        // getDatabaseTableBean stores the raw type's string form
                                        // instead.
                                        fieldBean.setMetadataType(MetadataFieldsExplorer
                                                .getMetadataTypeFromFieldType(fieldConfig.getType()));
                                        fieldBean.setEnabled(fieldConfig.isEnabled());

                                        // Icon data links a field to its table: hover text is the
                                        // database bean name and the table display name separated
                                        // by a space, and the data ID is the table sub-space ID.
                                        fieldBean.setIconClass("icon-database-tiny"); //$NON-NLS-1$
                                        fieldBean.setIconHoverHelp(dbbean.getName() + " " + dbTBean.getName()); //$NON-NLS-1$
                                        fieldBean.setIconDataID(tableConfig2.getID());

                                        // Set the Map to name value
                                        FieldMappingManager.FieldMapping fieldMapping = (FieldMappingManager.FieldMapping) fieldMappings.get(fieldConfig.getName());
                                        // A column without a mapping keeps whatever map-to name a
                                        // new FieldBean starts with, and the definition lookup
                                        // below uses that value.
                                        if (fieldMapping != null) {
                                            fieldBean.setMapToName(fieldMapping.getFieldName());
                                        }

                                        // Find out if the field is complete match and/or text searchable
                                        if (fieldDefinitions.containsKey(fieldBean.getMapToName())) {
                                            // Flags are copied only when the map-to name is a key
                                            // of the non-hidden definitions; otherwise complete
                                            // match and text searchable keep their FieldBean
                                            // defaults.
                                            FieldDefinition fieldDefinition = (FieldDefinition) fieldDefinitions.get(fieldBean.getMapToName());
                                            fieldBean.setCompleteMatch(MetadataFieldsExplorer.isCompleteMatch(fieldDefinition));
                                            fieldBean.setTextSearchable(MetadataFieldsExplorer.isTextSearchable(fieldDefinition));
                                        }

                                        beanVect1.add(fieldBean);
                                    }
                                    // The Vector is copied into an array so it can be sorted and
                                    // passed to setColumns.
                                    FieldBean[] fieldBeans = new FieldBean[beanVect1.size()];
                                    for (int jj = 0; jj < fieldBeans.length; jj++) {
                                        fieldBeans[jj] = (FieldBean) beanVect1.elementAt(jj);
                                    }

                                    // The information sorting.
                                    if (locale != null) {
                                        // A comparator is built for each table here; with a null
                                        // locale the columns keep crawler iteration order.
                                        NameComparator comparator = new NameComparator(locale);
                                        Arrays.sort(fieldBeans, comparator);
                                    }
                                    dbTBean.setColumns(fieldBeans);
                                }

                        }
                    }
                }
            }
        }

        // The information sorting.
        NameComparator comparator = null;
        if (locale != null) {
            comparator = new NameComparator(locale);
        }
        // Same sort-and-write-back as getCrawlSpace: tables within each database first, then the
        // databases themselves when a locale is given.
        DatabaseBean[] retBeans = new DatabaseBean[beanVect.size()];
        for (int ii = 0; ii < retBeans.length; ii++) {
            retBeans[ii] = (DatabaseBean) beanVect.get(ii);

            // sort the table bean arrays
            DatabaseTableBean[] tableBeans = retBeans[ii].getTableArray();
            if (locale != null) {
                Arrays.sort(tableBeans, comparator);
            }
            // Local vector to use for retrieving table and columns.
            Vector tableVect = new Vector();
            for (int jj = 0; jj < tableBeans.length; jj++) {
                tableVect.add(tableBeans[jj]);
            }
            retBeans[ii].setTables(tableVect);
        }
        
        if (locale != null) {
            Arrays.sort(retBeans, comparator);
        }

        return retBeans;
    }


    /**
     * Finds the table's crawl-space control by crawler ID, URL, schema and table name and starts
     * it. isForceStart selects CrawlMode.FORCE instead of NORMAL. When no control matches,
     * ExtendedException is thrown with the table.cannotFind message carrying crawler ID, URL,
     * schema, table and collection, in that order.
     */
    public static void startCrawl(String collectionName, String dbId, String dbUrl,
            String schemaName, String tableName, boolean isForceStart) throws ExtendedException {
        CrawlSpaceControl crawlspaceControl = getCrawlSpaceControl(collectionName, dbId, dbUrl,
                schemaName, tableName);
        CrawlMode crawlmode = CrawlMode.NORMAL;
        if (isForceStart) {
            crawlmode = CrawlMode.FORCE;
        }
        // A null control is the only not-found signal from getCrawlSpaceControl; errors while
        // listing controls arrive as exceptions from that call instead.
        if (crawlspaceControl != null) {
            crawlspaceControl.startCrawl(crawlmode);
        } else {
            throw new ExtendedException(new Message("A1742I.table.cannotFind", //$NON-NLS-1$
                    new Object[] {
                            dbId, dbUrl, schemaName, tableName, collectionName
                    }));
        }
    }


    /**
     * Same lookup as startCrawl; the matching crawl space is stopped, or the table.cannotFind
     * message is thrown with the same five arguments.
     */
    public static void stopCrawl(String collectionName, String dbId, String dbUrl,
            String schemaName, String tableName) throws ExtendedException {
        CrawlSpaceControl crawlspaceControl = getCrawlSpaceControl(collectionName, dbId, dbUrl,
                schemaName, tableName);
        if (crawlspaceControl != null) {
            crawlspaceControl.stopCrawl();
        } else {
            throw new ExtendedException(new Message("A1742I.table.cannotFind", //$NON-NLS-1$
                    new Object[] {
                            dbId, dbUrl, schemaName, tableName, collectionName
                    }));
        }
    }

    // Only checks that the table exists; scheduling is not changed.
    public static void enableSchedule(String collectionName, String dbId, String dbUrl,
            String schemaName, String tableName) throws ExtendedException {
        // A null lookup result leads to the table.cannotFind exception; a found table returns with
        // nothing else done.
        CrawlSpaceControl crawlspaceControl = getCrawlSpaceControl(collectionName, dbId, dbUrl,
                schemaName, tableName);
        if (crawlspaceControl != null) {
            return;
        } else {
            throw new ExtendedException(new Message("A1742I.table.cannotFind", //$NON-NLS-1$
                    new Object[] {
                            dbId, dbUrl, schemaName, tableName, collectionName
                    }));
        }
    }

    // Only checks that the table exists; scheduling is not changed.
    public static void disableSchedule(String collectionName, String dbId, String dbUrl,
            String schemaName, String tableName) throws ExtendedException {
        // Same lookup and same not-found message as the other table operations; a found table
        // returns immediately.
        CrawlSpaceControl crawlspaceControl = getCrawlSpaceControl(collectionName, dbId, dbUrl,
                schemaName, tableName);
        if (crawlspaceControl != null) {
            return;
        } else {
            throw new ExtendedException(new Message("A1742I.table.cannotFind", //$NON-NLS-1$
                    new Object[] {
                            dbId, dbUrl, schemaName, tableName, collectionName
                    }));
        }
    }

    /**
     * Lists the distinct driver and classpath pairs used by the collection's JDBC crawlers. Two
     * crawlers share one bean when the driver names are equal exactly and the joined classpaths
     * are equal ignoring case, so driver D with 'a.jar:b.jar' and driver D with 'A.JAR:B.JAR' give
     * one bean, while a different driver name always gives a new one.
     */
    public static DatabaseDriverBean[] getDatabaseDrivers(String collectionName, Locale locale)
            throws CrawlerControlException, CrawlerConfigurationException {
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);

        Vector databaseDriverList = new Vector();
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            String crawtype = crawlerControl.getType();
            if (crawtype.equals(JDBC_CRAWLER_TYPE)) {
                CrawlerConfiguration crawlerConfig = crawlerManager
                        .getCrawlerConfiguration(crawlerControl.getID());

                // A crawler with no 'driver' entry contributes the empty string as its name, so
                // such crawlers group together.
                String driver = ""; //$NON-NLS-1$
                // All configuration values are scanned rather than looked up by key; if several
                // entries were named 'driver', the last one seen wins.
                Iterator configIterator = crawlerConfig.getConfigurations().values().iterator();
                while (configIterator.hasNext()) {
                    Configuration config = (Configuration) configIterator.next();
                    if (config.getName().equals("driver")) { //$NON-NLS-1$
                        driver = config.getString();
                    }
                }
                // Entries are joined with the platform path separator, ';' on Windows and ':'
                // elsewhere, and the separator is written only before the second and later
                // entries; entries lib/a.jar and lib/b.jar give 'lib/a.jar:lib/b.jar' on Linux.
                // getClasspathAsList splits such a string back into entries.
                List classpathEntries = crawlerConfig.getClasspathEntries();
                StringBuffer allClasspath = new StringBuffer();
                Iterator it = classpathEntries.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (allClasspath.length() > 0) {
                        if (OSUtils.isWindows()) {
                            allClasspath.append(";"); //$NON-NLS-1$
                        } else {
                            allClasspath.append(":"); //$NON-NLS-1$
                        }
                    }
                    allClasspath.append(str);
                }
                String classpath = allClasspath.toString();
                // for each driver
                DatabaseDriverBean databaseDriverBean = null;
                // Linear search over the beans built so far; the first bean with the same pair is
                // reused and the loop stops.
                for (int jj = 0; jj < databaseDriverList.size(); jj++) {
                    DatabaseDriverBean databaseDriverBeanLocal = (DatabaseDriverBean) databaseDriverList
                            .elementAt(jj);
                    if (databaseDriverBeanLocal.getName().equals(driver)
                            && databaseDriverBeanLocal.getClasspath().equalsIgnoreCase(classpath)) {
                        databaseDriverBean = databaseDriverBeanLocal;
                        break;
                    }
                } // for each driver
                // Only an unseen pair creates a bean, which is added to the list before its fields
                // are set.
                if (databaseDriverBean == null) {
                    DatabaseDriverBean dbDriverBean = new DatabaseDriverBean();
                    databaseDriverList.add(dbDriverBean);
                    dbDriverBean.setClasspath(classpath.toString());
                    dbDriverBean.setName(driver);
                }

            }
        }
        // convert to array
        DatabaseDriverBean[] retresultBeans = new DatabaseDriverBean[databaseDriverList.size()];
        for (int ii = 0; ii < retresultBeans.length; ii++) {
            retresultBeans[ii] = (DatabaseDriverBean) databaseDriverList.elementAt(ii);
        }

        // The information sorting.
        if (locale != null) {
            // With a null locale the drivers keep the order in which crawlers first produced them.
            Arrays.sort(retresultBeans, new NameComparator(locale));
        }

        return retresultBeans;
    }

    /**
     * Checks connection settings by building a temporary JDBC crawler configuration from the
     * type's required configurations, filling user, password, driver and URL, and opening it. A
     * CrawlerConfigurationException from open reaches the caller, and the configuration is closed
     * in finally on both paths. The temporary configuration is never submitted, so nothing is
     * stored. A null crawler manager returns without any check.
     */
    public static void validateDatabasePassword(String collectionName, String databaseURL, String driver, String classpath, String user, String password) throws ExtendedException {
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        if(crawlerManager==null) {
            return;
        }

        // get the crawler configuration
        CrawlerType[] crawlerTypes = crawlerManager.getAvailableCrawlerTypes();
        // A null type list, or one without the JDBC type, returns without opening anything.
        if (crawlerTypes != null) {
            for (int ii = 0; ii < crawlerTypes.length; ii++) {
                CrawlerType crawlerType = crawlerTypes[ii];
                String name = crawlerType.getName();
                if (name.equals(JDBC_CRAWLER_TYPE)) {
                    // Entries other than user, password, driver and dburl keep whatever values the
                    // crawler type supplied.
                    List configurations = crawlerType.getRequiredConfigurations();
                    // Build a list of default configuration
                    Iterator iterator = configurations.iterator();
                    while (iterator.hasNext()) {
                        Configuration configuration = (Configuration) iterator.next();
                        String name1 = configuration.getName();
                        if (name1.equals("user")) {
                            configuration.setString(user);
                        } else if (name1.equals("password")) {
                            configuration.setString(password);
                        } else if (name1.equals("driver")) {
                            configuration.setString(driver);
                        } else if (name1.equals("dburl")) {
                            configuration.setString(databaseURL);
                        }
                    }
                    // Create the crawler configuration
                    CrawlerConfiguration crawlerConfiguration = crawlerManager
                            .newCrawlerConfiguration(JDBC_CRAWLER_NAME, crawlerType, configurations, getClasspathAsList(classpath));

                    // Invoke the crawler API to validate password, will throw exception if
                    // password is not correct
                    try {
                        // Opening is the actual check; the call fails when the settings cannot be
                        // used.
                        crawlerConfiguration.open();
                    } catch (CrawlerConfigurationException e) {
                        throw e;
                    } finally {
                        // close runs whether open succeeded or threw, before the exception leaves
                        // the method.
                        crawlerConfiguration.close();
                    }
                }
            }
        }

    }

    /**
     * Returns the connection settings of the JDBC crawler whose ID equals dbId and whose 'dburl'
     * entry equals dbUrl exactly, including the stored password, driver, the three es: numeric
     * settings and the joined classpath. When no crawler matches both values, database.cannotFind
     * is thrown with crawler ID, URL and collection.
     */
    public static DatabaseBean getDatabaseBean(String collectionName, String dbId, String dbUrl)
            throws ExtendedException {
        DatabaseBean jdbcBean = null;

        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)
                    || !crawlerControl.getID().equals(dbId))
                continue;

            CrawlerConfiguration crawlerConfig = crawlerManager
                    .getCrawlerConfiguration(crawlerControl.getID());
            Map /* <String, Configurations */configurations = crawlerConfig.getConfigurations();
            Iterator configIterator = configurations.values().iterator();
            // A bean is started for every crawler with a matching ID, but it is returned only if
            // the URL also matched; otherwise the loop moves on and the bean is dropped.
            jdbcBean = new DatabaseBean();
            // Tracks whether the configured JDBC URL matches the requested one.
            boolean dbfound = false;

            // Seeded with the requested URL; the matching 'dburl' entry overwrites it with the
            // identical configured value.
            jdbcBean.setDbURL(dbUrl);
            jdbcBean.setCrawlerId(crawlerConfig.getID());

            while (configIterator.hasNext()) {
                Configuration configEntry = (Configuration) configIterator.next();

                if (configEntry.getName().equals("dburl")) { //$NON-NLS-1$
                    if (configEntry.getString().equals(dbUrl)) {
                        dbfound = true;
                        jdbcBean.setDbURL(configEntry.getString());
                    }
                } else if (configEntry.getName().equals("user")) { //$NON-NLS-1$
                    jdbcBean.setUserid(configEntry.getString());
                } else if (configEntry.getName().equals("password")) { //$NON-NLS-1$
                    jdbcBean.setPassword(configEntry.getString());
                } else if (configEntry.getName().equals("driver")) { //$NON-NLS-1$
                    jdbcBean.setDrivername(configEntry.getString());
                } else if (configEntry.getName().equals("es:max_connections")) { //$NON-NLS-1$
                    // The es: settings are stored as longs and converted to decimal strings for
                    // the form, so 10 becomes "10"; updateDatabase parses them back with
                    // Long.parseLong.
                    jdbcBean.setMaxConnections(Long.toString(configEntry.getLong()));
                } else if (configEntry.getName().equals("es:fetch_interval")) { //$NON-NLS-1$
                    jdbcBean.setFetchInterval(Long.toString(configEntry.getLong()));
                } else if (configEntry.getName().equals("es:max_page_length")) { //$NON-NLS-1$
                    jdbcBean.setMaxPageLength(Long.toString(configEntry.getLong()));
                }

            }
            // The classpath is joined only for a URL match, with the same separator rule as
            // getDatabaseDrivers, so callers can split it again with getClasspathAsList.
            if (dbfound) {
                List/* <String> */classpathEntries = crawlerConfig.getClasspathEntries();
                StringBuffer allClasspath = new StringBuffer();
                Iterator it = classpathEntries.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (allClasspath.length() > 0) {
                        if (OSUtils.isWindows()) {
                            allClasspath.append(";"); //$NON-NLS-1$
                        } else {
                            allClasspath.append(":"); //$NON-NLS-1$
                        }
                    }
                    allClasspath.append(str);
                }
                String classpath = allClasspath.toString();
                jdbcBean.setClasspath(classpath);
                return jdbcBean;
            }
        }
        throw new ExtendedException(new Message("A1742I.database.cannotFind",
                new Object[] {
                        dbId, dbUrl, collectionName
                }));
    }


    public static void updateDatabase(String collectionName, DatabaseBean dbBean)
            throws ExtendedException {
        // Validation runs before anything is looked up or changed, so settings that fail to open a
        // connection abort the update with nothing written. It uses the bean's user, driver and
        // classpath, but only the password and numeric settings are stored below.
        validateDatabasePassword(collectionName, dbBean.getDbURL(), dbBean.getDrivername(),
                dbBean.getClasspath(), dbBean.getUserid(), dbBean.getPassword());

        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();

        // dbfound covers all crawlers and decides the final not-found exception; urlfound is set
        // per crawler and decides whether that crawler is written.
        boolean dbfound = false;
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)
                    || !crawlerControl.getID().equals(dbBean.getCrawlerId()))
                continue;

            CrawlerConfiguration cc = crawlerManager.getCrawlerConfiguration(crawlerControl
                    .getID());

            Map /* <String, Configuration> */configs = cc.getConfigurations();
            Iterator configIterator = configs.values().iterator();

            boolean urlfound = false;
            // The first pass only looks for a 'dburl' entry equal to the bean's URL and stops at
            // the first match.
            while (configIterator.hasNext()) {
                Configuration configEntry = (Configuration) configIterator.next();
                if (configEntry.getName().equals("dburl")) {
                    if (configEntry.getString().equals(dbBean.getDbURL())) {
                        urlfound = true;
                        dbfound = true;
                        break;
                    }
                }
            }

            if (urlfound) {
                // A fresh iterator is needed for the second pass because the first one was
                // consumed or stopped partway.
                configIterator = configs.values().iterator();
                while (configIterator.hasNext()) {
                    Configuration configEntry = (Configuration) configIterator.next();
                    if (configEntry.getName().equals("password")) { //$NON-NLS-1$
                        configEntry.setString(dbBean.getPassword());
                    } else if (configEntry.getName().equals("es:max_connections")) { //$NON-NLS-1$
                        try {
                            // Long.parseLong throws for null, empty or non-numeric text such as
                            // "abc" or ""; the exception is caught and the entry keeps its
                            // previous value. "25" stores 25.
                            configEntry.setLong(Long.parseLong(dbBean.getMaxConnections()));
                        } catch (Exception e) {
                            // invalid values are ignored
                        }
                    } else if (configEntry.getName().equals("es:fetch_interval")) { //$NON-NLS-1$
                        try {
                            // Same parse rule for the fetch interval; a value that fails to parse
                            // leaves the stored long unchanged.
                            configEntry.setLong(Long.parseLong(dbBean.getFetchInterval()));
                        } catch (Exception e) {
                            // The failing text and the exception are printed to standard output,
                            // and the loop continues with the next entry.
                            System.out.println("dbBean.getFetchInterval()[" + dbBean.getFetchInterval() + "] - e=" + e.toString());
                        }
                    } else if (configEntry.getName().equals("es:max_page_length")) { //$NON-NLS-1$
                        try {
                            // Same parse rule for the maximum page length.
                            configEntry.setLong(Long.parseLong(dbBean.getMaxPageLength()));
                        } catch (Exception e) {
                            System.out.println("DatabaseCrawlSpaceExplorer::updateDatabase - dbBean.getMaxPageLength()[" + dbBean.getMaxPageLength() + "] - e=" + e.toString());
                        }
                    }

                }
                // Only crawlers whose ID and URL both matched are submitted; a crawler with the
                // right ID but a different URL is left untouched.
                crawlerManager.submitCrawlerConfiguration(cc);
            }
        }
        if (!dbfound) {
            throw new ExtendedException(new Message("A1742I.database.cannotFind",
                    new Object[] {
                            dbBean.getCrawlerId(), dbBean.getDbURL(), collectionName
                    }));
        }
    }

    /**
     * Clears every bean's error message, then has MetadataFieldsExplorer.validateMapToFields check
     * the requested map-to names against the collection's field definitions, the parser service
     * field mappings and the existing field mappings, passing the table sub-space ID. Any error
     * reporting is done by that call.
     */
    public static void validateTableFields(String collectionName, String dbId,
            String dburl, String schema, String tableName, List<FieldBean> fields) throws ExtendedException {
        SpaceConfiguration tableConfiguration = getTable(collectionName, dbId, dburl, schema,
                tableName);
        String tableId = null;
    
        // tableId stays null when the table is not in the crawler configuration, for example a
        // table being added for the first time.
        if (tableConfiguration != null) {
            tableId = tableConfiguration.getID();
        }
    
        // clear field messages...
        for (int ii = 0; ii < fields.size(); ii++) {
            // Messages are reset first, so a message left on a bean from an earlier call is gone
            // unless the check below sets it again.
            FieldBean fieldBean = fields.get(ii);
            fieldBean.setErrorMessage(null);
        }
        // check for duplicate field mappings
        CollectionConfiguration collConfig = ConfigurationManager.getConfigurationManager()
                .getCollection(collectionName);
        // The collection is read with getCollection, so nothing about the collection is saved by
        // this method.
        MetadataFieldsExplorer.validateMapToFields(fields, collConfig.getFieldDefinitions(),
                collConfig.getParserServiceConfig().getFieldMappings(), collConfig
                        .getFieldMappingManager(), tableId, true);
    
    }
    
    /**
     * Applies a table edit form. Each non-system column is enabled or disabled, and gets a mapping
     * and a User definition when enabled or loses its mapping when disabled. Language, code page
     * and content type become crawl-space metadata, and primary key, condition, content, date and
     * update-detection columns are chosen from the form. The crawler configuration is submitted
     * before the collection is saved, and only the first matching table is changed; no match
     * raises table.cannotFind.
     */
    public static void updateDatabaseTable(String collectionName, String dbId, String dbURL,
            String schema, String tableName, List<FieldBean> fields, Map<String, String> tableProperties) throws ExtendedException {
    
        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        // getCollectionForUpdate gives the copy that updateCollection saves later; the mapping
        // manager and definitions taken from it are changed in place before that save.
        CollectionConfiguration collConfig = configurationManager.getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        FieldDefinitions fieldDefinitions = collConfig.getFieldDefinitions();
        // Two views of the definitions: non-hidden ones decide whether a User definition is
        // created or updated, and hidden ones are passed to calculateMapToName when it picks the
        // map-to name.
        Map /* <String, FieldDefinition> */nonhiddenFieldDefinitions = fieldDefinitions
                .getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Predefined,
                        FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.BuiltIn));
        Map /* <String, FieldDefinition> */hiddenFieldDefinitions = fieldDefinitions
                .getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Hidden));
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE) || !crawlerControl.getID().equals(dbId)) {
                continue;
            }
    
            CrawlerConfiguration crawlerConfiguration = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());
            boolean hasSubs = crawlerConfiguration.hasSubSpaces();
            if (hasSubs) {
                Iterator dbItr = crawlerConfiguration.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dbSpaceConfiguration = (SpaceConfiguration) dbItr.next();
                    String dbName = dbSpaceConfiguration.getName();
                    // At the first sub-space level the name is compared with the database URL
                    // exactly, so a URL that differs only in case or spacing does not match.
                    if (!dbName.equals(dbURL)) {
                        continue;
                    }
                    Iterator schemaItr = dbSpaceConfiguration.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSpaceConfiguration = (SpaceConfiguration) schemaItr.next();
                        String schemaName = schemaSpaceConfiguration.getName();
                        if (!schemaName.equals(schema)) {
                            continue;
                        }
                        Iterator tableItr = schemaSpaceConfiguration.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration subSc = (SpaceConfiguration) tableItr.next();
                            String name = subSc.getName();
                            if (!name.equals(tableName)) {
                                continue;
                            }
                            // Update the fields
                            Iterator fieldItr = subSc.getFields();
                            // Every column of the table is visited, so a column left out of the
                            // fields list is disabled rather than kept as it was.
                            while (fieldItr.hasNext()) {
                                FieldConfiguration fd = (FieldConfiguration) fieldItr.next();
                                if (fd.isSystemField()) {
                                    continue;
                                }
                                // isFieldEnabled returns false for a name with no bean, so such a
                                // column is disabled and its mapping removed in the else branch.
                                fd.setEnabled(isFieldEnabled(fd.getName(), fields));
                                if ( fd.isEnabled() ) {
                                    // check for duplicate field mappings
                                    String mapToName = MetadataFieldsExplorer.calculateMapToName(getFieldsExternalName(fd.getName(), fields), hiddenFieldDefinitions);
                                    // The external name is the bean's trimmed, lower-cased map-to
                                    // name, or the lower-cased column name when that is blank;
                                    // calculateMapToName then chooses the stored name with the
                                    // hidden definitions in view.
                                    fieldMappingManager.addMapping(subSc.getID(), fd.getName(), mapToName, fd.isSystemField());
                                    // Both flags come from the submitted bean and default to false
                                    // when the column has no bean.
                                    boolean isCompleteMatch = isFieldCompleteMatch(fd.getName(), fields);
                                    boolean textSearchable = isFieldTextSearchable(fd.getName(), fields);
                                    // Three cases: a name with no non-hidden definition gets a new
                                    // User definition; an existing definition that
                                    // shouldUpdateTheFieldDefinition flags for the new flags or
                                    // metadata type is replaced by an upsert as User; any other
                                    // definition is left as it is.
                                    if (!MetadataFieldsExplorer.fieldDefinitionExists(mapToName, nonhiddenFieldDefinitions)) {
                                        // New field definition, needs to be added as a metadata field of type User...                                                
                                        fieldDefinitions.upsertFieldDefinition(MetadataFieldsExplorer.createNewFieldDefinition(mapToName, isCompleteMatch, textSearchable, fd.getType()),
                                                FieldDefinitions.FieldType.User);                         
                                    } else if (MetadataFieldsExplorer.shouldUpdateTheFieldDefinition(nonhiddenFieldDefinitions, mapToName, isCompleteMatch, textSearchable, MetadataFieldsExplorer.getMetadataTypeFromFieldType(fd.getType()))) {
                                        // Field definition needs to be updated
                                        fieldDefinitions.upsertFieldDefinition(MetadataFieldsExplorer.createNewFieldDefinition(mapToName, isCompleteMatch, textSearchable, fd.getType()),
                                                FieldDefinitions.FieldType.User);
                                    }
                                } else {
                                    // A disabled column loses its mapping, so it no longer maps to
                                    // any field.
                                    fieldMappingManager.removeMapping(subSc.getID(), fd.getName(), fd.isSystemField());                                        
                                }
                            }                           
                            // Now update field mappings                            
                            Metadata crawlspaceMetadata = fieldMappingManager.getCrawlspaceMetadata(subSc.getID());
                            // Existing crawl-space metadata is reused so entries not handled below
                            // survive; a table without any gets a new Metadata.
                            if(crawlspaceMetadata == null) {
                                crawlspaceMetadata = new Metadata();                                
                            }
                            // Language, if specified by user...
                            if(tableProperties.get("language") != null && !tableProperties.get("language").equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                // For a non-empty language, languageAutoDefect equal to "true"
                                // stores the value under Language and removes KnownLanguage; any
                                // other flag value, including a missing one, stores it under
                                // KnownLanguage and removes Language. language=LANG_COL with flag
                                // "true" gives Language=LANG_COL.
                                if(tableProperties.get("languageAutoDefect") != null && tableProperties.get("languageAutoDefect").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                    // Real language mapping
                                    String fieldName = tableProperties.get("language"); //$NON-NLS-1$                                    
                                    crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("KnownLanguage"); //$NON-NLS-1$
                                    crawlspaceMetadata.set("Language", fieldName); //$NON-NLS-1$
                                } else {
                                    // Known language mapping
                                    String fieldName = tableProperties.get("language"); //$NON-NLS-1$                                    
                                    crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("Language"); //$NON-NLS-1$
                                    crawlspaceMetadata.set("KnownLanguage", fieldName); //$NON-NLS-1$                                        
                                }
                            } else {
                                // With no language, KnownLanguage is removed and Language is set
                                // to the empty string; getDatabaseTableBean reads that back as
                                // auto-detect with an empty language.
                                crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("KnownLanguage"); //$NON-NLS-1$
                                crawlspaceMetadata.set("Language", ""); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                            // Code Page, if specified by user...
                            if(tableProperties.get("contentFieldCodePage") != null && !tableProperties.get("contentFieldCodePage").equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                // The code page follows the same choice between Charset and
                                // KnownCharset, keyed by contentFieldCodePageAutoDetect equal to
                                // "true".
                                if(tableProperties.get("contentFieldCodePageAutoDetect") != null && tableProperties.get("contentFieldCodePageAutoDetect").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                    // Real codepage mapping
                                    String fieldName = tableProperties.get("contentFieldCodePage"); //$NON-NLS-1$
                                    crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("KnownCharset"); //$NON-NLS-1$
                                    crawlspaceMetadata.set("Charset", fieldName); //$NON-NLS-1$       
                                } else {                                        
                                    // Known codepage mapping
                                    String fieldName = tableProperties.get("contentFieldCodePage"); //$NON-NLS-1$                                    
                                    crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("Charset"); //$NON-NLS-1$
                                    crawlspaceMetadata.set("KnownCharset", fieldName); //$NON-NLS-1$
                                }
                            } else {
                                // Unlike language, an empty code page removes both keys instead of
                                // storing an empty value.
                                crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("KnownCharset"); //$NON-NLS-1$
                                crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("Charset"); //$NON-NLS-1$                                
                            }
                            // Mime type, if specified by user...
                            if(tableProperties.get("contentFieldMimeType") != null && !tableProperties.get("contentFieldMimeType").equals("")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                // Content type has one key: it is set for a non-empty value and
                                // removed otherwise.
                                String fieldName = tableProperties.get("contentFieldMimeType"); //$NON-NLS-1$                                
                                crawlspaceMetadata.set("KnownContentType", fieldName); //$NON-NLS-1$                                
                            } else {
                                crawlspaceMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata).remove("KnownContentType"); //$NON-NLS-1$
                            }
                            // The metadata belongs to collConfig's mapping manager, so it is
                            // written by the updateCollection call below and not by the crawler
                            // submission.
                            fieldMappingManager.setCrawlspaceMetadata(subSc.getID(), crawlspaceMetadata);
    
                            // These are the table's crawl-space settings, distinct from its
                            // columns; only the five names tested below are changed.
                            Collection /* <Configuration> */configurations = subSc.getCrawlSpaceConfigurations().values();
                            Iterator cfgItr = configurations.iterator();
                            while (cfgItr.hasNext()) {
                                Configuration cf = (Configuration) cfgItr.next();
                                String cname = cf.getName();
                                // based on the field bean, fill out the table configuration
                                if (cname.equals("primary_key")) { //$NON-NLS-1$
                                    // Each primary_key item is selected exactly when the bean of
                                    // that column has its unique-key flag set; an item with no
                                    // bean is deselected and logged by isFieldUniqueKey.
                                    Collection values = cf.getItems();
                                    Iterator citerator = values.iterator();
                                    while (citerator.hasNext()) {
                                        Configuration.ListItem listItem = (Configuration.ListItem) citerator
                                                .next();
                                        listItem.setSelected(isFieldUniqueKey(listItem.getValue(),
                                                fields));
                                    }
                                } else if (cname.equals("condition")) { //$NON-NLS-1$
                                    // The condition changes only when the property is present, so
                                    // an empty string clears it while a missing key keeps the
                                    // stored condition.
                                    if(tableProperties.get("theSQLCondition") != null) { //$NON-NLS-1$
                                        cf.setString(tableProperties.get("theSQLCondition")); //$NON-NLS-1$
                                    }
                                } else if (cname.equals("content_column")) { //$NON-NLS-1$
                                    // The item whose value equals the property is selected and
                                    // every other item is deselected; a missing property keeps the
                                    // stored choice, and a value matching no item leaves all items
                                    // deselected.
                                    String selectedItem = tableProperties.get("contentField"); //$NON-NLS-1$
                                    if(selectedItem != null) {
                                        Collection values = cf.getItems();
                                        Iterator citerator = values.iterator();
                                        while (citerator.hasNext()) {
                                            Configuration.ListItem listItem = (Configuration.ListItem) citerator
                                                    .next();
                                            if(listItem.getValue().equals(selectedItem)) {
                                                listItem.setSelected(true);
                                            }
                                            else {
                                                listItem.setSelected(false);
                                            }
                                        }
                                    }
                                } else if (cname.equals("document_date")) { //$NON-NLS-1$
                                    // Same selection rule for the document date column, keyed by
                                    // dateField.
                                    String selectedItem = tableProperties.get("dateField"); //$NON-NLS-1$
                                    if(selectedItem != null) {
                                        Collection values = cf.getItems();
                                        Iterator citerator = values.iterator();
                                        while (citerator.hasNext()) {
                                            Configuration.ListItem listItem = (Configuration.ListItem) citerator
                                                    .next();
                                            if(listItem.getValue().equals(selectedItem)) {
                                                listItem.setSelected(true);
                                            }
                                            else {
                                                listItem.setSelected(false);
                                            }
                                        }
                                    }
                                } else if (cname.equals("detect_update")) { //$NON-NLS-1$
                                    // Same selection rule for the update-detection column, keyed
                                    // by detectUpdateField.
                                    String selectedItem = tableProperties.get("detectUpdateField"); //$NON-NLS-1$
                                    if(selectedItem != null) {
                                        Collection values = cf.getItems();
                                        Iterator citerator = values.iterator();
                                        while (citerator.hasNext()) {
                                            Configuration.ListItem listItem = (Configuration.ListItem) citerator
                                                    .next();
                                            if(listItem.getValue().equals(selectedItem)) {
                                                listItem.setSelected(true);
                                            }
                                            else {
                                                listItem.setSelected(false);
                                            }
                                        }
                                    }
                                }
                            }
    
                            // Column enablement and the key, condition and column choices live in
                            // the crawler configuration, so it is submitted here; mappings,
                            // metadata and definitions live in the collection and are saved on the
                            // next line.
                            crawlerManager.submitCrawlerConfiguration(crawlerConfiguration);
                            
                            // Saves the mappings, crawl-space metadata and any created or upserted
                            // definitions held by collConfig.
                            configurationManager.updateCollection(collConfig); // Now update the metadata fields, field mappings, etc.
    
                            // Returning here means only the first matching table is changed, and
                            // the exception below is reached only when nothing matched.
                            return;
    
                        }
                    }
    
                }
    
            }
        }
        throw new ExtendedException(new Message("A1742I.table.cannotFind",
                new Object[] {
                        dbId, dbURL, schema, tableName, collectionName
                }));
    }

    /**
     * Remaps one non-system column of one table to mapToName with addMapping and saves the
     * collection. No field definition is created or checked. When the table is found but has no
     * such column, the collection is saved unchanged and the method returns normally;
     * tableField.cannotFind is thrown only when crawler ID, URL, schema or table fails to match.
     */
    public static void updateDatabaseTableMapToField(String collectionName, String dbId,
            String dbURL, String schema, String tableName, String fieldName, String mapToName)
            throws ExtendedException {

        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        // The copy from getCollectionForUpdate holds the mapping manager that addMapping changes,
        // and the same copy must be passed to updateCollection.
        CollectionConfiguration collConfig = configurationManager
                .getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();

        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)
                    || !crawlerControl.getID().equals(dbId)) {
                continue;
            }

            CrawlerConfiguration crawlerConfiguration = crawlerManager
                    .getCrawlerConfiguration(crawlerControl.getID());

            // Each level is matched by exact name: URL at the first level, schema at the second,
            // table at the third.
            boolean hasSubs = crawlerConfiguration.hasSubSpaces();

            if (hasSubs) {
                Iterator dbItr = crawlerConfiguration.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dbSpaceConfiguration = (SpaceConfiguration) dbItr.next();
                    String dbName = dbSpaceConfiguration.getName();
                    if (!dbName.equals(dbURL)) {
                        continue;
                    }

                    Iterator schemaItr = dbSpaceConfiguration.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSpaceConfiguration = (SpaceConfiguration) schemaItr
                                .next();
                        String schemaName = schemaSpaceConfiguration.getName();
                        if (!schemaName.equals(schema)) {
                            continue;
                        }

                        Iterator tableItr = schemaSpaceConfiguration.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration subSc = (SpaceConfiguration) tableItr.next();
                            String name = subSc.getName();
                            if (!name.equals(tableName)) {
                                continue;
                            }

                            // Update the field
                            Iterator fieldItr = subSc.getFields();
                            while (fieldItr.hasNext()) {
                                FieldConfiguration fd = (FieldConfiguration) fieldItr.next();
                                // System fields are never remapped here, even when their name
                                // equals fieldName.
                                if ( fd.isSystemField() || !fd.getName().equals(fieldName) ) {
                                    continue;
                                }
                                
                                // The mapping keeps the field's own system flag, which is false on
                                // this path because of the check above.
                                fieldMappingManager.addMapping(subSc.getID(), fd.getName(), mapToName, fd.isSystemField());
                            }

                            // Now update metadata fields, field mappings, etc.
                            configurationManager.updateCollection(collConfig);

                            // Only the first matching table is handled.
                            return;
                        }
                    }
                }
            }
        }
        // The message carries crawler ID, URL, schema, table, field name and collection, in that
        // order.
        throw new ExtendedException(new Message("A1742I.tableField.cannotFind",
                new Object[] {
                        dbId, dbURL, schema, tableName, fieldName, collectionName
                }));
    }


    /**
     * Remaps an implicit crawl-space field, by name, in every table of every JDBC crawler of the
     * collection rather than in one table. The collection is saved once for each crawler in which
     * at least one field matched; a name that matches nothing is ignored without an exception.
     */
    public static void updateDatabaseImplicitFieldMapToField(String collectionName, String fieldName, String mapToName) throws ExtendedException {

        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        CollectionConfiguration collConfig = configurationManager.getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();

        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)) {
                continue;
            }

            // Reset for each crawler, so updateCollection can run several times on the same
            // collConfig when several crawlers contain the field.
            boolean didUpdate = false;
            
            CrawlerConfiguration crawlerConfiguration = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());
            boolean hasSubs = crawlerConfiguration.hasSubSpaces();
            if (hasSubs) {
                Iterator dbItr = crawlerConfiguration.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dbSpaceConfiguration = (SpaceConfiguration) dbItr.next();
                    Iterator schemaItr = dbSpaceConfiguration.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSpaceConfiguration = (SpaceConfiguration) schemaItr.next();
                        Iterator tableItr = schemaSpaceConfiguration.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration subSc = (SpaceConfiguration) tableItr.next();
                            // getCrawlSpaceFields yields the implicit fields, which the add
                            // methods also register in the crawl-space metadata.
                            Iterator fieldItr = subSc.getCrawlSpaceFields();
                            while (fieldItr.hasNext()) {
                                FieldConfiguration fd = (FieldConfiguration) fieldItr.next();
                                // Names are compared exactly, so the match is case-sensitive.
                                if ( !fd.getName().equals(fieldName) ) continue;
                                
                                // The mapping keeps the field's own system flag, while
                                // addTableToDatabase registered implicit fields with the flag set
                                // to true.
                                fieldMappingManager.addMapping(subSc.getID(), fd.getName(), mapToName, fd.isSystemField());
                                didUpdate = true;
                            }
                        }
                    }
                }
            }
            
            // Now update metadata fields, field mappings, etc.
            if ( didUpdate ) configurationManager.updateCollection(collConfig);
            
        }
    }


    /**
     * Copies the enabled flag from the bean with the same name onto each matching implicit field
     * in every JDBC table, then submits each crawler configuration in which a bean matched. Fields
     * without a bean keep their setting, and the collection configuration is not touched.
     */
    public static void updateDatabaseImplicitFieldEnabled(String collectionName, List<FieldBean> fields) throws ExtendedException {
    
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)) {
                continue;
            }
    
            // Reset for each crawler, so only crawlers with at least one matching field are
            // submitted.
            boolean didUpdate = false;
            
            CrawlerConfiguration crawlerConfiguration = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());
            boolean hasSubs = crawlerConfiguration.hasSubSpaces();
            if (hasSubs) {
                Iterator dbItr = crawlerConfiguration.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dbSpaceConfiguration = (SpaceConfiguration) dbItr.next();
                    Iterator schemaItr = dbSpaceConfiguration.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSpaceConfiguration = (SpaceConfiguration) schemaItr.next();
                        Iterator tableItr = schemaSpaceConfiguration.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration subSc = (SpaceConfiguration) tableItr.next();
                            Iterator fieldItr = subSc.getCrawlSpaceFields();
                            while (fieldItr.hasNext()) {
                                FieldConfiguration fd = (FieldConfiguration) fieldItr.next();
                                // Find the matching field bean...
                                FieldBean fieldBean = MetadataFieldsExplorer.getFieldBeanWithName(fd.getName(), fields);
                                // A bean match counts as an update even when the flag was already
                                // the same, so such a configuration is still submitted.
                                if (fieldBean != null) {
                                    fd.setEnabled(fieldBean.isEnabled());
                                    didUpdate = true;
                                }                                
                            }
                        }
                    }
                }
            }
            
            // Submission is per crawler, inside the loop.
            if (didUpdate) crawlerManager.submitCrawlerConfiguration(crawlerConfiguration); 
        }
    }

    // This function is used to get the table bean.
    public static DatabaseTableBean getDatabaseTableBean(String collectionName, String dbId,
            String dburl, String schema, String tablename, Locale locale) throws ExtendedException {
        // Builds the edit view of one configured table by combining live column capabilities from
        // the database with the stored enablement, mappings, primary key selection, condition,
        // content, date and update-detection columns and crawl-space metadata.
        DatabaseTableBean dbTableBean = new DatabaseTableBean();
        dbTableBean.setName(tablename);
    
        Vector beanVector = new Vector();
    
        // get a database explorer instance
        DatabaseBean jdbcBean = getDatabaseBean(collectionName, dbId, dburl);
        // getDatabaseBean, called just above, throws database.cannotFind for an unknown crawler ID
        // or URL before any connection is made; the explorer then connects with the stored URL,
        // user, password, driver and classpath.
        DatabaseExplorer explorer = new DatabaseExplorer(collectionName, jdbcBean.getDbURL(), jdbcBean.getUserid(), jdbcBean
                .getPassword(), jdbcBean.getDrivername(), jdbcBean.getClasspath());
        // The explorer is scoped to the requested schema and table, so getTableColumns reads that
        // table's columns from the live database.
        explorer.setSchemaName(schema);
        explorer.setTableName(tablename);
    
        // get database table columns
        FieldBean[] fieldBeans = explorer.getTableColumns(null);
    
        // pick up the specified database, schema, table
        SpaceConfiguration spaceConfig = getTable(collectionName, dbId, dburl, schema, tablename);
    
        // The live column query runs before this check, so a table missing from the configuration
        // still reaches the database before table.cannotFind is thrown.
        if (spaceConfig == null) {
            throw new ExtendedException(new Message("A1742I.table.cannotFind", //$NON-NLS-1$
                    new Object[] {
                            dbId, dburl, schema, tablename, collectionName
                    }));
        }
    
        //
        // get the field mappings and previously selected fields
        //
        // Get the collection
        CollectionConfiguration collConfig = ConfigurationManager.getConfigurationManager().getCollection(collectionName);
        // Only User, Predefined and BuiltIn definitions are consulted, as in
        // getCrawlSpaceMappings.
        Map /* <String, FieldDefinition> */fieldDefinitions = collConfig.getFieldDefinitions()
                .getFieldDefinitions(
                        EnumSet.of(FieldDefinitions.FieldType.User,
                                FieldDefinitions.FieldType.Predefined,
                                FieldDefinitions.FieldType.BuiltIn));
        // The mapping manager supplies both the crawl-space metadata and the per-column mappings
        // for this table sub-space ID.
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        // display table properties
        Metadata crawlspaceMetadata = fieldMappingManager.getCrawlspaceMetadata(spaceConfig.getID());
        // Decoding mirrors updateDatabaseTable: Language means auto-detect with that value,
        // KnownLanguage means a fixed value, and neither means auto-detect with an empty language;
        // Charset and KnownCharset follow the same rule. An empty Language value still counts,
        // giving auto-detect with "".
        if(crawlspaceMetadata != null) {
            if(crawlspaceMetadata.contains("Language") && crawlspaceMetadata.get("Language") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                dbTableBean.setLanguageAutoDetect(true);
                dbTableBean.setLanguage(crawlspaceMetadata.get("Language")); //$NON-NLS-1$
            } else if(crawlspaceMetadata.contains("KnownLanguage") && crawlspaceMetadata.get("KnownLanguage") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                dbTableBean.setLanguageAutoDetect(false);
                dbTableBean.setLanguage(crawlspaceMetadata.get("KnownLanguage")); //$NON-NLS-1$                
            } else {
                dbTableBean.setLanguageAutoDetect(true);
                dbTableBean.setLanguage(""); //$NON-NLS-1$
            }
            if(crawlspaceMetadata.contains("Charset") && crawlspaceMetadata.get("Charset") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                dbTableBean.setContentCodePageAutoDetect(true);
                dbTableBean.setContentCodePage(crawlspaceMetadata.get("Charset")); //$NON-NLS-1$
            } else if(crawlspaceMetadata.contains("KnownCharset") && crawlspaceMetadata.get("KnownCharset") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                dbTableBean.setContentCodePageAutoDetect(false);
                dbTableBean.setContentCodePage(crawlspaceMetadata.get("KnownCharset")); //$NON-NLS-1$
            } else {
                dbTableBean.setContentCodePageAutoDetect(true);
                dbTableBean.setContentCodePage(""); //$NON-NLS-1$
            }
            // Content type is set only when present; otherwise the bean keeps its default, while
            // the no-metadata branch sets the empty string explicitly.
            if(crawlspaceMetadata.contains("KnownContentType") && crawlspaceMetadata.get("KnownContentType") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                dbTableBean.setContentMimetype(crawlspaceMetadata.get("KnownContentType")); //$NON-NLS-1$
            }
        } else {
            dbTableBean.setLanguageAutoDetect(true);
            dbTableBean.setLanguage(""); //$NON-NLS-1$
            dbTableBean.setContentCodePageAutoDetect(true);
            dbTableBean.setContentCodePage(""); //$NON-NLS-1$
            dbTableBean.setContentMimetype(""); //$NON-NLS-1$
        }
        // Mappings are keyed by crawler field name, so the lookup below uses the column name
        // directly.
        Map fieldMappings = fieldMappingManager.getFieldMappingMap(spaceConfig.getID());
        Iterator fieldItr = spaceConfig.getFields();
        while (fieldItr.hasNext()) {
            FieldConfiguration fc = (FieldConfiguration) fieldItr.next();
            if (fc.isSystemField()) {
                continue;
            }
    
            FieldBean fbean = new FieldBean();
            fbean.setName(fc.getName());
            fbean.setType(fc.getTypeName());
            // Here the metadata type is the raw field type's string form, not the converted form
            // used in getCrawlSpaceMappings.
            fbean.setMetadataType(fc.getType().toString());
            fbean.setEnabled(fc.isEnabled());
            
            // Set the Map to name value
            FieldMappingManager.FieldMapping fieldMapping = (FieldMappingManager.FieldMapping) fieldMappings.get(fc.getName());
            if (fieldMapping != null) {
                fbean.setMapToName(fieldMapping.getFieldName());            
            }

            // Find out if the field is complete match and/or text searchable
            if (fieldDefinitions.containsKey(fbean.getMapToName())) {
                FieldDefinition fieldDefinition = (FieldDefinition) fieldDefinitions.get(fbean.getMapToName());
                fbean.setCompleteMatch(MetadataFieldsExplorer.isCompleteMatch(fieldDefinition));
                fbean.setTextSearchable(MetadataFieldsExplorer.isTextSearchable(fieldDefinition));
            }
            
            // Capabilities are matched by exact column name against the live result; a configured
            // column missing from the live result keeps FieldBean defaults for all four.
            for (int ii = 0; ii < fieldBeans.length; ii++) {
                FieldBean bean = fieldBeans[ii];
                if (fbean.getName().equals(bean.getName())) {
                    fbean.setCanBeAUniqueKey(bean.isCanBeAUniqueKey());
                    fbean.setCanBeAContent(bean.isCanBeAContent());
                    fbean.setCanBeADetectUpdate(bean.isCanBeADetectUpdate());
                    fbean.setCanBeADocumentDate(bean.isCanBeADocumentDate());
                    break;
                }
            }
            beanVector.add(fbean);
        }
    
        // These crawl-space settings supply the unique key flags, condition and the chosen
        // content, date and update-detection columns.
        Collection /* <Configuration> */configurations = spaceConfig.getCrawlSpaceConfigurations().values();
        Iterator iterator = configurations.iterator();
        while (iterator.hasNext()) {
            Configuration cg = (Configuration) iterator.next();
            String propName = cg.getName();
    
            // Check if this field is the unique key...
            if ( propName.equals("primary_key") ) {
                // For each primary_key item, the first bean with the same name takes that item's
                // selected state; an item without a bean is skipped.
                Collection values = cg.getItems();
                Iterator citerator = values.iterator();
                while (citerator.hasNext()) {
                    Configuration.ListItem listItem = (Configuration.ListItem) citerator.next();
    
                    for (int ii = 0; ii < beanVector.size(); ii++) {
                        FieldBean fieldBean = (FieldBean) beanVector.elementAt(ii);
                        if (fieldBean.getName().equals(listItem.getValue())) {
                            fieldBean.setUniqueKey(listItem.isSelected());
                            break;
                        }
                    }
                }
            } else if (propName.equals("condition")) { //$NON-NLS-1$
                if (cg.getString() != null) {
                    dbTableBean.setCondition(cg.getString());
                } else {
                    // use an empty string so the UI shows an empty condition
                    dbTableBean.setCondition(""); //$NON-NLS-1$
                }
            } else if (propName.equals("content_column")) { //$NON-NLS-1$
                // If several content items were selected, the last one in iteration order wins;
                // the date and update-detection branches follow the same rule.
                Collection values = cg.getItems();
                Iterator citerator = values.iterator();
                while (citerator.hasNext()) {
                    Configuration.ListItem listItem = (Configuration.ListItem) citerator.next();
                    if (listItem.isSelected()) {
                        dbTableBean.setContentFieldName(listItem.getValue());
                    }
                }
            } else if (propName.equals("document_date")) { //$NON-NLS-1$
                Collection values = cg.getItems();
                Iterator citerator = values.iterator();
                while (citerator.hasNext()) {
                    Configuration.ListItem listItem = (Configuration.ListItem) citerator.next();
                    if (listItem.isSelected()) {
                        dbTableBean.setDocumentDateFieldName(listItem.getValue());
                    }
                }
            } else if (propName.equals("detect_update")) { //$NON-NLS-1$
                Collection values = cg.getItems();
                Iterator citerator = values.iterator();
                while (citerator.hasNext()) {
                    Configuration.ListItem listItem = (Configuration.ListItem) citerator.next();
                    if (listItem.isSelected()) {
                        dbTableBean.setDetectUpdateFieldName(listItem.getValue());
                    }
                }
            }
        }
    
        // Columns are copied into an array in crawler order, then sorted only when a locale is
        // given.
        FieldBean[] fieldBeans2 = new FieldBean[beanVector.size()];
        for (int ii = 0; ii < fieldBeans2.length; ii++) {
            fieldBeans2[ii] = (FieldBean) beanVector.elementAt(ii);
        }
    
        // The information sorting.
        if (locale != null) {
            Arrays.sort(fieldBeans2, new NameComparator(locale));
        }
    
        dbTableBean.setColumns(fieldBeans2);
    
        return dbTableBean;
    }

    /**
     * Returns the implicit crawl space fields of the first JDBC table found.
     * 
     * @param collectionName
     * @param locale
     * @return the implicit fields, or an empty array if there is no table
     */
    public static FieldBean[] getDatabaseImplicitFields(String collectionName, Locale locale) throws ExtendedException {
        // The loops return at the first table of the first JDBC crawler that has any, so implicit
        // fields are read from that one table only, while the implicit-field update methods apply
        // a name across all tables.
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)) {
                continue;
            }

            CrawlerConfiguration crawlerConfiguration = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());
            boolean hasSubs = crawlerConfiguration.hasSubSpaces();
            if (hasSubs) {
                Iterator dbItr = crawlerConfiguration.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dnSC = (SpaceConfiguration) dbItr.next();
    
                    Iterator schemaItr = dnSC.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSC = (SpaceConfiguration) schemaItr.next();
                        Iterator tableItr = schemaSC.getSubSpaces();
    
                        while (tableItr.hasNext()) {
                            SpaceConfiguration tinfo = (SpaceConfiguration) tableItr.next();
    
                            // Every implicit field is listed, enabled or not, with its enabled
                            // flag copied for the console.
                            Vector table = new Vector();
                            Iterator citirator = tinfo.getCrawlSpaceFields();
    
                            while (citirator.hasNext()) {
                                FieldConfiguration fc = (FieldConfiguration) citirator.next();
                                FieldBean databaseImplicitBean = new FieldBean();
                                databaseImplicitBean.setName(fc.getName());
                                databaseImplicitBean.setType(fc.getTypeName());
                                databaseImplicitBean.setMetadataType(fc.getType().toString());
                                databaseImplicitBean.setEnabled(fc.isEnabled()); // Populate the enabled flag.
                                table.add(databaseImplicitBean);
                            }
    
                            FieldBean[] retIBean = new FieldBean[table.size()];
                            for (int ll = 0; ll < retIBean.length; ll++) {
                                retIBean[ll] = (FieldBean) table.elementAt(ll);
                            }
    
                            // The information sorting.
                            if (locale != null) {
                                Arrays.sort(retIBean, new NameComparator(locale));
                            }
                            // Returning from inside the innermost loop ends the whole search after
                            // the first table.
                            return retIBean;
                        }
                    }
                }
            }
        }
        // Reached only when no JDBC crawler has any table sub-space.
        return new FieldBean[0]; 
    }


    /**
     * Removes each JDBC crawler whose ID equals dbId and whose 'dburl' entry equals dburl. Before
     * removal, field mappings of every table under first-level spaces named dburl are removed,
     * their mapped field names are passed to deleteMetadataFieldIfNotInUse and the collection is
     * saved; the crawlers are removed last. No crawler with both ID and URL raises
     * database.cannotFind.
     */
    public static void deleteDatabase(String collectionName, String dbId, String dburl)
            throws ExtendedException {

        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        CollectionConfiguration collConfig = configurationManager
                .getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();

        // dbVect collects crawler IDs to remove; mappedFieldNames grows across crawlers, so a
        // later crawler checks names gathered from earlier ones again.
        Vector dbVect = new Vector();
        Vector mappedFieldNames = new Vector();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)
                    || !crawlerControl.getID().equals(dbId))
                continue;

            CrawlerConfiguration crawlerConfig = crawlerManager
                    .getCrawlerConfiguration(crawlerControl.getID());

            Iterator configIterator = crawlerConfig.getConfigurations().values().iterator();
            String id = crawlerConfig.getID();
            while (configIterator.hasNext()) {
                Configuration config = (Configuration) configIterator.next();
                // Only the removal list depends on this URL match; the mapping cleanup below is
                // keyed on the sub-space name instead.
                if (config.getName().equals("dburl") && config.getString().equals(dburl)) { //$NON-NLS-1$
                    dbVect.add(id);
                }
            }

                boolean tablefound = false;
                boolean hasSubs = crawlerConfig.hasSubSpaces();
                if(hasSubs) {
                    Iterator dbItr = crawlerConfig.getSubSpaces();
                    while (dbItr.hasNext()) {
                        SpaceConfiguration dnSC = (SpaceConfiguration) dbItr.next();
                        // Cleanup is limited to first-level spaces named after the given database
                        // URL.
                        if(!dnSC.getName().equals(dburl) ) {
                            continue;
                        }

                        // schema iterator
                        Iterator schemaItr = dnSC.getSubSpaces();
                        while (schemaItr.hasNext()) {
                            SpaceConfiguration schemaSC = (SpaceConfiguration) schemaItr.next();
                            // table iterator
                            Iterator tableItr = schemaSC.getSubSpaces();
                            while (tableItr.hasNext()) {
                                SpaceConfiguration tinfo = (SpaceConfiguration) tableItr.next();
                                tablefound = true;

                                // Look up the field mappings, so that hidden field definitions can be removed if they're no longer in use
                                Iterator citirator = tinfo.getFields();
                                // Mapped names are read before removeCrawlspace drops the table's
                                // mappings, so they can later be checked for remaining use.
                                Map fieldMappings = fieldMappingManager.getFieldMappingMap(tinfo.getID());
                                while (citirator.hasNext()) {
                                    FieldConfiguration fc = (FieldConfiguration) citirator.next();            
                                    // Fields without a name are skipped, since the name is the
                                    // mapping key.
                                    if (fc.getName() != null) {
                                        FieldMappingManager.FieldMapping fieldMapping = (FieldMappingManager.FieldMapping) fieldMappings.get(fc.getName());
                                        if (fieldMapping != null) {
                                            String mapToName = fieldMapping.getFieldName();
                                            mappedFieldNames.add(mapToName);
                                        }
                                    }
                                }
                                
                                // Now remove the field mappings
                                fieldMappingManager.removeCrawlspace(tinfo.getID());
                            }
                        }
                    }
                    // Definitions are checked only after every table's mappings for this crawler
                    // are removed, so the in-use check sees those removals; the collection is
                    // saved only if at least one table was visited.
                    if(tablefound) {
                        for(int jj=0; jj < mappedFieldNames.size(); jj++) {
                            // A name mapped by several columns appears several times and is
                            // checked each time.
                            MetadataFieldsExplorer.deleteMetadataFieldIfNotInUse(collConfig, (String)mappedFieldNames.get(jj));
                        }
                        // Now update metadata fields, field mappings, etc.  
                        configurationManager.updateCollection(collConfig);
                    }
                }
        }

        // The check comes after the loop, so mapping cleanup for a crawler whose ID matched may
        // already have been saved when this is thrown.
        if (dbVect.size() == 0) {
            throw new ExtendedException(new Message("A1742I.database.cannotFind",
                    new Object[] {
                            dbId, dburl, collectionName
                    }));
        }

        // Crawlers are removed after the collection update, one removeCrawler call per collected
        // ID.
        for (int ii = 0; ii < dbVect.size(); ii++) {
            String dbid1 = (String) dbVect.get(ii);
            crawlerManager.removeCrawler(dbid1);

        }

    }


    /**
     * Disables one table sub-space rather than removing it, drops its field mappings, submits the
     * crawler configuration, then deletes field definitions no longer in use and saves the
     * collection. table.cannotFind is thrown when no crawler ID, URL, schema and table all match.
     */
    public static void deleteDatabaseTable(String collectionName, String dbId, String dburl,
            String schema, String tablename) throws ExtendedException {

        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        CollectionConfiguration collConfig = configurationManager
                .getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        // dbsfound covers all crawlers and decides the exception; the per-crawler dbfound decides
        // whether that crawler is submitted.
        boolean dbsfound = false;

        // Store the field name mappings so they can be deleted if not being used by any other field
        Vector mappedFieldNames = new Vector();
        
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE) || !crawlerControl.getID().equals(dbId)) {
                continue;
            }

            // schema iterator
            boolean dbfound = false;
            // The configuration is read fresh for each matching crawler, and the same object is
            // the one submitted below.
            CrawlerConfiguration crawlerConfig = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());

            boolean hasSubs = crawlerConfig.hasSubSpaces();
            if (hasSubs) {
                Iterator dbItr = crawlerConfig.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dnSC = (SpaceConfiguration) dbItr.next();
                    if (!dnSC.getName().equals(dburl))
                        continue;

                    Iterator schemaItr = dnSC.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSC = (SpaceConfiguration) schemaItr.next();

                        String sname = schemaSC.getName();
                        if (!sname.equals(schema))
                            continue;

                        // table iterator
                        Iterator tableItr = schemaSC.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration tinfo = (SpaceConfiguration) tableItr.next();

                            // item to test
                            String testStr = tinfo.getName();

                            if (!testStr.equals(tablename))
                                continue;

                            dbfound = true;
                            dbsfound = true;
                            // The table stays in the tree but is disabled; its column settings are
                            // left as they were.
                            tinfo.setEnabled(false);

                            // Clean up the field mappings
                            Iterator citirator = tinfo.getFields();
                            // Mapped names are collected before removeCrawlspace drops the table's
                            // mappings.
                            Map fieldMappings = fieldMappingManager.getFieldMappingMap(tinfo.getID());
                            while (citirator.hasNext()) {
                                FieldConfiguration fc = (FieldConfiguration) citirator.next();            
                                if (fc.getName() != null) {
                                    FieldMappingManager.FieldMapping fieldMapping = (FieldMappingManager.FieldMapping) fieldMappings.get(fc.getName());
                                    if (fieldMapping != null) {
                                        String mapToName = fieldMapping.getFieldName();
                                        mappedFieldNames.add(mapToName);
                                    }
                                }
                            }
                            // Now remove the field mappings
                            fieldMappingManager.removeCrawlspace(tinfo.getID());
                        }
                    }
                }
                // The crawler is submitted before definitions are pruned and the collection saved.
                if (dbfound) {
                    crawlerManager.submitCrawlerConfiguration(crawlerConfig);
                    // Update metadata fields if necessary
                    for(int jj = 0; jj < mappedFieldNames.size(); jj++) {
                        // mappedFieldNames is shared across crawlers, so names gathered for an
                        // earlier crawler are checked again here.
                        MetadataFieldsExplorer.deleteMetadataFieldIfNotInUse(collConfig, (String)mappedFieldNames.get(jj));
                    }
                    // Now update metadata fields, field mappings, etc.                                        
                    configurationManager.updateCollection(collConfig);                    
                }
            }
        }

        if (dbsfound == false) {
            throw new ExtendedException(new Message("A1742I.table.cannotFind",
                    new Object[] {
                            dbId, dburl, schema, tablename, collectionName
                    }));
        }
    }


    /**
     * Turns one table of an existing JDBC crawler into a crawl space. It opens the database,
     * schema and table spaces, enables the chosen columns with mappings and new definitions,
     * registers the implicit fields, selects primary keys, sets the condition and enables the
     * whole path. It then submits the crawler configuration and saves the collection. The crawler
     * is found by dbId alone, and every first-level space is searched for the schema.
     */
    public static void addTableToDatabase(String collectionName, String dbId, String user,
            String password, String driver, String databaseURL, String classpath, String schema,
            String tableName, List<FieldBean> _fields, String condition) throws ExtendedException {
    
        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        CollectionConfiguration collConfig = configurationManager
                .getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        FieldDefinitions fieldDefinitions = collConfig.getFieldDefinitions();
        Map /* <String, FieldDefinition> */nonhiddenFieldDefinitions = fieldDefinitions.getFieldDefinitions(
                EnumSet.of(FieldDefinitions.FieldType.Predefined,
                        FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.BuiltIn));        
        Map /* <String, FieldDefinition> */hiddenFieldDefinitions = fieldDefinitions.getFieldDefinitions(
                                        EnumSet.of(FieldDefinitions.FieldType.Hidden));        
    
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
    
        // get the crawler configuration
        CrawlerConfiguration crawlerConfiguration = null;
        crawlerConfiguration = crawlerManager.getCrawlerConfiguration(dbId);
    
        // A null configuration or one without sub-spaces is the only case that throws
        // database.cannotFind; once sub-spaces exist the method returns normally whether or not
        // schema and table matched.
        if (crawlerConfiguration != null && crawlerConfiguration.hasSubSpaces()) {
            Iterator dbItr = crawlerConfiguration.getSubSpaces();
            while (dbItr.hasNext()) {
                SpaceConfiguration dnSC = (SpaceConfiguration) dbItr.next();
                dnSC.open(); // this is required for being able to update
                // child spaces
                // schema iterator
                Iterator schemaItr = dnSC.getSubSpaces();
                while (schemaItr.hasNext()) {
                    SpaceConfiguration schemaSC = (SpaceConfiguration) schemaItr.next();
                    String sname = schemaSC.getName();
                    if (!sname.equals(schema))
                        continue;
    
                    // Each level on the path is opened before its children are changed and closed
                    // after them: table, then schema, then database, then the crawler
                    // configuration.
                    schemaSC.open();
                    // table iterator
                    Iterator tableItr = schemaSC.getSubSpaces();
                    while (tableItr.hasNext()) {
                        SpaceConfiguration tinfo = (SpaceConfiguration) tableItr.next();
                        // item to test
                        String testStr = tinfo.getName();
                        if (!testStr.equals(tableName))
                            continue;
                        tinfo.open();
                        // The table is marked as a crawl space before its columns and settings are
                        // filled.
                        tinfo.setAsCrawlSpace(true);
    
                        // The table properties
                        Iterator citirator = tinfo.getFields();
                        while (citirator.hasNext()) {
                            FieldConfiguration fc = (FieldConfiguration) citirator.next();
                            if (fc.isSystemField()) {
                                continue;
                            }
                            // Columns not in _fields are disabled, as in updateDatabaseTable.
                            fc.setEnabled(isFieldEnabled(fc.getName(), _fields));  
                            if(fc.isEnabled()) {
                                // check for duplicate field mappings
                                String mapToName = MetadataFieldsExplorer.calculateMapToName(getFieldsExternalName(fc.getName(), _fields), hiddenFieldDefinitions);
                                // Unlike updateDatabaseTable, an existing non-hidden definition is
                                // never updated here; only a missing one is created, with the
                                // flags from the column's bean.
                                fieldMappingManager.addMapping(tinfo.getID(), fc.getName(), mapToName, fc.isSystemField());
                                if (!MetadataFieldsExplorer.fieldDefinitionExists(mapToName, nonhiddenFieldDefinitions)) {
                                    // New field definition, needs to be added as a metadata field of type User...                                                
                                    fieldDefinitions.upsertFieldDefinition(MetadataFieldsExplorer.createNewFieldDefinition(mapToName, isFieldCompleteMatch(fc.getName(), _fields), isFieldTextSearchable(fc.getName(), _fields), fc.getType()),
                                            FieldDefinitions.FieldType.User);                         
                                } 
                            }                  

                            // If field not enabled, will not attempt to add crawl space field to field definitions
                        } 
                        
                        Metadata crawlspaceMetadata = fieldMappingManager.getCrawlspaceMetadata(tinfo.getID());
                        if(crawlspaceMetadata == null) {
                            crawlspaceMetadata = new Metadata();                                
                        }                            
                        // Implicit fields are added to the crawl-space metadata as CrawlerImplicit
                        // entries with their values and mapped under their own name passed through
                        // calculateMapToName; new definitions for them have complete match and
                        // text searchable turned off.
                        Iterator iterator = tinfo.getCrawlSpaceFields();
                        while (iterator.hasNext()) {
                            FieldConfiguration fc = (FieldConfiguration) iterator.next();
                            crawlspaceMetadata.add(Metadata.Type.CrawlerImplicit, fc.getName(), fc.getValue());
                            // check for duplicate field mappings
                            String mapToName = MetadataFieldsExplorer.calculateMapToName(fc.getName(), hiddenFieldDefinitions);
                            // The system-field flag is forced to true here, while
                            // addDatabaseAndTable passes the field's own flag.
                            fieldMappingManager.addMapping(tinfo.getID(), fc.getName(), mapToName, true /* system field */);
                            if (!MetadataFieldsExplorer.fieldDefinitionExists(mapToName, nonhiddenFieldDefinitions)) {
                                // New field definition, needs to be added as a metadata field of type User...                                                
                                fieldDefinitions.upsertFieldDefinition(MetadataFieldsExplorer.createNewFieldDefinition(mapToName, false, false, fc.getType()),
                                        FieldDefinitions.FieldType.User);                         
                            }
                        }
                        fieldMappingManager.setCrawlspaceMetadata(tinfo.getID(), crawlspaceMetadata);
    
                        Collection configurations = tinfo.getCrawlSpaceConfigurations().values();
                        Iterator iter = configurations.iterator();
                        while (iter.hasNext()) {
                            Configuration cg = (Configuration) iter.next();
    
                            String cname = cg.getName();
                            if (cname.equals("primary_key")) {
                                Collection values = cg.getItems();
                                Iterator it = values.iterator();
                                while (it.hasNext()) {
                                    Configuration.ListItem listItem = (Configuration.ListItem) it
                                            .next();
                                    listItem.setSelected(isFieldUniqueKey(listItem.getValue(),
                                            _fields));
    
                                }
                            } else if (cname.equals("condition")) {
                                // The condition is written unconditionally, so the argument
                                // replaces any stored condition.
                                cg.setString(condition);
                            }
    
                        }

                        // The whole path from table up to crawler is enabled, so a previously
                        // disabled database or schema is switched on as well.
                        tinfo.setEnabled(true);
                        schemaSC.setEnabled(true);
                        dnSC.setEnabled(true);
                        crawlerConfiguration.setEnabled(true);
    
                        /* we must submit the crawler configuration */
                        crawlerManager.submitCrawlerConfiguration(crawlerConfiguration);
                        
                        // Now update metadata fields, field mappings, etc.                            
                        configurationManager.updateCollection(collConfig);
                        
                        // Submission and the collection update happen inside the table loop, once
                        // for each table whose name matches.
                        tinfo.close();
    
                    }
    
                    schemaSC.close();
                }
                dnSC.close();
            }
            crawlerConfiguration.close();
            // Reached after the loops whether or not a table matched.
            return;
        }
        throw new ExtendedException(new Message("A1742I.database.cannotFind",
                new Object[] {
                        dbId, databaseURL, collectionName
                }));
    }


    /**
     * Creates a new JDBC crawler from the type's required configurations filled with user,
     * password, driver and URL, opens it, and then sets up the chosen table as addTableToDatabase
     * does. A CrawlerConfigurationException from open reaches the caller. The method returns
     * without change when the collection has no crawler manager, when no JDBC crawler type is
     * available or when the new configuration has no sub-spaces.
     */
    public static void addDatabaseAndTable(String collectionName, String user,
            String password, String driver, String classpath, String databaseURL, String schema, String tableName, List<FieldBean> _fields, String condition) throws ExtendedException {
    
        ConfigurationManager configurationManager = com.ibm.es.nuvo.configuration.ConfigurationManager
                .getConfigurationManager();
        CollectionConfiguration collConfig = configurationManager.getCollectionForUpdate(collectionName);
        FieldMappingManager fieldMappingManager = collConfig.getFieldMappingManager();
        FieldDefinitions fieldDefinitions = collConfig.getFieldDefinitions();
        Map /* <String, FieldDefinition> */nonhiddenFieldDefinitions = fieldDefinitions
                .getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Predefined,
                        FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.BuiltIn));
        Map /* <String, FieldDefinition> */hiddenFieldDefinitions = fieldDefinitions
                .getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Hidden));
    
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
    
        // A collection without a crawler manager ends the call before any crawler is created.
        if(crawlerManager==null) {
            return;
        }
    
        boolean hasSubs = false;
        CrawlerConfiguration crawlerConfiguration = null;
    
        // get the crawler configuration
        CrawlerType[] crawlerTypes = crawlerManager.getAvailableCrawlerTypes();
        if (crawlerTypes != null) {
            for (int ii = 0; ii < crawlerTypes.length; ii++) {
                CrawlerType crawlerType = crawlerTypes[ii];
                String name = crawlerType.getName();
                if (name.equals(JDBC_CRAWLER_TYPE)) {
                    List configurations = crawlerType.getRequiredConfigurations();
                    // Build a list of default configuration
                    Iterator iterator = configurations.iterator();
                    while (iterator.hasNext()) {
                        Configuration configuration = (Configuration) iterator.next();
                        String name1 = configuration.getName();
                        if (name1.equals("user")) {
                            configuration.setString(user);
                        } else if (name1.equals("password")) {
                            configuration.setString(password);
                        } else if (name1.equals("driver")) {
                            configuration.setString(driver);
                        } else if (name1.equals("dburl")) {
                            configuration.setString(databaseURL);
                        }
                    }
                    // Create the crawler configuration
                    crawlerConfiguration = crawlerManager.newCrawlerConfiguration(JDBC_CRAWLER_NAME, crawlerType, configurations,
                            getClasspathAsList(classpath));
    
                    // Invoke the crawler API to open the configuration, will throw
                    // exception if required properties are invalid or missing.
                    try {
                        // Opening is what checks the settings; the call fails for invalid or
                        // missing required properties, and the exception is passed on.
                        crawlerConfiguration.open();
                    } catch (CrawlerConfigurationException e) {
                        throw e;
                    }
                    // hasSubs stays false unless a JDBC type was found and opened, which keeps the
                    // walk below from running on a null configuration.
                    hasSubs = crawlerConfiguration.hasSubSpaces();
                }
            }
        }
    
        if (hasSubs) {
            Iterator dbItr = crawlerConfiguration.getSubSpaces();
            while (dbItr.hasNext()) {
                SpaceConfiguration dnSC = (SpaceConfiguration) dbItr.next();
                dnSC.open(); // this is required for being able to update
                // child spaces
                // schema iterator
                Iterator schemaItr = dnSC.getSubSpaces();
                while (schemaItr.hasNext()) {
                    SpaceConfiguration schemaSC = (SpaceConfiguration) schemaItr.next();
                    String sname = schemaSC.getName();
                    if (!sname.equals(schema))
                        continue;
    
                    // table iterator
                    schemaSC.open();
                    Iterator tableItr = schemaSC.getSubSpaces();
                    while (tableItr.hasNext()) {
                        SpaceConfiguration tinfo = (SpaceConfiguration) tableItr.next();
                        // item to test
                        String testStr = tinfo.getName();
                        if (!testStr.equals(tableName))
                            continue;
                        tinfo.open();
                        tinfo.setAsCrawlSpace(true);
    
                        // The table properties
                        Iterator iterator = tinfo.getFields();
                        while (iterator.hasNext()) {
                            FieldConfiguration fc = (FieldConfiguration) iterator.next();
                            if (fc.isSystemField()) {
                                continue;
                            }
                            fc.setEnabled(isFieldEnabled(fc.getName(), _fields));
                            if ( fc.isEnabled() ) {
                                // check for duplicate field mappings
                                String mapToName = MetadataFieldsExplorer.calculateMapToName(getFieldsExternalName(fc.getName(), _fields), hiddenFieldDefinitions);
                                
                                fieldMappingManager.addMapping(tinfo.getID(), fc.getName(), mapToName, fc.isSystemField());
                                if (!MetadataFieldsExplorer.fieldDefinitionExists(mapToName, nonhiddenFieldDefinitions)) {
                                    // New field definition, needs to be added as a metadata field of type User...                                                
                                    fieldDefinitions.upsertFieldDefinition(MetadataFieldsExplorer.createNewFieldDefinition(mapToName, isFieldCompleteMatch(fc.getName(), _fields), isFieldTextSearchable(fc.getName(), _fields), fc.getType()),
                                            FieldDefinitions.FieldType.User);                         
                                } 
                            }                        
                            // If field not enabled, will not attempt to add crawl space field to field definitions
                        }
                        
                        Metadata crawlspaceMetadata = fieldMappingManager.getCrawlspaceMetadata(tinfo.getID());
                        if(crawlspaceMetadata == null) {
                            crawlspaceMetadata = new Metadata();                                
                        }                            
                        iterator = tinfo.getCrawlSpaceFields();
                        while (iterator.hasNext()) {
                            FieldConfiguration fc = (FieldConfiguration) iterator.next();
                            crawlspaceMetadata.add(Metadata.Type.CrawlerImplicit, fc.getName(), fc.getValue());
                            // check for duplicate field mappings
                            String mapToName = MetadataFieldsExplorer.calculateMapToName(fc.getName(), hiddenFieldDefinitions);
                            // Implicit fields keep their own system flag in the mapping here,
                            // unlike addTableToDatabase.
                            fieldMappingManager.addMapping(tinfo.getID(), fc.getName(), mapToName, fc.isSystemField());
                            if (!MetadataFieldsExplorer.fieldDefinitionExists(mapToName, nonhiddenFieldDefinitions)) {
                                // New field definition, needs to be added as a metadata field of type User...
                                // Crawl space fields are added as non-searchable
                                fieldDefinitions.upsertFieldDefinition(MetadataFieldsExplorer.createNewFieldDefinition(mapToName, false, false, fc.getType()),
                                        FieldDefinitions.FieldType.User);                         
                            }               
                        }
                        fieldMappingManager.setCrawlspaceMetadata(tinfo.getID(), crawlspaceMetadata);
    
                        Collection configurations = tinfo.getCrawlSpaceConfigurations().values();
                        Iterator iter = configurations.iterator();
                        while (iter.hasNext()) {
                            Configuration cg = (Configuration) iter.next();
                            String cname = cg.getName();
                            if (cname.equals("primary_key")) {
                                Collection values = cg.getItems();
                                Iterator it = values.iterator();
                                while (it.hasNext()) {
                                    Configuration.ListItem listItem = (Configuration.ListItem) it
                                            .next();
                                    listItem.setSelected(isFieldUniqueKey(listItem.getValue(),
                                            _fields));
    
                                }
                            } else if (cname.equals("condition")) {
                                cg.setString(condition);
                            }
                        }


                        tinfo.setEnabled(true);
                        schemaSC.setEnabled(true);
                        dnSC.setEnabled(true);
                        // If no schema or table name matches, submitCrawlerConfiguration is never
                        // called and the collection is not saved, so the new crawler is not
                        // submitted.
                        crawlerConfiguration.setEnabled(true);
    
                        /* we must submit the crawler configuration */
                        crawlerManager.submitCrawlerConfiguration(crawlerConfiguration);
    
                        // Now update metadata fields, field mappings, etc.                                        
                        configurationManager.updateCollection(collConfig);                        

                        // Closed in reverse order of opening: table here, then schema and database
                        // after their loops.
                        tinfo.close();
    
                    }
    
                    schemaSC.close();
                }
                dnSC.close();
            }
            // Closed only when the sub-space walk ran.
            crawlerConfiguration.close();
        }
    
    }
    
    /**
     * Splits a classpath string on the platform separator, ';' on Windows and ':' elsewhere,
     * keeping the entries in order. On Windows 'C:\lib\a.jar;C:\lib\b.jar' gives two entries; the
     * same string split on ':' would break at the drive letters, so the input must use the local
     * separator.
     */
    public static List<String> getClasspathAsList(String classpath) {
        List<String> clist = new ArrayList<>();
        String sep = ":"; //$NON-NLS-1$

        if (OSUtils.isWindows()) {
            sep = ";"; //$NON-NLS-1$
        }
        // The ICU tokenizer is used with the separator as its delimiter set and without returning
        // delimiters.
        StringTokenizer tokenizer = new StringTokenizer(classpath, sep);
        while (tokenizer.hasMoreElements()) {
            String cstr = (String) tokenizer.nextElement();
            clist.add(cstr);
        }
        return clist;
    }


    /**
     * Finds the table sub-space by crawler ID, database URL at the first level, schema at the
     * second and table at the third, all exact matches. It returns null when any level fails to
     * match, and callers turn that into their own not-found message or a null table ID.
     */
    private static SpaceConfiguration getTable(String collectionName, String dbId, String dburl,
            String schema, String tablename) throws CrawlerControlException, CrawlerConfigurationException {
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerConfiguration crawlerConfiguration = null;
        CrawlerControl[] crawlerControls = crawlerManager.getAvailableCrawlerControls();
        for (int ii = 0; ii < crawlerControls.length; ii++) {
            CrawlerControl crawlerControl = crawlerControls[ii];
            if (!crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)
                    || !crawlerControl.getID().equals(dbId))
                continue;
            crawlerConfiguration = crawlerManager.getCrawlerConfiguration(crawlerControl.getID());
    
            boolean hasSubs = crawlerConfiguration.hasSubSpaces();
            if (hasSubs) {
                Iterator dbItr = crawlerConfiguration.getSubSpaces();
                while (dbItr.hasNext()) {
                    SpaceConfiguration dnSC = (SpaceConfiguration) dbItr.next();
                    if (!dnSC.getName().equals(dburl))
                        continue;
    
                    Iterator schemaItr = dnSC.getSubSpaces();
                    while (schemaItr.hasNext()) {
                        SpaceConfiguration schemaSC = (SpaceConfiguration) schemaItr.next();
    
                        String sname = schemaSC.getName();
                        if (!sname.equals(schema))
                            continue;
                        Iterator tableItr = schemaSC.getSubSpaces();
                        while (tableItr.hasNext()) {
                            SpaceConfiguration tinfo = (SpaceConfiguration) tableItr.next();
                            // item to test
                            String testStr = tinfo.getName();
                            if (!testStr.equals(tablename))
                                continue;
    
                            return tinfo;
    
                        }
                    }
                }
            }
        }
        // Also reached when the matching crawler has no sub-spaces.
        return null;
    }


    /**
     * Matches crawl-space controls by their path instead of by sub-space ID: path elements 1, 2
     * and 3 are compared with URL, schema and table. Every path examined must have at least four
     * elements. dbId is the receiver of equals, so it must be non-null. Returns null when nothing
     * matches.
     */
    private static CrawlSpaceControl getCrawlSpaceControl(String collectionName, String dbId,
            String dbUrl, String schemaName, String tableName) throws CrawlerControlException {
        CrawlerManager crawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
                .getCrawlerManager(collectionName);
        CrawlerControl[] crawlers = crawlerManager.getAvailableCrawlerControls();
    
        for (int ii = 0; ii < crawlers.length; ii++) {
            CrawlerControl crawlerControl = crawlers[ii];
    
            if (crawlerControl.getType().equals(JDBC_CRAWLER_TYPE)
                    && dbId.equals(crawlerControl.getID())) {
                CrawlSpaceControl[] crawlspaces = crawlerManager.getAvailableCrawlSpaceControls(crawlerControl
                        .getID());
                for (int jj = 0; jj < crawlspaces.length; jj++) {
                    CrawlSpaceControl crawlspace = crawlspaces[jj];
    
                    // Path element 0 is not compared; the crawler is already chosen by ID.
                    String[] path = crawlspace.getPath();
                    String database = path[1];
                    String schema = path[2];
                    String table = path[3];
    
                    // Both sides of the first condition are evaluated before the remaining checks.
                    if (dbUrl.equals(database) & schemaName.equals(schema)
                            && tableName.equals(table)) {
                        return crawlspace;
                    }
                }
            }
        }
    
        return null;
    }


    // Shortcut for searching for enabled value in a table...
    private static boolean isFieldEnabled(String fieldName, List fields) {
        // Returns the flag of the first bean whose name equals the column name; a null list or an
        // unknown name gives false, which the callers treat as a disabled column.
        if (fields != null) {
            for (int ii = 0; ii < fields.size(); ii++) {
                FieldBean fieldBean = (FieldBean) fields.get(ii);
                if (fieldBean.getName().equals(fieldName)) {
                    return fieldBean.isEnabled();
                }
            }
        }
        return false;
    }

    // Shortcut for searching for uniquekey value in a table...
    private static boolean isFieldUniqueKey(String fieldName, List fields) {
        // Same lookup for the unique-key flag; an unknown name prints a note to standard output
        // and counts as not a key.
        if (fields != null) {
            for (int ii = 0; ii < fields.size(); ii++) {
                FieldBean fieldBean = (FieldBean) fields.get(ii);
                if (fieldBean.getName().equals(fieldName)) {
                    return fieldBean.isUniqueKey();
                }
            }
        }
    
        // Hmm, lets put a log message into the console area...
        System.out.println("** isFieldUniqueKey - could not find field with name=" + fieldName + "!!!!!!");
    
        // The false result deselects the primary_key item in both the update and add methods.
        return false;
    }

    // Shortcut for searching for field external names (lower case field name if field name otherwise not specified)
    private static String getFieldsExternalName(String fieldName, List fields) {
        // Finds the bean by exact name; the bean's map-to name must be non-null because it is
        // trimmed directly.
        if (fields != null) {
            for (int ii = 0; ii < fields.size(); ii++) {
                FieldBean fieldBean = (FieldBean) fields.get(ii);
                if (fieldBean.getName().equals(fieldName)) {
                    // Trimmed and lower-cased with the default locale, so ' Title ' gives 'title';
                    // a blank map-to name falls back to the column name, so CUST_ID gives
                    // 'cust_id'.
                    String externalName = fieldBean.getMapToName().trim().toLowerCase();
                    if (externalName.equals("")) { //$NON-NLS-1$
                        externalName = fieldName.toLowerCase();
                    }
                    return externalName;
                }
            }
        }
    
        // Hmm, lets put a log message into the console area...
        System.out.println("** getFieldsExternalName - could not find field with name=" + fieldName + "!!!!!!");
    
        // An unknown column is logged and gets its lower-cased name, the same result as a blank
        // map-to name.
        return fieldName.toLowerCase();
    }

    /**
     * Same lookup for the complete-match flag; unknown names give false, so definitions created
     * for them lack complete match.
     */
    private static boolean isFieldCompleteMatch(String fieldName, List fields) {
        if (fields != null) {
            for (int ii = 0; ii < fields.size(); ii++) {
                FieldBean fieldBean = (FieldBean) fields.get(ii);
                if (fieldBean.getName().equals(fieldName)) {
                    return fieldBean.isCompleteMatch();
                }
            }
        }
    
        return false;
    }

    /**
     * Same lookup for the text-searchable flag; unknown names give false, so definitions created
     * for them are not text searchable.
     */
    private static boolean isFieldTextSearchable(String fieldName, List fields) {
        if (fields != null) {
            for (int ii = 0; ii < fields.size(); ii++) {
                FieldBean fieldBean = (FieldBean) fields.get(ii);
                if (fieldBean.getName().equals(fieldName)) {
                    return fieldBean.isTextSearchable();
                }
            }
        }
    
        return false;
    }

}
