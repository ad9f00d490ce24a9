/*
 * Stores crawled documents in a raw data store table. setConfiguration records the database name,
 * schema, user, table and connection id. open builds a persistence factory with that schema and
 * connection id and opens the store. write and delete each turn their input into a
 * NormalizedDocument and insert it. Content is inserted with status code 2000, and deletions are
 * inserted too, as empty documents with code 4040. The call order is setConfiguration, then open,
 * then write or delete, because both use the rds field without a null check. write also closes any
 * stream behind a file or stream payload and, by default, removes the temporary file after a
 * successful insert.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.PSFactory;
import com.ibm.es.crawler.ps.db2.DB2Config;
import com.ibm.es.crawler.rds.RDSFactory;
import com.ibm.es.crawler.rds.RawDataStore;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.net.TreviURI;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

public class RDSWriter implements Writer {
    private static Logger logger = LogManager.instance().getLogger(RDSWriter.class);

    /**
     * Status codes stored with each inserted row: the first marks content, the second marks a
     * deletion.
     */
    private static short URICODE_VALID = 2000;
    private static short URICODE_INVALID = 4040;


	/**
	 * These default to empty strings and are used both for the store configuration and as
	 * error-message arguments.
	 */
	private String dbName = "";
	private String dbSchema = "";
	private String dbUserName = "";
	private String rdsTableName = "";
	/**
	 * Stays -1 until configuration supplies DBConnectionID.
	 */
	private long dbConnectionId = -1;

	public final static String PROPKEY_DBNAME = "DBName";
	public final static String PROPKEY_DBSCHEMA = "DBSchema";
	public final static String PROPKEY_DBUSERNAME = "DBUserName";
	public final static String PROPKEY_DBPASSWORD = "DBPassword";
	public final static String PROPKEY_RDSTABLENAME = "DBTableName";
	public final static String PROPKEY_DBCONNID = "DBConnectionID";

	/**
	 * When true, write deletes a file-backed payload after a successful insert.
	 */
	private boolean deleteTmpFile = true; // default;

	private RawDataStore rds = null;

	public void open(Publisher publisher, boolean isCrawl) throws WriterException {
		final int mid = 0x240002D7;
		logger.entry1(mid);
		// Reopening first closes the current store, so the previous handle is not left open.
		if(rds != null) {
			close();
		}
		// A fresh factory is built on each open, and its config is overridden with the configured
		// schema and connection id before the store is opened.
		PSFactory psFactory = new PSFactory("TNCPSFactory");
		psFactory.configure();
		psFactory.init();
		DB2Config psConfig = (DB2Config)psFactory.getPSConfig();
		psConfig.setDBSchemaName(dbSchema);
		psConfig.setDBConnectionId(dbConnectionId);

		try {
			// Crawl mode passes 3 as the open argument and any other mode passes 0. Any Throwable,
			// errors included, becomes WriterException 0xe45.
			rds = RDSFactory.openRawDataStore(psFactory, rdsTableName, (isCrawl ? 3 : 0));
		} catch(Throwable t) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_OPEN_RDS, new Object[]{dbName, dbSchema, dbUserName, rdsTableName}, t);
			logger.error(msg);
			throw new WriterException(0xe45, msg, 0, t.toString(), t);
		}
		logger.exit1(mid, 0);
	}


	public void close() throws WriterException {
		final int mid = 0x240002D8;
		logger.entry1(mid);
		if(rds != null)
		{
			try {
				rds.close();
			} catch(PSException pse) {
				Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_CLOSE_RDS, new Object[]{dbName, dbSchema, dbUserName, rdsTableName}, pse);
				logger.error(msg);
				throw new WriterException(0xe46, msg, 0, pse.getMessage(), pse);
			}
			finally {
				// rds is cleared even when close fails, so a later open does not try to close the
				// same store again.
				rds = null;
			}
		}
		logger.exit1(mid, 0);
	}

	/**
	 * Returns: -1 : skip (the document is null), 1 : the document was written
	 *
	 * @see com.ibm.es.crawler.publish.Writer#write(com.ibm.es.crawler.publish.IFormattedData)
	 */
	public int write(IFormattedData idoc) throws WriterException {
		final int mid = 0x240002D9;
		logger.entry2(mid);
		// A null input is logged and returns -1, telling the caller to skip the document.
		if(idoc == null){
			logger.warn(new Message(mid,Codes.ES_WARN_CRWL_PUBL_WRITER_FDR_NULL));
			logger.exit2(mid,0);
			return -1; // need to skip (do not process the doc).
		}
		// Only RDSFormattedData is accepted; any other IFormattedData fails this cast with
		// ClassCastException.
		RDSFormattedData doc = (RDSFormattedData)idoc;
		// This runs outside the try block. A missing file throws before any stream is opened, so
		// there is nothing for the finally block to close.
		NormalizedDocument normDoc = createNormalizedDocumentForInsertion(doc);
		try {
			rds.insertDoc(normDoc);
		} catch(PSException pse) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_WRITE_TO_RDS_EXCEPTION, new Object[]{dbName, dbSchema, dbUserName, rdsTableName});
			logger.error(msg);
			// An IOException cause is reported as 0xe48 and any other store failure as 0xe42, so
			// callers can tell I/O failures apart.
			if(pse.getCause() instanceof IOException) {
				throw new WriterException(0xe48, msg, 0, pse.toString(), pse);
			} else {
				throw new WriterException(0xe42, msg, 0, pse.toString(), pse);
			}
		} finally {
			// Runs whether or not the insert succeeded. In file mode it closes the stream opened
			// while building the document, and in stream mode it closes the caller's stream. A
			// close failure is only logged, so it does not replace an insert exception.
			if(doc.getBinaryStatus() == RDSFormattedData.BINARY_STREAM || doc.getBinaryStatus() == RDSFormattedData.BINARY_FILE) {
				try {
					doc.closeBinaryStream();
				} catch(IOException ioe) {
					logger.error(new Message(mid, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_CLOSE_FILESTREAM, ioe));
				}
			}
		}
		// Reached only after a successful insert, so the temporary file is kept when the insert
		// throws.
		if(doc.hasBinary() && (doc.getBinaryStatus() == RDSFormattedData.BINARY_FILE) && deleteTmpFile) {
			if(!doc.getBinaryFile().delete()) {
				logger.warn(new Message(mid, Codes.ES_WARN_CRWL_PUBL_TMPFILE_DELETED, new Object[]{doc.getBinaryFile().getAbsolutePath()}));
			}
		}
		logger.exit2(mid,0);
		return 1;
	}


	public int delete(String uri) throws WriterException {
		final int mid = 0x240002DA;
		logger.entry2(mid);
		NormalizedDocument normDoc = createNormalizedDocumentForDeletion(uri);
		try {
			// A deletion is recorded by inserting a marker document, not by removing a row.
			rds.insertDoc(normDoc);
		} catch(PSException pse) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_DELFLAG_TO_RDS_EXCEPTION, new Object[]{dbName, dbSchema, dbUserName, rdsTableName});
			logger.error(msg);
			throw new WriterException(0xe43, msg, 0, pse.toString(), pse);
		}
		logger.exit2(mid,0);
		return 1;
	}


	public void setConfiguration(Properties prop) {
		if(prop != null) {
			if(prop.containsKey(PROPKEY_DBNAME)) {
				dbName = prop.getProperty(PROPKEY_DBNAME);
			}
			if(prop.containsKey(PROPKEY_DBSCHEMA)) {
				dbSchema = prop.getProperty(PROPKEY_DBSCHEMA);
			}
			if(prop.containsKey(PROPKEY_DBUSERNAME)) {
				dbUserName = prop.getProperty(PROPKEY_DBUSERNAME);
			}
			if(prop.containsKey(PROPKEY_RDSTABLENAME)) {
				rdsTableName = prop.getProperty(PROPKEY_RDSTABLENAME);
			}
			if(prop.containsKey(PROPKEY_DBCONNID)) {
				// DBConnectionID must be stored as a Long object; it is read with get rather than
				// getProperty, so a String value fails with ClassCastException.
				dbConnectionId = ((Long)prop.get(PROPKEY_DBCONNID)).longValue();
			}
		}
	}


	public void setIsDeleteTmpFile(boolean isDelete) {
		this.deleteTmpFile = isDelete;
	}


	/**
	 * Picks the NormalizedDocument constructor that matches the binary mode, always with the valid
	 * status code.
	 */
	private NormalizedDocument createNormalizedDocumentForInsertion(RDSFormattedData doc) throws WriterException {
		final int mid = 0x240002DD;
		logger.entry2(mid);

		StringBuffer indexabletext = doc.getText();
		String uri = doc.getUri();
		NormalizedDocument normDoc = null;
		if(doc.hasBinary()) {
			if(doc.getBinaryStatus() == RDSFormattedData.BINARY_MEMORY) {
				normDoc = new NormalizedDocument(new TreviURI(uri), URICODE_VALID, indexabletext.toString(), doc.getBinaryData());
		} else if(doc.getBinaryStatus() == RDSFormattedData.BINARY_FILE) {
				try{
					// The file is opened here, and the stream is stored back into doc so that
					// write's finally block closes it.
					BufferedInputStream bistream = new BufferedInputStream(new FileInputStream(doc.getBinaryFile().getAbsoluteFile().toString()));
					// The file length is narrowed to int, so lengths above 2147483647 bytes do not
					// keep their value.
					normDoc = new NormalizedDocument(new TreviURI(uri), URICODE_VALID, indexabletext.toString(), bistream, (int)doc.getBinaryFile().length());
					doc.setBinaryStream(bistream); // closed later through closeBinaryStream()
			} catch(FileNotFoundException fe) {
					Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_WRITE_FILENOTFOUND, new Object[]{doc.getBinaryFile().getAbsolutePath().toString()}, fe);
					logger.error(msg);
					throw new WriterException(0xde3, msg, 0, fe.toString(), fe);
			}
		} else if(doc.getBinaryStatus() == RDSFormattedData.BINARY_STREAM) {
				// The caller-supplied length is narrowed to int, in the same way as for files.
				normDoc = new NormalizedDocument(new TreviURI(uri), URICODE_VALID, indexabletext.toString(), doc.getBinaryStream(), (int)doc.getBinaryStreamLength());
		}
		} else {
			// A text-only document is inserted with a null payload.
			normDoc = new NormalizedDocument(new TreviURI(uri), URICODE_VALID, indexabletext.toString(), null);
		}
		logger.exit2(mid, 0);
		return normDoc;
	}


	private NormalizedDocument createNormalizedDocumentForDeletion(String uri) {
		final int mid = 0x240002DE;
		logger.entry2(mid);
		// A deletion marker carries empty text, no payload and the invalid status code.
		NormalizedDocument normDoc = new NormalizedDocument(new TreviURI(uri), URICODE_INVALID, "", null);
		logger.exit2(mid,0);
		return normDoc;
	}

}
