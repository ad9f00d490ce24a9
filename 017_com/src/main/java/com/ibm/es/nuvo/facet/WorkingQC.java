/*
 * Holds the per-query working state for one qualified category: its ordinal path in the taxonomy,
 * an effective depth, a repository of working facets and a self facet. Callers must run
 * initiateWorkingFacetRepository before fillAFacetSet, because the screening step reads that
 * repository. fillAFacetSet picks a depth constraint and count status, then screenInTheFacets
 * filters the working facets by the constraint and keeps the top ones in a bounded queue. Facets
 * that overflow the queue are merged into an "other" facet, and the ranked facets, other facet,
 * self facet and total count are written into the FacetSet.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

import java.io.IOException;
import java.util.Iterator;

/**
 * A WorkingQC combines a qualified category with the working data gathered
 * for it. The qualifiedCategory simply points to the qualified category it was
 * built from. The ordinal path is obtained from the category of the qualified
 * category. The depth starts out as the depth mode of the qualified category,
 * but can be changed without changing the depth mode in the qualified
 * category.
 */
public class WorkingQC {

  private static final String copyright = "Acme Confidential " +
      "OCO Source Materials " +
      "5724-R21 " +
      "\u00a9 Copyright Acme Inc.  2006, 2007. " +
      "  All Rights Reserved. " +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the " +
      "U.S. Copyright Office.";

  private OrdinalPath ordinalPath;

  private int indexInQualifiedCategories;

  /**
   * Effective depth, copied from the depth mode but replaced when that mode is the descendants
   * sentinel; fillAFacetSet treats -1 specially.
   */
  private int depth;

  private QualifiedCategory qualifiedCategory;

  private WorkingFacetRepository _workingFacets;

  private WorkingFacet selfFacet;

  private double[] expressionValues;

  private boolean expressionValuesAreValid;

  private OrdinalPath interestingDewey;

  /**
   * fillAFacetSet reads -1 here as no split having been chosen.
   */
  private int depthOfSplit;

  /**
   * Sentinel depth mode meaning all descendants.
   */
  private static final int DEPTH_MODE_DESCENDANTS = Integer.MAX_VALUE;

  public WorkingQC(QualifiedCategory qc,
      TaxonomyIndexReader taxonomyIndexReader, int iIQCs) throws 
      TaxonomyIndexerException {
    // Resolves the category's ID to its ordinal path through the taxonomy reader; a lookup failure
    // propagates as TaxonomyIndexerException.
    this.ordinalPath =
        taxonomyIndexReader.getOrdinalPath(new CatId(qc.getCategoryInfo().getID()));
    this.qualifiedCategory = qc;
    this.indexInQualifiedCategories = iIQCs;
    this.depth = qc.getDepthMode();
    if (this.depth == DEPTH_MODE_DESCENDANTS) {
      // For a path of 3 components this gives Integer.MAX_VALUE - 8, so depth + components + 5
      // equals exactly Integer.MAX_VALUE and stays in int range.
      this.depth = this.depth - (this.ordinalPath.getNumOfComponents() + 5);
    }

    // Built from the category's own path and reported as the FacetSet's self facet.
    this.selfFacet = new WorkingFacet(this.ordinalPath);

  }

  /**
   * Without this call _workingFacets stays null and screenInTheFacets fails on
   * _workingFacets.size().
   */
  public void initiateWorkingFacetRepository(int size, int[] associatedCategories) {
    this._workingFacets = new WorkingFacetRepository(size, associatedCategories);
  }

  public int getDepth() {
    return this.depth;
  }

  public OrdinalPath getOrdinalPath() {
    return this.ordinalPath;
  }

  public int getIndexInQualifiedCategories() {
    return this.indexInQualifiedCategories;
  }

  public QualifiedCategory getQualifiedCategory() {
    return this.qualifiedCategory;
  }

  public WorkingFacetRepository getWorkingFacets() {
    return this._workingFacets;
  }

  public WorkingFacet getSelfFacet() {
    return this.selfFacet;
  }

  public boolean getExpressionValuesAreValid() {
    return this.expressionValuesAreValid;
  }

  public void setExpressionValuesAreValid(boolean b) {
    this.expressionValuesAreValid = b;
  }

  public void setInterestingPath(OrdinalPath dewey) {
    this.interestingDewey = dewey;
  }

  public OrdinalPath getInterestingPath() {
    return this.interestingDewey;
  }

  public void setDepthOfSplit(int i) {
    this.depthOfSplit = i;
  }

  public int getDepthOfSplit() {
    return this.depthOfSplit;
  }

  public double[] getExpressionValues() {
    return this.expressionValues;
  }

  public void fillAFacetSet(FacetSet fSet, 
      TaxonomyIndexReader taxonomyIndexReader) throws IOException {
    // Any depth other than -1 passes -1 down, which disables the depth filter so facets at every
    // depth are ranked.
    if (this.depth != -1) {
      screenInTheFacets(fSet, -1, taxonomyIndexReader);
      ((FacetSetImpl) fSet).setCountStatus(FacetSet.COUNT_STATUS_AS_REQUESTED);
    }
    else {
      // With depth -1 and no split, only direct children count: a path of 2 components screens in
      // facets at depth 3.
      if (-1 == depthOfSplit) {
        screenInTheFacets(fSet, this.ordinalPath.getNumOfComponents() + 1,
            taxonomyIndexReader);
        ((FacetSetImpl) fSet).setCountStatus(FacetSet.COUNT_STATUS_NOT_EXPANDED);
      }
      else {
        screenInTheFacets(fSet, this.depthOfSplit, taxonomyIndexReader);
        // A split at the direct-children level gives the same result as the unsplit case, so it is
        // marked as requested.
        if (this.depthOfSplit ==
            this.ordinalPath.getNumOfComponents() + 1) {
          ((FacetSetImpl) fSet).setCountStatus(FacetSet.COUNT_STATUS_AS_REQUESTED);
        }
        else {
          ((FacetSetImpl) fSet).setCountStatus(FacetSet.COUNT_STATUS_CHILDREN_EXPANDED);
        }
      }
    }
  }

  /**
   * Ranks the working facets that match depthConstraint (-1 means any depth) using the
   * constraint's mode, order and limits. It then fills fSet with the ranked facets, the overflow
   * facet, the self facet and the total count.
   */
  private void screenInTheFacets(FacetSet fSet, int depthConstraint, TaxonomyIndexReader informationProvider)
      throws IOException {
    Constraint constraint = qualifiedCategory.getContraint();
    // The queue never exceeds the number of working facets: a cap of 10 with 4 facets gives 4.
    int max = Math.min(constraint.getMaxReturnedSubCategories(), _workingFacets.size());
    BestFacets bestFacets;
    WFFilter wfFilter;
    // Collects every facet pushed out of the bounded queue.
    WorkingFacet other = new WorkingFacet(this.ordinalPath);
    switch (constraint.getMode()) {
      case Constraint.SUBCATEGORY_RELEVANCE_MODE:
        if (constraint.isSubCategoriesInAscendingOrder()) {
          bestFacets = new BestFacetsSmallestRelevance(max, other);
        }
        else {
          bestFacets = new BestFacetsLargestRelevance(max, other);
        }
        wfFilter = new WFFilterRelevance(constraint);
        break;
      case Constraint.SUBCATEGORY_COUNT_MODE:
        if (constraint.isSubCategoriesInAscendingOrder()) {
          bestFacets = new BestFacetsSmallestCount(max, other);
        }
        else {
          bestFacets = new BestFacetsLargestCount(max, other);
        }
        wfFilter = new WFFilterCount(constraint);
        break;
      case Constraint.SUBCATEGORY_PERCENTAGE_MODE:
        if (constraint.isSubCategoriesInAscendingOrder()) {
          bestFacets = new BestFacetsSmallestCount(max, other);
        }
        else {
          bestFacets = new BestFacetsLargestCount(max, other);
        }
        // Percentages need a total first, so this pass sums counters under the same depth rules
        // the ranking loop uses.
        int totalCount = 0;
        WorkingFacet wf = null;
        Iterator wFIterator = _workingFacets.iterator();
        while (wFIterator.hasNext()) {
          wf = (WorkingFacet) wFIterator.next();
          int depthOfWF = wf.getDepth();
          // The entry at the category's own depth is the category itself and is left out of the
          // total.
          if (depthOfWF == this.ordinalPath.getNumOfComponents()) {
            continue;
          }
          if ((depthConstraint != -1)
              && (depthOfWF != depthConstraint)) {
            continue;
          }
          totalCount += wf.getCounter();
        }
        // The total is passed as a double, so 100 / total is floating division; a total of 200
        // gives a multiplier of 0.5.
        wfFilter = new WFFilterPercent(constraint, totalCount);
        break;
      default:
        bestFacets = null;
        wfFilter = null;
        break;
    }
    WorkingFacet wf = null;
    Iterator wFIterator = _workingFacets.iterator();
    while (wFIterator.hasNext()) {

      wf = (WorkingFacet) wFIterator.next();
      int depthOfWF = wf.getDepth();
      if (depthOfWF == this.ordinalPath.getNumOfComponents()) {
        ((FacetSetImpl) fSet).setTotalCount(wf.getCounter());
        continue;
      }
      if ((depthConstraint != -1) && (depthOfWF != depthConstraint)) {
        continue;
      }
      // When the constraint's filter is inactive, every depth-matching facet is offered to the
      // queue.
      if (!constraint.isFilterActive() || wfFilter.pass(wf)) {
        bestFacets.add(wf);
      }
    }
    WorkingFacet[] wfs = new WorkingFacet[bestFacets.size()];
    // Filling from the last slot backward reverses the order in which the queue pops its elements.
    int pos = wfs.length - 1;
    while (pos >= 0) {
      wfs[pos] = (WorkingFacet) bestFacets.pop();
      pos--;
    }
    for (int i = 0; i < wfs.length; i++) {
      Facet f = wfs[i].yieldAFacet(informationProvider, true);
      ((FacetSetImpl) fSet).addFacet(f);
    }
    ((FacetSetImpl) fSet).setOtherFacet(other.yieldAFacet(informationProvider, 
        false));
    ((FacetSetImpl) fSet).setSelfFacet(this.selfFacet.yieldAFacet(informationProvider, true));
  }

  /**
   * Support class for storing pointers to the working facets that have been
   * found to be best, i.e., best satisfy the constraints imposed.
   */
  private abstract static class BestFacets extends TopWithOverflow {

    WorkingFacet other;

    public BestFacets(int max, WorkingFacet other) {
      super();
      // Sets the queue capacity to max.
      super.initialize(max);
      this.other = other;
    }

    public void add(WorkingFacet wf) {
      // Any element handed back by the overflowing insert is folded into other, so facets that are
      // not kept still add to the other facet.
      Object removed = super.insertWithOverflow(wf);
      if (removed != null) {
        this.other.visitByOtherWorkingFacet((WorkingFacet) removed);
      }
    }

  }

  public static class BestFacetsLargestCount extends BestFacets {

    public BestFacetsLargestCount(int max, WorkingFacet other) {
      super(max, other);
    }

    /**
     * Determines the ordering of WorkingFacets in the priority queue.
     */
    @Override
    protected boolean lessThan(Object a, Object b) {
      // A smaller counter ranks below a larger one.
      return ((WorkingFacet) a).getCounter() < ((WorkingFacet) b).getCounter();
    }
  }

  public static class BestFacetsSmallestCount extends BestFacets {

    public BestFacetsSmallestCount(int max, WorkingFacet other) {
      super(max, other);
    }

    @Override
    protected boolean lessThan(Object a, Object b) {
      // Comparison is reversed relative to BestFacetsLargestCount, so a larger counter ranks
      // lower; chosen for ascending order.
      return ((WorkingFacet) a).getCounter() > ((WorkingFacet) b).getCounter();
    }
  }

  public static class BestFacetsLargestRelevance extends BestFacets {

    public BestFacetsLargestRelevance(int max, WorkingFacet other) {
      super(max, other);
    }

    @Override
    protected boolean lessThan(Object a, Object b) {
      // A lower relevance ranks below a higher one.
      return ((WorkingFacet) a).getRelevance() < ((WorkingFacet) b).getRelevance();
    }
  }

  public static class BestFacetsSmallestRelevance extends BestFacets {

    public BestFacetsSmallestRelevance(int max, WorkingFacet other) {
      super(max, other);
    }

    @Override
    protected boolean lessThan(Object a, Object b) {
      // Reversed relevance comparison, chosen when ascending order is requested.
      return ((WorkingFacet) a).getRelevance() > ((WorkingFacet) b).getRelevance();
    }
  }

  private static abstract class WFFilter {

    public abstract boolean pass(WorkingFacet wf);
  }

  private static class WFFilterCount extends WFFilter {

    ConstraintImpl c;

    public WFFilterCount(Constraint c) {
      // The cast requires the constraint to be a ConstraintImpl, otherwise a ClassCastException is
      // thrown.
      this.c = (ConstraintImpl) c;
    }

    @Override
    public boolean pass(WorkingFacet wf) {
      return this.c.isWithinLimits(wf.getCounter());
    }
  }

  private static class WFFilterPercent extends WFFilter {

    ConstraintImpl c;

    double multiplier;

    public WFFilterPercent(Constraint c, double totalCount) {
      this.c = (ConstraintImpl) c;
      // Converts a raw counter to a percentage of the depth-filtered total.
      this.multiplier = 100 / totalCount;
    }

    @Override
    public boolean pass(WorkingFacet wf) {
      // With a multiplier of 0.5, a counter of 30 is checked as 15 percent.
      return this.c.isWithinLimits(wf.getCounter() * multiplier);
    }
  }

  private static class WFFilterRelevance extends WFFilter {

    ConstraintImpl c;

    public WFFilterRelevance(Constraint c) {
      this.c = (ConstraintImpl) c;
    }

    @Override
    public boolean pass(WorkingFacet wf) {
      // Checks the facet's relevance directly against the constraint limits.
      return this.c.isWithinLimits(wf.getRelevance());
    }
  }

}
