/*
 * Holds the settings of one search collection and moves them between XML files and memory. Loading
 * registers each XML element path under /config/collection/ in a ParseTree, along with the name of
 * a setter or builder of this class. It then hands the tree and a fresh instance to a Parser.
 * writeCollectionComponentTo emits the same elements back through an XMLTagger. File loads and
 * writes share one static lock, and writeTo writes the parser-service file before collection.xml.
 * Other methods derive collection, data and index directories from the id and the global
 * configuration, gather files for backup, and keep a backup generation counter in its own file.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.FacetDescription;
import com.ibm.es.nuvo.api.UpdateableCase;
import com.ibm.es.nuvo.backup.BackupUtil;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfigFactory;
import com.ibm.es.nuvo.parser.config.ParserServiceConfigPublisher;
import com.ibm.es.nuvo.util.Constants.CrawlerType;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

public class CollectionConfiguration implements UpdateableCase {

  private static final String copyright = "Example Confidential " +
  "OCO Source Materials " +
  "Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of its trade secrets, " +
  "irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Element names serve both sides: the parse paths registered in loadBaseComponentFrom and the
   * elements written by writeCollectionComponentTo. Changing one name changes both, so files
   * written earlier stop matching the new path.
   */
  private static final String ConfigElement = "config";
  private static final String CollectionElement = "collection";
  private static final String DescriptionElement = "description";
  private static final String KnownLanguageElement = "knownLanguage";
  private static final String TokenizerToUseElement = "tokenizerToUse";
  
  private static final String EnabledForSearchElement = "enabledForSearch";
  private static final String EnabledForConsystencySyncElement = "enableConsistencySync";
  private static final String EnabledForDataUpdateElement = "enabledForDataUpdate";
  private static final String SecureSearchElement = "secureSearch";
  private static final String SecureSearchPreFilterElement = "secureSearchPreFilter";
  private static final String SecureSearchPostFilterElement = "secureSearchPostFilter";
  private static final String NormalizeDocumentACLsElement = "normalizeDocumentACLs";
  private static final String StateElement = "state";
  private static final String ForceNgramForCJKElement = "forceNgramForCJK";
  private static final String IndexAllLemmasElement = "indexAllLemmas";
  
  private static final String SearchElement = "search";
  private static final String UseElement = "use";
  private static final String ProximityScoringElement = "proximityScoring";
  private static final String RemoveDuplicatesElement = "removeDuplicates";
  private static final String DynamicSummaryElement = "dynamicSummary";
  private static final String EnabledForSpellCorrectionElement = "enabledForSpellCorrection";
  private static final String EnabledForSynonymExpansionElement = "enabledForSynonymExpansion";

  private static final String IndexesElement = "indexes";
  private static final String IndexThrottleElement = "throttle";
  private static final String IndexThrottleMultiplierElement = "multiplier";

  private static final String QueryTimeoutElement = "queryTimeout";
  private static final String MaxResultSetSizeElement = "maxResultSetSize";
  
  private static final String RebuildStateElement = "rebuildState";
  
  private static final String UpdateCountElement = "updateCount";
  /**
   * The two flush thresholds are registered with int.class, so their setters receive numbers
   * rather than raw text.
   */
  private static final String NumberOfDocumentsTilFlush = "numberOfDocumentsTilFlush";
  private static final String MinNumberOfDocumentsTilFlush = "minNumberOfDocumentsTilFlush";
 
  private static final String QueryResultSetDateOrder = "dateSortedResultSet";
   
  private static final String ProcessTraceEnabledElement = "processTraceEnabled";
  private static final String ProcessTraceOutputPathElement = "processTraceOutput";

  private static final String DateCreatedElement= "date_created";
  private static final String AliasElement = "alias";

  private static final String TimezoneElement = "timezone";

  /** Parser service configuration file (if necessary).
   */
  protected static final String ParserFileName = "parser_config.xml";

  /**
   * Both file names are joined to a collection directory by the build*ComponentFileName helpers;
   * backup.dat is returned by getBackupMetadataFile.
   */
  private static final String CollectionFileName = "collection.xml";
  private static final String BackupFileName = "backup.dat";

  /**
   * Holds the backup generation as one long written by DataOutputStream, next to collection.xml in
   * the collection directory.
   */
  public static final String BackupGenFileName = "backupgen.dat";

  /**
   * Static, so load and writeTo calls for every collection in this JVM are serialized against each
   * other, not just calls on the same instance.
   */
  private static final Object fileIOLock = new Object();

  private String id;
  private String description = null;
  private String knownLanguage = null;
  private String timezone = null;
  
  private String tokenizerToUse;

  /**
   * Field initializers act as defaults: a value stays as initialized unless its setter runs during
   * loading or later.
   */
  private boolean enabledForSearch = true;
  
  private boolean enableConsistencySync = true;
  private boolean enabledForSpellCorrection = true;
  private boolean enabledForDataUpdate = true;
  private boolean enabledForSynonymExpansion = true;
  /**
   * Exact duplicate removal is the default; the XML text is one of the DupElimination constant
   * names.
   */
  private DupElimination removeDuplicates = DupElimination.Exact;
  private boolean proximityScoring = true;
  private boolean provideDynamicSummary = true;
  
  /**
   * Null until buildIndexDescriptor or setIndexDescriptors runs. setParentIndexDirectory,
   * adjustIndexDescriptorsDirectories and getFilesForBackup iterate it directly, so callers need
   * it non-null.
   */
  private Vector<IndexDescriptor> indexDescriptors = null;

  private RestartData restartData = null;
  /**
   * Only a state other than Normal is written to XML, so a file without a state element reloads as
   * Normal.
   */
  private State state = State.Normal;
  private Use collectionUse = Use.All;
  private int updateCount = 0;

  private RebuildState rebuildState = RebuildState.None;
  
  private boolean forceNgramForCJK = false;
  private boolean indexAllLemmas = false;
  

  private ScoringWeights scoringWeights = null;

  /**
   * Stored under throttle/multiplier; zero unless the file or a setter supplies another value.
   */
  private int indexThrottleMultiplier = 0;
  
  private boolean secureSearch = false;
  /**
   * Both filters and ACL normalization start true; their string setters only turn them off on the
   * text "false".
   */
  private boolean secureSearchPreFilter = true;
  private boolean secureSearchPostFilter = true;
  private boolean normalizeDocumentACLs = true;
  
  private int queryTimeout = 3000;
  private int maxResultSetSize = 1000;
  private boolean dateSortedResultSet = false;
  
  private boolean processTraceEnabled = false;
  private String processTraceOutput   = "";
		  
  private long dateCreated = 0;
  private String alias = null;

  private int maxNumberOfDocumentsTilFlush = 0;
  /**
   * Written back exactly as held, so the -1 default round-trips through the file.
   */
  private int minNumberOfDocumentsTilFlush = -1;
  
  private ParserServiceConfig parserServiceConfig = null;
  private FieldDefinitions fieldDefinitions = null;
  private FieldMappingManager fieldMappingManager = null;
  private AnnotationIndexingSpecs annotationIndexingSpecs = null;
  private FacetConfiguration facetConfiguration = null;
  
  /**
   * Minus one means unknown: nothing read yet, or the last save failed. getBackupGeneration turns
   * a negative value into 0 and saves it.
   */
  private long backupGeneration = -1;
  
  /**
   * Instances come only from loadBaseComponentFrom. Creating ScoringWeights here means
   * buildScoringWeights hands the parser this same object instead of a new one.
   */
  private CollectionConfiguration() {
    scoringWeights = new ScoringWeights();
  }

  public static String getDefaultCollectionFileName() {
    // Default files live in the configuration's "defaults" area and are read by createDefault.
    return GlobalConfiguration.getConfiguration().getConfigFileName("defaults", CollectionFileName);
  }

  private static String getDefaultParserFileName() {
    return GlobalConfiguration.getConfiguration().getConfigFileName("defaults", ParserFileName);
  }
  
  /**
   * Builds a new collection from the default collection.xml and parser_config.xml. It then assigns
   * the default collection name as id, stamps the creation time, and fills a missing timezone with
   * the JVM default. setId may already have moved the index paths; the explicit adjustment
   * afterwards also covers an empty global data directory, where paths fall back to "data".
   */
  public static CollectionConfiguration createDefault () throws ExtendedException {
    String collectionFileName = getDefaultCollectionFileName();
    String parserServiceConfigFileName = getDefaultParserFileName();
    CollectionConfiguration collConfig;
    ReliableFileInputStream fis = null;
    ReliableFileInputStream pis = null;
    try {
      fis = new ReliableFileInputStream(collectionFileName);
      pis = new ReliableFileInputStream(parserServiceConfigFileName);
      collConfig = loadFrom(fis, pis);
    } 
    catch (java.io.FileNotFoundException fnfe) {
      throw new ExtendedException(fnfe);
    }
    finally {
      // Close failures are swallowed so they cannot hide the loaded result or the original
      // exception.
      if (fis != null) try {fis.close(); } catch (IOException je) {}
      if (pis != null) try {pis.close(); } catch (IOException je) {}
    }
    
    // give a default id
    collConfig.setId(ConfigurationManager.getDefaultCollectionName());
    
    // Wall-clock milliseconds; the value is written as a plain long in the date_created element.
    long now = System.currentTimeMillis();
    collConfig.setDateCreated(now);
    if (collConfig.timezone == null) {
      collConfig.setTimezone(TimeZone.getDefault().getID());
    }
    
    // give default paths
    if (collConfig.indexDescriptors != null) {
      collConfig.adjustIndexDescriptorsDirectories();
    }
    return collConfig;
  }
  
  public String getId() { return id; }

  public String getKnownLanguage() { return knownLanguage; }

  public String getTokenizerToUse() { return tokenizerToUse; }
  
  public DupElimination getRemoveDuplicates() { return removeDuplicates; }

  public boolean getProvideDynamicSummary() { return provideDynamicSummary; }

  public boolean getProximityScoring() { return proximityScoring; }

  /**
   * Returns null when no descriptor of that type exists; otherwise it returns the descriptor's
   * absolute path, not its stored path.
   */
  public String getIndexPath(IndexType it) { 
    String path = null;
    IndexDescriptor id = getIndexDescriptorFor(it);
    if (id != null)
      path = id.getAbsolutePath(); 
    return path;
  }

  /**
   * Creates the manager on first use and re-attaches this configuration on every call. That way a
   * manager supplied through setFieldMappingManager also points back here.
   */
  public FieldMappingManager getFieldMappingManager() { 
    if (fieldMappingManager == null) {
      fieldMappingManager = new FieldMappingManager();
    }
    
    fieldMappingManager.setCollectionConfiguration(this);
    return fieldMappingManager; 
  }

  public void setFieldMappingManager(FieldMappingManager fieldMappingManager) {
    this.fieldMappingManager = fieldMappingManager;
  }


  /**
   * Anything but a case-insensitive "true", including null, gives false.
   */
  public void setProvideDynamicSummaryStr(String yn) {
    setProvideDynamicSummary(yn != null && yn.equalsIgnoreCase("true"));

  }
  
  public void setProximityScoringStr(String yn) {
    setEnableProximityScoring(yn != null && yn.equalsIgnoreCase("true"));
  }


  public void setProvideDynamicSummary(boolean yn) {
    provideDynamicSummary = yn;
  }
  
  public void setEnableProximityScoring(boolean yn) {
    proximityScoring = yn;
  }
  
  /**
   * Rebases every index onto one parent directory. For example, "/idx" becomes "/idx/", and a type
   * whose directory name is "main" gets "/idx/main". The same vector is stored back, and
   * indexDescriptors must be non-null.
   */
  public void setParentIndexDirectory(String indexDir) {
    if (!indexDir.endsWith(File.separator))
      indexDir += File.separator;

    Vector idVec = getIndexDescriptors();
    for (int i=0; i<idVec.size(); i++) {
      IndexDescriptor id = (IndexDescriptor) idVec.get(i);
      IndexType type = id.getType();
      id.setPath(indexDir + type.getDirectoryName());
    }
    setIndexDescriptors(idVec);

  }


  public Vector<IndexDescriptor> getIndexDescriptors() { return indexDescriptors; }

  /**
   * Linear search that returns the first descriptor with an equal type. A null type or an absent
   * vector gives null. The found flag is needed because id still holds the last examined element
   * when no match exists.
   */
  public IndexDescriptor getIndexDescriptorFor(IndexType type) {
    Vector descriptors = getIndexDescriptors();
    boolean found = false;
    IndexDescriptor id = null;
    
    if (type != null && descriptors != null) {
      for (int i=0; i<descriptors.size() && !found; i++) {
        id = (IndexDescriptor) descriptors.get(i);
        if (id.getType().equals(type)) {
          found = true;
        }
      }
    }
    
    return found ? id : null;
  }

  public boolean isIndexDescriptorDefined(IndexType type) {
    IndexDescriptor id = getIndexDescriptorFor (type);
    return (id != null);
  }

  /**
   * The directory name comes from ConfigurationManager, keyed by the current id.
   */
  public String getCollectionDirectory() {
    return buildCollectionPath(id);
  }
  
  /**
   * Delegates to the static form with this collection's id, so the result changes after setId.
   */
  public String getCrawlerDataDirectory(CrawlerType ct) {
    return getCrawlerDataDirectory(ct, id);
  }
  
  public State getState() {
    return state;
  }
  
  public boolean isInState(State allowedStates[]) {
    // If list of allowed states is null or empty, then return true.
    // Otherwise, check state against allowed states.
    boolean foundState = false;
    
    if ((allowedStates == null) || (allowedStates.length <= 0)) {
      foundState = true; // Go ahead and return true
    }
    else {
      for (int i=0; i<allowedStates.length && !foundState; i++) {
        foundState = state.equals(allowedStates[i]);
      }
    }
    
    return foundState;
  }
        
  /**
   * Only the Web crawler type maps to a crawlspace id; any other type returns null.
   */
  public String getCrawlspaceId(CrawlerType ct) {
    return collectionIdToCrawlspaceId(ct, id);
  }

  public boolean isEnabledForSpellCorrection () { return enabledForSpellCorrection; }



  public boolean isEnabledForSynonymExpansion () { return enabledForSynonymExpansion; }

  public boolean isEnabledForSearch () { return enabledForSearch; }

  public boolean isEnabledConsystencySync () { return enableConsistencySync; }

  public ScoringWeights getScoringWeights() { return scoringWeights; }

  public String getDescription () { return description; }

  /**
   * Re-attaches this configuration before returning. The result is null only if nothing has set
   * definitions, since loading fills in defaults when the file has none.
   */
  public FieldDefinitions getFieldDefinitions() { 
    if (fieldDefinitions != null) {
      fieldDefinitions.setCollectionConfiguration(this);
    }
    return fieldDefinitions; 
  }

  public int getQueryTimeout() { return queryTimeout; }
  
  public void setQueryTimeout (int timeout) { this.queryTimeout = timeout; }

  /**
   * Null-safe; only InProgress counts, so Complete and FinishedWithErrors both report false.
   */
  public boolean isRebuilding() {
    return (rebuildState != null) && rebuildState.equals(RebuildState.InProgress);
  }
  
  public RebuildState getRebuildState() {return rebuildState;}

  public boolean isAnalyzeDocOnlyUse() { return Use.AnalyzeDocOnly.equals(collectionUse); }
  
  public Use getCollectionUse() {return collectionUse;}
  public void setCollectionUse(Use collectionUse) { this.collectionUse = collectionUse; }

  public void setRebuildState(RebuildState rs) {this.rebuildState = rs;}

  
  public AnnotationIndexingSpecs getAnnotationIndexingSpecs() {
    return annotationIndexingSpecs;
  }
  public void setAnnotationIndexingSpecs(
      AnnotationIndexingSpecs annotationIndexingSpecs) {
    this.annotationIndexingSpecs = annotationIndexingSpecs;
  }
  
  
  /**
   * With no facet configuration this returns an empty string. If the configuration lists no names
   * and annotation specs exist, it first updates facet normalization from those specs and asks
   * again. So this getter can modify the facet configuration.
   */
  public String getFacetFieldNamesForNormalization() {
    if (facetConfiguration == null) {
      return "";
    }
    
    String facetFieldNames = facetConfiguration.getFacetFieldNamesForNormalization();
    if (facetFieldNames.length()==0 && annotationIndexingSpecs != null) {
      facetConfiguration.updateFacetNormalization(annotationIndexingSpecs);
      facetFieldNames = facetConfiguration.getFacetFieldNamesForNormalization();
    }
    
    return facetFieldNames;
  }
  
  
  /**
   * @return the facetConfiguration
   */
  public FacetConfiguration getFacetConfiguration() {
    return facetConfiguration;
  }

  /**
   * @param facetConfiguration the facetConfiguration to set
   */
  public void setFacetConfiguration(FacetConfiguration facetConfiguration) {
    this.facetConfiguration = facetConfiguration;
  }

  public String getAlias() { return alias; }
  public void setAlias(String alias) { this.alias = alias; }

  public long getDateCreated() { return dateCreated; }
  public void setDateCreated(long ms) { dateCreated = ms; }

  
  /**
   * The count round-trips through the updateCount element; incrementUpdateCount is synchronized on
   * this instance.
   */
  protected int getUpdateCount() { return updateCount; }
  public void setUpdateCount(int updates) { this.updateCount = updates; }

  protected synchronized void incrementUpdateCount() { ++updateCount; }
  
  protected RestartData getRestartData() { return restartData; }
  public void setRestartData(RestartData restartData) { this.restartData = restartData; }
  
  /**
   * Direct setter for code in this package; loading uses setStateStr with an enum constant name
   * instead.
   */
  protected void setState(State s) {
	state = s;
  }
  public void setFieldDefinitions(FieldDefinitions newValue) { this.fieldDefinitions = newValue; }
  public void setDescription(String newValue) { this.description = newValue; }
  public void setScoringWeights(ScoringWeights newValue) { this.scoringWeights = newValue; }
  public void setEnabledForSearch(boolean newValue) { this.enabledForSearch = newValue; }
  public void setEnabledForSpellCorrection(boolean newValue) { this.enabledForSpellCorrection = newValue; }
  public void setEnabledForSynonymExpansion(boolean newValue) { this.enabledForSynonymExpansion = newValue; }
  public void setIndexDescriptors(Vector<IndexDescriptor> newValue) { this.indexDescriptors = newValue; }
  
  /**
   * Falls back to "GMT" only when reading. A null field writes no timezone element, so the
   * fallback is never persisted.
   */
  public String getTimezone() { 
      if (timezone == null) {
          return "GMT";
      }
      return timezone;
  }
  
  public void setTimezone(String newValue) { this.timezone = newValue; }
  
  /**
   * Stamps the current id onto the parser configuration on each call, so it follows a renamed
   * collection.
   */
  public ParserServiceConfig getParserServiceConfig() { 
    if (parserServiceConfig != null) {
      parserServiceConfig.setCollectionId(getId());
    }
    return parserServiceConfig; 
  }
  public void setParserServiceConfig(ParserServiceConfig newValue) { this.parserServiceConfig = newValue; }
  
  /**
   * When the id changes to a non-null value, index descriptors exist, and the global default data
   * directory is non-empty, index paths are recomputed, because getDefaultDataDirectory appends
   * the id. With an empty global directory the fallback "data" does not contain the id, so paths
   * are left as they are.
   */
  public void setId (String id) {
    String oldId = this.id;
    this.id = id;
    if ((this.id != null) && !this.id.equals(oldId) && (indexDescriptors != null))
    {
      String defaultDataDirectory = GlobalConfiguration.getConfiguration().getDefaultDataDirectory();
      if ((defaultDataDirectory != null) && (defaultDataDirectory.length() > 0)) 
        adjustIndexDescriptorsDirectories(); // default data dir depends on collection id.
    }
  }
  /**
   * Used by load so the index paths read from the file keep their stored values while the id is
   * corrected.
   */
  private void setId_skipDescriptors(String id) {
    this.id = id;
  }
    
  public void setKnownLanguage(String newValue) { this.knownLanguage = newValue; }
  public void setTokenizerToUse(String newValue) {this.tokenizerToUse = newValue; }

  /**
   * With a global data directory "/d", id "c1" and a type directory name "t", this gives
   * "/d/c1/t".
   */
  public String getDefaultDataDirectoryFor(IndexType it) {
    return getDefaultDataDirectory() + File.separator + it.getDirectoryName();
  }
  

  public void setForceNgramForCJK(boolean twoLanguageModel) { 
    this.forceNgramForCJK = twoLanguageModel; 
  }
  
  /**
   * "auto" (any case) forces n-grams only when the system locale is not CJK. Otherwise only "true"
   * (any case) enables them, and null gives false.
   */
  public void setForceNgramForCJKStr(String auto) {
    if ("auto".equalsIgnoreCase(auto))
      this.forceNgramForCJK = !GlobalSystem.getSingleInstance().isLocaleCJK(); 
    else
      this.forceNgramForCJK = "true".equalsIgnoreCase(auto);
  }


  public boolean isForceNgramForCJK() { return this.forceNgramForCJK; }
  
  public void setIndexAllLemmasStr(String allLemmas) {
    this.indexAllLemmas = "true".equalsIgnoreCase(allLemmas);    
  }
  
  public boolean isIndexAllLemmas() { return indexAllLemmas; }


  
  /**
   * Same field as setThrottleMultiplier; the parse tree calls this one with an int.
   */
  public void setIndexThrottleMultiplier(int newValue) { indexThrottleMultiplier = newValue; }

  public boolean isDateSortedResultSet() { return dateSortedResultSet; }
  public void setDateSortedResultSet(boolean newValue) { this.dateSortedResultSet = newValue; }

  public boolean isSecureSearch() { return secureSearch; }
  public void setSecureSearch(boolean newValue) { this.secureSearch = newValue; }
  public boolean isSecureSearchPreFilter() { return secureSearchPreFilter; }
  public boolean isSecureSearchPostFilter() { return secureSearchPostFilter; }
  public boolean isNormalizeDocumentACLs() { return normalizeDocumentACLs; }
  
  /**
   * Under the shared lock, reads both component files from the directory and then overwrites the
   * id with collectionId, leaving index paths untouched. Unlike createDefault, exceptions from
   * closing the streams are not swallowed and surface as IOException.
   */
  public static CollectionConfiguration load(String directory, String collectionId) throws IOException, ExtendedException {
    CollectionConfiguration collConfig;
    synchronized(fileIOLock) {
      String collectionFileName = buildCollectionComponentFileName(directory);
      String parserServiceConfigFileName = buildParserComponentFileName(directory);

      InputStream fis = null;
      InputStream pis = null;
      try {
        fis = new ReliableFileInputStream(collectionFileName);
        pis = new ReliableFileInputStream(parserServiceConfigFileName);
        collConfig = loadFrom(fis, pis);
      } finally {
        if (fis != null) fis.close();
        if (pis != null) pis.close();
      }
      
      // make sure the id is correct
      collConfig.setId_skipDescriptors(collectionId);
    }
    return collConfig;
  }

  /**
   * A null parser stream leaves the parser configuration null; a later writeTo(String) then
   * deletes any parser_config.xml in the target directory.
   */
  public static CollectionConfiguration loadFrom(InputStream collIS, InputStream pisIS) throws ExtendedException {
    CollectionConfiguration cc = loadBaseComponentFrom(collIS);
    if (pisIS != null) {
      ParserServiceConfig psc = ParserServiceConfigFactory.getLoader().load(pisIS);
      cc.setParserServiceConfig(psc);
    }
    return cc;
  }
  
  /**
   * Every path starts with "/config/collection/". For example,
   * "/config/collection/search/queryTimeout" is registered against setQueryTimeoutStr. Each
   * subcomponent is registered with the name of its builder here, and its own prepareParseTree
   * then adds the paths beneath it.
   */
  private static CollectionConfiguration loadBaseComponentFrom(InputStream is) throws ExtendedException {
    Parser parser = new Parser();
    
    ParseTree pt = new ParseTree();
    String prebbb = "/" + ConfigElement + "/" + CollectionElement + "/";
    pt.addPath(prebbb+DescriptionElement, "setDescription");
    pt.addPath(prebbb+KnownLanguageElement, "setKnownLanguage");
    pt.addPath(prebbb+TokenizerToUseElement, "setTokenizerToUse");

    // Paths registered with a class such as boolean.class, int.class or long.class name setters
    // taking that type. All other setters take the element text as a String.
    pt.addPath(prebbb+EnabledForDataUpdateElement, "setEnabledForDataUpdate", boolean.class);
    pt.addPath(prebbb+EnabledForSearchElement, "setEnabledForSearchStr");
    pt.addPath(prebbb+EnabledForConsystencySyncElement, "setEnabledConsistencySyncStr");
    pt.addPath(prebbb+RebuildStateElement, "setRebuildStateStr");
    pt.addPath(prebbb+StateElement, "setStateStr");
    pt.addPath(prebbb+UseElement, "setCollectionUseStr");
    pt.addPath(prebbb+ForceNgramForCJKElement,"setForceNgramForCJKStr");
    pt.addPath(prebbb+IndexAllLemmasElement, "setIndexAllLemmasStr");
    pt.addPath(prebbb+NumberOfDocumentsTilFlush, "setMaxNumberOfDocumentsTilFlush", int.class);    
    pt.addPath(prebbb+MinNumberOfDocumentsTilFlush, "setMinNumberOfDocumentsTilFlush", int.class);
    pt.addPath(prebbb+SearchElement+"/"+ProximityScoringElement, "setProximityScoringStr");
    pt.addPath(prebbb+SearchElement+"/"+RemoveDuplicatesElement, "setDupEliminationStr");
    pt.addPath(prebbb+SearchElement+"/"+DynamicSummaryElement, "setProvideDynamicSummaryStr");
    pt.addPath(prebbb+SearchElement+"/"+EnabledForSpellCorrectionElement, "setEnabledForSpellCorrectionStr");
    pt.addPath(prebbb+SearchElement+"/"+EnabledForSynonymExpansionElement, "setEnabledForSynonymExpansionStr");
    pt.addPath(prebbb+SearchElement+"/"+SecureSearchElement, "setEnabledForSecureSearchStr");
    pt.addPath(prebbb+SearchElement+"/"+SecureSearchPreFilterElement, "setEnabledForSecureSearchPreFilterStr");
    pt.addPath(prebbb+SearchElement+"/"+SecureSearchPostFilterElement, "setEnabledForSecureSearchPostFilterStr");
    pt.addPath(prebbb+SearchElement+"/"+NormalizeDocumentACLsElement, "setNormalizeDocumentACLsStr");
    pt.addPath(prebbb+SearchElement+"/"+QueryTimeoutElement, "setQueryTimeoutStr");
    pt.addPath(prebbb+SearchElement+"/"+MaxResultSetSizeElement, "setMaxResultSetSizeStr");
    pt.addPath(prebbb+SearchElement+"/"+QueryResultSetDateOrder, "setDateSortedResultSetStr");
    
    pt.addPath(prebbb+ProcessTraceEnabledElement, "setProcessTraceEnabledStr");
    pt.addPath(prebbb+ProcessTraceOutputPathElement, "setProcessTraceOutput");

    pt.addPath(prebbb+IndexThrottleElement+"/"+IndexThrottleMultiplierElement, "setIndexThrottleMultiplier", int.class);

    pt.addPath(prebbb+UpdateCountElement, "setUpdateCount", int.class);
    pt.addPath(prebbb+DateCreatedElement, "setDateCreated", long.class);
    pt.addPath(prebbb+AliasElement, "setAlias");
    pt.addPath(prebbb+TimezoneElement, "setTimezone");
    
    pt.addSetSubcomponent(prebbb+"scoring", "buildScoringWeights");
    ScoringWeights.prepareParseTree(prebbb, pt);

    // Registered per "index" element under "indexes"; buildIndexDescriptor appends a new
    // descriptor on every call.
    pt.addSetSubcomponent(prebbb+IndexesElement+"/"+"index", "buildIndexDescriptor");
    IndexDescriptor.prepareParseTree(prebbb+IndexesElement, pt);

    pt.addSetSubcomponent(prebbb+"fields", "buildFieldDefinitions");
    FieldDefinitions.prepareParseTree(prebbb, pt);

    pt.addSetSubcomponent(prebbb + "mappings", "buildFieldMappingManager");
    FieldMappingManager.prepareParseTree(prebbb, pt);
 
    pt.addSetSubcomponent(prebbb + "restart_data", "buildRestartData");
    RestartData.prepareParseTree(prebbb, pt);

    pt.addSetSubcomponent(prebbb + "AnnotationIndexingSpecs", "buildAnnotationIndexingSpecs");
    AnnotationIndexingSpecs.prepareParseTree(prebbb, pt);

    pt.addSetSubcomponent(prebbb + "facets", "buildFacetConfiguration");
    FacetConfiguration.prepareParseTree(prebbb, pt);
   
    // Parsing fills a fresh instance, so constructor and field defaults remain for every element
    // the file lacks.
    CollectionConfiguration newCC = new CollectionConfiguration();
    parser.parse(is, pt, newCC);
    // A file without a fields section still yields field definitions, because
    // FieldDefinitions.createDefault supplies them.
    if (newCC.getFieldDefinitions() == null) {
      FieldDefinitions fieldDefinitions = FieldDefinitions.createDefault();
      newCC.setFieldDefinitions(fieldDefinitions);
    }
    return newCC;
  }

  /**
   * Writes both components into a directory under the shared lock. Without a parser configuration,
   * an existing parser_config.xml is deleted, and a failed delete throws
   * ConfigurationManagerException before collection.xml is touched.
   */
  public void writeTo(String directory) throws IOException, ExtendedException {
    synchronized(fileIOLock) {
    
      // parser
      ReliableFileOutputStream os = null;
      String psFileName = buildParserComponentFileName(directory);
      ParserServiceConfig psc = getParserServiceConfig();
      if (psc == null) {
        // delete any parser service file
        File del = new File(psFileName);
        if (del.exists()) {
          boolean status = del.delete();
          if (!status) {
            // set exception
            Message m = new Message ("G0119E.FILE_DELETE_ERROR", psFileName);
            throw new ConfigurationManagerException(m);
          }
        }
      }
      else {
        // write out parser service to file
        try {
          os = new ReliableFileOutputStream (psFileName);

          ParserServiceConfigPublisher psp = ParserServiceConfigFactory.getPublisher();
          psp.publish(os, psc);
        } finally {
          if (os != null) os.close();
        }
        
      }
      
      // collection is written last
      os = null;
      String collFileName = buildCollectionComponentFileName(directory);
      try {
        os = new ReliableFileOutputStream (collFileName);
        writeCollectionComponentTo(os);
      } finally {
        if (os != null) os.close();
      }
    }
  }
    
    
  /**
   * Embeds both components in a larger document: the collection config goes inside
   * collection_elt_name, followed by the parser part only when one exists. This path does not take
   * the file lock.
   */
  public void writeTo(XMLTagger xmlt, String collection_elt_name, String parser_elt_name) 
    throws ExtendedException {
    
    // write collection part of the component
    xmlt.startElement(collection_elt_name);
    writeCollectionComponentTo(xmlt);
    xmlt.endElement(collection_elt_name);

    // collection comes first, parser part follows
    ParserServiceConfig psc = getParserServiceConfig();
    if (psc != null) {
      ParserServiceConfigPublisher psp = ParserServiceConfigFactory.getPublisher();
      xmlt.startElement(parser_elt_name);
      psp.publish(xmlt, psc);
      xmlt.endElement(parser_elt_name);
    }
  
  }
  
  /**
   * Builds the whole document in memory, headed by an xml processing instruction, then writes it
   * as UTF-8 bytes. The platform default encoding is used only if UTF-8 is reported unsupported.
   */
  public void writeCollectionComponentTo (OutputStream os) throws IOException { 
    XMLTagger myTagger = new XMLTagger(true);
  
    myTagger.startPI("xml");
    myTagger.writeAttr("version", "1.0");
    myTagger.writeAttr("encoding", "UTF-8");
    myTagger.endPI();
    writeCollectionComponentTo(myTagger);
  
    String xml = myTagger.getXML();
    try {
      os.write(xml.getBytes("UTF-8"));
    }
    catch (java.io.UnsupportedEncodingException uee) {
      os.write(xml.getBytes());
    }
  }

  /**
   * Elements written here must keep the names registered in loadBaseComponentFrom. Optional values
   * such as state, language, timezone, tokenizer, description and alias are omitted when null or
   * default, and reload to their field defaults.
   */
  private void writeCollectionComponentTo (XMLTagger xmlt) {
   xmlt.openStartElement(ConfigElement);
   xmlt.writeAttr("version", "1.0");
   xmlt.closeTag();
   xmlt.startElement(CollectionElement);
   
   if (!state.equals(State.Normal)) {
     xmlt.startElement(StateElement);
     xmlt.writeText(state.toString());
     xmlt.endElement(StateElement);
   }
   
   if (restartData != null)
      restartData.writeTo(xmlt);
   xmlt.startElement(UpdateCountElement);
   xmlt.writeText(String.valueOf(updateCount));
   xmlt.endElement(UpdateCountElement);
   
   xmlt.startElement(EnabledForSearchElement);
   xmlt.writeText(String.valueOf(isEnabledForSearch()));
   xmlt.endElement(EnabledForSearchElement);

   xmlt.startElement(EnabledForConsystencySyncElement);
   xmlt.writeText(String.valueOf(isEnabledConsystencySync()));
   xmlt.endElement(EnabledForConsystencySyncElement);

   xmlt.startElement(EnabledForDataUpdateElement);
   xmlt.writeText(String.valueOf(enabledForDataUpdate));
   xmlt.endElement(EnabledForDataUpdateElement);
    
   if (rebuildState != null){
     xmlt.startElement(RebuildStateElement);
     xmlt.writeText(rebuildState.toString());
     xmlt.endElement(RebuildStateElement);
   }
   
   xmlt.startElement( UseElement);
   xmlt.writeText (collectionUse.toString());
   xmlt.endElement( UseElement);

   xmlt.startElement( SearchElement);
   xmlt.startElement( RemoveDuplicatesElement);
   // Writes the enum constant name, the same text setDupEliminationStr passes to
   // DupElimination.valueOf.
   switch (removeDuplicates) {
     case Exact:
       xmlt.writeText("Exact");
       break;
       
     case None:
       xmlt.writeText("None");
       break;
       
     case NearAndExact:
       xmlt.writeText("NearAndExact");
       break;
     default:
       xmlt.writeText("None");
   }
   xmlt.endElement( RemoveDuplicatesElement);

   xmlt.startElement( DynamicSummaryElement);
   xmlt.writeText( Boolean.toString(getProvideDynamicSummary()));
   xmlt.endElement( DynamicSummaryElement);

   xmlt.startElement( EnabledForSpellCorrectionElement);
   xmlt.writeText( Boolean.toString(isEnabledForSpellCorrection()));
   xmlt.endElement( EnabledForSpellCorrectionElement);

   xmlt.startElement( EnabledForSynonymExpansionElement);
   xmlt.writeText( Boolean.toString(isEnabledForSynonymExpansion()));
   xmlt.endElement( EnabledForSynonymExpansionElement);

   xmlt.startElement( ProximityScoringElement);
   xmlt.writeText( Boolean.toString(getProximityScoring()));
   xmlt.endElement( ProximityScoringElement);

   xmlt.startElement( SecureSearchElement);
   xmlt.writeText( Boolean.toString(secureSearch));
   xmlt.endElement( SecureSearchElement);
   
   xmlt.startElement( SecureSearchPreFilterElement);
   xmlt.writeText( Boolean.toString(secureSearchPreFilter));
   xmlt.endElement( SecureSearchPreFilterElement);
   
   xmlt.startElement( SecureSearchPostFilterElement);
   xmlt.writeText( Boolean.toString(secureSearchPostFilter));
   xmlt.endElement( SecureSearchPostFilterElement);
   
   xmlt.startElement( NormalizeDocumentACLsElement);
   xmlt.writeText( Boolean.toString(normalizeDocumentACLs));
   xmlt.endElement( NormalizeDocumentACLsElement);

   xmlt.startElement( QueryTimeoutElement);
   xmlt.writeText(String.valueOf(queryTimeout));
   xmlt.endElement( QueryTimeoutElement);
   
   xmlt.startElement( MaxResultSetSizeElement);
   xmlt.writeText(String.valueOf(maxResultSetSize));
   xmlt.endElement( MaxResultSetSizeElement);
   
   xmlt.startElement( QueryResultSetDateOrder);
   xmlt.writeText(Boolean.toString(dateSortedResultSet));
   xmlt.endElement( QueryResultSetDateOrder);
              
   xmlt.endElement( SearchElement);
   
   if (knownLanguage != null) {
     xmlt.startElement(KnownLanguageElement);
     xmlt.writeText(knownLanguage);
     xmlt.endElement(KnownLanguageElement);
   }
   
   if (timezone != null) {
     xmlt.startElement(TimezoneElement);
     xmlt.writeText(timezone);
     xmlt.endElement(TimezoneElement);
   }
   
   if (tokenizerToUse != null) {
     xmlt.startElement(TokenizerToUseElement);
     xmlt.writeText(tokenizerToUse);
     xmlt.endElement(TokenizerToUseElement);
   }
   
   if (description != null) {
     xmlt.startElement(DescriptionElement);
     xmlt.writeText(description);
     xmlt.endElement(DescriptionElement);
   }
   
   xmlt.startElement(ForceNgramForCJKElement);
   xmlt.writeText(String.valueOf(this.forceNgramForCJK));
   xmlt.endElement(ForceNgramForCJKElement);
   
   xmlt.startElement(IndexAllLemmasElement);
   xmlt.writeText(String.valueOf(this.indexAllLemmas));
   xmlt.endElement(IndexAllLemmasElement);
   
   // Process Trace parameters
   if ( processTraceEnabled && processTraceOutput!=null && processTraceOutput.length()>0 ) { 
     // Both trace elements are skipped unless tracing is on with a non-empty output path, so such
     // a configuration reloads with tracing off.
     xmlt.startElement(ProcessTraceEnabledElement);
     xmlt.writeText(String.valueOf(this.processTraceEnabled));
     xmlt.endElement(ProcessTraceEnabledElement);
  
     xmlt.startElement(ProcessTraceOutputPathElement);
     xmlt.writeText( processTraceOutput );
     xmlt.endElement(ProcessTraceOutputPathElement);
   }
   
   xmlt.startElement(NumberOfDocumentsTilFlush);
   xmlt.writeText( String.valueOf(maxNumberOfDocumentsTilFlush) );
   xmlt.endElement(NumberOfDocumentsTilFlush);
   
   xmlt.startElement(MinNumberOfDocumentsTilFlush);
   xmlt.writeText( String.valueOf(minNumberOfDocumentsTilFlush) );
   xmlt.endElement(MinNumberOfDocumentsTilFlush);
   
   // alias
   if (alias != null) {
     xmlt.startElement( AliasElement );
     xmlt.writeText( alias );
     xmlt.endElement( AliasElement );
   }
   
   // date created
   xmlt.startElement( DateCreatedElement);
   // Always written; a collection never stamped carries 0.
   xmlt.writeText(String.valueOf(dateCreated));
   xmlt.endElement( DateCreatedElement);

   // A null or empty vector writes no indexes element.
   Vector id = getIndexDescriptors();
   if (id != null && id.size() > 0) {
     xmlt.startElement(IndexesElement);
     for (int i=0; i<id.size(); i++) {
       ((IndexDescriptor) id.get(i)).writeTo(xmlt);
     }
     xmlt.endElement(IndexesElement);
   }
   
   // Normally non-null because the constructor creates it; it can only be null after
   // setScoringWeights(null).
   ScoringWeights sw = getScoringWeights();
   if (sw != null) {
     sw.writeTo (xmlt);
   }
   
   
   // The multiplier is nested inside a throttle element, matching the path throttle/multiplier
   // registered for loading.
   xmlt.startElement( IndexThrottleElement);
    xmlt.startElement( IndexThrottleMultiplierElement);
    xmlt.writeText(String.valueOf(indexThrottleMultiplier));
    xmlt.endElement( IndexThrottleMultiplierElement);
   xmlt.endElement( IndexThrottleElement);
   
   if (fieldDefinitions != null) 
     fieldDefinitions.writeTo (xmlt);
   
   if (fieldMappingManager != null)
     fieldMappingManager.writeTo(xmlt);
   
   if (annotationIndexingSpecs != null) {
     annotationIndexingSpecs.writeTo(xmlt);
   }
   if (facetConfiguration != null) {
     facetConfiguration.writeTo(xmlt);
   }
   
   xmlt.endElement(CollectionElement);
   xmlt.endElement(ConfigElement);
  }

  /**
   * For example, a global directory "/var/data" and id "c1" give "/var/data/c1". A null or empty
   * global directory gives the relative "data" with no id added.
   */
  protected String getDefaultDataDirectory() {
    String defaultDataDir = null;

    // get the default
    defaultDataDir = GlobalConfiguration.getConfiguration().getDefaultDataDirectory();
    if ((defaultDataDir == null) || (defaultDataDir.length() == 0)) {
      defaultDataDir = "data";
    }
    else {
      if (!defaultDataDir.endsWith(File.separator))
        defaultDataDir += File.separator;
      defaultDataDir += id;
    }

    return defaultDataDir;
  }    

  public static String buildCollectionPath(String id) {
    return ConfigurationManager.getConfigurationManager().buildIdDirectoryName(id);
  }
  
  protected static String getCollectionFileName() {
    return CollectionFileName;
  }

  /**
   * "/x" becomes "/x/collection.xml"; "/x/" gains no second separator.
   */
  public static String buildCollectionComponentFileName(String directory) {
    StringBuffer sb = new StringBuffer(200);
    sb.append(directory);
    if (!directory.endsWith(File.separator)) {
      sb.append(File.separator);
    }
    sb.append(getCollectionFileName());
    return sb.toString();
  }

  /**
   * Same joining rule as the collection file name, ending in parser_config.xml.
   */
  protected static String buildParserComponentFileName(String directory) {
    StringBuffer sb = new StringBuffer(200);
    sb.append(directory);
    if (!directory.endsWith(File.separator)) {
      sb.append(File.separator);
    }
    sb.append(ParserFileName);
    return sb.toString();
  }

  
  /**
   * Appends "cloudscape_web" for the Web crawler and "cloudscape_unknown" for any other type to
   * the collection path.
   */
  public static String getCrawlerDataDirectory(CrawlerType ct, String colId) {
    StringBuffer sb = new StringBuffer(100);
    sb.append(buildCollectionPath(colId));
    sb.append(File.separator);

   	if (ct.equals(CrawlerType.Web))
      sb.append ("cloudscape_web");
    else
      sb.append ("cloudscape_unknown");

    return sb.toString();
  }
  
  /**
   * Crawlspace ids equal collection ids for the Web type; other types give null.
   */
  public static String collectionIdToCrawlspaceId(CrawlerType ct, String colId) {
    String id = null;
    if (ct.equals(CrawlerType.Web)) {
      id = colId;
    }
    return id;
  }
  
  
  /**
   * Returns the crawlspace id unchanged as the collection id.
   */
  public static String crawlspaceIdToCollectionId(String csId) {
    String collectionId = null;
    collectionId = csId;
    return collectionId;
  }
  

  /**
   * These string setters call equalsIgnoreCase on the argument, so it must be non-null; only
   * "true" in any case turns the flag on.
   */
  public void setEnabledForSpellCorrectionStr(String spellCoorectionOnOff) {
    enabledForSpellCorrection = spellCoorectionOnOff.equalsIgnoreCase("true");
  }

  public void setEnabledForSynonymExpansionStr(String wasApis) {
    enabledForSynonymExpansion = wasApis.equalsIgnoreCase("true");
  }


  public void setEnabledForSearchStr(String onOff) {
    enabledForSearch = onOff.equalsIgnoreCase("true");
  }
  
  
  public void setEnabledConsistencySyncStr(String onOff) {
    enableConsistencySync = onOff.equalsIgnoreCase("true");
  }
  
  
  /**
   * Integer.parseInt throws NumberFormatException for text that is not a decimal integer, and that
   * exception leaves queryTimeout unchanged.
   */
  public void setQueryTimeoutStr(String timeoutSec) {
    queryTimeout = Integer.parseInt(timeoutSec);
  }
  
  public void setMaxResultSetSizeStr(String size) {
    maxResultSetSize = Integer.parseInt(size);
  }
  
  public void setEnabledForSecureSearchStr(String secureSearchOnOff) {
    secureSearch = secureSearchOnOff.equalsIgnoreCase("true");
  }
  
  public void setDateSortedResultSetStr(String value) {
    this.dateSortedResultSet = value.equalsIgnoreCase("true") ;
  }
  
  /**
   * The inverse rule of the other flags: anything but "false" (any case) enables the filter, so
   * text like "no" leaves it on.
   */
  public void setEnabledForSecureSearchPreFilterStr(String secureSearchPreFilterOnOff) {
    secureSearchPreFilter = !secureSearchPreFilterOnOff.equalsIgnoreCase("false");
  }
  
  public void setEnabledForSecureSearchPostFilterStr(String secureSearchPostFilterOnOff) {
    secureSearchPostFilter = !secureSearchPostFilterOnOff.equalsIgnoreCase("false");
  }
  
  public void setNormalizeDocumentACLsStr(String normalizeDocumentACLsOnOff){
    normalizeDocumentACLs = !normalizeDocumentACLsOnOff.equalsIgnoreCase("false");
  }
  
  /**
   * valueOf needs the exact, case-sensitive constant name, such as "InProgress". Unknown text
   * throws IllegalArgumentException.
   */
  public void setRebuildStateStr(String newValue) {
    rebuildState = RebuildState.valueOf(newValue);
  }
  
  public void setDupEliminationStr(String newValue) {
    removeDuplicates = DupElimination.valueOf(newValue);
  }
  
  public void setStateStr(String newValue) {
    state = State.valueOf(newValue);
  }
  
  public void setCollectionUseStr(String newValue) { collectionUse = Use.valueOf(newValue);}


  
  public int getIndexThrottleMultiplier() { return indexThrottleMultiplier; }
  public void setThrottleMultiplier(int newValue) { indexThrottleMultiplier = newValue; }
  public void setRemoveDuplicates(DupElimination newValue) {removeDuplicates = newValue; }
  
  // builder methods
  public ScoringWeights buildScoringWeights() { if (scoringWeights == null) scoringWeights = new ScoringWeights(); return scoringWeights; }
  /**
   * Each builder returns the existing object and creates it only when absent, so repeated calls
   * hand back the same instance.
   */
  public FieldDefinitions buildFieldDefinitions() { if (fieldDefinitions == null) fieldDefinitions = new FieldDefinitions(); return fieldDefinitions; }
  public FieldMappingManager buildFieldMappingManager() { if (fieldMappingManager == null) fieldMappingManager = new FieldMappingManager(); return fieldMappingManager; }
  public RestartData buildRestartData() { if (restartData == null) restartData = new RestartData(); return restartData; }
  public AnnotationIndexingSpecs buildAnnotationIndexingSpecs() { if (annotationIndexingSpecs == null) annotationIndexingSpecs = new AnnotationIndexingSpecs(); return annotationIndexingSpecs; }
  public FacetConfiguration buildFacetConfiguration() {  if (facetConfiguration == null) facetConfiguration = new FacetConfiguration(); return facetConfiguration; }
  /**
   * Unlike the other builders, this creates a new descriptor on each call, links it to this
   * collection, and appends it, so the vector grows by one per call.
   */
  public IndexDescriptor buildIndexDescriptor () { 
    if (indexDescriptors == null) indexDescriptors = new Vector<IndexDescriptor> ();
    IndexDescriptor id = new IndexDescriptor();
    id.setCollection(this);
    indexDescriptors.add (id); 
    return id; 
  }
  
  // Reset index paths to the default data directory of this collection.
  //
  private void adjustIndexDescriptorsDirectories() {
    // Needs a non-null descriptor vector; every path becomes the default data directory plus a
    // separator plus the type's directory name.
    Vector id = getIndexDescriptors();
    String prefix = getDefaultDataDirectory() + File.separator;
    for (int i=0; i<id.size(); ++i) {
      IndexDescriptor idesc = (IndexDescriptor) id.elementAt(i);
      idesc.setPath(prefix + idesc.getType().getDirectoryName());
    }
  }

  public Iterator<CollectionFile> getFilesForBackup() {
    return getFilesForBackup((IndexType[]) null);
  }
  
  /**
   * Collects the regular files directly in the collection directory, then every file under each
   * selected index directory. A null type array selects all indexes, and an empty array selects
   * none. Files whose CollectionFile cannot be created are skipped without notice.
   */
  public Iterator<CollectionFile> getFilesForBackup(IndexType[] indexTypes) {

    LinkedList<CollectionFile> files = new LinkedList<CollectionFile> ();
    
    File colObj = null;
    String colDirName = getCollectionDirectory();
    colObj = new File (colDirName);
    // add the top level files in the collection
    File[] colFileList = colObj.listFiles();
    // listFiles returns null when the directory is missing or unreadable; that is treated as an
    // empty list.
    int tfLen = (colFileList == null ? 0 : colFileList.length);
    for (int i=0; i<tfLen; ++i) {
      if (!colFileList[i].isDirectory()) {
        try  {
          CollectionFile cf = new CollectionFile(id, colFileList[i].getName());
          files.add(cf);
        }
        catch (ExtendedException ee) {
        }
      }
    }

    // add all of the files in the index directories.
    IndexDescriptor id = null;
    // The local named id declared above shadows the collection id field only from there on; the
    // top-level CollectionFile entries built earlier use the field.
    for (int idperm=0; idperm<indexDescriptors.size(); ++idperm) {
        id = indexDescriptors.get(idperm);
        if (id != null) {
          // index is defined
          boolean doCumulate = true;
          if (indexTypes != null) {
            doCumulate = false;
            // selective type
            for (int indexTypeIndex = 0; indexTypeIndex<indexTypes.length && !doCumulate; ++indexTypeIndex) {
              if (indexTypes[indexTypeIndex].equals(id.getType())) {
                doCumulate = true;
              }
            }
          }
          
          if (doCumulate) {
            cumulateIndexFilesForBackup(id, files);
          }
        }
    }
    
    return files.iterator();
  }

  public File getBackupMetadataFile() {
    return new File(getCollectionDirectory(), BackupFileName);
  }
  
  /**
   * Files under an absolute index path keep their full absolute names (cut 0). For a relative
   * path, the length of the absolute collection directory plus separator is cut off. With
   * "/c/col1/" (8 characters), the file "/c/col1/idx/a" is named "idx/a".
   */
  private void cumulateIndexFilesForBackup(IndexDescriptor id, List<CollectionFile> files) {
    String indexDirName = id.getPath();
    File indexObj = new File (indexDirName);
    boolean isAbsolute = indexObj.isAbsolute();
    File absPathFile = null;
    if (isAbsolute) {
      absPathFile = indexObj;
    }
    else {
      absPathFile = new File(id.getAbsolutePath());
    }
    // now add all the files recursively    
    int overrideCut = 0;
    if (!isAbsolute) {
      File collDirectory = new File(getCollectionDirectory());
      String cp = collDirectory.getAbsolutePath();
      if (!cp.endsWith(File.separator)) {
        cp += File.separator;
      }
      // relative index paths are stored relative to the collection directory
      overrideCut = cp.length();
    }
    
    cumulateFilesRecursively(overrideCut, absPathFile, files);
  }

  
  /**
   * Descends into directories and adds only non-directory entries. Each CollectionFile is tagged
   * with the collection id field, and a null listing counts as empty.
   */
  private void cumulateFilesRecursively(int overrideCut, File file, List<CollectionFile> files) {
    if (file.isDirectory()) {
      // iterate through directory
      File dirObj = file;
      File[] dirFileList = dirObj.listFiles();
      int fileListLen = (dirFileList == null ? 0 : dirFileList.length);
      for (int f=0; f<fileListLen; ++f) {
        cumulateFilesRecursively(overrideCut, dirFileList[f], files);
      }
    }
    else {
      String fname = file.getAbsolutePath();
      // apply the override for file names from the collection directory if necessary
      if (overrideCut > 0) {
        fname = fname.substring(overrideCut);
      }

      try  {
        CollectionFile cf = new CollectionFile(id, fname);
        files.add(cf);
      }
      catch (ExtendedException ee) {
      }
    }
  }

  /**
   * Rereads the long from backupgen.dat whenever the file is readable; any read failure is ignored
   * and the cached value is kept. A value still negative, for example on the first call with no
   * file, becomes 0 and is saved at once.
   */
  public long getBackupGeneration() {
    FileInputStream fis = null;
    DataInputStream dis = null;
    String genFileName = new File(getCollectionDirectory(), BackupGenFileName).toString();
    File genFile = new File(genFileName);
    if (genFile.canRead()) {
      try {
        fis = new FileInputStream(genFile);
        dis = new DataInputStream(fis);
        backupGeneration = dis.readLong();
      }
      catch (Throwable t) {
      }
      finally {
        BackupUtil.assuredClose(dis);
        BackupUtil.assuredClose(fis);
      }
    }
    
    // set to 0 the first time you see it.
    if (backupGeneration < 0) {
      backupGeneration = 0;
      saveBackupGeneration();
    }
    
    return backupGeneration;
  }

  /**
   * Refreshes from the file, adds one and saves, so a file holding 4 ends up holding 5. A failed
   * save leaves the field at -1.
   */
  public void incrementBackupGeneration() {
    getBackupGeneration();
    ++backupGeneration;
    saveBackupGeneration();
  }

  public int getMaxNumberOfDocumentsTilFlush() {
    return maxNumberOfDocumentsTilFlush;
  }

  public void setMaxNumberOfDocumentsTilFlush(int maxNumberOfDocumentsTilFlush) {
    this.maxNumberOfDocumentsTilFlush = maxNumberOfDocumentsTilFlush;
  }

  public int getMinNumberOfDocumentsTilFlush() {
    return minNumberOfDocumentsTilFlush;
  }

  public void setMinNumberOfDocumentsTilFlush(int minNumberOfDocumentsTilFlush) {
    this.minNumberOfDocumentsTilFlush = minNumberOfDocumentsTilFlush;
  }

  /**
   * Overwrites the file with one 8-byte long. A failure in writing or closing sets the cached
   * value to -1, so getBackupGeneration relies on the file and restarts at 0 if that cannot be
   * read either.
   */
  private void saveBackupGeneration() {
    boolean ok = true;
    
    FileOutputStream fos = null;
    DataOutputStream dos = null;
    long lastGeneration = backupGeneration;
    try {
      String genFileName = new File(getCollectionDirectory(), BackupGenFileName).toString();
      File genFile = new File(genFileName);
      fos = new FileOutputStream(genFile);
      dos = new DataOutputStream(fos);
      dos.writeLong(backupGeneration);
    }
    catch (Throwable t) {
      ok = false;
    }
    finally {
      try {
        if (dos != null) dos.close();
      }
      catch (Throwable t) {
        ok = false;
      }
      try {
        if (fos != null) fos.close();
      }
      catch (Throwable t) {
        ok = false;
      }
    }
    backupGeneration = (ok ? lastGeneration : -1);
  }
  
  
  /**
   * Dereferences the facet configuration directly, so it must be set. Facets come in the name
   * map's value order, and a null map yields an empty list.
   */
  public List<FacetDescription> getFacets() {
    Map facetMap = this.getFacetConfiguration().getNameToFacetMap();
    ArrayList<FacetDescription> facets = new ArrayList<FacetDescription>();
    if (facetMap != null) {
      for (Iterator itr=facetMap.values().iterator(); itr.hasNext(); ){
        FacetConfiguration.FacetDefinition facet = (FacetConfiguration.FacetDefinition)itr.next();
        facets.add(facet);
      }
    }
    return facets;
  }
  
	/**
	 * getMaxResultSetSize - returns maximum number of results that can be
	 * returned to the user.
	 * 
	 * @return int Maximum number of returnable results (cap).
	 * 
	 */
	public int getMaxResultSetSize() {
		return maxResultSetSize;
	}
  
  /**
	 * setMaxResultSetSize - sets the maximum number of results that can be
	 * returned to the user.
	 * 
	 * @param maxResultSetSize int

	 * 
	 */
	public void setMaxResultSetSize(int maxResultSetSize) {
		this.maxResultSetSize = maxResultSetSize;
	}
	
	/**
	 * isProcessTraceEnabled -  boolean that indicates if the parser should
	 * emit a process trace for this collection alone 
	 * 
	 * @return boolean 
	 * 
	 */
	public boolean isProcessTraceEnabled() {
      return processTraceEnabled;
    }

	/**
     * setProcessTraceEnabled - sets whether the parser should emit a process trace
     * for this collection alone
	 * 
	 * @param processTraceEnabled  boolean
	 */
	public void setProcessTraceEnabled(boolean processTraceEnabled) {
      this.processTraceEnabled = processTraceEnabled;
    }
	
	/**
     * setProcessTraceEnabledStr - sets whether the parser should emit a process trace
     * for this collection alone
	 * 
	 * @param enabled  String, "true" enables the trace
	 */
	public void setProcessTraceEnabledStr(String enabled) {
      // Case-sensitive, unlike the other flag setters: "TRUE" leaves tracing off.
      processTraceEnabled = "true".equals(enabled);
    }

  /**
	 * getProcessTraceOutput -  parser process trace output
	 * 
	 * @return String parser process trace output
	 * 
	 */
	public String getProcessTraceOutput() {
      return processTraceOutput;
    }

	/**
	 * setProcessTraceOutput -  sets parser process trace output
	 * 
	 * @param processTraceOutput String
	 * 
	 */	
	public void setProcessTraceOutput(String processTraceOutput) {
      this.processTraceOutput = processTraceOutput;
    }
    
   public void setEnabledForDataUpdate(boolean enabledForDataUpdate) {
      this.enabledForDataUpdate = enabledForDataUpdate;
    }

	public boolean isEnabledForDataUpdate() {
      return enabledForDataUpdate;
    }
	public void setEnabledConsystencySync(boolean enable) {
	    enableConsistencySync = enable;
    }

  /**
   * Written by name in the use element and read back with valueOf; isAnalyzeDocOnlyUse tests for
   * AnalyzeDocOnly.
   */
  public enum Use {
    All,
    AnalyzeDocOnly;
  }
  
  /**
   * Persisted by name when non-null; isRebuilding treats only InProgress as active.
   */
  public enum RebuildState {
    None,
    InProgress,
    Complete,
    FinishedWithErrors;
  }
  
  public enum DupElimination {
    None,
    Exact, 
    NearAndExact;
  }
  
  /**
   * Each state carries a message key. The name is persisted to XML, while getText turns the key
   * into display text.
   */
  public enum State {
	Normal("G0168I.COLLECTION_STATE_NORMAL"),
	IndexComponentDeletePending("G0168I.COLLECTION_STATE_INDEX_COMPONENT_DELETE_PENDING"),
	DeletePending("G0168I.COLLECTION_STATE_DELETE_PENDING"),
	Restoring("G0168I.COLLECTION_STATE_RESTORING"),
	ClearPending("G0168I.COLLECTION_STATE_CLEAR"),
	RenamePending("G0168I.COLLECTION_STATE_RENAMING");
	
	String msgKey = null;
	
	State(String msgKey) {
		this.msgKey = msgKey;
	}
	
	public String getText() {
		// Builds a new Message from the key on each call and returns its formatted text.
		return new Message(msgKey).getFormattedText();
	}
  }

}
