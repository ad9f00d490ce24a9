/*
 * Supplies handlers for document-preparation requests: each call yields a fresh handler carrying
 * the factory's inherited debug and profile flags, and since no handler is kept, shutdown and
 * removal have nothing to release.
 */
package com.ibm.es.nuvo.inyo.preparation;

import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.util.Hashtable;

public class InyoPreparationFactory extends InyoFactory {

    private static final String copyright = "IBM Confidential "+
        "OCO Source Materials "+
        "5724-R21 Â© Copyright IBM Corp. 2006, 2007. "+
        "  All Rights Reserved. "+
        "The source code for this program is not published or otherwise "+
        "divested of its trade secrets, irrespective of what has been "+
        "deposited with the U.S. Copyright Office."; 

	private static final String sourceClass = InyoPreparationFactory.class.getName();
	

	/**
	 * Ignores params and never reuses a handler, so callers share no state; flags are copied at
	 * creation, so later changes on the factory miss handlers already returned.
	 */
	public synchronized InyoHandler getHandler(Hashtable params)
			throws InyoException {
		InyoTracer.entering(sourceClass, "getHandler");
		InyoHandler handle = null;
		
        handle = new InyoPreparationHandler();

        if (debug) {
            handle.setDebugState(true);
        }
        
        if (profile) {
            handle.setProfileState(true);
        }
        
		InyoTracer.exiting(sourceClass, "getHandler");
		return handle;
	}

	@Override
	public void shutdown() throws InyoException {
		
	}

	@Override
	public synchronized void removeHandler(Hashtable params) {
		
	}

}
