package com.ibm.es.security.ltpa.admin;

import com.ibm.es.security.ltpa.LTPAKeySet;

/**
 * Wrapper for LTPA Key Set.
 */
public class KeySet
{
  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE VALUES
  //////////////////////////////////////////////////////////////////////////////

  private LTPAKeySet inner;

  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  protected KeySet()
  {
    // A null inner key set marks a set that is not loaded yet. ExportedKeySet.exportAsProperties
    // rejects it.
    inner = null;
  }

  /**
   * Constructor from a second instance.
   * @param another second instance of LTPAKeySet.
   */
  protected KeySet(LTPAKeySet another)
  {
    // The reference is stored as is, so later changes to the passed key set are seen through
    // getInner.
    inner = another;
  }

  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE METHODS
  //////////////////////////////////////////////////////////////////////////////

  /**
   * @return the inner LTPAKeySet object.
   */
  protected LTPAKeySet getInner()
  {
    return inner;
  }

  /**
   * Sets the inner LTPAKeySet object.
   * @param inner the new LTPAKeySet object to set.
   */
  protected void setInner(LTPAKeySet inner)
  {
    // Replaces the reference without copying. Null is accepted.
    this.inner = inner;
  }

}
