/*
 * Loads a properties file from the configured configuration directory once, then builds each of
 * seven service implementations on first request by reflection, using the class name stored under
 * that service's key. Each built object is cached in its own field, so later calls return the same
 * instance. getInstance keeps one shared factory. Each getter is synchronized on that factory, so
 * concurrent first calls build a given service at most once. Load and construction failures
 * surface as ExtendedException. A missing key yields null without caching.
 */
package com.ibm.es.nuvo.service;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.service.interfaces.RALAuditService;
import com.ibm.es.nuvo.service.interfaces.RALCaseService;
import com.ibm.es.nuvo.service.interfaces.RALConfigService;
import com.ibm.es.nuvo.service.interfaces.RALRegistryService;
import com.ibm.es.nuvo.service.interfaces.RALSecurityService;
import com.ibm.es.nuvo.service.interfaces.RALTaskService;
import com.ibm.es.nuvo.service.interfaces.RALUtilService;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 *
 *         The ServicesFactory class is responsible to load service objects specified in the services_impl.properties file. The
 *         factory is a singleton pattern and static.
 *
 */
public class ServicesFactory {
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Resolved against the configuration path from GlobalConfiguration in the constructor, not
   * against the working directory.
   */
  private final static String SERVICE_PROPERITES_FILENAME = "services_impl.properties";

  // Util Service
  private final static String RAL_UTIL_SERVICE = "RALUtilService";

  // Case Service
  private final static String RAL_CASE_SERVICE = "RALCaseService";

  // Security Service
  private final static String RAL_SECURITY_SERVICE = "RALSecurityService";

  // Audit Service
  private final static String RAL_AUDIT_SERVICE = "RALAuditService";

  // Registry Service
  private final static String RAL_REGISTRY_SERVICE = "RALRegistryService";

  // Task Service
  private final static String RAL_TASK_SERVICE = "RALTaskService";

  // Config Service
  private final static String RAL_CONFIG_SERVICE = "RALConfigService";

  /* Singleton Instance */
  private static ServicesFactory Instance = null;

  /* Services Properties */
  private File servicePropertiesFile = null;
  /**
   * Maps each service key to a fully qualified class name. The constructor fills it once and the
   * getters only read it; nothing in this class reloads it, so file edits are not seen by an
   * existing factory.
   */
  private Properties serviceProperties = null;

  // Util Service Variables
  private RALUtilService utilServiceInstance = null;

  /**
   * Each of these cached service fields stays null until its getter succeeds; null means either
   * not built yet or its key is absent.
   */
  private RALCaseService caseServiceInstance = null;

  private RALSecurityService securityServiceInstance = null;

  private RALAuditService auditServiceInstance = null;

  private RALRegistryService registryServiceInstance = null;

  private RALTaskService taskServiceInstance = null;

  private RALConfigService configServiceInstance = null;

  /*------------------------------------------------------------------------
  * Constructor
  *------------------------------------------------------------------------*/
  private ServicesFactory() throws ExtendedException {
    // A missing directory, an unreadable file or a malformed entry is wrapped in
    // ExtendedException. getInstance then leaves Instance null, so a later call tries again.
    try {
      /* Get Service Properties */
      servicePropertiesFile = new File(GlobalConfiguration.getConfiguration().getConfigPath(), SERVICE_PROPERITES_FILENAME);
      serviceProperties = new Properties();
      FileInputStream is = new FileInputStream(servicePropertiesFile);
      // The inner finally closes the stream even when load throws, before the outer catch wraps
      // the error.
      try {
        serviceProperties.load(is);
      } finally {
        is.close();
      }
    } catch (Exception e) {
      throw new ExtendedException(e);
    }
  }

  /**
   * Static synchronized locks on the class, so two threads racing on the first call cannot create
   * two factories.
   */
  public static synchronized ServicesFactory getInstance() throws ExtendedException {
    if (null == Instance) {
      Instance = new ServicesFactory();
    }
    return Instance;
  }

  public synchronized RALUtilService getRALUtilService() throws ExtendedException {

    // Example: with an entry RALUtilService=a.b.UtilImpl, getProperty returns "a.b.UtilImpl". That
    // class is loaded and its public no-argument constructor is invoked. The result is cast to
    // RALUtilService and cached for every later call.
    if (null == utilServiceInstance) {
      String utilServiceClassName = serviceProperties.getProperty(RAL_UTIL_SERVICE);
      if (null == utilServiceClassName) {
        // This null is not cached, so callers must check for it, and each call looks the key up
        // again.
        return null;
      }

      try {
        // An unknown class, a missing public no-argument constructor, a throwing constructor or a
        // failed cast all end up wrapped here. The field stays null, so the next call retries.
        utilServiceInstance = (RALUtilService) Class.forName(utilServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return utilServiceInstance;
  }

  /**
   * Follows the same lookup, construct and cache steps as the util getter, under the
   * RALCaseService key.
   */
  public synchronized RALCaseService getRALCaseService() throws ExtendedException {

    if (null == caseServiceInstance) {
      String caseServiceClassName = serviceProperties.getProperty(RAL_CASE_SERVICE);
      if (null == caseServiceClassName) {
        return null;
      }

      try {
        caseServiceInstance = (RALCaseService) Class.forName(caseServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return caseServiceInstance;
  }

  /**
   * Follows the same pattern under the RALSecurityService key; a class that does not implement the
   * interface fails at the cast and is reported as ExtendedException.
   */
  public synchronized RALSecurityService getRALSecurityService() throws ExtendedException {

    if (null == securityServiceInstance) {
      String securityServiceClassName = serviceProperties.getProperty(RAL_SECURITY_SERVICE);
      if (null == securityServiceClassName) {
        return null;
      }

      try {
        securityServiceInstance = (RALSecurityService) Class.forName(securityServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return securityServiceInstance;
  }

  /**
   * Follows the same pattern under the RALRegistryService key; the instance is shared by every
   * caller of this factory.
   */
  public synchronized RALRegistryService getRALRegistryService() throws ExtendedException {

    if (null == registryServiceInstance) {
      String registryServiceClassName = serviceProperties.getProperty(RAL_REGISTRY_SERVICE);
      if (null == registryServiceClassName) {
        return null;
      }

      try {
        registryServiceInstance = (RALRegistryService) Class.forName(registryServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return registryServiceInstance;
  }

  /**
   * Follows the same pattern under the RALConfigService key.
   */
  public synchronized RALConfigService getRALConfigService() throws ExtendedException {

    if (null == configServiceInstance) {
      String configServiceClassName = serviceProperties.getProperty(RAL_CONFIG_SERVICE);
      if (null == configServiceClassName) {
        return null;
      }

      try {
        configServiceInstance = (RALConfigService) Class.forName(configServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return configServiceInstance;
  }

  /**
   * Follows the same pattern under the RALTaskService key.
   */
  public synchronized RALTaskService getRALTaskService() throws ExtendedException {

    if (null == taskServiceInstance) {
      String taskServiceClassName = serviceProperties.getProperty(RAL_TASK_SERVICE);
      if (null == taskServiceClassName) {
        return null;
      }

      try {
        taskServiceInstance = (RALTaskService) Class.forName(taskServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return taskServiceInstance;
  }

  /**
   * Follows the same pattern under the RALAuditService key. Because the lock is the factory
   * itself, building this service blocks the other getters until the constructor returns.
   */
  public synchronized RALAuditService getRALAuditService() throws ExtendedException {

    if (null == auditServiceInstance) {
      String auditServiceClassName = serviceProperties.getProperty(RAL_AUDIT_SERVICE);
      if (null == auditServiceClassName) {
        return null;
      }

      try {
        auditServiceInstance = (RALAuditService) Class.forName(auditServiceClassName).getConstructor().newInstance();
      } catch (Exception e) {
        throw new ExtendedException(e);
      }
    }
    return auditServiceInstance;
  }
}
