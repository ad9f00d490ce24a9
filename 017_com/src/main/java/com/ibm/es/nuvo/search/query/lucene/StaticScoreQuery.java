/*
 * Wraps a text query so it matches the same documents but scores each one as a weighted average of
 * the text score and static signals: URL depth and link count decoded from norms, and age taken
 * from a date term's position. createWeight builds a StaticScoreWeight, which takes its weights
 * from the searcher's collection configuration when there is one and DEFAULT_CONFIG otherwise. Its
 * StaticScorer passes all iteration to the inner text scorer and replaces only score(). rewrite
 * rewraps a changed inner query and keeps the boost.
 */
package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ScoringWeights;
import com.ibm.es.nuvo.search.TextSearcher;
import com.ibm.es.nuvo.util.TimeUtils;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

public class StaticScoreQuery extends Query {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
	         "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private static final long serialVersionUID = 1L;

	

	/**
	 * Depth 0.25, date 0, links 0.25 and text 0.5 sum to 1.0. Because the date weight is zero, no
	 * date postings are opened under this default.
	 */
	static Config DEFAULT_CONFIG = new Config(0.25f, 0f, 0.25f, 0.5f);
	
	private Query textQuery;
	
	/** Create a query which returns all documents in the matched set of textQuery,
	 * scored by a weighted mix of the text score and static document properties.
	 * @param textQuery the query used to match a set of documents.
	 */
	public StaticScoreQuery(Query textQuery) {
		this.textQuery = textQuery;
	}

	public String toString(String field) {
		StringBuffer sb = new StringBuffer();
		sb.append("<static score>(");
		sb.append(textQuery);
		sb.append(")");
		sb.append(ToStringUtils.boost(getBoost()));
		return sb.toString();
	}

	public boolean equals(Object b) {
		if(!(b instanceof StaticScoreQuery))
			return false;
		
		StaticScoreQuery that = (StaticScoreQuery) b;
		// Compares the boost and the inner query, the same two inputs hashCode mixes, so equal
		// queries hash alike.
		return this.getBoost() == that.getBoost()
			&& textQuery.equals(that.textQuery);
	}

	protected Weight createWeight(Searcher searcher) throws IOException {
		Weight textWeight = textQuery.weight(searcher);
		return new StaticScoreWeight(searcher, textWeight);
	}

	public int hashCode() {
		return Float.floatToIntBits(getBoost()) ^ 0x1AA71190
				^ textQuery.hashCode();
	}

	public Query rewrite(IndexReader reader) throws IOException {
		Query textQuery = this.textQuery.rewrite(reader);
		// A null rewrite of the inner query becomes a query that matches nothing.
		if(textQuery == null) {
			return new MatchNoDocsQuery();
		}
		// Rewraps only when the inner query changed; otherwise it returns this, so repeated
		// rewriting reaches a fixed point.
		if(textQuery != this.textQuery) {
			Query q = new StaticScoreQuery(textQuery);
			q.setBoost(getBoost());
			return q;
		}
		return this;
	}

	private class StaticScoreWeight implements Weight {

		private static final long serialVersionUID = 1L;
		private Searcher searcher;
		private Weight textWeight;
		private Config config = DEFAULT_CONFIG;
		
		public StaticScoreWeight(Searcher searcher, Weight textWeight) {
			this.searcher = searcher;
			this.textWeight = textWeight;
			ScoringWeights weightsCfg = null;
			if(searcher instanceof TextSearcher) {
				CollectionConfiguration cfg = 
					((TextSearcher)searcher).getCollectionConfiguration();
				if(cfg != null)
					weightsCfg = cfg.getScoringWeights();
			}
			if(weightsCfg != null) {
				config = new Config(
						(float)weightsCfg.getDepthWeight(), 
						(float)weightsCfg.getAgeWeight(),
						(float)weightsCfg.getLinkCountWeight(), 
						(float)weightsCfg.getTextWeight()
						);
			}
		}
		
		public String toString() {
			return "static score weight(" + textWeight.toString() + ")";
		}
		
		public Query getQuery() {
			return StaticScoreQuery.this;
		}

		public float getValue() {
			return textWeight.getValue();
		}

		public float sumOfSquaredWeights() throws IOException {
			float boost = StaticScoreQuery.this.getBoost();
			// Boost squared times the inner sum, e.g. boost 2 over an inner 0.5 gives 2.0.
			return boost * boost * textWeight.sumOfSquaredWeights();
		}

		public void normalize(float norm) {
			textWeight.normalize(norm);
		}

		public Scorer scorer(IndexReader reader) throws IOException {
			Scorer textScorer = textWeight.scorer(reader);
			// A null inner scorer means no matches in this reader, so no static scorer is built.
			if (textScorer == null) {
				return null;
			}
			return new StaticScorer(reader, StaticScoreQuery.this.getSimilarity(searcher),
					this, textScorer, config);
		}

		public Explanation explain(IndexReader reader, int doc) {
			Explanation buf = new Explanation();
			buf.setDescription("StaticScoreQuery, product of:");
			buf.setValue(getValue());
			if(StaticScoreQuery.this.getBoost() != 1.0f)
				buf.addDetail(new Explanation(StaticScoreQuery.this.getBoost(), "boost"));
			return buf;
		}
	}
		
	private class StaticScorer extends Scorer {
		final float weight;
		final IndexReader reader;
		final Config config;
		
		private int currentDateDays;
		private TermPositions datePositions;
		private int dateDoc;
		
		private Scorer textScorer;
		
		StaticScorer(IndexReader reader, Similarity similarity,
				Weight weight, Scorer textScorer, Config config) throws IOException {
			super(similarity);
			this.reader = reader;
			this.weight = weight.getValue();
			this.textScorer = textScorer;
			this.config = config;
			
			// Today's day number is fixed once per scorer, so every document scored in one pass is
			// aged against the same day.
			this.currentDateDays = TimeUtils.computeDaysSinceEpoch(System
					.currentTimeMillis());
			
			dateDoc = -1;
			datePositions = null;
			// Date postings are opened only when age counts. If no document has the date term they
			// are closed and dateDoc stays -1, so getAgeDays never reads them and treats every
			// document as dated at the epoch.
			if (config.dateWeight > 0.0f) {
				datePositions = reader.termPositions(new Term("_datedays",
						"_datedays"));
				if (datePositions.next()) {
					dateDoc = datePositions.doc();
				} else {
					datePositions.close();
					datePositions = null;
				}
			}
		}

		public Explanation explain(int doc) {
			return null;
		}

		public int doc() {
			return textScorer.doc();
		}

		public boolean next() throws IOException {
			return textScorer.next();
		}
		
		float getUrlDepth() throws IOException {
			return Similarity.decodeNorm(reader.norms("_urldepth")[doc()]);
		}
		
		float getLinkCount() throws IOException {
			return Similarity.decodeNorm(reader.norms("_links")[doc()]);
		}
		
		int getAgeDays() throws IOException {
			// documents without a date count as authored at the epoch
			int daysSinceEpochDocumentAuthored = 0;
			// The date cursor moves only forward and only when it lags the text scorer's current
			// document; once exhausted, dateDoc is -1 and stays there.
			if (dateDoc >= 0 && dateDoc < doc()){
				if (datePositions.skipTo(doc())) {
					dateDoc = datePositions.doc();
				} else {
					dateDoc = -1;
				}
			}
			if (dateDoc == doc() && datePositions.freq() > 0) {
				// The first position of the date term holds the authoring day counted from the
				// epoch.
				daysSinceEpochDocumentAuthored = datePositions.nextPosition();
			}
			return currentDateDays - daysSinceEpochDocumentAuthored;
		}

		public float score() throws IOException {
			// With no positive weight the average is undefined, so every match scores a flat 1.
			if (config.sumOfWeights <= 0.0f) {
				return 1.0f;
			}

			float quality = 0.0f;
			float depth, age, text, linkCount;

			if (config.textWeight > 0.0f) {
				text = textScorer.score();
				quality += config.textWeight * text;
			}

			if (config.urlDepthWeight > 0.0f) {
				depth = getUrlDepth();
				// normalize: depth 1 -> 1, depth 2 -> 1, depth 3 -> 1 / 2
				if (depth < 2.0f) {
					depth = 2.0f;
				}
				depth = 1 / (depth - 1);
				quality += config.urlDepthWeight * depth;
			}

			if (config.linksWeight > 0.0f) {
				linkCount = getLinkCount();
				// normalize: 0 -> 0, 1 -> .5, 2 -> .67, 3 -> .75, 4 -> .8
				linkCount = linkCount / (linkCount + 1.0f);
				quality += config.linksWeight * linkCount;
			}

			if (config.dateWeight > 0.0f) {
				// Adding one keeps today's documents at 1/1 = 1 instead of dividing by zero.
				age = getAgeDays() + 1.0f;
				// normalize: inf -> 0, 1 -> 1/2, 2 -> 1/3, 10 -> 1/11
				age = 1 / age;
				quality += config.dateWeight * age;
			}
			
			// E.g. the default weights with text 0.8, depth 3 (giving 0.5) and one link (giving
			// 0.5): 0.5*0.8 + 0.25*0.5 + 0.25*0.5 = 0.65, divided by the sum 1.0.
			quality = quality / config.sumOfWeights;
			if(quality == 0) {
				// A zero average is raised to the smallest positive float, so every matched
				// document keeps a positive score.
				quality = Float.MIN_VALUE;
			}
			return quality;
		}

		public boolean skipTo(int target) throws IOException {
			return textScorer.skipTo(target);
		}
	}

	/**
	 * sumOfWeights is computed only in the constructor; changing a weight field afterwards leaves
	 * the divisor used by score() stale.
	 */
	static class Config {
		float urlDepthWeight;
		float dateWeight;
		float linksWeight;
		float textWeight;
		float sumOfWeights;
		
		public Config(float urlDepthWeight, float dateWeight,
				float linksWeight, float textWeight) {
			this.urlDepthWeight = urlDepthWeight;
			this.dateWeight = dateWeight;
			this.linksWeight = linksWeight;
			this.textWeight = textWeight;
			sumOfWeights = urlDepthWeight + dateWeight + linksWeight + textWeight;
		}

		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{ text: ");
			sb.append(textWeight);
			sb.append(", date: ");
			sb.append(dateWeight);
			sb.append(", link: ");
			sb.append(linksWeight);
			sb.append(", urldepth: ");
			sb.append(urlDepthWeight);
			sb.append(" }");
			return sb.toString();
		}
	}
}
