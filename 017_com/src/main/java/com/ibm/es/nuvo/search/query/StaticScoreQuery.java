package com.ibm.es.nuvo.search.query;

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

/**
 * A query that scores documents as a function of the query score combined
 * with a pre-computed score determined from doc characteristics.
 */
public class StaticScoreQuery extends Query 
{
	private static final String copyright =
		"Example Vendor Confidential OCO Source Materials 5724-R21 " +
		"© Copyright Example Vendor Ltd.  2006, 2007.   All Rights Reserved. " +
		"The source code for this program is not published or otherwise divested " +
		"of its trade secrets, irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";

	/** Weights to use for computing combined static scores. */
	static class Config
	{
		/**
		 * sumOfWeights is the divisor in score(), so the final score is a weighted average of the
		 * component scores.
		 */
		float urlDepthWeight;
		float dateWeight;
		float linksWeight;
		float textWeight;
		float sumOfWeights;

		public Config( float urlDepthWeight, float dateWeight, float linksWeight, float textWeight )
		{
			this.urlDepthWeight = urlDepthWeight;
			this.dateWeight = dateWeight;
			this.linksWeight = linksWeight;
			this.textWeight = textWeight;
			this.sumOfWeights = urlDepthWeight + dateWeight + linksWeight + textWeight;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString()
		{
			StringBuilder builder = new StringBuilder();
			builder.append( "{ text: " );
			builder.append( textWeight );
			builder.append( ", date: " );
			builder.append( dateWeight );
			builder.append( ", link: " );
			builder.append( linksWeight );
			builder.append( ", urldepth: ");
			builder.append( urlDepthWeight);
			builder.append( " }" );

			return builder.toString();
		}
	};

	/** Hard-coded config used if collection does not supply */
	static Config DEFAULT_CONFIG = new Config( 0.25f, 0.0f, 0.25f, 0.50f );

	/**
	 * Construct a static score query using the specified text query.
	 * @param query text query
	 */
	public StaticScoreQuery( Query query )
	{
		textQuery = query;
	}

	/** Internal scorer that combines text scores with static scores */
	private class StaticScorer extends Scorer
	{
		/** Constructor */
		StaticScorer( IndexReader reader, Similarity similarity, Weight w, Scorer textScorer, Config config )
		throws IOException
		{
			super( similarity );
			this.reader = reader;
			this.weight = w.getValue();
			this.textScorer = textScorer;
			this.config = config;

			// Open and advance the date positions reader
			this.currentDateDays = TimeUtils.computeDaysSinceEpoch( System.currentTimeMillis() );
			this.dateDoc = -1;
			this.datePositions = null;
			if ( config.dateWeight > 0 ) {
				// Each document's date in days is stored as the position of this single term.
				// dateDoc -1 means no dated document remains.
				datePositions = reader.termPositions( new Term("_datedays", "_datedays") );
				if ( datePositions.next() )
					dateDoc = datePositions.doc();
				else {
					// no dates -- don't fool with this again
					datePositions.close();
					this.datePositions = null;
				}
			}
		}

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Scorer#explain(int)
		 */
		public Explanation explain( int doc ) { return null; }

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Scorer#doc()
		 */
		public int doc() { return textScorer.doc(); }

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Scorer#next()
		 */
		public boolean next() throws IOException
		{
			// Matching and iteration come entirely from the text scorer. This scorer only changes
			// the scores.
			return textScorer.next();
		}

		/** Get url depth of scoring doc */
		float getUrlDepth() throws IOException
		{
			// Norms are one-byte encodings, so decodeNorm gives only an approximation of the
			// stored depth.
			byte[] norms = reader.norms("_urldepth");
			byte b = norms[doc()];
			return Similarity.decodeNorm( b );
		}

		/** Get link count of scoring doc */
		float getLinkCount() throws IOException
		{
			byte[] norms = reader.norms("_links");
			byte b = norms[doc()];
			return Similarity.decodeNorm( b );
		}

		/** Get age of scoring doc */
		int getAgeDays() throws IOException
		{
			// datePositions only moves forward, so this relies on doc() never decreasing between
			// calls. A document with no date keeps 0 days, so its age is the full current day
			// count and its date score is close to 0.
			int dateDays = 0;

			// If the doc we're looking for is behind us, catch up
			if ( dateDoc >= 0 && dateDoc < doc() ) {
				if ( datePositions.skipTo( doc() ) )
					dateDoc = datePositions.doc();
				else
					dateDoc = -1;
			}

			// Where we're at matches the doc we're looking for.
			// Retrieve the term position (which is the date days)
			if ( dateDoc == doc() && datePositions.freq() > 0 )
				dateDays = datePositions.nextPosition();

			return currentDateDays - dateDays;
		}

		/**
		 * Example with the default weights, text score 0.8, url depth 3 and 3 links: 0.5*0.8 +
		 * 0.25*(1/2) + 0.25*(3/4) = 0.7125, divided by a weight sum of 1.
		 */
		public float score() throws IOException
		{
			// Sometimes sum of weights is zero -- all weights are zero. In that
			// case, assume all weights are equal and cancel out.
			if ( config.sumOfWeights <= 0 )
				return 1.0f;

			// Compute text score
			float score = 0;
			float textScore = 0;
			if ( config.textWeight > 0 ) {
				// The text scorer is consulted only when text carries weight.
				textScore = textScorer.score();
				score += config.textWeight * textScore;
			}

			// Compute url depth score
			if ( config.urlDepthWeight > 0 ) {
				float urlDepth = getUrlDepth();
				// Depths below 2 are raised to 2 so the divisor is at least 1. Depth 2 scores 1
				// and depth 5 scores 0.25.
				if (urlDepth < 2)
				{
					urlDepth = 2;
				}
				float urlDepthScore = 1f / (urlDepth - 1);
				score += config.urlDepthWeight * urlDepthScore;
			}

			// Compute link count score
			if ( config.linksWeight > 0 ) {
				float linkCount = getLinkCount();
				// 0 links score 0, 1 link scores 0.5 and 9 links score 0.9; the score approaches 1
				// but never reaches it.
				float linkCountScore = linkCount / ( linkCount + 1 );
				score += config.linksWeight * linkCountScore;
			}

			// Compute date score
			if ( config.dateWeight > 0 ) {
				float ageDays = getAgeDays();
				// An age of 0 days scores 1, 1 day scores 0.5 and 9 days score 0.1.
				float dateScore = 1 / ( ageDays + 1 );
				score += config.dateWeight * dateScore;
			}

			// Divide by total weights used
			score /= config.sumOfWeights;

			// Don't return 0
			if ( score == 0 )
				score = Float.MIN_VALUE;

			return score;
		}

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Scorer#skipTo(int)
		 */
		public boolean skipTo( int target ) throws IOException
		{
			return textScorer.skipTo( target );
		}

		private Scorer textScorer;				///< scorer for text query
		private int currentDateDays;			///< current date
		private TermPositions datePositions;	///< positions for _datedays field
		private int dateDoc;					///< next doc to read in datePositions
		
		final Config config;
		final IndexReader reader;
		final float weight;
	}

	/** Internal weight class */
	private class StaticScoreWeight implements Weight
	{
		private static final long serialVersionUID = 1L;

		/** Constructor */
		public StaticScoreWeight( Searcher searcher, Weight textWeight )
		{
			this.searcher = searcher;
			this.textWeight = textWeight;

			// If the searcher has a collection config, the scoring
			// weights will be obtained from there.
			ScoringWeights weights = null;
			// Weights come only from a TextSearcher that has a collection configuration. Otherwise
			// the DEFAULT_CONFIG field initializer stays in effect. The getters map to Config's
			// order: depth, age, link count, text.
			if ( searcher instanceof TextSearcher ) {
				TextSearcher textSearcher = (TextSearcher)searcher;
				CollectionConfiguration colConfig = textSearcher.getCollectionConfiguration();
				if ( colConfig != null )
					weights = colConfig.getScoringWeights();
			}

			// No weights?? Use defaults
			if ( weights != null )
				config = new Config( 
						(float)weights.getDepthWeight(), 
						(float)weights.getAgeWeight(), 
						(float)weights.getLinkCountWeight(), 
						(float)weights.getTextWeight() );
		}

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#toString()
		 */
		public String toString() { return "static score weight(" + textWeight.toString() + ")"; }

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#getQuery()
		 */
		public Query getQuery() { return StaticScoreQuery.this; }

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#getValue()
		 */
		public float getValue() { return textWeight.getValue(); }


		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#sumOfSquaredWeights()
		 */
		public float sumOfSquaredWeights() throws IOException
		{
			// The boost is squared into the text weight's sum. normalize passes the norm through
			// unchanged.
			float boost = getBoost();
			return boost * boost * textWeight.sumOfSquaredWeights();
		}


		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#normalize(float)
		 */
		public void normalize(float norm)
		{
			textWeight.normalize( norm );
		}

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#scorer(org.apache.lucene.index.IndexReader)
		 */
		public Scorer scorer( IndexReader reader ) throws IOException
		{
			Scorer textScorer = textWeight.scorer( reader );
			// The same Config object is shared by every scorer this weight creates.
			return new StaticScorer(reader, getSimilarity(searcher), this, textScorer, config );
		}

		/* (non-Javadoc)
		 * @see org.apache.lucene.search.Weight#explain(org.apache.lucene.index.IndexReader, int)
		 */
		public Explanation explain( IndexReader reader, int doc )
		{
			// Only the text weight value and the boost are reported. The static components do not
			// appear.
			Explanation queryExpl = new Explanation();
			queryExpl.setDescription("StaticScoreQuery, product of:");
			queryExpl.setValue( getValue() );

			if (getBoost() != 1.0f ) { 
				queryExpl.addDetail(new Explanation(getBoost(),"boost"));           
			}

			return queryExpl;
		}

		/** Configuration being used */
		private Config config = DEFAULT_CONFIG;

		/** Text weight */
		private Weight textWeight;

		/** Searcher */
		private Searcher searcher;
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#toString(java.lang.String)
	 */
	public String toString(String field)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("<static score>(");
		buffer.append( textQuery );
		buffer.append(")");
		buffer.append(ToStringUtils.boost(getBoost()));

		return buffer.toString();
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#equals(java.lang.Object)
	 */
	public boolean equals( Object o )
	{
		if ( !( o instanceof StaticScoreQuery ))
			return false;

		StaticScoreQuery other = (StaticScoreQuery)o;
		
		// The Config is not part of equality; only the boost and the wrapped text query are
		// compared.
		return this.getBoost() == other.getBoost() && textQuery.equals( other.textQuery );
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#createWeight(org.apache.lucene.search.Searcher)
	 */
	protected Weight createWeight( Searcher searcher )
	throws IOException
	{
		Weight textWeight = textQuery.weight(searcher);		
		return new StaticScoreWeight( searcher, textWeight );
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#hashCode()
	 */
	public int hashCode()
	{
		// The constant keeps this hash from equalling the wrapped query's own hash.
		return Float.floatToIntBits(getBoost()) ^ 0x1aa71190 ^ textQuery.hashCode();
	}


	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#rewrite(org.apache.lucene.index.IndexReader)
	 */
	public Query rewrite(IndexReader reader) throws IOException
	{
		// A null rewrite becomes MatchNoDocsQuery. A new wrapper carrying the same boost is built
		// only when the text query actually changed, so returning this signals the rewrite is
		// finished.
		Query rewrittenTextQuery = textQuery.rewrite(reader);
		if (rewrittenTextQuery == null )
		{
			return new MatchNoDocsQuery();
		}
		if (rewrittenTextQuery != textQuery)
		{
			Query rewrittenQuery = new StaticScoreQuery( rewrittenTextQuery );
			rewrittenQuery.setBoost(getBoost());
			return rewrittenQuery;
		} 
		else 
		{
			return this;
		}
	}

	/** Text query component */
	private Query textQuery;
	
	private static final long serialVersionUID = 1L;
}
