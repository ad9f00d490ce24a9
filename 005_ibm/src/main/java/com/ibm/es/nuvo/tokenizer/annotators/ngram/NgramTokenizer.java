/*
 * Splits a char array into tokens and reports them through a Handler callback. Runs of alpha or
 * wildcard characters become WORD tokens, or one-char PUNCTUATION or MATH_SYMBOL tokens. Runs of
 * n-gram characters are cut into overlapping n-grams through a RotatedCharBuffer, and line breaks
 * and sentence ends become NEWLINE, PARAGRAPH, SENTENCE or PUNCTUATION tokens. The constructor
 * turns an NgramTokenizerConfig into CharClassifier options and sizes the buffers from the gram
 * length. process then walks the document with a CharArrayIterator and sends every token through
 * the private TokenHandler, which filters repeated markers and builds covered text. The iterator,
 * buffer and handler are instance state reused by every call, so concurrent calls on one instance
 * would share them.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.util.EnumSet;

import com.ibm.es.nuvo.tokenizer.annotators.ngram.CharClassifier.Attr;

/**
 * Tokenizes text into N-grams (by default, bi-grams), listed alphabets and other characters are
 * splitted and the splitted units are combined to build N-grams.
 *
 */
public class NgramTokenizer {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Vendor 5724-V36 (c) Copyright Acme Vendor"
                    + " 2008, 2010 "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with Acme Vendor.";

    /**
     * Covered text for NEWLINE tokens: a line break is reported as one space code point, which
     * TokenHandler passes on whenever the document char at that spot is not a space.
     */
    private static int[] BLANK = { ' ' };

    public enum Type {
        WORD, NGRAM, PUNCTUATION, SENTENCE, NEWLINE, PARAGRAPH, MATH_SYMBOL
    }

    public enum Property {
        HAS_WILDCARD
    }

    /**
     * Always replaced by the configured boundary char in the constructor; it marks the edge of an
     * n-gram run next to a word or sentence end, e.g. with gram 2 a run "AB" before a word yields
     * "AB" and then "B" plus this char.
     */
    private char boundaryChar = '@';
    private CharArrayIterator iterator;
    private CharClassifier cc;
    private RotatedCharBuffer rb;
    /**
     * True when the config carries a RuntimeConfig; only then are wildcards handed to the
     * classifier and the trailing multi-wildcard n-gram produced.
     */
    private boolean isRuntime;
    /**
     * Code point appended to a run that reaches the text end without producing a token, in runtime
     * mode only.
     */
    private int multiWildcard;

    /**
     * Sits between the tokenizer loop and the caller's Handler: clips spans to the document, drops
     * repeated sentence or paragraph markers, counts delivered tokens and converts covered code
     * points to chars.
     */
    private static class TokenHandler {
        private Handler wrapped;
        private int count;
        private char[] doc;
        private boolean prevSentence = false;
        private boolean prevParagraph = false;
        /**
         * Sized gram * 2 because each of up to gram code points may need two chars as a surrogate
         * pair.
         */
        private char[] buffer;
        /**
         * Reused whenever the covered length matches the previous one, so a handler that keeps the
         * array sees it change on later tokens.
         */
        private char[] prevCovered;

        TokenHandler(final int gram) {
            buffer = new char[gram * 2];
        }

        /**
         * Must run before each document's tokens; the zeroed count is what the n-gram branch
         * compares to detect whether a run produced anything.
         */
        public void reset(final Handler wrappedHandler, final char[] document) {
            wrapped = wrappedHandler;
            this.count = 0;
            this.doc = document;
        }

        public void addToken(final Type type, final int start, int end, final int[] covered,
                final EnumSet<Property> properties) {
            // Keeps the reported span inside the document, so handlers can read doc[start..end)
            // directly.
            if (end > doc.length) {
                end = doc.length;
            }

            // SENTENCE and NEWLINE share one flag, so after either, further SENTENCE or NEWLINE
            // tokens are dropped uncounted until another kind of token arrives; PARAGRAPH has its
            // own flag and neither marker clears the other. Example: newline, paragraph, newline,
            // paragraph delivers only the first two.
            if (type == Type.SENTENCE || type == Type.NEWLINE) {
                if (prevSentence) {
                    return;
                }
                prevSentence = true;
            } else if (type == Type.PARAGRAPH) {
                if (prevParagraph) {
                    return;
                }
                prevParagraph = true;
            } else {
                prevSentence = false;
                prevParagraph = false;
            }

            char[] coveredText = null;
            if (covered != null) {
                // convert the covered code points to chars and compare them with the document text
                int len = 0;
                // Character.toChars writes one or two chars per code point and returns how many,
                // so len ends as the UTF-16 length.
                for (int i = 0; i < covered.length; i++) {
                    len += Character.toChars(covered[i], buffer, len);
                }

                boolean identical = false;
                // Identical only for the same length and the same chars at start, e.g. n-gram "AB"
                // over offsets 3..5 of a document holding "AB" there; then null is passed and the
                // handler reads the document. A boundary char or the NEWLINE blank usually differs
                // and is passed as a copy.
                if (end - start == len && end <= this.doc.length) {
                    identical = true;
                    for (int i = 0; i < len; i++) {
                        if (this.doc[start + i] != buffer[i]) {
                            identical = false;
                            break;
                        }
                    }
                }

                if (!identical) {
                    if (prevCovered == null || prevCovered.length != len) {
                        prevCovered = new char[len];
                    }
                    coveredText = prevCovered;
                    System.arraycopy(buffer, 0, coveredText, 0, len);
                }
            }
            wrapped.addToken(type, start, end, coveredText, properties);
            // Counts only tokens that passed the marker filter above.
            count++;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Receives each token as the half-open span [start, end); covered is null when the span's own
     * text is the token text, otherwise the chars that stand for it.
     */
    public interface Handler {
        public void addToken(Type type, int start, int end, char[] covered,
                EnumSet<Property> properties);
    }

    /**
     * Each configured category maps to the matching CharClassifier option. The gram length sizes
     * both the rotating n-gram buffer and the covered-text buffer; a gram below 1 makes
     * RotatedCharBuffer fail when it sizes its arrays.
     */
    public NgramTokenizer(final NgramTokenizerConfig config) {
        boundaryChar = config.getBoundaryChar();
        final NgramTokenizerConfig.RuntimeConfig rc = config.getRuntimeConfig();

        isRuntime = rc != null;

        EnumSet<NgramTokenizerConfig.CharCategory> categories;
        categories = config.getNgramCategories();

        EnumSet<CharClassifier.Option> options = EnumSet.noneOf(CharClassifier.Option.class);
        if (categories.contains(NgramTokenizerConfig.CharCategory.ALPHABET)) {
            options.add(CharClassifier.Option.NGRAM_ALPHA);
        }
        if (categories.contains(NgramTokenizerConfig.CharCategory.NUMBER)) {
            options.add(CharClassifier.Option.NGRAM_NUMBER);
        }
        if (categories.contains(NgramTokenizerConfig.CharCategory.OTHER)) {
            options.add(CharClassifier.Option.NGRAM_OTHER);
        }

        categories = config.getIgnoreWhitespaceCategories();
        if (categories.contains(NgramTokenizerConfig.CharCategory.ALPHABET)) {
            options.add(CharClassifier.Option.IGNORE_SPACE_ALPHA);
        }
        if (categories.contains(NgramTokenizerConfig.CharCategory.NUMBER)) {
            options.add(CharClassifier.Option.IGNORE_SPACE_NUMBER);
        }
        if (categories.contains(NgramTokenizerConfig.CharCategory.OTHER)) {
            options.add(CharClassifier.Option.IGNORE_SPACE_OTHER);
        }

        if (config.isIgnoreSentenceBreakers()) {
            options.add(CharClassifier.Option.IGNORE_SENTENCE_BREAKERS);
        }
        if (config.isIgnorePunctuation()) {
            options.add(CharClassifier.Option.IGNORE_PUNCTUATION);
        }

        cc = new CharClassifier(options);

        if (rc != null) {
            final int singleWildcard = rc.getSingleWildcard();
            multiWildcard = rc.getMultiWildcard();
            cc.setWildcard(singleWildcard, multiWildcard);
        }
        iterator = new CharArrayIterator(cc);

        rb = new RotatedCharBuffer(config.getGram());

        handler = new TokenHandler(config.getGram());
    }

    private TokenHandler handler;

    /**
     * Null or empty input returns without calling the handler; otherwise the iterator covers the
     * whole array and the dictionary is passed on to it only.
     */
    public void process(final char[] doc, final Handler h, final Dictionary dict) {
        if (doc == null || doc.length == 0) {
            return;
        }
        iterator.setArray(doc, 0, doc.length, dict);
        handler.reset(h, doc);
        process(handler);
    }

    private void process(final TokenHandler tokenHandler) {
        Attr attr, nextAttr;
        EnumSet<Property> props;
        boolean isAbbr;
        boolean valid;

        // Drops n-gram units left from a previous document so they cannot combine with this one's
        // first chars.
        rb.reset();
        nextAttr = null;

        // nextAttr holds a char an inner loop already read past; while it is set the iterator is
        // not advanced, so that char is handled next.
        while ((nextAttr != null) || iterator.next()) {
            attr = (nextAttr != null) ? nextAttr : iterator.getAttr();
            nextAttr = null;

            int i = iterator.getIndex();
            // found a line break
            if (attr.isNewLine()) {
                // A NEWLINE over the break char with a blank as covered text, then a zero-length
                // PARAGRAPH at the next offset; the n-gram buffer is left untouched.
                tokenHandler.addToken(Type.NEWLINE, iterator.getIndex(), iterator.getNextIndex(),
                        BLANK, null);
                tokenHandler.addToken(Type.PARAGRAPH, iterator.getNextIndex(),
                        iterator.getNextIndex(), null, null);
                continue;
            }

            // found a word character or a wildcard
            if (attr.isAlpha() || attr.isWildcard()) {
                int end = iterator.getNextIndex();
                props = (attr.isWildcard() ? EnumSet.of(Property.HAS_WILDCARD) : null);

                // A word made only of wildcards stays invalid; any plain alpha char makes it
                // valid.
                valid = !attr.isWildcard();

                isAbbr = false;
                // A punctuation char reaching this branch forms a one-char token with a single
                // lookahead read; other chars extend the word until a char that is not alpha or
                // wildcard.
                if (!attr.isPunctuation()) {
                    while (true) {
                        if (!iterator.next()) {
                            nextAttr = null;
                            break;
                        }
                        nextAttr = iterator.getAttr();
                        if (nextAttr.isPunctuation() || nextAttr.isSentenceEndForce()) {
                            break;
                        }

                        // A sentence-end char followed by anything but whitespace, per
                        // testNext(true), ends the word; otherwise it stays only if it is also
                        // alpha or wildcard.
                        if (nextAttr.isSentenceEnd()) {
                            if (isAbbr) {
                                nextAttr = Attr.Alpha;
                            } else {
                                Attr na = iterator.testNext(true);
                                if (na != null && !na.isWhitespace()) {
                                    break;
                                }
                            }
                        }

                        if (!nextAttr.isAlpha() && !nextAttr.isWildcard()) {
                            break;
                        }

                        if (nextAttr.isWildcard()) {
                            if (props == null) {
                                props = EnumSet.of(Property.HAS_WILDCARD);
                            }
                        } else {
                            valid = true;
                        }
                        // end moves only for accepted chars, so it stays exclusive of the stopping
                        // char kept in nextAttr.
                        end = iterator.getNextIndex();
                    }
                } else {
                    if (iterator.next()) {
                        nextAttr = iterator.getAttr();
                    } else {
                        nextAttr = null;
                    }
                }
                // Output the word unless it consists of wildcards only and
                // is directly followed by an ngram character
                if (valid || nextAttr == null || !nextAttr.isNgram()) {
                    Type type = Type.WORD;
                    if (attr.isPunctuation()) {
                        type = (attr.isMathSymbol() ? Type.MATH_SYMBOL : Type.PUNCTUATION);
                    }
                    tokenHandler.addToken(type, i, end, null, props);
                    // The boundary takes the next char's offset, so the following run's first
                    // n-gram is the boundary char plus that char.
                    if (nextAttr != null && nextAttr.isNgram()) {
                        rb.add(iterator.getIndex(), boundaryChar);
                    }
                }
                // end word
            } else if (attr.isNgram()) {
                // Token count before the run, compared after it to tell whether the run produced
                // any token.
                int tokenCount = tokenHandler.getCount();
                // The first unit completes an n-gram only if gram - 1 units are already buffered,
                // e.g. a boundary char seeded by a preceding word.
                RotatedCharBuffer.Buffer ret = rb.add(i, iterator.getCodePoint());
                if (ret != null) {
                    tokenHandler.addToken(Type.NGRAM, ret.getLocation(), iterator.getNextIndex(),
                            ret.getBuffer(), null);
                }
                // Offset of the last buffered unit, where a closing boundary char is placed.
                int lastIndex = iterator.getIndex();

                // A char that is both n-gram and sentence end is not extended; attr stays set, so
                // the run is closed below and the char is also reported by the sentence-end step.
                if (!attr.isSentenceEnd()) {
                    // 'ngram' character
                    attr = null;
                    while (iterator.next()) {
                        attr = iterator.getAttr();

                        // A soft sentence end directly followed by an alpha or n-gram char stops
                        // the run with attr kept, so the run closes with a boundary and the char
                        // becomes PUNCTUATION below.
                        if (attr.isSentenceEnd() && !attr.isSentenceEndForce()) {
                            Attr na = iterator.testNext(true);
                            if (na != null && (na.isAlpha() || na.isNgram())) {
                                break;
                            }
                        }

                        if (attr.isNgram()) {
                            ret = rb.add(iterator.getIndex(), iterator.getCodePoint());
                            if (ret != null) {
                                tokenHandler.addToken(Type.NGRAM, ret.getLocation(),
                                        iterator.getNextIndex(), ret.getBuffer(), null);
                            }
                            lastIndex = iterator.getIndex();
                            attr = null;
                            continue;
                        }

                        // A wildcard followed by an n-gram char or the text end is absorbed
                        // without a unit of its own and the run continues; before any other char
                        // it falls through to be handed on.
                        if (attr.isWildcard()) {
                            Attr na = iterator.testNext(false);
                            if (na == null || na.isNgram()) {
                                lastIndex = iterator.getIndex();
                                attr = null;
                                continue;
                            }
                        }
                        // The stopping char goes to the next outer iteration.
                        nextAttr = attr;
                        break;
                    }
                }

                // ngram run ends before a word, a wildcard or a sentence end: close it with the boundary char
                if (attr != null && (attr.isAlpha() || attr.isWildcard() ||
                        attr.isSentenceEnd())) {
                    // Example with gram 2, run "AB" then a word: "AB" was already emitted, this
                    // add returns "B" plus boundary over [1, 2), and the drain below then meets
                    // the one-unit buffer holding only the boundary.
                    ret = rb.add(lastIndex, boundaryChar);
                    if (ret != null) {
                        tokenHandler.addToken(Type.NGRAM, ret.getLocation(), ret.getEndLocation() +
                                1, ret.getBuffer(), null);
                    }

                    // Partial n-grams of two or more units are emitted; get consumes the
                    // single-unit one holding just the boundary, and the loop stops without
                    // emitting it.
                    while (((ret = rb.get()) != null) && (ret.getBuffer().length > 1)) {
                        tokenHandler.addToken(Type.NGRAM, ret.getLocation(), ret.getEndLocation() +
                                1, ret.getBuffer(), null);
                    }
                }
                // handle runtime config
                else if ((attr == null) && isRuntime) {
                    // no ngram was output for this run: output one ending with the multi wildcard
                    if (tokenHandler.getCount() == tokenCount) {
                        // Example with gram 2: a query ending in a lone "A" gave no token, so "A"
                        // plus the multi wildcard is emitted with HAS_WILDCARD; with a longer gram
                        // the add returns nothing and the partial buffer from get is used instead.
                        ret = rb.add(i, multiWildcard);
                        if (ret == null) {
                            ret = rb.get();
                        }
                        tokenHandler.addToken(Type.NGRAM, ret.getLocation(), iterator
                                .getNextIndex(), ret.getBuffer(), EnumSet.of(Property.HAS_WILDCARD));
                    }
                }
                // empty remaining buffer
                else {
                    // Every remaining partial n-gram is emitted, single units included: with gram
                    // 2, "AB" then a space yields "AB" and then "B" ending at the current index.
                    while ((ret = rb.get()) != null) {
                        tokenHandler.addToken(Type.NGRAM, ret.getLocation(), iterator.getIndex(),
                                ret.getBuffer(), null);
                    }
                }
            }

            // A sentence end becomes SENTENCE when forced, followed by whitespace, or when
            // testNext finds no next char; otherwise PUNCTUATION, and if an n-gram char follows, a
            // boundary is seeded at its offset so the next run starts with it.
            if (attr != null && attr.isSentenceEnd()) {
                Attr na = iterator.testNext(true);
                Type t = Type.SENTENCE;
                if (!attr.isSentenceEndForce() && na != null && !na.isWhitespace()) {
                    t = Type.PUNCTUATION;

                    if (na.isNgram()) {
                        rb.add(iterator.getNextIndex(), boundaryChar);
                    }
                }
                tokenHandler.addToken(t, iterator.getIndex(), iterator.getNextIndex(), null, null);
            }
        }
    }
}
