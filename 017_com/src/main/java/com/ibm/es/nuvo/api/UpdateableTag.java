package com.ibm.es.nuvo.api;

/** A tag whose settings can be changed. */
public interface UpdateableTag extends Tag {

	void setName(String value);

	void setDescription(String value);

	void setIndex(int value);

	void setLastUpdateCount(int value);

	void setCreator(String creator);

	void setDateCreated(long value);

	void incrementUpdateCount();
}
