/*
 * Supplies German installer texts to java.util.ResourceBundle lookups by subclassing
 * ListResourceBundle, whose only required hook is getContents. ResourceBundle.getBundle selects
 * this class for a German locale because of the _de suffix on the base name. ListResourceBundle
 * then builds its key-to-text table from the single static contents array. A key not found there
 * is passed to whatever parent bundle ResourceBundle has attached, if one exists. The stored
 * values are MessageFormat-style patterns, so callers that fill in {n} placeholders must format
 * them. Calls that only read the raw text get the patterns unchanged, including doubled quotes.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * EsInstallResourceBundle_de.java -- German resource bundle for OmniFind Enterprise Edition installation.
 *
 */
public class EsInstallResourceBundle_de extends ListResourceBundle {

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    // Returns the same static array reference on every call rather than a copy. ListResourceBundle
    // reads it on the first key lookup and loads each row into its internal map, so later lookups
    // never call this method again. Every row must be a two-element array whose first element is a
    // String key. A null key or null value makes that loading step throw NullPointerException. If
    // a key appeared twice, the later row would replace the earlier one in the map. No keys are
    // actually repeated in the shown data.
    return contents;
  }

  /**
   * A public compile-time constant built only from concatenated string literals. The compiler
   * therefore folds it into a single String, and any class that references it gets that value
   * inlined at its own compile time. It is not a row of contents, so getString and getObject
   * cannot return it under any key. Only direct field access reaches it. The //$NON-NLS-1$ markers
   * after each literal are comment tags for externalization tooling and have no effect on the
   * value.
   */
  public static final String COPYRIGHT = "IBM " //$NON-NLS-1$
          + "Confidential" //$NON-NLS-1$
          + "OCO Source Materials" //$NON-NLS-1$
          + " WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number: " //$NON-NLS-1$
          + " 5724-C74" //$NON-NLS-1$
          + ")(" //$NON-NLS-1$
          + "c ) Copyright IBM Corp. 2003, 2004, 2005." //$NON-NLS-1$
          + "  The source code for this program is not published or otherwise divested of its" //$NON-NLS-1$
          + " trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

  static final Object[][] contents = {

    {"BROWSE", "Durc&hsuchen"}, //$NON-NLS-1$
    {"silent.install.error", "FFQK0001E Die Antwortdatei enth\u00e4lt einen Fehler. Wert {0} ist auf {1} gesetzt, sollte aber auf {2} gesetzt sein."}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {"silent.install.error.field", "FFQK0002E Die Antwortdatei enth\u00e4lt einen Fehler. Wert {0} gab einen Fehler zur\u00fcck."}, //$NON-NLS-1$ //$NON-NLS-2$
    {"silent.install.error.true.false", "FFQK0003E Die Antwortdatei enth\u00e4lt einen Fehler. Wert {0} ist auf {1} gesetzt, sollte aber auf {2} oder {3} gesetzt sein."}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    /*==============================================================
     * TextField
     *==============================================================*/
    {"PORT_ERROR", "FFQK0004E Geben Sie eine freie Portnummer zwischen {0} und 65535 ein."},
    {"HOSTNAME_EMPTY", "FFQK0005E Geben Sie einen Hostnamen ein."},
    {"IP.127.0.0.1", "FFQK0006E Der eingegebene Hostname wird in die IP-Adresse 127.0.0.1 des lokalen Hosts aufgel\u00f6st." + //$NON-NLS-1$ //$NON-NLS-2$
                    "\n\n" + //$NON-NLS-1$
                    "Geben Sie einen Hostnamen ein, der in die IP-Adresse eines nicht lokalen Hosts aufgel\u00f6st wird."}, //$NON-NLS-1$
    {"IP.127.0.0.1.SHORTNAME", "FFQK0007E Der eingegebene Hostname verf\u00fcgt \u00fcber einen Kurznamen, der in die IP-Adresse 127.0.0.1 des lokalen Hosts aufgel\u00f6st wird." + //$NON-NLS-1$ //$NON-NLS-2$
                    "\n\n" + //$NON-NLS-1$
                    "Modifizieren Sie Ihre Systemkonfiguration, um sicherzustellen, dass sowohl der Kurzname als auch der ausgeschriebene Name des Hosts in eine Netzwerk-IP-Adresse aufgel\u00f6st werden."}, //$NON-NLS-1$
    {"IP.ERROR", "FFQK0008E Beim Versuch, die IP-Adresse {0} zu pr\u00fcfen, die dem Hostnamen {1} zugeordnet ist, ist ein Fehler aufgetreten."}, //$NON-NLS-1$ //$NON-NLS-2$

    {"USERNAME_EMPTY", "FFQK0009E Geben Sie eine g\u00fcltige Benutzer-ID ein."},
    {"USERNAME_TOO_LONG", "FFQK0010E Eine Benutzer-ID darf nicht mehr als {0} Zeichen enthalten."},
    {"USERNAME_INVALID_CHAR_UNIX", "FFQK0011E Eine Benutzer-ID muss mit einem alphabetischen Zeichen beginnen."},
    {"USERNAME_INVALID_CHAR_WIN", "FFQK0012E Eine Benutzer-ID kann alphanumerische Zeichen sowie die Sonderzeichen @, #, $ und _ enthalten."},
    {"USERNAME_INVALID_CHAR", "FFQK0013E Eine Benutzer-ID kann alphanumerische Zeichen sowie die Sonderzeichen @, #, $ und _ enthalten."},
    {"USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E Eine Benutzer-ID kann nicht mit einem Unterstreichungszeichen beginnen (_)."},
    {"USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E Eine Benutzer-ID kann nicht mit einem Dollarzeichen ($) enden."},
    {"USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Die folgenden W\u00f6rter sind reserviert: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Geben Sie eine andere Benutzer-ID an."},
    {"USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E Eine Benutzer-ID kann nicht mit den Buchstabenkombinationen SQL, IBM oder SYS beginnen."},
    {"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Die Benutzer-ID konnte nicht gepr\u00fcft werden. Die Datei ''/etc/passwd'' ist nicht vorhanden."},
    {"USERNAME_DOES_NOT_EXIST", "FFQK0019E Die angegebene Benutzer-ID ist auf dem System nicht vorhanden. Geben Sie eine vorhandene Benutzer-ID an, oder w\u00e4hlen Sie das entsprechende Markierungsfeld aus, damit die Benutzer-ID vom Installationsprogramm erstellt wird. "},
    {"USERNAME_ALREADY_EXISTS", "FFQK0020E Die angegebene Benutzer-ID ist auf dem System bereits vorhanden. Nehmen Sie die Auswahl der Option zur\u00fcck, um eine neuen Benutzer zu erstellen oder eine eindeutige Benutzer-ID anzugeben. "},
    {"PASSWORD_INCORRECT", "FFQK0021E Falsche Benutzer-ID oder falsches Kennwort."},
    {"PASSWORD_CONFIRM_EMPTY", "FFQK0022E Sie m\u00fcssen Ihr Kennwort in das Feld ''Kennwort best\u00e4tigen'' eingeben."},
    {"PASSWORD_NOT_MATCH", "FFQK0023E Die Kennw\u00f6rter stimmen nicht \u00fcberein. "},
    {"PATH_IS_SYMBOLIC_LINK", "FFQK0024E Das eingegebene Verzeichnis ist eine symbolische Verbindung. Das Installationsprogramm kann eine Installation in einem Verzeichnis, das \u00fcber eine symbolische Verbindung verkn\u00fcpft ist, nicht ordnungsgem\u00e4\u00df ausf\u00fchren. Geben Sie ein anderes Verzeichnis ein."},
    {"PATH_INVALID", "FFQK0025E Geben Sie ein g\u00fcltiges Verzeichnis ein."},
    {"GROUP_NAME_MISSING", "FFQK0026E Geben Sie einen Gruppennamen ein."},
    {"GROUP_NAME_TOO_LONG", "FFQK0027E Ein Gruppenname darf nicht mehr als {0} Zeichen enthalten."},
    {"Input.error", "FFQK0028E Sie m\u00fcssen einen Wert angeben."},
    {"USER_PRIVILEGE_INCORRECT", "Unzureichender Zugriff"},
    {"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Zum Installieren von IBM OmniFind Enterprise Edition ist Administrator- oder Rootzugriff auf das System erforderlich." + //$NON-NLS-1$
                    "<br><br>" + //$NON-NLS-1$
                    "Wenden Sie sich an Ihren Systemadministrator, um den entsprechenden Zugriff zu erhalten. F\u00fchren Sie den Installationsassistenten anschlie\u00dfend erneut aus."}, //$NON-NLS-1$
    {"INCOMPATIBLE_WAS_FOUND", "Nicht unterst\u00fctztes WebSphere Application Server-Produkt"},
    {"INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W Auf dem System wurde eine nicht unterst\u00fctzte Edition oder Version von WebSphere Application Server gefunden. Es wird empfohlen, dass Sie ein Upgrade auf eine unterst\u00fctzte Edition oder Version von WebSphere Application Server durchf\u00fchren bzw. auf diese Edition oder Version migrieren, bevor Sie OmniFind Enterprise Edition installieren." + //$NON-NLS-1$
                    "<br><br>" + //$NON-NLS-1$
                    "Eine Liste der unterst\u00fctzten Editionen und Versionen von WebSphere Application Server finden Sie in den Voraussetzungen f\u00fcr OmniFind Enterprise Edition. "}, //$NON-NLS-1$
    {"INSTALL.ALREADY.RUNNING", "FFQK0032E Auf dem System wird bereits eine aktuelle Installation von OmniFind Enterprise Edition ausgef\u00fchrt." + //$NON-NLS-1$
                    "<br>" + //$NON-NLS-1$
                    "Beenden Sie die vorhandene Installation, bevor Sie eine neue Installation starten." + //$NON-NLS-1$
                    "<br>" + //$NON-NLS-1$
                    "Wenn eine fr\u00fchere Installation fehlerhaft beendet wurde, l\u00f6schen Sie die Datei {0}, und starten Sie die Installation erneut."}, //$NON-NLS-1$
    {"PORT.IN.USE", "FFQK0033W Der angegebene Port {0} wird bereits verwendet. Das Verwenden derselben Portnummer f\u00fcr mehrere Prozesse f\u00fchrt zu Problemen. Wollen Sie die Portnummer \u00e4ndern?"}, //$NON-NLS-1$
    {"fp.invalid.existing.installation.desc", "Die Informationen zur bisherigen Installation k\u00f6nnen nicht abgerufen werden."},
    {"fp.invalid.existing.installation", "FFQK0034I Das Installationsprogramm kann die Informationen der bisherigen Installation nicht finden." + //$NON-NLS-1$
                    "<BR><BR>" + //$NON-NLS-1$
                    "Geben Sie die Installationsinformationen erneut mit denselben Werten ein, die bei der Erstinstallation verwendet wurden."}, //$NON-NLS-1$
    {"fp.already.installed", "FFQK0035W Das Installationsprogramm hat festgestellt, dass dieses Fixpack bzw. dieser Hotfix bereits auf die Installation in {0} angewendet wurde."}, //$NON-NLS-1$
    {"fp.already.installed.desc", "Ein zuvor installiertes Fixpack oder ein zuvor installierter Hotfix wurde entdeckt"},
    {"version.already.installed.desc", "Eine vorherige Installation wurde entdeckt"},
    {"popup.existing.db.title", "Eine vorhandene Datenbank wurde gefunden"},
    {"popup.existing.db.prompt", "FFQK0036E Es ist eine Datenbank mit dem eingegebenen Datenbanknamen vorhanden." + //$NON-NLS-1$
                    "\n\n" + //$NON-NLS-1$
                    "Klicken Sie ''Ersetzen'' an, um diese Datenbank zu l\u00f6schen und erneut zu erstellen. \n" + //$NON-NLS-1$
                    "Klicken Sie ''Beibehalten'' an, um die vorhandene Datenbank zu verwenden. \n" + //$NON-NLS-1$
                    "Klicken Sie ''\u00c4ndern'' an, um den Datenbanknamen zu \u00e4ndern."}, //$NON-NLS-1$
    {"popup.db2.connection.error.title", "DB2-Verbindungsproblem"},
    {"popup.db2.connection.error", "FFQK0037E Beim Pr\u00fcfen, ob die Datenbank {0} bereits vorhanden ist, ist ein Fehler aufgetreten."}, //$NON-NLS-1$
    {"userIdPw.error", "FFQK0038E Beim Erstellen des Benutzers ist ein Fehler aufgetreten. Wenn der Benutzereintrag bereits vorhanden ist, geben Sie eine andere Benutzer-ID an. " + //$NON-NLS-1$
                    "Stellen Sie vor dem Fortfahren au\u00dferdem sicher, dass die Benutzer-ID den Erstellungsregeln f\u00fcr Benutzereintr\u00e4ge in Ihrer Betriebssystemumgebung entspricht (L\u00e4ngenbeschr\u00e4nkungen f\u00fcr Benutzer-ID, Kennwortbeschr\u00e4nkungen usw.). - " + //$NON-NLS-1$
                    "Betriebssystemnachricht: {0}"}, //$NON-NLS-1$
    {"userId.creation.error", "FFQK0039E Die eingegebene Benutzer-ID konnte nicht erstellt werden. Erstellen Sie die Benutzer-ID manuell, bevor Sie mit der Installation fortfahren."},
    {"EJPI0007E", "FFQK0040W Das aktuelle Betriebssystem {0} befindet sich nicht auf derselben Stufe wie das vorausgesetzte Betriebssystem {1}." + //$NON-NLS-1$ //$NON-NLS-2$
                    "\n" + //$NON-NLS-1$
                    "Es wird empfohlen, dass sich das Betriebssystem auf der vorausgesetzten Stufe befindet."}, //$NON-NLS-1$
    {"DB_NAME_INVALID", "FFQK0040E Der Datenbankname kann die Zeichen @, # oder $ nicht enthalten."},
    {"DB_NAME_TOO_LONG", "FFQK0041E Der Datenbankname muss mindestens 1 Zeichen und maximal acht Zeichen enthalten."},
    {"ES_SUMMARY_SUCCESS", "FFQK0042I Die Installation von IBM OmniFind Enterprise Edition wurde erfolgreich abgeschlossen. "},
    {"ES_SUMMARY_FAILURE", "FFQK0043E Die Installation mindestens einer IBM OmniFind Enterprise Edition-Komponente ist fehlgeschlagen. "},
    {"Input.error.by.field", "FFQK0044E Sie m\u00fcssen im Feld {0} einen Wert angeben."},
    {"PATH_INVALID.by.field", "FFQK0045E Geben Sie ein g\u00fcltiges Verzeichnis f\u00fcr {0} ein."},
    {"PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Eine Datei oder ein Verzeichnis mit dem Namen {0} ist bereits vorhanden. Geben Sie einen Verzeichnisnamen ein, der noch nicht vorhanden ist, bevor Sie fortfahren."}, //$NON-NLS-1$

    {"UMASK.PROBLEM", "FFQK0050E Die umask-Angabe auf diesem Server ist auf {0} gesetzt, wodurch die Installation fehlschlagen kann. Sie sollten die Installation abbrechen und die umask-Angabe auf {1} setzen, bevor Sie die Installation starten."}, //$NON-NLS-1$ //$NON-NLS-2$
    {"version.already.installed", "FFQK0051W Das Installationsprogramm hat festgestellt, dass die Installation von OmniFind Enterprise Edition zurzeit Version {0} aufweist."}, //$NON-NLS-1$
    {"install.option.none.selected", "FFQK0052W W\u00e4hlen Sie eine der folgenden Optionen aus, um fortzufahren."},
    {"version.not.supported.for.migration", "FFQK0053W Das Installationsprogramm hat festgestellt, dass die Installation von OmniFind Enterprise Edition zurzeit Version {0} aufweist. " + //$NON-NLS-1$
                    "Die Migration von Version {2} auf Version {1} von OmniFind Enterprise Edition wird nicht unterst\u00fctzt. " + //$NON-NLS-1$
                    "Weitere Informationen zu unterst\u00fctzten Upgradeoptionen finden Sie in der Dokumentation."}, //$NON-NLS-1$
    {"no.need.to.install", "Sie m\u00fcssen dieses Fixpack nicht erneut installieren."},
    {"newer.version.already.installed", "FFQK0054W Das Installationsprogramm hat festgestellt, dass die Installation von OmniFind Enterprise Edition zurzeit Version {0} aufweist, die aktueller ist als die Version in dieser Installation."}, //$NON-NLS-1$
    {"userid.not.validated", "FFQK0055W Das Installationsprogramm konnte die eingegebene Benutzer-ID und das eingegebene Kennwort nicht pr\u00fcfen. Die Benutzer-ID und das Kennwort werden als g\u00fcltig angenommen."},
    {"plugin.not.found", "FFQK0056W Das Plug-in-Knotenverzeichnis {0} wurde nicht gefunden. " + //$NON-NLS-1$
                    "Stellen Sie sicher, dass der Servername korrekt ist " + //$NON-NLS-1$
                    "und dass die vorhandene Installation des WebSphere Application Server-Plug-ins g\u00fcltig ist."}, //$NON-NLS-1$
    {"libstd.not.found", "FFQK0057W Die Installation konnte nicht pr\u00fcfen, ob die erforderlichen Bibliotheken von libstdc++ auf diesem Server installiert sind. " + //$NON-NLS-1$
                    "\u00dcberpr\u00fcfen Sie die Dokumentation auf die erforderliche Bibliotheksversion, " + //$NON-NLS-1$
                    "und verwenden Sie den Befehl ''rpm -q'', um sicherzustellen, dass die richtigen Bibliotheken von libstdc++ installiert werden."}, //$NON-NLS-1$
    {"infocenter.to.be.installed.prompt", "FFQK0058W Die Informationszentrale wurde zuvor in {0} installiert." + //$NON-NLS-1$
                    "\n" + //$NON-NLS-1$
                    "Dieses Verzeichnis ist nicht mehr vorhanden." + //$NON-NLS-1$
                    "\n\n" + //$NON-NLS-1$
                    "Eine neue Version der Informationszentrale wird installiert."}, //$NON-NLS-1$
    {"web.server.not.found", "FFQK0060W Der Web-Server {0} wurde in {1} nicht gefunden. " + //$NON-NLS-1$
                    "In der Regel liegt es daran, dass der Schritt zum Konfigurieren des Web-Servers nicht ausgef\u00fchrt wurde. " + //$NON-NLS-1$
                    "Weitere Informationen finden Sie in der WebSphere Application Server-Installations\u00fcbersicht f\u00fcr Web-Server-Plug-ins."}, //$NON-NLS-1$
    {"websphere.not.found", "FFQK0061E Der Installationsprozess wurde beendet, da WebSphere Application Server nicht auf dem System gefunden wurde. Die Datei {0} muss vorhanden sein, damit die Installation erfolgreich abgeschlossen werden kann."}, //$NON-NLS-1$ 
    {"jvm.not.removed", "FFQK0062W Die von OmniFind Enterprise Edition verwendete JVM ist in Gebrauch und kann nicht durch die neue Version ersetzt werden. " + //$NON-NLS-1$ 
                    "Entfernen Sie das vorhandene Verzeichnis {0}, und kopieren Sie das Verzeichnis {1} nach {2}, sobald die Installation abgeschlossen ist."}, //$NON-NLS-1$
    {"RSP_LICENSE_DESC", "Die Lizenz f\u00fcr OmniFind Enterprise Edition ist im Installationspaket verf\u00fcgbar oder direkt bei IBM erh\u00e4ltlich. \n" + //$NON-NLS-1$
                    "Durch Herunterladen, Installation, Kopieren, Zugreifen auf das Programm oder Nutzung des Programms erkl\u00e4ren Sie sich mit den Bedingungen dieser Vereinbarung einverstanden. " + //$NON-NLS-1$
                    "Wenn Sie diese Bedingungen im Auftrag einer anderen Person oder eines Unternehmens oder einer anderen juristischen Person akzeptieren, gew\u00e4hrleisten Sie, dass Sie berechtigt sind, diese Person, dieses Unternehmen oder diese juristische Person zur Einhaltung dieser Bedingungen zu verpflichten. " + //$NON-NLS-1$
                    "Wenn Sie mit den Bedingungen dieser Vereinbarung nicht einverstanden sind, d\u00fcrfen Sie das Programm nicht herunterladen, installieren, kopieren, darauf zugreifen oder es benutzen; und m\u00fcssen das Programm sowie den zugeh\u00f6rigen Berechtigungsnachweis umgehend an die Stelle zur\u00fcckgeben, bei der Sie das Programm erworben haben, um eine R\u00fcckerstattung des bezahlten Betrags zu veranlassen. " + //$NON-NLS-1$
                    "Wenn Sie das Programm heruntergeladen haben, wenden Sie sich an die Stelle, bei der Sie das Programm erworben haben."}, //$NON-NLS-1$
    {"RSP_TWO_RADIO_OPTIONS", "Zwei Optionen m\u00fcssen angegeben werden. \n" + //$NON-NLS-1$
                    "Eine muss den Wert {0} aufweisen, die andere den Wert {1}."}, //$NON-NLS-1$
    {"RSP_REMOTE_DB_DESC", "Daten k\u00f6nnen unter einer lokalen DB2-Installation (empfohlen) oder unter einer fernen DB2-Installation gespeichert werden."}, //$NON-NLS-1$
    {"RSP_CREATE_UID_OPTIONS", "W\u00e4hlen Sie aus, ob Sie eine vorhandene Benutzer-ID verwenden wollen " + //$NON-NLS-1$
                    "oder ob w\u00e4hrend der Installation eine neue Benutzer-ID auf diesem Server erstellt werden soll."}, //$NON-NLS-1$
    {"RSP_CURRENT_HOST_DESC", "Geben Sie den vollst\u00e4ndig qualifizierten Hostnamen f\u00fcr diesen Server ein."}, //$NON-NLS-1$ 
    {"RSP_CURRENT_PORT_DESC", "Geben Sie den Port ein, der f\u00fcr die Kommunikation mit dem Server verwendet wird. \n" + //$NON-NLS-1$
                    "Die Standardeinstellung f\u00fcr diesen Wert ist \"6002\"."}, //$NON-NLS-1$
    {"product.longname", "IBM OmniFind Enterprise Edition"}, //$NON-NLS-1$
    {"product.shortname", "OmniFind Enterprise Edition"}, //$NON-NLS-1$
    {"verify.data.dir", "Pr\u00fcfen Sie das Datenverzeichnis f\u00fcr {0}."}, //$NON-NLS-1$
  
     
    /*==============================================================
     * CLI input panel
     *==============================================================*/
        
    {"install.option.single.displayname", "Einzelserverinstallation"},
    {"install.option.single.description", "In dieser Konfiguration sind die Crawler-, Index- und Suchkomponenten auf einem einzelnen Server installiert."},
    {"install.option.2node.displayname", "Installation auf zwei Servern"},
    {"install.option.2node.full.displayname", "Installation auf zwei Servern - Crawler-, Index- und Suchserver"},
    {"install.option.2node.description", "In dieser Konfiguration installieren Sie die Crawler-, Index- und Suchkomponenten auf einem Server. Anschlie\u00dfend installieren Sie die Suchkomponente auf einem zweiten Server."},
    {"install.option.2node.ss.displayname", "Installation auf zwei Servern - Suchserver"},
    {"install.option.4node.displayname", "Installation auf vier Servern"},
    {"install.option.4node.controller.displayname", "Installation auf vier Servern - Indexserver"},
    {"install.option.4node.description", "In dieser Konfiguration installieren Sie vier Server: einen Crawler-Server, einen Indexserver und zwei Suchserver."},
    {"install.option.4node.crawler.displayname", "Installation auf vier Servern - Crawler-Server"},
    {"install.option.4node.ss.displayname", "Installation auf vier Servern - Suchserver"},
    
    {"install.product.name.http", "IBM HTTP Server Version {0}"},
    {"install.product.name.was", "IBM WebSphere Application Server Version {0}"},
    {"install.product.name.db2", "Installation von IBM DB2 Universal Database Version {0}"},
    {"install.product.name.db2.client","Installation von IBM DB2 Universal Database Run-time Client Version {0}"},
    {"install.product.name.ic", "OmniFind Enterprise Edition-Informationszentrale Version {0}"},
    {"product.exists", "Eine vorhandene Installation wurde in {0} gefunden."},
    {"install.product.name.ce", "WebSphere Information Integrator Content Edition Version {0} - Connector"},
    
    {"optional.software.title", "Zusatzsoftware"},
    
    {"installation.size", "Installationsgr\u00f6\u00dfe: {0} MB"},
    
    {"exec.permissions", "Die Datei {0} hat keine Berechtigungen f\u00fcr die Ausf\u00fchrung. \u00c4ndern Sie die Berechtigungen, bevor Sie fortfahren."},
    {"true", "Wahr"},
    {"false", "Falsch"},
    {"partition.required", "Die Installation erfordert {0} MB auf Partition {1}."},
    {"partition.existing", "Die Partition {0} verf\u00fcgt \u00fcber {1} MB."},
    {"partition.space.required", "Platzbedarf der Installation nach Partition"},
    {"popup.option.change", "\u00c4ndern"},
    {"popup.option.keep", "Beibehalten"},
    {"popup.option.replace", "Ersetzen"},
    
    {"products.installed", "Produktinformation"},
    {"features.installed", "Komponenteninformationen"},
    
    {"feature.crawler.name", "Crawler-Server"},
    {"feature.controllerIndexer.name", "Indexserver"},
    {"feature.searchServer.name", "Suchserver"},
    {"feature.cloudscape.derby", "Derby installieren"},
    {"searchServer.name", "Suchserver {0}"},
    
    {"tab.title.omnifind.install", "Ergebnisse der Installation von OmniFind Enterprise Edition anzeigen"}, //$NON-NLS-1$
    {"tab.title.deployment", "Ergebnisse der Implementierung der EAR-Dateien in WebSphere anzeigen"}, //$NON-NLS-1$
    {"tab.title.db.created", "Ergebnisse des Erstellens und F\u00fcllens der DB2-Datenbank anzeigen"}, //$NON-NLS-1$
    {"tab.title.db.cataloged", "Ergebnisse der Katalogisierung der fernen DB2-Datenbank anzeigen"}, //$NON-NLS-1$
    {"tab.title.db2.installed", "Ergebnisse der Installation von DB2 UDB anzeigen"}, //$NON-NLS-1$
    {"tab.title.db2.client.installed", "Ergebnisse der Installation von DB2 Run-Time Client anzeigen"}, //$NON-NLS-1$
    {"tab.title.db2.ii.ic.installed", "Ergebnisse der Installation der Informationszentrale anzeigen"}, //$NON-NLS-1$
    {"tab.title.ii.ce.installed", "Ergebnisse der Installation von WebSphere II Content Edition-Connector anzeigen"}, //$NON-NLS-1$
    {"tab.title.was.installed", "Ergebnisse der Installation von WebSphere Application Server anzeigen"}, //$NON-NLS-1$
    {"tab.title.ihs.installed", "Ergebnisse der Installation von IBM HTTP-Server anzeigen"}, //$NON-NLS-1$
    {"tab.title.was.plugin.installed", "Ergebnisse der Installation des WebSphere Application Server-Plug-ins anzeigen"}, //$NON-NLS-1$

    {"libstd.found", "Auf diesem Server installierte Bibliotheken von libstdc++"}, //$NON-NLS-1$
    
    /*==============================================================
     * Crawler, controller, and search server hostname/port input panel
     *==============================================================*/
    {"panel.host.info.description", "Geben Sie den Hostnamen und den Port f\u00fcr den {0} ein."},
    {"panel.crawler.hostname", "Hostname des Crawlers"},
    {"panel.crawler.port", "Port des Crawler-Servers"},
    {"panel.controller.port", "Port des Indexservers"},
    {"panel.cloudscape.start", "Datenspeicherserver wird gestartet"},
    {"panel.cloudscape.port", "Port f\u00fcr Datenspeicherung"},
    {"panel.cloudscape.crawler.port", "Port f\u00fcr Datenspeicherung auf dem Crawler-Server"},
    {"panel.controller.hostname", "Hostname des Indexservers"},
    {"panel.singlenode.info.description","Geben Sie den Hostnamen und den Port f\u00fcr diesen Server ein."},
    {"panel.searchserver.port", "Port des Suchservers"},
    {"panel.searchserver.hostname", "Hostname des Suchservers"},
    {"generic.install.directory", "Installationsverzeichnis"},
    {"panel.generic.hostname", "Hostname"},
    {"panel.generic.port", "Port"},
    {"panel.http.server.port", "Port des HTTP-Servers"},
    {"panel.http.admin.port", "Port f\u00fcr die HTTP-Verwaltung"},
    
    {"install.catalog.db", "Datenbank wird katalogisiert"}, //$NON-NLS-1$
    {"install.create.db", "Datenbank wird erstellt"}, //$NON-NLS-1$
    {"install.chown", "Eigentumsrecht f\u00fcr Datei wird modifiziert"}, //$NON-NLS-1$
    {"install.encrypt", "Kritische Informationen werden verschl\u00fcsselt"}, //$NON-NLS-1$
    {"install.encrypt.success", "Verschl\u00fcsselung sensibler Informationen war erfolgreich"}, //$NON-NLS-1$
    {"install.encrypt.failure", "Verschl\u00fcsselung sensibler Informationen ist fehlgeschlagen"}, //$NON-NLS-1$
    {"install.config.system", "System wird konfiguriert"}, //$NON-NLS-1$
    {"install.config.addnode", "Serverinformationen werden angewendet"}, //$NON-NLS-1$
    {"install.config.addnode.controller", "Serverinformationen f\u00fcr den Indexserver werden angewendet"},
    {"install.config.addnode.crawler", "Serverinformationen f\u00fcr den Crawler-Server werden angewendet"},
    {"install.config.addnode.ss1",  "Serverinformationen f\u00fcr den ersten Suchserver werden angewendet"},
    {"install.config.addnode.ss2",  "Serverinformationen f\u00fcr den zweiten Suchserver werden angewendet"},
    {"install.deploy.ear", "{0} wird in WebSphere Application Server implementiert."}, //$NON-NLS-1$
    
    {"please.wait", "Dieser Vorgang kann einige Minuten dauern."},
    
    /*==============================================================
     * UserIdPw input panel
     *==============================================================*/
    {"panel.userIdPw.description", "Geben Sie die Benutzerdaten des Administrators f\u00fcr die Unternehmenssuche ein. " +
                    "Wenn Sie OmniFind Enterprise Edition auf mehreren Servern installieren, " +
                    "m\u00fcssen diese Benutzer-ID und dieses Kennwort auf allen Servern identisch sein."},
    {"panel.userIdPw.userId", "Benutzer-ID"},
    {"panel.userIdPw.password", "Kennwort"},
    {"panel.userIdPw.confirm", "Kennwort best\u00e4tigen"},
    
    /*==============================================================
     * Memory config input panel
     *==============================================================*/
        
    {"panel.memory.config.title", "W\u00e4hlen Sie die Gr\u00f6\u00dfe f\u00fcr die Hauptspeicherkonfiguration f\u00fcr diese Installation von OmniFind Enterprise Edition aus. " +
                    "Die Hauptspeicherkonfiguration wird entsprechend der von Ihnen ausgew\u00e4hlten Option festgelegt. " +
                    "Weitere Informationen zu Optionen f\u00fcr die Hauptspeicherkonfiguration finden Sie in der Installationsdokumentation."}, //$NON-NLS-1$
    {"panel.memory.config.small", "Klein"}, //$NON-NLS-1$
    {"panel.memory.config.medium", "Mittel"}, //$NON-NLS-1$
    {"panel.memory.config.large", "Gro\u00df"}, //$NON-NLS-1$
    {"memory.model", "Hauptspeichermodell"},
    
    /*==============================================================
     * DB2 Info for  input panel
     *==============================================================*/
    {"panel.db2UdbInfo.description", "Geben Sie den Datenbanknamen, den Instanznamen und den Tabellenbereichspfad f\u00fcr die DB2-Datenbank ein, die durchsuchte Dokumente und andere Crawler-Daten speichert."}, //$NON-NLS-1$
    {"panel.db2UdbInfo.dbname", "Datenbankname"}, //$NON-NLS-1$
    {"panel.db2UdbInfo.dbname.remote", "Datenbankname auf dem Crawler-Server"},
    {"panel.db2UdbInfo.db.local.alias", "Aliasname der Datenbank auf diesem Server"},
    {"panel.db2UdbInfo.instance", "Instanzname"}, //$NON-NLS-1$
    {"panel.db2UdbInfo.tableSpace", "Tabellenbereichspfad"}, //$NON-NLS-1$
    {"panel.db2UdbInfo.sysAdmGrpId", "Gruppen-ID des DB2-Systemadministrators"},
    
    /*==============================================================
     * DB2 User Ids and passwords panel
     *==============================================================*/
    {"panel.db2UserIdPw.dasUserId", "Benutzer-ID des DAS"},
    {"panel.db2UserIdPw.instanceUserId", "Benutzer-ID der Instanz"},
    {"panel.db2UserIdPw.fencedUserId", "Abgeschirmte Benutzer-ID"},
    {"panel.db2ClientInfo.description", "Erforderliche Informationen zum Katalogisieren der Datenbank auf dem Crawler-Server"},
    {"panel.db2ClientInfo.remotePort", "Port"}, //$NON-NLS-1$ 
    
    /*==============================================================
     * destination directories input panel
     *==============================================================*/
    {"panel.destinations.esInstallDirectory", "Installationsverzeichnis"}, //$NON-NLS-1$ 
    {"panel.destinations.esConfigDirectory", "Datenverzeichnis"}, //$NON-NLS-1$
    {"panel.destinations.details","Das Installationsverzeichnis speichert Systemdateien, die normalerweise nicht ge\u00e4ndert werden.\nIm Datenverzeichnis werden Dateien gespeichert, die st\u00e4ndig von Crawlern, Indizes und Suchvorg\u00e4ngen aktualisiert werden."}, //$NON-NLS-1$
    
    /*==============================================================
     * WAS/IHS information
     *==============================================================*/
    {"WAS.Directories.IHS", "Geben Sie Informationen f\u00fcr IBM HTTP Server an."},
    {"WAS.Node.WAS6", "Geben Sie den Knotennamen f\u00fcr IBM HTTP Server ein, der vom WebSphere-Plug-in erstellt wird. "+ 
                      "Wenn das WebSphere-Plug-in mit den Standardeinstellungen installiert wird, muss dieses Feld nicht ge\u00e4ndert werden."},
    {"WAS.web.server.name", "Web-Server-Name"}, 
    
    {"WAS.Node","Geben Sie einen Knotennamen f\u00fcr diese Instanz von WebSphere Application Server an. " +
                "Der Knotenname wird zur Verwaltung verwendet und muss innerhalb " +
                "seiner Knotengruppe (Zelle) eindeutig sein."}, 
    
    {"WAS.Host","Geben Sie den Hostnamen f\u00fcr diese Installation von WebSphere Application Server an. " +
                "Verwenden Sie den vollst\u00e4ndig qualifizierten DNS-Namen, den DNS-Kurznamen oder " +
                "die IP-Adresse f\u00fcr diesen Server."},
    {"WAS.Node.Host", "Hostname oder IP-Adresse"}, //$NON-NLS-1$ 
    {"WAS.Service.Title", "Sie k\u00f6nnen Windows-Services verwenden, um die folgenden WebSphere Application Server-Komponenten auszuf\u00fchren. " +
                "Mithilfe von Windows-Services k\u00f6nnen Sie Services starten und stoppen sowie Tasks f\u00fcr den Systemstart oder die Recovery konfigurieren. "},
    {"WAS.Service.Choice", "WebSphere Application Server als Service ausf\u00fchren"},
    {"IHS.Service.Choice", "IBM HTTP-Server als Service ausf\u00fchren"},
    
    {"federate.node", "Einbinden des Knotens"},
    {"start.node", "Starten des Knotens"},
    
    /*==============================================================
     * Program progress
     *==============================================================*/ 
    {"read.license", "Bitte lesen Sie die folgende Lizenzvereinbarung sorgf\u00e4ltig durch."},
    
    {"required.software.title", "Erforderliche Software"},
    {"required.software.error", "Fehler: Das Installationsprogramm kann die erforderliche Software nicht pr\u00fcfen."
                    + " Pr\u00fcfen Sie manuell, ob die richtige Version der erforderlichen Software installiert ist."},
    
    {"acceptable.version.title", "Akzeptierte Versionen"},
    {"required.software.desc", "Das Installationsprogramm \u00fcberpr\u00fcft Ihren Server auf folgende Software:"},
    {"required.software.results.desc", "Ergebnisse der Pr\u00fcfung der Softwarevoraussetzungen durch das Installationsprogramm"},
    {"press.next.results", "Klicken Sie ''Weiter'' an, um die Ergebnisse anzuzeigen."},
    {"scan.results.title", "Suchergebnisse"},
    
    {"incompatible", "Inkompatible Version"},
    {"installed", "Installiert"}, 
    {"not.found", "Nicht gefunden"},
    {"wasnd.profile.dir", "Profilverzeichnis"},  
    {"yes", "Ja"},
    {"no", "Nein"},
    
    {"scan.results.incompatible", "Wenn eine inkompatible Version eines vorausgesetzten Produkts festgestellt wurde, m\u00fcssen Sie das betreffende Produkt selbst installieren. Klicken Sie ''Abbrechen'' an, um das Installationsprogramm zu stoppen und die inkompatible Version zu entfernen oder eine kompatible Version zu installieren. "},
    {"scan.results.compatible", "F\u00fcr alle kompatiblen Produkte sind keine Ma\u00dfnahmen erforderlich. Klicken Sie ''Weiter'' an, um fortzufahren."},
    {"scan.results.not.found", "Mindestens ein vorausgesetztes Produkt wurde auf dem System nicht gefunden. " +
                    "Das Installationsprogramm fragt Sie nach der Speicherposition dieser Produkte und installiert sie, " +
                    "falls erforderlich."},
    
    {"content.edition.option.title", "Content Edition-Systemerweiterung"},
    {"content.edition.option.desc", "Die Installation der Connector von WebSphere Information Integrator Content Edition bietet Zugriff auf zus\u00e4tzliche Datenquellen. W\u00e4hlen Sie diese Option aus, wenn Sie nun oder in Zukunft auf diese Datenquellen zugreifen wollen." +
                    " Weitere Informationen zu Connector von Content Edition finden Sie in der Dokumentation."},
    
    /*==============================================================
     * Program progress
     *==============================================================*/     
    {"generating.plugin", "Generieren des Plug-ins"},
    {"IHS.start", "Starten des IBM HTTP-Servers"}, //$NON-NLS-1$
    {"IHS.stop", "Stoppen des IBM HTTP-Servers"}, //$NON-NLS-1$
    {"undeploy.ear", "Implementierung von {0} in WebSphere Application Server wird aufgehoben."}, //$NON-NLS-1$
    {"stop.esadmin", "Stoppen von OmniFind Enterprise Edition"}, //$NON-NLS-1$
    {"IC.start", "Starten der Informationszentrale"}, //$NON-NLS-1$
    {"CCL.start", "Starten des Servers der allgemeinen \u00dcbertragungsschicht (Common Communications Layer, CCL)"}, //$NON-NLS-1$
    {"WAS.start", "Starten von WebSphere Application Server"}, //$NON-NLS-1$
    {"was.security.validation.wait", "Pr\u00fcfen der WebSphere-Sicherheit"},
    {"WAS.ESSearchServer.stop", "Stoppen von ESSearchServer"},
    {"WAS.ESSearchServer.start", "Starten von ESSearchServer"}, 
    {"WASND.start", "Starten von WebSphere Application Server Deployment Manager"}, 
    {"WASND.stop", "Stoppen von WebSphere Application Server Deployment Manager"}, 
    
    /*==============================================================
     * Installing
     *==============================================================*/
    {"WAS.Installing", "Installation von WebSphere Application Server"},
    {"WAS.Plugin.Installing", "Installation des WebSphere Application Server-Plug-ins"}, //$NON-NLS-1$
    {"IHS.Installing", "Installation des IBM HTTP-Servers"}, //$NON-NLS-1$
    {"IHS.Installing.Error", "Installation des IBM HTTP-Servers ist fehlgeschlagen"}, //$NON-NLS-1$
    {"IC.Installing.Error", "Die Installation der Informationszentrale ist fehlgeschlagen."},
    {"IC.Installing", "Installieren der Informationszentrale"}, //$NON-NLS-1$
    {"IICE.Installing.Error", "Installation der Connector von WebSphere Information Integrator Content Edition ist fehlgeschlagen."}, //$NON-NLS-1$
    {"IICE.Installing", "Installieren der Connector von WebSphere Information Integrator Content Edition"}, //$NON-NLS-1$
    {"content.edition.skip.installation", "Die Connector von WebSphere Information Integrator Content Edition werden installiert."},
    
    /*==============================================================
     * Installed location
     *==============================================================*/   
    {"Installed.Location", "W\u00e4hlen Sie das Verzeichnis einer vorhandenen Installation aus, oder geben Sie an, wo {0} installiert werden soll. "}, //$NON-NLS-1$
    {"Installed.Location2", "W\u00e4hlen Sie das Verzeichnis einer vorhandenen Installation von {0} aus."},
    {"Installed.Location.option", "W\u00e4hlen Sie das Verzeichnis einer vorhandenen Installation aus, oder " +
                    "w\u00e4hlen Sie das Markierungsfeld ab, um anzugeben, dass {0} nicht installiert ist."},
    { "WAS.Installed.Location", "Installationsverzeichnis von WebSphere Application Server"},
    { "WAS.Plugin.name", "WebSphere Application Server-Plug-in"},
    { "WAS.Plugin.Installed.Location", "Verzeichnis des WebSphere Application Server-Plug-ins"},
    { "WASND.Installed.Location", "Netzimplementierungsverzeichnis von WebSphere Deployment Manager"}, 
    
    {"WAS.Security","WebSphere Application Server-Sicherheit ist aktiviert. Geben Sie die folgenden Informationen ein:"}, //$NON-NLS-1$
    {"WAS.Security.enabled", "WebSphere Application Server-Sicherheit ist aktiviert."}, //$NON-NLS-1$
    {"WAS.Security.user.ID", "Benutzer-ID f\u00fcr die WebSphere Application Server-Sicherheit"}, //$NON-NLS-1$
    
    {"WAS.Select.title", "F\u00fcr OmniFind Enterprise Edition ist WebSphere Application Server erforderlich. " +
                "W\u00e4hlen Sie eine der folgenden Optionen aus, um fortzufahren:"}, //$NON-NLS-1$
    {"WAS.Select.use", "Vorhandene Installation von WebSphere Application Server verwenden"}, //$NON-NLS-1$
    {"WAS.Select.install", "WebSphere Application Server installieren"}, //$NON-NLS-1$
    
    /*==============================================================
     * Validating
     *==============================================================*/ 
    {"Admin.Validate.title", "Ung\u00fcltige Benutzer-ID oder ung\u00fcltiges Kennwort"}, //$NON-NLS-1$
    {"os.mismatch.warning", "Die Pr\u00fcfung der Betriebssystemvoraussetzungen ist fehlgeschlagen."},
    {"Log.Location", "Siehe Protokolldatei {0}"}, //$NON-NLS-1$
    
    /*==============================================================
     * Verifing installation and requesting media
     *==============================================================*/ 
    {"VerifyWAS.desp.title", "\u00dcberpr\u00fcfen der Installation von WebSphere Application Server"}, //$NON-NLS-1$
    {"Media.request", "Legen Sie die CD mit der Bezeichnung ''{0}'' ein, und geben Sie die entsprechende Speicherposition ein."}, //$NON-NLS-1$
    
    /*==============================================================
     * Finish
     *==============================================================*/ 
    {"Final.title", "Installation wurde erfolgreich ausgef\u00fchrt."}, //$NON-NLS-1$
    {"Final.launch", "First Steps starten"}, //$NON-NLS-1$
    {"start.menu.admin", "Administration"},
    {"start.menu.infocenter", "Informationszentrale"},
    {"start.menu.search.console", "Suchanwendung"},
    {"start.menu.start", "Starten der Unternehmenssuche"},
    {"start.menu.stop", "Stoppen der Unternehmenssuche"},
    {"start.menu.palette", "Anpassungsfunktion der Suchanwendung"},
    
    /*==============================================================
     * Additional java
     *==============================================================*/ 
    {"HTTP.Type.IHS", "IBM HTTP-Server"}, //$NON-NLS-1$
    {"Caption.CE.Location", "Installationsverzeichnis von WebSphere Information Integrator Content Edition."}, //$NON-NLS-1$
    {"Caption.IC.Location", "Installationsverzeichnis von Information Center."}, //$NON-NLS-1$
    {"Caption.WAS.Plugin.Location", "Installationsverzeichnis des WebSphere Application Server-Plug-ins"}, //$NON-NLS-1$
    {"Caption.WAS.Location", "Installationsverzeichnis von WebSphere Application Server"}, //$NON-NLS-1$
    {"Caption.IHS.Location", "Installationsverzeichnis des IBM HTTP-Servers"}, //$NON-NLS-1$
    {"Caption.Node.Name", "Knotenname"}, //$NON-NLS-1$
    {"Caption.WAS.Hostname", "Servername von WebSphere Application Server"}, //$NON-NLS-1$
    {"Caption.WAS6.Hostname", "Geben Sie den Servernamen f\u00fcr IBM HTTP Server ein, " +
                    "der vom WebSphere-Plug-in erstellt wird. Wenn das WebSphere-Plug-in mit den Standardeinstellungen installiert wird, " +
                    "muss dieses Feld nicht ge\u00e4ndert werden."},
    {"Caption.WASND.Directory", "Verzeichnis von WebSphere Application Server Deployment Manager"},
    {"Caption.Media", "Datentr\u00e4gerposition"}, //$NON-NLS-1$
 
    /*==============================================================
     * For first steps
     *==============================================================*/ 
    {"FirstSteps.Description", "Mithilfe von First Steps k\u00f6nnen Sie allgemeine Aktivit\u00e4ten nach Installationsabschluss wie z. B. eine Installationspr\u00fcfung und das \u00d6ffnen der Administrationskonsole ausf\u00fchren. "}, //$NON-NLS-1$
    {"StartServer.title", "Starten von WebSphere Application Server"}, //$NON-NLS-1$
    {"StartServerNode.title", "Starten eines WebSphere Application Server-Knotens"}, //$NON-NLS-1$
    {"StartServerNd.title", "Starten von WebSphere Application Server Deployment Manager"},
    /*==============================================================
     * Others
     *==============================================================*/ 
    {"Simpletext.warning", "Warnung"}, //$NON-NLS-1$
    {"Simpletext.Error", "Fehler"}, //$NON-NLS-1$
    {"kernel.env.not.set", "In einigen F\u00e4llen schl\u00e4gt die Installation unter Red Hat Linux Advanced Server 3.0 fehl, wenn die SMP-Version verwendet wird.\n" +
                    "Es wird empfohlen, dass Sie ''Abbrechen'' ausw\u00e4hlen, den Befehl ''export LD_ASSUME_KERNEL=2.4.19'' ausf\u00fchren und diese Installation erneut starten."}, //$NON-NLS-1$
    {"Verify.startserver", "Das Installationsprogramm konnte WebSphere Application Server nicht starten. " +
                    "Starten Sie WebSphere Application Server manuell, bevor Sie fortfahren. Falls diese Nachricht erneut angezeigt wird, " + 
                    "beenden Sie das Installationsprogramm, und installieren Sie WebSphere Application Server erneut."}, //$NON-NLS-1$
    {"Install.finish", "Die Installation ist abgeschlossen. Klicken Sie ''Fertig stellen'' an, um die Installation zu beenden."}, //$NON-NLS-1$
    {"Uninstall.partial.or.all.title", "W\u00e4hlen Sie eine Option zur Deinstallation aus."},
    {"Uninstall.partial", "Deinstallieren des letzten Hotfixes oder Fixpacks: Version {0}"},
    {"Uninstall.was61.no.redeploy", "WebSphere Application Server Version 6.1 wird in OmniFind Enterprise Edition Version {1}" +
                    " nicht unterst\u00fctzt. Das Installationsprogramm kann die EAR-Dateien nicht erneut implementieren. Sie m\u00fcssen das Script {0} verwenden, " +
                    "um die EAR-Dateien manuell erneut in WebSphere Application Server Version 6.0.2 zu implementieren."},
    {"Uninstall.fix.complete", "Der letzte Hotfix oder das letzte Fixpack wurde deinstalliert."}, 
    {"Uninstall.fix.error", "Beim Deinstallieren des Hotfixes oder Fixpacks ist ein Fehler aufgetreten."},
    {"Uninstall.was.error", "Beim Versuch, die WebSphere Application Server-Anwendungen erneut zu implementieren, ist ein Fehler aufgetreten." +
                    " Sie k\u00f6nnen die Anwendungen manuell deimplementieren und erneut implementieren, indem Sie die Scripts" +
                    " was60_uninstall.{0} und was60_install.{1} verwenden. "},
    {"Uninstall.all", "OmniFind Enterprise Edition deinstallieren"},
    {"Uninstall.all.complete", "Deinstallation von OmniFind Enterprise Edition ist abgeschlossen."},
    {"Uninstall.ic", "Informationszentrale deinstallieren"},
    {"warning.process.may.be.hung", "Die Installation versucht die {0} und dauert bereits l\u00e4nger als {1} Minuten. " +
                    "Sofern Ihr Server nicht generell so langsam ist, sollten Sie die Installation abbrechen und das Protokoll {2} pr\u00fcfen. "}, //$NON-NLS-1$
    {"Firewall.error", "Sie m\u00fcssen auf diesem Server alle aktiven Firewall-Produkte inaktivieren, bevor Sie die Installation ausf\u00fchren."}, //$NON-NLS-1$
    {"Uninstall.welcome", "<STRONG><FONT size=\"+1\">Willkommen bei {0}</FONT></STRONG> " + //$NON-NLS-1$
                    "<p>Der Deinstallationsassistent entfernt {1} von Ihrem Server.<br><br>Klicken Sie zum Fortfahren <b>Weiter</b> an."}, //$NON-NLS-1$
                    
    {"MigrateAppIdsConfigFile.0","Verwaltungskonfigurationsdateien wurden erfolgreich migriert."},
    {"MigrateAppIdsConfigFile.1","Verwaltungskonfigurationsdateien wurden nicht erfolgreich migriert. Aktion:\n" + //$NON-NLS-1$
                    "\tVersetzen Sie die Datei ''appids.properties'' auf dem Indexserver bei einer Installation auf mehreren Servern manuell aus dem Verzeichnis ''ES_NODE_ROOT/master_config/admin'' in das Verzeichnis ''ES_NODE_ROOT/master_config''. " + //$NON-NLS-1$
                    "Entfernen Sie die Datei ''appids.properties'' auf den Suchservern aus dem Verzeichnis ''ES_NODE_ROOT/config/admin''.\n" + //$NON-NLS-1$
                    "\tVersetzen Sie die Datei ''appids.properties'' bei einer Installation auf einem einzelnen Server manuell aus dem Verzeichnis ''ES_NODE_ROOT/master_config/admin'' in das Verzeichnis ''ES_NODE_ROOT/master_config''. " + //$NON-NLS-1$
                    "Entfernen Sie au\u00dferdem die Datei ''appids.properties'' aus dem Verzeichnis ''ES_NODE_ROOT/config/admin''. "}, //$NON-NLS-1$
                    
    {"MigrateNodesIniFile.0","Die Konfigurationsdatei ''nodes.ini'' wurde erfolgreich migriert."},
    {"MigrateNodesIniFile.1","Die Konfigurationsdatei ''nodes.ini'' wurde nicht erfolgreich migriert. Aktion:\n" + //$NON-NLS-1$
                    "\tStellen Sie sicher, dass alle Suchserver in der Datei ''$ES_NODE_ROOT/master_config/nodes.ini'' die korrekten Werte f\u00fcr " + //$NON-NLS-1$
                    "''searchserverhost'' (der Standardwert entspricht dem Ziel), " + //$NON-NLS-1$
                    "''searchserverport'' (Standardwert: 80) und ''searchservertimeout'' (Standardwert: 60) enthalten. "}, //$NON-NLS-1$
                    
    {"VALIDATION_TITLE", "Pr\u00fcfung"}, //$NON-NLS-1$
    {"LANG_ENGLISH_INSTALL", "Englisch ist standardm\u00e4\u00dfig installiert."}, //$NON-NLS-1$
    {"LANG_ADDITIONAL", "W\u00e4hlen Sie zus\u00e4tzliche Sprachen aus, die installiert werden sollen:"}, //$NON-NLS-1$
    
    // select buttons
    {"BUTTON.SELECT.ALL", "Alles ausw\u00e4hlen"}, //$NON-NLS-1$
    {"BUTTON.DESELECT.ALL", "Alles l\u00f6schen"}, //$NON-NLS-1$
    
    {"USER_NAME", "Benutzer-ID"}, //$NON-NLS-1$
    {"PASSWD", "Kennwort"}, //$NON-NLS-1$
    {"CONFIRM_PASSWD","Kennwort best\u00e4tigen"}, //$NON-NLS-1$
    {"CREATE_NEW_USER", "Neue ID und neues Kennwort erstellen"}, //$NON-NLS-1$
    {"USE_EXISTING_USER", "Vorhandene ID und vorhandenes Kennwort verwenden"},
    {"GROUP_NAME", "Gruppenname"}, //$NON-NLS-1$
    {"HOME_DIRECTORY", "Ausgangsverzeichnis"}, //$NON-NLS-1$
    {"INSTANCE_EXISTING_USER_PROMPT", "Geben Sie einen vorhandenen Benutzer als DB2-Instanzeigner an."},
    {"PASSWORD_NOT_VALID", "Geben Sie ein g\u00fcltiges Kennwort ein."},

    {"LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Ausw\u00e4hlen einer lokalen oder fernen Datenbank"}, //$NON-NLS-1$
    {"LOCAL_DB_OPTION", "Daten in einer lokalen DB2-Datenbank speichern (empfohlen)"}, //$NON-NLS-1$
    {"REMOTE_DB_OPTION", "Daten in einer fernen DB2-Datenbank speichern"}, //$NON-NLS-1$
    {"REMOTE_DB_HOSTNAME", "Hostname der fernen Datenbank"}, //$NON-NLS-1$
    {"REMOTE_DB_DESC", "Details finden Sie im Installationshandbuch f\u00fcr die Unternehmenssuche (iiysi.pdf)."}, //$NON-NLS-1$
    
    {"LANGUAGES_DESC", 
                    "Die Benutzerschnittstelle, Produktnachrichten sowie Onlinehilfe f\u00fcr die grafischen Tools werden einzeln installiert. Das Installieren mehrerer Sprachen erh\u00f6ht den erforderlichen Plattenspeicherplatz."},
                    
    { "CHINESE_SIMPLIFIED", "Chinesisch (Vereinfacht)" }, //$NON-NLS-1$
    { "CHINESE_TRADITIONAL", "Chinesisch (Traditionell)" }, //$NON-NLS-1$
    { "CZECH", "Tschechisch" }, //$NON-NLS-1$
    { "DANISH", "D\u00e4nisch" }, //$NON-NLS-1$
    { "ENGLISH", "Englisch" }, //$NON-NLS-1$
    { "FINNISH", "Finnisch" }, //$NON-NLS-1$
    { "FRENCH", "Franz\u00f6sisch (Standard)" }, //$NON-NLS-1$
    { "GERMAN", "Deutsch" }, //$NON-NLS-1$
    { "ITALIAN", "Italienisch" }, //$NON-NLS-1$
    { "JAPANESE", "Japanisch" }, //$NON-NLS-1$
    { "KOREAN", "Koreanisch" }, //$NON-NLS-1$
    { "NORWEGIAN", "Norwegisch" }, //$NON-NLS-1$
    { "POLISH", "Polnisch" }, //$NON-NLS-1$
    { "PORTUGUESE", "Portugiesisch" }, //$NON-NLS-1$
    { "PORTUGUESE_BR", "Portugiesisch (Brasilien)" }, //$NON-NLS-1$
    { "RUSSIAN", "Russisch" }, //$NON-NLS-1$
    { "SPANISH", "Spanisch" }, //$NON-NLS-1$
    { "SWEDISH", "Schwedisch" }, //$NON-NLS-1$
    { "HUNGARIAN", "Ungarisch" }, //$NON-NLS-1$
    { "DUTCH", "Niederl\u00e4ndisch" }, //$NON-NLS-1$
    { "GREEK", "Griechisch" }, //$NON-NLS-1$
    { "SLOVENIAN", "Slowenisch" }, //$NON-NLS-1$
    { "SLOVAK", "Slowakisch" }, //$NON-NLS-1$
    { "ARABIC", "Arabisch" }, //$NON-NLS-1$
    { "HEBREW", "Hebr\u00e4isch" }, //$NON-NLS-1$
    { "TURKISH", "T\u00fcrkisch" }, //$NON-NLS-1$
    
    { "omnifind.configuration.success", "OmniFind Enterprise Edition wurde erfolgreich konfiguriert."},
    { "omnifind.configuration.failure", "Konfiguration von OmniFind Enterprise Edition ist fehlgeschlagen."},
    
    {"PLATFORM_NOT_SUPPORTED", "Nicht unterst\u00fctztes Betriebssystem"}, //$NON-NLS-1$
    {"PLATFORM_NOT_SUPPORTED_MSG", "Dieses Betriebssystem wird nicht unterst\u00fctzt. <br><br>Eine Liste der unterst\u00fctzten Betriebssysteme finden Sie in den Voraussetzungen f\u00fcr OmniFind Enterprise Edition. "}, //$NON-NLS-1$
    {"ESIMAGE_INCORRECT_MSG", "Die von Ihnen verwendete Software von OmniFind Enterprise Edition ist nicht vollst\u00e4ndig.\nWenden Sie sich an die IBM Softwareunterst\u00fctzung."}, //$NON-NLS-1$
    {"WAS_IMAGE_INCORRECT_MSG", "Legen Sie den Installationsdatentr\u00e4ger f\u00fcr WebSphere Application Server ein, bevor Sie fortfahren."}, //$NON-NLS-1$
    {"WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "Legen Sie den zus\u00e4tzlichen Installationsdatentr\u00e4ger f\u00fcr WebSphere Application Server ein, bevor Sie fortfahren. "}, //$NON-NLS-1$
    {"CE_IMAGE_INCORRECT_MSG", "Legen Sie den Installationsdatentr\u00e4ger von WebSphere Information Integrator Content Edition ein, bevor Sie fortfahren."}, //$NON-NLS-1$
    {"INFOCENTER_IMAGE_INCORRECT_MSG", "Legen Sie den Installationsdatentr\u00e4ger f\u00fcr die Informationszentrale ein, bevor Sie fortfahren."},
    {"POST_INSTALL_SUMMARY", "Installationszusammenfassung von OmniFind Enterprise Edition"}, //$NON-NLS-1$
    {"FAILURE", "Fehlgeschlagen"}, //$NON-NLS-1$
    
    {"reboot.machine", "Damit die Installation erfolgreich abgeschlossen wird, muss dieser Server erneut gestartet werden."}, //$NON-NLS-1$
    {"reboot.machine.uninstall","Nach dem Serverneustart wird das Deinstallationsprogramm fortgesetzt."}, //$NON-NLS-1$
    {"reboot.now", "F\u00fchren Sie jetzt einen Neustart durch:"}, //$NON-NLS-1$
    
    {"SUCCESS", "Erfolgreich"}, //$NON-NLS-1$

    {"WELCOME_MSG", "<STRONG><FONT size=\"+1\">Willkommen bei {0}</FONT></STRONG> " + //$NON-NLS-1$
                    "<p>Der Installationsassistent installiert {1} Version {2} auf Ihrem Server. " + //$NON-NLS-1$
                    "<br><br>Klicken Sie zum Fortfahren <b>Weiter</b> an."}, //$NON-NLS-1$
    {"WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">Willkommen bei {0}</FONT></STRONG> " + //$NON-NLS-1$
                     "<p>Der Installationsassistent installiert {1} Hotfix {2} auf Ihrem Server.<br><br>Klicken Sie zum Fortfahren <b>Weiter</b> an."},
                    
    {"was.ports","Die Werte in den folgenden Feldern definieren die Ports f\u00fcr WebSphere Application Server. " +
                     "Pr\u00fcfen Sie, ob die Werte der einzelnen Ports eindeutig sind, um Portkonflikte w\u00e4hrend der Laufzeit zu vermeiden."},
    {"was.port.admin.console", "Port der Administrationskonsole (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.admin.console.secure", "Sicherer Port der Administrationskonsole (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.http.transport","Port f\u00fcr HTTP-Transport (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.https.transport", "Port f\u00fcr HTTPS-Transport (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.bootstrap","Port des Bootprogramms (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.soap","Port des SOAP-Connectors (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.sas.ssl", "SAS-SSL-ServerAuth-Port (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.csiv2.serverauth","Port der CSIV2-ServerAuth-Empfangsfunktion (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.csiv2.multiauth","Port der CSIV2-MultiAuth-Empfangsfunktion (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.orb","Port der ORB-Empfangsfunktion (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.ha.mgr", "Kommunikationsport des Managers f\u00fcr hohe Verf\u00fcgbarkeit (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.si", "Port zur Service-Integration (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.si.secure", "Sicherer Port zur Service-Integration (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.si.mq", "Port f\u00fcr die Interoperabilit\u00e4t zwischen Service-Integration und MQ (Standardwert {0}):"}, //$NON-NLS-1$
    {"was.port.si.mq.secure","Sicherer Port f\u00fcr die Interoperabilit\u00e4t zwischen Service-Integration und MQ (Standardwert {0}):"}, //$NON-NLS-1$
    
    {"SetupTypePanel.description", "Installationsoptionen"},
    
    {"Select option", "W\u00e4hlen Sie eine der Optionen aus."},
    
    {"DOMAIN", "Dom\u00e4ne"},
    
    {"WAS.SERVICE","IBM OmniFind Enterprise Edition {0} - WebSphere-Anwendung"},
    
    {"FIELD.VALIDATION.START", "Die Pr\u00fcfung der Eintr\u00e4ge in der Antwortdatei wird gestartet."}, //$NON-NLS-1$
    {"FIELD.VALIDATION.END", "Die Pr\u00fcfung der Eintr\u00e4ge in der Antwortdatei ist abgeschlossen."}, //$NON-NLS-1$
    {"DOMAIN.invalid", "Die eingegebene Dom\u00e4ne ist ung\u00fcltig."}, //$NON-NLS-1$
    
    {"DISABLE.AUTORUN", "WICHTIG: Sie m\u00fcssen die Funktion zur automatischen Ausf\u00fchrung inaktivieren, bevor Sie eine CD einlegen. " +  //$NON-NLS-1$
                    "Halten Sie die Umschalttaste gedr\u00fcckt, w\u00e4hrend das Betriebssystem das CD-Laufwerk beim Starten liest, um die Funktion zum automatischen Ausf\u00fchren zu inaktivieren. " +  //$NON-NLS-1$
                    "Wenn das Installationslaunchpad f\u00fcr das Produkt angezeigt wird, schlie\u00dfen Sie ihn. " +  //$NON-NLS-1$
                    "Das Installationsprogramm von OmniFind Enterprise Edition installiert die vorausgesetzten Produkte f\u00fcr Sie."}, //$NON-NLS-1$

    {"InfoCenter.disk", "Datentr\u00e4ger f\u00fcr die Informationszentrale"}, //$NON-NLS-1$
    {"CE.disk", "Datentr\u00e4ger von WebSphere Information Integrator Content Edition"}, //$NON-NLS-1$
    {"omnifind.disk", "Installationsdatentr\u00e4ger von OmniFind Enterprise Edition"}, //$NON-NLS-1$
    {"was.disk", "Installationsdatentr\u00e4ger von WebSphere Application Server"}, //$NON-NLS-1$
    {"was.supplement.disk", "Zus\u00e4tzlicher Installationsdatentr\u00e4ger von WebSphere Application Server"}, //$NON-NLS-1$
    {"AIX.PORT.CONFLICT", "Port 9090, der von der Administrationskonsole von WebSphere Application Server verwendet wird, wird m\u00f6glicherweise " +  //$NON-NLS-1$
                                   "bereits durch den webbasierten Systemmanager von AIX Version 5.1 verwendet. " +  //$NON-NLS-1$
                                   "Weitere Informationen finden Sie im Abschnitt ''Avoiding port conflicts with WebSphere Application Server'' im Handbuch ''IBM Tivoli License Manager: Planning, Installation, and Configuration''."}, //$NON-NLS-1$
    {"fixpack.longname", "OmniFind Enterprise Edition Fixpack {0}"}, //$NON-NLS-1$
    {"remove.all.desc", "Standardm\u00e4\u00dfig entfernt das Deinstallationsprogramm Verzeichnisse, Dateien und die Datenbank mit den Daten und den Konfigurationsdaten nicht. " +
                     "W\u00e4hlen Sie ''Alle Daten und Konfigurationsdateien entfernen'' aus, um alle Daten und Systemkonfigurationsdateien von OmniFind Enterprise Edition zu entfernen. \n\n" + //$NON-NLS-1$
                     "Achtung: Durch die Auswahl dieses Markierungsfelds entfernen Sie alle Systemdaten."}, //$NON-NLS-1$
    {"remove.all.checkbox", "Alle Daten und Konfigurationsdateien entfernen"}, //$NON-NLS-1$
    {"ip.loopback.condition", "Auf dem aktuellen System kann es zu einer IP-R\u00fcckschleife kommen." +  //$NON-NLS-1$
                              "<br><br>Die Datei {0} enth\u00e4lt einen Eintrag f\u00fcr 127.0.0.1 mit dem Hostnamen des Servers." +  //$NON-NLS-1$
                              "<br><br>Diese Konfiguration kann Fehler bei der Systemverarbeitung verursachen."}, //$NON-NLS-1$

    {"validation.error.title", "G\u00fcltigkeitsfehler"}, //$NON-NLS-1$

    {"No.8dot3.support", "Dieses System unterst\u00fctzt Windows-Dateinamen im 8.3-Format nicht." +  
                              "<br><br>Verwenden Sie keine Pfadnamen mit Leerzeichen, um sicherzustellen, das die Installation erfolgreich ist." +  
                              "<br><br>Die Pr\u00fcfung ergab, dass der Windows-Registrierungsdatenbankwert<br>" +  //$NON-NLS-1$
                              "NtfsDisable8dot3NameCreation<br>unter dem Registrierungsschl\u00fcssel<br>" +  //$NON-NLS-1$
                              "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>" + //$NON-NLS-1$
                              "den Wert 1 hat, der angibt, dass Dateinamen im 8.3-Format nicht unterst\u00fctzt werden."}, //$NON-NLS-1$
    {"No.64bit.support", "OmniFind Enterprise Edition hat festgestellt, dass die erforderliche Umgebung f\u00fcr 64-Bit-Anwendungen auf diesem Server nicht aktiviert ist." + //$NON-NLS-1$
                              "<br><br>Aktivieren Sie die Umgebung f\u00fcr 64-Bit-Anwendungen, bevor Sie OmniFind Enterprise Edition installieren."}, //$NON-NLS-1$
                              
    {"install.validation.prev.entries.not.found", "Das Installationsprogramm konnte die Datei {0} nicht finden. \n" + //$NON-NLS-1$
                              "Geben Sie die Informationen zur vorherigen Installation in die entsprechenden Anzeigen ein."}, //$NON-NLS-1$
    {"install.validation.bad.config.file", "Die Konfigurationsdatei {0} ist ung\u00fcltig.\n" + //$NON-NLS-1$
                              "Wenn Sie fortfahren wollen, stellen Sie ein g\u00fcltiges Datenverzeichnis von OmniFind Enterprise Edition zur Verf\u00fcgung, " +  //$NON-NLS-1$
                              "oder w\u00e4hlen Sie eine neue Installation aus."}, //$NON-NLS-1$
    {"install.validation.file.not.found", "Das Installationsprogramm konnte die Datei {0} nicht finden, " + //$NON-NLS-1$
                              "die in einer g\u00fcltigen Installation vorhanden sein muss.\n" + //$NON-NLS-1$
                              "Wenn Sie fortfahren wollen, stellen Sie ein g\u00fcltiges Datenverzeichnis von OmniFind Enterprise Edition zur Verf\u00fcgung, " + //$NON-NLS-1$
                              "oder w\u00e4hlen Sie eine neue Installation aus."}, //$NON-NLS-1$
    {"install.validation.install.root.not.found", "Die Installation konnte das von der Konfigurationsdatei {1} angegebene Installationsverzeichnis {0} nicht finden.\n" + //$NON-NLS-1$
                              "Wenn Sie fortfahren wollen, stellen Sie ein g\u00fcltiges Datenverzeichnis von OmniFind Enterprise Edition zur Verf\u00fcgung."}, //$NON-NLS-1$
    {"install.selection.of.not.found", "OmniFind Enterprise Edition wurde nicht gefunden. " + //$NON-NLS-1$
                               "W\u00e4hlen Sie die Option f\u00fcr die Installation einer neuen Version aus. "}, //$NON-NLS-1$
    {"install.selection.of.found", "Eine vorhandene Version von OmniFind Enterprise Edition wurde gefunden. " + //$NON-NLS-1$
                               "W\u00e4hlen Sie die Option f\u00fcr ein Upgrade aus. "}, //$NON-NLS-1$
    {"install.selection.new", "Neue Version von OmniFind Enterprise Edition installieren"}, //$NON-NLS-1$
    {"install.selection.existing", "Upgrade auf eine neue Version von OmniFind Enterprise Edition"}, //$NON-NLS-1$
    {"install.selection.existing.data.directory", "Geben Sie das Datenverzeichnis f\u00fcr die vorhandene Installation ein."}, //$NON-NLS-1$
    {"reboot.desc", "Sie m\u00fcssen den Server erneut starten, bevor Sie OmniFind Enterprise Edition erneut installieren k\u00f6nnen."}, // $NON-NLS-1$
    {"reboot.leave.cd","Dieses Installationsprogramm wird erneut gestartet, nachdem Sie den Server erneut gestartet haben. " + // $NON-NLS-1$
                        "Wenn Sie von einer CD installieren, d\u00fcrfen Sie die CD erst nach dem Neustart des Servers entfernen."},
    {"uncatalog.db", "Aliasname {0} der Datenbank wird entkatalogisiert."}, // $NON-NLS-1$
    {"cmes.silent.only","Diese Installation wird nur im automatischen Modus (Antwortdatei) unterst\u00fctzt."}, // $NON-NLS-1$
    {"start.esadmin", "OmniFind Enterprise Edition starten"}, // $NON-NLS-1$
    {"stop.windows.service", "Es wird sichergestellt, dass die Windows-Services gestoppt sind."}, // $NON-NLS-1$
    {"services.uid.password.was.desc", "Geben Sie die Benutzer-ID und das Kennwort f\u00fcr die WebSphere-Windows-Services ein."}, // $NON-NLS-1$
    {"migrateMaxDocsForCollection.0", "Benachrichtigungsdateien f\u00fcr alle Objektgruppen wurden erfolgreich migriert. "}, // $NON-NLS-1$
    {"migrateMaxDocsForCollection.1", "Benachrichtigungsdateien f\u00fcr alle Objektgruppen wurden nicht erfolgreich migriert. \u00dcberpr\u00fcfen Sie die Benachrichtigungsmerkmale f\u00fcr alle Objektgruppen mithilfe der Administrationskonsole. "}, // $NON-NLS-1$
    {"MigrateDLPassword.successful", "Das Kennwort der Datenempfangsfunktion wurde erfolgreich migriert."}, // $NON-NLS-1$
    {"MigrateDLPassword.MigrateError", "Beim Migrieren des Kennworts der Datenempfangsfunktion ist mindestens ein Fehler aufgetreten."}, // $NON-NLS-1$
    {"MigrateConfigurationFiles.successful", "Alle Konfigurationsdateien wurden erfolgreich migriert."}, // $NON-NLS-1$
    {"MigrateConfigurationFiles.MigrateError", "Beim Migrieren der Konfigurationsdateien ist mindestens ein Fehler aufgetreten. " + // $NON-NLS-1$
                    "Sie k\u00f6nnen sich an die IBM Softwareunterst\u00fctzung wenden und dieser die Datei ''MigrateConfigurationFiles.txt'' \u00fcbergeben," + // $NON-NLS-1$
                    " die Details zu den Fehlern enth\u00e4lt."},
    {"MigrateHTMLMetaDataConfigFile.successful", "Alle Dateien ''metatag.txt'' der Objektgruppe wurden erfolgreich migriert."}, // $NON-NLS-1$
    {"RepackageArchives.successful", "Die Java-Archivdateien wurden erfolgreich mit einer Kopie der Datei ''es.cfg'' erneut gepackt."}, // $NON-NLS-1$
    {"RepackageArchives.error", "Beim erneuten Packen der Java-Archivdateien ist mindestens ein Fehler aufgetreten. " + // $NON-NLS-1$ 
                                "Wenden Sie sich an die IBM Softwareunterst\u00fctzung, wenn Sie Hilfe ben\u00f6tigen, um die Datei ''es.cfg'' manuell in Ihre implementierte Instanzen des Suchportlets und der Suchanwendung zu kopieren."},
    {"ce.warn.migrate", "IBM Websphere Information Integrator Content Edition Version {0} ist installiert. <br><br>Sie k\u00f6nnen ein manuelles Upgrade auf eine neuere Version durchf\u00fchren. "}, // $NON-NLS-1$
    {"prereq.install.success", "Die vorausgesetzte Software \"{0}\" wurde erfolgreich installiert. "}, // $NON-NLS-1$
    {"prereq.install.failed", "Die vorausgesetzte Software \"{0}\" wurde nicht erfolgreich installiert. "}, // $NON-NLS-1$
    {"dirctory.shuold.be.empty", "Das Verzeichnis sollte leer sein, bevor Sie das Installationsprogramm starten. "}, // $NON-NLS-1$
  };
}
