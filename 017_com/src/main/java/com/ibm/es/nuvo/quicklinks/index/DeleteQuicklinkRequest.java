/*
 * Removes the quicklink with a given URL from a collection's quicklink store. process opens a
 * QuicklinksWriter for the collection, removes the link by URL, and closes the writer afterward.
 */
package com.ibm.es.nuvo.quicklinks.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationRequest;

import java.io.IOException;

public class DeleteQuicklinkRequest implements ConfigurationRequest {

    private String qlUrl;
    
    public DeleteQuicklinkRequest(String quicklinkUrl) {
    	qlUrl = quicklinkUrl;
    } 
    
	public ConfigurationRequest process (String collectionId) throws Exception {
		QuicklinksWriter qlWriter = null;
		try {
			qlWriter = QuicklinksWriter.open(collectionId);
			qlWriter.removeQuicklink(qlUrl);
		} catch (Exception e) {
			Message msg = new Message ("A0143E.UNABLE_TO_DELETE_QUICKLINK");
			msg.addArgument(collectionId);
			throw new ExtendedException (msg, e);
		} finally {
			// The writer is null here only when open failed, so close is attempted only on a
			// writer that was opened.
			if (qlWriter != null) {
				try {
					// An IOException from close is ignored so that it cannot hide the wrapped
					// failure.
					qlWriter.close();
				} catch (IOException e) {}
			}
		}
		return null;
	}
}
