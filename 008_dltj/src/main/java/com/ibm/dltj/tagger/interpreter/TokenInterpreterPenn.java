/*
 * Produces Penn-style tags for English tokens in two ways. The three-argument method classifies
 * the token's characters: letters become noun tags chosen by case and a trailing s, and digits
 * become CD. Other tokens are looked up in a table of symbol strings filled by the constructor,
 * falling back to PUNCT or UNKNOWN. The dictionary-based method switches on a part-of-speech code
 * and turns grammar values into one tag, or into a compound tag from the factory when it collects
 * them in a list, with the suffix helpers and the token text deciding a few cases.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.tagger.feature.CompoundTagFactory;
import com.ibm.dltj.tagger.feature.PennTag;
import com.ibm.dltj.tagger.feature.Tag;
import com.ibm.dltj.token.TokenType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Token interpreters.
 * 
 */
class TokenInterpreterPenn
        extends AbstractTokenInterpreter<Tag> {

    /**
     * Builds compound tags over PennTag values; used for the fixed NNP/NNPS tag and for the lists
     * collected from grammar values.
     */
    private final CompoundTagFactory<PennTag> cFactory = CompoundTagFactory
            .newInstance(PennTag.class);

    /**
     * Created once per interpreter and returned for every uppercase or title-case alphabetic token
     * that ends in s or S.
     */
    private final Tag NNPScTag = 
        cFactory.create(PennTag.NNP, PennTag.NNPS);

    /**
     * Keyed by exact token text; filled only in the constructor and read only by the
     * three-argument toTag.
     */
    private final Map<CharSequence, PennTag> symbols =
            new HashMap<CharSequence, PennTag>();

    /**
     * True if the token ends in an 's' or 'S'.
     * 
     * @param buffer
     *            the buffer.
     * @param end
     *            the end of the token.
     * @return true if the token ends in an 's' or 'S'.
     */
    private boolean matchesNNPS(CharSequence buffer, int end) {
        // end is exclusive, so end - 1 is the last character; an end of 0 leaves no character to
        // test.
        if (end <= 0) {
            return false;
        }
        char c = buffer.charAt(end - 1);
        return c == 's' | c == 'S';
    }

    /**
     * True if the token ends in an 's' preceded by a non 's'
     * character.
     * 
     * @param buffer
     *            the buffer.
     * @param end
     *            the end of the token.
     * @return true if the token ends in an 's' preceded by a non
     *         's' character.
     */
    private boolean matchesNNS(CharSequence buffer, int end) {
        // Needs two characters before end: "cats" passes (s after t), "class" fails (s after s),
        // and an end of 1 or less returns false.
        if (end <= 1) {
            return false;
        }
        return (buffer.charAt(end - 1) == 's')
                && (buffer.charAt(end - 2) != 's');
    }

    /**
     * Returns the copyright notice.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor " +
            "2003, 2009.\n\n";
    }

    /**
     * Runs of one to three identical end marks or commas share one tag, four kinds of bracket map
     * to LPAREN or RPAREN, and backquotes, straight and right single quotes and the double quote
     * map to QUOTE. Any other text, such as "!?" or "....", is not in the table.
     */
    public TokenInterpreterPenn() {
        /*
         * End of sentence.
         */

        symbols.put(".", PennTag.EOS);
        symbols.put("..", PennTag.EOS);
        symbols.put("...", PennTag.EOS);

        symbols.put("!", PennTag.EOS);
        symbols.put("!!", PennTag.EOS);
        symbols.put("!!!", PennTag.EOS);

        symbols.put("?", PennTag.EOS);
        symbols.put("??", PennTag.EOS);
        symbols.put("???", PennTag.EOS);

        /*
         * Comma.
         */

        symbols.put(",", PennTag.COMMA);
        symbols.put(",,", PennTag.COMMA);
        symbols.put(",,,", PennTag.COMMA);

        /*
         * Left parenthesis.
         */

        symbols.put("(", PennTag.LPAREN);
        symbols.put("[", PennTag.LPAREN);
        symbols.put("{", PennTag.LPAREN);
        symbols.put("<", PennTag.LPAREN);

        /*
         * Right parenthesis.
         */

        symbols.put(")", PennTag.RPAREN);
        symbols.put("]", PennTag.RPAREN);
        symbols.put("}", PennTag.RPAREN);
        symbols.put(">", PennTag.RPAREN);

        /*
         * Quotes.
         */

        symbols.put("`", PennTag.QUOTE);
        symbols.put("``", PennTag.QUOTE);

        symbols.put("'", PennTag.QUOTE);
        symbols.put("''", PennTag.QUOTE);
        symbols.put("\u2019", PennTag.QUOTE);
        symbols.put("\u2019\u2019", PennTag.QUOTE);

        symbols.put("\"", PennTag.QUOTE);

        /*
         * Other symbols.
         */

        symbols.put("#", PennTag.SYM);
        symbols.put("$", PennTag.DOLLAR);
    }

    /**
     * {@inheritDoc}
     */
    public Tag toTag(CharSequence buffer, int start, int end) {
        TokenType tt = TokenType.valueOf(buffer, start, end);

        CharSequence token = buffer.subSequence(start, end);

        if (tt.isSubType(TokenType.Alphabetic)) {

            // Uppercase or title-case tokens are proper nouns: "Smiths" ends in s and gives the
            // NNP/NNPS compound, while "Smith" gives NNP. Lowercase tokens use the stricter NNS
            // test.
            if (tt.isSubType(TokenType.UppercaseAlphabetic)
                    || tt.isSubType(TokenType.TitlecaseAlphabetic)) {

                if (matchesNNPS(buffer, end)) {
                    return NNPScTag;

                }

                return PennTag.NNP;

            } else if (matchesNNS(buffer, end)) {
                return PennTag.NNS;
            }
            return PennTag.NN;
        } else if (tt.isSubType(TokenType.Numeric)) {
            return PennTag.CD;
        }

        // Looked up before the generic punctuation test so that listed symbols get their own tag;
        // "..." gives EOS rather than PUNCT.
        PennTag punct = symbols.get(token);
        if (punct != null) {
            return punct;
        }

        if (tt.isSubType(TokenType.Punctuation)) {
            return PennTag.PUNCT;
        }
        
        return PennTag.UNKNOWN;
    }

    /**
     * {@inheritDoc}
     */
    public Tag toTag(CharSequence buffer, int start, int end, int pos,
            int feature, int[] grammar, int grammarSize, boolean compound) {
        switch (pos) {
        case 0:
        case 3:
            // Each grammar value is compared by exact equality; values not listed are skipped, and
            // 65536 only sets the proper-noun flag.
            boolean gramP = false;
            List<PennTag> gramTags = new ArrayList<PennTag>(grammarSize);

            /*
             * Collect the noun tags and note the proper noun bit.
             */
            for (int i = 0; i < grammarSize; ++i) {
                switch (grammar[i]) {
                case 8388608:
                    gramTags.add(PennTag.NN);
                    break;

                case 4194304:
                    gramTags.add(PennTag.NNS);
                    break;

                case 8454144:
                    gramTags.add(PennTag.NNP);
                    break;

                case 4259840:
                    gramTags.add(PennTag.NNPS);
                    break;

                case 65536:
                    gramP = true;
                    break;
                default:
                }
            }

            // The flag and the suffix test matter only when no noun tag was collected: with
            // grammar {65536}, "Smiths" gives NNPS and "smith" gives NNP; with {8388608, 65536}
            // the list holds only NN and the flag has no effect.
            if (gramTags.isEmpty()) {
                if (matchesNNS(buffer, end)) {
                    return gramP ? PennTag.NNPS : PennTag.NNS;
                }
                return gramP ? PennTag.NNP : PennTag.NN;
            }
            // The collected list goes to the factory as built, in grammar order and with repeats
            // kept.
            return cFactory.create(gramTags);

        case 1:
            // Unlike the other branches this tests a single bit, so any entry with 0x40000 set,
            // whatever its other bits, gives PRP$.
            for (int i = 0; i < grammarSize; ++i) {
                if ((grammar[i] & 0x40000) != 0) {
                    return PennTag.PRP$;
                }
            }
            return PennTag.PRP;

        case 2:
            List<PennTag> gramVerbTags = new ArrayList<PennTag>(grammarSize);
            // Several grammar values map to the same verb tag, so the list can hold repeats, for
            // example two values that both give VB.
            for (int i = 0; i < grammarSize; ++i) {
                switch (grammar[i]) {
                case -2147483648:
                case 1094713344:
                case 1111490560:
                case 1145044992:
                    gramVerbTags.add(PennTag.VB);
                    break;

                case 25165824:
                case 1098907648:
                    gramVerbTags.add(PennTag.VBZ);
                    break;

                case 1115684864:
                case 1149239296:
                    gramVerbTags.add(PennTag.VBP);
                    break;

                case 557842432:
                case 562036736:
                case 574619648:
                case 578813952:
                case 608174080:
                case 612368384:
                    gramVerbTags.add(PennTag.VBD);
                    break;

                case 134217728:
                    gramVerbTags.add(PennTag.VBN);
                    break;

                case 268435456:
                    gramVerbTags.add(PennTag.VBG);
                    break;

                default:
                }
            }
            if (gramVerbTags.isEmpty()) {
                // With no verb tag collected, the token text decides: exactly "ca" or "wo" gives
                // MD, anything else gives VB.
                CharSequence tok = buffer.subSequence(start, end);
                if ("ca".equals(tok) || "wo".equals(tok)) {
                    return PennTag.MD;
                }
                return PennTag.VB;
            }

            return cFactory.create(gramVerbTags);

        case 4:
            // The adjective and adverb branches match the same three grammar values but map them
            // to the JJ or the RB family; an empty list falls back to the base tag.
            List<PennTag> gramAdjTags = new ArrayList<PennTag>(grammarSize);

            for (int i = 0; i < grammarSize; ++i) {
                switch (grammar[i]) {
                case 2097152:
                    gramAdjTags.add(PennTag.JJ);
                    break;

                case 1048576:
                    gramAdjTags.add(PennTag.JJR);
                    break;

                case 524288:
                    gramAdjTags.add(PennTag.JJS);
                    break;

                default:
                }
            }

            if (gramAdjTags.isEmpty()) {
                return PennTag.JJ;
            }

            return cFactory.create(gramAdjTags);

        case 5:
            List<PennTag> gramAdvTags = new ArrayList<PennTag>(grammarSize);

            for (int i = 0; i < grammarSize; ++i) {
                switch (grammar[i]) {
                case 2097152:
                    gramAdvTags.add(PennTag.RB);
                    break;

                case 1048576:
                    gramAdvTags.add(PennTag.RBR);
                    break;

                case 524288:
                    gramAdvTags.add(PennTag.RBS);
                    break;

                default:
                }
            }

            if (gramAdvTags.isEmpty()) {
                return PennTag.RB;
            }

            return cFactory.create(gramAdvTags);

        case 6:
            return PennTag.IN;

        case 7:
            return PennTag.UH;

        case 8:
            /*
             * "that" is tagged as a preposition.
             */
            CharSequence subSequence = buffer.subSequence(start, end);
            // Only the exact lowercase text "that" becomes IN; "That" stays CC.
            if ("that".equals(subSequence)) {
                return PennTag.IN;
            } else {
                return PennTag.CC;
            }

        case 9:
            return PennTag.DT;

        case 10:
            return PennTag.QT;

        // Codes outside 0 to 10, such as -1 or 11, give UNKNOWN.
        default:
            return PennTag.UNKNOWN;
        }
    }
}
