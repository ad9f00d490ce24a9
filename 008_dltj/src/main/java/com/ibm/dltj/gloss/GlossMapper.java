package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

/**
 * Gives each gloss of a dictionary being saved its index in the saved gloss table.
 */
public interface GlossMapper {
	int getGlossIndex(Gloss gloss) throws DLTException;
}
