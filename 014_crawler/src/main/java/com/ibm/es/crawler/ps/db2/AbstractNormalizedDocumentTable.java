/*
 * Reads and writes normalized crawled documents in one DB2 table, and leaves the insert and update
 * SQL to subclasses. The constructor probes the table for a FLAGS column, which picks a six- or
 * seven-column SELECT, and looks up the size cutoffs and null type for the current DBMS in
 * DBMS_CONF. getAllDocuments and getDocument run those SELECTs and hand the result set to the
 * inner Result iterator. Result turns each row into a NormalizedDocument, and once the rows run
 * out it closes the statement and, if asked, drops the table. writeDocument calls checkDocument
 * while holding the connection's monitor, then updates or inserts the document.
 */
package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.NormalizedDocumentIterator;
import com.ibm.es.crawler.ps.NormalizedDocumentTable;
import com.ibm.es.crawler.ps.PSConfig;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.ps.connection.WrappedConnection;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.net.TreviURI;
import com.ibm.es.crawler.utilities.ui.ArgCheck;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import com.ibm.es.oss.message.Codes;

/**
 * Abstract base class for tables of normalized documents in DB2.
 *  
 */
public abstract class AbstractNormalizedDocumentTable extends DB2Table
    implements NormalizedDocumentTable {

  /*
   * size caps (in bytes)
   */
  protected static final int MAX_METADATA_SIZE = 134217728; // 128*1024*1024,
                                                            // 128MB

  protected static final int MAX_RAWDATA_SIZE = 134217728; // 128*1024*1024,
                                                           // 128MB

  protected static final int MAX_URI_LENGTH = 2048;

  /**
   * Byte cutoff for the metadata of the matched DBMS_CONF row, kept for subclasses. The
   * constructor's comment ties it to the choice between a plain column and a LOB column. It stays
   * 8196 when no row matches.
   */
  protected final int getMetadataBlobThreshold() {
    return metadataBlobThreshold;
  }

  /**
   * Same as the metadata cutoff, for raw data; it stays 21504 when no DBMS_CONF row matches.
   */
  protected final int getRawdataBlobThreshold() {
    return rawdataBlobThreshold;
  }

  /**
   * java.sql.Types code taken from the matched DBMS_CONF row, or Types.BLOB when no row matches.
   */
  protected final int getNullType() {
    return nullType;
  }

  /**
   * Bare table name as passed to the constructor; fullDB2TableName() supplies the form used inside
   * SQL.
   */
  protected String getDB2TableName() {
    return tableName;
  }

  /**
   * Inner, non-static class, so it uses the outer table's compressAvail flag, dropTable and
   * logger. hasNext always reflects whether the cursor is already on an unread row, so hasNext()
   * never touches the database.
   */
  public class Result implements NormalizedDocumentIterator {

    /**
     * Create a result object around the result set. If there are no rows
     * available in the result set and isRemoveAtEnd is set, drop the table
     * 
     * @param resultSet
     * @param isRemoveAtEnd
     * @throws PSException
     */
    public Result(ResultSet resultSet, boolean isRemoveAtEnd)
        throws PSException {
      // A null result set is rejected here, before any cursor work starts.
      ArgCheck.checkNonnull("Result set", resultSet);

      this.isRemoveAtEnd = isRemoveAtEnd;
      this.resultSet = resultSet;
      try {
        // The first row is fetched here so hasNext is correct before any call to next(). An empty
        // result closes the statement and its cursor, and with isRemoveAtEnd drops the table at
        // once.
        hasNext = resultSet.next();
        if (!hasNext) {
          resultSet.getStatement().close();
        }
        if (!hasNext && isRemoveAtEnd) {
          dropTable();
        }
      } catch (SQLException e) {
        // The statement is closed before the error is reported, because the caller gets no
        // iterator and could not close it. When getMeaningfulMessage recognises the error, cause
        // is set to null, so the PSException carries only that message and not the raw
        // SQLException.
        SQLException cause = e;
        try {
          resultSet.getStatement().close();
        } catch (Throwable t) {
          // ignore
        }
        /* check for common messages */
        Message meaningful = getMeaningfulMessage(603983048, cause, getDB2TableName());
        if (meaningful == null) {
          meaningful = new Message(603983048, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY, getDB2TableName(), cause);
        } else {
          cause = null;
        }
        logger.warn(meaningful);
        throw new PSException(meaningful, cause);
      }
    }

    /**
     * Returns null instead of failing when the rows are exhausted. For example, getDocument relies
     * on this to return null when no row matches the hash.
     */
    public NormalizedDocument nextDocument() throws PSException {
      return hasNext ? (NormalizedDocument) next() : null;
    }

    /**
     * The result set is read-only, so removing rows through the iterator is not offered.
     */
    public void remove() {
      throw new UnsupportedOperationException();
    }

    public boolean hasNext() {
      return hasNext;
    }

    /**
     * Also returns null past the end. Column positions 1 to 7 follow the order of the SELECT lists
     * the constructor builds.
     */
    public Object next() throws PSException {
      if (!hasNext) {
        return null;
      }

      try {
        NormalizedDocument result;

        String uri = resultSet.getString(1);
        short rc = resultSet.getShort(2);
        /*
         * BLOB lengths are narrowed to int when read.
         */
        byte smallMetadata[] = resultSet.getBytes(3);
        Blob largeMetadata = resultSet.getBlob(4);
        byte smallRawdata[] = resultSet.getBytes(5);
        Blob largeRawdata = resultSet.getBlob(6);
        int compFlags = 0;
        // FLAGS is column 7 only in the seven-column SELECT chosen when compressAvail is true.
        // Otherwise the flags stay 0.
        if (compressAvail) {
          compFlags = resultSet.getInt(7);
        }

        // The LOB column is read only when the inline column is null and the LOB is not. For
        // example, if METADATA is null, LARGEMETADATA holds a blob and RAWDATA holds bytes, the
        // metadata is passed as a stream plus its length and the raw data as a byte array. When
        // both inline columns are filled, both byte arrays are used and the blobs are ignored.
        if (smallMetadata == null && largeMetadata != null) {
          InputStream metadataInputStream = largeMetadata.getBinaryStream();
          int mdSize = (int) largeMetadata.length();
          if (smallRawdata == null && largeRawdata != null) {
            InputStream rawdataInputStream = largeRawdata.getBinaryStream();
            int rawSize = (int) largeRawdata.length();
            result = new NormalizedDocument(new TreviURI(uri),
                                            rc,
                                            metadataInputStream,
                                            mdSize,
                                            rawdataInputStream,
                                            rawSize);
          } else {
            result = new NormalizedDocument(new TreviURI(uri),
                                            rc,
                                            metadataInputStream,
                                            mdSize,
                                            smallRawdata);
          }
        } else if (smallRawdata == null && largeRawdata != null) {
          InputStream rawdataInputStream = largeRawdata.getBinaryStream();
          int rawSize = (int) largeRawdata.length();
          result = new NormalizedDocument(new TreviURI(uri),
                                          rc,
                                          smallMetadata,
                                          rawdataInputStream,
                                          rawSize);
        } else {
          result = new NormalizedDocument(new TreviURI(uri),
                                          rc,
                                          smallMetadata,
                                          smallRawdata);
        }
        // set the compression flags if present
        result.setCompressionFlags(compFlags);
        // The cursor advances only after the document is built. On the last row this closes the
        // statement and its cursor, and drops the table (when isRemoveAtEnd), before the final
        // document is handed back.
        hasNext = resultSet.next();
        if (!hasNext) {
          resultSet.getStatement().close();
        }
        if (!hasNext && isRemoveAtEnd) {
          dropTable();
        }
        return result;
      } catch (SQLException e) {
        // Unlike the constructor, this path does not close the statement; error reporting
        // otherwise follows the same rule, where a recognised message replaces the cause.
        SQLException cause = e;
        /* check for common messages */
        Message meaningful = getMeaningfulMessage(603983052, cause, getDB2TableName());
        if (meaningful == null) {
          meaningful = new Message(603983052, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY, getDB2TableName(), cause);
        } else {
          cause = null;
        }
        logger.warn(meaningful);
        throw new PSException(meaningful, cause);
      }
    }

    private ResultSet resultSet;

    private boolean hasNext;

    private boolean isRemoveAtEnd;
  }

  /**
   * config must be a DB2Config, because it is cast without a check, and neither the table name nor
   * the connection may be null.
   */
  public AbstractNormalizedDocumentTable(PSConfig config,
      Connection connection, String tableName) {
    super((DB2Config) config);
    final int methodID = 603979827;
    logger.entry2(methodID, tableName);

    ArgCheck.checkNonnull("table name", tableName);
    ArgCheck.checkNonnull("connection", connection);

    this.tableName = tableName;

    setConnection(connection);

    /*
     * Check whether the table has a FLAGS column, i.e. whether compression
     * can be used.
     */
    try {
      DatabaseMetaData metaData = connection.getMetaData();
      // Schema and table names are upper-cased for the catalog lookup. compressAvail becomes true
      // only if the metadata returns at least one FLAGS column.
      ResultSet columns = metaData.getColumns(connection.getCatalog(),
          getSchemaName().toUpperCase(),
          tableName.toUpperCase(),
          "FLAGS");
      this.compressAvail = columns.next();
      columns.close();
      logger.debug(methodID, "Compression is "
          + (this.compressAvail ? "available." : "unavailable."));
    } catch (SQLException e) {
      // A failed probe is only audited. compressAvail keeps its default of false, and the
      // six-column SELECTs are used.
      logger.audit(new Message(methodID,
          Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
          "Compression unavailable because of SQLException."));
    }

    if (this.compressAvail) {
      this.getAllDocSql = "SELECT URISTRING, RETURNCODE, METADATA, LARGEMETADATA, RAWDATA, LARGERAWDATA, FLAGS FROM "
          + fullDB2TableName();
      this.getDocSql = "SELECT URISTRING, RETURNCODE, METADATA, LARGEMETADATA, RAWDATA, LARGERAWDATA, FLAGS FROM "
          + fullDB2TableName() + " WHERE URIHASH = ?";
    } else {
      this.getAllDocSql = "SELECT URISTRING, RETURNCODE, METADATA, LARGEMETADATA, RAWDATA, LARGERAWDATA FROM "
          + fullDB2TableName();
      this.getDocSql = "SELECT URISTRING, RETURNCODE, METADATA, LARGEMETADATA, RAWDATA, LARGERAWDATA FROM "
          + fullDB2TableName() + " WHERE URIHASH = ?";
    }

    /*
     * Discover the "null" type for the underlying DBMS, as well as the cutoff
     * for storing data into a text column as opposed to a LOB column.
     */
    for (int i = 0; i < DBMS_CONF.length; i++) {
      // Scans the DBMS_CONF rows for the one whose first entry equals the id from
      // ConnectionManager.getUnderlyingDBMS() and stops at the first match. With no match, the
      // field initialisers stay in effect.
      if (ConnectionManager.getUnderlyingDBMS() == DBMS_CONF[i][DBMS_ID_IDX]) {
        this.nullType = DBMS_CONF[i][NULL_TYPE_IDX];
        this.metadataBlobThreshold = DBMS_CONF[i][META_THRESHOLD_IDX];
        this.rawdataBlobThreshold = DBMS_CONF[i][RAW_THRESHOLD_IDX];
        break;
      }
    }
    logger.exit2(methodID, 0);
  }

  /**
   * Statement errors are reported at two levels. The inner catch handles executeQuery, closes the
   * statement and uses the query code. The outer catch handles prepareStatement and also includes
   * the SQL text. The inner PSException is not an SQLException, so the outer catch never sees it.
   */
  public NormalizedDocumentIterator getAllDocuments(boolean removeAtEnd)
      throws PSException {
    ResultSet result = null;
    try {
      // The statement is left open, because closing it would close the result set the returned
      // iterator still reads. The iterator closes it when the rows run out.
      PreparedStatement stmt = getConnection().prepareStatement(getAllDocSql);
      try {
        result = stmt.executeQuery();
      } catch (SQLException e) {
        try {
          stmt.close();
        } catch (Throwable t) {
          // ignore
        }
        SQLException cause = e;
        /* check for common messages */
        Message meaningful = getMeaningfulMessage(603983044, cause, getDB2TableName());
        if (meaningful == null) {
          meaningful = new Message(603983044, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY, getDB2TableName(), cause);
        } else {
          cause = null;
        }
        logger.warn(meaningful);
        throw new PSException(meaningful, cause);
      }
    } catch (SQLException e) {
      SQLException cause = e;
      /* check for common messages */
      Message meaningful = getMeaningfulMessage(603983044, cause, getDB2TableName());
      if (meaningful == null) {
        meaningful = new Message(603983044, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_QUERY,
            new Object[] { getDB2TableName(), getAllDocSql }, cause);
      } else {
        cause = null;
      }
      logger.warn(meaningful);
      throw new PSException(meaningful, cause);
    }

    // Built outside the try blocks. The constructor reports its own SQL errors and may drop the
    // table immediately when the result is empty and removeAtEnd is set.
    return new Result(result, removeAtEnd);
  }

  public NormalizedDocument getDocument(TreviURI docURI) throws PSException {
    ArgCheck.checkNonnull("URI", docURI);

    ResultSet result = null;
    PreparedStatement stmt = null;

    try {
      stmt = getConnection().prepareStatement(getDocSql);
      // Rows are matched only by the URI's hash, stored as a long. If several rows share the hash,
      // the first row returned wins.
      stmt.setLong(1, docURI.getURIHash().longValue());
      try {
        result = stmt.executeQuery();

        // isRemoveAtEnd is false here, so a lookup never drops the table. When no row matches,
        // nextDocument returns null.
        return new Result(result, false).nextDocument();
      } catch (SQLException e) {
        SQLException cause = e;
        /* check for common messages */
        Message meaningful = getMeaningfulMessage(603979830, cause, getDB2TableName());
        if (meaningful == null) {
          meaningful = new Message(603979830, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY, getDB2TableName(), cause);
        } else {
          cause = null;
        }
        logger.warn(meaningful);
        throw new PSException(meaningful, cause);
      }
    } catch (SQLException e) {
      SQLException cause = e;
      /* check for common messages */
      Message meaningful = getMeaningfulMessage(603979830, cause, getDB2TableName());
      if (meaningful == null) {
        meaningful = new Message(603979830, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_QUERY,
            new Object[] { getDB2TableName(), getDocSql }, cause);
      } else {
        cause = null;
      }
      logger.warn(meaningful);
      throw new PSException(meaningful, cause);
    } finally {
      // Result may already have closed this statement on reaching the last row. Any error from
      // closing it again is swallowed.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Throwable e) {
          // ignore
        }
      }
    }
  }

  /**
   * Holds a table lock and reports whether any row carries the URI's hash.
   */
  public boolean checkDocument(TreviURI docURI) throws PSException {
    String check = "select URIHASH from " + fullDB2TableName()
        + " where URIHASH = ?";

    ArgCheck.checkNonnull("URI", docURI);

    ResultSet result = null;
    PreparedStatement stmt = null;

    try {
      /*
       * Lock the table before checking for the document.
       */
      WrappedConnection conn = (WrappedConnection) getConnection();
      // Holding the connection's monitor keeps the lock and the query together against other
      // threads that synchronize on the same object.
      synchronized (conn) {
        conn.lockTable(fullDB2TableName());
        stmt = conn.prepareStatement(check);
        stmt.setLong(1, docURI.getURIHash().longValue());
        try {
          result = stmt.executeQuery();
          // true as soon as one row exists. The row's contents are not read.
          return result.next();
        } catch (SQLException e) {
          SQLException cause = e;
          /* check for common messages */
          Message meaningful = getMeaningfulMessage(603979831, cause, getDB2TableName());
          if (meaningful == null) {
            meaningful = new Message(603979831, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY, getDB2TableName(), cause);
          } else {
            cause = null;
          }
          logger.warn(meaningful);
          throw new PSException(meaningful, cause);
        } finally {
          if (result != null) {
            try {
              result.close();
            } catch (Throwable e) {
              // ignore
            }
          }
        }
      }
    } catch (SQLException e) {
      SQLException cause = e;
      /* check for common messages */
      Message meaningful = getMeaningfulMessage(603979831, cause, getDB2TableName());
      if (meaningful == null) {
        meaningful = new Message(603979831, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_QUERY,
            new Object[] { getDB2TableName(), check }, cause);
      } else {
        cause = null;
      }
      logger.warn(meaningful);
      throw new PSException(meaningful, cause);
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Throwable e) {
          // ignore
        }
      }
    }
  }

  /**
   * The monitor is held across the check and the write, so two threads on the same connection
   * cannot both see a document as missing and both insert it. checkDocument synchronizes on the
   * same object again, which works because Java monitors are reentrant.
   */
  public void writeDocument(NormalizedDocument doc) throws PSException {
    synchronized (getConnection()) {
      /*
       * Update the document if it already exists, otherwise insert it.
       */
      if (checkDocument(doc.getURI())) {
        updateDocument(doc);
      } else {
        insertDocument(doc);
      }
    }
  }

  public abstract void insertDocument(NormalizedDocument doc)
      throws PSException;

  public abstract void updateDocument(NormalizedDocument doc)
      throws PSException;

  /**
   * Fixed in the constructor; true only when the table has a FLAGS column.
   */
  public boolean isCompressionAvailable() {
    return this.compressAvail;
  }

  /*
   * SQL queries
   */
  private final String getAllDocSql;

  /**
   * Takes one parameter, the URI hash. Like getAllDocSql, it is built once in the constructor with
   * the column list that matches compressAvail.
   */
  private final String getDocSql;

  private String tableName;

  /**
   * The default and the two thresholds below repeat the values of DBMS_CONF row 0. They stay in
   * force when no row matches the current DBMS.
   */
  private int nullType = Types.BLOB;

  private int metadataBlobThreshold = 8196;

  private int rawdataBlobThreshold = 21504;

  private boolean compressAvail = false;

  /**
   * This array defines values which are different for different DBMSes. It does
   * require exact matches between rows and columns for each DBMS; i.e., there
   * must be no holes in this array.
   */
  private static final int[][] DBMS_CONF = {
      { 0, Types.BLOB, 8196, 21504 },
      { 1, Types.VARBINARY, 8196, 21504 },
      { 2, Types.BLOB, 2000, 2000 },
      { 3, Types.VARBINARY, 2048, 2048 },
      { 4, Types.BLOB, 8196, 21504 }, };

  /*
   * Positions of fields in indexes of DBMS_CONF rows.
   */
  private static final int DBMS_ID_IDX = 0;

  /**
   * Columns of a DBMS_CONF row are: DBMS id, null type, metadata cutoff and raw-data cutoff.
   */
  private static final int NULL_TYPE_IDX = 1;

  private static final int META_THRESHOLD_IDX = 2;

  private static final int RAW_THRESHOLD_IDX = 3;

  /* statics */
  private static Logger logger = LogManager.instance().getLogger(
      AbstractNormalizedDocumentTable.abstractNormalizedDocumentTableClass == null ? (AbstractNormalizedDocumentTable.abstractNormalizedDocumentTableClass = classForName("com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable"))
          : AbstractNormalizedDocumentTable.abstractNormalizedDocumentTableClass);

  /**
   * Caches the Class used to name the logger. classForName fills it in the first time the logger
   * is initialised.
   */
  static Class abstractNormalizedDocumentTableClass;

  /**
   * Turns a ClassNotFoundException into a NoClassDefFoundError, an unchecked error, so the call
   * can be used in a static field initialiser.
   */
  static Class classForName(String clzz) {
    try {
      return Class.forName(clzz);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }

}
