package com.ibm.es.nuvo.service.interfaces;

import com.ibm.es.nuvo.authentication.UserIdPasswordException;
import com.ibm.es.nuvo.common.ExtendedException;

/**
 * ServicesFactory builds the implementation from the key RALAuditService in
 * services_impl.properties, using the class's no-argument constructor.
 */
public interface RALAuditService {

	
	/**
	 * Commit pending audit records into the case specified.
	 * 
	 * @param caseId  The Collection Id
	 * @param userName
	 * @param passwd
	 * @throws ExtendedException
	 * @throws UserIdPasswordException
	 */
	public void commitAuditRecords(String caseId, String userName, String passwd) throws ExtendedException, UserIdPasswordException;
	
	/**
	 * Returns the progress of the audit commit for the case.
	 * 
	 *  @param caseId  The Collection Id
	 */
	public int getCommitAuditProgress(String caseId);  
	
}
