package com.ibm.es.ccl.server.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * A simple thread that reads from <code>inputStream</code> and appends the characters to the <code>result</code> buffer.
 */

public class StreamStringGobblerThread extends Thread
{

	/** The input stream. */
	private InputStream			 inputStream;

	private OutputStream	 	 outputStream;

	private StringBuffer        result;

	private InputStreamReader isr;

	private BufferedReader br;

	/**
	 * Decodes with the platform default charset.
	 */
	public StreamStringGobblerThread (InputStream in, StringBuffer result)
	{
		setDaemon(true);
		setName("SSGTR");
		this.inputStream = in;
		this.result = result;
		isr = new InputStreamReader(this.inputStream);
		br = new BufferedReader(isr);
	}

	/**
	 * Drains the same reader as run() on the caller's thread, with the same stopping rules.
	 */
	public void flush() {
		try
		{
	        int c;
			c = br.read();
			if (c < 0)
				return;
	        do
	        {
				result.append((char)c);
	        } while ((c = br.read()) > 0);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Read characters until the end of the stream or a NUL character and append them to <code>result</code>.
	 */
	public void run()
	{
		try
		{
	        // Stops at end of stream or at a NUL after the first character; that NUL is not
	        // appended. A NUL as the very first character is appended. An IOException ends reading
	        // silently, keeping what was appended so far.
	        int c;
			c = br.read();
			if (c < 0)
				return;
	        do
	        {
				result.append((char)c);
	        } while ((c = br.read()) > 0);
		}
		catch (IOException e)
		{
		}
	}

}
