/*
 * Decodes tar header fields: strings ended by NUL, and octal numbers ended by a space or NUL.
 */
package com.ibm.es.wc.arc.util.tar;

import java.io.IOException;

class TarParser {
   
   private static final byte PADDING_BLANK = ' ';
   private static final byte PADDING_0 = '0';
   
   /**
    * Reads up to the first NUL or the field width; a null charset decodes with the platform
    * default, and a named one may throw UnsupportedEncodingException.
    */
   static final StringBuffer parseString(byte[] header, int offset, int length, String charset) throws IOException {
      int i;
      int end = offset + length;
      for (i = offset; header[i] != 0 && i < end; i++) {
         continue;
      }
      if (charset == null) {
         return new StringBuffer(new String(header, offset, i - offset));
      } else {
         return new StringBuffer(new String(header, offset, i - offset, charset));
      }
   }
   
   /**
    * Leading spaces and zeros are skipped, then digits accumulate until a NUL or space; for
    * example, 0000644 gives 6*64 + 4*8 + 4 = 420.
    */
   static final long parseOctal(byte[] header, int offset, int length) {
      long octal = 0;
      boolean padding = true;
      int end = offset + length;
      for (int i = offset; i < end; i++) {
         if (padding) {
            if (header[i] == PADDING_BLANK || header[i] == PADDING_0) {
               continue;
            }
            padding = false;
         }
         if (header[i] == 0 || header[i] == PADDING_BLANK) {
            break;
         } else {
            octal = (octal << 3) + (header[i] - PADDING_0);
         }
      }
      return octal;
   }
   
}
