/*
 * Drives the progress bar to its end while the base install runs on the calling thread. install
 * stores the support object and starts a second thread running run, which raises the percent
 * complete by one every 200 milliseconds.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

/**
* Custom installshield action to fill out the progress bar at the end of the Update. 
 *
 */
public class paFinalizeProgress extends ProductAction implements Runnable
{
	public static final String COPYRIGHT =
	  "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
	  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade " +
	  "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/*------------------------------------------------------------------------------*/

	private int _totalTimeInTenths=0;
	private String _displayStatus="";

	Thread tr = null;
	ProductActionSupport _support = null;
	boolean _done = false;

	/*------------------------------------------------------------------------------*/
	/** Allow progress thread to finish up the progress bar.
	  */
	public void run()
	{
		if( _support != null )
		{
			int percentComplete = _support.getOperationState().getProgress().getPercentComplete(); 
			// Example: starting from 40 it writes 40 through 99, sixty steps taking about 12
			// seconds; starting at 100 or more it writes nothing.
			while( percentComplete < 100  )
			{
				_support.getOperationState().setPercentComplete(percentComplete);
				++percentComplete;
				try{
					Thread.sleep(200);
				}
				catch(Exception e){;}
			}
		}
		logEvent(this, "msg1", "Ending thread");
	}
	/*------------------------------------------------------------------------------*/
	/** start progress thread and run the action.
     */
	public void install(ProductActionSupport support)
	{
		_support = support;
		tr = new Thread(this);
		tr.start();
		try
		{
			// Exceptions from the base install are swallowed, so _done is set whether or not it
			// succeeded; install does not wait for the progress thread.
			super.install(support);
		}
		catch( Exception e )
		{;}
		_done = true;
	}
	/*---------------------------------------------------------------------*/
	/** replaces the action  
	*/
	public void replace(ProductAction oldAction, ProductActionSupport support)
	{
			install(support);
	}

}
