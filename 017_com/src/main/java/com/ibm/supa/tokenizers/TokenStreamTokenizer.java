/*
 * Runs each token's text through a Lucene TokenStream that a subclass builds around inStream. A
 * new token is added only when the stream's output text differs from the input. tokenize stores
 * the text in nextTokenText and then pulls exactly one token from outStream, so the stream reads
 * that text from inStream. preChain builds outStream for the run, and postChain drops it.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

public abstract class TokenStreamTokenizer extends ChainedDelegateTokenizer {
  
  private boolean caseSensitive = false;
  private boolean addOriginal = false;
  protected TokenStream inStream;
  protected TokenStream outStream;
  private TToken.Type outType;

  /**
   * This is written by tokenize and read by the anonymous inStream, which is how each token's text
   * reaches the subclass's stream.
   */
  protected String nextTokenText;

  public TokenStreamTokenizer() {
    inStream = new TokenStream() {
      public Token next() throws IOException {
        // Every call builds a token spanning the whole current text and never returns null, so the
        // base stream never reports an end.
        return new Token(nextTokenText, 0, nextTokenText.length());
      }
    };
  }
  
  public void setOutType(TToken.Type outType) {
    this.outType =  outType;
  }
  
  public void setOutType(String outTypeName) {
    this.outType = TTokenUtils.requiredLookup(outTypeName);
  }
  
  public void setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
  }
  
  public void setAddOriginal(boolean addOriginal) {
    this.addOriginal = addOriginal;
  }
  
  protected void preChain(TokenizationParams params, List<TToken> accumulator) {
    super.preChain(params, accumulator);
    outStream = getOutStream(params, inStream);
  }

  protected abstract TokenStream getOutStream(TokenizationParams params, TokenStream baseStream);
  
  @Override
  protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
    if (addOriginal)
      accumulator.add(token);
    nextTokenText = TTokenUtils.getText(token, caseSensitive).toString();
    // A null result from the stream adds nothing beyond the original that addOriginal may already
    // have added. An IOException is caught and likewise leaves the token with no output.
    try {
      Token out = outStream.next();
      if (out == null) {
        return;
      }
      String outText = out.termText();
      // The output is lower-cased for the comparison when caseSensitive is false. The added token
      // still keeps out.termText() casing and uses outType, or the input's type when outType is
      // unset.
      if (!caseSensitive)
        outText = outText.toLowerCase();
      if (!outText.equals(nextTokenText)) {
        accumulator.add(TTokenUtils.newToken(out.termText(), outType != null ? outType : token.getType()));
      }
    } catch (IOException e) {
    }
  }
  
  protected void postChain(TokenizationParams params, List<TToken> accumulator) {
    outStream = null;
    super.postChain(params, accumulator);
  }
}
