package com.ibm.es.ama.plugin;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * CrawlerPluginContent interface is provided to plugin implementation class
 */
public interface CrawlerPluginContent {
    /**
     * Get charset
     * @return charset
     */
    public Charset getCharset();
    /**
     * Set charset
     * @param charset 
     */
    public void setCharset(Charset charset);
    /**
     * Get content type
     * @return content type
     */
    public String getContentType();
    /**
     * Set content type
     * @param contentType
     */
    public void setContentType(String contentType);
    /**
     * Get InputStream of content
     * @return InputStream of content
     * @throws CrawlerPluginException
     */
    public InputStream getInputStream() throws CrawlerPluginException;
    /**
     * Get OutputStream of content
     * @return OutputStream of content
     * @throws CrawlerPluginException
     */
    public OutputStream getOutputStream() throws CrawlerPluginException;
}
