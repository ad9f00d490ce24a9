package com.ibm.es.nuvo.crawler.plugin.metadata;

import com.ibm.es.nuvo.crawler.plugin.Metadata;

/**
 * BooleanMetadata represents boolean metadata value
 */
public class BooleanMetadata extends Metadata {

	private boolean value;

	/**
	 * @param name Metadata native name.
	 * @param val boolean value of the metadata.
	 */
	public BooleanMetadata( String name, boolean val ) {
		this.nativeName = name;
		this.value = val;
	}

	@Override
	public MetadataType getMetadataType() {
		return MetadataType.BOOLEAN;
	}

	@Override
	public void setBoolean(boolean val) {
		this.value = val;
	}

	@Override
	public boolean getBoolean() {
		return this.value;
	}

	@Override
	public String getString() {
		return String.valueOf(value);
	}
}
