package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Implements a class of Lucene category nodes used for facet reporting
 */
public class FacetNode implements Serializable {
    private static final String copyright = "IBM Confidential " + 
    "OCO Source Materials " +
    "Program Number: 5724-V36 "
    + "(c) Copyright IBM Corp. 2006, 2008. "
    + "All Rights Reserved."
    + "The source code for this program is not published "
    + "or otherwise divested of its trade "
    + "secrets, irrespective of what has been "
    + "deposited with the U.S. Copyright Office.";  
	/**
	 * Kept fixed so serialized nodes stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 4641052286754654593L;

	private FacetNode father;
	private ArrayList<FacetNode> children = null;
	private Integer catId;
	private String label;
	private String fullPath;
	/**
	 * Starts at 1 because a node is created for the document that first hits it; docId remembers
	 * that document so increment() skips it.
	 */
	private int count = 1;
	private int docId;
	private int docFreq; //term frequency
	double correlation;
	private double expected;

    /**
     * constructor creating new node
     */
    public FacetNode(int cid, FacetNode f, int docId) {
        catId = Integer.valueOf(cid);
        // With a non-null father the node adds itself to father's children, so constructing with a
        // father links both ways.
        setParentPrivate(f);
        this.docId = docId;
    }

	/**
	 * get parent of node. Current node may be a leaf
	 * 
	 * @return FacetNode representing parent. Null if no parent node exists e.g. parent node is the root
	 */
	public FacetNode getParent() {
		return father;
	}

	/**
	 * set the parent node - the father parameter. If the parent node is supposed to be the root, father is null.
	 */
	public void setParent(FacetNode father) {
		setParentPrivate(father);
	}

	private void setParentPrivate(FacetNode father) {
		this.father = father;
		if (this.father != null) {
			this.father.addChild(this);
		}
	}

	public Integer getCID() {
		return catId;
	}

	/**
	 * 
	 * @return refers to CID
	 */
	public Integer getCid() {
		return getCID();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getFullPath() {
		if (fullPath == null)
			return label;
		else
			return fullPath;
	}

	/**
	 * getter method for count
	 * 
	 * @return int count - succesful match of lucene cid with whatever index searched
	 */
	public int getCount() {
		return count;
	}

	/**
	 * setter method for co-relation - does this really need to be a double? 
	 */
	public void setCorrelation(double correlation, double expected) {
	    // Also overwrites expected, the same value setExpectedValues sets.
	    this.correlation = correlation;
	    this.expected = expected;
	}
	
	public double getCorrelation() {
	    return correlation;
	}
	

	/**
	 * setter method for expected - used for ordering according to the lift
	 */
	public void setExpectedValues(double expected) {
	    this.expected = expected;
	}
	
	/**
	 * 
	 * @return long via Math.round for maximum precision
	 */
	public long getExpectedValues() {
	    // Math.round rounds half up, e.g. 2.5 gives 3 and 2.4 gives 2.
	    return Math.round(expected);
	}

	/**
	 * setter method for term document frequency
	 */
	public void setDocFreq(int freq) {
	  this.docFreq = freq;
	}
	
	public int getDocFreq() {
	  return this.docFreq;
	}


    /**
     * counts the document once, unless it is the last one seen
     * 
     * @param docId -1 could be used to force an unconditional increment
     */
	public void increment(int docId) {
		// Only a repeat of the last seen doc is ignored, so hits must arrive grouped by document:
		// increment(7), increment(7), increment(9) adds 2. A negative docId always counts.
		if (docId >= 0) {
			if (this.docId == docId) {
				return;
			}
		}	
		this.docId = docId;
		count++;
	}

	/**
	 * add child node
	 */
	public void addChild(FacetNode child) {
	    if (children == null) {
	        children = new ArrayList<FacetNode>();
	    }
		children.add(child);
	}

	/**
	 * sets the labels of the node and its descendants from the taxonomy and orders their children
	 * 
	 * @param parent
	 *            starting node
	 * @param topN
	 *            size of the queue the children are ordered by; below 0 all children are kept
	 * @param sortBy - sort order of the children when topN is below 0
	 * @return int no off nodes seen
	 */
	public static int postProcess(TaxonomyIndexReader reader, FacetNode parent, int topN, FacetConfiguration.FacetDefinition.SortBy sortBy)
			throws IOException {
		if (parent == null) {
			return 0;
		}
		
		// label and fullPath take the taxonomy label. label is then cut to the text after the last
		// separator, e.g. "a<sep>b" becomes "b", while fullPath keeps the whole path. A separator
		// at index 0 is not cut.
		parent.label = parent.fullPath = reader.getLabel(parent.catId); // overwrite default label of CATz
		//bump up parent on full path if needed
		 final char CHAR_SEP = '\uF749';
	     int last=parent.label.lastIndexOf(CHAR_SEP);
	     if (last > 0) {
	         parent.label=parent.label.substring(last+1);
	     }

		if (parent.children == null) {
			return 1;
		}
		int totalNodes = 1;
		// Negative topN keeps and processes every child. Only SortBy.COUNT reorders them; other
		// sort orders keep insertion order.
		if (topN < 0) {
			Iterator iter = parent.children.iterator();
			
			FacetNode[] ar = null;
			if ((sortBy == FacetConfiguration.FacetDefinition.SortBy.COUNT)) {
				ar = new FacetNode[parent.children.size()];
			}
			int i=0;
			while (iter != null && iter.hasNext()) {
				FacetNode n = (FacetNode) iter.next();
				totalNodes += postProcess(reader, n, topN, sortBy);
				if (ar != null) {
					ar[i] = n;
				}
				i++;
			}
			
			if (ar != null) {
				parent.children.clear();
				Arrays.sort(ar, new DecreasingCountComparator());		
				//re-add to children
				for (int j = 0;j < ar.length;j++) {
					parent.children.add(ar[j]);
				}
			}
		} else {
			// Only the nodes the queue returns are kept and processed. Other children are dropped
			// from the tree and not counted in the total.
			CountPriorityQueue pq = new CountPriorityQueue(topN);
			Iterator iter = getChildIterator(parent);
			while (iter != null && iter.hasNext()) {
				FacetNode n = (FacetNode) iter.next();
				pq.insert(n);
			}
			// reload children to get results into old json structure.
			parent.children.clear();
			int size = pq.size();
			while (size > 0) {
				FacetNode n = (FacetNode) pq.pop();
				int subTotalNodes = postProcess(reader, n, topN, sortBy);
				// Each popped node goes to the front, so children end up in the reverse of pop
				// order.
				parent.children.add(0, n);
				totalNodes += subTotalNodes;
				size--;
			}
		}
		// Counts this node plus every descendant processed.
		return totalNodes;
	}

	/**
	 * Sorts all children nodes by decreasing count. 
	 * @param parent - top parent in facet tree
	 * @return number of nodes seen
	 * @throws IOException
	 */
	public static int sortChildren(FacetNode parent)
	throws IOException {
		// Sorts the whole subtree by decreasing count, children before their parent, and counts
		// its nodes.
		int totalNodes = 1;
		if (parent.children == null) {
			return totalNodes;
		}
		
		Iterator iter = parent.children.iterator();
		FacetNode[] ar = new FacetNode[parent.children.size()];
		int i=0;
		while (iter != null && iter.hasNext()) {
				FacetNode n = (FacetNode) iter.next();
				totalNodes += sortChildren(n);
				ar[i] = n;
				i++;
		}
			
		parent.children.clear();
		Arrays.sort(ar, new DecreasingCountComparator());		
		//re-add to children
		for (int j = 0;j < ar.length;j++) {
			parent.children.add(ar[j]);				
		}
		
		return totalNodes;
	}
	
	
	/**
	 * returns null if no children
	 * 
	 * @param parent
	 * @return
	 */
	public static Iterator<FacetNode> getChildIterator(FacetNode parent) {
		if (parent != null && parent.children != null) {
			return parent.children.iterator();
		} else {
			return null;
		}
	}

	public FacetNode getFather() {
		return father;
	}

	/**
	 * Returns a new array, empty when there are no children; null only when copying throws.
	 */
	public FacetNode[] getChildren() {
	    try {
	        if (children == null) {
	            return new FacetNode[0];
	        }
	        else {
	            ArrayList<FacetNode> list = new ArrayList<FacetNode>();
	            Iterator iter = children.iterator();
	            while (iter != null && iter.hasNext()) {
	                list.add((FacetNode) iter.next());
	            }
	            Object[] ar = list.toArray();
	            if (ar == null) {
	                    return null;
	            }
	            FacetNode[] ret = new FacetNode[list.size()];
	            for (int i = 0; i < ret.length; i++) {
	                            ret[i] = (FacetNode) ar[i];
	            }
	            return ret;
	        }
	    } catch (Throwable e) {
	            System.out.println("getChildren failed " + e.toString());
	            e.printStackTrace();
	            return null;
	    }

	}

	public int getNumberOfChildren() {
		return children == null ? 0 : children.size();
	}

	public static void display(FacetNode parent, String tab, StringBuffer sb) {
		if (parent == null) {
			return;
		}
		sb.append(tab);
		sb.append(parent);
		sb.append("\n");
		if (parent.children == null) {
			return;
		}
		Iterator iter = parent.children.iterator();
		while (iter != null && iter.hasNext()) {
			FacetNode n = (FacetNode) iter.next();
			// A child without a label is skipped together with its subtree.
			if (n.getLabel() == null) {
				continue;
			}
			display(n, tab + "  ", sb);
		}
	}

	@Override
	public String toString() {
		if (label == null) {
			return "cid " + getCID() + " count " + count + " [last doc seen=" + docId + "]";
		} else {
			 // Trims the stored label to its last segment as a side effect, as postProcess does.
			 final char CHAR_SEP = '\uF749';
		     int last = label.lastIndexOf(CHAR_SEP);
		     if (last > 0) {
		         this.label=label.substring(last+1);
		     }
			return this.label + " (" + this.count + ")"+" corr="+correlation + " expected=" + expected;
		}
	}
	
	public void setCount(int count) {
	  this.count = count;
	}
}
