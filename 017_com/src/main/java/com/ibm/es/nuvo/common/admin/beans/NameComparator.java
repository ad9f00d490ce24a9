/*
 * Orders any IName by its name with a Collator for the given locale, so names sort by that
 * locale's collation rules rather than by raw character codes.
 */
package com.ibm.es.nuvo.common.admin.beans;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparator implements Comparator<IName> {

	  private Collator collator;
		

	  private Locale compareLocale;

	  public NameComparator(Locale locale) {
	    compareLocale = locale;
	    collator = Collator.getInstance(compareLocale);
	  }

	  public int compare(IName s1, IName s2) {
	    return (collator.compare(s1.getName(), s2.getName()));
	  }

	  public boolean equals(IName s1, IName s2) {
	    return (collator.equals(s1.getName(), s2.getName()));
	  }

}
