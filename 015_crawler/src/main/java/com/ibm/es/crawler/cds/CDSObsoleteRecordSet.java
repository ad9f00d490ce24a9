package com.ibm.es.crawler.cds;

/**
 * CDS Obsolete record set interface
 */
public interface CDSObsoleteRecordSet {

    /**
     * returns whether the records is available or not.
     * @return boolean - true if there is any record.
     * @throws CDSRepositoryException
     */
    public boolean hasNext() throws CDSRepositoryException;
    /**
     * returns the hash value of current record.
     * @return long - current hash value
     * @throws CDSRepositoryException
     */
    public long nextRecordHash() throws CDSRepositoryException;
    /**
     * returns the URI of current record.
     * @return String - current uri
     * @throws CDSRepositoryException
     */
    public String nextRecordURI() throws CDSRepositoryException;
    /**
     * returns the boolean to indicate that the record was excluded or not.
     * @return boolean - true if the record was excluded.
     * @throws CDSRepositoryException
     */
    public boolean nextRecordExcluded() throws CDSRepositoryException;
    /**
     * close the record set.
     * @throws CDSRepositoryException
     */
    public void clear() throws CDSRepositoryException;
}
