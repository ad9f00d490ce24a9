/*
 * Supplies user-facing message patterns through ListResourceBundle, which looks a text up by its
 * key, such as "FFQQ0139E". Each value is a java.text.MessageFormat pattern: {n} inserts argument
 * n, {n,number,0} prints an integer with no grouping separators, {n,number} uses the locale's
 * grouping, and {n,date} and {n,time} format a date argument. The keys use the prefixes FFQE, FFQQ
 * and FFQR; every key ends in E except FFQQ0146W and FFQR0152W, which end in W. The numbers have
 * gaps, for example FFQQ0121E is followed by FFQQ0130E, so a key can't be found by incrementing
 * the previous one, and asking for an absent key throws MissingResourceException.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, so ResourceBundle.getBundle treats it as the base bundle of
 * this family and falls back to it when no locale-specific bundle of the same base name supplies a
 * key.
 */
public class FFQUserMsgs extends ListResourceBundle {
    /**
     * ListResourceBundle calls this to build its key lookup; each inner array must be a
     * two-element pair with the String key first and the message pattern second.
     */
    public Object[][] getContents() {
      // Returns the shared static array itself rather than a copy, so a caller that changes an
      // element changes the data this bundle was built from.
      return contents;
    }

  /**
   * Example: FFQQ0132E formatted with "host1", 9443 and "refused" yields "...at host host1 and
   * port 9443 is either not available..."; without the ",number,0" style an English locale would
   * print 9,443. Argument order need not follow text order: FFQQ0119E puts {1} before {0},
   * FFQQ0100E uses {0} twice, and FFQE0001E formats {7} both as a date and as a time.
   * MessageFormat treats a single apostrophe as a quote, so any apostrophe added to a message must
   * be doubled; if fewer arguments are passed than a pattern names, the unfilled placeholder stays
   * in the output as literal text, such as "{2}".
   */
  static final Object[][] contents = {
         {"FFQE0001E", "This is a test message - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}."},

         {"FFQQ0100E", "The search servlet was unable to retrieve a list of remote federators for application {0}.  Verify that application {0} is a valid search application and that the collection administrator has started the search processes for the collections assigned to this server.  Exception text: {1}"},
         {"FFQQ0101E", "The search servlet was unable to retrieve a list of searchable objects for application {0}.  Verify that application {0} is a valid search application and that the collection administrator has started the search processes for the collections assigned to this server.  Exception text: {1}"},
         {"FFQQ0102E", "The search servlet was unable to retrieve a list of taxonomies for collection {0} using application {1}.  Verify that application {1} has access to collection {0} and that the collection administrator created a taxonomy for collection {0}.  Exception text: {2}"},
         {"FFQQ0103E", "The search servlet was unable to retrieve a remote federator for collection {0} using application {1}.  Verify with the collection administrator that application {1} is authorized to access collection {0} and that the search process is started for collection {0}.  Exception text: {2}"},
         {"FFQQ0104E", "The search servlet was unable to retrieve a searchable for collection {0} using application {1}.  Verify with the collection administrator that application {1} is authorized to access collection {0} and that the search process is started for collection {0}.  Exception text: {2}"},
         {"FFQQ0105E", "The search servlet was unable to retrieve category {0} in taxonomy id {1} for collection {2}.  Verify that taxonomy {1} is a valid taxonomy for collection {2} and that category {0} is valid for taxonomy {1}.  Exception text: {3}"},
         {"FFQQ0106E", "The search servlet was unable to retrieve a taxonomy browser for taxonomy ID {0} for collection {1}.  Verify that taxonomy {0} is a valid taxonomy for collection {1}.  Exception text: {2}"},
         {"FFQQ0107E", "The search servlet encountered an error attempting to get spelling corrections for term {0} for collection or federator {1} using application {2}.  Exception text: {3}"},
         {"FFQQ0108E", "The search servlet encountered an error attempting to get spelling corrections for term {0} for collection or federator {1} using application {2}.  Exception text: {3}"},
         {"FFQQ0109E", "The search request could not be completed against collection {0} using search application {1}."},
         {"FFQQ0110E", "The search request against collection {0} using search application {1} could not be completed due to an exception.  Exception text: {2}"},
         {"FFQQ0111E", "The count request could not be completed against collection {0} using search application {1}."},
         {"FFQQ0112E", "The count request against collection {0} using search application {1} could not be completed due to an exception.  Exception text: {2}"},
         {"FFQQ0113E", "The search request could not be completed because either federator {0} or search application {1} are no longer valid."},
         {"FFQQ0114E", "The search request against federator {0} using search application {1} could not be completed due to an exception.  Exception text: {2}"},
         {"FFQQ0115E", "The count request could not be completed because either federator {0} or search application {1} are no longer valid."},
         {"FFQQ0116E", "The count request against federator {0} using search application {1} could not be completed due to an unknown exception.  Exception text: {2}"},
         {"FFQQ0117E", "The search request against collection {0} using search application {1} could not be completed due to an unknown exception.  Exception text: {2}"},
         {"FFQQ0118E", "The search request against federator {0} using search application {1} could not be completed due to an unknown exception.  Exception text: {2}"},
         {"FFQQ0119E", "The requested document {1} was not found in collection {0}."},
         {"FFQQ0120E", "The requested document {1} was not found in collection {0}. Exception text: {2}"},
         {"FFQQ0121E", "The search servlet encountered an error when retrieving the requested document {1} in collection {0}. Verify with the collection administrator that the search process is started for collection {0}. Exception text: {2}"},
         {"FFQQ0130E", "An error occurred when initializing the API.  Either the value specified for the port or timeout property was not a valid integer value.  Exception text: {0}"},
         {"FFQQ0131E", "An unexpected error occurred when initializing the API.  Exception text: {0}"},
         {"FFQQ0132E", "The search servlet at host {0} and port {1,number,0} is either not available or invalid. Exception text: {2}"},
         {"FFQQ0133E", "An error occurred while opening a connection to the servlet at host {0} and port {1,number,0}. Exception text: {2}"},
         {"FFQQ0136E", "A communication error occurred when attempting to POST to the servlet at host {0} and port {1,number,0}.  HTTP error code: {2}. HTTP error message: {3}"},
         {"FFQQ0138E", "An exception occurred in the search servlet when executing method {0}.  Exception text {1}"},
         {"FFQQ0139E", "The request to the search server at host {0} and port {1,number,0} timed out."},
         {"FFQQ0140E", "The search server at host {0} and port {1,number,0} could not process the request because the request failed authentication."},
         {"FFQQ0141E", "The search server at host {0} and port {1,number,0} could not process the request because the requested resource could not be found."},
         {"FFQQ0142E", "The search server at host {0} and port {1,number,0} could not process the request because the ESSearchServer enterprise application failed to start properly."},
         {"FFQQ0143E", "Secured Sockets Layer (SSL) communication with the search server at host {0} and port {1,number,0} failed during initialization.  Exception text {2}."},
         {"FFQQ0144E", "Secured Sockets Layer (SSL) communication with the search server at host {0} and port {1,number,0} failed during trust manager initialization.  Exception text {2}."},
         {"FFQQ0145E", "The {0} property is required for Secured Sockets Layer (SSL) communication with the search server."},
         {"FFQQ0146W", "The search server returned an empty response."},
         {"FFQQ0147E", "The search server failed to extract credential information for user {0}.  Error Code: {1,number,0}; SQLState: {2}; Message: {3}"},
         {"FFQQ0148E", "The search server failed to store credential information for user {0}.  Error Code: {1,number,0}; SQLState: {2}; Message: {3}"},

         {"FFQR0110E", "An invalid user name {0} or password was provided while connecting to the Domino server {1}.  Notes error code: {2,number,0}.  Notes error text: {3}"},
         {"FFQR0111E", "User {0} is not allowed access to the Domino server {1}.  Notes error code: {2,number,0}.  Notes error text: {3}"},
         {"FFQR0112E", "User {0} failed to open database {1} on the Domino server {2}.  Either the user does not have the appropriate access authority or the database cannot be opened at this time.  Notes error code: {3,number,0}.  Notes error text: {4}"},
         {"FFQR0113E", "The Domino server {0} is currently inaccessible.  Notes error code: {1,number,0}.  Notes error text: {2}"},
         {"FFQR0114E", "The database {0} was not found on the Domino server {1}.  Notes error code: {2,number,0}.  Notes error text: {3}"},
         {"FFQR0115E", "The document ID {0} did not contain a valid Notes universal ID for database {1} on the Domino server {2}.  Notes error code: {3,number,0}.  Notes error text: {4}"},
         {"FFQR0116E", "An unexpected Notes exception occurred while verifying document-level security.  Notes error code: {0,number,0}.  Notes error text: {1}"},
         {"FFQR0117E", "An unexpected exception occurred while verifying document-level security.  Exception text: {0}"},
         {"FFQR0119E", "An illegal value of {0} was specified for the {1} parameter in method {2}."},
         {"FFQR0120E", "An illegal value of {0,number,0} was specified for the {1} parameter in method {2}."},
         {"FFQR0121E", "An unknown exception was encountered in method {0} for collection {1}.  Exception text {2}"},
         {"FFQR0122E", "The search engine for collection {0} is currently busy.  Status code: {1,number,0}."},
         {"FFQR0123E", "The search engine for collection {0} encountered an unknown error while processing the request.  Status code: {1,number,0}"},
         {"FFQR0125E", "The {0} request for collection {1} timed out."},
         {"FFQR0126E", "An illegal value of {0} was specified for the {1} parameter in method {2}.  Exception text: {3}"},
         {"FFQR0127E", "The search engine is currently unavailable.  Exception text: {0}"},
         {"FFQR0128E", "The intersection or concatenation for the current XML fragment cannot have attributes."},
         {"FFQR0129E", "An attribute of an XML fragment cannot be a word, a phrase, a distance constraint, or a range constraint."},
         {"FFQR0130E", "Range constraints are not currently supported for XML fragment queries."},
         {"FFQR0131E", "The root of an XML fragment query must contain at least one child term."},
         {"FFQR0132E", "The query contains {0,number,0} query tokens which is greater than the maximum allowed of {1,number,0}."},
         {"FFQR0133E", "The query contains {0,number,0} requested return fields which is greater than the maximum allowed of {1,number,0}."},
         {"FFQR0134E", "The requested results range of {0,number,0} through {1,number,0} is greater than the specified sort pool size of {2,number,0}."},
         {"FFQR0136E", "An error occurred in the XPath query parser in method {0} when a token type of {1} was encountered.  The expected token type is {2}."},
         {"FFQR0137E", "An error occurred in the XPath query parser in method {0}.  The content of an XML fragment must be a word or a phrase."},
         {"FFQR0138E", "An error occurred in the XPath query parser in method {0}.  An invalid value was received for the end of a tag or string literal."},
         {"FFQR0139E", "The number of collections and query strings provided to the {0} method in the federator must be equal.  The number of collections provided is {1,number,0}.  The number of query strings provided is {2,number,0}."},
         {"FFQR0140E", "An unknown exception was encountered in the federator.  Exception text: {0}"},
         {"FFQR0141E", "An invalid collection {0} was provided to the federator in method {1}."},
         {"FFQR0142E", "The number of collections provided to the {0} method in the federator is greater than the number of collections currently assigned to the federator.  The number of collections provided to the {0} method is {1,number,0}.  The number of collections currently assigned to the federator is {2,number,0}."},
         {"FFQR0143E", "An invalid user name {0} or password was supplied when logging on to the Windows server.  Windows Error Message: {1}."},
         {"FFQR0144E", "An error occurred when switching context to the logged on user name of {0}.  Windows Error Message: {1}."},
         {"FFQR0145E", "An error occurred when getting the security descriptor for file name {0}.  Windows Error Message: {1}."},
         {"FFQR0147E", "The WebSphere Information Integrator Content Edition repository {0} is currently inaccessible.  Error text: {1}"},
         {"FFQR0149E", "An unexpected exception was encountered while verifying document-level security.  Exception text: {0}"},
         {"FFQR0150E", "The search request specified one or more secure collections but no user credentials were provided."},
         {"FFQR0151E", "The federator could not complete the search request because the collection with an id of {0} is no longer active."},
         {"FFQR0152W", "The federator encountered an illegal score value for a result while merging results.  As a result, the results set may not be sorted properly."},
         {"FFQR0153E", "The Web service search request could not be processed because the search processes are not running."},
         {"FFQR0154E", "The search engine cannot retrieve the store for collection {0}."},
         {"FFQR0155E", "An unexpected exception occurred while verifying document-level security against the Content Manager server {0}.  Error state: {1}.  Error code: {2,number,0}. Error id: {3,number,0}.  Error text: {4}"},
         {"FFQR0156E", "Document-level security could not be verified for source type {0} because a connection could not be established to the crawler server {1}.  Exception text: {2}"},
         {"FFQR0157E", "An unexpected exception occurred while executing the search request against collection {0}.  Error Code: {1,number,0}; SQLState: {2}; Message: {3}"},
         {"FFQR0158E", "An unexpected exception occurred while executing the search request against collection {0}.  Exception text: {1}"},
         {"FFQR0159E", "An error occurred while processing the search results from collection {0}.  Exception text {1}"},
         {"FFQR0160E", "The request timed out while processing search results from collection {0}."},
         {"FFQR0161E", "The search engine for collection {0} is currently busy. Evaluation for previous queries are in progress.  Status code: {1,number,0}."}
  };
}
