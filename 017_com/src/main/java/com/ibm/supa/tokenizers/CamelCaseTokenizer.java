/*
 * Splits a token into parts at changes between lowercase, uppercase, digit and other-character
 * runs, dropping underscores. Each part becomes a token of type ORIGINAL; with addOriginal set,
 * the unsplit token comes first.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.List;

/** Used to split words up following camel case word splitting rules.  The
    split parts get the ORIGINAL TToken type. Note that words such as o'Conner
    will be split into o, ', Conner.
  **/
public class CamelCaseTokenizer extends ChainedDelegateTokenizer {
    private boolean addOriginal;

    public CamelCaseTokenizer() {
        this.addOriginal = false;
    }

    public void setAddOriginal(boolean addOriginal) {
        this.addOriginal = addOriginal;
    }

    @Override
    protected void tokenize(TokenizationParams params, TToken token,
            List<TToken> accumulator) {
        if (addOriginal) {
            accumulator.add(token);
        }
        // An empty token yields nothing more, or only itself when addOriginal is set.
        if(token.length() == 0) {
            return;
        }
        char ch;
        int start = 0;

        ch = token.charAt(0);
        // Each counter holds the length of the current run of that kind ending at the previous
        // character; at most one of them is non-zero.
        int numUpperChars = Character.isUpperCase(ch) ? 1 : 0;
        int numDigits = Character.isDigit(ch) ? 1  : 0;
        int numOthers = isOtherChar(ch) ? 1 : 0;

        for(int i = 1; i < token.length(); i++) {
            ch = token.charAt(i);
            // The counters are saved and then zeroed, so only the branch for the current
            // character's kind carries its run on.
            final int currNumUpper = numUpperChars;
            final int currNumDigits = numDigits;
            final int currNumOthers = numOthers;
            numOthers = 0;
            numDigits = 0;
            numUpperChars = 0;
            if(Character.isUpperCase(ch)) {
                numUpperChars = currNumUpper;
                // An uppercase letter after a non-uppercase one starts a new part, so "fooBar"
                // splits into "foo" and "Bar".
                if(numUpperChars == 0) {
                    addToken(token, start, i, accumulator);
                    start = i;
                }
                numUpperChars++;
            } else if(ch == '_') {
                // The underscore belongs to neither part.
                addToken(token, start, i, accumulator);
                start = i+1;
            } else if(Character.isDigit(ch)) {
                numDigits = currNumDigits;
                if(numDigits == 0) {
                    addToken(token, start, i, accumulator);
                    start = i;
                }
                numDigits++;
            } else if(isOtherChar(ch)) {
                numOthers = currNumOthers;
                if(numOthers == 0) {
                    addToken(token, start, i, accumulator);
                    start = i;
                }
                numOthers++;
            } else if(currNumUpper > 1) {
                // A lowercase letter after two or more capitals takes the last capital with it:
                // "XMLParser" gives "XML", then "Parser".
                addToken(token, start, i-1, accumulator);
                start = i-1;
            } else if(currNumDigits > 0) {
                // A lowercase letter after digits or other characters starts a part, so "abc12def"
                // gives "abc", "12", "def".
                addToken(token, start, i, accumulator);
                start = i;
            } else if(currNumOthers > 0) {
                addToken(token, start, i, accumulator);
                start = i;
            }
        }

        // When no split happened and addOriginal is on, the whole token was already added, so it
        // is not added twice. A trailing underscore leaves start at the length and adds nothing.
        if((start != 0 || !addOriginal) && start < token.length()) {
            addToken(token, start, token.length(), accumulator);
        }
    }

    private boolean isOtherChar(char ch) {
        // Anything besides underscore, cased letters and digits counts as other, including
        // punctuation and letters that are neither upper- nor lowercase.
        if(ch == '_' || Character.isLowerCase(ch) || Character.isUpperCase(ch) ||
                Character.isDigit(ch)) {
            return false;
        }
        return true;
    }

    private void addToken(TToken token, int begin, int end,
            List<TToken> accumulator)  {
        // Empty ranges, such as those from a leading or doubled underscore, produce no token.
        if(end > begin) {
            accumulator.add(TToken.newToken(token, begin, end,
                            TToken.Type.ORIGINAL));
        }
    }
}
