package com.ibm.ilel.util.decimal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Date;

/**
 * This class represents a Decimal value: a long value together with a decimal shift, i.e. the real value is the long
 * value divided by 10**shift. The shift is stored in 4 bits in the byte encoding and may be at most 15; values created
 * from doubles use a default precision of 3 decimal digits.
 */
public class Decimal implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft "
                                            + "5724-V36 "
                                            + "(c) Copyright Examplesoft 2008, 2010 "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * The serialVersionUID variable identifies serialized objects for compatibility test.
     */
    private static final long serialVersionUID = -7719536443661649954L;

    /** The default precision of any floating point values is 3 decimal places. */
    public static final int DEFAULT_PRECISION = 3;

    /** The value, in the real case, is this value divided by 10**shift. */
    private long value;

    /** The number of decimal digits the value is shifted to the right. */
    private int shift;

    /** The original value from which this Decimal was created if it was created from a Double, null if not */
    private Double originalDoubleValue = null;

    /** Prefix of the string representation of values created from a double. */
    private static final String doublePrefix = "d;";

    /** Prefix of the string representation of integer values. */
    private static final String longPrefix = "l;";

    /**
     * Construct the Decimal from a long
     * 
     * @param val
     *            is the long value to be encoded.
     */
    public Decimal(long val)
    {
        this.value = val;
        shift = 0;
    }

    /**
     * Construct the Decimal from a long and a decimal shift.
     * 
     * @param value
     *            is the long value to be encoded.
     * @param decimalShift
     *            is the number of decimal digits the value is shifted.
     */
    public Decimal(long value, int decimalShift)
    {
        // Shift must lie in 0..15 for longValue, compareTo and toString, which index shiftFactors
        // with it.
        this.value = value;
        shift = decimalShift;
    }

    /**
     * Construct the Decimal to represent a date value. The date is truncated to whole seconds. Any time zone awareness
     * is left to the caller.
     * 
     * @param date
     *            is the date to be encoded.
     */
    public Decimal(Date date)
    {
        // Division truncates toward zero, so -1500 ms becomes -1 s.
        value = date.getTime() / 1000;
        shift = 0;
    }

    /**
     * Construct the Decimal from a double. This assumes the default decimal place, which is 3.
     * 
     * @param dbl
     *            is the floating point value to be encoded.
     */
    public Decimal(double dbl)
    {
        // Kept so that doubleValue, compareTo and toString can use the exact double.
        originalDoubleValue = dbl;
        int shift = DEFAULT_PRECISION;
        // 1.25 gives 1250, and the loop reduces it to 125 with shift 2; 2.0 reduces to 2 with
        // shift 0; 0.0 ends with shift 0.
        long iterval = Math.round( dbl * Math.pow( 10.0, shift ) );
        // lower the shift if we can without losing any accuracy.
        while( shift > 0 && iterval % 10 == 0 )
        {
            iterval = iterval / 10;
            --shift;
        }
        value = iterval;
        this.shift = shift;
    }

    /**
     * Construct the Decimal from a double.
     * 
     * @param dbl
     *            is the floating point value to be encoded.
     * @param decimalShift
     *            is the number of decimal digits to keep, at most 15.
     */
    public Decimal(double dbl, int decimalShift)
    {
        // Values above 15 would not fit the 4-bit shift in the byte encoding.
        if( decimalShift > 15 )
            throw new IllegalArgumentException();
        originalDoubleValue = dbl;
        int shift = decimalShift;
        long iterval = Math.round( dbl * Math.pow( 10.0, shift ) );
        // lower the shift if we can without losing any accuracy.
        while( shift > 0 && iterval % 10 == 0 )
        {
            iterval = iterval / 10;
            --shift;
        }
        value = iterval;
        this.shift = shift;
    }

    /** Return a Decimal from the given string, using the default precision for non-integer values. */
    public static Decimal parseDecimal(String value) throws NumberFormatException
    {
        return parseDecimal( value, DEFAULT_PRECISION );
    }

    /**
     * Return a Decimal from the given string. A "d;" prefix marks a value created from a double, which is decoded as a
     * double with the default precision; an "l;" prefix marks an integer value. Without a prefix, an integer string is
     * decoded as a long, anything else as a double with the given precision.
     */
    public static Decimal parseDecimal(String value, int shift) throws NumberFormatException
    {
        // it is useful to allow a null value so we can just call this routine
        // rather than testing anything.
        if( value == null )
            return null;
        // A "d;" value uses the default precision, not the given shift.
        if( value.startsWith( doublePrefix ) )
            return new Decimal( Double.parseDouble( value.substring( doublePrefix.length() ) ) );
        if( value.startsWith( longPrefix ) )
            return new Decimal( Long.parseLong( value.substring( longPrefix.length() ) ) );

        try
        {
            // Integer strings always get shift 0; "1.0" fails here and goes the double route.
            return new Decimal( Long.parseLong( value ) );
        }
        catch( NumberFormatException e )
        {
            // Apparently it wasn't an integer. Use the given precision.
            // Don't swallow these, let them fly.
            return new Decimal( Double.parseDouble( value ), shift );
        }
    }

    /** Shift factors to avoid recompute of 10**shift */
    private static long[] shiftFactors = new long[16];
    /**
     * Holds 10**0 through 10**15, one entry for each shift that the 4-bit encoding can hold; all
     * of them fit in a long.
     */
    static
    {
        long factor = 1;
        for( int idx = 0; idx < 16; ++idx )
        {
            shiftFactors[idx] = factor;
            factor *= 10;
        }
    }

    /**
     * Return a long value representation of the data. The fractional part is truncated.
     */
    public long longValue()
    {
        // Truncates toward zero: value -1234 with shift 2 gives -12.
        return value / shiftFactors[shift];
    }

    /** return a date representation, the long value taken as seconds. */
    public Date dateValue()
    {
        // Inverse of the Date constructor; the milliseconds were already lost there.
        return new Date( longValue() * 1000L );
    }

    /** return a double value representation; the original double if this was created from one. */
    public double doubleValue()
    {
        if( originalDoubleValue != null )
            return originalDoubleValue;
        // Value 125 with shift 2 gives 1.25.
        return value / Math.pow( 10.0, shift );
    }

    /**
     * Encode as a byte array. The first byte holds the shift in the low-order 4 bits and the sign in the high-order
     * bit. It is followed by the absolute value, big-endian (MSB first), with leading zero bytes left out. A zero value
     * is encoded as the header byte only.
     */
    public byte[] toByteArray()
    {
        boolean negative = value < 0;
        long posValue = negative ? -value : value;
        // Counts the bytes needed for the absolute value: 0 has 64 leading zeros and needs no
        // bytes; 300 (0x12C) has 55, so 8 - 6 = 2 bytes.
        int valueBytes = 8 - (Long.numberOfLeadingZeros( posValue ) / 8);
        byte[] bytes = new byte[valueBytes + 1];
        // The original double is not encoded, so a decoded value no longer has one.
        bytes[0] = (byte) ((negative ? 0x80 : 0) | (shift & 0x0f));
        // this is big-endian
        for( int idx = 0; idx < valueBytes; ++idx )
        {
            // Fills from the last byte backwards: for 300, bytes[2] = 0x2C and bytes[1] = 0x01.
            bytes[valueBytes - idx] = (byte) (posValue & 0xff);
            posValue >>= 8;
        }
        return bytes;
    }

    /**
     * decode a decimal value from a byte array.
     * 
     * @param bytes
     *            specifies what to decode
     * @return the decimal value
     */
    public static Decimal fromByteArray(byte[] bytes)
    {
        return fromByteArray( bytes, 0, bytes.length );
    }

    /**
     * decode a decimal value from a byte array.
     * 
     * @param bytes
     *            specifies what to decode
     * @param length
     *            specifies the number of bytes to decode (zero value is length 1)
     * @return the decimal value
     */
    public static Decimal fromByteArray(byte[] bytes, int length)
    {
        return fromByteArray( bytes, 0, length );
    }

    /**
     * decode a decimal value from a byte array.
     * 
     * @param bytes
     *            specifies what to decode
     * @param offset
     *            specifies the offset into the bytes array to start with
     * @param length
     *            specifies the number of bytes to decode (zero value is length 1)
     * @return the decimal value
     */
    public static Decimal fromByteArray(byte[] bytes, int offset, int length)
    {
        // Length includes the header byte, so length 1 decodes to zero.
        byte header = bytes[offset];
        int shift = header & 0x0f;
        boolean negative = (header & 0x80) != 0;
        long value = 0;
        for( int idx = 1; idx < length; ++idx )
            value = (value << 8) | (bytes[offset + idx] & 0xff);
        if( negative )
            value = -value;
        return new Decimal( value, shift );
    }

    /** Compare to this value. Negative means less than, 0 means equal, positive means greater than. */
    public int compareTo(Decimal decimal)
    {
        // Decimals that were both created from doubles are compared by their original values,
        // since their shifts may have been reduced differently.
        if( this.originalDoubleValue != null && decimal.originalDoubleValue != null )
        {
            return originalDoubleValue > decimal.originalDoubleValue
                    ? 1
                    : originalDoubleValue < decimal.originalDoubleValue ? -1 : 0;
        }

        // If only one side came from a double, both are compared by their scaled long values.
        long thisValue;
        long otherValue;
        if( shift < decimal.shift )
        {
            // Bring both values to the same shift by multiplying the one with the smaller shift.
            thisValue = this.value * shiftFactors[decimal.shift - shift];
            otherValue = decimal.value;
        }
        else
        {
            thisValue = this.value;
            otherValue = decimal.value * shiftFactors[shift - decimal.shift];
        }
        return thisValue > otherValue ? 1 : thisValue < otherValue ? -1 : 0;
    }

    /** return true if equal */
    public boolean equals(Decimal decimal)
    {
        if( this == decimal )
            return true;
        // Equality is by value, not by form: (15, shift 1) equals (150, shift 2).
        return compareTo( decimal ) == 0;
    }

    /** return true if the other object represents the same value as this object */
    @Override
    public boolean equals(Object obj)
    {
        // A null argument is not an instance, so it gives false.
        if( obj instanceof Decimal )
            return equals( (Decimal) obj );
        return false;
    }

    /** compute a hashCode from the shift and both halves of the value, with trailing zeros removed. */
    @Override
    public int hashCode()
    {
        // Equal values with different shifts, such as (15, shift 1) and (150, shift 2), reduce to the same form.
        long v = value;
        int s = shift;
        while( s > 0 && v % 10 == 0 )
        {
            v = v / 10;
            --s;
        }
        // maybe not the best, but not likely to be used much.
        return s ^ (int) (v & 0xffffffff) ^ (int) (v >> 32);
    }

    /**
     * Return a string representation. Values with no shift are written as "l;n", where n is the long value. Values
     * created from a double are written as "d;" followed by the original double. Otherwise the value is written as a
     * plain decimal number.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Shift 0 is checked first, so a double such as 2.0, reduced to shift 0, prints as "l;2"
        // and parses back without its original double.
        if( shift == 0 )
        {
            builder.append( longPrefix );
            builder.append( value );
            return builder.toString();
        }
        else if( originalDoubleValue != null )
        {
            builder.append( doublePrefix );
            builder.append( originalDoubleValue );
            return builder.toString();
        }
        // The plain form is used only for values with a shift that did not come from a double,
        // such as decoded bytes.
        long val = value;
        if( val < 0 && val != Long.MIN_VALUE )
        {
            val = -val;
            builder.append( '-' );
        }
        long shiftFactor = shiftFactors[shift];
        // Adding shiftFactor to the fractional part keeps its leading zeros; the leading '1'
        // is then overwritten by the decimal point.
        builder.append( Long.toString( val / shiftFactor ) );
        int periodPos = builder.length();
        // Value 1205 with shift 2 gives "12", then 100 + 5 = 105 appended as "105", and the '1' is
        // replaced to give "12.05".
        builder.append( Long.toString( shiftFactor + (val % shiftFactor) ) );
        builder.setCharAt( periodPos, '.' );
        return builder.toString();
    }

    /* test the class */
    public static void main(String[] args) throws IOException
    {
        BufferedReader reader = new BufferedReader( new InputStreamReader( System.in ) );
        for(;;)
        {
            String value = reader.readLine();
            if( value == null || value.length() == 0 )
                break;
            if( value.startsWith( "compare" ) )
            {
                // The first operand starts at index 8, just after "compare ", and ends at the next
                // blank.
                int blank = value.indexOf( " ", 8 );
                String val1 = value.substring( 8, blank );
                String val2 = value.substring( blank + 1 );
                Decimal dec1 = parseDecimal( val1, 10 );
                Decimal dec2 = parseDecimal( val2, 10 );
                System.out.println( "compare(" + dec1 + ", " + dec2 + ") = " + dec1.compareTo( dec2 ) );
            }
            else
            {
                // Round-trips the value through the byte encoding, so the printed value has no
                // original double.
                System.out.println( fromByteArray( parseDecimal( value, 10 ).toByteArray() ) );
            }
        }
    }
}
