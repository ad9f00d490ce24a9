package com.ibm.es.nuvo.service.interfaces;

import com.ibm.es.nuvo.api.RALCaseCommitStatus;
import com.ibm.es.nuvo.api.RALFolder;
import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.RALCollectionConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * ServicesFactory builds the implementation from the key RALCaseService and hands the same
 * instance to every caller, so calls on it may run concurrently. The commit status and commit
 * errors are read by caseId alone, without any user credentials.
 */
public interface RALCaseService {

  /**
   * An interface field is implicitly public static final, so every implementing class inherits
   * this constant.
   */
  String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * A document count cannot be negative, so -1 can never be mistaken for a real count.
   */
  static final int UNDEFINED_DOC_COUNT = -1;

  /**
   * createCase
   *
   * @param userName
   * @param collConfig
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void createCase(String userName, RALCollectionConfiguration collConfig) throws ExtendedException, UserIdPasswordException;

  /**
   * Removes the case
   *
   * @param repositoryName
   * @param collectionSymbolicName
   * @param localeInSystem
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void removeCase(String repositoryName, String collectionSymbolicName, String localeInSystem) throws ExtendedException, UserIdPasswordException;

  /**
   *
   * @param userName
   * @param caseId
   * @return list of RALFolder
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public List<RALFolder> getRALFolders(String userName, String caseId) throws ExtendedException, UserIdPasswordException;

  /**
   * Return List of RAL Cases
   *
   * @param userName
   * @return list of RALCollectionConfiguration
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public List<RALCollectionConfiguration> getRALCases(String userName) throws ExtendedException, UserIdPasswordException;

  /**
   * Return List of RAL Cases
   *
   * @param userName
   * @return list of RALCollectionConfiguration
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public List<RALCollectionConfiguration> getRALCasesMinimal(String userName) throws ExtendedException, UserIdPasswordException;

  /**
   * Import the Case to the Repository
   *
   * @param userId
   * @param passwd
   * @param caseDirectory
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void importCase(String userId, String passwd, String caseDirectory) throws ExtendedException, UserIdPasswordException;

  /**
   * commitCases
   *
   * @param userId
   * @param passwd
   * @param caseId
   * @param documentTitles
   * @param ralDocumentProperties
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void commitCase(String userId, String passwd, String caseId, ArrayList<String> documentTitles, ArrayList<String[]> ralDocumentProperties) throws ExtendedException, UserIdPasswordException;

  /**
   * Releases the case
   *
   * @param userId
   * @param caseId
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void releaseCase(String userId, String caseId) throws ExtendedException, UserIdPasswordException;

  /**
   * Creates a RAL folder for the case specified by 'caseId'
   *
   * @param userId
   * @param caseId
   * @param folderName
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */

  public String createRALFolder(String userId, String caseId, String folderName) throws ExtendedException, UserIdPasswordException;

  /**
   * Updates the Case Phase
   *
   * @param userId
   * @param caseId
   * @param collectionPhase
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void setCasePhase( String userId, String caseId, RALCollectionConfiguration.State collectionPhase) throws ExtendedException, UserIdPasswordException;

  /**
   * Updates the analysis server of multiple cases
   *
   * @param userName
   * @param collectionConfigList
   * @param remoteServer
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void setAnalysisServer(String userName, List<RALCollectionConfiguration> collectionConfigList, String remoteServer) throws ExtendedException, UserIdPasswordException;

  /**
   * clearAnalysisServer.
   *
   * @param userId
   * @param collectionId
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void clearAnalysisServer(String userId, String collectionId) throws ExtendedException, UserIdPasswordException;

  /**
   * getRALCaseDocumentCount
   *
   * @param userId
   * @param caseConfigList
   * @param filenetSearchFlag
   * @param asyncflag
   * @throws ExtendedException
   * @throws UserIdPasswordException
   */
  public void getRALCaseDocumentCount(String userId, List<RALCollectionConfiguration> caseConfigList, boolean filenetSearchFlag, boolean asyncflag) throws ExtendedException, UserIdPasswordException;
  
 
  
  /**
   * getCaseCommitStatus
   * @param caseId
   * @return RALCaseCommitStatus
   * @throws ExtendedException
   */
  public RALCaseCommitStatus getCaseCommitStatus(String caseId) throws ExtendedException;
  
  
  /**
   * getCaseCommitErrors
   * @param caseId
   * @return list of commit error messages
   * @throws ExtendedException
   */
  public List<Message> getCaseCommitErrors(String caseId) throws ExtendedException;

}
