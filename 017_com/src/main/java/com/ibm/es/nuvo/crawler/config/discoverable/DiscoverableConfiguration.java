/*
 * Ties an adapter ConfigurationElement to a Configuration so that writes reach both, while getters
 * for string, boolean and long values read from the element. One constructor starts from an
 * already configured Configuration and pushes its values onto the element. The other builds a
 * fresh Configuration from the element's current values and registers it on the parent space's
 * config. List items are wrapped in DiscoverableListItem, so a selection change lands on the
 * adapter's item. Every AdapterException is rethrown as an IllegalAccessError carrying the
 * adapter's message.
 */
package com.ibm.es.nuvo.crawler.config.discoverable;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.config.SimpleConfigurationBuilder;
import com.ibm.es.nuvo.crawler.config.SimpleListConfiguration;
import com.ibm.es.nuvo.crawler.util.Checksum;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

/** 
 * <p>Adapt data configuration and adapter configuration.
 */
class DiscoverableConfiguration implements Configuration {
  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Ltd.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  /** 
   * <p>Simple adapter for list items
   * <p>All changes affect both parts of the ListConfiguration.
   *
   */
  private final class DiscoverableListItem implements Configuration.ListItem {
    private final ListConfiguration.Item item;

    protected DiscoverableListItem( ListConfiguration.Item item) {
      this.item = item;
    }
    
    /**
     * Binds a configured item to the adapter item with the same value (a mismatch throws), then
     * copies the configured selection through setSelected, so the single-selection rule applies.
     */
    private DiscoverableListItem( final ListConfiguration.Item item, final Configuration.ListItem configuredItem) {
      if ( !item.getValue().equals(configuredItem.getValue())) {
        throw new IllegalArgumentException();
      }
      
      this.item = item;
      this.setSelected(configuredItem.isSelected());
    }

    public String getValue() {
      return this.item.getValue();
    }

    public boolean isSelected() {
      return this.item.isSelected();
    }
    public void setSelected(boolean selected) {
      // getType here is the outer configuration's type. For a single-selection list, selecting an
      // item first clears every adapter item: with a selected and b not, selecting b leaves only b
      // selected.
      if ( getType() == Type.LIST_SINGLE && selected) {
        try {
          final ListConfiguration.Item[] items = element.getList().getItems();
          if ( items != null) {
            for ( int j = 0; j < items.length; ++j) {
              items[j].setSelected(false);
            }
          }
        } catch (AdapterException e) {
          //ignore adapter exception for now
        }
      }
      item.setSelected(selected);
    }
    
    @Override
    public String toString() {
      final StringBuilder stb = new StringBuilder();
      // A selected item with value foo prints as +foo, and an unselected one prints as -foo.
      stb.append(this.item.isSelected() ? '+' : '-');
      stb.append(this.item.getValue());
      return stb.toString();
    }

    public Checksum getChecksum() {
      // Built from the current value and selection, so toggling the selection changes the
      // checksum.
      final Checksum sum = new Checksum();
      sum.update(this.getValue());
      sum.update(this.isSelected());
      return sum;
    }
  }
  
  private final Configuration config;
  
  private final DiscoverableSpaceConfiguration parent;
  
  private final ConfigurationElement element;
  

  DiscoverableConfiguration ( final DiscoverableCrawlerConfiguration crawler, final DiscoverableSpaceConfiguration parent, final ConfigurationElement elt, final Configuration configuredConfig) {
    this.parent = parent;
    this.element = elt;
    this.config = configuredConfig;
    
    try {
    // The configured value is the source here; it is written onto the adapter element according to
    // the element's type.
    switch (this.element.getType()){
    case STRING : {
      this.element.setString(this.config.getString());
      break;
    }
    case BOOLEAN : {
      this.element.setBoolean(this.config.getBoolean());
      break;
    }
    case LONG : {
      this.element.setLong(this.config.getLong());
      break;
    }
    case LIST : {
      final Set<Configuration.ListItem> configuredList = this.config.getItems();
      final ListConfiguration.Item[] items = this.element.getList().getItems();
      final ArrayList<Configuration.ListItem> removeCandidate = new ArrayList<Configuration.ListItem>();
      final ArrayList<DiscoverableListItem> addCandidate = new ArrayList<DiscoverableListItem>();

      // Each configured item whose value matches an adapter item is swapped for a wrapper bound to
      // that adapter item. Configured items with no match stay as they are, and adapter items
      // missing from the configured set are not added.
      for (final ListItem aItem : configuredList) {
        for ( int i = 0; items != null && i < items.length; ++i) {
          if ( aItem.getValue().equals(items[i].getValue())) {
            removeCandidate.add( aItem);
            addCandidate.add(new DiscoverableListItem( items[i], aItem));
            break;
          }
        }
      }

      // Removal and addition happen only after the loop, since changing configuredList while
      // iterating over it would break the iteration.
      configuredList.removeAll(removeCandidate);
      configuredList.addAll(addCandidate);
      
      break;
    }
    default : {
      // Element types other than string, boolean, long and list are rejected.
      throw new IllegalArgumentException();
    }
    }
    } catch (AdapterException e) {
      throw new IllegalAccessError(e.getMessage()); 
    }
    
    //set some attributes, if we need
    if ( this.element.getAttributes().contains(ConfigurationElement.Attribute.ENCRYPT)) {
      this.config.getAttributes().add(Attribute.ENCRYPT);
    }
    if ( this.element.getAttributes().contains(ConfigurationElement.Attribute.HIDDEN)) {
      this.config.getAttributes().add(Attribute.HIDDEN);
    }
  }

  DiscoverableConfiguration ( final DiscoverableCrawlerConfiguration crawler, final DiscoverableSpaceConfiguration parent, final ConfigurationElement elt, final boolean isCrawlSpaceConfig) {
    this.parent = parent;
    this.element = elt;

    try {
      //bridging between the option types
      final EnumSet<Configuration.Attribute> options = SimpleConfigurationBuilder.optionBridge( element.getAttributes());
      
      switch (this.element.getType()) {
        case STRING: {
          this.config = SimpleConfigurationBuilder.create( element.getName(), Type.STRING, options);
          this.config.setString( element.getString());
          break;
        }
        case BOOLEAN: {
          this.config = SimpleConfigurationBuilder.create( element.getName(), Type.BOOLEAN, options);
          this.config.setBoolean( element.getBoolean());
          break;
        }
        case LONG: {
          this.config = SimpleConfigurationBuilder.create( element.getName(), Type.LONG, options);
          this.config.setLong( element.getLong());
          break;
        }
        case LIST: {
          final ListConfiguration list = element.getList();
          // The list allows multiple selections only when the adapter style is MULTI; any other
          // style gives a single-selection list.
          final SimpleListConfiguration listConfig = SimpleConfigurationBuilder.createList( element.getName(), list.getStyle() == ListConfiguration.Style.MULTI, options);
          final ListConfiguration.Item[] items = list.getItems();
          if (items != null) {
            for (int i = 0; i < items.length; ++i) {
              // Wrappers made with this constructor take no selection from elsewhere and read it
              // from the adapter item.
              listConfig.addItem(new DiscoverableListItem(items[i]));
            }
          }
          
          this.config = listConfig;
          
          break;
        }
        default: {
          throw new IllegalArgumentException();
        }
      }
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
    
    //set some attributes, if we need
    if ( this.element.getAttributes().contains(ConfigurationElement.Attribute.ENCRYPT)) {
      this.config.getAttributes().add(Attribute.ENCRYPT);
    }
    if ( this.element.getAttributes().contains(ConfigurationElement.Attribute.HIDDEN)) {
      this.config.getAttributes().add(Attribute.HIDDEN);
    }

    // The new config goes either into the parent's crawl-space configurations or into its general
    // configurations, so parent must not be null here.
    if (isCrawlSpaceConfig) {
      parent.config.addCrawlSpaceConfiguration(this.config);
    } else {
      parent.config.addConfiguration(this.config);
    }
  }

  /** 
   * {@inheritDoc}
   */
  public String getName() {
    return this.element.getName();
  }

  /** 
   * {@inheritDoc}
   */
  public EnumSet<Attribute> getAttributes() {
    return this.config.getAttributes();
  }

  /** 
   * {@inheritDoc}
   */
  public Type getType() {
    return this.config.getType();
  }

  /** 
   * {@inheritDoc}
   */
  public ConfigurationItem getParent() {
    return this.parent;
  }

  /** 
   * {@inheritDoc}
   */
  public void setParent(ConfigurationItem parent) {
    // The parent is fixed in the constructor, so reassigning it is refused.
    throw new UnsupportedOperationException("Not implemented.");
  }

  /** 
   * {@inheritDoc}
   */
  public String getString() {
    try {
      // Reads go to the adapter element, so the value returned follows the adapter even if
      // this.config holds a different one.
      return this.element.getString();
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public void setString(String value) {
    try{
      // The element is written first; if it throws, this.config keeps its old value.
      this.element.setString(value);
      this.config.setString(value);
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public boolean getBoolean() {
    try {
      return this.element.getBoolean();
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public void setBoolean(boolean value) {
    try {
      // Same order as setString: if the adapter write fails, the config is left unchanged.
      this.element.setBoolean(value);
      this.config.setBoolean(value);
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public long getLong() {
    try {
      return this.element.getLong();
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public void setLong(long value) {
    try{
      // Same order as setString: if the adapter write fails, the config is left unchanged.
      this.element.setLong(value);
      this.config.setLong(value);
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public Set<ListItem> getItems() {
    // Returns the config's item set, whose entries may be adapter-bound wrappers.
    return this.config.getItems();
  }

  /** 
   * {@inheritDoc}
   */
  public ListItem addItem(String value) {
    try {
      final ListConfiguration.Item item = this.element.getList().add(value);
      // The cast needs this.config to be a SimpleListConfiguration, which the element-based
      // constructor creates for list elements.
      return ((SimpleListConfiguration)this.config).addItem(new DiscoverableListItem( item));
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }

  /** 
   * {@inheritDoc}
   */
  public Checksum getChecksum() {
    return this.config.getChecksum();
  }

  /** 
   * {@inheritDoc}
   */
  public void clear() {
    try {
      final ListConfiguration lclist = this.element.getList();
      // The adapter list is cleared first, so if it throws, the config list keeps its items.
      lclist.clear();
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }

    ((SimpleListConfiguration)this.config).clear();
  }

  /** 
   * {@inheritDoc}
   */
  public ListItem removeItem(String value) {
    try {
      final ListConfiguration lclist = this.element.getList();
      final ListConfiguration.Item item = lclist.get(value);

      // The adapter item is removed only if the adapter has it, while the returned item always
      // comes from the config's own removal.
      if (item != null) {
        lclist.remove(item);
      }

      return ((SimpleListConfiguration)this.config).removeItem(value);
    } catch (AdapterException e) {
      throw new IllegalAccessError( e.getMessage());
    }
  }
}
