/*
 * Supplies the Czech text for the installer's messages as a table of key and text pairs, served
 * through the standard Java ListResourceBundle lookup. The table holds error and warning texts for
 * input checks, descriptions written into response files, labels and prompts for wizard panels,
 * progress and result texts, and the display names of languages. A caller passes a string key and
 * gets back the Czech text, which may still hold numbered placeholders such as {0} for the caller
 * to fill. The only behaviour the class adds is to hand the table to the base class, which turns
 * it into a map on first use.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Czech locale because of the _cs suffix on the
 * family name. A key that is not in this table is looked up in a less specific bundle of the same
 * family, if one exists, before the lookup fails with MissingResourceException. The base class
 * calls getContents once, on the first lookup, and copies each pair into a HashMap keyed by the
 * string. Every later lookup reads that map, so the cost is paid once per bundle instance.
 */
public class EsInstallResourceBundle_cs
    extends
        ListResourceBundle
{
    /**
     * Public compile-time constant holding a notice string. It is not one of the pairs in the
     * table, so getString and getObject never return it.
     */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Each inner array must hold exactly two elements: the String key first, then the text.
     * Neither element may be null, because the base class throws NullPointerException while
     * building its map. The order of pairs does not matter, except when a key repeats. Then the
     * later pair replaces the earlier one in the map, so "installed" returns the second text, not
     * the "{0}: ..." form, and "Log.Location" returns the second of its two texts. Texts with {0},
     * {1} and so on expect arguments from the caller. If they are formatted with
     * java.text.MessageFormat, the doubled single quotes in "AIX.PORT.CONFLICT" each come out as
     * one quote. Some texts carry HTML tags such as <br>, and others use \n for line breaks.
     */
    static final Object[][] contents =
    {
      {
        "silent.install.error",
        "FFQK0001E Soubor odpovědí obsahuje chybu. Hodnota {0} je nastavena na {1} a měla by být nastavena na {2}."
      },

      {
        "silent.install.error.field",
        "FFQK0002E Soubor odpovědí obsahuje chybu. Hodnota {0} vrátila chybu."
      },

      {
        "silent.install.error.true.false",
        "FFQK0003E Soubor odpovědí obsahuje chybu. Hodnota {0} je nastavena na {1} a měla by být nastavena buď na {2}, nebo na {3}."
      },

      {
        "PORT_ERROR",
        "FFQK0004E Zadejte nepoužité číslo portu od {0} do 65535."
      },

      {
        "HOSTNAME_EMPTY",
        "FFQK0005E Zadejte jméno hostitele."
      },

      {
        "IP.127.0.0.1",
        "FFQK0006E Zadanému jménu hostitele odpovídá lokální adresa IP 127.0.0.1.\n\nZadejte jméno hostitele, kterému odpovídá jiná než lokální adresa IP hostitele."
      },

      {
        "IP.127.0.0.1.SHORTNAME",
        "FFQK0007E Zadanému zkrácenému jménu hostitele odpovídá lokální adresa IP 127.0.0.1.\n\nUpravte konfiguraci systému tak, aby úplnému i zkrácenému jménu hostitele odpovídala síťová adresa IP."
      },

      {
        "IP.ERROR",
        "FFQK0008E Došlo k chybě při pokusu o ověření adresy IP přiřazené k tomuto jménu hostitele. Byla vrácena adresa IP {0}."
      },

      {
        "USERNAME_EMPTY",
        "FFQK0009E Zadejte platné jméno uživatele."
      },

      {
        "USERNAME_TOO_LONG",
        "FFQK0010E Jméno uživatele nesmí obsahovat více než {0} znaků."
      },

      {
        "USERNAME_INVALID_CHAR_UNIX",
        "FFQK0011E Jméno uživatele musí začínat písmenem."
      },

      {
        "USERNAME_INVALID_CHAR_WIN",
        "FFQK0012E Jméno uživatele může obsahovat abecední znaky a následující speciální znaky: @, #, $ a _."
      },

      {
        "USERNAME_INVALID_CHAR",
        "FFQK0013E Jméno uživatele může obsahovat abecední znaky a následující speciální znaky: @, #, $ a _."
      },

      {
        "USERNAME_INVALID_START_CHAR_WIN",
        "FFQK0014E Jméno uživatele nemůže začínat znakem podtržítko (_)."
      },

      {
        "USERNAME_INVALID_END_CHAR_WIN",
        "FFQK0015E Jméno uživatele nemůže končit znakem ($)."
      },

      {
        "USERNAME_RESERVED_WORDS_WIN",
        "FFQK0016E Následující slova jsou vyhrazená: ADMINS, GUESTS, LOCAL, PUBLIC a USERS. Zadejte jiné jméno uživatele."
      },

      {
        "USERNAME_START_RESERVED_WORDS_WIN",
        "FFQK0017E Jméno uživatele nemůže začínat řetězcem SQL, IBM ani SYS."
      },

      {
        "USERNAME_ETC_PASSWD_MISSING",
        "FFQK0018E Jméno uživatele nelze ověřit. Soubor /etc/passwd neexistuje."
      },

      {
        "USERNAME_DOES_NOT_EXIST",
        "FFQK0019E Zadané jméno uživatele v systému neexistuje. Zadejte existující jméno uživatele nebo zaškrtněte políčko, které povoluje vytvoření jména uživatele při instalaci."
      },

      {
        "USERNAME_ALREADY_EXISTS",
        "FFQK0020E Zadané jméno uživatele již v systému existuje. Zadejte jedinečné jméno uživatele nebo zrušte zaškrtnutí políčka a vytvořte nového uživatele."
      },

      {
        "PASSWORD_INCORRECT",
        "FFQK0021E Nesprávné jméno uživatele nebo heslo"
      },

      {
        "PASSWORD_CONFIRM_EMPTY",
        "FFQK0022E Do pole Potvrzení hesla musíte zadat heslo."
      },

      {
        "PASSWORD_NOT_MATCH",
        "FFQK0023E Hesla se neshodují."
      },

      {
        "PATH_IS_SYMBOLIC_LINK",
        "FFQK0024E Zadaný adresář představuje symbolické propojení. Instalační program nemůže k řádné instalaci použít symbolicky propojený adresář. Zadejte adresář znovu."
      },

      {
        "PATH_INVALID",
        "FFQK0025E Zadejte platný adresář."
      },

      {
        "GROUP_NAME_MISSING",
        "FFQK0026E Zadejte jméno skupiny."
      },

      {
        "GROUP_NAME_TOO_LONG",
        "FFQK0027E Jméno uživatele nesmí obsahovat více než {0} znaků."
      },

      {
        "Input.error",
        "FFQK0028E Musíte zadat hodnotu."
      },

      {
        "USER_PRIVILEGE_INCORRECT",
        "Nedostatečný přístup"
      },

      {
        "USER_PRIVILEGE_INCORRECT_MSG",
        "FFQK0029E Pro instalaci produktu IBM WebSphere Information Integrator OmniFind Edition je vyžadováno systémové oprávnění administrátora nebo uživatele root.<br><br>Obraťte se na administrátora systému s žádostí o získání příslušného oprávnění. Poté spusťte průvodce instalací znovu."
      },

      {
        "INCOMPATIBLE_DB2_FOUND",
        "Nepodporovaný produkt DB2 Universal Database"
      },

      {
        "INCOMPATIBLE_DB2_FOUND_MSG",
        "FFQK0030W V systému byla nalezena nepodporovaná edice produktu DB2 Universal Database. Před instalací produktu WebSphere Information Integrator OmniFind Edition vám doporučujeme přechod nebo migraci k podporovanému vydání nebo verzi produktu DB2 Universal Database.<br><br>Seznam podporovaných vydání a verzí produktu DB2 Universal Database naleznete v dokumentu <i>Požadavky na instalaci produktu WebSphere Information Integrator OmniFind Edition</i>."
      },

      {
        "INCOMPATIBLE_WAS_FOUND",
        "Nepodporovaný produkt WebSphere Application Server"
      },

      {
        "INCOMPATIBLE_WAS_FOUND_MSG",
        "FFQK0031W V systému bylo nalezeno nepodporované vydání nebo verze produktu WebSphere Application Server. Před instalací produktu WebSphere Information Integrator OmniFind Edition vám doporučujeme přechod nebo migraci k podporovanému vydání nebo verzi produktu WebSphere Application Server.<br><br>Seznam podporovaných vydání a verzí produktu WebSphere Application Server naleznete v dokumentu <i>Požadavky na instalaci produktu WebSphere Information Integrator OmniFind Edition</i>."
      }, 
      {
        "INSTALL.ALREADY.RUNNING",
        "FFQK0032E V systému je již spuštěna aktuální instalace produktu WebSphere Information OmniFind Edition.<br>Před spuštěním nové instalace dokončete tuto stávající instalaci.<br>Pokud předchozí instalace skončila nesprávně, odstraňte soubor <br>{0} a spusťte instalaci znovu."
      },

      {
        "PORT.IN.USE",
        "FFQK0033W Zadaný port {0} je používán. Použití stejného čísla portu pro více procesů může způsobit problémy. Chcete změnit číslo portu?"
      },
      {
        "fp.invalid.existing.installation.desc",
        "Nelze získat informace o předchozí instalaci"
      },

      {
        "fp.invalid.existing.installation",
        "FFQK0034I Proces instalace nemůže získat informace o předchozí instalaci.<BR><BR>Znovu zadejte informace o instalaci se stejnými hodnotami, které byly použity při původní instalaci."
      },

      {
        "fp.already.installed",
        "FFQK0035W Instalační program zjistil, že tato opravná sada již byla pro instalaci v {0} aplikována."
      },

      {
        "fp.already.installed.desc",
        "Byla zjištěna dříve instalovaná opravná sada"
      }, 
      {
        "version.already.installed.desc",
        "Byla zjištěna dříve instalovaná instalace"
      },

      {
        "popup.existing.db.title",
        "Byla nalezena existující databáze"
      },

      {
        "popup.existing.db.prompt",
        "FFQK0036E Zadané jméno již používá jiná existující databáze.\n\nChcete-li tuto databázi zrušit a vytvořit znovu, stiskněte tlačítko Nahradit.\nChcete-li použít existující databázi, stiskněte tlačítko Zachovat.\nChcete-li změnit jméno databáze, stiskněte tlačítko Změnit."
      },

      {
        "popup.db2.connection.error.title",
        "Problém s připojením produktu DB2"
      },

      {
        "popup.db2.connection.error",
        "FFQK0037E Došlo k chybě při pokusu o zjištění, zda již existuje databáze {0}."
      },

      {
        "userIdPw.error",
        "FFQK0038E Při vytváření uživatele došlo k následující chybě: \n\n{0} \n\nNež budete pokračovat, proveďte nutné opravy, které umožní vytvoření uživatele, nebo vytvořte uživatele ručně."
      },

      {
        "userId.creation.error",
        "FFQK0039E Nelze vytvořit zadané jméno uživatele.\n\nNež budete pokračovat v instalaci, vytvořte jméno uživatele ručně."
      },
      
      {
        "EJPI0007E",
        "FFQK0040W Aktuální operační systém {0} neodpovídá požadované úrovni operačního systému {1}.\n.Doporučuje se přejít na požadovanou úroveň operačního systému."
      },

      {
        "DB_NAME_INVALID",
        "FFQK0040E Jméno databáze nesmí obsahovat znaky @, #, a $."
      },

      {
        "DB_NAME_TOO_LONG",
        "FFQK0041E Jméno databáze musí obsahovat alespoň 1 znak a nejvýše 8 znaků."
      },

      {
        "ES_SUMMARY_SUCCESS",
        "FFQK0042I Instalace produktu IBM WebSphere Information Integrator OmniFind Edition byla úspěšně dokončena. "
      },

      {
        "ES_SUMMARY_FAILURE",
        "FFQK0043E Nepodařilo se instalovat jednu nebo více komponent produktu IBM WebSphere Information Integrator OmniFind Edition. "
      },

      {
        "Input.error.by.field",
        "FFQK0044E Je třeba zadat hodnotu do pole {0}."
      },

      {
        "PATH_INVALID.by.field",
        "FFQK0045E Zadejte platný adresář do pole {0}."
      },

      
      {
        "PATH_INVALID.CAN.NOT.EXIST",
        "FFQK0047E Soubor nebo adresář s názvem {0} již existuje. Než budete pokračovat, zadejte název adresáře, který neexistuje."
      },

      {
        "UMASK.PROBLEM",
        "FFQK0050E Parametr umask v tomto počítači je nastaven na hodnotu {0}, což může mít za následek selhání instalace. Měli byste instalaci zrušit a před zahájením nové instalace nastavit parametr umask na hodnotu {1}."
      },

      {
        "version.already.installed",
        "FFQK0051W Instalační program zjistil, že produkt WebSphere Information Integrator OmniFind Edition je aktuálně instalován ve verzi {0}."
      },
      
      {
        "no.need.to.install",
        "Není nutné tuto opravnou sadu znovu instalovat."
      },
      
      //#################################################################
      //#                                                               #
      //#  Response File                                                #
      //#                                                               #
      //#################################################################
      
      {
        "RSP_LICENSE_DESC",
        "Licence k produktu WebSphere Information Integrator OmniFind Edition je obsažena v instalačním balíku. Je možné ji též získat tak, že kontaktujete společnost IBM. \nSTAŽENÍM, INSTALACÍ, KOPÍROVÁNÍM ČI POUŽITÍM PROGRAMU NEBO PŘÍSTUPEM K NĚMU VYJADŘUJETE SOUHLAS S PODMÍNKAMI TÉTO SMLOUVY. POKUD TYTO PODMÍNKY PŘIJÍMÁTE JMÉNEM JINÉ OSOBY, SPOLEČNOSTI ČI JINÉHO PRÁVNÍHO SUBJEKTU, POTVRZUJETE A ZARUČUJETE TÍM, ŽE JSTE PLNĚ OPRÁVNĚNI TUTO OSOBU, SPOLEČNOST ČI PRÁVNÍ SUBJEKT ZAVÁZAT K DODRŽOVÁNÍ TĚCHTO PODMÍNEK. POKUD S TĚMITO PODMÍNKAMI NESOUHLASÍTE, PROGRAM NESTAHUJTE, NEINSTALUJTE, NEKOPÍRUJTE, NEPOUŽÍVEJTE, ANI K NĚMU NEPŘISTUPUJTE. PROGRAM A DOKLAD PROOF OF ENTITLEMENT OKAMŽITĚ VRAŤTE TOMU, OD KOHO JSTE JEJ ZÍSKALI; BUDE VÁM VRÁCENA ČÁSTKA, KTEROU JSTE ZAPLATILI. POKUD JSTE PROGRAM STÁHLI, KONTAKTUJTE TOHO, OD KOHO JSTE JEJ ZÍSKALI."
      },

      {
        "RSP_TWO_RADIO_OPTIONS",
        "Je třeba vyplnit dvě volby. \nJedna z nich musí mít hodnotu {0} a druhá hodnotu {1}."
      },

      {
        "RSP_VALID_VALUES",
        "Pro toto pole jsou platné pouze následující hodnoty:  \n{0}"
      },

      {
        "RSP_DO_NOT_MODIFY",
        "Tyto hodnoty neměňte."
      },

      {
        "RSP_NEW_INSTALL_ONLY",
        "Tento soubor odpovědí se používá pouze při nové instalaci. \nPři přechodu existující instalace na vyšší verzi použijte soubory odpovědí pro příslušnou migraci."
      },

      {
        "RSP_EXISTING_INSTALL_ONLY",
        "Tento soubor odpovědí se používá pouze pro existující instalaci. \nNení-li produkt v počítači dosud instalován, použijte soubory odpovědí pro novou instalaci."
      },

      {
        "RSP_REMOTE_DB_DESC",
        "Data lze ukládat do lokální instalace databáze DB2 (doporučená možnost) či do vzdálené instalace databáze DB2."
      },

      {
        "RSP_CREATE_UID_OPTIONS",
        "Zvolte, zda má instalace použít existující jméno uživatele, či zda má vytvořit nové jméno uživatele na tomto počítači."
      },

      {
        "RSP_CURRENT_HOST_DESC",
        "Zadejte úplné jméno hostitele pro tento počítač."
      },

      {
        "RSP_CURRENT_PORT_DESC",
        "Zadejte port, který bude v tomto počítači použit pro komunikaci. \nVýchozí hodnota je \"6002\""
      },

      {
        "RSP_DB2_LOCATION_DESC",
        "Tato hodnota je vyžadována pouze v případě, že tato instalace instaluje produkt DB2 Universal Database."
      },

      {
        "RSP_DB2_RTCL_LOCATION_DESC",
        "Tato hodnota je vyžadována pouze v případě, že tato instalace instaluje běhového klienta DB2 Universal Database."
      },
      {
        "PRODUCT_DISPLAY_NAME",
        "WebSphere Information Integrator OmniFind Edition"
      },
    {
      "product.longname",
      "WebSphere Information Integrator OmniFind Edition"
      },
    {
      "product.shortname",
      "WebSphere II OmniFind Edition"
          },
    {
      "to.be.installed",
      "{0}: Instalace připravena"
    },
    {
      "verify.data.dir",
      "Ověřte datový adresář pro produkt {0}."
          },
    {
      "installed",
      "{0}: Instalace dokončena"
    },
    {
      "installing",
      "{0}: Probíhá instalace"
          },
    {
      "install.option.single.displayname",
      "Jediný server"
          },
    {
      "install.option.single.description",
      "V této konfiguraci pracuje jediný server jako prolézací server, indexový server i vyhledávací server. Tuto volbu vyberte, pokud chcete instalovat software pro jediný server."
          },
    {
      "install.option.multi.displayname",
      "Více serverů"
          },
    {
      "install.option.multi.description",
      "V této konfiguraci nainstalujete prolézací server, indexový server a dva vyhledávací servery. Tuto volbu vyberte, pokud chcete instalovat software pro jeden ze čtyř jmenovaných serverů použitých v této konfiguraci."
          },
    {
      "install.product.name.http",
      "IBM HTTP Server, verze {0}"
          },
    {
      "install.product.name.was",
      "IBM WebSphere Application Server, verze {0}"
          },
    {
      "install.product.name.wasnd",
      "IBM WebSphere Application Server Deployment Manager, verze {0}"
          },
    {
      "install.product.name.db2",
      "Instalace produktu IBM DB2 Universal Database, verze {0}"
          },
    {
      "install.product.name.db2.client",
      "Instalace běhového klienta IBM DB2 Universal Database, verze {0}"
          },
    {
      "install.product.name.ic",
      "Informační centrum produktu WebSphere Information Integrator, verze {0}"
          },
    {
      "install.product.name.ce",
      "Konektory WebSphere Information Integrator Content Edition, verze {0}"
          },
    {
      "installation.info",
      "Informace o instalaci"
    },
    {
      "installation.size",
      "Instalační velikost {0} MB"
    },
    {
      "true",
      "Ano"
    },
    {
      "false",
      "Ne"
    },
    {
      "installation.value",
      "Hodnota"
    },
    {
    	"partition.required",
    	"Instalace vyžaduje {0} MB v oblasti {1}"
    },
    {
    	"partition.existing",
    	"Oblast {0} má k dispozici volných {1} MB"
    },
    {
    	"partition.space.required",
    	"Požadavky na místo pro instalaci podle oblastí"
    },
    {
      "popup.option.change",
      "Změnit"
          },
    {
      "popup.option.keep",
      "Zachovat"
          },
    {
      "popup.option.replace",
      "Nahradit"
          },
    {
      "products.installed",
      "Informace o produktech"
    },
    {
      "features.installed",
      "Informace o funkcích"
    },
    {
      "feature.documentation.name",
      "Dokumentace"
    },
    {
      "feature.infocenter.name",
      "Informační centrum"
    },
    {
      "feature.crawler.name",
      "Prolézací server"
    },
    {
      "feature.controllerIndexer.name",
      "Indexový server"
    },
    {
      "feature.searchServer.name",
      "Vyhledávací server"
    },
    {
      "index.server.installed.last",
      "Indexový server (instalovaný jako poslední)"
    },
    {
      "searchServer.name",
      "Vyhledávací server {0}"
    },
    {
      "summary.button.title",
      "Pro vybrané části instalace budou zobrazeny výsledky."
    },
    {
      "tab.title.omnifind.install",
      "Zobrazení výsledků instalace produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
      "tab.title.deployment",
      "Zobrazení výsledků implementace souborů EAR na serveru WebSphere"
    },
    {
      "tab.title.existing.db.used",
      "Bude použita existující databáze."
    },
    {
      "tab.title.db.created",
      "Zobrazení výsledků vytvoření a naplnění databáze DB2"
    },
    {
      "tab.title.db.cataloged",
      "Zobrazení výsledků katalogizace vzdálené databáze DB2"
    },
    {
    	"tab.title.db2.installed",
    	"Zobrazení výsledků instalace produktu DB2 UDB" 
    },
    {
    	"tab.title.db2.client.installed",
    	"Zobrazení výsledků instalace modulu Běhový klient DB2"
   	},
    {
    	"tab.title.db2.ii.ic.installed",
    	"Zobrazení výsledků instalace Informačního centra produktu WebSphere Information Integrator"
   	},
    {
    	"tab.title.ii.ce.installed",
    	"Zobrazení výsledků instalace konektorů WebSphere Information Integrator Content Edition"
   	},
     {
     "tab.title.was.installed",
     "Zobrazení výsledků instalace produktu WebSphere Application Server"
    },
    {
     "tab.title.ihs.installed",
     "Zobrazení výsledků instalace produktu IBM HTTP Server"
   	},
    {
     "tab.title.was.plugin.installed",
     "Zobrazení výsledků instalace modulu plug-in produktu WebSphere Application Server"
   	},
    {
     "tab.title.wasnd.installed",
     "Zobrazení výsledků instalace modulu Správce zavedení produktu WebSphere Application Server"
   	},
    {
      "panel.display.defaults.instructions",
      "Pro instalaci jsou definovány následující hodnoty." 
    },
    {
      "panel.display.defaults.next.button.instructions",
      "Chcete-li tyto hodnoty změnit, klepněte na tlačítko Další."
    },
    {
      "panel.display.defaults.next.button.instructions.2",
      "Klepnutím na tlačítko Další spustíte instalaci."
    },
    {
      "panel.display.defaults.install.button.instructions",
      "Klepnutím na tlačítko Instalovat spustíte instalaci."
    },
    {
      "panel.display.defaults.button.title",
      "Instalovat"
    },
    {
      "panel.host.info.description",
      "Zadejte název hostitele a port identifikující {0}."
    },
    {
      "panel.crawler.hostname",
      "Jméno hostitele prolézacího modulu"
    },
    {
      "panel.crawler.port",
      "Port prolézacího serveru"
    },
    {
      "panel.controller.port",
      "Port indexového serveru"
    },
    {
      "panel.controller.hostname",
      "Jméno hostitele indexového serveru"
    },
    {
    	"panel.singlenode.info.description",
    	"Zadejte jméno hostitele a port pro tento server."
    },
    {
    	"panel.searchserver.port",	
    	"Port vyhledávacího serveru"
    },
    {
     "panel.searchserver.hostname",
     "Jméno hostitele vyhledávacího serveru"
    },
    {
    	"generic.install.directory",
    	"Instalační adresář"
    },
    {
    	"panel.generic.hostname",
    	"Jméno hostitele"
    },
    {
    	"panel.generic.port",
    	"Port"	
    },
    {
    	"panel.ccl.port",
    	"Komunikační port"
    },
    {
    	"panel.http.server.port",
    	"Port pro server HTTP"
    },
    {
    	"panel.http.admin.port",
    	"Port pro správu protokolu HTTP"
    },
    {
    	"install.catalog.db",
      "Katalogizace databáze"
    },
    {
    	"install.create.db",
    	"Vytváření databáze"
    },
    {
      "install.chown",
      "Změna vlastnictví souboru"
    },
    
    {
      "install.encrypt",
      "Kódování důvěrných informací"
    },
    {
      "install.encrypt.success",
      "Šifrování citlivých údajů proběhlo úspěšně."
    },
    {
      "install.encrypt.failure",
      "Šifrování citlivých údajů se nezdařilo."
    },

    {
      "install.config.system",
      "Konfigurace systému"
    },
    {
      "install.config.addnode",
      "Použití informací o serveru"
    },
    {
      "install.config.addnode.controller",
      "Použití informací o serveru na indexový server"
    },
    {
      "install.config.addnode.crawler",
      "Použití informací o serveru na prolézací server"
    },
    {
      "install.config.addnode.ss1",
      "Použití informací o serveru na první vyhledávací server"
    },
    {
      "install.config.addnode.ss2",
      "Použití informací o serveru na druhý vyhledávací server"
    },
    {
    	"install.deploy.ear",
    	"Implementace souboru {0} na serveru WebSphere Application Server"
    },
    {
      "panel.userIdPw.description",
      "Zadejte informace o uživateli pro administrátora podnikového vyhledávání, které mají být použity pro produkt WebSphere Information Integrator OmniFind Edition. Pokud instalujete produkt WebSphere Information Integrator OmniFind Edition na více serverech, musí být toto uživatelské jméno a heslo na všech serverech shodné."
    },
    {
      "panel.userIdPw.userId",
      "Jméno uživatele"
    },
    {
      "panel.userIdPw.password",
      "Heslo"
    },
    {
      "panel.userIdPw.confirm",
      "Potvrzení hesla"
    },
    {
      "panel.please.wait",
      "Čekejte prosím, probíhá spuštění instalačního programu."
    },
    {
      "panel.db2UdbInfo.description",
      "Zadejte jméno databáze, jméno instance a cestu tabulkového prostoru pro databázi DB2, která bude sloužit k ukládání prolézaných dokumentů a dalších dat prolézacího modulu."
    },
    {
      "panel.db2UdbInfo.dbname",
      "Jméno databáze"
    },
    {
      "panel.db2UdbInfo.dbname.remote",
      "Jméno databáze na prolézacím serveru"
    },
    {
    	"panel.db2UdbInfo.db.local.alias",
    	"Alias databáze na tomto serveru"
    },
    {
      "panel.db2UdbInfo.instance",
      "Jméno instance"
    },
    {
      "panel.db2UdbInfo.tableSpace",
      "Cesta tabulkového prostoru"
    },
    {
      "panel.db2UdbInfo.sysAdmGrpId",
      "Jméno skupiny administrátorů systému DB2"
    },
    {
      "panel.db2UserIdPw.dasUserId",
      "Uživatelské jméno serveru DAS"
    },
    {
      "panel.db2UserIdPw.instanceUserId",
      "Uživatelské jméno instance"
    },
    {
      "panel.db2UserIdPw.fencedUserId",
      "Chráněné uživatelské jméno"
    },
    {
      "panel.db2ClientInfo.description",
      "Informace vyžadované ke katalogizaci databáze na prolézacím serveru"
    },
    {
      "panel.db2ClientInfo.remotePort",
      "Port"
    },
    {
      "panel.destinations.description",
      "Zadejte úplnou cestu ke všem adresářům produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
      "panel.destinations.esInstallDirectory",
      "Instalační adresář"
    },
    {
      "panel.destinations.esConfigDirectory",
      "Datový adresář"
    },
    {
      "panel.destinations.details",
      "V instalačním adresáři jsou uloženy systémové soubory, které se obvykle nemění.\nV datovém adresáři jsou uloženy soubory, které jsou průběžně aktualizovány prolézacími moduly, sestavováním indexů či vyhledávacími operacemi."
    },
    {
      "file.too.large",
      "Soubor {0} je příliš dlouhý, takže jej nelze zobrazit. Další informace vyhledejte v tomto souboru."
    },
    {
      "WAS.Directories.WAS",
      "Server WebSphere Application Server bude instalován do následujícího adresáře. Chcete-li jej instalovat do jiného adresáře, zadejte požadovaný adresář."
    },
    {
      "WAS.Directories.IHS",
      "Zadejte informace o serveru IBM HTTP Server."
    },
    {
      "WAS.Node.WAS6",
      "Zadejte jméno uzlu vytvořené modulem plug-in produktu WebSphere pro tuto instanci produktu WebSphere Application Server. Pokud byl produkt WebSphere a modul plug-in produktu WebSphere instalován s použitím výchozích nastavení, není třeba toto pole upravovat."
      },
    {
      "WAS.Node",
      "Zadejte jméno uzlu pro tuto instanci produktu WebSphere Application Server. Jméno uzlu se používá pro účely správy a v dané skupině uzlů (buňce) musí být jedinečné."
    },
    {
      "WAS.Host",
      "Zadejte jméno hostitele pro tuto instalaci serveru WebSphere Application Server. Použijte úplné jméno DNS, zkrácené jméno DNS nebo adresu IP tohoto počítače."
    },
    {
      "WAS.Node.Host",
      "Jméno hostitele nebo adresa IP"
    },
    {
      "WAS.Service.Title",
      "Pomocí služeb systému Windows lze spustit následující funkce produktu WebSphere Application Server. Panel Služby systému Windows umožňuje spuštění a zastavení služeb a konfigurování úloh spouštění a zotavení."
    },
    {
      "WAS.Service.Choice",
      "Spustit produkt WebSphere Application Server jako službu"
    },
    {
      "WASND.Service.Choice",
      "Spustit WebSphere Application Server Network Deployment jako službu"
    },
    {
      "IHS.Service.Choice",
      "Spustit produkt IBM HTTP Server jako službu"
    },
    {
      "WAS.Service.User",
      "Uživatelské jméno pro přihlášení k systému"
    },
    {
      "WAS.Service.Password",
      "Heslo"
    },
    {
      "federate.node",
      "Sdružování uzelu"
    },
    {
      "start.node",
      "Spouštění uzlu"
    },
    {
    	"read.license",
    	"Přečtěte si pečlivě následující licenční smlouvu."
    },
    
    {
      "required.software.title",
      "Vyžadovaný software"
    },
    {
      "required.software.error",
      "Chyba - vyžadovaný software nyní nelze zobrazit. Ověřte ručně, zda je nainstalována příslušná verze veškerého vyžadovaného software."
    },
    {
      "acceptable.version.title",
      "Přijatelné verze"
    },
    {
      "required.software.desc",
      "Instalační program ověří, zda je v počítači následující software:"
    },
    {
      "required.software.results.desc",
      "Výsledky kontroly vyžadovaného software pro instalační program"
    },
    {
      "press.next.results",
      "Výsledky zobrazte stisknutím tlačítka Další."
    },
    {
      "scan.results.title",
      "Výsledky kontroly"
    },
    {
      "incompatible",
      "Nekompatibilní verze"
    },
    {
      "installed",
      "Instalováno"
    },
    {
      "not.found",
      "Nenalezeno"
    },
    {
      "yes",
      "Ano"
    },
    {
      "no",
      "Ne"
    },
    {
      "scan.results.incompatible",
      "Máte-li nekompatibilní verzi vyžadovaných produktů, je třeba, abyste veškeré tyto produkty sami nainstalovali. Stisknutím tlačítka Storno ukončete instalační program a nainstalujte vyžadované produkty."
    },
    {
      "scan.results.compatible",
      "Pro kompatibilní produkty není třeba žádná akce. Pokračujte stisknutím tlačítka Další."
    },
    {
      "scan.results.not.found",
      "V systému nebyl nalezen jeden nebo více vyžadovaných produktů. Instalační program si vyžádá jejich umístění a v případě potřeby je nainstaluje."
    },
    {
      "info.center.option.title",
      "Nastavení Informačního centra"
    },
    {
      "info.center.option.desc",
      "Informační centrum produktu WebSphere Information Integrator poskytuje informace o použití produktu ve formátu HTML a PDF. Dokumenty PDF a dokumentace Javadoc jsou automaticky dodány s produktem. Informační centrum produktu WebSphere Information Integrator můžete také nainstalovat, pokud chcete zobrazit dokumentaci ve formátu HTML."
    },
    {
      "info.center.option.ibm.site.msg",
      "Není-li Informační centrum produktu WebSphere Information Integrator nainstalováno, pokusí se produkt o přístup k nápovědě na webu www.ibm.com."
    },
    {
      "generating.plugin",
      "Probíhá generování modulu plug-in..."
    },
    {
      "IHS.start",
      "Probíhá spouštění serveru IBM HTTP Server..."
    },
    {
      "IHS.stop",
      "Probíhá zastavování serveru IBM HTTP Server..."
    },
    { 
      "undeploy.ear",
      "Rušení implementace {0} na serveru WebSphere Application Server"
    },
    {
    	"stop.esadmin",
    	"Zastavení produktu WebSphere Information Integrator OmniFind Edition"
   	},
    {
      "WAS.start",
      "Spuštění serveru WebSphere Application Server"
    },
    {
      "WAS.stop",
      "Zastavení serveru WebSphere Application Server"
    },
    {
      "WASND.start",
      "Spuštění produktu WebSphere Application Server Deployment Manager"
    },
    {
      "WASND.stop",
      "Zastavení produktu WebSphere Application Server Deployment Manager"
    },
    {
      "WAS.Installing",
      "Instalace produktu WebSphere Application Server"
    },
    {
      "WAS.manual.uninstall",
      "Produkt WebSphere Application Server pravděpodobně nebyl zcela odinstalován. Může být potřebná ruční odinstalace."
    },
    {
      "WAS.Plugin.Installing",
      "Instalace modulu plug-in produktu WebSphere Application Server"
    },
    {
      "IHS.Installing",
      "Instalace produktu IBM HTTP Server"
    },
    {
      "IHS.Installing.Error",
      "Instalace produktu IBM HTTP Server se nezdařila."
    },
    {
      "WASND.Installing",
      "Instalace produktu WebSphere Application Server Deployment Manager"
    },
    {
      "DB2.Installing",
      "Instalace produktu DB2 Universal Database"
    },
    {
      "DB2.client.Installing",
      "Instalace produktu Běhový klient IBM DB2 Universal Database"
    },
    {
      "WAS.Installing.Error",
      "Instalace produktu WebSphere Application Server se nezdařila."
    },
    {
      "WASND.Installing.Error",
      "Instalace produktu WebSphere Application Server Network Deployment se nezdařila."
    },
    {
      "IC.Installing.Error",
      "Instalace Informačního centra produktu WebSphere Information Integrator se nezdařila."
    },
    {
      "IC.Installing",
      "Probíhá instalace Informačního centra produktu WebSphere Information Integrator."
    },
    {
      "IICE.Installing.Error",
      "Instalace konektorů WebSphere Information Integrator Content Edition se nezdařila."
    },
    {
      "IICE.Installing",
      "Probíhá instalace produktu WebSphere Information Integrator Content Edition"
    },
    {
      "IC.skip.installation",
      "Nainstalovat Informační centrum produktu WebSphere Information Integrator."
    },
    {
      "IC.skip.warning",
      "Není-li Informační centrum produktu WebSphere Information Integrator nainstalováno, pokusí se produkt o přístup k nápovědě na webu www.ibm.com."
    },
    {
      "Installed.Location",
      "Vyberte adresář s umístěním existující instalace, nebo zadejte nový adresář, čímž umožníte zahájení instalace produktu {0}."
    },
    {
      "WAS.Installed.Location",
      "Instalační adresář serveru WebSphere Application Server"
    },
    {
      "WAS.Plugin.name",
      "Moduly plug-in produktu WebSphere Application Server"
    },
    {
      "WAS.Plugin.Installed.Location",
      "Adresář pro moduly plug-in produktu WebSphere Application Server"
    },
    {
      "WASND.Installed.Location",
      "Adresář produktu WebSphere Deployment Manager Network Deployment"
    },
    {
      "WAS.Security",
      "Je povoleno zabezpečení serveru WebSphere Application Server. Zadejte následující informace:"
    },
    {
      "WAS.Virtual.Host",
      "Není definován virtuální hostitel default_host serveru WebSphere Application Server. Instalační program bude pokračovat, avšak neprovede konfiguraci virtuálního hostitele. Chcete-li nastavit konfiguraci virtuálního hostitele pomocí instalačního programu, ukončete instalaci, konfigurujte virtuálního hostitele se jménem default_host a spusťte instalační program znovu."
    },
    {
      "WAS.Select.title",
      "Produkt WebSphere Information Integrator OmniFind Edition vyžaduje instalaci serveru WebSphere Application Server. Pokračujte výběrem některé z následujících možností."
    },
    {
      "WASND.Select.title",
      "Produkt WebSphere Information Integrator OmniFind Edition vyžaduje instalaci produktu WebSphere Deployment Manager. Pokračujte výběrem některé z následujících možností."
    },
    {
      "WAS.Select.use",
      "Použít existující instalaci serveru WebSphere Application Server"
    },
    {
      "WASND.Select.use",
      "Použít existující instalaci produktu WebSphere Deployment Manager"
    },
    {
      "WAS.Select.install",
      "Instalovat server WebSphere Application Server"
    },
    {
      "WASND.Select.install",
      "Instalovat produkt WebSphere Deployment Manager"
    },
    {
      "existing.not.found",
      "Existující instalace produktu {0} nebyla nalezena. Produkt {1} bude nainstalován během této instalace."
    },
    {
      "Admin.Validate.title",
      "Neplatné uživatelské jméno nebo heslo"
    },
    {
      "EJPI0003E",
      "Uživatelské jméno nebo heslo není správné."
    },
    {
      "os.mismatch.warning",
      "Předběžná kontrola operačního systému selhala."
    },
    {
      "Log.Location",
      "Viz soubor s protokolem {0}"
    },
    {
      "VerifyWAS.desp.title",
 	"Probíhá ověřování instalace produktu WebSphere Application Server"
    },
    {
      "VerifyWAS.fail",
      "Instalace produktu WebSphere Application Server nebyla úspěšně dokončena. Spusťte znovu instalaci serveru WebSphere Application Server. Další informace naleznete v souboru s protokolem {0}."
    },
    {
    	"VerifyIC.fail",
    	"Instalace Informačního centra produktu WebSphere Information Integrator nebyla dokončena úspěšně. Spusťte znovu instalaci Informačního centra produktu WebSphere Information Integrator. Další informace naleznete v souboru s protokolem {0}."
    },
    {
      "Media.request",
      "Vložte disk označený {0} a zadejte jeho umístění."
    },
    {
      "Media.directory",
      "Neplatné umístění disku."
    },
    {
      "Media.dir.invalid",
      "Neplatné umístění disku. Zadejte umístění znovu."
    },
    {
      "Final.title",
      "Instalace proběhla úspěšně."
    },
    {
      "Final.launch",
      "Spustit První kroky"
    },
    {
      "profileName",
      "Název profilu"
    },
    {
      "webSphereProfile",
      "Profil WebSphere Application Server"
    },
    {
    	"wasProfileDir",
    	"Adresář profilu WebSphere Application Server"
    },
    {
    	"wasndProfileDir",
    	"Adresář profilu WebSphere Deployment Manager"
    },
    {
    	"webServerName",
    	"Jméno webového serveru"
    },
    {
    	"webServerNodeName",
    	"Jméno uzlu webového serveru"
    },
    {
      "Final.component.one",
	"WebSphere Application Server, rozšíření a vyžadované opravy"
    },
    {
      "Preview.components",
      "Budou instalovány následující komponenty:"
    },
    {
      "HTTP.Type.IHS",
      "IBM HTTP Server"
    },
    {
      "Caption.CE.Location",
      "Instalační adresář produktu WebSphere Information Integrator Content Edition"
    },
    {
      "Caption.IC.Location",
      "Instalační adresář Informačního centra produktu WebSphere Information Integrator"
    },
    {
      "Caption.WAS.Plugin.Location",
      "Instalační adresář modulů plug-in produktu WebSphere Application Server"
    },
    {
      "Caption.WAS.Location",
      "Instalační adresář serveru WebSphere Application Server"
    },
    {
      "Caption.WASND.Location",
      "Instalační adresář produktu WebSphere Application Server Deployment Manager"
    },
    {
      "Caption.IHS.Location",
      "Instalační adresář serveru IBM HTTP Server"
    },
    {
      "Caption.Node.Name",
      "Jméno uzlu"
    },
    {
      "Caption.WAS.Hostname",
      "Jméno serveru WebSphere Application Server."
    },
    {
        "Caption.WAS6.Hostname",
        "Jméno serveru WebSphere Application Server. Toto jméno serveru musí existovat pro zadané jméno uzlu. Pokud byl produkt WebSphere a modul plug-in produktu WebSphere instalován s použitím výchozích nastavení, není třeba toto pole upravovat."
    },
    {
      "Caption.WAS.Existing",
      "Existující instance serveru WebSphere Application Server"
    },
    {
      "Caption.WASND.Directory",
      "Adresář Správce implementace serveru WebSphere Application Server"
    },
    {
      "Caption.Media",
      "Umístění disku"
    },
    {
      "FirstSteps.Description",
      "V okně První kroky můžete provést nezbytné činnosti po instalaci a ověřit úspěšnost instalace. "
    },
    {
      "StartServer.title",
      "Spuštění serveru WebSphere Application Server"
    },
    {
    	"StartServerNode.title",
    	"Spuštění uzlu serveru WebSphere Application Server"
    },
    {
    	"StartServerNd.title",
    	"Spuštění produktu WebSphere Application Server Deployment Manager"
    },
    {
      "Simpletext.warning",
      "Varování"
    },
    {
      "Simpletext.Error",
      "Chyba"
    },
    {
      "kernel.env.not.set",
      "V některých případech instalace selže na serveru Red Hat Linux Advanced Server 3.0, který používá verzi SMP.\nDoporučení: Klepněte na tlačítko Storno, spusťte příkaz export LD_ASSUME_KERNEL=2.4.19 a poté znovu spusťte tuto instalaci."
    },
    {
      "Verify.exit.message",
      "Produkt WebSphere Application Server není správně instalován. Další informace naleznete v souboru s protokolem {0}. Instalační program bude nyní ukončen. "
    },
    {
      "Verify.startserver",
      "Instalačnímu programu se nepodařilo spustit server WebSphere Application Server. Než budete pokračovat, spusťte server WebSphere Application Server ručně. Pokud se tato zpráva zobrazí znovu, ukončete instalaci a spusťte ji znovu."
    },
    {
      "Log.Location",
      "Umístění protokolu: {0}"
    },
    {
    	"Install.finish",
    	"Instalace byla dokončena. Instalaci dokončete stisknutím tlačítka Dokončit."
    },
    {
    	"Uninstall.finish",
    	"Odinstalace byla dokončena."
    },
    {
    	"Uninstall.success",
    	"Odinstalace proběhla úspěšně."
    },
    {
      "warning.process.may.be.hung",
      "Instalace se pokouší provést akci: {0}. Tato akce již trvá déle než {1} min. Pokud důvodem není pomalý běh počítače, je doporučeno instalaci zrušit a prohlédnout si protokol {2}. "
    },
    {
    	"Firewall.error",
    	"Před instalací musíte zakázat všechny produkty s funkcí ochranné bariéry firewall běžící v tomto počítači."
    },
    {
      "Uninstall.welcome",
      "<STRONG><FONT size=\"+1\">Vítejte v produktu {0}</FONT></STRONG> <p>Průvodce odinstalací odebere produkt {1} z počítače.<br><br>Pokračujte stisknutím tlačítka <b>Další</b>."
    },
    {
    	"Preview.panel",
    	"Instalace produktu WebSphere Application Server je připravena ke spuštění."
    },
    {
      "MigrateAppIdsConfigFile.0",
      "Konfigurační soubory administrace byly úspěšně migrovány."
    },
    {
      "MigrateAppIdsConfigFile.1",
      "Konfigurační soubory administrace nebyly migrovány úspěšně. Akce:\n\tPři instalaci na více serverů: Na řídicím serveru ručně přesuňte soubor appids.properties z adresáře $ES_NODE_ROOT/master_config/admin do adresáře $ES_NODE_ROOT/master_config. Na vyhledávacím serveru odeberte soubor appids.properties z adresáře $ES_NODE_ROOT/config/admin.\n\tPři instalaci na jeden server: ručně přesuňte soubor appids.properties z adresáře $ES_NODE_ROOT/master_config/admin do adresáře $ES_NODE_ROOT/master_config. Dále odeberte soubor appids.properties z adresáře $ES_NODE_ROOT/config/admin."
    },
    {
      "MigrateNodesIniFile.0",
      "Konfigurační soubor Nodes.ini byl úspěšně migrován."
    },
    {
      "MigrateNodesIniFile.1",
      "Konfigurační soubor Nodes.ini nebyl migrován úspěšně. Akce:\n\tOvěřte, že všechny uzly vyhledávání v souboru $ES_NODE_ROOT/master_config/nodes.ini obsahují správné hodnoty parametru searchserverhost (výchozí hodnota je stejná jako cílové umístění), searchserverport (výchozí hodnota je 80) a searchservertimeout (výchozí hodnota je 60)."
    },
    {
      "LICENSE_DESCRIPTION",
      "Vítejte v okně přijetí licence k produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
      "LICENSE",
      "Licence k produktu WebSphere Information Integrator OmniFind Edition:"
    },
    {
      "VALIDATION_TITLE",
      "Ověření"
    },
    {
      "II_IC_FOUND_TITLE",
      "Bylo nalezeno Informační centrum WebSphere Information Integrator"
    },
    {
      "II_IC_PROPER_VERSION",
      "Byla nalezena existující verze Informačního centra WebSphere Information Integrator.\n\nChcete-li Informační centrum WebSphere Information Integrator přeinstalovat, stiskněte tlačítko Nahradit.\nChcete-li použít existující verzi Informačního centra WebSphere Information Integrator, stiskněte tlačítko Zachovat."
    },
    {
      "II_IC_BACK_LEVEL_VERSION",
      "Byla nalezena předchozí verze Informačního centra WebSphere Information Integrator.\n\nChcete-li Informační centrum WebSphere Information Integrator přeinstalovat, stiskněte tlačítko Nahradit.\nChcete-li použít existující verzi Informačního centra WebSphere Information Integrator, stiskněte tlačítko Zachovat."
    },
    {
      "LANG_ENGLISH_INSTALL",
      "Angličtina je instalována vždy."
    },
    {
      "LANG_ADDITIONAL",
      "Vyberte další jazyky, které chcete instalovat:"
    },
    {
      "SELECT_DB2INSTALLPATH",
      "Průvodce instalací instaluje produkt DB2 Universal Database Enterprise Server Edition do adresáře určeného v následujícím poli."
    },
    {
      "SELECT_DB2INSTALLPATH_MSG_CONTINUE",
      "Můžete zadat cestu k adresáři nebo stisknout tlačítko Procházet a vybrat adresář v systému."
    },
    {
      "SELECT_DB2CLIENTINSTALLPATH",
      "Průvodce instalací instaluje produkt Běhový klient DB2 Universal Database do adresáře určeného v následujícím poli."
    },
    {
      "SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE",
      "Můžete zadat cestu k adresáři nebo stisknout tlačítko Procházet a vybrat adresář v systému."
    },
    {
      "ENTER_DAS_USERINFO",
      "Zadejte jméno a heslo uživatele, které budou používány serverem DB2 Universal Database Administration Server při přihlašování do systému:"
    },
    {
      "USER_NAME",
      "Jméno uživatele"
    },
    {
      "PASSWD",
      "Heslo"
    },
    {
      "CONFIRM_PASSWD",
      "Potvrzení hesla"
    },
    {
      "USER_DB2SERVICES",
      "Pro ostatní služby produktu DB2 bude použito totéž jméno uživatele a heslo."
    },
    {
      "CREATE_NEW_USER",
      "Vytvořit nové ID a heslo uživatele"
    },
    {
      "USE_EXISTING_USER",
      "Použít existující ID a heslo uživatele"
    },
    {
      "DAS_NEW_USER_PROMPT",
      "Zadejte informace o uživateli pro administrátora DB2."
    },
    {
      "GROUP_NAME",
      "Jméno skupiny"
    },
    {
      "HOME_DIRECTORY",
      "Domovský adresář"
    },
    {
      "INSTANCE_INFO",
      "Instance DB2 je prostředí, ve kterém lze ukládat data a spouštět aplikace."
    },
    {
      "INSTANCE_USER_PROMPT",
      "Chcete-li zadat požadované údaje o uživateli pro instanci DB2, vyberte jednu z následujících voleb:"
    },
    {
      "CREATE_INSTANCE",
      "Vytvořit instanci DB2"
    },
    {
      "NOT_CREATE_INSTANCE",
      "Nevytvářet instanci DB2"
    },
    {
      "INSTANCE_NEW_USER_PROMPT",
      "Zadejte informace o uživateli pro instanci DB2."
    },
    {
      "INSTANCE_EXISTING_USER_PROMPT",
      "Jako vlastníka instance DB2 zadejte existujícího uživatele."
    },
    {
      "FENCED_USER_INFO",
      "V rámci tohoto uživatelského účtu a skupiny budou spouštěny chráněné uživatelské funkce a uložené procedury. Z bezpečnostních důvodů nepoužívejte pro chráněného uživatele stejné jméno uživatele jako pro vlastníka instance."
    },
    {
      "FENCED_NEW_USER_PROMPT",
      "Zadejte informace o chráněném uživateli produktu DB2."
    },
    {
      "PASSWORD_NOT_VALID",
      "Zadejte platné heslo."
    },
    {
      "LOCAL_OR_REMOTE_DB_OPTION_TITLE",
      "Výběr lokální či vzdálené databáze"
    },
    {
      "LOCAL_OR_REMOTE_DB_OPTION_DESC",
      "Prolezená data jsou uložena v databázi DB2. Tuto databázi je možné vytvořit lokálně, nebo vzdáleně (v takovém případě je databáze DB2 nainstalována na jiném počítači). Vyberte jednu z následujících možností umístění databáze DB2:"
    },
    {
      "LOCAL_DB_OPTION",
      "Uložit data v lokální databázi DB2 (Doporučeno)"
    },
    {
      "REMOTE_DB_OPTION",
      "Uložit data ve vzdálené databázi DB2"
    },
    {
      "REMOTE_DB_HOSTNAME",
      "Jméno hostitele vzdálené databáze"
    },
    {
      "REMOTE_DB_DESC",
      "Podrobnosti naleznete v příručce pro instalaci podnikového vyhledávání (iiysi.pdf)."
    },
    {
      "DB2CLIENT_INSTALLED_MSG",
      "Běhový klient DB2 Universal Database je nainstalován v tomto počítači. Vzdálená databáze bude katalogizována a budou se do ni ukládat prolézaná data. Informace o vytvoření databáze ve vzdáleném počítači naleznete v příručce pro instalaci podnikového vyhledávání (iiysi.pdf)."
    },
    {
      "DB2CLIENT_INSTALLPATH_WIN_DESC",
      "Instalační cesta běhového klienta DB2 Universal Database"
    },
    {
      "DB2_INSTALLPATH_WIN_DESC",
      "Instalační cesta produktu DB2 Universal Database"
    },
    {
      "DAS_USER_DESC",
      "Uživatel serveru DB2 Universal Database Administration Server"
    },
    {
      "DB2_CLIENT_NEW_USER_DESC",
      "Nový uživatel pro běhového klienta IBM DB2 Universal Database"
    },
    {
      "DAS_NEW_USER_DESC",
      "Nový uživatel pro server DB2 Universal Database Administration Server"
    },
    {
      "CREATING_INSTANCE_DESC",
      "Vytvoření instance DB2"
    },
    {
      "INSTANCE_NEW_USER_DESC",
      "Nový uživatel pro vlastníka instance DB2"
    },
    {
      "FENCED_NEW_USER_DESC",
      "Nový uživatel pro chráněného uživatele produktu DB2"
    },
    {
      "Create.populate.db.tab",
      "Výsledky vytvoření databáze"
    },
    {
    	"was.ear.deployment.tab",
    	"WebSphere Application Server Deployment Manager - výsledky"
    },
    {
      "FENCED_NEW_USER_DESC",
      "Nový uživatel pro chráněného uživatele produktu DB2"
    },
    {
      "DAS_OR_SQLLIB_EXIST",
      "V domovském adresáři vybraného uživatele již existuje adresář DAS nebo SQLLIB. Tohoto uživatele nelze použít jako uživatele DAS."
    },
    {
      "INSTANCE_SQLLIB_EXIST",
      "V domovském adresáři vybraného uživatele již existuje adresář SQLLIB. Tohoto uživatele nelze použít jako vlastníka instance."
    },
    {
      "LANGUAGES_TITLE",
      "Jazyky"
    },
    {
      "LANGUAGES_DESC",
      "Kontextová nápověda pro grafické nástroje, uživatelské rozhraní a zprávy produktu budou instalovány samostatně. Instalace většího počtu jazyků zvyšuje požadavky na volné místo na disku."
    },
    {
      "CHINESE_SIMPLIFIED",
      "Čínština (zjednodušená)"
    },
    {
      "CHINESE_TRADITIONAL",
      "Čínština (tradiční)"
    },
    {
      "CZECH",
      "Čeština"
    },
    {
      "DANISH",
      "Dánština"
    },
    {
      "ENGLISH",
      "Angličtina"
    },
    {
      "FINNISH",
      "Finština"
    },
    {
      "FRENCH",
      "Francouzština (standardní)"
    },
    {
      "GERMAN",
      "Němčina"
    },
    {
      "ITALIAN",
      "Italština"
    },
    {
      "JAPANESE",
      "Japonština"
    },
    {
      "KOREAN",
      "Korejština"
    },
    {
      "NORWEGIAN",
      "Norština"
    },
    {
      "POLISH",
      "Polština"
    },
    {
      "PORTUGUESE",
      "Portugalština"
    },
    {
      "PORTUGUESE_BR",
      "Portugalština (brazilská)"
    },
    {
      "RUSSIAN",
      "Ruština"
    },
    {
      "SPANISH",
      "Španělština"
    },
    {
      "SWEDISH",
      "Švédština"
    },
    {
      "TURKISH",
      "Turečtina"
    },
    {
  "BULGARIAN",
  "Bulharština"
    },
    {
  "CROATIAN",
  "Chorvatština"
    },
    {
  "HUNGARIAN",
  "Maďarština"
    },
    {
  "DUTCH",
  "Holandština"
    },
    {
  "ROMANIAN",
  "Rumunština"
    },
    {
  "SLOVENIAN",
  "Slovinština"
    },
    {
  "SLOVAK",
  "Slovenština"
    },
    {
   "ARABIC",
   "Arabština"
    },
    {
   "HEBREW",
   "Hebrejština"
    },
    {
  "omnifind.configuration.success",
  "Produkt WebSphere Information Integrator OmniFind Edition byl úspěšně konfigurován."
        },
    {
  "omnifind.configuration.failure",
  "Konfigurování produktu WebSphere Information Integrator OmniFind Edition se nezdařilo."
        },
    {
      "PLATFORM_NOT_SUPPORTED",
      "Nepodporovaný operační systém"
    },
    {
      "PLATFORM_NOT_SUPPORTED_MSG",
      "Tento operační systém není podporován. Seznam podporovaných operačních systémů naleznete v souboru <i>Požadavky na instalaci produktu WebSphere Information Integrator OmniFind Edition</i> (iiysr.html)."
    },
    {
      "ESIMAGE_INCORRECT",
      "Chybí některé instalační soubory."
    },
    {
      "ESIMAGE_INCORRECT_MSG",
      "Používaný software WebSphere Information Integrator OmniFind Edition je neúplný.\nObraťte se na softwarovou podporu společnosti IBM."
    },
    {
      "WASIMAGE_INCORRECT_MSG",
      "Než budete pokračovat, vložte instalační disk produktu WebSphere Application Server."
    },
    {
      "CE_IMAGE_INCORRECT_MSG",
      "Než budete pokračovat, vložte instalační disk produktu WebSphere Information Integrator Content Edition."
    },
    {
      "INFOCENTER_IMAGE_INCORRECT_MSG",
      "Než budete pokračovat, vložte instalační disk Informačního centra WebSphere Information Integrator."
    },
    {
    	"DB2_INSTALL_IMAGE_INCORRECT_MSG",
    	"Než budete pokračovat, vložte instalační disk DB2 Universal Database Enterprise Server Edition."
    },
    {
      "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG",
      "Než budete pokračovat, vložte instalační disk produktu Běhový klient IBM DB2 Universal Database"
    },
    {
      "TITLE_DEFAULT",
      "WebSphere Information Integrator OmniFind Edition"
    },
    {
      "POST_INSTALL_SUMMARY",
      "WebSphere Information Integrator OmniFind Edition - souhrn instalace"
    },
    {
      "MIGRATION_WARNING",
      "Varování při změně vydání:"
    },
    {
      "FAILURE",
      "Selhání"
    },
    {
      "ERROR_CODE",
      "Kód chyby:"
    },
    {
      "reboot.machine",
      "Pro úspěšné dokončení instalace je nutné restartovat počítač."
    },
    {
      "reboot.now",
      "Restartovat nyní"
    },
    {
      "MIGRATION_WARNING_MSG",
      "Registrace licencí - varovná zpráva"
    },
    {
      "INSTALL_STATUS",
      "Stav instalace:"
    },
    {
      "LR_FAILURE_MSG",
      "Registrujte produkt WebSphere Information Integrator OmniFind Edition ručně."
    },
    {
      "SUGGESTED_ACTION",
      "Navrhovaná akce:"
    },
    {
      "POST_INSTALL_BUSY_MSG",
      "Probíhá načítání okna se souhrnem."
    },
    {
      "SUCCESS",
      "Úspěch"
    },
    {
      "DB2.FAILURE",
      "Než se obrátíte na softwarovou podporu společnosti IBM, zkontrolujte hodnotu chybového kódu a obsah souboru s protokolem."
    },
    {
      "DB2_FAILURE_MSG",
      "Při komunikaci se softwarovou podporou společnosti IBM buďte připraveni poskytnout kód chyby a soubor s protokolem {0} v adresáři {1}."
    },
    {
      "WELCOME_MSG",
      "<STRONG><FONT size=\"+1\">Vítejte v prostředí {0}</FONT></STRONG> <p>Průvodce instalací nainstaluje do počítače produkt {1} verze 8.3.<br><br>Pokračujte stisknutím tlačítka <b>Další</b>."
    },
    {
      "PSP_BUSY_MSG",
      "Probíhá načítání okna Výběr produktů. Čekejte prosím."
    },
    {
      "SWAP_MEDIA_ERROR",
      "Chyba při výměně disků"
    },
    {
      "SWAP_MEDIA_ERROR_MSG",
      "Instalace nebyla dokončena. Po výměně disků CD došlo k chybě ověření. Obraťte se na softwarovou podporu společnosti IBM."
      },
    {
      "SWAPES_ERROR_HEADER",
      "Po výměně disků CD došlo k chybě ověření. Následují údaje o stavu instalace:"
    },
    {
      "SWAPES_ERROR_TAILER",
      "Při komunikaci se softwarovou podporou společnosti IBM buďte připraveni poskytnout údaje o stavu instalace a obsah souboru s protokolem {0} v adresáři {1}."
    },
    {
      "DB2_SUCCESS_MSG",
      "DB2 Universal Database Enterprise Server Edition: Úspěch"
    },
    {
      "existing.installation.desc",
      "Byla nalezena existující instalace."
    },
    {
      "existing.installation",
      "<br>Byla nalezena existující instalace.<br>Aktuální datový adresář je {0}.<br>Aktuální instalační adresář je {1}."
    },
    {
      "NO_DB2_V8_FOUND",
      "Produkt DB2 Universal Database verze 8.2 nebyl nalezen."
    },
    {
      "NO_DB2_V8_FOUND_MSG",
      "V systému nebyla nalezena verze 8.2 produktu DB2 Universal Database. Produkt DB2 Universal Database bude instalován spolu s produktem IBM WebSphere Information Integrator. <br><br>Po registraci licenčního klíče produktu IBM WebSphere Information Integrator bude povolena Q-replikace. <br><br>Chcete-li vybrat další instalované komponenty, stiskněte tlačítko <b>Další</b>."
    },
    {
      "Portal.Validate.desp",
      "Probíhá ověřování ID a hesla administrátora."
    },
    {
      "SEE.OTHER.TABS",
      "Podrobné informace zobrazíte výběrem dalších karet."
    },
    {
      "BROWSE",
      "Procházet"
    },
    {
      "select.all",
      "Označit vše"
    },
    {
      "deselect.all",
      "Zrušit označení"
    },
    {
      "was.ports",
      "Hodnoty v následujících polích definují porty serveru WebSphere Application Server. Ověřte, že jsou hodnoty portů jedinečné, aby nedocházelo za běhu ke konfliktům."
    },
    {
    	"was.port.admin.console",
    	"Port konzoly pro správu (výchozí {0}):"
    },
    {
    	"was.port.admin.console.secure",
    	"Zabezpečený port konzoly pro správu (výchozí {0}):"
    },
    {
      "was.port.http.transport",
      "Port transportu HTTP (výchozí {0}):"
    },
    {
      "was.port.https.transport",
      "Port transportu HTTPS (výchozí {0}):"
    },
    {
      "was.port.bootstrap",
      "Port samozavádění (výchozí {0}):"
    },
    {
      "was.port.soap",
      "Port konektoru SOAP (výchozí {0}):"
    },
    {
      "was.port.sas.ssl",
      "Port SAS SSL ServerAuth (výchozí {0}):"
    },
    {
      "was.port.csiv2.serverauth",
      "Port modulu listener CSIV2 ServerAuth (výchozí {0}):"
    },
    {
      "was.port.csiv2.multiauth",
      "Port modulu listener CSIV2 MultiAuth (výchozí {0}):"
    },
    {
      "was.port.orb",
      "Port modulu listener ORB (výchozí {0}):"
    },
    {
      "was.port.ha.mgr",
      "Komunikační port správce služby Vysoká dostupnost (výchozí {0}):"
    },
    {
        "was.port.si",
        "Port Integrace služeb (výchozí {0}):"
    },
    {
        "was.port.si.secure",
        "Zabezpečený port Integrace služeb (výchozí {0}):"
    },
    {
      "was.port.si.mq",
      "Port Integrace služeb interoperability MQ (výchozí {0}):"
  },
    {
      "was.port.si.mq.secure",
      "Zabezpečený port Integrace služeb interoperability MQ (výchozí {0}):"
    },
	{
    	"SetupTypePanel.description",
    	"Volby instalace"
   	},
	{
    	"DOMAIN",
    	"Doména"
   	},
    {
    	"FIELD.VALIDATION.START",
    	"Zahajte ověřování položek souboru odpovědí."
    },
    {
    	"FIELD.VALIDATION.END",
    	"Ověřování položek souboru odpovědí bylo dokončeno."
    },
    {
    	"DOMAIN.invalid",
    	"Zadaná doména je neplatná"
   	},
	{
		"DISABLE.AUTORUN",
		"DŮLEŽITÉ: Před vložením disku CD je nutné deaktivovat funkci automatického spuštění. Chcete-li pro disk CD vypnout funkci automatického spuštění, podržte během úvodního čtení jednotky CD operačním systémem stisknutou klávesu SHIFT. Pokud se zobrazí příruční panel instalace produktu, zavřete jej. Instalační program produktu WebSphere Information Integrator OmniFind Edition nainstaluje všechny potřebné produkty."
	},
    {
     "InfoCenter.disk",
     "Disk Informačního centra WebSphere Information Integrator"
    },
    {
     "CE.disk",
     "Disk produktu WebSphere Information Integrator Content Edition"
    },
    {
     "Db2.disk",
     "Instalační disk produktu DB2"
    },
    {
     "omnifind.disk",
     "Instalační disk produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
    	"was.disk",
    	"Instalační disk produktu WebSphere Application Server"
   	},
    {
     "Db2.client.disk",
     "Instalační disk produktu Běhový klient IBM DB2 Universal Database"
    },
    {
     "AIX.DB2.UNPACK",
     "Před instalací produktu IBM DB2 Universal Database zkontrolujte, že jste rozbalili obraz disku CD produktu DB2 Universal Database. Informace o použití příkazu zcat k rozbalení disku CD naleznete v Informačním centru WebSphere Information Integrator."
    },
    {
      "WASNDIMAGE_INCORRECT_MSG",
      "Než budete pokračovat, vložte instalační disk produktu\nWebSphere Application Server Network Deployment Manager."
    },
    {
     "AIX.PORT.CONFLICT",
     "Port 9090, který používá Konzola pro správu aplikačního serveru WebSphere, již může být používán webovým správcem systému AIX verze 5.1. Další informace naleznete v oddíle ''Avoiding port conflicts with WebSphere Application Server'' v příručce ''IBM Tivoli License Manager: Planning, Installation, and Configuration''."
    },
    {
     "fixpack.longname",
     "WebSphere Information Integrator OmniFind Edition - opravná sada {0}"
    },
    {
     "migration",
     "Migrace"
    },
    {
     "remove.all.desc",
     "Podle výchozího nastavení program pro odinstalaci neodebere adresáře, soubory a databáze obsahující data a konfigurační informace. Chcete-li odebrat všechny adresáře, soubory a databáze obsahující data a konfigurační informace systému WebSphere Information Integrator OmniFind Edition, vyberte možnost Odebrat všechna data a konfigurační soubory.\n\nUpozornění: Zaškrtnutí tohoto políčka povede k odstranění veškerých systémových dat."
    },
    {
     "remove.all.checkbox",
     "Odebrat všechna data a konfigurační soubory"
    },
    {
     "ip.loopback.condition.desc",
     "Možnost vzniku zpětné smyčky adresy IP"
    },
    {
     "ip.loopback.condition",
     "V tomto systému existuje možnost vzniku zpětné smyčky adresy IP.<br><br>Soubor {0} obsahuje položku 127.0.0.1 se jménem hostitelského počítače.<br><br>Tato instalace může způsobit chyby během systémového zpracování."
    },
    {
     "validation.error.title",
     "Chyba ověření"
    },
    {
     "validation.error",
     "Chyba ověřování: Instalace nemůže pokračovat."
    },
    {
     "No.8dot3.support",
     "Tento systém nepodporuje jména souborů systému Windows 8.3.<br><br>Za účelem úspěšného průběhu instalace nepoužívejte názvy cest s mezerami.<br><br>Ověření hlásí, že hodnota registru systému Windows value<br>NtfsDisable8dot3NameCreation<br>pod klíčem registru<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>má hodnotu 1, což znamená, že nejsou podporována jména souborů verze 8.3."
    },
    {
     "No.64bit.support",
     "Produkt WebSphere Information Integrator OmniFind Edition zjistil, že tento server nemá povoleno požadované 64bitové aplikační prostředí.<br><br>Před instalací produktu WebSphere Information Integrator OmniFind Edition povolte 64bitové aplikační prostředí."
    },
    {
     "install.validation.prev.entries.not.found",
     "Instalační program nenalezl soubor {0}.\nNa příslušných obrazovkách zadejte informace o předchozí instalaci."
    },
    {
     "install.validation.bad.config.file",
     "Konfigurační soubor {0} není platný.\nChcete-li pokračovat, zadejte platný datový adresář produktu WebSphere Information Integrator OmniFind Edition nebo vyberte novou instalaci."
    },
    {
     "install.validation.file.not.found",
     "Instalační program nenalezl soubor {0}, který musí existovat v platné instalaci.\nChcete-li pokračovat, zadejte platný datový adresář produktu WebSphere Information Integrator OmniFind Edition nebo vyberte novou instalaci."
    },
    {
     "install.validation.install.root.not.found",
     "Instalační program nenalezl instalační adresář {0} podle údajů v konfiguračním souboru {1}.\nPokračujte zadáním platného adresáře dat produktu WebSphere Information Integrator OmniFind Edition."
    },
    {
     "install.selection.of.not.found",
     "Nebyl zjištěn produkt WebSphere Information Integrator OmniFind Edition."
    },
    {
     "install.selection.of.found",
     "Byla nalezena existující verze produktu WebSphere Information Integrator OmniFind Edition."
    },
    {
     "install.selection.new",
     "Instalovat novou verzi produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
     "install.selection.existing",
     "Aktualizovat stávající instalaci produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
     "install.selection.existing.data.directory",
     "Zadejte datový adresář pro stávající instalaci."
    },
    {
     "reboot.desc",
     "Před přeinstalováním produktu WebSphere Information Integrator OmniFind Edition je nutné restartovat počítač."
    },
    {
     "reboot.leave.cd",
     "Instalace bude znovu spuštěna po restartování serveru. V případě instalace z disku CD nevyjímejte disk CD do restartování serveru."
    },
    {
     "uncatalog.db",
     "Rušení katalogizace aliasu databáze {0}"
    },
    {
     "cmes.silent.only.desc",
     "Došlo k pokusu o instalaci v jiném než tichém režimu."
    },
    {
     "cmes.silent.only",
     "Tato instalace je podporována pouze v režimu bez obsluhy (se souborem odpovědí)."
    },
    {
     "start.esadmin",
     "Spouštění produktu WebSphere Information Integrator OmniFind Edition"
    },
    {
     "stop.windows.service",
     "Zajištění zastavení služeb systému Windows."
    },
    {
     "services.uid.password.was.desc",
     "Zadejte jméno uživatele a heslo pro služby Windows WebSphere."
    },
    {
     "services.uid.password.wasnd.desc",
     "Zadejte jméno uživatele a heslo pro služby Windows WebSphere Deployment Manager."
    },
    {
     "migrateMaxDocsForCollection.0",
     "Soubory upozornění byly pro všechny kolekce úspěšně migrovány."
    },
    {
     "migrateMaxDocsForCollection.1",
     "Soubory upozornění nebyly pro všechny kolekce migrovány úspěšně. Použijte konzolu pro správu a zkontrolujte vlastnosti upozornění pro všechny kolekce."
    },
    {
     "MigrateDLPassword.successful",
     "Heslo modulu pro naslouchání dat bylo úspěšně migrováno."
    },
    {
     "MigrateDLPassword.MigrateError",
     "Při migraci hesla modulu pro naslouchání dat došlo k jedné nebo více chybám."
    },
    {
     "MigrateConfigurationFiles.successful",
     "Všechny konfigurační soubory byly úspěšně migrovány."
    },
    {
     "MigrateConfigurationFiles.MigrateError",
     "Během migrace konfiguračních souborů došlo k chybám. Můžete kontaktovat softwarovou podporu společnosti IBM a poskytnout jejím pracovníkům soubor MigrateConfigurationFiles.txt obsahující informace o generovaných chybách."
    },
    {
     "MigrateHTMLMetaDataConfigFile.successful",
     "Soubory metatag.txt všech kolekcí byly úspěšně migrovány."
    },
    {
      "MigrateESPassword.successful",
      "Šifrovaná hesla byla úspěšně migrována."
    },
    {
      "MigrateESPassword.MigrateError",
      "Během migrace šifrovaných souborů hesel došlo k chybám. Obraťte se na softwarovou podporu společnosti IBM."
    },
    {
      "RepackageArchives.successful",
      "Archivy Java byly úspěšně přebaleny s kopií souboru es.cfg."
    },
    {
      "RepackageArchives.error",
      "Během přebalení archivů Java došlo k chybám. Obraťte se na softwarovou podporu společnosti IBM, která vám pomůže s ručním kopírováním souboru es.cfg do implementovaných instancí vyhledávacího portletu a vyhledávací aplikace."
    }
  };

    /**
     * Called by ListResourceBundle when it builds its lookup map, not by code that just wants a
     * message. Other code should call getString(key) on the bundle instead.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself, the same reference on every call. Changes
        // made to the array after the first lookup do not reach a bundle that has already built
        // its map. A bundle created later would see them.
        return contents;
    }

}
