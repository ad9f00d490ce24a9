/*
 * Builds a Lucene payload for one numeric value: a leading type byte (LONG_PAYLOAD or
 * DOUBLE_PAYLOAD), then either the Vlong8 encoding of a long or the eight big-endian bytes of a
 * double. Each constructor fills one array that the other methods return or copy.
 */
package com.ibm.es.nuvo.search.parametric;

import com.ibm.es.nuvo.util.Vlong8;

import java.nio.ByteBuffer;

import org.apache.lucene.index.Payload;

/**
 * Class to create Lucene payload instances from numeric values.
 */
public class NumericPayloadGenerator {

   private static final String COPYRIGHT =
           "IBM Confidential " +
           "OCO Source Materials " +
           "Program Number: 5724-V36 " +
           "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
           "The source code for this program is not published " +
           "or otherwise divested of its trade secrets, " +
           "irrespective of what has been deposited with the U.S. Copyright Office.";

   public static final byte LONG_PAYLOAD = 0;
   public static final byte DOUBLE_PAYLOAD = 1;
   /**
    * One type byte plus the eight bytes of a double.
    */
   public static final int DOUBLE_PAYLOAD_LENGTH = 9;

   private byte[] payloadBytes;

   public NumericPayloadGenerator(long value) {
      // The extra byte holds the type tag, so the encoding is written starting at offset 1.
      payloadBytes = new byte[Vlong8.bytesNeeded(value)+1];
      payloadBytes[0] = LONG_PAYLOAD;
      Vlong8.encode(value, payloadBytes, 1);
   }

   public NumericPayloadGenerator(double value) {
      ByteBuffer buffer = ByteBuffer.allocate(DOUBLE_PAYLOAD_LENGTH);
      buffer.put(DOUBLE_PAYLOAD);
      buffer.putDouble(value);
      payloadBytes = buffer.array();
   }

   public Payload getPayload() {
      return new Payload(payloadBytes);
   }

   public byte[] getBytes() {
      return payloadBytes;
   }

   protected int serializedPayloadSize() {
      return payloadBytes.length;
   }

   /**
    * The output array must have serializedPayloadSize() bytes free from offset, or arraycopy
    * throws IndexOutOfBoundsException.
    */
   protected void serializePayload(byte[] output, int offset) {
      System.arraycopy(payloadBytes, 0, output, offset, payloadBytes.length);
   }
}
