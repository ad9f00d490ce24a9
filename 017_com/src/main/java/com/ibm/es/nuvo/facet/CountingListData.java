/*
 * Collects the per-category position lists of one facet payload together with an output stream,
 * which getBaOut hands back as the same object. CountingListEnDeCoder.encodePositions writes the
 * list in the order the entries were added.
 */
package com.ibm.es.nuvo.facet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CountingListData{
  
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private ByteArrayOutputStream baOut;
  private ArrayList<FacetPayloadGenerator.CidPositions> cidPositionArray;
  
  CountingListData (ByteArrayOutputStream baOut) {
    cidPositionArray = new ArrayList<FacetPayloadGenerator.CidPositions>();
    this.baOut = baOut;
  }
   
  /**
   * Appends without checks, so a repeated category id is kept and encoded twice.
   */
  void addCidPositions(FacetPayloadGenerator.CidPositions cidPoss) {
    cidPositionArray.add(cidPoss);
  }
  
  ArrayList<FacetPayloadGenerator.CidPositions> getCidPostitionArray() {
    return cidPositionArray;
  }

  ByteArrayOutputStream getBaOut() {
    return baOut;
  }
}
