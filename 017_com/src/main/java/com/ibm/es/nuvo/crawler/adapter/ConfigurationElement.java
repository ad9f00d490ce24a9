/*
 * Describes a named adapter setting. Its Type selects the matching typed getter and setter, and
 * its Attribute flags come back as an EnumSet.
 */
package com.ibm.es.nuvo.crawler.adapter;

import java.util.EnumSet;

public interface ConfigurationElement {
  public enum Type {
    STRING,
    BOOLEAN,
    LONG,
    LIST,
  }

  public enum Attribute {
    MANDATORY,
    ENCRYPT,
    NO_FORCE,
    HIDDEN,
    READONLY,
  }

  public String getName();
  public Type getType();
  public boolean isMandatory();
  public EnumSet<Attribute> getAttributes();

  public String getString() throws AdapterException;
  public void setString(String value) throws AdapterException;

  public boolean getBoolean() throws AdapterException;
  public void setBoolean(boolean value) throws AdapterException;

  public long getLong() throws AdapterException;
  public void setLong(long value) throws AdapterException;

  /**
   * Lists have a getter but no setter here.
   */
  public ListConfiguration getList() throws AdapterException;
}
