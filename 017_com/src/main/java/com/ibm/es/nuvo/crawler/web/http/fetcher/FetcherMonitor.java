/*
 * Keeps a bounded history of recent HTTP request/response pairs for each crawl space, through a
 * single shared instance. activate creates a ring buffer sized from the crawl space's log-URL
 * setting and replaces any earlier one for that crawl space. Until then, log does nothing and list
 * returns null; clear drops the buffer again. Each buffer registers for config change notices and
 * resizes itself when notified, keeping its newest entries.
 */
package com.ibm.es.nuvo.crawler.web.http.fetcher;

import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetcherMonitor {
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private static FetcherMonitor _instance = new FetcherMonitor();

  /**
   * The map is synchronized so that lookups from log and list can run while activate or clear
   * change it.
   */
  private Map<String/*crawl space id*/, HistoryManager> buffers = Collections.synchronizedMap(new HashMap<>());

  public static FetcherMonitor instance() {
    return _instance;
  }

  private static class HistoryManager implements ConfigChangeListener {
    private int count;
    private HTTPTrace[] list = new HTTPTrace[0];
    private String id;

    HistoryManager(String id, int size) {
      this.id = id;
      if (size < 0) size = 0;
      this.list = new HTTPTrace[size];
      //register to be notified when the configuration of this crawl space changes
      ConfigEventBroaker.register(id, this);
    }

    void put(String request, String response) {
      if ((request == null) && (response == null)) return;
      if (this.list == null || this.list.length == 0) return; 
      synchronized(list) {           
        // Writes wrap around the array: with length 3, counts 0, 1, 2 and 3 go to slots 0, 1, 2
        // and 0, so the fourth entry overwrites the oldest.
        int i = count % list.length;
        list[i] = new HTTPTrace(request, response);
        count++;
      }     
    }

    List<HTTPTrace> get() {
      List l = new ArrayList();
      synchronized(list) {
        if (list.length == 0) return l;
        // start is the next slot to be written; with length 3 and count 4, start is 1, so the
        // entries are read from slots 1, 2, 0.
        int start = count % list.length;
        // once the ring buffer is full, the oldest entry sits at start
        if (count >= list.length) {
          for (int x = start; x < list.length; x++)
            l.add(list[x]);
        }
        // Before the buffer is full, only the slots below start hold entries, so this loop alone
        // returns them in order.
        for (int x = 0; x < start; x++) 
          l.add(list[x]);          
      }
      return l;
    }

    void setSize(int size) {
      if (this.list.length == size) return;
      if (size < 0) size = 0;
      synchronized(list) {
        // get locks the old array again, which this thread already holds, and returns the entries
        // oldest first.
        List l = get();
        this.list = new HTTPTrace[size];
        int cnt = Math.min(size, l.size());
        // keep the most recent entries
        int start = Math.max(l.size() - size, 0);
        Object[] objs = l.toArray();
        // With 5 entries and a new size of 3, start is 2 and cnt is 3, so entries 2 to 4 are
        // copied; count then becomes 3, and the next write goes to slot 0, the oldest.
        System.arraycopy(objs, start, this.list, 0, cnt);
        //now set the new count
        this.count = cnt; 
      }            
    }

    public void applyChange() throws WCException {
      //get the new size of the log url
      CrawlSpaceConfig csc = CrawlSpaceConfig.forName(this.id);
      // For an unknown crawl space, the current size stays unchanged.
      if (csc == null) return;
      int size = csc.getLogURL();
      //set the new history size
      setSize(size);
    }
  }


  private FetcherMonitor() {
  }

  public boolean isActive(String csName) {
    return (buffers.containsKey(csName));
  }

  public void activate(String csName) {
    //get the log size from the crawl space config
    synchronized(this.buffers) {
      CrawlSpaceConfig csc = CrawlSpaceConfig.forName(csName);
      if (csc == null) return;
      HistoryManager _hm = new HistoryManager(csName, csc.getLogURL());
      buffers.put(csName, _hm);
    }
  }

  public void log(String csName, String request, String response) {
    HistoryManager _hm = buffers.get(csName);
    if (_hm == null) return;   
    _hm.put(request, response);
  }

  public List<HTTPTrace> list(String csName) {
    HistoryManager _hm = buffers.get(csName);
    if (_hm == null) return null;   
    return _hm.get();
  }

  public void clear(String csName) {
    buffers.remove(csName);
  }


 
}
