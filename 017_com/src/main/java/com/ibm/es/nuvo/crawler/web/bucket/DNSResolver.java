/*
 * Resolves a bucket's hostname and keeps only the addresses its web space allows. For buckets of a
 * persistent manager, it also writes those addresses to the crawl space's IP table. The bucket's
 * DNS failure count and DNS date are then updated. A bucket behind a proxy is not looked up and
 * counts as resolved. A disallowed hostname, an unknown host or any other exception counts as a
 * failure.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.db.tables.IPTable;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

public class DNSResolver {
	private static ExtendedLogger logger = Loggers.logger;
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + DNSResolver.class.getName());
	
	private static DNSResolver instance = new DNSResolver(); 
	
	/**
	 * Returns the single shared instance created when the class loads.
	 */
	public static DNSResolver instance() {
		return instance;
	}
	
	private DNSResolver() {
		
	}
	
	public void resolve(Bucket bucket) {			
		// A fresh lock per call excludes no other caller. Callers that must serialize IP table
		// writes with each other pass one shared lock to the two-argument form.
		resolve(bucket, new ReentrantLock());
	}
	
	public void resolve(Bucket bucket, Lock lock) {
		
		boolean single = bucket.getManager().isPersistent();
		// Returns before updating the DNS date or failure count when a persistent manager's crawl
		// space is neither active nor being started.
		if (single && !FederatedBucketManager.instance().isActive(bucket.getConfig().getId())) return;
		
		boolean success = false;
		
		ArrayList<InetAddress> ipList = new ArrayList<InetAddress>();
		WebSpace webSpace = bucket.getConfig().getWebSpace();
		if (webSpace.isAllowed(bucket)) {
			try {
				if (logger.isLoggable(Level.FINEST)) logger.finer("Start lookup " + bucket.getHostname());
				if (bucket.getProxyAddress() == null) {
					InetAddress addressArray[] = InetAddress.getAllByName(bucket.getHostname());
					if (addressArray != null) {
						for (InetAddress ip: addressArray) {
							if (webSpace.isAllowed(ip)) {
								bucket.addInetAddress(ip);
								ipList.add(ip);
							} else {
								if (logger.isLoggable(Level.INFO)) {
									//Outside of allowed address
									logger.log(Level.INFO, "C5003I.DNS_DISALLOW_IP", new Object[]{ip.toString(), bucket.getHostname()});
								}
							}
						}
					}
					// The table row is keyed by the host hash. It is written even when every
					// address was disallowed, which leaves an empty list.
					if (single) {
						lock.lock();
						try {
							IPTable ipTable = IPTable.getInstance(bucket.getConfig().getId());
							ipTable.update(bucket.getHostHash().longValue(), ipList);
						} finally {
							lock.unlock();
						}
					}
					success = true;
					ipList.clear();
				} else {
					success = true;
				}
				
			} catch (UnknownHostException e) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Unknown host " + bucket.getHostname());
				}
			} catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					Message m = new Message("C4910W.DNS_LOOKUP_FAIL", bucket.getHostname());
					logger.log(Level.WARNING, new ExtendedException(m , e));
				}		
			}
		}
		if (success) {
			// One success clears any earlier run of failures.
			bucket.zeroDNSFailCount();
			if (tracer.isLoggable(Level.FINER)) tracer.finer("Lookup success: " + bucket.getHostname());
		} else {
			bucket.incrDNSFailCount();
			if (tracer.isLoggable(Level.FINER)) tracer.finer("Lookup failed : " + bucket.getHostname());
		}
		// Runs after both success and failure, but not after the early return for an inactive
		// crawl space.
		bucket.updateDNSDate();
	}
}
