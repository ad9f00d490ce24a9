package com.ibm.dltj;

import com.ibm.dltj.parser.MWUParsingStream;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.data.BreakIteratorManager;
import com.ibm.icu.text.BreakIterator;
import com.ibm.icu.util.ULocale;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Lexical analysis of texts in one language: the text is split into words, punctuation,
 * sentences and paragraphs by the ICU break iterators of the language (the break rule dictionary
 * of the language, {@link BreakIteratorManager}, gives the analyzer's token classes); words are looked up in the lexical dictionaries,
 * unknown words in the OOV dictionaries and, with decomposition on, split into known compound
 * parts; runs of words that make a multi-word unit of the MW dictionaries are reported as units.
 * Results go to a {@link ParsingStream} in text order.
 */
public class Session {

	/** priority given to every result; punctuation needs at least this to make a token */
	public static final int PRIORITY = 32768;
	/** decomposition flag: decompose unknown words into compound parts */
	public static final int DECOMP = 1;
	/** decomposition flag: do not break words at hyphens */
	public static final int NO_HYPHEN_BREAK = 2;

	private final String language;
	private Dictionary[] lexical = new Dictionary[0];
	private Dictionary[] oov = new Dictionary[0];
	private Dictionary[] tcr = new Dictionary[0];
	private Dictionary[] mw = new Dictionary[0];
	private boolean caseStrict;
	private boolean firstMatch;
	private boolean open;
	/** the break rules (token classes), by default those of the language */
	private Dictionary breakRules;
	protected UniLexAnalyzer uan;

	public Session(String language) {
		this.language = language == null ? "" : language;
	}

	/** Uses the break rules of the dictionary file (see {@link BreakIteratorManager}) for the token classes. */
	public void setBreakIteratorByFilename(String fileName) throws DLTException {
		breakRules = BreakIteratorManager.constructBreakIterator(fileName, BreakIteratorManager.BY_FILE);
	}

	public void setDictionaries(Dictionary[] lexical, Dictionary[] oov, Dictionary[] tcr, Dictionary[] mw) {
		this.lexical = nonNull(lexical);
		this.oov = nonNull(oov);
		this.tcr = nonNull(tcr);
		this.mw = nonNull(mw);
	}

	public void setDictionaries(Dictionary[] lexical, Dictionary[] oov, Dictionary[] tcr) {
		setDictionaries(lexical, oov, tcr, null);
	}

	private static Dictionary[] nonNull(Dictionary[] d) {
		return d == null ? new Dictionary[0] : d;
	}

	/** Words match the dictionaries in their case only (else also lower cased). */
	public void setCaseStrictMode(boolean strict) {
		caseStrict = strict;
	}

	/**
	 * Opens the session: firstMatch 1 stops the lookup at the first dictionary that has the word;
	 * decompFlags as {@link #DECOMP}, {@link #NO_HYPHEN_BREAK}; options are kept for the analyzer.
	 */
	public void open(int firstMatch, int decompFlags, int options) throws DLTException {
		this.firstMatch = firstMatch != 0;
		String lang = language.length() < 2 ? language : language.substring(0, 2).toLowerCase();
		boolean eu = !(lang.equals("ja") || lang.equals("zh") || lang.equals("ko") || lang.equals("th"));
		this.uan = eu ? new UniLexAnalyzerEu(null, decompFlags, caseStrict ? 1 : 0, options)
				: new UniLexAnalyzer(null, decompFlags, caseStrict ? 1 : 0, options);
		if (breakRules == null)
			breakRules = BreakIteratorManager.constructBreakIterator(language);
		uan.morphoSyntax = new UniMorphoSyntax(breakRules);
		open = true;
	}

	/** Opens the session with the dictionaries as lexical dictionaries. */
	public void open(Dictionary[] dictionaries, int groupNameIndex) throws DLTException {
		open(dictionaries, groupNameIndex, 0, 0, 0);
	}

	public void open(Dictionary[] dictionaries, int groupNameIndex, int compoundBitSet, int compoundTypes)
			throws DLTException {
		open(dictionaries, groupNameIndex, compoundBitSet, compoundTypes, 0);
	}

	/**
	 * Opens the session with the dictionaries as lexical dictionaries; compoundBitSet are the
	 * decomposition flags.
	 */
	public void open(Dictionary[] dictionaries, int groupNameIndex, int compoundBitSet, int compoundTypes,
			int rawTokens) throws DLTException {
		setDictionaries(dictionaries, null, null, null);
		open(0, compoundBitSet, 0);
	}

	public void close() {
		open = false;
	}

	/** Releases the dictionaries. */
	public void dispose() {
		setDictionaries(null, null, null, null);
		open = false;
	}

	/** Analyzes the text without multi-word units. */
	public void processText(CharacterIterator text, ParsingStream stream) throws DLTException {
		analyze(text, stream, false, 4);
	}

	/**
	 * Analyzes the text with multi-word units (units do not cross sentences); with mode 2 the
	 * words of a unit are reported only as the unit, with mode 4 also one by one.
	 */
	public void processTextMW(CharacterIterator text, MWUParsingStream stream, int spanFlag, int mode)
			throws DLTException {
		analyze(text, stream, true, mode);
	}

	private static final class Word {
		final int begin, end, status;
		final boolean punctuation;

		Word(int begin, int end, int status, boolean punctuation) {
			this.begin = begin;
			this.end = end;
			this.status = status;
			this.punctuation = punctuation;
		}
	}

	private void analyze(CharacterIterator text, ParsingStream stream, boolean units, int mode) throws DLTException {
		if (!open)
			throw new DLTException(Messages.getString("notimplement.method"));
		int start = text.getBeginIndex();
		StringBuilder sb = new StringBuilder();
		for (char c = text.first(); c != CharacterIterator.DONE; c = text.next())
			sb.append(c);
		String s = sb.toString();
		uan.characterIterator = text;
		stream.reset(uan);

		ULocale locale = new ULocale(language);
		BreakIterator words = BreakIterator.getWordInstance(locale);
		BreakIterator sentences = BreakIterator.getSentenceInstance(locale);
		words.setText(s);
		sentences.setText(s);

		int sentenceBegin = 0;
		for (int sentenceEnd = sentences.next(); sentenceEnd != BreakIterator.DONE; sentenceEnd = sentences.next()) {
			List<Word> ws = new ArrayList<Word>();
			int prev = sentenceBegin;
			for (int e = words.following(sentenceBegin); e != BreakIterator.DONE && e <= sentenceEnd; e = words.next()) {
				int status = words.getRuleStatus();
				String w = s.substring(prev, e);
				if (w.trim().length() > 0)
					ws.add(new Word(prev, e, status, status < BreakIterator.WORD_NONE_LIMIT && !Character.isLetterOrDigit(w.codePointAt(0))));
				prev = e;
			}
			emitSentence(s, start, ws, stream, units, mode);
			// a paragraph ends at a blank line: two line breaks in the blanks between two sentences
			int gapEnd = sentenceEnd;
			while (gapEnd < s.length() && Character.isWhitespace(s.charAt(gapEnd)))
				gapEnd++;
			String gap = s.substring(lastNonSpace(s, sentenceBegin, sentenceEnd), gapEnd);
			int bType = (gap.indexOf('\n') != gap.lastIndexOf('\n') || gapEnd == s.length()) ? 1 : 2;
			stream.createBreakpoint(PRIORITY, start + sentenceEnd, bType);
			sentenceBegin = sentenceEnd;
		}
		stream.close();
	}

	private static int lastNonSpace(String s, int from, int to) {
		int i = to;
		while (i > from && Character.isWhitespace(s.charAt(i - 1)))
			i--;
		return i;
	}

	private void emitSentence(String s, int start, List<Word> ws, ParsingStream stream, boolean units, int mode)
			throws DLTException {
		for (int i = 0; i < ws.size(); i++) {
			Word w = ws.get(i);
			if (units && stream instanceof MWUParsingStream && !w.punctuation) {
				int last = longestUnit(s, ws, i);
				if (last > i) {
					String key = s.substring(ws.get(i).begin, ws.get(last).end);
					for (Dictionary d : mw) {
						GlossCollection gc = lookup(d, key);
						if (gc != null)
							for (Gloss g : gc)
								((MWUParsingStream) stream).createMWU(PRIORITY, start + ws.get(i).begin, start + ws.get(last).end, g);
					}
					if (mode == 2) {
						i = last;
						continue;
					}
				}
			}
			emitWord(s, start, w, stream);
		}
	}

	/** The index of the last word of the longest unit of the MW dictionaries starting at word i, or i. */
	private int longestUnit(String s, List<Word> ws, int i) throws DLTException {
		int best = i;
		for (int j = i + 1; j < ws.size() && !ws.get(j).punctuation; j++) {
			String key = s.substring(ws.get(i).begin, ws.get(j).end);
			boolean prefix = false;
			for (Dictionary d : mw) {
				if (lookup(d, key) != null)
					best = j;
				if (!d.getNet().prefixed(key + " ").isEmpty() || !d.getNet().prefixed(key.toLowerCase() + " ").isEmpty())
					prefix = true;
			}
			if (!prefix)
				break;
		}
		return best;
	}

	private void emitWord(String s, int start, Word w, ParsingStream stream) throws DLTException {
		String text = s.substring(w.begin, w.end);
		if (w.punctuation) {
			stream.createPunctuation(PRIORITY, start + w.begin, start + w.end, w.status);
			return;
		}
		GlossCollection gc = find(lexical, text);
		if (gc == null)
			gc = find(oov, text);
		if (gc != null) {
			stream.createStd(PRIORITY, start + w.begin, start + w.end, gc);
			return;
		}
		if ((uan.decompFlags & DECOMP) != 0 && decompose(s, start, w, stream))
			return;
		stream.createUnknown(PRIORITY, start + w.begin, start + w.end, w.status);
	}

	/** Reports the word as a compound of two known parts, if it is one. */
	private boolean decompose(String s, int start, Word w, ParsingStream stream) throws DLTException {
		String text = s.substring(w.begin, w.end);
		for (int cut = text.length() - 2; cut >= 2; cut--) {
			GlossCollection head = find(lexical, text.substring(0, cut));
			GlossCollection tail = find(lexical, text.substring(cut));
			if (tail == null && Character.isLowerCase(text.charAt(cut)))
				tail = find(lexical, Character.toUpperCase(text.charAt(cut)) + text.substring(cut + 1));
			if (head != null && tail != null) {
				stream.startGroup(start + w.begin, start + w.end, 1);
				stream.fork();
				stream.createStd(PRIORITY, start + w.begin, start + w.begin + cut, head);
				stream.createStd(PRIORITY, start + w.begin + cut, start + w.end, tail);
				stream.mergeRoutes(1);
				stream.closeGroup(1);
				return true;
			}
		}
		return false;
	}

	private GlossCollection find(Dictionary[] dicts, String word) throws DLTException {
		GlossCollection ret = null;
		for (Dictionary d : dicts) {
			GlossCollection gc = lookup(d, word);
			if (gc == null)
				continue;
			if (firstMatch)
				return gc;
			if (ret == null)
				ret = new GlossCollection();
			ret.addAll(gc);
		}
		return ret;
	}

	private GlossCollection lookup(Dictionary d, String word) throws DLTException {
		GlossCollection gc = d.lookupWord(new StringCharacterIterator(word), word.length());
		if (gc == null && !caseStrict && !word.equals(word.toLowerCase()))
			gc = d.lookupWord(new StringCharacterIterator(word.toLowerCase()), word.length());
		return gc;
	}
}
