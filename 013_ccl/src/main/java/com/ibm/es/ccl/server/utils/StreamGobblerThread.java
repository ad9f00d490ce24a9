package com.ibm.es.ccl.server.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.logging.Logger;

import com.ibm.es.ccl.server.responders.sys.SessionMessageHandler;

/**
 * A simple thread that reads from <code>inputStream</code> and write the data to <code>outputStream</code> stream if it is specified.
 */

public class StreamGobblerThread extends Thread
{

	/**
	 * Uses the logger named for SessionMessageHandler's package.
	 */
	private static Logger logger = Logger.getLogger(SessionMessageHandler.class.getPackage().getName());

	/** The input stream. */
	private InputStream		 inputStream;

	/** The session name. */
	private String			 sessionName;

	/** The output stream to which data to be written. */
	private OutputStream	 outputStream;

	/** The buffered stream writer. */
	private PrintWriter		 redirectedStream;

	/**
	 * A constructor.
	 * 
	 * @param in
	 *            the input stream from which this thread reads
	 * @param sessionName
	 *            the session name, also used as the thread name
	 */
	public StreamGobblerThread(InputStream in, String sessionName)
	{
		this(in, sessionName, null);
		setDaemon(true);
	}

	/**
	 * A constructor.
	 * 
	 * @param in
	 *            the input stream from which this thread reads
	 * @param name
	 *            the session name, also used as the thread name
	 * @param outputStream
	 *            if this is not <code>null</code>, then it is used to write the data to be read from <code>inputStream</code>. Otherwise, this writes
	 *            the data to system logging.
	 */
	public StreamGobblerThread(InputStream in, String name, OutputStream outputStream)
	{
		super(name);
		setDaemon(true);
		this.inputStream = in;
		this.sessionName = name;
		this.outputStream = outputStream;
		// With no output stream, lines go to the logger at FINE and are dropped unless that level
		// is enabled.
		if (this.outputStream != null)
			redirectedStream = new PrintWriter(this.outputStream);
	}

	/**
	 * Read data and write the data to <code>outputStream</code> if it is specified. Otherwise, it writes the data to system logging.
	 */
	public void run()
	{
		try
		{
			InputStreamReader i = new InputStreamReader(inputStream);
			BufferedReader br = new BufferedReader(i);
			String line = null;
			// Reads until end of stream. Session "job" with line "ok" gives "job: ok" when
			// redirected and "[job] >> ok" when logged.
			while ((line = br.readLine()) != null)
			{
				if (redirectedStream != null)
				{
					redirectedStream.println(new StringBuffer().append(sessionName).append(": ").append(line).toString());
					// Flushing after each line makes output appear as it arrives. The streams are
					// never closed here.
					redirectedStream.flush();
				}
				else
				{
					logger.fine(new StringBuffer().append("[").append(sessionName).append("] >> ").append(line).toString());
				}
			}
			if (redirectedStream != null)
				redirectedStream.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

}
