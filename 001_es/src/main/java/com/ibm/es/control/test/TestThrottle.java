/*
 * Stress test for the parser-service Throttle, in which threads standing for collections acquire
 * and free space for documents of random size. main configures the audit and regular loggers,
 * initialises the shared Throttle from throttle.prp in the parserservice session's config
 * directory, reads thread count, maximum documents and maximum size from argv, and starts a
 * TestThrottle thread. That thread requests a parser handler for each collection and starts a
 * PSThread for it. Each PSThread loops over its documents calling acquire, sleeping and free, and
 * finally releases its handler and prints the throttle status.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.parser.parserservice.server.Throttle;
import com.ibm.es.util.ExtendedProperties;

import java.util.Date;
import java.util.Random;

public class TestThrottle extends Thread
{
	private int noOfThreads;
	private long maxDocs;
	/**
	 * Static because PSThread reads it directly; main sets it before starting the test thread, and
	 * it must be positive because it is used as a modulus.
	 */
	public static long maxDocSize;

	public TestThrottle(int noOfThreads, long maxDocs)
	{
		this.noOfThreads = noOfThreads;
		this.maxDocs = maxDocs;
	}

	public void run()
	{
		try
		{

			PSThread[] threads = new PSThread[noOfThreads];
			Random maxDocsRandom = new Random((new Date()).getTime());

			Throttle throttle = Throttle.getThrottle();

			for (int i = 0; i < noOfThreads; i++)
			{
				// Adding one puts the count between 1 and maxDocs; with maxDocs 10, the remainder
				// 0..9 becomes 1..10.
				long noOfDocs = Math.abs(maxDocsRandom.nextLong()) % maxDocs;
				threads[i] = new PSThread(this, noOfDocs + 1);
				// The thread name doubles as the collection id, which PSThread reads back through
				// Thread.currentThread().getName().
				String cid = "col" + i;
				threads[i].setName(cid);

				// A handler must be granted before its thread starts; the first refusal stops
				// further launches, while threads already started keep running.
				if (!throttle.requestParserHandler(cid, 100))
				{
					output("ERROR: failed to start " + cid);
					return;
				}

				threads[i].start();

                Thread.sleep(10); // let the thread start first

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void main(String[] argv)
	{

		try
		{
			ExtendedProperties logProps = new ExtendedProperties();

			// The same property set configures both loggers; only the prefix and directory change
			// for the second, so both share locale, style, level and rotation limits.
			logProps.setProperty("Locale", "en_US");
			logProps.setProperty("FileNamePrefix", "throttle_test_audit");
			logProps.setProperty("Style", "Decentralized");
			logProps.setProperty("Level", "Informational");
			logProps.setProperty("FileDirectory", Env.getAuditDirectory());
			logProps.setProperty("MaxFileSize", "8388608");
			logProps.setProperty("MaxNumFiles", "5");
			logProps.remove("ServerLogWriterName");
			AuditLogger.getLogger().setProperties(logProps);

			logProps.setProperty("FileNamePrefix", "throttle_test");
			logProps.setProperty("FileDirectory", Env.getLogRoot());
			Logger.getLogger().setProperties(logProps);

			Throttle throttle = Throttle.getThrottle();

			SystemConfig sysConfig = SystemConfig.getSystemConfig();
			SessionConfig scParserService = sysConfig.getSessionConfig("parserservice");
			String configFile =
					scParserService.getConfigDir() + Env.file_separator + "throttle.prp";
			System.out.println("Init throttle with " + configFile);

			// The throttle is initialised here, before any worker thread can request handlers or
			// acquire space.
			throttle.init(configFile);

			// Missing or non-numeric arguments throw here and are reported with the usage line in
			// the catch below.
			int noOfThreads = Integer.parseInt(argv[0]);
			long maxDocs = Long.parseLong(argv[1]);
			maxDocSize = Long.parseLong(argv[2]);

			TestThrottle testObj = new TestThrottle(noOfThreads, maxDocs);
			testObj.start();

		}
		catch (Exception e)
		{
			System.out.println("Usage: estest TestThrottle noOfThreads maxDocs maxDocSize(bytes)");
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that lines from different threads print whole, each with a timestamp.
	 */
	public static synchronized void output(String outputStr)
	{
		System.out.println((new Date()).toString() + " " + outputStr);
	}

	public static class PSThread extends Thread
	{

		long noOfDocs;
		private final TestThrottle owner;

		PSThread(TestThrottle owner,
		         long noOfDocs)
		{
			this.owner = owner;
			this.noOfDocs = noOfDocs;
		}

		public void run()
		{

			Throttle throttle = Throttle.getThrottle();
			String cid = Thread.currentThread().getName();
			output("Collection " + cid + " started to parse " + noOfDocs + " docs.");

			try
			{

				Random sizeRandom = new Random((new Date()).getTime());

				for (int i = 0; i < noOfDocs; i++)
				{
					// Sizes fall in 0..maxDocSize-1, and the simulated work sleeps size % 100
					// milliseconds, so a size of 1234 sleeps 34 ms.
					long size = Math.abs(sizeRandom.nextLong()) % maxDocSize;
					String uri = "uri" + i;
					output("Collection " + cid + " attempt to acquire lock for " + uri + " size: " +
					       size);
					String docHandle = throttle.acquire(cid, uri, size);

					// A null handle means no space was granted; the document is skipped with a
					// message and nothing is freed.
					if (docHandle != null)
					{
						output("Collection " + cid + " acquired lock for seq " + docHandle + " " +
						       uri + " size: " + size);

						sleep(size % 100);

						output("Collection " + cid + " attempt to free space for " + uri +
						       " size: " + size);
						throttle.free(docHandle);
						output("Collection " + cid + " freed space for " + uri + " size: " + size);
					}
					else
					{
						output("Collection " + cid + " failed to acquire handle for " + uri +
						       " size: " + size);
					}
				}
				output("Collection " + cid + " completed " + noOfDocs);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
                    // Runs even after an exception: the handler is released with the same 100 used
                    // when requesting it, then the throttle status is formatted and printed.
                    throttle.releaseParserHandler(cid, 100);
                    String fm = "1";
					Message msg = throttle.status(fm);
					MessageFormatter.format(msg, null);
					output(msg.getFormattedMessage());
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
	}

}
