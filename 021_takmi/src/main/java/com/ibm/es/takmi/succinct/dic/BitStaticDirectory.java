package com.ibm.es.takmi.succinct.dic;

import com.ibm.es.takmi.succinct.prim.BitArray;

/**
 * static directory for bit array.
 */
public interface BitStaticDirectory extends BitStaticRankDirectory, BitStaticSelectDirectory, BitArray {
}
