/*
 * Adds missing search-server settings to each search node in the master nodes.ini, taking default
 * port and timeout values from the search manager setup.ini, and saves the file only if something
 * was added. The main method runs the migration, prints the resulting status key, and exits with a
 * nonzero status when the migration failed. Both files are located under Env.getNodeRoot().
 */
package com.ibm.es.install.fp2;

import com.ibm.es.control.common.Env;
import com.ibm.es.util.ExtendedProperties;

import java.io.FileWriter;
import java.io.PrintWriter;

public class MigrateNodesIniFile
{
    
    /** Name of the master configuration directory */
    public final static String MASTER_CONFIG_DIR = "master_config";
    /** Name of the search manager directory */
    public final static String SEARCH_MANAGER_DIR = "searchmanager";
    /** Name of the setup.ini file */
    public final static String SETUP_INI_FILENAME = "setup.ini";
    /** Name of the nodes.ini file */
    public final static String NODES_INI_FILENAME = "nodes.ini";
    
    /**
     * Relative name, so the trace is appended to a file in the process's working directory.
     */
    private final static String STACK_TRACE_FILE = "MigrateNodesIniFile_stackTrace.txt";
    private final static String SUCCESSFUL = "MigrateNodesIniFile.0";
    private final static String MIGRATE_ERROR = "MigrateNodesIniFile.1";  
    
    /**
     * Any failure while writing the trace is swallowed, so logging can never replace the
     * migration's own result.
     */
    private static void writeStackTrace(Throwable t)
    {
      try
      {
        PrintWriter pw = new PrintWriter (new FileWriter (STACK_TRACE_FILE,true));
        t.printStackTrace(pw);
        pw.close();
      }
      catch (Throwable ignore) {}
    }
    
    public static String migrate()
    {
      String result = SUCCESSFUL;
      try {
      String ENids = Env.getNodeRoot() + Env.file_separator + MASTER_CONFIG_DIR + 
        Env.file_separator + NODES_INI_FILENAME;
      
      String ENsetup = Env.getNodeRoot() + Env.file_separator + MASTER_CONFIG_DIR + 
      Env.file_separator + SEARCH_MANAGER_DIR + Env.file_separator + SETUP_INI_FILENAME;

      ExtendedProperties pids = new ExtendedProperties(ENids);
      ExtendedProperties psetup = new ExtendedProperties(ENsetup);
      boolean modified = false;      
      // Nodes are numbered from 1, and the scan stops at the first id with no role, so a gap in
      // numbering hides every later node.
      for ( int id=1; true; id++)
      {
        String node = "node" + id;
        String nodeRole = pids.getProperty(node+".role");
        if ( nodeRole == null )
          break;
        // This is a substring match, so any role text containing "search" qualifies.
        if (nodeRole.indexOf("search") >= 0)
        {
          String searchserverhost = node + ".searchserverhost";
          if (pids.getProperty(searchserverhost) == null)
          {
            modified = true;
            pids.setProperty(searchserverhost,pids.getProperty(node+".destination"));
          }
          String searchserverport = node + ".searchserverport";
          if (pids.getProperty(searchserverport) == null)
          {
            modified = true;
            // For example, if setup.ini has no searchServletPort, node2.searchserverport becomes
            // "80".
            String searchServletPort = psetup.getProperty("searchServletPort", "80");
            pids.setProperty(searchserverport, searchServletPort);
          }
          String searchservertimeout = node + ".searchservertimeout";
          if (pids.getProperty(searchservertimeout) == null)
          {
            modified = true;
            String searchServletTimeout = psetup.getProperty("searchServletTimeout", "60");
            pids.setProperty(searchservertimeout, searchServletTimeout);
          }
        }
      }
      // Existing keys are never overwritten, so a second run stores nothing.
      if ( modified )
        pids.store(ENids);
    }
    catch (Throwable t)
    {
      // Any Throwable, including an unreadable file, turns the result into MIGRATE_ERROR.
      writeStackTrace(t);
        result = MIGRATE_ERROR;
    }
    return result;
  }
  
  public static void main(String[] arg)
  {
    int exit_status = 0;
    String status = migrate();
    System.out.println(status);
    if (!status.equalsIgnoreCase(SUCCESSFUL))
    {
        // Any status other than SUCCESSFUL, ignoring case, produces this fixed nonzero exit code.
        exit_status = 3<<24|1<<10|48;
    }
    System.exit(exit_status);
  }
}
