/*
 * Keeps intervals as two parallel lists of start and end offsets, ordered by start. A lookup
 * returns the stored interval with the largest start not after a given start. Both public methods
 * cast locations to CharOffsetLocation and use the same linear scan.
 */
package com.ibm.supa.annotator.util.intervals;

import com.ibm.supa.annotator.util.text.location.CharOffsetLocation;
import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * List of intervals, sorted by starting point.
 * 
 */
public class IntervalsContainerImpl implements IntervalsContainer {
	/**
	 * Index i of both lists together forms one interval, so any change must hit both lists at the
	 * same index.
	 */
	private List<Integer> startPoints = new LinkedList<Integer>();
	private List<Integer> endPoints = new LinkedList<Integer>();

	/**
	 * @see com.ibm.supa.annotator.util.intervals.IntervalsContainer#findIntervalStart(Interval)
	 */
	public Interval findIntervalStart(Interval intervalLoc) {
		CharOffsetLocation start = (CharOffsetLocation) intervalLoc.getStart();
		int index = findIndexOfStart(start.getOffset());
		// -1 means the list is empty or every stored start comes after the given one; the result
		// may not match the given start exactly.
		if (index == -1)
			return null;
		else
			return new IntervalImpl(new CharOffsetLocation(getStart(index)),
					new CharOffsetLocation(getEnd(index)));
	}

	/**
	 * @see com.ibm.supa.annotator.util.intervals.IntervalsContainer#addInterval(Interval)
	 */
	public void addInterval(Interval intervalLoc) {
		CharOffsetLocation start = (CharOffsetLocation) intervalLoc.getStart();
		CharOffsetLocation end = (CharOffsetLocation) intervalLoc.getEnd();
		int index = findIndexOfStart(start.getOffset());
		// Inserting after the found index keeps starts ascending and puts an equal start after the
		// existing ones: starts 2,5,9 with new start 5 give index 1, so the starts become 2,5,5,9.
		startPoints.add(index + 1, new Integer(start.getOffset()));
		endPoints.add(index + 1, new Integer(end.getOffset()));
	}

	/**
	 * Finds the index of the last interval whose start is not greater than
	 * `start offset'.
	 * 
	 * @param start
	 *            The start offset
	 * @return The found index or -1 if none
	 */
	private int findIndexOfStart(int start) {
		int index = -1;
		Iterator it = startPoints.iterator();
		boolean found = false;
		while (it.hasNext()) {
			index++;
			int now = ((Integer) it.next()).intValue();
			if (now > start) {
				found = true;
				break;
			}
		}

		if (found) {
			return index - 1;
		} else {
			return index;
		}
	}

	private int getStart(int index) {
		return startPoints.get(index).intValue();
	}

	private int getEnd(int index) {
		return endPoints.get(index).intValue();
	}

}
