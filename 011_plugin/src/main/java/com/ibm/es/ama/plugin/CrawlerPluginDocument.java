package com.ibm.es.ama.plugin;

import java.util.List;
import java.util.Map;

/**
 * CrawlerPluginDocument interface is provided to plugin implementation class
 */
public interface CrawlerPluginDocument {
    /**
     * Get crawl URL
     * @return URL
     */
    public String getCrawlUrl();
    /**
     * Get fields
     * @return fields
     */
    public Map<String, Object> getFields();
    /**
     * Set fields
     * @param fields
     */
    public void setFields(Map<String, Object> fields);
    /**
     * Get content
     * @return CrawlerPluginContent 
     */
    public CrawlerPluginContent getContent();
    /**
     * Get new content
     * @return CrawlerPluginContent
     */
    public CrawlerPluginContent newContent();
    /**
     * Set content
     * @param content CrawlerPluginContent
     */
    public void setContent(CrawlerPluginContent content);
    /**
     * Get exclude flag
     * @return exclude flag 
     */
    public boolean isExclude();
    /**
     * Set exclude flag
     * @param exclude exclude flag
     */
    public void setExclude(boolean exclude);
    /**
     * Get notice messages
     * @return notice messages
     */
    public List<String> getNoticeMessages();
    /**
     * Set notice messages
     * @param noticeMessages notice messages
     */
    public void setNoticeMessages(List<String> noticeMessages);
}
