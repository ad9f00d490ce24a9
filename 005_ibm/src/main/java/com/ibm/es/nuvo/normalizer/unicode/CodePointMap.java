/*
 * Stores CodePoint objects in a sparse four-level table keyed by code point. There are 32 plane
 * slots by the bits above 16, then 32 BmpEntry slots by the top 5 of the low 16 bits, 8 IndexEntry
 * slots by the next 3 bits, and 256 leaf slots by the low byte. Levels are created on demand by
 * put and safeGet, while get only reads and returns null for any empty path. CodePointIterator
 * walks the filled leaves in ascending code point order.
 */
package com.ibm.es.nuvo.normalizer.unicode;

public class CodePointMap {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	private static final int PLAIN_MASK_SHIFT = 16;

	private static final int PLAIN_INDEX_SHIFT = 16;
	private static final int PLANE_INDEX_LENGTH = 32;
	private static final int PLANE_MASK = 0xFFFF0000; 

	private static final int BMP_MASK_SHIFT = 5;
	
	private static final int BMP_INDEX_SHIFT = 11;
	private static final int BMP_MASK = 0x7FF;

	private static final int BASE_MASK_SHIFT = 8;
	
	private static final int BASE_INDEX_SHIFT = 8;
	private static final int BASE_MASK = 0xFF;

	private static final int BMP_INDEX_LENGTH = 32;
	private static final int BASE_INDEX_LENGTH = 8;
	private static final int LEAF_ENTRY_LENGTH = 256;

	private final PlaneEntry[] planes;

	public CodePointMap() {
		planes = new PlaneEntry[PLANE_INDEX_LENGTH];
	}

	/**
	 * For 0x1F600 the plane is 1 and the low 16 bits are 0xF600, giving BmpEntry slot 30,
	 * IndexEntry slot 6 and leaf slot 0. A negative code point gives a plane of at least 32 under
	 * the unsigned shift, so it yields null here.
	 */
	public CodePoint get(int codepoint) {
		int plane = codepoint >>> PLAIN_INDEX_SHIFT;
		// Shifting left and then unsigned right by 16 keeps only the low 16 bits.
		char bmp = (char) ((codepoint << PLAIN_MASK_SHIFT) >>> PLAIN_MASK_SHIFT);
		if (plane >= PLANE_INDEX_LENGTH) {
			return null;
		}

		PlaneEntry entry = planes[plane];
		return (entry != null) ? entry.get(bmp) : null;
	}

	/**
	 * Returns the stored entry, or creates, stores and returns a fresh CodePoint; planes outside
	 * the 32 slots throw.
	 */
	public CodePoint safeGet(int codepoint) {
		int plane = codepoint >>> PLAIN_INDEX_SHIFT;
		char bmp = (char) ((codepoint << PLAIN_MASK_SHIFT) >>> PLAIN_MASK_SHIFT);
		if (plane >= PLANE_INDEX_LENGTH) {
			throw new IllegalArgumentException();
		}

		PlaneEntry entry = planes[plane];
		if (entry == null) {
			entry = new PlaneEntry();
			planes[plane] = entry;
		}
		CodePoint cp = entry.get(bmp);
		if (cp != null)	return cp;
		
		cp = new CodePoint(codepoint);
		entry.put(bmp, cp);
		return cp;
	}
	
	/**
	 * Replaces whatever sat in that leaf slot, including with null.
	 */
	public void put(int codepoint, CodePoint cp) {
		int plane = codepoint >>> PLAIN_INDEX_SHIFT;
		char bmp = (char) ((codepoint << PLAIN_MASK_SHIFT) >>> PLAIN_MASK_SHIFT);
		if (plane >= PLANE_INDEX_LENGTH) {
			throw new IllegalArgumentException();
		}

		PlaneEntry entry = planes[plane];
		if (entry == null) {
			entry = new PlaneEntry();
			planes[plane] = entry;
		}
		entry.put(bmp, cp);
	}

	public CodePointIterator values() {
		return new CodePointIterator();
	}
	
	/**
	 * Counts by calling hasNext alone, since each hasNext call advances to the next filled leaf.
	 */
	public int size() {
		int count = 0;
		CodePointIterator cps = values();
		while(cps.hasNext()) {
			count++;
		}
		return count;
	}
	
	/**
	 * hasNext moves the cursor and next only returns the leaf that hasNext found, so callers call
	 * hasNext before each next. Each index records the position at its level, with -1 meaning
	 * before the first slot.
	 */
	public class CodePointIterator {
		private PlaneEntry planeEntry = null;
		private int planeIndex = -1;

		private BmpEntry bmpEntry = null;
		private int bmpIndex = -1;

		private IndexEntry baseEntry = null;
		private int baseIndex = -1;

		private CodePoint codepoint = null;
		private int index = -1;

		/**
		 * Positions on the first base entry of the first non-empty plane, with the leaf index
		 * still before slot 0.
		 */
		private CodePointIterator() {
			moveToNextPlane();
		}

		/**
		 * Tries the next filled leaf in the current base entry. When that runs out it steps to the
		 * next base entry, then the next BmpEntry, then the next plane, and rescans leaves after
		 * each step.
		 */
		public boolean hasNext() {
			boolean found;
			do {
				found = moveToNextLeafInBaseIndex();
				if (found)
					break;
				// After moving to another container, retry the leaf scan
				if (moveToNextBaseEntryInBmp())
					continue;
				if (moveToNextBmpInPlane())
					continue;
				if (moveToNextPlane())
					continue;
				return false;
			} while (!found);
			return true;
		}

		public CodePoint next() {
			return codepoint;
		}

		private boolean searchFirstBaseEntryInPlane() {
			boolean found = false;
			for (bmpIndex = 0; bmpIndex < planeEntry.bmps.length; bmpIndex++) {
				bmpEntry = planeEntry.bmps[bmpIndex];
				if (bmpEntry == null) {
					continue;
				} else {
					found = searchFirstBaseEntryInBmp();
					if (found) {
						return true;
					}
				}
			}
			return false;
		}

		private boolean searchFirstBaseEntryInBmp() {
			for (baseIndex = 0; baseIndex < bmpEntry.indexes.length; baseIndex++) {
				baseEntry = bmpEntry.indexes[baseIndex];
				if (baseEntry == null) {
					continue;
				} else {
					return true;
				}
			}
			return false;
		}

		private boolean moveToNextLeafInBaseIndex() {
			if (baseEntry == null)
				return false;

			// Resets index to -1 on exhaustion so the next base entry is scanned from slot 0.
			for (++index; index < baseEntry.codepoints.length; index++) {
				if (baseEntry.codepoints[index] == null)
					continue;
				codepoint = baseEntry.codepoints[index];
				return true;
			}
			index = -1;
			return false;
		}

		private boolean moveToNextBaseEntryInBmp() {
			if (bmpEntry == null)
				return false;

			for (++baseIndex; baseIndex < bmpEntry.indexes.length; baseIndex++) {
				if (bmpEntry.indexes[baseIndex] == null)
					continue;
				baseEntry = bmpEntry.indexes[baseIndex];
				return true;
			}
			baseIndex = -1;
			return false;
		}

		/**
		 * Lands on the first base entry of the new BmpEntry through searchFirstBaseEntryInBmp.
		 */
		private boolean moveToNextBmpInPlane() {
			if (planeEntry == null)
				return false;

			for (++bmpIndex; bmpIndex < planeEntry.bmps.length; bmpIndex++) {
				if (planeEntry.bmps[bmpIndex] == null)
					continue;
				bmpEntry = planeEntry.bmps[bmpIndex];
				return searchFirstBaseEntryInBmp();
			}
			bmpIndex = -1;
			return false;
		}

		/**
		 * Clears planeEntry first so a failed search leaves no stale plane behind.
		 */
		private boolean moveToNextPlane() {
			planeEntry = null;
			for (++planeIndex; planeIndex < planes.length; planeIndex++) {
				if (planes[planeIndex] == null)
					continue;
				planeEntry = planes[planeIndex];
				return searchFirstBaseEntryInPlane();
			}
			planeIndex = -1;
			return false;
		}
	}
	
	private static final class PlaneEntry {
		private int minKey;
		private int maxKey;
		BmpEntry[] bmps;

		PlaneEntry() {
			// An empty range, with min 32 above max 0, makes get reject every slot until put
			// widens it to the slots actually filled.
			minKey = BMP_INDEX_LENGTH;
			maxKey = 0;
			bmps = new BmpEntry[BMP_INDEX_LENGTH];
		}

		CodePoint get(char ch) {
			int index = ch >>> BMP_INDEX_SHIFT;
			if (index < minKey || index > maxKey)
				return null;
			BmpEntry entry = bmps[index];
			return (entry != null) ? entry.get((char) (ch & BMP_MASK)) : null;
		}

		void put(char bmp, CodePoint cp) {
			int index = bmp >>> BMP_INDEX_SHIFT;
			BmpEntry entry = bmps[index];
			if (entry == null) {
				entry = new BmpEntry();
				bmps[index] = entry;
				if (index < minKey)
					minKey = index;
				if (index > maxKey)
					maxKey = index;
			}
			entry.put((char) (bmp & BMP_MASK), cp);
		}
	}

	/**
	 * Same scheme as PlaneEntry one level down, over 8 slots chosen by bits 8 to 10 of the low 16
	 * bits.
	 */
	private final static class BmpEntry {
		private int minKey;
		private int maxKey;

		IndexEntry[] indexes;

		BmpEntry() {
			minKey = BASE_INDEX_LENGTH;
			maxKey = 0;
			indexes = new IndexEntry[BASE_INDEX_LENGTH];
		}

		CodePoint get(char ch) {
			int index = ch >>> BASE_INDEX_SHIFT;
			if (index < minKey || index > maxKey) return null;

			IndexEntry entry = indexes[index];
			return (entry != null) ? entry.get((char) (ch & BASE_MASK)) : null;
		}

		void put(char ch, CodePoint cp) {
			int index = ch >>> BASE_INDEX_SHIFT;
			IndexEntry entry = indexes[index];
			if (entry == null) {
				entry = new IndexEntry();
				indexes[index] = entry;
				if (index < minKey)
					minKey = index;
				if (index > maxKey)
					maxKey = index;
			}
			entry.put((char) (ch & BASE_MASK), cp);
		}
	}

	/**
	 * Leaf level: 256 slots indexed directly by the low byte.
	 */
	private final static class IndexEntry {
		CodePoint[] codepoints;

		IndexEntry() {
			codepoints = new CodePoint[256];
		}

		CodePoint get(char ch) {
			return codepoints[(int) ch];
		}

		void put(char ch, CodePoint cp) {
			codepoints[(int) ch] = cp;
		}
	}
}
