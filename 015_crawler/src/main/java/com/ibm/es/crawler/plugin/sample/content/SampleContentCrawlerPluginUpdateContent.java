package com.ibm.es.crawler.plugin.sample.content;

import com.ibm.es.crawler.plugin.AbstractCrawlerPlugin;
import com.ibm.es.crawler.plugin.Content;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.plugin.FieldMetadata;
import com.ibm.es.crawler.plugin.logging.PluginLogger;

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
 * A sample implementation of CrawlerPlugin
 */
public class SampleContentCrawlerPluginUpdateContent  extends AbstractCrawlerPlugin
{
    //----------------------------------------------------------------
    // Methods for implementing AbstractCrawlerPlugin
    //----------------------------------------------------------------
    
    //write a log to the center log
    private PluginLogger logger;
    
    /**
     * Initialize the CrawlerPlugin instance
     * @throws CrawlerPluginException
     */
    public void init() throws CrawlerPluginException
    {
        // severity 13, facility 3
        PluginLogger.init(13, 3);
        
        logger = PluginLogger.getInstance();
        
    }

    /**
     * Returns true if the metadata in CrawledData should be sent to the plugin. 
     * @return true if the metadata in CrawledData should be sent to the plugin.
     */
    public boolean isMetadataUsed()
    {
        return true;
    }

    /**
     * Terminate the CrawlerPlugin instance.
     * @throws CrawlerPluginException
     */
    public void term() throws CrawlerPluginException
    {
        
    }

    /**
     * Updating the crawled data and returns it.
     * @param crawledData the crawled data to be updated
     * @return the updated crawled data
     * @throws CrawlerPluginException
     */
    public CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException
    {
        String uri = crawledData.getURI();
        System.out.println("URI:" + uri);

        // Adds security token to the crawled data.
        String securityToken = crawledData.getSecurityTokens();
        
        //Adds metadata to the crawled data.
        List metadataList = crawledData.getMetadataList();
        if (metadataList == null)
        {
            metadataList = new ArrayList();
        }
        crawledData.setSecurityTokes(securityToken + "," + "SampleToken");
        metadataList.add(new FieldMetadata("copyright", "IBM"));
        crawledData.setMetadataList(metadataList);
        
        //Sets the language and enables its auto-detection.
        crawledData.setLanguage("en");
        crawledData.setLanguageAutoDetection(true);
        
        // update contents.
        InputStream is=null;
        OutputStream os=null;
        Content content = crawledData.getOriginalContent();
        //If there is no original content, create a new one.
        //Otherwise print the first line of the original content.
        try
        {
			if (content == null)
			{
                //Creates a new content.
			    System.out.println("The original content is null");
			    crawledData.createNewContent();
			    content = crawledData.createNewContent();
			}
			else
			{
				//Gets the input stream of the original content.
				is = content.getInputStream();
			    BufferedReader bf = new BufferedReader(new InputStreamReader(is));
			    System.out.println(bf.readLine());
			    is.close();
			}
		}
        catch(IOException e)
        {
            throw new CrawlerPluginException(e);
        }
        
        //Sets the codepage and enables its auto-detection.
        content.setCodepage("UTF-8");
        content.setCodepageAutoDetection(true);
        //Sets the MimeType
        content.setMimeType("text/plain");
        System.out.println("CodePage :" + content.getCodepage() + " MimeType : " + content.getMimeType());
        
        //Writes the new content data encoded by UTF-8.
        try
        {
            os = content.getOutputStream();
            String newContent = "The new content of plain text ";
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            bw.write(newContent);
            bw.flush();
            bw.close();                      
        }
        catch(IOException e)
        {
            throw new CrawlerPluginException(e);
        }
        //Sets the content data.
        crawledData.submitContent(content);
        return crawledData;
    }

    /**
     * Returns true if the content in CrawledData should be sent to the plugin
     * @return true if the content in CrawledData should be sent to the plugin
     */
    public boolean isContentUsed()
    {
        return true;
    }
    
}
