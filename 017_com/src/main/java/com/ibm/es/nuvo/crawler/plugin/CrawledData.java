package com.ibm.es.nuvo.crawler.plugin;

import com.ibm.es.nuvo.crawler.plugin.metadata.BooleanMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.DateMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.DoubleMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.LongMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.ReaderMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.StringMetadata;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime parameter passed between Crawler Plugins.
 * 
 *
 */
public class CrawledData implements Serializable {
private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

/**
	 * The serial version UID
	 */
	private static final long serialVersionUID = 1L;
	private String uri;
	private List<Metadata> metadataList;  // existing metadata list
	private Content content;
	private String language;
	private boolean isKnownLanguage;	
    private List<Content> generatedContent; //new content created during the plugin workflow
	    
    /**
     * Leaves the metadata list null; getMetadataNames, removeMetadata, getMetadata and every
     * addMetadata throw NullPointerException until setMetadataList is called.
     */
    CrawledData(){
    	this(null,null,null,null, false);
    }
    
    CrawledData(String uri){
    	this(uri,null,null,null, false);
    }
       
    private CrawledData(String uri, List<Metadata> metadataList, Content content, String language, boolean knownLanguage){
    	this.uri = uri;
    	this.metadataList = metadataList;
    	this.content = content;
    	this.language = language;
    	isKnownLanguage = knownLanguage;
    	// Holds contents created but not yet submitted; submitContent removes the one it submits.
    	generatedContent = new ArrayList<Content>();
    }

    /**
     * Returns the Universal Resource Identifier to identify the document
     * @return URI
     */
    public String getURI(){
    	return uri;
    }    

    /**
     * sets the metadata
     * @param metadata
     */
    public void setMetadataList(List<Metadata> metadata){
    	// The list is stored by reference, so changes made through this object are seen by whoever
    	// passed it in, and the reverse.
    	metadataList = metadata;
    }

    /**
     * Returns the metadata list
     * @return metadata list
     */
    public List<Metadata> getMetadataList(){
    	return metadataList;
    }

    /**
     * returns original content object
     */
    public Content getOriginalContent(){
    	return content;
    }
    
    /**
     * Returns newly created content, Since Content object encapsulates inputstream object
     * returned content object will be shared between multiple plugins.
     */
    public Content createNewContent(){
    	// A new content has no input until it is written and submitted; it is registered as
    	// generated content.
    	Content con = new Content();
    	generatedContent.add(con);
    	return con;
    }
    
    public Content createNewContent(String tempPath){
    	Content con = new Content(tempPath);
    	generatedContent.add(con);
    	return con;
    }
       
    public void submitContent(Content con){
    	// if two objects are not same then clean up original content
    	if(content != con && content != null){
    		content.clean();
    	}
    	
    	if(con != null){
    		content = con;
    		// Submitting a content whose output is missing or empty throws IllegalStateException;
    		// submitContent(null) is the way to drop the content.
    		content.submit();
    		//remove the submitted content from list 
        	generatedContent.remove(con);
    	}
    	else{
    		content = null;
    	}
    	
    }
    
    /**
     * Sets to Property to identify current language
     * @param
     */
    public void setLanguage(String language){
    	this.language = language;
    }

    /**
     * Return current language property
     * @return 
     */
    public String getLanguage(){
    	return language;
    }
	
	/**
	 * Returns whether we should do auto language detection or not
	 * @return
	 **/
	public boolean isLanguageAutoDetection(){
		return isKnownLanguage;
	}
	/**
	 * Set whether we should do auto language detection or not.
	 * @param
	 */
	public void setLanguageAutoDetection(boolean languageAutoDetection){
		this.isKnownLanguage = languageAutoDetection;
	}

    
    /**
     * returns get list of all metadata fields
     */
    public String[] getMetadataNames(){
    	// The set removes duplicate names, so the array order follows the HashSet, not the list.
    	// An empty list gives an empty array.
    	Set<String> set = new HashSet<String>(); 
    	for(Metadata metadata: metadataList ){
    		set.add(metadata.getNativeName());
    	}
    	return set.toArray(new String[]{}); 
    }

    /**
     * Removes metadata field from the metadata list. removes all metadata fields with same name.
     * @param nativeName
     * @return number of metadata fields removed.
     */
    public int removeMetadata(String nativeName){
    	int removed = 0;
    	
    	int i = 0;
    	List<Integer> fieldIndexes = new ArrayList<Integer>();
    	for(Metadata metadata: metadataList ){
    		// Names are compared with equals, so a stored metadata with a null native name throws
    		// here, while a null argument matches nothing.
    		if(metadata.getNativeName().equals(nativeName)){
    			fieldIndexes.add(i);
    		}
    		i++;
    	}
    	
    	// each earlier removal shifts the later indexes down by one
    	for(Integer fieldIndex: fieldIndexes){
    		// intValue() selects remove(int) by position; passing the Integer would call
    		// remove(Object) and remove nothing. Example: matches at 1 and 3 remove index 1, then
    		// 3 - 1 = 2.
    		metadataList.remove(fieldIndex.intValue() - removed);
    		removed++;
    	}
    	
    	return removed;
    }
    
    /**
     * Returns metadata field with same name. User has to be enure using proper call when multiple
     * metadata has same name.
     * @param nativeName
     * @return
     */
    public List<Metadata> getMetadata(String nativeName){
    	// Returns a new list, empty when nothing matches; the metadata objects in it are the ones
    	// still held in the stored list.
    	List<Metadata> metadataFields = new ArrayList<Metadata>();
    	for(Metadata metadata: metadataList ){
    		if(metadata.getNativeName().equals(nativeName)){
    			metadataFields.add(metadata);
    		}
    	}
    	return metadataFields;
    }
    
    /**
     * Adds string type metadata field to exsting list of metadata fields
     * @param nativeName
     * @param value
     */
    public void addMetadata(String nativeName, String value){
    	Metadata metadata = new StringMetadata(nativeName, value);
    	// The index field name starts equal to the native name; every overload below does the
    	// same.
    	metadata.setMetadataFieldName(nativeName);
    	metadataList.add(metadata);
    }

    /**
     * Adds date type metadata field to exsting list of metadata fields
     * @param nativeName
     * @param value
     */
    public void addMetadata(String nativeName, Date value){
    	Metadata metadata = new DateMetadata(nativeName, value);
    	metadata.setMetadataFieldName(nativeName);
    	metadataList.add(metadata);
    }
    
    /**
     * Adds long type metadata field to exsting list of metadata fields
     * @param nativeName
     * @param value
     */
    public void addMetadata(String nativeName, long value){
    	Metadata metadata = new LongMetadata(nativeName, value);
    	metadata.setMetadataFieldName(nativeName);
    	metadataList.add(metadata);
    }

    /**
     * Adds double type metadata field to exsting list of metadata fields
     * @param nativeName
     * @param value
     */
    public void addMetadata(String nativeName, double value){
    	Metadata metadata = new DoubleMetadata(nativeName, value);
    	metadata.setMetadataFieldName(nativeName);
    	metadataList.add(metadata);
    }
    
    /**
     * Adds reader type metadata field to exsting list of metadata fields
     * @param nativeName
     * @param reader
     */
    public void addMetadata(String nativeName, Reader reader){
    	Metadata metadata = new ReaderMetadata(nativeName, reader);
    	metadata.setMetadataFieldName(nativeName);
    	metadataList.add(metadata);
    }
    
    /**
     * Adds boolean type metadata field to exsting list of metadata fields
     * @param nativeName
     * @param value
     */
    public void addMetadata(String nativeName, boolean value){
    	Metadata metadata = new BooleanMetadata(nativeName, value);
    	metadata.setMetadataFieldName(nativeName);
    	metadataList.add(metadata);
    }
}
