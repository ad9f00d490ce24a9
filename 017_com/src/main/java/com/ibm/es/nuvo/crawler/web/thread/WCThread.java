package com.ibm.es.nuvo.crawler.web.thread;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.logging.Level;

/**
 * Extends java.lang.Thread, adds statistics gathering features
 * 
 * 
 */
public class WCThread extends Thread {
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example"
      + " Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise"
      + " divested of its trade secrets, irrespective of what has been" + " deposited with the U.S. Copyright Office.";

  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + WCThread.class.getName());

  /** time at which thread instantiated */
  private long m_creationTime;

  /** time at which start was called */
  private long m_startTime;

  /** time at which stop called */
  private long m_stopTime;

  /** the wcrunnable that ran in this thread */
  private WCRunnable m_runnable;

  public WCThread(
    ThreadGroup tg,
    WCRunnable target,
    String name) {
    super(tg, target, name);
    // Timestamps are epoch milliseconds; the start and stop times remain 0 until they are
    // recorded.
    m_creationTime = System.currentTimeMillis();
    m_runnable = target;
  }

  /**
   * Get the runnable that was to be executed
   * 
   * @return runnable
   */
  public WCRunnable getRunnable() {
    return m_runnable;
  }

  /**
   * Get the creation time
   * 
   * @return the time the thread object was created
   */
  public long getCreationTime() {
    return m_creationTime;
  }

  /**
   * Get the start time
   * 
   * @return the time when start was called
   */
  public long getStartTime() {
    return m_startTime;
  }

  /**
   * Get the stop time
   * 
   * @return the time when stop called
   */
  public long getStopTime() {
    return m_stopTime;
  }

  /**
   * Get a shortcut status1 summarizing important thread status information
   * 
   * @return status1 object
   */
  public Status1 getStatus1() {
    return new Status1(this);
  }

  /**
   * Get the java string result of Thread.toString() method.
   * 
   * @return java string result of Thread.toString() method.
   */
  public String getStatus2() {
    return super.toString();
  }

  public void setStopTime() {
    m_stopTime = System.currentTimeMillis();
  }

  /**
   * calls java.lang.Thread.start()
   * 
   */
  @Override
  public void start() {
    // Recorded before super.start, so the timestamp is set even when the call throws because the
    // thread was already started.
    m_startTime = System.currentTimeMillis();
    if (tracer.isLoggable(Level.FINER)) {
      tracer.finer("Starting " + this + "@" + this.hashCode());
    }
    super.start();
  }

  /**
   * Sleep the thread the indicated # of seconds
   * 
   * @param sec
   *          # of seconds to sleep
   */
  public void sleepSec(
    int sec) throws InterruptedException {

    // Multiplying by a long avoids int overflow: 3 s becomes 3000 ms.
    sleep(sec * 1000L);

  }

  /**
   * Classes that produce status detail for a thread can use this class. This brings together thread and runnable status.
   */
  static public class Status1 {
    /** # of columns of status detail */
    public static final int s_nCol = 12;
    /** name of each column */
    private static final String s_colNames[] = {"Thr", // thread name
        "TGrp", // Thread group name
        "Alv", // Thread is alive in VM; !dead
        "Dmn", // Thread is daemon
        "Int", // Thread interrupted
        "Rnbl", // name of the runnable
        "RLvl", // run level state name of the runnable
        "SubRL", // runnable sub run level
        "Created", // Thread creation time
        "Started", // Thread start called time
        "Stopped", // Thread stop called time
        "Term" // termination manner
    };

    private String m_threadName;
    private String m_threadGroupName;
    private String m_runnableName;
    private String m_runLevelName;
    private String m_subRunLevel;
    private boolean m_isAlive;
    private boolean m_isDaemon;
    private boolean m_isInterrupted;
    private String m_creationTime;
    private String m_startTime;
    private String m_stopTime;
    private String m_tmanner;

    /** maximum column widths */
    private int[] m_colWidths = new int[s_colNames.length];

    /**
     * A null thread leaves every string field null, every flag false and every width 0. getCol
     * then returns null for the text columns and "no" for the flags.
     */
    public Status1(
      WCThread thread) {

      if (thread == null) {
        return;
      }
      m_threadName = thread.getName();
      // Each width is the length of the text getCol returns for the same column, for example "yes"
      // gives 3 and "no" gives 2.
      m_colWidths[0] = m_threadName.length();

      ThreadGroup tg = thread.getThreadGroup();
      m_threadGroupName = tg == null ? "null" : tg.getName();
      m_colWidths[1] = m_threadGroupName.length();
      m_isAlive = thread.isAlive();
      m_colWidths[2] = m_isAlive ? "yes".length() : "no".length();

      m_isDaemon = thread.isDaemon();
      m_colWidths[3] = m_isDaemon ? "yes".length() : "no".length();

      m_isInterrupted = thread.isInterrupted();
      m_colWidths[4] = m_isInterrupted ? "yes".length() : "no".length();

      WCRunnable wcrunnable;
      wcrunnable = thread.getRunnable();
      m_runnableName = wcrunnable == null ? "null" : wcrunnable.getName();
      m_colWidths[5] = m_runnableName.length();

      m_runLevelName = wcrunnable == null ? "null" : wcrunnable.getRunLevelName();
      m_colWidths[6] = m_runLevelName.length();

      m_subRunLevel = wcrunnable == null ? "null" : wcrunnable.getSubRunLevel();
      m_colWidths[7] = m_subRunLevel.length();

      // Times are shown as raw epoch milliseconds; "0" means the event has not been recorded yet.
      m_creationTime = String.valueOf(thread.getCreationTime());
      m_colWidths[8] = m_creationTime.length();

      m_startTime = String.valueOf(thread.getStartTime());
      m_colWidths[9] = m_startTime.length();

      m_stopTime = String.valueOf(thread.getStopTime());
      m_colWidths[10] = m_stopTime.length();

      // Values are copied when the snapshot is built, so later changes to the runnable are not
      // reflected.
      m_tmanner = wcrunnable == null ? "null" : wcrunnable.getTerminationMannerName(wcrunnable.getTerminationManner());
      m_colWidths[11] = m_tmanner.length();

    }

    /**
     * Get lengths of cols
     */
    public int[] getColWidths() {
      // Returns a copy so callers cannot alter the stored widths.
      int[] widths = new int[m_colWidths.length];
      System.arraycopy(m_colWidths, 0, widths, 0, widths.length);
      return widths;

    }

    /**
     * Get column col
     * 
     * @param col
     *          col to get
     * @return col
     */
    public String getCol(
      int col) {

      String colStr;
      switch (col) {
      case 0:
        colStr = m_threadName;
        break;
      case 1:
        colStr = m_threadGroupName;
        break;
      case 2:
        colStr = m_isAlive ? "yes" : "no";
        break;
      case 3:
        colStr = m_isDaemon ? "yes" : "no";
        break;
      case 4:
        colStr = m_isInterrupted ? "yes" : "no";
        break;
      case 5:
        colStr = m_runnableName;
        break;
      case 6:
        colStr = m_runLevelName;
        break;
      case 7:
        colStr = m_subRunLevel;
        break;
      case 8:
        colStr = m_creationTime;
        break;
      case 9:
        colStr = m_startTime;
        break;
      case 10:
        colStr = m_stopTime;
        break;
      case 11:
        colStr = m_tmanner;
        break;

      default:
        colStr = "invalid";
      }
      return colStr;
    }

    /**
     * build string with separator '|'
     */
    public String toString() {
      // Joins all s_nCol columns with '|', with no trailing separator.
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < s_nCol; i++) {
        buf.append(getCol(i));
        if (i < s_nCol - 1) {
          buf.append("|");
        }
      }
      return buf.toString();
    }

    /**
     * Export col name headings
     */
    public static String[] getColNames() {
      String[] cols = new String[s_colNames.length];
      for (int col = 0; col < s_colNames.length; col++) {
        cols[col] = s_colNames[col];
      }
      return cols;
    }

    /**
     * Get column name
     * 
     * @param whichCol
     *          column # for which name requested
     * @return name of column whichCol
     */
    public static String getColName(
      int whichCol) {
      return (whichCol >= 0 && whichCol < s_colNames.length) ? s_colNames[whichCol] : "invalid";
    }
  }
}
