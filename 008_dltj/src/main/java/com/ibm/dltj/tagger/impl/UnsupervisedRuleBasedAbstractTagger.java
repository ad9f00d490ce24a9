/*
 * Adds the shared parts of rule-based disambiguation on top of the token store: the rule, pretag,
 * mapping and stop-word books, a tag handler that tells ambiguous tags apart, a preprocessing
 * pass, skip-aware neighbor lookup and rule selection. The books must be loaded before the
 * tag-handler feature is set.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.tagger.TagHandler;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

abstract class UnsupervisedRuleBasedAbstractTagger<G, T> extends
		AbstractTagger<G, T> {

	static String getCopyright() {
        return
            "\n" +
            "\n(C) Copyright Sample Works 2003, 2009.\n" +
            "\n";
    }

	protected static final String ALGORITHM_NAME = "UNSUPERVISED_RULE_BASED";

	protected UnsupervisedRuleBook<T> book;
	protected PretagBook<T> pretag;
	protected MappingBook<G,T> mapping;
	protected StopWordBook stopword;
	protected TagHandler<T> handler;

	@Override
	protected void open(URL url, int initialCapacity) throws IOException {
		super.open(url, initialCapacity);
	}

	@Override
	public void save() throws IOException {
		super.save();
	}

	@Override
	public void close() throws IOException {
		super.close();
		book = null;
		pretag = null;
		mapping = null;
		stopword = null;
		handler = null;
	}

	@Override
	public void clear() {
		super.clear();
	}

	@Override
	public <V> void setFeature(String name, V value) {
		super.setFeature(name, value);
		// The handler is also stored in the feature map, so getFeature still returns it. book,
		// pretag and mapping must be non-null here, and mapping gets the same handler for its
		// input side through an unchecked cast to the gloss type.
		if (name
				.equals("com.ibm.dltj.tagger.properites.unsupervised-rule-based.tag-handler")) {
			this.handler = (TagHandler<T>) value;
			this.book.setHandler(handler);
			this.pretag.setHandler(handler);
			this.mapping.setInputHandler((TagHandler<G>) handler);
			this.mapping.setOutputHandler(handler);
		}
	}

	/**
	 * Stop words are marked in skip but still tagged. A pretag entry for the text wins, then a
	 * mapping of the gloss, and otherwise an unambiguous tag is replaced by handler.first of it.
	 * Ambiguous tags with neither entry are left for the rule pass.
	 */
	protected void preprocess() {
		for (int i = 0; i < size; ++i) {
			final String text = text(i);

			// stop word?
			if (stopword.contains(text)) {
				if (logger.isLoggable(Level.FINER))
					logger.log(Level.FINER, Messages.getString(
							"info.trace.stopword", Integer.toString(i),
							text(i)));

				skip.set(i);
			}

			// pre-tagging
			T value = pretag.get(text);
			if (value != null) {
				if (logger.isLoggable(Level.FINER))
					logger.log(
							Level.FINER,
							Messages.getString("info.trace.pretagging",
									new Object[] { Integer.toString(i),
											text(i), tag[i], value }));

				tag[i] = value;
				continue;
			}

			// tag mapping
			value = mapping.get(gloss[i]);
			if (value != null) {
				if (logger.isLoggable(Level.FINER))
					logger.log(
							Level.FINER,
							Messages.getString("info.trace.tagmapping",
									new Object[] { Integer.toString(i),
											text(i), tag[i], value }));

				tag[i] = value;
				continue;
			}

			// Non-ambiguous DL tag?
			if (!handler.isAmbiguous(tag[i]))
				tag[i] = handler.first(tag[i]);
		}
	}

	protected final int nextIndex(int o) {
		int i = o + 1;
		// skip.size() is the bit set's allocated bit count, not the token count, so an index at or
		// past it is returned unchanged. The result can equal size or more, which callers must
		// check.
		if (skip.isEmpty() || i >= skip.size())
			return i;
		else {
			while (i < skip.size() && skip.get(i))
				++i;
			return i;
		}
	}

	protected final int prevIndex(int o) {
		// Walks back over skipped tokens and returns -1 when no earlier unskipped token exists.
		int i = o - 1;
		if (skip.isEmpty() || i >= skip.size())
			return i;
		else {
			while (i >= 0 && skip.get(i))
				--i;
			return i;
		}
	}

	protected final UnsupervisedRule<T> rule(T xi, T chi, String text,
			int location) {
		// Looks up two keys for the same ambiguous tag xi and location, one keyed by the
		// neighbor's tag chi and one by its text. The lower priority number wins; on a tie, or
		// when both are missing, rule2 is returned, so null means no rule.
		final UnsupervisedRule<T> rule1 = book
				.get(new UnsupervisedRule.Condition<T, T>(chi, location, xi));
		final UnsupervisedRule<T> rule2 = book
				.get(new UnsupervisedRule.Condition<String, T>(text, location,
						xi));
		final int priority1 = (rule1 == null) ? Integer.MAX_VALUE : rule1
				.priority();
		final int priority2 = (rule2 == null) ? Integer.MAX_VALUE : rule2
				.priority();
		return (priority1 < priority2) ? rule1 : rule2;
	}

}
