package com.ibm.es.nuvo.tokenizer;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * A kind of tokenizer that the TokenizerManager loads by class name (tokenizer manager
 * configuration): it makes the indexing and the query (runtime) tokenizers and their per-collection
 * configuration. (005_ibm's com.ibm.ilel.tokenizer.TokenizerFactory is the later form of this class,
 * with Properties in place of TokenizerConfig and its own Tokenizer type.)
 */
public abstract class TokenizerFactory {

	/** A tokenizer for indexing. */
	public abstract IndexingTokenizer createTokenizer();

	/** A tokenizer for query parsing. */
	public abstract RuntimeTokenizer createRuntimeTokenizer();

	/**
	 * The configuration of the indexing tokenizers of a collection; by default one without
	 * parameters.
	 */
	public TokenizerConfig createConfig(String collectionId) throws TokenizerException {
		return new TokenizerProperties(new Properties());
	}

	/** The configuration of the runtime tokenizers; by default the indexing one. */
	public TokenizerConfig createRuntimeConfig(String collectionId) throws TokenizerException {
		return createConfig(collectionId);
	}

	/**
	 * Called once before the first tokenizer is made, with the pool size and the factory's
	 * properties from the tokenizer manager configuration.
	 */
	public void initialize(int poolSize, Properties properties) throws TokenizerException {
	}

	/** Called when the tokenizer manager is disposed. */
	public void terminate() throws TokenizerException {
	}

	/**
	 * A tokenizer configuration held in Properties; equal when the properties are equal.
	 */
	public static class TokenizerProperties implements TokenizerConfig {

		private final Map<String, String> values = new TreeMap<String, String>();

		public TokenizerProperties(Properties properties) {
			for (String name : properties.stringPropertyNames()) {
				values.put(name, properties.getProperty(name));
			}
		}

		public Iterator<Parameter> parameters() {
			final Iterator<Map.Entry<String, String>> entries = values.entrySet().iterator();
			return new Iterator<Parameter>() {
				public boolean hasNext() {
					return entries.hasNext();
				}

				public Parameter next() {
					final Map.Entry<String, String> e = entries.next();
					return new Parameter() {
						public String getName() {
							return e.getKey();
						}

						public String getValue() {
							return e.getValue();
						}
					};
				}

				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof TokenizerProperties && values.equals(((TokenizerProperties) o).values);
		}

		@Override
		public int hashCode() {
			return values.hashCode();
		}

		@Override
		public String toString() {
			return values.toString();
		}
	}
}
