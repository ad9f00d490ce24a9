/*
 * Supplies case handling for word lookups in the hash. normalize replaces the query's surface form
 * with a per-thread iterator that lowercases each character through the character map.
 * filterResult runs the found glosses through CaseGloss.filterByCase using a case mask taken from
 * the original span. getNormalizationData registers the span's characters with the map and records
 * its casing as a CaseGloss. Because the iterator is held per thread, clearThreadLocalData
 * releases it when a thread is finished.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.util.MappingCharacterIterator;

public final class MWUCaseNormalizer implements PerfectWordHash.Normalizer
{
	static String getCopyright() {
		return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
	} // #getCopyright()		

    CharacterMapLowercase map;
    
    /**
     * Holds one iterator per thread, so concurrent queries on a shared normalizer do not overwrite
     * each other's wrapped surface form; the same thread reuses it, so a query's normalized_form
     * stays valid only until that thread normalizes again.
     */
    ThreadLocal<MapLowercasingIterator> lcci = new ThreadLocal<MapLowercasingIterator>() {
    	
    	@Override
		protected MapLowercasingIterator initialValue() {
    		return new MapLowercasingIterator();
    	}
    	
    };
    	
    public MWUCaseNormalizer(CharacterMap cmap)
    {
        // The cast throws ClassCastException unless the map passed in is a CharacterMapLowercase.
        map = (CharacterMapLowercase) cmap;
    } // constructor

	public void normalize(PerfectWordHash.Query q) {
        lcci.get().setIterator(q.surface_form);
        q.normalized_form = lcci.get();
        // Mapping is one char to one char, so the normalized length equals the surface length.
        q.nf_length = q.sf_length;
	} // #normalize()
	

	public void filterResult(PerfectWordHash.Query q) {
        int absolute_sf_start = q.surface_form.getIndex();
        // The mask covers sf_length chars from the iterator's current index; the first-word flag
        // can only be true when an analyzer is present and reports the start of a sentence.
        int case_mask = CaseGloss.CaseExtractor.getSubStringCaseMask(q.surface_form, 
        		absolute_sf_start, absolute_sf_start + q.sf_length, q.analyzer != null && q.analyzer.isFirstWordOfSentence());
        if(q.analyzer != null){
             q.gloss = CaseGloss.filterByCase(q.gloss, 
                case_mask, 
                q.analyzer.getCaseHandlingMethod(), 
                q.surface_form, 
                absolute_sf_start, 
                absolute_sf_start + q.sf_length);
        } else {
        		// Without an analyzer, a fixed case handling method value takes the place of the
        		// analyzer's setting.
        		q.gloss = CaseGloss.filterByCase(q.gloss,
        				case_mask,
        				67372551,
        				q.surface_form,
        				absolute_sf_start,
        				absolute_sf_start + q.sf_length);
        }
        // A null filter result becomes an empty collection, so later code always sees a non-null
        // gloss.
        if(q.gloss==null) {
        		q.gloss = new GlossCollection();
        }
	}
	
	public Gloss getNormalizationData(PerfectWordHash.Query q) throws DLTException {
		map.addCharacters(q.surface_form, q.sf_length);
		int absolute_sf_start = q.surface_form.getIndex();
		CaseGloss cgloss = new CaseGloss(q.surface_form,
			absolute_sf_start, absolute_sf_start + q.sf_length);
        // Building the CaseGloss moves the iterator, so its index goes back to the span start for
        // later users of the same surface form.
        q.surface_form.setIndex(absolute_sf_start); //have to reset back to the surface form idx
        
		return cgloss;
	}
	
	public void clearThreadLocalData() {
		lcci.remove();
	}
	
	class MapLowercasingIterator extends MappingCharacterIterator
    {
        public char map(char src) { return map.getCharMapping(src); }
    } // #class MapLowercasingIterator

}
