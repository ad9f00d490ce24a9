/*
 * Computes a pager window for a result list from the result offset, page size and total hit count.
 * The constructor validates the inputs and then calls computePages, which fills up to ten page
 * descriptors, marks the current one, and builds prev/next links plus jump links of
 * DEFAULT_MOVE_MORE_PAGE pages when the window doesn't reach the first or last page. If the offset
 * lies beyond the last page, computePages stops early and every descriptor stays null.
 */
package com.ibm.es.oze.searchui.common;

public class DefaultResultPagingBean extends ResultPagingBean {
    private PageDescriptorBean[] pages;
    private PageDescriptorBean next;
    private PageDescriptorBean nextMore;
    private PageDescriptorBean prev;
    private PageDescriptorBean prevMore;
    
    private int resultSetSize;
    private int totalHits;
    private int pageSize;
    private int resultOffset;
    /**
     * Index of the current page inside pages, not its absolute page number.
     */
    private int currentPage;
    
    /**
     * Always at least 1, even when totalHits is 0.
     */
    private int totalResultPages;
    
    private static final int maxViewablePages = 10;
    private static final int maxViewablePagesBeforeCurrentPage = 5;
    
    /**
     * Negative sizes and a page size of zero or less are rejected, the latter before any division
     * by pageSize; a negative offset is clamped to 0.
     */
    public DefaultResultPagingBean(int resultOffset, int resultSetSize, int totalHits, int pageSize) throws IllegalArgumentException {
        if ((resultSetSize < 0) || (totalHits < 0) || (pageSize <= 0)) {
            throw new IllegalArgumentException();
        }
        else {
            if (resultOffset < 0) {
                resultOffset = 0;
            }
            
            this.resultSetSize = resultSetSize;
            this.totalHits = totalHits;
            this.pageSize = pageSize;
            this.resultOffset = resultOffset;
            
            this.pages = null;
            this.prev = null;
            this.prevMore = null;
            this.next = null;
            this.nextMore = null;
            
            this.computePages();
        }
    }
    
    /**
     * One-based range of the shown results, for example offset 50 with 25 results gives 51 to 75;
     * both ends are 0 when the result set is empty.
     */
    public int getPageStartRange() {
        int startRange = 0;
        
        if (resultSetSize > 0) { 
            startRange = resultOffset + 1;
        }
        
        return startRange;
    }
    
    public int getPageEndRange() {
        int endRange = 0;
        
        if (resultSetSize > 0) {
            endRange = this.getPageStartRange() + resultSetSize - 1;
        }
        
        return endRange;
    }
    
    public PageDescriptorBean getNext() {
        return next;
    }
    
    public PageDescriptorBean getNextMore() {
        return nextMore;
    }
    
    public PageDescriptorBean getPrev() {
        return prev;
    }
    
    public PageDescriptorBean getPrevMore() {
        return prevMore;
    }
    
    @Override
    public PageDescriptorBean[] getPages() {
        return pages;
    }
    
    /**
     * Falls back to the first descriptor if indexing fails.
     */
    public PageDescriptorBean getCurrent() {
        try {
            return pages[currentPage];
        }
        catch (Throwable e) {
            return pages[0];
        }
    }
    
    public int getLast() {
        return totalResultPages;
    }
    
    public int getPageSize() {
        return pageSize;
    }

    private void computePages() {
        // Ceiling division done with truncating integer division, for example 237 hits at 25 per
        // page gives 236/25+1 = 10, and 0 hits gives -1/25+1 = 1.
        totalResultPages = (totalHits - 1)/pageSize + 1;
        
        // Zero-based absolute page, for example offset 175 at 25 per page is page 7.
        final int currentPage = resultOffset/pageSize; 
        
        // if current page is beyond result range, return from this method
        if (currentPage > (totalResultPages - 1)) {
            return;
        }
        
        // The window starts up to five pages before the current one. With page 7 of 10 it starts
        // at 2 and holds min(8, 10) = 8 pages, which are pages 3 to 10.
        int startViewablePage = currentPage - maxViewablePagesBeforeCurrentPage;
        
        if (startViewablePage < 0) {
            startViewablePage = 0;
        }
        
        final int numRemainingPages = totalResultPages - startViewablePage;
        final int numViewablePages  = Math.min(numRemainingPages, maxViewablePages);
        final int endViewablePage  = startViewablePage + numViewablePages - 1;
        
        pages = new PageDescriptorBean[numViewablePages];
        
        for (int i=startViewablePage, j=0; i<=endViewablePage; i++, j++) {
            // Each descriptor takes the page's first-result offset and its one-based label.
            pages[j] = new PageDescriptorBean(i*pageSize, i+1, i==currentPage);
            
            if (i == currentPage) {
                this.currentPage = j;
            }
        }
        
        if (currentPage > 0) {
            // The second argument here is the zero-based page index, unlike the labels above. In
            // the example prev targets offset 150, and since the window starts at 2, prevMore
            // targets max(7-10, 0) = 0.
            this.prev = new PageDescriptorBean((currentPage-1)*pageSize, currentPage-1, false); 
            
            if (startViewablePage > 0) {
                int page = Math.max((currentPage - Integer.parseInt(Constants.DEFAULT_MOVE_MORE_PAGE)), 0);
                this.prevMore = new PageDescriptorBean(page*pageSize, page, false); 
            }
        }
    
        if (currentPage < (totalResultPages - 1)) {
            this.next = new PageDescriptorBean((currentPage+1)*pageSize, currentPage+1, false);
            
            if (endViewablePage < (totalResultPages - 1)) {
                // In the example next targets offset 200; nextMore is left null because the window
                // already ends at the last page.
                int page = Math.min((currentPage + Integer.parseInt(Constants.DEFAULT_MOVE_MORE_PAGE)), totalResultPages - 1);
                this.nextMore = new PageDescriptorBean(page*pageSize, page, false);
            }
        }
    }
}
