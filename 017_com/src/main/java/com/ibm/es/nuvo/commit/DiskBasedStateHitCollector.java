package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Writes the document ID of every hit of an export query into the ID file that the LocalState has
 * open for the export.
 */
public class DiskBasedStateHitCollector extends ExportStreamHitCollector {

	private LocalState localState;

	public DiskBasedStateHitCollector(LocalState localState) {
		super(null);
		this.localState = localState;
	}

	@Override
	public void collect(int doc, float score) {
		totalHits++;
		try {
			localState.writeDocumentId(documentId(doc));
		} catch (ExtendedException e) {
			throw new RuntimeException("Abnormal end from runtime", e);
		}
	}
}
