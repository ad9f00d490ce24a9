/*
 * Wraps a CharacterIterator and presents its text in title case. setIndex titlecases the character
 * it lands on and arms isFirstLetterOfWord, so the next current() once more yields that character
 * titlecased, or unchanged if already upper or title case; every other read passes the character
 * through CharacterMapper.toLowerCase. Example over "hELLO": setIndex(0) gives 'H' and the
 * following current() also gives 'H', after which the flag is clear.
 */
package com.ibm.dltj.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class TitlecasingCharacterIterator implements CharacterIterator
{
    static String getCopyright()
    {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
    }

    CharacterIterator iterator;

    boolean isFirstLetterOfWord = false;
    
    public TitlecasingCharacterIterator() { iterator = new StringCharacterIterator(""); }
    public TitlecasingCharacterIterator(CharacterIterator iter) { iterator = iter; }
    
    /**
     * first() and last() neither set nor clear the flag, so a pending titlecase survives them.
     */
    public char first() { return CharacterMapper.toLowerCase(iterator.first()); }
    public char last() { return CharacterMapper.toLowerCase(iterator.last()); }
    public char current()
    {
        char ch = iterator.current();
        if (isFirstLetterOfWord)
        {
            if (Character.isUpperCase(ch) || Character.isTitleCase(ch))
            {
                isFirstLetterOfWord = false;
                return ch;
            }
            else
            {
                isFirstLetterOfWord = false;
                return Character.toTitleCase(ch);
            }
        }
        else
            return CharacterMapper.toLowerCase(ch);
    }
    
    public char next() { return CharacterMapper.toLowerCase(iterator.next()); }
    public char previous() { return CharacterMapper.toLowerCase(iterator.previous()); }
    public char setIndex(int index)
    { 
        char ch = iterator.setIndex(index);
        isFirstLetterOfWord = true;
        return Character.toTitleCase(ch);
    }
    
    public int getBeginIndex() { return iterator.getBeginIndex(); }
    public int getEndIndex() { return iterator.getEndIndex(); }
    public int getIndex() { return iterator.getIndex(); }
    
    /**
     * super.clone copies the flag, and the inner iterator is cloned so the copy moves
     * independently.
     */
    @Override
    public Object clone()
    { 
        try 
        {
            TitlecasingCharacterIterator clone = (TitlecasingCharacterIterator)super.clone();
            clone.iterator = (CharacterIterator)iterator.clone();
            return clone;
        }
        catch (CloneNotSupportedException e)
        { throw new InternalError(); /* cannot be */ }
    }
    
    public CharacterIterator getIterator() { return iterator; }
    
    public void setIterator(CharacterIterator iter) { iterator = iter; }
    
}
