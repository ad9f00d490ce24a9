/*
 * Turns fixed-width tar header fields into values: text that ends at its first NUL, and octal
 * numbers.
 */
package com.ibm.es.crawler.utilities.archive.tar;

import java.io.IOException;

class TarParser {
  private static final byte PADDING_BLANK = (byte)' ';
  private static final byte PADDING_0 = (byte)'0';

  static final StringBuffer parseString(byte[] buffer, int offset, int len, String enc) throws IOException{
    int i;
    // Stops at the first NUL or after len bytes. A null encoding decodes with the platform
    // default.
    for(i=offset; buffer[i] != 0 && i < offset + len; i++){
    }
    if(enc == null)
    	return new StringBuffer(new String(buffer, offset, i - offset));
    else 
    	return new StringBuffer(new String( buffer, offset, i - offset, enc));
  }

  static final long parseOctal(byte[] buffer, int offset, int len){
    long l = 0;
    boolean ignore = true;
    // Leading blanks and '0' digits are skipped, and a NUL or blank ends the number. For example,
    // "0000644 " yields the digits 6, 4 and 4, which gives 420.
    for(int i=offset; i < offset + len; i++){
      if(ignore == true){
          if(buffer[i] == PADDING_BLANK || buffer[i] == PADDING_0)
    	    continue;
          ignore = false;
      }
      if(buffer[i] == 0 || buffer[i] == PADDING_BLANK)
	return l;
      l = (l << 3) + (long)(buffer[i] - PADDING_0);
    }
    return l;
  }
}
