/*
 * Contract for a list of string items, each of which can be selected. Style separates single
 * selection from multiple selection, and ConfigurationMap's list element deselects the other items
 * when selecting one under SINGLE.
 */
package com.ibm.es.nuvo.crawler.adapter;

public interface ListConfiguration {

    public static enum Style {
        SINGLE, MULTI;
    }

    public Item add(String item);

    public Item[] getItems();

    public Item get(String value);

    public void remove(Item item);

    public ListConfiguration.Style getStyle();

    public void clear();

    public interface Item {

        String getValue();

        void setSelected(boolean value);

        boolean isSelected();
    }

}
