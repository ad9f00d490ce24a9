/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.common.v1.messages;

import com.ibm.teamz.supa.server.common.v1.IMessage;
import com.ibm.teamz.supa.server.common.v1.dto.ISearchQuery;

public interface ISearchMessage extends IMessage {
    long getQueryId();

    ISearchQuery getSearchQuery();

    String[] getComponentUUIDs();
}
