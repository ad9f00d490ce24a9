package com.ibm.es.crawler.plugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Document instance in the crawled space. Clients update the content and the metadata 
 * of a crawled document through this class.
 */
public class CrawledData implements Serializable
{
    /** 
     * URI for the crawled document.
     */
    private String uri = null;
    
    /**
     * <code>Metadata</code> associated with the crawled document.
     */
    private java.util.List metadataList = null;
    
    /**
     * Current content of the crawled document.
     */
   CrawlerPluginContent content = null;
   
   /**
    * Contents created by <code>createNewContent</code> which are not submitted.
    */
   List generatedContents = null;
   
   /**
    * Codepage copied into each Content made by createNewContent. It is set through
    * CrawledDataAdapter.setDefaultCharsetForContent.
    */
   String defaultCharSetForContent = null;
	   
   /**
    * When true, contents made by createNewContent report isCodepageAutoDetection() as false.
    */
   boolean defaultIsKnownCharsetForContent = false;
	
    /**
     * Security tokens for the crawled document.
     */
    private String securityTokens = null;
    
    /** Language Name **/
    private String language = null;
    
    /** Confirmed status **/
    private boolean isKnownLanguage = false;
    
    /**
     * Constructor of <code>CrawledData</code>.
     */
    CrawledData()
    {
        this.uri               = null;
        this.metadataList        = null;
        this.content           = null;
        this.language          = null;
        this.isKnownLanguage   = false;
        this.securityTokens    = null;
        // createNewContent and submitContent use this list without a null check, so both
        // constructors must create it.
        this.generatedContents = new ArrayList();
        this.defaultCharSetForContent = null;
        this.defaultIsKnownCharsetForContent = false;
    }
    
    /**
     * Constructor of <code>CrawledData</code>.
     * URI is set at object creation time.
     */
    CrawledData(String uri)
    {
        this.uri               = uri;
        this.metadataList        = null;
        this.content           = null;
        this.language          = null;
        this.isKnownLanguage   = false;
        this.securityTokens    = null;
        this.generatedContents = new ArrayList();
        this.defaultCharSetForContent = null;
        this.defaultIsKnownCharsetForContent = false;
    }

    /**
     * Returns URI of the crawled document.
     * 
     * @return URI for the crawled document
     */
    public String getURI()
    {
        return this.uri;
    }

    /**
     * Returns the metadata list of the crawled document.
     * If this method is called before invoking <code>setMetadataList</code>, the method
     * returns a <code>null</code> value.
     * 
     * @return metadata list for the crawled document
     * @see #setMetadataList
     */
    public java.util.List getMetadataList() {
        return metadataList;
    }

    /**
     * <p>Returns the current content of the crawled document as a <code>Content</code> object.
     * May return <code>null</code>.</p>
     *
     * @return 
     * <code>Content</code> object of the document.
     * @see #createNewContent
     * @see #submitContent
     */
    public Content getOriginalContent() {
        return content;
    }

    /**
     * Creates a new {@link Content} object to set document content.
     * 
     * <p>If this <code>Content</code> object is submitted by {@link #submitContent(Content)},
     * this object is used as new document content and the previous content
     * is cleaned.</p>
     * 
     * @return a new {@link Content} object.
     */
    public Content createNewContent(){
    	CrawlerPluginContent content = null;
    	// The defaults are read once, at creation. Changing them later does not affect contents
    	// already created.
    	content = new CrawlerPluginContent( defaultCharSetForContent, defaultIsKnownCharsetForContent );
    	// The content stays tracked until it is submitted, so CrawledDataAdapter can clean
    	// contents that were created but never submitted.
    	this.generatedContents.add( content );
    	return (Content)content;
    }

    /**
     * Returns the security tokens set of the crawled document.
     * If this method is called before invoking <code>setSecurityTokes</code>,
     * the method returns a <code>null</code> value.
     *
     * @return security tokens for the crawled document,
     * if a client called <code>setSecurityTokes</code> before calling this method.
     * @see #setSecurityTokes
     */
    public String getSecurityTokens() {
        return securityTokens;
    }

    /**
     * Sets security tokens for the crawled document.
     *
     * @param securityToken the security token to set.
     * @see #getSecurityTokens
     */
    public void setSecurityTokes(String securityToken) {
        this.securityTokens = securityToken;
    }

    /**
     * Sets the metadata list of the crawled document.
     * 
     * @param metadataList Metadata for the document.
     * @see #getMetadataList
     */
    public void setMetadataList(java.util.List metadataList) {
    	this.metadataList = metadataList;
    }

    /**
     * Submits the <code>Content</code> objectas the document body.
     * 
     * <p>The previous content, if it is a different object, is cleaned.</p>
     * @param content the content of the crawled document.
     * If <code>null</code> is set to this method, the corresponding document
     * will have no content.
     */
    public void submitContent( Content content ) {
    	// Submitting the object that is already current does not clean it. Submitting null or a
    	// different content cleans the previous one first.
    	if ( this.content != content && this.content != null ) {
    		// clean the old content
    		this.content.clean();
    	}
    	if ( content != null ) {
	    	// Only CrawlerPluginContent can be submitted; any other Content implementation fails
	    	// here with ClassCastException.
	    	this.content = (CrawlerPluginContent)content;
	    	this.content.submit();
	    	// The submitted content leaves the list, so the cleanup of generated contents never
	    	// deletes the document body.
	    	this.generatedContents.remove( content );
    	} else {
    		// The previous content was already cleaned above; the document now has no content.
    		this.content = null;
    	}
    }
    
    
    
    /**
     * Sets the language name of the document.
     *
     * @param language the language name of the document 
     */
    public void setLanguage(String language) {
        this.language = language;
    }
    
    /**
     * Returns a language name of the crawled document.
     * return null, before calling <code>setLanguage</code>.
     *
     * @return a language name which is set for the crawled document. otherwise null.
     * @see #setLanguage
     */
    public String getLanguage() {
        return language;
    }
    
    
    /**
     * Returns whether the language of the crawled document needs auto-detection.
     *
     * @return <code>true</code> if language auto-detection is needed, <code>false</code> otherwise.
     *
     * @see #setLanguage
     */
    public boolean isLanguageAutoDetection() {
        // The flag is stored inverted. isKnownLanguage starts false, so auto-detection is reported
        // until setLanguageAutoDetection(false) is called.
        return !isKnownLanguage;
    }
    
    /**
     * Indicate whether this is a language auto-detection or not.
     *
     * @param status Pass true to this parameter to indicate the language specified by  
     * <code>setLanguage</code> is not confirmed. Pass <code>false</code> if the language has
     * been determined.
     *
     * @see #setLanguage
     * @see #isLanguageAutoDetection
     */
    public void setLanguageAutoDetection(boolean status) {
        // true means the language is not confirmed, so it is stored as not known.
        isKnownLanguage = !status;
    }
    
    /**
     * Sets URI of the crawled document.
     */
    void setURI(String uri)
    {
        this.uri = uri;
    }
}
