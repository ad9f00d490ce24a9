/*
 * Appends the crawler's status to a log file at a fixed interval, on its own thread. run opens the
 * file in append mode. While holding this object's monitor, it loops: it fetches the overall
 * crawler status and the detail for one target server, writes both with a timestamp, echoes them
 * to standard output, and then waits. stopMonitor sets the flag under the same monitor and wakes
 * the wait, so the loop ends and the file is closed.
 */
package com.ibm.es.crawler.command;

import com.ibm.es.crawler.CrawlerManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MonitorThread extends Thread {
	private static final String THREAD_NAME = "MonitorThread";
	private CrawlerManager crawlerManager = null;
	long interval;
	boolean	isStop = false;
	String targetServer;
	String monitorFilename;
	PrintWriter printWriter;

	public MonitorThread(CrawlerManager managerIn,
				String targetServerIn,
				String filenameIn,
				long millisecond) {
		setName(THREAD_NAME);
		crawlerManager = managerIn;
		targetServer = targetServerIn;
		monitorFilename = filenameIn;
		interval = millisecond;
		printWriter = null;
	}

	/**
	 * Wait in run releases the monitor, so this can enter while run sleeps. notifyAll then ends
	 * the pause at once instead of after the full interval.
	 */
	public synchronized void stopMonitor() {
		isStop = true;
		this.notifyAll();
	}

	public void run() {
		// A zero interval turns monitoring off, and the file is never opened.
		if (interval == 0) {
			return;
		}

		try {
			openFile();

			synchronized(this) {
				while(!isStop) {
					// get status : managerGetStatus, crawlerSpaceStatusDetail
					String managerGetStatus = crawlerManager.getCrawlerStatus();
					String crawlerSpaceStatusDetail = crawlerManager.getCrawlSpaceStatusDetail(targetServer);
					write(managerGetStatus + "\n" + crawlerSpaceStatusDetail);
					System.out.println("Logged:\n" + managerGetStatus + "\n"
								 + crawlerSpaceStatusDetail);
					// This is a timed wait rather than a sleep so that stopMonitor can cut the
					// pause short.
					this.wait(interval);
				}
			}

			closeFlie();		
		} catch(InterruptedException ie) {
			ie.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void write(String str) {
		Date current = new Date();
		DateFormat format = DateFormat.getDateTimeInstance();
		TimeZone timeZone = TimeZone.getDefault();
		format.setTimeZone(timeZone);
		String formatedTimestamp = format.format(current);

		printWriter.println(HORIZONTALRULE);
		printWriter.println(formatedTimestamp);
		printWriter.println(str);
		printWriter.flush();
	}

	private void openFile() throws FileNotFoundException {		
		// The true flag appends, so entries from earlier runs are kept.
		printWriter = new PrintWriter(new OutputStreamWriter(new FileOutputStream(monitorFilename,true)));
		System.out.println("Opened "+ monitorFilename + " file successfully.");
	}		

	private void closeFlie() {
		printWriter.close();
	}
	
private static final String HORIZONTALRULE = "---------------------------------------------";
}
