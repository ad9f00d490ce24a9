/*
 * Holds one space in a configured crawler tree, made up of named sub-spaces, named fields and a
 * separate map of crawl-space configurations, each of which is told this space is its parent when
 * it is added. The add and remove methods call ensureStatus first, and ensureStatus throws while
 * this space's own inherited parent reference is set. setCrawler passes one crawler down the whole
 * sub-space tree. A space can be marked as a crawl space only after it has been made available as
 * one. getChecksum combines the inherited configurations with the fields into a single long.
 */
package com.ibm.es.nuvo.crawler.config.configured;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.ModificationNotAllowedException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.AbstractConfigurationItem;
import com.ibm.es.nuvo.crawler.config.CrawlerConfigurationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p> Implementation for a space which can be reconfigured via data.
 */
public class ConfiguredSpaceConfiguration extends AbstractConfigurationItem
    implements SpaceConfiguration {

  private static final String COPYRIGHT =
      "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Ltd.  2006, 2007.   "
          + "All Rights Reserved. The source code for this program is not published or otherwise "
          + "divested of its trade secrets, irrespective of what has been deposited with the U.S. "
          + "Copyright Office.";

  /**
   * Set only through setCrawler, which also hands the same value to every sub-space below this
   * one.
   */
  private CrawlerConfiguration crawler;

  /**
   * isAvailableAsCrawlSpace gates isCrawlspace: setAsCrawlSpace(true) is refused unless this flag
   * is already true.
   */
  private boolean isCrawlspace = false, isAvailableAsCrawlSpace = false;

  /**
   * Sub-spaces keyed by name, so adding a second space with the same name replaces the first in
   * the map.
   */
  private final Map<String, ConfiguredSpaceConfiguration> subspaces = new HashMap<String, ConfiguredSpaceConfiguration>();

  private final Map<String, ConfiguredFieldConfiguration> fields = new HashMap<String, ConfiguredFieldConfiguration>();

  /**
   * Keyed by configuration name; getCrawlSpaceConfigurations returns this map itself rather than a
   * copy.
   */
  protected final Map<String, Configuration> crawlSpaceConfigs = new HashMap<String, Configuration>();

  /**
   * <p>CTor.
   * @param id id
   * @param name name
   */
  ConfiguredSpaceConfiguration(final String id, final String name) {
    super(id, name);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public void close() throws CrawlerConfigurationException {
    // Opening and closing are not supported here, so both calls throw a
    // CrawlerConfigurationException that wraps an UnsupportedOperationException.
    throw new CrawlerConfigurationException(new UnsupportedOperationException());
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public boolean isOpen() {
    return false;
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public void open() throws CrawlerConfigurationException {
    throw new CrawlerConfigurationException(new UnsupportedOperationException());
  }

  /** 
   * {@inheritDoc}
   */
  public Iterator<FieldConfiguration> getCrawlSpaceFields() throws CrawlerConfigurationException {
    return null;
  }

  public final void addSubSpace(final ConfiguredSpaceConfiguration space) {
    // Checks this space, not the child, so the call fails once this space has a parent of its own.
    this.ensureStatus();

    // A null space, a null name or an empty name is rejected before anything is stored.
    if (space == null || space.getName() == null || space.getName().length() == 0) {
      throw new IllegalArgumentException();
    }

    this.subspaces.put(space.getName(), space);
    space.setParent(this);
  }

  /**
   * {@inheritDoc}
   */
  public final boolean removeSubSpace(final String name) {
    this.ensureStatus();

    if (this.subspaces != null) {
      // The child is looked up first so that its parent link can be cleared after it is removed;
      // an unknown name returns false and changes nothing.
      final ConfiguredSpaceConfiguration child = this.subspaces.get(name);
      if (child == null) {
        return false;
      } else {
        this.subspaces.remove(child.getName());
        child.setParent(null);
        return true;
      }
    }
    return false;
  }

  /**
   * <p>add a field, keyed by its name
   * @param field field
   */
  public final void addField(final ConfiguredFieldConfiguration field) {
    this.ensureStatus();

    if (field == null || field.getName() == null || field.getName().length() == 0) {
      throw new IllegalArgumentException();
    }

    this.fields.put(field.getName(), field);
    field.setParent(this);
  }

  public final boolean removeField(final String name) {
    this.ensureStatus();

    if (this.fields != null) {
      // Works the same way as removeSubSpace: it returns false for an unknown name, and otherwise
      // removes the field and clears its parent.
      final ConfiguredFieldConfiguration child = this.fields.get(name);
      if (child == null) {
        return false;
      } else {
        this.fields.remove(child.getName());
        child.setParent(null);
        return true;
      }
    }
    return false;
  }

  public final void setCrawler(final CrawlerConfiguration crawler) {
    if (this.subspaces != null) {
      // Recurses before assigning, so a root with a child and a grandchild ends up with all three
      // spaces holding the same crawler.
      for (final ConfiguredSpaceConfiguration child : this.subspaces.values()) {
        child.setCrawler(crawler);
      }
    }

    this.crawler = crawler;
  }

  @Override
  protected void ensureStatus() {
    // Overrides the inherited check: any change is refused while a parent is set, so a child space
    // needs to be fully built before it is attached.
    if (this.parent != null) {
      throw new ModificationNotAllowedException();
    }
  }

  protected final void ensureCrawlSpace() {
    // Allows the call to go on only after setAsCrawlSpace(true) has succeeded.
    if (!this.isCrawlspace) {
      throw new ModificationNotAllowedException();
    }
  }

  /** 
   * {@inheritDoc}
   */
  public final CrawlerConfiguration getCrawler() {
    return this.crawler;
  }

  /** 
   * {@inheritDoc}
   */
  public Iterator<SpaceConfiguration> getSubSpaces() throws CrawlerConfigurationException {
    // Copies the values into a new unmodifiable list, so the iterator's remove throws, and
    // sub-spaces added later do not show up in it.
    return Collections.unmodifiableList(new ArrayList<SpaceConfiguration>(this.subspaces.values()))
        .iterator();
  }

  /** 
   * {@inheritDoc}
   */
  public boolean hasSubSpaces() {
    return this.subspaces != null && !this.subspaces.isEmpty();
  }

  /** 
   * {@inheritDoc}
   */
  public Iterator<FieldConfiguration> getFields() throws CrawlerConfigurationException {
    if (this.fields != null) {
      // Same snapshot approach as getSubSpaces: the iterator is over a copy of the field values at
      // the time of the call.
      return Collections.unmodifiableList(new ArrayList<FieldConfiguration>(this.fields.values()))
          .iterator();
    }
    final List<FieldConfiguration> emptyList = Collections.emptyList();
    return emptyList.iterator();
  }

  /** 
   * {@inheritDoc}
   */
  public boolean isAvailableAsCrawlSpace() {
    return this.isAvailableAsCrawlSpace;
  }

  /** 
   * {@inheritDoc}
   */
  public void setAvailableAsCrawlSpace(final boolean isAvailableAsCrawlSpace) {
    this.isAvailableAsCrawlSpace = isAvailableAsCrawlSpace;
  }

  /** 
   * {@inheritDoc}
   */
  public boolean isSetAsCrawlSpace() {
    return this.isCrawlspace;
  }

  /** 
   * {@inheritDoc}
   */
  public void setAsCrawlSpace(boolean crawlspace) {
    // Clearing the flag is always allowed, but setting it requires setAvailableAsCrawlSpace(true)
    // to have been called first; otherwise an IllegalStateException is thrown.
    if (crawlspace && !this.isAvailableAsCrawlSpace) {
      throw new IllegalStateException();
    }

    this.isCrawlspace = crawlspace;
  }

  /** 
   * {@inheritDoc}
   */
  public Map<String, Configuration> getCrawlSpaceConfigurations() {
    return this.crawlSpaceConfigs;
  }

  /** 
   * {@inheritDoc}
   */
  public void addCrawlSpaceConfiguration(final Configuration config) {
    this.ensureStatus();

    // Unlike fields and sub-spaces, an empty name is accepted here; only a null config or a null
    // name is rejected.
    if (config == null || config.getName() == null) {
      throw new IllegalArgumentException();
    }

    this.crawlSpaceConfigs.put(config.getName(), config);
    config.setParent(this);
  }

  /**
   * <p>get a sub space by name
   * @param name name
   * @return sub space or null
   */
  public final ConfiguredSpaceConfiguration getSubSpace(final String name) {
    return this.subspaces.get(name);
  }

  /**
   * <p>get collection of configured sub spaces.
   * @return collection
   */
  public final Collection<ConfiguredSpaceConfiguration> getConfiguredSubSpaces() {
    // Returns the live values view of the map, so later adds and removes show up in it.
    return this.subspaces.values();
  }

  /**
   * <p>get a field by name
   * @param name name
   * @return field or null
   */
  public final ConfiguredFieldConfiguration getField(final String name) {
    return this.fields.get(name);
  }

  /**
   * <p>get checksum
   * @param isFullCrawlingEnforcingValue if set, NO_FORCE configurations are ignored
   * @return sum
   */
  public long getChecksum(final boolean isFullCrawlingEnforcingValue) {
    // With the flag false this set stays empty, so every configuration counts; with it true,
    // configurations carrying NO_FORCE are left out of the sum.
    final Set<Configuration.Attribute> ignoredAttributes = new HashSet<Configuration.Attribute>();
    if (isFullCrawlingEnforcingValue) {
      ignoredAttributes.add(Configuration.Attribute.NO_FORCE);
    }

    // Only the inherited configurations and the fields go into the sum; sub-spaces and crawl-space
    // configurations do not, and the long addition wraps on overflow.
    long sum = CrawlerConfigurationUtils.getChecksum(this.configs, ignoredAttributes);
    sum += CrawlerConfigurationUtils.getChecksum(this.fields);

    return sum;
  }
}
