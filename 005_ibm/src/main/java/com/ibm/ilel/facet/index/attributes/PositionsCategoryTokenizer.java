/*
 * Turns each category's PositionProperty into position data for the token stream. The position
 * increment stores how far this begin position is from the previous one. The payload stores the
 * span length. lastBeginning carries the previous begin between calls, so categories must arrive
 * in stream order.
 */
package com.ibm.ilel.facet.index.attributes;

import com.ibm.ilel.facet.index.params.FacetIndexingParams;
import com.ibm.ilel.facet.index.streaming.CategoryTokenizer;
import com.ibm.ilel.util.Vint8;

import java.io.IOException;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;

/**
 * Encodes category positions: the position increment carries the distance
 * from the previous begin position and the payload carries the span length.
 * Categories without a position property get position increment 0 and no payload.
 */
public class PositionsCategoryTokenizer extends CategoryTokenizer {
  
  private PositionIncrementAttribute positionIncrementAttribute;
  private int lastBeginning;
  /**
   * Sized for the largest int in Vint8 form, so any span length fits without reallocating.
   */
  private byte[] payloadBytes = new byte[Vint8.bytesNeeded(Integer.MAX_VALUE)];
  
  public PositionsCategoryTokenizer(TokenStream input, FacetIndexingParams indexingParams) {
    super(input,indexingParams);
    this.positionIncrementAttribute = addAttribute(PositionIncrementAttribute.class);
    this.lastBeginning = -1;
  }
  
  protected void setPayload() {
    PositionProperty positionProperty = (PositionProperty) categoryAttribute.getProperty(PositionProperty.class);
    if (positionProperty==null) {
      positionIncrementAttribute.setPositionIncrement(0);
      payloadAttribute.setPayload(null);
      return;
    }
    int begin = positionProperty.getBeginTokenPosition();
    // Example: with lastBeginning at -1, begins 3 then 7 give increments 4 and 4.
    positionIncrementAttribute.setPositionIncrement(begin-lastBeginning);
    lastBeginning = begin;
    int end = positionProperty.getEndTokenPosition();
    // A span with begin 7 and end 9 encodes the length 2.
    int nBytesUsed = Vint8.encode(end-begin, payloadBytes, 0);
    payload.setData(payloadBytes, 0, nBytesUsed);
    payloadAttribute.setPayload(payload);
  }
  
  @Override
  public void reset() throws IOException {
    super.reset();
    // Going back to -1 makes the first category of the next pass count its delta from the start
    // again.
    lastBeginning = -1;
  }
  
}
