/*
 * Keeps one lazily created, process-wide instance that maps names to arbitrary objects. The static
 * get and put calls delegate to that instance. Its map methods synchronize on the instance, so
 * lookups and updates from different threads do not interleave.
 */
package com.ibm.es.wc.af;

import java.util.HashMap;

/**
 * <p>Generic globals related to the AntFarm server.</p>
 */
public class Glob 
{
  public static final String S_DNSR_DBC_LOCK_NAME = "DNSR_DBC_Lock";
  public static final String S_DNSR_DBC_AUTO_NAME = "DNSR_DBC_Auto";
  public static final String S_DNSR_DBC_MAN_NAME  = "DNSR_DBC_Man";

  public static final String S_SIAPI_USED = "SIAPI_USED";

  public static Glob instance()
  {
    // The null check and creation share one lock, so threads racing on the first call still end up
    // with a single instance.
    synchronized(s_instanceLock)
    {
      if ( s_instance == null )
        s_instance = new Glob();
    }

    return s_instance;
  }

//
// Attributes
//

  private static Glob s_instance = null;
  private static Object s_instanceLock = new Object();

  public static Object s_exclusiveAccessLock = new Object();

  private HashMap<String, Object> m_map;

//
// Ctor
//

  private Glob()
  {
    // private
  }

//
// Methods
//

  public static Object get( String name )
  {
    return Glob.instance().getObject(name);
  }

  public static Object put( String name, Object obj )
  {
    return Glob.instance().registerObject(name, obj);
  }

  public synchronized Object getObject( String name )
  {
    return _getMap().get(name);
  }

  /**
   * Returns the value previously stored under the name, or null if there was none, as HashMap.put
   * does.
   */
  public synchronized Object registerObject( String name, Object obj )
  {
    return _getMap().put( name, obj );
  }

  public synchronized Object unregisterObject( String name )
  {
    return _getMap().remove( name );
  }

  /**
   * Creates the map on first use; it is reached only from the synchronized methods, so creation
   * does not race.
   */
  private HashMap<String, Object> _getMap()
  {
    if ( m_map == null )
      m_map = new HashMap<String, Object>();

    return m_map;
  }
}
