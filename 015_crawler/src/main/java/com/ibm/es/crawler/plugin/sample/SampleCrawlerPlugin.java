package com.ibm.es.crawler.plugin.sample;

import com.ibm.es.crawler.plugin.AbstractCrawlerPlugin;
import com.ibm.es.crawler.plugin.Content;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.plugin.FieldMetadata;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A sample implementation of <code>CrawlerPlugin</code> interface.
 * When a plugin is called, this adds some attribute values as
 * a metadata value, security token and chenges the content as
 * a plain text.
 */
public class SampleCrawlerPlugin extends AbstractCrawlerPlugin{

    /**
     * Constructor. No initialization is needed in this sample.
     */
    public SampleCrawlerPlugin() {
        super();
    }
	/**
	 * Notify a framework whether this Crawler uses metadata or not and return
	 * the flag information.
	 * If the plugin reads any MetadataAttributes, this method returns true.
	 * Otherwise it returns false to avoid data copy between the crawler and plugin
	 * processes.
	 * In this sample, this method returns true because this plugin reads metadata.
	 * 
	 * @see com.ibm.es.crawler.plugin.CrawlerPlugin#isMetadataUsed()
	 */
	public boolean isMetadataUsed() {
		return true;
	}
    
	/**
	 * Notify a framework whether this Crawler uses content or not and return
	 * the flag information.
	 * If the plugin reads any Content, this method returns true.
	 * Otherwise it returns false to avoid data copy between the crawler and plugin
	 * processes.
	 * In this sample, this method returns true because this plugin reads content.
	 * 
	 * @see com.ibm.es.crawler.plugin.AbstractCrawlerPlugin#isContentUsed()
	 */
	public boolean isContentUsed() {
		return true;
	}

	/**
	 * Initialize this Crawler Plug-in.
	 * This method does not any initialization in this sample.
	 * 
	 * @throws CrawlerPluginException whenever an exception occurs
	 * 
	 * @see com.ibm.es.crawler.plugin.CrawlerPlugin#init()
	 */
	public void init() throws CrawlerPluginException {

	}

	/**
	 * Terminate this Crawler Plug-in.
	 * This method does not any termination in this sample.
	 * 
	 * @throws CrawlerPluginException whenever an exception occurs
	 * 
	 * @see com.ibm.es.crawler.plugin.CrawlerPlugin#term()
	 */        
	public void term() throws CrawlerPluginException {

	}

	/**
	 * Update the document data crawled by a crawler.
	 * This implementation demonstrates the following operations.
	 * 
	 * For metadata:
	 *   - Read the existing metadata attributes.
	 *   - Append a new metadata attribute.
	 * 
	 * For security token:
	 *   - Read the existing security token.
	 *   - Modify the token.
	 * 
	 * For Content
	 *   - change the input original content to a new original content
	 * 
	 * @see com.ibm.es.crawler.plugin.AbstractCrawlerPlugin#updateDocument(com.ibm.es.crawler.plugin.CrawledData)
	 */
	public CrawledData updateDocument(CrawledData crawledData)
			throws CrawlerPluginException {
	
		crawledData.getURI();

		// ----------------------------
		// Security
		// ----------------------------
		String securityTokens = crawledData.getSecurityTokens();
		// Modify
		securityTokens += "," + "SampleToken";
		// The token string gets ",SampleToken" appended, so "a,b" becomes "a,b,SampleToken". A
		// null token string becomes "null,SampleToken".
		crawledData.setSecurityTokes(securityTokens);

		// ----------------------------
		// Metadata
		// ----------------------------        
		List list = crawledData.getMetadataList();
		// A document without metadata gets a new list, so the append below always has a target.
		if(list == null) {
			list = new ArrayList();
		}        

		// Append a new metadata
		list.add(new FieldMetadata("copyright", "IBM"));

		// The list is set back because it may be the new one created above.
		crawledData.setMetadataList(list);
        
		
		//----------------------------
		// Language
		// ---------------------------
		crawledData.setLanguage("en");
		// "en" is set, but auto-detection is also enabled.
		crawledData.setLanguageAutoDetection(true);
		
        //----------------------------
        // Content
        //----------------------------
		Content originalContent = crawledData.getOriginalContent();

		// Prepare the content
		BufferedReader reader=null;
		InputStream is;
		try {
            // A document without original content gets a new Content object, so the setters below
            // never act on null.
            if(originalContent == null) {
                // create new conterent if there is no original content.
                originalContent = crawledData.createNewContent();
                originalContent = crawledData.createNewContent();
            }else{
                // read input original content as a stream
                is = originalContent.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                reader.close();
                is.close();
            }
		} catch (IOException e) {
			throw new CrawlerPluginException(e);
		}
        // The codepage matches the "UTF-8" encoding the writer uses below.
        originalContent.setCodepage("UTF-8");
        originalContent.setCodepageAutoDetection(true);
        originalContent.setMimeType("text/plain");

        // The original text is not kept. This fixed string replaces the content whatever was read.
        String newContent = "The new content of plain text ";

        try {
            OutputStream out = originalContent.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(newContent);
            writer.flush();
            // Closing the writer also closes the content output stream. The write must finish
            // before submitContent.
            writer.close();
        } catch (IOException e) {
            throw new CrawlerPluginException(e);
        }
		// submit the changed content in Document.
		crawledData.submitContent(originalContent);
		// The same object that was passed in is returned, carrying all the changes made above.
		return crawledData;        
	}


}
