/*
 * Declares a named sort key whose order and locale a caller can set.
 */
package com.ibm.siapi.search;

import java.util.Locale;

public interface SortKey
{
    String getName();
    int getOrder();
    void setOrder(int order);
    void setLocale(Locale locale);
}
