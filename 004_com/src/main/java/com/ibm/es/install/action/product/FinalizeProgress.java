/*
 * Moves the install's reported progress up to 100 percent on a background thread while the
 * superclass install step runs.
 */
package com.ibm.es.install.action.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

// advances the progress to 100 percent in a background thread
public class FinalizeProgress extends ProductAction implements Runnable {
  public static final String COPYRIGHT = 
  "Example Corp ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private Thread tr = null;
  /**
   * The support handed to install, which run reads from the other thread.
   */
  private ProductActionSupport support = null;	

  public void run() {
	  if( support != null ){
		  int iVal = support.getOperationState().getProgress().getPercentComplete();
		  
		  // Each step waits 200 ms and goes up to 99, so from 0 percent the ramp takes about 20
		  // seconds.
		  for( int i = iVal; i < 100; i++ ){
			  support.getOperationState().setPercentComplete(i);
			  try { Thread.sleep(200); } catch (Exception ex) { }
		  }
	  }
	  logEvent( this, "msg1",  "Ending thread" );
  }
  public void install(ProductActionSupport n) {
	  support = n;
	  // The thread starts before super.install, and exceptions from that call are ignored.
	  tr = new Thread( this );
	  tr.start();
	  try {
		  super.install(n);
	  } catch (Exception ex) {
		}
  }
  /**Customized replace method that runs the install again*/
  public void replace(ProductAction action,ProductActionSupport n) {

	  install(n);


  }
}
