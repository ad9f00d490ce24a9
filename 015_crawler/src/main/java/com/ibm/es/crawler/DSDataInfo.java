package com.ibm.es.crawler;

import com.ibm.es.crawler.config.ConfigTypes;
import com.ibm.es.crawler.state.TargetDataStatus;
import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Data Source Info configuration Class that doesn't depend on Crawler.
 */
public class DSDataInfo extends AbstractKeepOrderMap implements Cloneable {
  
  /**
   * Indicates that delete detection is not available.
   */
  public static final int DELETE_NOT_DETECTABLE = 0;
  /**
   * Indicates that delete detection is detected on the fly.
   */
  public static final int DELETE_ON_THE_FLY = 1;
  
  /**
   * DS-general configuration
   */
  
  // delete detection mode
  private int deleteMode;
  
  // DS server configuration
  private DSServerInfo serverInfo;
  
  // CrawlField-dependent or DS-dependent configuration
  private DSCrawlFieldInfo fieldInfo;
  
  private DSCrawlFieldInfo documentInfo;
  
  // Target configuration
  private Set includeTypes;
  private Set excludeTypes;
  private Set excludeFields;
  private Set excludeMIMEs;
  private Set includeMIMEs;
  private Set excludeFolders;
  
  private long targetID;
  private String targetName;
  private String displayName;
  
  private int bufferSize; // default 8M
  
  private int maxPageLength; // default (50M)
  
  private String language;
  private String charSet;
  
  private int accessType;
  private String accessControl;
  
  private int dateType;
  private String dateString; // for date-change detection, if available
  
  private Set excludedDatabases;
  
  private DSOptionalData optionalData;
  
  private TargetDataStatus targetDataStatus;
  
  private int crawlMode;
  
  private boolean isImpersonated = false;
  private boolean isACLCrawled = false;
  
  private String targetMonitorName;
  private long parentTargetID;
  private boolean isSubTask = false;
  
  private LinguisticInfo linguisticInfo = null;
  
  private boolean isExcludedContentCrawled = true;
  
  /**
   * Constructor
   */
  public DSDataInfo() {
    // Creates an instance with no crawl field info. setCrawlFieldInfo can supply it later.
    this(null);
  }
  
  /**
   * Constructor
   */
  public DSDataInfo(DSCrawlFieldInfo fieldInfo) {
    super();
    initializeMembers(fieldInfo);
  }
  
  /**
   * Initialize members of DSDataInfo.
   */
  private void initializeMembers(DSCrawlFieldInfo fieldInfo) {
    documentInfo = null;
    this.fieldInfo = fieldInfo;
    
    // targetID and crawlMode start at -1 until set. parentTargetID starts at 0.
    targetID = -1;
    parentTargetID = 0;
    targetName = null;
    displayName = null;
    // 1024 * 1024 * 8 = 8,388,608 bytes.
    bufferSize = 1024 * 1024 * 8;
    // 1024 * 1024 * 50 = 52,428,800 bytes. The metadata-size, page-length and content-size
    // accessors all share this single value.
    maxPageLength = 1024 * 1024 * 50;
    
    // The sets are created here and no setter replaces them. The getters hand out these live sets,
    // so a change made by a caller through them shows up in later exclusion checks.
    includeTypes = new HashSet();
    excludeFields = new HashSet();
    excludeTypes = new HashSet();
    excludeMIMEs = new HashSet();
    includeMIMEs = new HashSet();
    excludeFolders = new HashSet();
    
    isExcludedContentCrawled = true;
    // The defaults are language "en" and charset "ISO-8859-1".
    language = ConfigTypes.DEFAULT_LANG;
    charSet = ConfigTypes.DEFAULT_CHARSET;
    accessType = ConfigTypes.ACCESS_PUBLIC;
    accessControl = null;
    
    dateType = ConfigTypes.RANKDATE_CRAWLED;
    
    excludedDatabases = new HashSet();
    
    crawlMode = -1;
    
    isACLCrawled = false;
    isImpersonated = false;
    
    targetMonitorName = null;
    isSubTask = false;
  }
  
  /*
   * ------------------------------------ Methods for DS server configuration
   * ------------------------------------
   */
  
  /**
   * Set a DS server configuration.
   */
  public void setServerInfo(DSServerInfo info) {
    serverInfo = info;
  }
  
  /**
   * Get a DS server configuration.
   */
  public DSServerInfo getServerInfo() {
    return serverInfo;
  }
  
  
  /*
   * ------------------------------------ Methods for Crawl/Map Field configuration
   * ------------------------------------
   */
  
  /**
   * Set a Field configuration.
   */
  public void setCrawlFieldInfo(DSCrawlFieldInfo info) {
    fieldInfo = info;
  }
  
  /**
   * Get a Field configuration.
   */
  public DSCrawlFieldInfo getCrawlFieldInfo() {
    return fieldInfo;
  }
  
  
  /**
   * Set a DSDocumentInfo.
   * 
   * @param info
   */
  public void setDocumentInfo(DSCrawlFieldInfo info) {
    documentInfo = info;
  }
  
  /**
   * Get a DSDocumentInfo.
   * 
   * @return document info.
   */
  public DSCrawlFieldInfo getDocumentInfo() {
    return documentInfo;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.crawler.utilities.AbstractKeepOrderMap#add(java.lang.Object, java.lang.Object)
   */
  public boolean add(Object key, Object value) {
    // The map part of this object only takes String keys with String values. Anything else throws
    // InvalidParameterException.
    if (key instanceof String && value instanceof String == true)
      return super.add(key, value);
    else {
      throw new InvalidParameterException("Parameter must be a instance of String class.");
    }
  }
  
  /*
   * ------------------------------------ Methods for Target configuration
   * ------------------------------------
   */
  
  /**
   * Add a field that will be excluded.
   */
  public void addExcludibleField(String excludibleField) {
    // Unlike the type and MIME adders, field names are stored exactly as given, with no
    // lowercasing and no null check.
    this.excludeFields.add(excludibleField);
  }
  
  /**
   * Add a Collection of fields that will be excluded.
   */
  public void addExcludibleFields(Collection excludibleFields) {
    this.excludeFields.addAll(excludibleFields);
  }
  
  /**
   * Get a Set of fields that will be excluded. The set will include Strings.
   */
  public Set getExcludibleFields() {
    return this.excludeFields;
  }
  
  
  /**
   * Add a data type that is included. That is, targeted data to be crawled. For example,
   * <code>"java","c"</code> etc.
   */
  public void addIncludibleType(String type) {
    if (type != null) {
      // Stored lowercased because isExcludibleType compares lowercased extensions. ".JAVA" and
      // ".java" collapse into one entry.
      includeTypes.add(type.toLowerCase());
    }
  }
  
  /**
   * Add a Collection of data types that are included.
   */
  public void addIncludibleTypes(Collection types) {
    // A null collection is ignored. Null elements are skipped by addIncludibleType, and a
    // non-String element throws ClassCastException.
    if (types != null) {
      for (Iterator it = types.iterator(); it.hasNext();)
        addIncludibleType((String) it.next());
    }
  }
  
  /**
   * Get a Set of data types that is included. The set will include Strings.
   */
  public Set getIncludibleTypes() {
    return includeTypes;
  }
  
  /**
   * Add a data type that is excluded. For example, <code>"java","c"</code> etc.
   */
  public void addExcludibleType(String type) {
    if (type != null) {
      excludeTypes.add(type.toLowerCase());
    }
  }
  
  /**
   * Add a Collection of data types that are excluded.
   */
  public void addExcludibleTypes(Collection types) {
    if (types != null) {
      for (Iterator it = types.iterator(); it.hasNext();)
        addExcludibleType((String) it.next());
    }
  }
  
  /**
   * Get a Set of data types that will be excluded. The set will include Strings.
   */
  public Set getExcludibleTypes() {
    return excludeTypes;
  }
  
  /**
   * Add a MIME type that will be excluded. For example, <code>"text/xml","text/xsl"</code> etc.
   */
  public void addExcludibleMIMEType(String mimeType) {
    if (mimeType != null) {
      excludeMIMEs.add(mimeType.toLowerCase());
    }
  }
  
  /**
   * Add a collection of MIME types that will be excluded. The set should include Strings.
   */
  public void addExcludibleMIMETypes(Collection mimes) {
    if (mimes != null) {
      for (Iterator it = mimes.iterator(); it.hasNext();)
        addExcludibleMIMEType((String) it.next());
    }
  }
  
  /**
   * Get a Set of MIME types that will be excluded. The set should include Strings.
   */
  public Set getExcludibleMIMETypes() {
    return excludeMIMEs;
  }
  
  /**
   * Add a MIME type that will be included. For example, <code>"text/xml","text/xsl"</code> etc.
   */
  public void addIncludibleMIMEType(String mimeType) {
    if (mimeType != null) {
      includeMIMEs.add(mimeType.toLowerCase());
    }
  }
  
  /**
   * Add a collection of MIME types that will be included. The set should include Strings.
   */
  public void addIncludibleMIMETypes(Collection mimes) {
    if (mimes != null) {
      for (Iterator it = mimes.iterator(); it.hasNext();)
        addIncludibleMIMEType((String) it.next());
    }
  }
  
  /**
   * Get a Set of MIME types that will be included. The set should include Strings.
   */
  public Set getIncludibleMIMETypes() {
    return includeMIMEs;
  }
  
  
  /**
   * Add a directory that contains database files.
   * 
   * @param database
   */
  public void addExcludibleDatabase(String database) {
    // Database entries keep their case. isExcludibleDatabase matches them exactly, with no
    // normalisation.
    if (database != null)
      excludedDatabases.add(database);
  }
  
  /**
   * Add a galaxy of directories (collection) that contains database files.
   * 
   * @param databases
   */
  public void addExcludibleDatabases(Collection databases) {
    if (databases != null) {
      for (Iterator it = databases.iterator(); it.hasNext();)
        addExcludibleDatabase((String) it.next());
    }
  }
  
  /**
   * Get a Set of directories that contains database.
   * 
   * @return set of directories
   */
  public Set getExcludibleDatabases() {
    return excludedDatabases;
  }
  
  /**
   * Tells if the MIME type will be ignored or not.
   * 
   * @param mimeType
   *          The MIME type that shold be tested whether will be ignored or not.
   * @return ignored as true, not ignored as false.
   */
  public boolean isExcludibleMIMEType(String mimeType) {
    boolean isExcludible = false;
    boolean isIncluded = false;
    
    String blank = "<blank>";
    String nul = "<null>";
    
    // A null MIME type is looked up as "<null>" and an empty one as "<blank>". Both markers are
    // already lowercase, so they survive the lowercasing done by addExcludibleMIMEType.
    if (mimeType == null) {
      mimeType = nul;
    } else if (mimeType.length() == 0) {
      mimeType = blank;
    } else {
      mimeType = mimeType.toLowerCase();
    }
    
    // Exclusion wins over inclusion.
    isExcludible = (excludeMIMEs != null && excludeMIMEs.contains(mimeType));
    if (isExcludible) {
      return true;
    }
    
    isIncluded = true;
    // An empty include set accepts every MIME type that is not excluded. A non-empty one accepts
    // only the listed types.
    if (includeMIMEs != null && includeMIMEs.isEmpty() == false) {
      isIncluded = includeMIMEs.contains(mimeType);
    }
    
    return !isIncluded;
  }
  
  /**
   * Tells if the type will be ignored or not.
   * 
   * @param type
   *          The type that shold be tested whether will be ignored or not.
   * @return ignored as true, not ignored as false.
   */
  public boolean isExcludibleType(String type) {
    boolean isExcludible = false;
    boolean isIncluded = false;
    
    String blank = "<blank>";
    String nul = "<null>";
    String none = ".";
    
    // A null type is looked up as "<null>" and an empty one as "<blank>". Putting these markers in
    // the sets lets callers exclude or include missing names explicitly.
    if (type == null) {
      type = nul;
    } else if (type.length() == 0) {
      type = blank;
    } else {
      // Reduces the name to its last extension, keeping the leading dot and lowercased.
      // "Src/Main.JAVA" becomes ".java", and "a.tar.gz" becomes ".gz". A name with no dot becomes
      // ".", and so does a name ending in a dot, such as "readme.". Entries in the type sets only
      // match if they carry the leading dot.
      int dotIndex = type.indexOf('.');
      if (dotIndex == -1) {
        type = none;
      } else
        type = type.substring(type.lastIndexOf('.')).toLowerCase();
    }
    
    // Exclusion is checked first and always wins. A type in both sets is excluded.
    isExcludible = (excludeTypes != null && excludeTypes.contains(type));
    if (isExcludible) {
      return true;
    }
    
    // An empty include set means every type that is not excluded is accepted. Once it has entries,
    // only listed types pass. For example, with include {".java"}, "x.c" is excluded and "x.JAVA"
    // is kept.
    isIncluded = true;
    if (includeTypes != null && includeTypes.isEmpty() == false) {
      isIncluded = includeTypes.contains(type);
    }
    
    return !isIncluded;
  }
  
  /**
   * Tells if the database will be ignored or not.
   */
  public boolean isExcludibleDatabase(String db) {
    // Exact, case-sensitive set lookup on the string as passed.
    if (excludedDatabases != null && excludedDatabases.contains(db))
      return true;
    else
      return false;
  }
  
  /**
   * Tells if the set has at least one entry or not.
   */
  public boolean hasExcludibleDatabases() {
    if ((excludedDatabases != null && excludedDatabases.isEmpty() == false))
      return true;
    else
      return false;
  }
  
  
  /**
   * @return Returns the crawl mode.
   */
  public int getCrawlMode() {
    return crawlMode;
  }
  
  /**
   * @param crawlMode
   *          The crawlMode to set.
   */
  public void setCrawlMode(int crawlMode) {
    this.crawlMode = crawlMode;
  }
  
  /**
   * Set the allocated size of the buffer for stream data.
   * 
   * @param size
   */
  public void setBufferSize(int size) {
    bufferSize = size;
  }
  
  /**
   * Get the allocated size of buffer to process targeted stream data to be crawled. The default is
   * 8M bytes.
   * 
   * @return allocated buffer size.
   */
  public int getBufferSize() {
    return bufferSize;
  }
  
  /**
   * Set the maximum buffer size for meta data crawling. The default setting is 50M bytes.
   */
  public void setMaxMetadataSize(int size) {
    // Alias for setMaxPageLength. Setting either one also changes getMaxContentSize.
    setMaxPageLength(size);
  }
  
  /**
   * Get the maximum length of meta data crawling. The default length is 50M bytes.
   */
  public int getMaxMetadataSize() {
    return getMaxPageLength();
  }
  
  
  /**
   * Set a page length for 'pull' approach crawling. The default length is 50M bytes.
   */
  public void setMaxPageLength(int length) {
    this.maxPageLength = length;
  }
  
  /**
   * Get a page length for 'pull' approach crawling.
   */
  public int getMaxPageLength() {
    return maxPageLength;
  }
  
  /**
   * 
   * @return The maximum length [in bytes] of content to be crawled.
   */
  public int getMaxContentSize() {
    return maxPageLength;
  }
  
  /**
   * @return Returns a TargetID.
   */
  public long getTargetID() {
    return this.targetID;
  }
  
  /**
   * @param targetID
   *          The targetID to set.
   */
  public void setTargetID(long targetID) {
    this.targetID = targetID;
  }
  
  /**
   * Get a descriptive name specifying the target to be crawled.
   * 
   * @return Returns the target name.
   */
  public String getTargetName() {
    return targetName;
  }
  
  /**
   * Set a descriptive name specifying the target. The monitor name is set to the same value.
   * 
   * @param targetName
   *          The target name to set.
   */
  public void setTargetName(String targetName) {
    // Also overwrites the monitor name. To give the monitor a different name, call
    // setTargetMonitorName after this.
    this.targetName = targetName;
    this.targetMonitorName = targetName;
  }
  
  /**
   * Set a display name, which is a short string to represent the target.
   */
  public void setTargetDisplayName(String name) {
    this.displayName = name;
  }
  
  /**
   * Get a display name, which is a short string to represent the target.
   */
  public String getTargetDisplayName() {
    return this.displayName;
  }
  
  /**
   * Get the access control type.
   * 
   * @return ACL type.
   */
  public int getAccessType() {
    return accessType;
  }
  
  /**
   * Get the user id and password to access the row data source. The string format is
   * <code>[domain]\\[userid]#userpasswrod</code>
   * 
   * @return the string formatted to [domain]\\[user id]#[user password], or null if the access
   *         type is ACCESS_PUBLIC.
   */
  public String getAccessControl() {
    // While accessType is ACCESS_PUBLIC, null is returned even if an access control string has been set.
    if (accessType != ConfigTypes.ACCESS_PUBLIC)
      return accessControl;
    else
      return null;
  }
  
  /**
   * Set the access control type.
   */
  public void setAccessType(int accessType) {
    this.accessType = accessType;
  }
  
  /**
   * Set the user id and password to access the raw data source. Set the string formatted to
   * <code>[domain]\\[user id]#[user password]</code>
   */
  public void setAccessControl(String accessControl) {
    this.accessControl = accessControl;
  }
  
  /**
   * @return Returns Crawler-native charset.
   */
  public String getCharSet() {
    return charSet;
  }
  
  /**
   * @return Returns Crawler-native Lang.
   */
  public String getLanguage() {
    return language;
  }
  
  /**
   * @param charSet
   *          The charSet to set.
   */
  public void setCharSet(String charSet) {
    this.charSet = charSet;
  }
  
  /**
   * @param language
   *          The language to set.
   */
  public void setLanguage(String language) {
    this.language = language;
  }
  
    
  /**
   * @return Returns the dateType.
   */
  public int getDateType() {
    return dateType;
  }
  
  /**
   * @param dateType
   *          The dateType to set.
   */
  public void setDateType(int dateType) {
    this.dateType = dateType;
  }
  
  /**
   * @return Returns the dateString.
   */
  public String getDateString() {
    return dateString;
  }
  
  /**
   * @param dateString
   *          The dateString to set.
   */
  public void setDateString(String dateString) {
    this.dateString = dateString;
  }
  
  /*
   * ------------------------------------ Other Methods
   * ------------------------------------
   */
  
  /**
   * Clone a DSDataInfo instance
   * 
   * @return cloned DSDataInfo
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
  public void setOptionalData(DSOptionalData optionalData) {
    this.optionalData = optionalData;
  }
  
  public DSOptionalData getOptionalData() {
    return this.optionalData;
  }
  
  
  /**
   * Returns the deletion detection mode.
   */
  public int getDeleteMode() {
    return deleteMode;
  }
  
  /**
   * Set the way to detect deleted files/folders.
   * 
   * @param deletionMode
   */
  public void setDeleteMode(int deletionMode) {
    this.deleteMode = deletionMode;
  }
  
  /**
   * Tells if deleted files/folders should be detected on the fly.
   * 
   * @return true if delete detection is available, if not, false.
   */
  public boolean isDeletedOnTheFly() {
    // any mode other than DELETE_NOT_DETECTABLE counts as on the fly
    return ((getDeleteMode() == DELETE_NOT_DETECTABLE) ? false : true);
  }
  
  /**
   * Returns the crawling result. In a presenting case, the method can retrieve crawling-status.
   * 
   * @return TargetDataStatus TargetDataStatus instance containing crawling statistics
   */
  public TargetDataStatus getTargetDataStatus() {
    return targetDataStatus;
  }
  
  /**
   * Sets the crawling result to TargetDataStatus instance in DataInfo.
   * 
   * @param targetDataStatus
   *          TargetDataStatus instance containing crawling result
   */
  public void setTargetDataStatus(TargetDataStatus targetDataStatus) {
    this.targetDataStatus = targetDataStatus;
  }
    
  /**
   * Tells if the crawler has the feature to crawl another content (or attached file) when a
   * container document is crawled or not.
   * 
   * @return true, this crawler crawls excluded content types and attached files.
   */
  public boolean isExcludedContentCrawled() {
    return isExcludedContentCrawled;
  }
  
  /**
   * Set whether excluded content types and attached files are crawled.
   */
  public void setExcludedContentCrawled(boolean isCrawled) {
    isExcludedContentCrawled = isCrawled;
  }
  
  public boolean isACLCrawled() {
    return isACLCrawled;
  }
  
  public void setACLCrawled(boolean isACLCrawled) {
    this.isACLCrawled = isACLCrawled;
  }
  
  public boolean isImpersonated() {
    return isImpersonated;
  }
  
  public void setImpersonated(boolean isImpersonated) {
    this.isImpersonated = isImpersonated;
  }
    
  public String getTargetMonitorName() {
    return targetMonitorName;
  }
  
  public void setTargetMonitorName(String targetMonitorName) {
    this.targetMonitorName = targetMonitorName;
  }
    
  public long getParentTargetID() {
    return parentTargetID;
  }
  
  public void setParentTargetID(long parentTargetID) {
    this.parentTargetID = parentTargetID;
  }
  
  /**
   * @return Returns if the Target is SubTask or not.
   */
  public boolean isSubTask() {
    return isSubTask;
  }
  
  public void setSubTask(boolean isSubTask) {
    this.isSubTask = isSubTask;
  }
    
  /**
   * @return Returns the linguistic information.
   */
  public LinguisticInfo getLinguisticInfo() {
    return linguisticInfo;
  }
  
  /**
   * @param linguisticInfo
   *          Sets the linguistic information.
   */
  public void setLinguisticInfo(LinguisticInfo linguisticInfo) {
    this.linguisticInfo = linguisticInfo;
  }
  
  /**
   * Folder does not override equals or hashCode. Adding the same path and level twice keeps two
   * separate entries.
   */
  public void addExcludibleFolder(String path, int level) {
    Folder folder = new Folder(path, level);
    excludeFolders.add(folder);
  }
  
  /**
   * @return Returns the ExcludibleFolders.
   */
  public Set getExcludibleFolders() {
    return excludeFolders;
  }
  
  /**
   * Inner (non-static) class, so each Folder holds a reference to the DSDataInfo that created it.
   */
  public final class Folder {
    
    private String path = null;
    private int level = 0;
    
    public int getLevel() {
      return level;
    }
    public String getPath() {
      return path;
    }
    public String toString() {
      return "Folder Path: " + path + " Level: " + level;
    }
    /**
     * Private, so folders are only created through addExcludibleFolder. A null path throws
     * IllegalArgumentException.
     */
    private Folder(String path, int level) {
      if (path == null) {
        throw new IllegalArgumentException("Path for the Folder object must not be null.");
      }
      this.path = path;
      this.level = level;
    }
  }
  
  private static final String NAME_BLANK = "<blank>";
  private static final String NAME_NULL = "<null>";
  private static final String NAME_NO_EXT = ".";
  
  /**
   * Caches the Class for java.lang.Object. The first toString call fills it in.
   */
  static Class class$java$lang$Object;
  
  static Class class$(String x0) {
    try {
      return Class.forName(x0);
    } catch (ClassNotFoundException x1) {
      throw new NoClassDefFoundError(x1.getMessage());
    }
  }
    
  public final String toString() {
    String newLineChar = System.getProperty("line.separator");
    
    try {
      // Introspection stops at Object, so getClass() is not dumped.
      BeanInfo beanInfo = Introspector
          .getBeanInfo(this.getClass(), class$java$lang$Object == null ? (class$java$lang$Object = class$("java.lang.Object"))
              : class$java$lang$Object);
      PropertyDescriptor[] propertyDesc = beanInfo.getPropertyDescriptors();
      
      StringBuffer result = new StringBuffer();
      // The server info is printed once here. That is why the property loop skips DSServerInfo
      // values.
      result.append("serverInfo={" + newLineChar);
      result.append(this.serverInfo.toString());
      result.append("}" + newLineChar);
      Object fieldValue = null;
      
      for (int i = 0; i < propertyDesc.length; i++) {
        result.append(propertyDesc[i].getName());
        result.append("=");
        if (propertyDesc[i].getReadMethod() != null) {
          fieldValue = propertyDesc[i].getReadMethod().invoke(this, null);
          // A nested DSDataInfo is shown only by hash code, so the dump does not recurse into
          // another full dump.
          if (fieldValue instanceof DSDataInfo) {
            result
                .append("Another DSDataInfo object is a member of this DSDataInfo. HashCode : ");
            result.append(fieldValue.hashCode());
            result.append(newLineChar);
          } else if (fieldValue instanceof DSServerInfo) {
            // won't print the serverInfo.
          } else if (fieldValue instanceof Iterator) {
            result.append("{");
            for (Iterator itr = (Iterator) fieldValue; itr.hasNext();) {
              result.append(itr.next().toString());
              result.append(", ");
            }
            result.append("}\n");
          } else if (fieldValue instanceof Collection) {
            result.append("{");
            for (Iterator itr = ((Collection) fieldValue).iterator(); itr.hasNext();) {
              result.append(itr.next().toString());
              result.append(", ");
            }
            result.append("}" + newLineChar);
          } else if (fieldValue instanceof Map) {
            result.append("{");
            Map targetTemp = (Map) fieldValue;
            Object key;
            Object value;
            for (Iterator itr = targetTemp.keySet().iterator(); itr.hasNext();) {
              key = itr.next();
              value = targetTemp.get(key);
              result.append(key.toString() + "=");
              result.append(value.toString());
              result.append(", ");
            }
            result.append("}" + newLineChar);
          } else {
            result.append(fieldValue);
            result.append(newLineChar);
          }
        }
      }
      
      // Lists the String key/value pairs held in this object's own map part.
      result.append("Additional Configurations = {");
      Object key; 
      for (Iterator itr = keyIterator(); itr.hasNext();) {
        key = itr.next();
        Object value = get(key);
        result.append(key.toString() + "=");
        result.append(value.toString());
        result.append(", ");
      }
      result.append("}" + newLineChar);
      
      return result.toString();
      
    } catch (Throwable e) {
      return "Dump DSDataInfo failed. The reason is : " + e.getMessage();
    }
  }
}
