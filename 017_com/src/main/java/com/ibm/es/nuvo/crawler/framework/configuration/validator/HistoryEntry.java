package com.ibm.es.nuvo.crawler.framework.configuration.validator;

import java.util.logging.Level;

/**
 * 
 * Individual entry (pair) to record additional context of the violation to the validation rule.
 * <p><b>Package Summary:</b></p>
 * <p>
 * An entry of the violation (or recording property) to the validation rule, with additional context
 * for the report.
 * </p>
 */
public class HistoryEntry<T extends Enum<T>>
{
  
  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * A Key of the entry.
   */
  private String key;

  /**
   * Value paired with the key.
   */
  private String value;

  /**
   * Type of the violation.
   */
  private T type;

  /**
   * The level of the violation.
   */
  private Level level;

  /**
   * HistoryEntry constructor with the key, value pair for the violation context. 
   * Type of the violation is designated with the java <code>Enum</code> object.
   * 
   * HistoryEntry does not validate the given key/value pair.
   * @param key   key of the history entry.
   * @param value value of the history entry.
   * @param type  type of the violation.
   * @param level level of the violation.
   */
  public HistoryEntry(String key, String value, T type, Level level)
  {
    // No argument is checked; any of the four may be null, and the entry keeps the given
    // references as they are.
    this.key = key;
    this.value = value;
    this.type = type;
    this.level = level;
  }

  /**
   * Returns the key of this history entry.
   * @return key of this history entry.
   */
  public String getKey() {
    return key;
  }

  /**
   * Returns the value of this history entry.
   * @return value of this history entry.
   */
  public String getValue() {
    return value;
  }

  /**
   * Returns the type of this history entry.
   * @return type of this history entry.
   */
  public T getType() {
    return type;
  }

  /**
   * Returns the level of this history entry.
   * @return level of this history entry.
   */
  public Level getLevel() {
    return level;
  }

  /**
   * Returns the printable string of this history entry.
   * String contains the violation level, key, type and value.
   * Format is level;key;type;value
   * 
   * @return String to represent this entry.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    // Fields are joined by semicolons in the order level, key, type, value, e.g.
    // "WARNING;root;INVALID_PATH;x". A null level, key or value prints as "null", but a null type
    // throws NullPointerException here.
    sb.append(level).append(";")
            .append(key).append(";")
            .append(type.toString())
            .append(";")
            .append(value).toString();

    return sb.toString();
  }
}
