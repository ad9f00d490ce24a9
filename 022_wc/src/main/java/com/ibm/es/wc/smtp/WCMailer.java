/*
 * Sends a notice mail when a file is ready. A FileReadyNoticeRequest carries a path name and an
 * address, and _processRequest mails "<path> ready" to that address through one SendMails
 * instance. _clientInit must run first: it finds the SMTP host name in a notification file and
 * records an init state that stops later lookups. Send errors raised inside the try block are
 * caught and logged rather than passed to the caller.
 */
package com.ibm.es.wc.smtp;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.SendMails;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.err.smtp.SendMailException;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.th.WCQRunnableImpl;

import java.io.File;

public class WCMailer extends WCQRunnableImpl {
	private static Logger logger = LogManager.instance().getLogger(WCMailer.class);

	public static final String s_agent = "Mailer"; //$NON-NLS-1$
	public static final String S_NOTIFICATION_FILENAME = "system.notification.ini"; //$NON-NLS-1$
	public static final String S_SMTP_SERVER_HOSTNAME = "smtp.server"; //$NON-NLS-1$

	// ----------------------------------------------------------------------
	// PRIVATE / PROTECTED DATA
	// ----------------------------------------------------------------------

	private SendMails m_smtpServer;

	/**
	 * The two-entry queue size list set here is replaced by a one-entry list when _clientInit
	 * runs.
	 */
	public WCMailer() throws WebCrawlerException {
		super(WCMailer.s_agent);
		_setQueueSizes(new int[] { 10, 5 });
	}

	/**
	 * The SMTP lookup runs before the worker thread is assigned, so the server, or the failed
	 * state, is already set when the first request is processed.
	 */
	public void _clientInit() throws Exception {
		_setQueueSizes(new int[] { 10 });
		_initSMTPServer();
		_assignThread("Ant", s_agent); //$NON-NLS-1$
	}

	/**
	 * The cast sits outside the try block, so a request of another type throws ClassCastException
	 * to the caller. When no server was found, the request is dropped after a warning.
	 */
	protected void _processRequest(WCRequest request) throws Exception {
		final int fid = 1073743411;
		FileReadyNoticeRequest wcr = (FileReadyNoticeRequest) request;
		if (m_smtpServer == null) {
			logger.warn(new OperationFailedException(fid, "send mail: no server").getCrawlerMessage());
		} else {
			try {
				// The es.alert.from system property wins; without it the sender is built from the
				// SMTP host name.
				String fromAddress = System.getProperty("es.alert.from", "crawler@" + m_smtpServer.getSmtpHostName());

				// The same text goes in both message arguments; for example, the path out/a.zip
				// gives "out/a.zip ready".
				String msg = (wcr.m_pathname + " ready");
				// The sub-run level moves from Sending to Sent on success, or from Logging to
				// Logged on failure.
				_setSubRunLevel("Sending");
				m_smtpServer.send(msg, msg, fromAddress, wcr.m_emailAddress);
				_setSubRunLevel("Sent");
			} catch (BaseException be) {
				_setSubRunLevel("Logging");
				SendMailException se = new SendMailException(fid, be, wcr.m_emailAddress);
				logger.error(se.getCrawlerMessage());
				Ant.instance().getAntStatus().addMessageStatus(se);
				_setSubRunLevel("Logged");
			} catch (Exception e) {
				_setSubRunLevel("Logging");
				logger.error(new SendMailException(fid, e, wcr.m_emailAddress).getCrawlerMessage());
				_setSubRunLevel("Logged");
			}
		}
	}

	private void _initSMTPServer() {
		final int fid = 1073743412;
		final String opName = "SMTP init";
		// The lookup runs only while the state is still uninitialised. After success or failure,
		// later calls do nothing, so a missing file is not looked for again.
		if (m_smtpServer == null && m_smtpServerInitState == S_IS_UNINIT) {

			// get the names of directories that may hold the notification file
			String[] dirNames = null;
			try {
				// The product config directory is searched first, then default_config under the
				// install directory.
				dirNames = new String[] { ProductInfo.getConfigDirectory(),
						ProductInfo.getInstallDirectory() + File.separator + "default_config" };
			} catch (Exception e) {
				m_smtpServerInitState = S_IS_INIT_FAILED;
				logger.warn(new OperationFailedException(fid, opName + ": get dir names", e).getCrawlerMessage());
			}

			// try the config files
			String smtpServerName = null;

			// The loop stops at the first directory whose file has smtp.server. For example, if
			// only default_config holds the file, the second pass supplies the name.
			for (int j = 0; smtpServerName == null && dirNames != null && j < dirNames.length; j++) {
				// A read error on one file is swallowed, and the next directory is tried.
				try {
					File f = new File(dirNames[j] + File.separator + S_NOTIFICATION_FILENAME);
					if (f.exists()) {
						ExtendedProperties properties = new ExtendedProperties(f.getPath());
						smtpServerName = properties.getProperty(S_SMTP_SERVER_HOSTNAME);
					}
				} catch (Exception e) {
				}
			}

			// If getting the directory names failed, this logs a second warning, because the loop
			// never ran.
			if (smtpServerName == null) {
				m_smtpServerInitState = S_IS_INIT_FAILED;
				logger.warn(new OperationFailedException(fid, opName + ": get server name").getCrawlerMessage());
			}
			if (smtpServerName != null)
				m_smtpServer = new SendMails(smtpServerName);

			if (m_smtpServer != null) {
				m_smtpServerInitState = S_IS_INIT_OKAY;
				logger.info((new OpCompletedNotice(fid, opName)).getCrawlerMessage());
			}
		}
	}

	// the state of the init of the smtp server
	private int m_smtpServerInitState = S_IS_UNINIT;
	/**
	 * These are the values of m_smtpServerInitState; it starts at S_IS_UNINIT.
	 */
	public static final int S_IS_UNINIT = 0;
	public static final int S_IS_INIT_OKAY = 1;
	public static final int S_IS_INIT_FAILED = 2;

	// ----------------------------------------------------------------------
	// Mailer Request Formats
	// ----------------------------------------------------------------------

	public static class FileReadyNoticeRequest extends WCRequest {
		public FileReadyNoticeRequest(String pathname, String emailAddress) {
			m_pathname = pathname;
			m_emailAddress = emailAddress;
		}

		public String toString() {
			return "FRNR: path=" + m_pathname + ", email=" + m_emailAddress; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		/**
		 * Names WCMailer as the class that handles this request.
		 */
		public Class getHandlerClass() {
			return WCMailer.class;
		}

		public String m_pathname;
		public String m_emailAddress;
	}

}
