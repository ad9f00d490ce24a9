/*
 * Answers a term-scoring request by asking the search action for tf and idf scores of the message
 * text across the given components, then reporting them through the client library under the
 * request id.
 */
package com.ibm.teamz.supa.search.action;

import com.ibm.supa.search.queries.SearchSelector;
import com.ibm.teamz.supa.server.client.ISUPAServerClientLibrary;
import com.ibm.teamz.supa.server.common.v1.messages.IInterestingTermsMessage;
import com.ibm.teamz.supa.server.messageClient.IMessageHandler;

import java.util.Collection;

public class InterestingTermsHandler implements
		IMessageHandler<IInterestingTermsMessage> {

	private ISUPAServerClientLibrary library;

	public InterestingTermsHandler(ISUPAServerClientLibrary library) {
		this.library = library;
	}

	public boolean handle(IInterestingTermsMessage message) {
		try {
			final SearchAction searchAction = SearchAction.getSearchAction();
			final Collection<SearchSelector.TfIdf> tfIdfs = searchAction
					.getInterestingWords(message.getComponentUUIDs(),
							message.getText());
			// Three parallel arrays, one slot per term, so index i in each refers to the same
			// term.
			final String[] terms = new String[tfIdfs.size()];
			final double[] tfs = new double[tfIdfs.size()];
			final double[] idfs = new double[tfIdfs.size()];

			int i = 0;
			for (SearchSelector.TfIdf tfIdf : tfIdfs) {
				terms[i] = tfIdf.text;
				tfs[i] = tfIdf.tf;
				idfs[i] = tfIdf.idf;
				i++;
			}
			library.reportTermScores(terms, tfs, idfs, message.getRequestId());
			return true;

		} catch (RuntimeException e) {
			// Runtime exceptions pass through unchanged; checked ones are wrapped in a
			// RuntimeException.
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
