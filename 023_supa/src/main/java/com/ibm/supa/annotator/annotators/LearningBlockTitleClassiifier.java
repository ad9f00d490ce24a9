package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.text.VisualTextUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * A Classifier classifies a string as a block title based on the titles and punctuation rules observed so far.
 * 
 */
public class LearningBlockTitleClassiifier implements IBlockTitleClassifier {

	/**
	 * Group 1 is the title. It starts with a letter or underscore, and inside it punctuation is
	 * allowed only when followed by a non-space. Group 2 is punctuation followed by whitespace or
	 * end of line, or a single non-newline whitespace.
	 */
	private static final Pattern sPattern = Pattern
		.compile("([a-zA-Z_](?:\\p{Punct}\\S|[^\\p{Punct}])*)((?:(\\p{Punct})(?:\\s+|$))|([\\s&&[^\r\n]]))");

	/** Integer counts pre-allocated up to 256 */
	private static final Integer[] sCounts = new Integer[256];

	static {
		for (int i = 0; i < sCounts.length; i++) {
			sCounts[i] = new Integer(i + 1);
		}
	}

	/**
	 * Minimum required time to observe the title rules with the corresponding punctuation before a new set of tokens assumed to be a
	 * title
	 */
	private final int mMinTimesToSeeRuleBeforeMarkingNewBlockTitle;

	/** How many times each delimiter is used as a rule */
	private final HashMap<String, Integer> mPunctuationRuleCount;

	/** Titles discovered before */
	private final HashSet<String> mTitles;

	/** Total number of identified titles */
	private int mNumTitles;

	/** Sum of square of number of tokens in each title **/
	private long mNumTokenSqrSum;

	/** Sum of the number of tokens in each title **/
	private long mNumTokenSum;

	/**
	 * Number of standard deviations (from Title length mean) after which a new title must not be extrapolated
	 */
	private double mNumTokenStdMult = 3.0;

	public LearningBlockTitleClassiifier(int minTimesToSeeRuleBeforeMarkingNewBlock) {
		mMinTimesToSeeRuleBeforeMarkingNewBlockTitle = minTimesToSeeRuleBeforeMarkingNewBlock;
		mPunctuationRuleCount = new HashMap<String, Integer>();
		mTitles = new HashSet<String>();
	}

	public void clearRuleCounts() {
		mPunctuationRuleCount.clear();
	}

	/**
	 * Clears only the punctuation counts. Known titles and the length statistics are kept.
	 */
	public void reset() {
		clearRuleCounts();
	}

	/**
	 * 
	 * Excluding following punctuation and what comes after it
	 * 
	 * @param text
	 *            the text ending, not necessarily, with a colon.
	 * @return length of the title (excluding following punctuation and whitespaces). Or -1 if not a block title
	 */
	public int getBlockTitleLength(String text, boolean atStartOfBlock) {
		// Only the first line is examined.
		String line = VisualTextUtil.getFirstLineSubstring(text);
		Matcher matcher = sPattern.matcher(line);
		boolean matchFound = false;
		String title = null;
		String punc = null;
		int numTokensInTitle = 0;
		// lookingAt anchors at the start of the line, but the rest of the line may follow the
		// match.
		if (matcher.lookingAt()) {
			// check if the title as a whole has been observed before
			title = makeCanonical(matcher.group(1).trim());
			numTokensInTitle = new StringTokenizer(title).countTokens();
			// A plain whitespace separator trims to "", which is counted as its own rule.
			punc = matcher.group(2).trim();
			// At block start, "." or "," is accepted only when the line holds the title alone,
			// with at most two tokens. Any other separator is accepted.
			if (atStartOfBlock) {
				if (punc.equals(".") || punc.equals(",")) {
					int numTotalTokens = new StringTokenizer(line).countTokens();
					matchFound = numTokensInTitle <= 2 && numTotalTokens == numTokensInTitle;
				} else {
					matchFound = true;
				}
			} else if (mTitles.contains(title)) {
				matchFound = true;
			} else {
				boolean puncOk = true;
				// An empty separator skips the punctuation rule check.
				if (punc.length() != 0) {
					Integer count = mPunctuationRuleCount.get(punc);
					if (count == null)
						puncOk = mMinTimesToSeeRuleBeforeMarkingNewBlockTitle == 0;
					else
						puncOk = count.intValue() >= mMinTimesToSeeRuleBeforeMarkingNewBlockTitle;
				}
				// At least two titles are needed, because the sample deviation divides by n - 1.
				if (puncOk && mNumTitles >= 2) {
					// check that it is not unusually long
					double ave = (double) mNumTokenSum / mNumTitles;
					// Sample standard deviation. For titles of 1 and 3 tokens: ave = 2, squares
					// sum to 10, std = sqrt(2*(5-4)/1) ≈ 1.41. The limit is then 2 + 3*1.41 ≈ 6.2
					// tokens.
					double std = Math.sqrt(mNumTitles * ((double) mNumTokenSqrSum / mNumTitles - ave * ave) / (mNumTitles - 1));
					if (numTokensInTitle <= ave + mNumTokenStdMult * std)
						matchFound = true;
				}
			}
		}

		if (!matchFound)
			return -1;
		else {
			// Every accepted title, including those at block start, updates the rule count, the
			// known titles and the length statistics.
			Integer count = mPunctuationRuleCount.get(punc);
			if (count == null)
				count = sCounts[0];
			else if (count.intValue() < sCounts.length)
				count = sCounts[count.intValue()];
			else
				count = new Integer(count.intValue() + 1);
			mPunctuationRuleCount.put(punc, count);
			mTitles.add(title);
			mNumTitles++;
			mNumTokenSum += numTokensInTitle;
			mNumTokenSqrSum += (long) (numTokensInTitle * numTokensInTitle);

			// Returns the length of the raw trimmed title, not of its canonical form.
			return matcher.group(1).trim().length();
		}
	}

	/** Joins the tokens of the title with single spaces and lowercases the result. */
	private static String makeCanonical(String title) {
		StringBuffer sBuf = new StringBuffer();
		StringTokenizer sTok = new StringTokenizer(title);
		if (sTok.hasMoreTokens()) {
			sBuf.append(sTok.nextToken());
			while (sTok.hasMoreTokens())
				sBuf.append(' ').append(sTok.nextToken());
		}
		return sBuf.toString().toLowerCase();
	}

}
