package com.ibm.es.nuvo.crawler.config;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.ModificationNotAllowedException;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.EnumSet;
import java.util.Set;

/**
 * A parent class of Configuration classes.
 * 
 *
 */
public abstract class AbstractConfiguration implements Configuration {


	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number:" +
    " 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested" +
    " of its trade secrets, irrespective of what has been" +
    " deposited with the U.S. Copyright Office.";
	
	
	// parent configuration item
	private ConfigurationItem parent;
	
	private final String name;
	
	private final Type type;
	
	private final EnumSet<Attribute> attrs;


	/**
	 * Configuration constructor.
	 * 
	 */
	protected AbstractConfiguration(
			final String name, 
			final Type type, 
			final EnumSet<Attribute> attrs
			) {
		// The name and type are fixed for the lifetime of the object; only the parent can change.
		this.name = name;
		this.type = type;
		// Cloned so that later changes to the caller's set do not affect this configuration.
		this.attrs = attrs.clone();
	}

	
	public String getName() {
		return this.name;
	}


	public ConfigurationItem getParent() {
		return this.parent;
	}


	/**
	 * Clearing the parent with null is always allowed. Setting a non-null parent throws
	 * ModificationNotAllowedException if one is already set, so a configuration must be detached
	 * before it can be re-attached.
	 */
	public void setParent(ConfigurationItem parent) {
		if(parent != null) {
			ensureStatus();
		}
		this.parent = parent;
	}
	
	
	public Type getType() {
		return this.type;
	}

	
	/**
	 * parent configuration item のステータスを確認します。<br>
	 * configuration は parent を持つべきじゃないため<br>
	 * 持たれてたら exception を throw します。<br>
	 * 
	 * 
	 * @throws ModificationNotAllowedException
	 */
	protected void ensureStatus() 
		throws ModificationNotAllowedException {
		if(this.parent != null) {
			throw new ModificationNotAllowedException();
		}
	}

	
	/**
	 * Returns the internal set itself. Changing it changes what isMandatory,
	 * isFullCrawlingEnforced and isUserConfigurable report.
	 */
	public EnumSet<Attribute> getAttributes() {
		return this.attrs;
	}


	/**
	 * {@inheritDoc}
	 * このクラスを継承した、ブール型の実装クラスは このメソッドをオーバーライドしてください。
	 */
	public boolean getBoolean() {
		throw new UnsupportedOperationException();
	}


	/**
	 * {@inheritDoc}
	 * このクラスを継承した、LONG型の実装クラスは このメソッドをオーバーライドしてください。
	 */
	public long getLong() {
		throw new UnsupportedOperationException();
	}


	/**
	 * {@inheritDoc}
	 * このクラスを継承した、文字列型の実装クラスは このメソッドをオーバーライドしてください。
	 */
	public String getString() {
		throw new UnsupportedOperationException();
	}


	/**
	 * {@inheritDoc}
	 * このクラスを継承した、リスト型の実装クラスは このメソッドをオーバーライドしてください。
	 */
	public Set<ListItem> getItems() {
		throw new UnsupportedOperationException();
	}


	/**
	 * <B>By default, this method is not supported.</B><br>
	 * This method should be implemented by Boolean-type implementation Configuration.
	 */
	public void setBoolean(boolean aValue) {
		throw new UnsupportedOperationException();
	}


	/**
	 * <B>By default, this method is not supported.</B><br>
	 * This method should be implemented by Long-type implementation Configuration.
	 */
	public void setLong(long aValue) {
		throw new UnsupportedOperationException();
	}


	/**
	 * <B>By default, this method is not supported.</B><br>
	 * This method should be implemented by String-type implementation Configuration.
	 */
	public void setString(String aValue) {
		throw new UnsupportedOperationException();
	}


	/**
	 * <B>By default, this method is not supported.</B><br>
	 * This method should be implemented by List-type implementation Configuration.
	 */
	public ListItem addItem(String anItem) {
		throw new UnsupportedOperationException();
	}

	public boolean isMandatory() {
		return this.attrs.contains(Attribute.MANDATORY);
	}

	public boolean isFullCrawlingEnforced() {
		// Full crawling is enforced unless NO_FORCE is present.
		return !this.attrs.contains(Attribute.NO_FORCE);
	}

	public boolean isUserConfigurable() {
		return !this.attrs.contains(Attribute.READONLY);
	}
	
	/**
	 * This is a package-private overload, not Object.equals. It returns false if the argument or
	 * its checksum is null.
	 */
	boolean equals(Configuration configuration){
		if(null==configuration||null==configuration.getChecksum()){
			return false;
		}
		return getChecksum().compareChecksum(configuration.getChecksum());
	}
		
	public abstract Checksum getChecksum();

	/**
	 * Attributes are fed in EnumSet iteration order, which is declaration order. The checksum
	 * therefore does not depend on the order the attributes were added.
	 */
	protected void updateChecksumWithFundamentalValues(Checksum result){
		result.update(this.getType().name());
		result.update(this.getName());
		for(Attribute attribute :getAttributes()){
			result.update(attribute.toString());
		}
	}
	public ListItem removeItem(String anItem) {
		throw new UnsupportedOperationException();
		
	}


	@Override
	public void clear() {
		throw new UnsupportedOperationException();
		
	}
}
