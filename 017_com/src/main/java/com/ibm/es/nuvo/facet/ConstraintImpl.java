/*
 * Holds the limits a caller puts on which subcategories come back: a mode (count, percentage or
 * relevance), a lower and an upper bound that are each inclusive or not, a positive cap on how
 * many are returned, an ascending-order flag and an expression id. The constructor starts from
 * count mode, unbounded limits and a cap of 10. Both public set overloads route into one private
 * set that validates before it stores. The 8-argument overload takes the upper limit before the
 * lower one, and the private set swaps them back. isWithinLimits then tests a value against
 * whatever bounds were last stored.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.siapi.SiapiException;

/**
 * <code> ConstraintImpl </code> .
 * <br>
 * <code> ConstraintImpl </code> is the encapsulation of relevance/count/percentage request from user
 * such as maximum number of returned, upperlimit and lowerlimit. The returned set of categories will must 
 * satisfy these metrics. 
 */
public class ConstraintImpl implements Constraint {
	
	/**
	 * maximum returned sub categories value is 10
	 */
	static private int MAX_RETURN_SUB_CATEGORIES_DEFAULT_VALUE = 10;
	
	private int _mode;
	private double _upperLimit;
	private double _lowerLimit;
	private boolean _isUpperLimitInclusive;
	private boolean _isLowerLimitInclusive;
	private int _maxReturnedSubCategories;
	private boolean _isSubCategoriesInAscendingOrder;	
	/**
	 * Stays null until a set call supplies an id.
	 */
	private String _expressionId;
	/**
	 * Starts false; the short set overload stores false and the full 8-argument overload stores
	 * true.
	 */
	private boolean _isFilterActive;
	
	public ConstraintImpl()
	{
		// With both bounds infinite and inclusive, every value except NaN passes isWithinLimits
		// until a set call narrows them.
		_mode = SUBCATEGORY_COUNT_MODE;
		_lowerLimit = Double.NEGATIVE_INFINITY;
		_upperLimit = Double.POSITIVE_INFINITY; 
        _isLowerLimitInclusive = true;
        _isUpperLimitInclusive = true;
        _isSubCategoriesInAscendingOrder = false;
        _maxReturnedSubCategories = MAX_RETURN_SUB_CATEGORIES_DEFAULT_VALUE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#getMode()
	 */
	public int getMode() {
		return _mode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#getUpperLimit()
	 */
	public double getUpperLimit() {
		return _upperLimit;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#isUpperLimitInclusive()
	 */
	public boolean isUpperLimitInclusive() {
		return _isUpperLimitInclusive;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#getLowerLimit()
	 */
	public double getLowerLimit() {
		return _lowerLimit;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#isLowerLimitInclusive()
	 */
	public boolean isLowerLimitInclusive() {
		return _isLowerLimitInclusive;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#getMaxReturnedSubCategories()
	 */
	public int getMaxReturnedSubCategories() {
		return _maxReturnedSubCategories;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#isSubCategoriesInAscendingOrder()
	 */
	public boolean isSubCategoriesInAscendingOrder() {
		return _isSubCategoriesInAscendingOrder;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#getExpression()
	 */
	public String getExpression() {
		return _expressionId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#set(int, int, boolean, java.lang.String)
	 */
	public void set( int mode, int maxReturnedSubCategories, boolean isSubCategoriesInAscendingOrder
		                 ,String expressionID)
		throws SiapiException
	{
		set(mode,
			_lowerLimit,
	        _isLowerLimitInclusive,
	        _upperLimit,
	        _isUpperLimitInclusive,
	        maxReturnedSubCategories,
	        isSubCategoriesInAscendingOrder,
	        expressionID,
	        false); 	
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#set(int, double, boolean, double, boolean, int, boolean, java.lang.String)
	 */
	public void set( int mode, double upperLimit, boolean isUpperLimitInclusive, double lowerLimit, boolean isLowerLimitInclusive,
	                 int maxReturnedSubCategories, boolean isSubCategoriesInAscendingOrder, String expressionID)
	throws SiapiException
	{
		set(mode,
			lowerLimit,
	        isLowerLimitInclusive,
	        upperLimit,
	        isUpperLimitInclusive,
	        maxReturnedSubCategories,
	        isSubCategoriesInAscendingOrder,
	        expressionID,
	        true); 	
	}

	/*
	 * internal implementation for setting required mode, upper and lower limits maximum returned subcategories
	 * , <code> isSubCategoriesInAscendingOrder </code> and <code> expressionID</code>
	 * 
	 * @param mode
	 * @param lowerLimit
	 * @param isLowerLimitInclusive
	 * @param upperLimit
	 * @param isUpperLimitInclusive
	 * @param maxReturnedSubCategories
	 * @param isSubCategoriesInAscendingOrder
	 * @param expressionID
	 * @throws SiapiException
	 */
	private void set(int mode, double lowerLimit, boolean isLowerLimitInclusive, double upperLimit, boolean isUpperLimitInclusive,
	           int maxReturnedSubCategories, boolean isSubCategoriesInAscendingOrder, String expressionID ,boolean isFilterActive)
	throws SiapiException
	{
		// Each check stores its fields before the next check runs, so an exception from the limit
		// or count check leaves the new mode already in place.
		if ( isLegalMode(mode) )
			_mode = mode;
		else
			throw new SiapiException( -1, 23, "The mode " + mode + " is not one of the valid modes." );
			
		// Equal limits are accepted, e.g. lower 5 and upper 5 pass, and isWithinLimits(5) is then
		// true only when both ends are inclusive. The ascending-order flag is stored only on this
		// branch, after the limits pass.
		if ( lowerLimit <= upperLimit )
		{
			_lowerLimit = lowerLimit;
			_upperLimit = upperLimit;
			_isLowerLimitInclusive = isLowerLimitInclusive;
			_isUpperLimitInclusive = isUpperLimitInclusive;
			_isSubCategoriesInAscendingOrder = isSubCategoriesInAscendingOrder;
		}
		else
			throw new SiapiException( -1, 23, "The lower limit " + lowerLimit + " is bigger then the upper limit " 
				                          + upperLimit );
		
		// A cap of 0 or below is rejected; the expression id and filter flag are stored only once
		// the cap is known to be positive.
		if ( maxReturnedSubCategories > 0 )
		{
			_maxReturnedSubCategories = maxReturnedSubCategories;
		    _expressionId = expressionID;
		    _isFilterActive = isFilterActive;
		}
		else
			throw new SiapiException( -1, 23, "The maximal returned categories is not positive" 
				                          + maxReturnedSubCategories);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#isFilterActive()
	 */
	public boolean isFilterActive() {
		return _isFilterActive;
	}
	
	private boolean isLegalMode( int mode )
	{
		// Only the three mode constants inherited from Constraint are legal; any other int makes
		// set throw.
		return ( mode == SUBCATEGORY_COUNT_MODE ||
				 mode == SUBCATEGORY_PERCENTAGE_MODE ||
				 mode == SUBCATEGORY_RELEVANCE_MODE);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#isWithinLimits(double)
	 */
	public boolean isWithinLimits( double v )
	{
		// NaN is always out 
		if ( Double.isNaN(v) )
		{
			// Every comparison with NaN is false, so without this check NaN would slip past the
			// range tests below and return true.
			return false;
		}
		
		// Values outside the closed range are rejected first, so the two checks below only decide
		// the exact endpoints.
		if ( v < _lowerLimit || v > _upperLimit )
			return false;
		
		// With lower 0 exclusive and upper 10 inclusive, v = 0 fails here, v = 0.5 passes and v =
		// 10 passes.
		if ( v == _lowerLimit  && !_isLowerLimitInclusive )
			return false;
		
		// With upper 10 exclusive, v = 10 gets past the range check above, because 10 > 10 is
		// false, and is rejected only here.
		if ( v == _upperLimit  && !_isUpperLimitInclusive )
			return false;
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Constraint#toString()
	 */
	public String toString() 
	{
		// The filter-active flag is not part of this text; a null expression id is printed as
		// "null".
		return new String( new StringBuilder().append( "Mode is " )
				                .append( getMode() )
				                .append( "\n" )
				                .append( "lowerLimit is " )
				                .append( getLowerLimit() )
				                .append( " and it is " )
				                .append( isLowerLimitInclusive()?"":"not " )
				                .append( "inclusive\n" )
				                .append( "upperLimit is " )
				                .append( getUpperLimit() )
				                .append( " and it is " )
				                .append( isUpperLimitInclusive()?"":"not " )
				                .append( "inclusive\n" )
				                .append( "MaxReturnedSubCategories is " )
				                .append( getMaxReturnedSubCategories() )
				                .append( "\n" )
				                .append( "Sub categories are " )
				                .append( isSubCategoriesInAscendingOrder()?"":"not " )
				                .append( "in ascending order\n" )
				                .append( "Expression ID is " )
				                .append( _expressionId )
				                .toString() );
	}
	
	
}
