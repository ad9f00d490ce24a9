/*
 * Holds a signed fixed-point number as a long scaled by a power of ten, value / 10^shift, with
 * shift from 0 to 15 indexing shiftFactors. Values are built from longs, from doubles rounded to a
 * chosen number of places, from dates in whole epoch seconds or from parsed strings. They can be
 * read back as longs, doubles, dates, text or a compact byte form that fromByteArray decodes.
 * Comparison, equality and hashing all work on the numeric value, so one number stored with
 * different shifts is treated as the same value.
 */
package com.ibm.es.nuvo.util.decimal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Date;

/**
 * The Decimal class implements decimal values with a maximum of 15 decimal places.
 * 
 */
public class Decimal implements Serializable {
    private static final String COPYRIGHT = 
        "Example Corp. Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final long serialVersionUID = -7719536443661649954L;

    public static final int DEFAULT_PRECISION = 3;

    private long value;

    private int shift;

    /**
     * Powers of ten from 10^0 to 10^15, built once by the static block; every shift used to index
     * it must lie in 0..15.
     */
    private static long[] shiftFactors;

    static {
        shiftFactors = new long[16];
        long factor = 1;
        for (int i = 0; i < 16; ++i) {
            shiftFactors[i] = factor;
            factor *= 10;
        }
    }

    
    public Decimal( long value) {
        this.value = value;
        this.shift = 0;
    }
    
    
    public Decimal( long value, int shift) {
        this.value = value;
        this.shift = shift;
    }
    
    public Decimal( Date date) {
        // Whole seconds since the epoch; integer division drops the milliseconds remainder.
        this.value = (date.getTime() / 1000);
        this.shift = 0;
    }
    
    public Decimal( double value) {
        int shift = DEFAULT_PRECISION;
        // Rounds to three places, then strips trailing zeros: 2.5 gives 2500 with shift 3, then 25
        // with shift 1.
        long mult = Math.round(value * Math.pow(10, shift));
        while ((shift > 0) && ((mult % 10) == 0)) {
            mult /= 10;
            shift--;
        }
        this.value = mult;
        this.shift = shift;
    }
    
    
    public Decimal( double value, int shift) {
        // Shifts above 15 have no entry in shiftFactors, so they are refused here.
        if( shift > 15) {
            throw new IllegalArgumentException();
        }
        long mult = Math.round(value * Math.pow(10, shift));
        while ((shift > 0) && ((mult % 10) == 0)) {
            mult /= 10;
            shift--;
        }
        this.value = mult;
        this.shift = shift;
    }
    

    static public Decimal parseDecimal( String value)
    throws NumberFormatException {
        return Decimal.parseDecimal( value, DEFAULT_PRECISION);
    }
    

    static public Decimal parseDecimal( String value, int precision)
    throws NumberFormatException {
        // Whole numbers parse exactly as longs; other text such as "1.25" falls back to a double
        // rounded to precision places, giving 125 with shift 2, and text neither call accepts
        // throws NumberFormatException.
        try {
            return new Decimal( Long.parseLong(value));
        } catch (NumberFormatException e) {
            return new Decimal( Double.parseDouble(value), precision);
        }
    }
    
    public long longValue() {
        // Integer division truncates toward zero: 125 with shift 2 gives 1.
        return this.value / shiftFactors[shift];
    }
    

    public Date dateValue() {
        return new Date( this.longValue() * 1000);
    }
    

    public double doubleValue() {
        return this.value / Math.pow( 10, this.shift);
    }
    
    
    /**
     * Writes a header byte with the sign in bit 7 and the shift in the low four bits, then the
     * magnitude big-endian in as few bytes as it needs: 300 has 55 leading zero bits, so 8 - 6 = 2
     * bytes follow, 0x01 and 0x2C, while zero has no magnitude bytes.
     */
    public byte[] toByteArray() {
        long v = this.value;
        boolean sign = v < 0;
        if( sign) {
            v = -v;
        }

        int leadZero = Long.numberOfLeadingZeros( v);
        int byteCount = 8 - leadZero/8;
        byte[] b = new byte[1 + byteCount];
        
        b[0] = (byte) (((sign) ? 0x80 : 0) | (this.shift & 0x0F));

        for( int i = 0; i < byteCount; i++) {
            b[byteCount-i] = (byte) (v & 255);
            v >>= 8;
        }

        return b;
    }
    

    public static Decimal fromByteArray( byte[] b) {
        return Decimal.fromByteArray( b, b.length);
    }
    

    /**
     * Reverses toByteArray but reads only the first length bytes, so a larger reused buffer can be
     * passed; the magnitude is negated when bit 7 of the header is set.
     */
    public static Decimal fromByteArray( byte[] b, int length) {
        int shift = b[0] & 0x0F;
        boolean sign = (b[0] & 0x80) != 0;
        long v = 0;
        for( int i = 1; i < length; i++) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        if( sign) {
            v = -v;
        }
        return new Decimal( v, shift);
    }

    
    /**
     * Scales the operand with fewer places up to the larger shift before comparing: 1.5 (15, shift
     * 1) against 1.25 (125, shift 2) compares 150 with 125 and returns 1.
     */
    public int compareTo( Decimal other) {
        long l, r;
        if( this.shift < other.shift) {
            l = this.value * shiftFactors[other.shift - this.shift];
            r = other.value;
        } else {
            l = this.value;
            r = other.value * shiftFactors[this.shift - other.shift];
        }
        return (l > r) ? 1 : ((l < r) ? -1 : 0);
    }
    

    public boolean equals( Decimal other) {
        if( this == other) {
            return true;
        }
        return this.compareTo( other) == 0;
    }
    
    
    public boolean equals( Object other) {
        if( other instanceof Decimal) {
            return this.equals( (Decimal) other);
        }
        return false;
    }
    
    
    public int hashCode() {
        // Equal values with different shifts, such as (15, shift 1) and (150, shift 2), reduce to the same form.
        long v = this.value;
        int s = this.shift;
        while ((s > 0) && ((v % 10) == 0)) {
            v /= 10;
            s--;
        }
        return s ^ ((int) v) ^ ((int) (v>>32));
    }
    
    
    public String toString() {
        if( this.shift == 0) {
            return Long.toString( this.value);
        }
        StringBuilder buf = new StringBuilder();
        long l = this.value;
        if( (l < 0) && (l != Long.MIN_VALUE)) {
            buf.append( '-');
            l = -l;
        }
        long mult = shiftFactors[this.shift];
        buf.append( Long.toString(l / mult));
        int decimalPoint = buf.length();
        // Adding mult keeps the fraction's leading zeros behind a leading 1, which the next line
        // overwrites with the point: 5 with shift 2 gives "0" then "105", so "0.05".
        buf.append( Long.toString( l % mult + mult));
        buf.setCharAt( decimalPoint, '.');
        return buf.toString();
    }
    
    
    /**
     * Reads lines until a blank line or end of input; "compare a b" prints the comparison of the
     * two values, and any other line is printed after a round trip through the byte form, all
     * parsed with ten places.
     */
    static public void main( String[] args) 
    throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        for(;;) {
            String input = reader.readLine();
            if( (input == null) || (input.length() == 0)) {
                break;
            }
            if( input.startsWith( "compare")) {
                int index = input.indexOf(" ", 8);
                String sd1 = input.substring(8, index);
                String sd2 = input.substring(index+1);
                Decimal d1 = Decimal.parseDecimal(sd1, 10);
                Decimal d2 = Decimal.parseDecimal(sd2, 10);
                System.out.println("compare(" + d1 + ", " + d2 + ") = " + d1.compareTo( d2));
            } else {
                Decimal d = Decimal.parseDecimal(input, 10);
                d = Decimal.fromByteArray( d.toByteArray());
                System.out.println( d);
            }
        }
    }
}
