package com.ibm.es.wc.cfg;

import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sync.RWLock;
import com.ibm.es.wc.util.Hash64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

/**
 * PolitenessManager caches per-host politeness intervals, loaded
 * from a flat file, in the local memory of the crawler.
 */
public class PolitenessManager 
{
	public static final String S_SITE_POLITENESS_FILE = "site_politeness";

	// =======================
	// Singleton instantiation
	// =======================

	public static PolitenessManager instance()
	{
		// Instantiate the singleton
		synchronized(s_instanceLock) {
			if (s_instance == null) {
				s_instance = new PolitenessManager();
			}
		}
		return s_instance;
	}

	// ==============
	// Static members
	// ==============
	
	private static PolitenessManager s_instance = null;
	private static Object s_instanceLock = new Object();

	// ===============
	// Member variable
	// ===============

	private HashMap<Hash64,Integer> m_exceptions;

	// ====================
	// Member interrogation
	// ====================

	/**
	 * Get the politeness interval.
	 */
	public int getPoliteness(Hash64 hash)
	{
		boolean gotLock = false;
		Integer p = null;
		try {
			gotLock = m_lock.getReadLock();
			if (m_exceptions != null) {
				p = m_exceptions.get(hash);
			}
			// The per-host value wins. With no loaded file or no entry for the host, the
			// configured default interval is used.
			return p != null ?
				p.intValue() :
				Config.instance().getPolitenessInterval();
		} finally {
			if (gotLock) {
				m_lock.releaseReadLock();
			}
		}
	}                                       

	// =================================
	// Methods to support initialization
	// =================================
	
	/** Populate m_exceptions from the contents of the flat file.
	 */
	public void load(File spFile) 
		throws Exception 
	{
		boolean gotLock = false;
		try {
			gotLock = m_lock.getWriteLock();
			// The map is replaced before reading, so a reload drops all old entries. If reading
			// fails midway, the entries read so far remain.
			m_exceptions = new HashMap<Hash64,Integer>();
			BufferedReader br = null;
			FileReader fr = null;
			try {
				br = new BufferedReader(fr=new FileReader(spFile));
				for(String line = br.readLine(); line != null; line = br.readLine()) {
					line = line.trim();
					if (line.length() != 0 && line.charAt(0) != '#') {
						String[] sa = line.split("[ \t]+",-1);
						if (sa != null && sa.length == 2 && sa[0] != null && sa[1] != null) {
							// Entries are keyed by getHostHash(), so a later line with the same
							// hash replaces the earlier one.
							CURL url = new CURL(sa[0]);
							if (!url.isValid()) {	// essentially try assuming host name is specified
								url = new CURL("http://"+sa[0]);
							}
							if (url.isValid()) {
								try {
									m_exceptions.put(url.getHostHash(), Integer.valueOf(sa[1]));
								}
								catch (NumberFormatException nfe) {
									// junk value
									continue;
								}
							}
						}
					}
				}
			} finally {
				try {
					if (fr != null) {fr.close();}
					if (br != null) {br.close();}
				} catch (Exception e) {}
			}
		} finally {
			if (gotLock) {
				m_lock.releaseWriteLock();
			}
		}
	}

	// =================
	// Synchronizer lock
	// =================
	private RWLock m_lock = new RWLock();

	// =======================
	// Singleton construction
	// =======================

	private PolitenessManager() {
	}
}
