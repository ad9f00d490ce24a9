/*
 * Turns a document's encoded category ordinals into full paths held in the inherited component
 * buffer. Construction precomputes, for each ordinal, its depth, its owning qualified category and
 * a relative number within that category, and hands these to each WorkingQC. For each document,
 * process sets the bytes, and repeated fillNext calls then rebuild paths until -1 is returned.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

public final class OrdinalPathDeserializer extends OrdinalPath {
    /**
     * Each _ordinalStatus entry packs the depth from bit 23 upward and, below it, the owning
     * qualified-category index plus one; all 23 low bits set (8388607) marks an unclaimed ordinal.
     */
    private static final int DEPTH_SHIFT     = 23;
    private static final int DEPTH_INCREMENT = 1 << DEPTH_SHIFT;
    private static final int IRRELEVANT_STATUS  = (1 << DEPTH_SHIFT) - 1;
	private byte[] bytes;
	private int bytesRead; 
	
	private SonFatherMap	_sonFatherMap;
	private int[]			_ordinalStatus;
	private int[] _qualifiedCategoryAssociatedCategories;
	
	public int sharedPrefixLen;
    
    private boolean _newDoc; 

	public OrdinalPathDeserializer(int size, TaxonomyIndexReader taxiReader) throws TaxonomyIndexerException {
		super(size);
		_sonFatherMap = taxiReader.getSonFatherMap();
		_ordinalStatus = new int[_sonFatherMap.size()];
		_qualifiedCategoryAssociatedCategories = new int[_sonFatherMap.size()];
		// Ordinal 0 starts unclaimed, so statuses later derived from it stay unclaimed.
		_ordinalStatus[0] = IRRELEVANT_STATUS;
	}

	public OrdinalPathDeserializer(WorkingQC[] qualifiedCategories, TaxonomyIndexReader taxiReader) throws TaxonomyIndexerException {
		// 255 slots bound the path depth, with one slot kept for the -1 marker that fillNext
		// writes.
		this(255, taxiReader);
		preProccesing(qualifiedCategories);
	}
	
	private void preProccesing(WorkingQC[] qualifiedCategories){
		OrdinalPath qcPath = null;
		int ordinalIndex;
		int ordinalDepth;
		int qualifiedCategoryIndex;
		int [] relativeOrdinalGenerator = new int[qualifiedCategories.length];
		
		// Runs from the last qualified category to the first. A category whose ordinal is not
		// marked unclaimed takes that ordinal and marks its ancestors unclaimed. A category that
		// is already an ancestor of a later one instead claims, with its own index, each component
		// of those later paths from its own depth to their end.
		for (int i=qualifiedCategories.length - 1; i>=0; i--){
			qcPath = qualifiedCategories[i].getOrdinalPath();
			ordinalIndex = qcPath.components[qcPath.numOfComponents - 1];
			ordinalDepth = qcPath.getNumOfComponents() - 1;
				if ((_ordinalStatus[ordinalIndex] & IRRELEVANT_STATUS) != IRRELEVANT_STATUS ){
					_ordinalStatus[ordinalIndex] = ((i+1)+(ordinalDepth << DEPTH_SHIFT));
					for (int j=0; j<ordinalDepth; j++){
						_ordinalStatus[qcPath.components[j]] = IRRELEVANT_STATUS;
					}	
				}
				else
					for (int k = qualifiedCategories.length-1; k > i; k--){
						OrdinalPath descendentPath = qualifiedCategories[k].getOrdinalPath();
						if (qcPath.isAPrefixOf(descendentPath)){
							for (int l= descendentPath.numOfComponents - 1; l>= ordinalDepth; l--)
								_ordinalStatus[descendentPath.components[l]] = ((i+1)+(l << DEPTH_SHIFT));
						}
				}
		}
		
		// Unset ordinals inherit the father's status plus one depth step. An unclaimed father
		// keeps the child unclaimed, since 8388607 + 8388608 = 16777215 still has all 23 low bits
		// set. Claimed ordinals then take the next relative number of their category.
		for (int i = 1; i < _sonFatherMap.size(); i++)
		{
		    if (_ordinalStatus[i] == 0) {
		        int index = 0;
		        try {
		            index = _sonFatherMap.getFather(i);
		            _ordinalStatus[i] = _ordinalStatus[index] + DEPTH_INCREMENT;
		        } catch (ArrayIndexOutOfBoundsException aioob) {
		            System.err.println("IndexOutOfBounds index = " + index + " i=" + i);
		            throw aioob;
		        }

		    }
		    qualifiedCategoryIndex = _ordinalStatus[i] & IRRELEVANT_STATUS;
		    if (qualifiedCategoryIndex != IRRELEVANT_STATUS) {
		        _qualifiedCategoryAssociatedCategories[i] = relativeOrdinalGenerator[qualifiedCategoryIndex - 1]++;
		    }}
		
		for (int i=0 ; i<qualifiedCategories.length ; i++) {
			qcPath = qualifiedCategories[i].getOrdinalPath();
			// A category that numbered no ordinals sizes its repository with the count of
			// whichever category claims its own ordinal.
			int maxRelativeOrdinal = (relativeOrdinalGenerator[i] == 0)? 
					relativeOrdinalGenerator[(_ordinalStatus[qcPath.components[qcPath.numOfComponents - 1]] & IRRELEVANT_STATUS)-1] : 
						relativeOrdinalGenerator[i]; 

			qualifiedCategories[i].initiateWorkingFacetRepository(maxRelativeOrdinal,_qualifiedCategoryAssociatedCategories );
		}
	}
	
	public void process(byte[] newBytes) {
		bytes = newBytes;
		bytesRead = 0;
        this._newDoc = true;	
	}
	
	public void process(byte[] newBytes, int startingIndex) {
		bytes = newBytes;
		bytesRead = startingIndex;
        this._newDoc = true; 
	}

    public int fillNext() {
        int ordinal;
        while ( (ordinal = getNext()) != -1 &&
                (ordinal >= _ordinalStatus.length ||
        		(_ordinalStatus[ordinal] & IRRELEVANT_STATUS) == IRRELEVANT_STATUS));
        
        if (ordinal == -1)
            return -1 ;
        
        int depth = _ordinalStatus[ordinal] >> DEPTH_SHIFT;

        // Zero-based index of the owning qualified category, which is returned to the caller.
        int returnIndex = (_ordinalStatus[ordinal] & IRRELEVANT_STATUS) - 1; 
        
        components[depth+1] = -1;
        
        int prevNumOfComponents = numOfComponents;
        numOfComponents = depth+1;
        sharedPrefixLen =0;
        // Within one document, the climb stops once the father equals the component already held
        // at that depth from the previous path. Example: previous {0,3,7} and new ordinal 9 with
        // father 3 at depth 2 writes 9, then finds 3 at position 1, so sharedPrefixLen is 2.
        if (!_newDoc) {
	        do {
                components[depth] = ordinal;
                ordinal = _sonFatherMap.getFather(ordinal);
            } while(--depth >= 0 && (depth >= prevNumOfComponents || components[depth] != ordinal));
	        sharedPrefixLen = depth+1;
        } else {
        	do {
                components[depth] = ordinal;
                ordinal = _sonFatherMap.getFather(ordinal);
            } while(--depth >= 0);
            _newDoc = false;
        }
        return returnIndex ;
    }

    // Variable-length ordinal: the leading bits of the first byte give the number of bytes used.
    public int getNext() {
		int ordinal;
		// Example: bytes 0x81 0x05 start with bits 10, so the value is (0x01 << 8) | 0x05 = 261.
		// The last branch ignores the first byte and reads four full bytes.
		if (bytes == null || bytesRead == bytes.length){
		    return -1;
		} else if ((bytes[bytesRead] & 0x80) == 0) {
			ordinal = bytes[bytesRead];
			bytesRead++;
		} else if ((bytes[bytesRead] & 0xC0) == 0x80) {
			ordinal = ((bytes[bytesRead] & 0x7F) << 8) | 
					   (bytes[bytesRead + 1] & 0xFF);
			bytesRead += 2;
		} else if ((bytes[bytesRead] & 0xE0) == 0xC0) {
			ordinal = ((((bytes[bytesRead] & 0x3F) << 8) | (bytes[bytesRead+1] & 0xFF))<<8 |
					    (bytes[bytesRead + 2] & 0xFF));
			bytesRead += 3;
		} else if ((bytes[bytesRead] & 0xF0) == 0xE0){
			ordinal = (((((bytes[bytesRead] & 0x1F) << 8) | (bytes[bytesRead+1] & 0xFF))<<8 |
					   (bytes[bytesRead+2] & 0xFF))<<8 | (bytes[bytesRead+3] & 0xFF));
			bytesRead +=4;
		} else{ 
			ordinal = ((((bytes[bytesRead+1] & 0xFF)<<8 |
					   (bytes[bytesRead+2] & 0xFF))<<8 | (bytes[bytesRead+3] & 0xFF))<<8 |
					   (bytes[bytesRead+4] & 0xFF));
			bytesRead += 5;
		}
		return ordinal;
	}

}
