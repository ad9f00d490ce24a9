/*
 * Connects a web crawler component to a control channel. Each public handler takes an ESRequest
 * and an ESResponse, decodes any arguments from the request content as name/value pairs, and calls
 * the matching method on one shared WCComponent. Action handlers reply with a CtrlMessageLong of
 * 0, while query handlers wrap the component's returned text in a CtrlMessageText. Every handler
 * that completes sets rc 0 and returns 0. Host lists arrive in the "ts" value joined by '#', and
 * HTTP status selections arrive joined by '|'. An exception from parsing or from the component
 * leaves the handler before the response is filled in.
 */
package com.ibm.es.wc.adm;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.control.monitor.common.IComponentMonitorConstants;
import com.ibm.es.oss.BaseException;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class WCComponentWrapper extends ComponentBaseW implements IComponentMonitorConstants {

	/** The wrapped component, typed; the base class holds the same object. */
	private final WCComponent component;

	/**
	 * Creates the component once and registers that same instance with the base class through
	 * setComponent, so the base class and the handlers below work on one object.
	 */
	public WCComponentWrapper() {
		super();
		component = new WCComponent();
		setComponent(component);
	}
	
	public int startCrawl(ESRequest req, ESResponse res) throws BaseException {
		component.startCrawl();
		// The reply body carries 0 whatever startCrawl did; a failure can only show up as an
		// exception thrown before this point.
		CtrlMessageLong cm = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cm.toBytes());
		return 0;
	}
	
	public int stopCrawl(ESRequest req, ESResponse res) throws BaseException {
		component.stopCrawl();
		CtrlMessageLong cm = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cm.toBytes());
		return 0;
	}
	
	public int resume(ESRequest req, ESResponse res) throws BaseException {
		component.resume();
		CtrlMessageLong cm = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cm.toBytes());
		return 0;
	}
	
	public int pause(ESRequest req, ESResponse res) throws BaseException {
		component.pause();
		CtrlMessageLong cm = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cm.toBytes());
		return 0;
	}
	
	public int getCrawlerStatus(ESRequest req, ESResponse res) throws BaseException {
		// Unlike the other queries, decoding and the reply are left to the inherited
		// callAPINameValuePairs, which is given the operation name as a string.
		return callAPINameValuePairs("getCrawlerStatus", req, res);
	}
	
	public int getCrawlStatus(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		// Integer.parseInt throws NumberFormatException when "selections" is null or not a decimal
		// number. That unchecked exception passes straight out, so no response is written.
		int selections = Integer.parseInt(cm.getValue("selections"));
		CtrlMessageText cmr = new CtrlMessageText(component.getCrawlStatus(selections));
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}

    public int getSitesWithoutDNS(ESRequest req, ESResponse res) throws BaseException {
        CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
        cm.fromBytes(req.getContent());
        // maxresult is passed on without a range check, so zero or negative limits reach the
        // component as given.
        int maxResult = Integer.parseInt(cm.getValue("maxresult")); 
        CtrlMessageText cmr = new CtrlMessageText(component.getSitesWithoutDNS(maxResult));
        res.setRc(0);
        res.setContent(cmr.toBytes());
        return 0;
    }
	
	public int getCrawlDetailsPerSite(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String url = cm.getValue("url"); 
		// url is forwarded without any check, but selections and threshold are parsed and fail
		// when absent or non-numeric.
		int selections = Integer.parseInt(cm.getValue("selections")); 
		int threshold = Integer.parseInt(cm.getValue("threshold")); 
		CtrlMessageText cmr = new CtrlMessageText(component.getCrawlDetailsPerSite( 
				url, selections, threshold));
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}	
	
	public int getNumURLsCrawledPerSite(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String url = cm.getValue("url"); 
		// earliest and latest are forwarded in that order, with no check that earliest does not
		// come after latest.
		int earliest = Integer.parseInt(cm.getValue("earliest"));
		int latest = Integer.parseInt(cm.getValue("latest"));
		CtrlMessageText cmr = new CtrlMessageText(component.getNumURLsCrawledPerSite( 
				url, earliest, latest));
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}
	
	public int getURLStatus(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String url = cm.getValue("url"); 
		CtrlMessageText cmr = new CtrlMessageText(component.getURLStatus(url));
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}
	
	public int getCrawlStatusPerSite(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		int maxResult = Integer.parseInt(cm.getValue("maxresult")); 
		int selections = Integer.parseInt(cm.getValue("selections")); 
		int sortby = Integer.parseInt(cm.getValue("sortby")); 
		// path and email are forwarded without any check.
		String path = cm.getValue("path"); 
		String email = cm.getValue("email"); 
		CtrlMessageText cmr = new CtrlMessageText(component.getCrawlStatusPerSite( 
				maxResult, selections, sortby, path, email));
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}

	// Parses a "|"-separated list of numbers; returns null if the list is empty.
	private int[] getSelectionsAsIntSet(String strSelections) {
		Vector<Integer> list = new Vector<Integer>(); 
		String delimiter = ("|"); 

		// StringTokenizer treats "|" as a literal delimiter character and skips empty tokens, so
		// "1||3|" yields 1 and 3. A token that is not an integer makes new Integer throw
		// NumberFormatException.
		for (StringTokenizer st = new StringTokenizer(strSelections, delimiter); st.hasMoreTokens();) { 
			list.add( new Integer(st.nextToken()) ); 
		}
		
		// Stays null when no tokens were found, for example with "" or "||", so callers get null
		// rather than an empty array.
		int[] intlist = null; 
		if ( list.size() > 0 ) { 
			intlist = new int[list.size()]; 
			for (int ii=0; ii<list.size(); ii++) {
				intlist[ii] = list.get(ii).intValue();
			}
		}
		return intlist; 
	}
	
	public int getHTTPStatusPerSite(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		int maxResult = Integer.parseInt(cm.getValue("maxresult")); 
		String strSelections = cm.getValue("selections");
		// Here selections is a '|' list turned into an int array, unlike the single number used by
		// getCrawlStatusPerSite; "2|4" gives the component {2, 4}.
		int[] selectionSet = getSelectionsAsIntSet(strSelections);
		int sortby = Integer.parseInt(cm.getValue("sortby")); 
		String path = cm.getValue("path"); 
		String email = cm.getValue("email");
		String strHttpCodes = cm.getValue("httpcodes");
		// context becomes 1 only when httpcodes equals "true" ignoring case. "TRUE" gives 1, while
		// a missing value, "yes" or "1" all give 0.
		int context = 0; 
		if ( strHttpCodes != null ) { 
			if ( strHttpCodes.equalsIgnoreCase(Boolean.TRUE.toString()) ) { 
				context = 1; 
			}
		}
		CtrlMessageText cmr = new CtrlMessageText(component.getHTTPStatusPerSite( 
				maxResult, selectionSet, sortby, path, email, context));
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}

	public int startSingleSiteCrawl(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String hostname = cm.getValue("ts"); 
        String urlBasedSchedule = cm.getValue("urlbasedschedule");  
        // The null default and the trim mean " enable " turns URL-based scheduling on. A missing
        // value or "Enable" turns it off, because equals is case-sensitive.
        urlBasedSchedule = (urlBasedSchedule == null ? "" : urlBasedSchedule.trim()); 

		component.startSingleSiteCrawl(hostname, urlBasedSchedule.equals("enable"));
		CtrlMessageLong cmr = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}
	
	public int startSiteCrawl(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String strHostnames = cm.getValue("ts"); 
		// String.split takes a regular expression, but '#' has no special meaning in one.
		// "a.com#b.com" gives two names and trailing empty parts are dropped. Names are not
		// trimmed here, unlike in getCrawlSpaceStatusDetail.
		String[] hostnames = strHostnames.split("#"); 
		component.startSiteCrawl(hostnames);
		CtrlMessageLong cmr = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}
	
	public int stopSiteCrawl(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String strHostnames = cm.getValue("ts"); 
		String[] hostnames = strHostnames.split("#"); 
		component.stopSiteCrawl(hostnames);
		CtrlMessageLong cmr = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}
	
	public int getCrawlSpaceStatusDetail(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String strHostnames = cm.getValue("ts");
		String[] hostnames = null; 
		// A missing or blank "ts" leaves hostnames null, and the component receives that null.
		if ( (strHostnames != null) && (strHostnames.trim().equals("") == false) ) { 
			hostnames = strHostnames.split("#");
			if ( hostnames != null ) { 
				// For "a.com# b.com #true" the split gives three parts, and stripping leaves
				// {"a.com", "b.com"}.
				hostnames = stripHostNames(hostnames);
			}
		}
		CtrlMessageText cmr = new CtrlMessageText(component.getCrawlSpaceStatusDetail(hostnames));  
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}
		
	public int setUrlBasedSchedule(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String hostname = cm.getValue("ts"); 
        String urlBasedSchedule = cm.getValue("urlbasedschedule");  
        urlBasedSchedule = (urlBasedSchedule == null ? "" : urlBasedSchedule.trim()); 

		// Same normalisation as startSingleSiteCrawl: only an exact "enable" after trimming maps
		// to true.
		component.setUrlBasedSchedule(hostname, urlBasedSchedule.equals("enable"));
		CtrlMessageLong cmr = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}

	public int enableHostSchedule(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String strHostnames = cm.getValue("ts"); 
		// Host names reach the component untrimmed, exactly as split from "ts".
		String[] hostnames = strHostnames.split("#"); 
		component.enableHostSchedule(hostnames);
		CtrlMessageLong cmr = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}

	public int disableHostSchedule(ESRequest req, ESResponse res) throws BaseException {
		CtrlMessageNameValuePairs cm = new CtrlMessageNameValuePairs();
		cm.fromBytes(req.getContent());
		String strHostnames = cm.getValue("ts"); 
		String[] hostnames = strHostnames.split("#"); 
		component.disableHostSchedule(hostnames);
		CtrlMessageLong cmr = new CtrlMessageLong(0);
		res.setRc(0);
		res.setContent(cmr.toBytes());
		return 0;
	}

	// Trims host names and drops null entries and "true" markers.
	private String[] stripHostNames(String[] hostNames) { 
		ArrayList<String> hosts = new ArrayList<String>(); 
		for(int i=0; i<hostNames.length; i++) { 
			// The comparison with "true" is made after trimming and is case-sensitive, so " true "
			// is dropped but "TRUE" is kept as a host name.
			if ( hostNames[i] != null && hostNames[i].trim().equals("true") == false ) { 
				hosts.add(hostNames[i].trim()); 
			}
		}
		// The returned array keeps the input order. It can be empty when every entry was dropped,
		// which differs from the null passed on when "ts" is blank.
		return hosts.toArray(new String[hosts.size()]); 
	}
}
