package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.util.SizedIOBuffers;
import com.ibm.dltj.util.Utils;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.CharacterIterator;

/**MWEntryLemmaGloss
 * 
 */
public class MWEntryLemmaGloss extends MidGloss implements LemmaGenerator{
  static String copyright() { return "\n\n(C) Copyright Acme Software Ltd. 2003, 2009.\n\n"; }
  
  /** the group of which this lemma is a part (if it is a part) */
  private int lemma_group;
  /** the lemma generator for this gloss (alternative representation) */
  private LemmaGenerator lemma_gloss;

  /** create a MWEntryLemma from another gloss that represents the middle
   *  of the MWEntryLemma. The additionalWordsGloss may be null
   *  (elements parent is always element[0])
   * @param subElementGloss
   * @param lemmaGroupNumber
   * @throws DLTException 
   */
  public MWEntryLemmaGloss(Gloss subElementGloss, Gloss additionalWordsGloss, int lemmaGroupNumber) throws DLTException {
    // element[0] is always the sub-element gloss; the additional-words gloss, when given, becomes
    // element[1].
    super((additionalWordsGloss==null)
        ? new Gloss[]{subElementGloss} : new Gloss[]{subElementGloss,additionalWordsGloss});
    // All lemma methods delegate here, so subElementGloss must implement LemmaGenerator or this
    // cast throws ClassCastException.
    lemma_gloss = (LemmaGenerator) subElementGloss;
    lemma_group = lemmaGroupNumber;
  }

  /** create a MWEntryLemma from (already) element array
   */
  private MWEntryLemmaGloss(Gloss[] elements,int lemmaGroupNumber) {
    lemma_group = lemmaGroupNumber;
    // The array is shared, not copied, so glosses made by copyNewLemmaGroup or applyGlossProcessor
    // share elements with their source.
    element = elements;
    lemma_gloss = (LemmaGenerator) elements[0];
  }

  /** creates an empty gloss without elements */
  public MWEntryLemmaGloss() {
    // Lemma methods throw NullPointerException on this empty gloss until read() and recalcPointers
    // have filled it.
    lemma_group = -1; lemma_gloss = null; element = null;
  }

  public int getLemmaGroup() {
    return lemma_group;
  }
  
  public int getType() {
    return 58;
  }

  // format is:
  //         intelement0
  //         intlemmagroup
  //         intnuminoptional
  //         int...indicesofoptional
  public void read(DataInputStream in,int gloss_len) throws IOException {
    DataInput din = SizedIOBuffers.allocateInput(in);
    try {
      // Indices are held as MapperGloss placeholders and lemma_gloss stays null until
      // recalcPointers runs.
      MapperGloss tempElement = new MapperGloss(din.readInt());
      lemma_group=din.readInt();
      lemma_gloss = null;
      // A count of 0 leaves only element[0].
      int nOptional=din.readInt();
      element=new Gloss[nOptional+1];
      element[0]=tempElement;
      for(int j=1; j<nOptional+1; j++) {
        element[j]=new MapperGloss(din.readInt());
      }
    }
    finally {
      // Runs even when a read throws, so every allocateInput is paired with finalizeInput.
      SizedIOBuffers.finalizeInput();
    }
  }

  public void write(DataOutputStream out, GlossMapper gmapper)
      throws IOException, DLTException {
    // The index goes to out directly, ahead of the body that is assembled in dout and handed to
    // out by finalizeOutput.
    out.writeInt(gmapper.getGlossIndex(this));
    DataOutput dout=SizedIOBuffers.allocateOutput();
    try {
      dout.writeInt(gmapper.getGlossIndex(element[0]));
      dout.writeInt(lemma_group);
      // Fields must keep read()'s order: element 0, lemma group, optional count, optional indices.
      int nOptional=element.length-1;
      dout.writeInt(nOptional);
      for(int j=1; j<element.length; j++) {
        dout.writeInt(gmapper.getGlossIndex(element[j]));
      }
    }
    finally {
      SizedIOBuffers.finalizeOutput(out);
    }
  }
  
  public void recalcPointers(Gloss []table) {
    super.recalcPointers(table);
    // Once pointers are resolved, element[0] must be a LemmaGenerator or this throws
    // ClassCastException.
    this.lemma_gloss = (LemmaGenerator) this.element[0];
  }
  
  // ////////////////////////// LemmaGenerator interface methods
  /* javadoc: see LemmaGenerator*/
  public void getLemma(CharacterIterator s,int start_pos,
    int end_pos,StringBuilder output) throws DLTException {
    lemma_gloss.getLemma(s,start_pos,end_pos,output);
  }
  public void appendLemma(CharacterIterator s,int start_pos,
      int end_pos,StringBuilder output) throws DLTException {
    lemma_gloss.appendLemma(s,start_pos,end_pos,output);
  }
  /* javadoc: see LemmaGenerator*/
  public void getLemma(CharacterIterator s,int start_pos,
                       int end_pos,StringBuffer output) throws DLTException {
    lemma_gloss.getLemma(s,start_pos,end_pos,output);
  }
  /* javadoc: see LemmaGenerator*/
  public String getLemma(CharacterIterator s,int start_pos, int end_pos) throws DLTException {
    return lemma_gloss.getLemma(s,start_pos,end_pos);
  }
  /* javadoc: see LemmaGenerator*/
  public int getMinSourceLength() {
    return lemma_gloss.getMinSourceLength();
  }

  //  ///////////////////// other object overrides
  public int hashCode() {
    // lemma_group is part of both hash and equality; equalsIgnoreLemmaGroup compares only the
    // elements.
    return Utils.combineHash(super.hashCode(),lemma_group);
  }

  public boolean equals(Object obj) {
    if(obj instanceof MWEntryLemmaGloss) { MWEntryLemmaGloss o=(MWEntryLemmaGloss)obj;
      return lemma_group==o.lemma_group && super.equals(o);
    }
    return false;
  }
  /** test for equals ignoring lemma group membership */
  public boolean equalsIgnoreLemmaGroup(Object obj) {
    if(obj instanceof MWEntryLemmaGloss) {
      return super.equals((MWEntryLemmaGloss)obj);
    }
    return false;
  }

  /* javadoc: see MidGloss*/
  public String toString() { return "MWE("+super.toString()+" group "+lemma_group+")";  }

  /** returns a shallow copy of an MWEntryLemmaGloss with a new lemmaGroupNumber.
   * @param lemmaGroupNumber the new lemma_group id */
  public MWEntryLemmaGloss copyNewLemmaGroup(int lemmaGroupNumber) throws DLTException {
    return new MWEntryLemmaGloss(element,lemmaGroupNumber);
  }
  
  /** @see com.ibm.dltj.Gloss#applyGlossProcessor(com.ibm.dltj.GlossProcessor)*/
  public Gloss applyGlossProcessor(GlossProcessor p) throws DLTException {
    Gloss e[] = applyProcessorToElements(p);
    MWEntryLemmaGloss g;
    // Keeps this instance when the processor returned the same element array, so unchanged glosses
    // keep their identity.
    if(e==element) g=this; else g=new MWEntryLemmaGloss(e,this.lemma_group);
    return (Gloss)p.process(g);
  }
}
