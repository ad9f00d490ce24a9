/*
 * Pairs category info and a taxonomy id with a constraint and a depth mode; the constants are the
 * named depth modes.
 */
package com.ibm.es.nuvo.facet;

public interface QualifiedCategory {
	
    public static final int DEPTH_MODE_SELF     = 0;
    /**
     * QualifiedCategoryImpl accepts any value above zero as a depth mode, and this is the largest.
     */
    public static final int DEPTH_MODE_DESENDENTS     = Integer.MAX_VALUE;
    public static final int DEPTH_MODE_CHILDREN_STRICT = 1;
    public static final int DEPTH_MODE_CHILDREN_EXPANDED = -1;

	public CategoryInfo getCategoryInfo();

	public void setDepthMode(int depthMode);
	public int getDepthMode();

	public void setContraint(Constraint constraint);
	public Constraint getContraint();
	
	public String getTaxonomyID();
}
