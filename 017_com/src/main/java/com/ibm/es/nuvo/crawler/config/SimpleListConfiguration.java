/*
 * Holds a named list configuration as string-valued items, each with a selected flag, kept in a
 * TreeSet sorted by value so items with the same value count as one. In single-select mode,
 * selecting an item through setSelected first clears every item in the outer set. getString and
 * setString convert the whole list to and from text in which each value is preceded by '+' if
 * selected or '-' if not, and setString replaces all items. getChecksum combines the base
 * configuration values with each item's value and selection in sorted order.
 */
package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class SimpleListConfiguration extends AbstractConfiguration {

	private static final String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example"
			+ " Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published"
			+ " or otherwise divested of its trade secrets, irrespective of what has been deposited"
			+ " with the U.S. Copyright Office.";

	protected final boolean multi;

	/**
	 * Ordered by item value alone with null values first, so an item's selection never affects its
	 * position or whether it counts as a duplicate.
	 */
	private TreeSet<Configuration.ListItem> items;

	private static final char SELECTED = '+';
	private static final char DESELECTED = '-';

	SimpleListConfiguration(String name, boolean multi, EnumSet<Attribute> attributes) {
		super(name, multi ? Type.LIST_MULTI : Type.LIST_SINGLE, attributes);

		this.multi = multi;

		initItems();
	}

	private void initItems() {
		items = (new TreeSet<Configuration.ListItem>(new Comparator<Configuration.ListItem>() {

			public int compare(Configuration.ListItem o1, Configuration.ListItem o2) {
				String one = o1.getValue();
				String two = o2.getValue();

				if (one == null) {
					if (two == null)
						return 0;
					return -1;
				}

				return one.compareTo(two);
			}
		}));
	}

	protected void deselectAll() {
		for (Configuration.ListItem i : items) {
			i.setSelected(false);
		}
	}

	/**
	 * This is a package-private overload, not Object.equals. Both sets are sorted the same way, so
	 * pairing them by position compares matching values. Item equality looks only at value, so
	 * selection flags are not compared.
	 */
	boolean equals(Configuration c1) {
		if (!(c1 instanceof SimpleListConfiguration)) {
			return false;
		}

		SimpleListConfiguration tlc1 = this;
		SimpleListConfiguration tlc2 = (SimpleListConfiguration) c1;

		if (tlc1.items.size() == tlc2.items.size()) {

			Iterator<ListItem> i1 = tlc1.items.iterator();
			Iterator<ListItem> i2 = tlc2.items.iterator();
			for (; i1.hasNext() && i2.hasNext();) {
				ListItem l1 = i1.next();
				Object o2 = i2.next();

				if (!l1.equals(o2)) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	public Set<Configuration.ListItem> getItems() {
		// Returns a new sorted set over the same item objects. Adding or removing through it
		// leaves this list unchanged, but setSelected on a returned item still changes it.
		return new TreeSet<ListItem>(items);
	}

	public String getString() {

		StringBuilder b = new StringBuilder();
		for (ListItem i : items) {
			b.append(i.isSelected() ? SELECTED : DESELECTED);
			b.append(i.getValue());
		}

		return b.toString();
	}

	public void setString(String s) {

		items.clear();

		if (s == null || s.length() <= 0) {
			return;
		}

		int i = 0;

		// first character tells us the state of this item
		char state = s.charAt(i++);
		int length = s.length();

		// Each pass takes the text from i up to the next '+' or '-' as one value, then reads that
		// marker as the next item's state. For "+a-b": state is '+' and i=1; the next '-' is at 2,
		// so item "a" is added selected, state becomes '-' and i=3. No markers remain, so "b" is
		// added deselected and i reaches 4. A first character other than '+' or '-' stops parsing
		// with no items.
		for (; i < length && (state == SELECTED || state == DESELECTED);) {
			int aThrough = s.indexOf((int) SELECTED, i);
			int bThrough = s.indexOf((int) DESELECTED, i);
			SimpleListItem item;
			if (aThrough == -1 && bThrough == -1) {
				// final item ...
				String sub = s.substring(i);
				item = new SimpleListItem(sub);
				item.selected = state == SELECTED;
				items.add(item);
				i += sub.length();
			}
			else if (aThrough > 0 && bThrough > 0) {
				int end = aThrough < bThrough ? aThrough : bThrough;
				String sub = s.substring(i, end);
				item = new SimpleListItem(sub);
				item.selected = state == SELECTED;
				items.add(item);
				i += sub.length();
				state = s.charAt(i++);
			}
			
			else {
				int end = aThrough > 0 ? aThrough : bThrough;
				String sub = s.substring(i, end);
				item = new SimpleListItem(sub);
				item.selected = state == SELECTED;
				items.add(item);
				i += sub.length();
				state = s.charAt(i++);
			}

	
		}
	}

	public String toString() {
		return getString();
	}

	public Configuration.ListItem addItem(String value) {
		SimpleListItem item = new SimpleListItem(value);

		return addItem(item);
	}

	public Configuration.ListItem addItem(Configuration.ListItem item) {

		// TreeSet.add keeps an existing item of equal value, so a duplicate value is not stored,
		// yet the given item is still returned.
		items.add(item);

		return item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.crawler.admin.Configuration#getChecksum()
	 */
	public com.ibm.es.nuvo.crawler.util.Checksum getChecksum() {
		com.ibm.es.nuvo.crawler.util.Checksum checksum = new com.ibm.es.nuvo.crawler.util.Checksum();
		super.updateChecksumWithFundamentalValues(checksum);

		// The copy iterates in value order, so the checksum follows sorted order rather than
		// insertion order.
		for (Configuration.ListItem item : getItems()) {
			checksum.update(item.getChecksum().getBytes());
		}

		return checksum;
	}

	public Configuration.ListItem removeItem(String value) {
		// The probe matches the stored item by value only; what is returned is this new deselected
		// probe, not the removed item.
		SimpleListItem item = new SimpleListItem(value);

		items.remove(item);

		return item;
	}

	public void clear() {
		items.clear();
	}

	private final class SimpleListItem implements ListItem, Comparable<SimpleListItem> {

		private final String value;

		protected boolean selected;

		protected SimpleListItem(String value) {
			this.value = value;
			this.selected = false;
		}

		public String getValue() {
			return value;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean select) {
			// In a single-select list, selecting deselects every item, this one included, before
			// setting this one; deselecting leaves the other items alone.
			if (!multi && select) {
				deselectAll();
			}
			selected = select;
		}

		public int compareTo(SimpleListItem o) {
			if (value != null) {
				return value.compareTo(o.value);
			}
			else if (o.value == null) {
				return 0;
			}

			return -1;
		}

		public boolean equals(Object o) {
			return (o instanceof SimpleListItem) ? compareTo((SimpleListItem) o) == 0 : false;
		}

		public int hashCode() {
			return value != null ? value.hashCode() : 0;
		}

		public String toString() {
			return (selected ? SELECTED : DESELECTED) + value;
		}

		public Checksum getChecksum() {
			Checksum checksum = new Checksum();
			checksum.update(getValue());
			checksum.update(isSelected());

			return checksum;
		}
	}
}
