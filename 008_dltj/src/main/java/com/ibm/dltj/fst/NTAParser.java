package com.ibm.dltj.fst;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.fst.MWUParser.AddToForkInfo;
import com.ibm.dltj.fst.MWUParser.BoundedInfo;
import com.ibm.dltj.fst.MWUParser.CloseGroupInfo;
import com.ibm.dltj.fst.MWUParser.CreateBreakInfo;
import com.ibm.dltj.fst.MWUParser.CreateMWUInfo;
import com.ibm.dltj.fst.MWUParser.CreatePunctInfo;
import com.ibm.dltj.fst.MWUParser.CreateStdInfo;
import com.ibm.dltj.fst.MWUParser.CreateUnknownInfo;
import com.ibm.dltj.fst.MWUParser.ForkInfo;
import com.ibm.dltj.fst.MWUParser.IBufferedInfo;
import com.ibm.dltj.fst.MWUParser.MergeRoutesInfo;
import com.ibm.dltj.fst.MWUParser.StartGroupInfo;
import com.ibm.dltj.gloss.MWGloss;
import com.ibm.dltj.parser.MWUParsingStream;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.util.BoundedCharacterIterator;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * NTAParser is a filtering parsing stream. It looks up the reported tokens in
 * the NTA dictionaries and adds the matches to the output stream.
 */
public class NTAParser implements MWUParsingStream {

    /**
     * Not used by the parsing logic; returns a fixed notice string.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    /**
     * NTA dictionaries
     */
    private final Dictionary[]     nta_dicts;

    /**
     * Next parser in the parsing-stream chain.
     */
    private final ParsingStream    parsingStream;

    /**
     * The input.
     */
    private CharacterIterator input;

    /**
     * The input, but wrapped.
     *
     * @see #input
     */
    private BoundedCharacterIterator inputBounded;

    /**
     * Selects which breakpoint value ends a span, as tested in createBreakpoint. The default is 1.
     */
    private int    mwSpanFlag    = 1;

    /**
     * Dictionary results for the current span, kept in order by addIBufferedInfo or
     * addIBufferedInfo_not_removing. They are replayed and cleared in callBufferedFunctions.
     */
    private ArrayList<IBufferedInfo> buffer = new ArrayList<IBufferedInfo>();

    /**
     * Upstream events held back while the next stream takes MWUs. They are replayed in arrival
     * order, interleaved with buffer.
     */
    private List<IBufferedInfo> tokens_buffer = new ArrayList<IBufferedInfo>();

    /**
     * With 256, results go through addEntryToBuffer_not_removing. Any other value sends them
     * through addEntryToBuffer, which drops entries nested inside another.
     */
    private int outputStyle = 256;

    private boolean longestOnlyMWU   = false;

    UniLexAnalyzer lexAnalyzer = null;

    /**
     * True exactly when the next stream implements MWUParsingStream. In that case events are
     * collected per span instead of being forwarded at once.
     */
    private boolean checkMWUs = false;

    /**
     * Spans of the tokens seen in the current span. lookUp expects their ends to ascend, because
     * its inner scan stops at the first token ending past a match.
     */
    private final ArrayList<ComparableIntPair> indices = new ArrayList<ComparableIntPair>();

    /**
     *   Buffer for storing the MWU matches from a dictionary look up.
     */
    private final MatchBuffer break_matches = new MatchBuffer();

    /**
     *   Has the NTA(s) and the remaining parsing stream pipeline.
     *
     *   @param  nta           array of nta dictionaries.
     *   @param  remainingPipeline  the rest of the parstream pipeline
     *   @param  do_offsets    output style flags.
     *   @param  longest       whether only the longest token is kept.
     */
    public NTAParser (final Dictionary[] nta, final ParsingStream remainingPipeline, final int do_offsets, final boolean longest) {
      // The 0x80 bit is tested first, so with both bits set outputStyle is 128. With neither bit
      // set it stays 256.
      if ((do_offsets & 0x80) != 0) {
        outputStyle   = 128;
      } else if ((do_offsets & 0x100) != 0) {
        outputStyle   = 256;
      }
      this.longestOnlyMWU    = longest;

      nta_dicts     = nta;
      // Does the remaining pipeline need to be checked for MWUs or not?
      if (remainingPipeline instanceof MWUParsingStream) {
        checkMWUs = true;
      }
      parsingStream = remainingPipeline;
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.MWUParsingStream#createMWU(int, int, int, com.ibm.dltj.Gloss)
     */
    public void createMWU(final int type, final int begin, final int end, final Gloss gloss) {
      // With longest-only output, each component span of a multiword gloss is registered as a
      // token, with offsets relative to begin. Example: begin 10, starts {0,4} and ends {3,9} give
      // the tokens [10,13) and [14,19).
      if (longestOnlyMWU && (gloss instanceof MWGloss)) {
        int[] sOffArray = ((MWGloss)gloss).getStartOffsets();
        int[] eOffArray = ((MWGloss)gloss).getEndOffsets();
        for (int i = 0, n = sOffArray.length; i<n; ++i) {
            processToken(begin + sOffArray[i], begin + eOffArray[i]);
        }
      }

      tokens_buffer.add(new CreateMWUInfo(1, begin, end, gloss));
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#createUnknown(int, int, int, int)
     */
    public void createUnknown(final int cls, final int begin, final int end, final int type) {
      // The token is registered before its own event is forwarded. Without MWU checking, a
      // dictionary match on it therefore reaches the next stream ahead of the token itself.
      processToken(begin, end);

      if (checkMWUs == false) {
        parsingStream.createUnknown(cls, begin, end, type);
      } else {
        tokens_buffer.add(new CreateUnknownInfo(cls, begin, end, type));
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#addToFork()
     */
    public void addToFork() {
      if (checkMWUs == false) {
        parsingStream.addToFork();
      } else {
        tokens_buffer.add(new AddToForkInfo());
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#close()
     */
    public void close() {
      // The pending span is flushed before the next stream closes. The buffers are dropped
      // afterwards and reset does not recreate them, so this instance cannot be used after close.
      processEndOfSpan();
      parsingStream.close();
      buffer = null;
      tokens_buffer = null;

      lexAnalyzer = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#closeGroup(int)
     */
    public void closeGroup(final int grp) {
      if (checkMWUs == false) {
        parsingStream.closeGroup(grp);
      } else {
        tokens_buffer.add(new CloseGroupInfo(grp));
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#createBreakpoint(int, int, int)
     */
    public void createBreakpoint(final int cat, final int begin, final int end) {
      // A span ends on breakpoint value 2 under span flag 1, and on value 1 under flag 2. The
      // flush runs before this breakpoint is forwarded or buffered, so the breakpoint comes after
      // the flushed events and belongs to the next span.
      if (mwSpanFlag == 1 && end == 2) {
          processEndOfSpan();
      } else if (mwSpanFlag == 2 && end == 1) {
          processEndOfSpan();
      }

      if (checkMWUs == false) {
        parsingStream.createBreakpoint(cat, begin, end);
      } else {
        tokens_buffer.add(new CreateBreakInfo(cat, begin, end));
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#createPunctuation(int, int, int, int)
     */
    public void createPunctuation(final int type, final int begin, final int end, final int code) {
      processToken(begin, end);

      if (checkMWUs == false) {
        parsingStream.createPunctuation(type, begin, end, code);
      } else {
        tokens_buffer.add(new CreatePunctInfo(type, begin, end, code));
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#createStd(int, int, int, com.ibm.dltj.GlossCollection)
     */
    public void createStd(final int type, final int begin, final int end, final GlossCollection gloss) {
      processToken(begin, end);

      if (checkMWUs == false) {
        parsingStream.createStd(type, begin, end, gloss);
      } else {
        tokens_buffer.add(new CreateStdInfo(type, begin, end, gloss));
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#fork()
     */
    public void fork() {
      if (checkMWUs == false) {
        parsingStream.fork();
      } else {
        tokens_buffer.add(new ForkInfo());
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#mergeRoutes(int)
     */
    public void mergeRoutes(final int grp) {
      if (checkMWUs == false) {
        parsingStream.mergeRoutes(grp);
      } else {
        tokens_buffer.add(new MergeRoutesInfo(grp));
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#reset(com.ibm.dltj.UniLexAnalyzer)
     */
    public void reset(final UniLexAnalyzer lexAnalyzer_) {
      // This must run before any token event, because processToken reads lexAnalyzer and the
      // lookups read inputBounded.
      input = lexAnalyzer_.getSourceText();
      lexAnalyzer = lexAnalyzer_;

      // Covers the whole text; each lookup narrows it with setBoundaries.
      inputBounded = new BoundedCharacterIterator(input, input.getBeginIndex(), input.getEndIndex());

      parsingStream.reset(lexAnalyzer_);
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.ParsingStream#startGroup(int, int, int)
     */
    public int startGroup(final int cat, final int begin, final int end) {
      if (checkMWUs == false) {
        return parsingStream.startGroup(cat, begin, end);
      } else {
        tokens_buffer.add(new StartGroupInfo(cat, begin, end));
        // The next stream has not seen this group yet, so no real group id exists and 0 is
        // returned.
        return 0;
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.parser.MWUParsingStream#setSpanFlag(int)
     */
    public void setSpanFlag(final int flag) {
      mwSpanFlag = flag;
    }

    /**
     *  stores a token for processing. Processes the token if there is no
     * information about MWUs.
     *
     * @param begin start offset of the found token
     * @param end end offset of the found token
     */
    private void processToken(final int begin, final int end) {
      if (checkMWUs == false) {
        // Without MWU checking, each token is looked up on its own, at once.
        lookUpToken(begin, end, lexAnalyzer.getCaseHandlingMethod(), lexAnalyzer.getCasePromotion());

      }
      else {
        // Otherwise only the span is kept, for the whole-span lookup in processEndOfSpan.
        indices.add(new ComparableIntPair(begin, end));
      }
    }

    /**
     * Processes the tokens from the current span. Then, clears the buffer,
     * and calls the MWUParser functions that were filtered.
     */
    private void processEndOfSpan() {
      if (checkMWUs) {
        if (longestOnlyMWU) {
          // Sorting by start and then end places the component spans that createMWU added among
          // the others before lookUp walks them.
          Collections.sort(indices);
        }
        // The lookup fills buffer first. callBufferedFunctions then replays it together with
        // tokens_buffer and clears both.
        lookUp(lexAnalyzer.getCaseHandlingMethod(), lexAnalyzer.getCasePromotion());
        indices.clear();

        callBufferedFunctions();
      }
    }

    /**
     *  look up the dictionary for entries which match input[begin,end).
     */
    private void lookUpToken(final int begin, final int end, final int caseHandlingMethod, final int casePromotion) {
      // Dictionaries are tried in order, and each one is consulted. A dictionary without an exact
      // match is skipped.
      for (final Dictionary nta: nta_dicts) {
        //   the following command does one token look-up, rather than a parallel look-up of many words.
        inputBounded.setBoundaries(begin, end);

        break_matches.clear();
        final int currentIndex = inputBounded.getIndex();
        nta.lookupLongest(inputBounded, break_matches, caseHandlingMethod, casePromotion);
        if (break_matches.mpos == 0) {
          // there was no match
          continue;
        } else {
          // Only the first recorded match is examined. It counts only if it ends exactly at the
          // token end.
          final int match_position = break_matches.index[0];
          if (match_position != end) {
            // only exact matches are interesting
            continue;
          }
          // A single token is always reported as a standard entry, never as an MWU.
          reportRegExp(currentIndex, match_position, break_matches.gloss[0], false);
        }
      }
    }

    /**
     *  look up the dictionary for entries which match the buffered tokens.
     */
    private void lookUp(final int caseHandlingMethod, final int casePromotion) {
      if (indices == null || indices.size() == 0) {
        return;
      }

      // For each dictionary the walk restarts at the first token and is bounded by the end of the
      // last one.
      for (int nta_index = 0; nta_index < nta_dicts.length; nta_index++) {
        int current_index = 0;
        int startCIndex = indices.get(0).getStart();
        final int endCIndex = indices.get(indices.size()-1).getEnd();
        boolean dictFound = false;

        wloop:
        while (startCIndex < endCIndex) {

          inputBounded.setBoundaries(startCIndex, endCIndex);
          break_matches.clear();
          // traverse records the matches starting at startCIndex. If there are none, the walk
          // moves to the next token start.
          nta_dicts[nta_index].traverse(inputBounded, break_matches, caseHandlingMethod, casePromotion);

          if (break_matches.mpos == 0) {
            if (current_index == indices.size() - 1) {
              break;
            }
            current_index++;
            startCIndex = indices.get(current_index).getStart();
            continue;
          }

          dictFound = false;
          // Matches are tried from the last recorded one down, and the first whose end equals some
          // token end is taken. Example: with tokens [0,3), [4,9), [10,12) and match ends {3,9},
          // end 9 meets the token ending at 9. So [0,9) is kept as an MWU and the walk resumes at
          // 10.
          jloop:
            for (int mpos_index = break_matches.mpos - 1; mpos_index >= 0; mpos_index--) {
              int j = current_index;
              for (; j < indices.size(); j++) {

                if (break_matches.index[mpos_index] == indices.get(j).getEnd()) {
                  if (outputStyle == 256) {
                    // j - current_index > 0 means the match spans more than one token, so it goes
                    // out as an MWU. A one-token match is a standard entry.
                    addEntryToBuffer_not_removing(startCIndex, break_matches.index[mpos_index], break_matches.gloss[mpos_index], (j-current_index) > 0);
                  } else {
                    addEntryToBuffer(startCIndex, break_matches.index[mpos_index], break_matches.gloss[mpos_index], (j-current_index) > 0);
                  }

                  // The match reaches the last token, so nothing is left to scan for this
                  // dictionary.
                  if (j >= indices.size()-1) {
                    break wloop;
                  }

                  current_index = j+1;
                  startCIndex = indices.get(current_index).getStart();

                  dictFound = true;
                  break jloop;
                }
                else if (break_matches.index[mpos_index] < indices.get(j).getEnd()) {
                  // Token ends only grow from here, so no later token can end at this match.
                  break;
                }
              }
            }

          // No match ended on a token boundary, so the walk advances by one token and tries again.
          if (!dictFound) {
            if (current_index >= indices.size() - 1) {
              break;
            }
            current_index++;
            startCIndex = indices.get(current_index).getStart();
          }
        }
      } // for the dictionaries
    }

    /**
     * Reports the regular expressions.
     *
     * @param begin The start offset of the regular expression
     * @param end The end offset of the regular expression
     * @param gc Gloss collection
     * @param isMWU whether the glosses are reported as MWUs
     */
    private void reportRegExp(final int begin, final int end, final GlossCollection gc, final boolean isMWU) {
      // MWU glosses go out one call per gloss, and only if the next stream accepts MWUs. Otherwise
      // they are not reported.
      if (isMWU) {
        if (parsingStream instanceof MWUParsingStream) {
          for (final Gloss gloss : gc) {
            ((MWUParsingStream)parsingStream).createMWU(1, begin, end, gloss);
          }
        }
      } else {
        // A standard entry carries the whole collection in one call.
        parsingStream.createStd(65535, begin, end, gc);
      }
    }

    /**
     * buffers the information about the full-output dictionary look-ups.
     *
     * @param begin The start offset of the regular expression
     * @param end The end offset of the regular expression
     * @param gc Gloss collection
     * @param isMWU whether the glosses are buffered as MWUs
     */
    private void addEntryToBuffer_not_removing(final int begin, final int end, final GlossCollection gc, final boolean isMWU) {
      if (isMWU) {
        for (final Gloss gloss : gc) {
          final int startOffset = begin;
          final int endOffset = end;
          addIBufferedInfo_not_removing(new CreateMWUInfo(1, startOffset, endOffset, gloss), startOffset, endOffset);
        }
      } else {
        addIBufferedInfo_not_removing(new CreateStdInfo(65535, begin, end, gc), begin, end);
      }
    }

    /**
     * buffers the information about the not-full-output dictionary look-ups.
     *
     * @param begin The start offset of the regular expression
     * @param end The end offset of the regular expression
     * @param gc Gloss collection
     * @param isMWU whether the glosses are buffered as MWUs
     */
    private void addEntryToBuffer(final int begin, final int end, final GlossCollection gc, final boolean isMWU) {
      if (isMWU) {
        for (final Gloss gloss : gc) {
          final int startOffset = begin;
          final int endOffset = end;
          addIBufferedInfo(new CreateMWUInfo(1, startOffset, endOffset, gloss), startOffset, endOffset);
        }
      } else {
        addIBufferedInfo(new CreateStdInfo(65535, begin, end, gc), begin, end);
      }
    }

    /**
     * Adds a IBufferedInfo to the buffer. It assures that the buffer is ordered.
     * If a token contains another token, it is not added, otherwise it is
     * added and the previous token inside is removed.
     *
     * @param newB The IBufferedInfo to be added.
     * @param begin The start offset of the IBufferedInfo to be added.
     * @param end The end offset of the IBufferedInfo to be added.
     */
    private void addIBufferedInfo(final IBufferedInfo newB, final int begin, final int end) {
      // Walks the whole buffer. The added flag keeps newB from being inserted twice, while entries
      // it contains are still removed.
      int i, start, fin;
      boolean added = false;

      for (i =0; i<buffer.size(); ++i) {
        final IBufferedInfo bic = buffer.get(i);
        final int intTmp = ((BoundedInfo)bic).getBegin();
        start = intTmp;
        final int intTmp2 = ((BoundedInfo)bic).getEnd();
        fin = intTmp2;
        if ((begin == start && end == fin)) {
          // contained
          if (!added) {
            // Same span: newB goes right after the existing entry, and ++i steps over it.
            buffer.add(++i, newB);
            added = true;
          }
        }
        else if (begin <= start && end >= fin) {
          // contains
          buffer.remove(i);
          if (!added) {
            // newB takes the place of the first entry it contains. i-- makes the loop re-examine
            // that slot.
            buffer.add(i, newB);
            added = true;
          }
          i--;
        }
        else if ((start <= begin && fin >= end)) {
          // contained
          // this is possible because we allow double entries in the buffer,
          // e.g. on MWU dictionary and Unknown on "a big house".
          added = true;
        }
        else if ((start <= begin && fin > begin) || (begin <= start && end > start)) {
          // overlaps
          if (!added) {
            buffer.add(++i, newB);
            added = true;
          }
        }
      }
      if (!added) {
        // An entry that touches no buffered span is appended at the end.
        buffer.add(newB);
      }
    }

    /**
     * Adds a IBufferedInfo to the buffer. It assures that the buffer is ordered.
     * Does not remove double entries.
     *
     * @param newB The IBufferedInfo to be added.
     * @param begin The start offset of the IBufferedInfo to be added.
     * @param end The end offset of the IBufferedInfo to be added.
     */
    private void addIBufferedInfo_not_removing(final IBufferedInfo newB, final int begin, final int end) {
      // Inserts at the first buffered entry that newB touches, then returns. Nothing is removed,
      // so duplicates and nested spans both stay.
      int i, start, fin;

      for (i =0; i<buffer.size(); ++i) {
        final IBufferedInfo bic = buffer.get(i);
        final int intTmp = ((BoundedInfo)bic).getBegin();
        start = intTmp;
        final int intTmp2 = ((BoundedInfo)bic).getEnd();
        fin = intTmp2;
        if ((begin == start && end == fin)) {
          // same span
          buffer.add(++i, newB);
          return;
        }
        else if ((start <= begin && fin >= end)) {
          // contained
          buffer.add(i, newB);
          return;
        }
        else if ((start <= begin && fin > begin) || (begin <= start && end > start)) {
          // overlaps
          buffer.add(++i, newB);
          return;
        }
        else if (begin < start && end <= start) {
          // lies before
          buffer.add(i, newB);
          return;
        }
      }
      // No entry touches or follows newB, so it is appended.
      buffer.add(newB);
    }

    /**
     *  calls the buffered MWUParser functions in the right position in the
     *  event chain (to do offset recombination).
     */
    private void callBufferedFunctions() {

      int index_tokens_buffer = 0;

      final int size = buffer.size();
      final int tokens_buff_size = tokens_buffer.size();

      // Before each dictionary result, every held event that begins before the result's end is
      // replayed, so a result follows the tokens it covers. Events whose begin is -1 are never
      // held back. Example: with events at 0, 4 and 10 and result [0,9), the order is events 0 and
      // 4, then the result, then event 10.
      for (int index_buffer=0; index_buffer < size; index_buffer++) {
          final IBufferedInfo bi = buffer.get(index_buffer);
          final int intTmp = ((BoundedInfo)bi).getEnd();
          final int end = intTmp;
          while (index_tokens_buffer < tokens_buff_size) {
            IBufferedInfo tokens = tokens_buffer.get(index_tokens_buffer);
            final int offset = tokens.getBegin();
            if (offset != -1 && offset >= end) {
              break;
            }
            tokens.callFunction(parsingStream, -1);
            index_tokens_buffer++;
          }

          bi.callFunction(parsingStream, -1);
      }

      // Events after the last result are flushed in order.
      while (index_tokens_buffer < tokens_buff_size) {
        tokens_buffer.get(index_tokens_buffer).callFunction(parsingStream, -1);
        index_tokens_buffer++;
      }

      // Both lists are emptied so the next span starts fresh.
      buffer.clear();
      tokens_buffer.clear();
    }

    static class ComparableIntPair implements Comparable<ComparableIntPair> {
        final int start;
        final int end;
        public ComparableIntPair(final int start, final int end) {
          this.start = start;
          this.end   = end;
        }

        public int getStart(){
        return this.start;
        }

        public int getEnd(){
        return this.end;
        }

        public int compareTo(final ComparableIntPair o) {
          final ComparableIntPair other = o;
          // Orders by start and then by end. The subtraction cannot overflow for non-negative
          // offsets.
          int answer = start - other.start;
          if (answer == 0)
            answer = end - other.end;
          return answer;
        }
    }
}
