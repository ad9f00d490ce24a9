/*
 * Presents an adapter's root space as a crawler configuration. Almost every space query and update
 * is passed on to one DiscoverableSpaceConfiguration built over adapter.getRootSpace(), while the
 * name, type and classpath are kept locally. The lifecycle runs: construct (reports closed), then
 * open() or lazyOpen(), then close(). close() releases the adapter, so any later open attempt
 * fails. The checksum adds a filtered crawl-space configuration checksum to a field checksum.
 */
package com.ibm.es.nuvo.crawler.config.discoverable;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.CrawlerConfigurationUtils;
import com.ibm.es.nuvo.crawler.config.SimpleConfigurationBuilder;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscoverableCrawlerConfiguration
	implements
		CrawlerConfiguration
{
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Co. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, " +
	"irrespective of what has been deposited with the U.S. Copyright Office.";

	private final String					name;
	private final CrawlerType 				type;
	private final List<String>				classpaths;
	/**
	 * Not final because close() sets it to null, and doOpen() uses that null to detect a closed
	 * configuration.
	 */
	private Adapter							adapter;
	/**
	 * Root space of the adapter; all ConfigurationItem and space calls on this object go to it.
	 */
	private final DiscoverableSpaceConfiguration			space;
	/**
	 * Stays true while a constructor runs and is set false at its end, so a newly built instance
	 * reports closed until open() or lazyOpen().
	 */
	private boolean							isOpen = true;

	DiscoverableCrawlerConfiguration(
		Adapter							adapter,
		ConfiguredCrawlerConfiguration	configuration)
		throws CrawlerConfigurationException
	{
		this.name		= configuration.getName();
		this.type		= configuration.getType();
		this.classpaths	= configuration.getClasspathEntries();
		this.adapter	= adapter;
		try {
			// A null parent marks this as the root space; an AdapterException from the adapter is
			// rethrown as CrawlerConfigurationException.
			this.space = new DiscoverableSpaceConfiguration(this, null, this.adapter.getRootSpace(), configuration);
		} catch (AdapterException e) {
			throw new CrawlerConfigurationException(e);
		}
		isOpen			= false;
	}

	DiscoverableCrawlerConfiguration(
		Adapter				adapter,
		String				name,
		CrawlerType			type,
		List<Configuration>	list,
		List<String>		classpaths)
		throws CrawlerConfigurationException
	{
		this.name	= name;
		this.type	= type;
		this.classpaths	= classpaths;

		try {
			this.adapter = adapter;
			// Builds the root space from the name only, so its configurations hold the adapter's
			// values until the loop below overwrites them.
			space = new DiscoverableSpaceConfiguration(this, null, this.adapter.getRootSpace(), name);
			Map<String,Configuration> spaceconfigs = space.getConfigurations();

			// Copy each given value onto the matching configuration of the root space
			for (Configuration config : list) {
				// Matching is by name only; an unknown name throws UnknownConfigurationException,
				// which is unchecked and not caught by the AdapterException handler below.
				final Configuration original = spaceconfigs.get(config.getName());
				if (original == null)
					throw new UnknownConfigurationException(
						"Unexpected configuration type is specified. Name: " + config.getName() + " Type: " + config.getType());

				// Copies the value through the typed setter for its declared type, e.g. a LONG
				// entry calls original.setLong(config.getLong()); any other type throws
				// IllegalArgumentException.
				switch (config.getType()) {
				case STRING:	original.setString(config.getString());		break;
				case BOOLEAN:	original.setBoolean(config.getBoolean());	break;
				case LONG:		original.setLong(config.getLong());			break;
				default:		throw new IllegalArgumentException();
				}
			}
			isOpen = false;
		} catch (AdapterException e) {
			throw new CrawlerConfigurationException(e);
		}
	}

	/**
	 * Releases the space and adapter when the object is collected without close(); errors from
	 * close() are ignored here.
	 */
	@Override
	protected void finalize()
	{
		try {
			close();
		} catch (CrawlerConfigurationException e) {
			;
		}
	}

	public CrawlerType getType()
	{
		return type;
	}

	public Configuration createNewConfiguration(
		String				name,
		Configuration.Type	type,
		boolean				isRemovable)
	{
		// Only isRemovable is passed through; the other two flags are always false.
		return SimpleConfigurationBuilder.create(name, type, false, isRemovable, false);
	}

	public String getID()
	{
		// The ID comes from the root space, not from the crawler name.
		return space.getID();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The crawler is the root of the configuration item tree.
	 */
	public ConfigurationItem getParent()
	{
		// This object hasn't a parent
		return null;
	}

	public Map<String,Configuration> getConfigurations()
	{
		return space.getConfigurations();
	}

	public Map<String,Configuration> getCrawlSpaceConfigurations()
		throws CrawlerConfigurationException
	{
		return space.getCrawlSpaceConfigurations();
	}

	public boolean isEnabled()
	{
		return space.isEnabled();
	}

	public void setEnabled(boolean isEnabled)
		throws CrawlerConfigurationException
	{
		space.setEnabled(isEnabled);
	}

	public CrawlerConfiguration getCrawler()
	{
		return this;
	}

	public boolean hasSubSpaces()
	{
		return space.hasSubSpaces();
	}

	public boolean isAvailableAsCrawlSpace()
	{
		return space.isAvailableAsCrawlSpace();
	}

	public void setAsCrawlSpace(
		boolean isCrawlSpace)
		throws CrawlerConfigurationException
	{
		space.setAsCrawlSpace(isCrawlSpace);
	}

	public boolean isSetAsCrawlSpace()
	{
		return space.isSetAsCrawlSpace();
	}

	public Iterator<SpaceConfiguration> getSubSpaces()
		throws CrawlerConfigurationException
	{
		return space.getSubSpaces();
	}

	public Iterator<FieldConfiguration> getFields()
		throws CrawlerConfigurationException
	{
		return space.getFields();
	}

	public Iterator<FieldConfiguration> getCrawlSpaceFields()
		throws CrawlerConfigurationException
	{
		return space.getCrawlSpaceFields();
	}

	public void addConfiguration(
		Configuration			config)
		throws CrawlerConfigurationException
	{
		space.addConfiguration(config);
	}

	public void addCrawlSpaceConfiguration(
		Configuration			config)
		throws CrawlerConfigurationException
	{
		space.addCrawlSpaceConfiguration(config);
	}

	/**
	 * The flag is set only after both the closed check and space.open() succeed, so a failure
	 * leaves isOpen unchanged.
	 */
	public void open()
		throws CrawlerConfigurationException
	{
		doOpen();
		space.open();
		isOpen = true;
	}

	/**
	 * Unlike open(), does not open the root space; it only checks that the adapter is still held
	 * and marks this object open.
	 */
	void lazyOpen()
		throws CrawlerConfigurationException
	{
		doOpen();
		isOpen = true;
	}

	private void doOpen()
		throws CrawlerConfigurationException
	{
		// Fails once close() has released the adapter.
		if (adapter==null)
			throw new CrawlerConfigurationException(new IllegalStateException("This configuration has already been closed."));
	}

	public boolean isOpen()
	{
		return isOpen;
	}

	public void close()
		throws CrawlerConfigurationException
	{
		// The space is closed before the adapter; on a second call the space is closed again but
		// the adapter step is skipped.
		space.close();
		
		if (adapter!=null) {
			try {
				adapter.close();
			} catch (AdapterException e) {
				;
			} finally {
				// Cleared even when adapter.close() fails, so later open() or lazyOpen() calls
				// always throw.
				adapter = null;
			}
		}

		isOpen = false;
	}

	public List<String> getClasspathEntries()
	{
		return classpaths;
	}

	/**
	 * With noForce true, the NO_FORCE attribute is added to the filter for the crawl-space
	 * configuration checksum, and the field checksum is never filtered. Any exception becomes an
	 * IllegalArgumentException that carries only the method name.
	 */
	public long getChecksum(
		boolean				noForce)
	{
		try {
			Set<Configuration.Attribute>	filter = new HashSet<Configuration.Attribute>();
			if (noForce)
				filter.add(Configuration.Attribute.NO_FORCE);
			
			// We use summing which is obviously flawed because different data sets
			// may have the same checksum.
			return
				+ CrawlerConfigurationUtils.getChecksum(space.getCrawlSpaceConfigurations(), filter)
				+ CrawlerConfigurationUtils.getChecksum(space.getFields());
		} catch (Exception e) {
			throw new IllegalArgumentException(
				"DiscoverableCrawlerConfiguration#getChecksum");
		}
	}

	/**
	 * Unchecked, so it leaves the constructor without being wrapped in
	 * CrawlerConfigurationException.
	 */
	private static final class UnknownConfigurationException
		extends IllegalStateException
	{
		private static final long serialVersionUID = 6746543621986628575L;

		public UnknownConfigurationException(
			String msg) {
			super(msg);
		}
		
	}
}
