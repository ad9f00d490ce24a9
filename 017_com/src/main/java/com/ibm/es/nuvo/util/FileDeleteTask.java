package com.ibm.es.nuvo.util;

import java.io.File;
import java.util.Vector;

/**
 * A class to manage the asynchronous deletion of files
 */
public class FileDeleteTask implements Runnable
{
  private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been deposited " + "with the U.S. Copyright Office.";

  /**
   * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
   */
  private static final long FileDeleteTaskSleepTime = 1000 * 60 * 5;

  /**
   * Vector synchronizes each call, so callers can add files while the background thread scans and
   * removes entries.
   */
  private Vector<File> filesToBeDeleted = null;
  private Thread thread = null;
  private long fileDeleteInterval = FileDeleteTaskSleepTime;
  // Flag checked by the background thread to end its loop
  private volatile boolean stop = false;
  
  /**
   * Create a new file delete task
   */
  public FileDeleteTask()
  {
    filesToBeDeleted = new Vector<File>();
  }
  
  /**
   * Starts the background thread
   */
  public void start()
  {
    if (this.thread == null)
    {
      // A thread is created only if none has been created yet; a second call does nothing.
      thread = new Thread(this,"FileDeleteTask");
      this.stop = false;
      // A daemon thread, so pending deletes never keep the JVM running.
      thread.setDaemon(true);
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
    }
  }
  
  /**
   * Stops the background thread
   * @throws InterruptedException 
   */
  public void stop() throws InterruptedException
  {
    if (this.thread != null)
    {
      this.stop = true;
      // The interrupt cuts the sleep short so the thread sees the stop flag without waiting out
      // the interval; join then waits for the thread to end.
      thread.interrupt();
      thread.join();
    }
  }

  /**
   * Adds a file to the list to be deleted. 
   * A thread will take files off the list and delete them in the background
   * @param file
   */
  public void addFileToBeDeleted(File file)
  {
    filesToBeDeleted.add(file);
  }

  /**
   * Sets the interval between file delete cycles.
   * @param timeSleepMillis
   */
  public void setFileDeleteInterval(long timeSleepMillis)
  {
    this.fileDeleteInterval = timeSleepMillis;
  }
  
  /**
   * Runs a cycle to delete a list of files.
   * Cycles are run every 5 minutes by default
   */
  public void run()
  {
    while (this.stop == false)
    {
      //iterate through the list of files, deleting each one.
      //remove successfully deleted entries from the list.
      for (int i = filesToBeDeleted.size() -1; i>=0;i--)
      {
        // The list is walked from the end so that remove(i) only shifts entries already visited.
        // Files that fail to delete stay listed and are retried next cycle.
        File file = filesToBeDeleted.get(i);
        //check if file exists
        if (file.exists())
        {
          //delete
          if (file.delete())
          {
            //remove from list
            filesToBeDeleted.remove(i);
          }
        }
        else
        {
          //file doesn't exist, so just remove it
          filesToBeDeleted.remove(i);
        }
      }
      //now sleep for a while before repeating the cycle
      try
      {
        // A new interval from setFileDeleteInterval takes effect at the next sleep.
        Thread.sleep(this.fileDeleteInterval);
      }
      catch (InterruptedException ie)
      {
        //loop again, checking the stop flag
      }
    }
  }

}
