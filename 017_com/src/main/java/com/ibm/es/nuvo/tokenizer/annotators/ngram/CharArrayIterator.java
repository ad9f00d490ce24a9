package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.util.EnumSet;
import java.util.LinkedList;

import com.ibm.es.nuvo.tokenizer.annotators.ngram.CharClassifier.Attr;
import com.ibm.es.nuvo.tokenizer.annotators.ngram.Dictionary.Flag;

/**
 * A simple char sequence traverser. Its interface is similar to StringCharacterIterator in a way
 * but supports newline character and changes empty letters into a whitespace and a newline using
 * the number of contiguous newline characters. Also it provides the ability to dispose / reuse
 * iterator elements to reduce the memory usage.
 */
class CharArrayIterator {

  private static final String copyright = "Acme Confidential " + "OCO Source Materials "
          + "Program Number: 5724-V36 " + "(c) Copyright Acme Corp. 2006, 2008. "
          + "All Rights Reserved." + "The source code for this program is not "
          + "published or otherwise divested of "
          + "its trade secrets, irrespective of what has "
          + "been deposited with the U.S. Copyright Office.";

  /**
   * Code point that replaces an unpaired surrogate (a space).
   */
  static private int INVALID_REPLACEMENT = 0x20;

  private LinkedList<Entry> entries;

  private Entry current;

  private Garbage garbage;

  private CharClassifier cc;

  private CodePointIterator cpi;

  private boolean preserveSpace;

  private int end;

  CharArrayIterator(CharClassifier cc) {
    this.cc = cc;
    this.cpi = new CodePointIterator();
  }

  /**
   * Set the charArray using given start and end position. Note that the iterator doesn't do the
   * bounds-check.
   * 
   * @param input charArray to set
   * @param start starting position in the array
   * @param end end position (exclusive) in the array
   */
  void setArray(char[] input, int start, int end, Dictionary dict) {
    // Each call drops the previous queue and entry pool. Leading whitespace is skipped, judged one
    // char at a time, before the first lookahead.
    this.end = end;
    entries = new LinkedList<Entry>();
    garbage = new Garbage();
    while (start < end && cc.getAttribute(input[start]).isWhitespace()) {
      start++;
    }
    cpi.setArray(input, start, end, dict);
    accumulate();
  }

  /**
   * Get the next character from the iterator.
   * 
   * @return true if a character is available
   */
  boolean next() {
    // The previous entry goes back to the pool and may be reused, so callers must not keep
    // references across calls.
    if (current != null) {
      garbage.dispose(current);
    }
    while (true) {
      if (entries.size() == 0) {
        accumulate();
      }
      if (entries.size() > 0) {
        current = entries.removeFirst();
        // A plain space is dropped unless the last letter returned and the next alpha or ngram
        // letter both preserve whitespace. Newline entries are always returned.
        if (current.getAttr().isWhitespace() && !current.getAttr().isNewLine()) {
          if (!preserveSpace) {
            garbage.dispose(current);
          } else {
            // Looks past punctuation and other characters for the next alpha or ngram letter. If
            // there is none, the space is dropped.
            Attr attr = testNext(false);
            if (attr == null || !attr.isWhitespacePreserved()) {// white space will be ignored
              garbage.dispose(current);
            } else {
              /*
               * white space will be preserved, so it returns true
               */
              break;
            }
          }
        } else {
          break;
        }
      } else {
        current = null;
        break;
      }
    }
    // preserveSpace follows only the last alpha or ngram letter returned. Other characters leave
    // it as it was.
    if (current != null && (current.getAttr().isAlpha() || current.getAttr().isNgram())) {
      preserveSpace = current.getAttr().isWhitespacePreserved();
    }
    return current != null;
  }

  int getCodePoint() {
    // 0xffff is the same "done" value that CharacterIterator uses. It is returned before the first
    // next() and after the input ends.
    return current != null ? current.getCodePoint() : 0xffff;
  }

  int getIndex() {
    return current != null ? current.getIndex() : end;
  }

  Attr getAttr() {
    return current != null ? current.getAttr() : null;
  }

  /**
   * Test the next letters to see if there is their alpha-numeral character(s).
   * 
   * @param anyAttr if anyAttr is true, the attribute of the next letter is returned whatever it is.
   * @return alpha/numeral if there is one, otherwise null
   */
  Attr testNext(boolean anyAttr) {
    // Queued entries are checked first. With anyAttr true, the attribute of the first queued entry
    // is returned.
    for (int i = 0; i < entries.size(); i++) {
      Attr attr = entries.get(i).getAttr();
      if (attr.isAlpha() || attr.isNgram() || anyAttr) {
        return attr;
      }
    }
    /* We don't know the number of next characters.
     * Fill the deque until it's available.
     */
    while (true) {
      int size = entries.size();
      accumulate();
      // accumulate() added nothing, which means the input is exhausted.
      if (size == entries.size()) {
        return null;
      }
      /* We've added another element */
      for (int i = size; i < entries.size(); i++) {
        Attr attr = entries.get(i).getAttr();
        if (attr.isAlpha() || attr.isNgram() || anyAttr) {
          return attr;
        }
      }
    }
  }

  /**
   * Peeks at the next entry's index without consuming it. Returns end when nothing is left.
   */
  int getNextIndex() {
    if (entries.size() == 0) {
      accumulate();
    }
    if (entries.size() > 0) {
      return entries.getFirst().getIndex();
    } else {
      return end;
    }
  }

  /**
   * Each call queues one character, or a collapsed run of blanks plus the first non-blank
   * character after it. Nothing is added once the input is exhausted.
   */
  private void accumulate() {
    if (cpi.next()) {
      Attr attr;
      int whitespaceIndex = cpi.getIndex();
      int codePoint = cpi.getCodePoint();
      // Positions inside a dictionary match take Alpha or Ngram from the dictionary flags instead
      // of the classifier. A lookupEnd of -1 means no match is active.
      if (whitespaceIndex < cpi.getLookupEnd()) {
        attr = cpi.getLookupFlags().contains(Dictionary.Flag.ALPHA) ? Attr.Alpha : Attr.Ngram;
      } else {
        attr = cc.getAttribute(codePoint);
      }
      if (attr.isWhitespace() || attr.isNewLine()) {
        // For example, " \r\n\r\n" counts 2 newlines and becomes one '\n' entry. " \n " counts 1
        // and becomes one ' ' entry.
        int prvCodePoint = codePoint; // assign prvCodePoint
        int numNewlines = 0;
        if (attr.isNewLine()) {
          numNewlines++;
        }
        while (cpi.next()) {
          if (cpi.getIndex() < cpi.getLookupEnd()) {
            attr = cpi.getLookupFlags().contains(Dictionary.Flag.ALPHA) ? Attr.Alpha : Attr.Ngram;
          } else {
            attr = cc.getAttribute(cpi.getCodePoint());
          }
          if (attr.isNewLine()) {
            /*
             * Act as "\r\n combines into one newline".
             */
            if (!(prvCodePoint == '\r' && cpi.getCodePoint() == '\n')) {
              numNewlines++;
            }
          }
          if (attr.isWhitespace() || attr.isNewLine()) {
            prvCodePoint = cpi.getCodePoint();
          } else {
            break;
          }
        }
        /*
         * A run of blanks with fewer than two newlines becomes a single space. Otherwise, a single
         * newline will be returned.
         */
        if (numNewlines < 2) {
          // The collapsed entry takes the index of the first blank in the run.
          entries.addLast(getEntry(' ', whitespaceIndex, Attr.Whitespace));
        } else {
          entries.addLast(getEntry('\n', whitespaceIndex, Attr.Newline));
        }
        // The loop has already consumed the non-blank character that ended the run, so it must be
        // queued here. If the input ran out instead, the index equals end and nothing is added.
        if (cpi.getIndex() < end) {
          entries.addLast(getEntry(cpi.getCodePoint(), cpi.getIndex(), attr));
        }
      } else {
        entries.addLast(getEntry(codePoint, whitespaceIndex, attr));
      }
    }
  }

  private Entry getEntry(int c, int idx, Attr a) {
    Entry e = garbage.recycle();
    if (e == null) {
      e = new Entry();
    }
    e.setCodePoint(c);
    e.setIndex(idx);
    e.setAttr(a);
    return e;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(128);
    buf.append("Current : ").append(current);
    for (Entry nextEntry : entries) {
      buf.append(System.getProperty("line.separator")).append(" Next : ").append(nextEntry);
    }
    buf.append(System.getProperty("line.separator")).append("(Entries in garbage : ").append(
            garbage.toString()).append(")");
    return buf.toString();
  }

  static class Garbage {

    private static final int CAPACITY = 5;

    private Entry[] list;

    private int index;

    Garbage() {
      list = new Entry[CAPACITY];
    }

    /**
     * At most CAPACITY - 1 = 4 entries are pooled. Any more are left to the garbage collector.
     */
    public void dispose(Entry obj) {
      if (index + 1 < CAPACITY) {
        list[index++] = obj;
      }
    }

    /**
     * The pool is last in, first out, and gives null when empty.
     */
    public Entry recycle() {
      return index > 0 ? list[--index] : null;
    }

    @Override
    public String toString() {
      return String.valueOf(index);
    }

  }

  private static class Entry {

    private Attr attr;

    private int index;

    private int codePoint;

    Entry() {
    }

    Attr getAttr() {
      return attr;
    }

    void setAttr(Attr attr) {
      this.attr = attr;
    }

    int getIndex() {
      return index;
    }

    void setIndex(int index) {
      this.index = index;
    }

    int getCodePoint() {
      return codePoint;
    }

    void setCodePoint(int codePoint) {
      this.codePoint = codePoint;
    }

    @Override
    public String toString() {
      StringBuilder s = new StringBuilder();
      return s.append(new String(Character.toChars(codePoint))).append("@").append(index).append(
              " : ").append(attr).toString();
    }
  }

  /**
   * Walks the chars as code points. For a surrogate pair, the index is the offset of the high
   * surrogate.
   */
  private static class CodePointIterator {

    private char[] doc;

    private int index;

    private int nextIndex;

    private int codePoint;

    private int end;

    private Dictionary dict;

    private EnumSet<Flag> dictionaryFlags = EnumSet.noneOf(Flag.class);

    private int lookupEnd;

    CodePointIterator() {
    }

    void setArray(char[] doc, int start, int end, Dictionary dict) {
      this.doc = doc;
      this.end = end;
      nextIndex = start;
      // Before the first next(), the index sits one position before start.
      index = start - 1;
      codePoint = 0xffff;
      lookupEnd = -1;
      this.dict = dict;
    }

    boolean next() {
      if (nextIndex < end) {
        index = nextIndex;
        // A new dictionary lookup happens only after the previous match has been passed. lookupEnd
        // is exclusive, and the flags of that lookup apply to every position inside the match.
        if (lookupEnd <= nextIndex) {
          int len = -1;
          if (dict != null) {
            len = dict.lookup(doc, nextIndex, dictionaryFlags);
          }
          // A length of 0 or less, or no dictionary at all, clears any active match.
          if (len > 0) {
            lookupEnd = nextIndex + len;
          } else {
            lookupEnd = -1;
          }
        }
        int cp = doc[nextIndex];
        if (Character.isHighSurrogate(doc[nextIndex])) {
          // A valid pair consumes two chars. For example, a pair at offsets 5 and 6 gives index 5
          // and nextIndex 7.
          if (nextIndex + 1 < end && Character.isLowSurrogate(doc[nextIndex + 1])) {
            cp = Character.toCodePoint(doc[nextIndex], doc[nextIndex + 1]);
            nextIndex++;
          } else {
            /*
             * Invalid high surrogate, replaced with the blank character.
             */
            cp = INVALID_REPLACEMENT;
          }
        } else if (Character.isLowSurrogate(doc[nextIndex])) {
          /*
           * Invalid low surrogate, replaced with the blank character.
           */
          cp = INVALID_REPLACEMENT;
        }
        codePoint = cp;
        nextIndex++;
        return true;
      }
      // After the end, the index stays at end and the code point is 0xffff.
      index = end;
      codePoint = 0xffff;
      return false;
    }

    int getCodePoint() {
      return codePoint;
    }

    int getIndex() {
      return index;
    }

    int getLookupEnd() {
      return lookupEnd;
    }

    EnumSet<Flag> getLookupFlags() {
      return dictionaryFlags;
    }
  }
}
