/*
 * Orders FieldBean objects with a Collator for the given locale, by name or by mapped-to name,
 * ascending or descending. Key and direction are fixed at construction, and descending order comes
 * from swapping the two arguments.
 */
package com.ibm.es.nuvo.common.admin.beans;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FieldBeanComparator implements Comparator<FieldBean> {

	  private Collator collator;
	  private Locale compareLocale;
	  private boolean ascending = true;
	  private String fieldName = "name";
	  
	  public FieldBeanComparator(Locale locale) {
		  this(locale, "name", true);
	  }

	  public FieldBeanComparator(Locale locale, String fieldName, boolean ascending) {
	    compareLocale = locale;
	    collator = Collator.getInstance(compareLocale);
	    this.ascending = ascending;
	    this.fieldName = fieldName;
	  }

	  public int compare(FieldBean s1, FieldBean s2) {
		  // fieldName must be non-null; any value other than "name" sorts by the mapped-to name.
		  if(fieldName.equals("name")) {
			  if(ascending) return collator.compare(s1.getName(), s2.getName());
			  else return collator.compare(s2.getName(), s1.getName());
		  } else {
			  if(ascending) return collator.compare(s1.getMapToName(), s2.getMapToName());
			  else return collator.compare(s2.getMapToName(), s1.getMapToName());
		  }
		  
		  
	  }

	  /**
	   * An overload, not an override of Object.equals: names are equal when the collator ranks
	   * them equal, whatever fieldName is.
	   */
	  public boolean equals(FieldBean s1, FieldBean s2) {
	    return (collator.equals(s1.getName(), s2.getName()));
	  }

}
