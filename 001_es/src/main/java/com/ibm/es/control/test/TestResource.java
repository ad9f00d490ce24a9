/*
 * Prints disk and virtual-memory figures from every node that runs a resource session. It loads
 * the system configuration and asks it for all sessions of type "resource". For each one it
 * fetches that session's client stub, queries total disk, free disk and file-system name for the
 * data root, plus total and free virtual memory, and then releases the stub.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.resource.client.CtrlResource;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageFormatter;

public class TestResource
{
  public static void main(String[] argv)
  {
    System.out.println("+++++ Begin TestResource +++++");

    try
    {
      String configRoot = Env.getConfigRoot();
      String dataRoot = Env.getDataRoot();

      System.out.println("configRoot: " + configRoot);
      System.out.println("dataRoot: " + dataRoot);

      SystemConfig sysConfig = new SystemConfig();
      sysConfig.init(configRoot);

      SessionConfig[] resourceSessions = sysConfig.getSessions(null, "resource");
      for(int i=0; i<resourceSessions.length; i++)
      {
        System.out.println("+++++++++++++++++++++++++");
        System.out.println("Node: " + resourceSessions[i].getNodeId());

        CtrlResource resourceClient = (CtrlResource)sysConfig
          .getSessionClientStub( resourceSessions[i].getSessionId() );

        System.out.println("TotalDisk = " + resourceClient.getTotalDiskSpace(dataRoot));
        System.out.println("FreeDisk  = " + resourceClient.getFreeDiskSpace(dataRoot));
        System.out.println("FSName    = " + resourceClient.getFileSystemName(dataRoot));
        System.out.println("TotalVMem = " + resourceClient.getTotalVirtualMemory());
        System.out.println("FreeVMem  = " + resourceClient.getFreeVirtualMemory());
        System.out.println("-------------------------");
        resourceClient.release();
      }
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // An out-of-range array index is reported as a usage error rather than with a stack trace.
      System.out.println("Usage: estest TestResource");
    }
    catch (BaseException e)
    {
      try
      {
        // Formatting the message can itself throw BaseException; the fallback prints the raw
        // message's toString instead.
        System.out.println( "ERROR: " + MessageFormatter.format(e.getErrorMessage(), null) );
      }
      catch(BaseException be)
      {
        System.out.println( "ERROR: " + e.getErrorMessage().toString() );
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // This banner prints whether or not an exception occurred, since every catch handles its
    // exception without rethrowing.
    System.out.println("----- End TestResource -----");
  }
}
