package com.ibm.es.wc.util;

/**
 * A simple class to automatically record the time an object was
 * created or set, and test if another object is 'older' than
 * current one.
 */
public class TimestampedValue
{
  /** Instantiates new object and sets the value.
   *
   * @param value an int value to be assigned
   */
  public TimestampedValue(int value)
  {
    setValue(value);
  }

  /** Instantiates new object and sets the value.
   *
   * @param value a long value to be assigned
   */
  public TimestampedValue(long value)
  {
    setValue(value);
  }

  /** Instantiates new object and sets the value. Calls
   *  <code>_setValue()</code> so as to use generic parameter type.
   *  Using 'Object' value can cause confusion in selecting methods
   *  chosen from setting on an int, as compared to setting on an Object.
   *
   * @param e an instance of an Exception to be assigned
   */
  public TimestampedValue(Exception e)
  {
    // With an Exception stored, getIntValue and getLongValue always throw ClassCastException.
    _setValue(e);
  }

  /** Gets and returns the value as an int.
   *
   * @return int value
   *
   * @exception ClassCastException thrown if cannot be cast to int
   */
  public int getIntValue() throws ClassCastException
  {
    // Works only if an int was set last; a stored Long also throws here.
    return (Integer) m_value;
  }

  /** Gets and returns the value as a long.
   *
   * @return long value
   *
   * @exception ClassCastException thrown if cannot be cast to long
   */
  public long getLongValue() throws ClassCastException
  {
    return (Long) m_value;
  }

  /** Gets and returns the time stamp.
   *
   * @return long timet stamp value
   */
  public long getTimestamp()
  {
    return m_timestamp;
  }

  /** Gets and returns the value as an Object.
   *
   * @return Objet value
   */
  public Object getValue()
  {
    return m_value;
  }
    
  /** Indicates if this value is 'older' than <code>other</code>.
   *
   * @param other the other TimestampedValue object to compare with
   *
   * @return boolean true if this object is 'older' than the other
   */
  public boolean isOlderThan(TimestampedValue other)
  {
    // Uses strict less-than, so two values set in the same millisecond are not older than each
    // other. A null other throws NullPointerException.
    return m_timestamp < other.m_timestamp;
  }

  /** Updates the time stamp information to make it ancient (dated
   *  back to the epoch).
   */
  public void setAncient()
  {
    // The value is kept. Timestamp 0 makes this older than anything set after the epoch.
    m_timestamp = 0;
  }

  /** Sets an int value.
   *
   * @param value an int value to be assigned
   */
  public void setValue(int value)
  {
    _setValue(value);
  }

  /** Sets a long value.
   *
   * @param value a long value to be assigned
   */
  public void setValue(long value)
  {
    _setValue(value);
  }

  /** Sets an Object value.
   *
   * @param value an Object value to be assigned
   */
  public void _setValue(Object value)
  {
    // Value and timestamp always change together, so the timestamp records when this value was
    // set.
    m_value = value;
    m_timestamp = System.currentTimeMillis();
  }
    
  /** Instantiates new object and sets an int value to zero.
   */
  protected TimestampedValue()
  {
    // The default value is an Integer 0, so getLongValue throws until a long is set.
    setValue(0);
  }

  /** Sets the time stamp to be the current time <br> <em> Protected
   *  method used in derived classes.</em>
   */
  protected void _updateTimestamp()
  {
    // Refreshes the timestamp while keeping the current value.
    m_timestamp = System.currentTimeMillis();
  }


  /**
   * This initializer runs before any constructor body, and the constructor's set call then
   * overwrites it.
   */
  protected long m_timestamp = System.currentTimeMillis(); //< the time the object was created or set last time
  protected Object m_value;
    // the value recorded at time m_timestamp. Not necessarily a
    // number. Use this slot for derived class specific data.
} // end TimestampedValue
