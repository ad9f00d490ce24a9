/*
 * Pairs each of the nine fetcher type codes, the FETCHER_ constants, with a display name, the
 * matching FETCHER_DISPNAME_ constant.
 */
package com.ibm.es.crawler.config;

public interface ICrawlerTypeConstants {
  final static String FETCHER_DB2 = "DB2";
  final static String FETCHER_CM = "CM";
  final static String FETCHER_NOTES = "Notes";
  final static String FETCHER_WINFS = "WinFS";
  final static String FETCHER_UNIXFS = "UnixFS";
  final static String FETCHER_EXCHANGE = "Exchange";
  final static String FETCHER_VBR = "VBR";  
  final static String FETCHER_DOMINODOC = "DominoDoc";
  final static String FETCHER_QUICKPLACE = "QuickPlace";

  //Fetcher display Names
  final static String FETCHER_DISPNAME_DB2 = "DB2";
  final static String FETCHER_DISPNAME_CM = "CM";
  final static String FETCHER_DISPNAME_NOTES = "Notes";
  final static String FETCHER_DISPNAME_WINFS = "Windows File System";
  final static String FETCHER_DISPNAME_UNIXFS = "Unix File System";

  final static String FETCHER_DISPNAME_EXCHANGE = "Exchange";
  /**
   * Only VBR and the two file system types have a display name that differs from their code; the
   * other six repeat it.
   */
  final static String FETCHER_DISPNAME_VBR = "II CE";
  final static String FETCHER_DISPNAME_DOMINODOC = "DominoDoc";
  final static String FETCHER_DISPNAME_QUICKPLACE = "QuickPlace";



}
