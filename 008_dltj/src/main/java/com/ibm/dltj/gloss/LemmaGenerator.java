package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.text.CharacterIterator;

/**Generates lemmas for a range of text, building
 * and appending to a string builder.
 */
public interface LemmaGenerator {

  public static final String COPYRIGHT =
    "\n\n(C) Copyright Acme Software Ltd. 2003, 2009.\n\n";

  /**Method for record assembly. Get 'lemmatized' reference.
   * @param s text being parsed
   * @param start_pos  the index within s of the start of this element
   * @param end_pos  the index within s of the end of this element
   * @param output the assembled results.
   * @throws DLTException 
   */
  public void getLemma(CharacterIterator s,int start_pos,
    int end_pos,StringBuilder output) throws DLTException;
  /**
   * Same offsets as the StringBuilder overload, for callers holding a StringBuffer; MWGloss
   * appends to output here rather than clearing it first.
   */
  public void getLemma(CharacterIterator s,int start_pos,
                       int end_pos,StringBuffer output) throws DLTException;
  /**
   * Returns the lemma as a new String instead of writing into a caller's buffer; start_pos and
   * end_pos mean the same as in the other overloads.
   */
  public String getLemma(CharacterIterator s,int start_pos,
                       int end_pos) throws DLTException;

  /**Method for record assembly.
   * @param s text being parsed
   * @param start_pos  the index within s of the start of this element
   * @param end_pos  the index within s of the end of this element
   * @param output the assembled results.
   * @throws DLTException 
   */
  public void appendLemma(CharacterIterator s,int start_pos,
    int end_pos,StringBuilder output) throws DLTException;
  /** returns the minimum size an input string can be round-trip to lemma again
   * @return min input size */
  public int getMinSourceLength();
  
  /**Separate interface definition for lemma generators which are only capable of
   * STEM generation. Note that all objects implementing this interface
   * must also implement the base LemmaGenerator inteface methods.
   */
  public interface ForStem extends LemmaGenerator {};

  /**Separate interface definition for lemma generators which are only
   * capable of LEMMA generation. Note that all objects implementing
   * this interface must also implement the base LemmaGenerator inteface
   * methods.
   */
  public interface ForLemma extends LemmaGenerator {};

}
