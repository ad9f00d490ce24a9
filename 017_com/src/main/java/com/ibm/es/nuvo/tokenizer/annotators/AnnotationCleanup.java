package com.ibm.es.nuvo.tokenizer.annotators;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.analysis_engine.annotator.Annotator_ImplBase;
import org.apache.uima.analysis_engine.annotator.TextAnnotator;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;

public class AnnotationCleanup extends Annotator_ImplBase implements TextAnnotator {

  private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." +
      				"The source code for this program is not published or otherwise divested of its trade secrets, irrespective " +
      				"of what has been deposited with the U.S. Copyright Office.";

	// config parameter fields
	String[] scopeTypeNames;
	Type[] scopeTypes;
	String[] deleteTypeNames;
	Type[] deleteTypes;

	// type system fields
	Feature categoryFeature = null;
	String[] colonedCleanupScopeCategoryValues;
	String[] colonedCleanupDeleteCategoryValues;
	String colonedCleanupScopeCategoryValue;
	String colonedCleanupDeleteCategoryValue;

  /* (non-Javadoc)
   * @see org.apache.uima.analysis_engine.annotator.Annotator_ImplBase#initialize(org.apache.uima.analysis_engine.annotator.AnnotatorContext)
   */
  public void initialize(AnnotatorContext aContext)
      throws AnnotatorInitializationException, AnnotatorConfigurationException {
    super.initialize(aContext);

    try {
    	scopeTypeNames = (String[])aContext.getConfigParameterValue("ScopeTypenames");
    	deleteTypeNames = (String[])aContext.getConfigParameterValue("DeleteTypenames");
    } catch (AnnotatorContextException e) {
      throw new AnnotatorInitializationException(e);
    }
  }

  /* (non-Javadoc)
   * @see org.apache.uima.analysis_engine.annotator.Annotator_ImplBase#typeSystemInit(org.apache.uima.cas.TypeSystem)
   */
  public void typeSystemInit(TypeSystem ts)
      throws AnnotatorInitializationException, AnnotatorConfigurationException {
    super.typeSystemInit(ts);

    TypesInitializer typesInit = new TypesInitializer(ts);
    typesInit.processTypesInitialization(scopeTypeNames);
    scopeTypes = typesInit.getTypes();
    colonedCleanupScopeCategoryValues = typesInit.getCategories();
    typesInit.processTypesInitialization(deleteTypeNames);
    deleteTypes = typesInit.getTypes();
    colonedCleanupDeleteCategoryValues = typesInit.getCategories();

   }

  /* (non-Javadoc)
   * @see org.apache.uima.analysis_engine.annotator.TextAnnotator#process(org.apache.uima.cas.CAS, org.apache.uima.analysis_engine.ResultSpecification)
   */
  public void process(CAS tcas, ResultSpecification resultSpec)
      throws AnnotatorProcessException {

  	// Annotations to remove are only collected during the scan. The same annotation can be
  	// recorded more than once.
  	ArrayList<AnnotationFS> deleteAnnotFSs = new ArrayList();

  	// Scope and delete types are paired by position, so deleteTypes and both category arrays need
  	// at least as many entries as scopeTypes.
  	for (int typeCount=0; typeCount<scopeTypes.length; typeCount++) {

  		// declare local variables and reset iterators
  		AnnotationFS currScopeAnnotFS = null;
  		AnnotationFS deleteAnnotFS = null;
  		FSIterator scopeIter = tcas.getAnnotationIndex(scopeTypes[typeCount]).iterator();
  		FSIterator deleteIter = tcas.getAnnotationIndex(deleteTypes[typeCount]).iterator();
  		// The feature is looked up on the delete type but deleteAction also reads it from scope
  		// annotations, so both types need a feature with that base name.
  		categoryFeature = deleteTypes[typeCount].getFeatureByBaseName("category");
  		colonedCleanupDeleteCategoryValue = colonedCleanupDeleteCategoryValues[typeCount];
  		colonedCleanupScopeCategoryValue = colonedCleanupScopeCategoryValues[typeCount];
  		String nextLabel = null;

    	// With no delete annotations of this type there is nothing to check, and the scope
    	// iterator is never walked.
    	if (deleteIter.hasNext()) {
    		deleteAnnotFS = (AnnotationFS)deleteIter.next();
    		while (scopeIter.hasNext()) {
      		currScopeAnnotFS = (AnnotationFS)scopeIter.next();
      		// Both iterators run in annotation index order, so this is a merge walk. Delete
      		// annotations are taken while they begin at or before the current scope end.
      		while (deleteIter.hasNext() && (deleteAnnotFS != null) &&
      				(deleteAnnotFS.getBegin() <= currScopeAnnotFS.getEnd())) { // if current delete annot starts before current scope current one ends
      			deleteAnnotFSs = deleteAction(currScopeAnnotFS, deleteAnnotFS, deleteAnnotFSs, typeCount);
      			// later scope annots beginning at or before this delete annot may also contain it
      			FSIterator laterScopeIter = scopeIter.copy();
      			AnnotationFS laterScopeAnnotFS = null;
      			while (laterScopeIter.hasNext() &&
      					(laterScopeAnnotFS = (AnnotationFS)laterScopeIter.next()).getBegin() <= deleteAnnotFS.getBegin()) {
      				deleteAnnotFSs = deleteAction(laterScopeAnnotFS, deleteAnnotFS, deleteAnnotFSs, typeCount);
      			}
      			deleteAnnotFS = (AnnotationFS)deleteIter.next();
      		}
      		// do one more time outside of loop to cover all matches between current scope annot and any overlapping delete annots
      		deleteAnnotFSs = deleteAction(currScopeAnnotFS, deleteAnnotFS, deleteAnnotFSs, typeCount);
      	}
      			// once scope annots hit end of CAS below action is needed to cover all remaining delete annots

      	// below actions will be triggered once scope annots exhausted and there remain some delete annots
  		  if ((currScopeAnnotFS != null)) {
  				// After the last scope annotation, skips delete annotations that end before it
  				// begins, checking each newly fetched one against that last scope.
  				while (deleteIter.hasNext() && (currScopeAnnotFS.getBegin() > deleteAnnotFS.getEnd())) {
      			deleteAnnotFS = (AnnotationFS)deleteIter.next();
      			deleteAnnotFSs = deleteAction(currScopeAnnotFS, deleteAnnotFS, deleteAnnotFSs, typeCount);

     			}
  		  }
   		}
  	}

  	// Removal waits until every iterator is finished, so no index changes while it is being
  	// walked.
  	Iterator deleteAnnotFSIter = deleteAnnotFSs.iterator();
  	while (deleteAnnotFSIter.hasNext()) {
  		tcas.removeFsFromIndexes((FeatureStructure)deleteAnnotFSIter.next());
  	}

  }


	/* (non-Javadoc)
	 * @see org.apache.uima.analysis_engine.annotator.Annotator_ImplBase#destroy()
	 */
	public void destroy() {
	  super.destroy();
	}

	public ArrayList<AnnotationFS> deleteAction(AnnotationFS currScopeAnnotFS, AnnotationFS deleteAnnotFS, ArrayList<AnnotationFS> deleteAnnotFSs, int typeCount) {

		String category=deleteAnnotFS.getFeatureValueAsString(categoryFeature);
		String nextLabel=null;

		// declare local scope scope variables defining relative position, delete types, and overlap actions
		boolean scopeOverlap=false;
		// True when the delete annotation lies inside the scope span (e.g. scope 0-10, delete
		// 2-5), not the reverse.
		boolean scopeWithsInDelete=(deleteAnnotFS.getBegin() >= currScopeAnnotFS.getBegin() && currScopeAnnotFS.getEnd() >= deleteAnnotFS.getEnd());
		boolean deleteWithinScope = (currScopeAnnotFS.getBegin() >= deleteAnnotFS.getBegin() && deleteAnnotFS.getEnd() >= currScopeAnnotFS.getEnd());
		// Only true when both types of the pair are the same and the two arguments are one feature
		// structure.
		boolean selfOverlap = (currScopeAnnotFS.equals(deleteAnnotFS) && scopeTypes[typeCount].equals(deleteTypes[typeCount]));
		boolean sameSpan = (deleteAnnotFS.getBegin() == currScopeAnnotFS.getBegin() && deleteAnnotFS.getEnd() == currScopeAnnotFS.getEnd());
		// Types are compared by their names.
		boolean sameType=((deleteAnnotFS.getType().toString()).equals(currScopeAnnotFS.getType().toString()));

		// category prefix logic, applied only where the parameters are coloned
		if (!colonedCleanupDeleteCategoryValue.equals("parameter uncoloned")) {
			//uncoloned categories check
			if (!colonedCleanupScopeCategoryValue.equals("parameter uncoloned")) {
				//coloned categories check
				nextLabel = currScopeAnnotFS.getFeatureValueAsString(categoryFeature);
				if (nextLabel.startsWith(colonedCleanupScopeCategoryValue) &&
						category.startsWith(colonedCleanupDeleteCategoryValue)) {
					scopeOverlap=true;
					//reverse polarity if types reversed
				} else if (nextLabel.startsWith(colonedCleanupDeleteCategoryValue) &&
						category.startsWith(colonedCleanupScopeCategoryValue)) {
					// Reversed prefixes swap the roles, so the annotation carrying the scope
					// prefix is treated as the scope. sameSpan, sameType and selfOverlap are
					// symmetric and stay valid.
					nextLabel = deleteAnnotFS.getFeatureValueAsString(categoryFeature);
					category = currScopeAnnotFS.getFeatureValueAsString(categoryFeature);
					AnnotationFS tempAnnotFS = deleteAnnotFS;
					deleteAnnotFS = currScopeAnnotFS;
					currScopeAnnotFS = tempAnnotFS;
					boolean tempWithin = scopeWithsInDelete;
					scopeWithsInDelete = deleteWithinScope;
					deleteWithinScope = tempWithin;
					scopeOverlap=true;
				}
				// The scope annotation itself is recorded for removal whenever its category has
				// the scope prefix.
				if (nextLabel.startsWith(colonedCleanupScopeCategoryValue)) {
					deleteAnnotFSs.add(currScopeAnnotFS);
				}
				if (nextLabel.startsWith(colonedCleanupDeleteCategoryValue) &&
						category.startsWith(colonedCleanupDeleteCategoryValue)) {
					if (scopeWithsInDelete && !selfOverlap) {
						deleteAnnotFSs.add(deleteAnnotFS);
					}
				}
				//uncoloned categories actions
			} else {
				// Only the delete side has a prefix, so a match depends on the delete category
				// alone.
				if (category.startsWith(colonedCleanupDeleteCategoryValue)) {
					scopeOverlap=true;
				}
			}
		} else if (colonedCleanupScopeCategoryValue.equals("parameter uncoloned")) {
			//do nothing
			} else {
				if ((currScopeAnnotFS.getFeatureValueAsString(categoryFeature)).startsWith(colonedCleanupScopeCategoryValue)) {
					scopeOverlap=true;
				}
		}

		// delete annot lies within the scope annot: register it unless it is the scope annot itself or of the same type
		if ((sameSpan || scopeWithsInDelete) && !scopeOverlap && !selfOverlap && !sameType) {
			deleteAnnotFSs.add(deleteAnnotFS);
		// category prefixes matched and the delete annot lies within the scope annot: register it for deletion
		} else if (scopeOverlap && (sameSpan || scopeWithsInDelete)) {
			deleteAnnotFSs.add(deleteAnnotFS);
		}

		return deleteAnnotFSs;
	}

}
