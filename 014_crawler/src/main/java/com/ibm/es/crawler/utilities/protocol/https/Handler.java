package com.ibm.es.crawler.utilities.protocol.https;

import com.ibm.es.crawler.utilities.protocol.TrustStoreInfo;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * This class is Handler for utility HTTPS. <br>
 * It make it possible to create connection with any trust store specified path.<br>
 */
public class Handler extends URLStreamHandler
{
  
  public static final int HTTPS_DEFAULT_PORT = 443;
  
  /** custom trust store info */
  private TrustStoreInfo info;
  
  /** Constructor */
  public Handler() {
    super();
  }
  /** Constructor for using custom trust store info */
  public Handler(TrustStoreInfo p_Info)
  {
    this();
    this.info = p_Info;
  }
  
  /**
   * Create HttpsConnection
   */
  protected URLConnection openConnection(URL url) throws IOException
  {
    return new Connection(url, info.getTrustPath(), info.getTrustPassword());
  }

  /**
   * Overrides the implementation in java.net.URLStreamHandler to return
   * Handler.HTTPS_DEFAULT_PORT.
   */
  protected int getDefaultPort()
  {
    return HTTPS_DEFAULT_PORT;
  }
  
  /**
   * Sets the URL fields, using the default port when none is given.
   */
  protected void setURL(
      URL u, String protocol,
      String host, int port,
      String authority, String userInfo,
      String path, String query, String ref)
  {
    if (port < 0)
    {
        port = getDefaultPort();
    }

    super.setURL(u, protocol,
                host, port,
                authority, userInfo,
                path, query, ref);
  }
  
  /**
   * Sets the URL fields, using the default port when none is given.
   */
  protected void setURL(
      URL u, String protocol, String host, int port, String file, String ref)
  {
    if (port < 0)
    {
        port = getDefaultPort();
    }

    super.setURL(u, protocol, host, port, file, ref);
  }
  
}
