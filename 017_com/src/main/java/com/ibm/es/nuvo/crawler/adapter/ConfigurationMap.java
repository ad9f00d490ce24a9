package com.ibm.es.nuvo.crawler.adapter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents a set of configuration elements for a Repository or a Content Field
 */
public final class ConfigurationMap {

    private static final String COPYRIGHT =
        "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Keyed by element name. Adding an element under a name already present replaces the earlier
     * one, so size counts distinct names.
     */
    private final Map<String, ConfigurationElement> configs;

    /**
     * Creates a map which is empty.
     */
    public ConfigurationMap() {
        // A HashMap keeps no order, so getElements returns elements in no particular order, not
        // the order they were added.
        this.configs = new HashMap<String, ConfigurationElement>();
    }

    /**
     * Returns a configuration element by name.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @return the configuration element found, or null if the element does not exist.
     */
    public ConfigurationElement get(final String name) {
        // An unknown name gives null. A null name is accepted and finds only an element that was
        // added with a null name.
        return this.configs.get(name);
    }

    /**
     * Returns a iterator of the configuration elements in this configuration.
     * <p>
     * The configuration elements contain the configuration data have been set.
     * 
     * @return an iterator of the configuration elements.
     */
    public Iterator<ConfigurationElement> getElements() {
        // The iterator runs over the map's own values. Calling remove on it deletes that element
        // from this map, and adding an element during iteration makes the next step throw
        // ConcurrentModificationException.
        return this.configs.values().iterator();
    }

    /**
     * Returns the number of the configuration elements set.
     * 
     * @return number of the configuration elements set.
     */
    public int size() {
        return this.configs.size();
    }

    /**
     * Adds a configuration which is of type string.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param defaultValue the default value of the element
     * @param required whether the element is mandatory or not
     * @return the configuration element added
     */
    public ConfigurationElement add(final String name, final String defaultValue, final boolean required) {
        // A true required flag becomes the MANDATORY attribute. False gives an empty attribute
        // set.
        return add(name, defaultValue, createAttributes(required));
    }

    /**
     * Adds a configuration which is of type string.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param defaultValue the default value of the element
     * @param attrs attributes set to this configuration element
     * @return the configuration element added
     */
    public ConfigurationElement add(final String name, final String defaultValue, final EnumSet<ConfigurationElement.Attribute> attrs) {
        // The element constructor clones attrs, so later changes to the caller's set do not affect
        // this element.
        return add(new StringConfiguration(name, defaultValue, attrs));
    }

    /**
     * Adds a configuration element which is of type long.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param defaultValue the default value of the element
     * @param required whether the element is mandatory or not
     * @return the configuration element added
     */
    public ConfigurationElement add(final String name, final long defaultValue, final boolean required) {
        return add(name, defaultValue, createAttributes(required));
    }

    /**
     * Adds a configuration element which is of type long.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param defaultValue the default value of the element
     * @param attrs attributes set to this configuration element
     * @return the configuration element added
     */
    public ConfigurationElement add(final String name, final long defaultValue, final EnumSet<ConfigurationElement.Attribute> attrs) {
        return add(new LongConfiguration(name, defaultValue, attrs));
    }

    /**
     * Adds a configuration element which is of type boolean.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param defaultValue the default value of the element
     * @param required whether the element is mandatory or not
     * @return the configuration element added
     */
    public ConfigurationElement add(final String name, final boolean defaultValue, final boolean required) {
        return add(name, defaultValue, createAttributes(required));
    }

    /**
     * Adds a configuration element which is of type boolean.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param defaultValue the default value of the element
     * @param attrs attributes set to this configuration element
     * @return the configuration element added
     */
    public ConfigurationElement add(final String name, final boolean defaultValue, final EnumSet<ConfigurationElement.Attribute> attrs) {
        return add(new BooleanConfiguration(name, defaultValue, attrs));
    }

    /**
     * Adds a configuration element which is of type list.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param required whether the element is mandatory or not
     * @param style the style of the list in this configuration element
     * @return the ListConfiguration instance added
     */
    public ConfigurationElement add(final String name, final boolean required, final ListConfiguration.Style style) {
        // The list element starts with no items. Callers fill it through the returned element's
        // getList.
        return add(name, createAttributes(required), style);
    }

    /**
     * Adds a configuration element which is of type list.
     * 
     * @param name the name of the configuration element managed by the adapter
     * @param attrs attributes set to this list configuration element
     * @param style the style of the list in this configuration element
     * @return the ListConfiguration instance added
     */
    public ConfigurationElement add(final String name, final EnumSet<ConfigurationElement.Attribute> attrs, final ListConfiguration.Style style) {
        return add(new SimpleListConfiguration(name, style, attrs));
    }

    /**
     * Every add overload ends here. The last element added under a name wins, and the element is
     * returned so the caller can set its value.
     */
    private ConfigurationElement add(final ConfigurationElement ce) {
        this.configs.put(ce.getName(), ce);
        return ce;
    }

    /**
     * Builds a new set on each call. For example, true gives {MANDATORY} and false gives {}.
     */
    private static final EnumSet<ConfigurationElement.Attribute> createAttributes(final boolean required) {
        final EnumSet<ConfigurationElement.Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
        if (required) {
            attrs.add(ConfigurationElement.Attribute.MANDATORY);
        }
        return attrs;
    }

    /**
     * Every typed accessor here throws UnsupportedOperationException. Only the subclass for the
     * matching type overrides it, so getLong on a string element fails rather than converting.
     */
    private static abstract class AbstractConfigurationElement implements ConfigurationElement {

        private final String name;

        private final Type type;

        private final EnumSet<Attribute> attrs;

        protected AbstractConfigurationElement(final String name, final Type type, final EnumSet<Attribute> attrs) {
            this.name = name;
            this.type = type;
            // The element keeps its own copy of the attributes. A null attrs throws
            // NullPointerException here.
            this.attrs = attrs.clone();
        }

        public String getName() {
            return this.name;
        }

        public Type getType() {
            return this.type;
        }

        /**
         * This is the element's own set, not a copy. Adding or removing MANDATORY through it
         * changes isMandatory.
         */
        public EnumSet<Attribute> getAttributes() {
            return this.attrs;
        }

        public boolean isMandatory() {
            return this.attrs.contains(Attribute.MANDATORY);
        }

        public boolean getBoolean() throws AdapterException {
            throw new UnsupportedOperationException();
        }

        public long getLong() throws AdapterException {
            throw new UnsupportedOperationException();
        }

        public String getString() throws AdapterException {
            throw new UnsupportedOperationException();
        }

        public void setBoolean(final boolean value) throws AdapterException {
            throw new UnsupportedOperationException();
        }

        public void setLong(final long value) throws AdapterException {
            throw new UnsupportedOperationException();
        }

        public void setString(final String value) throws AdapterException {
            throw new UnsupportedOperationException();
        }

        public ListConfiguration getList() throws AdapterException {
            throw new UnsupportedOperationException();

        }

        @Override
        public String toString() {
            // For example, a mandatory string element named host prints host[STRING][true].
            return new StringBuilder().append(this.name).append('[').append(this.type).append(']').append('[').append(isMandatory()).append(']').toString();
        }
    }

    /**
     * The value may be null. setString stores whatever it is given, null included.
     */
    private static class StringConfiguration extends AbstractConfigurationElement {

        private String value;

        protected StringConfiguration(final String name, final String value, final EnumSet<Attribute> attrs) {
            super(name, Type.STRING, attrs);
            this.value = value;
        }

        @Override
        public String getString() throws AdapterException {
            return this.value;
        }

        @Override
        public void setString(final String value) throws AdapterException {
            this.value = value;
        }
    }

    private static class BooleanConfiguration extends AbstractConfigurationElement {

        private boolean value;

        protected BooleanConfiguration(final String name, final boolean value, final EnumSet<Attribute> attrs) {
            super(name, Type.BOOLEAN, attrs);
            this.value = value;
        }

        @Override
        public boolean getBoolean() throws AdapterException {
            return this.value;
        }

        @Override
        public void setBoolean(final boolean value) throws AdapterException {
            this.value = value;
        }

        /**
         * The text form is always "true" or "false".
         */
        @Override
        public String getString() throws AdapterException {
            return String.valueOf(this.value);
        }

        @Override
        public void setString(final String value) throws AdapterException {
            // A null leaves the value unchanged. Any other text except "true" (ignoring case) sets
            // false, so "yes" gives false.
            if (value != null) {
                this.value = Boolean.parseBoolean(value);
            }
        }
    }

    private static class LongConfiguration extends AbstractConfigurationElement {

        private long value;

        protected LongConfiguration(final String name, final long value, final EnumSet<Attribute> attrs) {
            super(name, Type.LONG, attrs);
            this.value = value;
        }

        @Override
        public long getLong() throws AdapterException {
            return this.value;
        }

        @Override
        public void setLong(final long value) throws AdapterException {
            this.value = value;
        }

        @Override
        public String getString() throws AdapterException {
            return String.valueOf(this.value);
        }

        /**
         * A null, or text that does not parse as a long, leaves the previous value unchanged and
         * raises nothing. Examples are "", "12a", and numbers outside the long range.
         */
        @Override
        public void setString(final String value) throws AdapterException {
            if (value != null) {
                try {
                    this.value = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Items are keyed by their value, so each value appears at most once. The element returns
     * itself from getList.
     */
    private static class SimpleListConfiguration extends AbstractConfigurationElement implements ListConfiguration {
        private final Map<String, SimpleItem> items;
        protected final ListConfiguration.Style style;

        protected SimpleListConfiguration(final String name, final ListConfiguration.Style style, final EnumSet<Attribute> attrs) {
            super(name, Type.LIST, attrs);
            this.items = new HashMap<String, SimpleItem>();
            this.style = style;
        }

        /**
         * Called before a SINGLE-style selection so that at most one item stays selected.
         */
        protected void deselectAll() {
            for (final SimpleItem item : this.items.values()) {
                item.selected = false;
            }
        }

        /**
         * Adding a value that is already present returns the existing item with its selection
         * unchanged.
         */
        public Item add(final String item) {
            SimpleItem si = this.items.get(item);
            if (si == null) {
                si = new SimpleItem(item);
                this.items.put(item, si);
            }
            return si;
        }

        public Item[] getItems() {
            // Returns a new array on each call, in no defined order.
            return this.items.values().toArray(new Item[0]);
        }

        /**
         * Removes by value, so any Item with the same value removes the stored one. A null item
         * throws NullPointerException.
         */
        public void remove(final Item item) {
            this.items.remove(item.getValue());
        }

        public ListConfiguration.Style getStyle() {
            return this.style;
        }

        @Override
        public ListConfiguration getList() throws AdapterException {
            return this;
        }

        public Item get(final String value) {
            return this.items.get(value);
        }

        public void clear() {
            this.items.clear();
        }

        /**
         * This is a non-static inner class so that setSelected can reach the owning list's style
         * and items.
         */
        private final class SimpleItem implements ListConfiguration.Item {

            private final String value;

            protected boolean selected;

            protected SimpleItem(final String value) {
                this.value = value;
                this.selected = false;
            }

            public String getValue() {
                return this.value;
            }

            /**
             * In SINGLE style, selecting first clears every item, then sets this one. Deselecting
             * touches only this item. In MULTI style, selections are independent.
             */
            public void setSelected(final boolean value) {
                if ((SimpleListConfiguration.this.style == Style.SINGLE) && value) {
                    SimpleListConfiguration.this.deselectAll();
                }
                this.selected = value;
            }

            public boolean isSelected() {
                return this.selected;
            }
        }
    }
}
