package com.ibm.es.wc.dns;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.err.DNSLookupFailureException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.err.adm.OpStartNotice;
import com.ibm.es.wc.err.cfg.NotInWSException;
import com.ibm.es.wc.scan.Bucket;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.ibm.es.oss.message.Codes;

/**
 *  Contains the resolve methods used by other classes to perform DNS lookups.  A bucket is
 *  assumed to represent a host (or proxied host in the case of a bucket who's hostname
 *  is actually the address of a proxy) so all IP addresses of that host are requested.  Each
 *  address allowed by the local Web Space is added to the bucket and its dns lookup date is
 *  updated, if the lookup succeeds the dns failure count is reset to zero.<p>
 *  
 *  A dns lookup failure results in a failure count being incremented in the bucket.
 *  It is up to the caller to decide what to do with a bucket which could not be resolved.
 *  
 */

public class DNSResolveUtil {

	/** the system logger */
	private static Logger logger = LogManager.instance().getLogger(DNSResolveUtil.class);
	
	/**
	 * Issues a system call for a bucket to resolve the host's IP addresses.  The IP addresses used
	 * to represent this host are updated in the bucket, and it's dns lookup date is updated to
	 * the current time.  If the lookup succeeds the dns failure count for the bucket is reset
	 * to zero.  If the lookup fails the dns failure count is incremented, it is the responsibility
	 * of the owner of this method to take this into account if deciding on what to do with the
	 * bucket which could not be resolved.
	 * 
	 * @param bucket to be resolved
	 */
	
	public static void resolve(Bucket bucket) {
		int fid = 1073744694;
		InetAddress ia[] = null;
		// Cleared first so the outcome check at the end sees only addresses from this lookup;
		// stale ones would otherwise count as success.
		bucket.clearIPAddresses();
		String opName = "DNS lookup:" + bucket;

		try {

			logger.audit((new OpStartNotice(fid, opName)).getCrawlerMessage());
			// first get proxy IP addr - may be direct connection server
			// which has no proxy
			HTTPProxy proxy = Config.instance().getProxyRecordFor(bucket.getHostname());
			// The proxy is recorded before the lookup, so a host that cannot be resolved still
			// ends as proxied success when a proxy is configured for it.
			if (proxy != null) {
				bucket.setProxyAddress(proxy.getSocketAddress());
				bucket.setHTTPBasicProxyAuthorizationCredential(proxy.getHTTPBasicCredential());
				bucket.setHTTPProxy(proxy);
			};
					
			// A host with no address throws UnknownHostException, which is caught below.
			ia = InetAddress.getAllByName(bucket.getHostname());
			
			if (ia == null) { // shouldn't get nulls or zero length back
				Message errMsg = new Message(fid, Codes.ES_ERR_WC_OPERATION_FAILED, "no available InetAddress for bucket:" + bucket.toString());
				logger.audit(errMsg);
			}
			else {
				// Check if the address is in the allowed
				// scope of this Web Space
				WebSpace localWebSpace = (WebSpace) Glob.get("WSLocal");
				// Addresses outside the local Web Space are logged and dropped; if every address
				// is dropped, the bucket is treated as proxied or failed.
				for (int i = 0; i < ia.length; i++) {
					if (!localWebSpace.isAllowed(ia[i]))
						logger.audit((new NotInWSException(fid, "DNSResolveUtil", ia[i].toString(), bucket.toString())).getCrawlerMessage());					
					else
						bucket.addInetAddress(ia[i]);
				}
			}
		}

		catch (UnknownHostException uhe) {
			// Unknown hosts are audited and other exceptions are logged as errors; either way the
			// outcome check below still runs and updates the fail count.
			logger.audit((new OperationFailedException(fid, opName, uhe)).getCrawlerMessage());
		}
		catch (Exception e) {
			logger.error((new OperationFailedException(fid, opName, e)).getCrawlerMessage());
		}
		
		// Direct success needs at least one allowed address to have been added.
		if (bucket.getInetAddress(0) != null) {
			bucket.zeroDNSFailCount();
			logger.audit((new OpCompletedNotice(fid, opName + "(direct)")).getCrawlerMessage());
		}
		else if (bucket.getProxyAddress() != null) { 
			bucket.zeroDNSFailCount();
			logger.audit((new OpCompletedNotice(fid, opName + "(proxied)")).getCrawlerMessage());
		}
		else {
			bucket.incrDNSFailCount();
			logger.audit((new DNSLookupFailureException(fid, "DNSResolveUtil", bucket.getHostname())).getCrawlerMessage());
		}
		// The lookup date is updated on every outcome, success or failure.
		bucket.updateDNSDate();
	}
	
	/**
	 * Thread based implementation of resolveAll.  A thread pool sized by the crawl rate
	 * processes the list's buckets until the list is empty.  This method waits for all dns
	 * lookup threads to complete before returning.
	 * 
	 * @param buckets to be resolved
	 */
		
	public static void _resolve(List<Bucket> buckets) {		

		int fid = 1073742371;
		int crawlRate = Config.instance().getCrawlRate();
		// One thread per unit of crawl rate; a crawl rate of zero or less makes newFixedThreadPool
		// throw.
		ExecutorService pool = Executors.newFixedThreadPool(crawlRate);

		try {
			// Buckets are taken off the front of the caller's list as they are submitted; after an
			// abort, the unstarted ones are appended back.
			while (buckets.size() > 0) {
				// Checked before each submission, so no further work is queued once memory is
				// short.
				if (OOM.isOOM()) {
					_abortTasks(buckets, pool);
					return;
				}
				
				pool.execute(new ResolveTask(buckets.remove(0)));			
			}

			// jobs submitted, shutdown and wait for them to complete
			// if we don't finish in 1 hour stop everything and move
			// move on, a blocked DNS server may cause this..			
			
			pool.shutdown();
				
			// After an hour, shutdownNow interrupts running lookups. Only buckets whose tasks
			// never started are put back; buckets in progress at that moment are not.
			if (!pool.awaitTermination(1, TimeUnit.HOURS)) 
				_abortTasks(buckets, pool);

		}
		catch (InterruptedException ie) {
			// An interrupted wait is handled like a timeout: queued buckets go back to the list.
			logger.audit(new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, "Interrupted in resolving DNS address"));
			_abortTasks(buckets, pool);
		}		
	}		

	/**
	 * DNS Lookup aborted, may occur on oom, timeout or interruption.  Get incomplete jobs
	 * and place back in bucketlist to be disposed of by the caller.	 
	 * 
	 * @param buckets to be resolved
	 * @param pool	of threads used to resolve buckets
	 */
	
	public static void _abortTasks(List<Bucket> buckets, ExecutorService pool) {
		
		// The cast requires that the pool holds only ResolveTask instances; shutdownNow returns
		// tasks that never started.
		for (Runnable task : pool.shutdownNow()) {
			buckets.add(((ResolveTask)task).getBucket());
		}
	}
	
		/**
		 * Dns resolver Task
		 */
	
		private static class ResolveTask implements Runnable {
		
			/** bucket to be dns-resolved */			 
			Bucket bucket;
		
			/**
			 * Constructs the object.
			 *
			 * @param bucket to be processed
			 */
			public ResolveTask(Bucket bucket) {
				super();
				this.bucket = bucket;
			}
		
			/**
			 * Run the DNS resolve method on a bucket.
			 */
			public void run() {
				// Locks the bucket so this resolve does not overlap other code that synchronizes
				// on the same bucket.
				synchronized(bucket) {
					resolve(bucket);
				}
			}
		
			/**
			 * Get Bucket. 
			 *
			 * @return bucket 
			 */
			public Bucket getBucket() { return(bucket); }
		}

}
