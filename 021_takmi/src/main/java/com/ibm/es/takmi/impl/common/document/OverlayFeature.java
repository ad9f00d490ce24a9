package com.ibm.es.takmi.impl.common.document;

/**
 * This class represents a overlay feature in a document.
 *
 */
public class OverlayFeature extends HighlightFeature {

	private static final long serialVersionUID = 1L;

	/**
	 * A constant that represent the type value of this feature.
	 */
	public static final String TYPE = "overlay";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getType() {
		// Only the reported type differs from HighlightFeature; everything else is inherited.
		return TYPE;
	}
}
