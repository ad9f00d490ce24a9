package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.HashMap;
import java.util.Map;

/**
 * Class located within the CrawlerSpace Configuration XML file.
 * It is used to provide information about specific sites.
 */
public class PolitenessConfig implements PublishableConfig {

	private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, "
		+ "irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Both maps are kept in step. exceptions, keyed by host hash, serves lookups; names, keyed by
	 * the text given, is what toXML writes.
	 */
	public HashMap<Hash64,Integer> exceptions = new HashMap<Hash64, Integer>();
	public HashMap<String,Integer> names = new HashMap<String, Integer>();
	int interval = 2000;
	
	
	/**
	 * Constructs a documents politeness.
	 */
	public PolitenessConfig() {}

	public void addException(PolitenessExceptionConfig pe) {
		addException(pe.getHostName(), pe.getPoliteness());
	}
	
	/**
	 * Adds a per-host interval. A host without a scheme is added
	 * for both http and https.
	 */
	public void addException( String host, int interval ) {
		CURL url = new CURL(host);
		if (!url.isValid()) {
			if (!host.startsWith("http")) {
				addException("http://"+host, interval);
				addException("https://"+host, interval);
			}	
			return;
		}
		exceptions.put(url.getHostHash(), interval);
		names.put(host, interval);
	}

	/**
	 * Removes all per-host exceptions.
	 */
	public void clearExceptions() {
		exceptions.clear();
		names.clear();
	}


	/**
	 * Hosts without an exception get the default interval, which is 2000 unless set.
	 */
	public int forHost(Hash64 hostHash) {
		Integer interval = exceptions.get(hostHash);
		if (interval != null)
			return interval;
		return this.interval;
	}
	

	/**
	 * @return the interval
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * @param interval the interval to set
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}


	/**
	 * Writes the default interval and per-host exceptions as a Politeness element.
	 */
	public void toXML(XMLTagger t) {
		t.openStartElement("Politeness");
		t.writeAttr("Default", interval);
		if (names.size() == 0) {
			t.closeEndElementTag();
			return;
		}
		t.closeTag();
		// HashMap iteration order is unspecified, so SitePoliteness elements may appear in any
		// order.
		for (Map.Entry<String,Integer> me : names.entrySet()) {
			t.openStartElement("SitePoliteness");
			t.writeAttr("Host", me.getKey());
			t.writeAttr("politeness", me.getValue().intValue());
			t.closeEndElementTag();
		}
		t.endElement("Politeness");
	}
	
	@Override
	public long getHash(HashType type) {
		// Always 0 for every HashType.
		return 0L;
	}
	

}
