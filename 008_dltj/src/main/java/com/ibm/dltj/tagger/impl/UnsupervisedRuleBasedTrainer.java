/*
 * Learns ordered disambiguation rules from untagged text. Each token starts with its ambiguous
 * candidate tag. Every round counts unambiguous tags and the neighbouring contexts they appear in,
 * then picks the one context rule with the largest positive gain. That rule is stored in the rule
 * book and swept across the tokens, so the next round sees the narrowed tags. open must run first,
 * because it finds or creates the dictionary resources and the counting maps that process, clear
 * and close share; save then writes the book with the algorithm recorded in the description.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.DLTException;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Unsupervised rule-based trainer.
 * 
 * @param <G>
 *            Gloss, the type of the surface form of an input word.
 * 
 * @param <T>
 *            Tag, the type of the part of speech tags.
 */
class UnsupervisedRuleBasedTrainer<G, T> extends UnsupervisedRuleBasedAbstractTagger<G, T> {

	static String getCopyright() {
		return "\n\n(C) Copyright Sample Software Group 2003, 2009.\n\n";
	}

	/**
	 * Counts of each (context, unambiguous tag) pair for the current round; rebuilt every
	 * iteration and null before open and after close.
	 */
	private Map<UnsupervisedRule.Condition<?,T>, Integer> incontext;
	/**
	 * Occurrences of each unambiguous tag in the current round, rebuilt together with incontext
	 * every iteration.
	 */
	private Map<T, Integer> freq;

	/**
	 * Upper bound on learning rounds; process stops earlier once no rule has a positive gain, and
	 * setFeature can change the bound.
	 */
	private int MAX_NUMBER_OF_ITERATION = 1000;

	public UnsupervisedRuleBasedTrainer() {

	}

	@Override
	protected void open(URL url, int mode) throws IOException {
		super.open(url, mode);

		// An existing dictionary file is loaded so its resources are reused; for a new path the
		// resources below are created empty.
		if (new File(URI.create(this.url.toString())).exists()) {
			dictionary.open();
		}

		pretag = (PretagBook<G,T>) dictionary
				.getResource("pretag.lst");
		if (pretag == null) {
			pretag = new PretagBook<G,T>("pretag.lst");
			dictionary.addResource(pretag.getId(), pretag);
		}

		mapping = (MappingBook<G,T>) dictionary
				.getResource("mapping.lst");
		if (mapping == null) {
			mapping = new MappingBook<G,T>("mapping.lst");
			dictionary.addResource(mapping.getId(), mapping);
		}

		stopword = (StopWordBook) dictionary
				.getResource("stop-word.lst");
		if (stopword == null) {
			stopword = new StopWordBook("stop-word.lst");
			dictionary.addResource(stopword.getId(), stopword);
		}

		// The rule book is either emptied or freshly made, so a training run never starts from
		// rules learned earlier.
		book = (UnsupervisedRuleBook<T>) dictionary
				.getResource(UnsupervisedRuleBook.ID);
		if (book == null) {
			book = new UnsupervisedRuleBook<T>(UnsupervisedRuleBook.ID);
			dictionary.addResource(book.getId(), book);
		} else {
			book.clear();
		}

		incontext = new HashMap<UnsupervisedRule.Condition<?,T>, Integer>();
		freq = new HashMap<T, Integer>();
	}

	@Override
	public void close() throws IOException {
		super.close();

		// With the maps dropped, process would fail on freq.clear() until open recreates them.
		incontext = null;
		freq = null;
	}

	@Override
	public void clear() {
		super.clear();

		// The null checks let clear run before open or after close.
		if (book != null)
			book.clear();
		if (incontext != null)
			incontext.clear();
		if (freq != null)
			freq.clear();
	}

	@Override
	public void save() throws IOException {
		// Set before super.save so the description that is written records the algorithm.
		dictionary.getDescription().setAlgorithm("UNSUPERVISED_RULE_BASED");
		super.save();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <V> void setFeature(String name, V value) {
		super.setFeature(name, value);

		if (name
				.equals("com.ibm.dltj.tagger.properites.unsupervised-rule-based.max-number-of-iteration")) {
			// The value must be an Integer, and the description keys below need Strings; any other
			// type fails with a ClassCastException.
			MAX_NUMBER_OF_ITERATION = (Integer) value;
		} else if (name
				.equals("com.ibm.dltj.tagger.dictionary.name")) {
			dictionary.getDescription().setName((String) value);
		} else if (name
				.equals("com.ibm.dltj.tagger.dictionary.provider")) {
			dictionary.getDescription().setProvider((String) value);
		} else if (name
				.equals("com.ibm.dltj.tagger.dictionary.copyright")) {
			dictionary.getDescription().setCopyrightStatement(
					(String) value);
		} else if (name
				.equals("com.ibm.dltj.tagger.dictionary.build-number")) {
			dictionary.getDescription().setBuildNumber((String) value);
		}
	}

	/**
	 * Learns disambiguation rules from the input document.
	 * 
	 * @throws DLTException
	 */
	public void process() throws DLTException {
		assert handler != null;
		assert book != null;

		// -- initial assingment --------------------------------------- 基底
		System.arraycopy(gloss, 0, tag, 0, size); // 表面形の複製
		preprocess(); // ルールの適用、表面形・品詞の候補の対応づけ

		// -- tag disambiguation by context ---------------------------- コンテキスト情報による曖昧性の解消

		int priority = book.size() + 1; // new rules rank after the existing ones
		// Four slots match the most conditions context can produce: previous tag, previous word,
		// next tag and next word.
		@SuppressWarnings("unchecked")
		UnsupervisedRule.Condition<?,T>[] cs = new UnsupervisedRule.Condition[4];
		
		long elapse = 0;

		for (int iter = 0; iter < MAX_NUMBER_OF_ITERATION; iter++) {// 繰り返し
			long time = System.currentTimeMillis();

			// 各品詞候補の頻度・コンテキストの値
			freq.clear();
			// Counts are rebuilt from scratch each round because the rule applied in the previous
			// round changed some tags.
			incontext.clear();
			for (int index = 0; index < size; index++) {
				if (skip.get(index))
					continue;// スキップリストにある場合
				// Only unambiguous tokens feed the statistics; ambiguous ones are the targets of
				// the selection loop below.
				if (handler.isAmbiguous(tag[index]) == false) { // ambiguous?曖昧か
					increment(freq, tag[index]); 
					context(index, cs); // コンテキストの作成
					for (int i = 0; i < cs.length && cs[i] != null; i++) {
						@SuppressWarnings("unchecked")
						UnsupervisedRule.Condition<?,T> c = cs[i];
						// Each key pairs the neighbour context with this token's tag, so
						// incontext(t, c) later reads how often tag t was seen in context c.
						increment(incontext, UnsupervisedRule.Condition.fromContext(c, tag[index])); 
					}
				}
			}

			// Select the next rule

			UnsupervisedRule.Condition<?,T> selected = null;
			T choice = null;
			T compound = null;
			float score = 0.0f; // スコアの初期化
			for (int index = 0; index < size; index++) {
				if (skip.get(index))
					continue;// スキップリストにある場合
				if (handler.isAmbiguous(tag[index]) == false)
					continue;
				context(index, cs); // コンテキストの作成
				T ambiguous = tag[index];
				// The compound tag is split into its individual candidates; each one is scored as
				// the tag the rule would choose.
				T[] tags = (T[]) handler.split(ambiguous);

				// Split the ambiguous tag into its candidates and find the best-scoring context for each
				for (int i = 0; i < tags.length; i++) {
					T tag0 = tags[i];
					UnsupervisedRule.Condition<?,T> tmpCondition = null;
					T tmpChoice = null;

					float n = 0.0f;
					float m = 0.0f;

					for (int j = 0; j < tags.length; j++) {
						if (j == i)
							continue;
						T tag1 = tags[j];

						for (int k = 0; k < cs.length && cs[k] != null; k++) {
							@SuppressWarnings("unchecked")
							UnsupervisedRule.Condition<?,T> c = cs[k];
							float x = 0.0F;
							// Whenever incontext counts tag1 in this loop, freq counts it as well,
							// so a nonzero count here means the divisor below is at least 1.
							if (incontext(tag1, c) == 0) {
								x = 0.0F;
							} else {
								// x is the expected count of tag0 in context c, found by scaling
								// tag1's count there by the ratio of overall frequencies:
								// freq(tag0)=10, freq(tag1)=5 and incontext(tag1,c)=3 give x=6.
								x = (float) freq(tag0) / freq(tag1) * incontext(tag1, c);
							}
							float y = incontext(tag0, c);

							// Keeps the context with the largest expected count x, breaking ties
							// with the larger observed count y.
							if (n < x || n == x && m < y) {
								tmpCondition = c;
								tmpChoice = tag0;

								n = x;
								m = y;
							}
						}
					}

					// Gain is observed minus expected: y=8 against x=6 gives 2. Only a strictly
					// larger gain replaces the best, so the first candidate seen wins a tie.
					float gain = m - n;
					if (score < gain) {
						selected = tmpCondition;
						choice = tmpChoice;
						score = gain;
						compound = ambiguous;
					}
				}
			}

			// No candidate scored above zero, so learning ends here before reaching the iteration
			// cap.
			if (score <= 0.0f) {
				long lap = System.currentTimeMillis() - time;
				elapse += lap;
				logger.log(Level.FINE,
						Messages.getString("info.elapsed.time.itr", iter, lap));

				break;
			}

			// The stored condition joins the chosen context with the compound tag it resolves, and
			// priority rises so later rules rank after this one.
			UnsupervisedRule.Condition<?,T> condition = UnsupervisedRule.Condition.fromContext(selected, compound);
			UnsupervisedRule rule = new UnsupervisedRule(condition, choice,
					priority++);
			book.add(rule);

			// -- apply new rule -------------------------------------------

			for (int i = 0; i < size - 1; i++) {
				// A negative location means the context is the preceding token. The sweep then
				// runs left to right and updates each following token, so a tag just resolved can
				// serve as context for the next one; otherwise the sweep runs right to left.
				if (selected.location() < 0)
					forward(i);
				else
					backward(size - 1 - i);
			}

			long lap = System.currentTimeMillis() - time;
			elapse += lap;
			logger.log(Level.FINE,
					Messages.getString("info.elapsed.time.itr", iter, lap));

		}
		logger.log(Level.FINE, Messages.getString("info.elapsed.time", elapse));

	}

	// 前後のコンテキストの作成
	@SuppressWarnings("unchecked")
	private void context(int index, UnsupervisedRule.Condition<?,T>[] cs) {
		int ci = 0;

		// 直前の品詞
		int prev = prevIndex(index);
		// prev >= 0 means a preceding token exists; its tag is used only when unambiguous, while
		// its text is always used.
		if (prev >= 0) {
			if (handler.isAmbiguous(tag[prev]) == false) {
				cs[ci++] = new UnsupervisedRule.Condition(tag[prev], UnsupervisedRule.Condition.PREVIOUS_TOKEN, null);
			}
			cs[ci++] = new UnsupervisedRule.Condition(text(prev), UnsupervisedRule.Condition.PREVIOUS_TOKEN, null);
		}

		// 直後の品詞
		int next = nextIndex(index);
		if (next < size) {
			if (handler.isAmbiguous(tag[next]) == false) {
				cs[ci++] = new UnsupervisedRule.Condition(tag[next], UnsupervisedRule.Condition.NEXT_TOKEN, null);
			}
			cs[ci++] = new UnsupervisedRule.Condition(text(next), UnsupervisedRule.Condition.NEXT_TOKEN, null);
		}
		// Clears slots left over from an earlier call, so readers stop at the first null.
		Arrays.fill(cs, ci, cs.length, null);
	}

	// 各品詞候補のコンテキストの値の取得
	private
	int incontext(T tag,  UnsupervisedRule.Condition<?,T> condition) {
		// Pairs never counted read as zero.
		Integer i = incontext.get(UnsupervisedRule.Condition.fromContext(condition, tag));
		return i == null ? 0 : i;
	}

	// 品詞候補の値の取得
	private int freq(T tag) {
		Integer i = freq.get(tag);
		return i == null ? 0 : i;
	}

	// カウントアップ
	private static <T> void increment(Map<T, Integer> map, T key) {
		Integer i = map.get(key);
		if (i == null)
			map.put(key, 1);
		else
			map.put(key, i + 1);
	}

	// 品詞の更新
	private void forward(int index) {
		// 直後の品詞
		int i = nextIndex(index);
		if (i >= size)
			return;

		T chip = tag[i];
		// is it already disambiguated?
		if (handler.isAmbiguous(chip) == false)
			return; // The chip is already disambiguated.

		// Looks up a rule for the ambiguous chip, with this token's tag and text as the preceding
		// context (-1); if nothing matches, the chip stays ambiguous.
		UnsupervisedRule rule = rule(chip, tag[index], text(index), -1);
		if (rule == null)
			return;

		tag[i] = (T) rule.predicate();
	}

	// 品詞の更新
	private void backward(int index) {
		// 直前の品詞
		int i = prevIndex(index);
		if (i < 0)
			return;

		T chip = tag[i];
		// is it already disambiguated?
		if (handler.isAmbiguous(chip) == false)
			return; // The chip is already disambiguated.

		// Mirror of forward: this token acts as the following context (+1) for the token before
		// it.
		UnsupervisedRule rule = rule(chip, tag[index], text(index), +1);
		if (rule == null)
			return;

		tag[i] = (T) rule.predicate();
	}
}
