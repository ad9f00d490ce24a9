/*
 * Serializable document that holds only a service name and a URI, with constructors leaving any
 * unset field null; dispose and writeTo do nothing, so no content is written for it.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;

public class RemoteDocument implements SerializableDocument
{
  /**
   * A fixed serialVersionUID keeps serialized instances readable on the other node as long as the
   * fields stay compatible.
   */
  private static final long serialVersionUID = -1270123294826089133L;
  private String serviceName = null;
  private String uri = null;

  public RemoteDocument(String serviceName, String uri)
  {
    this.serviceName = serviceName;
    this.uri = uri;
  }

  public RemoteDocument()
  {
  }

  public RemoteDocument(String serviceName)
  {
    this.serviceName = serviceName;
  }

  public void dispose(){}

  public void writeTo(XMLTagger tagger)
    throws IOException
  {
  }

  public String getUri()
  { return uri; }

  public String getServiceName()
  { return serviceName; }

  public void setServiceName(String serviceName)
  { this.serviceName = serviceName; }

  public void setUri(String uri)
  { this.uri = uri; }

}
