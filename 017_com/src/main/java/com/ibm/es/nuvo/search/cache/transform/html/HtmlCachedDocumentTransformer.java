/*
 * Renders a cached document as text through a transformation manager: the document stream is
 * wrapped in a transformed stream whose filter type depends on the MIME type, then decoded by the
 * inherited raw character copy. The manager is obtained and initialized per call and terminated in
 * a finally block, while the byte-stream transform is inherited unchanged.
 */
package com.ibm.es.nuvo.search.cache.transform.html;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationManager;
import com.ibm.es.nuvo.parser.transform.TransformationService;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.es.nuvo.search.cache.transform.binary.RawCachedDocumentTransformer;
import com.ibm.es.nuvo.util.transform.TransformedDocumentInputStream;

import java.io.PrintWriter;
import java.util.HashSet;

public class HtmlCachedDocumentTransformer extends RawCachedDocumentTransformer {
	
    @Override
	public void transform(CachedDocument doc, PrintWriter pw)
            throws ExtendedException    {
        // Starts null so the finally block terminates only a manager that was actually obtained.
        TransformationManager manager = null;
        try {
        	manager = TransformationService.getManager();

            manager.initialize(null);

            String filterType = getFilterType(doc);
            TransformedDocumentInputStream tdInputStream = 
            	new TransformedDocumentInputStream(doc.getInputStream() , filterType, manager);
            
            String charSet = doc.getCharset();
    		// Decodes with the document charset, or UTF-8 when it is null.
    		super.transform(tdInputStream, pw, charSet);
    		
        } catch(TransformationException e)  {
            // Passed through unwrapped so callers keep the transformation error type; any other
            // failure is wrapped in ExtendedException.
            throw e;
        } catch(Exception e)    {
            throw new ExtendedException(e);
        }   finally {
            if (manager != null)	{
                // Runs after success or failure, so each obtained manager is terminated.
                manager.terminate();
            }
        }
    }
    
    @Override
	public String  getTransformedMimeType() {
        return "text/html";
    }
    
    private String getFilterType(CachedDocument doc) {
        String format = searchHtmlFormat;
        try {
            String mimeType = doc.getMimeType();
            // For example, "application/msword" selects "html", while "application/pdf", a null
            // MIME type or a failing getMimeType keeps "search-html".
            if (htmlMimeSet.contains(mimeType)) {
                format = htmlFormat;
            }
        } catch (Exception e) {
            //return default
        }
        return format;
    }

    
    /**
     * Filled once by the static block below and only read afterwards.
     */
    private static HashSet<String> htmlMimeSet = new HashSet<String>(10);
    static {
        htmlMimeSet.add("text/xml");
        htmlMimeSet.add("text/rtf");
        htmlMimeSet.add("text/plain");
        htmlMimeSet.add("text/html");
        htmlMimeSet.add("application/x-js-taro");
        htmlMimeSet.add("application/msword");
        htmlMimeSet.add("application/x-msexcel");
        htmlMimeSet.add("application/ms-project");
        htmlMimeSet.add("application/vnd.lotus-wordpro");
        htmlMimeSet.add("application/vnd.lotus-123");
        htmlMimeSet.add("application/vnd.wordperfect");
        htmlMimeSet.add("application/mswrite");
    }
    
    private static final String searchHtmlFormat = "search-html";
    private static final String htmlFormat = "html";
}
