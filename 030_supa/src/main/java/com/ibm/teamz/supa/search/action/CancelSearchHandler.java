/*
 * Handles cancel messages by telling the shared query tracker to stop the search with the
 * message's query id.
 */
package com.ibm.teamz.supa.search.action;

import com.ibm.teamz.supa.server.common.v1.messages.ICancelSearchMessage;
import com.ibm.teamz.supa.server.messageClient.IMessageHandler;

public class CancelSearchHandler implements IMessageHandler<ICancelSearchMessage> {
    private QueryTracker tracker;
    
    public CancelSearchHandler(QueryTracker tracker) {
        this.tracker = tracker;
    }
    public boolean handle(ICancelSearchMessage message) {
        if (message != null) {
            tracker.cancelSearch(message.getQueryId());
        }
        // A null message is ignored, and true is still returned.
        return true;
    }
}
