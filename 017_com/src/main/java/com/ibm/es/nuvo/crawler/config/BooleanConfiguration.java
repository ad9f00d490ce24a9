package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.EnumSet;

/**
 * A Configuration item of Boolean type.
 * This class implements:
 * <br>
 * 1. get the name of this item<br>
 * 2. set/get value of this item<br>
 * 3. get the type of this item<br>
 * 4. get the attributes of this item<br>
 * 5. identify the parent of this item<br>
 *    (this item should belong to an already existing configuration item.)<br>
 *
 */
public class BooleanConfiguration extends AbstractConfiguration {

	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number:" +
    " 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested" +
    " of its trade secrets, irrespective of what has been" +
    " deposited with the U.S. Copyright Office.";
	
	
	/**
	 * The value is false until it is set.
	 */
	private boolean value = false;
	
	/**
	 * Creates a Boolean-type configuration.
	 * 
	 * @param aName
	 */
	BooleanConfiguration(
			final String aName, 
			final EnumSet<Attribute> anAtts
			) {
		super(
				aName,
				Type.BOOLEAN,
				anAtts
				);
	}
	
	
	/**
	 * Returns String representation of this configuration's value.
	 * This method is equivalent to toString().
	 */
	@Override
	public String getString() {
		return Boolean.toString(this.value);
	}
	
	
	@Override
	public void setString(String aValue) {
		// null の場合は値を変更しません。
		if(aValue == null) {
			return;
		}
		// Any text other than "true", ignoring case, becomes false; for example, "yes" gives
		// false. Null, handled above, leaves the value unchanged.
		this.value = Boolean.parseBoolean(aValue);
	}

	@Override
	public boolean getBoolean() {
		return this.value;
	}

	@Override
	public void setBoolean(boolean aValue) {
		this.value = aValue;
	}

	@Override
	public String toString() {
		return this.getString();
	}


	@Override
	public Checksum getChecksum() {
		// The value is added after the name, type and attributes. Two configurations that differ
		// only in value therefore get different checksums.
		Checksum boolConf = new Checksum();
		super.updateChecksumWithFundamentalValues(boolConf);
		boolConf.update(this.getBoolean());
		return boolConf;
	}
	


}
