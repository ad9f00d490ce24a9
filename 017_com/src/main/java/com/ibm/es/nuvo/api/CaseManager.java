package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.RALCollectionConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The interface for manipulating Cases.
 * 
 */
public interface CaseManager {
	/**
	 * New cases go newCaseInstance, then setters, then createCase. Existing ones go
	 * getCaseForUpdate, then setters, then updateCase, and updateCase creates the case if it no
	 * longer exists. getCaseForUpdate returns null for an unknown id. Both removeCase forms and
	 * renameCase do nothing for an unknown id, and the two-argument removeCase removes the default
	 * case when caseId is null. Only the three-argument form with forceRemove set removes a case
	 * while a build is running. getOverlayIndexBuildStatus returns a fraction in [0,1], not a
	 * percent, or -1 when no build is running. getCaseIds never returns null but may return an
	 * empty list. fetchData returns null when the case or the named data is missing.
	 */
	static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Create an UpdateableCase object for creating a new Case.
	 * @return the UpdateableCase object that can be modified and then saved as a
	 * new Case.
	 * @throws ExtendedException
	 */
	public UpdateableCase newCaseInstance() throws ExtendedException;
	
	/**
	 * Create the Case for the given UpdateableCase object. 
	 * @param ucase the Case to create.
	 * @throws ExtendedException
	 */
	public void createCase(UpdateableCase ucase) throws ExtendedException;

	/**
	 * Get the case with the given id.
	 * @param caseId the id of the case to fetch.
	 * @return the Case with the given id.
	 * @throws ExtendedException
	 */
	public Case getCase(String caseId) throws ExtendedException;

    /**
     * Get the ids of all cases.
     * @return a list of ids, one for each case.  The list will not be
     * null, but might be empty.
     * @throws ExtendedException
     */
    public List<String> getCaseIds() throws ExtendedException;
    
    /**
     * Get the Case with the given id as an UpdateableCase.
     * @param caseId the id of the case to fetch.
     * @return the UpdateableCase with the given id, or null if no such
     * case exists or it was not found.
     * @throws ExtendedException
     */
    public UpdateableCase getCaseForUpdate(String caseId) throws ExtendedException;
    
    /**
     * Update the Case with the given id with the given UpdateableCase.
     * If the original Case no longer exists, a new Case is created.
     * @param ucase the UpdateableCase to use to update the given case.
     * @throws ExtendedException
     */
    public void updateCase(UpdateableCase ucase) throws ExtendedException;
    
    /**
     * If there are any documents still checked out for the given case and this user,
     * it will release them (and set them non-editable).  Returns without error if
     * there are no documents currently checked out and non-editable.
     * @throws ExtendedException
     */
    public void releaseCase(String caseId, String user) throws ExtendedException;
    
    /**
     * Remove the case with the given id. Does nothing if no such
     * case exists.
     * @param caseId the id of the case to remove, or null if the
     * default case should be removed.
     * @param userId the id of the user performing the remove
     * @throws ExtendedException
     * @throws InterruptedException 
     */
    public void removeCase(String caseId, String userId)
        throws ExtendedException, InterruptedException;

    /**
     * Remove the case with the given id. Does nothing if no such
     * case exists.
     * @param caseId the id of the case to remove
     * @param userId the id of the user performing the remove
     * @param forceRemove true to remove even if a build is in progress
     * @throws ExtendedException
     * @throws InterruptedException 
     */
    public void removeCase(String caseId, String userId, boolean forceRemove)
        throws ExtendedException, InterruptedException;
    
    /**
     * Change the alias for the case with the given id. Does nothing if the case
     * does not exist.
     * @param caseId the id of the case to rename
     * @param newAlias the new alias for the case
     * @throws ExtendedException
     * @throws InterruptedException
     */
    public void renameCase(String caseId, String newAlias)
        throws ExtendedException, InterruptedException;
    
    /**
     * Add the given stream to the case with the given id, assigning
     * the given name.
     * @param caseId the id of the case to which to add the data.
     * @param name the name to given to this data.
     * @param stream the InputStream from which to read the data.
     * @throws ExtendedException
     */
    public void storeData(String caseId, String name, InputStream stream)
        throws ExtendedException;

    /**
     * Fetch the data with the given name from the case with the given
     * id.
     * @param caseId the id of the case from which to get the data
     * @param name the name of the data to fetch
     * @return an InputStream with the data, or null if no such
     * case or named data exists.
     * @throws ExtendedException
     */
    public InputStream fetchData(String caseId, String name)
        throws ExtendedException;

    /**
     * Remove the data with the given name from the case with the
     * given id.
     * @param caseId the id of the case from which to remove the data.
     * @param name the name of the data to remove.
     * @throws ExtendedException
     */
    public void removeData(String caseId, String name)
        throws ExtendedException;
   
    /**
     * Tell whether or not the Text Analytics overlay index for the case with the
     * given id needs to be rebuilt.  This is true when a change in the
     * corresponding Text Analytics overlay index cache has happened that
     * affects the contents of the Text Analytics overlay index.
     * @param caseId the id of the case
     * @return true if the corresponding Text Analytics overlay index needs to
     * be rebuilt, false otherwise
     * @throws ExtendedException
     */
    public boolean isOverlayIndexBuildNeeded(String caseId) throws ExtendedException;
    
    /**
     * Build the Text Analytics overlay index for the case with the given id.
     * @param caseId the id of the case
     * @param userAction the context for this action, describing the
     * user performing it.
     * @param unassignedDataOnly 
     * @throws ExtendedException
     * @throws InterruptedException
     */
    public void buildOverlayIndex(String caseId, ActionContext userAction, boolean unassignedDataOnly)
        throws ExtendedException, InterruptedException;

    /**
     * Tell how the overlay index build for the case with the given id
     * is progressing.
     * @param caseId the id of the case
     * @return the percentage of points complete of this overlay index build
     * in the range [0,1] or -1 if the Text Analytics overlay index is currently not being built
     */
    public float getOverlayIndexBuildStatus(String caseId);
    
    /**
     * Get excluded terms
     * @param caseId
     * @throws ExtendedException
     */
    public ExcludedTexts getExcludedTexts(String caseId) throws ExtendedException;
    
    /**
     * Set excluded terms
     * @param caseId
     * @param param
     * @param ac
     * @throws ExtendedException
     * @throws IOException
     */    
    public void setExcludedTexts(String caseId, ExcludedTexts param, ActionContext ac) throws ExtendedException, IOException;

    /**
     * get all relativity and legal cases from the repository
     * 
     * @param userid
     * @return RALCollectionConfiguration list
     * @throws ExtendedException
     * @throws UserIdPasswordException
     */
    public List<RALCollectionConfiguration> getRALCases(String userid) throws ExtendedException, UserIdPasswordException;
    /**
     * This method returns nothing, so the configurations passed in ralCollectionList are the only
     * place a caller can see its effect.
     */
    public void getRALCaseDocumentCount(String userid, List<RALCollectionConfiguration> ralCollectionList, boolean includeUnassigned, boolean includePending) throws ExtendedException, UserIdPasswordException;
    /**
     * This takes the same user id and declares the same exceptions as getRALCases.
     */
    public List<RALCollectionConfiguration> getRALCasesMinimal(String userid) throws ExtendedException, UserIdPasswordException;

    /**
     * Gets folders in the RAL Repository
     * @param userid
     * @param c
     * @return the folders in the repository
     * @throws ExtendedException
     * @throws UserIdPasswordException
     */
    public List<RALFolder> getRALFolders(String userid, Case c) throws ExtendedException, UserIdPasswordException ;
   
    /**
     * Creates a new folder in repository
     * @param userid The id of the user who is performing this action
     * @param c The Case object which this action is being performed.  This provides both the collectionid and the alias.
     * @param folderToCreate The folder to create
     * @throws ExtendedException
     * @throws UserIdPasswordException
     */
    public void createRALFolder(String userid, Case c,
                                           String folderToCreate) throws ExtendedException,
                                                                         UserIdPasswordException ;

    /**
     * Imports a particular RAL Case
     * @param userid
     * @param ralCase
     * @throws ExtendedException
     * @throws UserIdPasswordException
     */
    public void importCase(String userid, 
                           RALCollectionConfiguration ralCase) throws ExtendedException, UserIdPasswordException ;
    
    /**
	* Called from UI when "import" button is pressed to trigger the processing of user specified commit information
	* 
	* @param userid
	* @param c
	* @param selectionList
	* @param folderList
	* @throws ExtendedException
	* @throws UserIdPasswordException
	*/
	public void commitCase(String userid, Case c, ArrayList<String> selectionList, ArrayList<String[]> folderList) throws ExtendedException, UserIdPasswordException ;
	
	/**
	 * The commit status and error methods from here on are keyed by case alias, not by case id as
	 * most methods above are.
	 */
	public RALCaseCommitStatus getCaseCommitStatus(String alias) throws ExtendedException;
    public List<Message> getCaseCommitErrors(String alias) throws ExtendedException;
    public CaseErrorSummary getErrorSummary(String alias) throws IOException, ExtendedException;
    /**
     * maxSize caps how many errors are returned.
     */
    public List<DocumentError> getErrors(String alias, int maxSize) throws IOException, ExtendedException;
    /**
     * contentType, locale and timeZone shape the exported output written to out.
     */
    public void exportErrors(String alias, OutputStream out, String contentType, Locale locale, String timeZone) throws IOException, ExtendedException;

}
