/*
 * Collects integer intervals, each with an optional representor string, in a sorted set and merges
 * them into disjoint spans for range lookups. Each addition marks the set stale. combine() folds
 * contained and overlapping spans into their predecessor in one pass. containsInterval calls
 * combine before searching, so queries may come at any time. iterator and toArrayList expose the
 * set as it stands, combined or not.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 
 * Intervals to combine. Internally sorted. Call combine to make it prepared for iteration and search.
 * 
 */
public class IntervalCombiner {

	public static class CombinedInterval implements Comparable {

		private int start;

		private int end;

		private String representor;

		public CombinedInterval(int start, int end) {
			this.start = start;
			this.end = end;
			this.representor = "";
		}

		public CombinedInterval(int start, int end, String rStr) {
			this.start = start;
			this.end = end;
			this.representor = rStr;
		}

		public boolean sameLocation(CombinedInterval other) {
			if (start == other.start && other.end == end)
				return true;
			else
				return false;
		}

		public boolean contains(CombinedInterval other) {
			if (start <= other.start && other.end <= end)
				return true;
			else
				return false;
		}

		/**
		 * Uses strict comparisons, so touching spans such as (0,5) and (5,8) do not overlap and
		 * combine keeps them apart.
		 */
		public boolean overlaps(CombinedInterval other) {
			if (start < other.end && end > other.start)
				return true;
			else
				return false;
		}

		/**
		 * Orders by start, then longer span first, then representor, so (0,10) precedes (0,4),
		 * which precedes (2,3).
		 */
		public int compareTo(Object o) {
			CombinedInterval other = (CombinedInterval) o;
			if (start < other.start)
				return -1;
			else if (start > other.start)
				return 1;
			else if (other.end - end != 0)
				return other.end - end; // we want the larger span first
			else
				return representor.compareTo(other.representor);
		}

		@Override
		public boolean equals(Object o) {
			if (o != null && o instanceof CombinedInterval) {
				if (this.compareTo(o) == 0)
					return true;
				else
					return false;
			} else
				return false;
		}

		public int getStart() {
			return start;
		}

		public int getEnd() {
			return end;
		}

		public String getRepresentor() {
			return representor;
		}
	}

	private final TreeSet<CombinedInterval> mIntervals = new TreeSet<CombinedInterval>();

	/**
	 * True after any addition since the last combine; combine skips all work while it is false.
	 */
	private boolean mUpdated = false;

	public void addInterval(int start, int end) {
		// Empty or reversed spans, where end is not past start, are dropped without marking the
		// set stale.
		if (end > start) {
			mIntervals.add(new CombinedInterval(start, end));
			mUpdated = true;
		}
	}

	public void addInterval(int start, int end, String rStr) {
		if (end > start) {
			mIntervals.add(new CombinedInterval(start, end, rStr));
			mUpdated = true;
		}
	}

	public void addInterval(CombinedInterval interval) {
		if (interval.end > interval.start) {
			mIntervals.add(interval);
			mUpdated = true;
		}
	}

	public void addInterval(Interval interval) {
		addInterval(interval.getStart().getOffset(), interval.getEnd().getOffset());
	}

	public void addAllIntervals(IntervalCombiner other) {
		for (CombinedInterval ci : other.mIntervals)
			if (mIntervals.add(new CombinedInterval(ci.start, ci.end, ci.representor)))
				mUpdated = true;
	}

	public boolean isEmpty() {
		return mIntervals.isEmpty();
	}

	public int size() {
		return mIntervals.size();
	}

	public boolean isUptoDate() {
		return !mUpdated;
	}

	/**
	 * Makes a single pass, keeping prevInterval as the last kept span. A span it contains is
	 * removed. An overlapping span is removed after prevInterval's end is stretched to that span's
	 * end. Any other span becomes the new prevInterval. Example: (0,10),(5,15),(20,25) becomes
	 * (0,15),(20,25).
	 */
	public void combine() throws AnnotatorConfigurationException {
		if (mIntervals.isEmpty() || !mUpdated) {
			return;
		}
		Iterator<CombinedInterval> it = mIntervals.iterator();
		CombinedInterval prevInterval = it.next();

		while (it.hasNext()) {
			CombinedInterval currInterval = it.next();
			if (prevInterval.contains(currInterval)) {
				if (prevInterval.sameLocation(currInterval)) {
					if (!prevInterval.getRepresentor().equals(currInterval.getRepresentor())) {
						// differing representors at the same location cancel out
						prevInterval.representor = "";
					}
				}
				it.remove();
			} else if (prevInterval.overlaps(currInterval)) {
				// merge the overlapping interval into the previous one
				if (currInterval.getRepresentor().equals(" "))
					prevInterval.representor = " ";
				it.remove();
				prevInterval.end = currInterval.end;
			} else {
				prevInterval = currInterval;
			}
		}
		mUpdated = false;
	}

	public Iterator<CombinedInterval> iterator() {
		return mIntervals.iterator();
	}

	public ArrayList<CombinedInterval> toArrayList() {
		ArrayList<CombinedInterval> result = new ArrayList<CombinedInterval>();
		result.addAll(mIntervals);
		return result;
	}

	public boolean containsInterval(int start, int end) throws AnnotatorConfigurationException {
		return containsInterval(start, end, "");
	}

	/**
	 * Combines first, then accepts an exact match. Otherwise it takes the greatest stored span
	 * ordered before the query and tests whether that span contains the query. Example: with
	 * (0,10) and (20,30) stored, (3,5) finds (0,10) and returns true.
	 */
	public boolean containsInterval(int start, int end, String rStr) throws AnnotatorConfigurationException {
		combine();

		CombinedInterval interval = new CombinedInterval(start, end, rStr);
		if (mIntervals.contains(interval))
			return true;
		else {
			SortedSet<CombinedInterval> set = mIntervals.headSet(interval);
			if (set.isEmpty())
				return false;
			else {
				CombinedInterval lastInterval = set.last();
				// A span at the same location with a different representor does not count: stored
				// (20,30,"") against query (20,30,"x") returns false.
				if (lastInterval.sameLocation(interval)) {
					if (!lastInterval.getRepresentor().equals(interval.getRepresentor())) {
						return false;
					}
				}
			}
			return set.last().contains(interval);
		}
	}

}
