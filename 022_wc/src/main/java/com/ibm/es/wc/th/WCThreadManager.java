/*
 * Keeps one shared registry of named thread groups and WCThreads, creating a group on demand and
 * rejecting a duplicate group or thread name while keeping the earlier entry. Threads come back
 * marked daemon and not yet started; getThreads returns them ordered by name, and getStatus1
 * renders each thread's Status1 snapshot as a space-aligned table under a header row. createThread
 * holds the thread map's lock while creating a missing group under the group map's lock.
 */
package com.ibm.es.wc.th;

import com.ibm.es.wc.err.DuplicateNameException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class WCThreadManager{

  /**
  * Return the singleton instance
  */
  public static WCThreadManager instance(){
    // Lazy creation under a static lock, so concurrent first callers all get the same instance.
    synchronized (s_instanceLock){
      if (s_instance == null){
        s_instance = new WCThreadManager();
      }
    return s_instance;
    }
  }
  private static WCThreadManager s_instance = null;
  private static Object s_instanceLock = new Object();
  /**
   * Disabled constructor
   */
  private WCThreadManager() {
  }

  public ThreadGroup createThreadGroup(String name) throws DuplicateNameException{
    int fid = 1073743718;
    synchronized (m_threadGroups){
      ThreadGroup tg = null;
      // Put-then-restore does the name check and insert in one map call: if the name existed, the
      // earlier group is put back before throwing, so the registered group never changes.
      Object old = m_threadGroups.put(name, tg = new ThreadGroup (name));
      if (old != null){
        m_threadGroups.put(name, (ThreadGroup) old);
        throw new DuplicateNameException (fid, name, ThreadGroups);
      }
      return tg;
    }
  }
  public WCThread createThread(String threadGroupName, WCRunnable r, String threadName) throws DuplicateNameException{
    int fid = 1073743717;
    synchronized (m_threads){
      ThreadGroup tg = m_threadGroups.get(threadGroupName);
      if (tg == null){
        // A missing group is created here, so callers need not call createThreadGroup first.
        tg = createThreadGroup(threadGroupName);
      }
      WCThread th = null;
      Object old = m_threads.put(threadName, th = new WCThread (tg, r, threadName));
      if (old != null){
        m_threads.put(threadName, (WCThread) old);
        throw new DuplicateNameException (fid, threadName, Threads);
      }
      // Set before returning because setDaemon is only allowed on a thread that has not started;
      // daemon threads do not keep the JVM alive by themselves.
      th.setDaemon (true);
      return th;
    }
  }
  public ThreadGroup getThreadGroup (String name){
    synchronized (m_threadGroups){
      return m_threadGroups.get(name);
    }
  }
  public Thread getThread (String name){
    synchronized (m_threads) {
      return m_threads.get(name);
    }
  }
 	// Todo: Add a function to retrieve ThreadGroup from thread name
	
	public SortedSet getThreads(){
		synchronized (m_threads){
			// The copy is ordered by WCThread.compareTo, that is by thread name, and later
			// registrations do not change it.
			TreeSet<WCThread> ts = new TreeSet<WCThread>();
			Set s = m_threads.entrySet();
			Iterator it = s.iterator();
			while (it.hasNext()){
				Map.Entry me = (Map.Entry)it.next();
				ts.add((WCThread)me.getValue());
			}
			return ts;
		}
	}

  public String getStatus1 (){
    StringBuffer sb = new StringBuffer();
    ArrayList<WCThread.Status1> al = new ArrayList<WCThread.Status1>();
    Iterator it = getThreads().iterator();
    while (it.hasNext()){
      al.add(((WCThread)it.next()).getStatus1());
    }
    String cn[] = WCThread.Status1.getColNames();
    int nc = cn.length;
    int ccw[] = new int[nc];
    // Each column starts at its header length and widens to its largest cell; e.g. header Thr (3)
    // and a thread named r1Thread (8) give width 8.
    for (int k=0; k < nc; k++){
      ccw[k] = cn[k].length();
    }
    for (int j=0; j<al.size(); j++){
      WCThread.Status1 s = al.get(j);
      int cw[] = s.getColWidths();
      for (int k=0; k<nc; k++){
        ccw[k] = Math.max(ccw[k], cw[k]);
      }
    }
    for (int k=0; k<nc; k++){
      sb.append(cn[k]);
      // Pads to the column width plus one separating space, so Thr in an 8-wide column is followed
      // by 6 spaces.
      for (int l=0; l<ccw[k]-cn[k].length()+1; l++){
        sb.append(" ");
      }
    }
    sb.append("\n");
    for (int j=0; j<al.size(); j++){
      WCThread.Status1 s = al.get(j);
      int cw[] = s.getColWidths();
      for (int k=0; k<nc; k++){
        sb.append(s.getCol(k));
        // Uses the width recorded in that row's own Status1, so the widest cell in a column gets
        // exactly one trailing space.
        for (int l=0; l<ccw[k]-cw[k]+1; l++){
          sb.append(" ");
        }
      }
      sb.append("\n");
    }
    return sb.toString();
  }
	// Container names reported in duplicate-name errors
	private static final String ThreadGroups = "ThreadGroups";
	private static final String Threads = "Threads";
	
	private HashMap<String, ThreadGroup> m_threadGroups = new HashMap<String, ThreadGroup>(); 
	private HashMap<String, WCThread> m_threads = new HashMap<String, WCThread>(); 

  /**
   * Demo that registers three runnables in group WCTG in reverse order and prints their threads
   * sorted by name; the threads are never started, so start and stop times print as 0.
   */
  public static void main(String[] args) {
    try {

      WCRunnable r1 = new WCRunnableImpl ("r1"){
        public void _clientInit(){}
        public void _clientRun(){
          while (true){
            try {
              Thread.sleep (1);
            }catch (InterruptedException e){}
            System.out.println ("r1");
          }
        }
      };

      WCRunnable r2 = new WCRunnableImpl ("r2"){
        public void _clientInit(){}
        public void _clientRun(){
          while (true){
            try {
              Thread.sleep (1);
            }catch (InterruptedException e){}
            System.out.println ("r2");
          }
        }
      };

      WCRunnable r3 = new WCRunnableImpl ("r3"){
        public void _clientInit(){}
        public void _clientRun(){
          while (true){
            try {
              Thread.sleep (1);
            }catch (InterruptedException e){}
            System.out.println ("r3");
          }
        }
      };
      
      WCThreadManager tm = WCThreadManager.instance();

      tm.createThread("WCTG", r3, "r3Thread");
      tm.createThread("WCTG", r2, "r2Thread");
      tm.createThread("WCTG", r1, "r1Thread");

      SortedSet ss = tm.getThreads();

      Iterator it = ss.iterator();
			while (it.hasNext()){
				WCThread t = (WCThread)it.next();
        System.out.println (t.getName() + "  " + t.getThreadGroup().getName() + "   " + t.getCreationTime() + "   " + t.getStartTime() + "   " + t.getStopTime());
			}
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
	
}
