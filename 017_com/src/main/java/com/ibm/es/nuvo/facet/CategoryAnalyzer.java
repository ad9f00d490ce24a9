package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.util.StringUtils;

import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * <code> CategoryAnalyzer </code> splits a category field into category path tokens.
 */
  public class CategoryAnalyzer extends Analyzer {
      /**
       * One stream instance serves every tokenStream call, and each call resets it, so a stream
       * returned earlier loses its state.
       */
      private CategoryFieldTokenStream tokenStream = new CategoryFieldTokenStream();
      private String facet_separator = "";
      
      public CategoryAnalyzer( String facet_separator )
      {
          this.facet_separator = facet_separator;
      }
      
      public CategoryAnalyzer()
      {
          // Default separator between category paths; the component separator inside a path is a
          // different fixed character used by the token stream.
          this("\uf748");
      }
     
     
      /* (non-Javadoc)
       * @see org.apache.lucene.analysis.Analyzer#tokenStream(java.lang.String, java.io.Reader)
       */
      public TokenStream tokenStream(String fieldName, Reader reader) 
      {
      	String categories = null;
      	try
      	{
      		categories = StringUtils.readerToString(reader);
      		// No text gives no tokens: null is returned instead of an empty stream, and the same
      		// happens on a read error.
      		if ( categories == null )
      			return null;
      	}
      	catch( IOException e )
      	{
	      		return null;
      	}

      	tokenStream.setCategories( categories, facet_separator );
          return tokenStream;
      }
      
      /**
       * For each path it emits every prefix that ends at a component separator, then the whole
       * path. Components a, b, c give "a", "a+b", "a+b+c", joined by the component separator.
       * Token offsets are always 0.
       */
      class CategoryFieldTokenStream extends TokenStream{
          private String curCategory;
          private String subPath;      // category components, separated by the component separator
          private int componentIndex;  // index of next position in subPath where the component separator can be found.
          private String facetSeparator;
          
          private void setCategories(String categories, String facetSeparator )
          {
              curCategory = categories;
              subPath = null;
              componentIndex = -1;
              this.facetSeparator = facetSeparator;
          }
          
          /* (non-Javadoc)
           * @see org.apache.lucene.analysis.TokenStream#next()
           */
          public Token next() throws IOException {
              // various tries to find a non-empty subPath, this is in a loop in order to retry when
              // empty tokens are found in the category string like in: "aa..b.ee", this is simply ignored. 
              
              // if already in a subPath return it's next segment up to the component separator
              if (subPath != null) {
                  // All prefixes of the current path are returned before the next path is split
                  // off.
                  String temp = nextSubPath();
                  if (temp!=null) {
                      return new Token(temp, 0, 0);
                  }
              }

              // no current category to work on, return null for end of tokens
              if (curCategory == null || curCategory.length()==0) {
                  return null;
              }
              
              int index = 0;
              String tempPath;
              
              do {
                  index = curCategory.indexOf( facetSeparator );
                  if ( index < 0 ) {
                      tempPath = curCategory;
                      curCategory = null;
                      return new Token(startSubPath(tempPath), 0, 0);
                  }
                  tempPath = curCategory.substring(0,index);
                  curCategory = curCategory.substring(index+1);
                  // An empty path between two adjacent separators is skipped, and the loop tries
                  // the next one.
                  if (tempPath.length() > 0) {
                      return new Token(startSubPath(tempPath), 0, 0);
                  }
              } while (curCategory!=null);
              
              curCategory = null;
              return null; // all paths processed, end
          }
          
          // initiate subPath and return it's first segment
          private String startSubPath(String tempPath) {
              subPath = tempPath;
              componentIndex = subPath.indexOf("\uf749");
              // A path with no component separator is a single token and leaves no prefixes
              // pending.
              if (componentIndex < 0) {
                  subPath = null;
                  return tempPath;
              }
              return subPath.substring(0,componentIndex);
          }

          // return next segment of subPath
          private String nextSubPath() {
              if (subPath == null) {
                  return null;
              }
              // The search resumes one past the previous separator, so each prefix is returned
              // once.
              componentIndex = subPath.indexOf("\uf749", componentIndex+1);
              if (componentIndex < 0) {
                  String temp = subPath;
                  subPath = null;
                  return temp;
              }
              return subPath.substring(0,componentIndex);
          }
      }
  }
