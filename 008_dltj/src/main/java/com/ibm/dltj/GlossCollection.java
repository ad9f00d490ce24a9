package com.ibm.dltj;

import com.ibm.dltj.gloss.GlossMapper;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The glosses of one dictionary word, kept as a singly linked list in insertion order.
 */
public class GlossCollection extends AbstractCollection<Gloss> {

	/** Head of the list, null when empty. */
	public GlossListElement first;

	/** Set for the collection that a generic (pattern) entry rather than a word gave. */
	private boolean generic;

	public GlossCollection() {
	}

	public GlossCollection(boolean generic) {
		this.generic = generic;
	}

	public GlossListElement getFirst() {
		return first;
	}

	public boolean isEmpty() {
		return first == null;
	}

	public boolean isGeneric() {
		return generic;
	}

	public int size() {
		int n = 0;
		for (GlossListElement e = first; e != null; e = e.next)
			n++;
		return n;
	}

	public void clear() {
		first = null;
	}

	/** Appends gloss unless an equal gloss is already in the collection. */
	public boolean add(Gloss gloss) {
		if (first == null) {
			first = new GlossListElement(gloss, null);
			return true;
		}
		GlossListElement e = first;
		while (true) {
			if (e.gloss.equals(gloss))
				return false;
			if (e.next == null)
				break;
			e = e.next;
		}
		e.next = new GlossListElement(gloss, null);
		return true;
	}

	public void addAll(GlossCollection other) {
		if (other == null)
			return;
		for (GlossListElement e = other.first; e != null; e = e.next)
			add(e.gloss);
	}

	/** Removes the first gloss equal to o. */
	public boolean remove(Object o) {
		GlossListElement prev = null;
		for (GlossListElement e = first; e != null; prev = e, e = e.next) {
			if (e.gloss.equals(o)) {
				if (prev == null)
					first = e.next;
				else
					prev.next = e.next;
				return true;
			}
		}
		return false;
	}

	/** Reorders the list by the comparator (stable). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sort(Comparator comparator) {
		List<Gloss> l = toList();
		l.sort(comparator);
		first = null;
		for (int i = l.size() - 1; i >= 0; i--)
			first = new GlossListElement(l.get(i), first);
	}

	List<Gloss> toList() {
		List<Gloss> l = new ArrayList<Gloss>();
		for (GlossListElement e = first; e != null; e = e.next)
			l.add(e.gloss);
		return l;
	}

	/** Returns a collection with every gloss replaced by what the processor makes of it. */
	public GlossCollection applyGlossProcessor(GlossProcessor p) throws DLTException {
		GlossCollection ret = new GlossCollection(generic);
		for (GlossListElement e = first; e != null; e = e.next) {
			Gloss g = e.gloss.applyGlossProcessor(p);
			if (g != null)
				ret.add(g);
		}
		return ret;
	}

	/** Writes the number of glosses and the table index of each; returns the number. */
	public int writeGlossCollectionDetails(DataOutput out, GlossMapper gmapper) throws IOException, DLTException {
		int n = size();
		out.writeInt(n);
		for (GlossListElement e = first; e != null; e = e.next)
			out.writeInt(gmapper.getGlossIndex(e.gloss));
		return n;
	}

	public Iterator<Gloss> iterator() {
		return new Iterator<Gloss>() {
			private GlossListElement next = first;

			public boolean hasNext() {
				return next != null;
			}

			public Gloss next() {
				if (next == null)
					throw new NoSuchElementException();
				Gloss g = next.gloss;
				next = next.next;
				return g;
			}
		};
	}

	public int hashCode() {
		int h = 1;
		for (GlossListElement e = first; e != null; e = e.next)
			h = 31 * h + e.gloss.hashCode();
		return h;
	}

	public boolean equals(Object o) {
		return o instanceof GlossCollection && toList().equals(((GlossCollection) o).toList());
	}

	public String toString() {
		return toList().toString();
	}
}
