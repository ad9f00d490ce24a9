/*
 * Imports quicklinks in bulk from an input stream into a collection's quicklink store. process
 * opens a QuicklinksWriter, passes it the stream given at construction, and closes the writer when
 * done.
 */
package com.ibm.es.nuvo.quicklinks.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationRequest;

import java.io.IOException;
import java.io.InputStream;

public class ImportQuicklinkRequest implements ConfigurationRequest {

    private InputStream is;
    
    public ImportQuicklinkRequest(InputStream is) {
    	this.is = is;
    } 
    
	public ConfigurationRequest process (String collectionId) throws Exception {
		QuicklinksWriter qlWriter = null;
		try {
			qlWriter = QuicklinksWriter.open(collectionId);
			// The stream is passed to the writer unchanged, and this class never closes it.
			qlWriter.addQuicklinks(is);
		} catch (Exception e) {
			Message msg = new Message ("A0158E.UNABLE_TO_IMPORT_QUICKLINKS");
			msg.addArgument(collectionId);
			// Errors from opening the writer and from reading the stream both surface as this
			// single import-failure message.
			throw new ExtendedException (msg, e);
		} finally {
			if (qlWriter != null) {
				try {
					qlWriter.close();
				} catch (IOException e) {}
			}
		}
		return null;
	}
}
