package com.ibm.es.crawler.plugin;

import java.util.Iterator;

/**
 * Adapter for {@link CrawledData} class.
 */
public final class CrawledDataAdapter {

	private CrawledData crawledData;
	
	/**
	 * Constructor for the class {@link CrawledDataAdapter}.
	 * 
	 * @param crawledData CrawledData object to adapt
	 */
	public CrawledDataAdapter( CrawledData crawledData ) {
		this.crawledData = crawledData;
	}
	
	/**
	 * Sets default character code for the content
	 * 
	 * @param charset Character code
	 */
	public void setDefaultCharsetForContent( String charset ) {
		this.crawledData.defaultCharSetForContent = charset;
	}

	/**
	 * Specifies whether the character code is known or not
	 * 
	 * @param isKnown flag specifying whether the character code is known or not 
	 */
	public void setDefaultIsKnownCharsetForContent( boolean isKnown ) {
		this.crawledData.defaultIsKnownCharsetForContent = isKnown;
	}
	
	/**
	 * Adapter to set {@link CrawlerPluginContent} object of the content to the {@link CrawledData} object.
	 * 
	 * @param content {@link CrawlerPluginContent} object for the content.
	 *
	 */
	public void setContentToCrawledData( CrawlerPluginContent content ) {
		this.crawledData.content = content;
	}
	
	/**
	 * Cleans temporary file resources for the crawled data object by user.
	 * 
	 * <p>All CrawlerPluginContent instances accompanied by this CrawledData,
	 * except for the content set by {@link CrawledData#submitContent(Content)},
	 * are cleared. The original content is cleared unless it was submitted.</p>
	 *
	 */
	public void clearResource() {
		CrawlerPluginContent orig_content = (CrawlerPluginContent)crawledData.getOriginalContent();
		if ( orig_content != null ) {
			// A body that the plugin submitted is kept. The crawler-supplied original is cleaned
			// only if the plugin replaced it.
			if ( !orig_content.isSubmittedByCrawlerPlugin() ) {
				orig_content.clean();
			}
		}
		// submitContent removes submitted contents from this list, so it holds only unsubmitted
		// ones. The equals check also skips the current body.
		for( Iterator ite = crawledData.generatedContents.iterator(); ite.hasNext(); ) {
			CrawlerPluginContent	content = (CrawlerPluginContent)ite.next();
			if ( !content.equals( crawledData.content ) ) {
				content.clean();
			}
		}
	}
	
	/**
	 * Cleans <b>all</b> temporary file resources for the crawled data by user,
	 * including the current content even if it was submitted.
	 * 
	 * @see #clearResource
	 *
	 */
	public void clearFullResource() {
		CrawlerPluginContent orig_content = (CrawlerPluginContent)crawledData.getOriginalContent();
		if ( orig_content != null ) {
			// Unlike clearResource, this cleans the current content even if it was submitted.
			orig_content.clean();
		}
		for( Iterator ite = crawledData.generatedContents.iterator(); ite.hasNext(); ) {
			CrawlerPluginContent	content = (CrawlerPluginContent)ite.next();
			if ( !content.equals( crawledData.content ) ) {
				content.clean();
			}
		}
    }
	
    public void setURI(String uri ) {
    	this.crawledData.setURI( uri );
    }
    
    /**
     * Creates an empty <code>CrawledData</code> object instance. This method is mainly used 
     * for testing plug-ins. 
     * 
     * @return an empty CrawledData object instance.
     */
    public synchronized static CrawledData createCrawledData() {
    	// The new object has a null URI, no content and an empty generatedContents list.
    	return new CrawledData();
    }
    
}
