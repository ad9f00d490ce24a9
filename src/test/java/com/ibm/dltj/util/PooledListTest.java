/*
 * Checks that a PooledList whose items are themselves PooledLists keeps the contents of each inner
 * list separate. Items are filled in place through getCurItem and kept with commitItem, and joined
 * concatenates a list's texts in iteration order.
 */
package com.ibm.dltj.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A list that keeps its nodes for reuse. */
public class PooledListTest {

	/**
	 * createNew returns a fresh Item, which lets a list produce new nodes of this type.
	 */
	static final class Item extends ListBase<Item> {
		String text;

		public Item createNew() {
			return new Item();
		}
	}

	static String joined(PooledList<Item> list) {
		String s = "";
		for (Item i : list)
			s += i.text;
		return s;
	}

	static void add(PooledList<Item> list, String text) {
		list.getCurItem().text = text;
		list.commitItem();
	}

	@Test
	public void aListOfListsKeepsEachInnerListApart() {
		// The inner list passed to the constructor serves as the template for every element of the
		// outer list.
		PooledList<PooledList<Item>> lists = new PooledList<PooledList<Item>>(new PooledList<Item>(new Item()));
		add(lists.getCurItem(), "a");
		add(lists.getCurItem(), "b");
		// Committing the outer list keeps the inner list filled with "a" and "b"; the next
		// getCurItem must then give an inner list that does not already hold them.
		lists.commitItem();
		add(lists.getCurItem(), "c");
		add(lists.getCurItem(), "d");
		lists.commitItem();
		assertEquals("ab", joined(lists.get(0)));
		assertEquals("cd", joined(lists.get(1)));
	}
}
