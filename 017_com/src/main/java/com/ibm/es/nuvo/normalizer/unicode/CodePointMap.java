/*
 * Maps int codepoints to CodePoint objects through a sparse four-level table whose levels are
 * created only on write. A code splits into a plane (the bits above 16), which selects one of 32
 * PlaneEntry slots. Its low 16 bits then split 5 bits to a BmpEntry slot, 3 bits to an IndexEntry
 * slot and 8 bits to a leaf slot. get only reads and returns null at any unfilled level, while
 * safeGet and put build the missing levels. CodePointIterator walks the filled leaves in ascending
 * code order, and size counts them by running one.
 */
package com.ibm.es.nuvo.normalizer.unicode;

/**
 * {@link CodePoint} pool using Index Trie.
 */
public class CodePointMap {
	private static final String copyright = "Example Confidential " + //$NON-NLS-1$
		"OCO Source Materials " + //$NON-NLS-1$
		"Program Number: 5724-V36 " + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved" + //$NON-NLS-1$
		".The source code for this program is not published " + //$NON-NLS-1$
		"or otherwise divested of its trade secrets, " + //$NON-NLS-1$
		"irrespective of what has been deposited with the " + //$NON-NLS-1$
		"U.S. Copyright Office."; //$NON-NLS-1$
	
	// ------------------------------------------------------------
	// Static constant of low level
	// ------------------------------------------------------------
	
	/**
	 * Number of bit shift (16) for converting codepoint to offset 0-31 of {@link #planes}.
	 */
	private static final int PLAIN_MASK_SHIFT = 0x10;
	
	/**
	 * Number of bit shift (16) for the plane index of a codepoint.
	 */
	private static final int PLAIN_INDEX_SHIFT = 0x10;
	
	/**
	 * Number of length (32) for {@link #planes}.
	 */
	private static final int PLANE_INDEX_LENGTH = 0x20;
	
	private static final int PLANE_MASK = 0xFFFF0000;
	
	private static final int BMP_MASK_SHIFT = 0x5;
	
	/**
	 * Shift (11) that takes the top 5 of the 16 low bits as the BmpEntry slot inside a PlaneEntry.
	 */
	private static final int BMP_INDEX_SHIFT = 0xB;
	
	/**
	 * Keeps the 11 bits (0 to 0x7FF) that are passed down to a BmpEntry.
	 */
	private static final int BMP_MASK = 0x7FF;

	/**
	 * Shift (8) that takes the top 3 of those 11 bits as the IndexEntry slot inside a BmpEntry.
	 */
	private static final int BASE_MASK_SHIFT = 0x8;

	private static final int BASE_INDEX_SHIFT = 0x8;

	/**
	 * Keeps the 8 bits that pick a leaf slot in an IndexEntry.
	 */
	private static final int BASE_MASK = 0xFF;
	
	/**
	 * Slots per PlaneEntry, matching the 5 bits left by BMP_INDEX_SHIFT.
	 */
	private static final int BMP_INDEX_LENGTH = 0x20;

	/**
	 * Slots per BmpEntry, matching the 3 bits left by BASE_MASK_SHIFT.
	 */
	private static final int BASE_INDEX_LENGTH = 0x8;
	
	/**
	 * Leaf slots per IndexEntry, one for each value of the low 8 bits.
	 */
	private static final int LEAF_ENTRY_LENGTH = 0x100;
	
	// ------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------
	
	/**
	 * Index for codepoint pool.
	 */
	private final PlaneEntry[] planes = new PlaneEntry[32];
	
	
	// ------------------------------------------------------------
	// Constructor & Methods
	// ------------------------------------------------------------
	
	/**
	 * Gets {@link CodePoint} from pool.
	 * 
	 * @param code Unicode codepoint number.
	 * @return CodePoint object in the Unicode codepoint number.
	 */
	public CodePoint get(int code) {
		// The unsigned shift turns a negative code into a large plane number, which the check
		// below answers with null.
		int plane		= code >>> 0x10;
		// Shifting left and then unsigned right by 16 keeps only the low 16 bits. Example: 0x1F600
		// gives plane 1 and 0xF600; PlaneEntry sends 0xF600 to slot 30 with 0x600, and BmpEntry
		// sends 0x600 to slot 6 with leaf 0x00.
		char bmp		= (char) (code << 0x10 >>> 0x10);
		
		if (plane >= PLANE_INDEX_LENGTH) {
			return null;
		}
		PlaneEntry planeEntry 	= planes[plane];
		return ((planeEntry == null) ? null : planeEntry.get(bmp));
	}
	
	/**
	 * Register {@link CodePoint} to pool.
	 * 
	 * @param code Unicodpoit codepoint number.
	 * @return Value of registerd CodePoint object.
	 */
	public CodePoint safeGet(int code) {
		int plane		= code >>> PLAIN_MASK_SHIFT;
		char bmp		= (char) ((code << PLAIN_MASK_SHIFT) >>> PLAIN_MASK_SHIFT);
		if (plane > PLANE_INDEX_LENGTH) {
			throw new IllegalArgumentException();
		}
		// Same split as get, but a missing PlaneEntry is created here instead of being reported as
		// null.
		PlaneEntry planeEntry 	= planes[plane];
		if(planeEntry == null) {
			planeEntry = new PlaneEntry();
			planes[plane] = planeEntry;
		}
		// A CodePoint already stored is returned, so repeated calls for one code share one object.
		// Otherwise a new one with default fields is stored and returned.
		CodePoint codePoint = planeEntry.get(bmp);
		if(codePoint != null) {
			return codePoint;
		} else {
			codePoint = new CodePoint(code);
			planeEntry.put(bmp, codePoint);
			return codePoint;
		}
	}
	
	/**
	 * Register {@link CodePoint} to pool.
	 * 
	 * @param code      Unicodpoit codepoint number.
	 * @param codePoint Registerd CodePoint object.
	 */
	public void put(int code, CodePoint codePoint) {
		int plane		= code >>> PLAIN_MASK_SHIFT;
		char bmp		= (char) ((code << PLAIN_MASK_SHIFT) >>> PLAIN_MASK_SHIFT);
		if (plane > PLANE_INDEX_LENGTH) {
			throw new IllegalArgumentException();
		}
		PlaneEntry planeEntry 	= planes[plane];
		if(planeEntry == null) {
			planeEntry = new PlaneEntry();
			planes[plane] = planeEntry;
		}
		// Replaces whatever the slot held. Passing null clears the slot but leaves the built
		// levels in place, and the iterator then skips that slot.
		planeEntry.put(bmp, codePoint);
	}
	
	/**
	 * Create a iterator of codepoint pool.
	 * 
	 * @return iterator over the registered codepoints.
	 */
	public CodePointIterator values() {
		// Each call starts a new iterator, positioned before the first filled leaf.
		return new CodePointIterator();
	}

	
	public int size() {
		int sz = 0;
		CodePointIterator it = values();
		// hasNext itself advances the iterator, so this loop needs no next call and counts the
		// non-null leaf slots.
		while (it.hasNext()) {
			sz++;
		}
		return sz;
	}
	
	
	// ------------------------------------------------------------
	// Inner Classes
	// ------------------------------------------------------------

	/**
	 * The index entry includes leaf nodes as codepoint pool.
	 */
	private static final class IndexEntry {
		
		private CodePoint[] codepoints;
		
		private IndexEntry() {
			codepoints = new CodePoint[LEAF_ENTRY_LENGTH];
		}
		
		private CodePoint get(char bmp) {
			return codepoints[bmp];
		}
		
		private void put(char bmp, CodePoint codepoint) {
			codepoints[bmp] = codepoint;
		}
	}
	
	/**
	 * The index entry includes secondary index nodes of Basic Multilingual Plane.
	 */
	private static final class BmpEntry {
		
		/**
		 * minKey starts above every slot and maxKey starts at 0, so while no IndexEntry exists
		 * every slot fails the range test in get; put narrows the range as entries are created.
		 */
		private int minKey = BASE_INDEX_LENGTH;
		
		private int maxKey = 0;
		
		private IndexEntry[] indexes;
		
		private BmpEntry() {
			indexes = new IndexEntry[BASE_INDEX_LENGTH];
		}
		
		private CodePoint get(char bmp) {
			// Slots outside the filled range return null without touching the array. Inside the
			// range, a null slot still yields null.
			int idx = bmp >>> BASE_MASK_SHIFT;
			return (idx < minKey || idx > maxKey) ? null : 
				indexes[idx] == null ? null : indexes[idx].get((char) (bmp & BASE_MASK));
		}
		
		private void put(char bmp, CodePoint codepoint) {
			int idx = bmp >>> BASE_MASK_SHIFT;
			IndexEntry indexEntry = indexes[idx];
			if(indexEntry == null) {
				indexEntry = new IndexEntry();
				indexes[idx] = indexEntry;
				if(idx < minKey) {
					minKey = idx;
				}
				if(idx > maxKey) {
					maxKey = idx;
				}
			}
			indexEntry.put((char) (bmp & BASE_MASK), codepoint);
		}
	}
	
	/**
	 * The index entry includes primary index nodes of unicode codepoint.
	 */
	private static final class PlaneEntry {
		
		/**
		 * Same empty-range start as in BmpEntry, here over the 32 BmpEntry slots.
		 */
		private int minKey = BMP_INDEX_LENGTH;
		
		private int maxKey = 0;
		
		private BmpEntry[] bmps;
		
		private PlaneEntry() {
			bmps = new BmpEntry[BMP_INDEX_LENGTH];
		}
		
		private CodePoint get(char point) {
			int bmp = point >>> BMP_INDEX_SHIFT;
			return (bmp < minKey || bmp > maxKey) ? null : 
				bmps[bmp] == null ? null : bmps[bmp].get((char) (point & BMP_MASK));
		}
		
		private void put(char point, CodePoint codepoint) {
			int bmp = point >>> BMP_INDEX_SHIFT;
			BmpEntry bmpEntry = bmps[bmp];
			if(bmpEntry == null) {
				bmpEntry = new BmpEntry();
				bmps[bmp] = bmpEntry;
				if(bmp < minKey) {
					minKey = bmp;
				}
				if(bmp > maxKey) {
					maxKey = bmp;
				}
			}
			bmpEntry.put((char) (point & BMP_MASK), codepoint);
		}
	}
	
	/**
	 * The Iterator for list the CodePoint ojbects in the CodePointMap pools.
	 */
	public class CodePointIterator {
		/**
		 * The entry and index pairs hold the current position at each level. index is the last
		 * leaf slot returned, and -1 means before slot 0.
		 */
		private PlaneEntry planeEntry = null;

		private int planeIndex = -1;

		private BmpEntry bmpEntry = null;

		private int bmpIndex = -1;

		private IndexEntry baseEntry = null;

		private int baseIndex = -1;

		private CodePoint codepoint = null;

		private int index = -1;

		private CodePointIterator() {
			// Moves to the first filled plane's first IndexEntry, so the first hasNext starts
			// scanning that entry's leaves.
			moveToNextPlane();
		}

		/**
		 * hasNext does the moving: each call advances to the next non-null leaf and stores it for
		 * next. Call it once before every next, because a second call without next skips an
		 * element. When one level runs out, the level above moves on and the loop retries the leaf
		 * scan.
		 */
		public boolean hasNext() {
			while (true) {
				if (moveToNextLeafInBaseIndex()) {
					return true;
				} else if (moveToNextBaseEntryInBmp()) {
					continue;
				} else if (moveToNextBmpInPlane()) {
					continue;
				} else if (moveToNextPlane()) {
					continue;
				} else {
					break;
				}
			}
			return false;
		}

		/**
		 * Returns the CodePoint found by the last hasNext that returned true, without moving.
		 */
		public CodePoint next() {
			return codepoint;
		}

		private boolean searchFirstBaseEntryInPlane() {
			for (bmpIndex = 0; bmpIndex < planeEntry.bmps.length; bmpIndex++) {
				if ((bmpEntry = planeEntry.bmps[bmpIndex]) != null) {
					if (searchFirstBaseEntryInBmp()) {
						return true;
					}
				}
			}
			return false;
		}

		private boolean searchFirstBaseEntryInBmp() {
			for (baseIndex = 0; baseIndex < bmpEntry.indexes.length; baseIndex++) {
				if ((baseEntry = bmpEntry.indexes[baseIndex]) != null) {
					return true;
				}
			}
			return false;
		}

		private boolean moveToNextLeafInBaseIndex() {
			if (baseEntry == null) {
				return false;
			} else {
				// The scan starts one past the last returned slot. When it runs out, index resets
				// to -1 so the next IndexEntry is scanned from slot 0.
				for (index++; index < baseEntry.codepoints.length; index++) {
					if (baseEntry.codepoints[index] != null) {
						codepoint = baseEntry.codepoints[index];
						return true;
					}
				}
				index = -1;
				return false;
			}
		}

		private boolean moveToNextBaseEntryInBmp() {
			if (bmpEntry == null) {
				return false;
			} else {
				for (baseIndex++; baseIndex < bmpEntry.indexes.length; baseIndex++) {
					if (bmpEntry.indexes[baseIndex] != null) {
						baseEntry = bmpEntry.indexes[baseIndex];
						return true;
					}
				}
				baseIndex = -1;
				return false;
			}
		}

		private boolean moveToNextBmpInPlane() {
			if (planeEntry == null) {
				return false;
			} else {
				for (bmpIndex++; bmpIndex < planeEntry.bmps.length; bmpIndex++) {
					if (planeEntry.bmps[bmpIndex] != null) {
						bmpEntry = planeEntry.bmps[bmpIndex];
						// Makes the chosen BmpEntry's first IndexEntry current; index is already
						// -1 from the exhausted leaf scan.
						return searchFirstBaseEntryInBmp();
					}
				}
				bmpIndex = -1;
				return false;
			}
		}

		private boolean moveToNextPlane() {
			// Cleared first so that, when no plane remains, moveToNextBmpInPlane sees null and
			// stops.
			planeEntry = null;
			for (planeIndex++; planeIndex < planes.length; planeIndex++) {
				if (planes[planeIndex] != null) {
					planeEntry = planes[planeIndex];
					// A newly chosen plane is entered at its first BmpEntry that holds an
					// IndexEntry.
					return searchFirstBaseEntryInPlane();
				}
			}
			planeIndex = -1;
			return false;
		}
	}
}
