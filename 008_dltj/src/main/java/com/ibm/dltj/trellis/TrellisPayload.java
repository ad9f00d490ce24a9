package com.ibm.dltj.trellis;

import com.ibm.dltj.HanNormalizer;

import java.text.CharacterIterator;

/**
 * Payload for Trellis automaton. Each payload maps to a reserved word
 * for the terminal token.
 */
public enum TrellisPayload {
    /**
     * Token implies an unknown word.
     */
    UNKNOWN {
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_MICHIGO__"; //$NON-NLS-1$
        }
    },

    /**
     * Token implies number-thing.
     */
    NUMBER { //$NON-NLS-1$
        // NUMBER, ALNUM_DATE, HAN_DATE and NUMBER_NON_NORM all share this reserved word; they
        // differ only in how their text is normalized.
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_NUMERAL__"; //$NON-NLS-1$
        }

        @Override
        public String normalizeWithPrefix(HanNormalizer normalizer,
                CharacterIterator text, int pos, int acceptedPosMinusOne) {
            // Calls normalize, not normalizeWithPrefix as the date payloads do.
            return normalizer.normalize(text, pos, acceptedPosMinusOne, 1);
         }
    },
    
    /**
     * Token implies alphanumeric date thing.
     */
    ALNUM_DATE { //$NON-NLS-1$
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_NUMERAL__"; //$NON-NLS-1$
        }

        @Override
        public String normalizeWithPrefix(HanNormalizer normalizer, CharacterIterator text,
                int pos, int acceptedPosMinusOne) {
            return normalizer.normalizeWithPrefix(text, pos, acceptedPosMinusOne, 2);
        }
    },

    /**
     * Token implies Han date thing
     */
    HAN_DATE { //$NON-NLS-1$
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_NUMERAL__"; //$NON-NLS-1$
        }

        @Override
        public String normalizeWithPrefix(HanNormalizer normalizer,
                CharacterIterator text, int pos, int acceptedPosMinusOne) {
            return normalizer.normalizeWithPrefix(text, pos, acceptedPosMinusOne, 3);
        }
    },

    /**
     * Token implies number that is not normalized
     */
    NUMBER_NON_NORM { //$NON-NLS-1$
        // Keeps the default normalizeWithPrefix, so this payload yields null there.
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_NUMERAL__"; //$NON-NLS-1$
        }
    },
    
    /**
     * Token implies an unknown proper noun.
     */
    UNKNOWN_PROPER_NOUN {
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_MICHI_KOYUU_MEISHI__"; //$NON-NLS-1$
        }
    },

    /**
     * Token implies a proper noun.
     */
    PROPER_NOUN { 
        @Override
        public String toReservedWord() {
            // Same reserved word as UNKNOWN; the proper-noun word is offered as the alternative.
            return "__IBM_LANGUAGEWARE_5_JAPANESE_MICHIGO__"; //$NON-NLS-1$
        }

        // The only override of toAlternative; every other payload returns its reserved word.
        @Override
        public String toAlternative()
        {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_MICHI_KOYUU_MEISHI__"; //$NON-NLS-1$
        }
    },

    /**
     * Padding transition.
     */
    PADDING { 
        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_7_JAPANESE_PADDING__"; //$NON-NLS-1$
        }
    },

    /**
     * Final null transition; the only payload that is not optional.
     */
    LAST_EPSILON { 
        // The only payload that reports false here.
        @Override
        public boolean isOptional() { return false ; }

        @Override
        public String toReservedWord() {
            return "__IBM_LANGUAGEWARE_5_JAPANESE_LAST_EPSILON__"; //$NON-NLS-1$
        }
    };
    
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n"; //$NON-NLS-1$
    }
    
    /**
     * Whether the payload is optional.
     * @return true unless overridden
     */
    public boolean isOptional() { return true ; }

    /**
     * Generic getter associated with the payload.
     * Each constant must return its specific literal.
     * @return the reserved word
     */
    public abstract String toReservedWord();
    
    /**
     * Some payload corresponds to more than one kind of terminal token.
     * 
     * @return the alternative reserved word
     */
    public String toAlternative() { return toReservedWord(); }

    /**
     * Default for payloads without normalization; callers must handle the null.
     */
    public String normalizeWithPrefix(HanNormalizer normalizer,
            CharacterIterator text, int pos, int acceptedPosMinusOne)
    {
        return null;
    }


}
