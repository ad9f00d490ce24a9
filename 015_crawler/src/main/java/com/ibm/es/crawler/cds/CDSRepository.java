package com.ibm.es.crawler.cds;

/**
 * CDS Repository interface
 */
public interface CDSRepository {
    /**
	 * Execute initial procedure for DB.
	 * @throws CDSRepositoryException
	 */
	public void initialize() throws CDSRepositoryException;
    /**
     * Set up database for open
	 * @throws CDSRepositoryException
     */
    public void open() throws CDSRepositoryException;
    /**
     *
     * close database
	 * @throws CDSRepositoryException
     */
    public void close()  throws CDSRepositoryException;

    /**
     * Set up database for close
     * @param fast - the boolean to specifiy that whether close registry in fast mode or not.
	 * @throws CDSRepositoryException
     */
    public void close(boolean fast) throws CDSRepositoryException;

    /**
     * Update or insert crawler registry.
     * @param key - key of the registory
     * @param crawlerId - crawler identifier
     * @param uri - uri of the entry
     * @param parentHashValue - The hash of parent
     * @param lastModified - last modified data
     * @param checkSum - the checksum of the entry
     * @param aclHashValue - The hash of acl
     * @param flags - the record flags
	 * @throws CDSRepositoryException
     */
    public void update(long key,
                        long crawlerId,String uri,
                        Long parentHashValue,
                        Long lastModified,
                        byte[] checkSum,
                        Long aclHashValue,
                        short flags)
         throws CDSRepositoryException;

    /**
     * Returns the record of the specified key and target
     * @param key
     * @param targetID
     * @return CDSRecord - the selected record
	 * @throws CDSRepositoryException
     */
    public CDSRecord select(long key,long targetID)
         throws CDSRepositoryException;

    /**
    * updates the crawler registry's child documents lastAccessedTime.
    * @param DBKey
    * @param lastAccessedTime
    * @return long - the number of child documents updated
     * @throws CDSRepositoryException
    */
   public long updateChildLastAccessed(long DBKey,
                                        long lastAccessedTime)
   throws CDSRepositoryException;
   /**
    * Get the last modified date of the record
    * @param key - hash of the record
    * @return long - the last modified date
    * @throws CDSRepositoryException
    */
   public long getLastModifiedDate(long key)
   		throws CDSRepositoryException;
   /**
    * Delete the registry record.
    * @param DBKey
    * @return int - the number of records deleted.
	 * @throws CDSRepositoryException
    */
   public int delete(long DBKey)
   		throws CDSRepositoryException;



   /**
    * Get obsolete set by specified crawler id and lastaccessed time.
    * @param crawlerId
    * @param date
    * @param size
    * @return
     * @throws CDSRepositoryException
    */
   public CDSObsoleteRecordSet getObsoleteRecordSet(long crawlerId, long date, int size)
   		throws CDSRepositoryException;


   /**
    * Update last accessed time of the parent document.
    * @param parent
    * @param lastAccessed
    * @return
    * @throws CDSRepositoryException
    */
   public int updateLastAccessed(long parent, long lastAccessed)
   	throws CDSRepositoryException;

   /**
    * Force commit of the database
    * @throws CDSRepositoryException
    */
  public	void forceCommit()
    throws CDSRepositoryException;

	/**
	 * Method getNumberOfIndexedDocuemnts.
	 * @param crawlerId
	 * @return long
	 */
	public long getNumberOfIndexedDocuemnts(long crawlerId)  throws CDSRepositoryException;

	/**
	 * Method recordExist.
	 * @param id
	 * @return boolean
	 */
	public boolean recordExist(long id) throws CDSRepositoryException;


	/**
	 * Method load CDSRecord.
	 * @param id
	 * @return CDSRecord
	 */
	public CDSRecord loadRecord(long id) throws CDSRepositoryException;

	/**
	 * Method dumpRecords.
	 * @param crawlerId
	 * @param excluder
	 */
	public void dumpRecords(Long[] crawlerId, String excluder, CDSRecordHandler handler) throws CDSRepositoryException;

	/**
	 * Callback for dumpRecords, which CDSRepositoryManager.dumpRecords passes on unchanged.
	 */
	public static interface CDSRecordHandler {
		public void start();
		public void record(CDSRecord rec);
		public void end();
	}


}
