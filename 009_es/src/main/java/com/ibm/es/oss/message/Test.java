package com.ibm.es.oss.message;

/*
 * Prints the name, id and bundle of the message whose hexadecimal code is given as first argument.
 */
class Test{

  public static void main( String args[] ) {

    try {
      // args[0] is read as hexadecimal, so "1A" gives 26. A missing argument or a non-hex digit
      // ends in the catch below.
      int code = Integer.valueOf( args[0], 16 ).intValue();
      System.out.println( Codes.getMessageName( code ) + " -- " + Codes.getMessageId( code ) + " -- " + Codes.getBundleId( code ) );
    }
    catch( Exception e ) {
      System.err.println( "Exception: " + e );
    }
  }
  
}
