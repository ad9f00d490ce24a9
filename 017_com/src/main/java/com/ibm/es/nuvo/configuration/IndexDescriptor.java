package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.File;

/**
 * Describes one index of a collection: its type, data path, enabled flag and optional properties.
 * writeTo saves it into the collection descriptor, and prepareParseTree sets up the rules that
 * read it back.
 */
public class IndexDescriptor {

  /**
   * The ElementIndex .
   */
  protected final static String     ElementIndex                  = "index";

  private final static String       ElementType                   = "type";

  /*
   * Path can be an absolute or relative path.
   * If the path is a relative path the assumed base directory
   * is the 'collection' directory.
   */
  private final static String       ElementPath                   = "path";
  private final static String       ElementEnabled                = "enabled";

  /**
   * The ElementProperty.
   */
  private final static String       ElementProperty               = IndexDescriptorProperties.ElementProperty;

  /**
   * The order is name, then value, which matches the parameter order of setProperty(key, value).
   */
  private static final String       ElementPropertyAttributes[]   = { IndexDescriptorProperties.AttrPropertyName,
      IndexDescriptorProperties.AttrPropertyValue               };

  /**
   * Each attribute in ElementPropertyAttributes needs one default here, used when that attribute
   * is absent.
   */
  private final static String       ElementPropertyAttributesDefs[] = { "", "" };

  /**
   * Supported index type enumeration.
   */
  public enum IndexType {
    /**
     * The directory name is only used to build the default data path. The XML stores the constant
     * name, such as "QuickLink", not "ql".
     */
    Text("text"), QuickLink("ql"), Synonym("synonym"), Cache("cache"), Anchor(
        "at"), Facet("facets"), Crawl("crawl"), TextOverlay("text_overlay"), Tag(
        "tag"), Audit("audit"), SavedSearch("saved_search"), Dictionary(
        "dictionary"), ExportState("export_state");

    /**
     * member dirstr Index name (not used used in XML configuration)
     */
    private String dirName = null;

    /**
     * Initiatializes IndexType with the right index name.
     *
     * @param String
     *          name Directory name
     */
    IndexType(String name) {
      this.dirName = name;
    }

    /**
     * Return directory name
     * 
     * @return The directory name.
     */
    public String getDirectoryName() {
      return dirName;
    }

  }

  /**
   * This stays null until the private constructor or setTypeStr sets it. writeTo calls toString on
   * it, so it must be set before writing.
   */
  private IndexType        type       = null;
  private CollectionConfiguration  collection = null;
  private String           path       = null;
  private boolean          enabled    = true;

  private IndexDescriptorProperties properties = null;

  /**
   * Constructs an IndexDescriptor taking default properties
   * from the default collection configuration.
   */
  static public IndexDescriptor buildDescriptorFor(CollectionConfiguration collection,
      IndexType type) throws ExtendedException {

    IndexDescriptor anIndex = new IndexDescriptor(type, collection);
    // This is the map object held by the default configuration's descriptor of the same type, not
    // a copy. It is null when there is no such descriptor.
    anIndex.properties = getDefaultProperties(type);

    return anIndex;
  }

  /**
   * Constructs an IndexDescriptor initialized
   * through the XML parsing rules
   */
  protected IndexDescriptor() {
  }

  /**
   * Constructs an IndexDescriptor for teh specified collection and index type.
   *
   * Note: the IndexDescriptor contains a reference to the parent CollectionConfiguration.
   *
   */
  private IndexDescriptor(IndexType type, CollectionConfiguration collection) {
    this.type = type;
    this.collection = collection;
    // For example, a default data directory "/data/col1" and type QuickLink give "/data/col1/ql"
    // on a system that uses '/'.
    this.path = collection.getDefaultDataDirectory() +
      File.separator + type.getDirectoryName();
  }

  /**
   * Returns the path. Can be a absolute or relative path.
   * If path is relative the relative base directory is the 'collection' directory.
   *
   *
   * @return The path.
   */
  public String getPath() {
    return path;
  }


  /**
   * Returns the (absolute) path.
   *
   * @return The path.
   */
  public String getAbsolutePath() {
    // An absolute path is returned unchanged. A relative one needs the collection to be set,
    // because it is resolved against the collection directory.
    String absPath = path;

    // If path is not absolute, then we resolve it
    // against the Collection base directory.
    if ( !(new File(path)).isAbsolute()) {
      String collectionBaseDir = collection.getCollectionDirectory();
      File f = new File(collectionBaseDir, path);
      absPath = f.getAbsolutePath();
    }

    return absPath;
  }


  /**
   * @param path
   *          The path to set.
   */
  public void setPath(String path) {
    this.path = path;
  }

  /**
   * @return The type.
   */
  public IndexType getType() {
    return type;
  }

  /**
   * @param type
   *          The type to set.
   */
  public void setType(IndexType type) {
    this.type = type;
  }


  /**
   * @param collection
   *          the collection to set.
   */
  public void setCollection(CollectionConfiguration collection) {
    this.collection = collection;
  }

  /**
   * @return True if the index is enabled.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * @param enabled
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }


  /**
   * @return properties
   */
  public IndexDescriptorProperties getProperties() {
    return properties;
  }

  /**
   * @param properties
   */
  public void setProperties(IndexDescriptorProperties properties) {
    this.properties = properties;
  }

  /**
   * Sets the property for the specified key/value.
   *
   * If properties have not yet been set for this index descriptor, then
   * null properties are initialized.
   *
   * @param key
   * @param value
   */
  public void setProperty(String key, String value) {

    // The map is created on first use, so getProperties can stay null until a property is set.
    if (properties == null) {
      properties = new IndexDescriptorProperties();
    }

    properties.put(key, value);
  }

  /**
   * Gets the property for the specified key.
   *
   * Note: will return null if no properties are set for this index descriptor.
   *
   * @param key
   * @return String
   */
  public String getProperty(String key) {
    String value = null;

    if (properties != null) {
      value = properties.get(key);
    }

    return value;
  }

  /**
   * Writes index data to be saved in collection descriptor file
   *
   * @param writer XMLTagger
   */
  protected void writeTo(XMLTagger writer) {
    // The fixed order is type, path, enabled, then properties. A null or empty map writes no
    // property elements.
    writer.startElement(ElementIndex);

    writer.startElement(ElementType);
    writer.writeText(getType().toString());
    writer.endElement(ElementType);

    writer.startElement(ElementPath);
    writer.writeText(getPath());
    writer.endElement(ElementPath);

    writer.startElement(ElementEnabled);
    writer.writeText(Boolean.toString(enabled));
    writer.endElement(ElementEnabled);

    if (properties != null) {
      if (properties.size() > 0) {
        properties.writeTo(writer);
      }
    }

    writer.endElement(ElementIndex);
  }

  /**
   * Prepares appropriate XML parsing rules for
   * Collection descriptor file
   */
  protected static void prepareParseTree(String xpathPrefix, ParseTree parseTree)
  {
    // Prefix for nested elements
    if (!xpathPrefix.endsWith("/"))
    {
      xpathPrefix += "/";
    }

    // Both "a/b" and "a/b/" become "a/b/index/", so the rule paths never get a doubled or missing
    // slash.
    xpathPrefix += ElementIndex + "/";

    // Nested elements rules
    parseTree.addCallMethod(xpathPrefix + ElementPath, "setPath");
    parseTree.addCallMethod(xpathPrefix + ElementType, "setTypeStr");
    parseTree.addCallMethod(xpathPrefix + ElementEnabled, "setEnabledStr");
    // The name and value attributes of each property element become the key and value passed to
    // setProperty. A missing attribute becomes "".
    parseTree.addCallMethod(xpathPrefix + ElementProperty, "setProperty", ElementPropertyAttributes,
        ElementPropertyAttributesDefs);
  }

  /**
   * Sets the enabled flag from String
   *
   * @param value
   */
  public void setEnabledStr(String value) {
    // Any text other than "true" in any case disables the index. A null value throws
    // NullPointerException.
    setEnabled(value.equalsIgnoreCase("true"));
  }

  /**
   * Sets the index type from String
   *
   * @param value
   */
  public void setTypeStr(String value) {
    // The match is exact and case-sensitive against the constant name, which is what writeTo
    // stores. An unknown value leaves the type unchanged.
    for (IndexType T : IndexType.values()) {
      if (T.toString().equals(value)) {
        setType(T);
        break;
      } // if
    } // for
  }

  /**
   * Retrieves the default properties set for the specified index.
   *
   * @param type
   * @return index descriptor properties
   */
  private static IndexDescriptorProperties getDefaultProperties(IndexType type)
      throws ExtendedException {
    IndexDescriptorProperties properties = null;

    // The defaults come from the descriptor of the same type in the configuration returned by
    // CollectionConfiguration.createDefault().
    CollectionConfiguration dfltCol = CollectionConfiguration
        .createDefault();
    IndexDescriptor descriptor = dfltCol.getIndexDescriptorFor(type);

    if (descriptor != null) {
      properties = descriptor.getProperties();
    }

    return properties;
  }

} // End of class IndexDescriptor
