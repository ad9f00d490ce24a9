/*
 * IOException raised when a tar header's computed checksum does not match its stored one.
 */
package com.ibm.es.wc.arc.util.tar;

import java.io.IOException;

public class TarHeaderException extends IOException {

   static final long serialVersionUID = 7818375828146090155L;
   
   public TarHeaderException(String msg) {
      super(msg);
   }
   
}
