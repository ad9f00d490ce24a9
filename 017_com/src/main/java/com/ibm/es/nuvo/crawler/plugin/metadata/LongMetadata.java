package com.ibm.es.nuvo.crawler.plugin.metadata;

import com.ibm.es.nuvo.crawler.plugin.Metadata;

/**
 * LongMetadata represents long metadata value
 */
public class LongMetadata extends Metadata {

	private long value;

	/**
	 * @param name Metadata native name.
	 * @param val long value of the metadata.
	 */
	public LongMetadata( String name, long val ) {
		this.nativeName = name;
		this.value = val;
	}

	@Override
	public MetadataType getMetadataType() {
		return MetadataType.LONG;
	}

	@Override
	public void setLong(long val) {
		this.value = val;
	}

	@Override
	public long getLong() {
		return this.value;
	}

	@Override
	public String getString() {
		return String.valueOf(value);
	}
}
