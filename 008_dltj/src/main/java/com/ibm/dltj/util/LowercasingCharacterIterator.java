/*
 * Supplies MappingCharacterIterator with a per-character map that lowers each char through
 * CharacterMapper's table. The no-argument form starts over an empty string.
 */
package com.ibm.dltj.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * This is a trivial subclass of MappingCharacterIterator that
 * converts text to lowercase.
 */
public class LowercasingCharacterIterator extends MappingCharacterIterator
{
    @SuppressWarnings("nls")
    static String getCopyright()
    {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
    }

    public LowercasingCharacterIterator()
    {
        super(new StringCharacterIterator(""));
    }    
    
    public LowercasingCharacterIterator(CharacterIterator iter)
    {
        super(iter);
    }
    
    /**
     * Maps one UTF-16 unit at a time, so a lowercase form never changes the text's length.
     */
    @Override
    public char map(char in)
    {
        return CharacterMapper.toLowerCase(in);
    }
}
