/*
 * Routes dictionary operations to one of three handlers chosen by a type string: stop words,
 * boosting words or synonyms. A single shared instance comes from instance(). init(SystemConfig,
 * String) stores the system configuration and data root, and init(String) builds each handler from
 * those stored values only on its first use. The configuration must therefore be set before the
 * first operation of a given type, because a handler is constructed with whatever values were
 * stored at that moment. Unknown type strings make the dispatch methods return null or do nothing.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.config.IDictionaryConstants;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.common.IComponentRuntimeConstants;
import com.ibm.es.oss.BaseException;

/**
 * Dispatches dictionary requests to the handler for each dictionary type.
 */
public class DictionaryHandlerDispatcher implements IDictionaryConstants, IComponentRuntimeConstants
{
	/**
	 * The one shared instance, created by whichever instance method runs first.
	 */
	static DictionaryHandlerDispatcher _dictHandlerDispatcher = null;

	private ComponentConfigManager _configManager;

	//sub configHandler for different dictionaryType
	private DictionaryConfigHandler _stopWordHandler = null;
	private DictionaryConfigHandler _boostingWordHandler = null;
	private SynonymConfigHandler    _synonymHandler = null;
	
	private SystemConfig _sysConfig = null;
	private String _dataRoot = null;//_sysConfig, _dataRoot is used for lazy handler creation
	
    /**
     * Only the first call creates the instance, so the manager passed here has no effect once
     * either instance method has run. If the no-argument form ran first, the manager stays null
     * for every handler.
     */
    static public synchronized DictionaryHandlerDispatcher instance(ComponentConfigManager comp)
    {
        if (_dictHandlerDispatcher == null)
        {
            _dictHandlerDispatcher = new DictionaryHandlerDispatcher(comp);
        }
        
        return _dictHandlerDispatcher;
    }
    
    static public synchronized DictionaryHandlerDispatcher instance()
    {
        if (_dictHandlerDispatcher == null)
        {
            _dictHandlerDispatcher = new DictionaryHandlerDispatcher();
        }
        
        return _dictHandlerDispatcher;
    }
    
	/**
	 * Leaves _configManager null, and that null is what init(String) passes to the handlers.
	 */
	private DictionaryHandlerDispatcher()
	{
		
	}
	
    /**
     * Only the stop word and boosting word types are served here; the synonym type, like any other
     * string, returns null, and synonyms are reached through getSynonymConfigHandler.
     */
    public synchronized DictionaryConfigHandler getDictionaryConfigHandler(String type) throws BaseException
    {
    	if (type.equals("stopwordDictionaryType"))
    	{
    		init(type);
    		return _stopWordHandler;
    	}
    	else if (type.equals("boostingwordDictionaryType"))
    	{
    		init(type);
    		return _boostingWordHandler;   		
    	}
    	else
    	{
    		return null;
    	}
    }
      
    /**
     * Creates the synonym handler on first call, then returns the same handler each time.
     */
    public synchronized SynonymConfigHandler getSynonymConfigHandler() throws BaseException
    {
    	init("synonymDictionaryType");
        return _synonymHandler;
    }
        
    /**
     * The manager stored here is passed to every handler created later.
     */
    private DictionaryHandlerDispatcher(ComponentConfigManager comp)
	{
        _configManager = comp;
	}
    
	// just to save the sysConfig and dataRoot 
	public void init(SystemConfig sysConfig, String dataRoot)
	{
		// Storing new values does not rebuild handlers already created; only handlers built
		// afterwards see them.
		_sysConfig = sysConfig;
		_dataRoot = dataRoot;		
	}
	
	
	/**
	 * This method, updateDictionaryConfiguration and refreshDictionary are not synchronized, while
	 * the getters, uploadDictionary and deleteDictionary are.
	 */
	public String getCollectionDictionaryName(String cid, String type) throws BaseException
	{
    	if (type.equals("stopwordDictionaryType"))
    	{
    		init(type);
    		return _stopWordHandler.getCollectionDictionaryName(cid);	
    	}
    	else if (type.equals("boostingwordDictionaryType"))
    	{
    		init(type);
    		return _boostingWordHandler.getCollectionDictionaryName(cid);
    	}
    	else if (type.equals("synonymDictionaryType"))
    	{
    		init(type);
    		return _synonymHandler.getCollectionDictionaryName(cid);
    	}
    	else
    	{
    		return null;
    	}
	}

	
	public synchronized void uploadDictionary(String dictName, String filePath, String dictDesc, String dictType, byte[] dictContents) throws BaseException
	{
    	// The three type checks are separate ifs, but the type strings differ, so at most one
    	// handler is called.
    	if (dictType.equals("stopwordDictionaryType"))
    	{
    		init(dictType);
    		_stopWordHandler.uploadDictionary(dictName, filePath, dictDesc, dictContents);	
    	}

    	if (dictType.equals("boostingwordDictionaryType"))
    	{
    		init(dictType);
    		_boostingWordHandler.uploadDictionary(dictName, filePath, dictDesc, dictContents);	
    	}

    	if (dictType.equals("synonymDictionaryType"))
    	{
    		init(dictType);
    		_synonymHandler.uploadDictionary(dictName, filePath, dictDesc, dictContents);	
    	}
	}
	    
//	for lazy handler creation
	public void init(String dictType) throws BaseException
    {
    	// Stop word and boosting word handlers share one class and differ only in their
    	// configuration file name and the three prefix or key strings passed here.
    	if (dictType.equals("stopwordDictionaryType") && _stopWordHandler == null)
    	{
    	    _stopWordHandler = new DictionaryConfigHandler(_configManager, _sysConfig, _dataRoot,
                                                           "StopWordDictionaryConfiguration.xml",
                                                           "stopwordDictionary_",
                                                           "StopwordId_",
                                                           "stopWordsDictionaryPath");
    	}
    	
    	if (dictType.equals("boostingwordDictionaryType") && _boostingWordHandler == null)
    	{
    		_boostingWordHandler = new DictionaryConfigHandler(_configManager, _sysConfig, _dataRoot,
                                                                "BoostingWordDictionaryConfiguration.xml",
                                                                "boostingwordDictionary_",
                                                                "BoostwordId_",
                                                                "boostWordsDictionaryPath");
    	}
    	
    	// The synonym handler takes only the manager, system configuration and data root.
    	if (dictType.equals("synonymDictionaryType") && _synonymHandler == null)
    	{
    		_synonymHandler = new SynonymConfigHandler(_configManager, _sysConfig, _dataRoot);
    	}
    }
    
    /**
     * Forwards the new name and description for dictId to the handler for dictType.
     */
    public void updateDictionaryConfiguration(String dictId, String dictName, String dictDesc, String dictType) throws BaseException
    {
    	if (dictType.equals("stopwordDictionaryType"))
    	{
    		init(dictType);
    		_stopWordHandler.updateDictionaryConfiguration(dictId, dictName, dictDesc);	
    	}
    	
    	if (dictType.equals("boostingwordDictionaryType"))
    	{
    		init(dictType);
    		_boostingWordHandler.updateDictionaryConfiguration(dictId, dictName, dictDesc);	
    	}

    	if (dictType.equals("synonymDictionaryType"))
    	{
    		init(dictType);
    		_synonymHandler.updateDictionaryConfiguration(dictId, dictName, dictDesc);	
    	}
    }
	
    /**
     * Deletion goes only to the handler of the given type; an unknown type is ignored.
     */
    public synchronized void deleteDictionary(String dictId, String dictType) throws BaseException
    {
    	if (dictType.equals("stopwordDictionaryType"))
    	{
    		init(dictType);
    		_stopWordHandler.deleteDictionary(dictId);	
    	}
    	
    	if (dictType.equals("boostingwordDictionaryType"))
    	{
    		init(dictType);
    		_boostingWordHandler.deleteDictionary(dictId);	
    	}

    	if (dictType.equals("synonymDictionaryType"))
    	{
    		init(dictType);
    		_synonymHandler.deleteDictionary(dictId);	
    	}
    }

    /**
     * Passes the collection, dictionary ids and sync flag through unchanged to the handler for
     * dictType.
     */
    public void refreshDictionary(String collId, String[] dictIDs, String dictType, boolean syncFlag) throws BaseException
    {
    	if (dictType.equals("stopwordDictionaryType"))
    	{
    		init(dictType);
    		_stopWordHandler.refreshDictionary(collId, dictIDs, syncFlag);	
    	}
    	
    	if (dictType.equals("boostingwordDictionaryType"))
    	{
    		init(dictType);
    		_boostingWordHandler.refreshDictionary(collId, dictIDs, syncFlag);	
    	}

    	if (dictType.equals("synonymDictionaryType"))
    	{
    		init(dictType);
    		_synonymHandler.refreshDictionary(collId, dictIDs, syncFlag);	
    	}
    }
}
