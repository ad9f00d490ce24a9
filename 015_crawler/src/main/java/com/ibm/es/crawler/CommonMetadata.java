/*
 * Holds per-document crawl metadata as a plain mutable bean: crawler and data source identity, a
 * date, a security type and ACL string, a score reference and an ACL object. The constructor calls
 * clear(), so a new instance starts with empty strings, a zero date and security type, a score of
 * "0" and no native ACL, and clear() can also reset an instance for reuse. Setters for the data
 * source, score and ACL strings turn null into an empty string, while the crawler ID and native
 * ACL setters store exactly what they are given.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.acl.ACL;

public class CommonMetadata {
    private String crawlerID;
    private String dataSourceType;
    private String dataSourceName;
    private long   date;
    private int    securityType;
    private String securityACLs;
    private String scoreRef;
    private ACL    nativeACLs;
    private static final String DEFAULT_VALUE = "";
    /**
     * Only clear() uses this default; setScoreRef(null) stores the empty string rather than "0".
     */
    private static final String DEFAULT_SCORE = "0";

    public CommonMetadata() {
        clear();
    }

    public void clear() {
        this.dataSourceType = DEFAULT_VALUE;
        this.dataSourceName = DEFAULT_VALUE;
        this.crawlerID = DEFAULT_VALUE;
        this.date = 0;
        this.securityType = 0;
        this.securityACLs = DEFAULT_VALUE;
        this.scoreRef = DEFAULT_SCORE;
        // Stays null until setNativeACLs is called, so toString prints "null" for it on a fresh or
        // cleared instance.
        this.nativeACLs = null;
    }

    public String getCrawlerID() {
        return this.crawlerID;
    }
    public String getDataSourceName() {
        return this.dataSourceName;
    }
    public String getDataSourceType() {
        return this.dataSourceType;
    }
    public long getDate() {
        return this.date;
    }
    public String getScoreRef() {
        return this.scoreRef;
    }
    public String getSecurityACLs() {
        return this.securityACLs;
    }
    public int getSecurityType() {
        return this.securityType;
    }
    public ACL getNativeACLs() {
        return this.nativeACLs;
    }

    public void setCrawlerID(String crawlerID) {
        this.crawlerID = crawlerID;
    }
    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = (dataSourceName != null) ? dataSourceName : DEFAULT_VALUE;
    }
    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = (dataSourceType != null) ? dataSourceType : DEFAULT_VALUE;
    }
    public void setDate(long date) {
        this.date = date;
    }
    public void setScoreRef(String scoreRef) {
        this.scoreRef = (scoreRef != null) ? scoreRef : DEFAULT_VALUE;
    }
    public void setSecurityACLs(String securityACLs) {
        this.securityACLs = (securityACLs != null) ? securityACLs : DEFAULT_VALUE;
    }
    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }
    public void setNativeACLs(ACL nativeACLs) {
        this.nativeACLs = nativeACLs;
    }
    /**
     * Builds a one-line debug string. Public is true only when securityType is 0, and the date
     * appears twice because getDate() returns the same field.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[ DataSourceType = ").append(this.dataSourceType).append(" ]");
        sb.append(", [ DataSourceName = ").append(this.dataSourceName).append(" ]");
        sb.append(", [ CrawlerID = ").append(this.crawlerID).append(" ]");
        sb.append(", [ Date = ").append(getDate()).append(" (").append(this.date).append(") ]");
        sb.append(", [ SecurityACLs = ").append(this.securityACLs).append(" ( Public = ").append((this.securityType == 0));
        sb.append(" ) ]").append(", [ StaticScoreRef = ").append(this.scoreRef).append(" ]");
        sb.append(", [ NativeACLs = ").append(nativeACLs).append(" ]");
        return sb.toString();
    }
}
