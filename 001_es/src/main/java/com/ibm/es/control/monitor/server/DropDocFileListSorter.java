/*
 * Lists the names in one directory that start with a given prefix followed by digits and ".log",
 * and keeps them in a TreeSet ordered newest date first. The constructor checks the directory,
 * stores the prefix, and lists files through the inner filter. It then adds each name to the set,
 * whose comparator cuts the date and generation out of the name using the same prefix.
 * getSortedFileList returns the names in that order.
 */
package com.ibm.es.control.monitor.server;

import com.ibm.es.oss.BaseException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Comparator;
import java.util.TreeSet;
import com.ibm.es.oss.message.Codes;

public class DropDocFileListSorter {

  /**
   * Filled once by the constructor and never changed afterwards.
   */
  private TreeSet sortedList = null;

  private static final String CONSTANT_DateFormat = "YYYYMMDD";
  private static final String CONSTANT_Year = "YYYY";
  private static final String CONSTANT_Month = "MM";
  private static final String CONSTANT_Day = "DD";

  /**
   * Offsets into the eight-character date, taken from "YYYYMMDD": month starts at 4 and day at 6.
   */
  private static final int CONSTANT_MonthOffset = CONSTANT_DateFormat.indexOf(CONSTANT_Month);
  private static final int CONSTANT_DayOffset = CONSTANT_DateFormat.indexOf(CONSTANT_Day);  

  private String directoryPath = null;
  /**
   * Shared by the filter and the name parsers, so it must be set before any file is listed or
   * compared.
   */
  private String filterPrefix = null;
  

  class DropDocFilter implements FilenameFilter {
    private final static String filterSuffix = "[0-9]*.log[.|0-9]*";

    public DropDocFilter() {
    }

    public boolean accept( File dir, String name) 
    {
      // The prefix is joined to the regex unescaped, so any regex metacharacters in it act as
      // pattern syntax.
      String filterExpression = new StringBuffer().append(filterPrefix).append(filterSuffix).toString();
      if (name.matches(filterExpression)) {
        return true;
      }
      return false;
    }
  }

  // Newer dates sort first; for the same date, the lower generation sorts first.
  class DropDocComparator implements Comparator {

    public int compare(Object o1, Object o2) {

      @SuppressWarnings("unused")
      final int functionId = 0x330009B3;

      String fileName1 = (String)o1;
      String fileName2 = (String)o2;

      String date1 = getDatePart(fileName1);
      String date2 = getDatePart(fileName2);

      int year1 = getYear(date1);
      int year2 = getYear(date2);

      if (year1 > year2) {
        return -1;
      }
      else if (year1 < year2) {
        return 1;
      }

      int month1 = getMonth(date1);
      int month2 = getMonth(date2);

      if (month1 > month2) {
        return -1;
      }
      else if (month1 < month2) {
        return 1;

      }

      int day1 = getDay(date1);
      int day2 = getDay(date2);

      if (day1 > day2) {
        return -1;
      }
      else if (day1 < day2) {
        return 1;
      }

      // For the same date, a name without a generation gets -1, so it sorts before every numbered
      // generation.
      int gen1 = getGenerationPart(fileName1);
      int gen2 = getGenerationPart(fileName2);

      if (gen1 < gen2) {
        return -1;
      }

      return 1;
    }
  }
	
  public DropDocFileListSorter(String directory, String fileFilterPrefix) throws BaseException {

    final int functionId = 0x330009B4;   
    
    if (directory == null)
      throw new BaseException(functionId, 0x03000A44);
      
    directoryPath = directory;
      
    File parentDir = new File(directoryPath);
    if (!parentDir.isDirectory()) {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
      be.getErrorMessage().addArgument(directoryPath);
      throw be;
    }
    
    // Must be assigned before listFiles, because the filter reads it for each name.
    filterPrefix = fileFilterPrefix;
    
    DropDocFilter dropDocFilter = new DropDocFilter();

    // listFiles returns null on an I/O error; reading files.length then throws inside the try and
    // is wrapped below.
    File[] files = parentDir.listFiles(dropDocFilter);

    DropDocComparator cmprtr = new DropDocComparator();

    sortedList = new TreeSet(cmprtr);

    // A NumberFormatException or StringIndexOutOfBoundsException raised by the comparator while
    // parsing an unexpected name ends up here too.
    try {
      for (int i=0;i<files.length;i++) {
        sortedList.add(files[i].getName());
      }
    }
    catch (Throwable e) {
      BaseException be = new BaseException(functionId, 0x03000A45);
      be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      throw be;    
    }
  }


  public String[] getSortedFileList() {
    // Gives a new array in comparator order, newest date first.
    return (String[])sortedList.toArray(new String[0]);
  }

  private String getDatePart(String name) {
    String ignorePrefix = filterPrefix;

    // The date is the eight characters right after the prefix; for prefix "ab" it is characters 2
    // to 9.
    int startOffset = ignorePrefix.length();

    return name.substring(startOffset, startOffset+CONSTANT_DateFormat.length());
  }

  // Name format is <prefix>YYYYMMDD.log[.<generation>]; returns -1 when there is no generation.
  private int getGenerationPart(String name) {

    String ignorePrefix = new StringBuffer().append(filterPrefix).append(CONSTANT_DateFormat).append(".log").toString();

    // prefix + "YYYYMMDD.log" is the prefix length plus 12 characters; a name of that length or
    // shorter has no generation.
    if (ignorePrefix.length() == name.length() || ignorePrefix.length() >= name.length()) {
      return -1;
    }
    
    // The +1 skips the dot before the generation, so ".log.3" yields 3.
    String generation = name.substring(ignorePrefix.length()+1, name.length());

    return Integer.parseInt(generation);
  }

  private int getYear(String date) {
    String year = date.substring(0, CONSTANT_Year.length());
    return Integer.parseInt(year);
  }

  private int getMonth(String date) {
    String month = date.substring(CONSTANT_MonthOffset, CONSTANT_MonthOffset + CONSTANT_Month.length());
    return Integer.parseInt(month);
  }

  private int getDay(String date) {
    String day = date.substring(CONSTANT_DayOffset, CONSTANT_DayOffset + CONSTANT_Day.length());
    return Integer.parseInt(day);
  }
}
