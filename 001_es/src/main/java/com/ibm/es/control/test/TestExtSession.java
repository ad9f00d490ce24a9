/*
 * Adds an externally configured session to a collection and pushes a component config file for it.
 * main loads the system configuration and stores the configmanager stub in the static field that
 * the instance methods use. It runs addExtSess when the first argument is "addextsess". addExtSess
 * builds a config-only session and registers it. It then writes the /tmp copy of the named file to
 * each config session id returned for that session, and calls sync.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.ConfigUtility;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.oss.BaseException;

public class TestExtSession {
  static CtrlConfigManager configManager;
  
  public TestExtSession(){
  }

  /**
   * Expects args[1] to args[5] as collection id, session type, nodes, display name and config file
   * name; fewer arguments throw ArrayIndexOutOfBoundsException. A failed addSession is reported
   * and rethrown, so no file is written and no sync happens.
   */
  public void addExtSess(String[] args) throws BaseException {
    String cid=args[1];
    String type=args[2];
    String nodes=args[3];
    String dname=args[4];
    String cfname=args[5];

    SessionConfig sc = new SessionConfig(cid, nodes, "colconfig",
                type, null, null);
    if (sc != null) {
      sc.setConfigOnly();
      sc.setDisplayName(dname);
    }
    try{
      configManager.addSession(sc);
    }catch(BaseException e){
      System.err.println("AddSession external failed !!!");
      throw e;
    }

    String[] sids=ConfigUtility.getConfigSessionIds(sc);
    if(sids==null){
      System.err.println(" GetConfigSess ret null !!!!!!!!");
      return;
    }
    for (int i=0; i<sids.length;i++){
      writeCompFile(sids[i],cfname,"/tmp/"+cfname);
    }
    configManager.sync();
  }

  /**
   * Reads all of cFile and decodes it with the platform default charset. The text is then passed
   * to writeComponentConfigFile under the name fname for session sid.
   */
  public void writeCompFile(String sid, String fname, String cFile) throws CtrlException {
    byte [] contents=FileUtility.getFile(cFile);
    String cStr=new String(contents);
    configManager.writeComponentConfigFile(sid,fname,cStr);
  }

	public static void main(String[] argv) {
		    
		    try {
          SystemConfig sysConfig = new SystemConfig();
          sysConfig.init(Env.getConfigRoot());
          TestExtSession tsupp=new TestExtSession();
        
          configManager = (CtrlConfigManager) sysConfig.getSessionClientStub(
                        "configmanager");
          if (configManager == null) {
            System.out.println("Session configmanager is not configured. ");
          }
          if(argv[0].equals("addextsess")){
		    tsupp.addExtSess(argv);
          }
          else {
			System.out.println("Missing action.\n\n");
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
  }
}
