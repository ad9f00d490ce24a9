package com.ibm.supa.search;

class SupaWildcardQueryBuilder$1 {}
