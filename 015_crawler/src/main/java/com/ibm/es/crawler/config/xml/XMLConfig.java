/*
 * Collects crawler configuration read from XML. Servers, their schedules and their field mappings
 * are first staged in three private collections through addServerInfoTemporary, assignSchedule and
 * assignFieldMap. fixConfig then assigns server and target IDs and moves everything into
 * AbstractConfig. The staging calls must come before fixConfig, because fixConfig sets all three
 * collections to null and any later staging call, or a second fixConfig, throws
 * NullPointerException. The other methods only delegate to the superclass, so classes in this
 * package can call the protected AbstractConfig setters.
 */
package com.ibm.es.crawler.config.xml;

import com.ibm.es.crawler.DSCrawlFieldInfo;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.FieldMapInfo;
import com.ibm.es.crawler.archive.ArchiveFileConfig;
import com.ibm.es.crawler.config.AbstractConfig;
import com.ibm.es.crawler.config.SectionFormatException;
import com.ibm.es.crawler.config.hash.ConfigHashCalculator;
import com.ibm.es.crawler.publish.FieldMap;
import com.ibm.es.crawler.schedule.ScheduleItem;
import com.ibm.es.crawler.schedule.ServerScheduleItem;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Java classes representing configuration item
 */
final class XMLConfig extends AbstractConfig {
    /**
     * Servers staged in insertion order by addServerInfoTemporary; fixConfig walks them in that
     * order.
     */
    private List serverList = new ArrayList();
    /**
     * Keyed by the DSServerInfo passed to assignSchedule; when a state manager is given, fixConfig
     * casts each value to ServerScheduleItem, so every staged server needs an entry of that type.
     */
    private Map scheduleMap;
    /**
     * Keyed by DSDataInfo; a data info with no entry yields a null FieldMapInfo, which fixConfig
     * passes on to the checksum and to the FieldMap constructor.
     */
    private Map mappingMap;

    /**
     * The two maps are created here and the server list at its declaration, so all three exist
     * from construction until fixConfig.
     */
    XMLConfig(long agentID) {
        super(agentID);
        mappingMap = new HashMap();
        scheduleMap = new HashMap();
    }

    /**
     * This and the following overrides add no behaviour; redeclaring them in this package gives
     * package classes, such as the parser, access to the protected superclass setters.
     */
    protected void addDataInfo(DSDataInfo dmInfo) {
        super.addDataInfo(dmInfo);
    }
    protected void addFieldMap(long targetID, FieldMap jobSpecificMap, FieldMap defaultSpecificMap) {
        super.addFieldMap(targetID, jobSpecificMap, defaultSpecificMap);
    }
    protected void addFieldMap(long targetID, FieldMap map) {
        super.addFieldMap(targetID, map);
    }
    protected void addProperty(String key, String value) {
        super.addProperty(key, value);
    }
    protected void addScheduleItem(ScheduleItem scheduleItem) {
        super.addScheduleItem(scheduleItem);
    }
    protected void addServerInfo(DSServerInfo serverInfo) {
        super.addServerInfo(serverInfo);
    }
    protected void addArchiveFile(ArchiveFileConfig archiveFile) {
        super.addArchiveFile(archiveFile);
    }
    protected void setBufferSize(int bufSize) {
        super.setBufferSize(bufSize);
    }
    protected void setCrawlerDescription(String crawlerDescription) {
        super.setCrawlerDescription(crawlerDescription);
    }
    protected void setCrawlerID(String crawlerID) {
        super.setCrawlerID(crawlerID);
    }
    protected void setCrawlerName(String crawlerName) {
        super.setCrawlerName(crawlerName);
    }
    protected void setCrawlerVersion(String crawlerVersion) {
        super.setCrawlerVersion(crawlerVersion);
    }
    protected void setDataSourceType(String dataSourceType) {
        super.setDataSourceType(dataSourceType);
    }
    protected void setDefaultMapping(FieldMapInfo defaultMapping) {
        super.setDefaultMapping(defaultMapping);
    }
    protected void setDefaultSetting(DSDataInfo defaultSetting) {
        super.setDefaultSetting(defaultSetting);
    }
    protected void setDocumentFieldInfo(DSCrawlFieldInfo fieldInfo) {
        super.setDocumentFieldInfo(fieldInfo);
    }
    protected void setDocumentMapInfo(FieldMapInfo initialDocumentMap) {
        super.setDocumentMapInfo(initialDocumentMap);
    }
    protected void setInstanceName(String instanceName) {
        super.setInstanceName(instanceName);
    }
    protected void setInterval(long interval) {
        super.setInterval(interval);
    }
    protected void setLanguage(String language) {
        super.setLanguage(language);
    }
    protected void setMaxConnections(int maxConnections) {
        super.setMaxConnections(maxConnections);
    }
    protected void setMaxDocuments(int maxDBcount) {
        super.setMaxDocuments(maxDBcount);
    }
    protected void setMaxPageLength(int maxDocLength) {
        super.setMaxPageLength(maxDocLength);
    }
    protected void setMaxThreads(int maxThreads) {
        super.setMaxThreads(maxThreads);
    }
    protected void setPassword(String password) {
        super.setPassword(password);
    }
    protected void setRDSTableName(String rdsTableName) {
        super.setRDSTableName(rdsTableName);
    }
    protected void setRecordTableName(String recordTableName) {
        super.setRecordTableName(recordTableName);
    }
    protected void setSchemaName(String schemaName) {
        super.setSchemaName(schemaName);
    }
    protected void setServerTableName(String serverTableName) {
        super.setServerTableName(serverTableName);
    }
    protected void setTargetTableName(String targetTableName) {
        super.setTargetTableName(targetTableName);
    }
    protected void setTempDirName(String tempDirName) {
        super.setTempDirName(tempDirName);
    }
    protected void setUserName(String userName) {
        super.setUserName(userName);
    }
    protected void setVersion(String version) {
        super.setVersion(version);
    }
    protected void setCrawlerPluginEnabled(boolean isEnabled) {
        super.setCrawlerPluginEnabled(isEnabled);
    }
    protected void setUseMetadataForCrawlerPlugin(boolean isEnabled) {
        super.setUseMetadataForCrawlerPlugin(isEnabled);
    }
    protected void setCrawlerPluginClassname(String name) {
        super.setCrawlerPluginClassname(name);
    }
    protected void setCrawlerPluginClasspath(String classpath) {
        super.setCrawlerPluginClasspath(classpath);
    }
    protected void setFencedCrawlerPlugin(boolean fenced) {
        super.setFencedCrawlerPlugin(fenced);
    }
    /**
     * For each staged server it obtains an ID, registers the server, then visits that server's
     * data infos and gives each one a target ID and a FieldMap; for example two servers with three
     * data infos each cost two getSID and six getTID calls. hashCalculator is used only when
     * stateManager is non-null, so it may be null otherwise.
     */
    public void fixConfig(StateManager stateManager, ConfigHashCalculator hashCalculator) throws StateRepositoryException, SectionFormatException {
        long serverID;
        long targetID;

        for (Iterator serverIt = serverList.iterator(); serverIt.hasNext();) {
            DSServerInfo serverInfo = (DSServerInfo) serverIt.next();
            // The server ID is fixed before the inner loop because getTID below is keyed by it.
            if (stateManager != null) {
                // The ID is looked up from the data source type, server name and aggregation
                // level, so two servers with the same three values get whatever ID getSID returns
                // for that key.
                serverID = stateManager.getSID(getDataSourceType(), serverInfo.getServerName(), serverInfo.getAggregationLevel());
                serverInfo.setServerID(serverID);
                addServerInfo(serverInfo);
                // Looked up by the same DSServerInfo that was given to assignSchedule; a missing
                // entry makes item null and the next line throws NullPointerException.
                ServerScheduleItem item = (ServerScheduleItem)scheduleMap.get(serverInfo);
                item.setServerName(serverInfo.getServerName());
                // The schedule item is registered only in this branch, so without a state manager
                // no server schedule items are added.
                item.setSid( serverID );
                addServerScheduleItem( item );
            } else {
                // no state manager: IDs are left unassigned (-1)
                serverID = -1L;
                serverInfo.setServerID(serverID);
                addServerInfo(serverInfo);
            }
            
            // Walks the data infos held by the server itself, not the staged map; mappingMap only
            // supplies each one's field mapping.
            for (Iterator dmIt = serverInfo.dataInfoIterator(); dmIt.hasNext();) {
                DSDataInfo dmInfo = (DSDataInfo) dmIt.next();
                FieldMapInfo mapInfo = (FieldMapInfo)mappingMap.get(dmInfo);
                if (stateManager != null) {
                    // The checksum covers both the data info and its mapping, and getTID receives
                    // it together with the server ID and target name.
                    byte[] cksum = hashCalculator.getCheckSum(dmInfo, mapInfo);
                    targetID = stateManager.getTID(serverID, dmInfo.getTargetName(), cksum);
                    dmInfo.setTargetID(targetID);
                    addDataInfo(dmInfo);
                    // Each target gets its own FieldMap built from its mapping and stored under
                    // the target ID just assigned.
                    addFieldMap(targetID, new FieldMap(mapInfo));
                } else {
                    // Without a state manager every target gets -1, so all field maps are added
                    // under that same key.
                    targetID = -1L;
                    dmInfo.setTargetID(targetID);
                    addDataInfo(dmInfo);
                    addFieldMap(targetID, new FieldMap(mapInfo));
                }
            }
        }
        // Releasing the staging collections makes fixConfig one-shot; the data now lives only in
        // the superclass.
        serverList = null;
        mappingMap = null;
        scheduleMap = null;
    }

    /**
     * Must be called before fixConfig; a later put on the same DSDataInfo replaces the earlier
     * mapping.
     */
    void assignFieldMap(DSDataInfo dmInfo, FieldMapInfo fmInfo) {
        mappingMap.put(dmInfo, fmInfo);
    }
    /**
     * Staged only; the server reaches the superclass through fixConfig, which also sets its ID.
     */
    void addServerInfoTemporary(DSServerInfo serverInfo) {
        serverList.add(serverInfo);
    }

    /**
     * A second call for the same server replaces the earlier schedule.
     */
    void assignSchedule(DSServerInfo serverInfo, ServerScheduleItem scheduleItem) {
        scheduleMap.put( serverInfo, scheduleItem );
    }

    /**
     * Shares the map with the overload above; fixConfig still casts the stored value to
     * ServerScheduleItem when a state manager is present.
     */
    void assignSchedule(DSServerInfo serverInfo, ScheduleItem scheduleItem) {
        scheduleMap.put( serverInfo, scheduleItem );
    }

    /**
     * Delegates the check, including whether a crawler ID is required, to the superclass, which
     * may throw SectionFormatException.
     */
    protected void checkGeneralProperties(boolean requireCrawlerID)
            throws SectionFormatException {
        super.checkGeneralProperties(requireCrawlerID);
    }

    protected void setConnectionType(String connectionType) {
        super.setConnectionType(connectionType);
    }

    protected void setDBMSName(String dbmsname) {
        super.setDBMSName(dbmsname);
    }

    protected void setDbURL(String dbUrl) {
        super.setDbURL(dbUrl);
    }

    protected void setJDBCDriver(String jdbcDriver) {
        super.setJDBCDriver(jdbcDriver);
    }

    protected void setJNDIName(String jndiname) {
        super.setJNDIName(jndiname);
    }

    protected void addConnectionProperty(String key, String value) {
        super.addConnectionProperty(key, value);
    }

    protected void setSecurityTokenGenerator(SecurityTokensGenerator generator) {
        super.setSecurityTokenGenerator(generator);
    }

    protected void setSecurityTokenGeneratorClassName(String name) {
        super.setSecurityTokenGeneratorClassName(name);
    }

    protected void setUseMetadataForSecurityToken(boolean isEnabled) {
        super.setUseMetadataForSecurityToken(isEnabled);
    }

    protected void setCrawlerPluginPort(int port) {
        super.setCrawlerPluginPort(port);
    }

    protected void setCrawlerPluginTimeout(int timeout) {
        super.setCrawlerPluginTimeout(timeout);
    }

    protected void setEnabledPluginForExcludedContents(
            boolean isEnabledPluginForExcludedContents) {
        super.setEnabledPluginForExcludedContents(isEnabledPluginForExcludedContents);
    }

    protected void setNestedArchiveEnabled(boolean nestedArchiveEnabled) {
        super.setNestedArchiveEnabled(nestedArchiveEnabled);
    }
}
