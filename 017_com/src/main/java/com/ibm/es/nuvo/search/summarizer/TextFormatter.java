package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.search.summarizer.util.TokenUtils;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * A text formatter which writes out the token stream to the HighlightedText
 * 
 * HighlightedText is then used by the HTMLFormatter to write format HTML
 *
 */
public class TextFormatter
{
    private final static String COPYRIGHT = "Example Confidential " + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or "
        + "otherwise divested of its trade secrets, "
        + "irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

  private List<FormattingRule> formattingRules = new LinkedList<FormattingRule>();

  public TextFormatter()
  {
    super();
  }

  public void addRule( FormattingRule rule )
  {
    formattingRules.add( rule );
  }

  public void addRule( List<FormattingRule> rules )
  {
    formattingRules.addAll( rules );
  }

  public HighlightedText getFormattedText( TokenVector originalVector, int startToken, int endToken ) throws IOException
  {
    HighlightedText text = new HighlightedText( startToken, endToken );
    formatText( originalVector, text, startToken, endToken );
    return text;
  }

  public void formatText( TokenVector originalVector, HighlightedText text ) throws IOException
  {
    formatText( originalVector, text, 0, Integer.MAX_VALUE );
  }

  public void formatText( TokenVector originalVector, HighlightedText text, int startToken,
          int endToken ) throws IOException
  {
    originalVector.setReadMode( 2 );
    originalVector.begin();

    TokenStream stream = originalVector;
    Token copyInput = new Token();

    // if this is a sequence of formatting rules, chain them together
    for ( FormattingRule rule : formattingRules ) {
      // Rules are reset and rechained on every call. The first rule reads the vector, and the last
      // one added is read here.
      rule.reset();
      rule.setInputTokenStream( stream );
      stream = rule;
    }

    int currentToken = 0;
    boolean haveNextFragment;
    int s,e;

    //first time through using local, possibly computed start and end points
    //   as our start and end point
    haveNextFragment = true;
    s = startToken;
    e = endToken;

    // When text holds fragments, startToken and endToken are ignored and each fragment range is
    // copied in turn.
    Iterator<HighlightedSpan> i = text.getFragmentsIterator();
    if ( i.hasNext() ) {
      //       set the local start and end point to be the first fragment
      HighlightedSpan hls = i.next();
      s = hls.getStartToken();
      e = hls.getEndToken();
    }
    while ( haveNextFragment ) {     // until no fragments remain
      // E.g. currentToken 0 and s 10 skip 9 tokens. The next token read sits at position 9, below
      // s, so it is consumed but not written.
      currentToken += originalVector.skip( s - currentToken - 1 );
      // The stream only reads forward and is never rewound, so fragments must come in ascending
      // token order.
      while ( ( copyInput = stream.next( copyInput ) ) != null ) {
        // currentToken already points one past the previous token. An increment of 1 keeps it
        // there, 0 reuses the previous position, and 3 moves two further.
        currentToken += copyInput.getPositionIncrement() - 1;
        if ( currentToken > e ) {
          // increment currentToken so that the next call to
          //   originalVector#skip copies all necessary tokens
          //   (all tokens through the next fragment)
          ++currentToken;
          break;
        }
        // only write if we are at our start point or we are in the middle
        // of text already
        if ( currentToken >= s ) {
          if (TToken.Type.NGRAM.equals(copyInput.type())) {
            // everything but the first character of an ngram is simply a 
            //   concatenation of the previous word start, so we just keep 
            //   the front character of an ngram
            if ((copyInput.termLength() > 0) && (copyInput.termBuffer()[0] != ' ')) {
              text.addToken( copyInput.termBuffer(), 0, 1, currentToken );
            }
          } else if ( TokenUtils.isTextToken( copyInput) ) {
            text.addToken( copyInput.termBuffer(), 0, copyInput.termLength(), currentToken );
          } else {
            // Non-text tokens are written without a token position.
            text.addText( copyInput.termBuffer(), 0, copyInput.termLength() );
          }
        }
        currentToken++;
      }
      haveNextFragment = i.hasNext();
      // get next fragment information.
      if ( haveNextFragment ) {
        HighlightedSpan hls = i.next();
        s = hls.getStartToken();
        e = hls.getEndToken();
      }
    }

  }
}
