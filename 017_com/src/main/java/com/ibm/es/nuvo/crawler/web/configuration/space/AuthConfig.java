package com.ibm.es.nuvo.crawler.web.configuration.space;

/**
 * An authentication setting of a crawl space (basic or form based) and the URL or URL pattern it
 * applies to.
 */
public abstract class AuthConfig {

    private String url;

    protected AuthConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The URL element of a loaded configuration (the no-argument constructors leave it null). */
    public void setUrl(String url) {
        this.url = url;
    }
}
