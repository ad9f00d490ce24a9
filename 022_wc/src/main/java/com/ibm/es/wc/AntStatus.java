package com.ibm.es.wc;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.wc.adm.WCMonitor;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.net.CURL;

import java.util.LinkedList;

/**
 * This class holds the status information for Ant.
 */
public class AntStatus {

	/**
	 * Records whether the valid URL limit has been reached.
	 */
	public void setAtValidURLLimit(boolean yesno) {
		m_atValidURLLimit = yesno;
	}

	/**
	 * True if the valid URL crawl limit has been reached.
	 */
	public boolean isAtValidURLLimit() {
		return m_atValidURLLimit;
	}

	/**
	 * Called by clients when a url is reported back as complete,
	 * so that the recently crawled urls can be recorded.
	 * The most recent URLs will be added at the <i>beginning</i> 
	 * of the internal list.
	 */
	public void recordRecentlyCrawledURL(CURL url) {
		// The newest URL is added at the head and the oldest are trimmed from the tail. The
		// maximum is read on every call, so a lower limit takes effect on the next record, and a
		// limit of 0 keeps nothing.
		synchronized (m_recentlyCrawledURLs) {
			m_recentlyCrawledURLs.addFirst(url);
			
			while (m_recentlyCrawledURLs.size() > 
				    Config.instance().getMaxRecentlyCrawledURLs() )
				m_recentlyCrawledURLs.removeLast();
		} // synchronized

		// The counter is updated after the list lock is released.
		m_nURLsReportedThisSession++;
	}

	/**
	 * Returns a copy of the list of recently crawled URLs.
	 */
	public LinkedList getRecentlyCrawledURLs() {
		// a copy, not a reference to the underlying list.
		LinkedList<CURL> urls = new LinkedList<CURL>();
		synchronized (m_recentlyCrawledURLs) {
			urls.addAll(m_recentlyCrawledURLs);
		} // synchronized
		return urls;
	}

	/**
	 * Stopping of the crawl is requested. Currently this uses a single reason.
	 */
	public void stopRequested(String reason) {
		m_stopRequested = true;
		m_stopReason = reason;
	}

	/**
	 * True if crawl stopping was requested.
	 */
	public boolean getStopRequested() {
		return m_stopRequested;
	}

	/**
	 * Reason given when stopping was requested.
	 */
	public String getStopReason() {
		return m_stopReason;
	}

	/**
	 * Returns the number of URLs reported crawled this session.
	 */
	public int getNURLsReportedThisSession() {
		return m_nURLsReportedThisSession;
	}

	/**
	 * Returns the recent URL processing rate, measured in URLs/sec.
	 */
	public double getThroughput() {
		double throughput;

		// After the update, m_tpIndex points at the older sample. For example, 100 URLs at t=0 and
		// 250 at t=3000 ms give 150 / 3.0 = 50 URLs/sec. In the first second both slots may hold
		// count 0 with almost equal times, which gives 0.0 or NaN (0.0/0.0).
		synchronized (m_tpLock) {
			_updateThroughput();

			int newer = 1 - m_tpIndex;
			int older = m_tpIndex;

			long tDiffMS = m_tpTimes[newer] - m_tpTimes[older];
			double tDiffSec = tDiffMS / 1000.0;

			throughput =
				((double) m_tpCounts[newer] - m_tpCounts[older]) / tDiffSec;
		}

		return throughput;
	}
    
    /**
     * Writes a message to the UI.
     */
    public void setMessageStatus(Message msg) {
        WCMonitor.instance().setMessage(msg);
    }
    /**
     * Adds a message to the set of messages.
     */
    public void addMessageStatus(Message msg) {
        WCMonitor.instance().addMessage(msg);
    }
    /**
     * Writes an exception to the UI.
     */
    public void setMessageStatus(BaseException be) {
        WCMonitor.instance().setException(be);
    }
    /**
     * Adds an exception to the set of exceptions.
     */
    public void addMessageStatus(BaseException be) {
        WCMonitor.instance().addException(be);
    }
    
    /**
     * Removes all exception and messages from the UI.
     */
    public void clearMessageStatus() {
        WCMonitor.instance().clearMessage();
    }
    
    /**
     * Updates the throughput counts if it's more than 1 second
     * since the last update. It timestamps the new information.
     * Both older and newer information is kept so that the current
     * rate can be measured.
     */
    private void _updateThroughput() {
        long now = System.currentTimeMillis();
        // Samples are compared with the newer slot's time, so they are always at least 1 s apart.
        if (now - m_tpTimes[1 - m_tpIndex] < 1000) {
            return;    // too soon
        }
        
        // The older slot is overwritten with the current count and time, then becomes the newer
        // slot once the index flips.
        m_tpCounts[m_tpIndex] = m_nURLsReportedThisSession;
        m_tpTimes[m_tpIndex] = now;
        
        m_tpIndex = 1 - m_tpIndex;
    }
    
    private boolean m_atValidURLLimit;
    private LinkedList<CURL> m_recentlyCrawledURLs = new LinkedList<CURL>();
    private boolean m_stopRequested;
    private String m_stopReason;
    private int m_nURLsReportedThisSession;
    
    // Throughput counters.
    // These are kept as two-element arrays whose slots are used alternately.
    // The m_tpIndex is used to index into each array by both.
    private int m_tpCounts[] = {0,0};
    private long m_tpTimes[] = {System.currentTimeMillis(), 
                                                   System.currentTimeMillis()};
    private int m_tpIndex; // will be 0,1,0,1,0...
    private Object m_tpLock = new Object(); // protects the above
}
