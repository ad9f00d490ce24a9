package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**language name metadata gloss
 */
public class LangNameGloss extends AbstractCharVectorGloss {

  /**
   * Shared initial value so read() starts from an empty name before appending characters.
   */
  private static final String EMPTY_STRING = "";

  static String copyright() { return "\n\n(C) Copyright Acme Software Ltd. 2003, 2009.\n\n"; }

  public LangNameGloss() {}
  
  /**creation from string */
  public LangNameGloss(String s) { super(s); }
  
  /**creation from string with runtime data */
  public LangNameGloss(String s, int rtData) { 
    super(s); this.rtData = rtData;
  }

  
  // //////////////////// Gloss interface methods ////////////////////////
  /* javadoc: see AbstractCharVectorGloss*/
  public final int getType() { return 16; }

  /* javadoc: see AbstractCharVectorGloss*/
  public final void read(DataInputStream in,int gloss_len) 
    throws IOException {
    // Clears any earlier name, so the result holds only what this call reads; rtData comes first,
    // then gloss_len one-byte characters.
    value=EMPTY_STRING; boolean padStart=false;
    rtData=in.readInt();
    // characters after the first zero byte are padding
    for(int i=0; i<gloss_len; i++) { char c=(char)in.readByte();
    if(c==0) { padStart=true; }
    else if (!padStart) { value+=c; }
    }
  }

  /* javadoc: see AbstractCharVectorGloss*/
  public void write(DataOutputStream out,GlossMapper gmapper)
  throws IOException, DLTException {
    // Layout: gloss index, character count, rtData, then one byte per character; read() consumes
    // only rtData and the bytes.
    out.writeInt(gmapper.getGlossIndex(this));
    out.writeInt(value.length());
    out.writeInt(rtData);
    for(int i=0; i<value.length(); i++) {
      // writeByte keeps only the low 8 bits of each char.
      out.writeByte(value.charAt(i));
    }
  }


  /* javadoc: see AbstractCharVectorGloss*/
  public final boolean equals(Object o) {
    // Another gloss type with the same text is never equal to a LangNameGloss.
    return (o instanceof LangNameGloss && super.equals(o));
  }
  /** allows sorting */
  public int compareTo(Object obj) {
    // A non-LangNameGloss argument throws ClassCastException.
    return super.compareTo((LangNameGloss) obj);
  }

  /* javadoc: see AbstractCharVectorGloss*/
  public final int hashCode() {
    return super.hashCode_();
  }
  
  public final String toString() {
    return "Lang:'"+value +"'";
  }
}
