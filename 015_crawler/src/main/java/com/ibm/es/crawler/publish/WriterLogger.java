/*
 * Appends one comma-separated line per written record to a log file. Calls must run open, then any
 * number of write calls, then close, because the writer chain is built only in open. The file is
 * opened in append mode, so earlier lines are kept across runs. Every I/O failure is rethrown as a
 * WriterLoggerException with code 3700, and only the message text names the exception and the
 * path.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

public class WriterLogger
{
	//----------------------------------------
	// Fields
	//----------------------------------------

	private String filepath = "";
	private String filename = "";
	private String encode   = "";
	
	/**
	 * These stay null until open succeeds, and write and close use bw and the streams without
	 * checking.
	 */
	private File f;
	private FileOutputStream fos;
	private OutputStreamWriter osw;
	private BufferedWriter bw;
	
	//----------------------------------------
	// Public Methods
	//----------------------------------------

	public WriterLogger(String filepath, String filename, String encode) {
		this.filepath = filepath;
		this.filename = filename;
		this.encode   = encode;
	}

	public WriterLogger(String filepath, String filename) {
		// The default encoding is UTF-8.
		this(filepath, filename, "UTF-8");	
	}
	
	public void open() throws WriterLoggerException {

		int	messageId = 0x240002FE;
		
		try {

			f = new File(filepath, filename);

			// true selects append mode. The file is created if missing, but a missing directory
			// raises FileNotFoundException.
			fos = new FileOutputStream(f.getAbsoluteFile().toString(), true);
			// An unknown encoding name raises UnsupportedEncodingException, an IOException, which
			// is handled by the second catch.
			osw = new OutputStreamWriter(fos, encode);
			bw  = new BufferedWriter(osw);

		} catch (FileNotFoundException fnfe) {
			Message message = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
							"FileNotFoundException : " + filepath + "," + filename);
			throw new WriterLoggerException(3700, message,
											0, fnfe.toString(), fnfe);
		} catch (IOException ioe) {
			Message message = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
							"IOException : " + filepath + "," + filename);
			throw new WriterLoggerException(3700, message,
											0, ioe.toString(), ioe);
		}
	}

	public void write(String uri, 
			          String orgIdx, 
			          boolean isCompressionEnabled, 
			          String statusCode,
			          String message) throws WriterLoggerException {
		int messageId = 0x240002FF;
			
		try {
			// Date and time come from one Date instance, so the two columns always describe the
			// same moment.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
			Date sysdate   = new Date();
			String sysdate1 = sdf1.format(sysdate);
			String sysdate2 = sdf2.format(sysdate);

			StringBuffer sb = new StringBuffer("");

			// Column order is date, time, uri, thread name, orgIdx, compression text, statusCode,
			// message. A null argument is appended as the text "null".
			sb.append(sysdate1          ).append(",");
			sb.append(sysdate2          ).append(",");
			sb.append(uri               ).append(",");
			sb.append(Thread.currentThread().getName()).append(",");
			sb.append(orgIdx            ).append(",");
			sb.append( (isCompressionEnabled) ? "Enable Compression" : "Disable Compression").append(",");
			sb.append(statusCode        ).append(",");
			sb.append(message           );

			// The lines are buffered, so they may not reach the file until the buffer fills or
			// close runs.
			bw.write(sb.toString());
			bw.newLine();

		} catch (FileNotFoundException fnfe) {
			Message msg = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
							"FileNotFoundException : " + filepath + "," + filename);
			throw new WriterLoggerException(3700, msg,
											0, fnfe.toString(), fnfe);
		} catch (IOException ioe) {
			Message msg = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
							"IOException : " + filepath + "," + filename);
			throw new WriterLoggerException(3700, msg,
											0, ioe.toString(), ioe);
		}
	}
	
	public void close() throws WriterLoggerException {
	
		int	messageId = 0x24000300;
		
		try {
			// Closing bw first flushes any buffered lines through osw into fos.
			bw.close();
			osw.close();
			fos.close();

		} catch (IOException ioe) {
			Message message = new Message(messageId, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
							"IOException : " + filepath + "," + filename);
			throw new WriterLoggerException(3700, message,
											0, ioe.toString(), ioe);
		}
	}
	
}
