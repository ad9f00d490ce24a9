/*
 * Bit flags for quick-check results per normalization form: one NO bit for each of four forms, and
 * MAYBE bits only for the two composed forms; the masks combine them.
 */
package com.ibm.es.nuvo.normalizer.unicode;

final class QuickCheck
{
    static final byte NFC_NO = 1;
    static final byte NFKC_NO = 2;
    static final byte NFD_NO = 4;
    static final byte NFKD_NO = 8;
    static final byte NFC_MAYBE = 16;
    static final byte NFKC_MAYBE = 32;
    static final byte MASK_NFC = NFC_NO | NFC_MAYBE;
    static final byte MASK_NFKC = NFKC_NO | NFKC_MAYBE;
    static final byte MASK_NFD = NFD_NO;
    static final byte MASK_NFKD = NFKD_NO;
    static final byte MASK_NO = NFC_NO | NFKC_NO | NFD_NO | NFKD_NO;
    static final byte MASK_MAYBE = NFC_MAYBE | NFKC_MAYBE;
}
