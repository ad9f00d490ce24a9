package com.ibm.es.crawler.plugin.sample.content;

import com.ibm.es.crawler.plugin.AbstractCrawlerPlugin;
import com.ibm.es.crawler.plugin.Content;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.plugin.FieldMetadata;
import com.ibm.es.crawler.plugin.logging.PluginLogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A sample implementation of CrawlerPlugin
 */
public class SampleContentCrawlerPluginNewContent  extends AbstractCrawlerPlugin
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
        
        
        //Sets the language.
        crawledData.setLanguage("NewContentLanguage");
        
        // update contents.
        Content content = crawledData.createNewContent();
        Content newContent2 = crawledData.createNewContent();
        
        //These contents are written but never submitted.
        OutputStream os;
        try
        {
            os = newContent2.getOutputStream();    
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            bw.write("Not submitted 1");
            bw.flush();
            bw.close();                      
        }
        catch(IOException e)
        {
            throw new CrawlerPluginException(e);
        }
        
        Content newContent3 = crawledData.createNewContent();
        try
        {
            os = newContent3.getOutputStream();    
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            bw.write("Not submitted 2");
            bw.flush();
            bw.close();                      
        }
        catch(IOException e)
        {
            throw new CrawlerPluginException(e);
        }

        //Sets the codepage of the submitted content.
        content.setCodepage("NewContentCodePage");
        //Sets the MimeType.
        content.setMimeType("NewContentMimeType");
        System.out.println(content.getCodepage() + content.getMimeType());

        //Writes the new content data encoded by UTF-8.
        try
        {
            os = content.getOutputStream();
            String newContent = "The new content of plain text  using CrawledData.createNewContent";
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            bw.write(newContent);
            bw.flush();
            bw.close();                      
        }
        catch(IOException e)
        {
            throw new CrawlerPluginException(e);
        }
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
