/*
 * Identifies an ACL domain by joining three required strings with "!!" into a single id, which Acl
 * returns from getDomianID. For example, ("lbl", "ds", "web") gives "lbl!!ds!!web".
 */
package com.ibm.es.nuvo.crawler.adapter;

/**
 * Identifies the domain of an ACL by its label, data source and protocol.
 */
public final class AclDomain {
  private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private static final String SEPARATOR = "!!";

  private String label;
  private String datasource;
  private String protocol;

  /**
   * Each argument is checked in order, so a null throws NullPointerException before any later
   * field is set. None of the parts is checked for containing "!!".
   */
  public AclDomain(String label, String datasource, String protocol) {
    if (null == label)
      throw new NullPointerException();
    this.label = label;

    if (null == datasource)
      throw new NullPointerException();
    this.datasource = datasource;

    if (null == protocol)
      throw new NullPointerException();
    this.protocol = protocol;
  }

  public String getDomainId() {
    StringBuilder sb = new StringBuilder();
    sb.append(label).append(SEPARATOR);
    sb.append(datasource).append(SEPARATOR);
    sb.append(protocol);
    return sb.toString();
  }
}
