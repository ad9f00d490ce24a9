/*
 * Formats java.util.logging records as one line of date, level, thread, short class name, method
 * and message, followed by any thrown stack trace. When Message.getText resolves the message as a
 * key, the English template is filled with the parameters. Otherwise the raw message is kept and
 * each parameter is listed on its own line.
 */
package com.ibm.es.nuvo.crawler.web.log;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.http.DownloadFailedException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.net.ssl.SSLException;

public class LogFormatter extends Formatter
{
	static String nl = System.getProperty("line.separator"); 

	DateFormat dateFormat = DateFormat.getDateTimeInstance();

	public LogFormatter() {
		super();
	}

	public String format(LogRecord record)
	{
		String s = null, s2 = null;
		Date theDate = new Date(record.getMillis());
		StringBuffer sb = new StringBuffer();
		boolean logStackTrace = true;
		// DateFormat is not thread-safe and format may run on several threads at once, so the
		// shared instance is locked.
		synchronized(dateFormat) {
			sb.append(dateFormat.format(theDate));
		}
		// Padding and then cutting to six characters gives a fixed-width level: INFO becomes INFO
		// plus two spaces, and WARNING becomes WARNIN.
		s = record.getLevel().getName()+"      ";
		sb.append(" [").append(s.substring(0, 6)).append("] ");
		// The thread name is fixed to eight characters in the same way.
		s = Thread.currentThread().getName().trim()+"        ";
		sb.append(s.substring(0, 8)).append(" ");
		s = record.getSourceClassName();
		int ix = s.lastIndexOf("."); // Strip away the package name from the classname, for better readability in the log file...
		sb.append(ix < 0 ? s : s.substring(ix+1));
		s = record.getMessage();
		s2=Message.getText(s, Locale.ENGLISH);
		if (s2 != null)
		{
			logStackTrace = false;
			Object[] parms = record.getParameters();
			// With no parameters, an ExtendedException's own formatted text replaces the looked-up
			// template.
			if (parms == null && record.getThrown() != null && record.getThrown() instanceof ExtendedException) {
				s=((ExtendedException)record.getThrown()).getFormattedText();
			} else {
				if (parms != null)
				s = MessageFormat.format(s2, parms);
				else
				s = s2;
			}
			if (parms != null) {
				for (Object p : parms)
				{
					// Parameter exceptions other than download and SSL failures have their whole
					// cause chain printed to standard error when FINE is loggable for this class's
					// logger.
					if (p instanceof Exception && !(p instanceof DownloadFailedException) && !(p instanceof SSLException)) {
						Throwable _current = (Exception)p;
						if (Logger.getLogger(LogFormatter.class.getName()).isLoggable(Level.FINE)) {
							_current.printStackTrace();
							while ((_current=_current.getCause())!= null)
								_current.printStackTrace();
						}
					}
				}
			}
		}

		sb.append("#").append(record.getSourceMethodName()).append(" ").append(s).append(nl);
	
		Throwable ex = record.getThrown();
		if (ex != null) {
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw)); // This formats it in a different way than ex.printStackTrace();
			sb.append(sw.toString());
		}
		
		//
		// Print Methods parameters
		//
		if (logStackTrace) {
			Object[] parms = record.getParameters();
			if (parms != null && parms.length > 0) {
				for (int p = 0; p < parms.length; p++) {
					sb.append("%").append(p).append(" : ").append(parms[p] == null ? "null" : parms[p].toString()).append(nl);
				}
			}
		}
		return sb.toString();
	}
}
