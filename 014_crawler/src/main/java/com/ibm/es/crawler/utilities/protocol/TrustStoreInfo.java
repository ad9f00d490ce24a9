package com.ibm.es.crawler.utilities.protocol;

/**
 * An interface which provides access to information about 
 * a trust store.
 */
public interface TrustStoreInfo
{

    /**
     * A method to get the full path to the trust store.
     *
     * @return The full path to the trust store.
     */
     String getTrustPath();

    /**
     * A method to get the trust store password.
     *
     * @return The password granting access to the trust store.
     */
     String getTrustPassword();

}
