package com.ibm.es.crawler.ps.connection.jndi;

import com.ibm.es.crawler.ps.connection.ConnectionConfig;

/**
 * Configuration class for connections acquired from a JNDI entry of a data
 * source.
 *  
 */
public interface JNDIConnectionConfig extends ConnectionConfig {

  /**
   * Name of JNDI entry for which connections are requested.
   * @return an {@link java.lang.String String} containing a JNDI name
   */
  public abstract String getJNDIName();

  /**
   * Returns this configuration typed as a JNDIConnectionConfig; the direct-connection counterpart
   * in DB2Config simply returns this.
   */
  public abstract JNDIConnectionConfig getMyself();
}
