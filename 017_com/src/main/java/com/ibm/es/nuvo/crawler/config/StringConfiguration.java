package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.EnumSet;

/**
 * A configuration holding a string value (the STRING type of SimpleConfigurationBuilder).
 */
public class StringConfiguration extends AbstractConfiguration {

	/** null until set: adapters read an unset string as null. */
	private String value = null;

	StringConfiguration(
			final String aName,
			final EnumSet<Attribute> anAtts
			) {
		super(
				aName,
				Type.STRING,
				anAtts
				);
	}

	@Override
	public String getString() {
		return this.value;
	}

	@Override
	public void setString(String aValue) {
		this.value = aValue;
	}

	@Override
	public String toString() {
		return this.getString();
	}

	@Override
	public Checksum getChecksum() {
		Checksum stringConf = new Checksum();
		super.updateChecksumWithFundamentalValues(stringConf);
		stringConf.update(this.getString());
		return stringConf;
	}
}
