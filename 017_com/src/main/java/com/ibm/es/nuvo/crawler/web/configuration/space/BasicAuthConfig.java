/*
 * Holds one basic-authentication entry: a URL held by AuthConfig, a realm, user, password and ACL
 * type. The password is kept in plain form in memory; it is decrypted on construction when flagged
 * as encrypted and encrypted again when written to XML. toAuth turns the entry into the runtime
 * BasicAuth that AgentConfig.update collects.
 */
package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.http.BasicAuth;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;

public class BasicAuthConfig extends AuthConfig implements PublishableConfig {

    private static final String copyright = "Example Confidential OCO Source Materials "
            + "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All "
            + "Rights Reserved.The source code for this program is not published "
            + "or otherwise divested of its trade secrets, irrespective of what "
            + "has been deposited with the U.S. Copyright Office.";

    private String realm;

    private String user;

    private String password;

    private String acl;

    public BasicAuthConfig(String url, String user, String password, boolean encrypted,
            String acl, String realm) {

        super(url);

        this.user = user;

        String pwd = password;

        if (encrypted) {

            try {

                // When decryption fails, the given string is kept as the password with no error
                // raised.
                pwd = Encryption.decrypt(password);

            } catch (Exception e) {

                pwd = password;

            }

        }

        this.password = pwd;

        this.acl = acl;

        this.realm = realm;

    }

    public BasicAuthConfig() {

        // Every field, including the URL, stays null.
        super(null);

    }

    public BasicAuth toAuth() {

        // The realm is passed to BasicAuth alongside the URL, user, password and ACL.
        return new BasicAuth(this.getUrl(), this.realm, this.user, this.password, this.acl);

    }

    public String getAcl() {

        return acl;

    }

    public String getPassword() {

        return password;

    }

    public String getRealm() {

        return realm;

    }

    public String getUser() {

        return user;

    }

    @Override
    public void toXML(XMLTagger tagger) {

        tagger.openStartElement("Basic");

        tagger.writeAttr("URL", this.getUrl());

        tagger.writeAttr("Realm", this.realm);

        tagger.writeAttr("User", this.user);

        String pwd = null;

        // If encryption fails, an empty password is written.
        try {

            // The Password attribute carries the encrypted form, produced each time the entry is
            // published.
            pwd = Encryption.encrypt(this.password);

        } catch (ExtendedException e) {

            pwd = "";

        }

        tagger.writeAttr("Password", pwd);

        tagger.writeAttr("ACL", this.acl);

        tagger.closeEndElementTag();

    }

    public long getHash(HashType type) {

        // The type is ignored. The hash covers the plaintext password, so changing only the
        // password changes the hash; null fields contribute the text "null".
        return new Hash64(this.getUrl() + this.realm + this.user + this.password + this.acl)
                .longValue();

    }

}
