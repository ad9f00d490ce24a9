/*
 * Feeds OverlapTokenIterator a hand-built inner iterator whose property set is one EnumSet,
 * cleared and refilled on every next. It then checks the first merged token in runtime mode. The
 * overlapping 0-3 and 2-5 tokens become one 0-5 token that still reports both their properties
 * after the inner iterator has moved on to the 6-8 token, whose set is empty.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.List;

import org.junit.Test;

import com.ibm.es.nuvo.tokenizer.uima.TokenIterator.TokenProperty;

/**
 * Merging of overlapping tokens by OverlapTokenIterator.
 */
public class OverlapTokenIteratorTest {

	/** Tokens as {begin, end}, with one property set that is cleared and refilled on each next. */
	private static class ReusingIterator implements TokenIterator {
		/**
		 * Begin and end offsets, indexed in step with props.
		 */
		private final int[][] tokens;
		private final TokenProperty[] props;
		/**
		 * The single set handed out by getTokenProperties, so a caller holding it sees it change
		 * on the next call to next.
		 */
		private final EnumSet<TokenProperty> set = EnumSet.noneOf(TokenProperty.class);
		/**
		 * Starts before the first token, so next must be called before any getter.
		 */
		private int i = -1;

		ReusingIterator(int[][] tokens, TokenProperty[] props) {
			this.tokens = tokens;
			this.props = props;
		}

		public boolean next() {
			if (++i >= tokens.length) {
				return false;
			}
			set.clear();
			if (props[i] != null) {
				set.add(props[i]);
			}
			return true;
		}

		public int getBegin() {
			return tokens[i][0];
		}

		public int getEnd() {
			return tokens[i][1];
		}

		public void addLemmas(List<CharSequence> lemmas) {
		}

		public CharSequence getOriginal() {
			// Text made from the index, so the three tokens read t0, t1 and t2.
			return "t" + i;
		}

		public EnumSet<TokenProperty> getTokenProperties() {
			return set;
		}

		public TokenType getTokenType() {
			return TokenType.REGULAR;
		}
	}

	@Test
	public void mergedTokenKeepsItsOwnPropertiesInRuntimeMode() {
		TokenIterator inner = new ReusingIterator(new int[][] { { 0, 3 }, { 2, 5 }, { 6, 8 } },
				new TokenProperty[] { TokenProperty.ALL_UPPER, TokenProperty.HAS_WILDCARD, null });
		OverlapTokenIterator it = new OverlapTokenIterator(inner, true, "ABCDE ab");
		assertTrue(it.next());
		assertEquals(0, it.getBegin());
		assertEquals(5, it.getEnd());
		assertEquals(EnumSet.of(TokenProperty.ALL_UPPER, TokenProperty.HAS_WILDCARD), it.getTokenProperties());
		// the wrapped iterator's set belongs to its current token, which has no properties
		assertTrue(inner.getTokenProperties().isEmpty());
	}
}
