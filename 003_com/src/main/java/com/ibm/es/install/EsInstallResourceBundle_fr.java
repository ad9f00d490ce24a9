/*
 * Supplies the French text of the installer's messages, panel labels, dialog titles, progress
 * captions and response-file notes as key/value pairs, using the standard ListResourceBundle
 * mechanism. ResourceBundle.getBundle picks this class for a French locale. On the first lookup,
 * ListResourceBundle calls getContents and builds its own key table from the static contents
 * array, and every later getString or getObject call reads from that table. Many values are
 * java.text.MessageFormat patterns: callers fill in the numbered {n} placeholders, and formatting
 * turns each doubled apostrophe into a single one. A key not found here is looked up in the parent
 * bundle that ResourceBundle chains behind this one, and getString throws MissingResourceException
 * if no bundle in the chain has it.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * The only member it overrides is getContents, so lookup, caching of the key table and parent
 * fallback all come from ListResourceBundle. The _fr suffix on the class name is what
 * ResourceBundle.getBundle matches when it builds candidate names for a French locale. For a
 * locale such as fr_CA, getBundle first tries a class ending in _fr_CA and falls back to this one
 * if that class is not found. getBundle also caches the instance it creates, so repeated lookups
 * share one object and one key table.
 */
public class EsInstallResourceBundle_fr extends ListResourceBundle
{
  /**
   * A compile-time constant built by joining string literals, so the compiler folds it into a
   * single string and copies that value into any class that references the field. It is not one of
   * the key/value pairs in contents, so no bundle lookup ever returns it. Editing it has no effect
   * on the messages the installer displays.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials"
				  + " DB2 Information Integrator OmniFind Edition"
				  + " Version 8.2 (Program Number:  5724-C74)"
				  + "(c ) Copyright IBM Corp. 2003, 2004, 2005."
				  + "  The source code for this program is not published "
				  + "or otherwise divested of its trade secrets, irrespective "
				  + "of what has been deposited with the U.S. Copyright Office.";

  static final Object[][] contents = {
      {
	  "silent.install.error",
	  "FFQK0001E Le fichier de réponses contient une erreur. "
	      + "La valeur {0} est définie sur {1} et devrait être définie sur {2}."
      },
      {
	  "silent.install.error.field",
	  "FFQK0002E Le fichier de réponses contient une erreur. La valeur {0} a renvoyé une erreur."
      },
      {
	  "silent.install.error.true.false",
	  "FFQK0003E Le fichier de réponses contient une erreur. "
	      + "La valeur {0} est définie sur"
	      + "{1} et devrait être définie sur {2} ou {3}."
      },
      {
	  "PORT_ERROR",
	  "FFQK0004E Entrez un numéro de port non utilisé compris entre {0} et 65535."
      },
      { "HOSTNAME_EMPTY", "FFQK0005E Entrez un nom d''hôte." },
      {
	  "IP.127.0.0.1",
	  "FFQK0006E Le nom d''hôte saisi est converti en "
	      + "l''adresse IP de système hôte local 127.0.0.1.\n\n"
	      + "Entrez un nom d''hôte qui se convertit en une "
	      + "adresse IP d''un système hôte non local."
      },
      {
	  "IP.127.0.0.1.SHORTNAME",
	  "FFQK0007E Le nom d''hôte saisi possède un nom abrégé "
	      + "qui est converti en l''adresse IP de système hôte local 127.0.0.1.\n\n"
	      + "Modifiez votre configuration système pour vous assurer "
	      + "que le nom d''hôte et le nom d''hôte abrégé sont "
	      + "convertis en une adresse IP réseau."
      },
      {
	  "IP.ERROR",
	  "FFQK0008E Une erreur s''est produite lors de la tentative de "
	      + "validation de l''adresse IP associée à ce nom d''hôte. "
	      + "Adresse IP retournée : {0}."
      },
      { "USERNAME_EMPTY", "FFQK0009E Entrez un ID utilisateur valide." },
      {
	  "USERNAME_TOO_LONG",
	  "FFQK0010E Un ID utilisateur ne peut pas comporter plus de {0} caractères."
      },
      {
	  "USERNAME_INVALID_CHAR_UNIX",
	  "FFQK0011E Un ID utilisateur doit commencer par un caractère alphabétique."
      },
      {
	  "USERNAME_INVALID_CHAR_WIN",
	  "FFQK0012E Un ID utilisateur peut contenir des caractères "
	      + "alphanumériques, ainsi que les caractères spéciaux suivants : @, #, $ et _."
      },
      {
	  "USERNAME_INVALID_CHAR", "FFQK0013E Un ID utilisateur peut contenir des caractères "
	      + "alphanumériques, ainsi que les caractères spéciaux suivants : @, #, $ et _."
      },
      {
	  "USERNAME_INVALID_START_CHAR_WIN",
	  "FFQK0014E Un ID utilisateur ne peut pas commencer par "
	      + "un trait de soulignement (_)."
      },
      {
	  "USERNAME_INVALID_END_CHAR_WIN",
	  "FFQK0015E Un ID utilisateur ne peut pas se terminer "
	      + "par le signe dollar ($)."
      },
      {
	  "USERNAME_RESERVED_WORDS_WIN",
	  "FFQK0016E Les mots suivants sont réservés : "
	      + "ADMINS, GUESTS, LOCAL, PUBLIC, USERS. "
	      + "Spécifier un ID utilisateur différent."
      },
      {
	  "USERNAME_START_RESERVED_WORDS_WIN",
	  "FFQK0017E Un ID utilisateur ne peut pas commencer "
	      + "par les lettres SQL, IBM, ou SYS."
      },
      {
	  "USERNAME_ETC_PASSWD_MISSING",
	  "FFQK0018E L''ID utilisateur n''a pas pu être validé. "
	      + "Le fichier /etc/passwd n''existe pas."
      },
      {
	  "USERNAME_DOES_NOT_EXIST",
	  "FFQK0019E L''ID utilisateur que vous avez spécifié "
	      + "n''existe pas sur le système. "
	      + "Spécifiez un ID utilisateur existant ou sélectionnez "
	      + "la case à cocher pour que l''installation crée "
	      + "l''ID utilisateur."
      },
      {
	  "USERNAME_ALREADY_EXISTS",
	  "FFQK0020E L''ID utilisateur que vous avez spécifié "
	      + "existe déjà sur le système. "
	      + "Désélectionnez la case à cocher pour créer "
	      + "un utilisateur ou spécifiez un ID utilisateur unique."
      },
      { "PASSWORD_INCORRECT", "FFQK0021E ID utilisateur ou mot de passe incorrect." },
      {
	  "PASSWORD_CONFIRM_EMPTY",
	  "FFQK0022E Vous devez saisir votre mot de passe dans la zone Confirmer mot de passe."
      },
      { "PASSWORD_NOT_MATCH", "FFQK0023E Les mots de passe ne correspondent pas." },
      {
	  "PATH_IS_SYMBOLIC_LINK",
	  "FFQK0024E Le répertoire saisi est un lien symbolique.  "
	      + "Le programme d''installation ne peut pas être installé "
	      + "correctement dans un répertoire lié symboliquement. "
	      + "Entrez à nouveau le répertoire."
      },
      { "PATH_INVALID", "FFQK0025E Entrez un répertoire valide." },
      { "GROUP_NAME_MISSING", "FFQK0026E Entrez un nom de groupe." },
      {
	  "GROUP_NAME_TOO_LONG",
	  "FFQK0027E Un nom de groupe ne peut pas comporter plus de {0} caractères."
      },
      { "Input.error", "FFQK0028E Vous devez indiquer une valeur." },
      { "USER_PRIVILEGE_INCORRECT", "Accès insuffisant" },
      {
	  "USER_PRIVILEGE_INCORRECT_MSG",
	  "FFQK0029E Les droits d''accès de l''administrateur ou de "
	      + "l''utilisateur root au système sont requis pour installer "
	      + "IBM WebSphere Information Integrator OmniFind Edition."
	      + "<br<br>Contactez votre administrateur système pour obtenir "
	      + "l''accès approprié. Exécutez ensuite à nouveau "
	      + "l''assistant d''installation."
      },
      { "INCOMPATIBLE_DB2_FOUND", "Produit DB2 Universal Database non pris en charge" },
      {
	  "INCOMPATIBLE_DB2_FOUND_MSG",
	  "FFQK0030W Une édition ou une version non prise en charge "
	      + "de DB2 Universal Database a été trouvée sur le système. "
	      + "Il est recommandé de faire la mise à niveau ou d''opérer "
	      + "la migration vers une édition ou une version de DB2 Universal "
	      + "Database avant d''installer WebSphere Information Integrator OmniFind Edition."
	      + "<br><br>Voir les <i>Spécifications d''installation de "
	      + "WebSphere Information Integrator OmniFind Edition</i> pour "
	      + "obtenir une liste des éditions et versions de DB2 "
	      + "Universal Database prises en charge."
      },
      { "INCOMPATIBLE_WAS_FOUND", "Produit WebSphere Application Server non pris en charge" },
      {
	  "INCOMPATIBLE_WAS_FOUND_MSG",
	  "FFQK0031W  Une édition ou une version non prise en "
	      + "charge de WebSphere Application Server a été trouvée sur le système. "
	      + "Il est recommandé de faire la mise à niveau ou d''opérer "
	      + "la migration vers une édition ou une version prise en charge "
	      + "de WebSphere Application Server avant d''installer WebSphere "
	      + "Information Integrator OmniFind Edition.<br><br>Voir les "
	      + "<i>Spécifications d''installation de WebSphere "
	      + "Information Integrator OmniFind Edition</i> pour obtenir "
	      + "une liste des éditions et versions de WebSphere Application "
	      + "Server prises en charge."
      },
      {
	  "INSTALL.ALREADY.RUNNING",
	  "FFQK0032E WebSphere Information Integrator OmniFind Edition est déjà " +
	      "en cours d''installation sur le système." +
	      "<br>Terminer l''installation en cours avant d''en lancer une nouvelle." +
	      "<br>Si l''installation précédente ne s''est pas bien terminée, supprimer " +
	      "le fichier {0} et relancer l''installation."
      },
      {
	  "PORT.IN.USE",
	  "FFQK0033W Le port {0} spécifié est occupé.  "
	      + "L''utilisation d''un port identique pour de multiples "
	      + "processus cause des incidents.  Voulez-vous modifier "
	      + "le numéro de port ?"
      },
      {
	  "fp.invalid.existing.installation.desc",
	  "Impossible d''obtenir les informations "
	      + "d''installation précédentes"
      },
      {
	  "fp.invalid.existing.installation",
	  "FFQK0034I L''installation ne peut pas trouver les informations de "
	      + "l''installation précédente.<BR><BR>Spécifiez de nouveau "
	      + "les informations d''installation avec les mêmes valeurs "
	      + "utilisées lors de l''installation initiale."
      },
      {
	  "fp.already.installed",
	  "FFQK0035W Le programme d''installation a détecté "
	      + "que le groupe de correctifs a déjà été utilisé avec l''installation de {0}."
      },
      { "fp.already.installed.desc", "Groupe de correctifs précédemment installé détecté" },
      { "version.already.installed.desc", "Installation précédemment installée détectée" },
  { "popup.existing.db.title", "Base de données existante trouvée" },
  { "popup.existing.db.prompt",
    "FFQK0036E Il existe déjà une base de données portant le nom saisi.\n\n" +
    "Cliquez sur le bouton Remplacer pour supprimer cette base de données et la créer à nouveau.\n" +
    "Cliquez sur le bouton Conserver pour utiliser la base de données existante.\n" +
    "Cliquez sur le bouton Modifier pour modifier le nom de la base de données." },
  { "popup.db2.connection.error.title", "Incident de connexion DB2" },
  { "popup.db2.connection.error",
    "FFQK0037E Une erreur s''est produite lors de la tentative pour déterminer si la base de données {0} existe déjà." },
  { "userIdPw.error",
    "FFQK0038E L''erreur suivante s''est produite lors de la création de l''utilisateur : \n\n{0} \n\n" +
           "Faites les corrections nécessaires pour permettre la création de l''utilisateur ou créez " +
           "l''utilisateur manuellement avant de continuer." },
  { "userId.creation.error",
    "FFQK0039E L''ID utilisateur qui a été saisi n''a pas pu être créé.\n\n" +
           "Veuillez créer l''ID utilisateur manuellement avant de continuer l''installation." },
  { "EJPI0007E",
    "FFQK0040W Le système d''exploitation en cours {0} n''est pas au même niveau que " +
           "le système d''exploitation {1} prérequis.\nIl est recommandé que le système d''exploitation " +
        "soit au niveau des prérequis." },
  { "DB_NAME_INVALID","FFQK0040E Le nom de la base de données ne peut pas contenir les caractères @, # ou $." },
  { "DB_NAME_TOO_LONG","FFQK0041E Le nom de la base de données doit comporter 1 à 8 caractères." },
  { "ES_SUMMARY_SUCCESS", "FFQK0042I L''installation d''IBM WebSphere Information Integrator OmniFind Edition a abouti. " },
  { "ES_SUMMARY_FAILURE", "FFQK0043E Un ou plusieurs composants IBM WebSphere Information Integrator OmniFind Edition n''ont pas été installés correctement. " },
  { "Input.error.by.field", "FFQK0044E Vous devez indiquer une valeur dans la zone {0}." },
  { "PATH_INVALID.by.field", "FFQK0045E Entrez un répertoire valide pour {0}." },
  { "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Il existe déjà un fichier ou un répertoire portant le nom {0}. Entrez un nom de répertoire qui n''existe pas avant de continuer." },
  {"UMASK.PROBLEM", "FFQK0050E Sur cet ordinateur, umask a la valeur {0}, " +
        "ce qui peut provoquer l''échec de l''installation. " +
        "Vous devez annuler l''installation et attribuer la valeur " +
        "{1} à umask avant de commencer l''installation."},
  { "version.already.installed",
	  "FFQK0051W Le programme d''installation a détecté "
	      + "que l''installation de WebSphere Information Integrator OmniFind Edition est au niveau de version {0}."
      },
  { "no.need.to.install", "Il n''est pas nécessaire de réinstaller le groupe de correctifs." },
  { "RSP_LICENSE_DESC",
	  "La licence WebSphere Information Integrator OmniFind Edition est disponible dans le coffret d''installation ou en contactant IBM. \n" +
	  "LE TELECHARGEMENT, L''INSTALLATION, LA COPIE, L''ACCES OU L''UTILISATION DU LOGICIEL SERA CONSIDERE COMME UNE "+
	  "ACCEPTATION DE VOTRE PART DES DISPOSITIONS DU PRESENT CONTRAT. SI VOUS ACCEPTEZ CES DISPOSITIONS POUR LE COMPTE " +
	  "D''UNE AUTRE PERSONNE, D''UNE SOCIETE OU D''UNE AUTRE PERSONNE MORALE, VOUS CERTIFIEZ AVOIR QUALITE POUR ENGAGER CETTE PERSONNE, " +
	  "SOCIETE OU PERSONNE MORALE A RESPECTER CES DISPOSITIONS. SI VOUS N''ACCEPTEZ PAS CES DISPOSITIONS, " +
	  "NE TELECHARGEZ PAS, N''INSTALLEZ PAS, NE COPIEZ PAS, N''ACCEDEZ PAS ET N''UTILISEZ PAS LE LOGICIEL ; " +
	  "DEMANDEZ A ETRE REMBOURSE DE LA SOMME QUE VOUS AVEZ PAYEE A LA PERSONNE AUPRES DE LAQUELLE VOUS AVEZ " +
	  "ACQUIS LE LOGICIEL, EN LUI RETOURNANT, SANS DELAI, LE LOGICIEL ET L''AUTORISATION D''UTILISATION DU LOGICIEL. " +
	  "SI VOUS AVEZ TELECHARGE LE LOGICIEL, PRENEZ CONTACT AVEC LA PERSONNE AUPRES DE LAQUELLE VOUS L''AVEZ ACQUIS."
  },
  {  "RSP_TWO_RADIO_OPTIONS",
       "Vous devez indiquer des valeurs pour ces deux options. \n" +
       "Une option doit avoir la valeur {0} et l''autre la valeur {1}." },
  { "RSP_VALID_VALUES", "Les seules valeurs valides pour cette zone sont : \n{0}" },
  { "RSP_DO_NOT_MODIFY", "Ne modifiez pas ces valeurs." },
  { "RSP_NEW_INSTALL_ONLY", "Ce fichier de réponses concerne uniquement les nouvelles installations. \n" +
        "Pour la mise à niveau d''une installation existante, reportez-vous aux fichiers de réponses propres à la migration." },
  { "RSP_EXISTING_INSTALL_ONLY", "Ce fichier de réponses concerne uniquement les installations existantes. \n" +
    "Si le produit n''est pas installé sur cette machine, reportez-vous aux fichiers de réponses propres à la nouvelle installation." },
  {"RSP_REMOTE_DB_DESC","Les données peuvent être stockées sur une "+
        "installation DB2 locale (solution recommandée) ou sur une "+
        "installation DB2 distante."},
  {"RSP_CREATE_UID_OPTIONS","Choisissez si vous voulez utiliser un ID "+
        "utilisateur existant ou si vous souhaitez que l''installation "+
        "crée un ID utilisateur sur cette machine."},
  {"RSP_CURRENT_HOST_DESC","Entrez le nom d''hôte complet de cette machine."},
  {"RSP_CURRENT_PORT_DESC","Entrez le port qui sera utilisé pour les communications "+
        "avec cette machine. \nLa valeur par défaut est \"6002\""},
  {"RSP_DB2_LOCATION_DESC","Cette valeur est requise uniquement lorsque "+
        "cette procédure installe DB2 Universal Database."},
  {"RSP_DB2_RTCL_LOCATION_DESC","Cette valeur est requise uniquement lorsque "+
        "cette procédure installe DB2 Universal Database Run-time Client."},
  { "PRODUCT_DISPLAY_NAME", "WebSphere Information Integrator OmniFind Edition" },
  { "product.longname", "WebSphere Information Integrator OmniFind Edition" },
  { "product.shortname", "WebSphere II OmniFind Edition" },
  { "to.be.installed", "{0} : à installer" },
  { "verify.data.dir", "Vérifiez le répertoire de données de {0}." },
  { "installed", "{0} : installé" },
  { "installing", "{0} : installation" },
  {"install.option.single.displayname","Serveur unique"},
  {"install.option.single.description","Dans cette configuration, un même serveur agit en tant que serveur de moteur de balayage, serveur d''index et serveurs de recherche. Sélectionnez cette option pour installer le logiciel sur un seul serveur."},
  {"install.option.multi.displayname","Plusieurs serveurs"},
  {"install.option.multi.description","Dans cette configuration, vous installez un serveur de moteur de balayage, un serveur d''index et deux serveurs de recherche. Sélectionnez cette option pour installer le serveur pour un des quatre serveurs de cette configuration."},

  { "install.product.name.http", "IBM HTTP Server, Version {0}" },
  { "install.product.name.was", "IBM WebSphere Application Server, Version {0}" },
  { "install.product.name.wasnd", "IBM WebSphere Application Server Deployment Manager, Version {0}" },
  { "install.product.name.db2", "Installation d''IBM DB2 Universal Database, Version {0}" },
  { "install.product.name.db2.client", "Installation d''IBM DB2 Universal Database Run-time Client, Version {0}" },
  { "install.product.name.ic", "Centre de documentation de WebSphere Information Integrator, Version {0}" },
  { "install.product.name.ce", "Connecteurs WebSphere Information Integrator Content Edition, Version {0}" },
  { "installation.info", "Informations d''installation" },
  { "installation.size", "Espace pour l''installation {0} Mo" },
  { "true", "Vrai" },
  { "false", "Faux" },
  { "installation.value", "Valeur" },
  { "partition.required", "L''installation requiert {0} Mo sur la partition {1}" },
  { "partition.existing", "La partition {0} comporte {1} Mo de libre" },
  { "partition.space.required", "Espace d''installation requis par partition" },
  { "popup.option.change", "Modifier" },
  { "popup.option.keep", "Conserver" },
  { "popup.option.replace", "Remplacer" },
  { "products.installed", "Informations sur les produits" },
  { "features.installed","Informations sur les fonctions"},
  { "feature.documentation.name","Documentation"},
  { "feature.infocenter.name","Centre de documentation"},
  { "feature.crawler.name","Serveur de moteur de balayage"},
  { "feature.controllerIndexer.name","Serveur d''index"},
  { "feature.searchServer.name","Serveur de recherche"},
  { "index.server.installed.last", "Serveur d''index (dernier serveur installé)" },            
  { "searchServer.name", "Serveur de recherche {0}" },            
  { "summary.button.title", "Les résultats seront affichés pour les étapes d''installation sélectionnées." },
  { "tab.title.omnifind.install", "Résultats de l''installation de WebSphere Information Integrator OmniFind Edition" },
  { "tab.title.deployment", "Résultats du déploiement des fichiers EAR vers WebSphere" },
  { "tab.title.existing.db.used", "Une base de données existante sera utilisée." },
  { "tab.title.db.created", "Résultats de la création et du peuplement de la base de données DB2" },
  { "tab.title.db.cataloged", "Résultats du catalogage de la base de données DB2 distante" },
  { "tab.title.db2.installed", "Résultats de l''installation de DB2 UDB" },
  { "tab.title.db2.client.installed", "Résultats de l''installation de DB2 Run-time Client" },
  { "tab.title.db2.ii.ic.installed", "Résultats de l''installation du Centre de documentation de DB2 Information Integrator" },
  { "tab.title.ii.ce.installed","Résultats de l''installation des connecteurs WebSphere Information Integrator Content Edition" },
  { "tab.title.was.installed", "Résultats de l''installation de WebSphere Application Server" },
  { "tab.title.ihs.installed", "Résultats de l''installation d''IBM HTTP Server" },
  { "tab.title.was.plugin.installed", "Résultats de l''installation du module d''extension WebSphere Application Server" },
  { "tab.title.wasnd.installed", "Résultats de l''installation de WebSphere Application Server Deployment Manager" },       
  { "panel.display.defaults.instructions", "Les valeurs suivantes sont définies pour l''installation." },
  { "panel.display.defaults.next.button.instructions","Sélectionnez Suivant pour modifier ces valeurs." },
  { "panel.display.defaults.next.button.instructions.2","Sélectionnez Suivant pour démarrer l''installation." },
  { "panel.display.defaults.install.button.instructions","Sélectionnez Installer pour démarrer l''installation." },
  { "panel.display.defaults.button.title", "Installer" },
  { "panel.host.info.description", "{0} : entrez le nom d''hôte et le port." },
  { "panel.crawler.hostname", "Nom d''hôte du serveur de moteur de balayage" },            
  { "panel.crawler.port", "Port du serveur de moteur de balayage" },            
  { "panel.controller.port","Port du serveur d''index" },
  { "panel.controller.hostname","Nom d''hôte du serveur d''index" },
  { "panel.singlenode.info.description", "Tapez le nom d''hôte et le port de ce serveur." },
  { "panel.searchserver.port","Port du serveur de recherche" },
  { "panel.searchserver.hostname","Nom d''hôte du serveur de recherche" },
  { "generic.install.directory", "Répertoire d''installation" },
  { "panel.generic.hostname", "Nom d''hôte" },
  { "panel.generic.port", "Port" },
  { "panel.ccl.port", "Port de communication" },
  { "panel.http.server.port", "Port HTTP Server" },
  { "panel.http.admin.port", "Port d''administration HTTP" },
  { "install.catalog.db","Base de données de catalogue" },
  { "install.create.db","Création de la base de données" },
  { "install.chown","Modification des droits de propriété du fichier" },
  { "install.encrypt","Chiffrement des informations sensibles" },
  { "install.encrypt.success","Le chiffrement des informations sensibles a abouti " },
  { "install.encrypt.failure","Le chiffrement des informations sensibles a échoué " },
  { "install.config.system","Configuration du système" },
  { "install.config.addnode","Validation des informations du serveur" },
  { "install.config.addnode.controller","Validation des informations du serveur pour le serveur d''index" },
  { "install.config.addnode.crawler","Validation des informations du serveur pour le serveur de moteur de balayage" },
  { "install.config.addnode.ss1","Validation des informations du serveur pour le premier serveur de recherche" },
  { "install.config.addnode.ss2","Validation des informations du serveur pour le second serveur de recherche" },
  { "install.deploy.ear","Déploiement du fichier {0} sur WebSphere Application Server" },
  { "panel.userIdPw.description", "Entrez les informations utilisateur sur l''administrateur de recherche d''entreprise que vous souhaitez utiliser pour WebSphere Information Integrator OmniFind Edition. Si vous installez WebSphere Information Integrator OmniFind Edition sur plusieurs serveurs, cet ID utilisateur et ce mot de passe doivent être identiques sur tous les serveurs." },
  { "panel.userIdPw.userId", "ID utilisateur" },
  { "panel.userIdPw.password", "Mot de passe" },
  { "panel.userIdPw.confirm", "Confirmation du mot de passe" },
  { "panel.please.wait", "Patientez pendant le démarrage du programme d''installation ." },
  { "panel.db2UdbInfo.description", "Tapez le nom de la base de données, le nom d''instance et le chemin d''accès à l''espace table pour la base de données DB2 qui stockera des documents explorés et d''autres données de moteur de balayage." },
  { "panel.db2UdbInfo.dbname", "Nom de la base de données" },
  { "panel.db2UdbInfo.dbname.remote", "Nom de la base de données sur le serveur de moteur de balayage" },
  { "panel.db2UdbInfo.db.local.alias", "Alias de la base de données sur ce serveur" },
  { "panel.db2UdbInfo.instance", "Nom d''instance" },
  { "panel.db2UdbInfo.tableSpace", "Chemin d''accès à l''espace table" },
  { "panel.db2UdbInfo.sysAdmGrpId", "ID groupe de l''administrateur système DB2" },
  { "panel.db2UserIdPw.dasUserId", "ID utilisateur DAS" },
  { "panel.db2UserIdPw.instanceUserId", "ID utilisateur de l''instance" },
  { "panel.db2UserIdPw.fencedUserId", "ID utilisateur éloigné" },
  { "panel.db2ClientInfo.description", "Informations requises pour cataloguer la base de données sur le serveur de moteur de balayage" },
  { "panel.db2ClientInfo.remotePort", "Port" },
  { "panel.destinations.description", "Entrez le chemin complet de chaque répertoire WebSphere Information Integrator OmniFind Edition" },
  { "panel.destinations.esInstallDirectory", "Répertoire d''installation" },
  { "panel.destinations.esConfigDirectory", "Répertoire de données" },
  { "panel.destinations.details", "Le répertoire d''installation stocke les fichiers système qui ne changent généralement pas.\nLe répertoire de données stocke les fichiers qui sont en permanence mis à jour par les moteurs de balayage, les index et les recherches." },
  { "file.too.large", "Le fichier {0} était trop important pour s''afficher. Veuillez consulter ce fichier pour toute information complémentaire." },
  { "WAS.Directories.WAS", "WebSphere Application Server sera installé dans le répertoire suivant. Pour l''installer dans un répertoire différent, veuillez entrer son emplacement." },
  { "WAS.Directories.IHS", "Fournissez les informations relatives à IBM HTTP Server." },
  { "WAS.Node.WAS6","Entrez le nom de poste créé par le module d''extension WebSphere pour cette instance de WebSphere Application Server. Si WebSphere et le module d''extension WebSphere ont été installés avec les paramètres par défaut, il n''est pas nécessaire de modifier cette zone."},
  { "WAS.Node", "Entrez un nom de poste pour cette instance de WebSphere Application Server. Le nom de poste est utilisé pour l''administration et doit être unique dans son groupe de noeuds (cellule)." },
  { "WAS.Host", "Entrez le nom d''hôte pour cette installation de WebSphere Application Server. Utilisez le nom DNS qualifié complet, le nom DNS abrégé ou l''adresse IP de cet ordinateur." },
  { "WAS.Node.Host", "Nom d''hôte ou adresse IP" },
  { "WAS.Service.Title", "Vous pouvez utiliser Windows Services pour exécuter les fonctions WebSphere Application Server ci-dessous. A l''aide de Windows Services, vous pouvez lancer et arrêter des services, et configurer les tâches de démarrage et de reprise." },
  { "WAS.Service.Choice", "Exécuter WAS en tant que service" },
  { "WASND.Service.Choice", "Exécuter WAS Network Deployment en tant que service" },
  { "IHS.Service.Choice", "Exécuter IBM HTTP Server en tant que service" },
  { "WAS.Service.User", "ID utilisateur de session système" },
  { "WAS.Service.Password", "Mot de passe" },
  { "federate.node","Noeud fédérateur" },
  { "start.node","Noeud de démarrage" },
  { "read.license", "Lisez attentivement le contrat de licence suivant." },
  { "required.software.title", "Logiciel requis" },
  { "required.software.error", "Erreur - impossible d''afficher actuellement le logiciel requis. Vérifiez manuellement que la version correcte de tous les logiciels requis est installée." },
  { "acceptable.version.title", "Version(s) acceptable(s)" },
  { "required.software.desc", "Le programme d''installation va vérifier si les logiciels suivants sont installés sur votre ordinateur :" },
  { "required.software.results.desc","Résultats de la vérification de la présence des logiciels prérequis par le programme d''installation" },
  { "press.next.results","Cliquez sur Suivant pour voir les résultats." },
  { "scan.results.title","Résultats de l''analyse" },
  { "incompatible","Version incompatible" },
  { "installed","Installé" },
  { "not.found","Non trouvé" },
  { "yes","Oui" },
  { "no","Non" },
  { "scan.results.incompatible", "Si vous avez une version incompatible des produits prérequis, vous devez installer vous-même ces produits.  Cliquez sur Annuler pour arrêter le programme d''installation et installer les produits prérequis." },
  { "scan.results.compatible", "Aucune action n''est requise pour les produits compatibles. Pour continuer, cliquez sur Suivant." },
  { "scan.results.not.found", "Un ou plusieurs produits prérequis n''ont pas été détectés sur le système. Le programme d''installation va vous inviter à indiquer l''emplacement de ces produits et à les installer si nécessaire." },
  { "info.center.option.title", "Option du Centre de documentation" },
  { "info.center.option.desc","Le Centre de documentation de WebSphere Information Integrator propose des informations au format HTML ou PDF concernant l''utilisation du produit. Les documents PDF et les informations Javadoc sont fournis automatiquement avec ce produit. Vous pouvez également installer le Centre de documentation de WebSphere Information Integrator pour afficher cette documentation au format HTML." },
  { "info.center.option.ibm.site.msg", "Si le Centre de documentation de WebSphere Information Integrator n''est pas installé, le produit tente d''accéder aux messages d''aide à partir du site www.ibm.com" },
  { "generating.plugin", "Génération du module d''extension en cours" },
  { "IHS.start", "Démarrage d''IBM HTTP Server" },
  { "IHS.stop", "Arrêt d''IBM HTTP Server en cours" },
  { "undeploy.ear", "Annulation du déploiement de {0} depuis WebSphere Application Server" },
  { "stop.esadmin", "Arrêt de WebSphere Information Integrator OmniFind Edition" },
  { "WAS.start", "Démarrage de WebSphere Application Server" },
  { "WAS.stop", "Arrêt en cours de WebSphere Application Server" },
  { "WASND.start", "Démarrage de WebSphere Application Server Deployment Manager" },
  { "WASND.stop", "Arrêt en cours de WebSphere Application Server Deployment Manager" },
  { "WAS.Installing", "Installation de WebSphere Application Server" },
  { "WAS.manual.uninstall", "WebSphere Application Server peut ne pas avoir été complètement installé.  Une installation manuelle peut être nécessaire." },
  { "WAS.Plugin.Installing", "Installation du module d''extension WebSphere Application Server" },
  { "IHS.Installing", "Installation d''IBM HTTP Server" },
  { "IHS.Installing.Error", "L''installation d''IBM HTTP Server a échoué." },
  { "WASND.Installing", "Installation de WebSphere Application Server Deployment Manager" },
  { "DB2.Installing", "Installation de DB2 Universal Database" },
  { "DB2.client.Installing", "Installation d''IBM DB2 Universal Database Run-Time Client" },
  { "WAS.Installing.Error", "L''installation de WebSphere Application Server a échoué." },
  { "WASND.Installing.Error", "L''installation de WebSphere Application Server Network Deployment a échoué." },
  { "IC.Installing.Error", "L''installation du Centre de documentation de WebSphere Information Integrator a échoué." },
  { "IC.Installing", "Installation du Centre de documentation de WebSphere Information Integrator" },
  { "IICE.Installing.Error", "L''installation des connecteurs WebSphere Information Integrator Content Edition a échoué. " },
  { "IICE.Installing", "Installation de WebSphere Information Integrator Content Edition" },
  { "IC.skip.installation", "Installer le Centre de documentation de WebSphere Information Integrator." },
  { "IC.skip.warning","Si le Centre de documentation de WebSphere Information Integrator n''est pas installé, WebSphere Information Integrator OmniFind Edition tente d''accéder à l''aide en ligne à partir du site www.ibm.com" },
  { "Installed.Location","Sélectionnez le répertoire d''une installation existante ou indiquez un nouveau répertoire pour permettre l''installation du produit {0}." },
  { "WAS.Installed.Location","Répertoire d''installation de WebSphere Application Server." },
  { "WAS.Plugin.name","Module d''extension WebSphere Application Server" },
  { "WAS.Plugin.Installed.Location","Répertoire du module d''extension WebSphere Application Server." },
  { "WASND.Installed.Location","Répertoire de WebSphere Deployment Manager Network Deployment." },
  { "WAS.Security", "La sécurité de WebSphere Application Server est activée.  Entrez les informations suivantes :" },
  { "WAS.Virtual.Host", "L''hôte virtuel hôte_par_défaut de WebSphere Application Server n''est pas défini. Le programme d''installation va se poursuivre mais ne procédera pas à la configuration de l''hôte virtuel. Si vous souhaitez configurer l''hôte virtuel à l''aide du programme d''installation, quittez l''installation, configurez un hôte virtuel portant le nom default_host et exécutez à nouveau l''installation."},
  { "WAS.Select.title", "WebSphere Information Integrator OmniFind Edition requiert WebSphere Application Server. Sélectionnez une des options ci-dessous pour continuer." },
  { "WASND.Select.title", "WebSphere Information Integrator OmniFind Edition requiert WebSphere Deployment Manager. Sélectionnez une des options ci-dessous pour continuer." },        
  { "WAS.Select.use", "Utiliser une installation existante de WebSphere Application Server" },
  { "WASND.Select.use", "Utiliser une installation existante de WebSphere Deployment Manager" },
  { "WAS.Select.install", "Installer WebSphere Application Server" },
  { "WASND.Select.install", "Installer WebSphere Deployment Manager" },
  { "existing.not.found","Aucune installation existante de {0} n''a été détectée.  {1} sera installé lors de cette procédure d''installation" },
  { "Admin.Validate.title", "ID utilisateur ou mot de passe non valide" },
  { "EJPI0003E", "L''ID utilisateur ou le mot de passe n''est pas correct." },
  { "os.mismatch.warning", "Echec du contrôle des conditions préalables du système d''exploitation" },
  { "Log.Location", "Voir le fichier journal {0}" },
  { "VerifyWAS.desp.title", "Vérification de l''installation de WebSphere Application Server" },
  { "VerifyWAS.fail", "L''installation de WebSphere Application Server n''a pas été effectuée avec succès. Relancez le programme d''installation de WebSphere Application Server.  Voir le fichier journal {0} pour plus d''informations." },
  { "VerifyIC.fail", "L''installation du Centre de documentation de WebSphere Information Integrator n''a pas été effectuée avec succès. Redémarrez le programme d''installation du Centre de documentation de WebSphere Information Integrator. Voir le fichier journal {0} pour plus d''informations." },
  { "Media.request","Insérez le disque libellé {0} et indiquez son emplacement." },
  { "Media.directory","Emplacement de disque non valide." },
  { "Media.dir.invalid","Emplacement de disque non valide.  Indiquer à nouveau l''emplacement du disque." },
  { "Final.title","L''installation a été effectuée avec succès." },
  { "Final.launch","Lancer Premiers pas" },
  { "profileName","Nom du profil" },
  { "webSphereProfile","Profil WebSphere Application Server" },
  { "wasProfileDir","Répertoire de profils de WebSphere Application Server" },
  { "wasndProfileDir","Répertoire de profils de WebSphere Deployment Manager" },
  { "webServerName","Nom du serveur Web" },
  { "webServerNodeName","Nom de poste du serveur Web" },
  { "Final.component.one", "WebSphere Application Server, les extensions et les correctifs requis" },
  { "Preview.components", "Les composants suivants seront installés :" },
  { "HTTP.Type.IHS", "IBM HTTP Server" },
  { "Caption.CE.Location","Répertoire d''installation de WebSphere Information Integrator Content Edition." },
  { "Caption.IC.Location","Répertoire d''installation du Centre de documentation de WebSphere Information Integrator." },
  { "Caption.WAS.Plugin.Location", "Répertoire d''installation du module d''extension WebSphere Application Server" },
  { "Caption.WAS.Location", "Répertoire d''installation de WebSphere Application Server" },
  { "Caption.WASND.Location", "Répertoire d''installation de WebSphere Application Server Deployment Manager." },
  { "Caption.IHS.Location", "Répertoire d''installation d''IBM HTTP Server" },
  { "Caption.Node.Name", "Nom de poste" },
  { "Caption.WAS.Hostname", "Nom du serveur WebSphere Application Server." },
  { "Caption.WAS6.Hostname","Nom du serveur WebSphere Application Server. Ce nom de serveur doit exister pour le nom de poste indiqué. Si WebSphere et le module d''extension WebSphere ont été installés avec les paramètres par défaut, il n''est pas nécessaire de modifier cette zone." },
  { "Caption.WAS.Existing", "Instances existantes WebSphere Application Server" },
  { "Caption.WASND.Directory", "Répertoire de WebSphere Application Server Deployment Manager" },
  { "Caption.Media","Emplacement du disque" },
  { "FirstSteps.Description","Premiers pas vous permet d''effectuer des activités usuelles de post-installation et de vérification de l''installation.  " },
  { "StartServer.title", "Démarrage de WebSphere Application Server" },
  { "StartServerNode.title", "Démarrage du noeud WebSphere Application Server" },
  { "StartServerNd.title", "Démarrage de WebSphere Application Server Deployment Manager" },
  { "Simpletext.warning", "Avertissement" },
  { "Simpletext.Error", "Erreur" },
  { "kernel.env.not.set", "Dans certains cas, l''installation de Red Hat Linux Advanced Server version 3.0 qui "+  
        "utilise la version SMP échoue.\nIl vous est recommandé de sélectionner Annuler, "+
        "d''exécuter export LD_ASSUME_KERNEL=2.4.19 puis de redémarrer cette installation." },
  { "Verify.exit.message","WebSphere Application Server n''a pas été installé avec succès. Voir le fichier journal {0} pour plus d''informations.  Le programme d''installation va désormais exister.  " },
  { "Verify.startserver","Le programme d''installation n''a pas pu démarrer WebSphere Application Server. Démarrez le serveur WebSphere Application Server manuellement avant de poursuivre. Si ce message s''affiche à nouveau, quittez le programme d''installation et réinstallez." },
  { "Log.Location", "Connexion à {0}" },
  { "Install.finish","L''installation est terminée.  Cliquez sur le bouton Terminer pour achever l''installation."},
  { "Uninstall.finish","La désinstallation est terminée."},
  { "Uninstall.success","La désinstallation a été effectuée avec succès."},
  { "warning.process.may.be.hung", "Le programme tente d''installer le programme {0} et cette opération dure plus de {1} minutes.  "+
        "Sauf si votre machine fonctionne lentement, vous devez annuler l''installation et consulter le journal {2}. "},
  { "Firewall.error","Vous devez désactiver tous les produits pare-feu en cours d''exécution sur cet ordinateur avant d''effectuer l''installation." },
  { "Uninstall.welcome", "<STRONG><FONT size=\"+1\">Bienvenue dans {0}</FONT></STRONG> "+
        	"<p>L''assistant de désinstallation supprimera {1} de votre ordinateur."+
        	"<br><br>Cliquez sur <b>Suivant</b> pour continuer." },
  { "Preview.panel", "WebSphere Application Server est prêt pour l''installation."},
    { "MigrateAppIdsConfigFile.0", "La migration des fichiers de configuration de l''administration a été effectuée avec succès." },
    { "MigrateAppIdsConfigFile.1", "La migration des fichiers de configuration de l''administration n''a pas été effectuée avec succès. Action :\n\tPour une installation sur plusieurs serveurs : Dans le serveur contrôleur, déplacez manuellement le fichier appids.properties du répertoire $ES_NODE_ROOT/master_config/admin vers le répertoire $ES_NODE_ROOT/master_config.  Dans les serveurs de recherche, supprimez le fichier appids.properties du répertoire $ES_NODE_ROOT/config/admin.\n\tPour l''installation sur un serveur unique : déplacez manuellement le fichier appids.properties du répertoire $ES_NODE_ROOT/master_config/admin vers le répertoire $ES_NODE_ROOT/master_config.  Supprimez également le fichier appids.properties du répertoire $ES_NODE_ROOT/config/admin." },
    { "MigrateNodesIniFile.0", "La migration du fichier de configuration Nodes.ini a été effectuée avec succès" },
    { "MigrateNodesIniFile.1", "La migration du fichier de configuration Nodes.ini a échoué. Action :\n\tAssurez-vous que tous les noeuds de recherche au sein du fichier $ES_NODE_ROOT/master_config/nodes.ini contiennent les bonnes valeurs pour searchserverhost (par défaut, la valeur identique à la destination), searchserverport (valeur par défaut sur 80) et searchservertimeout (valeur par défaut sur 60)." },

  { "LICENSE_DESCRIPTION", "Bienvenue dans la fenêtre WebSphere Information Integrator OmniFind Edition License Acceptance" },
  { "LICENSE", "Licence WebSphere Information Integrator OmniFind Edition :" },
  { "VALIDATION_TITLE","Validation" },
  { "II_IC_FOUND_TITLE", "Centre de documentation de WebSphere Information Integrator trouvé"},
  { "II_IC_PROPER_VERSION", "Une version existante du Centre de documentation de WebSphere Information Integrator a été trouvée.\n\n"+
        "Cliquez sur Remplacer pour réinstaller le Centre de documentation de WebSphere Information Integrator.\n"+
        "Cliquez sur Conserver pour utiliser la version existante du Centre de documentation de WebSphere Information Integrator." },
  { "II_IC_BACK_LEVEL_VERSION", "Une version précédente du Centre de documentation de WebSphere Information Integrator a été trouvée.\n\n"+
        "Cliquez sur Remplacer pour réinstaller le Centre de documentation de WebSphere Information Integrator.\n"+
        "Cliquez sur Conserver pour utiliser la version existante du Centre de documentation de WebSphere Information Integrator." },
  { "LANG_ENGLISH_INSTALL", "L''anglais est toujours installé." },
  { "LANG_ADDITIONAL", "Sélectionnez des langues supplémentaires à installer :" },
  { "SELECT_DB2INSTALLPATH", "L''assistant d''installation va installer DB2 Universal Database Enterprise Server Edition dans le répertoire spécifié dans la zone suivante." },
  { "SELECT_DB2INSTALLPATH_MSG_CONTINUE", "Vous pouvez entrer un chemin d''accès au répertoire ou cliquer sur le bouton Parcourir pour sélectionner un répertoire sur votre système." },
  { "SELECT_DB2CLIENTINSTALLPATH", "L''assistant d''installation va installer DB2 Universal Database Run-Time Client dans le répertoire spécifié dans la zone suivante." },
  { "SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE", "Vous pouvez entrer un chemin d''accès au répertoire ou cliquer sur le bouton Parcourir pour sélectionner un répertoire sur votre système." },
  { "ENTER_DAS_USERINFO", "Entrez l''ID utilisateur et le mot de passe que le serveur DB2 Universal Database Administration Server utilisera pour se connecter sur votre système :" },
  { "USER_NAME", "ID utilisateur" },
  { "PASSWD", "Mot de passe" },
  { "CONFIRM_PASSWD", "Confirmation du mot de passe" },
  { "USER_DB2SERVICES", "Les mêmes ID utilisateur et mot de passe seront utilisés pour les services DB2 restants." },
  { "CREATE_NEW_USER", "Créer un ID utilisateur et un mot de passe" },
  { "USE_EXISTING_USER", "Utiliser un ID et un mot de passe existants" },
  { "DAS_NEW_USER_PROMPT", "Entrez les informations utilisateur de l''administrateur DB2." },
  { "GROUP_NAME", "Nom de groupe" },
  { "HOME_DIRECTORY", "Répertoire personnel" },
  { "INSTANCE_INFO", "Une instance DB2 est un environnement dans lequel vous pouvez stocker des données et exécuter des applications." },
  { "INSTANCE_USER_PROMPT", "Sélectionnez une des options suivantes pour spécifier les informations utilisateur requises pour l''instance DB2 :" },
  { "CREATE_INSTANCE", "Créez une instance DB2." },
  { "NOT_CREATE_INSTANCE", "Ne créez pas d''instance DB2." },
  { "INSTANCE_NEW_USER_PROMPT", "Entrez les informations utilisateur de l''instance DB2." },
  { "INSTANCE_EXISTING_USER_PROMPT","Spécifiez un utilisateur existant comme propriétaire de l''instance DB2." },
  { "FENCED_USER_INFO", "Les fonctions isolées définies par l''utilisateur et les procédures mémorisées s''exécuteront sous cet utilisateur et ce groupe. Pour des raisons de sécurité, n''utilisez pas le même compte utilisateur pour l''utilisateur isolé et pour le propriétaire d''instance." },
  { "FENCED_NEW_USER_PROMPT", "Entrez les informations concernant l''utilisateur isolé DB2." },
  { "PASSWORD_NOT_VALID", "Entrez un mot de passe valide." },
  { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Sélection de la base de données locale ou distante" },
  { "LOCAL_OR_REMOTE_DB_OPTION_DESC","Les données explorées sont stockées dans une base de données DB2.  "+
                                   "Cette base de données peut être créée localement ou à distance (DB2 est installé sur une autre machine). "+
                                   "Sélectionnez une des options suivantes pour l''emplacement de la base de données DB2 :" },
  { "LOCAL_DB_OPTION","Stocker les données dans une base de données DB2 locale (option recommandée)" },
  { "REMOTE_DB_OPTION","Stocker les données dans une base de données DB2 distante" },
  { "REMOTE_DB_HOSTNAME","Nom d''hôte de la base de données distante" },
  { "REMOTE_DB_DESC","Pour plus de détails, reportez-vous au document Installation Guide for Enterprise Search (iiysi.pdf)." },
  { "DB2CLIENT_INSTALLED_MSG", "Le client d''exécution de la base de données DB2 Universal est installé sur cette machine. Une base de données distante est cataloguée pour stocker les données explorées.  "
                               + "Pour plus d''informations sur la création de la base de données sur la machine distante, consultez le document Installation Guide for Enterprise Search (iiysi.pdf)." },
  { "DB2CLIENT_INSTALLPATH_WIN_DESC", "Chemin de l''installation de DB2 Universal Database Run-Time Client" },
  { "DB2_INSTALLPATH_WIN_DESC", "Chemin de l''installation de DB2 Universal Database" },
  { "DAS_USER_DESC", "Utilisateur du serveur DB2 Universal Database Administration Server" },
  { "DB2_CLIENT_NEW_USER_DESC", "Nouvel utilisateur pour le client IBM DB2 Universal Database Run-Time Client" },
  { "DAS_NEW_USER_DESC", "Nouvel utilisateur pour le serveur DB2 Universal Database Administration Server" },
  { "CREATING_INSTANCE_DESC","Création de l''instance DB2" },
  { "INSTANCE_NEW_USER_DESC","Nouvel utilisateur pour le propriétaire d''instance DB2" },
  { "FENCED_NEW_USER_DESC","Nouvel utilisateur pour l''utilisateur isolé DB2" },
  { "Create.populate.db.tab","Résultats de la création de base de données" },
  { "was.ear.deployment.tab","Résultats de WebSphere Application Server Deployment Manager" },
  { "FENCED_NEW_USER_DESC","Nouvel utilisateur pour l''utilisateur isolé DB2" },
  { "DAS_OR_SQLLIB_EXIST", "L''utilisateur que vous avez sélectionné possède déjà un répertoire DAS ou SQLLIB dans son répertoire personnel.  Cet utilisateur ne peut pas être utilisé comme utilisateur DAS." },
  { "INSTANCE_SQLLIB_EXIST", "L''utilisateur que vous avez sélectionné possède déjà un répertoire SQLLIB dans son répertoire personnel.  Cet utilisateur ne peut pas être utilisé comme utilisateur propriétaire de l''instance." },
  { "LANGUAGES_TITLE","Langues" },
  { "LANGUAGES_DESC","L''aide en ligne des outils graphiques, l''interface utilisateur et les messages sur le produit sont installés séparément. L''installation de plusieurs langues accroît les besoins en espace disque." },
  { "CHINESE_SIMPLIFIED", "Chinois (Simplifié)" },
  { "CHINESE_TRADITIONAL", "Chinois (Traditionnel)" },
  { "CZECH", "Tchèque" },
  { "DANISH", "Danois" },
  { "ENGLISH", "Anglais" },
  { "FINNISH", "Finnois" },
  { "FRENCH", "Français (Standard)" },
  { "GERMAN", "Allemand" },
  { "ITALIAN", "Italien" },
  { "JAPANESE", "Japonais" },
  { "KOREAN", "Coréen" },
  { "NORWEGIAN", "Norvégien" },
  { "POLISH", "Polonais" },
  { "PORTUGUESE", "Portugais" },
  { "PORTUGUESE_BR", "Portugais (Brésilien)" },
  { "RUSSIAN", "Russe" },
  { "SPANISH", "Espagnol" },
  { "SWEDISH", "Suédois" },
  { "TURKISH", "Turc" },
  { "BULGARIAN", "Bulgare" },
  { "CROATIAN", "Croate" },
  { "HUNGARIAN", "Hongrois" },
  { "DUTCH","Néerlandais" },
  { "ROMANIAN", "Roumain" },
  { "SLOVENIAN", "Slovène" },
  { "SLOVAK", "Slovaque" },
  { "ARABIC", "Arabe" },
  { "HEBREW", "Hébreu" },
  { "omnifind.configuration.success","La configuration de WebSphere Information Integrator OmniFind Edition a abouti." },
  { "omnifind.configuration.failure","La configuration de WebSphere Information Integrator OmniFind Edition n''a pas abouti." },
  { "PLATFORM_NOT_SUPPORTED", "Système d''exploitation non pris en charge" },
  { "PLATFORM_NOT_SUPPORTED_MSG", "Ce système d''exploitation n''est pas pris en charge. Voir les <i>Spécifications d''installation de WebSphere Information Integrator OmniFind Edition</i> (iiysr.html) pour obtenir une liste des systèmes d''exploitation pris en charge." },
  { "ESIMAGE_INCORRECT", "Il manque des fichiers d''installation" },
  { "ESIMAGE_INCORRECT_MSG", "Le logiciel WebSphere Information Integrator OmniFind Edition que vous utilisez n''est pas complet.\nContactez le support logiciel IBM." },
  { "WASIMAGE_INCORRECT_MSG", "Insérez le disque d''installation WebSphere Application Server avant de continuer." },
  { "CE_IMAGE_INCORRECT_MSG", "Insérez le disque d''installation WebSphere Information Integrator Content Edition avant de continuer." },
  { "INFOCENTER_IMAGE_INCORRECT_MSG", "Insérez le disque d''installation du Centre de documentation de WebSphere Information Integrator avant de continuer." },
  { "DB2_INSTALL_IMAGE_INCORRECT_MSG", "Insérez le disque d''installation DB2 Universal Database Enterprise Server Edition avant de continuer." },
  { "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG", "Insérez le disque d''installation d''IBM DB2 Universal Database Run-Time Client avant de continuer." },

  { "TITLE_DEFAULT", "WebSphere Information Integrator OmniFind Edition" },
  { "POST_INSTALL_SUMMARY", "Récapitulatif d''installation de WebSphere Information Integrator OmniFind Edition" },
  { "MIGRATION_WARNING", "Avertissement de changement d''édition :" },
  { "FAILURE", "Echec" },
  { "ERROR_CODE", "Code d''erreur :" },
  { "reboot.machine", "Pour terminer l''installation avec succès, vous devez redémarrer cet ordinateur." },
  { "reboot.now", "Redémarrez maintenant :" },
  { "MIGRATION_WARNING_MSG", "Message d''avertissement d''inscription de licence" },
  { "INSTALL_STATUS", "Statut de l''installation :" },
  { "LR_FAILURE_MSG", "Enregistrez manuellement WebSphere Information Integrator OmniFind Edition." },
  { "SUGGESTED_ACTION", "Action préconisée :" },
  { "POST_INSTALL_BUSY_MSG", "Chargement de la fenêtre de récapitulatif." },
  { "SUCCESS", "Réussi" },
  { "DB2.FAILURE", "Voir la valeur ERROR CODE et le fichier journal avant de contacter le service de support logiciel IBM." },
  { "DB2_FAILURE_MSG", "Préparez-vous à fournir le code d''erreur et le fichier journal : {0} dans le répertoire : {1} quand vous contactez le service de support logiciel IBM." },
  { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">Bienvenue dans {0}</FONT></STRONG> "+
            "<p>L''assistant d''installation va installer {1}, Version 8.3 sur votre ordinateur."+
            "<br><br>Cliquez sur <b>Suivant</b> pour continuer." },
  { "PSP_BUSY_MSG", "Chargement de la fenêtre de sélection du produit. Veuillez patienter..." },
  { "SWAP_MEDIA_ERROR", "Erreur de commutation de disque" },
  { "SWAP_MEDIA_ERROR_MSG", "L''installation n''est pas terminée. Une erreur de validation s''est produite lors de la commutation du CD. Contactez le support logiciel IBM." },
  { "SWAPES_ERROR_HEADER", "Il y a eu une erreur de validation lors de la commutation du CD.  L''état de l''installation est répertorié ci-dessous :" },
  { "SWAPES_ERROR_TAILER", "Préparez-vous à fournir l''état de l''installation et le fichier journal : {0} dans le répertoire {1} quand vous contactez le service de support logiciel IBM." },
  { "DB2_SUCCESS_MSG", "DB2 Universal Database Enterprise Server Edition : Réussi" },
  { "existing.installation.desc", "Une installation existante a été trouvée." },
  { "existing.installation", "<br>Une installation existante a été trouvée.<br>Le répertoire de données en cours est {0}.<br>Le répertoire d''installation en cours est {1}." },
  { "NO_DB2_V8_FOUND", "DB2 Universal Database, Version 8.2  n''a pas été trouvé." },
  { "NO_DB2_V8_FOUND_MSG", "DB2 Universal Database, Version 8.2 n''a pas été trouvé sur votre système DB2 Universal Database et sera installé avec IBM WebSphere Information Integrator. "+
            "<br><br>QReplication est activé après l''enregistrement de la clé de licence d''IBM WebSphere Information Integrator. "+
						"<br><br>Cliquez sur  <b>Suivant</b> pour sélectionner des composants supplémentaires à installer." },
  { "Portal.Validate.desp", "Validation de l''ID administrateur et du mot de passe." },
  { "SEE.OTHER.TABS", "Sélectionnez d''autres onglets pour plus de détails." },
  { "BROWSE", "Parcourir" },
  { "select.all", "Sélectionner tout" },
  { "deselect.all", "Désélectionner tout" },
  { "was.ports", "Les valeurs des zones suivantes définissent les ports de WebSphere Application Server. Pour éviter des conflits de port d''exécution, vérifiez que chaque port est unique." },
  { "was.port.admin.console", "Port de la console d''administration (valeur par défaut {0}) :" },
  { "was.port.admin.console.secure", "Port sécurisé de la console d''administration (valeur par défaut {0}) :" },
  { "was.port.http.transport", "Port de transfert HTTP (valeur par défaut {0}) :" },
  { "was.port.https.transport", "Port de transfert HTTPS (valeur par défaut {0}) :" },
  { "was.port.bootstrap", "Port d''amorce (valeur par défaut {0}) :" },
  { "was.port.soap", "Port du connecteur SOAP (valeur par défaut {0}) :" },
  { "was.port.sas.ssl", "Port ServerAuth SAS SSL (valeur par défaut {0}) :" },
  { "was.port.csiv2.serverauth", "Port d''écoute ServerAuth CSIV2 (valeur par défaut {0}) :" },
  { "was.port.csiv2.multiauth", "Port d''écoute MultiAuth CSIV2 (valeur par défaut {0}) :" },
  { "was.port.orb", "Port d''écoute ORB (valeur par défaut {0}) :" },
  { "was.port.ha.mgr", "Port de communication du gestionnaire de haute disponibilité (valeur par défaut {0}) :" },
  { "was.port.si", "Port Intégration de service (valeur par défaut {0}) :" },
  { "was.port.si.secure", "Port sécurisé Intégration de service (valeur par défaut {0}) :" },
  { "was.port.si.mq", "Port Intégration de service Interopérabilité MQ (valeur par défaut {0}) :" },
  { "was.port.si.mq.secure", "Port sécurisé Intégration de service Interopérabilité MQ (valeur par défaut {0}) :" },
  { "SetupTypePanel.description", "Options d''installation" },
  { "DOMAIN", "Domaine" },
  { "FIELD.VALIDATION.START", "Démarrer la validation des entrées du fichier de réponses." },
  { "FIELD.VALIDATION.END", "Validation des entrées du fichier de réponses terminée." },
  { "DOMAIN.invalid", "Le domaine entré est non valide" },
  { "DISABLE.AUTORUN", "IMPORTANT : vous devez désactiver la fonction d''exécution automatique "+
        "avant d''insérer le CD. Pour cela, maintenez enfoncée la touche majuscule "+
        "pendant le lancement de la lecture du CD. Si le tableau de bord "+
        "d''installation du produit s''affiche, fermez-le. Le programme "+
        "d''installation de WebSphere Information Integrator OmniFind Edition installera pour vous les produits prérequis."  },
  { "InfoCenter.disk", "Disque du Centre de documentation de WebSphere Information Integrator" },
  { "CE.disk", "Disque WebSphere Information Integrator Content Edition" },
  { "Db2.disk", "Disque d''installation DB2" },
  { "omnifind.disk", "Disque d''installation WebSphere Information Integrator OmniFind Edition" },
  { "was.disk", "Disque d''installation WebSphere Application Server" },
  { "Db2.client.disk", "Disque d''installation d''IBM DB2 Universal Database Run-Time Client" },
  { "AIX.DB2.UNPACK", "Avant l''installation d''IBM DB2 Universal Database, assurez-vous "+
        "d''avoir décomprimé l''image du CD DB2 Universal Database. Pour obtenir des informations "+
        "sur l''utilisation de la commande zcat pour décomprimer le CD, reportez-vous au Centre de documentation "+
        "de WebSphere Information Integrator." },
        { "WASNDIMAGE_INCORRECT_MSG", "Insérez le disque d''installation WebSphere Application\n"
       + "Server Network Deployment Manager avant de continuer." },
  { "AIX.PORT.CONFLICT", "Le port 9090, utilisé par la console d''administration de WebSphere Application "+
        "Server doit déjà être utilisé par WEBSM (Web-based System Manager) d''AIX, Version 5.1.  "+
        "Reportez-vous à la rubrique ''Avoiding port conflicts with WebSphere Application Server'' d''IBM Tivoli License Manager: "+
        "Planning, Installation, and Configuration'' pour plus d''informations." },
  { "fixpack.longname", "Groupe de correctifs de WebSphere Information Integrator OmniFind Edition {0}" },
  { "migration", "Migration" },
  { "remove.all.desc", "Par défaut, la désinstallation du programme ne supprimera pas "+
          "les répertoires, fichiers et bases de données qui contiennent des données et des informations "+
          "relatives à la configuration. Pour supprimer toutes les données et "+
          "tous les fichiers de configuration système de WebSphere Information Integrator OmniFind Edition, "+
          "sélectionnez l''option Supprimez toutes les données et tous les fichiers de configuration.\n\nAvertissement : Si "+
          "vous cochez cette case, vous supprimerez toutes les données système." },
  { "remove.all.checkbox", "Supprimez toutes les données et tous les fichiers de configuration" },
  { "ip.loopback.condition.desc", "Condition de bouclage d''adresses IP potentielle" },
  { "ip.loopback.condition", "La situation du système rend possible une condition de bouclage d''adresses IP."+
                             "<br><br>Le fichier {0} possède une entrée à 127.0.0.1 qui contient le nom d''hôte de l''ordinateur."+
                             "<br><br>Cette configuration peut provoquer des erreurs lors du traitement du système." },
  { "validation.error.title", "Erreur de validation" },
  { "validation.error", "Erreur de validation : l''installation ne peut pas se poursuivre." },
  { "No.8dot3.support", "Ce système ne prend pas en charge les noms de fichiers Windows 8.3."+
                        "<br><br>Pour garantir le succès de l''installation, "+
                        "n''utilisez pas des noms de chemin d''accès avec des espacements."+
                        "<br><br>La validation indique que la valeur de registre Windows "+
                        "<br>NtfsDisable8dot3NameCreation"+
                        "<br> sous la clé de registre "+
                        "<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem"+
                        "<br> possède une valeur de 1, ce qui signifie que les noms de fichiers 8.3 ne sont pas pris en charge." },
{ "No.64bit.support", "WebSphere Information Integrator OmniFind Edition a déterminé que l''environnement "+
                      "d''application 64-bit n''est pas activé sur ce serveur."+
                      "<br><br>Activez l''environnement d''application 64-bit avant d''installer WebSphere Information Integrator OmniFind Edition." },
  { "install.validation.prev.entries.not.found" , "L''installation n''a pas pu trouver le fichier {0}.\n" +
          "Entrez les informations issues de l''installation précédente dans les écrans fournis."},
  { "install.validation.bad.config.file" , "Le fichier de configuration {0} n''est pas valide.\n" +
          "Pour continuer, indiquez un répertoire de données WebSphere Information Integrator OmniFind Edition valide ou sélectionnez l''option de nouvelle installation."},
  { "install.validation.file.not.found" , "L''installation n''a pas pu trouver le fichier {0} qui doit exister dans une installation valide.\n" +
          "Pour continuer, indiquez un répertoire de données WebSphere Information Integrator OmniFind Edition valide ou sélectionnez l''option de nouvelle installation."},
  { "install.validation.install.root.not.found" , "L''installation n''a pas pu trouver le répertoire d''installation {0} comme indiqué dans le fichier de configuration {1}.\n" +
          "Pour continuer, indiquez un répertoire de données WebSphere Information Integrator OmniFind Edition valide."},
  { "install.selection.of.not.found" , "WebSphere Information Integrator OmniFind Edition n''a pas été détecté."},
  { "install.selection.of.found" , "Une version existante de WebSphere Information Integrator OmniFind Edition a été trouvée."},
  { "install.selection.new" , "Installer une nouvelle version de WebSphere Information Integrator OmniFind Edition" },
  { "install.selection.existing" , "Mettre une installation existante de WebSphere Information Integrator OmniFind Edition à niveau" },
  { "install.selection.existing.data.directory" , "Entrez le répertoire de données de l''installation existante."},
  { "reboot.desc" , "Vous devez redémarrer l''ordinateur avant de pouvoir réinstaller WebSphere Information Integrator OmniFind Edition."},
  { "reboot.leave.cd" , "Cette installation sera relancée après le redémarrage du serveur.  "+
                        "Si vous procédez à une installation à partir du CD, ne retirez pas le CD "+
                        "avant que le serveur ait été redémarré."},
  { "uncatalog.db" , "Décatalogage des alias de base de données {0}" },
   { "cmes.silent.only.desc",
	"Tentative d''installation en mode "
	    + "non silencieux."
    },
   { "cmes.silent.only",
	"L''installation est uniquement prise en charge en mode sans surveillance "
	    + "(fichier de réponses)."
    },
   { "start.esadmin", "Démarrage de WebSphere Information Integrator OmniFind Edition"},
   { "stop.windows.service", "Vérification de l''arrêt des services Windows."},
   { "services.uid.password.was.desc", "Entrez l''ID utilisateur et le mot de passe des services Windows WebSphere."},
   { "services.uid.password.wasnd.desc", "Entrez l''ID utilisateur et le mot de passe des services Windows WebSphere Deployment Manager."},
    { "migrateMaxDocsForCollection.0", "La migration des fichiers de notification de toutes les collections a été effectuée avec succès." },
    { "migrateMaxDocsForCollection.1", "La migration des fichiers de notification de toutes les collections n''a pas été effectuée avec succès. Utilisez la console d''administration pour vérifier les propriétés de notification de toutes les collections." },
    { "MigrateDLPassword.successful", "Migration du mot de passe du programme d''écoute des données effectuée avec succès." },
    { "MigrateDLPassword.MigrateError", "Une ou plusieurs erreurs se sont produites lors de la migration du mot de passe du programme d''écoute des données." },
   { "MigrateConfigurationFiles.successful", "La migration de tous les fichiers de configuration a abouti." },
   { "MigrateConfigurationFiles.MigrateError", "Une ou plusieurs erreurs sont survenues lors de la migration des fichiers de configuration. Vous pouvez contacter "+
         "le service de support logiciel IBM et indiquer le fichier MigrateConfigurationFiles.txt qui contient les détails relatifs aux erreurs générées." },
   { "MigrateHTMLMetaDataConfigFile.successful", "Migration de tous les fichiers de collection metatag.txt effectuée avec succès." },
   { "MigrateESPassword.successful", "La migration des mots de passe codés a abouti." },
   { "MigrateESPassword.MigrateError", "Une ou plusieurs erreurs se sont produites lors de la migration des fichiers de mots de passe codés. Contactez le service de support logiciel IBM" },
   { "RepackageArchives.successful", "Les fichiers d''archives Java ont été restructurés avec une copie du fichier es.cfg." },
   { "RepackageArchives.error", "Une ou plusieurs erreurs se sont produites lors de la restructuration des fichiers d''archives Java. Contactez le service de support logiciel IBM pour savoir comment copier manuellement le fichier es.cfg dans les instances déployées du portlet et de l''application de recherche. " }


  };

  /**
   * The single abstract method that ListResourceBundle requires. The library calls it lazily on
   * the first key lookup, not when the bundle is constructed, and copies the pairs into its own
   * map. Changes made to the array after that first lookup are therefore not seen by this
   * instance's later lookups.
   */
  public Object[][] getContents()
  {
	// Returns the shared static array itself rather than a copy, so every instance of the class
	// and every caller of getContents sees the same pairs. An element changed through the returned
	// reference changes it for all of them.
	return contents;
  }//end getContents
}//end EsInstallResourceBundle_fr
