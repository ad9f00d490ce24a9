package com.ibm.es.nuvo.crawler.web.thread;

import com.ibm.es.nuvo.crawler.web.error.DuplicateNameException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Singleton class managing all WCThread objects in the program.
 */
public class WCThreadManager {

	private static final String copyright = 
		"Acme Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	private static WCThreadManager s_instance = new WCThreadManager();
	
	public static WCThreadManager instance() {return s_instance;}
	
	private HashMap<String, ThreadGroup>	m_threadGroups;
	private HashMap<String, WCThread>		m_threads;
	
	private WCThreadManager() {
		m_threadGroups = new HashMap<String, ThreadGroup>();
		m_threads = new HashMap<String, WCThread>();
	}
	
	public ThreadGroup createThreadGroup(String in_sGroupName) 
	throws DuplicateNameException {
		// the group name is used as the key
		ThreadGroup tg = null;
		synchronized (m_threadGroups) {
			// putIfAbsent returns the existing mapping, so a non-null result means the name was
			// already registered, and that group stays registered.
			if (m_threadGroups.putIfAbsent(
					in_sGroupName, (tg = new ThreadGroup(in_sGroupName))) != null) 
				throw new DuplicateNameException(in_sGroupName, "ThreadGroups");
		}
		return tg;
	}
	
	public WCThread createThread(String in_sGroupId,
								 WCRunnable in_r, 
								 String in_sName) 
	throws DuplicateNameException {
		WCThread t = null;
		synchronized (m_threads) {
			// The lock on m_threads is held before createThreadGroup takes the lock on
			// m_threadGroups. Any other code that takes both locks must keep this order.
			ThreadGroup tg = m_threadGroups.get(in_sGroupId);
			if (tg == null) {
				tg = createThreadGroup(in_sGroupId);
			}
			// Removing the old entry lets a name be reused once its thread has finished. A name
			// held by a live thread raises the exception instead.
			WCThread t2 = m_threads.remove(in_sName);
			if (t2 != null && t2.isAlive()) {
				// this could be a programming error
				m_threads.put(in_sName, t2);
				throw new  DuplicateNameException(in_sName, "Threads");
			}
			t = new WCThread(tg, in_r, in_sName);
			m_threads.put(in_sName, t);
			// Daemon threads do not keep the JVM running. The flag must be set before the thread
			// is started, which is why it is set here.
			t.setDaemon(true);
		}
		return t;
	}
	
	public ThreadGroup getThreadGroup(String in_sName) {
		synchronized(m_threadGroups) {
			return m_threadGroups.get(in_sName);
		}
	}

	public Thread getThread(String in_sName) {
		synchronized(m_threads) {
			return (Thread) m_threads.get(in_sName);
		}
	}
	
	public Collection<WCThread> getThreads() {
		synchronized(m_threads) {
			// The TreeMap copy gives a snapshot sorted by thread name, which callers can iterate
			// without holding the lock.
			TreeMap<String, WCThread> map = new TreeMap<String, WCThread>();
			map.putAll(m_threads);
			return map.values();
		}
	}
	
	/**
	 * Generate a string containing a table of current thread information,
	 * formatted in columns.
	 */
	public String getStatus1() {
		StringBuffer sb = new StringBuffer();
		
		// get all the status data
		ArrayList<WCThread.Status1> al = new ArrayList<WCThread.Status1>();
		for (WCThread t : getThreads()) {
			al.add(t.getStatus1());
		}	
		
		// take a first pass and find the max column widths
		String[] acolNames = WCThread.Status1.getColNames();
		// min[i] ends as the widest of the header and every row's cell in column i.
		int[] min = new int[acolNames.length];
		for (int i=0; i<min.length; i++) {
			min[i] = acolNames[i].length();
		}
		for (int i=0; i<al.size(); i++) {
			int[] astatCols = al.get(i).getColWidths();
			for (int j=0; j<min.length; j++) {
				min[j] = Math.max(min[j], astatCols[j]);
			}
		}
		
		// spit out the column names
		for (int i=0; i<acolNames.length; i++) {
			sb.append(acolNames[i]);
			// One space beyond the width acts as the column separator, e.g. width 8 and a
			// 5-character name give 4 spaces.
			for (int k=0; k<min[i]-acolNames[i].length()+1; k++) {
				sb.append(" ");
			}
		}
		sb.append("\n");
		
		// second pass - output the rows
		for (int i=0; i<al.size(); i++) {
			WCThread.Status1 st = al.get(i);
			int[] astatCols = st.getColWidths();
			for (int j=0; j<min.length; j++) {				
				sb.append(st.getCol(j));
				// pad with spaces
				for (int k=0; k<min[j]-astatCols[j]+1; k++) {
					sb.append(" ");
				}
			}
			sb.append("\n");
		}
		return sb.toString();
	}	
}
