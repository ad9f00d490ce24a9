package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.FeatureElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents a reputation feature element in a document.
 * A reputation feature can contain any number of reputation feature elements.
 *
 */
public class ReputationFeatureElement implements FeatureElement {

	/**
	 * Category value.
	 */
	private String category;

	/**
	 * Attributes.
	 */
	private Map attributes;

	/**
	 * Construct a ReputationFeatureElement object.
	 *
	 * @param category Category value.
	 * @throws NullPointerException <code>category</code> is null.
	 */
	public ReputationFeatureElement(String category) {
		if (category == null) {
			throw new NullPointerException("Null category.");
		}
		this.attributes = new HashMap();
		this.category = category;
	}

	/**
	 * Return category value.
	 *
	 * @return Category value.
	 */
	public String getCategory() {
		return this.category;
	}

	/**
	 * Set an attribute.
	 *
	 * @param key Attribute key.
	 * @param value Attribute value.
	 * @throws NullPointerException <code>key</code> or <code>value</code> is null.
	 */
	public void setAttribute(String key, String value) {
		if (key == null || value == null) {
			throw new NullPointerException("Null key/value is not allowed.");
		}
		// A later call with the same key replaces the earlier value.
		this.attributes.put(key, value);
	}

	/**
	 * Set an attribute.
	 *
	 * @param key Attribute key.
	 * @param value Attribute value.
	 * @throws NullPointerException <code>key</code> is null.
	 */
	public void setAttribute(String key, int value) {
		if (key == null) {
			throw new NullPointerException("Null key/value is not allowed.");
		}
		// Stored as decimal text, so setAttribute(k, 42) and setAttribute(k, "42") look the same
		// to getAttribute and equals.
		this.attributes.put(key, Integer.toString(value));
	}

	/**
	 * Return an attribute value.
	 *
	 * @param key Attribute key.
	 * @return Attribute value. This value will be null if no attribute is found with the
	 * specified key.
	 */
	public String getAttribute(String key) {
		return (String) this.attributes.get(key);
	}

	/**
	 * Return attribute keys.
	 *
	 * @return Attribute keys. This method never returns null.
	 */
	public String[] getAttributeKeys() {
		return (String[]) this.attributes.keySet().toArray(new String[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// Sums key and value hashes, so the result does not depend on map iteration order and
		// stays consistent with equals.
		int code = this.category.hashCode();
		Map.Entry[] entries = (Map.Entry[]) this.attributes.entrySet().toArray(new Map.Entry[0]);
		for (int i = 0; i < entries.length; i++) {
			code += entries[i].getKey().hashCode() + entries[i].getValue().hashCode();
		}
		return code;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ReputationFeatureElement)) {
			return false;
		}

		ReputationFeatureElement e = (ReputationFeatureElement) o;

		// category is never null here because the constructor rejects null.
		if (!this.category.equals(e.category)) {
			return false;
		}

		if (this.attributes.size() != e.attributes.size()) {
			return false;
		}

		Iterator it = this.attributes.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (!e.attributes.containsKey(key)) {
				return false;
			}
			// Values are never null, since both setAttribute overloads refuse a null value.
			if (!this.attributes.get(key).equals(e.attributes.get(key))) {
				return false;
			}
		}

		return true;
	}
}
