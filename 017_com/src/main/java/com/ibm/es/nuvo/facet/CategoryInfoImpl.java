package com.ibm.es.nuvo.facet;

/**
 * <code> CategoryInfoImpl </code> implements Information for one category.
 * 
 */
public class CategoryInfoImpl  implements CategoryInfo{
	
	
	private static final long serialVersionUID = -5989062140507839302L;
	private String _id;
	private String _label;
	
	/** 
	 * this class is an implementation of the CategoryInfo Interface.
	 * 
	 * @param id
	 * @param label
	 */
	public CategoryInfoImpl(String id, String label) {
		_id = id;
		_label = label;
	}
	
	/** 
	 * this class is an implementation of the CategoryInfo Interface.
	 * 
	 * @param id
	 * @param label
	 */
	public CategoryInfoImpl(CatId id, String label) {
		// id must not be null. Only its string form is kept, so this acts like the String
		// constructor given id.toString().
		_id = id.toString();
		_label = label;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.CategoryInfo#getID()
	 */
	public String getID() {
		return _id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.CategoryInfo#getLabel()
	 */
	public String getLabel() {
		return _label;
	}
	
	
}
