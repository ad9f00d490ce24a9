/*
 * Turns dictionary matches for a Finnish word into parsed glosses. insertGlosses keeps the matches
 * that reach the longest matched end and finish on a word-end gloss, marks those containing inner
 * word-boundary glosses as compounds, and emits each kept outcome through standaloneWord or
 * decompoundedWords. When more than one outcome survives, or any compound does, the outcomes
 * become alternatives in a decomposition group. Hyphenated words are split at each hyphen, and
 * each part is looked up separately. These methods share the morphoSyntax match buffer,
 * characterIterator and dictPos, so the helpers that move them save and restore their values.
 */
package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.BasicCutPasteGloss;
import com.ibm.dltj.gloss.CutPasteGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MidGloss;

// Support for Finnish

class UniLexAnalyzerFi extends UniLexAnalyzerEu {

  static String getCopyright() {
    return "\n\n"+"(C) Copyright IBM Corp. 2003, 2006."+"\n\n";
  }

  public UniLexAnalyzerFi(String options) throws DLTException
  {
    super(options);
  }

  /**
   * Uses two passes over the shared match buffer, which must already hold the lookup result for
   * the word at start. The first pass classifies every match. The second pass emits the outcomes,
   * so the fork decision is known before any gloss is inserted.
   */
  protected void insertGlosses(int start) {
    final int maxIndex = morphoSyntax.matches.getMaxIndex();
    final int numMatches = morphoSyntax.matches.getNumMatches();
    final int [] matchFlags = new int[numMatches];
    int validOutcomes = 0;
    boolean decompose = false;
    boolean forkDone = false;
    int outcomeNdx = 0;

    for (int i = 0; i < numMatches; ++i) {
      final int mStart = morphoSyntax.matches.getMatchStart(i);
      final int mEnd = morphoSyntax.matches.getMatchEnd(i);
      matchFlags[i] = INVALID_MATCH;
      // A match counts only if it is non-empty and its last position reaches the longest matched
      // end. Shorter readings of the same word are dropped here.
      if ((mStart != mEnd) && (morphoSyntax.matches.index[mEnd-1] >= maxIndex)) {
        if (UniMorphoSyntaxFi.
            isWordEnd((GlossCollection) morphoSyntax.matches.gloss[mEnd-1])) {
          matchFlags[i] = STANDALONE_MATCH;
          ++validOutcomes;
          // The bound mEnd-2 leaves out the last two positions, and positions equal to maxIndex
          // are skipped. A boundary that is only found at the word's end therefore never makes a
          // match a compound.
          for (int j = mStart; j < mEnd-2; ++j) {
            if ((morphoSyntax.matches.index[j] != maxIndex) &&
                UniMorphoSyntaxFi.isWordBoundary
                ((GlossCollection) morphoSyntax.matches.gloss[j])) {
              matchFlags[i] = COMPOUND_MATCH;
              decompose = true;
            }
          }
        }
      }
    }

    // A single standalone reading is inserted directly. Two readings, or any compound reading,
    // open a group so that the outcomes become alternatives.
    if ((validOutcomes > 1) || decompose) {
      startDecompGroup(start, maxIndex);
      forkDone = true;
    }
    outcomeNdx = 0;
    for (int j = 0; j < numMatches; ++j) {
      final int mStart = morphoSyntax.matches.getMatchStart(j);
      final int mEnd = morphoSyntax.matches.getMatchEnd(j);
      if (matchFlags[j] != INVALID_MATCH) {
        if (forkDone) {
          // The first kept outcome starts the fork and each later one is added to it. outcomeNdx
          // counts only kept matches, so invalid ones never take a slot.
          if (outcomeNdx == 0) {
            fork();
          }
          else {
            // addToFork the remaining morphological outcomes
            addToFork();
          }
        }
        if (matchFlags[j] == STANDALONE_MATCH) {
          standaloneWord(morphoSyntax.matches, start, mStart, mEnd);
        }
        else if (matchFlags[j] == COMPOUND_MATCH) {
          decompoundedWords(morphoSyntax.matches, start, mStart, mEnd);
        }
        ++outcomeNdx;
      }
    }
    if (forkDone) closeDecompGroup(outcomeNdx);
    // If no match was kept, the whole span from start to the current iterator position is emitted
    // as unknown.
    if (outcomeNdx == 0) {
      unknownWord(start);
    }
  }

  protected int decompose(int start, int end) {
    return 0;
  }

  /**
   * Scans from the startIndex field to end. At each hyphen, it looks up the text since the
   * previous hyphen. For example, in "abc-def" with end 7, the part 0..3 is looked up, the hyphen
   * 3..4 is inserted as punctuation, and then the part 4..7 is looked up after the loop. Returns
   * 1.
   */
  protected int decomposeHypheWord(int start, int ignored, int end) {

    final int tmpCharIndex = characterIterator.getIndex();
    final int tmpMatchIndex = dictPos.dictIdx;

    int wordStart = startIndex;
    for (int i = startIndex; i < end; ++i) {

      final char c = characterIterator.setIndex(i);
      switch (c) {
        case '-':
          {
            // check for any words from the start of the current part
            // to the next hyphen
            characterIterator.setIndex(wordStart);
            dictPos.dictIdx = 0;
            morphoSyntax.dictLookup(characterIterator, dictPos);
            final int match_index = morphoSyntax.matches.getMaxIndex();
            // A part is glossed only when the longest dictionary match covers it exactly, up to
            // the hyphen. Otherwise the whole part is inserted as an unknown word.
            if (match_index == i) {
              characterIterator.setIndex(match_index);
              insertGlosses(wordStart);
            }
            else insertUnknownWord(wordStart, i, start);
            insertPunctuation(i, i+1, 0xFFFF, c);
            wordStart = i+1;
            // Clearing the matches keeps the next part's lookup from mixing with results left in
            // the shared buffer.
            morphoSyntax.matches.clear();
          }
          break;
      }
    }
    if (wordStart < end) {
      // check for any words from the last hyphen to the end of
      // the hyphe word
      characterIterator.setIndex(wordStart);
      dictPos.dictIdx = 0;
      morphoSyntax.dictLookup(characterIterator, dictPos);
      final int match_index = morphoSyntax.matches.getMaxIndex();
      if (match_index == end) {
        characterIterator.setIndex(match_index);
        insertGlosses(wordStart);
      }
      else insertUnknownWord(wordStart, end, start);
    }

    // Restores the iterator and dictionary position that were saved on entry, so the caller
    // continues from where it was.
    characterIterator.setIndex(tmpCharIndex);
    dictPos.dictIdx = tmpMatchIndex;
    morphoSyntax.matches.clear();
    return 1;

  }

  /**
   * Splits one compound match into consecutive segments. Each segment ends at a word-boundary
   * gloss, or at the word-end gloss on the last position. For each segment, it scans back from the
   * boundary position and inserts the first gloss that has both a part of speech and a
   * BasicCutPasteGloss lemma.
   */
  public void
    decompoundedWords (MatchBuffer matchBuffer,
                       int wordStart,
                       int mStart,
                       int mEnd)
    {
      int start = wordStart;

      for (int i = mStart; i < mEnd; ++i) {
        if ((UniMorphoSyntaxFi.isWordBoundary((GlossCollection) morphoSyntax.matches.gloss[i])) ||
            (UniMorphoSyntaxFi.isWordEnd((GlossCollection) morphoSyntax.matches.gloss[i]) &&
             i == (mEnd-1))) {
          final int end = matchBuffer.index[i];
          // The start != end test skips a boundary that ends where the previous segment already
          // ended, so empty segments are never inserted.
          for (int j = i; j >= mStart && start != end; --j) {
            final GlossCollection gcoll = (GlossCollection) matchBuffer.gloss[j];
            GlossListElement gle = gcoll.getFirst();
            while (gle != null) {
              Gloss gloss = gle.gloss;
              if (gloss instanceof MidGloss) {
                final MidGloss midGloss = (MidGloss) gloss;
                final FeatureSetGloss featureGloss = midGloss.getFeatureGloss();
                final LemmaGenerator lemmaGloss = midGloss.getLemmaGloss();
                if ((featureGloss != null) && (lemmaGloss != null) &&
                    (featureGloss.getPOS() != 0) &&
                    (lemmaGloss instanceof BasicCutPasteGloss)) {
                  BasicCutPasteGloss bcpg = (BasicCutPasteGloss)lemmaGloss;
                  // the lemma is only kept when the source is long enough
                  final LemmaGenerator mLemmaGloss = (bcpg.getMinSourceLength() <= end - start)?
                    new CutPasteGloss(bcpg.getValue(),
                                      end - matchBuffer.index[j] + bcpg.getCut(),
                                      bcpg.getConv(),
                                      bcpg.getOptions()) : null;
                  GlossCollection collection = new GlossCollection();
                  try {
                    collection.add(new MidGloss(mLemmaGloss == null
                        ? new Gloss [] { featureGloss }
                        : new Gloss [] {
                          (Gloss) mLemmaGloss,
                          featureGloss
                        }));
                  } catch (DLTException e) {}
                  if (start > end) {
                    throw new IllegalArgumentException();
                  }
                  else {
                    insertParsedGloss(start, end, collection);
                    start = end;
                    // Setting j below mStart ends the backward scan after the first gloss is
                    // inserted for this segment.
                    j = mStart-1;  // to break out of the enclosing for loop
                    break;
                  }
                }
              }
              gle = gle.next;
            }
          }
        }
      }
    }

  /**
   * Inserts one gloss for the whole span from start to the last match position. It scans positions
   * from the last one backwards and returns after the first gloss that qualifies. If no gloss
   * qualifies, nothing is inserted.
   */
  public void standaloneWord(MatchBuffer matchBuffer, int start, int mStart,
                       int mEnd)
  {
    final int end = matchBuffer.index[ mEnd - 1 ];

    for (int i = mEnd - 1; i >= mStart; --i) {
      final GlossCollection gcoll = (GlossCollection) matchBuffer.gloss[i];
      GlossListElement gle = gcoll.getFirst();
      while (gle != null) {
        Gloss gloss = gle.gloss;
        if (gloss instanceof MidGloss) {
          final MidGloss midGloss = (MidGloss) gloss;
          final FeatureSetGloss featureGloss = midGloss.getFeatureGloss();
          final LemmaGenerator lemmaGloss = midGloss.getLemmaGloss();
          if ((featureGloss != null) && (lemmaGloss != null) &&
              (featureGloss.getPOS() != 0) &&
              (lemmaGloss instanceof BasicCutPasteGloss)) {
            BasicCutPasteGloss bcpg = (BasicCutPasteGloss)lemmaGloss;
            // the lemma is only kept when the source is long enough
            final LemmaGenerator mLemmaGloss = (bcpg.getMinSourceLength() <= end - start)?
              new CutPasteGloss(bcpg.getValue(),
                                end - matchBuffer.index[i] + bcpg.getCut(),
                                bcpg.getConv(),
                                bcpg.getOptions()) : null;
            GlossCollection collection = new GlossCollection();
            try {
              collection.add(new MidGloss(mLemmaGloss == null
                  ? new Gloss [] { featureGloss }
                  : new Gloss [] {
                    (Gloss) mLemmaGloss,
                    featureGloss
                  }));
            } catch (DLTException e) {}
            if (start > end) {
              throw new IllegalArgumentException();
            }
            else {
              insertParsedGloss(start, end, collection);
              return;
            }
          }
        }
        gle = gle.next;
      }
    }
  }

  /**
   * Moves the iterator to start so the break iterator can produce the rule status for the unknown
   * span. It then puts the iterator back at its saved position, which also serves as the span's
   * end.
   */
  private void unknownWord(int start) {
    final int tmpCharIndex = characterIterator.getIndex();
    characterIterator.setIndex(start);
    breakIterator.next();
    insertUnknown(start, tmpCharIndex, breakIterator.getRuleStatus());
    characterIterator.setIndex(tmpCharIndex);
  }

  /**
   * Per-match classification that insertGlosses uses between its two passes.
   */
  private final static int INVALID_MATCH  = 0;
  private final static int STANDALONE_MATCH = 1;
  private final static int COMPOUND_MATCH = 2;

}
