package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.location.Interval;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Contains the original text and a portion of the text that will be used for pattern checking. 
 *         
 */
public class FilteredText implements Cloneable {

	/**
	 * Original text. Every interval offset given to addInterval counts in it, and each interval is
	 * removed or replaced by one character in the filtered text.
	 */
	private final String mText;

	private IntervalCombiner mIntervals;
	
	private String mFilteredText;
	/**
	 * After filter(): mFilteredOffsets[i] is where interval i begins in filtered text, and
	 * mAmountFiltered[i] is the count removed before interval i, with one extra slot holding the
	 * total. mReplacedChar[i] tells whether interval i left a character.
	 */
	private int[] mFilteredOffsets;
	private int[] mAmountFiltered;
	private boolean[] mReplacedChar; 
	
	/**
	 * Side results of the last getFilteredPos call; read them before calling it again.
	 */
	private int mFloorPos;
	private boolean mOnAReplacedCharFilteredInterval;
	private boolean mAtTheStartOfTheFilteredInterval;
	
	enum ReplacedCharUnFilteredPos{
		At_The_Start,
		At_The_End;
	}
	
	/**
	 * This class contains information to the filter interval. Filter information is passed to the 
	 * filter text to make the code easier to read. Positions are based in original text offsets. 
	 */
	static class FilterInfo{
		private final Interval interval;
		private final String representor;
		
		public FilterInfo(Interval interval, String representor){
			this.interval = interval;
			this.representor = representor;
		}
				
		public Interval getInterval(){
			return this.interval;
		}
		
		public int getEnd(){
			return interval.getEnd().getOffset();
		}
		
		public String getRepresentor(){
			return this.representor;
		}
		
		public int getStart(){
			return interval.getStart().getOffset();
		}		
	}
		
	public FilteredText(String text) {
		mText = text;
		mIntervals = new IntervalCombiner();
	}
	
	public String getText(){
		return mText;
	}
	
	@Override
	public Object clone(){
		// The interval set is copied but the arrays are shared. filter() always allocates new
		// arrays, so rebuilding one object leaves the other's arrays intact.
		FilteredText result = new FilteredText(mText);
		result.mIntervals.addAllIntervals(mIntervals);
		result.mFilteredText = mFilteredText;
		result.mFilteredOffsets = mFilteredOffsets;
		result.mAmountFiltered = mAmountFiltered;
		result.mReplacedChar = mReplacedChar;
		result.mFloorPos = mFloorPos;
		result.mOnAReplacedCharFilteredInterval = mOnAReplacedCharFilteredInterval;
		result.mAtTheStartOfTheFilteredInterval = mAtTheStartOfTheFilteredInterval;
		return result;
	}
	
	public void addInterval(int start, int end){
		if (end <= start){
			return;
		}
		mIntervals.addInterval(start, end);
	}
	
	public void addInterval(int start, int end, String representor){
		//The representor is used to replace the text that is between start and end
		//This text assumed to be unfiltered text. 
		if (representor == null){
			throw new IllegalArgumentException("Not an acceptable value " + representor);
		}
		// At most one character, so each interval maps to zero or one filtered position, which the
		// offset arithmetic relies on.
		if (representor.length()>1){
			//The assumption is it's zero length indicating that it's not being replaced 
			//or it's replacing the element with one element
			throw new IllegalArgumentException("Not an acceptable value " + representor);	
		}
		if (end <= start){
			return;
		}
		mIntervals.addInterval(start, end, representor);
	}
	
	public void addInterval(FilterInfo filterInfo){
		// A null representor means plain removal.
		if (filterInfo.getRepresentor() == null){
			addInterval(filterInfo.getStart(), filterInfo.getEnd());
		}
		else{
			addInterval(filterInfo.getStart(), filterInfo.getEnd(), filterInfo.getRepresentor());			
		}
	}
	
	public boolean containsInterval(int start, int end){
		return mIntervals.containsInterval(start, end);
	}
	
	public boolean containsInterval(int start, int end, String representor){
		if (representor == null){
			throw new IllegalArgumentException("Not an acceptable value " + representor);
		}
		if (representor.length()>1){
			throw new IllegalArgumentException("Not an acceptable value " + representor);
		}
		return mIntervals.containsInterval(start, end, representor);
	}
		
	public void filter(){
		// A null array forces a rebuild, so an empty set is reprocessed on every call, which only
		// reassigns references.
		if ((mFilteredOffsets != null) && mIntervals.isUptoDate()){
			return;
		}
		if (mIntervals.isEmpty()){
			mFilteredText = mText;
			mFilteredOffsets = null;
			mAmountFiltered = null;
			mReplacedChar = null;
			return;
		}
		// Combining first makes the intervals disjoint and sorted by start, as the cumulative
		// arrays require.
		mIntervals.combine();
		mFilteredOffsets = new int[mIntervals.size()];
		mAmountFiltered = new int[mIntervals.size()+1];
		mReplacedChar = new boolean[mIntervals.size()];
		int index = 0;
		mAmountFiltered[0] = 0;
		StringBuffer sBuf = new StringBuffer();
		int stringIndex = 0;
		for (Iterator it = mIntervals.iterator(); it.hasNext();){	
			IntervalCombiner.CombinedInterval currInterval = (IntervalCombiner.CombinedInterval) it.next();
			
			int replacedCharLen = currInterval.getRepresentor().length();		
			if(replacedCharLen == 0){
				mReplacedChar[index] = false;
			}
			else{
				mReplacedChar[index] = true;
			}
			
			// E.g. "abcdefgh" with [2,4) removed and [5,7) replaced by "_": offsets {2,3}, amounts
			// {0,2,3}, replaced {false,true}, filtered text "abe_h".
			mFilteredOffsets[index] = currInterval.getStart()-mAmountFiltered[index];
			mAmountFiltered[index+1] = mAmountFiltered[index]+currInterval.getEnd()-currInterval.getStart()-replacedCharLen;
			sBuf.append(mText.substring(stringIndex, currInterval.getStart()));
			sBuf.append(currInterval.getRepresentor());
			stringIndex = currInterval.getEnd();
			++index;
		}
		sBuf.append(mText.substring(stringIndex, mText.length()));
		mFilteredText = sBuf.toString();
	}
	
	public String getFilteredText(){
		return mFilteredText;
	}
	
	public int getUnfilteredPos(int pos){
		return getUnfilteredPos(pos, ReplacedCharUnFilteredPos.At_The_Start);
	}
	
	public int getUnfilteredPos(int pos, ReplacedCharUnFilteredPos replacedCharFlag){
		if ((pos<0)||(pos > mFilteredText.length())){
			throw new IllegalArgumentException("Index out of range "+pos);
		}
		if (isBeforeFirstFilteredInterval(pos)){
			return pos;
		}
		// index becomes the count of intervals starting at or before pos. It is at least 1, since
		// earlier positions returned above.
		int index = Arrays.binarySearch(mFilteredOffsets, pos);
		if (index < 0) index = -(index+1); else ++index;
		// Touching intervals are not merged, so a removed interval and the next can share a
		// filtered offset; step past all of them.
		for(;((index < mFilteredOffsets.length) && (mFilteredOffsets[index-1]==mFilteredOffsets[index]));++index);

		// On a replacement character At_The_Start gives the first and At_The_End the last original
		// character of its interval: filtered 3 above maps to 5 or 6.
		if ((mFilteredOffsets[index-1] == pos) && (mReplacedChar[index-1])){
			if (replacedCharFlag == ReplacedCharUnFilteredPos.At_The_Start){
				return pos+mAmountFiltered[index-1];		
			}
			else if (replacedCharFlag == ReplacedCharUnFilteredPos.At_The_End){
				return pos+mAmountFiltered[index];
			}
		}

		return pos+mAmountFiltered[index];
	}
	
	private boolean isBeforeFirstFilteredInterval(int pos){
		if ((mFilteredOffsets == null) || (mFilteredOffsets.length == 0) || (pos < mFilteredOffsets[0])){
			return true;
		}
		return false;
	}
	
	public int getFilteredPos(int pos){
		//returns -1 if the offset doesn't exist in the filtered text set 
		//we use a binary search to find the location of interest. 
		if ((pos<0)||(pos > mText.length())){
			throw new IllegalArgumentException("Index out of range "+pos);
		}	
		
		if (isBeforeFirstFilteredInterval(pos)){
			mFloorPos = -1;
			mOnAReplacedCharFilteredInterval = false;
			mAtTheStartOfTheFilteredInterval = false;
			return pos;
		}
		
		int high = mFilteredOffsets.length-1;
		int low = 0;
		int curIndex=0;
		int UnFilteredStartPos;
		int UnFilteredEndPos;
		// Binary search on each interval's original start. Afterwards curIndex is the last
		// interval starting at or before pos.
		while (low <= high){
			curIndex = (low+high)/2;
			int locOfFilteredInterval = mFilteredOffsets[curIndex]+mAmountFiltered[curIndex];
			if(pos < locOfFilteredInterval){
				high = curIndex-1;
				if (low > high){
					curIndex--;
				}
			}
			else if (pos > locOfFilteredInterval){
				low = curIndex+1;			
			}
			else{
				break;
			}
		}
		UnFilteredStartPos = mFilteredOffsets[curIndex]+mAmountFiltered[curIndex];
		// Original end: the removed count, plus one for a replacement character. For [5,7) above,
		// 5 + 1 + 1 = 7.
		UnFilteredEndPos = UnFilteredStartPos + (mAmountFiltered[curIndex+1] - mAmountFiltered[curIndex]);
		if(mReplacedChar[curIndex]){
			++UnFilteredEndPos;
		}

		if ((pos < UnFilteredEndPos) && (pos >= UnFilteredStartPos) ){
			//The position is inside of a filtered area
			if (mReplacedChar[curIndex] == false){
				//if the filtered area hasn't been replaced then there is no location we can reference
				if (UnFilteredStartPos >= 1){
					// The floor is the filtered position of the character before the removed area:
					// original 3 above returns -1 with floor 1.
					int tempFloor = getFilteredPos(UnFilteredStartPos-1);
					// -1: that character lies in a removed area touching this one, and the call
					// has already left that area's floor in mFloorPos.
					if (tempFloor != -1){
						mFloorPos = tempFloor;
					}
				}else{
					//we are at the start
					mFloorPos = -1;
				}

				// The recursive call above overwrote the flags, so they are set only after it.
				if (pos == UnFilteredStartPos){
					mAtTheStartOfTheFilteredInterval = true;
				}else{
					mAtTheStartOfTheFilteredInterval = false;
				}
				mOnAReplacedCharFilteredInterval = false;
				return -1;
			}
			else{
				//The location has been replaced by character location and we can refer to 
				//it using the filtered location		
				mFloorPos = -1;
				if (pos == UnFilteredStartPos){
					mAtTheStartOfTheFilteredInterval = true;
				}else{
					mAtTheStartOfTheFilteredInterval = false;
				}
				mOnAReplacedCharFilteredInterval = true;
				return mFilteredOffsets[curIndex];			
			}
		}
		//the position is not inside of a filtered area and we can always
		//get a location relative to the new text 
		mFloorPos = -1;
		mOnAReplacedCharFilteredInterval = false;
		mAtTheStartOfTheFilteredInterval = false;

		// Subtract everything removed up to and including interval curIndex: original 7 becomes 7
		// - 3 = 4.
		return pos-mAmountFiltered[curIndex+1];
	}
	
	public int getFloorPos(){
		return mFloorPos;
	}
	
	public boolean onAReplacedCharFilteredInterval(){
		return mOnAReplacedCharFilteredInterval;
	}
	
	public boolean atTheStartOfTheFilteredInterval(){
		return mAtTheStartOfTheFilteredInterval;
	}
	
	public int getNearestFilteredPos(int pos){
		int result = getFilteredPos(pos);		
		if (result == -1){
			// Still -1 when the removed area starts at offset 0.
			result = getFloorPos();
		}
		return result;
	}
	
	public Interval convertToUnfilteredPos(Interval interval, int offSet){
		
		if (interval == null){
			return null;
		}
		
		int start = interval.getStart().getOffset();
		int end = interval.getEnd().getOffset();
		
		// The end is exclusive, so its last character is mapped with At_The_End and one is added.
		// A replacement at the end then covers its whole original interval: filtered [3,4) becomes
		// [5,7).
		IntervalImpl retInterval = IntervalImpl.createWithCharoffsets(getUnfilteredPos(offSet+start, ReplacedCharUnFilteredPos.At_The_Start), 
				getUnfilteredPos(offSet+end-1, ReplacedCharUnFilteredPos.At_The_End)+1);

		return retInterval;
		
		
	}
		
}
