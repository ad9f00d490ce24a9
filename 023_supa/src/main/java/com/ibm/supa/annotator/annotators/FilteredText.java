package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;

import java.util.Arrays;
import java.util.Iterator;

/**
 * FilterText a text string which contains intervals within the text which
 * should not be processed. Provides for a method to get the filtered text - a
 * new string which contains the filtered text and no characters. As well as
 * methods to convert between filtered / unfiltered positions within the text.
 */
public class FilteredText implements Cloneable {
	private final String mText;

	private IntervalCombiner mIntervals;

	private String mFilteredText;

	// this array contains the start position of the filtered intervals in the
	// filtered text
	private int[] mFilteredOffsets;

	// this array contains the amount of text filtered up to that point in the
	// filtered text
	// the size of the array is 1 > the mFilteredOffsets
	private int[] mAmountFiltered;

	// this array indicates if a filtered interval is replaced by whitespace
	// by default no interval is whitespace
	private boolean[] mWhiteSpace;

	// mFloorPos returns a [-1] when the getFilteredPos is on a replaced char
	// The mFloor returns that last position in the text which is not a part
	// of a filtered interval.
	private int mFloorPos;

	// getFilteredPos is on a replacedChar if this is set to true
	private boolean mOnAReplacedCharFilteredInterval;

	// if character is at the start of the filteredInterval this is set to true
	private boolean mAtTheStartOfTheFilteredInterval;

	/**
	 * Flag values are compared by identity; the private constructor limits them to these two
	 * instances.
	 */
	final static class ReplacedCharUnFilteredPos {
		// Class is used to get the FilteredOffsets in a more controlled way

		static final ReplacedCharUnFilteredPos At_The_Start = new ReplacedCharUnFilteredPos();
		static final ReplacedCharUnFilteredPos At_The_End = new ReplacedCharUnFilteredPos();

		private ReplacedCharUnFilteredPos() {

		}
	}

	public FilteredText(String text) {
		mText = text;
		mIntervals = new IntervalCombiner();
	}

	public String getText() {
		return mText;
	}

	/**
	 * The interval list is copied, but the filtered text and arrays are shared. filter() only ever
	 * assigns new arrays, so neither copy alters the other's.
	 */
	public Object clone() {
		FilteredText result = new FilteredText(mText);
		result.mIntervals.addAllIntervals(mIntervals);
		result.mFilteredText = mFilteredText;
		result.mFilteredOffsets = mFilteredOffsets;
		result.mAmountFiltered = mAmountFiltered;
		result.mWhiteSpace = mWhiteSpace;
		result.mFloorPos = mFloorPos;
		result.mOnAReplacedCharFilteredInterval = mOnAReplacedCharFilteredInterval;
		result.mAtTheStartOfTheFilteredInterval = mAtTheStartOfTheFilteredInterval;
		return result;

	}

	/**
	 * add interval to the list of intervals
	 * 
	 * @param start
	 *            - start offset of the interval
	 * @param end
	 *            - end offset of the interval
	 */
	public void addInterval(int start, int end) {
		mIntervals.addInterval(start, end);
	}

	/**
	 * add representor Interval to the list of replaced intervals
	 * 
	 * @param start
	 *            position of the interval
	 * @param end
	 *            position of the interval
	 * @param representor
	 *            replacement of the interval, either "" or " "
	 */
	public void addInterval(int start, int end, String representor) {

		// Only removal ("") or a single space is allowed. The position maps assume a representor
		// length of 0 or 1.
		if (!representor.equals("") && !representor.equals(" ")) {
			throw new IllegalArgumentException("Not an acceptable value " + representor);
		}
		mIntervals.addInterval(start, end, representor);
	}

	public boolean containsInterval(int start, int end) throws AnnotatorConfigurationException {
		return mIntervals.containsInterval(start, end);
	}

	/**
	 * checks whether the representor Interval is in the list of replaced
	 * intervals
	 * 
	 * @param start
	 *            position of the interval
	 * @param end
	 *            position of the interval
	 * @param representor
	 *            replacement of the interval, either "" or " "
	 */
	public boolean containsInterval(int start, int end, String representor) throws AnnotatorConfigurationException {

		if (!representor.equals("") && !representor.equals(" ")) {
			throw new IllegalArgumentException("Not an acceptable value " + representor);
		}
		return mIntervals.containsInterval(start, end, representor);
	}

	/**
	 * the filter method takes the text and removes characters from the text as
	 * specified in the list of intervals. The result is a mFilteredText member
	 * which is a new String which should NOT be altered by the user.
	 * 
	 * @throws AnnotatorConfigurationException
	 */
	public void filter() throws AnnotatorConfigurationException {

		// Rebuilds only when the intervals changed. With no intervals, mFilteredOffsets stays null
		// and the cheap empty branch runs each time.
		if (mFilteredOffsets != null && mIntervals.isUptoDate())
			return;

		if (mIntervals.isEmpty()) {
			mFilteredText = mText;
			mFilteredOffsets = null;
			mAmountFiltered = null;
			mWhiteSpace = null;
			return;
		}

		// Merge first, since the array sizes and offsets are per combined interval.
		mIntervals.combine();

		mFilteredOffsets = new int[mIntervals.size()];
		mAmountFiltered = new int[mIntervals.size() + 1];
		mWhiteSpace = new boolean[mIntervals.size()];

		int index = 0;
		int startOffset, endOffset;
		mAmountFiltered[0] = 0;

		StringBuffer sBuf = new StringBuffer();
		startOffset = 0;
		for (Iterator it = mIntervals.iterator(); it.hasNext(); index++) {

			IntervalCombiner.CombinedInterval currInterval = (IntervalCombiner.CombinedInterval) it.next();
			int replacedCharLen = currInterval.getRepresentor().length();

			if (replacedCharLen == 0)
				mWhiteSpace[index] = false;
			else
				mWhiteSpace[index] = true;

			endOffset = currInterval.getStart();
			// Example: text "abcdefghij", [2,4) removed, [6,8) replaced by " ". The filtered text
			// is "abef ij", the offsets are [2,4] and the amounts are [0,2,3].
			mFilteredOffsets[index] = endOffset - mAmountFiltered[index];
			// Counts removed chars net of the representor, so a replaced interval of length 2 adds
			// 1.
			mAmountFiltered[index + 1] = mAmountFiltered[index] + currInterval.getEnd() - currInterval.getStart() - replacedCharLen;
			sBuf.append(mText.substring(startOffset, endOffset));
			sBuf.append(currInterval.getRepresentor());
			startOffset = currInterval.getEnd();
		}

		sBuf.append(mText.substring(startOffset, mText.length()));
		mFilteredText = sBuf.toString();
	}

	/**
	 * Returns the filtered text.
	 * 
	 * @return filtered text
	 */
	public String getFilteredText() {
		return mFilteredText;
	}

	/**
	 * Returns the an unfiltered position associated with the filtered position.
	 * 
	 * @param pos
	 *            filtered position
	 * @return unfiltered position equivalent of the specified position
	 */
	public int getUnfilteredPos(int pos) {
		return getUnfilteredPos(pos, ReplacedCharUnFilteredPos.At_The_Start);
	}

	/**
	 * Returns the an unfiltered position associated with the filtered position.
	 * This methods winds up the unfiltered position if the filtered position is
	 * associated with a replaced char position depending in the
	 * replacedCharFlag parameter. For example, if the 'x' is represented by the
	 * letter 'a' which represents replaced chars 10-15, calling getUnfiltered
	 * position with filteredPos=x and replacedCharFlag =
	 * ReplacedChar.At_The_Start, returns 10. whereas calling getUnfiltered
	 * position with filteredPos=x and replacedCharFlag = ReplacedChar.At_The_End
	 * returns 15.
	 * 
	 * @param pos
	 *            filtered position
	 * @param replacedCharFlag
	 *            should be ReplacedCharUnfilteredPos.At_The_Start or
	 *            ReplacedCharUnfilteredPos.At_The_End
	 * @return unfiltered position equivalent of the specified position
	 */
	public int getUnfilteredPos(int pos, ReplacedCharUnFilteredPos replacedCharFlag) {
		// pos may equal the length, so end offsets can be mapped.
		if ((pos < 0) || (pos > mFilteredText.length()))
			throw new IllegalArgumentException("Index out of range " + pos);

		if (isBeforeFirstFilteredInterval(pos)) {
			return pos;
		}

		// binarySearch needs ascending offsets. Adjacent intervals with no kept text between them
		// share an offset, and the search may land on any of them, so the loop moves past all of
		// them.
		int index = Arrays.binarySearch(mFilteredOffsets, pos);

		if (index < 0) {
			index = -(index + 1);
		} else {
			index = index + 1;
		}
		// Skip past the intervals sharing the same filtered offset.
		while (index < mFilteredOffsets.length) {
			if (mFilteredOffsets[index - 1] != mFilteredOffsets[index])
				break;
			index++;
		}

		// In the example, filtered 4 (the space) maps to 6 At_The_Start and to 7 At_The_End, the
		// first and last chars of [6,8).
		if (mFilteredOffsets[index - 1] == pos && mWhiteSpace[index - 1]) {

			if (replacedCharFlag == ReplacedCharUnFilteredPos.At_The_Start)
				return (pos + mAmountFiltered[index - 1]);
			else if (replacedCharFlag == ReplacedCharUnFilteredPos.At_The_End)
				return (pos + mAmountFiltered[index]);
		}

		// index is the number of intervals at or before pos; for example, filtered 5 maps to 5 + 3
		// = 8.
		return (pos + mAmountFiltered[index]);

	}

	/**
	 * Also true when there are no intervals, so positions then pass through unchanged.
	 */
	private boolean isBeforeFirstFilteredInterval(int pos) {

		if (mFilteredOffsets != null && mFilteredOffsets.length != 0 && pos >= mFilteredOffsets[0])
			return false;

		return true;
	}

	/**
	 * Get the filtered character position associated with the specified
	 * unfiltered position.
	 * 
	 * @param pos
	 *            unfiltered position
	 * @return filtered position equivalent of the specified position
	 */
	public int getFilteredPos(int pos) {
		if ((pos < 0) || (pos > mText.length()))
			throw new IllegalArgumentException("Index out of range " + pos);

		if (isBeforeFirstFilteredInterval(pos)) {
			mFloorPos = -1;
			mOnAReplacedCharFilteredInterval = false;
			mAtTheStartOfTheFilteredInterval = false;
			return pos;
		}

		// Binary search for the filtered interval at or before pos, by its
		// unfiltered start position.
		int high = mFilteredOffsets.length - 1;
		int low = 0;
		int curIndex = 0;

		while (low <= high) {
			curIndex = (low + high) / 2;

			int locOfFilteredInterval = mFilteredOffsets[curIndex] + mAmountFiltered[curIndex];
			if (pos < locOfFilteredInterval) {
				high = curIndex - 1;
				// Stepping back leaves curIndex on the last interval starting before pos.
				if (low > high)
					curIndex--;
			} else if (pos > locOfFilteredInterval)
				low = curIndex + 1;
			else
				break;
		}

		int mFilteredOffsetsValue = mFilteredOffsets[curIndex] + mAmountFiltered[curIndex];
		// The amount is net of the representor, so a replaced interval gets its space back. For
		// [6,8): start 6, end 6 + 1 + 1 = 8.
		int mFilteredOffsetsValueEnd = mAmountFiltered[curIndex + 1] - mAmountFiltered[curIndex] + mFilteredOffsetsValue;

		boolean mWhiteSpaceBoolean = mWhiteSpace[curIndex];

		if ((mWhiteSpaceBoolean))
			mFilteredOffsetsValueEnd = mFilteredOffsetsValueEnd + 1;

		if (pos < mFilteredOffsetsValueEnd && pos >= mFilteredOffsetsValue) {
			// the offset is on an removed position
			if (mWhiteSpaceBoolean == false) {
				if (mFilteredOffsetsValue >= 1) {
					// The recursion resets the position flags, which is why they are set only
					// after it. For [2,4), pos 3 gives a floor of 1, and the caller starts at 2,
					// the 'e'.
					int tempFloor = getFilteredPos(mFilteredOffsetsValue - 1);
					// -1: that character lies in a removed area touching this one, and the call
					// has already left that area's floor in mFloorPos.
					if (tempFloor != -1) {
						mFloorPos = tempFloor;
					}
				} else {
					mFloorPos = -1;
				}

				if (pos == mFilteredOffsetsValue)
					mAtTheStartOfTheFilteredInterval = true;
				else
					mAtTheStartOfTheFilteredInterval = false;

				mOnAReplacedCharFilteredInterval = false;
				return -1;
			}

			mFloorPos = -1;
			if (pos == mFilteredOffsetsValue) {
				mAtTheStartOfTheFilteredInterval = true;
			} else {
				mAtTheStartOfTheFilteredInterval = false;
			}

			mOnAReplacedCharFilteredInterval = true;
			// Every char of a replaced interval maps to the position of its single space.
			return mFilteredOffsets[curIndex];

		} else {
			mFloorPos = -1;
			mOnAReplacedCharFilteredInterval = false;
			mAtTheStartOfTheFilteredInterval = false;

		}

		// Past the interval, everything removed up to it is subtracted; for example, 8 maps to 8 -
		// 3 = 5.
		return pos - (mAmountFiltered[curIndex + 1]);
	}

	public int getFloorPos() {
		return mFloorPos;
	}

	public boolean onAReplacedCharFilteredInterval() {
		return mOnAReplacedCharFilteredInterval;
	}

	public boolean atTheStartOfTheFilteredInterval() {
		return mAtTheStartOfTheFilteredInterval;
	}

	/**
	 * Still -1 when pos is on a removed interval that starts at 0.
	 */
	public int getNearestFilteredPos(int pos) {
		int result = getFilteredPos(pos);

		if (result == -1)
			result = getFloorPos();

		return result;
	}

	public Interval convertToUnfilteredPos(Interval interval, int offSet) {

		if (interval == null)
			return null;

		int start = interval.getStart().getOffset();
		int end = interval.getEnd().getOffset();

		// end is exclusive, so its last char is mapped At_The_End and then 1 is added. For
		// example, filtered [4,5) maps to [6,8), which covers the whole replaced interval.
		IntervalImpl retInterval = IntervalImpl.createWithCharoffsets(
				getUnfilteredPos(offSet + start, ReplacedCharUnFilteredPos.At_The_Start),
				getUnfilteredPos(offSet + end - 1, ReplacedCharUnFilteredPos.At_The_End) + 1);

		return retInterval;

	}
}
