package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.EnumSet;

/**
 * A Configuration item of Long-type.
 * This class implements:<br>
 * <br>
 * 1. get the name of this item<br>
 * 2. set value of this item<br>
 * 3. get the value of this item<br>
 * 4. get the type of this item<br>
 * 5. get the book whether if this item is read-only or not<br>
 * 6. identify the parent of this item<br>
 *    (this item should belong to an already existing configuration item.)<br>
 *
 */
public class LongConfiguration extends AbstractConfiguration {

	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number:" +
    " 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested" +
    " of its trade secrets, irrespective of what has been" +
    " deposited with the U.S. Copyright Office.";
	
	
	/**
	 * The value is 0 until it is set.
	 */
	private long value = 0L;

	
	/**
	 * Creates a Long-type configuration.
	 * 
	 * @param aName
	 */
	LongConfiguration(
			final String aName,
			final EnumSet<Attribute> anAtts
			) {
		super(
				aName,
				Type.LONG,
				anAtts
				);
	}


	/**
	 * Returns String representation of this configuration's value.
	 * This method is equivalent to toString().
	 */
	@Override
	public String getString() {
		return Long.toString(this.value);
	}


	@Override
	public void setString(String aValue) {
		// null の場合は値を変更しません。
		if(aValue == null) {
			return;
		}
		try {
			// Text that does not parse as a long, such as "10k", "1.5" or "9999999999999999999",
			// leaves the value unchanged and raises no exception.
			this.value = Long.parseLong(aValue);
		} catch (final NumberFormatException e) {
			// 数値でない場合は値を変更しません。
		}
	}


	@Override
	public long getLong() {
		return this.value;
	}


	@Override
	public void setLong(long aValue) {
		this.value = aValue;
	}


	@Override
	public String toString() {
		return this.getString();
	}

	@Override
	public Checksum getChecksum() {
		// The value is added after the name, type and attributes, so configurations that differ
		// only in value get different checksums.
		Checksum longConf = new Checksum();
		super.updateChecksumWithFundamentalValues(longConf);
		longConf.update(this.getLong());
		return longConf;
	}
	
}
