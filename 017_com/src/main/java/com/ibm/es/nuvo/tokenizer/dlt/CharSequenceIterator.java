package com.ibm.es.nuvo.tokenizer.dlt;

import java.text.CharacterIterator;

/**
 * This class implements java.text.CharacterIterator on top of CharSequence so
 * that DLTJ's break iterators can work with Strings, CharBuffers, or any other
 * implementation of CharSequence.
 */
public class CharSequenceIterator implements CharacterIterator {

    private static final String copyright = "IBM Confidential OCO Source Materials 5724-R21 © Copyright IBM Corp.  2006, 2007."+
        "   All Rights Reserved. "+
        "The source code for this program is not published or "+
        "otherwise divested of its trade secrets, irrespective of what has been "+
        "deposited with the U.S. Copyright Office.";

    private CharSequence sequence;
    private int position;
    /**
     * The length is read once, in the constructor. If the sequence grows or shrinks afterwards,
     * getEndIndex and the bounds checks still use the old value.
     */
    private int length;
    
    /** {@inheritDoc} */
    public Object clone() {
        try {
            CharSequenceIterator clone = (CharSequenceIterator) super.clone();
            clone.sequence = this.sequence;
            // The clone shares the same sequence and copies only the position, so the two
            // iterators then move independently over the same characters.
            clone.setIndex(this.position);
            return clone;
        } catch (CloneNotSupportedException ignore) {
            return null; // never
        }
    }
    
    /**
     * Constructor. 
     * @param s char sequence to iterate
     */
    public CharSequenceIterator(CharSequence s) {
        sequence = s;
        position = 0;
        length = s.length();
    }
    
    /** 
     * {@inheritDoc}
     */
    public char first() {
        position = 0;
        return current();
    }

    /** 
     * {@inheritDoc}
     */
    public char last() {
        // An empty sequence has no last character. The position is left unchanged and DONE is
        // returned.
        if (length>0) {
            position = length-1;
            return current();
        }
        return CharacterIterator.DONE;
    }

    /** 
     * {@inheritDoc}
     */
    public char current() {
        // Any position at or past the end reads as DONE instead of throwing, including after
        // next() steps past the last character.
        if (position<length) {
            return sequence.charAt(position);
        }
        return CharacterIterator.DONE;
    }

    /** 
     * {@inheritDoc}
     */
    public char next() {
        // The position stops at the length; current() turns that into DONE.
        if (position<length) {
            position++;
        }
        return current();
    }

    /** 
     * {@inheritDoc}
     */
    public char previous() {
        if (position>0) {
            position--;
            return current();
        }
        return CharacterIterator.DONE;
    }

    /** 
     * {@inheritDoc}
     */
    public char setIndex(int p) {
        position = p;
        return current();
    }

    /** 
     * {@inheritDoc}
     */
    public int getBeginIndex() {
        return 0;
    }

    /** 
     * {@inheritDoc}
     */
    public int getEndIndex() {
        return length;
    }

    /** 
     * {@inheritDoc}
     */
    public int getIndex() {
        return position;
    }
}
