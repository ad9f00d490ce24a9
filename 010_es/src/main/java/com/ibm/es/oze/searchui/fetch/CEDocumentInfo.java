/*
 * Parses a slash-separated fetch URI into six percent-decoded path fields, then reads the query
 * after the sixth slash into a page number and a set of extra properties. The constructor does all
 * the parsing and the getters only return what it stored. Parsing stops quietly at the first
 * missing slash, leaving the later fields null, page at 0 and the property set null.
 */
package com.ibm.es.oze.searchui.fetch;

import java.net.URLDecoder;
import java.util.Properties;

public class CEDocumentInfo {
    private String server;
    private String systemID;
    private String persistentID;
    private String itemID;
    private String versionID;
    private String itemType;
    private int page;
    private Properties jndiProperties;
    
    public CEDocumentInfo (String uri) throws Exception {
        int fromIndex,toIndex;
        
        fromIndex = uri.indexOf("://");
        if (fromIndex == -1)
            return;
        fromIndex += "://".length();

        toIndex = uri.indexOf('/', fromIndex);
        if (toIndex == -1)
            return;
        server = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
        fromIndex = toIndex + 1;

        toIndex = uri.indexOf('/', fromIndex);
        if (toIndex == -1)
            return;
        systemID = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
        fromIndex = toIndex + 1;

        toIndex = uri.indexOf('/', fromIndex);
        if (toIndex == -1)
            return;
        persistentID = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
        fromIndex = toIndex + 1;

        toIndex = uri.indexOf('/', fromIndex);
        if (toIndex == -1)
            return;
        itemID = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
        fromIndex = toIndex + 1;

        toIndex = uri.indexOf('/', fromIndex);
        if (toIndex == -1)
            return;
        versionID = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
        fromIndex = toIndex + 1;

        toIndex = uri.indexOf('/', fromIndex);
        if (toIndex == -1)
            return;
        itemType = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
        
        // Page and the property set are only initialised once all six segments are found, and page
        // stays -1 when no Page= parameter appears.
        page = -1;
        jndiProperties = new Properties();

        fromIndex = toIndex + 1;
        
        toIndex = uri.indexOf('?', fromIndex);
        // The first pass steps past the '?' and each later pass past a '&'; the loop ends after
        // the parameter that has no '&' after it.
        while (toIndex != -1) {
            fromIndex = toIndex + 1;
            toIndex = uri.indexOf('&', fromIndex);
            
            String param;
            if (toIndex != -1) {
                param = URLDecoder.decode(uri.substring(fromIndex,toIndex),"UTF-8");
            } else {
                param = URLDecoder.decode(uri.substring(fromIndex),"UTF-8");
            }
            
            if (param.startsWith("Page=")) {
                // A non-numeric Page value makes parseInt throw NumberFormatException out of the
                // constructor.
                page = Integer.parseInt(param.substring("Page=".length()));
            } else {
                int sep = param.indexOf('=');
                if (sep == -1) {
                    // A parameter without '=' is stored with an empty value; with several '='
                    // signs only the first one splits name from value.
                    jndiProperties.setProperty(param, "");
                } else {
                    jndiProperties.setProperty(param.substring(0,sep),param.substring(sep+1));
                }
            }
        }
        
        return;
    }
    
    public String getServer() {
        return server;
    }

    public String getSystemID() {
        return systemID;
    }

    public String getPersistentID() {
        return persistentID;
    }

    public String getItemID() {
        return itemID;
    }

    public String getVersionID() {
        return versionID;
    }

    public String getItemType() {
        return itemType;
    }

    public int getPage() {
        return page;
    }

    public Properties getJNDIProperties() {
        return jndiProperties;
    }
}
