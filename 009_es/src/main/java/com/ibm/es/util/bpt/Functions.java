package com.ibm.es.util.bpt;

/**
 * This is a dummy Functions class for ES.
 */
public class Functions
{
};
