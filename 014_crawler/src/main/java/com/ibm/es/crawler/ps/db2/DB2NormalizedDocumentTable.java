package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.PSConfig;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import com.ibm.es.oss.message.Codes;

/**
 * Table for normalized document entries. Metadata or data shorter than
 * the blob threshold is written as a byte buffer into the simple blob
 * column; longer content is written as a stream into the large blob column.
 */
public class DB2NormalizedDocumentTable extends AbstractNormalizedDocumentTable
{
  private final String insertSql;
  private final String updateSql;
  private final boolean isCompressAvail;
  private final int metadataBlobThreshold;
  private final int rawdataBlobThreshold;
  private final int nullType;

  /**
   * Constructor.
   *
   * @param psConfig persistent storage configuration object (identifies table).
   *
   * @param db2Connection database connection.
   *
   * @param tableSuffix suffix of current table.
   */
  public DB2NormalizedDocumentTable(PSConfig psConfig,
                                    Connection db2Connection,
                                    String tableSuffix)
  {
    super(psConfig, db2Connection, tableSuffix);
    logger.entry2(603979816, tableSuffix);
    // isCompressAvail decides whether FLAGS appears in both statements. writeDocument binds one
    // extra parameter exactly when it is true, so the SQL and the binding must change together.
    isCompressAvail = isCompressionAvailable();
    if (isCompressAvail) {
      // Insert binds URIHASH first, while update binds it last in the where clause. writeDocument
      // binds it at the matching end.
      insertSql = "insert into " +
                  fullDB2TableName() +
                  " (URIHASH, RETURNCODE, URISTRING, METADATA, LARGEMETADATA, RAWDATA, LARGERAWDATA, FLAGS)" +
                  " values(?, ?, ?, ?, ?, ?, ?, ?)";
      updateSql = "update " +
                  fullDB2TableName() +
                  " set RETURNCODE=?, URISTRING=?, METADATA=?, LARGEMETADATA=?," +
                  " RAWDATA=?, LARGERAWDATA=?, FLAGS=? where URIHASH=?";
    }
    else {
      insertSql = "insert into " +
                  fullDB2TableName() +
                  " (URIHASH, RETURNCODE, URISTRING, METADATA, LARGEMETADATA, RAWDATA, LARGERAWDATA)" +
                  " values(?, ?, ?, ?, ?, ?, ?)";
      updateSql = "update " +
                  fullDB2TableName() +
                  " set RETURNCODE=?, URISTRING=?, METADATA=?, LARGEMETADATA=?," +
                  " RAWDATA=?, LARGERAWDATA=? where URIHASH=?";
    }
    // Thresholds and the null type are read once and used for every write through this object.
    metadataBlobThreshold = getMetadataBlobThreshold();
    rawdataBlobThreshold = getRawdataBlobThreshold();
    nullType = getNullType();
    logger.exit2(603979816, 0);
  }

  /**
   * Add a normalized document entry to database table.
   * This inserts an entry into the table.
   *
   * @param doc normalized document to be written to database.
   *
   * @exception PSException - a general exception class that wraps up
   * lower level messages (sql, no space)
   */
  public void insertDocument(NormalizedDocument doc) throws PSException
  {
    writeDocument(doc, false);
  }

  /**
   * Update a normalized document entry in database table.
   * This updates an existing entry in the table.
   *
   * @param doc normalized document to be written to database.
   *
   * @exception PSException - a general exception class that wraps up
   * lower level messages (sql, no space)
   */
  public void updateDocument(NormalizedDocument doc) throws PSException
  {
    writeDocument(doc, true);
  }

  /**
   * Write NormalizedDocument information to persistent storage.
   *
   * @param doc normalized document to be written to database.
   *
   * @param update flags whether row already exists (if true, do update, else do insert).
   *
   * @exception PSException - a general exception class that wraps up
   * lower level messages (sql, no space)
   */
  private void writeDocument(NormalizedDocument doc,
                             boolean update)
    throws PSException
  {
    if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
      logger.entry3(603979819, new Boolean(update));
    }
    // A null document writes nothing and throws nothing.
    if (doc == null) {
      if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
        logger.exit3(603979819, 1);
      }
      return;
    }
    // Measured in chars of the string form. A length of 2048 is written, while 2049 is logged and
    // skipped without an exception.
    String uriString = doc.getURI().toString();
    // oversized entries are skipped with a warning
    if (uriString.length() > 2048) {
      logger.warn(new Message(603979819, Codes.ES_WARN_CRWL_PS_DB2_TOO_LONG_URI,
                                new Object[]{getDB2TableName(),
                                uriString,
                                new Integer(uriString.length()),
                                new Integer(2048)}));
      if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
        logger.exit3(603979819, 2);
      }
      return;
    }
    // Metadata and data each have their own cap of 134217728 (2^27). Oversized documents return
    // normally, so callers see no exception.
    if (doc.getMetadataLength() > 134217728) {
      logger.warn(new Message(603979819, Codes.ES_WARN_CRWL_PS_DB2_TOO_BIG_METADATA,
                                new Object[]{getDB2TableName(),
                                uriString,
                                new Integer(doc.getMetadataLength()),
                                new Integer(134217728)}));
      if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
        logger.exit3(603979819, 3);
      }
      return;
    }
    if (doc.getDataLength() > 134217728) {
      logger.warn(new Message(603979819, Codes.ES_WARN_CRWL_PS_DB2_TOO_BIG_DOC,
                                new Object[]{getDB2TableName(),
                                uriString,
                                new Integer(doc.getDataLength()),
                                new Integer(134217728)}));
      if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
        logger.exit3(603979819, 4);
      }
      return;
    }
    Message m = null;
    Throwable se = null;
    PreparedStatement ps = null;
    InputStream metadataInputStream = null;
    InputStream dataInputStream = null;
    try {
      Connection conn = getConnection();
      ps = conn.prepareStatement(update ? updateSql : insertSql);
      int idx = 1;
      // Parameter indexes follow the SQL text. Moving a column in the SQL means moving its bind
      // here.
      if (!update) {
        long ndocIDKey = doc.getURI().getURIHash().longValue();
        ps.setLong(idx++, ndocIDKey);
      }
      ps.setShort(idx++, doc.getReturnCode());
      ps.setString(idx++, uriString);
      // Each of metadata and data fills exactly two columns. A zero length sets both to null.
      // Below the threshold, the bytes go to the simple column and the large one is null. At or
      // above it, the simple column is null and the large one gets a stream. Example: with a
      // threshold of 32768, a length of 32767 goes to the simple column and 32768 goes to the
      // large one.
      if (doc.getMetadataLength() == 0) {
        ps.setNull(idx++, Types.VARBINARY);	// simple blob
        ps.setNull(idx++, nullType);        // large blob
      }
      else if (doc.getMetadataLength() < metadataBlobThreshold) {
        byte[] metaBytes = doc.getMetadata();
        // The byte array is preferred. The stream is read fully into memory only when the array is
        // null.
        if (metaBytes == null &&
            doc.getMetadataInputStream() != null) {
          metaBytes = NormalizedDocument.getBytesFromStream(doc.getMetadataInputStream());     
        }
        ps.setBytes(idx++, metaBytes);
        ps.setNull(idx++, nullType);        // large blob
      }
      else {
        ps.setNull(idx++, Types.VARBINARY); // simple blob
        // A byte array is wrapped in a stream here. Only this wrapper is closed in finally; a
        // stream supplied by the document is left open.
        if (doc.getMetadataInputStream() == null &&
            doc.getMetadata() != null) {
          metadataInputStream = new ByteArrayInputStream(doc.getMetadata());
          ps.setBinaryStream(idx++, metadataInputStream, 
              doc.getMetadataLength());     // large blob
        }
        else {
          // The driver is told getMetadataLength() bytes, so the stream must supply that many.
          ps.setBinaryStream(idx++, doc.getMetadataInputStream(), 
              doc.getMetadataLength());     // large blob
        }
      }

      if (doc.getDataLength() == 0) {
        ps.setNull(idx++, Types.VARBINARY); // simple blob
        ps.setNull(idx++, nullType);        // large blob
      }
      else if (doc.getDataLength() < rawdataBlobThreshold) {
        byte[] rdBytes = doc.getData();
        if (rdBytes == null &&
            doc.getDataInputStream() != null) {
          rdBytes = NormalizedDocument.getBytesFromStream(doc.getDataInputStream());     
        }
        ps.setBytes(idx++, rdBytes);        // simple blob
        ps.setNull(idx++, nullType);        // large blob
      }
      else {
        ps.setNull(idx++, Types.VARBINARY); // simple blob
        if (doc.getDataInputStream() == null &&
            doc.getData() != null) {
          dataInputStream = new ByteArrayInputStream(doc.getData());
          ps.setBinaryStream(idx++, dataInputStream, 
              doc.getDataLength());     // large blob
        }
        else {
          ps.setBinaryStream(idx++, doc.getDataInputStream(), 
              doc.getDataLength()); // large blob
        }
      }
      // FLAGS is bound only when the column exists. Otherwise nonzero compression flags are
      // dropped, with only a debug message.
      if (isCompressAvail) {
        ps.setInt(idx++, doc.getCompressionFlags()); // flags
      }
      else if (doc.getCompressionFlags() != 0) {
        logger.debug(603979819, "Compressed data was passed despite lack of flags column.");
      }
      if (update) {
        ps.setLong(idx++, doc.getURI().getURIHash().longValue());
      }
      // Execute and commit or rollback run under the connection lock. Other code synchronizing on
      // the same connection cannot interleave with them.
      synchronized(conn) {
        int count = 0;
        try {
          count = ps.executeUpdate();
          // Any count other than exactly 1 is reported as a failure and not committed. For
          // example, an update of a URIHASH with no row gives 0.
          if (count != 1) {
            m = new Message(603979819,
                            (update ? 67112377 : 67112376),
                              new Object[]{getDB2TableName(),
                                           new Integer(1),
                                           new Integer(count)});
          }
          else {
            conn.commit();
            m = null;
          }
        }
        catch (SQLException sqle) {
          // Disk-full and read-only errors get a specific message without a cause. Other SQL
          // errors keep the SQLException as cause.
          m = getMeaningfulMessage(603979819, sqle, getDB2TableName());
          if (m == null) {
            m = new Message(603979819,
                            (update ? 67112381 : 67112380),
                              getDB2TableName(), sqle);
            se = sqle;
          }
          try {
            conn.rollback();
          }
          catch (Throwable t) {
            // ignore any error from rollback
          }
        }
      }
    }
    catch (Throwable t) {
      // Covers failures outside execute, such as preparing the statement or reading a stream. The
      // message includes the SQL text.
      m = new Message(603979819,
                      (update ? 67112385 : 67112384),
                        new Object[]{getDB2TableName(), update ? updateSql : insertSql}, t);
      se = t;
    }
    finally {
      // Close failures are ignored so they cannot replace the outcome recorded in m.
      if (ps != null) {
        try {
          ps.close();
        }
        catch (Throwable t) { }
      }
      if (metadataInputStream != null) {
        try {
          metadataInputStream.close();
        }
        catch (Throwable t) { }
      }
      if (dataInputStream != null) {
        try {
          dataInputStream.close();
        }
        catch (Throwable t) { }
      }
      if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
        logger.exit3(603979819, 5);
      }
    }
    // Thrown only after finally, so resources are closed first. Every failure is logged before it
    // is thrown.
    if (m != null) {
      logger.warn(m);
      throw new PSException(m, se);
    }
  }

  static Class documentTableClass;

  /**
   * Logger for this class
   */
  private static Logger logger = 
    LogManager.instance().getLogger((documentTableClass == null ? 
      (documentTableClass = DB2NormalizedDocumentTable.loadClass("com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable")) : documentTableClass));

  static Class loadClass(String className)
  {
    try {
      return (Class.forName(className));
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
