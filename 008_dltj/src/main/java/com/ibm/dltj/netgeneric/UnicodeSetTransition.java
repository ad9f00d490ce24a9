/*
 * Wraps a UnicodeSet as a regex element that becomes one node of a NetGeneric. assignMappings must
 * run before build, getNode or toString, since each reads mapping, which holds the codes a
 * SetToCode returns for the set, in ascending order. Equality and hashing depend only on the set.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.icu.text.UnicodeSet;

import java.util.Arrays;
import java.util.BitSet;

public class UnicodeSetTransition implements RegExBuilder.RegExElement {

	public final UnicodeSet set;
	int[] mapping;
	public final NetGenericFullAccess net;
	
	static String copyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}
	
	public UnicodeSetTransition(NetGeneric net, UnicodeSet set) {
		this.net = (NetGenericFullAccess) net;
		// Freezing makes the set immutable, so hashCode and equals stay stable while this object
		// sits in hashed collections.
		set.compact();
		set.freeze();
		assert !set.isEmpty();
		this.set = set;
	}
	
	public int build(int link) throws DLTException {
		return net.addNode(mapping, link, mapping.length);
	}

	public static interface SetToCode {
		BitSet getCodes(UnicodeSet range);
	}
	
	public void assignMappings(SetToCode mapper) {
		BitSet codes = mapper.getCodes(set);
		int[] mapping = new int[codes.cardinality()];
		int ix = 0;
		for (int i=codes.nextSetBit(0);i!=-1;i=codes.nextSetBit(i+1)) {
			mapping[ix++]=i;
		}
		this.mapping = mapping;
	}

	@Override
	public int hashCode() {
		return set.hashCode();
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof UnicodeSetTransition)) return false;
		UnicodeSetTransition o = (UnicodeSetTransition) other;
		return set.equals(o.set);
	}

	public RegExBuilder.RegExNode getNode(Object key) throws DLTException {
		// Every code in mapping gets the same key.
		Object[] keys = new Object[mapping.length];
		Arrays.fill(keys, key);
		return new RegExBuilder.RegExNode(mapping, keys);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Parentheses wrap only multi-code sets: codes {3, 7} give (3|7), while a single code 5
		// gives 5.
		if (mapping.length>1) sb.append('(');
		sb.append(mapping[0]);
		for (int i=1;i<mapping.length;++i) {
			sb.append('|');
			sb.append(mapping[i]);
		}
		if (mapping.length>1) sb.append(')');
		return sb.toString();
	}

}
