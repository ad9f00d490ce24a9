/*
 * Carries a single index Document from SIAPIFormatter to SIAPIWriter, storing and returning it
 * unchanged with entry and exit trace logging.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.siapi.index.Document;

public class SIAPIFormattedData implements IFormattedData {
    private static Logger logger = LogManager.instance().getLogger(SIAPIFormattedData.class);

	private Document doc = null;

	public void setDocument(Document d) {
		final int mid = 0x24001BAE;
		logger.entry3(mid);
		doc = d;
		logger.exit3(mid,0);
	}

	public Document getDocument() {
		final int mid = 0x24001BAF;
		logger.entry3(mid);
		logger.exit3(mid, 0);
		return doc;
	}
}
