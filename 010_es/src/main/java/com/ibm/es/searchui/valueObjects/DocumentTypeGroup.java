package com.ibm.es.searchui.valueObjects;

public class DocumentTypeGroup {

  private String id;
  private String  label;

  /**
   * The array is held by reference. The getter and setter do not copy it, so callers share it.
   */
  private Collection[] documentTypes; 
  
  /**
   * Method to get the state of the group. Returns <tt>true</tt>
   * if all document types included in this group are selected, 
   * otherwise <tt>false</tt>.
   * @return The state of the group.
   */
  public boolean isSelected() {
    // A null or empty array counts as selected.
    boolean selected = true;
    if (documentTypes != null) {
      // One deselected entry makes the result false. The loop does not stop early.
      for (int i = 0; i < documentTypes.length; i++) {
        if (!documentTypes[i].isSelected()) {
          selected = false;
        }
      }
    }
    return selected;
  }
  /**
   * @return Returns the id.
   */
  public String getId() {
    return id;
  }

  /**
   * @param id The id to set.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * @return Returns the label.
   */
  public String getLabel() {
    return label;
  }

  /**
   * @param label The label to set.
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * @return Returns the document types.
   */
  public Collection[] getDocumentTypes() {
    return documentTypes;
  }

  /**
   * @param collections The document types to set.
   */
  public void setDocumentTypes(Collection[] collections) {
    this.documentTypes = collections;
  }

}
