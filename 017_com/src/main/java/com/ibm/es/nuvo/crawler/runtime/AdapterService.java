package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;

/** The adapter types the crawlers can use, and new adapters of them. */
public interface AdapterService {

	AdapterType[] getAdapterTypes();

	/** The type with this id, or null. */
	AdapterType getAdapterType(String typeId);

	/** A new adapter of the type, its class loaded through the given loader. */
	Adapter newAdapter(AdapterType type, ClassLoader loader) throws AdapterException;

	Adapter newAdapter(String typeId, ClassLoader loader) throws AdapterException;
}
