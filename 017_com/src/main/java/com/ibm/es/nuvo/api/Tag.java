package com.ibm.es.nuvo.api;

/** A tag that users put on documents of a case. */
public interface Tag {

	/** NoTags is the tag that stands for "no tag set" (index 0); every other tag is Standard. */
	enum TagType {
		Standard, NoTags
	}

	String getName();

	String getDescription();

	TagType getTagType();

	/** The tag's number in the index. */
	int getIndex();

	/** How often the tag's assignments have been changed. */
	int getLastUpdateCount();

	String getCreator();

	/** Creation time, in milliseconds since 1970. */
	long getDateCreated();
}
