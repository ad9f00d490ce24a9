package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.location.Interval;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * An Interval Map for the sake introducing intervals that is has logic to eliminate the redundant intervals. 
 *         
 */
public class IntervalCombiner {

	//A tree set of intervals with logic to eliminate the equivalent intervals 
	
	public static class CombinedInterval implements Comparable {

		private int start;
		private int end;
		//Possible representing what the text will be replaced with
		private String representor;

		public CombinedInterval(int start, int end) {
			this.start = start;
			this.end = end;
			representor = "";
		}

		public CombinedInterval(int start, int end, String rStr) {
			this.start = start;
			this.end = end;
			representor = rStr;
		}

		//returns true if the interval is at the same location 
		public boolean sameLocation(CombinedInterval other) {
			if ((start == other.start) && (other.end == end)) {
				return true;
			}
			return false;
		}

		//returns true contains in the location of an interval e.g. abc0under0letters contains 0under
		public boolean contains(CombinedInterval other) {
			if(start <= other.start && other.end <= end)
				return true;
			else
				return false;
		}

		//detects if the 2 intervals have overlap
		public boolean overlaps(CombinedInterval other) {
			// Strict comparisons: intervals that only touch, like [2,4) and [4,6), do not overlap
			// and are never merged.
			if(start < other.end && end > other.start) {
				return true;
			}
			return false;
		}

		@Override
		public int compareTo(Object o) {
			CombinedInterval other = (CombinedInterval)o;
			// Start ascending, then longer first, then representor. A container thus precedes
			// intervals it holds with the same start, which combine's single pass needs. Equal
			// start, end and representor are duplicates, and the set keeps one.
			if(start < other.start) return -1;
			if(start > other.start) return 1;
			if(other.end-end != 0) return other.end-end;
			else return representor.compareTo(other.representor);
		}
		
		@Override
		public boolean equals(Object o) {
			if(o != null && o instanceof CombinedInterval){
				if(compareTo(o) == 0) return true;
				else return false;
			}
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
	 * Set on every change and cleared by combine(). It starts false, so a new combiner counts as
	 * up to date.
	 */
	private boolean mUpdated = false;

	public void addInterval(int start, int end) {
		if(end>start) {
			mIntervals.add(new CombinedInterval(start, end));
			mUpdated = true; 
		}
	}

	public void addInterval(int start, int end, String rStr) {
		if(end>start) {
			mIntervals.add(new CombinedInterval(start, end, rStr));
			mUpdated = true; 
		}
	}

	public void addInterval(CombinedInterval interval) {
		if(interval.end>interval.start) {
			mIntervals.add(interval);
			mUpdated = true;
		}
	}

	public void addInterval(Interval interval) {
		addInterval(interval.getStart().getOffset(), interval.getEnd().getOffset());
	}

	public void addAllIntervals(IntervalCombiner other) {
		for (CombinedInterval ci : other.mIntervals){
			if (mIntervals.add(new CombinedInterval(ci.start, ci.end, ci.representor))){
				mUpdated = true;
			}
		}
	}

	public boolean isEmpty() {
		return (mIntervals.isEmpty());
	}

	public int size() {
		return mIntervals.size();
	}
	
	public boolean isUptoDate() {
		return !mUpdated;
	}

	public void combine() {
		//This method contains the core logic that separated this class from a list of intervals. 
		if (mIntervals.isEmpty() || !mUpdated) {
			return;
		}

		//Remove the situation where excess letters could
		//be eliminated. This is done by 1st getting rid of
		//the duplicates (sameLocation) and then by removing
		//the redundant intervals(contains)  
		
		Iterator<CombinedInterval> it = mIntervals.iterator();
		// Single pass in sort order; prevInterval absorbs every later interval it contains or
		// overlaps, changing its end and representor in place.
		CombinedInterval prevInterval = it.next();
		while(it.hasNext()) {
			CombinedInterval currInterval = it.next(); 
			if (prevInterval.contains(currInterval)) {
				// At the same location an empty representor wins, then a space, else the earlier
				// one stays. A contained interval elsewhere is dropped with no representor change.
				if(prevInterval.sameLocation(currInterval) 
					&& !prevInterval.getRepresentor().equals(currInterval.getRepresentor())){
					//The representor is used for the filtering of text. At the same location preferences are:
					// 1. An empty representor for character removal (highest)
					// 2. A space representor (2nd highest)
					// 3. Any other representor keeps the previous one

					if(!prevInterval.getRepresentor().equals("") 
						&& !currInterval.getRepresentor().equals("")){
						// neither representor is an empty string. If one of them 
						// is a space character it is used
						if(prevInterval.getRepresentor().equals(" ") 
							|| currInterval.getRepresentor().equals(" ")){
							prevInterval.representor = " ";
						}
					}else{
						prevInterval.representor = "";
					}
				}
				it.remove();
			}
			else if(prevInterval.overlaps(currInterval)) {
				// On overlap an empty or space representor on prevInterval takes the current one:
				// [0,4) "" and [2,6) "x" become [0,6) "x".
				if(!prevInterval.getRepresentor().equals("") 
					&& !currInterval.getRepresentor().equals("")){
					// neither representor is an empty string. A space representor 
					// of the previous interval is replaced by the current one
					if(prevInterval.getRepresentor().equals(" ")
						|| currInterval.getRepresentor().equals(" ")){
						if(prevInterval.getRepresentor().equals(" ")) {
							prevInterval.representor = currInterval.getRepresentor();
						}
					}
				}else{
					if(prevInterval.getRepresentor().equals("")) {
						prevInterval.representor = currInterval.getRepresentor();
					}
				}
				// currInterval is not contained, so its end is the larger.
				prevInterval.end = currInterval.end;
				it.remove();
			}
			else {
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

	public boolean containsInterval(int start, int end){
		return containsInterval(start, end, "");
	}


	public boolean containsInterval(int start, int end, String rStr) {
		//The interval maybe duplicated so combine 
		combine();
		CombinedInterval interval = new CombinedInterval(start,end,rStr);
		if(mIntervals.contains(interval)) {
			return true;
		}
		// After combining the intervals are disjoint, so only the one sorting just before can
		// contain the query. One at the same location with another representor does not count.
		SortedSet<CombinedInterval> set = mIntervals.headSet(interval);
		if(set.isEmpty()) {
			return false;
		}
		CombinedInterval lastInterval = set.last();
		if(lastInterval.sameLocation(interval) && !lastInterval.getRepresentor().equals(interval.getRepresentor())){
			return false;
		}
		return lastInterval.contains(interval);
		
	}
}
