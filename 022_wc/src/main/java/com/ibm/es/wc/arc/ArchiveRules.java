package com.ibm.es.wc.arc;

/**
 * Rules for recognizing supported archive files by their extension.
 */
public class ArchiveRules
{
  public static final String EXT_TAR   = ".tar";
  public static final String EXT_TAR_GZX = ".tar.gz";
  public static final String EXT_TGZ   = ".tgz";
  public static final String EXT_ZIP   = ".zip";

  /**
   * Check if a give filename points to a supported compressed archive,
   * do not take mime/type into account
   * @param filename splittable name
   * @return true if splittable archive else false
   */
  public static boolean isArchiveExtensionSupported(String filename)
  {
    boolean rc       = false;

    if ( filename != null )
    {
      String filenameLC = filename.toLowerCase();

      // try to analyze by file ending
      if ( filenameLC.endsWith(EXT_TAR) )
        rc = true;
      else if ( filenameLC.endsWith(EXT_TAR_GZX) )
        rc = true;
      else if ( filenameLC.endsWith(EXT_TGZ) )
        rc = true;
      else if ( filenameLC.endsWith(EXT_ZIP) )
        rc = true;
    }

    return rc;
  }   // end isArchiveExtensionSupported
}
