/*
 * Reads a whole password file into memory as text, passes its bytes to the repository helper's
 * decrypt call and returns the result as a string.
 */
package com.ibm.teamz.supa.build.internal.engine.util;

import com.ibm.team.repository.common.util.ObfuscationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

public class PasswordHelper
{
   public static String getPassword(File passwordFile)
         throws GeneralSecurityException, IOException
   {
      StringBuffer buffer = new StringBuffer();
      FileInputStream fis = new FileInputStream(passwordFile);
      byte[] buff = new byte[256];
      // Reads up to 256 bytes per pass until read returns -1, so a 600-byte file takes reads of
      // 256, 256 and 88.
      for (int rd = fis.read(buff); rd != -1; rd = fis.read(buff))
      {
         buffer.append(new String(buff, 0, rd));
      }
      fis.close();
      return new String(ObfuscationHelper.decrypt(buffer.toString()
            .getBytes()));
   }
}
