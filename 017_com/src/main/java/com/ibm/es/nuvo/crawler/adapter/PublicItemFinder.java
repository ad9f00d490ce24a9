/*
 * Item finder that keeps every added item, duplicates included, in insertion order. On execute it
 * gives a new PublicItemSet an iterator over that list.
 */
package com.ibm.es.nuvo.crawler.adapter;

import java.util.ArrayList;
import java.util.List;

public class PublicItemFinder extends ItemFinder {

    // Copyright notice.
    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";

    private List<String> itemList = new ArrayList<String>();

    @Override
    public void addItem(final String item) {
        // The base class handling still runs before the item is recorded locally.
        super.addItem(item);
        this.itemList.add(item);
    }

    @Override
    public ItemSet execute() throws AdapterException {
        // The set walks the live ArrayList, so adding items while it is being iterated makes the
        // next step throw ConcurrentModificationException.
        final PublicItemSet items = new PublicItemSet();
        items.setResult(this.itemList.iterator());
        return items;
    }
}
