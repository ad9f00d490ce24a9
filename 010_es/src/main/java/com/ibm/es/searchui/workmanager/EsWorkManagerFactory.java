package com.ibm.es.searchui.workmanager;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EsWorkManagerFactory {

  /** logger */
  private static Logger logger = Logger.getLogger(EsWorkManagerFactory.class.getName());
  private static final String USE_WORKMANAGER_IN_IMC = "useWorkManagerInIMC";
  private static final String[] DEFAULT_WORKMANAGER_IMPLS = { "com.ibm.es.searchui.workmanager.ws.WorkManagerImpl" };


  /**
   * Create a workManager instance. It examines the fully qualified names of 
   * EsWorkManager class implementations and creates the first available workManager instance. If 
   * none of them working, or the work manager is not enabled in the properties, return null.
   * @param props -- property map passed to the method
   * @return EsWorkManager implementation class instance
   */
  public static EsWorkManager getWorkManager(Properties props){
    // Read with get, so defaults of the Properties object are not consulted. A non-String value
    // throws ClassCastException.
    String useWorkmanagerInProp = (String)props.get(USE_WORKMANAGER_IN_IMC);
    EsWorkManager workManager = null;
    // Only "true", ignoring case, enables a work manager. A missing or other value returns null.
    if(useWorkmanagerInProp != null && useWorkmanagerInProp.equalsIgnoreCase(Boolean.TRUE.toString())){

      for(String str: DEFAULT_WORKMANAGER_IMPLS){
        try{
          // Implementations are loaded by name, so none is needed at compile time.
          Class workManagerClass = Class.forName(str);
          workManager = (EsWorkManager)workManagerClass.newInstance();
          workManager.initialize(props);
        }
        catch (Throwable t) {
          logger.warning("getWorkManager - cannot create workmanager because " + t.getMessage());
          workManager = null;
        }
        // The first implementation that loads and initializes is returned.
        if(workManager != null){
          break;
        }
      }
    }
    else{
      if(logger.isLoggable(Level.INFO)){
        logger.info("initialize - Not to use workmanager");
      }
    }
    return workManager;
  }
}
