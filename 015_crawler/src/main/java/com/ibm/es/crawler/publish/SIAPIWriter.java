/*
 * Sends documents to a search server index through SIAPI. setConfiguration reads the server, port,
 * credentials and collection name, and open uses them to connect and fetch the Index. write and
 * delete then call addDocument on that Index, so the order is setConfiguration, then open, then
 * write or delete. A deletion is sent as an empty document whose StatusCode property is "4040".
 * Each SIAPI failure is logged, passed to the publisher given to open through reportLastError, and
 * rethrown as WriterException. A NoClassDefFoundError is audited, followed by a call to
 * JVMUtil.getJavaCore, and rethrown.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.publish.util.SIAPIExceptionDecorder;
import com.ibm.es.crawler.utilities.jvm.JVMUtil;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.Index;
import com.ibm.siapi.index.IndexFactory;
import com.ibm.siapi.index.IndexService;
import com.ibm.siapi.index.SiapiIndexImpl;

import java.util.Properties;
import com.ibm.es.oss.message.Codes;

public class SIAPIWriter implements Writer {
    private static Logger logger = LogManager.instance().getLogger(SIAPIWriter.class);

	/**
	 * Defaults used when the configuration lacks DLServer or DLPort.
	 */
	private String servername = "localhost";
	private int port = 6668;
	/**
	 * Credentials stay null unless configured, and are passed as-is to createApplicationInfo.
	 */
	private String id = null;
	private String password = null;
	private String colname = null;

	private IndexFactory ifactory = null;
	private Index index = null;
	private ApplicationInfo appInfo = null;

	/**
	 * Set by open; reportError reports nothing while it is null.
	 */
	private Publisher publisher;


	public void open(Publisher publisher, boolean isCrawl) throws WriterException {
		final int mid = 0x24001BA3;
		logger.entry1(mid);

		this.publisher = publisher;

		try {
			 ifactory = SiapiIndexImpl.createIndexFactory("com.ibm.es.siapi.index.IndexFactoryImpl");

			// connect to the search server in order to get the index.
			Properties prop = new Properties();
			prop.setProperty("hostname", servername);
			// The port is passed to the index service as a string property.
			prop.setProperty("port", ""+port);
			IndexService iservice = ifactory.getIndexService(prop);

			appInfo = ifactory.createApplicationInfo(id, password);
			// obtains an index to be updated.
			index = iservice.getIndex(appInfo, colname);

		} catch(SiapiException siape) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_ERROR, new String[]{ SIAPIExceptionDecorder.decode(siape) });
			logger.error(msg);
			// Two messages are logged, and the second one, the init failure, is the one carried by
			// the exception.
			msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED, new String[]{ SIAPIExceptionDecorder.decode(siape) });
			logger.error(msg);
			logger.auditStackTrace(siape);
			WriterException we = new WriterException(0xed8, msg, siape.getType(), siape.getMessage(), siape);
			reportError(we);
			throw we;
		}
		catch(NoClassDefFoundError ncdfe) {
			logger.audit("DEBUG_MODULE: NoClassDefFoundError occurred in the SIAPIWriter.open() method.");
			logger.auditStackTrace(ncdfe);
			JVMUtil.getJavaCore();
			throw ncdfe;
		}

		// getIndex can return null without throwing, so a null index is treated as an init failure
		// with code 0xeda.
		if(index == null) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED, new String[]{"Index is null"});
			logger.error(msg);
			WriterException we = new WriterException(0xeda, msg, 0, "", null);
			reportError(we);
			throw we;
		}
		logger.exit1(mid,0);
	}


	/**
	 * Nothing is released here; the index reference is kept.
	 */
	public void close() throws WriterException {
		// nop
	}

	/**
	 * Returns 1 when the document has been added to the index.
	 *
	 * @see com.ibm.es.crawler.publish.Writer#write(com.ibm.es.crawler.publish.IFormattedData)
	 */
	public int write(IFormattedData fdoc) throws WriterException {
		final int mid = 0x24001BA5;
		logger.entry3(mid);
		try {
			// fdoc must be a SIAPIFormattedData, and index is null unless open has succeeded.
			index.addDocument(((SIAPIFormattedData)fdoc).getDocument());
		}
		catch(NoClassDefFoundError ncdfe) {
			logger.audit("DEBUG_MODULE: NoClassDefFoundError occurred in the write method.");
			logger.auditStackTrace(ncdfe);
			JVMUtil.getJavaCore();
			throw ncdfe;
		}
		catch(SiapiException siape) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_ERROR, new String[]{ SIAPIExceptionDecorder.decode(siape) });
			logger.warn(msg);
			msg = new Message(mid, Codes.ES_WARN_WC_UNAVAILABLE_FILEQUEUE);
			logger.warn(msg);
			logger.auditStackTrace(siape);
			// exception type 21 is reported with its own error code
			if(siape.getType() == 21) {
				logger.audit("URI:" + ((SIAPIFormattedData)fdoc).getDocument().getURI());
				WriterException we = new WriterException(0xedb, msg, siape.getType(), siape.getMessage(), siape);
				reportError(we);
				throw we;
			}
			WriterException we = new WriterException(0xed8, msg, siape.getType(), siape.getMessage(), siape);
			reportError(we);
			throw we;
		}
		logger.exit3(mid, 0);
		return 1;
	}


	public int delete(String uri) throws WriterException {
		final int mid = 0x24001BA6;
		logger.entry3(mid);
		try {
			// The deletion marker has no content, and its StatusCode of "4040" matches the code
			// RDSWriter uses for deletions.
			Document doc = ifactory.createDocument(uri, (byte[])null, "", "");
			doc.setProperty("StatusCode", "4040");
			index.addDocument(doc);
		}
		catch(NoClassDefFoundError ncdfe) {
			logger.audit("DEBUG_MODULE: NoClassDefFoundError occurred in the delete method.");
			logger.auditStackTrace(ncdfe);
			JVMUtil.getJavaCore();
			throw ncdfe;
		}
		catch(SiapiException siape) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_ERROR, new String[]{ SIAPIExceptionDecorder.decode(siape) });
			logger.warn(msg);
			msg = new Message(mid, Codes.ES_WARN_WC_UNAVAILABLE_FILEQUEUE);
			logger.warn(msg);
			logger.auditStackTrace(siape);
			// exception type 21 is reported with its own error code
			if(siape.getType() == 21) {
				logger.audit("URI:" + uri);
				WriterException we = new WriterException(0xedb, msg, siape.getType(), siape.getMessage(), siape);
				reportError(we);
				throw we;
			}
			WriterException we = new WriterException(0xed8, msg, siape.getType(), siape.getMessage(), siape);
			reportError(we);
			throw we;
		}
		logger.exit3(mid, 0);
		return 1;
	}


	public void setIsDeleteTmpFile(boolean isDelete) {
		// nop
	}


	public void setConfiguration(Properties prop) {
		final int mid = 0x24001BA8;
		logger.entry1(mid);
		// prop must be non-null here, unlike in RDSWriter. A non-numeric DLPort makes
		// Integer.parseInt throw NumberFormatException.
		if(prop.containsKey("DLServer")) {
			servername = prop.getProperty("DLServer");
		}
		if(prop.containsKey("DLPort")) {
			port = Integer.parseInt(prop.getProperty("DLPort"));
		}
		if(prop.containsKey("DLID")) {
			id = prop.getProperty("DLID");
		}
		if(prop.containsKey("DLPassword")) {
			password = prop.getProperty("DLPassword");
		}
		if(prop.containsKey("DLColName")) {
			colname = prop.getProperty("DLColName");
		}
		// Logs the resulting settings through toString, which hides the password.
		logger.debug(mid, toString());
		logger.exit1(mid,0);
	}


	public String toString() {
		StringBuffer buf = new StringBuffer();
			buf.append("[DLServer=" + servername );
			buf.append(",DLPort=" + port);
			buf.append(",DLID=" + id);
			// The password value is never printed, only whether one was set.
			buf.append(",DLPassword=" + (password == null ? "null" : "(specified)") );
			buf.append(",DLColName=" + colname );
			buf.append("]");
		return buf.toString();
	}

	private void reportError(Throwable t){
		if(publisher!=null) publisher.reportLastError(t);
	}

}
