package com.ibm.es.control.config;

import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.ccl.sessionclient.IESSessionConfigPlugin;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.ComponentInterface;
import com.ibm.es.control.communication.client.CtrlSession;
import com.ibm.es.oss.BaseException;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import com.ibm.es.oss.message.Codes;

/**
 * The CCL ESSessionConfigPlugin class implements the IESSessionConfigPlugin 
 * interface and fills in the ESSessionConfig of a session from the ES
 * system configuration before the session is launched.
 */
public class ESSessionConfigPlugin implements IESSessionConfigPlugin {
  /**
   * System-wide lock to synchronize configuration changes in ES.
   */
  private static Object systemSemaphore = new Object();

  /**
   * Returns a string containing all of the data contained in the ESSessionConfig 
   * object.
   * @param esSessConfig 
   *          The ESSessionConfig object.
   */
  public static String toString(ESSessionConfig esSessConfig) {
    // Each field goes on its own line; null fields print as "null".
    String nl = new String(Env.line_separator);
    StringBuffer retBuf = new StringBuffer();
    
    retBuf.append("Destination = " + esSessConfig.getDestination() + nl);
    retBuf.append("SessionName = " + esSessConfig.getSessionName() + nl);
    retBuf.append("Java Class = " + esSessConfig.getJavaClass() + nl);
    retBuf.append("Class Path = " + esSessConfig.getClassPath() + nl);
    retBuf.append("Shared Library = " + esSessConfig.getSharedLibrary() + nl);
    retBuf.append("Executable = " + esSessConfig.getExecutable() + nl);
    retBuf.append("UserId = " + esSessConfig.getUserId() + nl);
    retBuf.append("Password = " + esSessConfig.getPassword() + nl);
    retBuf.append("Domain = " + esSessConfig.getDomain() + nl);
    retBuf.append("Init Heap Size = " + esSessConfig.getInitialHeapSize() + nl);          
    retBuf.append("Max Heap Size = " + esSessConfig.getMaxHeapSize() + nl);
    retBuf.append("JVMOptions = " + esSessConfig.getJVMOptions() + nl);
    retBuf.append("Path = " + esSessConfig.getPath() + nl);
    retBuf.append("Lib Path = " + esSessConfig.getLibPath() + nl);
    retBuf.append("Lib Type = " + esSessConfig.getLibType() + nl);

    return retBuf.toString();
  }

  /**
   * Returns the ES System configuration.
   */
  private SystemConfig loadSystemConfig() throws BaseException {
    final int                       functionId = 855638324;
    File                            d = null;
    BaseException                   b = null;
    
    d = new File(Env.getConfigRoot());
    // A missing or non-directory config root fails with a BaseException carrying the path, before
    // SystemConfig.init is tried.
    if (!d.exists() || !d.isDirectory()) {
      b = new BaseException(functionId, 50336467);
      b.getErrorMessage().addArgument(Env.getConfigRoot());
      throw b;
    }   
    
    SystemConfig systemConfig = new SystemConfig();
    systemConfig.init(Env.getConfigRoot());  
    return systemConfig;
  }

  /**
   * Loads the utilities service with classpath containing all utility jars.
   */
  private void loadUtilitiesClassPath(ESSessionConfig esSessConfig)
  throws BaseException {
    // Resolves to <install root>/<INTERFACES_DIR>/utilities__interface.ini, with two underscores
    // because the subtype part is empty.
    String fname = Env.getInstallRoot() + Env.file_separator + 
                   ComponentInterface.INTERFACES_DIR + Env.file_separator +
                   "utilities" + "_" + "_interface.ini";  
    ExtendedProperties props = new ExtendedProperties(fname);
    esSessConfig.setClassPath(props.getProperty("classpath"));
  }

  /**
   * Executes the plugin. This method should be invoked
   * before a session is launched so as to affect necessary
   * changes to the ESSessionConfig object. These changes 
   * are particularlyuseful for various session launchers 
   * particularly for platform specilized launchers.
   * @param esSessConfig 
   *          The ESSessionConfig object.
   */
  public void executePlugin(ESSessionConfig esSessConfig) throws BaseException {
    final int functionId = 855638326; // ESSessionConfigPlugin.java
    
    try {
      // Static lock, so all plugin runs in this JVM read and resolve configuration one at a time.
      synchronized(systemSemaphore) {
        String sessionName = esSessConfig.getSessionName();
        
        // Special case to load utilities relative to install root
        if(sessionName.indexOf("utilities") == 0) {
          loadUtilitiesClassPath(esSessConfig);
          return;
        }
        
        SystemConfig systemConfig = loadSystemConfig();
        SessionConfig sessConfig = systemConfig.getSessionConfig(sessionName);
        
        if (sessConfig == null) {
          // Retries with the last dot suffix removed, so "crawler1.node2" becomes "crawler1"; only
          // one level is stripped, and names with no dot or only a leading dot are not retried.
          int index = sessionName.lastIndexOf('.');
          
          if (index > 0) {
            String newSessionName = sessionName.substring(0, index);
            sessConfig = systemConfig.getSessionConfig(newSessionName);
          }
        }
        
        if (sessConfig == null) {
          BaseException e = new BaseException(functionId, 50336860);
          e.getErrorMessage().addArgument(sessionName);
          throw e;
        }
        
        CtrlSession.initESSessionConfig(esSessConfig, sessConfig);
      }
    } catch (BaseException e) {
      // BaseExceptions pass through unchanged; anything else, including a NullPointerException
      // from a null session name, is wrapped with its stack trace as the argument.
      throw e;
    } catch (Throwable e){
      BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      throw b;
    }
  }
}
