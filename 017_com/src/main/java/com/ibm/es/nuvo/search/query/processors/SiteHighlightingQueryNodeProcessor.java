/*
 * For query fields named site, runs the query text through the collection's runtime tokenizer and
 * records each kept token on the field node for the summarizer, leaving the tree shape unchanged.
 * processNode picks out those field nodes. tokenizeNode borrows a tokenizer from the global pool
 * for the collection and field. The inner SHQNPResultHandler receives the tokens through addToken
 * and turns each kept token into a TermQueryNode with absolute offsets.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.util.EnumSet;

/**
 * This class is derived from DiscoveryQueryNodeProcessor, and stores the site field contents in case
 * highlighting is desired.
 *
 */
public class SiteHighlightingQueryNodeProcessor extends DiscoveryQueryNodeProcessor {

  /** Copyright notice */
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials" +
		  " Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." +
		  "The source code for this program is not published or otherwise divested of its " +
		  "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  /**
   * Constructor for the SiteHighlightingQueryNodeProcessor class.
   *
   * @param queryConfig query configuration
   */
  public SiteHighlightingQueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
    super(queryConfig);
  }

  /**
   * Tests to see if the specified field name is the "site" field.
   *
   * @param fieldName field name to test
   * @return <code>true</code> if the field name is "site"
   */
  public static boolean isSiteFieldName( CharSequence fieldName ) {
    // The comparison uses the argument's own equals, so a String with exactly the text site
    // matches; null gives false.
    return ( fieldName == null ) ? false : fieldName.equals( "site" );
  }

  /**
   * Call-back for the core post-order traversal and visitation routine. This
   * method call-back is used to determine the type of visited QueryNode, and
   * tokenizes the contents of the site field, if exists.
   */
  @Override
  public void processNode( QueryNode node ) throws QueryNodeException {
    if ( node instanceof FieldQueryNode ) {
      FieldQueryNode fieldnode = (FieldQueryNode)node;
      if ( isSiteFieldName( fieldnode.getField() ) == true ) {
        tokenizeNode( fieldnode );
      }
    }
  }

  private void tokenizeNode( FieldQueryNode node ) throws QueryNodeException {
    // The tokenizer is acquired by collection id and field name and goes back to the same pool.
    // The finally block releases it only if acquire returned one, and a TokenizerException is
    // rethrown wrapped in a QueryNodeException.
    RuntimeTokenizerPool runtimeTokenizerPool = GlobalSystem.getSingleInstance().getRuntimeTokenizerPool();
    RuntimeTokenizer tokenizer = null;
    try {
      String queryLanguage = queryConfig.options.getQueryLanguage();
      TokenizerProcessInput input = new TokenizerProcessInput( node.getTerm(), null, queryLanguage );
      tokenizer = runtimeTokenizerPool.acquire( queryConfig.options.getCollectionConfig().getId(), node.getFieldAsString() );
      tokenizer.process( new SHQNPResultHandler( node ), input );
    }
    catch ( TokenizerException e ) {
      throw new QueryNodeException( e );
    }
    finally {
      if ( runtimeTokenizerPool != null && tokenizer != null )
        runtimeTokenizerPool.release(tokenizer);
    }
  }

  /**
   * State lives for one tokenize call. previousEnd starts at 0 and holds the end of the last
   * token, separated records whether a gap came before the current token, and beginOffset is the
   * field node's start in the query text.
   */
  protected class SHQNPResultHandler implements RuntimeResultHandler {

    private FieldQueryNode fieldQueryNode = null;
    private int previousEnd;
    private boolean separated;
    private int beginOffset;

    public SHQNPResultHandler( FieldQueryNode fieldQueryNode ) {
      this.fieldQueryNode = fieldQueryNode;
      setBeginOffset( fieldQueryNode.getStart() );
    }

    public void addToken( TToken token, int startOffset, int endOffset ) {
      // This is updated for every token, including the types skipped below. Example: tokens at
      // 0..3 then 3..4 make the second not separated, while 0..3 then 4..7 make it separated; a
      // first token starting after 0 also counts as separated.
      separated = startOffset > previousEnd;
      previousEnd = endOffset;
      String value = token.toString();
      EnumSet<TToken.Property> properties = token.getProperties();
      TToken.Type type = token.getType();
      // Tokens of any other type are not recorded at all.
      if ( type == TToken.Type.BOTH || type == TToken.Type.ORIGINAL || type == TToken.Type.DELIMITER || type == TToken.Type.NGRAM ) {
        int begin = -1, end = -1;
        // Tokenizer offsets are relative to the term, so they are shifted by the field start.
        // Example: a start of 5 and a token at 0..3 give 5..8. A negative start leaves both at -1.
        if ( beginOffset >= 0 ) {
          begin = beginOffset + startOffset;
          end = beginOffset + endOffset;
        }
        TermQueryNode termNode = new TermQueryNode( fieldQueryNode.getField(), value, null );
        termNode.setBegin( begin );
        termNode.setEnd( end );
        termNode.setPositionIncrement( token.getPositionIncrement() );
        termNode.setContainsWildcard( properties.contains( TToken.Property.HAS_WILDCARD ) );
        termNode.setAllUppercase( properties.contains( TToken.Property.ALL_UPPER ) );
        termNode.setNgram( type == TToken.Type.NGRAM );
        termNode.setStopword( properties.contains( TToken.Property.STOPWORD ) );
        termNode.setSeparated( separated );
        fieldQueryNode.addTermForSummarizer( termNode );
      }
    }

    public void close() {
    }

    public void reset() {
    }

    public void setBeginOffset( int beginOffset ) {
      this.beginOffset = beginOffset;
    }
  }
}
