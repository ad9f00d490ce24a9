package com.ibm.es.nuvo.search.query.xpath;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.markup.query.MarkupAndQuery;
import com.ibm.es.nuvo.markup.query.MarkupAttributeQuery;
import com.ibm.es.nuvo.markup.query.MarkupBooleanQuery;
import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.markup.query.MarkupLeafQuery;
import com.ibm.es.nuvo.markup.query.MarkupOrQuery;
import com.ibm.es.nuvo.markup.query.MarkupTagQuery;
import com.ibm.es.nuvo.markup.search.spans.SpanMultiPhraseQuery;
import com.ibm.es.nuvo.markup.search.spans.SpanMultiTermQuery;
import com.ibm.es.nuvo.markup.search.spans.SpanNumericQuery;
import com.ibm.es.nuvo.search.query.lucene.NegatedQuery;
import com.ibm.es.nuvo.search.query.lucene.ProximityQuery;
import com.ibm.es.nuvo.util.decimal.Decimal;
import com.ibm.es.nuvo.util.decimal.DecimalCondition;
import com.ibm.es.nuvo.util.decimal.DecimalEquals;
import com.ibm.es.nuvo.util.decimal.DecimalLower;
import com.ibm.es.nuvo.util.decimal.DecimalNotEquals;
import com.ibm.es.nuvo.util.decimal.DecimalUpper;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.MultiPhraseQuery;
import org.apache.lucene.search.MultiTermQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.RangeQuery;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.spans.SpanNearQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;

/**
 * Conversion of XPath or text query to markupQuery
 * 
 * This class takes as input an XPath query representation and outputs a markup query
 * to be passed to the markup searcher.
 * 
 */
public class XPathToMarkup {

	private static final String COPYRIGHT =
		
		"Examplesoft Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	
	public static MarkupBooleanQuery convertToMarkup(XPathQuery xpq) throws ExtendedException {
		return xpq == null ? null : toMarkup(xpq, new MarkupAndQuery(), BooleanClause.Occur.MUST);
	}

	private static MarkupBooleanQuery toMarkup(XPathQuery xpq, MarkupBooleanQuery markupQuery,
			Occur occur) throws ExtendedException {
		MarkupLeafQuery leafQuery = null;
		MarkupBooleanQuery booleanQuery = null;
		BooleanClause.Occur nextOccur = occur;
		String defaultField = xpq.getPathContext().isAttribute() ? "_xmlvals" : "_plain";

		if (xpq instanceof XPathLogicalOp) {
			XPathLogicalOp.Op op = ((XPathLogicalOp) xpq).getOperator();
			if (op == XPathLogicalOp.Op.And) {
				booleanQuery = new MarkupAndQuery();
				nextOccur = BooleanClause.Occur.MUST;
			} else if (op == XPathLogicalOp.Op.Or) {
				booleanQuery = new MarkupOrQuery();
				nextOccur = BooleanClause.Occur.SHOULD;
			} else if (op == XPathLogicalOp.Op.Not) {
				nextOccur = BooleanClause.Occur.MUST_NOT;
			} else
				throw new IllegalStateException("Unexpected logical operator " + op);
		} else if (xpq instanceof XPathContains) {
			XPathContains cont = (XPathContains) xpq;
			Query contq = cont.getQuery();
			if (contq != null) {
				BooleanClause[] clauses = convertParsedQuery(contq, defaultField, occur);
				for (int i = 0; i < clauses.length; i++)
					markupQuery.add(clauses[i], false);
				return markupQuery;
			} else {
				System.out.println("Should not get here 2.");
				return null;
			}
		} else if (xpq instanceof XPathComparison) {
			XPathComparison compParseTree = (XPathComparison) xpq;
			String fieldName = xpq.getPathContext().getName() ;
			Query compq = compParseTree.getQuery();
			if (compq != null) {
				booleanQuery = convertStringComparison(compParseTree.getOperator(), compq);
			} else {
				// Spanquery
				leafQuery = convertNumericComparison(compParseTree.getOperator(),
						compParseTree.getValue(), fieldName); 
			}
		} else {
			int multFactor = xpq.getDepth();
			if (multFactor == 1 && (xpq.getParent() == null || xpq.isAttribute()))
				multFactor--;
			if (!xpq.getName().equals("*")) {
				XPathQuery parent = xpq.getParent();
				while (parent != null && parent.getName().equals("*")) {
					multFactor += parent.getDepth();
					parent = parent.getParent();
				}
				MarkupTagQuery tagQuery = xpq.isAttribute() ? new MarkupAttributeQuery(xpq.getName()) : new MarkupTagQuery(xpq.getName(),xpq.isTarget());
				booleanQuery = new MarkupContainsQuery(Occur.MUST, tagQuery, multFactor);
			}

			else if (xpq.getChildren() == null || xpq.getChildren().size() == 0) {
				boolean all = true;
				// This is a /a/*
				XPathQuery parent = xpq.getParent();
				while (parent != null) {
					if (!parent.getName().equals("*")) {
						all = false;break;
					}
					multFactor += parent.getDepth(); 
					parent = parent.getParent();
				}
				if (all)
					throw new ExtendedException(new Message("X0051E.XML")); // This is a SELECT * which we cannot process with markup indexes
			}

		}
		if (leafQuery != null) {	
			// Insert in tree.
			markupQuery.add(new BooleanClause(leafQuery, occur));
			return null;
		}
		if (booleanQuery != null) {
			markupQuery.add(new BooleanClause(booleanQuery, occur));
			markupQuery = booleanQuery;
		}

		// Now take care of children
		if (xpq.getChildren() != null) {
			for (XPathQuery child : xpq.getChildren()) {
				toMarkup(child, markupQuery, nextOccur);
			}
		}
		return markupQuery;
	}

	private static MarkupLeafQuery convertNumericComparison(
			XPathComparison.Op op, XPathLiteral lit,
			String fieldName) {
		Decimal decimal = lit.doubleLiteral != null ? 
				new Decimal(lit.doubleLiteral, 3) : 
					lit.longLiteral != null ?
							new Decimal(lit.longLiteral) :
								Decimal.parseDecimal(lit.stringLiteral, 3);
		DecimalCondition cond;
		if (op == XPathComparison.Op.Equal)
			cond = new DecimalEquals(decimal);
		else if (op == XPathComparison.Op.NotEqual)
			cond = new DecimalNotEquals(decimal);
		else if (op == XPathComparison.Op.GreaterThan)
			cond = new DecimalLower(decimal, false);		
		else if (op == XPathComparison.Op.GreaterThanOrEqual)
			cond = new DecimalLower(decimal, true);		
		else if (op == XPathComparison.Op.LessThan)
			cond = new DecimalUpper(decimal, false);		
		else		
			cond = new DecimalUpper(decimal, true);		
		SpanNumericQuery sq = new SpanNumericQuery(fieldName, cond);
		return new MarkupLeafQuery(sq, sq);
	}

	private static MarkupBooleanQuery convertStringComparison(
			XPathComparison.Op op, Query compq) throws ExtendedException {
		if (compq instanceof ProximityQuery)
			// Handle case where proximity and comparison
			compq = ((ProximityQuery) compq).getTextQuery();
		if (compq instanceof BooleanQuery) {
			BooleanClause[] clauses = ((BooleanQuery) compq).getClauses();
			MarkupOrQuery mq = new MarkupOrQuery();
			for (int i = 0; i < clauses.length; i++) {
				Query query = clauses[i].getQuery();

				if (query instanceof TermQuery) {
					// Terms containing the \u0001 marker are skipped
					if (((TermQuery) query).getTerm().text().indexOf(1) < 0) {
						TermQuery tquery = (TermQuery) query;
						SpanTermQuery stq = new SpanTermQuery(tquery.getTerm());
						BooleanClause[] bcs = getBooleanClause(clauses[i]
						                                                        .getOccur(), tquery, stq);
						mq.add(bcs[0], true);
					}
				} else if (query instanceof MultiTermQuery) {
					try {
						SpanMultiTermQuery smtq = new SpanMultiTermQuery(query);
						MarkupLeafQuery leaf = new MarkupLeafQuery(compq, smtq);
						leaf.setCompleteMatchRequired(true);
						mq.add(leaf, clauses[i].getOccur(), true);				
					} catch (IllegalArgumentException e){
						Message msg = new Message("X0038E.XML");
						msg.addArgument("IllegalArgumentException");
						throw new ExtendedException(msg,e);
					}
				} else if (query instanceof MultiPhraseQuery) {

					SpanMultiPhraseQuery smtq = new SpanMultiPhraseQuery(
							(MultiPhraseQuery) query);
					MarkupLeafQuery leaf = new MarkupLeafQuery(compq, smtq);
					leaf.setCompleteMatchRequired(true);
					mq.add(leaf, clauses[i].getOccur(), true);				
				} else if (query instanceof BooleanQuery) {
					BooleanClause bcs[] = ((BooleanQuery) query).getClauses();
					MarkupOrQuery omq = new MarkupOrQuery();
					for (int j = 0; j < bcs.length; j++) {
						Query query2 = bcs[j].getQuery();
						if (query2 instanceof TermQuery) {
							if (((TermQuery) query2).getTerm().text().indexOf(1) < 0) {
								TermQuery tquery = (TermQuery) query2;
								SpanTermQuery stq = new SpanTermQuery(tquery.getTerm());
								BooleanClause[] bc1 = getBooleanClause(
										bcs[j].getOccur(), tquery, stq);
								omq.add(bc1[0], true);
							}
						} else {
							Message msg = new Message("X0038E.XML");
							msg.addArgument("2:" + query2.getClass().getName());
							throw new ExtendedException(msg);
						}
					}
					if (omq.clauses().size() > 0) {
						mq.add(omq, clauses[i].getOccur(), true);
					}
				} else {
					Message msg = new Message("X0038E.XML");
					msg.addArgument("3:" + query.getClass().getName());
					throw new ExtendedException(msg);
				}
			}
			if (op == XPathComparison.Op.NotEqual) {
				MarkupAndQuery mand = new MarkupAndQuery();
				mand.add(new BooleanClause(mq, BooleanClause.Occur.MUST_NOT), true);
				return mand;
			} else
				return mq;
		} else {
			Message msg = new Message("X0038E.XML");
			msg.addArgument("T:" + compq.getClass().getName());
			throw new ExtendedException(msg);
		}
	}	
	/**
	 * Convert parsed text query to markup query.
	 * 
	 * @param q The parsed Query
	 * @param defaultField The default field of the Query. If query terms are not associated with fields
	 * @param occur The occurence for query terms.
	 * @return Much less typed query.
	 */
	private static BooleanClause[] convertParsedQuery(Query q,
			String defaultField, Occur occur) throws ExtendedException {
		if (q instanceof TermQuery) {
			TermQuery tquery = (TermQuery) q;
			SpanQuery sq = new SpanTermQuery(tquery.getTerm());
			return getBooleanClause(occur, q, sq);
		}
		else if (q instanceof ProximityQuery) {
			return convertParsedQuery(((ProximityQuery) q).getTextQuery(),
					defaultField, occur);
		}  else if (q instanceof PhraseQuery) {
			SpanNearQuery snq = phraseQuery2SpanNearQuery((PhraseQuery) q,
					defaultField);
			return getBooleanClause(occur, q, snq);
		}  else if (q instanceof org.apache.lucene.search.MultiTermQuery || 
				q instanceof PrefixQuery || q instanceof RangeQuery){

			SpanQuery smtq;
			try {
				smtq = new SpanMultiTermQuery(q);
			} catch (IllegalArgumentException e) {
				throw new ExtendedException(e.getMessage());
			}

			return getBooleanClause(occur, q, smtq);						
		} else if (q instanceof MultiPhraseQuery) {
			SpanMultiPhraseQuery smtq = new SpanMultiPhraseQuery(
					(MultiPhraseQuery) q);
			return getBooleanClause(occur, q, smtq);
		} else if (q instanceof NegatedQuery) {
			BooleanClause[] nst = new BooleanClause[1];
			MarkupBooleanQuery mbq = new MarkupOrQuery();

			boolean completeMatchRequired = false;
			BooleanClause bc2[] = convertParsedQuery(((NegatedQuery) q)
					.getQuery(), defaultField, BooleanClause.Occur.MUST_NOT);
			for (int j = 0; j < bc2.length; j++) {
				mbq.add(bc2[j], completeMatchRequired);
			}
			BooleanClause nsta = new BooleanClause(mbq, occur);
			nst[0] = nsta;
			return nst;
		} else if (q instanceof BooleanQuery) {
			BooleanClause bcs[] = ((BooleanQuery) q).getClauses();
			MarkupBooleanQuery mbq = null;
			boolean mustClause = false;
			boolean completeMatchRequired = false;
			boolean shouldClause = false;
			int count = bcs == null ? 0 : bcs.length;
			for (int i = 0; i < count; i++) {
				if (bcs[i].getOccur() == BooleanClause.Occur.MUST)
					mustClause = true;
				else if (bcs[i].getOccur() == BooleanClause.Occur.SHOULD)
					shouldClause = true;
			}
			if (mustClause) {
				if (!shouldClause)
					mbq = new MarkupAndQuery();
				else {
					mbq = new MarkupOrQuery();
					completeMatchRequired = true;
				}

			} else {
				mbq = new MarkupOrQuery();
			}
			count = bcs == null ? 0 : bcs.length;
			for (int i = 0; i < count; i++) {
				BooleanClause bc2[] = convertParsedQuery(bcs[i].getQuery(),
						defaultField, bcs[i].getOccur());
				for (int j = 0; j < bc2.length; j++) {
					mbq.add(bc2[j], completeMatchRequired);
				}
			}

			return new BooleanClause[] { new BooleanClause(mbq, occur) };
		} else {
			Message msg = new Message("X0038E.XML");
			msg.addArgument(q.getClass().getName());
			throw new ExtendedException(msg);
		}
	}
	/**
	 * Utility function to create a boolean clause list with a single boolean clause from a SpanQuery and Occur.
	 * @param occur The occur instance for the boolean clause
	 * @param q The original query
	 * @param sq The SpanQuery to use
	 * @return the array with a single boolean clause as an array.
	 */
	private static BooleanClause[] getBooleanClause(Occur occur, Query q,
			SpanQuery sq) {
		BooleanClause[] bcs = new BooleanClause[1];
		bcs[0] = new BooleanClause(new MarkupLeafQuery(q, sq), occur);
		return bcs;
	}

	private static SpanNearQuery phraseQuery2SpanNearQuery(PhraseQuery q,
			String defaultField) {
		org.apache.lucene.index.Term[] terms = q.getTerms();
		SpanQuery[] sqs = new SpanQuery[terms.length];
		for (int i = 0; i < terms.length; i++)
			if (terms[i].field().equals(defaultField))
				sqs[i] = new SpanTermQuery(terms[i]);
			else
				sqs[i] = new SpanTermQuery(new Term(defaultField,
						terms[i].text()));
		return new SpanNearQuery(sqs, q.getSlop(), true);
	}

}
