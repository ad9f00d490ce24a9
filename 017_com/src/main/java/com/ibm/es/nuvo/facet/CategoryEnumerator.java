/*
 * Turns a document's category tokens into one token stream. Each category is emitted as a series
 * of growing prefixes cut at separator characters, and after all categories come the tokens of the
 * facet payload stream built for the same categories. tokenStream asks the payload generator for
 * that stream first, then resets the single CategoryFieldTokenStream it owns, so each call resets
 * the stream handed out by the previous call. When the stream ends and the generator's start time
 * is positive, the elapsed time is printed.
 */
package com.ibm.es.nuvo.facet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * Takes category tokens from custom analyzer, passes them to a category payload 
 * generator for payload generation. And returns a token stream
 * <br> Order: the category tokens (with their sub paths) first, then the tokens<br>
 * of the facet payload token stream
 */

 public class  CategoryEnumerator {
  
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private CategoryFieldTokenStream tokenStream;
  private FacetPayloadGenerator facetPayloadGenerator;
  private TokenStream facetTokenStream;
  
  private long startTimer;

  public CategoryEnumerator(FacetPayloadGenerator facetPayloadGenerator) {
    tokenStream = new CategoryFieldTokenStream();
    this.facetPayloadGenerator = facetPayloadGenerator;   
    startTimer = facetPayloadGenerator.getStartTime();
  }

  /**
   * If the payload generator fails, prints the error and returns null. The fieldName argument is
   * not read.
   */
  public TokenStream tokenStream(String fieldName, ArrayList<Token> categoryTokens) {
    try {
      facetTokenStream = facetPayloadGenerator.tokenStream("unused", categoryTokens);
    } catch (Exception e) {
      System.err.println("CategoryTokenStream.tokenStream " + e.toString());
      e.printStackTrace();
      return null;
    }
    tokenStream.setCategories(categoryTokens, facetTokenStream, startTimer);
    return tokenStream;
  }

  static class CategoryFieldTokenStream extends TokenStream {

    private Iterator<Token> facetIter;
    private String subPath;
    private int componentIndex;
    private TokenStream facetTokenStream;
    private Token curFacet = null;
    private long startTime;

    private void setCategories(ArrayList<Token> categoryList, TokenStream facetTokenStream, long startTime) {
      facetIter = categoryList.iterator();
      subPath = null;
      componentIndex = -1;
      this.facetTokenStream = facetTokenStream;
      this.startTime = startTime;
    }

    /**
     * Checks run in this order: pending prefixes of the current category, then the next category,
     * and only once the categories are used up, tokens from the facet stream. That stream's null
     * end is passed on to the caller.
     */
    public Token next(Token token) throws IOException {
      if (subPath != null) {
        String nextPath = nextSubPath();
        if (nextPath != null) {
          copyToken(token, nextPath);
          return token;
        }
      }
      if (!facetIter.hasNext()) {
        Token newToken = facetTokenStream.next(token);
        if (newToken==null) {
          if (startTime>0) {
            long timeOfCompletion = System.currentTimeMillis();            
            System.out.println("Facet Injestion " + ((timeOfCompletion-startTime))
                + " Thread " + Thread.currentThread().getName()+"-"+Thread.currentThread().getId()
                + " end/start "+timeOfCompletion+" "+startTime);
          }
        }

        return newToken;
      }
      if (facetIter.hasNext()) {
        curFacet = facetIter.next();
        char[] subPath = curFacet.termBuffer();
        copyToken(token, startSubPath(new String(subPath,0,curFacet.termLength())));
        // Set after the first prefix was copied, so that prefix keeps the category's own position
        // increment. The later prefixes copied from curFacet get 0 and share its position.
        curFacet.setPositionIncrement(0);
        return token;
      }
      else{
        if (startTime>0) {
          long timeOfCompletion = System.currentTimeMillis();
          System.out.println("Refine-by Injestion " + ((timeOfCompletion-startTime) ));
        }
        return null;
      }	
    }

    private void copyToken(Token dst, String text) {
      dst.setTermText(text);
      dst.setPayload(curFacet.getPayload()); 
      dst.setStartOffset(curFacet.startOffset());
      dst.setEndOffset(curFacet.endOffset());
      dst.setPositionIncrement(curFacet.getPositionIncrement());
    }

    /**
     * Returns the category unchanged, with nothing pending, when it holds fewer than two
     * separators. Otherwise it returns the text before the second separator and remembers that
     * index. Example: separators at indices 1, 3 and 5 give the prefix ending before index 3 here;
     * nextSubPath then yields the one ending before 5, and finally the whole string.
     */
    private String startSubPath(String cat) {
      if (cat==null) {
        return null;
      }
      subPath = cat;
      componentIndex = subPath.indexOf('\uf749');
      if (componentIndex < 0) { 
        subPath=null;
        return cat; // return whole string 
      }
      int endIndex = subPath.indexOf('\uf749', componentIndex+1);
      if (endIndex < 0) {
        subPath = null;
        return cat; // return whole string
      }
      componentIndex = endIndex; // first component
      return subPath.substring(0, componentIndex);
    }

    private String nextSubPath() {
      if (subPath==null) {
        return null;
      }
      int nextIndex = subPath.indexOf('\uf749', componentIndex+1); // scan for separator 
      if (nextIndex < 0) { //no next sub path so we are done
        String ret = subPath;
        subPath=null;
        return ret;
      }
      componentIndex = nextIndex;
      return subPath.substring(0, nextIndex); 
    }
  }
}
