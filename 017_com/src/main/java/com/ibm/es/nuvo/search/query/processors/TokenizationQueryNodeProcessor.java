/*
 * Replaces each leaf FieldQueryNode whose field is tokenized with the tokens the runtime tokenizer
 * produces for its text, then passes the rebuilt tree through each queued processor.
 * replaceIteration walks down to the leaves and writes the replaced children back into their
 * parents, and replaceNode decides which leaves to tokenize. tokenizeNode drives a pooled
 * tokenizer with a TQNPResultHandler that assembles the replacement. An unquoted field yields a
 * TermQueryNode for one token or a TokenizedAutoPhraseQueryNode for several, a quoted field yields
 * a TokenizedPhraseQueryNode, and no tokens yield a NoTokenFoundQueryNode.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.NoTokenFoundQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeImpl;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedAutoPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedPhraseQueryNode;
import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class TokenizationQueryNodeProcessor extends DiscoveryQueryNodeProcessor {
  
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials" +
  " Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of its " +
  "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public TokenizationQueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
    super(queryConfig);
  }
  
  /**
   * Replaces the tokenized field nodes of the tree directly instead of visiting
   * single nodes, then runs the queued processors on the result.
   */
  @Override
  public QueryNode process(QueryNode queryTree) throws QueryNodeException {
    QueryNode oldTree = queryTree;
    queryTree = replaceIteration(oldTree);
    for (QueryNodeProcessor p : processorQueue) {
      queryTree = p.process(queryTree);
    }
    return queryTree;
  }
  
  /**
   * Only leaves reach replaceNode, so an inner node keeps its identity and just gets the new
   * children. A root that is itself a leaf is replaced and returned directly.
   */
  protected QueryNode replaceIteration(QueryNode currentNode) throws QueryNodeException {
    List<QueryNode> lst = currentNode.getChildren();
    if ((lst == null) || (lst.size()<=0))
      return replaceNode(currentNode);
    ArrayList<QueryNode> newChildren =  new ArrayList<QueryNode>(lst.size());

    for (QueryNode child : lst) {
      QueryNode newNode = replaceIteration(child);
      newChildren.add(newNode);
    }
    currentNode.set(newChildren);

    return currentNode;
  }

  public QueryNode replaceNode(QueryNode currentNode) throws QueryNodeException {
    if (currentNode instanceof FieldQueryNode) {
      FieldQueryNode currentTerm = (FieldQueryNode)currentNode;
      if(isTokenized( currentTerm ))
        return tokenizeNode(currentTerm);
    }
    return currentNode;
  }

  @SuppressWarnings("unchecked")
  private QueryNode tokenizeNode(FieldQueryNode node) throws QueryNodeException {
    RuntimeTokenizerPool tokenizerPool = GlobalSystem.getSingleInstance().getRuntimeTokenizerPool();
    RuntimeTokenizer tokenizer = null;
    try {
      String queryLanguage = queryConfig.options.getQueryLanguage();
      // Besides the query language, the input carries the collection id and the collection's facet
      // field names for normalization. The same id, together with the field name, selects the
      // pooled tokenizer.
      TokenizerProcessInput tinput = new TokenizerProcessInput(node.getTerm(), null, queryLanguage);
      String id = queryConfig.options.getCollectionConfig().getId();
      tinput.setCollectionId(id);
      tinput.setFacetFieldNamesForNormalization( queryConfig.options.getCollectionConfig().getFacetFieldNamesForNormalization() );
      tokenizer = tokenizerPool.acquire(id,node.getFieldAsString());
      TQNPResultHandler helper = new TQNPResultHandler(node);
      // Lemmas are kept only for fields configured as lemmatized; otherwise LEMMA tokens are
      // ignored.
      helper.setKeepLemmas(queryConfig.fieldConfig.isLemmatized(node.getFieldAsString()));
      tokenizer.process(helper, tinput);   
      QueryNode newNode = helper.getNewTree();
      // A null tree means no token was emitted. The NoTokenFoundQueryNode marks that spot, and
      // RemoveNoTokenFoundQueryNodeProcessor in this package drops such nodes.
      if (newNode==null)  {
        return new NoTokenFoundQueryNode();
      }
      return newNode;
    } catch (TokenizerException e) {
      throw new QueryNodeException(e);
    } finally {
      // The tokenizer is released only if acquire returned one, so a failure inside acquire
      // releases nothing.
      if (tokenizerPool!=null && tokenizer!=null)
        tokenizerPool.release(tokenizer);
    }
  }

  @Override
  public void processNode(QueryNode node) throws QueryNodeException {
    // we don't need that, we do work directly on the tree.
  }

  /**
   * Builds the replacement for one field node. newTree grows as tokens arrive, and lemmaList
   * buffers lemma values until the next emitted token. previousEnd and separated track gaps
   * between tokens, and beginOffset turns relative offsets into absolute ones.
   */
  protected class TQNPResultHandler implements RuntimeResultHandler {
    
    FieldQueryNode node = null;
    QueryNode newTree = null;
    private int previousEnd;
    private boolean separated;
    private int beginOffset;
    private boolean keepLemmas;
    private CharSequence fieldname;
    private List<String> lemmaList = new ArrayList<String>(); 
    
    public TQNPResultHandler(FieldQueryNode node) {
      this.node = node;
      setField(node.getFieldAsString());
      setBeginOffset(node.getStart());
    }
    
    public void addToken(TToken token, int start, int end) {
      // While lemmas are pending, gap tracking is frozen so the following original keeps the
      // separation computed for the lemma. Example: LEMMA run at 0..7 followed by ORIGINAL running
      // at 0..7 leaves separated false and previousEnd 7 from the first token.
      if (!keepLemmas || lemmaList.isEmpty()) { // don't overwrite position if we just added a lemma.
        separated = start > previousEnd;
        previousEnd = end;
      }
      
      String value = token.toString();

      EnumSet<TToken.Property> properties = token.getProperties();      
      TToken.Type type = token.getType();
      // A BOTH token adds its own value to the lemma list before it is emitted, so its lemmas
      // include itself.
      if (type == TToken.Type.LEMMA || type == TToken.Type.BOTH) {
        if (keepLemmas)
          lemmaList.add(value);
      }
      if (type == TToken.Type.BOTH || type == TToken.Type.ORIGINAL || 
          type == TToken.Type.DELIMITER || type==TToken.Type.NGRAM) {
        int begin=-1, end2=-1;
        if (beginOffset>=0) {
          begin=beginOffset + start; // token offsets are relative to the field start
          end2=beginOffset + end;
        }
        
        boolean trueWildCard = properties.contains(TToken.Property.HAS_WILDCARD);
  
        List<String> lemmas = null; 
        // Lemmas are copied because lemmaList is reused. The list is cleared even for a wildcard
        // term, whose lemmas are dropped, so they cannot attach to the next token.
        if (keepLemmas && !lemmaList.isEmpty()) {
          if (!trueWildCard) { // wildcard terms get no lemmas
            lemmas = new ArrayList<String>();
            for (String lemma : lemmaList) {
              lemmas.add(lemma);
            }
          }
          lemmaList.clear();
        }
        TermQueryNode nextTerm = new TermQueryNode(fieldname,value, lemmas);
        nextTerm.setBegin(begin);
        nextTerm.setEnd(end2);
        nextTerm.setPositionIncrement(token.getPositionIncrement());
        nextTerm.setContainsWildcard(trueWildCard);
        nextTerm.setAllUppercase(properties.contains(TToken.Property.ALL_UPPER));
        nextTerm.setNgram(type==TToken.Type.NGRAM);
        nextTerm.setStopword(properties.contains(TToken.Property.STOPWORD));
        nextTerm.setSeparated(this.separated);
        boolean quoted = node instanceof QuotedFieldQueryNode;
        // On the first token a quoted field starts a phrase node even for a single term, while an
        // unquoted field keeps the bare term. From the second token on, a bare term is wrapped
        // together with the new one in an auto-phrase, and later tokens are appended to that node.
        // Example: unquoted a b c gives auto-phrase(a, b, c).
        if (newTree==null) {
          if (quoted) {
            newTree = new TokenizedPhraseQueryNode();
             ((QueryNodeImpl)newTree).add(nextTerm);
          } else {
            newTree = nextTerm;
          }
        } else {
          if (newTree instanceof TermQueryNode) {
            QueryNodeImpl tempTree;
            if (quoted) {
              tempTree = new TokenizedPhraseQueryNode();
            } else {
              tempTree = new TokenizedAutoPhraseQueryNode();
            }
            tempTree.add(newTree);
            tempTree.add(nextTerm);
            newTree = tempTree;
          } else {
            ((QueryNodeImpl)newTree).add(nextTerm);
          }
       }
         
      }
    }

    public void setField(CharSequence fieldname) {
      this.fieldname = fieldname;
    }

    public void close() {
    }

    public void reset() {
    }

    public void setBeginOffset(int beginOffset) {
      this.beginOffset = beginOffset;
    }

    public void setKeepLemmas(boolean keepLemmas) {
      this.keepLemmas = keepLemmas;
      
    }

    public QueryNode getNewTree() {
      return newTree;
    }    
    
  }

}
