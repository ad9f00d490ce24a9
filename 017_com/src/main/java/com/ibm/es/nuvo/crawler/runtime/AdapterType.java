package com.ibm.es.nuvo.crawler.runtime;

import java.util.List;

/** A kind of crawler adapter that an AdapterService can make: its id, label, version and class. */
public interface AdapterType {

	/** The id of the type (e.g. com.ibm.es.nuvo.crawler.adapter.file). */
	String getName();

	/** The name shown to users. */
	String getLabel();

	String getVersion();

	/** The extra class path entries the adapter class is loaded from. */
	List<String> getClasspaths();

	/** The class of the adapter (a com.ibm.es.nuvo.crawler.adapter.Adapter). */
	String getClassName();
}
