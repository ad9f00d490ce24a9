/*
 * Wraps another ArchiveFile and hides the entries that fail any of its filters, taking the type,
 * name and MIME type of the wrapped archive. Both getNextEntry methods pull entries from the
 * wrapped archive until one passes every filter or the wrapped archive runs out. Opening, entry
 * streams and malformed-entry handling go straight through to the wrapped archive. With no filters
 * added, every entry passes.
 */
package com.ibm.es.crawler.utilities.archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FilteredArchiveFile extends ArchiveFile {
	private ArchiveFile archiveFile;
	/**
	 * Created on the first addFilter; null means no filtering. Filters are consulted in the order
	 * they were added.
	 */
	private List filters;
    
    public FilteredArchiveFile(ArchiveFile archiveFile){
    	this.archiveFile = archiveFile;
    	this.filters = null;
    	init(archiveFile.getType(), archiveFile.getName(), archiveFile.getMimetype());    	
    }
    
    public ArchiveEntry getNextEntry(String enc) throws IOException{
        ArchiveEntry entry;  
        // Rejected entries are passed over without reading their data. A null from the wrapped
        // archive ends the loop and is returned as the end of entries.
        while((entry = archiveFile.getNextEntry(enc)) != null && !accept(entry)){
            
        }
        return entry;

    }

    public ArchiveEntry getNextEntry() throws IOException{
        ArchiveEntry entry;  
        while((entry = archiveFile.getNextEntry()) != null && !accept(entry)){
             
        }
        return entry;
    }

    public InputStream getInputStream() throws IOException {
        return archiveFile.getInputStream();
    }

    public void open(InputStream is) throws IOException {
        archiveFile.open(is);
    }

    public void close() throws IOException {
    	// The null check lets close be called a second time, since the first call clears
    	// archiveFile.
    	if(archiveFile != null)
    		archiveFile.close();
    	this.archiveFile = null;
    	this.filters = null;
    }
    
    public void setEntrySizeLimit(long entrySizeLimit){
    	super.setEntrySizeLimit(entrySizeLimit);
    	// The wrapped archive produces the entry streams, so it must get the limit as well as this
    	// object.
    	if(archiveFile != null)
    		archiveFile.setEntrySizeLimit(entrySizeLimit);
    }
    
    public void addFilter(ArchiveEntryFilter filter){
    	if(filters == null)
    		filters = new ArrayList();
    	filters.add(filter);
    }
    
    public void removeFilter(ArchiveEntryFilter filter){
    	if(filters == null)
    		return;
    	filters.remove(filter);
    }
    
    private boolean accept(ArchiveEntry entry){
    	boolean result = true;
    	if(filters == null)
    		return result;
    	
    	int size = filters.size();
    	// Stops at the first filter that rejects. With filters A and B, an entry that A rejects is
    	// never passed to B.
    	for(int i=0; i<size && result; i++){
    		result &= ((ArchiveEntryFilter)filters.get(i)).accept(entry);
    	}
    	return result;
    }   
    
    public void onMalformedEntry(MalformedArchiveEntryAction action){
    	archiveFile.onMalformedEntry(action);
    }
    
    protected MalformedArchiveEntryAction getMalformedEntryAction(){
    	return archiveFile.getMalformedEntryAction();
    }
    
    protected void notifyMalformedEntry(ArchiveEntry	entry, IOException exception) throws IOException{
    	archiveFile.notifyMalformedEntry(entry, exception);
    }
    
}
