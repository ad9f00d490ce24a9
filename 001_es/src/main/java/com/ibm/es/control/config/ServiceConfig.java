package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;

public class ServiceConfig
       extends SystemConfig
{

  /**
  * constructor
  */
  public ServiceConfig()
  {
    super();
  }

  /**
  * constructor; loads the configuration from the default config root if requested
  */
  public ServiceConfig(boolean load)
  {
    if(load)
       init(Env.getConfigRoot());
  }

  public void init(String machine_root)
  {
    // Loads the system configuration from machine_root through initAllButCollections, without the
    // collection definitions.
    super.initAllButCollections(machine_root);
  }
}
