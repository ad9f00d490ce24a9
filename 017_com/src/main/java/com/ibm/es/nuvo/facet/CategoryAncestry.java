package com.ibm.es.nuvo.facet;

/**
 * <code> CategoryAncestry </code> holds a category with the ids and ordinals of its ancestors.
 */
public class CategoryAncestry {
	/**
	 * invalid ordinal value is -1
	 */
	public static final String INVALID_ORDINAL = "-1";

	/**
	 * Cursor for getNextAncestor; reset sets it back to 0.
	 */
	private int _curr;
	private CatId[] _ancestorsIDs;
	private int[] _ancestorsOrdinals;
	private CatId _categoryID;
	private int _ordinal;

	/**
	 * Constructs <code> CategoryAncestry </code> object
	 * 
	 * @param ancestorsIDs array of <code> CatId </code>
	 * @param ancestorsOrdinals array of ancestors ordinals meaning
	 * @param categoryID of type <code> CatId </code> for current category
	 * @param ordinal of the current <code> CatId </code> object
	 */
	public CategoryAncestry(CatId[]ancestorsIDs, int[] ancestorsOrdinals, CatId categoryID, int ordinal) {
		_ancestorsIDs = ancestorsIDs;
		_ancestorsOrdinals = ancestorsOrdinals;
		_categoryID = categoryID;
		_ordinal = ordinal;
		_curr = 0;
	}
	
	/**
	 * Constructs <code> CategoryAncestry </code> object
	 * 
	 * 	@param father of type <code> CategoryAncestry </code> 
	 *  @param sonID unique category id for son of type <code> CatId </code>
	 *  @param sonOrdinal of the category
	 */
	public CategoryAncestry(CategoryAncestry father, CatId sonID, int sonOrdinal) {

		// A father with ordinal 0 counts as the root, and its sons get no ancestors. Otherwise the
		// son's ancestors are the father followed by the father's own ancestors, nearest first.
		// Father F with ancestors [P, R] gives [F, P, R], with matching ordinals.
		int numOfAncestors = 0;
		
		if (father._ordinal == 0){
			numOfAncestors = 0;
		}
		else{
			numOfAncestors = father.getAllAncestors().length + 1;
		}
		
		_ancestorsIDs = new CatId[numOfAncestors];
		// Slot 0 is left for the father and filled after the copy.
		for(int i = 1 ; i < numOfAncestors ; i++ ){
			_ancestorsIDs[i] = father.getAllAncestors()[i-1];
		}
			
		_ancestorsOrdinals = new int[numOfAncestors];
		for(int i = 1 ; i < numOfAncestors ; i++ ){
			_ancestorsOrdinals[i] = father.getAllAncestorsOrds()[i-1];
		}
		if (numOfAncestors > 0){
			_ancestorsIDs[0] = father.getId();
			_ancestorsOrdinals[0] = father.getOrdinal();
		}
		_categoryID = sonID;
		_ordinal = sonOrdinal;
		_curr = 0;
	}
	
	/**
	 * gets next ancestor from the list of ancestors
	 * 
	 * @return id of type <code> CatId </code> 
	 */
	public CatId getNextAncestor() {
		// Returns null once every ancestor has been read, or when the array is null.
		if(_ancestorsIDs != null && _ancestorsIDs.length > _curr)
			return _ancestorsIDs[_curr++];
		
		return null;
	}
	
	/**
	 * resets the ancestor number current to 0
	 */
	public void reset(){
		_curr = 0;
	}
	
	/**
	 * gets all ancestors for this category not only the next 
	 * 
	 * @return array of <code> CatId</code> 
	 */
	public CatId[] getAllAncestors(){
		return _ancestorsIDs;
	}
	
	/**
	 * gets array of ordinals for each ancestor which corresponds
	 *  to <code> CatId </code>
	 *  
	 *  @return array of ancestors ordinals
	 */
	public int[] getAllAncestorsOrds(){
		return _ancestorsOrdinals;
	}

	/**
	 * gets category unique id of type <code> CatId </code> for current category
	 * 
	 * @return id of type <code> CatId </code> 
	 */
	public CatId getId() {
		return _categoryID;
	}

	/**
	 * gets category unique id of type <code> CatId </code> for current category
	 * 
	 * @return id of type <code> CatId </code> 
	 */
	public CatId getCategoryId() {
		return _categoryID;
	}

	/**
	 * gets ordinal for current category
	 * 
	 * @return ordinal value 
	 */
	public int getOrdinal(){
		return _ordinal;
	}
}
