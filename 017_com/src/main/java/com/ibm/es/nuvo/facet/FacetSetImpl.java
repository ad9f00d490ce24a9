/*
 * Mutable FacetSet that a builder fills: facets are appended with addFacet and come back in
 * insertion order, while the self and other facets, count status and total count are set
 * separately. The self and other setters cast to FacetImpl, so passing any other Facet
 * implementation fails with ClassCastException.
 */
package com.ibm.es.nuvo.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetSetImpl implements FacetSet {

	private QualifiedCategory _qualifiedCategory = null;
	private FacetImpl _otherFacet = null;
    private FacetImpl _selfFacet = null;
    /**
     * Stays 0, which equals COUNT_STATUS_AS_REQUESTED, until setCountStatus is called.
     */
    private int _countStatus ; 

	private List<Facet> _facets = null;
	
	private int	  _totalCount;
	
	public FacetSetImpl(QualifiedCategory qc_) {
	    _facets = new ArrayList<Facet>();
	    _otherFacet = null;
	    _selfFacet = null;
	    _qualifiedCategory = qc_;
	}
	
	public QualifiedCategory getQualifiedCategory() {
		return _qualifiedCategory;
	}

    public Facet getSelfFacet() {
        return _selfFacet;
    }

	public Facet getOtherFacet() {
		return _otherFacet;
	}

	public void  setSelfFacet(Facet selfFacet_) {
		_selfFacet = (FacetImpl) selfFacet_;
	}
	
	public void  setOtherFacet(Facet otherFacet_) {
	    this._otherFacet = (FacetImpl) otherFacet_;
	}
	
    /**
     * Builds a new array on each call, so callers cannot reorder the internal list through it.
     */
    public Facet[] getFacets() {
        if ( _facets != null )
         return _facets.toArray(new Facet[_facets.size()]);
     
     else 
         return null;
    }
    
    public int getCountStatus() {
        return this._countStatus;
    }
    
    public void  setCountStatus(int cs) {
        this._countStatus = cs;
    }
    
    public void addFacet(Facet facet) {
        _facets.add(facet);
    }

    /**
     * Equality looks only at the facet lists, compared position by position with Facet.equals; the
     * qualified category, self and other facets and counts play no part, and lists of different
     * length are unequal.
     */
    public boolean equals(Object object) {
        FacetSet facetSet = null;
        if ( object instanceof FacetSet)
            facetSet = (FacetSet) object;
        else
            return false;
        if ( this._facets.size() == facetSet.getFacets().length) {
            for(int i =0 ; i < this._facets.size() ; i++ ) {
                if ( !facetSet.getFacets()[i].equals(this._facets.get(i)) )
                    return false;
            }
            return true;
        }
        else
            return false;
    }

	public int getTotalCount() {
		return _totalCount;
	}

	public void setTotalCount(int count) {
		_totalCount = count;
	}

	public int getOtherCount() {
		return 0;
	}

	public int getSelfCount() {
		return 0;
	}


	

}
