package com.ibm.es.crawler.cds;

import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.Arrays;
import com.ibm.es.oss.message.Codes;

/**
 * CDS Repository Manager
 */
public class CDSRepositoryManager {
	/**
	 * Resolves through CDSFactory to com.ibm.es.crawler.cds.cs.CSCDSFactory.
	 */
	private static final String DEFAULT_REPOSITRY_TYPE = "CS";
	/**
	 * Batch size for getObsoleteRecordSet when the caller gives no count.
	 */
	private static final int DEFAULT_DELETE_COUNT = 100;
	private static final String DELETE_COUNT_PARAM = "DeleteCount";

    private ConfigurationManager configManager;
    private CDSRepository repository;
    private int deleteCount;


    public final static int RECORD_CHANGED = 0;
    public final static int RECORD_NOT_CHANGED = 1;
    public final static int RECORD_INSERTED = 2;

    /**
     * Constructor
     * @throws CDSRepositoryException
     */
    public CDSRepositoryManager(ConfigurationManager configMgr) throws CDSRepositoryException {
    	logger.entry1(603980180);
    	this.configManager = configMgr;

		try {
			// The repository is initialized before the constructor returns. Each reflection
			// failure is logged with its own message and rethrown as CDSRepositoryException.
			repository = CDSFactory.newInstance(DEFAULT_REPOSITRY_TYPE, this.configManager).createRepository();
			repository.initialize();
			Message message = new Message(603980180, Codes.ES_INFO_CRWL_CDS_INIT_REPOSITORY);
			logger.info(message);
		} catch (ClassNotFoundException e) {
			Message message = new Message(603980180, Codes.ES_ERR_CRWL_CDS_UNKNOWON_REPOSITORY, e);
			logger.error(message);
			throw new CDSRepositoryException(message);
		} catch (InstantiationException e) {
			Message message = new Message(603980180, Codes.ES_ERR_CRWL_CDS_INIT_ERROR, e);
			logger.error(message);
			throw new CDSRepositoryException(message);
		} catch (IllegalAccessException e) {
			Message message = new Message(603980180, Codes.ES_ERR_CRWL_CDS_ACCESS_VIOLATION, e);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

        // A missing property (parseInt(null)), non-numeric text, an out-of-range int or a value
        // below 1 all leave the default of 100.
        this.deleteCount = DEFAULT_DELETE_COUNT;
        try {
        	this.deleteCount = Integer.parseInt(this.configManager.getProperty(DELETE_COUNT_PARAM));
        	if (this.deleteCount < 1) {
        		this.deleteCount = DEFAULT_DELETE_COUNT;
        	}
        } catch (NumberFormatException e) {
        	/* do nothing */
        }
	    logger.exit1(603980180, RECORD_CHANGED);
    }


    /**
     * update the crawler registry.
     * @param model - datasource document. This value will be updated to cds.
     * @throws CDSRepositoryException
     */
    public void update(DSDataRecord model) throws CDSRepositoryException {
        // RECORD_NEW is never set here, so a stored record loses the new bit on update. For
        // example, an excluded parent is stored with flags 3.
        short flags = 0;
        if (model.isParentDocument()) {
        	flags |= CDSRecord.RECORD_PARENT;
        }
        if (model.getRecordType() == DSDataRecord.RECORD_EXCLUDED) {
        	flags |= CDSRecord.RECORD_EXCLUDED;
        }
        repository.update(model.getHash(),
        				  model.getTargetID(),
        				  model.getURI(),
                          model.getParentHash(),
                          model.getLastModifiedDate(),
                          model.getChecksum(),
                          model.getAclHash(),
                          flags);
    }

	 /**
	  * CDS record load to datasource document sdo.
	  * The record type is derived from the flags of the stored record.
	  * @param model
	  * @throws CDSRepositoryException
	  */
     private void load(DSDataRecord model) throws CDSRepositoryException {
    	 // Overwrites the model's parent hash, last modified date, checksum and ACL hash with the
    	 // stored values. A null record throws NullPointerException.
    	 CDSRecord rec = repository.select(model.getHash(), model.getTargetID());
         Long parenthashvalue = rec.getParentHash();
         Long lastmodifieddate = rec.getLastModified();
         byte[] checksum = rec.getCheckSum();
         Long acl = rec.getAclHash();
         short flag = rec.getFlags();
         model.setParentHash(parenthashvalue);
         model.setLastModifiedDate(lastmodifieddate);
         model.setChecksum(checksum);
         model.setAclHash(acl);
         // The new bit gives type 0, and otherwise type 1 with deletion needed when excluded. The
         // excluded check must come after, because type 3 overrides both.
         if ((flag & CDSRecord.RECORD_NEW) == CDSRecord.RECORD_NEW) {
         	model.setRecordType(DSDataRecord.RECORD_NEW);
         	model.setDeletionNeededWhenExcluded(false);
         } else {
         	model.setRecordType(DSDataRecord.RECORD_CHANGED);
         	model.setDeletionNeededWhenExcluded(true);
         }
         if ((flag & CDSRecord.RECORD_EXCLUDED) == CDSRecord.RECORD_EXCLUDED) {
         	model.setRecordType(DSDataRecord.RECORD_EXCLUDED);
         	model.setDeletionNeededWhenExcluded(false);
         }
         // Parent status is taken from the stored flags and replaces the model's own value.
         model.setParentDocument((flag & CDSRecord.RECORD_PARENT) == CDSRecord.RECORD_PARENT);
     }

     /**
      * Update the lastaccessedtime.
      * @param model
      * @return the number of child documents updated.
      * @throws CDSRepositoryException
      */
     private long updateChildLastAccessed(DSDataRecord model) throws CDSRepositoryException {
         // Children are stamped with the current wall-clock time.
         return repository.updateChildLastAccessed(model.getHash(),System.currentTimeMillis());
     }

     /**
      * Compare the model and parameter values, and returns the document should change or not.
      * @param model
      * @param lastModifiedDate
      * @param checkSum
      * @param aclHashValue
      * @param updateLastAccessed
      * @return RECORD_CHANGED: should change.
      * @throws CDSRepositoryException
      */
     public int isChanged(DSDataRecord model, Long lastModifiedDate, byte[] checkSum,Long aclHashValue,
                          boolean updateLastAccessed) throws CDSRepositoryException {
    	 // load replaces the model's fields first, so the new values must come in as parameters.
    	 // On return, the model holds the stored values, not the new ones.
    	 load(model);
         // Unchanged only when all three match, where null matches only null.
         boolean flag = compare(lastModifiedDate,model.getLastModifiedDate()) &&
                           compare(checkSum,model.getChecksum()) &&
                           compare(aclHashValue,model.getAclHash());
         int result = flag ? RECORD_NOT_CHANGED : RECORD_CHANGED;
         // A change to a record still flagged new is reported as an insert.
         if(result == RECORD_CHANGED && model.getRecordType() == DSDataRecord.RECORD_NEW) {
             result = RECORD_INSERTED;
         }
         if(result == RECORD_NOT_CHANGED) {
         	// Counts the document itself unless it is excluded, plus any children updated. For
         	// example, a non-excluded parent with 4 children updated gives 5. The count is only
         	// set when the record is unchanged.
         	long numberOfRelated = (model.getRecordType() == DSDataRecord.RECORD_EXCLUDED)? 0L : 1L;
         	if(updateLastAccessed && model.isParentDocument()) {
         		//update child docuemnt parent filed's last accessed time
         		numberOfRelated += updateChildLastAccessed(model);
         	}
         	model.setNumberOfRelated(numberOfRelated);
         }
         return result;
     }

     /**
      * Compare the model and parameter values, and returns the document should change or not.
      * @param model
      * @param lastAccessed
      * @param aclHashValue
      * @param updateLastAccessed
      * @return RECORD_CHANGED: should change.
      * @throws CDSRepositoryException
      */
     public int isChangedSoft(DSDataRecord model,Long lastAccessed,Long aclHashValue,
             boolean updateLastAccessed) throws CDSRepositoryException {
     	// Same as isChanged, but tested against the last accessed time instead of checksum and
     	// date equality.
     	this.load(model);
     	Long diff = null;
     	Long lastModifiedDate = model.getLastModifiedDate();
     	// Without a stored last modified date or a lastAccessed value, the record always counts as
     	// changed.
     	if(lastModifiedDate != null && lastAccessed != null) {
     		diff = new Long(lastModifiedDate.longValue() - lastAccessed.longValue());
     	}
         // Unchanged only if the stored date is not earlier than lastAccessed and the ACL hash
         // matches. For example, stored 1000 and lastAccessed 900 go on to the ACL check, while
         // lastAccessed 1100 gives changed.
         boolean flag = (diff == null)?false:(diff.longValue() < 0L)?false:compare(aclHashValue,model.getAclHash());
         int result = flag ? RECORD_NOT_CHANGED : RECORD_CHANGED;
         if(result == RECORD_CHANGED && model.getRecordType() == DSDataRecord.RECORD_NEW) {
             result = RECORD_INSERTED;
         }
         if(result == RECORD_NOT_CHANGED) {
         	long numberOfRelated = (model.getRecordType() == DSDataRecord.RECORD_EXCLUDED)? 0L : 1L;
         	if(updateLastAccessed && model.isParentDocument()) {
         		//update child docuemnt parent filed's last accessed time
         		numberOfRelated += updateChildLastAccessed(model);
         	}
         	model.setNumberOfRelated(numberOfRelated);
         }
         return result;
     }

     /**
      * Compare two long values.
      * @param original
      * @param newvalue
      * @return boolean - true if two parameters are equal
      */
     private boolean compare(Long original,Long newvalue) {
         // Two nulls are equal, and one null is never equal to a value.
         if(original == null && newvalue == null) {
             return true;
         }
         if(original == null || newvalue == null) {
             return false;
         }
         return (original.longValue() == newvalue.longValue());
     }

     /**
      * Compare two byte arrays.
      * @param original
      * @param newvalue
      * @return boolean - true if two parameters are equal
      */
     private boolean compare(byte[] original,byte[] newvalue) {
         if(original == null && newvalue == null) {
             return true;
         }
         if(original == null || newvalue == null) {
             return false;
         }
         return Arrays.equals(original, newvalue);
     }

     /**
      * GetLastModified date.
      * @param hashValue
      * @return The last modified date of the record which is specified by hash value.
     * @throws CDSRepositoryException
      */
     public long getLastModifiedDate(long hashValue) throws CDSRepositoryException {
         return repository.getLastModifiedDate(hashValue);
     }

     /**
      * Delete the record.
      * @param model
      * @return int - the number of records deleted.
      * @throws CDSRepositoryException
      */
     public int delete(DSDataRecord model) throws CDSRepositoryException {
         return repository.delete(model.getHash());
     }

    /**
     * Open the CDS database repository
     * @throws CDSRepositoryException
     */
    public void open() throws CDSRepositoryException{
    	logger.entry1(603980190);
        repository.open();
        Message message = new Message(603980190, Codes.ES_INFO_CRWL_CDS_OPEN_REPOSITORY);
        logger.info(message);
        logger.exit1(603980190, 0);
    }

    /**
     * Close the CDS database repository
     * @throws CDSRepositoryException
     */
    public void close() throws CDSRepositoryException {
    	logger.entry1(603980191);
        repository.close();
        Message message = new Message(603980191, Codes.ES_INFO_CRWL_CDS_CLOSE_REPOSITORY);
        logger.info(message);
        logger.exit1(603980191, 0);
    }


    /**
     * Method getObsoleteRecordSet.
     * @param hash
     * @param identifier
     * @return CDSObsoleteRecordSet
     * @throws CDSRepositoryException
     */
    public CDSObsoleteRecordSet getObsoleteRecordSet(long hash, long identifier) throws CDSRepositoryException {
    	// Uses the configured deleteCount as the batch size.
    	return repository.getObsoleteRecordSet(hash, identifier, deleteCount);
    }

    /**
     * Method getObsoleteRecordSet.
     * @param hash
     * @param identifier
     * @param count
     * @return CDSObsoleteRecordSet
     * @throws CDSRepositoryException
     */
    public CDSObsoleteRecordSet getObsoleteRecordSet(long hash, long identifier, int count) throws CDSRepositoryException {
    	return repository.getObsoleteRecordSet(hash, identifier, count);
    }

     /**
      * Terminate repository.
     * @throws CDSRepositoryException
      */
     public void terminate() throws CDSRepositoryException{
    	 // Closes in fast mode, unlike close().
    	 repository.close(true);
     }


    /**
     * Update lastAccessed
     * @param parent
     * @param lastAccessed
     * @return
     * @throws CDSRepositoryException
     */
    public int updateLastAccessed(long parent, long lastAccessed) throws CDSRepositoryException {
	   return repository.updateLastAccessed(parent, lastAccessed);
    }


    /**
     * Commit modification to cds database
     * @throws CDSRepositoryException
     */
   public void forceCommit()
     throws CDSRepositoryException {
   	 repository.forceCommit();
   }



	/**
	 * Method getNumberOfIndexedDocuemnts.
	 * @param crawlerId
	 * @return long
	 */
	public long getNumberOfIndexedDocuemnts(long crawlerId) throws CDSRepositoryException {
		return repository.getNumberOfIndexedDocuemnts(crawlerId);
	}

	/**
	 * Method recordExist.
	 * @param parent
	 * @return boolean
	 * @throws CDSRepositoryException
	 */
	public boolean recordExist(long parent) throws CDSRepositoryException {
		return repository.recordExist(parent);
	}

	/**
	 * Methog loadCDSRecord.
	 * @param id
	 * @return CDSRecord
	 * @throws CDSRepositoryException
	 */
	public CDSRecord loadCDSRecord(long id) throws CDSRepositoryException {
		return repository.loadRecord(id);
	}

	/**
	 * Method dumpRecords.
	 * @param crawlerId
	 * @param excluder
	 * @param handler
	 * @throws CDSRepositoryException
	 */
	public void dumpRecords(Long[] crawlerId, String excluder, CDSRepository.CDSRecordHandler handler) throws CDSRepositoryException {
		repository.dumpRecords(crawlerId, excluder, handler);
	}

	/**
	 * @return the configManager
	 */
	protected ConfigurationManager getConfigManager() {
		return this.configManager;
	}

	private static Logger logger = LogManager.instance().getLogger(CDSRepositoryManager.class);

}
