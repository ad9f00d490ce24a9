package com.ibm.supa.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.normalizer.MimetypeNormalizer;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.html.HTMLParser;
import com.ibm.es.nuvo.util.URLUtils;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.config.ExternalOYEConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Sends the document to the external OYE server, fetches the htmlized rendition back through a
 * search, parses that rendition with the HTML parser, then deletes the document from the external
 * server.
 */
public class ExternalOYEStellentParser extends HTMLParser
{
    public static final String DOC_API_PATH = "/api/document";

    /**
     * Tries KnownContentType, then ContentType, then the mime type for the URI extension, then
     * "unknown/unknown". The result is never null or empty.
     */
    private static String getDocType(String uri, Metadata metadata)
    {
        // Use the parsed mime type if it is available, otherwise detect based upon extension
        // (if we have one), otherwise give up as unknown
        String result = metadata.get("KnownContentType");
        if (result == null || result.length() == 0)
            result = metadata.get("ContentType");
        if (result == null || result.length() == 0)
        {
            String ext = URLUtils.getFileExtension(uri);
            result = MimetypeNormalizer.normalize(ext);
        }
        if (result == null || result.length() == 0)
            result = "unknown/unknown";

        return result;
    }
    
    @Override
    public void parseText(String uri, Metadata metadata, InputStream is, ParserHandler h, String detectedCharset)
            throws ParserException
    {
        ExternalOYEConfig config = ConfigurationLoader.getGlobalConfig().getExternalOYEConfig();

        HttpClient client = new HttpClient();
        // Only the password comes from configuration. The user name is the fixed string "ignored".
        Credentials defaultcreds = new UsernamePasswordCredentials("ignored", config.getApiPassword());

        // The credentials are scoped to the configured host and port, for any realm.
        client.getState().setCredentials(
                new AuthScope(config.getHost(), config.getPort(), AuthScope.ANY_REALM), 
                defaultcreds);

        String extUri = config.getScheme() + "://" + config.getHost() + ":" + config.getPort();
        String apiUri = extUri + DOC_API_PATH;
        PostMethod post = new PostMethod(apiUri);
        // Include thread id so that we don't get collisions on the same document being added simultaneously.
        String docId = Thread.currentThread().getId() + uri;
        String docType = getDocType(uri, metadata);
        
        try
        {
            post.setDoAuthentication( true );
            post.addRequestHeader("action", "addDocument");
            post.addRequestHeader("collection", "Default");
            post.addRequestHeader("docId", docId);
            post.addRequestHeader("docType", docType);
            // The body streams the caller's input stream directly, so that stream is consumed
            // here.
            post.setRequestBody(is);
    
            // Execute the method.
            int statusCode = -1;
            try
            {
                statusCode = client.executeMethod(post);
                
                // A failed add is only logged. The search below still runs.
                if (statusCode != HttpStatus.SC_OK) 
                {
                    System.err.println("Method failed: " + post.getStatusLine());
                    System.err.println(post.getResponseBodyAsString());
                }
            }
            finally
            {
                // Release the connection.
                post.releaseConnection();
            }
    
            // Now we want to run a search on external OYE to try and get the filtered version (the "_htmlized"
            // version) of the document back. We'll keep retrying while the request is rejected with a 400
            // (waiting 100ms between attempts).
            GetMethod get = new GetMethod(extUri + ContextType.Search.getContextPath());
            // The query "cache::" + docId targets the document added above to the "Default"
            // collection.
            get.setQueryString(new NameValuePair [] { new NameValuePair("index", "Default"),
                                                      new NameValuePair("query", "cache::" + docId) } );
            
            try
            {
                // The sleep runs before every attempt, including the first. The loop ends only on
                // a status other than 400, or on an exception such as InterruptedException from
                // the sleep.
                do
                {
                    Thread.sleep(100);
                    statusCode = client.executeMethod(get);
                } while (statusCode == HttpStatus.SC_BAD_REQUEST);
                
                if (statusCode == HttpStatus.SC_OK)
                {
                    // The amount of memory used here is not limited.
                    final StringBuilder htmlOutput = new StringBuilder();
                    // Skip everything in the response that comes before the "<!DOCTYPE html" marker and
                    // record every character that is passed on.
                    is = new InputStream() {
                        // The response is decoded with the platform default charset.
                        private BufferedReader reader = new BufferedReader(new InputStreamReader(get.getResponseBodyAsStream()));
                        private StringBuilder sBuf = new StringBuilder();
                        // -1 means the marker has not been found yet. Otherwise this is the index
                        // of the next buffered character to replay.
                        private int readIndex = -1;
                        @Override
                        public int read() throws IOException
                        {
                            // Buffer characters until the marker has been found, then replay the buffer
                            // from the marker on before reading from the underlying reader again.
                            while (readIndex < sBuf.length())
                            {
                                if (readIndex >= 0)
                                {
                                    // Masking keeps each buffered character in the 0..255 range an
                                    // InputStream read must return.
                                    return processReadChar(sBuf.charAt(readIndex++) & 0xFF);
                                }
                                else
                                {
                                    int i = reader.read();
                                    // If the stream ends before the marker is found, the parser
                                    // gets an empty stream and htmlOutput stays empty.
                                    if (i < 0)
                                       return i;
                                    char c = (char)i;
                                    sBuf.append(c);
                                    // Look for the marker each time a tag has been closed.
                                    if (c == '>')
                                    {
                                        // indexOf gives -1 while the marker is absent, so
                                        // buffering continues. Once it is found, everything before
                                        // the marker is dropped.
                                        readIndex = sBuf.indexOf("<!DOCTYPE html");
                                    }
                                }
                            }
                            // The buffer is used up, so read now goes straight to the reader.
                            return processReadChar(reader.read()); // Start reading from the underlying stream
                        }
    
                        @Override
                        public void close() throws IOException
                        {
                            reader.close();
                        }
                        
                        private int processReadChar(int c)
                        {
                            // The -1 end-of-stream value is not recorded.
                            if (c != -1)
                                htmlOutput.append((char)c);
                            return c;
                        }
                    };
    
                    // Parse the rendition returned by external OYE.
                    super.parseText(uri, metadata, is, h, detectedCharset);
                    // the HTML parser records text/html; the document keeps its own type
                    metadata.set("doctype", docType);
    
                    // Now, stash away the already htmlized document.
                    metadata.set("_htmlized", htmlOutput.toString());
                }
                else
                    throw new RuntimeException("Can't retrieve document from external OYE. Status code was: " + statusCode);
            }
            finally
            {
                get.releaseConnection();
            }
        }
        catch (Exception e)
        {
            // Wrap exceptions so normal error handling can occur.
            throw new ParserException(uri, e);
        }
        
        // Finally, remove the document we've indexed from external OYE so we don't fill up its index with junk.
        try
        {
            // Reuses the same PostMethod, so the docId, collection and docType headers still match
            // the added document. Only the action and the body change.
            post.setRequestHeader("action", "deleteDocument");
            post.setRequestBody("");
            try
            {
                int statusCode = client.executeMethod(post);
                if (statusCode != HttpStatus.SC_OK) 
                {
                    System.err.println("Method failed: " + post.getStatusLine());
                }
            }
            finally
            {
                // Release the connection.
                post.releaseConnection();
            }
        }
        catch (Exception e)
        {
            // Never fail a document parse in external OYE due to removal failure.
            System.err.println("An exception occurred when trying to remove the document (" + uri + ") from external OYE:");
            e.printStackTrace();
        }
    }
}
