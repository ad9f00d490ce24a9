package com.ibm.es.nuvo.tokenizer.email;

import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.icu.lang.UCharacter;

import java.util.Properties;

public abstract class AbstractEmailAddressTokenizer<R extends ResultHandler>
        implements Tokenizer<R> {

    public void configure(Properties props) throws TokenizerException {
        // Nothing to do
    }

    protected void process(CharSequence text, TokenHandler handler)
            throws TokenizerException {

        int startChar = -1;
        boolean skipNext = false;
        boolean nextTokenIsEmail = false;

        handler.setChars(text);

        for (int i = 0; i < text.length(); i++) {
            // skip the low surrogate of a pair already handled
            if (skipNext) {
                skipNext = false;
                continue;
            }
            char ch = text.charAt(i);
            int codepoint;
            if (UCharacter.isHighSurrogate(ch)) {
                if (i == text.length() - 1) // if the last character is
                    // high-surrogate
                    break; // there is nothing after this
                char ch2 = text.charAt(i + 1);
                codepoint = UCharacter.getCodePoint(ch, ch2);
                skipNext = true;
            } else
                codepoint = UCharacter.getCodePoint(ch);

            if (ch == ',' || ch == '\r' || ch == '\n' || ch == '<' || ch == '>') {
                if (startChar >= 0) {
                    handler.addRegularToken(startChar, i);
                    startChar = -1;
                }
                handler.addSentenceToken(i, nextTokenIsEmail);
                if (ch == ',')
                    handler.addDelimiterToken(i);
                nextTokenIsEmail = false;
            } else {
                if (ch == '@' || ch == '/') {
                    // '@' is the core of email address
                    nextTokenIsEmail = true;
                }

                if (UCharacter.isLetterOrDigit(codepoint)) {
                    if (startChar < 0) {
                        startChar = i;
                    }
                } else {
                    if (startChar >= 0) {
                        handler.addRegularToken(startChar, i);
                        startChar = -1;
                    }
                    if (!UCharacter.isWhitespace(ch)) {
                        if (ch == '\\' && i < text.length() - 1) {
                            // replace \\ and \, with the escaped character
                            char ch2 = text.charAt(i + 1);
                            if (ch2 == '\\' || ch2 == ',') {
                                handler.addRegularToken(i + 1, i + 2);
                                i++;
                            } else {
                                // just use the original token
                                handler.addRegularToken(i, i + 1);
                            }
                        } else {
                            handler.addRegularToken(i, i + 1);
                        }
                    }
                }
            }
        }

        if (startChar >= 0)
            handler.addRegularToken(startChar, text.length());

        if (nextTokenIsEmail)
            // mark the last address and add its original text as an exact token
            handler.generateExactToken();
        else
            // only mark the end of the last address
            handler.generateExactEndToken();

    }

    public void close() throws TokenizerException {
        // Nothing to do
    }

    public boolean isClosed() {
        return false; // always return as open
    }

    public void refreshCollection(String collection) {
        // Nothing to do
    }

    protected static abstract class TokenHandler {
        private CharSequence chars;
        private int sentenceStart, lastEndChar;

        protected abstract void addToken(TToken t, int startChar, int endChar,
                boolean normalizedWithChange);

        private void setChars(CharSequence chars) {
            this.chars = chars;
            this.sentenceStart = -1;
            this.lastEndChar = 0;
        }

        private void addRegularToken(int startChar, int endChar) {
            // fill any gap since the last token with a WHITESPACE token
            generateWhitespaceToken(startChar);

            addToken(TToken.newToken(chars.subSequence(startChar,
                    endChar), TToken.Type.ORIGINAL), startChar, endChar,
                    true);

            if (sentenceStart < 0) {
                sentenceStart = startChar;
                addToken(TToken.newDelimiterToken("b\u0002", 0),
                        startChar, startChar, true);
            }

            lastEndChar = endChar;
        }

        private void addSentenceToken(int i, boolean nextTokenIsEmail) {
            generateWhitespaceToken(i);
            addToken(TToken.newToken(chars.subSequence(i, i + 1),
                    TToken.Type.PUNCTUATION), i, i + 1, true);
            if (nextTokenIsEmail) {
                generateExactToken();
            }
            addToken(TToken.newSentenceBreak(),
                    sentenceStart >= 0 ? sentenceStart : lastEndChar,
                    lastEndChar, true);
            lastEndChar = i + 1;
            sentenceStart = -1;
        }

        private void addDelimiterToken(int i) {
            addToken(TToken.newDelimiterToken("a\u0002", 0), i, i + 1, true);
        }

        private void generateExactToken() {
            if (sentenceStart >= 0) {
                addToken(TToken.newDelimiterToken("e\u0002", 0),
                        lastEndChar, lastEndChar, true);
                addToken(TToken.newSentenceBreak(), sentenceStart, lastEndChar,
                        false);
                addToken(TToken.newToken(chars.subSequence(sentenceStart,
                        lastEndChar), TToken.Type.ORIGINAL), sentenceStart,
                        lastEndChar, false);
            }
        }

        private void generateExactEndToken() {
            if (sentenceStart >= 0) {
                addToken(TToken.newDelimiterToken("e\u0002", 0),
                        lastEndChar, lastEndChar, true);
            }
        }

        private void generateWhitespaceToken(int i) {
            if (lastEndChar < i) {
                addToken(TToken.newWhitespace(), lastEndChar, i, true);
            }
        }
    }
}
