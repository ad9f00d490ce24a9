package com.ibm.es.nuvo.crawler.plugin.metadata;

import com.ibm.es.nuvo.crawler.plugin.Metadata;

/**
 * DoubleMetadata represents double metadata value
 */
public class DoubleMetadata extends Metadata {

	private double value;

	/**
	 * @param name Metadata native name.
	 * @param val double value of the metadata.
	 */
	public DoubleMetadata( String name, double val ) {
		this.nativeName = name;
		this.value = val;
	}

	@Override
	public MetadataType getMetadataType() {
		return MetadataType.DOUBLE;
	}

	@Override
	public void setDouble(double val) {
		this.value = val;
	}

	@Override
	public double getDouble() {
		return this.value;
	}

	@Override
	public String getString() {
		return String.valueOf(value);
	}
}
