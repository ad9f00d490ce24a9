/*
 * Adapter exception for an item that cannot be found. Both constructors build a Message from one
 * fixed code with the item name as its argument, and the second also keeps the underlying cause.
 */
package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.common.Message;

public class ItemNotFoundException extends AdapterException {

    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final long serialVersionUID = -4099313205351021442L;

    /**
     * Code shared by both constructors.
     */
    private static final String MSG_CODE = "C3525E.CRWL_ADP_ITEM_NOT_FOUND";

    public ItemNotFoundException(final String itemName) {
        super(new Message(MSG_CODE, itemName));
    }

    public ItemNotFoundException(final String itemName, final Throwable e) {
        super(new Message(MSG_CODE, itemName), e);
    }
}
