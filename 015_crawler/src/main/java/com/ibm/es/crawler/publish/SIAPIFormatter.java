/*
 * Turns crawled records into SIAPI index Documents. open runs the inherited open and then creates
 * the index factory that setFormattedData needs, so open must come before any formatting.
 * createCreator supplies a SIAPICreator and createFormattedData a SIAPIFormattedData.
 * setFormattedData casts its arguments back to those two types, generates the Document through the
 * factory and stores it in the formatted data.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.publish.util.SIAPICreator;
import com.ibm.es.crawler.publish.util.SIAPICreatorException;
import com.ibm.es.crawler.publish.util.SIAPIExceptionDecorder;
import com.ibm.es.crawler.publish.util.XMLCreator;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.IndexFactory;
import com.ibm.siapi.index.SiapiIndexImpl;
import com.ibm.es.oss.message.Codes;

public class SIAPIFormatter extends AbstractFormatter implements Formatter {
    private static Logger logger = LogManager.instance().getLogger(SIAPIFormatter.class);

	private IndexFactory ifactory = null;


	public void open(boolean isCrawl) throws FormatterException {
		final int mid = 0x24001BAA;
		logger.entry1(mid);

		super.open(isCrawl);

		try {
			 // The factory implementation is named by a string and resolved at runtime. A failure
			 // is logged with the decoded SIAPI message and raised as FormatterException 0xed8.
			 ifactory = SiapiIndexImpl.createIndexFactory("com.ibm.es.siapi.index.IndexFactoryImpl");
		}
		catch (SiapiException e) {
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED, new String[]{ SIAPIExceptionDecorder.decode(e) }, e);
			logger.error(msg);
			throw new FormatterException(0xed8, msg, 0, e.toString(), e);
		}
		logger.exit1(mid, 0);
	}


	protected XMLCreator createCreator() {
		return new SIAPICreator();
	}


	protected void setFormattedData(DSDataRecord record, XMLCreator creator, IFormattedData fdata) throws FormatterException {
		final int mid = 0x24001BAC;
		logger.entry3(mid);
		try {
			// The creator must come from createCreator and fdata from createFormattedData, or
			// these casts fail; ifactory is still null if open has not run.
			Document doc = ((SIAPICreator)creator).generateSIAPIDocument(ifactory, record, creator);
			((SIAPIFormattedData)fdata).setDocument(doc);
		} catch (SIAPICreatorException e) {
			// The message argument is empty; the cause is attached as the exception instead.
			Message msg = new Message(mid, Codes.ES_ERR_CRWL_PUBL_SIAPI_ERROR, new String[]{""}, e);
			logger.error(msg);
			throw new FormatterException(0xed8, msg, 0, e.toString(), e);
		}
		logger.exit3(mid,0);
	}

	public IFormattedData createFormattedData() {
		return new SIAPIFormattedData();
	}
}
