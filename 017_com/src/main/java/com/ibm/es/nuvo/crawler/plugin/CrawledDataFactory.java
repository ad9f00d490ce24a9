/*
 * Converts a document delivered by the adapter into a CrawledData for the plugin chain.
 * toCrawledData sets the document id as URI and copies the language, turns each typed adapter
 * field into the matching Metadata subclass, then creates a Content and fills its temporary output
 * file from the adapter body through copyContent. Adapter and I/O failures leave as
 * CrawlerPluginException, so callers handle one checked exception.
 */
package com.ibm.es.nuvo.crawler.plugin;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ContentBody;
import com.ibm.es.nuvo.crawler.adapter.Field;
import com.ibm.es.nuvo.crawler.adapter.FieldIterator;
import com.ibm.es.nuvo.crawler.plugin.metadata.BooleanMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.DateMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.DoubleMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.LongMetadata;
import com.ibm.es.nuvo.crawler.plugin.metadata.StringMetadata;
import com.ibm.es.nuvo.crawler.runtime.CommonMetadata;
import com.ibm.es.nuvo.crawler.runtime.FieldMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrawledDataFactory {
	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static CrawledData createCrawledData(String uri){
    	return new CrawledData(uri);
    }

	
	
	public static CrawledData toCrawledData(String docId, com.ibm.es.nuvo.crawler.adapter.Content content, FieldMap map, CommonMetadata metadata) throws CrawlerPluginException{
		// create a new crawled data object
		CrawledData cd = createCrawledData(docId);
		
		// get language
		cd.setLanguage(metadata.getLanguage());
		
		//get metadatas from crawler to crawler plugin
		try {
			List<Metadata> metadataList = new ArrayList<Metadata>();
			
			FieldIterator its = content.getFields();
			
			while (its.hasNext())
			{
				Metadata meta = null;
				
				Field field = its.next();
				String value = null;
				String fieldName = field.getName();
				
				// Each case builds metadata whose native name and index field name are both the
				// adapter field name; a type matched by no case leaves meta null, and the null
				// check below skips it.
				switch(field.getType())
				{
					case BOOLEAN:
						Boolean b = field.getBoolean();
						meta = new BooleanMetadata(field.getName(), b.booleanValue());
						meta.setMetadataFieldName(fieldName);
						break;
					case DATE:
						Date date = field.getDate();
						meta = new DateMetadata(field.getName(), date);
						meta.setMetadataFieldName(fieldName);
						break;
					case DOUBLE:
						Double d = field.getDouble();
						meta = new DoubleMetadata(field.getName(), d.doubleValue());
						meta.setMetadataFieldName(fieldName);
						break;
					case LONG:
						Long l = field.getLong();
						meta = new LongMetadata(field.getName(), l.longValue());
						meta.setMetadataFieldName(fieldName);
						break;
					case STRING:
					// Reader fields fall through to the string case, are read once as a string and
					// are stored as StringMetadata.
					case READER:
						String string = field.getString();
						meta = new StringMetadata(field.getName(), string);
						meta.setMetadataFieldName(fieldName);
						break;
				}
				
				if (meta != null)
				{
					metadataList.add(meta);
				}
			}
			
			
			// set the metadata
			cd.setMetadataList(metadataList);
			
			// The new Content is only added to the generated list of cd; nothing here submits it,
			// so it does not become the original content.
			Content crawlerPluginContent = cd.createNewContent();
			copyContent(crawlerPluginContent, content);
			// Runs after copyContent, so the charset from the common metadata replaces the body
			// encoding set there; a known charset turns auto-detection off.
			crawlerPluginContent.setCodepage(metadata.getCharset());
			crawlerPluginContent.setCodepageAutoDetection(!metadata.isKnownCharset());
					
		} catch (AdapterException e) {
			throw new CrawlerPluginException(e);
		}
		
		return cd;
	}
	
	/**
	 * Opens the output stream before checking for a body, so a temporary output file exists even
	 * for a document without one, and copies the body stream into it; both streams are closed in
	 * finally, with close errors ignored so they cannot hide an earlier exception.
	 */
	private static void copyContent(Content crawlerPluginContent, com.ibm.es.nuvo.crawler.adapter.Content adapterContent) throws CrawlerPluginException
	{
		OutputStream outputStream = null;
		InputStream inputStream = null;
		
		try {
			
			outputStream = crawlerPluginContent.getOutputStream();
			if(adapterContent.hasBody())
			{
				ContentBody contentBody = adapterContent.getBody();
				crawlerPluginContent.setCodepage(contentBody.getEncoding());
				crawlerPluginContent.setMimeType(contentBody.getMimetype());
				inputStream = contentBody.getStream();
				
				// read may return fewer bytes than the buffer holds, so only len bytes are
				// written; a 10000-byte body read in full chunks gives 4096, 4096, 1808, then -1.
				byte[] buffer = new byte[4096];
				int len;
				while((len=inputStream.read(buffer)) != -1){
					outputStream.write(buffer, 0, len);
				}				
			}
			else
			{
				// by default write zero-length data into output stream
				outputStream.write(new byte[0]);
			}			
		} catch (CrawlerPluginException e) {
			// Failures from getOutputStream are already the plugin exception and pass through
			// unwrapped.
			throw e;
		} catch (IOException e) {
			throw new CrawlerPluginException(e);		
		} catch (AdapterException e) {
			throw new CrawlerPluginException(e);
		} finally {
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			
			if(outputStream != null){
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}		
		}
	}
	
}
