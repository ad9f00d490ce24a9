package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Space;

/**
 * The adapter of the database crawler (adapter type com.ibm.es.nuvo.crawler.adapter.jdbc, loaded by
 * class name). Its root space is a DatabaseSpace: the database that the space's dburl, driver,
 * user and password configurations name, with its schemas and tables below it.
 */
public class JdbcAdapter extends Adapter {

	public JdbcAdapter() {
	}

	public Space getRootSpace() throws AdapterException {
		return new DatabaseSpace();
	}
}
