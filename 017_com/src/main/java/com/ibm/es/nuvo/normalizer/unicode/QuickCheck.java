/*
 * Defines the bit flags a code point can carry for the quick check of each normalization form: a
 * NO bit for every form, and a MAYBE bit only for NFC and NFKC. The masks select one form's bits,
 * all NO bits or all MAYBE bits, and bits from several calls can be ORed together.
 */
package com.ibm.es.nuvo.normalizer.unicode;

final class QuickCheck {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    static final byte NFC_NO       = 1;
    static final byte NFKC_NO      = 2;
    static final byte NFD_NO       = 4;
    static final byte NFKD_NO      = 8;
    static final byte NFC_MAYBE    = 16;
    static final byte NFKC_MAYBE   = 32;
    
    static final byte MASK_NFC     = (NFC_NO|NFC_MAYBE);
    static final byte MASK_NFKC    = (NFKC_NO|NFKC_MAYBE);

    static final byte MASK_NFD     = NFD_NO;
    static final byte MASK_NFKD    = NFKD_NO;
    
    static final byte MASK_NO      = (NFC_NO|NFD_NO|NFKC_NO|NFKD_NO);
    static final byte MASK_MAYBE   = (NFC_MAYBE|NFKC_MAYBE);
}
