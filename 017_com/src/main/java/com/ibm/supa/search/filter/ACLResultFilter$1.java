package com.ibm.supa.search.filter;
