/*
 * Builds, entirely in the constructor, the model for a pagination bar around the current page. The
 * bar has seven slots: first, penultimate, previous, current, next, next-but-one and last. Each
 * slot has 1-based start and end result offsets, a page number and two flags, and two dots flags
 * complete the model. The current slot is computed first, then first and last, because the other
 * slots compare their offsets and numbers against those three. Nothing changes after construction,
 * and the getters only read the results.
 */
package com.ibm.es.nuvo.search;



public class PageRangeBean {

    // =================================================
    // Private Static Constants.
    // =================================================
	private final static String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 

    // =================================================
    // Private Members.
    // =================================================
	
	private boolean firstPageNumbersDrawable = false;
	/**
	 * Each group holds two flags, a start and end offset and a page number. In the neighbour slots
	 * NumbersDrawable uses strict comparisons against the first and last pages, while
	 * IconClickable only needs the page to exist. So a neighbour that is page 1 or the last page
	 * can be clickable without being drawable.
	 */
	private boolean firstPageIconClickable = false;
	private int firstPageStartOffset = 0;
	private int firstPageEndOffset = 0;
	private int firstPageNumber = 0;
	
	private boolean penultimatePageNumbersDrawable = false;
	private boolean penultimatePageIconClickable = false;
	private int penultimatePageStartOffset = 0;
	private int penultimatePageEndOffset = 0;
	private int penultimatePageNumber = 0;
	
	private boolean previousPageNumbersDrawable = false;
	private boolean previousPageIconClickable = false;
	private int previousPageStartOffset = 0;
	private int previousPageEndOffset = 0;
	private int previousPageNumber = 0;
	
	private boolean currentPageNumbersDrawable = false;
	private boolean currentPageIconClickable = false;
	private int currentPageStartOffset = 0;
	private int currentPageEndOffset = 0;
	private int currentPageNumber = 0;
	
	private boolean nextPageNumbersDrawable = false;
	private boolean nextPageIconClickable = false;
	private int nextPageStartOffset = 0;
	private int nextPageEndOffset = 0;
	private int nextPageNumber = 0;
	
	private boolean nextButOnePageNumbersDrawable = false;
	private boolean nextButOnePageIconClickable = false;
	private int nextButOnePageStartOffset = 0;
	private int nextButOnePageEndOffset = 0;
	private int nextButOnePageNumber = 0;
	
	private boolean lastPageNumbersDrawable = false;
	private boolean lastPageIconClickable = false;
	private int lastPageStartOffset = 0;
	private int lastPageEndOffset = 0;
	private int lastPageNumber = 0;
	
	private boolean firstDotsDrawable = false;
	private boolean lastDotsDrawable = false;
	
    // =================================================
    // Constructor.
    // =================================================
	
	public PageRangeBean(int startOffset, int resultsPerRange, int resultsPerPage, int totalRetrievedCount) {

        // floorEqn holds a 1-based offset aligned to a page boundary. resultsPerPage must be
        // non-zero, or the integer divisions below throw ArithmeticException.
        int floorEqn;

        // An offset past the end is pulled back to the start of the last page; e.g. startOffset
        // 200 with 95 results and 10 per page gives 91.
        if (startOffset > totalRetrievedCount) {
            // The division is integer division, so it truncates toward zero before Math.floor sees
            // it; with no results (0 - 1) / 10 is 0 and the offset becomes 1.
            floorEqn = Double.valueOf(Math.floor((totalRetrievedCount - 1) / resultsPerPage) * resultsPerPage + 1).intValue();
            startOffset = floorEqn;
        }

        // Align the start offset to the first offset of its page
        floorEqn = Double.valueOf(Math.floor((startOffset - 1) / resultsPerPage) * resultsPerPage + 1).intValue();
        
        // Truncation already maps startOffset 0 to 1. This clamp catches offsets a full page or
        // more below 1, such as -20 with 10 per page, which would otherwise give -19.
        if (floorEqn < 1) {
            floorEqn = 1;
        }

        // With zero results the current slot stays non-drawable and non-clickable, as do the first
        // and last slots below.
        if (totalRetrievedCount > 0) {
        	currentPageNumbersDrawable = true;
        	currentPageIconClickable = true;
        }

        currentPageStartOffset = floorEqn;
        // The current span is sized by resultsPerRange, not resultsPerPage, and capped at the
        // total; e.g. start 31, range 10, total 35 gives end 35.
        currentPageEndOffset = floorEqn + resultsPerRange - 1;
        if (currentPageEndOffset > totalRetrievedCount) {
            currentPageEndOffset = totalRetrievedCount;
        }
        // Example used below: startOffset 35, 10 per page and per range, 95 results gives current
        // start 31, end 40, page 4.
        currentPageNumber = (currentPageStartOffset - 1) / resultsPerPage + 1;

        if (totalRetrievedCount > 0) {
        	firstPageNumbersDrawable = true;
        	firstPageIconClickable = true;
        }

        firstPageStartOffset = 1;
        firstPageNumber = 1;
        // With fewer results than one page, the first page ends at the total, e.g. 7.
        if (resultsPerPage > totalRetrievedCount) {
            firstPageEndOffset = totalRetrievedCount;
        } else {
            firstPageEndOffset = resultsPerPage;
        }

        // The first slot is switched off when it is the current page, so it does not duplicate the
        // current slot.
        if (firstPageNumber == currentPageNumber) {
        	firstPageNumbersDrawable = false;
        	firstPageIconClickable = false;
        }

        if (totalRetrievedCount > 0) {
        	lastPageNumbersDrawable = true;
        	lastPageIconClickable = true;
        }

        // Start of the page holding the last result: (95 - 1) / 10 = 9, so start 91, page 10, end
        // 95. With zero results this gives start 1, page 1, end 0.
        lastPageStartOffset = Double.valueOf(Math.floor((totalRetrievedCount - 1) / resultsPerPage) * resultsPerPage + 1).intValue();
        lastPageNumber = (lastPageStartOffset - 1) / resultsPerPage + 1;
        lastPageEndOffset = totalRetrievedCount;
        if (lastPageNumber == currentPageNumber) {
        	lastPageNumbersDrawable = false;
        	lastPageIconClickable = false;
        }

        // This slot lies two pages before current: 31 - 20 = 11, end 20, page 2 in the example.
        penultimatePageStartOffset = currentPageStartOffset - (2 * resultsPerPage);
        if (penultimatePageStartOffset > 1) {
        	penultimatePageNumbersDrawable = true;
        }
        penultimatePageEndOffset = penultimatePageStartOffset + resultsPerPage - 1;
        // For starts below 1 the truncating division matters. Start -9 (current page 2) gives page
        // 0, which still counts as clickable and is replaced by the first page's values. Start -19
        // (current page 1) gives page -1, keeps its raw negative offsets and leaves both flags
        // false.
        penultimatePageNumber = (penultimatePageStartOffset - 1) / resultsPerPage + 1;
        if (penultimatePageNumber >= 0) {
            penultimatePageIconClickable = true;
            if (penultimatePageStartOffset < firstPageStartOffset) {
                penultimatePageStartOffset = firstPageStartOffset;
                penultimatePageEndOffset = firstPageEndOffset;
                penultimatePageNumber = firstPageNumber;
            }
        }

        // One page before current; it is drawable only when it is not page 1 and clickable when it
        // is page 1 or later. On page 1 the start is 1 - resultsPerPage and both flags stay false.
        previousPageStartOffset = currentPageStartOffset - resultsPerPage;
        if (previousPageStartOffset > 1) {
        	previousPageNumbersDrawable = true;
        }
        previousPageEndOffset = previousPageStartOffset + resultsPerPage - 1;
        previousPageNumber = (previousPageStartOffset - 1) / resultsPerPage + 1;
        if (previousPageStartOffset >= 1) {
            previousPageIconClickable = true;
        }

        // One page after current; it is drawable only while it lies before the last page and
        // clickable up to and including it. In the example it covers 41 to 50, page 5.
        nextPageStartOffset = currentPageStartOffset + resultsPerPage;
        if (nextPageStartOffset < lastPageStartOffset) {
        	nextPageNumbersDrawable = true;
        }
        nextPageEndOffset = nextPageStartOffset + resultsPerPage - 1;
        nextPageNumber = (nextPageStartOffset - 1) / resultsPerPage + 1;
        if (nextPageStartOffset <= lastPageStartOffset) {
        	nextPageIconClickable = true;
        }

        // Two pages after current; in the example it covers 51 to 60, page 6.
        nextButOnePageStartOffset = currentPageStartOffset + (2 * resultsPerPage);
        if (nextButOnePageStartOffset < lastPageStartOffset) {
        	nextButOnePageNumbersDrawable = true;
        }
        nextButOnePageEndOffset = nextButOnePageStartOffset + resultsPerPage - 1;
        nextButOnePageNumber = (nextButOnePageStartOffset - 1) / resultsPerPage + 1;
        // Allowing lastPageNumber + 1 keeps a slot one page beyond the last clickable and
        // collapses it onto the last page: current page 9 of 10 gives start 101, page 11, replaced
        // by 91, 95, page 10. Further out the raw values stay and the flag stays false.
        if (nextButOnePageNumber <= lastPageNumber + 1) {
        	nextButOnePageIconClickable = true;
            if (nextButOnePageStartOffset > lastPageStartOffset) {
            	nextButOnePageStartOffset = lastPageStartOffset;
            	nextButOnePageEndOffset = lastPageEndOffset;
            	nextButOnePageNumber = lastPageNumber;
            }
        }

        // False only on current page 1, where the penultimate number is -1. On page 2 the clamp
        // has already made it 1, so the flag is true.
        if (penultimatePageNumber + 1 > firstPageNumber) {
        	firstDotsDrawable = true;
        }

        // In the example 6 < 9 is true; on current page 9 of 10 the clamped value 10 makes it
        // false.
        if (nextButOnePageNumber < lastPageNumber - 1) {
        	lastDotsDrawable = true;
        }
    }

    // =================================================
    // Public Methods.
    // =================================================
	
    public boolean getFirstPageNumbersDrawable() {
    	return this.firstPageNumbersDrawable;
    }
    
    public boolean getFirstPageIconClickable() {
    	return this.firstPageIconClickable;
    }
    
    public int getFirstPageStartOffset() {
    	return this.firstPageStartOffset;
    }

    public int getFirstPageEndOffset() {
    	return this.firstPageEndOffset;
    }

    public int getFirstPageNumber() {
    	return this.firstPageNumber;
    }

    public boolean getPenultimatePageNumbersDrawable() {
    	return this.penultimatePageNumbersDrawable;
    }
    
    public boolean getPenultimatePageIconClickable() {
    	return this.penultimatePageIconClickable;
    }
    
    public int getPenultimatePageStartOffset() {
    	return this.penultimatePageStartOffset;
    }

    public int getPenultimatePageEndOffset() {
    	return this.penultimatePageEndOffset;
    }

    public int getPenultimatePageNumber() {
    	return this.penultimatePageNumber;
    }

    public boolean getPreviousPageNumbersDrawable() {
    	return this.previousPageNumbersDrawable;
    }
    
    public boolean getPreviousPageIconClickable() {
    	return this.previousPageIconClickable;
    }
    
    public int getPreviousPageStartOffset() {
    	return this.previousPageStartOffset;
    }

    public int getPreviousPageEndOffset() {
    	return this.previousPageEndOffset;
    }

    public int getPreviousPageNumber() {
    	return this.previousPageNumber;
    }

    public boolean getCurrentPageNumbersDrawable() {
    	return this.currentPageNumbersDrawable;
    }
    
    public boolean getCurrentPageIconClickable() {
    	return this.currentPageIconClickable;
    }
    
    public int getCurrentPageStartOffset() {
    	return this.currentPageStartOffset;
    }

    public int getCurrentPageEndOffset() {
    	return this.currentPageEndOffset;
    }

    public int getCurrentPageNumber() {
    	return this.currentPageNumber;
    }

    public boolean getNextPageNumbersDrawable() {
    	return this.nextPageNumbersDrawable;
    }
    
    public boolean getNextPageIconClickable() {
    	return this.nextPageIconClickable;
    }
    
    public int getNextPageStartOffset() {
    	return this.nextPageStartOffset;
    }

    public int getNextPageEndOffset() {
    	return this.nextPageEndOffset;
    }

    public int getNextPageNumber() {
    	return this.nextPageNumber;
    }

    public boolean getNextButOnePageNumbersDrawable() {
    	return this.nextButOnePageNumbersDrawable;
    }
    
    public boolean getNextButOnePageIconClickable() {
    	return this.nextButOnePageIconClickable;
    }
    
    public int getNextButOnePageStartOffset() {
    	return this.nextButOnePageStartOffset;
    }

    public int getNextButOnePageEndOffset() {
    	return this.nextButOnePageEndOffset;
    }

    public int getNextButOnePageNumber() {
    	return this.nextButOnePageNumber;
    }

    public boolean getLastPageNumbersDrawable() {
    	return this.lastPageNumbersDrawable;
    }
    
    public boolean getLastPageIconClickable() {
    	return this.lastPageIconClickable;
    }
    
    public int getLastPageStartOffset() {
    	return this.lastPageStartOffset;
    }

    public int getLastPageEndOffset() {
    	return this.lastPageEndOffset;
    }

    public int getLastPageNumber() {
    	return this.lastPageNumber;
    }

    /**
     * Like every getter here, this returns a value fixed at construction; in the page 4 of 10
     * example both dots flags are true.
     */
    public boolean getFirstDotsDrawable() {
    	return this.firstDotsDrawable;
    }

    public boolean getLastDotsDrawable() {
    	return this.lastDotsDrawable;
    }
    
}
