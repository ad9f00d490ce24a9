/*
 * Supplies the Spanish text for an installer's dialogs, panels, progress messages and
 * response-file validation as fixed key/value rows served through the standard ListResourceBundle
 * lookup. The class holds no logic of its own: it has one static two-column table plus an accessor
 * that hands that table to the ResourceBundle machinery. Java picks this class by its _es suffix
 * when a caller asks ResourceBundle.getBundle for the base name in a Spanish locale. Any key not
 * listed here falls back to the parent bundle in the locale chain. Callers read a value by key
 * with getString. Values that hold {n} placeholders are then filled through MessageFormat, so the
 * placeholder numbers in each value must match the arguments the calling code passes for that key.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the JDK does the work on first lookup. It reads the rows from
 * getContents into a hash map and answers getString and getObject from that map. The table is read
 * once per bundle instance, so changing a value means editing the row below. Overriding other
 * lookup methods here would bypass that map. A key missing from this bundle and from every parent
 * makes getString throw MissingResourceException rather than return null.
 */
public class EsInstallResourceBundle_es extends ListResourceBundle {

    /**
     * A compile-time constant notice string that is not a row of contents. Because of that, no
     * bundle lookup ever returns it and it adds no key to the Spanish messages. Being static final
     * with a literal value, it is inlined into any class that references it at compile time.
     */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    static final Object[][] contents = {

            { "BROWSE", "E&xaminar" },

            /*
             * ///////////////////////////////////////// ESSilentInstall.java
             * /////////////////////////////////////////
             */
            {
                    "silent.install.error", 
                    "FFQK0001E El archivo de respuestas tiene un error. El valor {0} est\u00E1 establecido en {1} y deber\u00EDa establecerse en {2}."
            }
            ,
            { "silent.install.error.field", 
                    "FFQK0002E El archivo de respuestas tiene un error. El valor {0} devolvi\u00F3 un error."
            }
            ,
            {
                    "silent.install.error.true.false", 
                    "FFQK0003E El archivo de respuestas tiene un error. El valor {0} est\u00E1 establecido en {1} " +
                    		" y deber\u00EDa establecerse en {2} o en {3}."                    
            }
            ,
            /*
             * ///////////////////////////////////////// ESValidationPanel.java
             * /////////////////////////////////////////
             */
            { "PORT_ERROR", 
                    "FFQK0004E Entre un n\u00FAmero de puerto no utilizado entre {0} y 65535."
            }
            ,
            { "HOSTNAME_EMPTY", "FFQK0005E Entre un nombre de sistema principal."
            }
            ,
            {
                    "IP.127.0.0.1", 
                    "FFQK0006E El nombre de sistema principal que se ha entrado se resuelve como la direcci\u00F3n " +
                    		"IP del sistema principal local 127.0.0.1.\n\nEntre un nombre de sistema principal que se"+
                            " resuelva como una direcci\u00F3n IP que no sea local."                    
            }
            ,
            {
                    "IP.127.0.0.1.SHORTNAME", 
                    "FFQK0007E El nombre de sistema principal que se ha entrado tiene un nombre corto que se"+
                    " resuelve como la direcci\u00F3n IP del sistema principal local 127.0.0.1."+
                    "\n\nModifique la configuraci\u00F3n del sistema para asegurar que tanto el nombre largo "+
                    "como el nombre corto del sistema principal se resuelvan como una direcci\u00F3n IP de red."
            }
            ,
            {
                    "IP.ERROR", 
                    "FFQK0008E Se ha producido un error al intentar validar la direcci\u00F3n IP {0} asociada "+
                    "con este nombre de sistema principal {1}."
            }
            ,
            { "USERNAME_EMPTY", 
                    "FFQK0009E Entre un ID de usuario v\u00E1lido."
            }
            ,
            { "USERNAME_TOO_LONG", 
                    "FFQK0010E Un ID de usuario no puede tener m\u00E1s de {0} caracteres."
            }
            ,
            {
                    "USERNAME_INVALID_CHAR_UNIX", 
                    "FFQK0011E Un ID de usuario debe empezar por un car\u00E1cter alfab\u00E9tico."
            }
            ,
            {
                    "USERNAME_INVALID_CHAR_WIN", 
                    "FFQK0012E Un ID de usuario puede contener caracteres alfanum\u00E9ricos y los siguientes"+
                    " caracteres especiales: @, #, $ y _."
            }
            ,
            {
                    "USERNAME_INVALID_CHAR", 
                    "FFQK0013E Un ID de usuario puede contener caracteres alfanum\u00E9ricos y los siguientes"+
                    " caracteres especiales: @, #, $ y _."
            }
            ,
            {
                    "USERNAME_INVALID_START_CHAR_WIN", 
                    "FFQK0014E Un ID de usuario no puede empezar por un signo de subrayado (_)."
            }
            ,
            {
                    "USERNAME_INVALID_END_CHAR_WIN", 
                    "FFQK0015E Un ID de usuario no puede finalizar con un signo de d\u00F3lar ($)."
            }
            ,
            {
                    "USERNAME_RESERVED_WORDS_WIN", 
                    "FFQK0016E Las siguientes palabras est\u00E1n reservadas: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. "+
                    "Especifique un ID de usuario diferente."
            }
            ,
            {
                    "USERNAME_START_RESERVED_WORDS_WIN", 
                    "FFQK0017E Un ID de usuario no puede empezar por las letras SQL, IBM o SYS."
            }
            ,
            {
                    "USERNAME_ETC_PASSWD_MISSING", 
                    "FFQK0018E El ID de usuario no se ha podido validar. El archivo /etc/passwd no existe."
            }
            ,
            {
                    "USERNAME_DOES_NOT_EXIST", 
                    "FFQK0019E El ID de usuario que ha especificado no existe en el sistema. Especifique un ID "+
                    "de usuario existente o seleccione el recuadro de selecci\u00F3n para que el programa de "+
                    "instalaci\u00F3n cree el ID de usuario."
            }
            ,
            {
                    "USERNAME_ALREADY_EXISTS", 
                    "FFQK0020E El ID de usuario que ha especificado ya existe en el sistema. Deseleccione la "+
                    "opci\u00F3n para crear un nuevo usuario o especifique un ID de usuario " +
                    		"exclusivo."
            }
            ,
            { "PASSWORD_INCORRECT", 
                    "FFQK0021E ID de usuario o contrase\u00F1a incorrectos."
            }
            ,
            {
                    "PASSWORD_CONFIRM_EMPTY", 
                    "FFQK0022E Debe entrar su contrase\u00F1a en el campo Confirmar contrase\u00F1a."
            }
            ,
            { "PASSWORD_NOT_MATCH", "FFQK0023E Las contrase\u00F1as no coinciden."
            }
            ,
            {
                    "PATH_IS_SYMBOLIC_LINK", 
                    "FFQK0024E El directorio que se ha entrado es un enlace simb\u00F3lico.  El programa de "+
                    		"instalaci\u00F3n no puede realizar la instalaci\u00F3n adecuadamente en un "+
                    		"directorio enlazado simb\u00F3licamente. Entre un directorio diferente."
            }
            ,
            { "PATH_INVALID", "FFQK0025E Entre un directorio v\u00E1lido."
            }
            ,
            { "GROUP_NAME_MISSING", "FFQK0026E Entre un nombre de grupo."
            }
            ,
            { "GROUP_NAME_TOO_LONG", 
                    "FFQK0027E Un nombre de grupo no puede tener m\u00E1s de {0} caracteres."
            }
            ,
            { "Input.error", "FFQK0028E Debe especificar un valor."
            }
            ,
            /*
             * ///////////////////////////////////////// ESInstallPrecheck.java
             * /////////////////////////////////////////
             */
            { "USER_PRIVILEGE_INCORRECT", 
                    "Acceso insuficiente"
            }
            ,
            {
                    "USER_PRIVILEGE_INCORRECT_MSG", 
                    "FFQK0029E Se necesita acceso de administrador o de usuario root al sistema para instalar "+
                    		"IBM OmniFind Enterprise Edition.<br><br>P\u00F3ngase en contacto con el administrador "+
                    		"del sistema para obtener el acceso apropiado. A continuaci\u00F3n, ejecute de nuevo el "+
                    		"asistente de instalaci\u00F3n."
            }
            ,
            /*
             * ///////////////////////////////////////// ESSystemScan.java
             * /////////////////////////////////////////
             */
            { "INCOMPATIBLE_WAS_FOUND", 
                    "Producto WebSphere Application Server no soportado"
            }
            ,
            {
                    "INCOMPATIBLE_WAS_FOUND_MSG", 
                    "FFQK0031W Se ha encontrado una edici\u00F3n o versi\u00F3n no soportada de WebSphere "+
                    		"Application Server en el sistema. Se recomienda que actualice o migre a una edici\u00F3n "+
                    		"o versi\u00F3n soportada de WebSphere Application Server antes de instalar OmniFind "+
                    		"Enterprise Edition.<br><br>Consulte los <i>Requisitos para OmniFind Enterprise "+
                    		"Edition</i> para obtener una lista de ediciones y versiones soportadas de WebSphere "+
                    		"Application Server."
            }
            ,
            {
                    "INSTALL.ALREADY.RUNNING", 
                    "FFQK0032E Ya hay una instalaci\u00F3n de OmniFind Enterprise Edition actual ejecut\u00E1ndose "+
                    		"en el sistema.<br>Complete la instalaci\u00F3n existente antes de iniciar una nueva "+
                    		"instalaci\u00F3n.<br>Si una instalaci\u00F3n anterior ha finalizado incorrectamente, "+
                    		"suprima el archivo {0} y vuelva a iniciar la instalaci\u00F3n."
            }
            ,
            {
                    "PORT.IN.USE", 
                    "FFQK0033W El puerto  especificado {0} se est\u00E1 utilizando.  La utilizaci\u00F3n del mismo "+
                    		"n\u00FAmero de puerto para varios procesos producir\u00E1 problemas.  "+
                    		"\u00BFDesea cambiar el n\u00FAmero de puerto?"
            }
            ,
            {
                    "fp.invalid.existing.installation.desc", "No se puede obtener la informaci\u00F3n de la instalaci\u00F3n anterior"
            }
            ,
            { "fp.invalid.existing.installation", 
                    "FFQK0034I La instalaci\u00F3n no ha podido encontrar informaci\u00F3n de la instalaci\u00F3n anterior."+
                    "<BR><BR>Especifique nuevamente la informaci\u00F3n de instalaci\u00F3n con los mismos valores "+
                    		"que se utilizaron en la instalaci\u00F3n inicial."
            }
            ,
            {
                    "fp.already.installed", 
                    "FFQK0035W El programa de instalaci\u00F3n ha detectado que este Fix Pack o Hot Fix ya se hab\u00EDa "+
                    		"aplicado a la instalaci\u00F3n en {0}."
            }
            ,
            { "fp.already.installed.desc", 
                    "Se ha detectado un Fix Pack o Hot Fix instalado anteriormente."
            }
            ,
            { "version.already.installed.desc", 
                    "Se ha detectado una instalaci\u00F3n anterior"
            }
            ,
            { "popup.existing.db.title", 
                    "Se ha encontrado una base de datos existente"
            }
            ,
            {
                    "popup.existing.db.prompt", 
                    "FFQK0036E Ya existe una base de datos con el nombre de la base de datos que se ha entrado.\n\n"+
                    		"Pulse el bot\u00F3n Sustituir para descartar esta base de datos y volver a crearla.\n"+
                    		"Pulse el bot\u00F3n Conservar para utilizar la base de datos existente.\n"+
                    		"Pulse el bot\u00F3n Cambiar para cambiar el nombre de la base de datos."
            }
            ,
            { "popup.db2.connection.error.title", 
                    "Problema de conexi\u00F3n de DB2"
            }
            ,
            { "popup.db2.connection.error", 
                    "FFQK0037E Se ha producido un error al determinar si la base de datos {0} ya existe."
            }
            ,
            {
                    "userIdPw.error", 
                    "FFQK0038E Se ha producido un error al crear el usuario. Si la cuenta ya existe, especifique "+
                    		"un ID de usuario distinto. Antes de continuar, aseg\u00fArese tambi\u00E9n de que el "+
                    		"ID de usuario siga las reglas para crear cuentas en el entorno del sistema operativo "+
                    		"(restricciones de longitud de ID de usuario, restricciones de contrase\u00F1a, etc.). "+
                    		"- Mensaje del sistema operativo: {0}"
            }
            ,
            {
                    "userId.creation.error", 
                    "FFQK0039E El ID de usuario que ha especificado no se ha podido crear.  Antes de continuar con la "+
                    		"instalaci\u00F3n, cree manualmente el ID de usuario."
            }
            ,
            {
                    "EJPI0007E", 
                    "FFQK0040W El sistema operativo actual {0} no est\u00E1 al mismo nivel que el sistema operativo "+
                    		"{1} de requisito previo.\nSe recomienda que el sistema operativo est\u00E9 al nivel de "+
                    		"requisito previo."
            }
            ,
            /*
             * ////////////////////////////////// Summary Panel
             * //////////////////////////////////////
             */
            { "DB_NAME_INVALID", 
                    "FFQK0040E El nombre de la base de datos no puede contener los caracteres @, # o $."
            }
            ,
            {
                    "DB_NAME_TOO_LONG", 
                    "FFQK0041E El nombre de la base de datos debe contener al menos 1 car\u00E1cter y "+
                    "no m\u00E1s de 8 caracteres."
            }
            ,
            { "ES_SUMMARY_SUCCESS", 
                    "FFQK0042I La instalaci\u00F3n de IBM OmniFind Enterprise Edition se ha completado "+
                    		"satisfactoriamente. "
            }
            ,
            { "ES_SUMMARY_FAILURE", 
                    "FFQK0043E Ha fallado la instalaci\u00F3n de uno o m\u00E1s componentes de IBM OmniFind "+
                    		"Enterprise Edition. "
            }
            ,
            { "Input.error.by.field", 
                    "FFQK0044E Debe especificar un valor en el campo {0}."
            }
            ,
            { "PATH_INVALID.by.field", 
                    "FFQK0045E Entre un directorio v\u00E1lido para {0}."
            }
            ,
            {
                    "PATH_INVALID.CAN.NOT.EXIST", 
                    "FFQK0047E Ya existe un archivo o directorio con el mismo nombre {0}. " +
                    "Entre el nombre de un directorio que no exista antes de continuar."
            }
            ,
            { "UMASK.PROBLEM", 
                    "FFQK0050E En este servidor, umask se ha establecido en {0}, lo cual podr\u00EDa hacer que "+
                    		"fallara la instalaci\u00F3n. Deber\u00EDa cancelar la instalaci\u00F3n y establecer "+
                    		"umask en {1} antes de iniciar la instalaci\u00F3n."
            }
            ,
            // ESInstallCheckVersionPanel class
            { "version.already.installed", 
                    "FFQK0051W El programa de instalaci\u00F3n ha detectado que la instalaci\u00F3n de OmniFind "+
                    		"Enterprise Edition est\u00E1 actualmente en la versi\u00F3n {0}."
            }
            ,
            { "install.option.none.selected", 
                    "FFQK0052W Seleccione una de las opciones antes de continuar."
            }
            ,
            { "version.not.supported.for.migration", 
                    "FFQK0053W El programa de instalaci\u00F3n ha detectado que la instalaci\u00F3n de OmniFind "
                    		+ "Enterprise Edition est\u00E1 actualmente en la versi\u00F3n {0}. La migraci\u00F3n "+
                    		"a OmniFind Enterprise Edition versi\u00F3n {1} desde la versi\u00F3n {2} no est\u00E1 "+
                    		"soportada. Consulte la documentaci\u00F3n para ver las opciones de actualizaci\u00F3n "+
                    		"soportadas."
            }
            ,
            { "no.need.to.install", 
                    "No es necesario reinstalar este Fix Pack."
            }
            ,
            { "newer.version.already.installed", 
                    "FFQK0054W El programa de instalaci\u00F3n ha detectado que la instalaci\u00F3n de OmniFind "+
                    		"Enterprise Edition est\u00E1 actualmente en la versi\u00F3n {0}, que es m\u00E1s nueva "+
                    		"que la versi\u00F3n de esta instalaci\u00F3n."
            }
            ,
            { "userid.not.validated", 
                    "FFQK0055W El programa de instalaci\u00F3n no ha podido validar el ID de usuario y la contrase\u00F1a "+
                    		"que se han entrado. Se presupondr\u00E1 que el ID de usuario y la contrase\u00F1a son v\u00E1lidos."
            }
            ,
            /* ///////////////////////// ESInstallPrereqWizard.java /////////////////////////// */
            { "plugin.not.found", 
                    "FFQK0056W No se ha encontrado el directorio del nodo del plugin {0}.  "+
                    		"Aseg\u00FArese de que el nombre de servidor sea correcto y de que la " +
                    		"instalaci\u00F3n existente del plugin de WebSphere Application Server sea v\u00E1lida."
            }
            ,
            { "libstd.not.found", 
                    "FFQK0057W La instalaci\u00F3n no ha podido verificar si las bibliotecas libstdc++ necesarias "+
                    		"est\u00E1n instaladas en este servidor.  Compruebe la documentaci\u00F3n para la versi\u00F3n " +
                    		"de biblioteca necesaria y utilice rpm -q para asegurarse de que est\u00E9n instaladas las "+
                    		"bibliotecas libstdc++ adecuadas."
            }
            /*
             * ///////////////////////// END ESInstallPrereqWizard.java /////////////////////////
             */

            ,
            { "infocenter.to.be.installed.prompt", 
                    "FFQK0058W El Centro de informaci\u00F3n se instal\u00F3 anteriormente en {0}.\n" +
                    		"Este directorio ya no existe.\n\n" +
                    		"Se instalar\u00E1 una nueva versi\u00F3n del Centro de informaci\u00F3n."
            }
            ,
            /*
             * ///////////////////////// ESInstallOfflineWizard.java /////////////////////////
             */
            { "web.server.not.found", 
                    "FFQK0060W No se ha encontrado el servidor web {0} en {1}. Normalmente esto se debe a que "+
                    		"no se ha realizado el paso para configurar el servidor web.  Consulte el itinerario de "+
                    		"la instalaci\u00F3n de WebSphere Application Server para los plugins del servidor web "+
                    		"para obtener m\u00E1s informaci\u00F3n."
            }
            ,
            { "websphere.not.found", 
                    "FFQK0061E El proceso de instalaci\u00F3n ha finalizado porque no se ha encontrado WebSphere "+
                    		"Application Server en el sistema. Para que la instalaci\u00F3n sea satisfactoria, "+
                    		"debe existir el archivo {0}."
            }
            ,
            /*
             * ///////////////////////// Tasks /////////////////////////
             */
            /*
             * ///////////////////////// ESInstallESTask.java
             * /////////////////////////
             */

            { "jvm.not.removed", 
                    "FFQK0062W La JVM utilizada por OmniFind Enterprise Edition est\u00E1 en uso y no puede ser sustituida "+
                    		"por la nueva versi\u00F3n.  Una vez que finalice la instalaci\u00F3n, elimine el directorio " +
                    		"{0} existente y copie el directorio {1} en {2}."
            }
            ,
            { "RSP_LICENSE_DESC", 
                    "La licencia de OmniFind Enterprise Edition est\u00E1 disponible en el paquete de instalaci\u00F3n "+
                    		"o poni\u00E9ndose en contacto con IBM.  \n" +
                    		"AL DESCARGAR, INSTALAR, COPIAR, ACCEDER O UTILIZAR EL PROGRAMA, USTED ACEPTA " +
                    		"LOS T\u00C9RMINOS DE ESTE ACUERDO. SI USTED ACEPTA ESTOS T\u00C9RMINOS " +
                    		"EN NOMBRE DE OTRA PERSONA O DE UNA COMPA\u00D1\u00CDA U OTRA ENTIDAD " +
                    		"LEGAL, MANIFIESTA Y GARANTIZA QUE TIENE AUTORIDAD TOTAL PARA COMPROMETER " +
                    		"A ESA PERSONA, EMPRESA O ENTIDAD LEGAL CON ESTOS T\u00C9RMINOS. " +
                    		"SI NO ACEPTA ESTOS T\u00C9RMINOS, NO DESCARGUE, INSTALE, COPIE, ACCEDA " +
                    		"O UTILICE EL PROGRAMA; Y DEVUELVA R\u00C1PIDAMENTE EL PROGRAMA Y EL " +
                    		"DOCUMENTO DE TITULARIDAD DONDE LO ADQUIRI\u00D3 PARA OBTENER UN REEMBOLSO " +
                    		"POR LA CANTIDAD PAGADA. SI HA DESCARGADO EL PROGRAMA, P\u00D3NGASE EN " +
                    		"CONTACTO CON LA PARTE DONDE LO ADQUIRI\u00D3."
            }
            ,
            { "RSP_TWO_RADIO_OPTIONS", 
                    "Dos opciones necesitan completarse.  \nUna de ellas debe tener un valor de {0} " +
                    		"y la otra debe tener un valor de {1}."
            }
            ,
            { "RSP_REMOTE_DB_DESC", 
                    "Los datos pueden almacenarse en una instalaci\u00F3n de DB2 local (Recomendado) " +
                    		"o en una instalaci\u00F3n de DB2 remota."
            }
            ,
            { "RSP_CREATE_UID_OPTIONS", 
                    "Elija si se debe utilizar un ID de usuario existente o bien dejar que la " +
                    		"instalaci\u00F3n cree un nuevo ID de usuario en este servidor."
            }
            ,
            { "RSP_CURRENT_HOST_DESC", 
                    "Escriba el nombre de sistema principal totalmente calificado para este servidor."
            }
            ,
            { "RSP_CURRENT_PORT_DESC", 
                    "Escriba el puerto que se va a utilizar para comunicarse con este servidor.  \n" +
                    		"El valor por omisi\u00F3n es \"6002\""
            }
            ,

            /*
             * ///////////////////////////////////////// ESSILENT.properties
             * /////////////////////////////////////////
             */
            /*
             * General product information required for install, uninstall,
             * response file text
             */
            { "product.longname", 
                    "IBM OmniFind Enterprise Edition"
            }

            ,
            { "product.shortname", 
                    "OmniFind Enterprise Edition"
            }

            ,
            {
                    "verify.data.dir", 
                    "Verifique el directorio de datos para {0}."
            }
            ,
            { "install.option.single.displayname", 
                    "Instalaci\u00F3n en un solo servidor"
            }
            ,
            {
                    "install.option.single.description", 
                    "En esta configuraci\u00F3n, los componentes de rastreador, \u00EDndice y b\u00FAsqueda " +
                    		"se instalan en un \u00FAnico servidor."
            }
            ,
            { "install.option.2node.displayname", 
                    "Instalaci\u00F3n en dos servidores"
            }
            ,
            { "install.option.2node.full.displayname", 
                    "Instalaci\u00F3n en dos servidores - servidor de rastreador, de \u00EDndices y de b\u00FAsqueda"
            }
            ,
            {
                    "install.option.2node.description", 
                    "En esta configuaci\u00F3n, se instalan los componentes de rastreador, \u00EDndice y b\u00FAsqueda " +
                    		"en un \u00FAnico servidor. A continuaci\u00F3n, se instala el componente de b\u00FAsqueda en un " +
                    		"segundo servidor."
            }
            ,
            { "install.option.2node.ss.displayname", 
                    "Instalaci\u00F3n en dos servidores - servidor de b\u00FAsqueda"
            }
            ,
            {
                    "install.option.4node.displayname", 
                    "Instalaci\u00F3n en cuatro servidores"
            }
            ,
            {
                    "install.option.4node.controller.displayname", 
                    "Instalaci\u00F3n en cuatro servidores - servidor de \u00EDndices"
            }
            ,
            {
                    "install.option.4node.description", 
                    "En esta configuraci\u00F3n, se instalan cuatro servidores: un servidor de rastreador, " +
                    		"un servidor de \u00EDndices y dos servidores de b\u00FAsqueda."
            }
            ,
            {
                    "install.option.4node.crawler.displayname", 
                    "Instalaci\u00F3n en cuatro servidores - servidor de rastreador"
            }
            ,
            { "install.option.4node.ss.displayname", 
                    "Instalaci\u00F3n en cuatro servidores - servidor de b\u00FAsqueda"
            }
            ,

            /*
             * Installation product wizard name descriptors
             */
            {
                    "install.product.name.http", 
                    "IBM HTTP Server, Versi\u00F3n {0}"
            }
            ,
            {
                    "install.product.name.was", 
                    "IBM WebSphere Application Server, Versi\u00F3n {0}"
            }
            ,
            {
                    "install.product.name.db2", 
                    "Instalaci\u00F3n de IBM DB2 Universal Database, Versi\u00F3n {0}"
            }
            ,
            {
                    "install.product.name.db2.client", 
                    "Instalaci\u00F3n de IBM DB2 Universal Database Run-time Client, Versi\u00F3n {0}"
            }
            ,
            {
                    "install.product.name.ic", 
                    "Centro de informaci\u00F3n de OmniFind Enterprise Edition, Versi\u00F3n {0}"
            }
            ,
            { "product.exists", 
                    "Se ha encontrado una instalaci\u00F3n existente en {0}."
            }
            ,
            {
                    "install.product.name.ce", 
                    "WebSphere Information Integrator Content Edition Connectors, Versi\u00F3n {0}"
            }
            ,

            { "optional.software.title", 
                    "Software opcional"
            }
            ,
            { "installation.size", 
                    "Tama\u00F1o de la instalaci\u00F3n {0} MB"
            }
            ,

            /* ESUtils.java */
            { "exec.permissions", 
                    "El archivo {0} no tiene permisos ejecutables. Modifique los permisos antes de continuar."
            }
            ,
            { "true", 
                    "Verdadero"
            }
            ,
            { "false", 
                    "Falso"
            }
            ,

            /* File utility class text */
            {
                    "partition.required", 
                    "La instalaci\u00F3n necesita {0} MB en la partici\u00F3n {1}"
            }
            ,
            {
                    "partition.existing", 
                    "La partici\u00F3n {0} tiene {1} MB disponibles"
            }
            ,
            {
                    "partition.space.required", 
                    "Los requisitos del espacio de instalaci\u00F3n por partici\u00F3n"
            }
            ,

            /* JOptionPane Popup Text */
            { "popup.option.change", 
                    "Cambiar"
            }
            ,
            { "popup.option.keep", 
                    "Conservar"
            }
            ,
            { "popup.option.replace", 
                    "Sustituir"
            }
            ,

            /*
             * /////////////////////////////////////////
             * EsInstallViewProductDetailsPanel.java /////////////////////////////////////////
             */
            { "products.installed", 
                    "Informaci\u00F3n del producto"
            }
            ,
            { "features.installed", 
                    "Informaci\u00F3n de caracter\u00EDsticas"
            }
            ,

            /* higher level feature names - user friendly text */
            { "feature.crawler.name", 
                    "Servidor de rastreador"
            }
            ,
            { "feature.controllerIndexer.name", 
                    "Servidor de \u00EDndices"
            }
            ,
            { "feature.searchServer.name", 
                    "Servidor de b\u00FAsqueda"
            }
            ,
            { "feature.cloudscape.derby", 
                    "Instalar Derby"
            }
            ,
            {
                    "searchServer.name", 
                    "Servidor de b\u00FAsqueda {0}"
            }
            ,

            /* ESInstallPanel.java Tabbed Pane labels */
            {
                    "tab.title.omnifind.install", 
                    "Visualizar los resultados de la instalaci\u00F3n de OmniFind Enterprise Edition"
            }
            ,
            {
                    "tab.title.deployment", 
                    "Visualizar los resultados del despliegue de los archivos EAR en WebSphere"
            }
            ,
            {
                    "tab.title.db.created", 
                    "Visualizar los resultados de la creaci\u00F3n y llenado de la base de datos de DB2"
            }
            ,
            {
                    "tab.title.db.cataloged", 
                    "Visualizar los resultados de catalogaci\u00F3n de la base de datos remota de DB2"
            }
            ,
            {
                    "tab.title.db2.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n de DB2 UDB"
            }
            ,
            {
                    "tab.title.db2.client.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n de DB2 Run-time Client"
            }
            ,
            {
                    "tab.title.db2.ii.ic.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n del centro de informaci\u00F3n"
            }
            ,
            {
                    "tab.title.ii.ce.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n de los conectores WebSphere " +
                    		"II Content Edition"
            }
            ,
            {
                    "tab.title.was.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n de WebSphere Application Server"
            }
            ,
            {
                    "tab.title.ihs.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n de IBM HTTP Server"
            }
            ,
            {
                    "tab.title.was.plugin.installed", 
                    "Visualizar los resultados de la instalaci\u00F3n del plugin WebSphere Application Server"
            }
            ,
            {
                    "libstd.found", 
                    "Bibliotecas libstdc++ instaladas en este servidor"
            }
            ,

            /* Server Information Panels */
            {
                    "panel.host.info.description", 
                    "Escriba el nombre de sistema principal y el puerto para el {0}."
            }
            ,
            {
                    "panel.crawler.hostname", 
                    "Nombre del sistema principal rastreador"
            }
            ,
            {
                    "panel.crawler.port", 
                    "Puerto del servidor de rastreador"
            }
            ,
            {
                    "panel.controller.port", 
                    "Puerto del servidor de \u00EDndices"
            }
            ,
            {
                    "panel.cloudscape.start", 
                    "Iniciando servidor de almacenamiento de datos"
            }
            ,
            {
                    "panel.cloudscape.port", 
                    "Puerto de almacenamiento de datos"
            }
            ,
            {
                    "panel.cloudscape.crawler.port", 
                    "Puerto de almacenamiento de datos en el servidor de rastreador"
            }
            ,
            {
                    "panel.controller.hostname", 
                    "Nombre del sistema principal de servidor de \u00EDndices"
            }
            ,
            {
                    "panel.singlenode.info.description", 
                    "Escriba el nombre de sistema principal y el puerto para este servidor."
            }
            ,
            {
                    "panel.searchserver.port", 
                    "Puerto del servidor de b\u00FAsqueda"
            }
            ,
            {
                    "panel.searchserver.hostname", 
                    "Nombre del sistema principal de servidor de b\u00FAsqueda"
            }
            ,
            {
                    "generic.install.directory", 
                    "Directorio de instalaci\u00F3n"
            }
            ,
            {
                    "panel.generic.hostname", 
                    "Nombre de sistema principal"
            }
            ,
            {
                    "panel.generic.port", 
                    "Puerto"
            }
            ,
            {
                    "panel.http.server.port", 
                    "Puerto para HTTP Server"
            }
            ,
            {
                    "panel.http.admin.port", 
                    "Puerto para administraci\u00F3n HTTP"
            }
            ,

            /* Generic messages */
            {
                    "install.catalog.db", 
                    "Catalogando la base de datos"
            }
            ,
            {
                    "install.create.db", 
                    "Creando la base de datos"
            }
            ,
            {
                    "install.chown", 
                    "Modificando la propiedad del archivo"
            }
            ,
            {
                    "install.encrypt", 
                    "Cifrando informaci\u00F3n sensible"
            }
            ,
            {
                    "install.encrypt.success", 
                    "El cifrado de informaci\u00F3n sensible ha sido satisfactorio"
            }
            ,
            {
                    "install.encrypt.failure", 
                    "El cifrado de informaci\u00F3n sensible ha fallado"
            }
            ,
            {
                    "install.config.system", 
                    "Configurando el sistema"
            }
            ,
            {
                    "install.config.addnode", 
                    "Aplicando informaci\u00F3n de servidor"
            }
            ,
            {
                    "install.config.addnode.controller", 
                    "Aplicando informaci\u00F3n de servidor para el servidor de \u00EDndices"
            }
            ,
            {
                    "install.config.addnode.crawler", 
                    "Aplicando informaci\u00F3n de servidor para el servidor de rastreador"
            }
            ,
            {
                    "install.config.addnode.ss1", 
                    "Aplicando informaci\u00F3n de servidor para el primer servidor de b\u00FAsqueda"
            }
            ,
            {
                    "install.config.addnode.ss2", 
                    "Aplicando informaci\u00F3n de servidor para el segundo servidor de b\u00FAsqueda"
            }
            ,
            {
                    "install.deploy.ear", 
                    "Desplegando {0} en WebSphere Application Server."
            }
            ,
            {
                    "please.wait", 
                    "Esta operaci\u00F3n puede tardar varios minutos."
            }
            ,

            /*
             * Password Panels ESPasswordPanelI.java uid/pw panel user will have
             * to login to the ES console with
             */
            {
                    "panel.userIdPw.description", 
                    "Escriba la informaci\u00F3n de usuario del administrador de Enterprise Search. " +
                    		"Si va a instalar OmniFind Enterprise Edition en varios servidores, este ID " +
                    		"de usuario y contrase\u00F1a deben ser los mismos en todos los servidores."
            }
            ,
            { "panel.userIdPw.userId", 
                    "ID de usuario"
            }
            ,
            { "panel.userIdPw.password", 
                    "Contrase\u00F1a"
            }
            ,
            { "panel.userIdPw.confirm", 
                    "Confirmar contrase\u00F1a"
            }
            ,
            {
                    "panel.memory.config.title", 
                    "Seleccione el tama\u00F1o de configuraci\u00F3n de memoria para esta instalaci\u00F3n de " +
                    		"OmniFind Enterprise Edition. La configuraci\u00F3n de memoria se establecer\u00E1 seg\u00FAn " +
                    		"la opci\u00F3n que seleccione.  Consulte la documentaci\u00F3n de instalaci\u00F3n para ver " +
                    		"informaci\u00F3n adicional sobre las opciones de configuraci\u00F3n de memoria."
            }
            ,
            { "panel.memory.config.small", 
                    "Peque\u00F1a"
            }
            ,
            { "panel.memory.config.medium", 
                    "Mediana"
            }
            ,
            { "panel.memory.config.large", 
                    "Grande"
            }
            ,
            { "memory.model", 
                    "Modelo de memoria"
            }
            ,

            /* DB2 Panels */
            {
                    "panel.db2UdbInfo.description", 
                    "Escriba el nombre de la base de datos, el nombre de la instancia y la v\u00EDa de " +
                    		"acceso del espacio de tablas para la base de datos de DB2 que almacenar\u00E1 " +
                    		"documentos rastreados y otros datos de rastreo."
            }
            ,
            { "panel.db2UdbInfo.dbname", 
                    "Nombre de la base de datos"
            }
            ,
            { "panel.db2UdbInfo.dbname.remote", 
                    "Nombre de la base de datos en el servidor de rastreador"
            }
            ,
            { "panel.db2UdbInfo.db.local.alias", 
                    "Alias de la base de datos en este servidor"
            }
            ,
            { "panel.db2UdbInfo.instance", 
                    "Nombre de instancia"
            }
            ,
            { "panel.db2UdbInfo.tableSpace", 
                    "V\u00EDa de acceso del espacio de tablas"
            }
            ,
            { "panel.db2UdbInfo.sysAdmGrpId", 
                    "ID de grupo de administradores del sistema DB2"
            }
            ,

            /* ESDB2UdbUserIdPwPanelI.java */
            { "panel.db2UserIdPw.dasUserId", 
                    "ID de usuario DAS"
            }
            ,
            { "panel.db2UserIdPw.instanceUserId", 
                    "ID de usuario de instancia"
            }
            ,
            { "panel.db2UserIdPw.fencedUserId", 
                    "ID de usuario delimitado"
            }
            ,
            /* ESDB2UdbClientInfo.java */
            {
                    "panel.db2ClientInfo.description", 
                    "Informaci\u00F3n requerida para catalogar la base de datos en el servidor de rastreador"
            }
            ,
            { "panel.db2ClientInfo.remotePort", 
                    "Puerto"
            }
            ,

            /*
             * ESDestinationsPanel.java
             */
            { "panel.destinations.esInstallDirectory", 
                    "Directorio de instalaci\u00F3n"
            }
            ,
            { "panel.destinations.esConfigDirectory", 
                    "Directorio de datos"
            }
            ,
            {
                    "panel.destinations.details", 
                    "El directorio de instalaci\u00F3n almacena archivos del sistema que normalmente" +
                    		" no cambian.\n" +
                    		"El directorio de datos almacena archivos que los rastreadores, los \u00EDndices" +
                    		" y las b\u00FAsquedas actualizan continuamente."
            }
            ,

            /*
             * ESWASInformationPanel.java
             */
            { "WAS.Directories.IHS", 
                    "Proporcione informaci\u00F3n para IBM HTTP Server."
            }
            ,
            {
                    "WAS.Node.WAS6", 
                    "Especifique el nombre de nodo del IBM HTTP Server que ha creado el plugin " +
                    		"de WebSphere.  Si el plugin de WebSphere se ha instalado con los valores por " +
                    		"omisi\u00F3n, no es necesario modificar este campo."
            }
            ,
            { "WAS.web.server.name", 
                    "Nombre del servidor web"
            }
            ,
            {
                    "WAS.Node", 
                    "Entre un nombre de nodo para esta instancia de WebSphere Application Server. " +
                    		"El nombre de nodo se utiliza para la administraci\u00F3n y debe ser exclusivo " +
                    		"dentro de su grupo de nodos (celda)."
            }
            ,
            {
                    "WAS.Host", 
                    "Entre el nombre de sistema principal para esta instalaci\u00F3n de WebSphere " +
                    		"Application Server. Utilice el nombre de DNS completamente calificado, el nombre" +
                    		" corto de DNS o la direcci\u00F3n IP para este servidor."
            }
            ,
            { "WAS.Node.Host", 
                    "Nombre de sistema principal o direcci\u00F3n IP"
            }
            ,

            /*
             * ESWebSphereServiceWindowsPanel.java
             */
            {
                    "WAS.Service.Title", 
                    "Puede utilizar Servicios Windows para ejecutar las siguientes caracter\u00EDsticas " +
                    		"de WebSphere Application Server. Mediante la utilizaci\u00F3n de Servicios " +
                    		"Windows, puede iniciar y detener servicios, y configurar tareas de arranque " +
                    		"y de recuperaci\u00F3n."
            }
            ,
            {
                    "WAS.Service.Choice", 
                    "Ejecutar WebSphere Application Server como un servicio"
            }
            ,
            {
                    "IHS.Service.Choice", 
                    "Ejecutar IBM HTTP Server como un servicio"
            }
            ,

            /*
             * Status messages displayed on progress bar
             */
            {
                    "federate.node", 
                    "Federando nodo"
            }
            ,
            {
                    "start.node", 
                    "Iniciando nodo"
            }
            ,
            {
                    "read.license", 
                    "Por favor, lea cuidadosamente el acuerdo de licencia siguiente."
            }
            ,

            /*
             * ESRequiredSoftwarePanel.java
             */
            {
                    "required.software.title", 
                    "Software necesario"
            }
            ,
            {
                    "required.software.error", 
                    "Error: El programa de instalaci\u00F3n no puede verificar el software necesario. " +
                    		"Verifique manualmente que est\u00E9 instalada la versi\u00F3n adecuada del " +
                    		"software necesario."
            }
            ,
            {
                    "acceptable.version.title", 
                    "Versiones aceptables"
            }
            ,
            {
                    "required.software.desc", 
                    "El programa de instalaci\u00F3n comprobar\u00E1 el software siguiente en su servidor:"
            }
            ,

            {
                    "required.software.results.desc", 
                    "Resultados de la comprobaci\u00F3n del software de requisito previo " +
                    		"del programa de instalaci\u00F3n"
            }
            ,
            { "press.next.results", 
                    "Pulse Siguiente para ver los resultados."
            }
            ,
            { "scan.results.title", 
                    "Resultados de la exploraci\u00F3n"
            }
            ,
            { "incompatible", 
                    "Versi\u00F3n incompatible"
            }
            ,
            { "installed", 
                    "Instalado"
            }
            ,
            { "not.found", 
                    "No encontrado"
            }
            ,
            { "wasnd.profile.dir", 
                    "Directorio del perfil"
            }
            ,
            { "yes", 
                    "S\u00ED"
            }
            ,
            { "no", 
                    "No"
            }
            ,
            {
                    "scan.results.incompatible", 
                    "Si tiene una versi\u00F3n incompatible de los productos de requisito previo, debe " +
                    		"instalar estos productos Ud. mismo.  Pulse Cancelar para detener el programa " +
                    		"de instalaci\u00F3n y eliminar la versi\u00F3n incompatible o instalar la versi\u00F3n " +
                    		"compatible. "
            }
            ,
            {
                    "scan.results.compatible", 
                    "Para todos los productos compatibles, no se necesita ninguna acci\u00F3n. " +
                    		"Pulse Siguiente para continuar."
            }
            ,
            {
                    "scan.results.not.found", 
                    "No se han encontrado uno o m\u00E1s productos de requisito previo en el sistema. " +
                    		"El programa de instalaci\u00F3n solicitar\u00E1 la ubicaci\u00F3n de estos productos " +
                    		"y los instalar\u00E1 si es necesario."
            }
            ,
            {
                    "content.edition.option.title", 
                    "Opci\u00F3n de Content Edition"
            }
            ,

            {
                    "content.edition.option.desc", 
                    "La instalaci\u00F3n de WebSphere Information Integrator Content Edition Connectors " +
                    		"proporciona acceso a fuentes de datos adicionales.  Seleccione esta opci\u00F3n " +
                    		"si desea acceder a estas fuentes de datos ahora o en el futuro. " +
                    		"Consulte la documentaci\u00F3n para ver m\u00E1s informaci\u00F3n sobre Content Edition Connectors."
            }
            ,

            /*
             * ESInstallActionsFrame.java
             */
            { "generating.plugin", 
                    "Generando el plugin"
            }
            ,
            { "IHS.start", 
                    "Iniciando IBM HTTP Server"
            }
            ,
            { "IHS.stop", 
                    "Deteniendo IBM HTTP Server"
            }
            ,
            {
                    "undeploy.ear", 
                    "Eliminando el despliegue de {0} de WebSphere Application Server."
            }
            ,
            { "stop.esadmin", 
                    "Deteniendo OmniFind Enterprise Edition"
            }
            ,
            { "IC.start", 
                    "Iniciando el centro de informaci\u00F3n"
            }
            ,
            {
                    "CCL.start", 
                    "Iniciando servidor CCL (Common Communications Layer)"
            }
            ,
            { "WAS.start", 
                    "Iniciando WebSphere Application Server"
            }
            ,
            {
                    "was.security.validation.wait", 
                    "Validando seguridad de WebSphere"
            }
            ,
            { "WAS.ESSearchServer.stop", 
                    "Deteniendo ESSearchServer"
            }
            ,
            { "WAS.ESSearchServer.start", 
                    "Iniciando ESSearchServer"
            }
            ,
            {
                    "WASND.start", 
                    "Iniciando WebSphere Application Server Deployment Manager"
            }
            ,
            {
                    "WASND.stop", 
                    "Deteniendo WebSphere Application Server Deployment Manager"
            }
            ,
            {
                    "WAS.Installing", 
                    "Instalaci\u00F3n de WebSphere Application Server"
            }
            ,
            {
                    "WAS.Plugin.Installing", 
                    "Instalaci\u00F3n del plugin de WebSphere Application Server"
            }
            ,
            {
                    "IHS.Installing", 
                    "Instalaci\u00F3n de IBM HTTP Server"
            }
            ,
            {
                    "IHS.Installing.Error", 
                    "Ha fallado la instalaci\u00F3n de IBM HTTP Server."
            }
            ,
            {
                    "IC.Installing.Error", 
                    "Ha fallado la instalaci\u00F3n del centro de informaci\u00F3n."
            }
            ,
            {
                    "IC.Installing", 
                    "Instalando el centro de informaci\u00F3n"
            }
            ,
            {
                    "IICE.Installing.Error", 
                    "Ha fallado la instalaci\u00F3n de WebSphere Information Integrator Content Edition Connectors."
            }
            ,
            {
                    "IICE.Installing", 
                    "Instalando WebSphere Information Integrator Content Edition Connectors"
            }
            ,
            {
                    "content.edition.skip.installation", 
                    "Instalar WebSphere Information Integrator Content Edition Connectors."
            }
            ,
            {
                    "Installed.Location", 
                    "Seleccione el directorio de una instalaci\u00F3n existente o especifique d\u00F3nde se tiene que " +
                    		"instalar {0}.  "
            }
            ,
            {
                    "Installed.Location2", 
                    "Seleccione el directorio de una instalaci\u00F3n existente de {0}."
            }
            ,
            {
                    "Installed.Location.option", 
                    "Seleccione el directorio de una instalaci\u00F3n existente o deseleccione el recuadro de selecci\u00F3n " +
                    		"para indicar que {0} no est\u00E1 instalado."
            }
            ,
            {
                    "WAS.Installed.Location", 
                    "Directorio de instalaci\u00F3n de WebSphere Application Server"
            }
            ,
            {
                    "WAS.Plugin.name", 
                    "Plugin de WebSphere Application Server"
            }
            ,
            {
                    "WAS.Plugin.Installed.Location", 
                    "Directorio del plugin de WebSphere Application Server"
            }
            ,
            {
                    "WASND.Installed.Location", 
                    "Directorio de WebSphere Deployment Manager Network Deployment"
            }
            ,
            {
                    "WAS.Security", 
                    "La seguridad de WebSphere Application Server est\u00E1 habilitada.  " +
                    		"Entre la informaci\u00F3n siguiente:"
            }
            ,
            { "WAS.Security.enabled", 
                    "La seguridad de WebSphere Application Server est\u00E1 habilitada."
            }
            ,
            { "WAS.Security.user.ID", 
                    "ID de usuario de seguridad de WebSphere Application Server"
            }
            ,
            {
                    "WAS.Select.title", 
                    "OmniFind Enterprise Edition requiere WebSphere Application Server. " +
                    		"Seleccione una de las opciones siguientes para continuar:"
            }
            ,
            {
                    "WAS.Select.use", 
                    "Utilizar una instalaci\u00F3n existente de WebSphere Application Server"
            }
            ,
            {
                    "WAS.Select.install", 
                    "Instalar WebSphere Application Server"
            }
            ,
            { "Admin.Validate.title", 
                    "ID de usuario o contrase\u00F1a no v\u00E1lidos"
            }
            ,
            { "os.mismatch.warning", 
                    "Ha fallado la comprobaci\u00F3n de requisitos previos del sistema operativo"
            }
            ,
            { "Log.Location", 
                    "Vea el archivo de anotaciones cronol\u00F3gicas {0}"
            }
            ,
            { "VerifyWAS.desp.title",
                    "Verificando la instalaci\u00F3n de WebSphere Application Server"
            }
            ,
            {
                    "Media.request", 
                    "Inserte el disco etiquetado como {0} y entre su ubicaci\u00F3n."
            }
            ,
            { "Final.title", 
                    "La instalaci\u00F3n ha sido satisfactoria."
            }
            ,
            { "Final.launch", 
                    "Iniciar Primeros pasos"
            }
            ,
            { "start.menu.admin", 
                    "Administraci\u00F3n"
            }
            ,
            { "start.menu.infocenter", 
                    "Centro de informaci\u00F3n"
            }
            ,
            { "start.menu.search.console", 
                    "Aplicaci\u00F3n de b\u00FAsqueda"
            }
            ,
            { "start.menu.start", 
                    "Iniciar Enterprise Search"
            }
            ,
            { "start.menu.stop", 
                    "Detener Enterprise Search"
            }
            ,
            { "start.menu.palette", 
                    "Personalizador de la aplicaci\u00F3n de b\u00FAsqueda"
            }
            ,
            /*
             * The following names for product web servers shall not be
             * translated since they are product names, not English names
             * requiring translation.
             */
            { "HTTP.Type.IHS", 
                    "IBM HTTP Server"
            }
            ,

            {
                    "Caption.CE.Location", 
                    "Directorio de instalaci\u00F3n de WebSphere Information Integrator Content Edition."
            }
            ,
            { "Caption.IC.Location", 
                    "Directorio de instalaci\u00F3n del centro de informaci\u00F3n."
            }
            ,
            {
                    "Caption.WAS.Plugin.Location", 
                    "Directorio de instalaci\u00F3n del plugin WebSphere Application Server"
            }
            ,
            {
                    "Caption.WAS.Location", 
                    "Directorio de instalaci\u00F3n de WebSphere Application Server"
            }
            ,
            {
                    "Caption.IHS.Location", 
                    "Directorio de instalaci\u00F3n de IBM HTTP Server"
            }
            ,
            { "Caption.Node.Name", 
                    "Nombre de nodo"
            }
            ,
            { "Caption.WAS.Hostname", 
                    "Nombre de servidor de WebSphere Application Server"
            }
            ,
            {
                    "Caption.WAS6.Hostname", 
                    "Especifique el nombre de servidor del IBM HTTP Server que ha creado el plugin " +
                    		"de WebSphere.  Si el plugin de WebSphere se ha instalado con los valores por " +
                    		"omisi\u00F3n, no es necesario modificar este campo."
            }
            ,
            {
                    "Caption.WASND.Directory", 
                    "Directorio de WebSphere Application Server Deployment Manager"
            }
            ,
            { "Caption.Media", 
                    "Ubicaci\u00F3n de disco"
            }
            ,
            {
                    "FirstSteps.Description", 
                    "Con Primeros pasos, puede realizar actividades habituales posteriores a la instalaci\u00F3n, " +
                    		"como por ejemplo verificar la instalaci\u00F3n y abrir la consola de administraci\u00F3n.  "
            }
            ,
            { "StartServer.title", 
                    "Iniciando WebSphere Application Server"
            }
            ,
            {
                    "StartServerNode.title", 
                    "Iniciando el nodo de WebSphere Application Server"
            }
            ,
            {
                    "StartServerNd.title", 
                    "Iniciando WebSphere Application Server Deployment Manager"
            }
            ,

            /*
             * Simpletext.java
             */
            { "Simpletext.warning", 
                    "Aviso"
            }
            ,
            { "Simpletext.Error", 
                    "Error"
            }
            ,

            /*
             * ESInstallPanel.java
             */
            {
                    "kernel.env.not.set", 
                    "En algunos casos, falla la instalaci\u00F3n en Red Hat Linux Advanced Server 3.0 " +
                    		"que utiliza la versi\u00F3n SMP.\n" +
                    		"Se recomienda que seleccione Cancelar, ejecute export LD_ASSUME_KERNEL=2.4.19, " +
                    		"y reinicie esta instalaci\u00F3n."
            }
            ,
            {
                    "Verify.startserver", 
                    "El programa de instalaci\u00F3n no ha podido iniciar WebSphere Application Server. " +
                    		"Antes de continuar, inicie WebSphere Application Server manualmente. Si ve " +
                    		"este mensaje de nuevo, salga del programa de instalaci\u00F3n y vuelva a " +
                    		"instalarlo."
            }
            ,

            /*
             * ///////////////////////////////////////// Pre-post install uninstall text
             * /////////////////////////////////////////
             */

            /* Uninstall Partial and Complete */
            {
                    "Install.finish", 
                    "El programa de instalaci\u00F3n ha finalizado.  Pulse el bot\u00F3n Finalizar " +
                    		"para completar la instalaci\u00F3n."
            }
            ,
            { "Uninstall.partial.or.all.title", 
                    "Seleccione una de las opciones de desinstalaci\u00F3n."
            }
            ,
            { "Uninstall.partial", 
                    "Desinstale el Hot Fix o Fix Pack m\u00E1s reciente: versi\u00F3n {0}"
            }
            ,
            {
                    "Uninstall.was61.no.redeploy", 
                    "WebSphere Application Server Versi\u00F3n 6.1 no est\u00E1 soportado en OmniFind " +
                    		"Enterprise Edition Versi\u00F3n {1}. El programa de instalaci\u00F3n no puede " +
                    		"volver a desplegar los archivos EAR. Debe utilizar el script {0} para volver " +
                    		"a desplegar manualmente los archivos EAR en WebSphere Application Server " +
                    		"Versi\u00F3n 6.0.2."
            }
            ,
            { "Uninstall.fix.complete", 
                    "Se ha desinstalado el Hot Fix o Fix Pack m\u00E1s reciente."
            }
            ,
            { "Uninstall.fix.error", 
                    "Se ha producido un problema al desinstalar el Hot Fix o Fix Pack."
            }
            ,
            {
                    "Uninstall.was.error", 
                    "Se ha producido un error al intentar volver a desplegar las aplicaciones de " +
                    		"WebSphere Application Server.  Puede anular el despliegue o volver a desplegar " +
                    		"manualmente las aplicaciones utilizando los scripts was60_uninstall.{0} y " +
                    		"was60_install.{1}."
            }
            ,
            { "Uninstall.all", 
                    "Desinstalar OmniFind Enterprise Edition"
            }
            ,
            {
                    "Uninstall.all.complete", 
                    "La desinstalaci\u00F3n de OmniFind Enterprise Edition se ha completado."
            }
            ,
            { "Uninstall.ic", 
                    "Desinstalar el centro de informaci\u00F3n"
            }
            ,

            // EsInstallScriptTask
            {
                    "warning.process.may.be.hung", 
                    "El programa de instalaci\u00F3n est\u00E1 intentando realizar {0} y ha tomado m\u00E1s " +
                    		"de {1} minutos.  A menos que el servidor se est\u00E9 ejecutando lentamente, " +
                    		"deber\u00EDa cancelar la instalaci\u00F3n y revisar las anotaciones cronol\u00F3gicas " +
                    		"{2}. "
            }
            ,

            { "Firewall.error", 
                    "Debe inhabilitar todos los productos de cortafuegos que se est\u00E9n ejecutando en este " +
                    		"servidor antes de instalar."
            }
            ,

            { "Uninstall.welcome", 
                    "<STRONG><FONT size=\"+1\">Bienvenido/a a {0}</FONT></STRONG> " +
                    		"<p>El asistente de desinstalaci\u00F3n eliminar\u00E1 {1} de su servidor." +
                    		"<br><br>Pulse <b>Siguiente</b> para continuar."
            }
            ,

            // Fix Pack messages
            {
                    "MigrateAppIdsConfigFile.0", 
                    "Los archivos de configuraci\u00F3n de administraci\u00F3n se han " +
                    		"migrado satisfactoriamente."
            }
            ,
            {
                    "MigrateAppIdsConfigFile.1", 
                    "Los archivos de configuraci\u00F3n de administraci\u00F3n no se han migrado " +
                    		"satisfactoriamente. Acci\u00F3n:\n" +
                    		"	Para una instalaci\u00F3n de varios servidores, en el servidor de \u00EDndice, " +
                    		"mueva manualmente el archivo appids.properties del directorio " +
                    		"ES_NODE_ROOT/master_config/admin al directorio " +
                    		"ES_NODE_ROOT/master_config.  En los servidores de b\u00FAsqueda, " +
                    		"elimine el archivo appids.properties del directorio " +
                    		"ES_NODE_ROOT/config/admin.\n" +
                    		"	Para una instalaci\u00F3n de un \u00FAnico servidor, mueva manualmente el " +
                    		"archivo appids.properties del directorio ES_NODE_ROOT/master_config/admin " +
                    		"al directorio ES_NODE_ROOT/master_config.  Tambi\u00E9n, elimine el archivo " +
                    		"appids.properties del directorio ES_NODE_ROOT/config/admin."
            }
            ,
            {
                    "MigrateNodesIniFile.0", 
                    "El archivo de configuraci\u00F3n Nodes.ini se ha migrado satisfactoriamente."
            }
            ,
            {
                    "MigrateNodesIniFile.1", 
                    "El archivo de configuraci\u00F3n Nodes.ini no se ha migrado satisfactoriamente. " +
                    		"Acci\u00F3n:\n" +
                    		"	Aseg\u00FArese de que todos los servidores de b\u00FAsqueda que se encuentran " +
                    		"en el archivo ES_NODE_ROOT/master_config/nodes.ini contengan los valores " +
                    		"correctos para searchserverhost (el valor por omisi\u00F3n es igual al " +
                    		"destino), searchserverport (el valor por omisi\u00F3n es 80) y " +
                    		"searchservertimeout (el valor por omisi\u00F3n es 60)."
            }
            ,

            // Multilingual support
            { "VALIDATION_TITLE", 
                    "Validaci\u00F3n"
            }
            ,
            { "LANG_ENGLISH_INSTALL", 
                    "La versi\u00F3n inglesa se instala siempre."
            }
            ,
            { "LANG_ADDITIONAL", 
                    "Seleccione idiomas adicionales para instalar:"
            }
            ,
            { "BUTTON.SELECT.ALL", 
                    "Seleccionar todo"
            }
            ,
            { "BUTTON.DESELECT.ALL", 
                    "Deseleccionar todo"
            }
            ,
            // Install store data
            { "USER_NAME", 
                    "ID de usuario"
            }
            ,
            { "PASSWD", 
                    "Contrase\u00F1a"
            }
            ,
            { "CONFIRM_PASSWD", 
                    "Confirmar contrase\u00F1a"
            }
            ,
            { "CREATE_NEW_USER", 
                    "Crear un nuevo ID y una nueva contrase\u00F1a"
            }
            ,
            {
                    "USE_EXISTING_USER", 
                    "Utilizar un ID y una contrase\u00F1a existentes"
            }
            ,
            { "GROUP_NAME", 
                    "Nombre de grupo"
            }
            ,
            { "HOME_DIRECTORY", 
                    "Directorio inicial"
            }
            ,

            {
                    "INSTANCE_EXISTING_USER_PROMPT", 
                    "Especifique un usuario existente como propietario de la instancia de DB2."
            }
            ,
            { "PASSWORD_NOT_VALID", 
                    "Entre una contrase\u00F1a v\u00E1lida."
            }
            ,

            // Local or Remote DB option on ESDB2LocalOrRemoteDBPanel
            { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", 
                    "Selecci\u00F3n de base de datos Local o Remota"
            }
            ,
            { "LOCAL_DB_OPTION", 
                    "Almacenar los datos en una base de datos de DB2 local (Recomendado)"
            }
            ,
            { "REMOTE_DB_OPTION", 
                    "Almacenar los datos en una base de datos de DB2 remota"
            }
            ,
            { "REMOTE_DB_HOSTNAME", 
                    "Nombre del sistema principal de la base de datos remota"
            }
            ,
            {
                    "REMOTE_DB_DESC", 
                    "Consulte los detalles en el manual Installation Guide for Enterprise Search " +
                    		"(iiysi.pdf)."
            }
            ,
            // Multilingual support
            {
                    "LANGUAGES_DESC", 
                    "La ayuda en l\u00EDnea para las herramientas gr\u00E1ficas, la interfaz de usuario " +
                    		"y los mensajes del producto se instalan por separado. La instalaci\u00F3n de " +
                    		"varios idiomas incrementa los requisitos de espacio en disco."
            }
            ,
            { "CHINESE_SIMPLIFIED", 
                    "Chino (Simplificado)"
            }
            ,
            { "CHINESE_TRADITIONAL", 
                    "Chino (Tradicional)"
            }
            ,
            { "CZECH", 
                    "Checo"
            }
            ,
            { "DANISH", 
                    "Dan\u00E9s"
            }
            ,
            { "ENGLISH", 
                    "Ingl\u00E9s"
            }
            ,
            { "FINNISH", 
                    "Fin\u00E9s"
            }
            ,
            { "FRENCH", 
                    "Franc\u00E9s (Est\u00E1ndar)"
            }
            ,
            { "GERMAN", 
                    "Alem\u00E1n"
            }
            ,
            { "ITALIAN", 
                    "Italiano"
            }
            ,
            { "JAPANESE", 
                    "Japon\u00E9s"
            }
            ,
            { "KOREAN", 
                    "Coreano"
            }
            ,
            { "NORWEGIAN", 
                    "Noruego"
            }
            ,
            { "POLISH", 
                    "Polaco"
            }
            ,
            { "PORTUGUESE", 
                    "Portugu\u00E9s"
            }
            ,
            { "PORTUGUESE_BR", 
                    "Portugu\u00E9s (de Brasil)"
            }
            ,
            { "RUSSIAN", 
                    "Ruso"
            }
            ,
            { "SPANISH", 
                    "Espa\u00F1ol"
            }
            ,
            { "SWEDISH", 
                    "Sueco"
            }
            ,
            { "HUNGARIAN", 
                    "H\u00FAngaro"
            }
            ,
            { "DUTCH", 
                    "Holand\u00E9s"
            }
            ,
            { "GREEK", 
                    "Griego"
            }
            ,
            { "SLOVENIAN", 
                    "Esloveno"
            }
            ,
            { "SLOVAK", 
                    "Eslovaco"
            }
            ,
            { "ARABIC", 
                    "\u00C1rabe"
            }
            ,
            { "HEBREW", 
                    "Hebreo"
            }
            ,
            { "TURKISH", 
                    "Turco"
            }
            ,

            {
                    "omnifind.configuration.success", 
                    "OmniFind Enterprise Edition se ha configurado satisfactoriamente."
            }
            ,
            { "omnifind.configuration.failure", 
                    "La configuraci\u00F3n de OmniFind Enterprise Edition ha fallado."
            }
            ,
            {
                    "PLATFORM_NOT_SUPPORTED", 
                    "Sistema operativo no soportado"
            }
            ,
            {
                    "PLATFORM_NOT_SUPPORTED_MSG", 
                    "Este sistema operativo no est\u00E1 soportado. Consulte los <i>Requisitos para " +
                    		"OmniFind Enterprise Edition</i> para ver una lista de sistemas operativos " +
                    		"soportados. "
            }
            ,
            {
                    "ESIMAGE_INCORRECT_MSG", 
                    "El software de OmniFind Enterprise Edition que est\u00E1 utilizando est\u00E1 " +
                    		"incompleto.\n" +
                    		"P\u00F3ngase en contacto con el Soporte de software de IBM."
            }
            ,
            {
                    "WAS_IMAGE_INCORRECT_MSG", 
                    "Antes de continuar, inserte el disco de instalaci\u00F3n de " +
                    		"WebSphere Application Server."
            }
            ,
            {
                    "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", 
                    "Antes de continuar, inserte el disco de instalaci\u00F3n de " +
                    		"suplemento de WebSphere Application Server."
            }
            ,
            {
                    "CE_IMAGE_INCORRECT_MSG", 
                    "Antes de continuar, inserte el disco de instalaci\u00F3n de " +
                    		"WebSphere Information Integrator Content Edition."
            }
            ,
            {
                    "INFOCENTER_IMAGE_INCORRECT_MSG", 
                    "Antes de continuar, inserte el disco de instalaci\u00F3n del " +
                    		"centro de informaci\u00F3n."
            }
            ,
            {
                    "POST_INSTALL_SUMMARY", 
                    "Resumen de la instalaci\u00F3n de OmniFind Enterprise Edition"
            }
            ,
            { "FAILURE", 
                    "Ha fallado"
            }
            ,
            {
                    "reboot.machine", 
                    "Para completar satisfactoriamente la instalaci\u00F3n, se debe reiniciar el servidor."
            }
            ,
            {
                    "reboot.machine.uninstall", 
                    "Despu\u00E9s de que se reinicie el servidor, el programa de desinstalaci\u00F3n continuar\u00E1."
            }
            ,

            {
                    "reboot.now", 
                    "Reiniciar ahora:"
            }
            ,
            { "SUCCESS", 
                    "Satisfactorio"
            }
            ,
            {
                    "WELCOME_MSG", 
                    "<STRONG><FONT size=\"+1\">Bienvenido/a a {0}</FONT></STRONG> " +
                    		"<p>El asistente de instalaci\u00F3n instalar\u00E1 {1}, " +
                    		"Versi\u00F3n {2} en el servidor." +
                    		"<br><br>Pulse <b>Siguiente</b> para continuar."
            }
            ,

            {
                    "WELCOME_MSG_HOTFIX", 
                    "<STRONG><FONT size=\"+1\">Bienvenido a {0}</FONT></STRONG> <p>" +
                    		"El asistente de instalaci\u00F3n instalar\u00E1 {1}, " +
                    		"Hot fix {2} en el servidor." +
                    		"<br><br>Pulse <b>Siguiente</b> para continuar."
            }
            ,

            // WAS base ports
            {
                    "was.ports", 
                    "Los valores de los campos siguientes definen los puertos para WebSphere Application Server.  " +
                    		"Pare evitar conflictos de puertos en tiempo de ejecuci\u00F3n, " +
                    		"verifique que cada valor de puerto es exclusivo."
            }
            ,
            { "was.port.admin.console", 
                    "Puerto de consola administrativa (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.admin.console.secure", 
                    "Puerto seguro de consola administrativa (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.http.transport", 
                    "Puerto de transporte HTTP (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.https.transport", 
                    "Puerto de transporte HTTPS (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.bootstrap", 
                    "Puerto de bootstrap (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.soap", 
                    "Puerto de conector SOAP (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.sas.ssl", 
                    "Puerto SAS SSL ServerAuth (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.csiv2.serverauth", 
                    "Puerto de oyente CSIV2 ServerAuth (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.csiv2.multiauth", 
                    "Puerto de oyente CSIV2 MultiAuth (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.orb", 
                    "Puerto de oyente ORB (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.ha.mgr", 
                    "Puerto de comunicaciones del gestor de alta disponibilidad (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.si", 
                    "Puerto del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.si.secure", 
                    "Puerto seguro del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.si.mq", 
                    "Puerto de interoperabilidad MQ del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"
            }
            ,
            { "was.port.si.mq.secure", 
                    "Puerto seguro de interoperabilidad MQ del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"
            }
            ,

            // SetupTypePanel.java
            { "SetupTypePanel.description", 
                    "Opciones de instalaci\u00F3n"
            }
            ,
            { "Select option", 
                    "Seleccione una de las opciones"
            }
            ,

            // ESWASUserIdPwPanel
            { "DOMAIN", 
                    "Dominio"
            }
            ,
            { "WAS.SERVICE", 
                    "Aplicaci\u00F3n IBM OmniFind Enterprise Edition {0} WebSphere"
            }
            ,

            // Response file validation messages
            { "FIELD.VALIDATION.START", 
                    "Inicio de la validaci\u00F3n de las entradas del archivo de respuestas."
            }
            ,
            { "FIELD.VALIDATION.END", 
                    "Se ha completado la validaci\u00F3n de las entradas del archivo de respuestas."
            }
            ,
            { "DOMAIN.invalid", 
                    "El dominio que se ha entrado no es v\u00E1lido"
            }
            ,

            { "DISABLE.AUTORUN", 
                    "IMPORTANTE: Debe inhabilitar la caracter\u00EDstica de ejecuci\u00F3n autom\u00E1tica antes " +
                    		"de insertar un CD. Para inhabilitar la funci\u00F3n de ejecuci\u00F3n autom\u00E1tica, " +
                    		"mantenga pulsada la tecla Despl mientras el sistema operativo lee inicialmente " +
                    		"la unidad de CD.  Si aparece el \u00C1rea de ejecuci\u00F3n de la instalaci\u00F3n del " +
                    		"producto, ci\u00E9rrela. El programa de instalaci\u00F3n de OmniFind Enterprise Edition " +
                    		"instalar\u00E1 por Ud. los productos de requisito previo."
            }
            ,

            // Labels of side panels used in the media identifier text boxes

            { "InfoCenter.disk", 
                    "Disco del centro de informaci\u00F3n"
            }
            ,
            { "CE.disk", 
                    "Disco de WebSphere Information Integrator Content Edition"
            }
            ,
            { "omnifind.disk", 
                    "Disco de instalaci\u00F3n de OmniFind Enterprise Edition"
            }
            ,
            { "was.disk", 
                    "Disco de instalaci\u00F3n de WebSphere Application Server"
            }
            ,
            { "was.supplement.disk", 
                    "Disco de instalaci\u00F3n de suplemento de WebSphere Application Server"
            }
            ,

            { "AIX.PORT.CONFLICT", 
                    "El puerto 9090, que utiliza WebSphere Application Server Administrative Console, " +
                    		"puede que ya lo est\u00E9 utilizando el Gestor del sistema basado en la Web de " +
                    		"AIX, Versi\u00F3n 5.1.  Por favor, consulte la secci\u00F3n ''Avoiding port " +
                    		"conflicts with WebSphere Application Server'' en el documento ''IBM Tivoli License " +
                    		"Manager: Planning, Installation, and Configuration'' para obtener m\u00E1s informaci\u00F3n."
            }
            ,

            // Fix pack message descriptions (install time)

            { "fixpack.longname", 
                    "OmniFind Enterprise Edition Fixpack {0}"
            }
            ,

            { "remove.all.desc", 
                    "Por omisi\u00F3n, el programa de desinstalaci\u00F3n no eliminar\u00E1 directorios, " +
                    		"archivos ni la base de datos que contengan datos e informaci\u00F3n de " +
                    		"configuraci\u00F3n. Para eliminar todos los datos y los archivos de " +
                    		"configuraci\u00F3n de OmniFind Enterprise Edition, seleccione Eliminar todos " +
                    		"los datos y archivos de configuraci\u00F3n.\n\n" +
                    		"Atenci\u00F3n: Si selecciona este recuadro de selecci\u00F3n, se eliminar\u00E1n " +
                    		"todos los datos del sistema."
            }
            ,

            { "remove.all.checkbox", 
                    "Eliminar todos los datos y archivos de configuraci\u00F3n"
            }
            ,

            {
                    "ip.loopback.condition", 
                    "El sistema actual tiene el potencial para una condici\u00F3n de bucle de " +
                    		"retorno de IP.<br><br>" +
                    		"El archivo {0} contiene una entrada para 127.0.0.1 que contiene el nombre " +
                    		"del sistema principal del servidor.<br><br>Esta configuraci\u00F3n podr\u00EDa " +
                    		"causar errores durante el proceso del sistema."
            }
            ,
            { "validation.error.title", 
                    "Error de validaci\u00F3n"
            }
            ,

            {
                    "No.8dot3.support", 
                    "Este sistema no soporta los nombres de archivo de Windows 8.3.<br><br>" +
                    		"Para asegurarse de que la instalaci\u00F3n sea satisfactoria, no utilice " +
                    		"nombres de v\u00EDa de acceso que contengan espacios en blanco.<br><br>" +
                    		"La validaci\u00F3n indica que el valor del registro de Windows <br>" +
                    		"NtfsDisable8dot3NameCreation<br> " +
                    		"bajo la clave de registro <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\" +
                    		"Control\\FileSystem<br> tiene un valor de 1 que indica que los nombres de " +
                    		"archivo de Windows 8.3 no est\u00E1n soportados."
            }
            ,

            {
                    "No.64bit.support", 
                    "OmniFind Enterprise Edition ha determinado que este servidor no tiene habilitado " +
                    		"el entorno de aplicaci\u00F3n de 64 bits necesario.<br><br>Habilite el entorno " +
                    		"de aplicaci\u00F3n de 64 bits antes de instalar OmniFind Enterprise Edition."
            }
            ,
            {
                    "install.validation.prev.entries.not.found", 
                    "La instalaci\u00F3n no ha podido encontrar el archivo {0}.\n" +
                    		"Entre la informaci\u00F3n de la instalaci\u00F3n anterior en las pantallas que se proporcionan."
            }
            ,
            {
                    "install.validation.bad.config.file", 
                    "El archivo de configuraci\u00F3n {0} no es v\u00E1lido.\n" +
                    		"Para continuar, proporcione un directorio de datos v\u00E1lido para OmniFind Enterprise Edition " +
                    		"o bien seleccione una nueva instalaci\u00F3n."
            }
            ,
            {
                    "install.validation.file.not.found", 
                    "La instalaci\u00F3n no ha podido encontrar el archivo {0} el cual debe existir en una instalaci\u00F3n v\u00E1lida.\n" +
                    		"Para continuar, proporcione un directorio de datos v\u00E1lido para OmniFind Enterprise Edition " +
                    		"o bien seleccione una nueva instalaci\u00F3n."
            }
            ,
            {
                    "install.validation.install.root.not.found", 
                    "La instalaci\u00F3n no ha podido encontrar el directorio de instalaci\u00F3n {0} tal y como indica el archivo de configuraci\u00F3n {1}.\n" +
                    		"Para continuar, proporcione un directorio de datos v\u00E1lido para OmniFind Enterprise Edition."
            }
            ,
            {
                    "install.selection.of.not.found", 
                    "No se ha detectado OmniFind Enterprise Edition. Seleccione la opci\u00F3n para instalar una versi\u00F3n nueva. "
            }
            ,
            {
                    "install.selection.of.found", 
                    "Se ha encontrado una versi\u00F3n existente de OmniFind Enterprise Edition. Seleccione la opci\u00F3n para actualizar. "
            }
            ,
            {
                    "install.selection.new", 
                    "Instalar una nueva versi\u00F3n de OmniFind Enterprise Edition"
            }
            ,
            {
                    "install.selection.existing", 
                    "Actualizar a una nueva versi\u00F3n de OmniFind Enterprise Edition"
            }
            ,
            {
                    "install.selection.existing.data.directory", 
                    "Especifique el directorio de datos de la instalaci\u00F3n existente."
            }
            ,
            {
                    "reboot.desc", 
                    "Debe reiniciar el servidor antes de poder reinstalar OmniFind Enterprise Edition."
            }
            ,
            {
                    "reboot.leave.cd", 
                    "Este programa de instalaci\u00F3n se reiniciar\u00E1 despu\u00E9s de que se " +
                    		"reinicie el servidor.  Si va a instalar desde un CD, no quite el CD " +
                    		"hasta que el servidor de haya reiniciado."
            }
            ,
            { "uncatalog.db", 
                    "Descatalogando alias {0} de la base de datos"
            }
            ,
            {
                    "cmes.silent.only", 
                    "Esta instalaci\u00F3n s\u00F3lo est\u00E1 soportada en la modalidad " +
                    		"desatendida (archivo de respuestas)."
            }
            ,
            { "start.esadmin", 
                    "Iniciando OmniFind Enterprise Edition"
            }
            ,
            { "stop.windows.service", 
                    "Asegur\u00E1ndose de que se han detenido los servicios de Windows."
            }
            ,
            {
                    "services.uid.password.was.desc", 
                    "Escriba el ID de usuario y la contrase\u00F1a para los servicios Windows de WebSphere."
            }
            ,
            // EsInstall6xTask
            { "migrateMaxDocsForCollection.0", 
                    "Se han migrado satisfactoriamente los archivos de notificaciones de todas las colecciones. "
            }
            ,
            {
                    "migrateMaxDocsForCollection.1", 
                    "No se han migrado satisfactoriamente los archivos de notificaciones de todas " +
                    		"las colecciones. Utilice la consola de administraci\u00F3n  " +
                    		"para comprobar las propiedades de notificaci\u00F3n de todas las colecciones."
            }
            ,

            // ESInstallMigrateDLPasswordTask
            { "MigrateDLPassword.successful", 
                    "La contrase\u00F1a del oyente de datos se ha migrado satisfactoriamente."
            }
            ,
            { "MigrateDLPassword.MigrateError", 
                    "Se han producido uno o m\u00E1s errores al migrar la contrase\u00F1a del oyente de datos."
            }
            ,

            // ESInstallMigrateConfigurationFilesTask
            { "MigrateConfigurationFiles.successful", 
                    "Todos los archivos de configuraci\u00F3n se han migrado satisfactoriamente."
            }
            ,
            {
                    "MigrateConfigurationFiles.MigrateError", 
                    "Se han producido uno o m\u00E1s errores al migrar los archivos de " +
                    		"configuraci\u00F3n. " +
                    		"Puede ponerse en contacto con el Soporte de software de IBM y " +
                    		"proporcionarle el archivo MigrateConfigurationFiles.txt que contiene " +
                    		"los detalles de los errores."
            }
            ,

            // ESInstallMigrateHTMLMetaDataConfigTask
            {
                    "MigrateHTMLMetaDataConfigFile.successful", 
                    "Todos los archivos metatag.txt de colecci\u00F3n se han migrado satisfactoriamente."
            }
            ,

            // ESFixpackRePackageHelper
            { "RepackageArchives.successful",  "Los archivadores de Java se han vuelto a empaquetar satisfactoriamente con una copia del archivo es.cfg."}
            ,

            {
                    "RepackageArchives.error", 
                    "Se han producido uno o m\u00E1s errores al volver a empaquetar los " +
                    		"archivadores de Java. P\u00F3ngase en contacto con el Soporte de software " +
                    		"de IBM para que le ayude a copiar manualmente el archivo es.cfg a las " +
                    		"instancias desplegadas del portlet de b\u00FAsqueda y de la aplicaci\u00F3n de b\u00FAsqueda."
            }
            ,

            /* CEInstallWarn... panel */
            {
                    "ce.warn.migrate", 
                    "IBM Websphere Information Integrator Content Edition Versi\u00F3n {0} " +
                            		"est\u00E1 instalado. " +
                            		"<br><br>Puede actualizar manualmente a una versi\u00F3n m\u00E1s nueva. "
            }
            ,

            /*
             * Post-install messages for Required software (ESInstallPrereq
             * classes)
             */
            { "prereq.install.success", 
                    "El software necesario \"{0}\" se ha instalado satisfactoriamente. "
            }
            ,
            { "prereq.install.failed", 
                    "El software necesario \"{0}\" no se ha instalado satisfactoriamente. "
            }
            ,

            {
                    "dirctory.shuold.be.empty", 
                    "El directorio debe estar vac\u00EDo antes de iniciar el programa de instalaci\u00F3n. "
            }

    };

    /**
     * Called by ListResourceBundle the first time this bundle is asked for a key or for its key
     * set. The rows it returns become the bundle's whole local key space, before any parent
     * fallback. Every call returns the same static table, so all instances of this bundle class
     * read identical rows. An empty array here would leave every lookup to the parent chain.
     */
    public Object[][] getContents() {
        // Returns the static table itself rather than building rows per call. The superclass
        // copies the pairs into its own map during its single load, and later lookups use that map
        // instead of rereading this array.
        return contents;
    }
}
