/*
 * Supplies the French text for the installer's messages, prompts, labels and titles as a Java
 * ListResourceBundle. The static contents table pairs each lookup key with its French string.
 * getContents hands that table to the ListResourceBundle machinery, which builds its key-to-value
 * map from it on the first lookup. ResourceBundle.getBundle picks this class for a French locale
 * by the _fr suffix on the base name, and any key not found here is looked up in the parent bundle
 * instead. Many values are MessageFormat patterns: numbered placeholders such as {0} take the
 * caller's arguments, and a doubled apostrophe prints as one.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name, which is the base name plus the _fr
 * locale suffix, and creates it by reflection. The class therefore has to stay public and keep its
 * implicit no-argument constructor, and its package and base name have to match the parent bundle.
 * Renaming it or adding a constructor that takes arguments would leave French users with the
 * fallback text. Lookups such as getString or getObject are inherited from ResourceBundle and are
 * not overridden here.
 */
public class EsInstallResourceBundle_fr extends ListResourceBundle
{

	/**
	 * This constant is not a row of contents, so getString, getObject and getKeys never return it.
	 * As a public static final String built only from literals, it is a compile-time constant. Any
	 * class that refers to it gets the text copied into its own compiled code, so changing it here
	 * only takes effect in those classes once they are recompiled.
	 */
	public static final String COPYRIGHT =
		  "IBM ConfidentialOCO Source Materials "
		+ "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
		+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published "
		+ "or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. "
		+ "Copyright Office.";

	/**
	 * Each row is a two-element array with the String key first and the French value second.
	 * ListResourceBundle casts the key to String, and it throws NullPointerException on a null key
	 * or value, so every row needs both. Keys are case-sensitive and must match the parent
	 * bundle's keys exactly, or the parent's text shows instead. If a key appears twice, the later
	 * row replaces the earlier one in the lookup map. Because the field is static, every instance
	 * of this bundle shares one table, which is built once when the class loads.
	 */
	static final Object[][] contents =
	{

		{ "BROWSE", "&Parcourir" },
		{
				"silent.install.error",
				"FFQK0001E Le fichier de réponses contient une erreur. La valeur {0} est définie sur {1} et devrait être définie sur {2}."
			},
		{
				"silent.install.error.field",
				"FFQK0002E Le fichier de réponses contient une erreur. La valeur {0} a renvoyé une erreur."
			},
		{
				"silent.install.error.true.false",
				"FFQK0003E Le fichier de réponses contient une erreur. La valeur {0} est définie sur"
					+ "{1} et devrait être définie sur {2} ou {3}."
			},


		{ "PORT_ERROR", "FFQK0004E Entrez un numéro de port non utilisé compris entre {0} et 65535." },
		{ "HOSTNAME_EMPTY", "FFQK0005E Entrez un nom d''hôte." },
		{
				"IP.127.0.0.1",
				"FFQK0006E Le nom d''hôte saisi correspond à l''adresse IP de système hôte local 127.0.0.1.\n\nEntrez un nom d''hôte qui corresponde à une adresse IP de système hôte non local."
			},
		{
				"IP.127.0.0.1.SHORTNAME",
				"FFQK0007E Le nom d''hôte saisi possède un nom abrégé qui correspond à l''adresse IP de système hôte local 127.0.0.1.\n\nModifiez votre configuration système pour vous assurer que le nom d''hôte et le nom d''hôte abrégé correspondent à une adresse IP réseau."
			},
		{
				"IP.ERROR",
				"FFQK0008E Une erreur s''est produite lors de la tentative de validation de l''adresse IP {0} associée au nom d''hôte {1}."
			},

		{ "USERNAME_EMPTY", "FFQK0009E Entrez un ID utilisateur valide." },
		{ "USERNAME_TOO_LONG", "FFQK0010E Un ID utilisateur ne peut pas comporter plus de {0} caractères." },
		{ "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E Un ID utilisateur doit commencer par un caractère alphabétique." },
		{
				"USERNAME_INVALID_CHAR_WIN",
				"FFQK0012E Un ID utilisateur peut contenir des caractères alphanumériques, ainsi que les caractères spéciaux suivants : @, #, $ et _."
			},
		{
				"USERNAME_INVALID_CHAR",
				"FFQK0013E Un ID utilisateur peut contenir des caractères alphanumériques, ainsi que les caractères spéciaux suivants : @, #, $ et _."
			},
		{ "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E Un ID utilisateur ne peut pas commencer par un trait de soulignement (_)." },
		{ "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E Un ID utilisateur ne peut pas se terminer par le signe dollar ($)." },
		{
				"USERNAME_RESERVED_WORDS_WIN",
				"FFQK0016E Les mots suivants sont réservés : ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Spécifier un ID utilisateur différent."
			},
		{ "USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E Un ID utilisateur ne peut pas commencer par les lettres SQL, IBM, ou SYS." },
		{ "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E L''ID utilisateur n''a pas pu être validé. Le fichier /etc/passwd n''existe pas." },
		{
				"USERNAME_DOES_NOT_EXIST",
				"FFQK0019E L''ID utilisateur que vous avez spécifié n''existe pas sur le système."
					+ " Spécifiez un ID utilisateur existant ou sélectionnez la case à cocher pour que le programme d''installation crée l''ID utilisateur."
			},
		{
				"USERNAME_ALREADY_EXISTS",
				"FFQK0020E L''ID utilisateur que vous avez spécifié existe déjà sur le système."
					+ " Désélectionnez l''option pour créer un utilisateur ou spécifiez un ID utilisateur unique."
			},
		{ "PASSWORD_INCORRECT", "FFQK0021E ID utilisateur ou mot de passe incorrect." },
		{
				"PASSWORD_CONFIRM_EMPTY",
				"FFQK0022E Vous devez saisir votre mot de passe dans la zone Confirmer mot de passe."
			},
		{ "PASSWORD_NOT_MATCH", "FFQK0023E Les mots de passe ne correspondent pas." },
		{
				"PATH_IS_SYMBOLIC_LINK",
				"FFQK0024E Le répertoire saisi est un lien symbolique.  Le programme d''installation ne peut pas être installé correctement dans un répertoire lié symboliquement. Entrez un répertoire différent."
			},
		{ "PATH_INVALID", "FFQK0025E Entrez un répertoire valide." },
		{ "GROUP_NAME_MISSING", "FFQK0026E Entrez un nom de groupe." },
		{ "GROUP_NAME_TOO_LONG", "FFQK0027E Un nom de groupe ne peut pas comporter plus de {0} caractères." },
		{ "Input.error", "FFQK0028E Vous devez indiquer une valeur." },

		{
				"USER_PRIVILEGE_INCORRECT",
		"Accès insuffisant" },
	{
			"USER_PRIVILEGE_INCORRECT_MSG",
				"FFQK0029E Les droits d''accès de l''administrateur ou de l''utilisateur root au système sont requis pour installer IBM OmniFind Enterprise Edition.<br<br>Contactez votre administrateur système pour obtenir l''accès approprié. Exécutez ensuite à nouveau l''assistant d''installation."
			},

			{
				"INCOMPATIBLE_WAS_FOUND",
		"Produit WebSphere Application Server non pris en charge" },
		{
				"INCOMPATIBLE_WAS_FOUND_MSG",
				"FFQK0031W  Une édition ou une version non prise en charge de WebSphere Application Server a été trouvée sur le système. Il est recommandé de faire la mise à niveau ou d''opérer la migration vers une édition ou une version prise en charge de WebSphere Application Server avant d''installer OmniFind Enterprise Edition.<br><br>Consultez les <i>Spécifications d''installation d''OmniFind Enterprise Edition</i> pour obtenir une liste des éditions et versions de WebSphere Application Server prises en charge."
			},
		{
				"INSTALL.ALREADY.RUNNING",
				"FFQK0032E WebSphere Information Integrator OmniFind Edition est déjà en cours d''installation sur le système.<br>Terminez l''installation en cours avant d''en lancer une nouvelle.<br>Si l''installation précédente ne s''est pas bien terminée, supprimer le fichier {0} et relancer l''installation."
			},
		{ "PORT.IN.USE", "FFQK0033W Le port {0} spécifié est occupé.  L''utilisation d''un port identique pour de multiples processus cause des incidents.  Voulez-vous modifier le numéro de port ?" },
		{ "fp.invalid.existing.installation.desc", "Impossible d''obtenir les informations d''installation précédentes" },
		{
				"fp.invalid.existing.installation",
				"FFQK0034I L''installation ne peut pas trouver les informations de l''installation précédente.<BR><BR>Spécifiez de nouveau les informations d''installation avec les mêmes valeurs utilisées lors de l''installation initiale."
			},
		{ "fp.already.installed", "FFQK0035W Le programme d''installation a détecté que le groupe de correctifs ou correctif logiciel a déjà été utilisé avec l''installation de {0}." },
		{ "fp.already.installed.desc", "Un groupe de correctifs ou un correctif logiciel précédemment installé a été détecté" },
		{ "version.already.installed.desc", "Une installation précédente a été détectée" },

		{ "popup.existing.db.title", "Une base de données existante a été trouvée" },
		{ "popup.existing.db.prompt", "FFQK0036E Il existe déjà une base de données portant le nom saisi.\n\nCliquez sur Remplacer pour supprimer cette base de données et la créer à nouveau.\nCliquez sur Conserver pour utiliser la base de données existante.\nCliquez sur Modifier pour modifier le nom de la base de données." },
		{ "popup.db2.connection.error.title", "Incident de connexion DB2" },
		{ "popup.db2.connection.error", "FFQK0037E Une erreur s''est produite lors de la tentative pour déterminer si la base de données {0} existe déjà." },
		{
				"userIdPw.error",
				"FFQK0038E Une erreur s''est produite pendant la création de l''utilisateur. Si le compte existe déjà, spécifiez un ID utilisateur différent. Avant de continuer, assurez-vous aussi que l''id utilisateur suit les règles de création de compte dans votre système d''exploitation (restriction de longueur d''id utilisateur, restriction de mot de passe, etc...). - Message du système d''exploitation : {0}"
			},
		{
				"userId.creation.error",
				"FFQK0039E L''ID utilisateur qui a été saisi n''a pas pu être créé."
					+ "  Veuillez créer l''ID utilisateur manuellement avant de continuer l''installation."},
		{
				"EJPI0007E",
				"FFQK0040W Le système d''exploitation en cours {0} n''est pas au même niveau que le système d''exploitation {1} prérequis.\nIl est recommandé que le système d''exploitation soit au niveau des prérequis."},
		{ "DB_NAME_INVALID", "FFQK0040E Le nom de la base de données ne peut pas contenir les caractères @, # ou $." },
		{ "DB_NAME_TOO_LONG", "FFQK0041E Le nom de la base de données doit comporter 1 à 8 caractères." },
		{ "ES_SUMMARY_SUCCESS", "FFQK0042I L''installation d''IBM OmniFind Enterprise Edition a abouti. " },
		{ "ES_SUMMARY_FAILURE", "FFQK0043E Un ou plusieurs composants IBM OmniFind Enterprise Edition n''ont pas été installés correctement. " },
		{ "Input.error.by.field", "FFQK0044E Vous devez indiquer une valeur dans la zone {0}." },
		{ "PATH_INVALID.by.field", "FFQK0045E Entrez un répertoire valide pour {0}." },
		{
				"PATH_INVALID.CAN.NOT.EXIST",
				"FFQK0047E Il existe déjà un fichier ou un répertoire portant le nom {0}. Entrez un nom de répertoire qui n''existe pas avant de continuer." },
		{ "UMASK.PROBLEM", "FFQK0050E Sur ce serveur, umask a la valeur {0}, ce qui peut provoquer l''échec de l''installation. Vous devez annuler l''installation et attribuer la valeur {1} à umask avant de commencer l''installation." },
		{ "version.already.installed", "FFQK0051W Le programme d''installation a détecté que l''installation d''OmniFind Enterprise Edition est au niveau de version {0}." },
		{ "install.option.none.selected", "FFQK0052W Sélectionnez l''une des options suivantes avant de continuer." },
		{
				"version.not.supported.for.migration",
				"FFQK0053W Le programme d''installation a détecté que l''installation d''OmniFind Enterprise Edition est au niveau de version {0}. La migration vers OmniFind Enterprise Edition version {1} à partir de la version {2} n''est pas prise en charge. Voir la documentation pour les options de mise à niveau prises en charge."
			},
		{ "no.need.to.install", "Vous n''avez pas besoin de réinstaller ce groupe de correctifs." },
		{ "newer.version.already.installed", "FFQK0054W Le programme d''installation a détecté que l''installation d''OmniFind Enterprise Edition est au niveau de version {0}, lequel est plus récent que la version de cette installation." },
		{ "userid.not.validated", "FFQK0055W Le programme d''installation n''a pas pu valider l''ID utilisateur et le mot de passe qui ont été entrés. L''ID utilisateur et le mot de passe seront supposés valides." },
		{ "plugin.not.found", "FFQK0056W Le répertoire de noeud d''extension {0} est introuvable.  Vérifiez que le nom de serveur est correct et que l''installation existante du module d''extension de WebSphere Application Server est valide." },
		{
				"libstd.not.found",
				"FFQK0057W L''installation n''a pas pu vérifier que les bibliothèques libstdc++ requises sont installées sur ce serveur.  Vérifiez la documentation pour la version des bibliothèques requises et utilisez rpm -q pour vérifier que les bibliothèques libstdc++ appropriées sont installées."
			},
		{
				"infocenter.to.be.installed.prompt",
				"FFQK0058W Le centre de documentation a été précédemment installé dans {0}.\nCe répertoire n''existe plus.\n\nUne nouvelle version du centre de documentation va être installée."
			},
		{
				"web.server.not.found",
				"FFQK0060W Le serveur Web {0} n''a pas été trouvé dans {1}. Généralement, cela se produit lorsque vous n''avez pas configuré le serveur Web.  Pour plus d''informations, consultez la feuille de route d''installation de WebSphere Application Server pour les modules d''extension du serveur Web." },
		{
				"websphere.not.found",
				"FFQK0061E Le processus d''installation s''est terminé car le système n''a pas trouvé WebSphere Application Server. Le fichier {0} doit exister sur le système pour que l''installation soit réussie." },
		{
				"jvm.not.removed",
				"FFQK0062W La JVM utilisée par OmniFind Enterprise Edition est en cours d''utilisation et ne peut pas être remplacée par la nouvelle version.  A la fin de l''installation, supprimez le répertoire {0} existant et copiez le répertoire {1} à l''emplacement {2}."
			},
		{
				"RSP_LICENSE_DESC",
				"La licence OmniFind Enterprise Edition est disponible dans le coffret d''installation ou en contactant IBM. \nLE TELECHARGEMENT, L''INSTALLATION, LA COPIE, L''ACCES OU L''UTILISATION DU LOGICIEL SERA CONSIDERE COMME UNE ACCEPTATION DE VOTRE PART DES DISPOSITIONS DU PRESENT CONTRAT. SI VOUS ACCEPTEZ CES DISPOSITIONS POUR LE COMPTE D''UNE AUTRE PERSONNE, D''UNE SOCIETE OU D''UNE AUTRE PERSONNE MORALE, VOUS CERTIFIEZ AVOIR QUALITE POUR ENGAGER CETTE PERSONNE, SOCIETE OU PERSONNE MORALE A RESPECTER CES DISPOSITIONS. SI VOUS N''ACCEPTEZ PAS CES DISPOSITIONS, NE TELECHARGEZ PAS, N''INSTALLEZ PAS, NE COPIEZ PAS, N''ACCEDEZ PAS ET N''UTILISEZ PAS LE LOGICIEL ; DEMANDEZ A ETRE REMBOURSE DE LA SOMME QUE VOUS AVEZ PAYEE A LA PERSONNE AUPRES DE LAQUELLE VOUS AVEZ ACQUIS LE LOGICIEL, EN LUI RETOURNANT, SANS DELAI, LE LOGICIEL ET L''AUTORISATION D''UTILISATION DU LOGICIEL. SI VOUS AVEZ TELECHARGE LE LOGICIEL, PRENEZ CONTACT AVEC LA PERSONNE AUPRES DE LAQUELLE VOUS L''AVEZ ACQUIS."
			},
		{ "RSP_TWO_RADIO_OPTIONS", "Vous devez indiquer des valeurs pour ces deux options. \nUne option doit avoir la valeur {0} et l''autre la valeur {1}." },
		{
				"RSP_REMOTE_DB_DESC",
				"Les données peuvent être stockées sur une installation DB2 locale (solution recommandée) ou sur une installation DB2 distante."
			},
		{
				"RSP_CREATE_UID_OPTIONS",
				"Choisissez si vous voulez utiliser un ID utilisateur existant ou si vous souhaitez que l''installation crée un ID utilisateur sur ce serveur."
			},
		{ "RSP_CURRENT_HOST_DESC", "Entrez le nom d''hôte complet de ce serveur." },
		{ "RSP_CURRENT_PORT_DESC", "Entrez le port qui sera utilisé pour les communications avec ce serveur. \nLa valeur par défaut est \"6002\"" },
		{ "product.longname", "IBM OmniFind Enterprise Edition" },
		{ "product.shortname", "OmniFind Enterprise Edition" },
		{ "verify.data.dir", "Vérifiez le répertoire de données de {0}." },
		{ "install.option.single.displayname", "Installation sur un serveur" },
		{
				"install.option.single.description",
				"Dans cette configuration, le moteur de balayage, l''index et les composants de recherche sont installés sur un serveur."
			},
		{ "install.option.2node.displayname", "Installation sur deux serveurs" },
		{ "install.option.2node.full.displayname", "Installation sur deux serveurs - moteur de balayage, index et serveur de recherche" },
		{
				"install.option.2node.description",
				"Dans cette configuration, vous installez le moteur de balayage, l''index et les composants de recherche sur un serveur. Et vous installez le composant de recherche sur un second serveur."
			},
		{ "install.option.2node.ss.displayname", "Installation sur deux serveurs - serveur de recherche" },
		{ "install.option.4node.displayname", "Installation sur quatre serveurs" },
		{ "install.option.4node.controller.displayname", "Installation sur quatre serveurs - serveur d''index" },
		{
				"install.option.4node.description",
				"Dans cette configuration, vous installez quatre serveurs : un serveur de moteur de balayage, un serveur d''index et deux serveurs de recherche."
			},
		{ "install.option.4node.crawler.displayname", "Installation sur quatre serveurs - serveur de moteur de balayage" },
		{ "install.option.4node.ss.displayname", "Installation sur quatre serveurs - serveur de recherche" },
		{ "install.product.name.http", "IBM HTTP Server, Version {0}" },
		{ "install.product.name.was", "IBM WebSphere Application Server, Version {0}" },
		{ "install.product.name.db2", "Installation d''IBM DB2 Universal Database, Version {0}" },
		{ "install.product.name.db2.client", "Installation d''IBM DB2 Universal Database Run-time Client, Version {0}" },
		{ "install.product.name.ic", "Centre d''information d''OmniFind Enterprise Edition, version {0}" },
		{ "product.exists", "Une installation existante a été trouvée dans {0}." },
		{ "install.product.name.ce", "Connecteurs WebSphere Information Integrator Content Edition, Version {0}" },
		{ "optional.software.title", "Logiciel en option" },
		{ "installation.size", "Espace pour l''installation {0} Mo" },
		{ "exec.permissions", "Le fichier {0} ne dispose pas d''autorisations d''exécution. Modifiez les autorisations avant de continuer." },
		{ "true", "Vrai" },
		{ "false", "Faux" },
		{ "partition.required", "L''installation requiert {0} Mo sur la partition {1}" },
		{ "partition.existing", "La partition {0} comporte {1} Mo de libre" },
		{ "partition.space.required", "Espace d''installation requis par partition" },
		{ "popup.option.change", "Modifier" },
		{ "popup.option.keep", "Conserver" },
		{ "popup.option.replace", "Remplacer" },
		{ "products.installed", "Information produit" },
		{ "features.installed", "Informations sur les fonctions" },
		{ "feature.crawler.name", "Serveur de moteur de balayage" },
		{ "feature.controllerIndexer.name", "Serveur d''index" },
		{ "feature.searchServer.name", "Serveur de recherche" },
		{ "feature.cloudscape.derby", "Installer Derby" },
		{ "searchServer.name", "Serveur de recherche {0}" },
		{ "tab.title.omnifind.install", "Résultats de l''installation d''OmniFind Enterprise Edition" },
		{ "tab.title.deployment", "Résultats du déploiement des fichiers EAR vers WebSphere" },
		{ "tab.title.db.created", "Résultats de la création et du peuplement de la base de données DB2" },
		{ "tab.title.db.cataloged", "Résultats du catalogage de la base de données DB2 distante" },
		{ "tab.title.db2.installed", "Résultats de l''installation de DB2 UDB" },
		{ "tab.title.db2.client.installed", "Résultats de l''installation de DB2 Run-time Client" },
		{ "tab.title.db2.ii.ic.installed", "Résultats de l''installation du centre d''information" },
		{ "tab.title.ii.ce.installed", "Résultats de l''installation des connecteurs WebSphere II Integrator Content Edition" },
		{ "tab.title.was.installed", "Résultats de l''installation de WebSphere Application Server" },
		{ "tab.title.ihs.installed", "Résultats de l''installation d''IBM HTTP Server" },
		{ "tab.title.was.plugin.installed", "Résultats de l''installation du module d''extension de WebSphere Application Server" },
		{ "libstd.found", "bibliothèques libstdc++ installées sur ce serveur" },
		{ "panel.host.info.description", "{0} : entrez le nom d''hôte et le port." },
		{ "panel.crawler.hostname", "Nom d''hôte du serveur de moteur de balayage" },
		{ "panel.crawler.port", "Port du serveur de moteur de balayage" },
		{ "panel.controller.port", "Port du serveur d''index" },
		{ "panel.cloudscape.start", "Démarrage du serveur de stockage de données" },
		{ "panel.cloudscape.port", "Port de stockage de données" },
		{ "panel.cloudscape.crawler.port", "Port de stockage de données du serveur de moteur de balayage" },
		{ "panel.controller.hostname", "Nom d''hôte du serveur d''index" },
		{ "panel.singlenode.info.description", "Tapez le nom d''hôte et le port de ce serveur." },
		{ "panel.searchserver.port", "Port du serveur de recherche" },
		{ "panel.searchserver.hostname", "Nom d''hôte du serveur de recherche" },
		{ "generic.install.directory", "Répertoire d''installation" },
		{ "panel.generic.hostname", "Nom d''hôte" },
		{ "panel.generic.port", "Port" },
		{ "panel.http.server.port", "Port HTTP Server" },
		{ "panel.http.admin.port", "Port d''administration HTTP" },
		{ "install.catalog.db", "Base de données de catalogue" },
		{ "install.create.db", "Création de la base de données" },
		{ "install.chown", "Modification des droits de propriété du fichier" },
		{ "install.encrypt", "Chiffrement des informations sensibles" },
		{ "install.encrypt.success", "Le chiffrement des informations sensibles a abouti" },
		{ "install.encrypt.failure", "Le chiffrement des informations sensibles a échoué" },
		{ "install.config.system", "Configuration du système" },
		{ "install.config.addnode", "Validation des informations du serveur" },
		{ "install.config.addnode.controller", "Validation des informations du serveur pour le serveur d''index" },
		{ "install.config.addnode.crawler", "Validation des informations du serveur pour le serveur de moteur de balayage" },
		{ "install.config.addnode.ss1", "Validation des informations du serveur pour le premier serveur de recherche" },
		{ "install.config.addnode.ss2", "Validation des informations du serveur pour le second serveur de recherche" },
		{ "install.deploy.ear", "Déploiement de {0} vers WebSphere Application Server." },
		{ "please.wait", "Cette opération peut prendre quelques minutes." },
		{ "panel.userIdPw.description", "Entrez les informations utilisateur sur l''administrateur de recherche d''entreprise. Si vous installez OmniFind Enterprise Edition sur plusieurs serveurs, cet ID utilisateur et ce mot de passe doivent être identiques sur tous les serveurs." },
		{ "panel.userIdPw.userId", "ID utilisateur" },
		{ "panel.userIdPw.password", "Mot de passe" },
		{ "panel.userIdPw.confirm", "Confirmation du mot de passe" },
		{
				"panel.memory.config.title",
				"Sélectionnez la taille de configuration de la mémoire pour cette installation d''OmniFind Enterprise Edition. La mémoire sera configurée selon l''option que vous sélectionnez.  Pour plus d''informations sur les options de configuration de la mémoire, voir la documentation d''installation."
			},
		{ "panel.memory.config.small", "Petite" },
		{ "panel.memory.config.medium", "Moyenne" },
		{ "panel.memory.config.large", "Grande" },
		{ "memory.model", "Modèle de mémoire" },
		{
				"panel.db2UdbInfo.description",
				"Tapez le nom de la base de données, le nom d''instance et le chemin d''accès à l''espace table pour la base de données DB2 qui stockera des documents explorés et d''autres données de moteur de balayage."
			},
		{ "panel.db2UdbInfo.dbname", "Nom de la base de données" },
		{ "panel.db2UdbInfo.dbname.remote", "Nom de la base de données sur le serveur de moteur de balayage" },
		{ "panel.db2UdbInfo.db.local.alias", "Alias de la base de données sur ce serveur" },
		{ "panel.db2UdbInfo.instance", "Nom d''instance" },
		{ "panel.db2UdbInfo.tableSpace", "Chemin d''accès à l''espace table" },
		{ "panel.db2UdbInfo.sysAdmGrpId", "ID groupe de l''administrateur système DB2" },
		{ "panel.db2UserIdPw.dasUserId", "ID utilisateur DAS" },
		{ "panel.db2UserIdPw.instanceUserId", "ID utilisateur de l''instance" },
		{ "panel.db2UserIdPw.fencedUserId", "ID utilisateur éloigné" },
		{
				"panel.db2ClientInfo.description",
				"Informations requises pour cataloguer la base de données sur le serveur de moteur de balayage" },
		{ "panel.db2ClientInfo.remotePort", "Port" },
		{ "panel.destinations.esInstallDirectory", "Répertoire d''installation" },
		{ "panel.destinations.esConfigDirectory", "Répertoire de données" },
		{
				"panel.destinations.details",
				"Le répertoire d''installation stocke les fichiers système qui ne changent généralement pas.\nLe répertoire de données stocke les fichiers qui sont en permanence mis à jour par les moteurs de balayage, les index et les recherches." },
		{ "WAS.Directories.IHS", "Fournissez les informations relatives à IBM HTTP Server." },
		{ "WAS.Node.WAS6", "Entrez le nom de poste créé par le module d''extension WebSphere pour IBM HTTP Server. Si le module d''extension WebSphere est installé avec les paramètres par défaut, il n''est pas nécessaire de modifier cette zone." },
		{ "WAS.web.server.name", "Nom du serveur Web" },
		{
				"WAS.Node",
				"Entrez un nom de poste pour cette instance de WebSphere Application Server. Le nom de poste est utilisé pour l''administration et doit être unique dans son groupe de noeuds (cellule)." },
		{ "WAS.Host", "Entrez le nom d''hôte pour cette installation de WebSphere Application Server. Utilisez le nom DNS qualifié complet, le nom DNS abrégé ou l''adresse IP de ce serveur." },
		{ "WAS.Node.Host", "Nom d''hôte ou adresse IP" },
		{
				"WAS.Service.Title",
				"Vous pouvez utiliser Windows Services pour exécuter les fonctions WebSphere Application Server ci-dessous. A l''aide de Windows Services, vous pouvez lancer et arrêter des services, et configurer les tâches de démarrage et de reprise." },
		{ "WAS.Service.Choice", "Exécuter WAS en tant que service" },
		{ "IHS.Service.Choice", "Exécuter IBM HTTP Server en tant que service" },
		{ "federate.node", "Noeud fédérateur" },
		{ "start.node", "Noeud de démarrage" },
		{ "read.license", "Lisez attentivement le contrat de licence suivant." },
		{ "required.software.title", "Logiciels requis" },
		{
				"required.software.error",
				"Erreur : Le programme d''installation ne peut pas vérifier les logiciels requis. Vérifiez manuellement que la version correcte des logiciels requis est installée." },
		{ "acceptable.version.title", "Versions acceptables" },
		{ "required.software.desc", "Le programme d''installation va vérifier si les logiciels suivants sont installés sur votre serveur :" },
		{ "required.software.results.desc", "Résultats de la vérification de la présence des logiciels prérequis par le programme d''installation" },
		{ "press.next.results", "Cliquez sur Suivant pour voir les résultats." },
		{ "scan.results.title", "Résultats de l''analyse" },
		{ "incompatible", "Version incompatible" },
		{ "installed", "Installé" },
		{ "not.found", "Non trouvé" },
		{ "wasnd.profile.dir", "Répertoire de profils" },
		{ "yes", "Oui" },
		{ "no", "Non" },
		{
				"scan.results.incompatible",
				"Si vous avez une version incompatible des produits prérequis, vous devez installer vous-même ces produits.  Cliquez sur Annuler pour arrêter le programme d''installation et retirer la version incompatible ou installer une version compatible." },
		{ "scan.results.compatible", "Aucune action n''est requise pour les produits compatibles. Pour continuer, cliquez sur Suivant." },
		{
				"scan.results.not.found",
				"Un ou plusieurs produits prérequis n''ont pas été détectés sur le système. Le programme d''installation va vous inviter à indiquer l''emplacement de ces produits et à les installer si nécessaire." },
		{ "content.edition.option.title", "Option Content Edition" },
		{
				"content.edition.option.desc",
				"L''installation des connecteurs WebSphere Information Integrator Content Edition fournit  l''accès à des sources de données supplémentaires.  Sélectionnez cette option si vous voulez accéder à ces sources de données maintenant ou ultérieurement. Pour plus d''informations sur les connecteurs Content Edition, voir la documentation." },
		{ "generating.plugin", "Génération du module d''extension en cours" },
		{ "IHS.start", "Démarrage d''IBM HTTP Server" },
		{ "IHS.stop", "Arrêt d''IBM HTTP Server en cours" },
		{ "undeploy.ear", "Annulation du déploiement de {0} depuis WebSphere Application Server." },
		{ "stop.esadmin", "Arrêt d''OmniFind Enterprise Edition en cours" },
		{ "IC.start", "Démarrage du centre de documentation" },
		{ "CCL.start", "Démarrage du serveur CCL" },
		{ "WAS.start", "Démarrage de WebSphere Application Server" },
		{ "was.security.validation.wait", "Validation de la sécurité WebSphere" },
		{ "WAS.ESSearchServer.stop", "Arrêt d''ESSearchServer" },
		{ "WAS.ESSearchServer.start", "Démarrage d''ESSearchServer" },
		{ "WASND.start", "Démarrage de WebSphere Application Server Deployment Manager" },
		{ "WASND.stop", "Arrêt en cours de WebSphere Application Server Deployment Manager" },
		{ "WAS.Installing", "Installation de WebSphere Application Server" },
		{ "WAS.Plugin.Installing", "Installation du module d''extension de WebSphere Application Server" },
		{ "IHS.Installing", "Installation d''IBM HTTP Server" },
		{ "IHS.Installing.Error", "L''installation d''IBM HTTP Server a échoué." },
		{ "IC.Installing.Error", "L''installation du centre de documentation a échoué." },
		{ "IC.Installing", "Installation du centre de documentation" },
		{ "IICE.Installing.Error", "L''installation des connecteurs WebSphere Information Integrator Content Edition a échoué." },
		{ "IICE.Installing", "Installation des connecteurs WebSphere Information Integrator Content Edition" },
		{ "content.edition.skip.installation", "Installez les connecteurs WebSphere Information Integrator Content Edition." },
		{ "Installed.Location", "Sélectionnez le répertoire d''une installation existante ou spécifiez où {0} doit être installé." },
		{ "Installed.Location2", "Sélectionnez le répertoire d''une installation existante du composant {0}." },
		{ "Installed.Location.option", "Sélectionnez le répertoire d''une installation existante ou désélectionnez la case à cocher pour indiquer que {0} n''est pas installé." },
		{ "WAS.Installed.Location", "Répertoire d''installation de WebSphere Application Server" },
		{ "WAS.Plugin.name", "Module d''extension de WebSphere Application Server" },
		{ "WAS.Plugin.Installed.Location", "Répertoire du module d''extension de WebSphere Application Server" },
		{ "WASND.Installed.Location", "Répertoire de WebSphere Deployment Manager Network Deployment" },
		{ "WAS.Security", "La sécurité de WebSphere Application Server est activée.  Entrez les informations suivantes :" },
		{ "WAS.Security.enabled", "La sécurité de WebSphere Application Server est activée" },
		{ "WAS.Security.user.ID", "ID utilisateur pour la sécurité de WebSphere Application Server" },
		{
				"WAS.Select.title",
				"OmniFind Enterprise Edition requiert WebSphere Application Server. Sélectionnez l''une des options ci-dessous pour continuer :" },
		{ "WAS.Select.use", "Utiliser une installation existante de WebSphere Application Server" },
		{ "WAS.Select.install", "Installer WebSphere Application Server" },
		{ "Admin.Validate.title", "ID utilisateur ou mot de passe non valide" },
		{ "os.mismatch.warning", "Echec du contrôle des conditions préalables du système d''exploitation" },
		{ "Log.Location", "Voir le fichier journal {0}" },
		{ "VerifyWAS.desp.title", "Vérification de l''installation de WebSphere Application Server" },
		{ "Media.request", "Insérez le disque libellé {0} et indiquez son emplacement." },
		{ "Final.title", "L''installation a été effectuée avec succès." },
		{ "Final.launch", "Lancer Premiers pas" },
		{ "start.menu.admin", "Administration" },
		{ "start.menu.infocenter", "Centre de documentation" },
		{ "start.menu.search.console", "Application de recherche" },
		{ "start.menu.start", "Démarrer la recherche d''entreprise" },
		{ "start.menu.stop", "Arrêter la recherche d''entreprise" },
		{ "start.menu.palette", "Personnaliseur d''application de recherche" },
		{ "HTTP.Type.IHS", "IBM HTTP Server" },
		{ "Caption.CE.Location", "Répertoire d''installation de WebSphere Information Integrator Content Edition." },
		{ "Caption.IC.Location", "Répertoire d''installation du centre de documentation." },
		{ "Caption.WAS.Plugin.Location", "Répertoire d''installation du module d''extension de WebSphere Application Server " },
		{ "Caption.WAS.Location", "Répertoire d''installation de WebSphere Application Server" },
		{ "Caption.IHS.Location", "Répertoire d''installation d''IBM HTTP Server" },
		{ "Caption.Node.Name", "Nom de poste" },
		{ "Caption.WAS.Hostname", "Nom du serveur WebSphere Application Server" },
		{
				"Caption.WAS6.Hostname",
				"Entrez le nom de serveur créé par le module d''extension WebSphere pour IBM HTTP Server. Si le module d''extension WebSphere est installé avec les paramètres par défaut, il n''est pas nécessaire de modifier cette zone." },
		{ "Caption.WASND.Directory", "Répertoire de WebSphere Application Server Deployment Manager" },
		{ "Caption.Media", "Emplacement du disque" },
		{
				"FirstSteps.Description",
				"Premiers pas vous permet d''effectuer des activités usuelles de post-installation, par exemple vérifier l''installation et l''ouverture de la console d''administration.  " },
		{ "StartServer.title", "Démarrage de WebSphere Application Server" },
		{ "StartServerNode.title", "Démarrage du noeud WebSphere Application Server" },
		{ "StartServerNd.title", "Démarrage de WebSphere Application Server Deployment Manager" },
		{ "Simpletext.warning", "Avertissement" },
		{ "Simpletext.Error", "Erreur" },
		{
				"kernel.env.not.set",
				"Dans certains cas, l''installation de Red Hat Linux Advanced Server version 3.0 qui utilise la version SMP échoue.\nIl vous est recommandé de sélectionner Annuler, d''exécuter export LD_ASSUME_KERNEL=2.4.19 puis de redémarrer cette installation." },
		{
				"Verify.startserver",
				"Le programme d''installation n''a pas pu démarrer WebSphere Application Server. Démarrez le serveur WebSphere Application Server manuellement avant de poursuivre. Si ce message s''affiche à nouveau, quittez le programme d''installation et réinstallez." },
		{ "Install.finish", "L''installation est terminée.  Cliquez sur Terminer pour achever l''installation." },
		{ "Uninstall.partial.or.all.title", "Sélectionnez l''une des options de désinstallation." },
		{ "Uninstall.partial", "Désinstallez le correctif logiciel ou groupe de correctifs le plus récent : version {0}" },
		{
				"Uninstall.was61.no.redeploy",
				"OmniFind Enterprise Edition version {1} ne prend pas en charge WebSphere Application Server version 6.1. Le programme d''installation ne parvient pas à redéployer les fichiers EAR. Vous devez utiliser le script {0} pour redéployer les fichiers EAR manuellement vers WebSphere Application Server version 6.0.2." },
		{ "Uninstall.fix.complete", "Le correctif logiciel ou groupe de correctifs le plus récent a été désinstallé." },
		{ "Uninstall.fix.error", "Un problème est survenu lors de la désinstallation du correctif logiciel ou du groupe de correctifs." },
		{
				"Uninstall.was.error",
				"Une erreur est survenue lors de la tentative de redéploiement des applications WebSphere Application Server.  Vous pouvez replier ou redéployer les applications manuellement en utilisant les scripts was60_uninstall.{0} et was60_install.{1}." },
		{ "Uninstall.all", "Désinstaller OmniFind Enterprise Edition" },
		{ "Uninstall.all.complete", "La désinstallation d''OmniFind Enterprise Edition a été effectuée avec succès" },
		{ "Uninstall.ic", "Désinstallation du centre de documentation" },
		{
				"warning.process.may.be.hung",
				"Le programme tente d''installer le programme {0} et cette opération dure plus de {1} minutes.  Sauf si votre serveur fonctionne lentement, vous devez annuler l''installation et consulter le journal {2}. " },
		{
				"Firewall.error",
				"Vous devez désactiver tous les produits pare-feu en cours d''exécution sur ce serveur avant d''effectuer l''installation." },
		{
				"Uninstall.welcome",
				"<STRONG><FONT size=\"+1\">Bienvenue dans {0}</FONT></STRONG> <p>L''assistant de désinstallation supprimera {1} de votre serveur.<br><br>Cliquez sur <b>Suivant</b> pour continuer." },
		{ "MigrateAppIdsConfigFile.0", "La migration des fichiers de configuration de l''administration a été effectuée avec succès." },
		{
				"MigrateAppIdsConfigFile.1",
				"La migration des fichiers de configuration de l''administration n''a pas été effectuée avec succès. Action :\n\tPour une installation sur plusieurs serveurs, dans le serveur d''index, déplacez manuellement le fichier appids.properties du répertoire $ES_NODE_ROOT/master_config/admin vers le répertoire $ES_NODE_ROOT/master_config. Dans les serveurs de recherche, supprimez le fichier appids.properties du répertoire $ES_NODE_ROOT/config/admin.\n\t. Pour l''installation sur un serveur unique, déplacez manuellement le fichier appids.properties du répertoire $ES_NODE_ROOT/master_config/admin vers le répertoire $ES_NODE_ROOT/master_config. Supprimez également le fichier appids.properties du répertoire $RACINE_NOEUD_ES/config/admin." },
		{ "MigrateNodesIniFile.0", "La migration du fichier de configuration Nodes.ini a été effectuée avec succès" },
		{
				"MigrateNodesIniFile.1",
				"La migration du fichier de configuration Nodes.ini a échoué."
					+ " Action :\n\tAssurez-vous que tous les serveurs de recherche au sein du fichier $ES_NODE_ROOT/master_config/nodes.ini contiennent les bonnes valeurs pour searchserverhost (par défaut, la valeur identique à la destination), searchserverport (valeur par défaut sur 80) et searchservertimeout (valeur par défaut sur 60)." },
		{ "VALIDATION_TITLE", "Validation" },
		{ "LANG_ENGLISH_INSTALL", "L''anglais est toujours installé." },
		{ "LANG_ADDITIONAL", "Sélectionnez des langues supplémentaires à installer :" },
		{ "BUTTON.SELECT.ALL", "Sélectionner tout" },
		{ "BUTTON.DESELECT.ALL", "Effacer tout" },
		{ "USER_NAME", "ID utilisateur" },
		{ "PASSWD", "Mot de passe" },
		{ "CONFIRM_PASSWD", "Confirmation du mot de passe" },
		{ "CREATE_NEW_USER", "Créer un ID utilisateur et un mot de passe" },
		{ "USE_EXISTING_USER", "Utiliser un ID et un mot de passe existants" },
		{ "GROUP_NAME", "Nom de groupe" },
		{ "HOME_DIRECTORY", "Répertoire personnel" },
		{ "INSTANCE_EXISTING_USER_PROMPT", "Spécifiez un utilisateur existant comme propriétaire de l''instance DB2." },
		{ "PASSWORD_NOT_VALID", "Entrez un mot de passe valide." },
		{ "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Sélection de la base de données locale ou distante" },
		{ "LOCAL_DB_OPTION", "Stocker les données dans une base de données DB2 locale (option recommandée)" },
		{ "REMOTE_DB_OPTION", "Stocker les données dans une base de données DB2 distante" },
		{ "REMOTE_DB_HOSTNAME", "Nom d''hôte de la base de données distante" },
		{ "REMOTE_DB_DESC", "Pour plus de détails, reportez-vous au document Installation Guide for Enterprise Search (iiysi.pdf)." },
		{
				"LANGUAGES_DESC",
				"L''aide en ligne des outils graphiques, l''interface utilisateur et les messages sur le produit sont installés séparément."
					+ " L''installation de plusieurs langues accroît les besoins en espace disque."},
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
		{ "HUNGARIAN", "Hongrois" },
		{ "DUTCH", "Néerlandais" },
		{ "GREEK", "Grec" },
		{ "SLOVENIAN", "Slovène" },
		{ "SLOVAK", "Slovaque" },
		{ "ARABIC", "Arabe" },
		{ "HEBREW", "Hébreu" },
		{ "TURKISH", "Turc" },
		{ "omnifind.configuration.success", "OmniFind Enterprise Edition a été configuré avec succès." },
		{ "omnifind.configuration.failure", "Echec de la configuration d''OmniFind Enterprise Edition" },
		{ "PLATFORM_NOT_SUPPORTED", "Système d''exploitation non pris en charge" },
		{
				"PLATFORM_NOT_SUPPORTED_MSG",
				"Ce système d''exploitation n''est pas pris en charge. Consultez les <i>Spécifications d''installation d''OmniFind Enterprise Edition</i> pour obtenir une liste des systèmes d''exploitation pris en charge." },
		{
				"ESIMAGE_INCORRECT_MSG",
				"Le logiciel OmniFind Enterprise Edition que vous utilisez n''est pas complet.\nContactez le support logiciel IBM." },
		{
				"WAS_IMAGE_INCORRECT_MSG",
				"Insérez le disque d''installation de WebSphere Application Server avant de continuer." },
		{
				"WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG",
				"Insérez le disque d''installation de WebSphere Application Server Supplement avant de continuer." },
		{
				"CE_IMAGE_INCORRECT_MSG",
				"Insérez le disque d''installation de WebSphere Information Integrator Content Edition avant de continuer." },
		{
				"INFOCENTER_IMAGE_INCORRECT_MSG",
				"Insérez le disque d''installation du centre de documentation avant de continuer." },
		{ "POST_INSTALL_SUMMARY", "Récapitulatif de l''installation d''OmniFind Enterprise Edition" },
		{ "FAILURE", "Echec" },
		{ "reboot.machine", "Pour terminer l''installation avec succès, vous devez redémarrer ce serveur." },
		{ "reboot.machine.uninstall", "Après le redémarrage du serveur, le programme de désinstallation va continuer." },
		{ "reboot.now", "Redémarrez maintenant :" },
		{ "SUCCESS", "Réussi" },
		{
				"WELCOME_MSG",
				"<STRONG><FONT size=\"+1\">Bienvenue dans {0}</FONT></STRONG> <p>L''assistant d''installation va installer {1} version {2} sur votre serveur.<br><br>Cliquez sur <b>Suivant</b> pour continuer." },
		{
				"WELCOME_MSG_HOTFIX",
				"<STRONG><FONT size=\"+1\">Bienvenue dans {0}</FONT></STRONG> <p>L''assistant d''installation va installer {1}, correctif logiciel {2} sur votre serveur.<br><br>Cliquez sur <b>Suivant</b> pour continuer." },
		{
				"was.ports",
				"Les valeurs des zones suivantes définissent les ports de WebSphere Application Server.  Pour éviter des conflits de port d''exécution, vérifiez que chaque port est unique." },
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
		{ "Select option", "Sélectionnez l''une des options" },
		{ "DOMAIN", "Domaine" },
		{ "WAS.SERVICE", "Application WebSphere IBM OmniFind Enterprise Edition {0}" },
		{ "FIELD.VALIDATION.START", "Démarrer la validation des entrées du fichier de réponses." },
		{ "FIELD.VALIDATION.END", "La validation des entrées du fichier de réponses est terminée." },
		{ "DOMAIN.invalid", "Le domaine entré est non valide" },
		{
				"DISABLE.AUTORUN",
				"IMPORTANT : vous devez désactiver la fonction d''exécution automatique avant d''insérer le CD. Pour cela, maintenez enfoncée la touche majuscule pendant la procédure de lecture initiale du CD.  Si le tableau de bord d''installation du produit s''affiche, fermez-le. Le programme d''installation d''OmniFind Enterprise Edition installera les produits prérequis." },
		{ "InfoCenter.disk", "Disque du centre de documentation" },
		{ "CE.disk", "Disque WebSphere Information Integrator Content Edition" },
		{ "omnifind.disk", "Disque d''installation d''OmniFind Enterprise Edition" },
		{ "was.disk", "Disque d''installation de WebSphere Application Server" },
		{ "was.supplement.disk", "Disque d''installation de WebSphere Application Server Supplement" },
		{
				"AIX.PORT.CONFLICT",
				"Le port 9090, utilisé par la console d''administration de WebSphere Application Server doit déjà être utilisé par le WEBSM (Web-based System Manager) d''AIX, Version 5.1.  Reportez-vous à la rubrique ''Avoiding port conflicts with WebSphere Application Server'' d''IBM Tivoli License Manager: Planning, Installation, and Configuration'' pour plus d''informations."
			},
		{ "fixpack.longname", "Groupe de correctifs {0} d''OmniFind Enterprise Edition" },
		{
				"remove.all.desc",
				"Par défaut, la désinstallation du programme ne supprimera pas les répertoires, fichiers et bases de données qui contiennent des données et des informations relatives à la configuration. Pour supprimer toutes les données et tous les fichiers de configuration système d''OmniFind Enterprise Edition, sélectionnez l''option Supprimez toutes les données et tous les fichiers de configuration.\n\nAvertissement : Si vous cochez cette case, vous supprimerez toutes les données système." },
		{ "remove.all.checkbox", "Supprimez toutes les données et tous les fichiers de configuration" },
		{
				"ip.loopback.condition",
				"La situation du système rend possible une condition de bouclage d''adresses IP.<br><br>Le fichier {0} possède une entrée à 127.0.0.1 qui contient le nom d''hôte du serveur.<br><br>Cette configuration peut provoquer des erreurs lors du traitement du système." },
		{ "validation.error.title", "Erreur de validation" },
		{
				"No.8dot3.support",
				"Ce système ne prend pas en charge les noms de fichiers Windows 8.3.<br><br>Pour garantir le succès de l''installation, n''utilisez pas de noms de chemin d''accès contenant des espaces.<br><br>La validation indique que la valeur de registre Windows <br>NtfsDisable8dot3NameCreation<br> sous la clé de registre <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> possède une valeur de 1, ce qui signifie que les noms de fichiers 8.3 ne sont pas pris en charge." },
		{
				"No.64bit.support",
				"OmniFind Enterprise Edition a déterminé que l''environnement d''application 64 bits n''est pas activé sur ce serveur.<br><br>Activez l''environnement d''application 64 bits avant d''installer OmniFind Enterprise Edition." },
		{
				"install.validation.prev.entries.not.found",
				"L''installation n''a pas pu trouver le fichier {0}.\nEntrez les informations issues de l''installation précédente dans les écrans fournis." },
		{
				"install.validation.bad.config.file",
				"Le fichier de configuration {0} n''est pas valide.\nPour continuer, indiquez un répertoire de données OmniFind Enterprise Edition valide ou sélectionnez l''option de nouvelle installation." },
		{
				"install.validation.file.not.found",
				"L''installation n''a pas pu trouver le fichier {0} qui doit exister dans une installation valide.\nPour continuer, indiquez un répertoire de données OmniFind Enterprise Edition valide ou sélectionnez l''option de nouvelle installation." },
		{
				"install.validation.install.root.not.found",
				"L''installation n''a pas pu trouver le répertoire d''installation {0} comme indiqué dans le fichier de configuration {1}.\nPour continuer, indiquez un répertoire de données OmniFind Enterprise Edition valide." },
		{ "install.selection.of.not.found", "OmniFind Enterprise Edition n''a pas été détecté. Sélectionnez l''option d''installation d''une nouvelle version." },
		{ "install.selection.of.found", "Une version existante d''OmniFind Enterprise Edition a été trouvée. Sélectionnez l''option de mise à niveau." },
		{ "install.selection.new", "Installez une nouvelle version d''OmniFind Enterprise Edition" },
		{ "install.selection.existing", "Mettez à niveau OmniFind Enterprise Edition vers une nouvelle version" },
		{ "install.selection.existing.data.directory", "Entrez le répertoire de données de l''installation existante." },
		{ "reboot.desc", "Vous devez redémarrer le serveur avant de pouvoir réinstaller OmniFind Enterprise Edition." },
		{
				"reboot.leave.cd",
				"Ce programme d''installation sera relancé après le redémarrage du serveur.  Si vous procédez à une installation à partir d''un CD, ne retirez pas le CD avant que le serveur ait redémarré." },
		{ "uncatalog.db", "Décatalogage des alias de base de données {0}" },
		{ "cmes.silent.only", "Cette installation est uniquement prise en charge en mode sans surveillance (fichier de réponses)." },
		{ "start.esadmin", "Démarrage d''OmniFind Enterprise Edition" },
		{ "stop.windows.service", "Vérification de l''arrêt des services Windows." },
		{ "services.uid.password.was.desc", "Entrez l''ID utilisateur et le mot de passe des services Windows WebSphere." },
		{ "migrateMaxDocsForCollection.0", "La migration des fichiers de notification de toutes les collections a été effectuée avec succès." },
		{
				"migrateMaxDocsForCollection.1",
				"La migration des fichiers de notification de toutes les collections n''a pas été effectuée avec succès."
					+ " Utilisez la console d''administration pour vérifier les propriétés de notification de toutes les collections." },
		{ "MigrateDLPassword.successful", "La migration du mot de passe du programme d''écoute des données a abouti." },
		{ "MigrateDLPassword.MigrateError", "Une ou plusieurs erreurs se sont produites lors de la migration du mot de passe du programme d''écoute des données." },
		{ "MigrateConfigurationFiles.successful", "La migration de tous les fichiers de configuration a abouti." },
		{
				"MigrateConfigurationFiles.MigrateError",
				"Une ou plusieurs erreurs sont survenues lors de la migration des fichiers de configuration. Vous pouvez contacter le service de support logiciel IBM et indiquer le fichier MigrateConfigurationFiles.txt qui contient les détails relatifs aux erreurs." },
		{ "MigrateHTMLMetaDataConfigFile.successful", "La migration de tous les fichiers metatag.txt de collection a abouti." },
		{ "RepackageArchives.successful", "Les fichiers d''archives Java ont été restructurés correctement avec une copie du fichier es.cfg." },
		{
				"RepackageArchives.error",
				"Une ou plusieurs erreurs se sont produites lors de la restructuration des fichiers d''archives Java."
					+ " Contactez le service de support logiciel IBM pour savoir comment copier manuellement le fichier es.cfg dans les instances déployées du portlet et de l''application de recherche."},
		{
				"ce.warn.migrate",
				"IBM Websphere Information Integrator Content Edition Version {0} est installé.<br><br>Vous pouvez faire une mise à niveau manuelle du programme vers une nouvelle version." },
		{ "prereq.install.success", "Le logiciel prérequis \"{0}\" a été installé avec succès." },
		{ "prereq.install.failed", "Le logiciel prérequis \"{0}\" n''a pas été installé avec succès." },
		{ "dirctory.shuold.be.empty", "Le répertoire doit être vide lorsque vous lancez le programme d''installation." }
	};

	/**
	 * ListResourceBundle calls this method the first time a key is looked up or the keys are
	 * listed on a bundle instance, not when the instance is created. It copies every row into a
	 * hash map and answers all later lookups from that map. ResourceBundle.getBundle caches the
	 * instance, so in normal use the method runs about once per class loader. Changing the rows
	 * takes effect only after the class is loaded again.
	 */
	public Object[][] getContents()
	{
		// This returns the shared static array itself, not a copy, so every instance builds its
		// map from the same rows. Writing into the array after an instance's first lookup changes
		// nothing for that instance, because its map has already been built. Here is how a value
		// with placeholders works out: the PORT_ERROR pattern formatted with the argument 1024
		// gives "FFQK0004E Entrez un numéro de port non utilisé compris entre 1024 et 65535."
		// Likewise, HOSTNAME_EMPTY through MessageFormat becomes "FFQK0005E Entrez un nom d'hôte."
		// with one apostrophe. A single unpaired apostrophe would start a quoted run and stop the
		// {n} substitutions after it.
		return contents;
	}

}
