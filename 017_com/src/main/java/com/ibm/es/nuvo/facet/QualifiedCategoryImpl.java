/*
 * QualifiedCategory whose constructors chain down to one that validates. The shorter constructors
 * default to a new ConstraintImpl and DEPTH_MODE_CHILDREN_STRICT, and a null constraint also
 * becomes a new ConstraintImpl. After construction, the depth mode and constraint setters keep the
 * old value and log a warning on bad input instead of throwing.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

import java.util.logging.Logger;

public class QualifiedCategoryImpl implements QualifiedCategory {
	private static Logger _logger = Logger.getLogger(QualifiedCategoryImpl.class.getPackage().getName());
	private CategoryInfo _categoryInfo;
	private Constraint _constraint;
	private int _depthMode;
	
	private String _taxononmyID;
	
	public QualifiedCategoryImpl(String taxonomyID,CategoryInfo categoryInfo)
	throws TaxonomyIndexerException {
		this(taxonomyID, categoryInfo, new ConstraintImpl());
	}
	
	public QualifiedCategoryImpl(
			String taxonomyID,
			CategoryInfo categoryInfo, Constraint constraint)
				throws TaxonomyIndexerException {
		this(taxonomyID, categoryInfo, constraint, DEPTH_MODE_CHILDREN_STRICT);
	}

	public QualifiedCategoryImpl(
			String taxonomyID,
			CategoryInfo categoryInfo, Constraint constraint, int depthMode)
				throws TaxonomyIndexerException {
		
		// Depth mode is checked before categoryInfo, so a call that is bad in both reports the
		// depth error.
		if (isLegalDepthMode(depthMode)) {
			_depthMode = depthMode;
		} else {
			throw new TaxonomyIndexerException("XXX TODO FIX ME QCImpl ctor bad Depth");
		}
		if (null != categoryInfo) {
			_categoryInfo = categoryInfo;
		} else {
			throw new TaxonomyIndexerException("XXX TODO FIX ME QCImpl missing categoryInfo");
		}
		
		if (constraint == null) {
			constraint = new ConstraintImpl();
		}
		_constraint = constraint;
		// A null taxonomy id is allowed and leaves getTaxonomyID returning null.
		if (null != taxonomyID) {
			_taxononmyID = taxonomyID;
		}
	}

	public CategoryInfo getCategoryInfo() {
		return _categoryInfo;
	}
	
	/**
	 * Unlike the constructor, this does not reject null.
	 */
	public void replaceCategoryInfo(CategoryInfo categoryInfo) {
		_categoryInfo = categoryInfo;
	}

	public String getTaxonomyID() {
		return _taxononmyID;
	}
	
	public void setDepthMode(int depthMode_) {
		if(isLegalDepthMode(depthMode_)) {
			_depthMode = depthMode_;
		} else {
			_logger.warning("The depth mode (" + depthMode_ + ") that have beed set to the qualified category object is not valid.");
		}
}

	public int getDepthMode() {
		return _depthMode;
	}

	public void setConstraint(Constraint constraint_) { 
		if(null != constraint_) {
			_constraint = constraint_;
		} else {
			_logger.warning("null expression had been set to the qualified category object");
		}
}

	public Constraint getConstraint() {
		return _constraint;
	}
	

	/**
	 * Accepts -1 and every non-negative value, so only values below -1, such as -2, are illegal.
	 */
	private boolean isLegalDepthMode(int depthMode_) {
	    return (depthMode_ == QualifiedCategory.DEPTH_MODE_CHILDREN_EXPANDED
	            || depthMode_ == QualifiedCategory.DEPTH_MODE_CHILDREN_STRICT 
	            || depthMode_ == QualifiedCategory.DEPTH_MODE_SELF
	            || depthMode_ > QualifiedCategory.DEPTH_MODE_SELF);
	}

    public Constraint getContraint() {
        return null;
    }

    public void setContraint(Constraint constraint) {
        
    }

	


	
}
