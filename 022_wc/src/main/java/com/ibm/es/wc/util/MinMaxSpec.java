/*
 * Holds a named minimum and maximum, boxed as Integer or Long depending on the constructor used;
 * each getter unboxes by casting, so it must match that constructor's type.
 */
package com.ibm.es.wc.util;

public class MinMaxSpec
{
  public MinMaxSpec(String name,
                    int    min,
                    int    max)
  {
    m_name = name;
    m_min = min;
    m_max = max;
  }

  public MinMaxSpec(String name,
                    long   min,
                    long   max)
  {
    m_name = name;
    m_min = min;
    m_max = max;
  }

  public String getName()
  {
    return m_name;
  }

  public int getMinIntValue()
    throws ClassCastException
  {
    // A spec built with the long constructor throws ClassCastException here, because a Long cannot
    // be cast to Integer; the Long getters fail the same way on int specs.
    return (Integer) m_min;
  }

  public long getMinLongValue()
    throws ClassCastException
  {
    return (Long) m_min;
  }

  public int getMaxIntValue()
    throws ClassCastException
  {
    return (Integer) m_max;
  }

  public long getMaxLongValue()
    throws ClassCastException
  {
    return (Long) m_max;
  }

  private String m_name;
  private Object m_min;
  private Object m_max;
}
