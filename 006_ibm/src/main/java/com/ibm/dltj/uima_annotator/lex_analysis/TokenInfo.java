/*
 * Carries one token or multi-word unit span from lexical analysis to the annotation creator,
 * together with the lemma readings held in its inherited pooled list. A producer calls reset with
 * a span and BasicType. It may then call accommodate for each further reading, which merges types
 * and word classes. Finally the type's performAnnotation asks AnnotationsCreator for the matching
 * annotation and stores the result in addr. Instances come from createNew and are reused, so reset
 * must run before each reuse.
 */
package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.util.ListBase;
import com.ibm.dltj.util.PooledListHandler;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;

/**
 * A temporary record that conveys information about an MWU or compound noun
 * to the annotation creator.
 */
public final class TokenInfo extends PooledListHandler<TokenInfo.LemmaEntry, TokenInfo>
{
    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    //definitions for "type code"
    public enum BasicType {
        UNKNOWN         (false, true),
        PUNCTUATION     (false, true),
        MWU             (true, false) {
                            void performAnnotation(AnnotationsCreator annoCreator, TokenInfo token)
                            throws AnalysisEngineProcessException {
                                token.addr = annoCreator.createNewMWUAnnotation(token);
                            }
                        },
        /**
         * Leaves addr unchanged, so after reset it stays 0 unless something else sets it.
         */
        MWU_ANNOTATED   (true, false) {
                            void performAnnotation(AnnotationsCreator annoCreator, TokenInfo token)
                            throws AnalysisEngineProcessException {
                                //do nothing!!!
                            }
                        },
        STD_GENERIC   (false, true),
        STD           (true, true),
        COMPOUND        (false, true) {
                            void performAnnotation(AnnotationsCreator annoCreator, TokenInfo token)
                            throws AnalysisEngineProcessException {
                                token.addr = annoCreator.createNewCompoundAnnotation(token, false);
                            }
                        },
        COMPOUND_MATCHED(true, true) {
                            void performAnnotation(AnnotationsCreator annoCreator, TokenInfo token)
                            throws AnalysisEngineProcessException {
                                token.addr = annoCreator.createNewCompoundAnnotation(token, true);
                            }
                        },
        ;
        BasicType(boolean isDictMatch, boolean isTagged) {
            this.isDictMatch = isDictMatch;
            this.isTagged = isTagged;
        }
        final boolean isDictMatch;
        final public boolean isTagged;

        /**
         * Visitor implementation hook
         */
        void performAnnotation(AnnotationsCreator annoCreator, TokenInfo token)
        throws AnalysisEngineProcessException {
            // Passes the creator's in-compound state along with the token, and keeps the returned
            // address in addr.
            token.addr = annoCreator.createNewTokenAnnotation(token, annoCreator.isInCompound());
        }
        /**
         * Merges two readings of one span. A compound plus any dictionary match becomes
         * COMPOUND_MATCHED, and exactly one side being MWU yields STD; otherwise the constant
         * declared later wins. For example, STD with COMPOUND gives COMPOUND_MATCHED, and
         * STD_GENERIC with COMPOUND gives COMPOUND (no dictionary match, ordinal 6 beats 4).
         * PUNCTUATION with STD_GENERIC gives STD_GENERIC. COMPOUND with MWU is caught by the first
         * test before the MWU check.
         */
        BasicType promote(BasicType newType) {
            if( (this==COMPOUND && newType.isDictMatch) ||
                (newType==COMPOUND && this.isDictMatch))
                return COMPOUND_MATCHED;
            if((this==MWU) ^ (newType==MWU))
                return STD; //should not happen!!!
            return (newType.ordinal() > this.ordinal())? newType : this;
        }
    }

    public int begin, end;
    public BasicType type;
    public boolean skipped;
    public int wclass;
    public int addr;

    public TokenInfo() {
        super(new LemmaEntry());
        skipped = false;
    }
    /**
     * Reinitialises a pooled instance for a new span, zeroing addr and skipped and calling the
     * inherited clear. This keeps the previous token's span, type and address from carrying over.
     */
    public void reset(int begin, int end, int wclass, BasicType type) {
        this.type = type;
        this.begin = begin;
        this.end = end;
        this.wclass = wclass;
        addr = 0;
        clear();
        skipped = false;
    }
    /**
     * Folds in another reading of the same span: the type goes through promote and the larger word
     * class is kept, so classes 3 and 5 leave 5.
     */
    public void accommodate(int wclass, BasicType type) {
        this.type = this.type.promote(type);
        this.wclass = Math.max(this.wclass, wclass);
    }

    @Override
    public TokenInfo createNew() {
        return new TokenInfo();
    }

    /**
     * A single lemma reading attached to a token.
     */
    public final static class LemmaEntry extends ListBase<LemmaEntry> {
        public String lemmaString;
        public int pos;                   // part of speech
        public int stop;                  // stopword flag
        public int constraints;
        /**
         * The default constructor gives this a fixed capacity of 64. Only the first
         * numMorphBitMasks slots are meaningful, and only those are compared or hashed.
         */
        public int[] morphBitMaskArray;
        public int numMorphBitMasks;  // from frost entry
        public int extPos;
        public int jpStart;
        public int jkom;
        public int annoReference;
        int fsReference;        //points to fs array for uima type Lemma
        public Object tag;

        public LemmaEntry() {
            morphBitMaskArray = new int[64];
            reset();
        }
        /**
         * Zeroes the numeric fields and tag but leaves lemmaString and the mask slots untouched;
         * setting numMorphBitMasks to 0 makes the old masks ignored.
         */
        public void reset() {
            numMorphBitMasks = 0;
            pos = 0;
            stop = 0;
            constraints = 0;
            extPos = 0;
            jpStart = 0;
            jkom = 0;
            fsReference = 0;
            annoReference = 0;
            tag = null;
        }
        /**
         * The mask array is sized to exactly numMorphBitMasks, so a copy of an entry holding 3
         * masks gets a 3-slot array instead of 64 slots.
         */
        public LemmaEntry(LemmaEntry src) {
            lemmaString = src.lemmaString;
            pos = src.pos;
            stop = src.stop;
            constraints = src.constraints;
            numMorphBitMasks = src.numMorphBitMasks;
            morphBitMaskArray = new int[src.numMorphBitMasks];
            if (src.morphBitMaskArray != null)
                System.arraycopy(src.morphBitMaskArray, 0, morphBitMaskArray, 0, src.numMorphBitMasks);
            extPos = src.extPos;
            jpStart = src.jpStart;
            jkom = src.jkom;
            fsReference = src.fsReference;
        }
        /**
         * Hashes the same fields that equals compares, leaving out fsReference, annoReference and
         * tag, so entries that differ only there are equal and hash alike.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + pos;
            result = prime * result + stop;
            result = prime * result + constraints;
            result = prime * result + ((lemmaString == null) ? 0 : lemmaString.hashCode());
            result = prime * result + numMorphBitMasks;
            for(int i=0; i<numMorphBitMasks; i++)
                result = prime * result + morphBitMaskArray[i];
            result = prime * result + extPos;
            result = prime * result + jkom;
            result = prime * result + jpStart;
            return result;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            final LemmaEntry other = (LemmaEntry) obj;
            if (pos != other.pos)
                return false;
            if (stop != other.stop)
                return false;
            if (constraints != other.constraints)
                return false;
            if (lemmaString == null) {
                if (other.lemmaString != null)
                    return false;
            } else if (!lemmaString.equals(other.lemmaString))
                return false;
            if(numMorphBitMasks != other.numMorphBitMasks)
                return false;
            for(int i=0; i < numMorphBitMasks; i++)
                if(morphBitMaskArray[i] != other.morphBitMaskArray[i])
                    return false;
            if (extPos != other.extPos)
                return false;
            if (jkom != other.jkom)
                return false;
            if (jpStart != other.jpStart)
                return false;
            return true;
        }
        @Override
        public LemmaEntry createNew() {
            return new LemmaEntry();
        }
    }
}
