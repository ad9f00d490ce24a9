package com.ibm.es.admin.xmls.configs;

/**
 * A Server element of a crawler configuration: the (encrypted) passwords of its Password and
 * BindDNPassword elements.
 */
public interface IServerConfig {
	public String getPassword();
	public void setPassword(String password);
	public String getBindDNPassword();
	public void setBindDNPassword(String password);
}
