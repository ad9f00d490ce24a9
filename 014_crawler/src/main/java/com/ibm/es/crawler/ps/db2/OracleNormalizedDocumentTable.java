/*
 * Writes crawled documents into an Oracle table as one row per URI hash, either inserting or
 * updating through SQL built once in the constructor. writeDocument first drops documents that are
 * null or whose URI, metadata or data exceed fixed limits. It then binds small values inline and
 * routes large ones to the LARGEMETADATA and LARGERAWDATA columns. Those columns are set to
 * empty_blob() by the statement itself and filled afterwards by selecting the row's BLOB locators
 * and streaming into them through writeBlob, all before a single commit. Failures and unexpected
 * row counts are logged as warnings and surface as a PSException.
 */
package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.PSConfig;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.sql.BLOB;
import com.ibm.es.oss.message.Codes;

/**
 * Storage of NormalizedDocuments in an Oracle database.
 */
public class OracleNormalizedDocumentTable extends AbstractNormalizedDocumentTable 
{
   ///////////////////////////////////////////////////////////////////////////
   // METHOD: OracleNormalizedDocumentTable() 
   ///////////////////////////////////////////////////////////////////////////
   public OracleNormalizedDocumentTable(PSConfig psConfig, Connection jdbcConnection, String tableNameStr)
   {
      super(psConfig, jdbcConnection, tableNameStr);
      logger.entry2(603979843, tableNameStr);
      // Decides, for the life of this object, whether the FLAGS column is part of both statements;
      // writeDocument binds the compression flags only when this is true, so the parameter count
      // stays in step with the SQL.
      isCompressAvail = isCompressionAvailable();
      if (isCompressAvail) {
         // Large columns are set to empty_blob() rather than bound, so the new row has BLOB
         // locators that writeDocument can select and stream into after the insert.
         insertSQL = new StringBuffer().
            append("insert into "). append(fullDB2TableName()). 
            append(" (URIHASH, RETURNCODE, URISTRING, METADATA, LARGEMETADATA, ").
            append("RAWDATA, LARGERAWDATA, FLAGS) ").
            append("values(?, ?, ?, ?, empty_blob(), ?, empty_blob(), ?)").toString();

         updateSQL = new StringBuffer().
            append("update "). append(fullDB2TableName()). 
            append(" set RETURNCODE=?, URISTRING=?, METADATA=?, ").
            append("LARGEMETADATA=empty_blob(), RAWDATA=?, ").
            append("LARGERAWDATA=empty_blob(), FLAGS=? where URIHASH=?").toString();
      }
      else {
         // Same statements without FLAGS: the insert and the update each have five placeholders,
         // with URIHASH first in the insert and last, in the where clause, in the update.
         insertSQL = new StringBuffer().
            append("insert into "). append(fullDB2TableName()). 
            append(" (URIHASH, RETURNCODE, URISTRING, METADATA, LARGEMETADATA, ").
            append("RAWDATA, LARGERAWDATA) ").
            append("values(?, ?, ?, ?, empty_blob(), ?, empty_blob())").toString();

         updateSQL = new StringBuffer().
            append("update "). append(fullDB2TableName()). 
            append(" set RETURNCODE=?, URISTRING=?, METADATA=?, ").
            append("LARGEMETADATA=empty_blob(), RAWDATA=?, ").
            append("LARGERAWDATA=empty_blob() where URIHASH=?").toString();
      }

      // Sizes at or above these thresholds go to the large BLOB columns instead of the inline
      // METADATA and RAWDATA columns.
      metadataBlobThreshold = getMetadataBlobThreshold();
      rawdataBlobThreshold  = getRawdataBlobThreshold();

      logger.exit2(603979843, 0);
   } // END CONSTRUCTOR: OracleNormalizedDocumentTable() 

   ///////////////////////////////////////////////////////////////////////////
   // METHOD: insertDocument() 
   ///////////////////////////////////////////////////////////////////////////
   public void insertDocument(NormalizedDocument doc)
      throws PSException
   {
      writeDocument(doc, false);
   } // END METHOD: insertDocument() 

   ///////////////////////////////////////////////////////////////////////////
   // METHOD: updateDocument() 
   ///////////////////////////////////////////////////////////////////////////
   public void updateDocument(NormalizedDocument doc)
      throws PSException
   {
      writeDocument(doc, true);
   } // END METHOD: updateDocument() 

   ///////////////////////////////////////////////////////////////////////////
   // METHOD: writeDocument() 
   ///////////////////////////////////////////////////////////////////////////
   private void writeDocument(NormalizedDocument doc, boolean isUpdate)
      throws PSException
   {
      if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
         logger.entry3(603979846, new Boolean(isUpdate));
      }

      // A null document is ignored without a warning or exception; the three size checks below
      // likewise only warn and return, so the caller sees a normal return.
      if (doc == null) {
         if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            logger.exit3(603979846, 1);
         }
         return;
      }
      // Skip documents whose URI or content exceed the column limits.
      String uriStr = doc.getURI().toString();
      // URIs longer than 2048 characters are not stored; a 2049-character URI is warned about and
      // skipped.
      if (uriStr.length() > 2048) {
         logger.warn(new Message(603979846, Codes.ES_WARN_CRWL_PS_DB2_TOO_LONG_URI, 
            new Object[]{
               getDB2TableName(), 
               uriStr, 
               new Integer(uriStr.length()), 
               new Integer(2048)
            }));
         if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            logger.exit3(603979846, 2);
         }
         return;
      }
       
      // Metadata and data are each capped at 134217728 bytes; a document over either cap is
      // skipped with its own warning code.
      if (doc.getMetadataLength() > 134217728) {
         logger.warn(new Message(603979846, Codes.ES_WARN_CRWL_PS_DB2_TOO_BIG_METADATA, 
            new Object[]{
               getDB2TableName(), 
               uriStr, 
               new Integer(doc.getMetadataLength()),
               new Integer(134217728)
            }));
         if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            logger.exit3(603979846, 3);
         }
         return;
      }

      if (doc.getDataLength() > 134217728) {
         logger.warn(new Message(603979846, Codes.ES_WARN_CRWL_PS_DB2_TOO_BIG_DOC, 
            new Object[]{
               getDB2TableName(), 
               uriStr, 
               new Integer(doc.getDataLength()),
               new Integer(134217728)
            }));
         if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            logger.exit3(603979846, 4);
         }
         return;
      }

      Message errorMsg = null;
      Throwable t = null;
      PreparedStatement stmt = null;
      // is1 and is3 hold only streams this method creates from byte arrays and closes in finally;
      // is2 and is4 are the streams to copy into the BLOBs, which may be the document's own
      // streams and are not closed here.
      InputStream is1 = null, is2 = null;
      InputStream is3 = null, is4 = null;
      try {
         Connection con = getConnection();
         String insertStr = (isUpdate ? updateSQL : insertSQL);
         stmt = con.prepareStatement(insertStr);
         // The index advances with each bind because URIHASH is the first placeholder for an
         // insert but the last for an update. With compression, an insert binds hash 1, return
         // code 2, URI 3, metadata 4, data 5, flags 6; an update binds return code 1 through flags
         // 5 and hash 6.
         int i = 1;
         if (!isUpdate) {
            stmt.setLong(i++, doc.getURI().getURIHash().longValue());
         }
         stmt.setShort(i++, doc.getReturnCode());
         stmt.setString(i++, uriStr);
         // Empty metadata stores NULL; below the threshold the bytes go inline, read out of the
         // stream when no array is present; otherwise the inline column is NULL and the content is
         // streamed into LARGEMETADATA after the statement runs.
         if (doc.getMetadataLength() == 0) {
            stmt.setNull(i++, Types.VARBINARY);
         }
         else if (doc.getMetadataLength() < metadataBlobThreshold) {
            byte[] metadata = doc.getMetadata();
            if (metadata == null && doc.getMetadataInputStream() != null) 
               metadata = NormalizedDocument.getBytesFromStream(doc.getMetadataInputStream());
            stmt.setBytes(i++, metadata);
         }
         else {
            stmt.setNull(i++, Types.VARBINARY);
            if (doc.getMetadataInputStream() == null && doc.getMetadata() != null) {
               is1 = new ByteArrayInputStream(doc.getMetadata());
               is2 = is1;
            }
            else
               is2 = doc.getMetadataInputStream();
         }

         // Raw data follows the same three cases, against rawdataBlobThreshold and the
         // LARGERAWDATA column.
         if (doc.getDataLength() == 0) {
            stmt.setNull(i++, Types.VARBINARY);
         }
         else if (doc.getDataLength() < rawdataBlobThreshold) {
            byte[] rawdata = doc.getData();
            if (rawdata == null && doc.getDataInputStream() != null) 
               rawdata = NormalizedDocument.getBytesFromStream(doc.getDataInputStream());
            stmt.setBytes(i++, rawdata);
         }
         else {
            stmt.setNull(i++, Types.VARBINARY);
            if (doc.getDataInputStream() == null && doc.getData() != null) {
               is3 = new ByteArrayInputStream(doc.getData());
               is4 = is3;
            }
            else
               is4 = doc.getDataInputStream();
         }

         if (isCompressAvail)
            stmt.setInt(i++, doc.getCompressionFlags());
         else {
            // Without the FLAGS column the flags are dropped; a nonzero value is only noted at
            // debug level.
            if (doc.getCompressionFlags() != 0) {
               logger.debug(603979846, "Compressed data was passed despite lack of flags column.");
            }
         }

         if (isUpdate)
            stmt.setLong(i++, doc.getURI().getURIHash().longValue());

         // Holding the connection's monitor keeps the write, the BLOB streaming and the commit or
         // rollback together against other code that synchronizes on the same Connection object.
         synchronized(con) {
            try {
               int rowCntInt = stmt.executeUpdate();
               // Success requires exactly one affected row; an update with no matching URI hash
               // affects 0 rows, which becomes an error message below rather than an insert.
               if (rowCntInt == 1) {
                  if (is2 != null || is4 != null) 
                  {
                     // Large values are written after the row exists: the columns start as
                     // empty_blob() and are then filled through the selected BLOB locators.
                     PreparedStatement selectStmt = null;
                     ResultSet rs = null;

                     try
                     {
                        selectStmt =  con.prepareStatement(new StringBuffer().
                           append("Select LARGEMETADATA, LARGERAWDATA from "). 
                           append(fullDB2TableName()).
                           append(" where URIHASH = ?").toString());

                        // The row is found again by the same URI hash, so the locators belong to
                        // the row just written within this uncommitted transaction.
                        selectStmt.setLong(1, doc.getURI().getURIHash().longValue()); 
                        rs = selectStmt.executeQuery();

                        if (rs.next())
                        {
                           BLOB lob;
                           if (is2 != null)
                           {
                              // The cast relies on the driver returning its own BLOB type, which
                              // writeBlob needs for its buffer size and output stream.
                              lob = (BLOB)rs.getBlob(1);
                              writeBlob(lob, is2);
                           }
                           if (is4 != null)
                           {
                              lob = (BLOB)rs.getBlob(2);
                              writeBlob(lob, is4);
                           }
                        }
                     }
                     finally
                     {
                        if (rs != null)
                           try { rs.close(); } catch (Throwable ex) { }
                        if (selectStmt != null)
                           try { selectStmt.close(); } catch (Throwable ex) { }
                     }
                  }
                  // Commit comes only after both BLOBs are filled, so the row and its large values
                  // become visible together; the return still runs the finally block below.
                  con.commit();
                  return;              // No error, we're done!
               }

               // A wrong row count leaves errorMsg set, and control falls out of the synchronized
               // block to the warning and PSException at the end.
               errorMsg = new Message(603979846, 
                  (isUpdate ? 
                     67112377 :
                     67112376), 
                  new Object[]{
                     getDB2TableName(), 
                     new Integer(1),            // # rows expected
                     new Integer(rowCntInt)});  // actual # rows
            }
            catch (SQLException sqle) {
               errorMsg = new Message(603979846, 
                  (isUpdate ? 
                     67112381 :
                     67112380), 
                  getDB2TableName(), sqle);
            // The SQLException is kept as the cause and the transaction rolled back; rollback
            // failures are ignored so the original error is the one reported.
            t = sqle;
            try {
               con.rollback();
            } catch (Throwable ee) { }

            }
            catch (IOException ioe) {
               // Undo the row written by executeUpdate before the error is reported below.
               try {
                  con.rollback();
               } catch (Throwable ee) { }
               // The rethrown IOException is caught by the outer Throwable handler, which replaces
               // errorMsg with its general write-failure message.
               throw ioe;
            }
         } // END sync on con object
      } // END try
      catch (Throwable t2) {
         // Covers failures outside the inner handlers, such as preparing the statement or reading
         // a stream into bytes, plus the rethrown IOException; the message includes the SQL text
         // being run.
         errorMsg = new Message(603979846, 
            (isUpdate ? 
               67112385 :
              67112384),
            new Object[]{getDB2TableName(), (isUpdate ? updateSQL : insertSQL)}, t2);
         t = t2;
      }
      finally {
         // Runs on success and on every failure path; close errors are swallowed so they can't
         // hide the result.
         if (stmt != null)
            try {
               stmt.close();
            } catch (Throwable ee) { }
         if (is1 != null)
            try { is1.close(); } catch (Throwable t3) { }
         if (is3 != null)
            try { is3.close(); } catch (Throwable t3) { }
         if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            logger.exit3(603979846, 0);
         }
      }
      // Reached only when the row was not committed, and errorMsg has been set on each path that
      // gets here.
      logger.warn(errorMsg);
      throw new PSException(errorMsg, t);
   } // END METHOD: writeDocument() 

   private void writeBlob(BLOB lob, InputStream is) throws IOException, SQLException
   {
      // The buffer matches the size the driver reports for this BLOB, and the copy loops until the
      // input stream signals its end with -1.
      byte[] buffer = new byte[lob.getBufferSize()];
      int bytesRead = -1;
      OutputStream os = lob.getBinaryOutputStream();
      while ((bytesRead = is.read(buffer)) != -1)
         os.write(buffer, 0, bytesRead);
      // Closing the BLOB output stream flushes the written bytes to the BLOB; the input stream is
      // left open.
      os.close();
}
   //////////////////////////////////////////////////////////////////////////////////////////
   // Section:  Variables 
   //////////////////////////////////////////////////////////////////////////////////////////
   private final String insertSQL;
   private final String updateSQL;
   private final boolean isCompressAvail;
   private final int metadataBlobThreshold;
   private final int rawdataBlobThreshold;

   private static Logger logger = LogManager.instance().getLogger(OracleNormalizedDocumentTable.class);
   
} // END CLASS: OracleNormalizedDocumentTable
