package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.security.MessageDigest;

/**
 * Simple hashing utility functions
 */
public class HashUtils
{
  private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been deposited " + "with the U.S. Copyright Office.";

  /**
   * Generate a MD5 hash. This results in a 16 byte value
   * @param value String - the string value to hash
   * @return byte[] - the hashed value
   * @throws ExtendedException if the algorithm is not supported
   */
  public static byte[] md5(String value) throws ExtendedException
  {
    byte[] result = null;
    try
    {
      // Setup and hash
      MessageDigest md = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so digests of non-ASCII text depend on where
      // this runs. A null value throws inside the try and is wrapped like an unsupported
      // algorithm.
      result = md.digest(value.getBytes());
    }
    catch (Exception e)
    {
      Message msg = new Message("todo");
      throw new ExtendedException(msg, e);
    }

    return result;
  }

  /**
   * Generate a SHA hash. This results in a 20 byte value
   * @param value String - the string value to hash
   * @return byte[] - the hashed value
   * @throws ExtendedException if the algorithm is not supported
   */
  public static byte[] sha(String value) throws ExtendedException
  {
    byte[] result = null;
    try
    {
      // Setup and hash
      MessageDigest md = MessageDigest.getInstance("SHA");
      // "SHA" is the standard name for SHA-1, which gives 20 bytes.
      result = md.digest(value.getBytes());
    }
    catch (Exception e)
    {
      Message msg = new Message("todo");
      throw new ExtendedException(msg, e);
    }

    return result;
  }

  /**
   * Generate a SHA 256 hash. This results in a 32-byte, a 256-bit value
   * @param value String - the string value to hash
   * @return byte[] - the hashed value
   * @throws ExtendedException if the algorithm is not supported
   */
  public static byte[] sha256(String value) throws ExtendedException
  {
    byte[] result = null;
    try
    {
      // Setup and hash
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      // Same encoding rule as md5: the default charset decides the bytes that are hashed.
      result = md.digest(value.getBytes());
    }
    catch (Exception e)
    {
      Message msg = new Message("todo");
      throw new ExtendedException(msg, e);
    }

    return result;
  }

  /**
   * Basic main for testing/debugging purposes only
   * Usage: <word>
   * @param args String[]
   */
  public static void main(String[] args)
  {
    // With no word, prints the usage line and exits with status 0.
    if (args.length < 1)
    {
      System.out.println("Usage: <word>");
      System.exit(0);
    }
    try
    {
      String word = args[0];
      System.out.println("Word: " + word);

      byte[] md5 = HashUtils.md5(word);
      String md5B64 = Base64.encode(md5);
      System.out.print(" MD5 (Raw): ");
      for (byte b : md5)
      {
        // Each byte prints as a signed decimal from -128 to 127 with no separator, so the raw line
        // runs the values together.
        System.out.print(b);
      }
      System.out.println();
      System.out.println(" MD5 (Base 64): " + md5B64);

      byte[] sha = HashUtils.sha(word);
      String shaB64 = Base64.encode(sha);
      System.out.print(" SHA (Raw): ");
      for (byte b : sha)
      {
        System.out.print(b);
      }
      System.out.println();
      System.out.println(" SHA (Base 64): " + shaB64);

      byte[] sha256 = HashUtils.sha256(word);
      String sha256B64 = Base64.encode(sha256);
      System.out.print(" SHA 256 (Raw): ");
      for (byte b : sha256)
      {
        System.out.print(b);
      }
      System.out.println();
      System.out.println(" SHA 256 (Base 64): " + sha256B64);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
