/*
 * Wraps a platform thread so it carries its WCRunnable and records when it was created, started
 * and stopped, with equality, hashing and ordering keyed on the thread name alone. The nested
 * Status1 snapshots a thread and its runnable as twelve text columns plus their display widths,
 * which WCThreadManager lines up into a table; a null thread gives a snapshot whose fields stay
 * unset and whose widths stay zero.
 */
package com.ibm.es.wc.th;

public class WCThread extends Thread implements Comparable<WCThread>{
  /**
   * Creates a named thread in a thread group.
   * @param tg     thread group of thread
   * @param r      the object whose <code>run</code> method is called.
   * @param name   the name of the new thread
   */
  public WCThread (ThreadGroup tg, WCRunnable r, String name){
    super (tg, r, name);
    // Kept so the runnable's name, run level, sub run level and termination manner can be read
    // back for status output.
    m_runnable = r;
  }
  public WCRunnable getRunnable (){
    return m_runnable;
  }
  public long getCreationTime (){
    return m_creationTime;
  }
  public long getStartTime (){
    return m_startTime;
  }
  public long getStopTime (){
    return m_stopTime;
  }
  public Status1 getStatus1 (){
    return new Status1(this);
  }
  public String getStatus2 (){
    return super.toString();
  }
	public void setStopTime(){
		m_stopTime = System.currentTimeMillis();
	}
	public void start(){
		// Stamped before super.start so the recorded time is never later than the start of run; it
		// stays 0 until start is called.
		m_startTime = System.currentTimeMillis();
		super.start();
	}
	/**
	 * Compare on threadname
	 */
	public int compareTo(WCThread wct){
		return getName().compareTo(wct.getName());
	}
  /**
   * see Object#equals
   */
  public boolean equals(Object o){ 
    if (o == null){ 
      return false; 
    } 
    if (!(o instanceof WCThread)) {
      return false; 
    } 
    if (this == (WCThread)o){
      return true;
    }
    // Two distinct WCThread objects with the same name count as equal, matching compareTo and
    // hashCode, so a TreeSet keeps one thread per name.
    if (((WCThread)o).getName().equals(this.getName())){
      return true;
    } else {
      return false;
    }
  } 
  /**
   * see Object#hashCode
   */
  public int hashCode(){ 
  	return getName().hashCode();
  } 
  public void sleepSec(int sec) throws InterruptedException{
    // Thread.sleep is static, so this pauses the calling thread, not necessarily this one; the
    // long literal keeps the product from overflowing int, e.g. 3000000 seconds gives 3000000000
    // ms.
    sleep (sec*1000L);
  }
  
  /**
   * Set by the field initializer during construction, so it is the moment the object was built,
   * not when it ran.
   */
  private long m_creationTime = System.currentTimeMillis();
  private long m_startTime;
  private long m_stopTime;
  private WCRunnable m_runnable;

  public static class Status1 {

    /**
     * Constructor
     */
    public Status1 (WCThread t){
      // With a null thread every text field stays null and every width 0, so getCol gives null for
      // text columns and "no" for the three flags.
      if (t == null){
        return;
      }
      m_threadName = t.getName();
      m_colWidths[0] = m_threadName.length();
      ThreadGroup tg = t.getThreadGroup();
      m_threadGroupName = tg == null ? "null" : tg.getName();
      m_colWidths[1] = m_threadGroupName.length();
      m_isAlive = t.isAlive();
      // Widths match what getCol returns for the flag: 3 for "yes", 2 for "no".
      m_colWidths[2] = m_isAlive ? 3 : 2;
      m_isDaemon = t.isDaemon();
      m_colWidths[3] = m_isDaemon ? 3 : 2;
      m_isInterrupted = t.isInterrupted();
      m_colWidths[4] = m_isInterrupted ? 3 : 2;
      WCRunnable r = t.getRunnable();
      m_runnableName = r == null ? "null" : r.getName();
      m_colWidths[5] = m_runnableName.length();
      m_runLevelName = r == null ? "null" : r.getRunLevelName();
      m_colWidths[6] = m_runLevelName.length();
      m_subRunLevel = r == null ? "null" : r.getSubRunLevel();
      m_colWidths[7] = m_subRunLevel.length();
      m_creationTime = String.valueOf(t.getCreationTime());
      m_colWidths[8] = m_creationTime.length();
       m_startTime = String.valueOf(t.getStartTime());
      m_colWidths[9] = m_startTime.length();
      m_stopTime = String.valueOf(t.getStopTime());
      m_colWidths[10] = m_stopTime.length();
      m_tmanner = r == null ? "null" : r.getTerminationMannerName(r.getTerminationManner());
      m_colWidths[11] = m_tmanner.length();
    }
    public int[] getColWidths (){
      return m_colWidths;
    }
    public String getCol (int n){
	    switch (n){

	      case 0: 
	        return m_threadName;

	      case 1: 
          return m_threadGroupName;

	      case 2: 
          return (m_isAlive ? "yes" : "no");

	      case 3: 
          return (m_isDaemon ? "yes" : "no");

	      case 4: 
          return (m_isInterrupted ? "yes" : "no");

	      case 5: 
          return (m_runnableName);

	      case 6: 
          return m_runLevelName;

	      case 7: 
          return m_subRunLevel;

	      case 8: 
          return m_creationTime;

	      case 9: 
          return m_startTime;

	      case 10: 
          return m_stopTime;

	      case 11: 
          return m_tmanner;

	      default:
	        return "invalid";

			}
		}
		/**
		 * Format status data as '|'-separated columns
		 */
    public String toString (){
      StringBuffer sb = new StringBuffer();

      for (int j=0; j<s_nCol; j++){
        // Joins the twelve columns with '|' and no trailing separator.
        sb.append(getCol(j)).append(j<s_nCol-1 ? "|" : "");
      }
      return sb.toString();
    }

		private static final String[] s_colNames =
		{
		   "Thr", "TGrp", "Alv", "Dmn", "Int", "Rnbl", "RLvl", "SubRL", "Created", "Started", "Stopped", "Term" 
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
	  public static final int s_nCol = 12;
	  public static String[] getColNames () {
	  	return s_colNames;
	  }

		/**
		 * Sized from the header list so index k lines up with getCol(k) and s_colNames[k].
		 */
		private int[] m_colWidths = new int[s_colNames.length];
    

  
  } // Status1
}
