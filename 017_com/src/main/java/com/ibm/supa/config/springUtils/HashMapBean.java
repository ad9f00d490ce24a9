package com.ibm.supa.config.springUtils;

import java.util.HashMap;
import java.util.Map;

// HashMap that can be filled from the Spring configuration file through the bean "set" syntax
// (use setMap to set the values)
public class HashMapBean<K, V> extends HashMap<K, V> {
		private static final long serialVersionUID = 1L;
		/**
		 * Merges into existing entries; a repeated key takes the later value.
		 */
		public void setMap(Map<? extends K,? extends  V> map) {
			super.putAll(map);
		}
}
