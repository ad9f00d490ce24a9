/*
 * Background thread that appends one CSV row per queue about once a second, giving the time,
 * documents queued, documents checked out, memory size and total processed, with each figure read
 * through a DocumentQueueMonitor. The constructor opens both output files under the configured log
 * path; run writes a header to each and then samples until stopQueueMonitor sets the flag or the
 * thread is interrupted. A figure of -1 in a row means the watched queue has been collected.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Instances of this class direct the Queue Monitor thread to read Document Queue status parameters
 * 
 */
public class QueueSizeMonitorThread extends Thread
{

	/** Wait time between queue size reports. */
	private static final int waitTime = 1000;

	/** stopping flag */
	private volatile boolean stop = false;

	private static final String inputQfileName = "InputQueueSizes.csv";
	private static final String outputQfileName = "OutputQueueSizes.csv";

    /**
     * SimpleDateFormat is not thread-safe; it is used only from the run loop, by way of
     * reportQueueSize.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss");

	private DocumentQueueMonitor inQmonitor = null;
	private DocumentQueueMonitor outQmonitor = null;
	private File inputQFile = null;
	private File outputQFile = null;
	BufferedOutputStream inQoutputStream = null;
	BufferedOutputStream outQoutputStream = null;

	/**
	 * Constructor
	 */
	public QueueSizeMonitorThread(DocumentQueueInterface inDocQueue, DocumentQueueInterface outDocQueue, String name) throws FileNotFoundException
	{
		super(name);

		inQmonitor = new DocumentQueueMonitor(inDocQueue);
		outQmonitor = new DocumentQueueMonitor(outDocQueue);
		inputQFile = new File( GlobalConfiguration.getConfiguration().getLogPath() + '/' + inputQfileName);
		// FileOutputStream without append truncates an existing file, so each new thread starts a
		// fresh CSV; a path that cannot be opened makes the constructor throw
		// FileNotFoundException.
		inQoutputStream = new BufferedOutputStream( new FileOutputStream(inputQFile));
		outputQFile = new File( GlobalConfiguration.getConfiguration().getLogPath() + '/' + outputQfileName);
		outQoutputStream = new BufferedOutputStream( new FileOutputStream(outputQFile));

	}

	@Override
	public void run()
	{
		try
		{
			printTitle( inQoutputStream, GlobalConfiguration.getConfiguration().getInputQueueMemorySize());
			printTitle( outQoutputStream, GlobalConfiguration.getConfiguration().getOutputQueueMemorySize());
		}
		catch (Exception e1)
		{
			// If either header cannot be written, the thread ends before any row is recorded.
			return;
		}

		while (! stop )
		{
			try
			{
				// A failed write loses only this sample; the loop carries on.
				reportQueueSize();
			} catch (IOException e)
			{
				// swallow exception
			}
			
			try {
				// Sleep is where an interrupt ends the thread; the stop flag is checked only
				// between samples, so stopping can take up to one wait period.
				Thread.sleep( waitTime);
			}
			catch (InterruptedException e)
			{
				// we probably need to stop this thread, return without restarting
				return;
			}
		}
	}


    /**
     * Public method invoked when monitor recieves "stop" request.
     */
    public void stopQueueMonitor()
    {
        stop = true;
    }

	private void printTitle(BufferedOutputStream outputStream, int maxMemorySize) throws IOException
	{
		outputStream.write( ("Queues data:\n").getBytes());
		outputStream.write( ("Maximum document number:" + GlobalConfiguration.getConfiguration().getDocumentQueueSize() + '\n').getBytes());
		outputStream.write( ("Maximum memory size:" + maxMemorySize + '\n' + '\n').getBytes());
		outputStream.write( "Time, Number of documents, Number of checked out docs, Memory size, Number of processed documents\n".getBytes());
		outputStream.flush();
	}

	private void reportQueueSize() throws IOException
	{
	    // One timestamp is shared by both rows, so lines in the two files can be matched by time.
	    Date now = new Date();		
		
		// Field order matches the header written by printTitle, and flushing after each row keeps
		// the file current while the thread runs.
		inQoutputStream.write( (formatter.format(now) + ',' + inQmonitor.getNumbetOfDocumentsInQueue() +  ',' + inQmonitor.getNumberOfCheckedOutDocs() + ',' + inQmonitor.getQueueMemorySize() + ',' + inQmonitor.getTotalDocsProcessed() + '\n').getBytes());
		inQoutputStream.flush();
		
		outQoutputStream.write( (formatter.format(now) + ',' + outQmonitor.getNumbetOfDocumentsInQueue() +  ',' + outQmonitor.getNumberOfCheckedOutDocs() + ',' + outQmonitor.getQueueMemorySize() + ',' + outQmonitor.getTotalDocsProcessed() + '\n').getBytes());
		outQoutputStream.flush();
	}
}
