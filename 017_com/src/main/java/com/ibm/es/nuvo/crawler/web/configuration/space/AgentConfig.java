/*
 * Holds the crawler agent's HTTP identity and access settings: name, From address, Accept and
 * Accept-Language values, basic and form-based authentication, proxies and plugins. It serializes
 * them to an Agent XML element and hashes a chosen slice. Authentication is kept in two forms:
 * config objects that callers add and toXML publishes, and runtime authenticators used by
 * getBasicAuth and getFormBaseAuthenticator. update() rebuilds the runtime lists from the config
 * lists, so newly added entries are not matched until update runs. Form parameters attach to the
 * form entry most recently added by addFormBaseAuth.
 */
package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.config.FormBaseAuthenticator;
import com.ibm.es.nuvo.crawler.web.config.HTTPProxy;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.configuration.UpdatableConfiguration;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.BasicAuth;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.plugin.WebCrawlerPlugin;
import com.ibm.es.nuvo.crawler.web.util.TaggerUtil;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class AgentConfig implements UpdatableConfiguration, PublishableConfig {

    private static final String copyright = "Example Confidential OCO Source Materials "
            + "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All "
            + "Rights Reserved.The source code for this program is not published "
            + "or otherwise divested of its trade secrets, irrespective of what "
            + "has been deposited with the U.S. Copyright Office.";

    private static final ExtendedLogger tracer = ExtendedLogger
            .getLogger("NuvoTracer." + AgentConfig.class.getName());

    private String name;

    private String email;

    /**
     * The default Accept header value, a comma-separated list of MIME types, published as
     * AcceptType.
     */
    private String accept = "text/*," + "application/pdf," + "application/msword,"
            + "application/rtf," + "application/x-msexcel,"
            + "application/x-mspowerpoxsd:int,"
            + "application/vnd.ms-powerpoxsd:int," + "application/xml,"
            + "application/vnd.lotus-1-2-3," + "application/vnd.lotus-freelance,"
            + "application/vnd.lotus-wordpro," + "application/vnd.ms-excel";

    /**
     * "*" accepts any language unless setLanguage replaces it.
     */
    private String language = "*";

    private List<BasicAuthConfig> basicAuthConfig = new ArrayList<BasicAuthConfig>();

    private List<FormAuthConfig> formAuthConfig = new ArrayList<FormAuthConfig>();

    private List<PluginConfig> plugins = new ArrayList<PluginConfig>();

    private List<HTTPProxy> proxies = new ArrayList<HTTPProxy>();

    /**
     * Runtime authenticators derived from basicAuthConfig. The list is replaced as a whole by
     * update, not edited entry by entry.
     */
    private List<BasicAuth> basicAuth = new ArrayList<BasicAuth>();

    private List<FormBaseAuthenticator> formAuth = new ArrayList<FormBaseAuthenticator>();

    /**
     * The target of addFormBaseAuthParam. Only addFormBaseAuth sets it; newFormAuthConfig does
     * not.
     */
    private FormAuthConfig lastFBA;

    public AgentConfig() {

        super();

    }

    public String getAccept() {

        return this.accept;

    }

    public void setAccept(String accept) {

        this.accept = accept;

    }

    public String getLanguage() {

        return this.language;

    }

    public void setLanguage(String language) {

        this.language = language;

    }

    public List<BasicAuthConfig> getBasicAuthConfig() {

        return this.basicAuthConfig;

    }

    public String getEmail() {

        return this.email;

    }

    public void setEmail(String email) {

        this.email = email;

    }

    public String getName() {

        // Null reads back as "", but toXML writes the raw field.
        return name == null ? "" : this.name;

    }

    public void setName(String name) {

        this.name = name;

    }

    public void update() throws WCException {

        // Both new lists are fully built before either field is assigned. If a conversion throws,
        // the old runtime lists stay in place, and readers holding a list see either the old one
        // or the new one.
        List<BasicAuth> basicAuth = new ArrayList<BasicAuth>(this.basicAuthConfig.size());

        for (BasicAuthConfig config : basicAuthConfig) {

            basicAuth.add(config.toAuth());

        }

        List<FormBaseAuthenticator> formAuth = new ArrayList<FormBaseAuthenticator>(this.formAuthConfig.size());

        for (FormAuthConfig config : formAuthConfig) {

            formAuth.add(config.toAuth());

        }

        this.basicAuth = basicAuth;

        this.formAuth = formAuth;

    }

    /**
     * Adds an empty form config and returns it for the caller to fill. It does not become lastFBA.
     */
    public FormAuthConfig newFormAuthConfig() {

        FormAuthConfig conf = new FormAuthConfig();

        formAuthConfig.add(conf);

        return conf;

    }

    /**
     * Proxies are tried in insertion order, and the first whose matches accepts the URL wins; null
     * means no proxy applies.
     */
    public HTTPProxy getProxy(String url) {

        for (HTTPProxy proxy : proxies) {

            if (proxy.matches(url)) {

                return proxy;

            }

        }

        return null;

    }

    /**
     * Proxy authentication follows the username: null gives no authentication, any other value
     * gives HTTP basic, even with a null password. If HTTPProxy rejects the values, the proxy is
     * skipped and the cause is traced only at FINE.
     */
    public void addProxy(String url, String host, String port, String username,
            String password, boolean ntlm) {

        HTTPProxy proxy = null;

        try {

            proxy = new HTTPProxy(url, host, port,
                    (username == null ? HTTPProxy.S_AUTH_NONE : HTTPProxy.S_AUTH_HTTPBASIC), username,
                    password, ntlm);

        } catch (WCException e) {

            if (tracer.isLoggable(Level.FINE)) {

                // the password is masked so it does not reach the trace
                tracer.log(Level.FINE, url + " " + host + " " + port + " " + username + " "
                        + "****" + " " + ntlm, e);

            }

            return;

        }

        proxies.add(proxy);

    }

    public List<HTTPProxy> getProxies() {

        return proxies;

    }

    public BasicAuth getBasicAuth(CURL site) {

        if (site == null || !site.isValid() || basicAuth.size() == 0) {

            return null;

        }

        String url = site.toString();

        for (BasicAuth cur : basicAuth) {

            if (url.startsWith(cur.getRootURL().toString())) {

                return cur;

            }

        }

        return null;

    }

    /**
     * Each authenticator decides the match itself; the first match in list order is returned.
     */
    public FormBaseAuthenticator getFormBaseAuthenticator(CURL site) {

        if (site == null || !site.isValid() || formAuth.size() == 0) {

            return null;

        }

        for (FormBaseAuthenticator cur : formAuth) {

            if (cur.matches(site)) {

                return cur;

            }

        }

        return null;

    }

    public List<FormBaseAuthenticator> getFormBaseAuthConfig() {

        return this.formAuth;

    }

    public void addBasicAuth(String urlRoot, String userId, String password, String aclType,
            String realm) {

        // This overload treats the password as plaintext, passing encrypted as false.
        this.addBasicAuth(urlRoot, userId, password, false, aclType, realm);

    }

    public void addBasicAuth(String urlRoot, String userId, String password,
            boolean encrypted, String aclType, String realm) {

        this.basicAuthConfig.add(new BasicAuthConfig(urlRoot, userId, password,
                encrypted, aclType, realm));

    }

    public void addFormBaseAuth(String formURL, String userFieldName,
            String passwordFieldName, String actionURL) {

        // Becomes the entry that later addFormBaseAuthParam calls extend.
        lastFBA = new FormAuthConfig(formURL, userFieldName, passwordFieldName, actionURL);

        this.formAuthConfig.add(lastFBA);

    }

    public void addFormBaseAuthParam(String field, String value, boolean isFixedValue) {

        // Parameters given before any addFormBaseAuth call are dropped silently.
        if (lastFBA != null) {

            lastFBA.addParam(field, value, isFixedValue);

        }

    }

    @Override
    public void toXML(XMLTagger tagger) {

        tagger.openStartElement("Agent");

        tagger.writeAttr("Name", name);

        tagger.writeAttr("From", this.email);

        tagger.closeTag();

        TaggerUtil.addSimpleValue(tagger, "AcceptType", accept);

        TaggerUtil.addSimpleValue(tagger, "AcceptLanguage", language);

        // Basic entries are written before form entries in the Authentications element, each
        // writing its own child elements.
        tagger.openStartElement("Authentications");

        tagger.closeTag();

        for (BasicAuthConfig ba : basicAuthConfig) {

            ba.toXML(tagger);

        }

        for (FormAuthConfig fa : formAuthConfig) {

            fa.toXML(tagger);

        }

        tagger.endElement("Authentications");
        
        tagger.openStartElement("Proxies");

        tagger.closeTag();

        for (HTTPProxy proxy : proxies) {

            proxy.toXML(tagger);

        }

        tagger.endElement("Proxies");

        tagger.openStartElement("Plugins");

        tagger.closeTag();

        // Each plugin becomes one self-closing element carrying its type, path and name as
        // attributes.
        for (PluginConfig plugin : plugins) {

            tagger.openStartElement("Pluin");

            tagger.writeAttr("PluginType", plugin.getType().toString());

            tagger.writeAttr("Path", plugin.getPath());

            tagger.writeAttr("Name", plugin.getName());

            tagger.closeEndElementTag();

        }

        tagger.endElement("Plugins");

        tagger.endElement("Agent");

    }

    @Override
    public long getHash(PublishableConfig.HashType type) {

        // ALL hashes only the name. HTTP and HTTPS combine the plugin hashes with accept plus
        // language, and ROBOTS reuses the basic-auth configs. Any other type leaves the hash at 0.
        long hash = 0;

        List<PublishableConfig> list = new ArrayList<PublishableConfig>();

        switch (type) {

        case ALL:

            hash = new Hash64(this.name).longValue();

            break;

        case BASIC_AUTH:

            list.addAll(this.basicAuthConfig);

            hash = Hash64.xorHash(type, list);

            break;

        case FORM_BASE_AUTH:

            list.addAll(this.formAuthConfig);

            hash = Hash64.xorHash(type, list);

            break;

        case PROXY:

            list.addAll(this.proxies);

            hash = Hash64.xorHash(type, list);

            break;

        case HTTP:
        case HTTPS:

            list.addAll(this.plugins);

            hash = Hash64.xorHash(type, list)
                    ^ new Hash64(this.accept + this.language).longValue();

            break;

        case ROBOTS:

            list.addAll(this.basicAuthConfig);

            hash = Hash64.xorHash(type, list);

            break;

        }

        return hash;

    }

    /**
     * For BASIC and FORM both the config and runtime lists are emptied; PROXY empties only
     * proxies. Plugins and lastFBA are left alone.
     */
    public void clear(ClearTarget target) {

        switch (target) {

        case BASIC:

            this.basicAuth.clear();

            this.basicAuthConfig.clear();

            break;

        case FORM:

            this.formAuth.clear();

            this.formAuthConfig.clear();

            break;

        case PROXY:

            this.proxies.clear();

            break;

        }

    }

    public enum ClearTarget {

        BASIC, FORM, PROXY

    }

    public List<FormAuthConfig> getFormAuthConfig() {

        return this.formAuthConfig;

    }

    public void addPlugin(String type, String path, String name) {

        try {

            // The plugin is kept only when PluginConfig yields an instance. Any exception is
            // printed and swallowed, so the caller is not told of a failed load.
            PluginConfig config = new PluginConfig(path, name, type);

            if (config.getInstance() != null) {

                synchronized (this.plugins) {

                    this.plugins.add(config);

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * The result is a new list copied under the plugins lock, so callers can iterate it without
     * locking.
     */
    public List<WebCrawlerPlugin> getPlugins() {

        List<WebCrawlerPlugin> ret = new ArrayList<WebCrawlerPlugin>();

        synchronized (this.plugins) {

            for (PluginConfig config : plugins) {

                ret.add(config.getInstance());

            }

        }

        return ret;

    }

}
