package com.ibm.es.nuvo.util;

import java.text.CharacterIterator;

public class StringBufferIterator implements CharacterIterator {

  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private StringBuffer buffer;
  private int position;
  private int length;

  /* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone(){
    try{
      super.clone();
    }catch(CloneNotSupportedException ignore){
      // ignore
    }
    StringBufferIterator sbi = new StringBufferIterator( buffer );
    sbi.setIndex( position );
    return (sbi);
  }
  
  
  /**
   * @param buffer
   */
  public StringBufferIterator( StringBuffer buffer ){
    this.buffer = buffer;
    this.length = buffer.length();
    this.position = 0;
  }

  /* (non-Javadoc)
   * @see java.text.CharacterIterator#first()
   */
  public char first(){
    position = 0;
    return( current() );    
  }

  /* (non-Javadoc)
   * @see java.text.CharacterIterator#last()
   */
  public char last(){
    if( length > 0 ){
      position = length - 1;
      return( current() );
    } else {
      return( CharacterIterator.DONE );
    }
  }

  /**
   * Get the character at the current position (as returned by getIndex()).
   * 
   * @return The character at the current position or DONE if the current
   *         position is off the end of the text.
   */
  public char current(){
    if ( position < length ) {
      return( buffer.charAt( position ) );
    } else {
      return( CharacterIterator.DONE );
    }
  }

  /**
   * Increments the iterator's index by one and returns the character
   * at the new index.  If the resulting index is greater or equal
   * to the length of the string, '\\uFFFF' is returned.
   * 
   * @return The character at the new position or DONE if the new
   *         position is off the end of the text.
   */
  public char next(){
    position++;
    return( current() );
  }

  /**
   * Decrements the iterator's index by one and returns the character
   * at the new index. If the current index is 0 an index of 0 is set
   * and '\\uFFFF' is returned.

   * @return The character at the new position or DONE if the new
   *         position is off the end of the text.
   */
  public char previous(){
    if ( position > 0 )
      position--;
    else
      return( CharacterIterator.DONE );
    return( current() );
  }

  /**
   * Sets the position to the given index and returns the character at that
   * position.
   * 
   * @return the character at the new position, or DONE if it is off the end of the text
   */
  public char setIndex( int nPosition ){
      position = nPosition;
      return( current() );
  }

  /**
   * Returns the start index of the text.
   * 
   * @return the index at which the text begins.
   */
  public int getBeginIndex(){
    return(0);
  }

  /**
   * Returns the end index of the text.  This index is the index of the first
   * character following the end of the text.
   * 
   * @return the index after the last character in the text
   */
  public int getEndIndex(){
    return( length );
  }

  /**
   * Returns the index of the current character.
   * 
   * @return the current index
   */
  public int getIndex(){
    return( position );
  }
}
