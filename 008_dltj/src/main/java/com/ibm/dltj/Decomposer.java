package com.ibm.dltj;

/**
 * Types of the decomposition of compounds: the parts found (a linked list of components, each
 * with the glosses of its part) and filters that accept or reject a decomposition.
 */
public final class Decomposer {

	private Decomposer() {
	}

	/** One part of a decomposition. */
	public static class Component {
		/** the glosses of the part (a {@link GlossCollection}) */
		public Object element;
		/** the next part, null for the last */
		public Component next;
		/** what filters record about the part's glosses (a list of Booleans), or null */
		public Object validity;

		public Component(Object element, Component next) {
			this.element = element;
			this.next = next;
		}
	}

	/** Judges a decomposition: a positive result accepts it, 0 rejects it. */
	public interface ComponentFilter {
		int doFilter(Component firstComponent);
	}
}
