/*
 * Keeps normalized documents in a persistent-store table named after the connector, optionally
 * compressing metadata and raw data before each write. The constructor opens one connection and
 * table through the factory, and every later method works through that shared connection. Reads
 * also use a companion table named after the connector plus "_BB", upper-cased. A destructive
 * getDocs first moves the main table's contents into it, and getDoc looks there when the main
 * table has no match. close releases the connection.
 */
package com.ibm.es.crawler.rds;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.NormalizedDocumentIterator;
import com.ibm.es.crawler.ps.NormalizedDocumentTable;
import com.ibm.es.crawler.ps.PSConnection;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.PSFactory;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.net.TreviURI;

import java.io.IOException;
import java.sql.SQLException;

/**
 * This class represents the raw data store of HTML documents (web crawl) and children for the document. 
 * This class is for internal use. For JavaDoc for public methods, see the interface. 
 * 
 */
public class RawDataStoreImpl implements RawDataStore {

  private static Logger logger = LogManager.instance().getLogger(RawDataStore.class);
  /**
   * Both limits are 8 MiB (8,388,608 bytes) and are passed unchanged to the document's compress
   * calls in insertDoc.
   */
  private static final int METADATA_COMPRESSION_THRESHOLD = 1024 * 1024 * 8;
  private static final int RAWDATA_COMPRESSION_THRESHOLD = 1024 * 1024 * 8;

  private PSFactory psFactory;
  private NormalizedDocumentTable normalizedDocumentTable;
  private String rdsTableName;
  private PSConnection connection;
  private boolean compressMetadata;
  private boolean compressRawdata;
  private boolean compressAvailable;

  /**
   * Constructor for RawDataStoreImpl.
   *
   * @param psFactory Persistent store factory.
   * @param compression Compression capability.
   * @throws PSException Persistent store operation failed.
   */
  RawDataStoreImpl(PSFactory psFactory, int compression) throws PSException {
    // Without a connector name, the table is named "RAWDATASTORE".
    this(psFactory,"RAWDATASTORE", compression);
  }
  
  /**
   * Constructor for RawDataStoreImpl.
   *
   * @param psFactory Persistent store factory.
   * @param connectorName Connector name.
   * @param compression Compression capability.
   * @throws PSException Persistent store operation failed.
   */
  protected RawDataStoreImpl(PSFactory psFactory, String connectorName, int compression) throws PSException {
    logger.entry2(603980244, connectorName);
    try {
      this.rdsTableName = connectorName;
      this.psFactory = psFactory;  
      this.connection = this.psFactory.createPSConnection();
      this.normalizedDocumentTable = this.psFactory.createNormalizedDocumentTable(connection, rdsTableName);
      compressAvailable = normalizedDocumentTable.isCompressionAvailable();
      // Bit 2 requests metadata and bit 1 requests data. For example, 3 (COMPRESS_BOTH) sets both
      // flags and 2 sets only metadata, but both flags stay false whenever the table reports no
      // compression support.
      compressMetadata = ((compression & 2) > 0) & compressAvailable;
      compressRawdata = ((compression & 1) > 0) & compressAvailable;
      // The audit is written only when the caller asked for compression the table cannot give.
      if (!compressAvailable && compression != COMPRESS_NONE) {
        logger.audit("Compression unavailable because underlying table does not support it.");
      }
    } finally {
      logger.exit2(603980244, 0);
    }
  }

  /**
   * (Non Java-Doc)
   * @see com.ibm.es.crawler.rds.RawDataStore#clearRawDocs()
   */
  public void clearRawDocs() throws PSException {
    this.normalizedDocumentTable.deleteAll();
  }

  /**
   * (Non Java-Doc)
   * @see com.ibm.es.crawler.rds.RawDataStore#insertDoc(com.ibm.es.crawler.ps.NormalizedDocument)
   */
  public void insertDoc(NormalizedDocument normalizedDocument) throws PSException{
    // An IOException from either compression step is logged, not thrown, so the document is still
    // written.
    if (compressMetadata) {
      try {
        normalizedDocument.compressMetadata(METADATA_COMPRESSION_THRESHOLD);
      } catch (IOException e) {
        logger.audit("Metadata compression was not done.");
        logger.auditStackTrace(e);
      }
    }
    if (compressRawdata) {
      try {
        normalizedDocument.compressData(RAWDATA_COMPRESSION_THRESHOLD);
      } catch (IOException e) {
        logger.audit("Rawdata compression was not done.");
        logger.auditStackTrace(e);
      }
    }
    this.normalizedDocumentTable.writeDocument(normalizedDocument);
  }

  /**
   * (Non Java-Doc)
   * @see com.ibm.es.crawler.rds.RawDataStore#getDocs(boolean)
   */
  public synchronized NormalizedDocumentIterator getDocs(boolean deleteAfterRead) throws PSException{     
    // A table object for the companion name is created on each call. isExists tells whether a
    // previous destructive read has already created it.
    NormalizedDocumentTable currentNormalizedDocumentTable = 
      this.psFactory.createNormalizedDocumentTable(this.connection, new StringBuffer().append(getTableName()).append("_BB").toString().toUpperCase());
    if (!currentNormalizedDocumentTable.isExists()) {
      // A non-destructive read with no companion table reads the main table directly and leaves it
      // untouched.
      if (!deleteAfterRead) {
        return normalizedDocumentTable.getAllDocuments(deleteAfterRead);
      } else {
        // Contents are moved under the un-upper-cased name, then the companion table is reopened
        // under the upper-cased name used for the lookup above. Once the companion table exists,
        // both modes read from it instead of the main table.
        normalizedDocumentTable.moveContentTo(new StringBuffer().append(getTableName()).append("_BB").toString());
        currentNormalizedDocumentTable = 
          this.psFactory.createNormalizedDocumentTable(this.connection, new StringBuffer().append(getTableName()).append("_BB").toString().toUpperCase());
      }
    }
    return currentNormalizedDocumentTable.getAllDocuments(deleteAfterRead);
  }
  
  /**
   * (Non Java-Doc)
   * @see com.ibm.es.crawler.rds.RawDataStore#getDoc(TreviURI)
   */
  public NormalizedDocument getDoc(TreviURI uri) throws PSException{
    // A null from the main table triggers a second lookup in the companion table. If it is absent
    // there too, null is returned.
    NormalizedDocument document = this.normalizedDocumentTable.getDocument(uri);
    if (document == null) {
      NormalizedDocumentTable currentNormalizedDocumentTable = 
        this.psFactory.createNormalizedDocumentTable(this.connection, new StringBuffer().append(getTableName()).append("_BB").toString().toUpperCase());
      document = currentNormalizedDocumentTable.getDocument(uri);
    }
    return document;
  }
  
  /**
   * getDocs and getDoc derive the companion name from this method, while the constructor uses the
   * field directly.
   */
  protected String getTableName(){
    return this.rdsTableName;
  }

  /**
   * (Non Java-Doc)
   * @see com.ibm.es.crawler.rds.RawDataStore#close()
   */
  public void close(){
    logger.entry2(603980244);
    try {
      if (connection != null) {
        try {
          connection.close();
        } catch (SQLException e) {
          logger.auditStackTrace(e);
        }
      }
    } finally {
      // The connection is cleared even if closing throws, so a repeated close skips it.
      connection = null;
      logger.exit2(603980244, 0);
    }
  }
}
