package com.ibm.es.nuvo.search.parametric;

import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.Vlong8;

import java.nio.ByteBuffer;

/**
 * Provides an API for comparing a payload that stores one of the following values
 *  - 64bit signed integer
 *  - Double precision floating point value
 * to various comparison values
 *  The format of the payload is one type byte (0 or 1), followed by a long or 
 *  double value.
 *  Long values are encoded using a Vlong8 encoding, see Vlong8 for details
 *  Double values are encoded normally, and are 8 bytes
 */
public class NumericPayloadRangeChecker {
   /**
    * Each bound is kept as both long and double; the payload's type byte picks which pair is
    * compared.
    */
   private long lowerLong;
   private long upperLong;
   private double lowerDouble;
   private double upperDouble;
   private boolean inclusive;
   private long longValue;
   private double doubleValue;
   private boolean isRangeCheck;
   private long queryLong;
   private double queryDouble;
   private byte[] payloadBytes;
   private boolean invertSense;

   public NumericPayloadRangeChecker(String lower, String upper, boolean inclusive) {
        this(lower, upper, inclusive,false);
    }
    
    public NumericPayloadRangeChecker(String lower, String upper, boolean inclusive, boolean invertTheSense)
    {
        
        // Text such as "2.5" sets the double bound and rounds the long bound to the whole number
        // that selects the same longs; "5" sets 5 and
        // 5.0. A null bound makes Double.parseDouble throw NullPointerException, which is not
        // caught.
        try {
        	lowerLong = Long.parseLong(lower);
        } catch (NumberFormatException nfe) {
            // Don't worry about this one, it'll handle the double case for us
        }
        
        try {
        	upperLong = Long.parseLong(upper);
        } catch (NumberFormatException nfe) {
            // Don't worry about this one, it'll handle the double case for us
        }
        
        try {
        	lowerDouble = Double.parseDouble(lower);
        	if (lowerLong != lowerDouble) {
        		lowerLong = (long) (inclusive ? Math.ceil(lowerDouble) : Math.floor(lowerDouble));
        	}
        } catch (NumberFormatException nfe) {
            // not a number, the bound stays 0
        }
        
        try {
        	upperDouble = Double.parseDouble(upper);
        	if (upperLong != upperDouble) {
        		upperLong = (long) (inclusive ? Math.floor(upperDouble) : Math.ceil(upperDouble));
        	}
        } catch (NumberFormatException nfe) {
            // not a number, the bound stays 0
        }
        
        this.inclusive = inclusive;
        // In range mode checkIfEqual always returns false.
        isRangeCheck = true; // we are doing a range query
        invertSense = invertTheSense;
    }
    
    /*
     * Allows the user to check if a given payload
     * matches a given numeric value
     */
    public NumericPayloadRangeChecker(String payload) {

        // Equality mode: checkIfInRange always returns false, and invertSense stays false.
        try {
            longValue = Long.parseLong(payload);
        } catch (NumberFormatException nfe) {
            // Don't worry about this one, it'll handle the double case for us
        }

        try {
            doubleValue = Double.parseDouble(payload);
        } catch (NumberFormatException nfe) {
            // not a number, the value stays 0
        }

        isRangeCheck = false; // we are checking payload equality
    }

    /**
     * Valid only after a check call has stored a payload: 0 means long, 1 means double.
     */
    public byte getPayloadType() {
        return payloadBytes[0];
    }

    private long getLong() {
        // The Vlong8 value starts right after the type byte.
        Vint8.Position pos = new Vint8.Position(1);
        return Vlong8.decode(payloadBytes, pos);
    }
    
    private double getDouble() {
        ByteBuffer bb = ByteBuffer.wrap(payloadBytes);
        // Absolute read at index 1, big-endian, matching NumericPayloadGenerator.
        return bb.getDouble(1);
    }
    
    private void setPayloadBytes(byte[] payload) {
        this.payloadBytes = payload;
        translateBytesToFields();
    }
    
    private void translateBytesToFields() {
        // Decoding happens before the type is checked, so any type byte other than 1 is decoded as
        // a long.
        if (payloadBytes[0] == NumericPayloadGenerator.DOUBLE_PAYLOAD) {
            queryDouble = getDouble();
        } else {
            queryLong = getLong();
        }
    }
    
    /**
     * Each call overwrites the stored payload and decoded value, so one instance must not be
     * checked from several threads at once.
     */
    public boolean checkIfEqual(byte[] payload) {
        if (isRangeCheck)   return false;
        else {
            setPayloadBytes(payload);
            
            byte type = getPayloadType();
            if (type == NumericPayloadGenerator.LONG_PAYLOAD) {
                // == binds tighter than ^, so the equality result is flipped when invertSense is
                // set.
                return queryLong == longValue ^ invertSense;
            } else if (type == NumericPayloadGenerator.DOUBLE_PAYLOAD) {
                // Double equality: NaN never matches, and 0.0 matches -0.0.
                return queryDouble == doubleValue ^ invertSense;
            } else {
                return false;
            }
        }
    }
    
    public boolean checkIfInRange(byte[] payload) {
        
        if (!isRangeCheck) return false;
        
        try {
            // An empty array or a double payload shorter than 9 bytes ends in the catch below and
            // yields false, not inverted.
            setPayloadBytes(payload);
            
            byte type = getPayloadType();
            
            if (!isRangeCheck)   return false;
            else if (type == NumericPayloadGenerator.LONG_PAYLOAD) {
                
                // With bounds "1" and "5", a payload of 5 is in range only when inclusive.
                if (this.inclusive)
                {
                    if (queryLong >= lowerLong && queryLong <= upperLong)
                    {
                        // Inversion flips both outcomes, but never the false returned for unknown
                        // types or invalid payloads.
                        return (true) ^ invertSense;
                    } else 
                    {
                        return (false) ^ invertSense;
                    }
                }
                
                if (queryLong > lowerLong && queryLong < upperLong)
                    return (true) ^ invertSense;
                else
                    return (false) ^ invertSense;
            } else if (type == NumericPayloadGenerator.DOUBLE_PAYLOAD) {
                
                if (this.inclusive)
                {
                    // A NaN payload fails every comparison, so it counts as out of range.
                    if (queryDouble >= lowerDouble && queryDouble <= upperDouble)
                    {
                        return (true) ^ invertSense;
                    } else
                    {
                        return (false) ^ invertSense;
                    }
                }
                
                if (queryDouble > lowerDouble && queryDouble < upperDouble)
                    return (true)  ^ invertSense;
                else
                    return (false)  ^ invertSense;
            } else // unknown payload type
            {
                return false;
            }
        } catch (IndexOutOfBoundsException e) // the payload is invalid
        {
            return false;
        }
    }

    protected int serializedPayloadSize() {
        return payloadBytes.length;
    }
 
    /**
     * The buffer must have room for payloadBytes.length bytes from offset.
     */
    protected void serializePayload(byte[] buffer, int offset) {
        for (int j = 0; j < payloadBytes.length; j++) {
            buffer[offset+j] = payloadBytes[j];
        }
    }
}
