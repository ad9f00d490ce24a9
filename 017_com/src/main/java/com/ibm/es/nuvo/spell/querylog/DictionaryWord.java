package com.ibm.es.nuvo.spell.querylog;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.logging.LoggedQuery;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;
import java.util.logging.LogRecord;

	/**
	 * DictionaryWord encompasses the relevant information of each word parsed
	 * from the query log collection that is to be compiled into a dictionary
	 * (specific to each locale). 
	 * 
	 * Information kept: 1) date 2) number of results for the query 3) the word
	 * itself 4) the locale to determine which dictionary to put the word in
	 * 5) the normalized (trimmed, single line) form of the word.
	 */
	public class DictionaryWord implements Comparable<DictionaryWord>
	{
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

		/**
		 * Separates the fields of toSimpleSerialize, so normalizeQueryWords turns newlines inside
		 * a word into spaces; otherwise the split would not give seven fields.
		 */
		public static final char FieldSeparatorChar = '\n';  

		//attributes
		private long date = 0;		
		private int resultsCount = 0;
		/**
		 * Each word counts once until incrementFrequency or setFrequency changes it.
		 */
		private int frequency = 1;
		private String word = null;
		private Locale locale = null;

		private String localeToString = null;
		/**
		 * Computed in init and setWord from the locale string and the word, ignoring case in the word.
		 */
		private int hashCode = 0;
		private String topClickedResult = "";
		private String topClickedTitle = "";
		private int clickedResultsCount = 0;
		private boolean clickedThroughOn = false;
		private long duration = 0;
		
		private String sessionId = null;
		private String userAction = null;
		
	/**
	 * Expects the seven-field form written by toSimpleSerialize; another field count throws
	 * IllegalArgumentException, and a non-numeric number field throws NumberFormatException.
	 */
	public DictionaryWord(String simpleSerialization) {			
			fromSimpleSerialize(simpleSerialization);
		}

		//copy constructor
		public DictionaryWord(DictionaryWord dictionaryWord)
		{
			// Copies every field, including the cached hash code.
			date				= dictionaryWord.date;
			resultsCount		= dictionaryWord.resultsCount;
			frequency			= dictionaryWord.frequency;
			word				= dictionaryWord.word;
			locale				= dictionaryWord.locale;
			localeToString		= dictionaryWord.localeToString;
			hashCode			= dictionaryWord.hashCode;
			topClickedResult	= dictionaryWord.topClickedResult;
			topClickedTitle     = dictionaryWord.topClickedTitle;
			clickedResultsCount = dictionaryWord.clickedResultsCount;	
			clickedThroughOn	= dictionaryWord.clickedThroughOn;	
			duration			= dictionaryWord.duration;
			sessionId 			= dictionaryWord.sessionId;
			userAction 			= dictionaryWord.userAction;
		}

		public DictionaryWord(String word, long date, Locale locale, int resultsCount)
		{
			init(word, date, locale, resultsCount);	
		}

		/**
		 * A null locale in init selects the default locale; resultsCount is zero.
		 */
		public DictionaryWord(String clickQuery, String clickedResult, String trueTitle, long timestamp,int frequency)
		{
			init(clickQuery, timestamp, null, 0);
			this.topClickedResult			= clickedResult;
			this.topClickedTitle    		= trueTitle;
		    this.frequency = frequency;
		}

		public DictionaryWord(String sid, long timeStamp, long duration, String query)
		{
			init(query, timeStamp, null, 1);
			this.sessionId = sid;
			this.duration = duration;
		}
		
		public DictionaryWord(long timeStamp, String userAction, String query, String clickedTitle, String clickRank)
		{
			init(query, timeStamp, null, 1);
			this.userAction = userAction;
			this.topClickedTitle     = clickedTitle;
			this.topClickedResult    = clickRank;
		}
				
		/**
		 * create a DictionaryWord for the log record
		 * @param lr logged query in input
		 */
		public DictionaryWord(LogRecord lr)
			throws InvalidArgumentException
		{
			this(new LoggedQuery(lr));
		}

		/**
		 * create a DictionaryWord for the log record
		 * @param lr logged query in input
		 */
		public DictionaryWord(LogRecord lr, boolean lowerCase)
			throws InvalidArgumentException
		{
			this(new LoggedQuery(lr), lowerCase);
		}

		/**
		 * create a DictionaryWord for the LoggedQuery
		 * @param lq log query in input
		 */
		public DictionaryWord(LoggedQuery lq)
		{
			this(lq, false);
		}
		/**
		 * create a DictionaryWord for the LoggedQuery, optionally lower casing the query text
		 * @param lq log query in input
		 * @param lowerCase whether to lower case the query text in the query's locale
		 */
		public DictionaryWord(LoggedQuery lq, boolean lowerCase)
		{	
			int rCount = lq.getResultsCount();	
			long ts = lq.getTimeStamp();
			String qt = lq.getQueryText();
			String ls = lq.getLocaleString();
			
			Locale localeToUse		= null;
			
			// Locale string rules: shorter than 2 chars gives Locale.US; 2 to 4 chars gives the
			// first two chars with country "XX"; 5 or more uses chars 0-1 and 3-4 and skips the
			// separator. "en_US" gives en_US, "fr" gives fr_XX.
			if(ls.length() < 2) {
				localeToUse = Locale.US;								
			}
			else if(ls.length() < 5) {
				localeToUse = new Locale(ls.substring(0, 2), "XX") ;									
			}
			else {
				localeToUse = new Locale(ls.substring(0, 2), ls.substring(3, 5));
			}
			
			if(lowerCase) {
				// Lower-casing uses the resolved locale, so the result can differ by language.
				qt = qt.toLowerCase(localeToUse);
			}			
			
			init(qt, ts, localeToUse, rCount);	
			// Only the exact string "1" turns click-through on.
			if(lq.getClickThroughTracking().equals("1"))
				clickedThroughOn = true;
			else
				clickedThroughOn = false;
		}
		
		public static String normalizeQueryWords(String theQuery) {
			
			if(null == theQuery) {
				theQuery = "";
			}
		
			// Trims first, then replaces each remaining newline with a space: " a\nb " becomes "a
			// b". null becomes "".
			return theQuery.trim().replaceAll(Character.toString(FieldSeparatorChar), " ");
		}
		
		/**
		 * @param word
		 * @param date
		 * @param locale the locale of the word; the default locale is used if null
		 * @param resultsCount
		 */
		private void init(String word, long date, Locale locale, int resultsCount)
		{
			if(null == locale) {
				locale = Locale.getDefault();
			}		
			
			this.date			= date;
			this.resultsCount	= resultsCount;
			this.word			= normalizeQueryWords(word);
			this.locale			= locale;

			this.localeToString = this.locale.toString();		
			// The hash covers locale and word, ignoring case in the word as compareTo does.
			setHashCode();
		}

		private void setHashCode() {
			int h = 0;
			for(int i = 0; null != this.word && i < this.word.length(); i++) {
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.word.charAt(i)));
			}
			this.hashCode = 31 * localeToString.hashCode() + h;
		}

		public long getDate()
		{
			return this.date;
		}
				
		public Locale getLocale()
		{
			return this.locale;
		}
		
		public String getWord()
		{
			return this.word;
		}
		
		public void setWord(String word) {
			this.word = word;
			setHashCode();
		}

		public CharacterIterator getWordAsCharacterIterator() {
			return new StringCharacterIterator(getWord());
		}
		
		public int getWordLength() {
			return getWord().length();
		}

		public int getResultsCount()
		{
			return this.resultsCount;
		}		

		public int getFrequency()
		{
			return this.frequency;
		}
		
		public void setFrequency(int frequency)
		{
			this.frequency = frequency;
		}
		
		public void incrementFrequency(int amount)
		{
			this.frequency += amount;
		}
		public int getClickedResultsCount()
		{
			return this.clickedResultsCount;
		}
		
		public void setClickedResultsCount(int clickedResultsCount)
		{
			this.clickedResultsCount = clickedResultsCount;
		}
		public String getTopClickedResult()
		{
			return this.topClickedResult;
		}
		
		public void setTopClickedResult(String topClickedResult)
		{
			this.topClickedResult = topClickedResult;
		}
		
		public String getTopClickedTitle()
		{
			return this.topClickedTitle;
		}
		
		public void setTopClickedTitle(String topClickedTitle)
		{
			this.topClickedTitle = topClickedTitle;
		}
		public boolean getClickedThroughOn(){
			return this.clickedThroughOn;
		}
		
		public void setClickedThroughOn(boolean clickedThroughOn)
		{
			this.clickedThroughOn = clickedThroughOn;
		}
		/**
		 * @return the fields of this word joined by FieldSeparatorChar
		 */
		public String toSimpleSerialize()
		{
			StringBuilder sb = new StringBuilder();

			// Field order is language, country, word, date, resultsCount, frequency,
			// clickedThroughOn. Click, session, duration and userAction fields are not written.
			sb.append(locale.getLanguage());					sb.append(DictionaryWord.FieldSeparatorChar);		
			sb.append(locale.getCountry());						sb.append(DictionaryWord.FieldSeparatorChar);		
			sb.append(word);									sb.append(DictionaryWord.FieldSeparatorChar);
			sb.append(date);									sb.append(DictionaryWord.FieldSeparatorChar);
			sb.append(resultsCount);							sb.append(DictionaryWord.FieldSeparatorChar);
			sb.append(frequency);								sb.append(DictionaryWord.FieldSeparatorChar);
			sb.append(clickedThroughOn);						
			return sb.toString();
		}

		private void fromSimpleSerialize(String simpleSerialization)
		{
			// split drops only trailing empty strings, and the last field is never empty, so an
			// empty country or word still yields seven fields.
			String[] fields = simpleSerialization.split(Character.toString(DictionaryWord.FieldSeparatorChar));
			
			if(fields.length != 7) {			 
				throw new IllegalArgumentException(simpleSerialization);
			}
			
			long date			= Long.parseLong(fields[3]);
			int resultCount 	= Integer.parseInt(fields[4]);		
			String word			= fields[2];
			Locale locale 		= new Locale(fields[0], fields[1]);

			// init normalizes the word and recomputes the hash; frequency and clickedThroughOn are
			// not set by init, so they are restored after it.
			init(word, date, locale, resultCount);

			frequency           = Integer.parseInt(fields[5]);
			clickedThroughOn 	= Boolean.parseBoolean(fields[6]);
					
		}

		/**
		 * Orders by locale string, then by word ignoring case; "Foo" and "foo" in one locale
		 * compare equal, and dates and counts are ignored.
		 */
		public int compareTo(DictionaryWord other)
		{
			int v = this.localeToString.compareTo(other.localeToString);
			
			if(0 == v) {
				v = this.word.compareToIgnoreCase(other.word);
			}				
			return v;
		}

		public boolean equals(Object o)
		{		
			if(null == o || ! (o instanceof DictionaryWord)) {
				return false;
			}
			DictionaryWord other = (DictionaryWord) o;

			if(other == this) {
				return true;
			}

			// Equality follows compareTo, so words differing only in case are equal.
			return (0 == this.compareTo(other));
		}
			
		public int hashCode()
		{
			return hashCode;
		}

		public String getSessionId() {
			return sessionId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}
		public String getUserAction() {
			return userAction;
		}

		public void setUserAction(String userAction) {
			this.userAction = userAction;
		}
		public long getDuration() {
			return duration;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}
		
	}
