package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * The class name must keep the _pt_BR suffix, which encodes both language and country, or
 * getBundle will not find it for that locale. The public no-argument constructor is required for
 * it to be instantiated.
 */
public class LPMessages_pt_BR extends ListResourceBundle
{
	/**
	 * This is a constructor
	 */
	public LPMessages_pt_BR()
	{
	
	}

  /**
   * Returns the localized resource table.
   *
   *@return Contents.
   */
	public Object[][] getContents()
	{
		// The same static array is handed out on every call. The base class reads it only while
		// building its internal map.
		return contents;
	}
  /**
   * This constant is not a key-value row, so bundle lookups never return it. Code that reads it
   * directly gets the value inlined at compile time.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 *A simple str array to store language information.
	 */
	final static Object[][] contents = {
	{"LANG_SELECT_TITLE", "Seleção de Idioma"},
	{"LANG_SELECT_TEXT", "Selecione um idioma."},
	{"LANG_SELECT_OK_BUTTON", "OK"},
	{"TITLE", "Barra de Lançamento da Instalação"},
	{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition Versão 8.3"},
	{"PRODLABEL02", "Instalação"},
	{"TITLE_PREREQS", "Requisitos de Instalação"},
	{"TITLE_RELNOTE", "Notas sobre o Release"},
	{"ITEM0", "Requisitos de Instalação"},
	{"ITEM1", "Notas sobre o Release"},
	{"ITEM2", "Instalar Produtos"},
	{"ITEM3", "Sair"},
	{"ITEM0_DESC", "Clique em Requisitos de Instalação para exibir os requisitos de instalação do WebSphere Information Integrator OmniFind Edition."},
	{"ITEM1_DESC", "Clique em Notas Sobre o Release para exibir as últimas informações sobre o WebSphere Information Integrator OmniFind Edition."},
	{"ITEM2_DESC", "Clique em Instalar Produtos para abrir o assistente de instalação do WebSphere Information Integrator OmniFind Edition."},
	{"ITEM3_DESC", "Clique em Sair para fechar a barra de lançamento."},
	{"COPYRIGHT_1", "(C) Direitos autorais da International Business Machines Corporation, 2004, 2005"},
	{"COPYRIGHT_2", "Todos os Direitos Reservados. "},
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
