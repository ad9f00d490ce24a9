/*
 * Holds one connection to the SIAPI index for a collection and writes crawled requests into it.
 * Calls run in order: init copies the server, port, credentials and collection from WCSessionInfo
 * into fields. open then builds the IndexFactory, IndexService and Index from those fields. write
 * turns each RDSRequest into a Document and adds it, and close releases the index if it is
 * Closeable. Failures in open stop the crawler through Ant, while failures in write become a
 * SIAPIWriteException carrying a wait flag.
 */
package com.ibm.es.wc.rds;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.WCSessionInfo;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.Index;
import com.ibm.siapi.index.IndexFactory;
import com.ibm.siapi.index.IndexService;
import com.ibm.siapi.index.SiapiIndexImpl;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * 
 * instance of this class has a connection to DL(DataLevel).
 * This class is not thread-safe.
 * Never use on different thread.
 *
 */

public class SIAPIWriter{
	private static Logger logger = LogManager.instance().getLogger(SIAPIWriter.class);
	
	
	public static final String SIAPI_IMPLCLS= "com.ibm.es.siapi.index.IndexFactoryImpl";
	
	
	/**
	 * DLのホストサーバ名
	 * 
	 * setting by WCSessionInfo class.
	 */
	private String servername="localhost";
	
	
	/**
	 * ポート番号
	 * 
	 * setting by WCSessionInfo class.
	 */
	private int port=6668;
	
	
	/**
	 * User ID
	 */
	private String id=null;
	
	
	/**
	 * Password 
	 */
	private String password=null;

	
	/**
	 * Collection Name
	 * 
	 * setting by WCSessionInfo class.
	 */
	private String colname=null;
	
	
	/**
	 * SIAPI IndexFactory
	 */
	private IndexFactory ifactory = null;
	
	
	/**
	 * SIAPI Index
	 */
	private Index index = null;
	
	
	
	/**
	 * SIAPI Application Info
	 */
	private ApplicationInfo appInfo = null;

	
	/**
	 * Must follow init because it reads the connection fields; without init, the defaults
	 * localhost and 6668 are used, with a null id, password and collection. Both failure paths
	 * record the error in Ant's status and request a crawler stop before throwing, so callers need
	 * not do either.
	 */
	public void open(boolean isCompressionEnabled) throws WebCrawlerException {
		final int fid = 1073744364;
		
		try {
			ifactory = SiapiIndexImpl.createIndexFactory(SIAPI_IMPLCLS);


			Properties p = new Properties();
			p.setProperty("hostname", servername);
			p.setProperty("port", "" + port);
			IndexService service = ifactory.getIndexService(p);
			

			appInfo = ifactory.createApplicationInfo(id, password);
			index = service.getIndex(appInfo, colname);
		}
		catch (SiapiException e) {
			Message msg = new Message(fid,Codes.ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED,new String[] { decodeSiapiExceptoin(e) },e);
			WebCrawlerException wce = new WebCrawlerException(msg);
			Ant.instance().getAntStatus().addMessageStatus(wce);
			Ant.instance().requestStop();
			throw wce;
		}
		/*
		 * Confirm index instance
		 */
		if (index == null) {
			// getIndex can return null without throwing; this check turns that case into the same
			// init-failed error, but without a cause exception.
			Message msg = new Message(fid,Codes.ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED,new String[] {"Index is null" });
			WebCrawlerException wce = new WebCrawlerException(msg);
			Ant.instance().getAntStatus().addMessageStatus(wce);
			Ant.instance().requestStop();
			throw wce;			
		}
	}
			


	
	/*
	 * Closes the index connection if the index supports closing.
	 */
	public void close() {
		// Calling close before open, or after open failed before an index was set, does nothing.
		if(index == null)
			return;
		if (index instanceof Closeable) {
			Closeable cl = (Closeable) index;
			try {
				// An IOException from close is ignored, and the audit line is written only when
				// close succeeds.
				cl.close();
				logger.audit("DEBUG_MODULE: Actively closing connection.");
			} catch (IOException e) {
			}
			
		}
	}



	/**
	 * IndexDocument update.
	 * 
	 * @param req RDSRequest
	 * @throws SIAPIWriteException 
	 */
	public void write(RDSRequest req) throws SIAPIWriteException {

		final int fid=1073744366;

		try {
			// Requires a successful open, since ifactory and index are used here without null
			// checks.
			Document doc = SIAPDocumentCreator.generateSIAPIDocument(ifactory,
					req);

			index.addDocument(doc);
		} catch (SiapiException se) {
			/*
			 * process SIAPI library Exception.
			 */


			int siapiErrType = se.getType();

			boolean iswait = true;
			// Only type 21 clears the wait flag and adds an audit entry naming the URL; every
			// other type keeps iswait true.
			if (siapiErrType == 21) {
				/*
				 * Document Data error.
				 */

				iswait= false; // set to don't wait;
				
				String errmsg="SIAPI Document Error URI:"
					+ req.getUrlString();
				

				_auditlog(errmsg,fid);
			}
			// The decoded SIAPI details are logged as a warning, but the thrown exception carries
			// a different message code. Callers therefore see only that code and the wait flag,
			// while the raw SIAPI message goes to the audit log.
			Message msg =new Message(fid,Codes.ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED,new String[] { decodeSiapiExceptoin(se) });
			logger.warn(msg);
			
			msg = new Message(fid,Codes.ES_WARN_WC_UNAVAILABLE_FILEQUEUE);
			
			_auditlog(se.getMessage(),fid);
			
			throw new SIAPIWriteException(msg,iswait);
		}		
	}
		

	/**
	 * SIAPI Connection Information.
	 * SIAPIWriter always reads from <code>WCSessionInfo</code>
	 * If you want to change connection information at runtime, specify a value 
	 * at <code>WCSessionInfo</code>.
	 * 
	 * @see com.ibm.es.wc.cfg.WCSessionInfo
	 */
	public void init()
	{
		// Only copies values and opens no connection, so later changes to WCSessionInfo take
		// effect only after the next init and open.
		WCSessionInfo wcinfo = WCSessionInfo.instance();

		servername = wcinfo.getDlServer();
		port = wcinfo.getDlPort();
		id = wcinfo.getDlID();
		password = wcinfo.getDlPassword();
		colname = wcinfo.getColID();
	}
	
	/**
	 * Return a String for debugging. 
	 */
	public String toString()
	{
		// The password itself never appears in the output: it prints "(specified)" when one is set
		// and "null" otherwise.
		return new StringBuilder().append("[DLServer=").append(servername)
				.append(",DLPort=").append(port).append(",DLID=").append(id)
				.append(",DLPassword=").append(
						(password == null) ? "null" : "(specified)").append(
						",DLColName=").append(colname).append("]").toString();
	}
	
	/**
	 * Produces one bracketed entry per SiapiMessage, each preceded by a newline; for example, two
	 * messages give "\n[MessageID: a Message: x]\n[MessageID: b Message: y]". A null exception
	 * yields a fixed notice. A message whose text cannot be read falls back to its toString plus
	 * the inner error text. getMessages must return a non-null list.
	 */
	public static String decodeSiapiExceptoin(SiapiException se)
	{
		StringBuffer sb = new StringBuffer(256);

		if (se != null)
		{

			List list = se.getMessages();

			for (int i = 0; i < list.size(); i++)
			{
				SiapiMessage smsg = (SiapiMessage) list.get(i);

				sb.append("\n[");

				sb.append("MessageID: " + smsg.getMessageID());
				try
				{
					sb.append(" Message: " + smsg.getMessage());
				}
				catch (SiapiException e1)
				{

					sb.append(" Failed to get SIAPI message.");
					sb.append(" Message: " + smsg.toString());
					sb.append(" Internal Error Message:" + e1.getMessage());

				}

				sb.append("]");
			}

		}
		else
		{
			sb.append("There is no information in the SiapiException.");
		}
		return sb.toString();
	}

	
	/**
	 * Wraps free text in the general audit message code under the caller's fid.
	 */
	private static void _auditlog(String text,int fid)
	{
		Message msg = new Message(fid,Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,text);
		logger.audit(msg);
	}

}
