/*
 * Supplies French text for the search server's and search API's user messages, keyed by message
 * ID, for lookup through the standard Java resource bundle mechanism. One static table pairs each
 * ID with a MessageFormat pattern. getContents hands that table to ListResourceBundle, which
 * builds its key lookup from it the first time a key is requested. A caller resolves an ID to a
 * pattern here and then fills the numbered placeholders with its own arguments, such as collection
 * and application names, host and port, error codes, SQLState values or exception text.
 */
package com.ibm.es.oss.message;

/**
 * ResourceBundle.getBundle picks this class for a French locale because its name is the base name
 * plus the _fr suffix. A key not found here is looked up in the parent bundle, which getBundle
 * sets to the less specific bundle of the same base name when one exists. Lookup is by exact key,
 * so callers must pass the whole ID, including its leading letters and trailing letter.
 */
public class FFQUserMsgs_fr extends java.util.ListResourceBundle {
	/**
	 * ListResourceBundle calls this to build its key-to-value map and caches that map for later
	 * lookups. Each row must be a two-element array holding a String key followed by its value,
	 * and a null key or a null value makes that loading step throw NullPointerException. Because
	 * rows are copied into a map, their order in the table has no effect on lookup. The method is
	 * public here although the superclass declares it protected, which Java allows when
	 * overriding.
	 */
	public Object[][] getContents() {
		// Returns the one static table itself, so every call and every instance of this bundle
		// sees the same array.
		return contents;
	}
	
	/**
	 * Each value is a java.text.MessageFormat pattern. {n} takes argument n, and the same index
	 * may appear more than once, as {0} does in FFQQ0100E. A doubled apostrophe prints one
	 * apostrophe, while a lone apostrophe starts quoted text. {n,number,0} prints an integer with
	 * no grouping, while {n,number} uses the locale's grouping. For example, FFQQ0132E with
	 * arguments "srv", 8080 and "refused" gives "...l'hôte srv et au port 8080 n'est pas
	 * disponible ou n'est pas valide. Texte de l'exception : refused". Written as {1,number}, the
	 * same pattern would print the port as 8 080.
	 */
	static final Object[][] contents = {
		{ "FFQE0001E",		"Ceci est un message test - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}." },

		{ "FFQQ0100E", "Le servlet de recherche n''a pas pu extraire de liste de fédérateurs Remote Federator pour l''application {0}.  Vérifiez que l''application {0} est une application de recherche valide et que l''administrateur de la collection a lancé des processus de recherche pour les collections associées à ce serveur.  Texte de l''exception : {1}" },
		{ "FFQQ0101E", "Le servlet de recherche n''a pas pu extraire une liste d''objets à rechercher pour l''application {0}.  Vérifiez que l''application {0} est une application de recherche valide et que l''administrateur de la collection a lancé des processus de recherche pour les collections associées à ce serveur.  Texte de l''exception : {1}" },
		{ "FFQQ0102E", "Le servlet de recherche n''a pas pu extraire de liste de taxinomies pour la collection {0} via l''application {1}.  Vérifiez que l''application {1} a accès à la collection {0} et que l''administrateur de la collection a créé une taxinomie pour la collection {0}.  Texte de l''exception : {2}" },
		{ "FFQQ0103E", "Le servlet de recherche n''a pas pu extraire un fédérateur distant pour la collection {0} via l''application {1}.  Vérifiez avec l''administrateur de la collection que l''application {1} est autorisée à accéder à la collection {0} et que le processus de recherche est lancé pour la collection {0}.  Texte de l''exception : {2}" },
		{ "FFQQ0104E", "Le servlet de recherche n''a pas pu extraire un objet interrogeable pour la collection {0} via l''application {1}.  Vérifiez avec l''administrateur de la collection que l''application {1} est autorisée à accéder à la collection {0} et que le processus de recherche est lancé pour la collection {0}.  Texte de l''exception : {2}" },
		{ "FFQQ0105E", "Le servlet de recherche n''a pas pu extraire la catégorie {0} dans l''ID taxinomie {1} pour la collection {2}.  Vérifiez que la taxinomie {1} est valide pour la collection {2} et que la catégorie {0} est valide pour la taxinomie {1}.  Texte de l''exception : {3}" },
		{ "FFQQ0106E", "Le servlet de recherche n''a pas pu extraire un navigateur de taxinomie pour l''ID taxinomie {0} de la collection {1}.  Vérifiez que la taxinomie {0} est valide pour la collection {1}.  Texte de l''exception : {2}" },
		{ "FFQQ0107E", "Le servlet de recherche a rencontré une erreur en tentant de trouver des corrections orthographiques pour le terme {0} pour la collection ou le fédérateur {1} via l''application {2}.  Texte de l''exception : {3}" },
		{ "FFQQ0108E", "Le servlet de recherche a rencontré une erreur en tentant de trouver des corrections orthographiques pour le terme {0} pour la collection ou le fédérateur {1} via l''application {2}.  Texte de l''exception : {3}" },
		{ "FFQQ0109E", "La demande de recherche ne s''est pas terminée pour la collection {0} via l''application de recherche {1}." },
		{ "FFQQ0110E", "La demande de recherche pour la collection {0} via l''application de recherche {1} ne s''est pas terminée à cause d''une exception.  Texte de l''exception : {2}" },
		{ "FFQQ0111E", "La demande de comptage ne s''est pas terminée pour la collection {0} via l''application de recherche {1}." },
		{ "FFQQ0112E", "La demande de comptage pour la collection {0} via l''application de recherche {1} ne s''est pas terminée à cause d''une exception.  Texte de l''exception : {2}" },
		{ "FFQQ0113E", "La demande de recherche ne s''est pas terminée du fait de l''invalidité du fédérateur {0} ou de l''application de recherche {1}." },
		{ "FFQQ0114E", "La demande de recherche pour le fédérateur {0} via l''application de recherche {1} ne s''est pas terminée à cause d''une exception.  Texte de l''exception : {2}" },
		{ "FFQQ0115E", "La demande de comptage ne s''est pas terminée du fait de l''invalidité du fédérateur {0} ou de l''application de recherche {1}." },
		{ "FFQQ0116E", "La demande de comptage pour le fédérateur {0} via l''application de recherche {1} ne s''est pas terminée à cause d''une exception inconnue.  Texte de l''exception : {2}" },
		{ "FFQQ0117E", "La demande de recherche pour la collection {0} via l''application de recherche {1} ne s''est pas terminée à cause d''une exception inconnue.  Texte de l''exception : {2}" },
		{ "FFQQ0118E", "La demande de recherche pour le fédérateur {0} via l''application de recherche {1} ne s''est pas terminée à cause d''une exception inconnue.  Texte de l''exception : {2}" },
		{ "FFQQ0119E", "Le fichier requis {1} est introuvable dans la collection {0}." },
		{ "FFQQ0120E", "Le document requis {1} est introuvable dans la collection {0}. Texte de l''exception : {2}" },
		{ "FFQQ0121E", "Le servlet de recherche a rencontré une erreur lors de l''extraction du document requis {1} dans la collection {0}. Vérifiez avec l''administrateur de la collection que le processus de recherche est lancé pour la collection {0}. Texte de l''exception : {2}" },
		{ "FFQQ0130E", "Une erreur s''est produite lors de l''initialisation de l''API.  La valeur spécifiée pour le port ou pour le délai d''attente n''était pas une valeur entière valide.  Texte de l''exception : {0}" },
		{ "FFQQ0131E", "Une erreur imprévue s''est produite lors de l''initialisation de l''API.  Texte de l''exception : {0}" },
		{ "FFQQ0132E", "Le servlet de recherche correspondant à l''hôte {0} et au port {1,number,0} n''est pas disponible ou n''est pas valide. Texte de l''exception : {2}" },
		{ "FFQQ0133E", "Une erreur est survenue lors de l''ouverture d''une connexion au servlet au niveau de l''hôte {0} et du port {1,number,0}. Texte de l''exception : {2}" },
		{ "FFQQ0136E", "Une erreur de communication s''est produite lors de la tentative d''opération POST sur le servlet au niveau de l''hôte {0} et du port {1,number,0}.  Code d''erreur HTTP : {2}. Message d''erreur HTTP : {3}" },
		{ "FFQQ0138E", "Une exception est survenue dans le servlet de recherche lors de l''exécution de la méthode {0}.  Texte de l''exception : {1}" },
		{ "FFQQ0139E", "La demande adressée au serveur de recherche au niveau de l''hôte {0} et du port {1,number,0} a expiré." },
		{ "FFQQ0140E", "Le serveur de recherche au niveau de l''hôte {0} et du port {1,number,0} n''a pas pu traiter la demande car celle-ci n''a pas pu être authentifiée." },
		{ "FFQQ0141E", "Le serveur de recherche au niveau de l''hôte {0} et du port {1,number,0} n''a pas pu traiter la demande car la ressource requise est introuvable." },
		{ "FFQQ0142E", "Le serveur de recherche au niveau de l''hôte {0} et du port {1,number,0} n''a pas pu traiter la demande car l''application d''entreprise ESSearchServer n''a pas pu démarrer correctement." },
		{ "FFQQ0143E", "La communication SSL (Secured Sockets Layer) avec le serveur de recherche au niveau de l''hôte {0} et du port {1,number,0} a échoué lors de l''initialisation.  Texte de l''exception : {2}" },
		{ "FFQQ0144E", "La communication SSL (Secured Sockets Layer) avec le serveur de recherche au niveau de l''hôte {0} et du port {1,number,0} a échoué lors de l''initialisation du gestionnaire de sécurisation.  Texte de l''exception : {2}" },
		{ "FFQQ0145E", "La propriété {0} est requise pour la communication SSL avec le serveur de recherche." },
		{ "FFQQ0146W", "Le serveur de recherche a renvoyé une réponse vide." },
		{ "FFQQ0147E", "Le serveur de recherche n''a pas pu extraire les informations d''identification pour l''utilisateur {0}.  Code d''erreur : {1,number,0} ; SQLState : {2} ; Message : {3}" },
		{ "FFQQ0148E", "Le serveur de recherche n''a pas pu stocker les informations d''identification pour l''utilisateur {0}.  Code d''erreur : {1,number,0} ; SQLState : {2} ; Message : {3}" },

		{ "FFQR0110E", "Un nom d''utilisateur {0} ou un mot de passe non valides ont été fournis lors de la connexion au serveur Domino {1}.  Code d''erreur Notes : {2,number,0}.  Texte d''erreur Notes : {3}" },
		{ "FFQR0111E", "L''utilisateur {0} n''est pas autorisé à accéder au serveur Domino {1}.  Code d''erreur Notes : {2,number,0}.  Texte d''erreur Notes : {3}" },
		{ "FFQR0112E", "L''utilisateur {0} n''a pas pu ouvrir la base de données {1} sur le serveur Domino {2}.  Soit il ne dispose pas du droit d''accès approprié, soit la base de données ne peut pas être ouverte pour le moment.  Code d''erreur Notes : {3,number,0}.  Texte d''erreur Notes : {4}" },
		{ "FFQR0113E", "Le serveur Domino {0} est actuellement inaccessible.  Code d''erreur Notes : {1,number,0}.  Texte d''erreur Notes : {2}" },
		{ "FFQR0114E", "La base de données {0} est introuvable sur le serveur Domino {1}.  Code d''erreur Notes : {2,number,0}.  Texte d''erreur Notes : {3}" },
		{ "FFQR0115E", "L''ID document {0} ne contenait pas d''ID universel Notes valide pour la base de données {1} sur le serveur Domino {2}.  Code d''erreur Notes : {3,number,0}.  Texte d''erreur Notes : {4}" },
		{ "FFQR0116E", "Une exception Notes imprévue s''est produite lors de la vérification de la sécurité de niveau document.  Code d''erreur Notes : {0,number,0}.  Texte d''erreur Notes : {1}" },
		{ "FFQR0117E", "Une exception inattendue s''est produite lors de la vérification de la sécurité de niveau document.  Texte de l''exception : {0}" },
		{ "FFQR0119E", "Une valeur illégale {0} a été spécifiée pour le paramètre {1} dans la méthode {2}." },
		{ "FFQR0120E", "Une valeur illégale {0,number,0} a été spécifiée pour le paramètre {1} dans la méthode {2}." },
		{ "FFQR0121E", "Une exception inconnue a été rencontrée dans la méthode {0} pour la collection {1}.  Texte de l''exception : {2}" },
		{ "FFQR0122E", "Le moteur de recherche de la collection {0} est actuellement occupé.  Code d''état : {1,number,0}." },
		{ "FFQR0123E", "Le moteur de recherche de la collection {0} a rencontré une erreur inconnue lors du traitement de la demande.  Code d''état : {1,number,0}" },
		{ "FFQR0125E", "La demande {0} pour la collection {1} a dépassé le temps imparti." },
		{ "FFQR0126E", "Une valeur illégale {0} a été spécifiée pour le paramètre {1} dans la méthode {2}.  Texte de l''exception : {3}" },
		{ "FFQR0127E", "Le moteur de recherche est momentanément indisponible.  Texte de l''exception : {0}" },
		{ "FFQR0128E", "L'intersection ou la concaténation du fragment XML en cours ne peut avoir d'attributs."},
		{ "FFQR0129E", "Un attribut d'un fragment XML ne peut être un mot, une expression ou une contrainte de distance ou de portée."},
		{ "FFQR0130E", "Les contraintes de portée ne sont actuellement pas prises en charge pour les requêtes de fragment XML."},
		{ "FFQR0131E", "La racine d'une requête de fragment XML doit contenir au moins un terme enfant." },
		{ "FFQR0132E", "La requête contient {0,number,0} jetons de requête plus longs que le maximum autorisé : {1,number,0}." },
		{ "FFQR0133E", "La requête contient {0,number,0} zones de renvoi requises plus longues que le maximum autorisé : {1,number,0}." },
		{ "FFQR0134E", "Les résultats requis vont de {0,number,0} à {1,number,0} ; or, la taille de pool de tri spécifiée est de {2,number,0}." },
		{ "FFQR0136E", "Une erreur s''est produite dans l''analyseur syntaxique de requête XPath de la méthode {0} lors de l''apparition du type de jeton {1}.  Le type de jeton attendu est {2}." },
		{ "FFQR0137E", "Une erreur s''est produite dans l''analyseur syntaxique de requête XPath de la méthode {0}.  Le contenu d''un fragment XML doit être un mot ou une phrase." },
		{ "FFQR0138E", "Une erreur s''est produite dans l''analyseur syntaxique de requête XPath de la méthode {0}.  Une valeur non valide a été reçue au niveau de la fin de la balise ou du littéral chaîne." },
		{ "FFQR0139E", "Le même nombre de collections et de chaînes de requête doit être fourni dans la méthode {0} du fédérateur.  Le nombre de collections fournies est {1,number,0}.  Le nombre de chaînes de requête fournies est {2,number,0}." },
		{ "FFQR0140E", "Une exception inconnue a été rencontrée dans le fédérateur.  Texte de l''exception : {0}" },
		{ "FFQR0141E", "Une collection non valide, {0}, a été fournie au fédérateur, dans la méthode {1}." },
		{ "FFQR0142E", "Le nombre de collections fournies dans la méthode {0} du fédérateur est supérieur au nombre de collections actuellement affectées au fédérateur.  Le nombre de collections fournies à la méthode {0} est {1,number,0}.  Le nombre de collections actuellement affectées au fédérateur est {2,number,0}." },
			{ "FFQR0143E", "Un nom d''utilisateur {0} ou un mot de passe non valides ont été fournis lors de la connexion au serveur Windows {1}.  Message d''erreur Windows : {1}." },
			{ "FFQR0144E", "Une erreur est survenue lors de la commutation du contexte pour le nom d''utilisateur connecté {0}.  Message d''erreur Windows : {1}." },
			{ "FFQR0145E", "Une erreur s''est produite lors de l''obtention du descripteur de sécurité pour le nom de fichier {0}.  Message d''erreur Windows : {1}." },
		{ "FFQR0147E", "Le référentiel WebSphere Information Integrator Content Edition {0} est actuellement indisponible.  Texte d''erreur : {1}" },
			{ "FFQR0149E", "Une exception inattendue est survenue lors de la vérification de la sécurité au niveau document.  Texte de l''exception : {0}" },
				{ "FFQR0150E", "La demande de recherche a spécifié une ou plusieurs collections sécurisées mais aucune donnée d'identification utilisateur n'a été trouvée." },
					{ "FFQR0151E", "Le fédérateur n''a pas pu terminer la requête de recherche car la collection avec un ID {0} n''est plus active." },
						{ "FFQR0152W", "Le fédérateur a obtenu une valeur de score illégale lors de la fusion des résultats.  Dès lors, les résultats ne peuvent pas être triés correctement." },
							{ "FFQR0153E", "La requête de recherche du service Web n'a pas pu être traitée car les processus de recherche ne sont pas en cours d'exécution." },
								{ "FFQR0154E", "Le moteur de recherche ne peut pas extraire le magasin pour la collection {0}." },
									{ "FFQR0155E", "Une exception imprévue s''est produite lors de la vérification de la sécurité de niveau document par rapport au serveur Content Manager {0}.  Etat d''erreur : {1}.  Code d''erreur : {2,number,0}. ID erreur : {3,number,0}.  Texte d''erreur : {4}" },
										{ "FFQR0156E", "La sécurité de niveau document n''a pas pu être vérifiée pour le type source {0} car aucune connexion n''a pu être établie avec le serveur à moteur de balayage {1}.  Texte de l''exception : {2}" },
													{ "FFQR0157E", "Une exception imprévue est survenue durant l''exécution de la requête de recherche sur la collection {0}.  Code d''erreur : {1,number,0} ; SQLState : {2} ; Message : {3}" },
																											{ "FFQR0158E", "Une exception imprévue est survenue durant l''exécution de la requête de recherche sur la collection {0}.  Texte de l''exception : {1}" },
																																												{ "FFQR0159E", "Une erreur s''est produite lors du traitement des résultats de la recherche pour la collection {0}.  Texte de l''exception : {1}" },
																																																																					{ "FFQR0160E", "La requête a expiré lors du traitement des résultats de la recherche de la collection {0}." },
																																																																									{ "FFQR0161E", "Le moteur de recherche de la collection {0} est actuellement occupé. L''évaluation des requêtes précédentes est en cours.  Code d''état : {1,number,0}." }


	};	

}
