package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.dictionary.DictionaryConfigurationFactory;
import com.ibm.es.admin.xmls.dictionary.ICollection;
import com.ibm.es.admin.xmls.dictionary.ICollections;
import com.ibm.es.admin.xmls.dictionary.IDictionaries;
import com.ibm.es.admin.xmls.dictionary.IDictionary;
import com.ibm.es.admin.xmls.dictionary.IDictionaryConfiguration;
import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.monitor.impl.ListInstance;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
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
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Keeps the dictionary configuration file, the dictionary files under the install root and their
 * copies on search nodes, and the runtime dictionary property of each collection consistent.
 */
public class DictionaryConfigHandler implements IComponentRuntimeConstants{

    private static final String ES_FILE = "DictionaryConfigHandler.java";

	static DictionaryConfigHandler _dictConfigHandler = null;
    
	private ComponentConfigManager _configManager;

	//Root directory on local/master node where dictionary files will be installed.
	private String _dictionaryInstallRootDir=null;

	//Dictionary configuration file
	private String _dictionaryCfgFile=null;

	//Master sysconfig
	private SystemConfig _masterSysConfig=null;

	//Dictionary configuration factory
	private DictionaryConfigurationFactory _factory=null;

	//Uniquer ID prefix used for dictionary
	private String _dictionaryIdPref=null;

	//Dictionary file name prefix
	private String _dictionaryFnamePrefix=null;

	//Runtime property key holding the dictionary file path
	private String _runtimeDictionaryPath=null;


	/**
	 * Creates dictionary configuration handler object
	 *
	 * @param comp ComponentConfigManager object
	 * @param sysConfig Master SystemConfig object
	 * @param dataRoot Data root directory
	 * @param dictConfig Dictionary configuration file name
	 * @param dictFnamePrefix Dictionary file name prefix
	 * @param dictIdPref Uniquer ID prefix used for dictionary
	 * @param runtimeDictPath Runtime property key holding the dictionary file path
	 */
	public DictionaryConfigHandler(ComponentConfigManager comp, SystemConfig sysConfig, String dataRoot, String dictConfig, String dictFnamePrefix, String dictIdPref, String runtimeDictPath){
		_configManager=comp;
		_masterSysConfig=sysConfig;
		// For example, config root "/cfg" and dictConfig "dict.xml" give "/cfg/dict.xml".
		_dictionaryCfgFile = new StringBuffer().append(_masterSysConfig.getConfigRoot()).append(Env.file_separator)
				.append(dictConfig).toString();
		// The subdirectory name "custom_dictionary" is repeated when remote paths are built, so
		// they must stay in step.
		_dictionaryInstallRootDir = new StringBuffer().append(dataRoot).append(Env.file_separator)
				.append("custom_dictionary").toString();
		_dictionaryFnamePrefix=dictFnamePrefix;
		_dictionaryIdPref=dictIdPref;
		_factory=DictionaryConfigurationFactory.getDictionaryConfigurationFactory();
		_runtimeDictionaryPath=runtimeDictPath;
	}
    
    /**
     * Keeps the current file name and replaces only its directory. For example, "/a/dict.xml" with
     * "/b" becomes "/b/dict.xml".
     */
    public void setConfigDirectory( String directory ) {
        File f = new File( _dictionaryCfgFile );
        _dictionaryCfgFile = new StringBuffer().append( directory ).append( Env.file_separator ).append( f.getName() ).toString();
    }

	/**
	 * Gets default dictionary configuration file XML string
	 * @return Default dictionary configuration file contents
	 */
	private String getDefaultDictXmlString(){
		// An empty root element, so a missing config file parses to a configuration with no
		// dictionaries and no collections.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<DictionaryConfiguration>");
		sb.append("</DictionaryConfiguration>");
		return sb.toString();
	}

	/**
	 * Gets next dictionary ID number for dictionary specified
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param dictName Dictionary name
	 * @param idpref ID prefix used by dictionary
	 * @return Next dictionary ID number
	 */
	String getNextDictionaryID(IDictionaryConfiguration dictConfig, String dictName, String idpref){
		// The next number is the last listed ID's numeric suffix plus one. With prefix "dict" and
		// last ID "dict7" this returns "8". With no dictionaries it returns "1". This depends on
		// addDictionaryToConfig appending new entries at the end of the list.
		int nextnum=1;
		IDictionaries idicts = dictConfig.getDictionaries();
		if (emptyDictionaries(idicts) == false) {
			IDictionary[] dicts = idicts.getDictionaries();
			if (dicts.length > 0) {
				IDictionary lastDict = dicts[dicts.length-1];
				String lastDictId = lastDict.getID();
				// Only prefix-length characters are cut off; the prefix itself is not checked. A
				// suffix that is not an integer makes parseInt throw NumberFormatException, which
				// the callers wrap as an internal error.
				String lastidnum = lastDictId.substring(idpref.length());
				nextnum = Integer.parseInt(lastidnum)+1;
			}
		}
		return Integer.toString(nextnum);
	}

	/**
	 * Gets ICollection object with ID specified
	 *
	 * @param uimaConfig IDictionaryConfiguration object
	 * @param collId Collection ID
	 * @return ICollection object
	 */
	public ICollection getCollectionObject(IDictionaryConfiguration uimaConfig, String collId){
		ICollections icolls = uimaConfig.getCollections();
		if ( emptyCollections(icolls) ) {
			return null;
		}
		ICollection matchingColl = null;
		ICollection[] colls = icolls.getCollections();
		for (int i = 0; i < colls.length; i++) {
			if (colls[i].getCollectionID().equals(collId)) {
				matchingColl = colls[i];
				break;
			}
		}
		return matchingColl;
	}

	/**
	 * Checks if dictionaries list empty
	 *
	 * @param idicts IDictionaries object
	 * @return true if so, false otherwise
	 */
	protected boolean emptyDictionaries(IDictionaries idicts){
		// A null container, a null array and an empty array are all treated as empty. Callers rely
		// on this before indexing.
		if (idicts == null) {
			return true;
		}

		IDictionary[] dicts = idicts.getDictionaries();
		if (dicts == null || dicts.length == 0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Checks if colletions list empty
	 *
	 * @param icollects ICollections object
	 * @return true if so, false otherwise
	 */
	protected boolean emptyCollections(ICollections icollects){
		if (icollects == null) {
			return true;
		}
		ICollection[] colls = icollects.getCollections();
		if (colls == null || colls.length == 0) {
			return true;
		}else {
			return false;
		}
	}


	/**
	 * Gets IDictionary object with name requested.
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param dictName Dictionary name
	 * @return IDictionary object
	 * @throws BaseException If an internal error occurs
	 */
	protected IDictionary getDictionaryObject(IDictionaryConfiguration dictConfig, String dictName) throws BaseException{
		// Exact, case-sensitive match on the name, returning the first hit or null.
		IDictionaries idicts = dictConfig.getDictionaries();
		IDictionary ret = null;
		if (emptyDictionaries(idicts) == false){
			IDictionary[] dicts = idicts.getDictionaries();
			for (int i=0; i<dicts.length; i++){
				if (dicts[i].getName().equals(dictName)){
					ret = dicts[i];
					break;
				}
			}
		}
		return ret;
	}
	/**
	 * Gets a collection's dictionary name
	 * @param cid Collection ID
	 * @return dictionary name
	 * @throws BaseException
	 */
	public String getCollectionDictionaryName( String cid ) throws BaseException {
		IDictionaryConfiguration dictConfig = getDictionaryConfig();
		ICollection collObj = getCollectionObject(dictConfig, cid);
		String dictId;
		IDictionary entry;
		// The lookups short-circuit, so a missing collection, mapping or dictionary yields null.
		if ( collObj != null 
			  && ( dictId = this.getCollectDictionaryIDS( collObj ) ) != null 
			  && ( entry = this.getDictionaryObjectByID( dictConfig, dictId ) ) != null ) {
			return entry.getName();
		}
		return null;
	}

	/**
	 * Gets IDictionary object with ID specified
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param dictID Dictionary ID
	 * @return IDictionary object
	 * @throws BaseException If an internal error occurs
	 */
	protected IDictionary getDictionaryObjectByID(IDictionaryConfiguration dictConfig, String dictID)throws BaseException{
		IDictionaries idicts = dictConfig.getDictionaries();
		IDictionary ret = null;
		if (emptyDictionaries(idicts)==false){
			IDictionary[] dicts = idicts.getDictionaries();
			for (int i=0; i<dicts.length; i++){
				if (dicts[i].getID().equals(dictID)){
					ret = dicts[i];
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Reads dictionary configuration file
	 *
	 * @return IDictionaryConfiguration object
	 * @throws BaseException If an internal error occurs
	 */
	public IDictionaryConfiguration getDictionaryConfig()throws BaseException{
		// The config is parsed anew from disk on every call, so changes to the returned object
		// reach the file only through saveConfigAndSync. A missing file is not an error; it yields
		// an empty configuration. Any failure, including a parse error, is wrapped with the file
		// path as its argument.
		int functionId = 855640380;
		String cfgXml = "";
		IDictionaryConfiguration dictConfig = null;

		try {
			File file = new File(_dictionaryCfgFile);
			if (file.exists() == false) {
				// Dictionary configuration file does not exist yet
				cfgXml = getDefaultDictXmlString();
			}
			else {
				byte[] cfgContents = FileUtility.getFile(_dictionaryCfgFile);
				// Decoded as UTF-8, which matches the encoding used by saveConfigAndSync and
				// declared in the default XML.
				cfgXml = new String(cfgContents, "UTF-8");
			}

			dictConfig = _factory.createFromXML(cfgXml);
		}
		catch (Throwable t) {
			BaseException bse = new BaseException(functionId, 50332735, t);
			bse.getErrorMessage().addArgument(_dictionaryCfgFile);
			throw bse;
		}

		return dictConfig;
	}

	/**
	 * Saves dictionary configuration and syncs config manager
	 *
	 * @param dictConfig IDictionaryConfiguration object to be saved
	 * @param syncNeeded Flag indicating if a config sync is needed or not
	 * @throws BaseException If an internal error occurs
	 */
	protected void saveConfigAndSync(IDictionaryConfiguration dictConfig, boolean syncNeeded)throws BaseException{
		int functionId = 855640381;

		try {
			String cfgXml = dictConfig.serialize();
			byte[] contents = cfgXml.getBytes("UTF-8");
			FileUtility.saveFile(_dictionaryCfgFile, contents);

			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			if (syncNeeded) {
				// sync search and admin config files
				_configManager.sync(input);
			}
		}
		catch (BaseException be) {
			// A BaseException is passed on as is, so only other failures get wrapped with the file
			// path.
			throw be;
		}
		catch (Throwable t) {
			BaseException be = new BaseException(functionId, 50332735, t);
			be.getErrorMessage().addArgument(_dictionaryCfgFile);
			throw be;
		}
	}

	/**
	 * Gets dictionary files' location on a local/master node
	 *
	 * @param dictFname Dictionary file name
	 * @return Full name of dictionary file on master node
	 */
	protected String getLocalDictFileName(String dictFname){
		return new StringBuffer().append(_dictionaryInstallRootDir).append(Env.file_separator).append(dictFname).toString();
	}

	/**
	 * Checks that a dictionary file name resolves to a location below the
	 * dictionary install root directory
	 *
	 * @param fileName Full name of dictionary file on master node
	 * @return true if so, false otherwise
	 * @throws IOException If the paths cannot be resolved
	 */
	private boolean isUnderInstallRoot(String fileName) throws IOException {
		// Both paths are made canonical so that ".." segments and links are resolved before
		// comparing. The root gets a trailing separator so that a sibling directory does not pass.
		// For example, with root "/data/custom_dictionary", the path
		// "/data/custom_dictionary2/x.dic" would match a bare startsWith but fails against
		// "/data/custom_dictionary/". The root itself is never accepted.
		String root = new File(_dictionaryInstallRootDir).getCanonicalPath();
		String path = new File(fileName).getCanonicalPath();
		String rootPrefix = root.endsWith(File.separator) ? root : root + File.separator;
		return path.startsWith(rootPrefix);
	}

	/**
	 * Uploads a dictonary file to the system.
	 *
	 * @param dictName Dictionary name
	 * @param filePath Dictionary local file abs path.
	 * @param dictDesc Dictionary description.
	 * @param dictContents Dictionary file contents if available
	 * @throws BaseException If an internal error occurs
	 */
	public synchronized void uploadDictionary(String dictName, String filePath, String dictDesc, byte[] dictContents)throws BaseException{
		int functionId = 855640383;
		byte[] contents = dictContents;
		try {
			// At least one source is required. When both are given, dictContents wins and filePath
			// is not read. An empty array counts as absent.
			if ((filePath == null || filePath.length() <= 0) && (contents == null || contents.length <= 0)) {
				BaseException bse = new BaseException(functionId, 50336459);
				bse.getErrorMessage().addArgument("dictcontents");  // $NON-NLS-1$
				throw bse;
			}

			if (contents == null || contents.length <= 0) {
				// No contents given, so read them from the dictionary file
				File file = new File(filePath);
				if (file.exists() == false) {
					BaseException bse = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
					bse.getErrorMessage().addArgument(filePath);
					throw bse;
				}

				if (file.canRead() == false){
					BaseException bse = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_READABLE);
					bse.getErrorMessage().addArgument(filePath);
					throw bse;
				}

				contents = FileUtility.getFile(filePath);
			}

			IDictionaryConfiguration dictConfig = getDictionaryConfig();
			String dictFileName = null;

			// Dictionary names must be unique. A duplicate is rejected before anything is written.
			IDictionary dict = getDictionaryObject(dictConfig, dictName);
			if (dict != null){
				BaseException be = new BaseException(functionId, 50332736);
				be.getErrorMessage().addArgument(dictName);
				throw be;
			}

			// One number is shared by the ID and the file name. With ID prefix "dict", file name
			// prefix "cd_", name "medical" and number "3", this gives ID "dict3" and file
			// "cd_medical3.dic".
			String id = getNextDictionaryID(dictConfig, dictName, _dictionaryIdPref);
			String dictId = new StringBuffer().append(_dictionaryIdPref).append(id).toString();
			String dictFname = generateDictionaryFileName(dictName, id);

			//Save dictionary file
			dictFileName = getLocalDictFileName(dictFname);
			// dictName becomes part of the file name, so a name holding separators or ".." could
			// resolve outside the install root. This check throws IOException in that case, and
			// the catch at the end of the method reports it as an upload error for dictName.
			if (!isUnderInstallRoot(dictFileName)) {
				throw new IOException(dictFileName);
			}
			// The file is written before the config entry is added and saved. If a later step
			// throws, the file is left under the install root with no entry in the config file.
			FileUtility.saveFile(dictFileName, contents);

			//Add dictionary to config
			dict = addDictionaryToConfig(dictConfig, dictName, dictId, dictDesc, dictFname);

			//If needed, copy dictionary file to all search nodes
			if (_masterSysConfig.getNodesCount() > 1){
				// Only multi-node systems copy the file. A single node uses the master copy
				// directly. Having no search nodes is an error.
				NodeConfig[] searchNodes = _masterSysConfig.getNodesWithRole("search");
				if (searchNodes ==null || searchNodes.length <=0){
					BaseException be = new BaseException(functionId, 50336877);
					be.getErrorMessage().addArgument("search");
					throw be;
				}

				for (int i=0; i < searchNodes.length; i++){
					NodeConfig searchNode = searchNodes[i];

					// Inactive nodes are skipped with a logged error, and the upload still
					// succeeds.
					if (_configManager.isNodeActive(searchNode.getNodeId())){
						copyDictionaryToSearchNode(searchNode, dict, false);
					}else{
						Message msg = new Message(Message.LevelError, functionId, 50336881, ES_FILE, 0);
						msg.addArgument(searchNode.getDisplayId());
						Logger.log(msg);
					}
				}
			}

					// The audit entry is written before the config save on the next step.
					Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_UPLOAD_DICTIONARY, ES_FILE, 0);
					msg.addArgument(dictName);
					msg.addArgument(_dictionaryInstallRootDir);
					AuditLogger.log(msg);

			//Save dictionary object to config file
			saveConfigAndSync(dictConfig, false);
		}
		catch (BaseException bse) {
			throw bse;
		}
		catch (Throwable t) {
			BaseException be = new BaseException(functionId, 50332730, t);
			be.getErrorMessage().addArgument(dictName);
			throw be;
		}
	}


	/**
	 * Updates dictionary configuration.
	 *
	 * @param dictId Dictionary ID
	 * @param dictName New dictionary name
	 * @param dictDesc New dictionary description
	 * @throws BaseException If an internal error occurs
	 */
	public void updateDictionaryConfiguration(String dictId, String dictName, String dictDesc)throws BaseException{
		int functionId = 855640384;

		try{
			IDictionaryConfiguration dictConfig = getDictionaryConfig();

			IDictionary thisDictionary = getDictionaryObjectByID(dictConfig, dictId);
			if (thisDictionary == null){
				BaseException be = new BaseException(functionId, 50332728);
				be.getErrorMessage().addArgument(dictId);
				throw be;
			}else {
				IDictionary dict = getDictionaryObject(dictConfig, dictName);
				if (dict != null){
					// The identity test works because both lookups search the same parsed
					// dictConfig.
					if (dict != thisDictionary){
						BaseException be = new BaseException(functionId, 50332736);
						be.getErrorMessage().addArgument(dictName);
						throw be;
					}
				}
			}

			// Update dictionary configuration
			thisDictionary.setName(dictName);
			// A null or empty description keeps the existing one.
			if (dictDesc != null && !dictDesc.equals("")){
				thisDictionary.setDescription(dictDesc);
			}

			// Save dictionary configuration without syncing
			saveConfigAndSync(dictConfig, false);
		}
		catch (BaseException bse) {
			throw bse;
		}
		catch (Throwable t) {
			BaseException be = new BaseException(functionId, 50332737, t);
			be.getErrorMessage().addArgument(dictId);
			be.getErrorMessage().addArgument(dictName);
			be.getErrorMessage().addArgument(dictDesc);
			throw be;
		}
	}

	/**
	 * Deletes a dictionary from system.
	 *
	 * @param dictId Dictionary ID
	 * @throws BaseException If an internal error occurs
	 */
	public synchronized void deleteDictionary(String dictId)throws BaseException{
		// The config entry is removed and saved before any file is deleted. A later error, such as
		// a missing search role, is still thrown after the dictionary is already gone from the
		// config.
		int functionId = 855640385;

		if (dictId == null){
			BaseException bse = new BaseException(functionId, 50336459);
			bse.getErrorMessage().addArgument("dictid");
			throw bse;
		}

		String dictFileName = null;
		try{
			IDictionaryConfiguration dictConfig = getDictionaryConfig();
			IDictionary dict = getDictionaryObjectByID(dictConfig, dictId);
			if (dict == null){
				BaseException be = new BaseException(functionId, 50332728);
				be.getErrorMessage().addArgument(dictId);
				throw be;
			}

			//Check if this dictionary is currently used by collection(s)
			checkCollectionState(dictConfig, dictId, dict.getName());

			//Delete dictionary object from config file
			removeDictionaryFromConfig(dictConfig, dict);
			//Save dictionary object to config file
			saveConfigAndSync(dictConfig, false);

			//Delete dictionary file from system
			dictFileName = getLocalDictFileName(dict.getFilename());
			try{
				// A failure to delete the master copy is ignored, and the delete goes on.
				FileUtility.removeFile(dictFileName, false);
			}catch(Throwable t){
				//Dictionary file on master node not deleted, dose not matter
			}

			//If needed, delete dictionary file from search nodes
			if (_masterSysConfig.getNodesCount() > 1){
				NodeConfig[] searchnodes = _masterSysConfig.getNodesWithRole("search");
				if (searchnodes == null || searchnodes.length <= 0){
					BaseException be = new BaseException(functionId, 50336877);
					be.getErrorMessage().addArgument("search");
					throw be;
				}

				for (int i=0; i < searchnodes.length; i++){
					NodeConfig searchNode = searchnodes[i];

					if (_configManager.isNodeActive(searchNode.getNodeId())){
						copyDictionaryToSearchNode(searchNode, dict, true);
					}else{
						Message msg = new Message(Message.LevelError, functionId, 50336881, ES_FILE, 0);
						msg.addArgument(searchNode.getDisplayId());
						Logger.log(msg);
					}
				}
			}

			Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_DELETE_DICTIONARY, ES_FILE, 0);
			msg.addArgument(dictId);
			AuditLogger.log(msg);
		}
		catch (BaseException bse) {
			throw bse;
		}
		catch (Throwable t) {
			BaseException be = new BaseException(functionId, 50332731, t);
			be.getErrorMessage().addArgument(dictId);
			throw be;
		}
	}

	/**
	 * Changes dictionary/collection mapping for a collection.
	 *
	 * @param collId Collection ID
	 * @param dictIDs Dictionary Ids specified.
	 * @param syncFlag Flag indicating if runtime sessions are synced and the change is audited
	 * @throws BaseException If an internal error occurs
	 */
	public void refreshDictionary(String collId, String[] dictIDs, boolean syncFlag)throws BaseException{
		int functionId = 855640386;
		String dictId = null;
		String info = "";

		try {
			IDictionaryConfiguration dictConfig = getDictionaryConfig();

			ICollection collect = getCollectionObject(dictConfig, collId);
			String dictFname = null;
			String colDictId = null;

			if ((dictIDs == null) && (collect == null)){
				//Nothing to be done
				return;
			}else if (collect != null && dictIDs != null){
				colDictId = getCollectDictionaryIDS(collect);

				//Check if a same dictionary is used
				if (colDictId.equals(dictIDs[0])){
					return;
				}
			}

			//DictIDS specified: may be a replacement or a new add
			//DictIDS are null: the dictionary is removed for this collection
			if (dictIDs == null){
				// Reached only when dictIDs is null and the collection already has a mapping,
				// because the case where both are null returned above.
				colDictId = getCollectDictionaryIDS(collect);
				//Remove this collection entry in dictionary/collection mapping list
				removeCollFromConfig(dictConfig, collId);
				info=colDictId;
			}else{
				//Save the dictionary ID for the purpose of auditing
				colDictId = dictIDs[0];

				//Validate the dictionary ID specified
				IDictionary dict = getDictionaryObjectByID(dictConfig, colDictId);
				if (dict == null){
					BaseException be = new BaseException(functionId, 50332728);
					be.getErrorMessage().addArgument(colDictId);
					throw be;
				}

				// Add/Replace collection/dictionary mapping
				if (collect != null){
					//Remove this collection entry and add it back to change to the
					//most recent timestamp
					removeCollFromConfig(dictConfig, collId);
				}
				// Add this collection to dictionary configuration
				addCollectionToConfig(dictConfig, collId, colDictId);
				// The audit text looks like "dict3[medical]".
				info = colDictId+"["+dict.getName()+"]";
				// On the removal path dictFname stays null, and updateDictionaryRuntimeProperty
				// then removes the property instead of setting it.
				dictFname = dict.getFilename();
			}

			//Get all sessions for runtime component
			SessionConfig[] rtSessions = getRuntimeSessions(collId);

			// update dictionary with the given ID onto the runtime properties
			// file for the given collection id
			for ( int i = 0; i < rtSessions.length; i++ ) {
				SessionConfig sc = rtSessions[ i ];
				// Runtime properties are rewritten before the dictionary config is saved. If a
				// later session throws, the sessions already handled keep the new value and the
				// config file is not saved.
				updateDictionaryRuntimeProperty( sc, dictFname );

				// on the search node that the runtime session belongs to, signal
				// the runtime
				// session to refresh its configuration file.
				if (syncFlag){
					// The "sid" key names the runtime session to refresh.
					CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
					input.setValue("sid", sc.getSessionId());
					_configManager.syncComponent(input);
				}
			}

			// Now save back changes to configuration file
			saveConfigAndSync(dictConfig, false);

			// The audit entry is written only together with the session sync.
			if (syncFlag){
				Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REFRESH_DICTIONARY, ES_FILE, 0);
				msg.addArgument(collId);
				msg.addArgument(info);
				AuditLogger.log(msg);
			}
		}
		catch (BaseException bse) {
			throw bse;
		}
		catch (Throwable t) {
			BaseException be = new BaseException(functionId, 50332729, t);
			be.getErrorMessage().addArgument(collId);
			be.getErrorMessage().addArgument(dictId);
			throw be;
		}
	}

	/**
	 * Adds a collection/dictionary mapping to dictionaryConfig
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param collId Collection ID
	 * @param dictId Dictionary ID
	 * @throws BaseException If an internal error occurs
	 */
	protected void addCollectionToConfig(IDictionaryConfiguration dictConfig, String collId, String dictId)throws BaseException{
		//Add a new collect of collection/dictionary map entry
		ICollection collection = _factory.createCollection();
		// The element name "Dictionary" and the key "ID" must match what getCollectDictionaryIDS
		// reads back.
		collection.setCollectionID(collId);

		IListInstance colDict = new ListInstance();
		colDict.setElementName("Dictionary");
		colDict.addKeyValues("ID", dictId);
		collection.addDictionary(colDict);
		ICollections icolls = dictConfig.getCollections();
		// The collections container is created on the first add.
		if (emptyCollections(icolls)){
			//If this is the first collection added
			icolls = _factory.createCollections();
			dictConfig.setCollections(icolls);
		}

		//Add this collection to dictionary configuration
		icolls.addCollection(collection);
	}


	/**
	 * Removes a collection/dictionary mapping from dictionaryConfig
	 * @param dictConfig IDictionaryConfiguration object
	 * @param collId Collection ID
	 * @throws BaseException If an internal error occurs
	 */
	protected void removeCollFromConfig(IDictionaryConfiguration dictConfig, String collId)throws BaseException{
		// Does nothing when the collection has no mapping.
		ICollections icolls = dictConfig.getCollections();
		ICollection collect = getCollectionObject(dictConfig, collId);
		if (collect != null) {
			icolls.removeCollection(collect);
		}
	}

	/**
	 * Generates a unique file name from dict name.
	 *
	 * @param dictName Dictionary name.
	 * @param id Dictionary ID number
	 * @return Dictionary file name
	 */
	protected String generateDictionaryFileName(String dictName, String id){
		// The name is built as prefix + dictName + number + ".dic", for example "cd_" + "medical"
		// + "3" gives "cd_medical3.dic".
		String fname = _dictionaryFnamePrefix;
		fname = new StringBuffer().append(fname).append(dictName).toString();
		fname = new StringBuffer().append(fname).append(id).toString();
		fname = new StringBuffer().append(fname).append(".dic").toString();
		return fname;
	}

	/**
	 * Removes a dictionary from dictionaryConfig
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param dict IDictionary object to be removed
	 * @throws BaseException If an internal error occurs
	 */
	protected void removeDictionaryFromConfig(IDictionaryConfiguration dictConfig, IDictionary dict)throws BaseException{
		IDictionaries idicts = dictConfig.getDictionaries();
		idicts.removeDictionary(dict);
	}

	/**
	 * Adds a dictionary to dictionaryConfig
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param dictName Dictionary name
	 * @param dictId Dictionary ID
	 * @param desc Dictionary description
	 * @param dictFname Dictionary file name
	 * @return IDictionary object created
	 */
	protected IDictionary addDictionaryToConfig(IDictionaryConfiguration dictConfig,
			String dictName, String dictId, String desc, String dictFname){
		IDictionary dict = _factory.createDictionary();
		dict.setName(dictName);
		dict.setID(dictId);
		if (desc != null && !desc.equals("")){
			dict.setDescription(desc);
		}
		dict.setFilename(dictFname);

		// The timestamp is milliseconds since the epoch, stored as a decimal string.
		Date now = new Date();
		long timeValue = now.getTime();
		dict.setTimestamp(Long.toString(timeValue));

		IDictionaries idicts = dictConfig.getDictionaries();
		if ( emptyDictionaries(idicts)){
			//If this is the first dictionary added
			idicts = _factory.createDictionaries();
			dictConfig.setDictionaries(idicts);
		}
		// Appending at the end keeps the last entry holding the highest ID number for
		// getNextDictionaryID.
		idicts.addDictionary(dict);

		return dict;
	}

	/**
	 * Gets dictionary IDS for a particular collection
	 *
	 * @param collect ICollection object
	 * @return String ID of the collection's first dictionary, or null if none
	 */
	protected String getCollectDictionaryIDS(ICollection collect){
		// Returns the ID of the first Dictionary child only. It returns null when there is no
		// Dictionary element or it has no children.
		String colDictId = null;

		IListElement dictElem = collect.getDictionaries();

		if (dictElem != null){
			IListInstance[] dicts = dictElem.getChildElements();
			if (dicts != null && dicts.length >0){
				for (int j=0; j< dicts.length; j++){
					Hashtable values = dicts[j].getAttributes();
					colDictId = (String )values.get("ID");
					break;  //now it requires there is only one entry
				}
			}
		}

		return colDictId;
	}

	/**
	 * Checks the usage state of a particular dictionary
	 *
	 * @param dictConfig IDictionaryConfiguration object
	 * @param dictId Dictionary ID
	 * @param dictName Dictionary name
	 * @throws BaseException If an internal error occurs
	 */
	protected void checkCollectionState(IDictionaryConfiguration dictConfig, String dictId, String dictName)throws BaseException{
		int functionId = 855640393;
		Vector collsInUse=new Vector();

			ICollections icolls = dictConfig.getCollections();
			if ( emptyCollections(icolls)){
				//Nothing to check
				return;
			}

			ICollection[] collects = icolls.getCollections();
			//Determine if the dictionary is used by existing collections
			for (int i = 0; i < collects.length; i++) {
				ICollection collect = collects[i];
				String colId = collect.getCollectionID();
				String colDictId = getCollectDictionaryIDS(collect);
				if (colDictId.equals(dictId)) {
					collsInUse.add(colId);
				}
			}

			//If the dictionary is used by any collections, warn about this
			if (collsInUse.size() >0){
				BaseException be = new BaseException(functionId, 50332733);
				String info = dictId+"["+dictName+"]";
				be.getErrorMessage().addArgument(info);
				be.getErrorMessage().addArgument(collsInUse.toString());
				throw be;
		}
	}

	/**
	 * Gets all runtime sessions for a collection.
	 *
	 * @param collId Collection ID
	 * @return SessionConfig[ ] Runtime session array
	 * @throws BaseException If an internal error occurs
	 */
	protected SessionConfig[] getRuntimeSessions(String collId)throws BaseException{
		int functionId = 855640394;

			Hashtable filter = new Hashtable();
			filter.put("cid", collId);
			filter.put("type", "runtime");
			SessionConfig[] rtSessions = _masterSysConfig.getSessions(filter);
			// Throws when the collection has no runtime session, with "<collId>.runtime" as the
			// argument. This happens before the dictionary config is saved.
			if (rtSessions == null || rtSessions.length <= 0) {
				BaseException be = new BaseException(functionId, 50336860);
				String arg = collId+".runtime";
				be.getErrorMessage().addArgument(arg);
				throw be;
			}
			return rtSessions;
	}


	/**
	 * Updates dictionary property for a runtime session
	 *
	 * @param sc Runtime session to be updated
	 * @param dictFname Dictionary file name
	 * @throws BaseException If an internal error occurs
	 */
	protected void updateDictionaryRuntimeProperty(SessionConfig sc, String dictFname)throws BaseException{
		int functionId = 855640395;
		ExtendedProperties props = new ExtendedProperties();
		String propContents = "";
		boolean updDone = false;

		// The whole read-modify-write of runtime.properties runs while holding
		// rwComponentConfigFileMutex. This keeps it from interleaving with other writers that take
		// the same lock.
		synchronized (_configManager.rwComponentConfigFileMutex) {
			try {
				//Get runtime component properties file contents
				byte[] b = _configManager.readComponentConfigFile(sc.getSessionId(), "runtime.properties");

				try {
					propContents = new String(b, "UTF-8");
				}
				catch (UnsupportedEncodingException e) {
					CtrlException c = new CtrlException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
					c.getErrorMessage().addArgument("UTF-8");
					throw c;
				}
				props.loadFromString(propContents);
			}catch (BaseException bse){
				// A read or parse failure is rewrapped with the session and file name, and the
				// original messages are kept.
				BaseException be = new BaseException(functionId, 50332734);
				be.getErrorMessage().addArgument(sc.getDisplayName());
				be.getErrorMessage().addArgument(dictFname);
				be.addMessages(bse.getMessages());
				throw be;
			}catch(Throwable t){
				BaseException be = new BaseException(functionId, 50332734, t);
				be.getErrorMessage().addArgument(sc.getDisplayName());
				be.getErrorMessage().addArgument(dictFname);
				throw be;
			}

			try {
				//Update dictionary path property
				if (dictFname != null) {
					// The path is built from the session's own node data root, not the master's.
					// The runtime reads the file on its node. With data root "/data" and file
					// "cd_medical3.dic" the value is "/data/custom_dictionary/cd_medical3.dic".
					String remoteDictionaryFileName = new StringBuffer().append(sc.getNodeConfig().getDataRoot())
							.append(Env.file_separator).append("custom_dictionary")
							.append(Env.file_separator).append(dictFname).toString();
					props.setProperty(_runtimeDictionaryPath, remoteDictionaryFileName);
				} else {
					// if dictionary file is null, the collection change its
					// dictionary association to none
					props.remove( _runtimeDictionaryPath );
				}

				// Save properties to a string
				propContents = props.storeToString();

				_configManager.writeComponentConfigFile( sc.getSessionId(),
						"runtime.properties",
						propContents );
				updDone = true;
			}catch(Throwable t){
				BaseException be = new BaseException(functionId, 50332734, t);
				be.getErrorMessage().addArgument(sc.getDisplayName());
				be.getErrorMessage().addArgument(dictFname);
				throw be;
			}
		}
	}

	/**
	 * Copies a dictionary file to a search node
	 *
	 * @param searchNode Search node to receive dictionary file
	 * @param dict IDictionary object
	 * @param remove Flag indicating dictionary file to be removed
	 */
	protected void copyDictionaryToSearchNode(NodeConfig searchNode, IDictionary dict, boolean remove){
		// This method never throws. Any failure is logged, and the done flag decides whether the
		// fallback below runs, so one bad node does not stop the loop over search nodes.
		int functionId = 855640396;
		String dictFname = "";
		boolean done = false;
		byte[] fileContents = null;

		try{
			dictFname  = dict.getFilename();
			String dictionaryFileName = getLocalDictFileName(dictFname);
			// Get session id for utilities session which manages the search
			// node as well
			Hashtable filter = new Hashtable();
			filter.put("nid", searchNode.getNodeId());
			filter.put("type", "utilities");
			SessionConfig sc = null;
			// The first utilities session of the node is used to reach it, and it is started first
			// if it is not running.
			SessionConfig[] utilitySessions = _masterSysConfig.getSessions(filter);
			if (utilitySessions != null) {
				sc = utilitySessions[0];
				CtrlUtility utilityCtrl = (CtrlUtility) sc.getSessionClientStub();
				if (!utilityCtrl.isRunning()){
					utilityCtrl.start();
				}

				//Save dictionary file to search node
				File dictionaryFile = new File(dictionaryFileName);
				String remoteDictionaryFileName = new StringBuffer().append(searchNode.getDataRoot())
						.append(Env.file_separator).append("custom_dictionary")
						.append(Env.file_separator).append(dictFname).toString();
				if (remove) {
					// Errors while removing the remote file are ignored, and the copy still counts
					// as done.
					try{
						utilityCtrl.removeFile(remoteDictionaryFileName);
					}catch(Throwable t){
					}
				} else {
					fileContents = FileUtility.getFile(dictionaryFileName);
					utilityCtrl.saveFile(remoteDictionaryFileName, fileContents);
				}
				done = true;
			}else{
				// Can't find utility component for given node; skip copying dictionary to this node
				Message msg = new Message(Message.LevelError, functionId, 50336860, ES_FILE, 0);
				String arg = new StringBuffer().append(searchNode.getNodeId()).append("utilities").toString();  // $NON-NLS-1$
				msg.addArgument(arg);
				Logger.log(msg);
			}
		}catch(BaseException bse){
			//Ignored; the failure is reported below
		}catch(Throwable t){
			CtrlException.logStackTrace(t);
		}

		//Write a message if dictionary file not posted to the node
		if (!done){
			Message msg = new Message(Message.LevelError, functionId, 50332732, ES_FILE, 0);
			msg.addArgument(dictFname);
			msg.addArgument(searchNode.getDisplayId());
			Logger.log(msg);

			// The contents are stashed as install-root/tmp/<nodeId>.<dictFname> so the node can be
			// supplied later. For example, "node2" and "cd_medical3.dic" give
			// "tmp/node2.cd_medical3.dic". Nothing is saved when removing.
			try{
				//Saves to the custom_dictionary/tmp directory
				//on master node for further help
				String tmpDir = new StringBuffer().append(_dictionaryInstallRootDir).append(Env.file_separator).append( "tmp").toString();
				String tmpfname = new StringBuffer().append(tmpDir).append(Env.file_separator).append(searchNode.getNodeId())
				.append(".").append(dictFname).toString();
				if (!remove){
					FileUtility.saveFile(tmpfname, fileContents);
				}
			}catch(Throwable t){
				CtrlException.logStackTrace(t);
			}
		}

	}

}
