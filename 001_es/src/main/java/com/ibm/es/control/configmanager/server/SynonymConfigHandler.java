package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.monitor.impl.ListInstance;
import com.ibm.es.admin.xmls.synonym.ICollection;
import com.ibm.es.admin.xmls.synonym.ICollections;
import com.ibm.es.admin.xmls.synonym.ISynonym;
import com.ibm.es.admin.xmls.synonym.ISynonymConfiguration;
import com.ibm.es.admin.xmls.synonym.ISynonyms;
import com.ibm.es.admin.xmls.synonym.SynonymConfigurationFactory;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.IDictionaryConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.common.IComponentRuntimeConstants;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class SynonymConfigHandler implements IComponentRuntimeConstants, IDictionaryConstants {
  private final static String ES_FILE = "SynonymConfigHandler.java";

  private ComponentConfigManager _configManager;
  private String _synonymInstallRootDir = null;
  private String _synonymCfgFile = null;
  private SynonymConfigurationFactory _factory = null;
  private SystemConfig _masterSysConfig = null;

  public SynonymConfigHandler(ComponentConfigManager comp, SystemConfig sysConfig, String dataRoot) {
    this._configManager = comp;
    this._masterSysConfig = sysConfig;
    // The configuration file sits in the config root, while dictionary files go under
    // dataRoot/custom_dictionary. On search nodes the same subdirectory is used below each node's
    // own data root.
    this._synonymCfgFile = this._masterSysConfig.getConfigRoot() + Env.file_separator + "SynonymConfiguration.xml";
    this._synonymInstallRootDir = dataRoot + Env.file_separator + "custom_dictionary";
    this._factory = SynonymConfigurationFactory.getSynonymConfigurationFactory();
  }
  
//	Helper method for getting default dictionary xml string
  private String getDefaultSynXmlString(){
	  StringBuffer sb=new StringBuffer();
	  sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	  sb.append("<SynonymConfiguration>");
	  sb.append("</SynonymConfiguration>");
	  return sb.toString();
  }
  
  /**
   * Creates a new ID for new synonym resource
   * @param String synonymName
   * @param String idpref
   * @return String nextId
   */
  String getNextSynonymID(ISynonymConfiguration synConfig, String synonymName, String idpref){
	  int nextnum=1;
	  ISynonyms isyns = synConfig.getSynonyms();
	  if (!emptySynonyms(isyns)) {
	      ISynonym[] syns = isyns.getSynonyms();
	      if (syns.length > 0) {
	        // Only the last entry is read, so numbering assumes it holds the highest number. After
	        // the last entry is deleted, its number is handed out again.
	        ISynonym lastSyn = syns[syns.length - 1];
	        String lastSynId = lastSyn.getID();
	        // The ID is the prefix followed by a decimal number. For example, if the last entry is
	        // "SynonymId_7", "7" is parsed and the result is "8". An ID that does not start with
	        // the prefix followed by digits makes this throw.
	        String lastidnum = lastSynId.substring(idpref.length());
	        nextnum = Integer.parseInt(lastidnum) + 1;
	      }
	    }
	  return Integer.toString(nextnum);
  }
  
  /**
   * Gets a collection's configuration element
   * @param ISynonymConfiguration uimaConfig
   * @param String collId String with collection ID
   * @return ICollection object if the collection is found, null otherwise
   */
  public ICollection getCollectionObject(ISynonymConfiguration uimaConfig, String collId) {
    ICollections icolls = uimaConfig.getCollections();
    // If Collections entry is empty, there is nothing to done
    if (emptyCollections(icolls)) {
      return null;
    }

    // Get the top level object
    ICollection matchingColl = null;
    ICollection[] colls = icolls.getCollections();
    for (int i = 0; i < colls.length; ++i) {
      // The first collection with a matching ID is returned. This returns null when none matches
      // or the list is empty.
      if (colls[i].getCollectionID().equals(collId)) {
        matchingColl = colls[i];
        break;
      }
    }
    return matchingColl;
  }
  
  /**
   * Check if the synonyms element is empty
   * @return boolean is it the synonyms element empty
   */
  protected boolean emptySynonyms(ISynonyms isyns){
	  // A null container, a null array and an empty array all count as empty.
	  if(isyns==null) return true;
	  ISynonym[] syns=isyns.getSynonyms();
	  if(syns!=null&&syns.length!=0) return false;
	  return true;
  }
  
  /**
   * Check if the collections element is empty
   * @return boolean is it the collections element empty
   */
  protected boolean emptyCollections(ICollections icollects){
	  if(icollects == null) return true;
	  ICollection[] colls=icollects.getCollections();
	  if(colls!=null&&colls.length!=0) return false;
	  return true;
  }
  
  /**
   * Get synonym element by name
   * @param String synonymName name of the synonym synonym which is the synonym config element
   * @return synonym config element
   */
  protected ISynonym getSynonymObject(ISynonymConfiguration synConfig, String synonymName){
	  ISynonyms isyns = synConfig.getSynonyms();
	  ISynonym ret=null;
	  if(!emptySynonyms(isyns)){
		  ISynonym[] syns = isyns.getSynonyms();
		  for (int i = 0; i < syns.length; i++) {
			  if (syns[i].getName().equals(synonymName)){
				  ret = syns[i];
				  break;
			  }
		  }
	  }
	  return ret;
  }

  /**
   * Get synonym element by synonym ID
   * @param String synonymID synonym ID which is matched to the synonym config element
   * @return synonym config element
   */
  protected ISynonym getSynonymObjectByID(ISynonymConfiguration synConfig, String synonymID){
	  ISynonyms isyns = synConfig.getSynonyms();
	  ISynonym ret=null;
	  if(!emptySynonyms(isyns)){
		  ISynonym[] syns = isyns.getSynonyms();
		  for (int i = 0; i < syns.length; i++) {
			  if (syns[i].getID().equals(synonymID)) {
				  ret = syns[i];
				  break;
			  }
		  }
	  }
	  return ret;
  }

  /**
   * Load the synonym configuration file SynonymConfiguration.xml from the config root.
   * If the configuration file does not exist, a default configuration is returned.
   * @return ISynonymConfiguration synonym configuration file
   */
  public ISynonymConfiguration getSynonymConfig() throws BaseException {
    int functionId = 855639920;
    String cfgXml = "";
    ISynonymConfiguration synConfig = null;

    try {
      File file = new File(this._synonymCfgFile);
      // A missing file is not an error. An empty configuration is parsed instead, so the first
      // upload can create the file.
      if (!file.exists()) {
    	  cfgXml = getDefaultSynXmlString();
      }
      else {
        byte[] cfgContents = FileUtility.getFile(this._synonymCfgFile);
        cfgXml = new String(cfgContents, "UTF-8");
      }
      synConfig = this._factory.createFromXML(cfgXml);
    }
    catch (Throwable t) {
      BaseException bse = new BaseException(functionId, 50332735, t);
      bse.getErrorMessage().addArgument(this._synonymCfgFile);
      throw bse;
    }

    return synConfig;
  }

  /**
   * Save the synonym configuration to harddisk, and synchronize the cluster if requested.
   * @param ISynonymConfiguration synonym configuration
   */
  protected void saveConfigAndSync(ISynonymConfiguration synConfig, boolean syncNeeded) throws BaseException {
    int functionId = 855639921;

    try {
      String cfgXml = synConfig.serialize();
      byte[] contents = cfgXml.getBytes("UTF-8");
      // The file is written before any sync, so a failed sync still leaves the local file updated.
      // Every caller in this class passes false.
      FileUtility.saveFile(this._synonymCfgFile, contents);

      // synchronize the cluster
      CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
      if (syncNeeded) {
        this._configManager.sync(input);
      }
    }
    catch (BaseException be) {
      throw be;
    }
    catch (Throwable t) {
      BaseException be = new BaseException(functionId, 50332735, t);
      be.getErrorMessage().addArgument(this._synonymCfgFile);
      throw be;
    }
  }

  /**
   * Get the fully qualified file name in the local dictionary root directory
   * @param String synFname file name of the dictionary
   */
  protected String getLocalSynFileName(String synFname) {
	    return this._synonymInstallRootDir + Env.file_separator + synFname;
  }

  /**
   * Check that a file name resolves to a location below the local dictionary root directory
   * @param String fileName fully qualified file name
   */
  private boolean isWithinInstallRoot(String fileName) throws IOException {
    // Canonical paths resolve ".." segments and links, so a name like "../x" is judged by where it
    // really lands and not by its text.
    String base = new File(this._synonymInstallRootDir).getCanonicalPath();
    String target = new File(fileName).getCanonicalPath();
    // The separator is appended so that a sibling such as "custom_dictionary2" does not pass as
    // being under "custom_dictionary", and the root itself never counts as inside it.
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return target.startsWith(prefix);
  }

  /**
   * Upload a new synonym resource to the system
   * @param String synonymName name of the new synonym resource
   * @param String filePath path of the dictionary file, used when no contents are given
   * @param String synonymDesc description of the dictionary
   * @param byte[] synonymContents contents of the dictionary
   */
  public synchronized void uploadDictionary(String synonymName, String filePath, String synonymDesc,
		  byte[] synonymContents) throws
				  BaseException {
    int functionId = 855639923;

    try {
      // The file contents and file name cannot be empty

      byte[] contents = synonymContents;
      // At least one source is required. Supplied contents take precedence, and filePath is read
      // only when contents are null or empty.
      if ((synonymContents == null || synonymContents.length <= 0) && (filePath == null || filePath.length() <= 0)) {
        BaseException bse = new BaseException(functionId, 50336459);
        bse.getErrorMessage().addArgument("dictcontents");
        throw bse;
      }

      // The dictionary file must exist and be readable
      if (synonymContents == null || synonymContents.length <= 0) {
        File file = new File(filePath);
        if (!file.exists()) {
          BaseException bse = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
          bse.getErrorMessage().addArgument(filePath);
          throw bse;
        }
        if (!file.canRead()) {
          BaseException bse = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_READABLE);
          bse.getErrorMessage().addArgument(filePath);
          throw bse;
        }
        // Get the file contents
        contents = FileUtility.getFile(filePath);
      }
      
      String synonymFileName = null;

      // Must load the configuration to check if the synonym already exits.
      ISynonymConfiguration synConfig = getSynonymConfig();
      ISynonym syn = getSynonymObject(synConfig, synonymName);

      // Synonym names must be unique. The check is done by name because the ID is assigned here.
      if (syn != null){
    	  BaseException be = new BaseException(functionId, 50332736);
          be.getErrorMessage().addArgument(synonymName);
          throw be;
      }
        // Dictionary hasn't been uploaded yet so create a new one.
        String id = getNextSynonymID(synConfig, synonymName, "SynonymId_");
        String synonymId = "SynonymId_" + id;
        String synFname = generateSynonymDictFileName(synonymName, id);
        synonymFileName = getLocalSynFileName(synFname);
        // The file name is built from the caller's synonym name, so it is checked before anything
        // is written. The IllegalArgumentException is not a BaseException, so the Throwable catch
        // below reports it as code 50332730 with the synonym name.
        if (!isWithinInstallRoot(synonymFileName)) {
          throw new IllegalArgumentException(synonymName);
        }
        // Save the dictionary contents to local storage
        FileUtility.saveFile(synonymFileName, contents);

        syn = addSynonymToConfig(synConfig, synonymName, synonymId, synonymDesc, synFname);
        
        // Copy the dictionary file to all the search nodes
       
        if (this._masterSysConfig.getNodesCount() > 1) {
          NodeConfig[] searchNodes = this._masterSysConfig.getNodesWithRole("search");
          if (searchNodes == null || searchNodes.length <= 0) {
            BaseException be = new BaseException(functionId, 50336877);
            be.getErrorMessage().addArgument("search");
            throw be;
          }
          for (int i = 0; i < searchNodes.length; ++i) {
            NodeConfig searchNode = searchNodes[i];
            if (this._configManager.isNodeActive(searchNode.getNodeId())) {
              copySynonymDictToSearchNode(searchNode, syn, false);
            }
            else {
              Message msg = new Message(Message.LevelError, functionId, 50336881, ES_FILE, 0);
              msg.addArgument(searchNode.getDisplayId());
              Logger.log(msg);
            }
          }
        }
        Message msg =
        		new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_UPLOAD_DICTIONARY, ES_FILE, 0);
            msg.addArgument(synonymName);
            msg.addArgument(this._synonymInstallRootDir);
      AuditLogger.log(msg);
      // The configuration is written last and without a cluster sync (false), after the local and
      // remote copies are in place.
      saveConfigAndSync(synConfig, false);
    }
    // Catch and re-throw BaseExceptions
    catch (BaseException bse) {
      throw bse;
    }
    catch (Throwable t) {
      BaseException bse = new BaseException(functionId, 50332730, t);
      bse.getErrorMessage().addArgument(synonymName);
      throw bse;
    }
  }

  /**
   * Update a synonym resource configuration
   * @param String synonymId synonym id of targeting resource
   * @param String synonymName new name
   * @param String synonymDesc new description
   */
  public void updateDictionaryConfiguration(String synonymId, String synonymName, String synonymDesc) throws BaseException {
    int functionId = 855639923;

    try {
      // Must load the configuration to check if the new synonym name already exits.
      ISynonymConfiguration synConfig = getSynonymConfig();
      ISynonym thisSynonym = getSynonymObjectByID(synConfig, synonymId);
      if(thisSynonym==null){
    	  BaseException bse = new BaseException(functionId, 50332728);
          bse.getErrorMessage().addArgument(synonymId);
          throw bse;
      }
      ISynonym syn = getSynonymObject(synConfig, synonymName);
      if(syn!=null){
    	  // Renaming a synonym to its own name is not a conflict, so a new description passed along
    	  // with it is still applied.
    	  if(syn!=thisSynonym){
    	  BaseException be = new BaseException(functionId, 50332736);
          be.getErrorMessage().addArgument(synonymName);
          throw be;
    	  }
      }
      // update the configuration object
      thisSynonym.setName(synonymName);
      // A null or empty description keeps the current one. It cannot be used to clear it.
      if(synonymDesc!=null && !synonymDesc.equals(""))
    	  thisSynonym.setDescription(synonymDesc);
      // Save the new configuration
      saveConfigAndSync(synConfig, false);
      
      return;
    }
   
    // Catch and re-throw BaseExceptions
    catch (BaseException bse) {
      throw bse;
    }
    catch (Throwable t) {
      BaseException bse = new BaseException(functionId, 50332737, t);
      bse.getErrorMessage().addArgument(synonymId);
      bse.getErrorMessage().addArgument(synonymName);
      bse.getErrorMessage().addArgument(synonymDesc);
      throw bse;
    }
  }

  /**
   * Delete a synonym resource from the system
   * @param String synonymId synonym id of the targeting resource
   */
  public synchronized void deleteDictionary(String synonymId) throws BaseException {
    int functionId = 855639925;
    if (synonymId == null) {
      BaseException bse = new BaseException(functionId, 50336459);
      bse.getErrorMessage().addArgument("dictid");
      throw bse;
    }

    String synonymFileName = null;

    try{
      // Must load the configuration to check if the name exists
      ISynonymConfiguration synConfig = getSynonymConfig();
      ISynonym syn = getSynonymObjectByID(synConfig, synonymId);
      if(syn==null){
    	  BaseException be = new BaseException(functionId, 50332728);
          be.getErrorMessage().addArgument(synonymId);
          throw be;
      }
      // verify the collections don't needing the resource
      checkCollectionState(synConfig, synonymId, syn.getName());
      // remove the synonym
      removeSynonymFromConfig(synConfig, syn);
      // The configuration is saved before any file is removed. A failed file removal therefore
      // leaves only a stray file and never an entry without a file.
      saveConfigAndSync(synConfig, false);

      // remove the file from the directory
      synonymFileName = getLocalSynFileName(syn.getFilename());

      // Remove the local copy.
      try {
        // The local file may already be gone, so removal errors are ignored and the configuration
        // change stands.
        FileUtility.removeFile(synonymFileName, false);
      }
      catch (Throwable t) {
        // We don't care if the remove fails. e.g. the file does not
        // exist
      }

      // A single-node system has no separate search nodes to clean up. Inactive search nodes are
      // logged and skipped, not treated as errors.
      if (this._masterSysConfig.getNodesCount() > 1) {
        // Now remove the file from each of the search nodes
        NodeConfig[] nodes = this._masterSysConfig.getNodesWithRole("search");
        if (nodes == null || nodes.length <= 0) {
          BaseException be = new BaseException(functionId, 50336877);
          be.getErrorMessage().addArgument("search");
          throw be;
        }
        for (int i = 0; i < nodes.length; ++i) {
          NodeConfig searchNode = nodes[i];
          if (this._configManager.isNodeActive(searchNode.getNodeId())) {
            copySynonymDictToSearchNode(searchNode, syn, true);
          }
          else {
            Message msg = new Message(Message.LevelError, functionId, 50336881, ES_FILE, 0);
            msg.addArgument(searchNode.getDisplayId());
            Logger.log(msg);
          }
        }
      }
      Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_DELETE_DICTIONARY, ES_FILE, 0);
      msg.addArgument(synonymId);
    AuditLogger.log(msg);
    }
   
    // Catch and re-throw BaseExceptions
    catch (BaseException bse) {
      throw bse;
    }
    catch (Throwable t) {
      BaseException bse = new BaseException(functionId, 50332731, t);
      bse.getErrorMessage().addArgument(synonymId);
      throw bse;
    }
    finally {
    }
  }

  /**
   * Update the synonyms in a collection
   * if no synonym is given, the collection's current synonym is removed
   * @param String collId
   * @param String[] synonymIDs new synonym used by this collection (first entry)
   * @param boolean syncFlag
   */
  public void refreshDictionary(String collId, String[] synonymIDs, boolean syncFlag) throws BaseException {
    int functionId = 855639926;
    String synonymId = null;
    String info = "";

    try {
      ISynonymConfiguration synConfig = getSynonymConfig();
      ICollection collect = getCollectionObject(synConfig, collId);
      String synFname = null;
      String colSynId = null;

      // With no new synonym and no existing assignment there is nothing to change, and runtimes
      // are not touched.
      if (synonymIDs == null && collect==null)	return;	// nothing to do
      
      if (collect != null && synonymIDs!=null) {	// collection has current synonym assigned
        colSynId = getCollectSynonymIDS(collect);
        // Assigning the synonym the collection already has is a no-op. Only the first entry of
        // synonymIDs is ever used.
        if(colSynId.equals(synonymIDs[0]))	return;	// nothing needs to be done
      }
      // Reaching here with synonymIDs null means collect is non-null, because of the early return
      // above. synFname stays null, so the runtime property is removed below.
      if(synonymIDs == null){	// remove the synonym from collection
      	colSynId = getCollectSynonymIDS(collect);
      	removeCollFromConfig(synConfig, collId);
      	info = colSynId;
      }else{
    	  colSynId = synonymIDs[0];
          ISynonym syn = getSynonymObjectByID(synConfig, colSynId);
          if(syn==null){
        	  BaseException be = new BaseException(functionId,50332728);
              be.getErrorMessage().addArgument(colSynId);
              throw be;
          }
          // A collection holds a single synonym, so the old entry is dropped before the new one is
          // added.
          if(collect!=null)	// remove the current synonym first
        	  removeCollFromConfig(synConfig, collId);
          addCollectionToConfig(synConfig, collId, colSynId);
          info = colSynId + "[" + syn.getName() + "]";
          synFname = syn.getFilename();
      }
     
      // Runtime properties are rewritten and each runtime component is synced before the
      // configuration file is saved. If that fails, the assignment is not stored.
      if (syncFlag) {
    	// need to assign collection to dictionary in runtime properties
        SessionConfig[] rtSessions = getRuntimeSessions(collId);
        for (int i = 0; i < rtSessions.length; ++i) {
          SessionConfig sc = rtSessions[i];
          updateSynonymRuntimeProperty(sc, synFname);
          CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
          input.setValue("sid", sc.getSessionId());
          // Synchronize the runtime component
          this._configManager.syncComponent(input);
        }
      }
      saveConfigAndSync(synConfig, false);
      if (syncFlag) {

        // Create the audit message
        Message msg =
        		new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REFRESH_DICTIONARY, ES_FILE, 0);
            msg.addArgument(collId);
            msg.addArgument(info);
        AuditLogger.log(msg);
      }

    }
    // Catch and rethrow BaseExceptions
    catch (BaseException bse) {
      throw bse;
    }
    catch (Throwable t) {
      BaseException be = new BaseException(functionId, 50332729, t);
      be.getErrorMessage().addArgument(collId);
      be.getErrorMessage().addArgument(synonymId);
      throw be;
    }
  }

  /**
   * Add a new collection to the synonyms configration
   * @param String collId collection id
   * @param String synonymId synonym used by this collection
   */
  protected void addCollectionToConfig(ISynonymConfiguration synConfig, String collId, String synonymId) {
    ICollection collection = this._factory.createCollection();
    collection.setCollectionID(collId);
    // Add synonym to collection
    IListInstance colSyn = new ListInstance();
    colSyn.setElementName("Synonym");
    colSyn.addKeyValues("ID", synonymId);
    collection.addSynonym(colSyn);

    // Add collection to the configruation object
    ICollections icolls = synConfig.getCollections();
    // An existing but empty Collections element is replaced with a fresh one as well as a missing
    // one.
    if (emptyCollections(icolls)) {
      icolls = this._factory.createCollections();
      synConfig.setCollections(icolls);
    }
    icolls.addCollection(collection);
  }

  /**
   * Remove a collection from synonyms configuration
   * @param String collId collectio id
   */
  protected void removeCollFromConfig(ISynonymConfiguration synConfig, String collId) {
    ICollections icolls = synConfig.getCollections();
    ICollection collect = getCollectionObject(synConfig, collId);
    if (collect != null)
    	icolls.removeCollection(collect);
  }

  /**
   * Generate a dictionary file name from the synonym name and id
   * @param String synonymName
   * @param String id
   */
  protected String generateSynonymDictFileName(String synonymName, String id) {
    // For example, name "medical" with ID "3" gives "synonym_medical3.dic". This is the file name
    // kept in the configuration, relative to the dictionary root.
    String fname = "synonym_";
    fname += synonymName;
    fname += id;
    fname += ".dic";
    return fname;
  }

  /**
   * Remove synonym resource from the configuration
   * @param ISynonym syn
   */
  protected void removeSynonymFromConfig(ISynonymConfiguration synConfig, ISynonym syn) {
    ISynonyms isyns = synConfig.getSynonyms();
    isyns.removeSynonym(syn);
  }

  /**
   * Add a synonym to synonyms configuration
   * @param String synonymName
   * @param String synonymId
   * @param String desc
   * @param String synFname
   */
  protected ISynonym addSynonymToConfig(ISynonymConfiguration synConfig, String synonymName, String synonymId, String desc, String synFname) {
    // Create a synonym object
	  ISynonym synonym = this._factory.createSynonym();
	  synonym.setName(synonymName);
    synonym.setID(synonymId);
    if(desc!=null && !desc.equals(""))
    	synonym.setDescription(desc);
    

    synonym.setFilename(synFname);

    // Add create timestamp
    java.util.Date now = new java.util.Date();
    long timeValue = now.getTime();
    // The creation time is stored as milliseconds since the epoch, in decimal.
    synonym.setTimestamp(Long.toString(timeValue));

    ISynonyms isyns = synConfig.getSynonyms();
    // An existing but empty Synonyms element is replaced with a fresh one as well as a missing
    // one.
    if (emptySynonyms(isyns)) {
      isyns = this._factory.createSynonyms();
      synConfig.setSynonyms(isyns);
    }
    isyns.addSynonym(synonym);
    return synonym;
  }

  /**
   * Get collection's synonym ID
   * @param ICollection collect
   * @return String synonym ID
   */
  protected String getCollectSynonymIDS(ICollection collect) {
    String colSynId = null;

    IListElement synElem = collect.getSynonyms();
    if (synElem != null) {
      IListInstance[] syns = synElem.getChildElements();
      if (syns != null && syns.length > 0) {

        for (int j = 0; j < syns.length; ++j) {
          Hashtable values = syns[j].getAttributes();
          // Only the first child's ID is taken, since a collection carries one synonym. This
          // returns null when there is no child.
          colSynId = (String) values.get("ID");
          break;
        }
      }
    }
    return colSynId;
  }

 /**
  * Get name of the current synonym assigned to a collection.
  * @param String cid
  * @return String synonymName
  * @throws BaseException if unable to load the synonym configuration
  */
  public String getCollectionDictionaryName(String cid) throws BaseException {
	  ISynonymConfiguration synConfig = getSynonymConfig();
	  ICollection collObj = getCollectionObject(synConfig, cid);
	  String dictId=null;
	  // This returns null when the collection has no entry, has no synonym ID, or refers to an ID
	  // that is no longer configured.
	  if( collObj!=null && (dictId=getCollectSynonymIDS(collObj))!=null){
		  ISynonym entry = getSynonymObjectByID(synConfig, dictId);
		  if(entry!=null) return entry.getName();
	  }
	  return null;
  }
  /**
   * Check collections' synonym dependecies on a resource
   * @param String synonymId SynonymID of the targeting resource
   * @param String synName Name of the targeting resource
   */
  protected void checkCollectionState(ISynonymConfiguration synConfig,
		  String synonymId, String synName) throws BaseException {
    int functionId = 855639933;
    Vector collsInUse = new Vector();
    
    ICollections icolls = synConfig.getCollections();
    if(emptyCollections(icolls))	return;
    else{
    	ICollection[] collects = icolls.getCollections();
        for (int i = 0; i < collects.length; ++i) {
          ICollection collect = collects[i];
          String colId = collect.getCollectionID();
          String colSynId = getCollectSynonymIDS(collect);
          // If the synonym is being used by the collection, save the collection id
          if (colSynId.equals(synonymId)) {
            collsInUse.add(colId);
          }
        }
        
        // Check if the synonym is being used by any collection.
        if (collsInUse.size() > 0) {
          BaseException be = new BaseException(functionId, 50332733);
          String info = synonymId + "[" + synName + "]";
          be.getErrorMessage().addArgument(info);
          be.getErrorMessage().addArgument(collsInUse.toString());
          throw be;
        }
    }
    
  }

  /**
   * Get all runtime components for a given collection id
   * @param String collId collection id
   * @return SessionConfig[] an array of all runtime components session configuration for a collection
   */
  protected SessionConfig[] getRuntimeSessions(String collId) throws BaseException {
    int functionId = 855639934;
    Hashtable filter = new Hashtable();
    filter.put("cid", collId);
    filter.put("type", "runtime");
    // Only runtime-type sessions of this collection are selected.
    SessionConfig[] sessions = this._masterSysConfig.getSessions(filter);

    // There should be at least one runtime component for the collection
    if (sessions == null || sessions.length <= 0) {
      BaseException be = new BaseException(functionId, 50336860);
      String arg = collId + ".runtime";
      be.getErrorMessage().addArgument(arg);
      throw be;
    }
    return sessions;
  }

  /**
   * Update the runtime config file (runtime.properties) for a given runtime component.
   * The synonym file name will be assigned to the "synonymDictionary" property in the configuration file,
   * or the property is removed if no file name is given.
   * @param SessionConfig sc - session configuration object
   * @param String synFname - new synonym resource file for the runtime component
   */
  protected void updateSynonymRuntimeProperty(SessionConfig sc, String synFname) throws BaseException {
    int functionId = 855639935;

    // synchronize the access to the component's configuration file
    synchronized (_configManager.rwComponentConfigFileMutex) {
      ExtendedProperties props = new ExtendedProperties();
      String propContents = "";

      // Read the content and convert it to properties format
      try {
        byte[] b = this._configManager.readComponentConfigFile(sc.getSessionId(), "runtime.properties");
        try {
          propContents = new String(b, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
          CtrlException c = new CtrlException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
          c.getErrorMessage().addArgument("UTF-8");
          throw c;
        }
        props.loadFromString(propContents);
      }
      catch (BaseException bse) {
        BaseException be = new BaseException(functionId, 50332734);
        be.getErrorMessage().addArgument(sc.getDisplayName());
        be.getErrorMessage().addArgument(synFname);
        be.addMessages(bse.getMessages());
        throw be;
      }
      catch (Throwable t) {
        BaseException be = new BaseException(functionId, 50332734, t);
        be.getErrorMessage().addArgument(sc.getDisplayName());
        be.getErrorMessage().addArgument(synFname);
        throw be;
      }

      // Update and write back the properties

      try {
          if (synFname != null) {
            // The path uses the data root of the node that hosts this session, not the master's,
            // because the runtime reads the file on its own node. For example, "/data" gives
            // "/data/custom_dictionary/synonym_x1.dic" on a Unix node.
            String remoteSynonymFileName = sc.getNodeConfig().getDataRoot() + Env.file_separator
                + "custom_dictionary" + Env.file_separator + synFname;
            props.setProperty("synonymDictionary", remoteSynonymFileName);
          }
          else {
        	  // A null file name means the collection has no synonym any more, so the property is
        	  // dropped instead of being left pointing at the old file.
        	  props.remove("synonymDictionary");
          }
        propContents = props.storeToString();
        this._configManager.writeComponentConfigFile(sc.getSessionId(), "runtime.properties", propContents);
      }
      catch (Throwable t) {
        BaseException be = new BaseException(functionId, 50332734, t);
        be.getErrorMessage().addArgument(sc.getDisplayName());
        be.getErrorMessage().addArgument(synFname);
        throw be;
      }
    }
  }

  /**
   * Copy a dictionary file to a search node, or remove it from the search node
   * @param NodeConfig searchNode
   * @param ISynonym obj
   * @param boolean remove true to remove the file, false to copy it
   */
  protected void copySynonymDictToSearchNode(NodeConfig searchNode,
		  ISynonym obj, boolean remove) {
    int functionId = 855639936;
    String synFname = "";
    boolean done = false;
    byte[] fileContents = null;

    try {
      synFname = obj.getFilename();
      String synonymFileName = getLocalSynFileName(synFname);
      Hashtable filter = new Hashtable();
      filter.put("nid", searchNode.getNodeId());
      filter.put("type", "utilities");

      SessionConfig sc = null;
      SessionConfig[] utilitySessions = this._masterSysConfig.getSessions(filter);

      if (utilitySessions != null) {
        // Only the first utilities session of the node is used. An empty array throws here and
        // ends up in the catch below.
        sc = utilitySessions[0];
        // Activate the Utilities components
        CtrlUtility utilityCtrl = (CtrlUtility) sc.getSessionClientStub();
        // The utilities component must be running before it can save or remove remote files, so it
        // is started on demand.
        if (!utilityCtrl.isRunning()) {
          utilityCtrl.start();
        }

        String remoteSynonymFileName =
        		searchNode.getDataRoot() + Env.file_separator + "custom_dictionary"
                + Env.file_separator + synFname;

        // Either remove the synonym file from the search node
        
        if(remove){
        	try {
        		utilityCtrl.removeFile(remoteSynonymFileName);
        	} catch (Throwable e) {
        		// We don't care if the remove fails. e.g. the file does not exist
        	}
        }else{
            // or copy the synonym file to the search node
            fileContents = FileUtility.getFile(synonymFileName);
            utilityCtrl.saveFile(remoteSynonymFileName, fileContents);
        }
        
        done = true;
      }
      else {
        Message msg = new Message(Message.LevelError, functionId, 50336860, ES_FILE, 0);
        String arg = searchNode.getNodeId() + "utilities";
        msg.addArgument(arg);
        Logger.log(msg);
      }
    }
    // We catch the errors here as remote failures shouldn't stop the main logic of the method.
    catch (Throwable t) {
      CtrlException.logStackTrace(t);
    }

    // Only a copy leaves a file for manual transfer. For a removal there is nothing to save. The
    // temporary name puts the node ID first, e.g. "node2.synonym_x1.dic", so copies meant for
    // different nodes do not overwrite each other.
    if (!done) {
      // If remote copy of dictionary failed
      // Leave a message in the error log and copy the dictionary to a temporary
      // directory for the administrator to manually handle the transfer

      // Log to error log
      Message msg = new Message(Message.LevelError, functionId, 50332732, ES_FILE, 0);
      msg.addArgument(synFname);
      msg.addArgument(searchNode.getDisplayId());
      Logger.log(msg);

      try {
        // Send the file to the temporary directory

        String tmpDir = this._synonymInstallRootDir + Env.file_separator + "tmp";
        String tmpfname = tmpDir + Env.file_separator + searchNode.getNodeId() + "." + synFname;

        if(!remove)	FileUtility.saveFile(tmpfname, fileContents);
      }
      catch (Throwable t) {
        CtrlException.logStackTrace(t);
      }
    }
  }
}
