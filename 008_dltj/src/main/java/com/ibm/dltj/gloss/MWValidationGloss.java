package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.util.SizedIOBuffers;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Validation data for a multiword entry: separation number, word order, optional words, lemma
 * group and the user gloss.
 */
public class MWValidationGloss extends Gloss {

  static String copyright() { return "\n\n(C) Copyright Acme Software Ltd. 2003, 2009.\n\n"; }

//////////////////////////////////////////////////////////////
//fields to use
  /** the separation number for the elements in the multi-word */
  private int separation_num=0;
  /** the correct ordering of the words in the multi-word */
  private int []word_order;
  /** the optional words in the multiword */
  private Gloss []opt_words;
  /** the index of the lemma group to which this extended multiword belongs -1 if it is not a member */
  private int lemma_group_index;
  /** the user metainformation gloss */
  private Gloss userGloss;
  
//////////////////////////////////////////////////////////////
//constructors
  public MWValidationGloss() {
  }
  
  /** constructor
  */
  public MWValidationGloss(Gloss userGloss, int separation_num, int word_order[], Gloss[] opt_words) {
    this.separation_num = separation_num;
    this.word_order = word_order;
    // -1 marks an entry outside any lemma group.
    this.lemma_group_index = -1;
    this.opt_words = opt_words;
    this.userGloss = userGloss;
  }
  /** constructor
  */
  public MWValidationGloss(Gloss userGloss, int separation_num, int word_order[], Gloss[] opt_words, int lemma_group_index) {
    this.separation_num = separation_num;
    this.word_order = word_order;
    this.lemma_group_index = lemma_group_index;
    this.opt_words = opt_words;
    this.userGloss = userGloss;
  }

  /** constructor with no word order given so the constructor is created
   *  with the words separated by the mwc_number in text order.
   */
  public MWValidationGloss(Gloss userGloss, int separation_num) {
    // word_order and opt_words stay null: text order and no optional words.
    this.separation_num = separation_num;
    this.lemma_group_index = -1;
    this.userGloss = userGloss;
  }
//////////////////////////////////////////////////////////////
//io

  public int getType() {
    return 57;
  }

  public void read(DataInputStream in, int gloss_len) throws IOException {
    //format MW separation 
    //                  int userIndex
    //                  int separation_num 
    //                  int lemma_group_index 
    //                  intnumswords 
    //                  int...word_order 
    //                  intnum_optional 
    //                  int...index_of_optional
    DataInput din = SizedIOBuffers.allocateInput(in);
    try {    
      // Clears fields from any earlier read so nothing stale survives a partial read.
      separation_num=0; lemma_group_index=0; word_order=null; opt_words=null;
      // userGloss is a placeholder until recalcPointers maps the index
      userGloss=new MapperGloss(din.readInt());
      separation_num = din.readInt();
      lemma_group_index = din.readInt();
      int nw = din.readInt();
      // A count of 0 loads as null, matching write(), which stores null as 0; an empty array
      // therefore comes back as null.
      if(nw>0) { word_order=new int[nw]; }
      else { word_order=null; }
      for(int i =0; i<nw; ++i)
        word_order[i] = din.readInt();
      int nopt = din.readInt();
      if(nopt>0) { opt_words=new Gloss[nopt]; } else { opt_words=null; }
      for(int i =0; i<nopt; ++i) {
        opt_words[i] = new MapperGloss(din.readInt());
      }
    }
    finally {
      SizedIOBuffers.finalizeInput();
    }
  }
  
  public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
    out.writeInt(gmapper.getGlossIndex(this));
    //format MW separation 
    //                  int userIndex
    //                  int separation_num 
    //                  int lemma_group_index 
    //                  intnumswords int...word_order 
    //                  intnum_optional 
    //                  int...index_of_optional
    DataOutput dout=SizedIOBuffers.allocateOutput();
    try {
      dout.writeInt(gmapper.getGlossIndex(userGloss));
      dout.writeInt(separation_num);
      dout.writeInt(lemma_group_index);
      // Fields must keep read()'s order: user index, separation, lemma group, word order, optional
      // indices.
      if(word_order==null) { dout.writeInt(0); }
      else {
        dout.writeInt(word_order.length);
        for(int i=0; i<word_order.length; ++i) { dout.writeInt(word_order[i]); }
      }
      if (opt_words!=null) {
        dout.writeInt(opt_words.length);
        for(int i = 0; i < opt_words.length; i++) { 
          dout.writeInt(gmapper.getGlossIndex(opt_words[i]));
        }
      }
      else
        dout.writeInt(0);
    } finally {
      SizedIOBuffers.finalizeOutput(out);
    }
  }

  public void recalcPointers(Gloss[]Gloss_table) {
    super.recalcPointers(Gloss_table);
    // userGloss must still be a MapperGloss here or this throws ClassCastException.
    userGloss=Gloss_table[((MapperGloss)userGloss).map];
    // Optional words are remapped only while the first is still a MapperGloss, so a second call
    // leaves resolved glosses alone.
    if(opt_words!=null && opt_words.length>0 && opt_words[0] instanceof MapperGloss) {
      for(int i = 0; i < opt_words.length; i++) {
        opt_words[i]=Gloss_table[((MapperGloss)opt_words[i]).map];
      }
    }
  }

  ///////////////////////////////////////////////////////////////////
  
  //this is a really crude hash
  public int hashCode() {
    int d = 17;
    d = d << 1 ^ separation_num;
    d = d << 1 ^ lemma_group_index;
    if(word_order!=null) d = d << 1 ^ Arrays.hashCode(word_order);
    if(opt_words!=null) d = d << 1 ^ Arrays.hashCode(opt_words);
    if(userGloss!=null) d += userGloss.hashCode();
    return d;
  }

  public String toString() {
    StringBuilder s= new StringBuilder("MWValidation(");
    s.append(separation_num);
    if(word_order!=null) s.append("; "+Arrays.toString(word_order));
    // -1, meaning no lemma group, is left out.
    if(lemma_group_index!=-1) s.append("; "+lemma_group_index);
    s.append("; "+userGloss.toString()+")");
    s.trimToSize();
    return s.toString();
  }

  /** gets the mwc_number (number of tokens in gap) of this multiword entry.
   *  @return the mwc_number or 0 if this entry only contains a single word with no other separations possible.
   */
  public int getSeparationNumber() {
    return separation_num;
  }

  /** gets the ordering of the words in the multiword.
   * if this is null, then the correct order is the order of the words in the text.
   */
  public int[] getWordOrder() {
    return word_order;
  }
  
  /** gets the optional words in the multiword.
   * if this is null, then there are no optional words.
   */
  public Gloss[] getOptionalWords() {
    return opt_words;
  }
  /** Associate a lemma group with this validation information.
   * @param lemma_group_index int to associate
   */
  public void setLemmaGroupIndex(int lemma_group_index) {
    this.lemma_group_index = lemma_group_index;
  }

  /** Returns the lemma group index or -1.
   * @return lemma group index or -1 if not in a lemma group.
   */
  public int getLemmaGroupIndex() {
    return lemma_group_index;
  }

  //////////////////////////////////////////////////////////////////////////////
  // gloss interface methods

  /** Returns the linkage for this MWE Gloss.
   * @return fields userGloss and opt_words
   */
  public Gloss getChild(int i) {
    // Child 0 is the user gloss, children 1..n are the optional words; any other index gives null.
    if (i==0) return userGloss; 
    else if (opt_words!=null && i<1+opt_words.length) return opt_words[i-1];
    return null;
  }
  /** Gets the count of children of this link: the user gloss and the optional words.
   * @return number of children
   */
  public int numChildren() {
    // Always at least 1, since the user gloss counts as a child.
    return 1 + (opt_words==null?0:opt_words.length);
  }
  
  /** Gets the relevant MWE validation data for this object.
   * @return userGloss
   */
  public Gloss getUserGloss() { return userGloss; }
  
  //////////////////////////////////////////////////////////////////////////////
  
  /**
   * @see com.ibm.dltj.Gloss#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if(!(obj instanceof MWValidationGloss)) return false;
    MWValidationGloss temp = (MWValidationGloss) obj;
    return separation_num==temp.separation_num
    	&& lemma_group_index==temp.lemma_group_index
    	&& Arrays.equals(word_order,temp.word_order)
    	&& Arrays.equals(opt_words,temp.opt_words)
    	&& userGloss.equals(temp.userGloss);
  }
  
  /**
   * @see com.ibm.dltj.Gloss#applyGlossProcessor(com.ibm.dltj.GlossProcessor)
   */
  public Gloss applyGlossProcessor(GlossProcessor p) throws DLTException {
    // The local array is kept only if some optional word changed; otherwise the field's array is
    // reused.
    Gloss[] opt_words = this.opt_words;
    if(this.opt_words!=null) {
      opt_words = new Gloss[this.opt_words.length];
      boolean isNew=false;
      for (int i = 0; i<this.opt_words.length; ++i) {
        opt_words[i]=this.opt_words[i].applyGlossProcessor(p);
        isNew = isNew || opt_words[i]!=this.opt_words[i];
      }
      if (!isNew)
        opt_words = this.opt_words;
    }
    Gloss newUserGloss = userGloss.applyGlossProcessor(p);
    Gloss newGloss;
    // When nothing changed, this instance itself is processed, keeping its identity.
    if(opt_words==this.opt_words && newUserGloss==this.userGloss)
      newGloss = this;
    else if (this.lemma_group_index==-1) 
      newGloss = new MWValidationGloss(newUserGloss,this.separation_num,this.word_order,opt_words);
    else 
      newGloss = new MWValidationGloss(newUserGloss,this.separation_num,this.word_order,opt_words,this.lemma_group_index);
    return (Gloss)p.process(newGloss);
  }
  
  /** 
   * @param lemmaGroupIndex
   * @return - a new copy of this entry, but with a different lemma group index
   */
  public Gloss copyNewLemmaGroup(int lemmaGroupIndex) {
    // word_order and opt_words are shared with this entry, not copied.
    return new MWValidationGloss(this.userGloss,this.separation_num,this.word_order,this.opt_words,lemmaGroupIndex);
  }

}
