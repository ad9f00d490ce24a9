package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_pt extends ListResourceBundle 
{
	/**
	 * Not part of contents, so a bundle lookup by key never returns this text.
	 */
	static public final String COPYRIGHT = "IBM " +
    "ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition " +
    "Version 8.2 (Program Number:  5724-C74)(c ) " +
    "Copyright IBM Corp. 2003, 2004, 2005.  The source code for " + 
    "this program is not published or otherwise divested of its trade " +
    "secrets, irrespective of what has been deposited with the U.S. " +
    "Copyright Office.";
    
	/**
	 * Returns the shared static array itself, so changes to it would affect every lookup.
	 */
	public Object [][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a string key with its value. The font values pair a style word with a point
	 * size, such as "BOLD 16".
	 */
	static final Object [][] contents = { 
            {"LANG_SELECT_TITLE", "Selecção de Idioma"},
            {"LANG_SELECT_TEXT", "Seleccione um idioma."},
            {"LANG_SELECT_OK_BUTTON", "OK"},
            {"TITLE", "Rampa de Lançamento de Instalação"},
            {"PRODLABEL01", "OmniFind Enterprise Edition, Versão 8.4"},
            {"PRODLABEL02", "Instalação"},
			{"TITLE_PREREQS", "Requisitos de Instalação"},
			{"TITLE_RELNOTE", "Notas de Edição"},
            {"ITEM0", "Requisitos de Instalação"},
            {"ITEM1", "Notas de Edição"},
            {"ITEM2", "Instalar Produtos"},
            {"ITEM3", "Sair"},
            {"ITEM0_DESC", "Faça clique em Requisitos de Instalação para apresentar os requisitos de instalação para o OmniFind Enterprise Edition."},
            {"ITEM1_DESC", "Faça clique em Notas de Edição para ver as últimas informações sobre o OmniFind Enterprise Edition."},
            {"ITEM2_DESC", "Faça clique em Instalar Produtos para abrir o assistente de instalação do OmniFind Enterprise Edition."},
            {"ITEM3_DESC", "Faça clique em Sair para fechar a rampa de lançamento."},
            {"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2003, 2007"},
            {"COPYRIGHT_2", "Todos os Direitos Reservados."},
            {"WINPRODLABEL01FONT", "BOLD 16"},
            {"WINPRODLABEL02FONT", "BOLD 28"},
            {"UNIXPRODLABEL01FONT","BOLD 16"},
            {"UNIXPRODLABEL02FONT","BOLD 28"},
            {"WINLABELFONT","BOLD 12"},
            {"UNIXLABELFONT","BOLD 12"},
            {"WINHINTFONT","BOLD 16"},
            {"UNIXHINTFONT","BOLD 16"},
            {"WINCOPYRIGHTFONT","PLAIN 10"},
            {"UNIXCOPYRIGHTFONT","PLAIN 10"},
		};

}
