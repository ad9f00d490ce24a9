/*
 * Turns character spans into token spans as a tokenizer advances. register queues spans by
 * character begin. Each update sets the token begin of spans that have started and the token end
 * of spans that have ended. Finished spans go to consume, sorted by token begin then end, but only
 * once no span is still open. A span thus moves from the begin-sorted queue, through the
 * end-sorted queue of open spans, into the queue of finished spans.
 */
package com.ibm.es.nuvo.tokenizer;

import java.io.Serializable;
import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class PositionConverter<T>{

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor 5724-V36 (c) Copyright Acme Vendor 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	private PriorityQueue<Span<T>> spans1, spans2, spans3;

	private int prevTokenPosition;

	protected PositionConverter() {
		spans1 = new PriorityQueue<Span<T>>(100, new Span.SortByBegin());
		spans2 = new PriorityQueue<Span<T>>(100, new Span.SortByEnd());
		spans3 = new PriorityQueue<Span<T>>(100, new Span.SortByBoth());
	}

	public void register(T obj, int begin, int end) {
		spans1.add(new Span<T>(obj, begin, end));
	}

	public void reset() {
		spans1.clear();
		spans2.clear();
		spans3.clear();
		prevTokenPosition = 0;
	}

	/**
	 * Example: for a span registered at characters 10-20, update(12, 3) sets its begin to 3 and
	 * leaves it open. update(22, 5) then sets its end to the previous token position plus one,
	 * which is 4. With no span open, it calls consume(obj, 3, 4).
	 */
	public void update(int charLocation, int tokenPosition) {
		// Token positions never move backwards; a smaller value is raised to the previous one.
		if (tokenPosition < prevTokenPosition) {
			tokenPosition = prevTokenPosition;
		}
		while (! spans1.isEmpty()) {
			Span<T> ta = spans1.peek();
			if (ta.getBegin() <= charLocation) {
				spans1.remove();
				ta.setBegin(tokenPosition > prevTokenPosition ? tokenPosition
						: prevTokenPosition);
				// A span that also ends at or before this location gets a zero-length token span.
				if (ta.getEnd() <= charLocation) {
					ta.setEnd(ta.getBegin());
					spans3.add(ta);
				} else {
					spans2.add(ta);
				}
			} else {
				break;
			}
		}
		
		Span<T> ta;
		while ((ta = spans2.peek()) != null) {
			if (ta.getEnd() <= charLocation) {
				spans2.remove();
				ta.setEnd(prevTokenPosition + 1);
				spans3.add(ta);
			} else {
				break;
			}
		}
		
		// Output waits while any span is open, so consume receives spans in token order.
		if (spans2.size() == 0) {
			while(spans3.size() > 0) {
				ta = spans3.remove();
				consume(ta.getObject(), ta.getBegin(), ta.getEnd());
			}
		}
		
		prevTokenPosition = tokenPosition;
	}

	protected abstract void consume(T obj, int begin, int end);

	private static class Span<T> {
		private int begin, end;
		private T obj;

		Span(T obj, int charBegin, int charEnd) {
			this.obj = obj;
			this.begin = charBegin;
			this.end = charEnd;
		}

		int getBegin() {
			return begin;
		}

		int getEnd() {
			return end;
		}

		T getObject() {
			return obj;
		}

		void setBegin(int begin) {
			this.begin = begin;
		}

		void setEnd(int end) {
			this.end = end;
		}
		
		@Override
		public String toString(){
			StringBuffer sb = new StringBuffer();
			sb.append("[").append(obj.toString()).append(" begin=" + getBegin()).append(" end=" + getEnd()).append(" ]");
			return sb.toString();
		}

		public static class SortByBegin<T> implements Comparator<Span<T>>,
				Serializable {
			private static final long serialVersionUID = -9116817748666385843L;

			public int compare(Span<T> t1, Span<T> t2) {
				int b1 = t1.getBegin();
				int b2 = t2.getBegin();
				return b1 < b2 ? -1 : (b1 == b2 ? 0 : 1);
			}
		}

		public static class SortByEnd<T> implements Comparator<Span<T>>,
				Serializable {
			private static final long serialVersionUID = 7797049447145817936L;

			public int compare(Span<T> t1, Span<T> t2) {
				int e1 = t1.getEnd();
				int e2 = t2.getEnd();
				return e1 < e2 ? -1 : (e1 == e2 ? 0 : 1);
			}
		}

		public static class SortByBoth<T> extends SortByBegin<T> {
			private static final long serialVersionUID = 385479208814273309L;

			@Override
			public int compare(Span<T> t1, Span<T> t2) {
				int ret = super.compare(t1, t2);
				if (ret == 0) {
					int e1 = t1.getEnd();
					int e2 = t2.getEnd();
					ret = e1 < e2 ? -1 : (e1 == e2 ? 0 : 1);
				}
				return ret;
			}
		}
	}
}
