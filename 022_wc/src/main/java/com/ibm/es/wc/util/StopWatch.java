/*
 * Records named wall-clock timestamps in call order and formats them as lap times plus a total.
 */
package com.ibm.es.wc.util;

import java.util.Iterator;
import java.util.LinkedList;

public class StopWatch
{
  public void click(String name)
  {
    m_list.add(new Click(name, System.currentTimeMillis()));
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    long prev = -1, zero = -1;
    for (Iterator it = m_list.iterator(); it.hasNext(); ) {
      Click c = (Click) it.next();
      // The first click only sets the baseline, so its name is never printed. For example, clicks
      // a@100, b@150 and c@175 give "b:50,c:25,T:75". One click gives "T:0", and no clicks give
      // "".
      if (prev < 0) {
        zero = prev = c.m_time;
      }
      else {
        sb.append(c.m_name + ":" + (c.m_time - prev));
        sb.append(",");
        prev = c.m_time;
      }
      if (!it.hasNext()) {
        sb.append("T:" + (c.m_time - zero));
      }
    }
    return sb.toString();
  }

  private LinkedList<Click> m_list = new LinkedList<Click>();

  private static class Click {
    public Click(String name, long time)
    {
      m_name = name;
      m_time = time;
    }
    public String m_name;
    public long m_time;
  }
}
