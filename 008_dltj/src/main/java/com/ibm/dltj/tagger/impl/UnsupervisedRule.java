/*
 * Represents one disambiguation rule: a token whose ambiguous tag equals the condition's chi, with
 * a neighbor at the condition's location matching its feature, gets the predicate as its tag.
 * priority orders rules, and the tagger's queue applies smaller numbers first. Condition serves as
 * the lookup key passed to the rule book, so its equals and hashCode cover feature, location and
 * chi.
 */
package com.ibm.dltj.tagger.impl;

class UnsupervisedRule<T> {

	static String getCopyright() {
        return
            "\n" +
            "\n(C) Copyright Sample Works 2003, 2009.\n" +
            "\n";
    }

	private final Condition<?,T> condition;
	private final T predicate;
	private final int priority;

	public UnsupervisedRule(Condition<?, T> condition, T predicate,
			int priority) {
		this.condition = condition;
		this.predicate = predicate;
		this.priority = priority;
	}

	public Condition<?, T> condition() {
		return condition;
	}

	public T predicate() {
		return predicate;
	}

	public int priority() {
		return priority;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// With priority 3, chi A, predicate B, location 1 and feature x this yields "Rule[#3] A->B
		// because next-word=x"; any other location prints as its number.
		sb.append("Rule[#").append(priority).append("] ");
		sb.append(condition.chi()).append("->").append(predicate);
		sb.append(" because ");
		sb.append((condition.location() == Condition.NEXT_TOKEN) ? "next-word"
				: ((condition.location() == Condition.PREVIOUS_TOKEN) ? "prev-word"
						: (Object) Integer.valueOf(condition.location())));
		sb.append("=").append(condition.feature());
		sb.trimToSize();
		return sb.toString();
	}

	/**
	 * A class for condition of an unsupervised rule.
	 *
	 */
	static final class Condition<F, T> {

		public static final int NEXT_TOKEN = 1;

		public static final int PREVIOUS_TOKEN = -1;

		/**
		 * feature holds either a neighbor's tag or its text, depending on how the tagger builds
		 * the key. location is the neighbor's offset, NEXT_TOKEN or PREVIOUS_TOKEN.
		 */
		final F feature;
		final int location;
		final T chi;

		public Condition(F feature, int location, T chi) {
			this.feature = feature;
			this.location = location;
			this.chi = chi;
		}

		private Condition(Condition<F, T> condition, T chi) {
			this.feature = condition.feature;
			this.location = condition.location;
			this.chi = chi;
		}

		/**
		 * Copies an existing condition with only chi replaced, keeping its feature and location.
		 */
		public static <F, T> Condition<F, T> fromContext(
				Condition<F, T> condition, T chi) {
			return new Condition<F, T>(condition, chi);
		}

		public F feature() {
			return feature;
		}

		public int location() {
			return location;
		}

		public T chi() {
			return chi;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((chi == null) ? 0 : chi.hashCode());
			result = prime * result
					+ ((feature == null) ? 0 : feature.hashCode());
			result = prime * result + location;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Condition other = (Condition) obj;
			if (chi == null) {
				if (other.chi != null)
					return false;
			} else if (!chi.equals(other.chi))
				return false;
			if (feature == null) {
				if (other.feature != null)
					return false;
			} else if (!feature.equals(other.feature))
				return false;
			if (location != other.location)
				return false;
			return true;
		}
	}

}
