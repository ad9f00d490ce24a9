/*
 * Regroups the tokens of a wrapped TokenIterator so that a run of touching tokens that contains a
 * wildcard comes out as one wildcard token. next() fills a private TokenGroup with one run at a
 * time and then replays the group. A run ends at a gap in the offsets or at a punctuation token
 * that has no wildcard. The get methods and addLemmas all read the group's current entry. A token
 * that ends a run by starting after a gap is held in the last* fields and opens the next run.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class WildcardTokenIterator implements TokenIterator
{
  private static final String  copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private TokenIterator        iterator;
  private TokenGroup           buffer;
  /**
   * End offset of the token last taken from the wrapped iterator; a later token whose begin is
   * greater than this starts after a gap.
   */
  private int                  previousEnd;
  /**
   * Set once the wrapped iterator has run out, so later calls only drain what is already buffered.
   */
  private boolean              eoi;
  /**
   * Fields of the most recent token read from the wrapped iterator. A non-null original at the
   * start of next() marks a token held back to open the next run.
   */
  private CharSequence         lastOriginal;
  private List<CharSequence>   lastLemmas;
  private TokenType            lastType;
  private EnumSet<TokenProperty> lastProps;
  private int                  lastBegin;
  private int                  lastEnd;
  WildcardTokenIterator(TokenIterator iterator)
  {
    this(iterator,4);
  }
  WildcardTokenIterator(TokenIterator iterator,int capacity)
  {
    this.iterator   = iterator;
    // Capacity is only the starting size; the group grows as entries are appended.
    this.buffer     = new TokenGroup(capacity);
    this.lastOriginal = null;
    this.previousEnd  = 0;
    this.eoi          = false;
  }
  public void addLemmas(List<CharSequence> list)
  {
    buffer.addLemmas(list);
  }
  public CharSequence getOriginal()
  {
    return buffer.getOriginal();
  }
  public TokenType getTokenType()
  {
    return buffer.getTokenType();
  }
  public EnumSet<TokenProperty> getTokenProperties()
  {
	  return buffer.getTokenProperties();
  }
  // Collects adjacent tokens up to a gap or punctuation; if any of them
  // carries a wildcard, they are merged into a single wildcard token.
  public boolean next()
  {
    // Replays entries left from the current run before any more input is read.
    if (buffer.next()) return true;
    buffer.reset();
    if (eoi)           return false;
    boolean haveWildcard = false;
    if (lastOriginal != null)
    {
      // A held token opens the new run. If it is plain punctuation it always forms a run of its
      // own, so it is returned at once and the held slot is cleared.
      haveWildcard |= lastProps.contains(TokenProperty.HAS_WILDCARD);
      buffer.append(lastOriginal,lastLemmas,lastType,lastProps,lastBegin,lastEnd);
      if (!haveWildcard && lastType == TokenType.PUNCTUATION)
      {
        lastOriginal = null;
        return buffer.next();
      }
    }
    boolean done = false;
    while (iterator.next())
    {
      // Each token gets a new list, because append stores the list reference rather than its
      // contents.
      lastLemmas   = new ArrayList<CharSequence>();
         iterator.addLemmas(lastLemmas);
      lastType     = iterator.getTokenType();
      lastProps    = iterator.getTokenProperties();
      lastBegin    = iterator.getBegin();
      lastEnd      = iterator.getEnd();
      // For the first token of a run with nothing held, previousEnd is set to its begin so the gap
      // comes out zero. lastOriginal still holds the previous token's value at this point, which
      // is why it is overwritten only after this check.
      if (lastOriginal == null)
      {
        previousEnd  = lastBegin;
      }
      lastOriginal = iterator.getOriginal();
      // Example: after a token at 0-2, a token at 2-3 gives gap 0 and joins the run, while a token
      // at 4-6 gives gap 2.
      int gap        = lastBegin - previousEnd;
      boolean punct = (lastType == TokenType.PUNCTUATION && !lastProps.contains(TokenProperty.HAS_WILDCARD));
      previousEnd  = lastEnd;
      // A gap or plain punctuation ends a non-empty run, and the token stays in the last* fields
      // so the next call starts with it. If the run is still empty, the token is appended instead.
      if (gap > 0 || punct)
      {
        if (buffer.size() > 0)
        {
          done = true;
          break;
        }
      }
      haveWildcard |= lastProps.contains(TokenProperty.HAS_WILDCARD);
      buffer.append(lastOriginal,lastLemmas,lastType,lastProps,lastBegin,lastEnd);
      // Plain punctuation closes the run it has just joined; clearing lastOriginal keeps it from
      // being appended again on the next call.
      if (lastType == TokenType.PUNCTUATION && !lastProps.contains(TokenProperty.HAS_WILDCARD))
      {
        lastOriginal = null;
        done = true;
        break;
      }
    }
    // Merges the run: the originals are concatenated, begin comes from the first entry and end
    // from the last, lemmas are dropped, and the result is REGULAR with HAS_WILDCARD. Example: ab
    // at 0-2, a wildcard token * at 2-3 and cd at 3-5 become ab*cd at 0-5.
    if (haveWildcard)
    {
      StringBuilder sb = new StringBuilder();
      int begin = -1;
      int end   = -1; 
      while (buffer.next())
      {
        if (begin < 0) begin = buffer.getBegin();
        end = buffer.getEnd();
        sb.append(buffer.getOriginal());
      }
      buffer.reset();
      buffer.append(sb,null,TokenType.REGULAR,EnumSet.of(TokenProperty.HAS_WILDCARD),begin,end);
    }
    // done is false only when the wrapped iterator ran out, so the run just built is the last one.
    eoi = !done;
    return buffer.next();
  }
  public int getBegin()
  {
    return buffer.getBegin();
  }
  public int getEnd()
  {
    return buffer.getEnd();
  }
  /**
   * Growable list of token fields kept in parallel arrays indexed by entry. A read cursor lets it
   * act as a TokenIterator over what was appended.
   */
  private static class TokenGroup implements TokenIterator
  {
    private int                  rPos;            // read pos. in list, or -1
    private int                  wPos;            // write pos. implicitly set list limit
    private CharSequence[]       originalList;
    private List<CharSequence>[] lemmaList;
    private TokenType[]          typeList;
	private EnumSet<TokenProperty>[] propList;
    private int[]                beginList;
    private int[]                endList;
    /**
     * Empties the group without clearing the arrays; old references stay until they are
     * overwritten.
     */
    private void reset()
    {
      rPos = -1;
      wPos = 0;
    }
    @SuppressWarnings("unchecked")
    private TokenGroup(int capacity)
    {
      originalList = new CharSequence[capacity];
      lemmaList    = new List[capacity];
      typeList     = new TokenType[capacity];
      propList     = new EnumSet[capacity];
      beginList    = new int[capacity];
      endList      = new int[capacity];
      reset();
    }
    @SuppressWarnings("unchecked")
    private void ensureCapacity(int minCapacity)
    {
      // Grows to double the current length, or to minCapacity if that is larger, which also covers
      // a zero starting capacity. Only the wPos filled entries are copied.
      if (minCapacity > originalList.length)
      {
        int newCapacity = (originalList.length * 2);
        if (minCapacity > newCapacity) newCapacity = minCapacity;
        CharSequence[]       newOriginal = new CharSequence[newCapacity];
        List<CharSequence>[] newLemma    = new List[newCapacity];
        TokenType[]          newType     = new TokenType[newCapacity];
		EnumSet<TokenProperty>[] newProp = new EnumSet[newCapacity];
        int[]                newBegin    = new int[newCapacity];
        int[]                newEnd      = new int[newCapacity];
        System.arraycopy(originalList,0,newOriginal,0,wPos);
        System.arraycopy(lemmaList,   0,newLemma,   0,wPos);
        System.arraycopy(typeList,    0,newType,    0,wPos);
        System.arraycopy(propList,    0,newProp,    0,wPos);
        System.arraycopy(beginList,   0,newBegin,   0,wPos);
        System.arraycopy(endList,     0,newEnd,     0,wPos);
        originalList = newOriginal;
        lemmaList    = newLemma;
        typeList     = newType;
        propList     = newProp;
        beginList    = newBegin;
        endList      = newEnd;
      }
    }
    private void append(CharSequence original,List<CharSequence> lemmas,TokenType type,EnumSet<TokenProperty> props,int begin,int end)
    {
      ensureCapacity(wPos+1);
      originalList[wPos] = original;
      lemmaList   [wPos] = lemmas;
      typeList    [wPos] = type;
      propList    [wPos] = props;
      beginList   [wPos] = begin;
      endList     [wPos] = end;
      wPos++;
    }
    /**
     * Number of entries appended but not yet read; right after reset this equals wPos.
     */
    private int size()
    {
      return (wPos - rPos - 1);
    }
    public void addLemmas(List<CharSequence> lemmas)
    {
      // Merged wildcard tokens carry no lemma list, so null is skipped. Like the other getters,
      // this reads the entry at rPos and needs a prior next() that returned true. With rPos at -1
      // the array access throws ArrayIndexOutOfBoundsException.
      if (lemmaList[rPos] != null) lemmas.addAll(lemmaList[rPos]);
    }
    public CharSequence getOriginal()
    {
      return originalList[rPos];
    }
    public TokenType getTokenType()
    {
      return typeList[rPos];
    }
    public EnumSet<TokenProperty> getTokenProperties()
    {
    	return propList[rPos];
    }
    public boolean next()
    {
      // Advances only while unread entries remain; at the end the cursor stays where it is.
      if (rPos + 1 < wPos)
      {
        rPos++;
        return true;
      }
      else
      {
        return false;
       }
    }
    public int getBegin()
    {
      return beginList[rPos];
    }
    public int getEnd()
    {
      return endList[rPos];
    }
  }
}
