/*
 * SSL trust settings: a trust mode plus an optional certificate path and password. toXML writes
 * them as attributes of one SSLCertification element, and getHash gives a value only for HTTPS,
 * built from the mode and path.
 */
package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * SSL certification configuration
 * 
 */
public class SSLConfig implements PublishableConfig {
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    private CertificationType trustMode;
    // certificate file path
    private String certPath;
    // password
    private String password;
    
    /**
     * Starts in SYSTEM mode with no path and no password.
     */
    public SSLConfig() {
        // system - the default
        trustMode = CertificationType.SYSTEM;
        certPath = null;
    }
    
    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTrustMode() {
        return trustMode.name();
    }

    public void setTrustMode(String trustMode) {
        // Upper-casing accepts any case, so "self" becomes SELF; a name other than SYSTEM, SELF or
        // ALL makes valueOf throw IllegalArgumentException, and null throws NullPointerException.
        this.trustMode = CertificationType.valueOf(trustMode.toUpperCase());
    }

    public CertificationType getType() {
        return trustMode;
    }

    public void toXML(XMLTagger tagger) {
        tagger.openStartElement("SSLCertification");
        tagger.writeAttr("TrustMode", trustMode.toString());
        // The password is written only together with a certificate path.
        if (certPath != null) {
            tagger.writeAttr("CertsPath", certPath);
            
            if (password != null) {
                tagger.writeAttr("Password", password);
            }
        }
        
        tagger.closeEndElementTag();
    }

    public long getHash(HashType type) {
        if (type == HashType.HTTPS) {
            StringBuilder sb = new StringBuilder();
            // The key is the mode, a colon, then the path if set, e.g. "SELF:/certs/store" or
            // "SYSTEM:"; the password is left out, so changing it leaves the hash unchanged.
            sb.append(trustMode.toString()).append(":");
            if (certPath != null) {
                sb.append(certPath);
            }
            
            return new Hash64(sb.toString()).longValue();
        }
        return 0;
    }
    
    public enum CertificationType {
        SYSTEM,   // default
        SELF,   // user's, the content file, etc.
        ALL
    }

}
