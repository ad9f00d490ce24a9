/*
 * Reads messages from a socket stream on its own thread and puts each one into the inbound
 * dispatch queue until an exception ends the loop. It then closes the socket and ignores any
 * failure to close.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

class ESSocketMessageHandler extends Thread {
     private Socket sock;
     private ESInBoundMessageDispatchQueue queue;
     private InputStream istream;

     ESSocketMessageHandler(Socket sock, InputStream is, ESInBoundMessageDispatchQueue q) {
        super("ESKeepAliveTr");
        this.sock = sock;
        this.queue = q;
        this.istream = is;
     }
     public void run() {
        try {
           while (true) {
              // Only an exception ends this loop. An IOException is swallowed, and any other
              // exception propagates after the socket is closed.
              ESMessage msg = new ESMessage(istream);
              queue.put(msg);
            }
        }
        catch (IOException x) {
        }
        finally {
           try { sock.close(); }
           catch (IOException e ) {}
        }
      }
}
