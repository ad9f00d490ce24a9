package com.ibm.es.wc.dns;

import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.err.WCException;
import com.ibm.es.wc.log.WCL;
import com.ibm.es.wc.log.WCLIdent;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.util.LinkedList;

//=====================================================================================================================
// CLASS: DNSResolver
// ********************************************************************************************************************
/**
 *  The DNSResolver class is a single thread that repeatedly gets the buckets needing a DNS update from the
 *  BucketManager, resolves each of them, and then sleeps until notified or a minute has passed.
 */
public class DNSResolver extends WCRunnableImpl {

  /**
   *  Constructor for the DNSResolver class.
   */
  
  private DNSResolver() throws WCException {
    super(s_id);
  }

  /**
   *  Singleton accessor. Creates the instance on first use.
   * @throws WCException
   */
  static public DNSResolver instance() throws WCException {
    // The lock ensures only one DNSResolver is ever created.
    synchronized (s_instanceLock) {
        if (s_instance == null) {
            s_instance = new DNSResolver();
        }
    }

    return s_instance;
  }


  // @override WCRunnableImpl._clientInit.
  public void _clientInit() throws Exception {
    m_ident = new WCLIdent(this.getClass(), WCL.getLogger().getDefaultIdent().getRegistry());
    _assignThread("Ant", s_id);
    // BucketManager must be handed the same object that _clientRunCore waits on, or its
    // notifications wake nobody.
    waitObj = new Object();
    BucketManager.instance().setDNSResolverNotifier(waitObj);
  }

  // @override WCRunnableImpl._clientRunCore.
  public void _clientRunCore() throws Exception {

    // One pass: fetch the buckets due, resolve them, tell the robots resolver, then sleep.
    WCL.getLogger().log("DNS Scan is starting.", 0, m_ident);

    LinkedList buckets = BucketManager.instance().getBucketsForDNSUpdate();

    WCL.getLogger().log(
    		"DNS scan ("+buckets.size()+" hosts) completed successfully.", 
    		0, m_ident);

    WCL.getLogger().log("DNS lookup is starting.", 0, m_ident);

    _resolve(buckets); // Flush through all buckets once

    WCL.getLogger().log("DNS lookup completed successfully.", 0, m_ident);
    WCL.getLogger().log("DNS sleep is starting.", 0, m_ident);

    synchronized (waitObj) {
      // Returns early when BucketManager notifies waitObj. An early wakeup only starts the next
      // pass sooner.
      waitObj.wait(60000); // Wait at most a minute
    }
	}

  /**
   * Look up a single bucket.
   */
  public void resolve(Bucket bucket) {
      // A single bucket goes through the same path, so the robots resolver is notified here too.
      LinkedList ll = new LinkedList();
      ll.add(bucket);
      _resolve(ll);
  }

  private void _resolve(LinkedList buckets) {
      // Stops as soon as OOM reports low memory, leaving the remaining buckets unresolved for this
      // pass.
      while (buckets.size() > 0 && !OOM.isOOM()) {
		Bucket bucket = (Bucket)buckets.removeFirst();
        DNSResolveUtil.resolve(bucket);
      }

      // Runs even when the loop stopped early because of OOM.
      BucketManager.instance().notifyRobotsResolver();
  }

  
  //--- Singleton ---
  static private DNSResolver s_instance = null;
  static private Object s_instanceLock = new Object();

  private Object waitObj = new Object();

  static private final String s_id = "DNS";

  private WCLIdent m_ident;
}
