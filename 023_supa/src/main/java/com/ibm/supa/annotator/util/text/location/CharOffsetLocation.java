/*
 * Wraps one integer character offset and compares it with another location by offset; each
 * comparison accepts only another CharOffsetLocation and otherwise throws
 * UnsupportedOperationException.
 */
package com.ibm.supa.annotator.util.text.location;

/**
 * 
 * Character offset location implementation of Location.
 * 
 */
public class CharOffsetLocation implements Location {
	/**
	 * Set once in the constructor; nothing here changes it afterwards.
	 */
	private int mOffset;
	
	/**
	 * @param offset The character offset
	 */
	public CharOffsetLocation(int offset) {
		mOffset = offset;
	}
	
	/**
	 * @see com.ibm.supa.annotator.util.text.location.Location#after(Location)
	 */
	public boolean after(Location loc) throws UnsupportedOperationException {
		// Comparisons across location kinds are refused rather than converted, so interval checks
		// fail with this exception when location types are mixed.
		if (!(loc instanceof CharOffsetLocation))
			throw new UnsupportedOperationException("Location is not of same type");
		
		CharOffsetLocation otherLoc = (CharOffsetLocation) loc;
		if (mOffset > otherLoc.getOffset())
			return true;
		else
			return false;
	}

	/**
	 * @see com.ibm.supa.annotator.util.text.location.Location#getOffset()
	 */
	public int getOffset() {
		return mOffset;
	}
	/**
	 * @see com.ibm.supa.annotator.util.text.location.Location#before(Location)
	 */
	public boolean before(Location loc) throws UnsupportedOperationException {
		if (!(loc instanceof CharOffsetLocation))
			throw new UnsupportedOperationException("Location is not of same type");
		
		CharOffsetLocation otherLoc = (CharOffsetLocation) loc;
		if (mOffset < otherLoc.getOffset())
			return true;
		else
			return false;
	}

	/**
	 * @see com.ibm.supa.annotator.util.text.location.Location#equals(Location)
	 */
	public boolean equals(Location loc) throws UnsupportedOperationException {
		// This overloads rather than overrides Object.equals, so equals(Object), as used by
		// collections, still compares identity.
		if (!(loc instanceof CharOffsetLocation))
			throw new UnsupportedOperationException("Location is not of same type");
		
		CharOffsetLocation otherLoc = (CharOffsetLocation) loc;
		if (mOffset == otherLoc.getOffset())
			return true;
		else
			return false;
	}

}
