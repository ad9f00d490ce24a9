/*
 * Adds one quicklink to a collection's quicklink store. process opens a QuicklinksWriter for the
 * given collection, adds the link stored at construction, and then closes the writer whether or
 * not the add succeeded.
 */
package com.ibm.es.nuvo.quicklinks.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationRequest;
import com.ibm.es.nuvo.quicklinks.factory.IQuickLink;

import java.io.IOException;

public class AddQuicklinkRequest implements ConfigurationRequest {

    private IQuickLink ql;
    
    public AddQuicklinkRequest(IQuickLink ql) {
    	this.ql = ql;
    } 
    
	public ConfigurationRequest process (String collectionId) throws Exception {
		QuicklinksWriter qlWriter = null;
		try {
			qlWriter = QuicklinksWriter.open(collectionId);
			qlWriter.addQuicklink(ql);
		} catch (Exception e) {
			Message msg = new Message ("A0142E.UNABLE_TO_CREATE_QUICKLINK");
			msg.addArgument(collectionId);
			// Any failure, including one from open, is rethrown wrapped in a message that names
			// the collection.
			throw new ExtendedException (msg, e);
		} finally {
			if (qlWriter != null) {
				try {
					// An IOException from close is ignored, so it cannot replace an exception
					// already thrown from the try block.
					qlWriter.close();
				} catch (IOException e) {}
			}
		}
		return null;
	}
}
