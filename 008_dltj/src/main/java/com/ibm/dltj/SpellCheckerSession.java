package com.ibm.dltj;

import com.ibm.dltj.data.BreakIteratorManager;
import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.gloss.CutPasteGloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.LangNameGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.TokenClassGloss;
import com.ibm.dltj.parser.MWUParsingStream;
import com.ibm.dltj.parser.RBBICategory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A session that checks the spelling of text against a set of dictionaries,
 * with optional addenda and ignored-words dictionaries.
 */

public class SpellCheckerSession extends Session {
	public Dictionary[] dicts;
    private Dictionary addenda;
    private Dictionary ignored;
	public String currentLanguage;

    private Gloss ignoreMset;
    private Gloss addendaFeatureSetGloss;
    public static final String ignoredWordsTagPrefix = "ignored_";

    static String getCopyright()
    {
        return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";
    }

    /**
     * 1024*64+8 = 65544 bytes. It is read when the ignored-words dictionary is built, so
     * setMinExtSize affects only sessions constructed afterwards.
     */
    private static int minExtSize = 1024*64+8;
    private boolean doHyphenDecomp = false;
    private boolean checkStandaloneConstraint = true;
	private boolean checkFirstWordOfSentence = false;

    private static final String SPELL_CHECK_LOCALE_REGEX = "clitics_regex";
    
    private final Dictionary getRegexDictionary() throws DLTException { 
    	return BreakIteratorManager.constructBreakIterator(SPELL_CHECK_LOCALE_REGEX); 
    }
	
    /**
     * Create a SpellCheckerSession with a set of dictionaries.
     * @param dicts an array of dictionaries
     * @param addendaTagIndex the index of the addenda in the dictionary array, or -1 if no addenda
     * @param locale a locale spec for this session
     * @throws DLTException
     */
	public SpellCheckerSession(Dictionary[] dicts, int addendaTagIndex, String locale) throws DLTException {
        super(locale);
        if (locale == null)
            throw new DLTException(Messages.getString("null.language"));
        if (dicts == null)
            throw new DLTException(Messages.getString("null.array"));
        checkLocale(locale);

        // Two extra slots: the regex dictionary goes at dicts.length and the ignored-words
        // dictionary at the last index. For example, 3 dictionaries give length 5, with regex at 3
        // and ignored at 4.
        this.dicts = new Dictionary[dicts.length+2];
        System.arraycopy(dicts, 0, this.dicts, 0, dicts.length);

        // build in addenda processing, if requested
		if (addendaTagIndex != -1) {
			// addendaTagIndex must point into the caller's part of the array (0 to
			// dicts.length-1); the two extra slots are still empty here.
			addenda = this.dicts[addendaTagIndex];
			addendaFeatureSetGloss = addenda.addFeatureSetGloss(0, 
					1, 
					false, false, true, true);
		} else {
			addenda = null;
			addendaFeatureSetGloss = null;
		}

		// add a generic fixup regex dictionary
		this.dicts[dicts.length] = getRegexDictionary();
		
		// build the ignored-words dictionary as the last dictionary
		String igTag = ignoredWordsTagPrefix + locale + "_tokens";
		ignored = Dictionary.createDictionary(new DictionaryInfo(), minExtSize);
        ignored.registerType(15, igTag);
        ignored.registerType(16, igTag);
        ignored.registerType(1, igTag);
        ignored.registerType(12, igTag);
		this.dicts[this.dicts.length-1] = ignored;
		Gloss isBOFA = ignored.addFeatureSetGloss(0, 1, false, false, true, false);
        Gloss lang = ignored.addLanguageGloss(igTag, 0);
		Gloss miscode = ignored.addGloss(12, new CutPasteGloss("", 0, (byte)0, (byte)0));
        // Every ignored word shares this one morph gloss; its language gloss carries the ignored_
        // tag.
        ignoreMset = ignored.addMorphGloss(new Gloss[] {isBOFA, miscode, lang});
	}

    /**
     * Create a SpellCheckerSession with a set of dictionaries.
     * @param dicts an array of dictionaries
     * @param locale a locale spec for this session
     * @throws DLTException
     */
	public SpellCheckerSession(Dictionary[] dicts, String locale) throws DLTException {
        super(locale);
        if (locale == null)
            throw new DLTException(Messages.getString("null.language"));
        if (dicts == null)
            throw new DLTException(Messages.getString("null.array"));
        checkLocale(locale);

        // One extra slot, for the regex dictionary only. With addenda and ignored left null, the
        // addenda and ignore methods return without doing anything.
        this.dicts = new Dictionary[dicts.length+1];
        System.arraycopy(dicts, 0, this.dicts, 0, dicts.length);

		// add a generic fixup regex dictionary
		this.dicts[dicts.length] = getRegexDictionary();

		addenda = null;
		ignored = null;
	}

	/**
	 * Create a SpellCheckerSession that uses only the regex dictionary.
	 * @param locale a locale spec for this session
	 * @throws DLTException
	 */
	public SpellCheckerSession(String locale) throws DLTException {
        super(locale);
        if (locale == null)
            throw new DLTException(Messages.getString("null.language"));
        // Only the regex dictionary; addenda and ignored stay null, so word-list edits do nothing.
        dicts = new Dictionary[] { 
        		getRegexDictionary() 
        };
        checkLocale(locale);
    }


	/**
	 * open a new analysis session using this session's dictionaries.
	 * Interword compounds are only allowed for locales that use
	 * hyphen decomposition.
	 */
	public synchronized void open () throws DLTException
	{
		// Bit 1 is always set. Bit 2 is added only when hyphen decomposition is off, e.g. 1 for
		// "de" and 3 for "en". doHyphenDecomp is fixed by checkLocale at construction.
		super.open(dicts, 0,
				1 |
				(doHyphenDecomp?0:2),
				0, 1);
		// case expansion of the first word depends on checkFirstWordOfSentence
    	uan.caseExpandFirstWord = 			
    		checkFirstWordOfSentence ? 
    			268700160 :
    			268700161;		
	}

	@Override
	public void open(Dictionary[] dictionaries, int groupNameIndex)
			throws DLTException {
		super.open(dictionaries, groupNameIndex);
		// case expansion of the first word depends on checkFirstWordOfSentence
    	uan.caseExpandFirstWord = 			
    		checkFirstWordOfSentence ? 
    			268700160 :
    			268700161;
	}

	@Override
	public void open(Dictionary[] dictionaries, int groupNameIndex,
			int compoundBitSet, int compoundTypes)
			throws DLTException {
		super.open(dictionaries, groupNameIndex, compoundBitSet, compoundTypes);
		// case expansion of the first word depends on checkFirstWordOfSentence
    	uan.caseExpandFirstWord = 			
    		checkFirstWordOfSentence ? 
    			268700160 :
    			268700161;
	}

	@Override
	public synchronized void open(Dictionary[] dictionaries, int groupNameIndex,
			int compoundBitSet, int compoundTypes, int rawTokens)
			throws DLTException {
		super.open(dictionaries, groupNameIndex, 
				compoundBitSet, compoundTypes, rawTokens);
		// case expansion of the first word depends on checkFirstWordOfSentence
    	uan.caseExpandFirstWord = 			
    		checkFirstWordOfSentence ? 
    			268700160 :
    			268700161;
	}

	@Override
	public void open(int compoundBitSet, int compoundTypes, int rawTokens)
			throws DLTException {
		super.open(compoundBitSet, compoundTypes, rawTokens);
		// case expansion of the first word depends on checkFirstWordOfSentence
    	uan.caseExpandFirstWord = 			
    		checkFirstWordOfSentence ? 
    			268700160 :
    			268700161;
	}

	/**
	 * One instance is created per checkSpelling call. Only unknown tokens are recorded; the other
	 * callbacks do nothing.
	 */
	private static class SpellParsingStream implements MWUParsingStream {
		final List retList = new LinkedList();
		private UniLexAnalyzer analyzer;
		private boolean isCompoundGroup = false;
		SpellParsingStream() { }

		public void reset(UniLexAnalyzer a) {
			analyzer = a;
			isCompoundGroup = false;
			// Repeated from setCheckBOFA_FLAG_ALONE, which may run before an analyzer is attached.
			if (checkBOFA_FLAG_ALONE && analyzer instanceof UniLexAnalyzerEu)
				analyzer.decompFlags |= 1;
		}
		public void close() {
			analyzer = null;
		}
		public void createStd(int tokenNumber, int begin, int end, GlossCollection gc) {
			if (gc == null)
				return;

			// If any counted analysis marks a wrong spelling, the token is reported with 200, even
			// if another analysis is correct. A token with only correct analyses produces nothing.
			boolean sawYes = false;
			boolean sawNo = false;
			for (Gloss g : (Iterable<Gloss>) gc) {
				FeatureSetGloss fsg = null;
				if (g instanceof MidGloss)
				{
					MidGloss mset = (MidGloss)g;
					// If this analysis carries an ignored-words tag, skip the token.
					LangNameGloss gloss = (LangNameGloss)mset.getGloss(16);
					// Returns before any later analysis is counted, so an ignored word is never
					// reported.
					if (gloss != null && gloss.value.startsWith(ignoredWordsTagPrefix))
						return;						
					fsg = mset.getFeatureGloss();
				}
				else if (g.getType() == 15)
					fsg = (FeatureSetGloss)g;
				// With the standalone check on, a feature set counts only inside a compound group
				// or when it has feature 101.
				if (fsg != null && (!checkBOFA_FLAG_ALONE || isCompoundGroup || fsg.is(101)))
				{
					if (fsg.isCorrectSpelling())
						sawYes = true;
					else 
						sawNo = true;
				}
			}
			if (sawNo)
				createUnknown(tokenNumber, begin, end, 200);
			else if (sawYes == sawNo)
			{
				// No analysis found: classify the token with the break rules,
				// then restore the iterator position.
				int lastPosition = analyzer.characterIterator.getIndex();
				TokenClassGloss tc = analyzer.morphoSyntax.evaluateBreakRules(analyzer.characterIterator, begin, end);
				// A missing class becomes 0.
				int number = tc == null ? 0 : tc.getBestClass();
				if (RBBICategory.isPunctuation(number))
					createPunctuation(tokenNumber, begin, end, number);
				else
					createUnknown(tokenNumber, begin, end, number);
				// The break evaluation moves the shared iterator; the analyzer continues from the
				// restored index.
				analyzer.characterIterator.setIndex(lastPosition);
			}
		}
		public void createBreakpoint(int tokenNumber, int begin, int end) { }
		/**
		 * Punctuation is dropped, so retList holds only MisspeltWord entries.
		 */
		public void createPunctuation(int tokenNumber, int begin, int end, int number) { }
		public int startGroup(int tokenNumber, int begin, int number) { 
			// Only group numbers 1 and 4 mark a compound group. Any closeGroup clears the flag,
			// with no nesting count.
			if (number == 1 || number == 4)
				isCompoundGroup = true;
			return 0; 
		}
		public void closeGroup(int number) { isCompoundGroup = false; }
		public void fork() { }
		public void addToFork() { }
		public void mergeRoutes(int number) { }
		public void createUnknown(int tokenNumber, int begin, int end, int number) {
			retList.add(new MisspeltWord(begin, end, number)); 
		}
		private boolean checkBOFA_FLAG_ALONE = false;
		public void setCheckBOFA_FLAG_ALONE(boolean check) { 
			checkBOFA_FLAG_ALONE = check; 
			if (checkBOFA_FLAG_ALONE && analyzer instanceof UniLexAnalyzerEu)
				analyzer.decompFlags |= 1;
		}
		public void createMWU(int id, int count, int type, Gloss gloss) { return; }
	}

	/**
	 * Finds the misspellings in the given text.
	 * @param text the string to be checked
	 * @return a list of {@link MisspeltWord}s
	 * @throws DLTException
	 */
    public List checkSpelling(String text) throws DLTException {
    	CharacterIterator sci = new StringCharacterIterator(text);
    	return checkSpelling(sci);
	}

    /**
	 * Finds the misspellings in the given text.
	 * @param text the text to be checked
	 * @return a list of {@link MisspeltWord}s
	 * @throws DLTException
	 */
	public synchronized List checkSpelling(CharacterIterator text)
	throws DLTException {
    	SpellParsingStream while_spelling = new SpellParsingStream();
    	// checkLocale turns this off for Finnish.
    	while_spelling.setCheckBOFA_FLAG_ALONE(checkStandaloneConstraint);
    	super.processTextMW(text, while_spelling, 1, 2);
		return while_spelling.retList;
	}

	/**
	 * saves the current 'addenda' dictionary.
	 */
	public void saveAddenda() throws DLTException, FileNotFoundException, IOException {
		if (addenda == null)
			return;
		addenda.lockWrite();
		try {
			addenda.save();
		} finally {
			addenda.unlockWrite();
		}
	}

	/**
	 * adds a word to the 'addenda' dictionary. The edits are not saved.
	 */
	public void addWordToAddenda(String addendum) {
		if (addenda == null)
			return;
		try {
			addenda.lockWrite();
			addAddendaWord(addendum);
		} catch (DLTException e) {
			e.printStackTrace();
		} finally {
			try {
				addenda.unlockWrite();
			} catch (DLTException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * adds a word to the 'addenda' dictionary. The edits are not saved.
	 * (version that throws the exceptions)
	 */
	public void addWordToAddendaWithError(String addendum) throws DLTException {
		if (addenda == null)
			return;
		// The lock is taken outside try, so unlockWrite runs only after a successful lock.
		// Exceptions propagate, unlike addWordToAddenda.
		addenda.lockWrite();
		try {
			addAddendaWord(addendum);
		} finally {
			addenda.unlockWrite();	
		}
	}
	
	/**
	 * adds an array of words to the 'addenda' dictionary. The edits are not saved.
	 */
	public void addWordToAddenda(String[] addenda2) {
		if (addenda == null)
			return;
		try {
			addenda.lockWrite();
			// An exception stops at that word. Earlier words stay added but unsaved; later words
			// are not added.
			for (int i = 0; i < addenda2.length; i ++)
				addAddendaWord(addenda2[i]);
		} catch (DLTException e) {
			e.printStackTrace();
		} finally {
			try {
				addenda.unlockWrite();
			} catch (DLTException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Callers must hold the write lock and have checked that addenda is not null. Each word gets
	 * its own case gloss joined with the shared feature set.
	 */
	private void addAddendaWord(String addendum) throws DLTException {
		CaseGloss cg = new CaseGloss(addendum);
		Gloss af = addenda.addGloss(28, cg);
		Gloss mset = addenda.addMorphGloss(new Gloss[] {addendaFeatureSetGloss, af});
		addenda.addWord(new StringCharacterIterator(addendum), addendum.length(), mset);
	}

	/**
	 * adds a word to the ignored-words dictionary.
	 * @param token the word or phrase to be ignored
	 */
	public void ignoreWord(String token) {
		if (ignored == null)
			return;
		try {
			ignored.lockWrite();
			ignored.addWord(new StringCharacterIterator(token), token.length(), ignoreMset);	
		} catch (DLTException e) {
			e.printStackTrace();
		} finally {
			try {
				ignored.unlockWrite();
			} catch (DLTException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * remove an addendum word from the addendum dictionary.  
	 * @param addendum the word to be removed
	 */
	public void removeWordFromAdenda(String addendum) {
		if (addenda == null)
			return;
		try {
			addenda.lockWrite();
			addenda.removeWord(addendum, null);
		} catch (DLTException e) {
			e.printStackTrace();
		} finally {
			try {
				addenda.unlockWrite();
			} catch (DLTException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void dispose() {
		dicts = null;
	}

	/**
	 * @return Returns the minimum extension size, in bytes.
	 */
	public static int getMinExtSize() {
		return minExtSize;
	}

	/**
	 * @param minExtSize The minimum extension size to use, in bytes.
	 */
	public static void setMinExtSize(int minExtSize) {
		SpellCheckerSession.minExtSize = minExtSize;
	}

	private void checkLocale(String locale) {
		// Compares only the first two characters, lowercased, so "DE_ch" matches "de". A
		// one-character locale matches nothing.
		String lang2 = locale.substring(0, Math.min(2, locale.length())).toLowerCase();
		if (lang2.equals("es") || lang2.equals("it") || lang2.equals("de")
				|| lang2.equals("nl") || lang2.equals("nb") || lang2.equals("nn")
				|| lang2.equals("sv") || lang2.equals("da") || lang2.equals("fi")
				|| lang2.equals("ko") 
				|| lang2.equals("ca") || lang2.equals("af"))
			doHyphenDecomp = true;
		// Finnish also uses hyphen decomposition; in addition it drops the standalone constraint.
		if (lang2.equals("fi"))
			checkStandaloneConstraint = false;
	}

	/**
	 * Read only when open runs, so a change applies from the next open.
	 */
	public void setCheckFirstWordOfSentence(boolean checkFirst) {
		checkFirstWordOfSentence = checkFirst;
	}
	

}
