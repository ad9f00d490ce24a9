package com.ibm.es.ccl.sessionclient;

//--------------------------------------------------------------
/**
 * The session user implements an authentication method.
 * This authentication might use a simple registry or process
 * the authentication using any known technology that follows the
 * requirements. The minimal requirement is the implementation of
 * the authenticate() method of this interface.
 */

public interface IESAuthenticate
 {
  /**
   * authenticate must do a simple verification that the userId,
   * password and domain triplet are implicitly authenticated. If the
   * authentication fails, the method must return false. If the method
   * returns true, the service implicitly trust this identification.
   * The domain is freely set to the value user assigns to this parameter.
   * It could be for example the name of your company. Clients specify
   * the same domain for a group of users and so the service can group
   * these users in a virtual domain.
   * 
   * @param userID String User Identification
   * @param password String User Password as String
   * @param domain String domain 
   * @return boolean if authentication succeeded
   */
  boolean authenticate(String userID, String password, String domain);
 }
