/*
 * Defines the Russian launchpad strings and font settings, using the same key set as the other
 * locale classes. Java's resource bundle lookup picks it for the "ru" locale. The inherited
 * getString or getObject call reaches these rows after the base class loads getContents into a
 * map. Font values hold a style name before the point size, and the WIN and UNIX variants carry
 * equal values here.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * getBundle resolves this class by appending "_ru" to the base name and builds it through the
 * public constructor.
 */
public class LPMessages_ru extends ListResourceBundle
{
	/**
	 * This is a constructor
	 */
	public LPMessages_ru()
	{
	
	}

  /**
   * Returns the localized resource table.
   *
   *@return Contents.
   */
	public Object[][] getContents()
	{
		// Returns the static table itself. A null key or value in it would make the first lookup
		// throw NullPointerException, and for a duplicated key the later row wins.
		return contents;
	}
  /**
   * This constant is excluded from the contents table, so no lookup key reaches it.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 *A simple str array to store language information.
	 */
	final static Object[][] contents = {
	{"LANG_SELECT_TITLE", "Выбор языка"},
	{"LANG_SELECT_TEXT", "Выберите язык."},
	{"LANG_SELECT_OK_BUTTON", "OK"},
	{"TITLE", "Панель запуска установки"},
	{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Версия 8.3"},
	{"PRODLABEL02", "Установка"},
	{"TITLE_PREREQS", "Требования для установки"},
	{"TITLE_RELNOTE", "Замечания по выпуску"},
	{"ITEM0", "Требования для установки"},
	{"ITEM1", "Замечания по выпуску"},	
	{"ITEM2", "Установка продуктов"},	
	{"ITEM3", "Выход"},	
	{"ITEM0_DESC", "Нажмите кнопку Требования для установки, чтобы вывести требования для установки WebSphere Information Integrator OmniFind Edition."},
	{"ITEM1_DESC", "Нажмите кнопку Замечания по выпуску, чтобы просмотреть последнюю информацию о WebSphere Information Integrator OmniFind Edition."},
	{"ITEM2_DESC", "Нажмите кнопку Установка продуктов, чтобы открыть мастер по установке WebSphere Information Integrator OmniFind Edition."},
	{"ITEM3_DESC", "Нажмите кнопку Выход, чтобы закрыть панель запуска."},
	{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	{"COPYRIGHT_2", "Все права защищены."},
	{"WINPRODLABEL01FONT", "BOLD 16"},
	{"WINPRODLABEL02FONT", "BOLD 28"},
	{"UNIXPRODLABEL01FONT", "BOLD 16"},
	{"UNIXPRODLABEL02FONT", "BOLD 28"},
	{"WINLABELFONT", "BOLD 12"},
	{"UNIXLABELFONT", "BOLD 12"},
	{"WINHINTFONT", "BOLD 16"},
	{"UNIXHINTFONT", "BOLD 16"},
	{"WINCOPYRIGHTFONT", "PLAIN 10"},
	{"UNIXCOPYRIGHTFONT", "PLAIN 10"},
	};
}
