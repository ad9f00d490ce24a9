package com.ibm.supa.config.springUtils;

import java.util.Collection;
import java.util.HashSet;

// HashSet that can be filled from the Spring configuration file through the bean "set" syntax
// (use setValues to set the values)
public class HashSetBean<E> extends HashSet<E> {
		private static final long serialVersionUID = 1L;
		/**
		 * Merges into the current contents; a repeated value is stored once.
		 */
		public void setValues(Collection<? extends E> collection) {
			super.addAll(collection);
		}
}
