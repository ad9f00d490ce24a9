package com.ibm.es.crawler.utilities.protocol.httpclient;

import java.io.UnsupportedEncodingException;

import com.ibm.es.util.Base64;

/**
 * A user name and password for basic (and proxy) authentication.
 */
public class NamePasswordCredential implements Credential {

    private final String user;
    private final String password;

    public NamePasswordCredential(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    /**
     * @return base64 of "user:password", the value of a Basic authorization header
     */
    public String getBase64AuthorizationString() {
        try {
            return Base64.encode((user + ":" + password).getBytes("ISO-8859-1")).toString();
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
