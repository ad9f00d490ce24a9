package com.ibm.es.ama.plugin;

import java.util.List;
import java.util.Map;

/**
 * CrawlerPluginConfiguration interface is provided to plugin implementation class
 */
public interface CrawlerPluginConfiguration {
    /**
     * Get Dataset Id
     * @return dataset id
     */
    public String getDatasetId();
    /**
     * Get crawler Id
     * @return crawler id
     */
    public String getCrawlerId();
    /**
     * Get crawler type
     * @return crawler type
     */
    public String getCrawlerType();
    /**
     * Get general settings
     * @return general settings
     */
    public Map<String, Object> getGeneralSettings();
    /**
     * Get datasource settings
     * @return datasource settings
     */
    public Map<String, Object> getDatasourceSettings();
    /**
     * Get crawlspace settings
     * @return crawlspace settings
     */
    public List<Map<String, Object>> getCrawlspaceSettings();
}
