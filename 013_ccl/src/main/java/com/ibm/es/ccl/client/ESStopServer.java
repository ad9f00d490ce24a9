/*
 * Sends shutdown messages to a server given by host and port arguments, defaulting to localhost
 * and 6002, up to five times, stopping at the first send that throws.
 */
package com.ibm.es.ccl.client;

public class ESStopServer 
{
  public static void main(String[] args)
    throws Exception {
    String host="localhost";
    int port=6002;
    // Even with no arguments, where only the usage line prints, the shutdown still goes to the
    // defaults.
    if (args.length<=0) {
      System.out.println("usage: java -cp cclclient.jar <ccl server host> <port>");
    } else {
      if (args.length>=1) {
        host = args[0];
      }
      if (args.length==2) {
        port = Integer.parseInt(args[1]);
      }
    }
    // send shutdown repeatedly until the server stops answering
    ESTCPClient client = new ESTCPClient();
    try {
      int count=6;
      int rc=0;
      // Pre-decrement from 6 allows at most five sends, with count running 5 down to 1.
      while (--count > 0) {
        try {
          rc = client.sendShutdown(host,port);
        } catch (Exception e) {
          if (count==5) {
          }
          break; // failed, just exit
        }
      }
    } finally {
      // Releases the listening socket that the no-argument constructor opened.
      client.close();
      client = null;
    }
  }
}
