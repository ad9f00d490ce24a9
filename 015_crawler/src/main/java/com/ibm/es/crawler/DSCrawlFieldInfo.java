package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.security.InvalidParameterException;
import java.util.Iterator;

/**
 * Document-specific annotation configuration Class that doesn't depend on Crawler.
 */
public class DSCrawlFieldInfo extends AbstractKeepOrderMap {
  
  /**
   * Caches the Class for java.lang.Object. The first toString call fills it in.
   */
  static Class class$java$lang$Object;
  
  public DSCrawlFieldInfo() {
    super();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.crawler.utilities.AbstractKeepOrderMap#add(java.lang.Object, java.lang.Object)
   */
  public boolean add(Object key, Object value) {
    // Only a String key with an Attribute value is stored. Any other pair, including a null key or
    // value, throws InvalidParameterException instead of returning false.
    if (key instanceof String && value instanceof Attribute == true)
      return super.add(key, value);
    else {
      throw new InvalidParameterException(
          "Parameter must be a instance of String class or FieldAttribute class.");
    }
  }

  
  /**
   * Annotation DS Crawl Field Attribute Class
   */
  public static class Attribute {
    private String dataTypeName = null;
    private boolean isBinaryField = false;
    private String mimeType = null;
    private String charSet = null;
    private boolean isPrimaryKey = false;
    private boolean isParametricField = false;
    // default is true
    private boolean isEnabling;
    
    private boolean isExactMatchField;
    
    private LinguisticInfo linguisticInfo = null;
    
    /**
     * A new attribute is enabled and is not an exact-match field. All other flags start false, and
     * the strings and linguistic info start null.
     */
    public Attribute() {
      isEnabling = true;
      isExactMatchField = false;
    }
    
    /**
     * Determine if the field should be treated as a binary data or not.
     */
    public void setBinaryField(boolean isBinary) {
      this.isBinaryField = isBinary;
    }
    
    /**
     * Tells whether the field should be treated as a binary data.
     */
    public boolean isBinaryField() {
      return isBinaryField;
    }
    
    /**
     * Determine if the field has a parametric(measurement) data or not.
     */
    public void setParametricField(boolean isParametric) {
      this.isParametricField = isParametric;
    }
    
    /**
     * Tell if the field has data attaching measurement units such as [value]kg or [value]km.
     */
    public boolean isParametricField() {
      return isParametricField;
    }
    
    /**
     * Set a MIME type of the field.
     */
    public void setMimeType(String mimeType) {
      this.mimeType = mimeType;
    }
    
    /**
     * Get a MIME type of the field.
     * 
     * @return a mime type.
     */
    public String getMimeType() {
      return mimeType;
    }
    
    /**
     * Set a charset of the field.
     */
    public void setCharSet(String charSet) {
      this.charSet = charSet;
    }
    
    /**
     * Get a charset of the field.
     * 
     * @return a charset.
     */
    public String getCharSet() {
      return charSet;
    }
    
    /**
     * True if the field is unique and can be a primary key.
     */
    public void setPrimaryKey(boolean isPK) {
      this.isPrimaryKey = isPK;
    }
    
    /**
     * Tells if the field is unique (a primary key) or not.
     */
    public boolean isPrimaryKey() {
      return this.isPrimaryKey;
    }
    
    /**
     * Set the data type name of the field.
     */
    public void setDataTypeName(String dataTypeName) {
      this.dataTypeName = dataTypeName;
    }
    
    /**
     * Returns data type as a string.
     * 
     * @return type name as a string.
     */
    public String getDataTypeName() {
      return dataTypeName;
    }
    
    
    /**
     * @return Returns the enabled.
     */
    public boolean isEnabling() {
      return isEnabling;
    }
    
    /**
     * @param enabled
     *          The enabled to set.
     */
    public void setEnabling(boolean enabled) {
      this.isEnabling = enabled;
    }
    
    /**
     * @return Returns the linguistic information.
     */
    public LinguisticInfo getLinguisticInfo() {
      return linguisticInfo;
    }
    
    /**
     * @param linguisticInfo
     *          Sets the linguistic information.
     */
    public void setLinguisticInfo(LinguisticInfo linguisticInfo) {
      this.linguisticInfo = linguisticInfo;
    }
    
    public boolean isExactMatchField() {
      return isExactMatchField;
    }
    
    public void setExactMatchField(boolean isExactMatchField) {
      this.isExactMatchField = isExactMatchField;
    }
    
    public String toString() {
      // Uses the platform line separator, so the dump's line endings differ between operating
      // systems.
      String newLineChar = System.getProperty("line.separator");
      StringBuffer result = new StringBuffer();
      try {
        // Introspection stops at Object, so the getClass() "class" property is left out of the
        // dump.
        BeanInfo beanInfo = Introspector.getBeanInfo(this.getClass(),
            class$java$lang$Object == null ? class$java$lang$Object = class$("java.lang.Object")
                : class$java$lang$Object);
        PropertyDescriptor[] propertyDesc = beanInfo.getPropertyDescriptors();
        result.append("Dump of a DSCrawlField.Attribute object ==>" + newLineChar);
        for (int i = 0; i < propertyDesc.length; i++) {
          // Only readable properties are printed. Boolean properties are read through their isXxx
          // methods, such as isEnabling and isExactMatchField.
          if (propertyDesc[i].getReadMethod() != null) {
            Object fieldValue = propertyDesc[i].getReadMethod().invoke(this, null);
            result.append("Field : ");
            result.append(propertyDesc[i].getName());
            result.append(" Value : ");
            result.append(fieldValue);
            result.append(newLineChar);
          }
        }
      } catch (Throwable e) {
        result.append("DSCrawlFieldInfo.Attribute#toString() failed dure to an exception.");
        e.printStackTrace();
      }
      
      return result.toString();
    }
  }
  
  
  
  /**
   * Prints one line per entry, in the order keyIterator returns the keys.
   */
  public String toString() {
    String newLineChar = System.getProperty("line.separator");
    
    StringBuffer dump = new StringBuffer();
    
    Iterator itr = this.keyIterator();
    while (itr.hasNext()) {
      Object key = itr.next();
      Object value = this.get(key);
      
      dump.append("Key : ");
      dump.append(key);
      dump.append(" Value : ");
      dump.append(value);
      dump.append(newLineChar);
    }
    return dump.toString();
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lookup
   * can be used inside expressions.
   */
  static Class class$(String x0) {
    try {
      return Class.forName(x0);
    } catch (ClassNotFoundException x1) {
      throw new NoClassDefFoundError(x1.getMessage());
    }
  }
}
