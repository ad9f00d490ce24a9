package com.ibm.es.crawler.ps;

/**
 * DefaultPSFactoryConfig returns the already decrypted password from getDBPassword.
 */
public interface PSFactoryConfig {

    /**
     * Get database name
     * @return Database name
     */
    public abstract String getDBName();

    /**
     * Get schema name
     * @return Database schema name
     */
    public abstract String getDBSchemaName();

    /**
     * Get database's user name
     * @return Database's user name
     */
    public abstract String getDBUserName();

    /**
     * Get database's password
     * @return Database's password
     */
    public abstract String getDBPassword();

}
