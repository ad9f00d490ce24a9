package com.ibm.es.crawler.state;

import com.ibm.es.crawler.DSOptionalData;

import java.util.ArrayList;

/**
 * This class is abstract class of state repository function
 * 
 *
 */
public abstract class StateRepository {
	    
	/**
	 * This method initializes a repository instance.
	 *
	 * @param conId ID for getting connection instance from ConnectionManager.
	 * @param realm String identifying the repository to be used.
	 * @param login User ID to access the repository.
	 * @param maxThreadNum Number of Threads for repository access.
	 * @throws StateRepositoryException if any database error occurs
	 * @throws ClassNotFoundException if driver class can not be found.
	 * @throws InstantiationException if instantiation of driver instance fails.
	 * @throws IllegalAccessException if access to driver instance is not allowed.
	 */
	abstract void initialize(String conId, String realm, String login, long maxThreadNum)
	throws StateRepositoryException, ClassNotFoundException, InstantiationException, IllegalAccessException;
        
	/**
	 * This method provide the server-id from the name
	 *
	 * @param name String identifying the server
	 * @param key private key
	 * @return the server id
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract long getSID(String name, long key)
	throws StateRepositoryException;
	
	/**
	 * This method provide the document-id from the name
	 *
	 * @param sid the server id
	 * @param name String identifying the document
	 * @param key private key
	 * @return the document id
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract long getTID(long sid, String name, byte[] key)
	throws StateRepositoryException;
    
	/**
	 * This method changes over all statuses.
	 *
	 * @param newStatus status to be changed
	 * @return newStatus status which was changed
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract long changeServerStatus(long sid, short newStatus)
	throws StateRepositoryException;
    
	
	/**
	 * This method changes document status.
	 *
	 * @param tid Document id
	 * @param newStatus status to be changed
	 * @return newStatus status which is changed
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract long changeStatus(long tid, short newStatus)
	throws StateRepositoryException;
    
	
	/**
	 * This method prepares for starting Discovery.
	 * All statuses should be changed to START.
	 * All START statuses are changed to RECOVER
	 * @return long count
	 * @throws StateRepositoryException if any database error occurs 
	 */
	public abstract long initializeStatus()
	throws StateRepositoryException;
    
	/**
	 * This method enumerates Old records.
	 * the defition of "Old" is TIMESTAMP_NOW - INTERNAL and does not depend on the changedate.
	 * 
	 * @return List list of records' key
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract ArrayList getOldTIDs()
	throws StateRepositoryException;

	/**
	 * This method enumerates Old records.
	 * the defition of "Old" is TIMESTAMP_NOW - INTERNAL and does not depend on the changedate.
	 * 
	 * @param sid Server id
	 * @param parentNode Parent Node
	 * @return List
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract ArrayList getOldSubTIDs(long sid, long parentNode)
	throws StateRepositoryException;
    
	/**
	 * This method deletes old DELETED record from local repository.
	 * This method should be used for cleanup of obsolete records.
	 * an owner document can not be deleted where the owner document has any child record.
	 * @return integer records deleted
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract long deleteObsoleteID()
	throws StateRepositoryException;
    
	/**
	 * This method marks the parents of old DELETED record from local repository.
	 * This method should be used for cleanup of obsolete records.
	 * an owner document can not be deleted where the owner document has any child record.
	 * @param sid Server id
	 * @return integer records deleted
	 * @throws StateRepositoryException if any database error occurs
	 */
	public abstract long deleteObsoleteSubTID(long sid)
	throws StateRepositoryException;
    
	/**
	 * This method returns TargetServerStatuses
	 *
	 * @param sid Server id
	 * @return TargetServerStatuse instance
	 * @throws StateRepositoryException
	 */
	public abstract TargetServerStatus loadTargetServerStatus(long sid)
	throws StateRepositoryException;
    
	/**
	 * This method saves TargetServerStatus
	 * @param tss TargetServerStatus
	 * @return sid
	 * @throws StateRepositoryException
	 */
	public abstract long saveTargetServerStatus(TargetServerStatus tss)
	throws StateRepositoryException;

	/**
	 * This method saves TargetDataStatus
	 * @param tds TargetDataStatus
	 * @return tid
	 * @throws StateRepositoryException
	 */
	public abstract long saveTargetDataStatus(TargetDataStatus tds)
	throws StateRepositoryException;
	
	/**
	 * This enables or disables the Using pooled connection
	 * @throws StateRepositoryException
	 */
	public abstract void enablePooledConnection()
	throws StateRepositoryException;
	
	/**
	 * Counterpart of enablePooledConnection. Failures are reported as StateRepositoryException.
	 */
	public abstract void disablePooledConnection()
	throws StateRepositoryException;
	
	/**
	 * No checked exception is declared, so implementations cannot report a failure here through
	 * StateRepositoryException.
	 */
	public abstract void terminate();

	/**
	 * This method adds TargetDataRecord
	 * @param tdr TargetDataRecord
	 * @return tid
	 * @throws StateRepositoryException
	 */
	public abstract long addTargetDataRecord(TargetDataRecord tdr)
	throws StateRepositoryException;
	
	/**
	 * This method saves TargetDataRecord
	 * @param tdr TargetDataRecord
	 * @return tid
	 * @throws StateRepositoryException
	 */
	public abstract long saveTargetDataRecord(TargetDataRecord tdr)
	throws StateRepositoryException;

	/**
	 * This method returns DSOptionalData
	 * @param tid
	 * @return DSOptionalData instance
	 * @throws StateRepositoryException
	 */
	public abstract DSOptionalData loadOptionalData(long tid)
	throws StateRepositoryException;

	/**
	 * This method returns TargetDataRecord
	 * @return TargetDataRecord instance
	 * @throws StateRepositoryException
	 */
	public abstract TargetDataRecord loadTargetDataRecord(long tid)
	throws StateRepositoryException;

	/**
	 * This method saves the document last-modified-date
	 * @param sid
	 * @param tid
	 * @param seqNo
	 * @param lastModifiedDate
	 * @return tid
	 * @throws StateRepositoryException
	 */
	public abstract long saveDocumentLastModifiedDate(long sid, long tid, long seqNo, long lastModifiedDate)
	throws StateRepositoryException;
	
	/**
	 * This method saves the DSOptionalData
	 * @param tid
	 * @param optionalData
	 * @return tid
	 * @throws StateRepositoryException
	 */
	public abstract long saveOptionalData(long tid, DSOptionalData optionalData)
	throws StateRepositoryException;


}
