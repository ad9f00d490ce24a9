package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossProcessor;

/**
 * Convenience class for creating an <code>MWUDictionary</code>.
 */
public class MWUDictionaryFactory
{
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    
    /**
     * createMWU switches on these values, so they must stay distinct.
     */
    public static final int SIGNATURE_LEMMATIZED_MWU = 0x30771d0f;
    public static final int SIGNATURE_MWU = 0x30771d1c;
    
    /**
     * Create an MWUDictionary object and return it.
     * 
     * @param signature MWU signature, one of the signature fields of this class, or 0.
     * @param gcp       Gloss collection handler that handles <code>Gloss</code> objects stored in the 
     * dictionary.
     * 
     * @return An instance of an <code>MWUDictionary</code> object, or <code>null</code> for an unknown signature.
     */
    public static MWUDictionary createMWU(int signature, 
                                                             GlossCollectionHandler gcp, 
                                                             CharacterMap mwu_char_map,
                                                             GlossProcessor gp,
                                                             boolean merge_lemmas) throws DLTException
    {
    	MWUDictionary ret = null;
        // 0 is treated like SIGNATURE_MWU. Any other unknown value returns null without an
        // exception.
        switch(signature)
        {
            case SIGNATURE_LEMMATIZED_MWU:
                ret = new MWUDictionaryLemmatized(gcp,mwu_char_map,gp,merge_lemmas);
                break;
            case SIGNATURE_MWU:
            case 0:
            	ret = new MWUDictionaryImpl(gcp,mwu_char_map,gp,merge_lemmas);
            	break;
        } // switch(signature)
        return ret;
    } // #createMWU(int, GlossCollectionHandler, CharacterMap, GlossProcessor, boolean)

    /**
     * Convenience method to determine if the specified <code>signature</code> is one
     * of the known MWU types, as defined in this class.
     * 
     * @param signature  Signature value to be checked.
     */
    public static boolean isMWUSignature(int signature) {
    	// 0 is not accepted here, although createMWU accepts it.
    	switch(signature) {
    	case SIGNATURE_LEMMATIZED_MWU:
    	case SIGNATURE_MWU:
    		return true;
    	}
    	return false;
    } // #isMWUSignature()
    
} // #class MWUDictionaryFactory
