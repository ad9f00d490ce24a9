/*
 * Disambiguates tags in place. process seeds each tag from its gloss, runs preprocessing, then
 * resolves spans of ambiguous tokens lying between unambiguous anchors. For each span it queues
 * rules proposed from both edges, applies them lowest priority number first, and after each change
 * proposes rules from the newly resolved token, so resolution spreads inward. open loads the books
 * and must run before process.
 */
package com.ibm.dltj.tagger.impl;

import java.io.IOException;
import java.net.URL;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.logging.Level;

/**
 * Unsupervised rule based tagger implementation.
 * 
 */
class UnsupervisedRuleBasedTagger<G, T> extends
		UnsupervisedRuleBasedAbstractTagger<G, T> {

	static String getCopyright() {
        return
            "\n" +
            "\n(C) Copyright Sample Works 2003, 2009.\n" +
            "\n";
    }

	/**
	 * Pairs a token index with the rule proposed for it; the queue is drained before the next span
	 * starts.
	 */
	private PriorityQueue<Pair<Integer, UnsupervisedRule<T>>> queue;

	private static final int QUEUE_CAPACITY = 128;

	@SuppressWarnings({"unchecked", "unused"})
	@Override
	protected void open(URL url, int initialCapacity) throws IOException {
		super.open(url, initialCapacity);

		// Open dictionary
		this.dictionary.open();
		this.pretag = (PretagBook<T>) this.dictionary
				.getResource("pretag.lst");
		// Missing pretag, mapping and stop-word books are created empty and added to the
		// dictionary, while the rule book alone is required.
		if (this.pretag == null) {
		    this.pretag = new PretagBook<T>("pretag.lst");
	        this.dictionary.addResource(this.pretag.getId(), this.pretag);
		}
		this.mapping = (MappingBook<G,T>) this.dictionary.getResource("mapping.lst");
        if (this.mapping == null) {
            this.mapping = new MappingBook<G,T>("mapping.lst");
            this.dictionary.addResource(this.mapping.getId(), this.mapping);
        }
        this.stopword = (StopWordBook) this.dictionary
                .getResource(StopWordBook.ID);
        if (this.stopword == null) {
            this.stopword = new StopWordBook(StopWordBook.ID);
            this.dictionary.addResource(this.stopword.getId(), this.stopword);
        }
		this.book = (UnsupervisedRuleBook<T>) this.dictionary
				.getResource("rule-book.xml");

		// unsupervised rule book must be stored in the dictionary.
		if (this.book == null)
			throw new IOException(Messages.getString(
					"error.io.resource.missing", "rule-book.xml",
					this.url.toString()));

		// tag handler
		this.setFeature(
				"com.ibm.dltj.tagger.properites.unsupervised-rule-based.tag-handler",
				book.getHandler());

		// queue
		this.queue = new PriorityQueue<Pair<Integer, UnsupervisedRule<T>>>(
				QUEUE_CAPACITY,
				new Comparator<Pair<Integer, UnsupervisedRule<T>>>() {
					public int compare(Pair<Integer, UnsupervisedRule<T>> lt,
							Pair<Integer, UnsupervisedRule<T>> rt) {
						final UnsupervisedRule<T> l = lt.value;
						final UnsupervisedRule<T> r = rt.value;
						// Ascending priority, so the smallest number is polled first.
						return l.priority() - r.priority();
					}
				});
	}

	@Override
	public void close() throws IOException {
		super.close();
		this.queue = null;
	}

	@Override
	public void clear() {
		super.clear();
		if (queue != null)
			queue.clear();
	}

	public void process() {

		final long start = System.currentTimeMillis();

		// copy dl tags to disambiguated array.
		System.arraycopy(gloss, 0, tag, 0, size);

		preprocess();

		// This is the last unskipped index, stopping at 0, so that a trailing ambiguous token
		// still closes a span and gets resolved.
		int lastIndex = size - 1;
		while (lastIndex > 0 && skip.get(lastIndex))
			--lastIndex;
		int sentenceStartIndex = 0;

		for (int i = 0; i < size; ++i) {
			if (skip.get(i))
				continue;

			// Non-ambiguous tokens close the span of ambiguous ones before them.
			// Handle the last token in the sentence as a special case.
			if (handler.isAmbiguous(tag[i]) && (i != lastIndex))
				continue;

			// Adjacent anchors enclose no ambiguous token; with start 4 and i 5, start simply
			// moves to 5.
			if (i - sentenceStartIndex == 1) {
				sentenceStartIndex = i;
				continue;
			}

			// go forward
			for (int f = sentenceStartIndex; f < i; ++f)
				forward(f);

			// go backward
			for (int b = i; b > sentenceStartIndex; --b)
				backward(b);

			// rule application
			while (!queue.isEmpty()) {

				// get rule
				final Pair<Integer, UnsupervisedRule<T>> pair = queue.poll();
				final int index = pair.key;
				final UnsupervisedRule<T> rule = pair.value;

				// rule application: AMBIG(CHI) ===> CHI = XI
				if (!handler.isAmbiguous(tag[index]))
					continue;

				if (logger.isLoggable(Level.FINER))
					logger
							.log(
									Level.FINER,
									Messages
											.getString(
													"info.trace.rule",
													new Object[] {
															Integer
																	.toString(index),
															text(index), rule }));

				tag[index] = rule.predicate();

				// A PREVIOUS_TOKEN rule came from the left, so resolution continues rightward
				// through forward, and a NEXT_TOKEN rule continues leftward.
				if (rule.condition().location() < 0)
					forward(index);
				else
					backward(index);
			}
			// update a sentence start index
			sentenceStartIndex = i;
		}

		final long elapsedTime = System.currentTimeMillis() - start;

		logger.log(Level.FINE, Messages.getString("info.elapsed.time",
				elapsedTime));
	}

	/**
	 * Queues a rule for the next unskipped token when it is ambiguous, using token i's tag and
	 * text as the previous-token feature; with anchor 0 and ambiguous token 1, forward(0) queues a
	 * rule for index 1.
	 */
	private void forward(int i) {
		final int j = nextIndex(i);

		// not eof
		if (j >= size)
			return;

		// ambiguous?
		final T xi = tag[j];
		if (!handler.isAmbiguous(xi))
			return;

		// find rule
		final UnsupervisedRule<T> rule = rule(xi, tag[i], text(i),
				UnsupervisedRule.Condition.PREVIOUS_TOKEN);

		if (rule == null)
			return;

		// put rule in the queue
		queue.add(new Pair<Integer, UnsupervisedRule<T>>(j, rule));
	}

	private void backward(int i) {
		final int j = prevIndex(i);

		// not bof
		if (j < 0)
			return;

		// ambiguous?
		final T xi = tag[j];
		if (!handler.isAmbiguous(xi))
			return;

		// find rule
		final UnsupervisedRule<T> rule = rule(xi, tag[i], text(i),
				UnsupervisedRule.Condition.NEXT_TOKEN);

		if (rule == null)
			return;

		// put rule in the queue
		queue.add(new Pair<Integer, UnsupervisedRule<T>>(j, rule));
	}
}
