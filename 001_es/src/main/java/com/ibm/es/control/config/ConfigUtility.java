/*
 * Builds random numeric IDs and expands a config-only session into one session ID per node,
 * returning null when the session, its ID or its node list is missing or the session is not
 * config-only.
 */
package com.ibm.es.control.config;

import java.util.Random;
import java.util.Vector;

/**
 * configuration utility for config manager. 
 */
public class ConfigUtility {

  private static final int MAX_RANDOM_ID = 99999;
  
  public static String genRandomID(){
    Random r = new Random();
    // nextInt excludes its bound, so IDs run from 0 to 99998 and are not zero-padded.
    int id = r.nextInt( MAX_RANDOM_ID );
    return String.valueOf(id);
  }

  public static String[] getConfigSessionIds( SessionConfig sc ){

    if ( sc == null ){
      return null;
    }
    
    String sid = sc.getSessionId();

    if (( sid == null ) || (! sc.isConfigOnly() )){
      return null;
    }
    
    String nid = sc.getNodeId();
    if ( nid == null ){
      return null;
    }
    String[] nodeIds = nid.split(",");
    Vector allSids = new Vector();
    for ( int i = 0; i < nodeIds.length; i++ ){
      // For session "s1" with nodes "n1,n2,n1", this yields "s1.n1" and "s1.n2"; the duplicate is
      // skipped below.
      String nodeSid = new StringBuffer().append( sid ).append(".")
        .append( nodeIds[i] ).toString();
      if ( ! allSids.contains( nodeSid )) {
        allSids.add( nodeSid );
      }
    }
    System.err.println("ConfigUtility:getSession ID returns '" +
      allSids.toString() + "' for configsession " +
      sc.getDisplayName());
    return (String[])allSids.toArray(new String[0]);
  }
}
