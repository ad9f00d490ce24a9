/*
 * Holds numeric identifier constants, one for each class-and-method name in the searchserver
 * package, and has no methods or state. Each name follows the pattern searchserver_Class_method.
 * Nested classes add another segment, as in SearchRequestHeader_HeaderToken. A trailing digit
 * separates repeated names, such as writeError and writeError1, or HeaderToken, HeaderToken1 and
 * HeaderToken2. The class has no methods or instance state, so the only way to use it is to read
 * the constants statically.
 */
package com.ibm.es.searchserver;

/**
 * All members are static, so no instance is ever needed. The simple name Functions is reused in
 * sibling packages, so code that uses two of these classes together must qualify at least one of
 * them with its package.
 */
public class Functions
{
  /**
   * All constants sit in one int declaration. Their values rise by exactly one, with no gaps or
   * repeats, from 939524097 (the ComponentSearchServer constructor) to 939524154 (HeaderToken
   * getCharacter), which makes 58 values. Values follow the order of the list, not grouping by
   * class. For example, checkAuthorization takes 939524129 after the SearchServerException
   * entries, and the SearchRequestHeader entries come after it. So the next unused value is
   * 939524155. These are static final ints with constant initializers, so they are compile-time
   * constants that Java copies into every class that reads them. A changed value takes effect
   * there only after those classes are recompiled.
   */
  public static final int
    searchserver_ComponentSearchServer_ComponentSearchServer                = 939524097,
    searchserver_ComponentSearchServer_init                                     = 939524098,
    searchserver_ComponentSearchServer_start                                    = 939524099,
    searchserver_ComponentSearchServer_stop                                     = 939524100,
    searchserver_SearchServerHandler_SearchServerHandler      = 939524101,
    searchserver_SearchServerHandler_handle                                     = 939524102,
    searchserver_SearchServerHandler_doIsCollectionEnabled                      = 939524103, 
    searchserver_SearchServerHandler_writeIsCollectionEnabledResponse           = 939524104,
    searchserver_SearchServerHandler_writeIsCollectionEnabledReponseBody        = 939524105, 
    searchserver_SearchServerHandler_disableCollectionForSearch                 = 939524106, 
    searchserver_SearchServerHandler_enableCollectionForSearch                  = 939524107, 
    searchserver_SearchServerHandler_writeEnableDisableResponse                 = 939524108,
    searchserver_SearchServerHandler_writeHeaderTerminator                      = 939524109,
    searchserver_SearchServerHandler_writeHeader                                = 939524110,
    searchserver_SearchServerHandler_writeEnableDisableBody                     = 939524111,
    searchserver_SearchServerHandler_entityEncode                               = 939524112,
    searchserver_SearchServerHandler_getContentLength                           = 939524113,
    searchserver_SearchServerHandler_doSearch                                   = 939524114, 
    searchserver_SearchServerHandler_search                                     = 939524115,
    searchserver_SearchServerHandler_writeRequestErrorResponse                  = 939524116, 
    searchserver_SearchServerHandler_writeSearchResponse                        = 939524117, 
    searchserver_SearchServerHandler_writeFiller                                = 939524118,
    searchserver_SearchServerHandler_writeResultSetResponse                     = 939524119, 
    searchserver_SearchServerHandler_prepareQuery                               = 939524120,
    searchserver_SearchServerHandler_writeError                                 = 939524121,
    searchserver_SearchServerHandler_writeError1                                = 939524122,
    searchserver_SearchServer_SearchServer                                  = 939524123,
    searchserver_SearchServer_startService                                      = 939524124,
    searchserver_SearchServer_main                                           = 939524125,
    searchserver_ComponentSearchServerW_ComponentSearchServerW               = 939524126,
    searchserver_SearchServerException_SearchServerException                     = 939524127,      
    searchserver_SearchServerException_SearchServerException1                    = 939524128,
    searchserver_SearchServerHandler_checkAuthorization                         = 939524129, 
    searchserver_SearchServerHandler_doAdminCommand			= 939524130,
    searchserver_SearchServerHandler_writeAdminCommandResponse                  = 939524131,
    searchserver_SearchServerHandler_writeAdminCommandResponseBody              = 939524132,            
    searchserver_SearchRequestHeader_SearchRequestHeader                      = 939524133, 
    searchserver_SearchRequestHeader_scanForHeaderBreak                         = 939524134, 
    searchserver_SearchRequestHeader_parseHeader                                = 939524135, 
    searchserver_SearchRequestHeader_getAction                                  = 939524136, 
    searchserver_SearchRequestHeader_getContentLength                           = 939524137, 
    searchserver_SearchRequestHeader_getAuthorizationType                       = 939524138, 
    searchserver_SearchRequestHeader_getAuthorizationToken                      = 939524139, 
    searchserver_SearchRequestHeader_getCollectionID                            = 939524140, 
    searchserver_SearchRequestHeader_getCommand                                 = 939524141, 
    searchserver_SearchRequestHeader_getActionHelper                          = 939524142,
    searchserver_SearchRequestHeader_getAuthorizationHelper                  = 939524143, 
    searchserver_SearchRequestHeader_getContentLengthHelper                  = 939524144,  
    searchserver_SearchRequestHeader_getSingleTokenHelper                     = 939524145, 
    searchserver_SearchRequestHeader_HeaderToken_HeaderToken                   = 939524146, 
    searchserver_SearchRequestHeader_HeaderToken_HeaderToken1                  = 939524147, 
    searchserver_SearchRequestHeader_HeaderToken_HeaderToken2                 = 939524148, 
    searchserver_SearchRequestHeader_HeaderToken_isDouble                      = 939524149, 
    searchserver_SearchRequestHeader_HeaderToken_isString                     = 939524150,  
    searchserver_SearchRequestHeader_HeaderToken_isCharacter                  = 939524151,  
    searchserver_SearchRequestHeader_HeaderToken_getString                     = 939524152,  
    searchserver_SearchRequestHeader_HeaderToken_getDouble                   = 939524153, 
    searchserver_SearchRequestHeader_HeaderToken_getCharacter = 939524154;
}
