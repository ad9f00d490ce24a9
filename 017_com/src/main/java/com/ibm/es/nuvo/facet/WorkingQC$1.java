package com.ibm.es.nuvo.facet;

/**
 * Has no members. Being package-private, it is visible only within com.ibm.es.nuvo.facet.
 */
class WorkingQC$1 {
}
