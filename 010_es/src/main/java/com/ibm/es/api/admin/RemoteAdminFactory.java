/*
 * Turns a set of connection settings into an AdminService whose four operations each become a
 * single HTTP POST. getAdminService parses the settings once into an immutable Service holding the
 * URL, proxy, timeout, Authorization value and redirect flag. Every operation then funnels into
 * Service.call, which opens a fresh connection per request, so calls share no state beyond those
 * fields. Bad settings and failed requests both surface as SiapiException of type ERR_REMOTE_CALL.
 */
package com.ibm.es.api.admin;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.admin.AdminFactory;
import com.ibm.siapi.admin.AdminService;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

/**
 * Admin client of a search server, loaded by name (SiapiAdminImpl.createAdminFactory). Each call is one
 * HTTP POST to protocol://hostname:port/ whose request header names the search server's fields: Action,
 * CollectionID, Command and Authorization (Basic, from username and password); the body is the call's
 * configuration properties in java.util.Properties text form. A 2xx answer's body is the result
 * ("true"/"false" for isCollectionEnabled, the command's answer for adminCommand); any other answer, or no
 * connection, is a SiapiException.
 */
public class RemoteAdminFactory implements AdminFactory
{
    /** SiapiException type of a failed call to the search server. */
    public static final int ERR_REMOTE_CALL = 2;

    public AdminService getAdminService(Properties config) throws SiapiException
    {
        try {
            String protocol = config.getProperty("protocol", "http");
            // "port" has no default: when it is absent, parseInt(null) throws
            // NumberFormatException, which the catch below turns into a SiapiException.
            int port = Integer.parseInt(config.getProperty("port"));
            URL url = new URL(protocol, config.getProperty("hostname", "localhost"), port, "/");
            // The setting is in seconds; the default "60" gives 60000 ms, used for both the
            // connect and the read timeout.
            int timeout = Integer.parseInt(config.getProperty("timeout", "60")) * 1000;
            Proxy proxy = Proxy.NO_PROXY;
            // Once proxyHost is set, proxyPort is required too, since parseInt fails on a missing
            // value.
            if (config.getProperty("proxyHost") != null) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.getProperty("proxyHost"),
                        Integer.parseInt(config.getProperty("proxyPort"))));
            }
            String auth = null;
            if (config.getProperty("username") != null) {
                // The credentials are "username:password" in UTF-8, then base64; with no password,
                // user "admin" is encoded as "admin:".
                auth = "Basic " + Base64.getEncoder().encodeToString((config.getProperty("username") + ":"
                        + config.getProperty("password", "")).getBytes(StandardCharsets.UTF_8));
            }
            // Only "false", in any letter case, turns redirects off; an absent or any other value
            // leaves them on.
            boolean follow = !"false".equalsIgnoreCase(config.getProperty("followRedirect"));
            return new Service(url, proxy, timeout, auth, follow);
        } catch (RuntimeException | IOException e) {
            throw new SiapiException(1, ERR_REMOTE_CALL, "invalid search server settings: " + e, e);
        }
    }

    public ApplicationInfo createApplicationInfo(String applicationName)
    {
        // The returned info keeps no password; authentication comes only from the factory's
        // username and password settings.
        return new ApplicationInfo() {
            public void setPassword(String password) {
            }
        };
    }

    private static class Service implements AdminService
    {
        private final URL url;
        private final Proxy proxy;
        private final int timeout;
        private final String auth;
        private final boolean follow;

        Service(URL url, Proxy proxy, int timeout, String auth, boolean follow)
        {
            this.url = url;
            this.proxy = proxy;
            this.timeout = timeout;
            this.auth = auth;
            this.follow = follow;
        }

        public void enableCollectionForSearch(ApplicationInfo appInfo, String collectionId, Properties configProperties)
                throws SiapiException
        {
            call("enableCollectionForSearch", collectionId, null, configProperties);
        }

        public void disableCollectionForSearch(ApplicationInfo appInfo, String collectionId, Properties configProperties)
                throws SiapiException
        {
            call("disableCollectionForSearch", collectionId, null, configProperties);
        }

        public boolean isEnabledForSearch(ApplicationInfo appInfo, String collectionId, Properties configProperties)
                throws SiapiException
        {
            // The answer is trimmed so "true\n" still counts; any text other than "true" (ignoring
            // case) yields false.
            return Boolean.parseBoolean(call("isCollectionEnabled", collectionId, null, configProperties).trim());
        }

        public String performAdminCommand(ApplicationInfo appInfo, String collectionId, String command,
                Properties configProperties) throws SiapiException
        {
            return call("adminCommand", collectionId, command, configProperties);
        }

        private String call(String action, String collectionId, String command, Properties props) throws SiapiException
        {
            try {
                HttpURLConnection con = (HttpURLConnection) url.openConnection(proxy);
                con.setConnectTimeout(timeout);
                con.setReadTimeout(timeout);
                con.setInstanceFollowRedirects(follow);
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Action", action);
                if (collectionId != null) con.setRequestProperty("CollectionID", collectionId);
                if (command != null) con.setRequestProperty("Command", command);
                if (auth != null) con.setRequestProperty("Authorization", auth);
                // The output stream is opened and closed even when props is null, so an empty body
                // is still sent, and it is closed before the response is read.
                try (OutputStream out = con.getOutputStream()) {
                    if (props != null) props.store(out, null);
                }
                int status = con.getResponseCode();
                // status / 100 == 2 accepts 200 to 299; for other codes the error stream may be
                // null, which is why in is checked below.
                InputStream in = status / 100 == 2 ? con.getInputStream() : con.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream i = in) {
                        i.transferTo(body);
                    }
                }
                String answer = body.toString("UTF-8");
                // A non-2xx status becomes an exception carrying the status code and the server's
                // answer text.
                if (status / 100 != 2) {
                    throw new SiapiException(1, ERR_REMOTE_CALL, action + " " + collectionId + ": " + status + " " + answer);
                }
                return answer;
            } catch (IOException e) {
                throw new SiapiException(1, ERR_REMOTE_CALL, action + " " + collectionId + " at " + url + ": " + e, e);
            }
        }
    }
}
