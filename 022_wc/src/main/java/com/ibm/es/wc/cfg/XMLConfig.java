/*
 * Holds the values read from a crawler's XML configuration: name, version and mode, RSS flags,
 * free-form properties, servers and host schedules. Getters are public while setters and adders
 * are protected, so only this package or subclasses fill it in. Schedules are kept twice: once in
 * a list of all items, and once in a map from a server to its assigned item.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.wc.schedule.HostScheduleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class XMLConfig {

   private String crawlerName;
   private String crawlerVersion = null;
   private int crawlMode;
   private String dataSourceType = null;
   private String description;
   private boolean isParsingRSS, isSupportRSS_ATOM;
   private Properties otherProps;
   private List<HostScheduleItem> scheduleList;
   private Map<WCServerInfo, HostScheduleItem> scheduleMap;
   private List<WCServerInfo> serverList;
   private String serverID;
   private String serverName;


   public XMLConfig() {

      this.crawlerName = null;
      this.serverName = null;
      this.serverID = null;

      description = null;

      // RSS parsing defaults to on and RSS/Atom support to off. crawlMode keeps int's default of
      // 0, and the other strings stay null until set.
      isParsingRSS = true;
      isSupportRSS_ATOM = false;


      otherProps = new Properties();

      // The map is keyed by WCServerInfo, which has no equals or hashCode of its own.
      // getHostScheduleItem therefore finds an item only for the same instance passed to
      // assignSchedule.
      scheduleMap = new HashMap<WCServerInfo, HostScheduleItem>();
      scheduleList = new ArrayList<HostScheduleItem>();

      serverList = new ArrayList<WCServerInfo>();

   }


   public String getCrawlerName() {
      return this.crawlerName;
   }

   public String getCrawlerVersion() {
      return this.crawlerVersion;
   }

   public int getCrawlMode() {
      return this.crawlMode;
   }

   public String getDataSourceType() {
      return this.dataSourceType;
   }

   public String getDescription() {
      return this.description;
   }

   public String getProperty(String propertyName) {
      String property = null;

      // A null name returns null instead of reaching Properties, which does not accept null keys.
      if (propertyName != null) {
         property = otherProps.getProperty(propertyName);
      }
      return property;
   }

   /**
    * The internal lists are returned directly, so callers see later additions and can change the
    * lists themselves.
    */
   public List<HostScheduleItem> getScheduleList() {
      return this.scheduleList;
   }

   public String getServerID() {
      return this.serverID;
   }

   public List<WCServerInfo> getServerList() {
      return serverList;
   }

   public String getServerName() {
      return this.serverName;
   }

   public HostScheduleItem getHostScheduleItem(WCServerInfo wcServerInfo) {
      return scheduleMap.get(wcServerInfo);
   }

   public boolean isParsingRSS() {
      return isParsingRSS;
   }

   public boolean isSupportRSS_ATOM() {
      return isSupportRSS_ATOM;
   }


   /**
    * Iterates over the property names only, as raw Objects.
    */
   public Iterator keyIterator() {
      return otherProps.keySet().iterator();
   }

   protected void addProperty(String propertyName, String propertyValue) {
      // Null names or values are skipped silently, because Properties rejects nulls.
      if (propertyName != null && propertyValue != null) {
         otherProps.setProperty(propertyName, propertyValue);
      }
   }

   protected void addServerInfo(WCServerInfo serverInfo) {
      serverList.add(serverInfo);
   }

   protected void addHostScheduleItem(HostScheduleItem wcSchedule) {
      scheduleList.add(wcSchedule);
   }

   /**
    * This adds nothing to scheduleList; call addHostScheduleItem as well if the item should appear
    * there. Assigning again for the same server replaces the earlier item.
    */
   protected void assignSchedule(WCServerInfo serverInfo, HostScheduleItem wcSchedule) {
      scheduleMap.put(serverInfo, wcSchedule);
   }

   protected void setCrawlerName(String name) {
      this.crawlerName = name;
   }

   protected void setCrawlerVersion(String version) {
      this.crawlerVersion = version;
   }

   protected void setCrawlMode(int mode) {
      this.crawlMode = mode;
   }

   protected void setDataSourceType(String type) {
      this.dataSourceType = type;
   }

   protected void setDescription(String description) {
      this.description = description;
   }

   /**
    * Replaces the whole property set rather than merging. A null here makes keyIterator, and
    * getProperty with a non-null name, throw on their next use.
    */
   protected void setOtherProps(Properties otherProps) {
      this.otherProps = otherProps;
   }

   protected void setParsingRSS(boolean isParsingRSS) {
      this.isParsingRSS = isParsingRSS;
   }

   protected void setServerID(String serverID) {
      this.serverID = serverID;
   }

   protected void setServerName(String serverName) {
      this.serverName = serverName;
   }

   protected void setSupportRSS_ATOM(boolean isSupportRSS_ATOM) {
      this.isSupportRSS_ATOM = isSupportRSS_ATOM;
   }
}
