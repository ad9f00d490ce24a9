/*
 * Tests each configured HTTP proxy by downloading start URLs through it and records a change for
 * proxies that fail their own validity check, that answer 407, or that never reach a server. It
 * returns at once when no proxies are configured. For each proxy, only start URLs whose host the
 * proxy matches are tried, in list order. The first 407 or server-contact response ends the trial
 * for that proxy.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.TmpBucketManager;
import com.ibm.es.nuvo.crawler.web.config.HTTPProxy;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.http.Client;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.net.CURL;

import java.util.List;

public class ProxyValidator extends ValidatorBase {
	private static final String copyright = "Acme Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of " +
	"its trade secrets, irrespective of what has been deposited with the U.S. " +
	"Copyright Office.";

	@Override
	void validate(WCValidator validator) {
		List<HTTPProxy> proxies = validator.getSpace().getAgent().getProxies();
		if (proxies == null || proxies.size() == 0)
			return;
		List<String>startURLs = validator.getStartURLs();
		TmpBucketManager mgr = validator.getManager();

		for (HTTPProxy proxy : proxies) {
			proxy.getAddress();
			// An invalid proxy is reported as bad without trying any URL.
			if (!proxy.isValid()) {
				validator.addChanges("/Crawler/Agent/Proxies/Proxy",
						proxy.toString(), WCValidator.Type.BAD_PROXY);	
				continue;
			}
			boolean valid = false;
			boolean authRequired = false;

			for (String s : startURLs) {
				CURL url = new CURL(s);
				if (!proxy.matches(url.getHostname()))
					continue;
				Bucket bucket = mgr.bucketForURL(url);
				if (bucket == null)
					continue;
				CrawlRec rec = new CrawlRec();
				// The proxy is attached through the bucket, because the Client is built only from
				// the record that carries that bucket.
				bucket.setProxyAddress(proxy.getSocketAddress());
				rec.setURL(url);
				rec.setBucket(bucket);

				Client httpClient = new Client(rec);
				try {
					httpClient.download();
					short ret = httpClient.getHTTPReturnCode();
					// A 407 stops the loop at once, so no later URL can mark this proxy valid, and
					// it is reported as needing authentication.
					if (407 == ret) {
						authRequired = true;
						break;
					}
					if (HTTPCategory.talkedToServer(ret)) {
						valid = true;
						break;
					}
				}
				catch (Exception e) {
					// A failed download is printed, and the next matching URL is tried.
					e.printStackTrace();
				}
				finally {
					httpClient.clear();
					httpClient = null;
				}
			}

			// For example, with one start URL whose host the proxy does not match, valid stays
			// false and the proxy is reported as BAD_PROXY; with an empty start list nothing is
			// reported.
			if (startURLs.size() > 0 && valid == false) { 
				validator.addChanges("/Crawler/Agent/Proxies/Proxy",
									  proxy.toString(), authRequired ? 
									  WCValidator.Type.PROXY_AUTHENTICATION_REQUIRED : 
										  WCValidator.Type.BAD_PROXY);
			}
		}
	}
}
