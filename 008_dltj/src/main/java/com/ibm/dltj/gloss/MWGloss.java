/*
 * Represents a multi-word match built at runtime from per-word start and end offsets, counted from
 * the start position of the match, plus a validation gloss and an optional list of per-word lemma
 * generators. The factory wraps the result in a subclass that forwards annotation and validation
 * when the unwrapped user gloss implements Annotate. Every getLemma variant routes through
 * appendLemma, which tries the user gloss, then per-word lemmas, then the raw surface words.
 * Reading, writing and applyGlossProcessor all throw DLTException, so an instance lives only in
 * memory.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.Messages;
import com.ibm.dltj.annotate.Annotate;
import com.ibm.dltj.annotate.AnnotateContext;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.annotate.Validate;
import com.ibm.dltj.util.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * MWGloss
 *
 * for internal runtime buildup - cannot be saved to or loaded from a lexicon 
 * 
 */

public class MWGloss extends Gloss implements LemmaGenerator {
  
  static String copyright() {
    return "\n\n(C) Copyright Acme Software Ltd. 2003, 2009.\n\n";
  }
  
  /**
   * Word i spans start_pos+startOffsets[i] to start_pos+endOffsets[i], so both arrays are read
   * with the same index and need matching lengths.
   */
  private final int[] startOffsets;
  
  private final int[] endOffsets;
  
  private final Gloss validationGloss;
  
  /**
   * Entries are LemmaGenerator or null, stored in reverse word order: for three words, word 0 uses
   * entry 2. The list must not be longer than the offset arrays.
   */
  private final List wordLemmaGlosses;
  
  MWGloss(int[] startOffsets,int[] endOffsets,Gloss validationGloss,List wordLemmaGlosses) {
    assert startOffsets!=null;
    assert endOffsets!=null;
    this.startOffsets=startOffsets;
    this.endOffsets=endOffsets;
    this.validationGloss=validationGloss;
    this.wordLemmaGlosses=wordLemmaGlosses;
  }
  
  /** Create a new MWGloss.  May return a subclass instance so that the {@link Annotate} interface can be implemented.
   * @param startOffsets
   * @param endOffsets
   * @param validationGloss
   * @param wordLemmaGlosses
   */
  public static MWGloss createMWGloss(int[] startOffsets,int[] endOffsets,Gloss validationGloss,List wordLemmaGlosses) {
    // The test runs on the gloss unwrapped from an MWValidationGloss, not on the validation gloss
    // itself.
    return getUserGloss(validationGloss) instanceof Annotate
     ?new AnnotateMWGloss(startOffsets,endOffsets,validationGloss,wordLemmaGlosses)
     :new MWGloss(startOffsets,endOffsets,validationGloss,wordLemmaGlosses);
  }
  
  /**toString
   *MW(start offsets; end offsets; user gloss)
   */
  public String toString() {
    StringBuffer s=new StringBuffer("MW(");
    s.append(Arrays.toString(startOffsets)+"; ");
    s.append(Arrays.toString(endOffsets)+"; ");
    s.append(getUserGloss()+") ");
    s.trimToSize();
    return s.toString();
  }
  
  public int[] getEndOffsets() {
    return endOffsets;
  }
  public int[] getStartOffsets() {
    return startOffsets;
  }
  public List getWordLemmaGlosses() {
    return wordLemmaGlosses;
  }
  
  /* javadoc: see LemmaGenerator*/
  public void appendLemma(CharacterIterator s,int start_pos,int end_pos,StringBuilder dest)  throws DLTException {
    // Preference order: the user gloss as a generator, then a MidGloss's lemma gloss, then
    // per-word lemmas; if none applies, control drops to the surface-text fallback at the end.
    if (validationGloss instanceof MWValidationGloss) {
      MWValidationGloss vgloss = (MWValidationGloss) validationGloss;
      if (vgloss.getUserGloss() instanceof LemmaGenerator) {
        ((LemmaGenerator)vgloss.getUserGloss()).appendLemma(s,start_pos,end_pos,dest);
        return;
      }
      if (vgloss.getUserGloss() instanceof MidGloss) {
        LemmaGenerator lemGen = ((MidGloss)vgloss.getUserGloss()).getLemmaGloss();
        if (lemGen!=null)  {
          lemGen.appendLemma(s,start_pos,end_pos,dest);
          return;
        }
      }
      if (wordLemmaGlosses!=null) {
        int l=wordLemmaGlosses.size();
        int wordOrder[] = vgloss.getWordOrder();
        // Without a word order, words come out in text order, each lemmatized or copied verbatim,
        // joined by single spaces.
        if (wordOrder==null) {
          for (int i=0; i<l; ++i) {
            LemmaGenerator g = (LemmaGenerator)wordLemmaGlosses.get(l-1-i);
            if (g!=null)
              g.appendLemma(s,start_pos+startOffsets[i],start_pos+endOffsets[i],dest);
            else
              Utils.makeString(dest,s,start_pos+startOffsets[i],start_pos+endOffsets[i]);
            if (i<l-1) dest.append(' ');
          }
        } else {
          // Words are collected in text order and the optional words' values are appended after
          // them. For example, with two words and one optional word, word_order may refer to
          // indexes 0 to 2 of the list as left by Utils.removeDuplicates.
          List words=new ArrayList(l);
          for(int i=0; i<l; ++i) {
            LemmaGenerator g = (LemmaGenerator)wordLemmaGlosses.get(l-1-i);
            if (g!=null) 
              words.add(g.getLemma(s,start_pos+startOffsets[i],start_pos+endOffsets[i]));
            else
              words.add(Utils.makeString(s,start_pos+startOffsets[i],start_pos+endOffsets[i]));
          }
          Gloss optWords[] = vgloss.getOptionalWords();
          if (optWords!=null)
            for(int i=0; i<optWords.length; ++i) {
              // Each optional word must be a LemmaGloss, or the cast throws ClassCastException.
              LemmaGloss wordGloss=(LemmaGloss)optWords[i];
              words.add(wordGloss.getValue());
            }
          Utils.removeDuplicates(words);
          for (int i=0; i<wordOrder.length; ++i) {
            dest.append((String)words.get(wordOrder[i]));
            if (i<wordOrder.length-1)
              dest.append(' ');
          }
        }
        // Reached in both word-order cases, so the surface fallback below runs only when no lemma
        // source was found.
        return;
      }
    }
    else
      if (this.validationGloss instanceof LemmaGenerator) {
        ((LemmaGenerator)this.validationGloss).appendLemma(s,start_pos,end_pos,dest);
        return;
      }
    // fall back to the surface words separated by spaces
    int l=this.startOffsets.length;
    // Fallback for a validation gloss that offers no lemma, or an MWValidationGloss without a user
    // lemma or word lemma list: the surface text of each word, joined by spaces.
    for(int i=0; i<l; ++i) {
      Utils.makeString(dest,s,start_pos+startOffsets[i],start_pos+endOffsets[i]);
      if (i<l-1) dest.append(' ');
    }
    return;
  }
  
  /* javadoc: see LemmaGenerator*/
  public void getLemma(CharacterIterator s,int start_pos,int end_pos,StringBuilder dest)
  throws DLTException {
    // This overload clears dest first; the StringBuffer overload appends to whatever dest already
    // holds.
    dest.setLength(0);
    appendLemma(s,start_pos,end_pos,dest);
  }
  
  /* javadoc: see LemmaGenerator*/
  public void getLemma(CharacterIterator s,int start_pos,int end_pos, StringBuffer dest)
  throws DLTException {
    StringBuilder sb = new StringBuilder();
    this.appendLemma(s,start_pos,end_pos,sb);
    dest.append(sb);
  }
  
  /* javadoc: see LemmaGenerator*/
  public String getLemma(CharacterIterator s,int start_pos, int end_pos)  throws DLTException {
    StringBuilder sb = new StringBuilder();
    this.appendLemma(s,start_pos,end_pos,sb);
    return sb.toString();
  }
  
  /* javadoc: see LemmaGenerator*/
  public int getMinSourceLength() {
    // Span from the start of the first word to the end of the last; starts {0,6} and ends {4,11}
    // give 11. Empty offset arrays throw ArrayIndexOutOfBoundsException.
    return endOffsets[endOffsets.length-1]-startOffsets[0];
  }
  
  /** @return the user gloss associated with this generator */
  public Gloss getUserGloss() {
    if (validationGloss instanceof MWValidationGloss)
      return ((MWValidationGloss)validationGloss).getUserGloss();
    else
      return validationGloss;
  }
  
  /**
   * Static form for the factory, which must inspect the user gloss before any instance exists.
   */
  private static Gloss getUserGloss(Gloss validationGloss) {
    if (validationGloss instanceof MWValidationGloss)
      return ((MWValidationGloss)validationGloss).getUserGloss();
    else
      return validationGloss;
  }

  
  /* javadoc: see Gloss*/
  public Gloss applyGlossProcessor(GlossProcessor p) throws DLTException {
    throw new DLTException(Messages.getString("error.gloss.savetype"));
  }
  
  
  /* javadoc: see Gloss*/
  public boolean equals(Object obj) {
    if(!(obj instanceof MWGloss)) return false;
    MWGloss o = (MWGloss) obj;
    if (!Arrays.equals(startOffsets,o.startOffsets)) return false;
    if (!Arrays.equals(endOffsets,o.endOffsets)) return false;
    // validationGloss is dereferenced here, so equality needs it to be non-null on this side.
    if (!validationGloss.equals(o.validationGloss)) return false;
    if (!Objects.equals(wordLemmaGlosses,o.wordLemmaGlosses)) return false;
    return true;
  }
  
  public int getType() {
    return 59;
  }

  /**
   * @see com.ibm.dltj.Gloss#hashCode()
   */
  public int hashCode() {
    return super.quickHashCode();
  }
  
  /* javadoc: see Gloss*/
  public void read(DataInputStream in,int gloss_len) throws DLTException  {
    throw new DLTException(Messages.getString("error.gloss.savetype"));
  }
  
  /* javadoc: see Gloss*/
  public void write(DataOutputStream out,GlossMapper gmapper)  throws DLTException {
    throw new DLTException(Messages.getString("error.gloss.savetype"));
  }
  
  /**
   * Never called for this type, because instances are never loaded from a table.
   */
  public void recalcPointers(Gloss[] table) { assert false; /*MWGlosses cannot be loaded*/ }
  
  /**
   * Accepts every context; used when the annotating user gloss does not also implement Validate.
   */
  static final Validate TrueValidator = new Validate() { public boolean validate(AnnotateContext context) throws AnnotateException { return true; } };

  private static class AnnotateMWGloss extends MWGloss implements Annotate, Validate {

    /**
     * Field initializers run after the superclass constructor has stored validationGloss, so
     * getUserGloss already returns the real user gloss here; the factory has checked that it
     * implements Annotate.
     */
    final Annotate annotate = (Annotate)getUserGloss();
    final Validate validate =annotate instanceof Validate ? (Validate)annotate : TrueValidator;
    
    AnnotateMWGloss(int[] startOffsets, int[] endOffsets, Gloss validationGloss, List wordLemmaGlosses) {
      super(startOffsets, endOffsets, validationGloss, wordLemmaGlosses);
    }
    
    /**delegates to the annotating user gloss
     * @param context the annotation context */
    public void annotate(AnnotateContext context) throws AnnotateException {
      annotate.annotate(context);
    }
    
    /** @return true if the context is valid for this node */
    public boolean validate(AnnotateContext context) throws AnnotateException {
      return validate.validate(context);
    }
  }
}
