package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.Case;
import com.ibm.es.nuvo.api.CaseErrorSummary;
import com.ibm.es.nuvo.api.CaseManager;
import com.ibm.es.nuvo.api.DocumentError;
import com.ibm.es.nuvo.api.ExcludedTexts;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.RALCaseCommitStatus;
import com.ibm.es.nuvo.api.RALCrawlService;
import com.ibm.es.nuvo.api.RALFolder;
import com.ibm.es.nuvo.api.UpdateableCase;
import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.exception.UpdateNotAllowedException;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceUpdatedStatus;
import com.ibm.es.nuvo.documenttracking.CollectionErrorTracker;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.logging.audit.AuditLogger;
import com.ibm.es.nuvo.logging.audit.RecordIgnoreTextCreate;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.service.ServicesFactory;
import com.ibm.es.nuvo.tag.TagManagerImpl;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.threadpool.Task;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Implementation of CaseManager interface.
 * NOTE: This class is used to bridge functionality
 *       between Case and Collection.
 */
public class CaseManagerImpl implements CaseManager {
//	 ----------------------------------------------------------------------
//	 Defines
//	 ----------------------------------------------------------------------

	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

//	 ----------------------------------------------------------------------
//	 Variables
//	 ----------------------------------------------------------------------
	private static CaseManagerImpl instance = null;

//	 ----------------------------------------------------------------------
//	 Class methods
//	 ----------------------------------------------------------------------

	/**
	 * Get instance of this class.
	 */
	public static CaseManagerImpl getInstance() {
		if (instance == null) {
			instance = new CaseManagerImpl();
		}
		return instance;
	}

//	 ----------------------------------------------------------------------
//	 Methods
//	 ----------------------------------------------------------------------


	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#createCase(com.ibm.es.nuvo.api.UpdateableCase)
	 */
	public void createCase(UpdateableCase c) throws ExtendedException {
		// The cast requires a CollectionConfiguration, such as one from newCaseInstance; any other
		// UpdateableCase fails with ClassCastException before anything is created.
		CollectionConfiguration col = (CollectionConfiguration) c;
		ConfigurationManager.getConfigurationManager().createCollection(col);

		// Create a log entry containing the initial flag configuration
		String id = c.getId();
		// The initial flags are written only when an audit logger exists for the new id; otherwise
		// the collection is created with no transaction started.
		AuditLogger logger = AuditLogManager.getAuditLogger(id);
		CollectionConsistenceMgr mgr = null;
		if (logger != null) {
			boolean success= false;
			try {
				mgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(id);
				// With no consistency manager, the flag write runs outside any transaction.
				if(mgr!=null) mgr.startTransaction();

				((TagManagerImpl)ManagerFactory.getTagManagerFor(id)).writeFlagsToAuditLog();
				
				if(mgr!=null) mgr.commitTransaction();
				// success is set only after the commit, so the finally block rolls back whenever
				// the write or the commit throws, including unchecked exceptions.
				success = true;
			}
			catch (IOException e) {
				throw new ExtendedException(e);
			}
			finally
			{
				// Rollback covers only the flag-write transaction; the collection created above
				// stays in place.
				if(mgr!=null && !success) mgr.rollbackTransaction();
			}
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#getCase(java.lang.String)
	 */
	public Case getCase(String id) throws ExtendedException {
		return ConfigurationManager.getConfigurationManager().getCollection(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#getCaseForUpdate(java.lang.String)
	 */
	public UpdateableCase getCaseForUpdate(String id) throws ExtendedException {
		return ConfigurationManager.getConfigurationManager().getCollectionForUpdate(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#getCaseIds()
	 */
	public List<String> getCaseIds() throws ExtendedException {
		ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
		Vector<String> ids = cm.getCollectionIds();
		// Walks backwards so that removing by index never shifts an element that has not been
		// visited yet. With ids [a, b, c] and b analyze-only, b is removed at i=1 and i=0 still
		// reads a.
		for (int i=ids.size()-1;i>=0;i--) {
			try {			
				if (cm.getCollection(ids.get(i)).isAnalyzeDocOnlyUse()) {
					ids.remove(i);
				}
			}
			catch (ExtendedException e) {
				//	 collection could not be loaded; keep its id.
			}
		}
		
		// This is the same Vector that getCollectionIds returned, modified in place. An id whose
		// collection failed to load is kept.
		return ids;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#newCaseInstance()
	 */
	public UpdateableCase newCaseInstance() throws ExtendedException {
		return CollectionConfiguration.createDefault();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#removeCase(java.lang.String, java.lang.String, boolean)
	 */
	public void removeCase(String username, String id, boolean removeAtAnalysisServer) throws ExtendedException, InterruptedException {
		// The analysis server is asked to release the case only when username is non-null, the
		// case has an alias and removeAtAnalysisServer is true. The three error keys below mean
		// there is nothing to release, so local removal goes ahead; any other ExtendedException,
		// including one from getCase, aborts before the local collection is removed.
		try {
			//	 Release the case at the analysis server
			Case c = getCase(id);
			
			if (username != null && c.getAlias() != null && removeAtAnalysisServer) {
				ServicesFactory.getInstance().getRALCaseService().releaseCase(username, id);				
			}

		} catch (ExtendedException e) {
			//	 If case is not in analysis state then cleanup the analysis server reference.
			if (e.getNonLocalizedMessage().getKey().equals("K0023E.RAL.CASE.NOT.INANALYSIS") ||
				e.getNonLocalizedMessage().getKey().equals("K0023E.RAL.CASE.ALREADY.RELEASED") ||
				e.getNonLocalizedMessage().getKey().equals("K0023E.RAL.CASE.DOES.NOT.EXIST")) {
				//	 ignore
			} else
				throw e;
		} 

		//- Remove the local RA case
		ConfigurationManager.getConfigurationManager().removeCollection(id);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#removeCase(java.lang.String, java.lang.String)
	 */
	public void removeCase(String username, String id) throws ExtendedException, InterruptedException {
		// The two-argument form also releases the case at the analysis server whenever the
		// conditions above hold.
		removeCase(username, id, true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#renameCase(java.lang.String, java.lang.String)
	 */
	public void renameCase(String oldName, String newName) throws ExtendedException, InterruptedException  {
		ConfigurationManager.getConfigurationManager().renameCollection(oldName,newName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#updateCase(com.ibm.es.nuvo.api.UpdateableCase)
	 */
	public void updateCase(UpdateableCase c) throws ExtendedException {
		ConfigurationManager.getConfigurationManager().updateCollection((CollectionConfiguration) c);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#fetchData(java.lang.String, java.lang.String)
	 */
	public InputStream fetchData(String caseId, String dataId) throws ExtendedException {
		// The request object carries the result back, so getData is read only after
		// updateCollection returns. This passes false where storeData and removeData pass true.
		FetchUserDataRequest req = new FetchUserDataRequest(dataId);
		ConfigurationManager.getConfigurationManager().updateCollection(caseId, req, false);
		return req.getData();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#storeData(java.lang.String, java.lang.String, java.io.InputStream)
	 */
	public void storeData(String caseId, String dataId, InputStream inputStream) throws ExtendedException {
		StoreUserDataRequest req = new StoreUserDataRequest(inputStream, dataId);
		ConfigurationManager.getConfigurationManager().updateCollection(caseId, req, true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#removeData(java.lang.String, java.lang.String)
	 */
	public void removeData(String caseId, String dataId) throws ExtendedException {
		DeleteUserDataRequest req = new DeleteUserDataRequest(dataId);
		ConfigurationManager.getConfigurationManager().updateCollection(caseId, req, true);
	}	

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#buildOverlayIndex(java.lang.String, com.ibm.es.nuvo.common.ActionContext, boolean)
	 */
	public void buildOverlayIndex(String caseId, ActionContext auditInfo, boolean inBackground) throws ExtendedException, InterruptedException {
		// The request is rejected before auditInfo is changed or any work is scheduled.
		boolean updateAllowed = ConfigurationManager.getConfigurationManager().getCollection(caseId).isEnabledForDataUpdate();
		if (!updateAllowed) {
			Message m = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", caseId);
			throw new UpdateNotAllowedException(m);
		}
		// auditInfo is changed in place to carry the collection id; null is accepted and passed on
		// unchanged.
		if (auditInfo != null)
			auditInfo.mCollectionId = caseId;
		if (!inBackground) {
			// if indexing in line, execute index build operation in the same thread.
			GlobalSystem.getSingleInstance().getIndexManager().buildOverlayIndex(caseId, auditInfo);
		} else {
			// if indexing in background, submit index build request to task manager.
			AsyncBuildOverlayIndexTask task = new AsyncBuildOverlayIndexTask(caseId, auditInfo);
			// The background path returns at once. Failures in the task are only logged, never
			// thrown to this caller; progress is read through getOverlayIndexBuildStatus.
			GlobalSystem.getSingleInstance().getTaskPool().schedule(task);					
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#getOverlayIndexBuildStatus(java.lang.String)
	 */

	public float getOverlayIndexBuildStatus(String caseId) {
			 IndexerMonitor indexerMon = GlobalSystem.getSingleInstance().getIndexerMonitor();
			 return indexerMon.getOverlayBuildProgress(caseId);
	}

	/**
	 *  Check to see if adding/removing suppressed files/folders texts for a given case
	 *  has changed (Suppression X overlay index settings) since the collection's overlay 
	 *  index was last built. Also, if the overlay index was built with an unknown settings
	 *  in which was the case during an upgrade, a rebuild of the overlay index is needed.
	 */
	public boolean isOverlayIndexBuildNeeded(String caseId) throws ExtendedException {
		// A rebuild is needed when the current excluded texts differ from those recorded with the
		// overlay index. When they match and overlay data exists, document counts are also
		// compared: with 1200 indexed documents and an overlay user number of 1198, rebuild
		// becomes true. Without an indexer monitor the count check is skipped.
		boolean rebuild = false;
		try {
			ExcludedTextsImpl excludedTextsCur = (ExcludedTextsImpl) getExcludedTexts(caseId);
			CollectionConfiguration colCfg = ConfigurationManager.getConfigurationManager().getCollection(caseId);
			ExcludedTextsImpl excludedTextsOverlayIdx = ExcludedTextsManager.getInstance().getExcludeTextsFromOverlayIndex(colCfg);
			rebuild = !ExcludedTextsImpl.areEqual(excludedTextsCur, excludedTextsOverlayIdx);
			// if they look the same, then make sure that the overlay index and the base index have the same number
			// of documents, as the attributes could have been changed before CAS applies it to the indexes.
			if (!rebuild && excludedTextsOverlayIdx != null) {
				IndexerMonitor indexerMon = GlobalSystem.getSingleInstance().getIndexerMonitor();
				if (indexerMon != null) {
					long indexerDocCount = indexerMon.getNumberOfDocuments(caseId);
					rebuild = indexerDocCount != excludedTextsOverlayIdx.getUserNumber();
				}
			}

		} catch (IOException e) {
			throw new ExtendedException(e);
		} 
		return rebuild;
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#getExcludedTexts(java.lang.String)
	 */
	public ExcludedTexts getExcludedTexts(String caseId)  throws ExtendedException {
		return ExcludedTextsManager.getInstance().getExcludedTextsForCollection(caseId);		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#setExcludedTexts(java.lang.String, com.ibm.es.nuvo.api.ExcludedTexts, com.ibm.es.nuvo.common.ActionContext)
	 */
	synchronized public void setExcludedTexts(String caseId, ExcludedTexts texts, ActionContext auditInfo) throws ExtendedException,
			IOException {
		// The method is synchronized on the single instance, so calls for all cases run one at a
		// time. The update check comes before any transaction or audit work.
		boolean updateAllowed = ConfigurationManager.getConfigurationManager().getCollection(caseId).isEnabledForDataUpdate();
		if (!updateAllowed) {
			Message m = new Message("G0214E.COLLECTION_DOES_NOT_ALLOW_DATA_UPDATES", caseId);
			throw new UpdateNotAllowedException(m);
		}
		
		int auditActionId = -1;
		boolean success= false;
		//when setting excluded texts, collection to be audited
		CollectionConsistenceMgr mgr = null;
		try {
			  mgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(caseId);
			// When this thread already holds a transaction on the collection, this call joins it:
			// mgr is set to null so that this method neither commits nor rolls back, and the owner
			// of that transaction decides the outcome.
			if(!mgr.isTransactionInProgressForCurrentThread()) mgr.startTransaction();
			else mgr = null; // shouldn't commit someone else's transaction
			AuditLogger  alog = AuditLogManager.getAuditLogger(caseId);
			// An audit record is started only when both auditInfo and an audit logger exist;
			// otherwise auditActionId stays -1 and auditEnd below is skipped.
			if(auditInfo!=null && alog != null) {
				// texts must be an ExcludedTextsImpl; any other implementation fails with
				// ClassCastException, inside the try so that a transaction started here is rolled
				// back.
				RecordIgnoreTextCreate auditRec = new RecordIgnoreTextCreate(auditInfo.mOriginator, ((ExcludedTextsImpl)texts).getAsHashMap());
				auditActionId = alog.auditStart(auditRec);
			}
			
			ExcludedTextsManager.getInstance().setExcludedTextsForCollection(caseId, (ExcludedTextsImpl) texts);
			
			// auditEnd is reached only when the set succeeded; if setExcludedTextsForCollection
			// throws, the started audit action gets no end from this method.
			if(auditActionId>=0) alog.auditEnd(auditActionId , true);
			if(mgr!=null) mgr.commitTransaction();
			success = true;

		}
		finally
		{
			if(mgr!=null && !success) mgr.rollbackTransaction();
		}
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#cleanupRALCaseAtStartup(java.lang.String)
	 */
	public void cleanupRALCaseAtStartup(String caseId) throws ExtendedException {
		// Only a collection still marked as in commit is reset; all others are left untouched.
		if (RALCollectionConfiguration.isInCommit(caseId)) {
			
			//	 Collection is in a commit phase so reset it.
			RALCollectionConfiguration.resetCommitState(caseId);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.CaseManager#getRALCases(java.lang.String)
	 */
	public List<RALCollectionConfiguration> getRALCases(String userid) 
	    throws ExtendedException, UserIdPasswordException
	{
		List<RALCollectionConfiguration> ralCases = null;
		try
		{
			// The two checked types are rethrown unchanged so callers can tell them apart; any
			// other exception, runtime ones included, is wrapped in ExtendedException. The RAL
			// methods below follow the same pattern.
			ralCases = ServicesFactory.getInstance().getRALCaseService().getRALCases(userid);
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
		
		return ralCases;
	}


	public void getRALCaseDocumentCount(String userid, List<RALCollectionConfiguration> ralCases, boolean documentCount, boolean state)
		throws ExtendedException, UserIdPasswordException {
		try
		{
			ServicesFactory.getInstance().getRALCaseService().getRALCaseDocumentCount(userid, ralCases, documentCount, state);
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
	}


	public List<RALCollectionConfiguration> getRALCasesMinimal(String userid) 
	    throws ExtendedException, UserIdPasswordException
	{
		List<RALCollectionConfiguration> ralCases = null;
		try
		{
			ralCases = ServicesFactory.getInstance().getRALCaseService().getRALCasesMinimal(userid);
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
		
		return ralCases;
	}


	public void createRALFolder(String userid, Case aCase, String folderName) throws ExtendedException, UserIdPasswordException {
		try
		{
			// The case is identified at the analysis server by its alias, not its id. A null aCase
			// raises NullPointerException inside the try, which is wrapped in ExtendedException.
			ServicesFactory.getInstance().getRALCaseService().createRALFolder(userid, aCase.getAlias(), folderName);
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
	}


	public List<RALFolder> getRALFolders(String userid, Case aCase) throws ExtendedException, UserIdPasswordException {
		List<RALFolder> list = null;
		try
		{
			list = ServicesFactory.getInstance().getRALCaseService().getRALFolders(userid, aCase.getAlias());
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
		return list;
	}


	public RALCaseCommitStatus getCaseCommitStatus(String userid) throws ExtendedException {
		RALCaseCommitStatus status = null;
		try
		{
			status = ServicesFactory.getInstance().getRALCaseService().getCaseCommitStatus(userid);
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
		return status;
	}


	public List<Message> getCaseCommitErrors(String userid) throws ExtendedException {
		List<Message> list = null;
				
		try
		{
			list = ServicesFactory.getInstance().getRALCaseService().getCaseCommitErrors(userid);
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
		
		
		return list;
	}


	public void commitCase(String userid, Case aCase, ArrayList<String> folderIds, ArrayList<String[]> folderPaths) throws ExtendedException, UserIdPasswordException {

		try
		{
			// Both the alias and the local id of the case are passed to the service.
			ServicesFactory.getInstance().getRALCaseService().commitCase(userid, aCase.getAlias(), aCase.getId(), folderIds, folderPaths);
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}
		
		
	}
	
	public void releaseCase(String userid, String alias) throws ExtendedException, UserIdPasswordException
	{

		try
		{
			ServicesFactory.getInstance().getRALCaseService().releaseCase(userid, alias);
		}
		catch (UserIdPasswordException e) {
			throw e;
		}
		catch (ExtendedException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ExtendedException(e);
		}

	}
	
	public void importCase(String userid, RALCollectionConfiguration configuration) throws ExtendedException, UserIdPasswordException {
		// Together these flags drive the finally block. If the remote import succeeded but no
		// local case exists, the remote import is cleared so the analysis server is not left with
		// a case that has no local collection.
		boolean importedRALCase = false;
		boolean localCaseCreated = false;
		
		try {
			
			//  check if a collection with the case name, or one root of the same, already exists
			List collectionIds = getCaseIds();
			if (collectionIds != null) {
				String caseName = configuration.getName();
				Iterator iter = collectionIds.iterator();
				while (iter.hasNext()) {
					String collId = (String)iter.next();
					// Only on Windows does a collection whose name differs from the case name only
					// in letter case count as a conflict. An exact match passes here and is
					// handled by the COLLECTION_ALREADY_EXISTS branch below.
					if (OSUtils.isWindows() && (caseName.equalsIgnoreCase(collId)) && !(caseName.equals(collId))) {
						throw new ExtendedException(new Message("K0026E.COLLECTION_WITH_CASE_NAME_ALREADY_EXISTS", collId));
					}
					
					// check if case name is a valid directory name
					Message msg = FileUtils.isValidDirectoryName(caseName, false);
					if (msg != null) {
						if (msg.getKey().equals("G0103E.BAD_CHAR_IN_DIRECTORY_NAME")) {
							Object[] arguments = msg.getArguments();
							throw new ExtendedException(new Message("K0027E.BAD_CHAR_IN_CASE_NAME", caseName, arguments[1].toString()));
						}			
						if (msg.getKey().equals("G0104E.BAD_DIRECTORY_NAME")) {		
							throw new ExtendedException(new Message("K0028E.BAD_CASE_NAME", caseName));
						}
					}

				}
				
				
			}
			
			// The remote import runs before the local case is created, and importedRALCase is set
			// only once it returns without an exception.
			ServicesFactory.getInstance().getRALCaseService().importCase(userid, configuration.getSystemID(), configuration.getName());
			importedRALCase = true;
			
			// Import on analysis server was successfull so now add local case
			UpdateableCase uc = newCaseInstance();
			uc.setId(configuration.getName());
			uc.setDescription(configuration.getDescription());
			uc.setDateCreated(configuration.getDateCreated());		
			uc.setAlias(configuration.getSystemID());
			uc.setKnownLanguage(configuration.getKnownLanguage());
			// The new case accepts data updates, which buildOverlayIndex and setExcludedTexts
			// require; it is not yet enabled for search.
			uc.setEnabledForSearch(false);
			uc.setEnabledForDataUpdate(true);
			uc.setTimezone(configuration.getTimezone());
					
			try {
				createCase(uc);
				localCaseCreated = true;	
			} catch (ExtendedException e) {
				// A local collection with the same name counts as success, so the remote import is
				// kept and the existing collection is used.
				if (!(e.getNonLocalizedMessage().getKey().equals("G0038E.COLLECTION_ALREADY_EXISTS"))) {
					throw e;
				}
				//	Case already exists with the same name so continue with import
				localCaseCreated = true;
			}
		} catch (UserIdPasswordException e) {
			throw e;			
		} catch (ExtendedException e) {
			throw e;			
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
		finally {
			try {
				// Only ExtendedException from the clear is ignored; anything else thrown here
				// replaces the exception already propagating.
				if (importedRALCase && !localCaseCreated) {
					//	Exception occured during import so clear import from analysis server.
					ServicesFactory.getInstance().getRALCaseService().clearAnalysisServer(userid, configuration.getName());
				}
			} catch (ExtendedException e) {
				//	Ignore exceptions during clear of import.
			}
		}
	}

	/**
	 * Get a summary of the number of docs with errors in given case
	 * @param id - id of collection
	 * @return reference to CaseErrorSUmmary object
	 * @throws IOException - when there is an I/O error
	 */
	public CaseErrorSummary getErrorSummary(String id) throws ExtendedException,
			IOException {
		 
		return CollectionErrorTracker.getErrorSummaryFor(id);
	}

	/**
	 * Returns an array containing information about each document in the
	 * specified case that has errors.
	 * 
	 * @param id
	 *                   - Id of the case
	 * @param samples
	 *                   - the max number of document errors to return. Ignored if
	 *                   value is less than 0.
	 * @return array containing DocumentError objects describing documents that
	 *               have errors.
	 * @throws ExtendedException -
	 *                   if there is an error retrieving collection
	 * @throws IOException -
	 *                   if there is an I/O error
	 */
	public List<DocumentError> getErrors(String id, int samples)
			throws ExtendedException, IOException {
		return CollectionErrorTracker.getErrorsFor(id, samples);
	}

	/**
	 * Writes information about all documents that have errors in the specified
	 * case to the specified stream, optionally translated into the specified
	 * language.
	 * 
	 * @param id
	 *                   - ID of case whose error data is to be written
	 * @param outputStream
	 *                   - contains to which the data is to be written
	 * @param contentType
	 *                   - specifies the format in which the data is to be written.
	 *                   Value may be "params" to indicate the data is to be written
	 *                   in the same format as would be used in an HTTP request in a
	 *                   browser, or "bundle" if the data is to be written in the
	 *                   format used in a ResourceBundle file.
	 * @param locale
	 *                   - Locale of language into which errors are to be translated.
	 *                   May be null, in which case the data is written in raw
	 *                   English.
	 * @param encoding - character encoding to use when writing data.  This must be a known character encoding into 
	 *			which the errors in de can be translated.  May be null to use platform default.
	 * @throws ExtendedException -
	 *                   if there is an error retrieving collection configuration
	 * @throws IOException -
	 *                   if there is an error writing data to output stream
	 */
	public void exportErrors(String id, OutputStream outputStream,
			String contentType, Locale locale, String encoding) throws ExtendedException, IOException {

		try {
			// An interruption is only printed to standard error, and the method then returns
			// normally.
			CollectionErrorTracker.writeToStream(id, outputStream, contentType, locale, encoding);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
	
	/*
	 * Schedule a task to pre-load RAL statistics, which are required for the Collection List GUI panel.
	 */
	static public void startPreloadRALStatsTask() {
		// Returns as soon as the task is queued on the shared task pool.
		GlobalSystem.getSingleInstance().getTaskPool().schedule(new PreloadRALStatsTask());
	}
	
//	 ----------------------------------------------------------------------
//	 Private Classes
//	 ----------------------------------------------------------------------


	/**
	* Task to build overlay index run asynchronously.
	* Scheduled tasks use this.
	*/
	private static class AsyncBuildOverlayIndexTask extends Task {

		private ActionContext auditInfo = null;
		/**
		 * Constructor
		 * @param collectionId - ID of collection to run index on.
		 * @param auditInfo - info for audit logger.
		 */
		public AsyncBuildOverlayIndexTask(String collectionId, ActionContext auditInfo) {
			setCollectionId(collectionId);
			this.auditInfo = auditInfo;
		}

		public Object getEvent() {
			return null;
		}

		/**
		 * Nothing propagates from the task: an interruption is dropped, and ExtendedException is
		 * only logged at SEVERE.
		 */
		public void executeTask() {
			try {
				GlobalSystem.getSingleInstance().getIndexManager().buildOverlayIndex(getCollectionId(), auditInfo);
			} catch (InterruptedException e) {
				// ignore interruption
			} catch (ExtendedException e) {
				if (Loggers.logger.isLoggable(Level.SEVERE))
					Loggers.logger.log(e);
			}
		}
	}
	
	private static class PreloadRALStatsTask implements Runnable {

		public void run() {
			try {
				GlobalCrawlerManager gcm = GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
				CaseManager caseManager = ManagerFactory.getCaseManager();
				
				RALConfiguration ralConfig = RALConfiguration.getConfiguration();
				
				// If RAL is not configured, there's no point in preloading stats
				if (ralConfig != null && ralConfig.isConfigured()) {
					String username = ralConfig.getEDMAdminUsername();
					String pass     = ralConfig.getEDMAdminPassword();
					
					// Force the authenticatin manager to cache logon creds.
					AuthenticationManager authMgr = AuthenticationManager.getInstance();
					// The admin logon is registered first so that the service calls below, made
					// under this username, find cached credentials.
					authMgr.notifyUserLoggedOn(username, pass);
				
					List<RALCollectionConfiguration> ralCases = caseManager.getRALCases(username);
					List<RALCollectionConfiguration> casesInAnalysis = new ArrayList<RALCollectionConfiguration>();
					List<CrawlSpaceUpdatedStatus> crawlsUpdatedRequests = new ArrayList<CrawlSpaceUpdatedStatus>();

					for (RALCollectionConfiguration cconf : ralCases) {
						// if case is in analysis and importable or local, collect it for further processing
						if ((cconf.getPhase()==RALCollectionConfiguration.State.INANALYSIS) && (cconf.isImportable() || cconf.isLocal())) {
							casesInAnalysis.add(cconf);
						}
						
						RALCrawlService rcs = ManagerFactory.getRALCrawlServiceFor(cconf.getName());

						Case localCase = null;
						// A case with no local collection leaves localCase null, and no crawl
						// status is requested for it.
						try {
							localCase = caseManager.getCase(cconf.getName());
						} catch (ExtendedException ex) {
							// Fail silently
						}
						
						// If RAL case is in analysis, exists locally and is not crawling, get crawl statuses.
						if ((cconf.getPhase()==RALCollectionConfiguration.State.INANALYSIS) && (localCase!=null) && (!rcs.isCrawling()))
							crawlsUpdatedRequests.add(new CrawlSpaceUpdatedStatus(cconf.getName(), localCase.getAlias()));
					}
					
					// Get case document counts
					if (casesInAnalysis.size() > 0) {
						// Called only when at least one case qualified, which avoids a service
						// call with an empty list.
						caseManager.getRALCaseDocumentCount(username, casesInAnalysis, false, true);
					}
					
					// Get crawl statuses
					if (crawlsUpdatedRequests.size() > 0) {
						gcm.getCrawlSpacesUpdatedStatus(crawlsUpdatedRequests, true);
					}
				}
			} catch (ExtendedException ex) {
				if (Loggers.logger.isLoggable(Level.SEVERE))
					Loggers.logger.log(ex);
			}
		}
	}

}
