/*
 * Holds one category's begin and end token positions. The no-argument constructor and clear() set
 * both to -1. reset() overwrites both at once, so one object can be reused across categories.
 */
package com.ibm.ilel.facet.index.attributes;

/**
 * Document term position property.
 */
public class PositionProperty implements CategoryProperty {

  private int beginTokenPosition;
  private int endTokenPosition;

  public PositionProperty(){
    clear();
  }
  
  public PositionProperty(int beginTokenPosition,int endTokenPosition) {
    this.beginTokenPosition = beginTokenPosition;
    this.endTokenPosition = endTokenPosition;
  }

  /** 
   * reset this document token's position.
   */
  public void reset(int beginTokenPosition,int endTokenPosition) {
    this.beginTokenPosition = beginTokenPosition;
    this.endTokenPosition = endTokenPosition;
  }

  @Override
  public void merge(CategoryProperty other) {
    // Position properties are never combined. Any attempt to merge two of them fails at once.
    throw new UnsupportedOperationException("Can not merge position properties");
  }
  
  public int getBeginTokenPosition(){
    return beginTokenPosition;
  }
  
  public int getEndTokenPosition(){
    return endTokenPosition;
  }
  
  @Override
  public void clear() {
    beginTokenPosition = -1;
    endTokenPosition = -1;
  }
  
}
