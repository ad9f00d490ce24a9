package com.ibm.es.control.util.component.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Logger;

/**
 * Drains one stream of a child process (its output or error pipe) into the logger, line by line,
 * each line prefixed by the tag, so the child never blocks on a full pipe.
 */
public class FlushStreams extends Thread
{
	private final InputStream in;
	private final String tag;
	private final Logger logger;

	public FlushStreams(InputStream in, String tag, Logger logger)
	{
		this.in = in;
		this.tag = tag;
		this.logger = logger;
		setDaemon(true);
	}

	public void run()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = reader.readLine()) != null)
			{
				logger.info(tag + "> " + line);
			}
		}
		catch (IOException e)
		{
			// the stream is closed when the process ends or close() is called
		}
	}

	/**
	 * Waits briefly for the rest of the stream to be logged, then closes it.
	 */
	public void close() throws IOException
	{
		try
		{
			join(1000);
		}
		catch (InterruptedException e)
		{
			// close anyway
		}
		in.close();
	}
}
