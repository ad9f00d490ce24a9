/*
 * Counts documents against the subtree of a taxonomy under a constraint category. For each payload
 * ordinal, incrementCounters walks up the cached map into a ring buffer until it meets the
 * constraint. It then walks back down, adding or incrementing one FacetNode per level in facetMap
 * and recording the top node in roots. postProcess runs after counting: it ranks the roots in a
 * CountPriorityQueue bounded by maxCount and post-processes each one, summing the results into
 * nodeCount, which summarize reports.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.TaxonomyConstants;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class WorkingFacetCounter
{
  private static final String 
  copyright = 
  "Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Corp.  2006, 2007. " + 
  "  All Rights Reserved. The source code for this program is not " +
  "published or otherwise divested of its trade secrets, irrespective " +
  "of what has been deposited with the U.S. Copyright Office.";
  
  private int constraint_CatId; // category to count against (e.g. root)

  private TaxonomyIndexReader taxiReader;
  
  private SonFatherMap sfm;
  
  private int maxDepth;
  
  private FacetMap facetMap = new FacetMap();
  private ArrayList<FacetNode> roots;
  
  /**
   * This is a ring buffer of the ordinals seen on the upward walk.
   */
  private int[] tempPath; // path in payload

  private boolean debug;
  
  private int docId;
  private int matchedDepth;

  private int nodeCount;

  private String category;
  
  public final static int  MAXIMUM_COUNT_DEPTH = 256;
  
  // optimization
  private int[] map;
  private int[] depth;
  public int dimension;
  
  public WorkingFacetCounter(TaxonomyIndexReader taxiReader, int catId)
      throws TaxonomyIndexerException
  {
    constraint_CatId = catId; // this category is the constraint category

    this.taxiReader = taxiReader;

    sfm = this.taxiReader.getSonFatherMap();
    // optimize
    map = sfm._map;
    depth = sfm._depth;
    // isInDimension compares each payload's dimension against this value.
    dimension = sfm.dimension[constraint_CatId];
    matchedDepth = -1;

    debug = this.taxiReader.debug();
  } // ctor
  
  ArrayList<FacetNode> getRoots()
  {
    return roots;
  }

  public int getCatId()
  {
    return constraint_CatId;
  }

  public WorkingFacetCounter(TaxonomyIndexReader taxiReader, String category)
      throws TaxonomyIndexerException
  {
    this.category = category;
    
    if (taxiReader != null)
    {
      // The category name is resolved to an ordinal here. Unlike the other constructor, this one
      // never sets debug, so it stays false and isInDimension logs nothing.
      constraint_CatId = taxiReader.getOrdinal(category);
      if (constraint_CatId == TaxonomyConstants.INVALID_ORDINAL)
        throw new TaxonomyIndexerException("Unknown category " + category);
    }
    else
    {
      constraint_CatId = 0;
    }

    this.taxiReader = taxiReader;
    sfm = this.taxiReader.getSonFatherMap();
    // optimize
    map = sfm._map;
    depth = sfm._depth;
    dimension = sfm.dimension[constraint_CatId];
    matchedDepth = -1;
  } // ctor
  
  
  /*
   * return whether this instance counted the payload category
   */
  public boolean incrementCounters(int payloadCatId, int countDepth, int docid)
  {
    // A negative depth means counting down to at most 256 levels.
    if (countDepth < 0)
      countDepth = MAXIMUM_COUNT_DEPTH;
    
    maxDepth = countDepth;
    docId = docid;
    // The buffer is allocated only once, so its length stays countDepth+1 from the first call,
    // even when later calls pass a larger depth.
    if (tempPath == null)
      tempPath = new int[countDepth+1];
    return incrementParentsLoop2(payloadCatId);
  } // incrementCounters
  
  private boolean incrementParentsLoop2(int myCatId)
  {
    int cid = myCatId;
    int tplen = tempPath.length;
    int[] tp = tempPath;
    int matchI = -1;
    
    int numVisited = 0;
    
    int i = 0;
    // Ordinal 0 or below ends the walk unless it is the constraint itself, which lets the root act
    // as the constraint.
    while (cid > 0 || cid == constraint_CatId)
    {
      // matchI is the slot holding cid
      matchI = i;

      tp[i++] = cid;
      // The index wraps, so only the last tplen ordinals of the walk are kept, and those are the
      // ones nearest the constraint.
      if (i >= tplen)
        i = 0;

      numVisited++;
      
      if (cid == constraint_CatId)
        break;
      
      cid = map[cid];
    } // while Parent cid

    // The chain ended without meeting the constraint, so the payload lies outside this counter's
    // subtree and nothing is counted.
    if (cid != constraint_CatId)
      return false;
    
    // start at the depth of the matched constraint category
    matchedDepth = depth[cid];
    int myDepth = matchedDepth; 
    
    int countedDepth = 0;
    FacetNode node = null;
    // Example: payload 7 with map[7]=4, map[4]=2, constraint 2 and tplen 3 fills tp with 7,4,2 and
    // leaves matchI at 2. The descent then adds 2 as a root, 4 under 2 and 7 under 4. countedDepth
    // caps the descent at maxDepth+1 levels.
    while (numVisited-- > 0 && countedDepth++ <= maxDepth)
    {
      node = addAndIncrement(cid, myDepth, node);
      
      if (--matchI < 0)
        matchI = tplen - 1;
      
      cid = tp[matchI];
      
      myDepth = depth[cid];
    } // while not ROOT && not past max 
    
    return true;
  } // incrementParentsLoop2
  
  private FacetNode addAndIncrement(int cid, int countDepth, FacetNode fatherNode)
  {
    // An existing node is only incremented and fatherNode is ignored, so a node keeps the father
    // it was created with.
    FacetNode node = facetMap.getFacet(cid);

    if (node != null)
    {
      node.increment(docId);
      return node;
    }
    
    node = new FacetNode(cid, fatherNode, docId);
    
    facetMap.addFacet(node);
    
    // The father is null only on the first step of a descent, that is, for the constraint
    // category.
    if (fatherNode == null) // root node
    {
      if (roots == null)
        roots = new ArrayList<FacetNode>();

      roots.add(node);
    }
        
    return node;
  } // addAndIncrement
  
  public void postProcess(int maxCount) throws IOException
  {
    nodeCount = 0;
    CountPriorityQueue cpq = new CountPriorityQueue(maxCount);

    Iterator<FacetNode> iter = getCountedRoots();
    while (iter != null && iter.hasNext())
      cpq.insert(iter.next());
    
    // The size is read once, so each queued root is popped exactly once.
    for (int i = cpq.size(); i > 0; i--)
    {
      FacetNode val = (FacetNode) cpq.pop();
      
      nodeCount += FacetNode.postProcess(taxiReader, val, maxCount, null);
    }
  } // postProcess
  
  public Iterator<FacetNode> getCountedRoots()
  {
    if (roots == null)
      return null;
    
    return roots.iterator();
  } // getCountedRoots
  
  public String getCategory()
  {
    return category;
  }
  
  public void display(StringBuffer sb)
  {
    Iterator<FacetNode> iter = getCountedRoots();
    int i = 0;
    // At most the first 10 roots are shown.
    while (iter != null && iter.hasNext() && ++i <= 10) 
    {
      FacetNode root = iter.next();
      FacetNode.display(root, "", sb);
    }
  } // display
  
  public int summarize()
  {
    System.out.println(category + " " + nodeCount + " count nodes");
    return nodeCount;
  }
  
  // is the counter in the dimension of the payload/facet?
  public boolean isInDimension(int payloadCatId)
  {
    boolean inDim =  dimension == sfm.getDimension(payloadCatId);
    if (debug)
    {
    if (inDim)
      System.out.println("count cat " + constraint_CatId + " dimension " + dimension + " IS parent to cat " + payloadCatId + "=dim " + sfm.getDimension(payloadCatId));
    else
      System.out.println("count cat " + constraint_CatId + " dimension " + dimension + " NOT parent to cat " + payloadCatId + "=dim " + sfm.getDimension(payloadCatId));
    }
    return inDim;
  }
  
}
