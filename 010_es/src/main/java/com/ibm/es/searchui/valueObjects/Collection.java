package com.ibm.es.searchui.valueObjects;

public class Collection implements Cloneable {
  private String ID;
  private String label;
  /**
   * New collections start selected unless set otherwise.
   */
  private boolean selected = true;
  // Optional value attribute holding additional information about the collection.
  private String value;
  
  public Collection() {
  }
  
  /**
   * Shallow copy. The fields are strings and a boolean, so the copy shares no mutable state with
   * the original.
   */
  public Object clone() {
    Object o = null;
    try {
      // This cannot throw because the class implements Cloneable. If it ever did, null would be
      // returned.
      o = super.clone();
    } catch (Exception clonee) {
      // ignored
    }
    return o;
  }

  public Collection(String ID, String label) {
    this.ID = ID;
    this.label = label;
  }

  /**
   * Returns the ID of this collection.
   * @return The ID of this collection
   */
  public String getID() {
    return ID;
  }

  /**
   * Sets the ID of this collection.
   * @param ID The ID of this collection
   */
  public void setID(String ID) {
    this.ID = ID;
  }

  /**
   * Returns the label of this collection.
   * @return The label of this collection
   */
  public String getLabel() {
    return label;
  }

  /**
   * Sets the labels of this collection.
   * @param label The label of this collection
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Returns the state of this collection. Returns <tt>true</tt> if this collection 
   * is selected, otherwise <tt>false</tt>.
   * @return The state of this collection
   */
  public boolean isSelected() {
    return selected;
  }
  
  /** 
   * Sets if this collection is selected.
   * @param selected <tt>true</tt> if this collection is selected,
   * otherwise <tt>false</tt>.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * Returns the value of this collection.
   * @return The value of this collection
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of this collection.
   * @param value The value of this collection
   */
  public void setValue(String value) {
    this.value = value;
  }
}
