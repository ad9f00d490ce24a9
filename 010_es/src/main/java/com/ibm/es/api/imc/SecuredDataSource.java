package com.ibm.es.api.imc;

import java.util.Properties;

/** A data source of a search application that asks its users for credentials. */
public interface SecuredDataSource {
	String getId();
	String getType();
	String getDomain();
	Properties getProperties();
}
