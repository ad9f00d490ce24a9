/*
 * Orders TakmiCounter objects by their count field: PRIORITY_LOW puts smaller counts first, while
 * PRIORITY_HIGH puts larger counts first.
 */
package com.ibm.es.nuvo.facet;

import java.util.Comparator;

/**
 * <code> CountComparator </code> orders <code> TakmiCounter </code> objects by count.
 */
public class CountComparator implements Comparator<TakmiCounter> {

	enum SortOrder {
		PRIORITY_LOW, PRIORITY_HIGH
	};
	private SortOrder sortOrder = SortOrder.PRIORITY_HIGH;
	
	public boolean equals(Object o) {
		return super.equals(o); 
	}

	CountComparator(SortOrder sortOrder ) {
		this.sortOrder = sortOrder;
	}

	public int compare(TakmiCounter t1, TakmiCounter t2) {
		if (sortOrder == SortOrder.PRIORITY_LOW) {
			if (t1.count < t2.count)
				return -1;
			else if (t1.count > t2.count)
				return 1;
		}
		else {
			if (t1.count < t2.count)
				return 1;
			else if (t1.count > t2.count)
				return -1;

		}

		// Equal counts, such as 3 and 3, give 0 in both orders.
		return 0;

	}
}
