package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table. ListResourceBundle supplies the lookup, key
 * enumeration and caching, so this subclass only has to return key/value pairs from getContents.
 * Each pair is a two-element Object array: the key string first, then the text. A key absent from
 * this table is not found here; whether another bundle is consulted depends on the parent chain
 * that ResourceBundle.getBundle sets up for the requested locale. Adding a message means adding
 * one pair to the table. The key must match exactly what the calling code asks for, because
 * lookups are case-sensitive string matches.
 */
public class EsInstallResourceBundle_es extends ListResourceBundle 
{
  /**
   * A public compile-time constant built by concatenating string literals, so the compiler folds
   * it into one string. Classes that reference it get that value copied into their own constant
   * pool. Because it is not one of the pairs returned by getContents, it is not a bundle entry and
   * cannot be fetched with getString. Note that adjacent literals are joined with no separator, so
   * wherever a piece lacks a trailing space, its words run straight into the next piece's.
   */
  public static final String COPYRIGHT = 
	  "IBM ConfidentialOCO Source Materials " +
	  "DB2 Information Integrator OmniFind Edition "+ 
	  "Version 8.2 (Program Number:  5724-C74)"+
	  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
	  "The source code for this program is not published "+
	  "or otherwise divested of its trade secrets, " + 
	  "irrespective of what has been deposited with the "+
	  "U.S. Copyright Office.";

  /**
   * Called by ListResourceBundle the first time a key is looked up, and not again for that bundle
   * instance, because the resulting lookup table is cached. Every row of the returned array must
   * have exactly two elements, with a non-null String key first and a non-null value second.
   * ListResourceBundle reads the rows in that shape when building its lookup.
   */
  public Object[][] getContents() {
    // Returns the static array itself, the same object on every call. Any text changes therefore
    // belong in the table declaration below, not here. An entry such as installation.size with {0}
    // yields, after formatting with 512, "Tamaño de la instalación 512 MB". In AIX.PORT.CONFLICT,
    // the doubled apostrophes are how java.text.MessageFormat writes one literal quote. If that
    // text goes through MessageFormat, each '' prints as '. If it is read directly with getString,
    // both apostrophes remain.
    return contents;
  }

  // Message keys and their Spanish texts; some keys appear more than once
  static final Object[][] contents =
  {
    // Silent install
    {"silent.install.error",
     "FFQK0001E El archivo de respuestas tiene un error. El valor {0} est\u00E1 establecido en {1} y deber\u00EDa establecerse en {2}."},
    {"silent.install.error.field",
     "FFQK0002E El archivo de respuestas tiene un error. El valor {0} devolvi\u00F3 un error."},
    {"silent.install.error.true.false",
     "FFQK0003E El archivo de respuestas tiene un error. El valor {0} est\u00E1 establecido en {1}  y deber\u00EDa establecerse en {2} o en {3}."},
    
    {"PORT_ERROR",
     "FFQK0004E Entre un n\u00FAmero de puerto no utilizado entre {0} y 65535."},
    {"HOSTNAME_EMPTY",
     "FFQK0005E Entre un nombre de sistema principal."},    
    {"IP.127.0.0.1", 
     "FFQK0006E El nombre de sistema principal que se ha entrado se resuelve como la direcci\u00F3n IP del sistema principal local 127.0.0.1.\n\n" +
     "Entre un nombre de sistema principal que se resuelva como una direcci\u00F3n IP del sistema principal no local."},
    {"IP.127.0.0.1.SHORTNAME",
     "FFQK0007E El nombre de sistema principal que se ha entrado tiene un nombre corto que resuelve como la direcci\u00F3n IP del sistema principal local 127.0.0.1.\n\n" +
     "Modifique la configuraci\u00F3n del sistema para asegurar que tanto el nombre largo como el nombre corto del sistema principal resuelvan como una direcci\u00F3n IP de red."},
    {"IP.ERROR",
     "FFQK0008E Se ha producido un error al intentar validar la direcci\u00F3n IP asociada con este nombre de sistema principal.  La direcci\u00F3n IP devuelta era {0}."},
    {"USERNAME_EMPTY",
     "FFQK0009E Entre un ID de usuario v\u00E1lido."},
    {"USERNAME_TOO_LONG",
     "FFQK0010E Un ID de usuario no puede tener m\u00E1s de {0} caracteres."},
    {"USERNAME_INVALID_CHAR_UNIX",
     "FFQK0011E Un ID de usuario debe empezar por un car\u00E1cter alfab\u00E9tico."},
    {"USERNAME_INVALID_CHAR_WIN",
     "FFQK0012E Un ID de usuario puede contener caracteres alfanum\u00E9ricos y los siguientes caracteres especiales: @, #, $ y _."},
    {"USERNAME_INVALID_CHAR",
     "FFQK0013E Un ID de usuario puede contener caracteres alfanum\u00E9ricos y los siguientes caracteres especiales: @, #, $ y _."},
    {"USERNAME_INVALID_START_CHAR_WIN",
     "FFQK0014E Un ID de usuario no puede empezar por un signo de subrayado (_)."},
    {"USERNAME_INVALID_END_CHAR_WIN",
     "FFQK0015E Un ID de usuario no puede finalizar con un signo de d\u00f3lar ($)."},
    {"USERNAME_RESERVED_WORDS_WIN",
     "FFQK0016E Las siguientes palabras est\u00E1n reservadas: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Especifique un ID de usuario diferente."},
    {"USERNAME_START_RESERVED_WORDS_WIN",
     "FFQK0017E Un ID de usuario no puede empezar por las letras SQL, IBM o SYS."},
    {"USERNAME_ETC_PASSWD_MISSING",
     "FFQK0018E El ID de usuario no se ha podido validar. El archivo /etc/passwd no existe."},
    {"USERNAME_DOES_NOT_EXIST",
     "FFQK0019E El ID de usuario que ha especificado no existe en el sistema. Especifique un ID de usuario existente o seleccione el recuadro de selecci\u00F3n para que la instalaci\u00F3n cree el ID de usuario."},
    {"USERNAME_ALREADY_EXISTS",
     "FFQK0020E El ID de usuario que ha especificado ya existe en el sistema. Deseleccione el recuadro de selecci\u00F3n para crear un nuevo usuario o especifique un ID de usuario exclusivo."},
    {"PASSWORD_INCORRECT",
     "FFQK0021E ID de usuario o contrase\u00F1a incorrectos."},
    {"PASSWORD_CONFIRM_EMPTY",
     "FFQK0022E Debe entrar su contrase\u00F1a en el campo Confirmar contrase\u00F1a."},
    {"PASSWORD_NOT_MATCH",
     "FFQK0023E Las contrase\u00F1as no coinciden."},
    {"PATH_IS_SYMBOLIC_LINK",
     "FFQK0024E El directorio que se ha entrado es un enlace simb\u00f3lico.  El programa de instalaci\u00f3n no puede realizar la instalaci\u00f3n adecuadamente en un directorio enlazado simb\u00f3licamente. Vuelva a entrar el directorio."},
    {"PATH_INVALID",
     "FFQK0025E Entre un directorio v\u00E1lido."},    
    {
     "GROUP_NAME_MISSING",
     "FFQK0026E Entre un nombre de grupo."},    
    {
     "GROUP_NAME_TOO_LONG",
     "FFQK0027E Un nombre de grupo no puede tener m\u00E1s de {0} caracteres."},

    {"Input.error",
     "FFQK0028E Debe especificar un valor."},
    {
     "USER_PRIVILEGE_INCORRECT",
     "Acceso insuficiente"},
    {
     "USER_PRIVILEGE_INCORRECT_MSG",
     "FFQK0029E Se necesita acceso de administrador o de usuario root al sistema para instalar IBM WebSphere Information Integrator OmniFind Edition.<br<br>P\u00F3ngase en contacto con el administrador del sistema para obtener el acceso apropiado. A continuaci\u00F3n, ejecute de nuevo el asistente de instalaci\u00F3n."},    
    {
     "INCOMPATIBLE_DB2_FOUND",
     "Producto DB2 Universal Database no soportado"},    
    {
     "INCOMPATIBLE_DB2_FOUND_MSG",
     "FFQK0030W Se ha encontrado una edici\u00F3n o versi\u00F3n no soportada de DB2 Universal Database en el sistema. Se recomienda que actualice o migre a una edici\u00F3n o versi\u00F3n soportada de DB2 Universal Database antes de instalar WebSphere Information Integrator OmniFind Edition.<br><br>Consulte los <i>Requisitos de instalaci\u00F3n para WebSphere Information Integrator OmniFind Edition</i> para obtener una lista de ediciones y versiones soportadas de DB2 Universal Database."},        
    
    {
     "INCOMPATIBLE_WAS_FOUND",
     "Producto WebSphere Application Server no soportado"},    
    {
     "INCOMPATIBLE_WAS_FOUND_MSG",
     "FFQK0031W Se ha encontrado una edici\u00F3n o versi\u00F3n no soportada de WebSphere Application Server en el sistema. Se recomienda que actualice o migre a una edici\u00F3n o versi\u00F3n soportada de WebSphere Application Server antes de instalar WebSphere Information Integrator OmniFind Edition.<br><br>Consulte los <i>Requisitos de instalaci\u00F3n para WebSphere Information Integrator OmniFind Edition</i> para obtener una lista de ediciones y versiones soportadas de WebSphere Application Server."},            
    {
     "INSTALL.ALREADY.RUNNING",
     "FFQK0032E Ya hay una instalaci\u00F3n de WebSphere Information Integrator OmniFind Edition actual ejecut\u00E1ndose en el sistema.<br>" +
     "Complete la instalaci\u00F3n actual antes de iniciar una nueva instalaci\u00F3n.<br>" +
     "Si una instalaci\u00F3n anterior ha finalizado incorrectamente, suprima el archivo {0} y vuelva a iniciar la instalaci\u00F3n."},
    
    {"PORT.IN.USE",                       "FFQK0033W El puerto  especificado {0} se est\u00E1 utilizando.  La utilizaci\u00F3n del mismo n\u00FAmero de puerto para varios procesos producir\u00E1 problemas.  \u00BFDesea cambiar el n\u00FAmero de puerto?"},       
    {
     "fp.invalid.existing.installation.desc",
     "No se puede obtener la informaci\u00F3n de la instalaci\u00F3n anterior"},
    {
     "fp.invalid.existing.installation",
     "FFQK0034I La instalaci\u00F3n no ha podido encontrar informaci\u00F3n de la instalaci\u00F3n anterior.<BR><BR>Especifique nuevamente la informaci\u00F3n de instalaci\u00F3n con los mismos valores que se utilizaron en la instalaci\u00F3n inicial."},                                                                                                       
    {
     "fp.already.installed",
     "FFQK0035W El programa de instalaci\u00F3n ha detectado que este Fix Pack ya se hab\u00EDa aplicado a la instalaci\u00F3n en {0}."},
    {
     "fp.already.installed.desc",
     "Se ha detectado un Fix Pack instalado con anterioridad"},
    {"version.already.installed.desc",
     "Se ha detectado una instalaci\u00F3n instalada con anterioridad"},       
    
       
    {
     "popup.existing.db.title",
     "Base de datos existente encontrada"}, 
    {
     "popup.existing.db.prompt",
     "FFQK0036E Ya existe una base de datos con el nombre de la base de datos que se ha entrado.\n\n" +
     "Pulse el bot\u00F3n Sustituir para descartar esta base de datos y volver a crearla.\n" +
     "Pulse el bot\u00F3n Conservar para utilizar la base de datos existente.\n" +
     "Pulse el bot\u00F3n Cambiar para cambiar el nombre de la base de datos."},     
    {
     "popup.db2.connection.error.title",
     "Problema de conexi\u00F3n de DB2"}, 
    {
     "popup.db2.connection.error",
     "FFQK0037E Se ha producido un error al determinar si la base de datos {0} ya existe."},          

    {"userIdPw.error",
     "FFQK0038E Se ha producido el siguiente error al crear el usuario: \n\n" +
     "{0} \n\n" +
     "Antes de continuar, realice las correcciones necesarias para permitir la creaci\u00F3n de usuarios o cree el usuario manualmente."},    
    {
     "userId.creation.error",     
     "FFQK0039E No se ha podido crear el ID de usuario entrado.\n\n" +     
     "Antes de continuar con la instalaci\u00F3n, cree manualmente el ID de usuario." },

    {"EJPI0007E",
     "FFQK0040W El sistema operativo actual {0} no est\u00E1 al mismo nivel que el sistema operativo {1} de requisito previo.\nSe recomienda que el sistema operativo est\u00E9 al nivel de requisito previo."},    
    
    {"DB_NAME_INVALID",
     "FFQK0040E El nombre de la base de datos no puede contener los caracteres @, # o $."},
    {"DB_NAME_TOO_LONG",
     "FFQK0041E El nombre de la base de datos debe contener al menos 1 car\u00E1cter y no m\u00E1s de 8 caracteres."},
    {"ES_SUMMARY_SUCCESS",
     "FFQK0042I La instalaci\u00F3n de IBM WebSphere Information Integrator OmniFind Edition se ha completado satisfactoriamente. "},          
    {"ES_SUMMARY_FAILURE",
     "FFQK0043E Ha fallado la instalaci\u00F3n de uno o m\u00E1s componentes de IBM WebSphere Information Integrator OmniFind Edition. "},    

    // Wizard validation
    {"Input.error.by.field",                     "FFQK0044E Debe especificar un valor en el campo {0}."},     
    {"PATH_INVALID.by.field",                     "FFQK0045E Entre un directorio v\u00E1lido para {0}."},     
    {"PATH_INVALID.CAN.NOT.EXIST",                    "FFQK0047E Ya existe un archivo o directorio con el mismo nombre {0}. Entre el nombre de un directorio que no exista antes de continuar."},     
    {"UMASK.PROBLEM",          "FFQK0050E En este sistema, umask se ha establecido en {0}, lo cual podr\u00EDa hacer que fallara la instalaci\u00F3n. Deber\u00EDa cancelar la instalaci\u00F3n y establecer umask en {1} antes de iniciar la instalaci\u00F3n."},
    
    {"version.already.installed", 
        "FFQK0051W El programa de instalaci\u00F3n ha detectado que la instalaci\u00F3n de WebSphere Information Integrator OmniFind Edition est\u00E1 actualmente en el nivel {0}."},
    {"no.need.to.install",                        "No tendr\u00EDa que haber necesidad de reinstalar este FixPack."},     

    // Response file
    {"RSP_LICENSE_DESC",
     "La licencia de WebSphere Information Integrator OmniFind Edition est\u00E1 disponible en el paquete de instalaci\u00F3n o poni\u00E9ndose en contacto con IBM.  \n" +
     "AL DESCARGAR, INSTALAR, COPIAR, ACCEDER O UTILIZAR EL PROGRAMA, USTED ACEPTA LOS T\u00C9RMINOS DE ESTE ACUERDO. " +
     "SI USTED ACEPTA ESTOS T\u00C9RMINOS EN NOMBRE DE OTRA PERSONA O DE UNA COMPA\u00D1\u00CDA U OTRA ENTIDAD LEGAL, " +
     "MANIFIESTA Y GARANTIZA QUE TIENE AUTORIDAD TOTAL PARA COMPROMETER A ESA PERSONA, EMPRESA O ENTIDAD LEGAL CON ESTOS T\u00C9RMINOS. " +
     "SI NO ACEPTA ESTOS T\u00C9RMINOS, NO DESCARGUE, INSTALE, COPIE, ACCEDA O UTILICE EL PROGRAMA; " +
     "Y DEVUELVA R\u00C1PIDAMENTE EL PROGRAMA Y EL DOCUMENTO DE TITULARIDAD DONDE LO ADQUIRI\u00D3 PARA OBTENER UN REEMBOLSO POR LA CANTIDAD PAGADA. " +
     "SI HA DESCARGADO EL PROGRAMA, P\u00D3NGASE EN CONTACTO CON LA PARTE DONDE LO ADQUIRI\u00D3."},    
    {
     "RSP_TWO_RADIO_OPTIONS",
     "Dos opciones necesitan completarse.  \nUna de ellas debe tener un valor de {0} y la otra debe tener un valor de {1}."},
    {
     "RSP_VALID_VALUES",
     "Los \u00FAnicos valores v\u00E1lidos para este campo son: \n{0}"},
    {
     "RSP_DO_NOT_MODIFY",
     "No modifique estos valores."},
    {"RSP_NEW_INSTALL_ONLY",
     "Este archivo de respuestas solo se puede utilizar con instalaciones nuevas.  \n" +
     "Consulte los archivos de respuestas espec\u00EDficos de la migraci\u00F3n para actualizar una instalaci\u00F3n existente."},
    {"RSP_EXISTING_INSTALL_ONLY",
     "Este archivo de respuestas solo se puede utilizar con instalaciones existentes.  \n" +
     "Consulte los archivos de respuestas espec\u00EDficos de la nueva instalaci\u00F3n si el producto no est\u00E1 instalado en esta m\u00E1quina."},
    {"RSP_REMOTE_DB_DESC",
     "Los datos pueden almacenarse en una instalaci\u00F3n de DB2 local (Recomendado) " +
     "o en una instalaci\u00F3n de DB2 remota."},
    {"RSP_CREATE_UID_OPTIONS",
     "Elija si se debe utilizar un ID de usuario existente o bien dejar que " +
     "el programa de instalaci\u00F3n cree un nuevo ID de usuario en esta m\u00E1quina."},
    {"RSP_CURRENT_HOST_DESC",
     "Escriba el nombre de sistema principal totalmente calificado para esta m\u00E1quina."},
    {"RSP_CURRENT_PORT_DESC",
     "Escriba el puerto que se va a utilizar para comunicarse para esta m\u00E1quina.  \n" +
     "El valor por omisi\u00F3n es \"6002\""},
    {"RSP_DB2_LOCATION_DESC",
     "Este valor s\u00F3lo se necesita cuando este programa de instalaci\u00F3n instala DB2 Universal Database."},
    {"RSP_DB2_RTCL_LOCATION_DESC",
     "Este valor s\u00F3lo se necesita cuando este programa de instalaci\u00F3n instala DB2 Universal Database Run-time Client."},

    // Display names
    {"PRODUCT_DISPLAY_NAME",
     "WebSphere Information Integrator OmniFind Edition"},
    {"product.longname",
     "WebSphere Information Integrator OmniFind Edition"},
    {"product.shortname",
     "WebSphere II OmniFind Edition"},
    {"to.be.installed",
     "{0}: A instalarse"},
    {"verify.data.dir",
     "Verifique el directorio de datos para {0}."},
    {"installed",
     "{0}: Instalado"},
    {"installing",
     "{0}: Instal\u00E1ndose"},
    {"install.option.single.displayname",
     "Servidor \u00FAnico"},
    {"install.option.single.description",
     "En esta configuraci\u00F3n, un servidor act\u00FAa como servidor de rastreador, servidor de \u00EDndices y servidores de b\u00FAsqueda. Seleccione esta opci\u00F3n para instalar el software para un servidor."},
    {"install.option.multi.displayname",
     "Servidor m\u00FAltiple"},
    {"install.option.multi.description",
     "En esta configuraci\u00F3n, puede instalar un servidor de rastreador, un servidor de \u00EDndices y dos servidores de b\u00FAsqueda. Seleccione esta opci\u00F3n para instalar el software para uno de los cuatro servidores de esta configuraci\u00F3n."},
    {"install.product.name.http",
     "IBM HTTP Server, Versi\u00F3n {0}"},
    {"install.product.name.was",
     "IBM WebSphere Application Server, Versi\u00F3n {0}"},
    {"install.product.name.wasnd",
     "IBM WebSphere Application Server Deployment Manager, Versi\u00F3n {0}"},      
    {"install.product.name.db2",
     "Instalaci\u00F3n de IBM DB2 Universal Database, Versi\u00F3n {0}"},
    {"install.product.name.db2.client",
     "Instalaci\u00F3n de IBM DB2 Universal Database Run-time Client, Versi\u00F3n {0}"},
    {"install.product.name.ic",
     "Centro de informaci\u00F3n de WebSphere Information Integrator, Versi\u00F3n {0}"},
    {"install.product.name.ce",
	 "WebSphere Information Integrator Content Edition Connectors, Versi\u00F3n {0}"},
    {"installation.info",
     "Informaci\u00F3n de instalaci\u00F3n"},
    {"installation.size",
     "Tama\u00F1o de la instalaci\u00F3n {0} MB"},
    {"true",
     "Verdadero"},
    {"false",
     "Falso"},
    {"installation.value",
     "Valor"},
    {"partition.required",
     "La instalaci\u00F3n necesita {0} MB en la partici\u00F3n {1}"},
    {"partition.existing",
     "La partici\u00F3n {0} tiene {1} MB disponibles"},
    {"partition.space.required",
     "Los requisitos del espacio de instalaci\u00F3n por partici\u00F3n"},
    {"popup.option.change",
     "Cambiar"},
    {"popup.option.keep",
     "Conservar"},
    {"popup.option.replace",
     "Sustituir"},
    {"products.installed",
     "Informaci\u00F3n de productos"},
    {"features.installed",
     "Informaci\u00F3n de caracter\u00EDsticas"},
    {"feature.documentation.name",
     "Documentaci\u00F3n"},
    {"feature.infocenter.name",
     "Centro de informaci\u00F3n"},
    {"feature.crawler.name",
     "Servidor de rastreador"},
    {"feature.controllerIndexer.name",
     "Servidor de \u00EDndices"},
    {"feature.searchServer.name",
     "Servidor de b\u00FAsqueda"},
    {"index.server.installed.last",
     "Servidor de \u00EDndices (\u00FAltima instalaci\u00F3n)"},
    {"searchServer.name",
     "Servidor de b\u00FAsqueda {0}"},
    {"summary.button.title",
     "Los resultados se visualizar\u00E1n para las partes seleccionadas de la instalaci\u00F3n."},
    {"tab.title.omnifind.install",
     "Visualizar resultados de instalaci\u00F3n de WebSphere Information Integrator OmniFind Edition"},
    {"tab.title.deployment",
     "Visualizar resultados de despliegue de los archivos EAR en WebSphere"},
    {"tab.title.existing.db.used",
     "Se utilizar\u00E1 una base de datos existente."},
    {"tab.title.db.created",
     "Visualizar resultados de creaci\u00F3n y llenado de la base de datos de DB2"},
    {"tab.title.db.cataloged",
     "Visualizar resultados de catalogaci\u00F3n de la base de datos remota de DB2"},
    {"tab.title.db2.installed",
     "Visualizar resultados de instalaci\u00F3n de DB2 UDB"},
    {"tab.title.db2.client.installed",
     "Visualizar resultados de instalaci\u00F3n de DB2 Run-time Client"},
    {"tab.title.db2.ii.ic.installed",
     "Visualizar resultados de instalaci\u00F3n del Centro de informaci\u00F3n de WebSphere Information Integrator"},
    {"tab.title.ii.ce.installed",
     "Visualizar resultados de instalaci\u00F3n de WebSphere Information Integrator Content Edition Connectors"},  
    {"tab.title.was.installed",
     "Visualizar resultados de instalaci\u00F3n de WebSphere Application Server"},
    {"tab.title.ihs.installed",
     "Visualizar resultados de instalaci\u00F3n de IBM HTTP Server"},
    {"tab.title.was.plugin.installed",
     "Visualizar resultados de instalaci\u00F3n de WebSphere Application Server Plug-in"},
    {"tab.title.wasnd.installed",
     "Visualizar resultados de instalaci\u00F3n de WebSphere Application Server Deployment Manager"},    
    {"panel.display.defaults.instructions",
     "Se han definido los siguientes valores para la instalaci\u00F3n."},
    {"panel.display.defaults.next.button.instructions",
     "Seleccione Siguiente para modificar estos valores."},
    {"panel.display.defaults.next.button.instructions.2",
    "Seleccione Siguiente para iniciar la instalaci\u00F3n."},
    {"panel.display.defaults.install.button.instructions",
     "Seleccione Instalar para iniciar la instalaci\u00F3n."},
    {"panel.display.defaults.button.title",
     "Instalar"},
    {"panel.host.info.description",
     "Escriba el nombre de sistema principal y el puerto para el {0}."},
    {"panel.crawler.hostname",
     "Nombre del sistema principal rastreador"},
    {"panel.crawler.port",
     "Puerto del servidor de rastreador"},   
    {"panel.controller.port",
     "Puerto del servidor de \u00EDndices"},   
    {"panel.controller.hostname",
     "Nombre del sistema principal de servidor de \u00EDndices"},     
    {"panel.singlenode.info.description",
     "Escriba el nombre de sistema principal y el puerto para este servidor."},     
    {"panel.searchserver.port",
     "Puerto del servidor de b\u00FAsqueda"},   
    {"panel.searchserver.hostname",
     "Nombre del sistema principal de servidor de b\u00FAsqueda"},      
    {"generic.install.directory",
     "Directorio de instalaci\u00F3n"},
    {"panel.generic.hostname",
     "Nombre de sistema principal"},
    {"panel.generic.port",
     "Puerto"},
    {"panel.ccl.port",
     "Puerto de comunicaciones"},
    {"panel.http.server.port",
     "Puerto para HTTP Server"},
    {"panel.http.admin.port",
     "Puerto para administraci\u00F3n HTTP"},
    {"install.catalog.db",
     "Catalogando la base de datos"},
    {"install.create.db",
     "Creando la base de datos"}, 
    {"install.chown",
     "Modificando la propiedad del archivo"},    
    {"install.encrypt",
     "Cifrando informaci\u00F3n sensible"},
    {"install.encrypt.success",
     "El cifrado de informaci\u00F3n sensible ha sido satisfactorio"},
    {"install.encrypt.failure",
     "El cifrado de informaci\u00F3n sensible ha fallado"},
    {"install.config.system",
     "Configurando el sistema"},
    {"install.config.addnode",
     "Aplicando informaci\u00F3n de servidor"}, 
    {"install.config.addnode.controller",
     "Aplicando informaci\u00F3n de servidor para el servidor de \u00EDndices"},      
    {"install.config.addnode.crawler",
     "Aplicando informaci\u00F3n de servidor para el servidor de rastreador"},             
    {"install.config.addnode.ss1",
     "Aplicando informaci\u00F3n de servidor para el primer servidor de b\u00FAsqueda"},               
    {"install.config.addnode.ss2",
     "Aplicando informaci\u00F3n de servidor para el segundo servidor de b\u00FAsqueda"},     
    {"install.deploy.ear",
    "Desplegando el archivo {0} para WebSphere Application Server"},
    {"panel.userIdPw.description",
     "Escriba la informaci\u00F3n de usuario del administrador de Enterprise Search que desee utilizar para WebSphere Information Integrator OmniFind Edition. Si va a instalar WebSphere Information Integrator OmniFind Edition en varios servidores, este ID de usuario y contrase\u00F1a deben ser los mismos en todos los servidores."},
    {"panel.userIdPw.userId",
     "ID de usuario"},
    {"panel.userIdPw.password",
     "Contrase\u00F1a"},
    {"panel.userIdPw.confirm","Confirmar contrase\u00F1a"},
    {
     "panel.please.wait",
     "Espere mientras se inicia el programa de instalaci\u00F3n."}, 
    {"panel.db2UdbInfo.description",
     "Escriba el nombre de la base de datos, el nombre de la instancia y la v\u00EDa de acceso del espacio de tablas para la base de datos de DB2 que almacenar\u00E1 documentos rastreados y otros datos de rastreo."},    
    {"panel.db2UdbInfo.dbname",
     "Nombre de la base de datos"},
    {"panel.db2UdbInfo.dbname.remote",
     "Nombre de la base de datos en el servidor de rastreador"},     
    {"panel.db2UdbInfo.db.local.alias",
     "Alias de la base de datos en este servidor"},         
    {"panel.db2UdbInfo.instance",
     "Nombre de instancia"},
    {"panel.db2UdbInfo.tableSpace",
     "V\u00EDa de acceso del espacio de tablas"},
    {"panel.db2UdbInfo.sysAdmGrpId",
     "ID de grupo de administradores del sistema DB2"},    
    {"panel.db2UserIdPw.dasUserId",
     "ID de usuario DAS"},     
    {"panel.db2UserIdPw.instanceUserId",
     "ID de usuario de instancia"},     
    {"panel.db2UserIdPw.fencedUserId",
     "ID de usuario delimitado"},         
    {"panel.db2ClientInfo.description",
     "Informaci\u00F3n requerida para catalogar la base de datos en el servidor de rastreador"},    
    {"panel.db2ClientInfo.remotePort",
     "Puerto"},          
    {"panel.destinations.description",
     "Entre la v\u00EDa de acceso completa para cada directorio de WebSphere Information Integrator OmniFind Edition"},
    {"panel.destinations.esInstallDirectory",
     "Directorio de instalaci\u00F3n"},
    {"panel.destinations.esConfigDirectory",
     "Directorio de datos"}, 
    {"panel.destinations.details",
     "El directorio de instalaci\u00F3n almacena archivos del sistema que normalmente no cambian.\n" +
     "El directorio de datos almacena archivos que los rastreadores, los \u00EDndices y las b\u00FAsquedas actualizan continuamente."},
    {"file.too.large",                    "El archivo {0} era demasiado grande para visualizarlo. Revise este archivo para obtener informaci\u00F3n adicional."}, 

    // WebSphere Application Server
    {"WAS.Directories.WAS",
     "WebSphere Application Server se instalar\u00E1 en el directorio siguiente. Para realizar la instalaci\u00F3n en un directorio distinto, entre la ubicaci\u00F3n del mismo."},
    {"WAS.Directories.IHS",
     "Proporcione informaci\u00F3n para IBM HTTP Server."},
    {"WAS.Node.WAS6",
     "Entre el nombre de nodo que ha creado WebSphere Plugin para esta instancia de WebSphere Application Server.  " +
     "Si WebSphere y WebSphere Plugin se instalaron con los valores por omisi\u00F3n " +
     "este campo no necesitar\u00E1 modificarse."},
    {"WAS.Node",
     "Entre un nombre de nodo para esta instancia de WebSphere Application Server. " +
     "El nombre de nodo se utiliza para la administraci\u00F3n y debe ser exclusivo dentro de su grupo de nodos (celda)."},
    {"WAS.Host",
     "Entre el nombre de sistema principal para esta instalaci\u00F3n de WebSphere Application Server. " +
     "Utilice el nombre de DNS completamente calificado, el nombre corto de DNS o la direcci\u00F3n IP para este sistema."},
    {"WAS.Node.Host",
     "Nombre de sistema principal o direcci\u00F3n IP"},
    
    // Windows services
    {"WAS.Service.Title",
     "Puede utilizar Windows Services para ejecutar las siguientes caracter\u00EDsticas " +
     "de WebSphere Application Server. Mediante la utilizaci\u00F3n de Windows Services, " +
     "puede iniciar y detener servicios, y configurar tareas de arranque y de recuperaci\u00F3n."},
    {"WAS.Service.Choice",
     "Ejecutar WebSphere Application Server como un servicio"},        
    {"WASND.Service.Choice",
     "Ejecutar WAS Network Deployment como un servicio"},
    {"IHS.Service.Choice",
     "Ejecutar IBM HTTP Server como un servicio"},
    {"WAS.Service.User",
     "ID de usuario de inicio de sesi\u00F3n del sistema"},
    {"WAS.Service.Password",
     "Contrase\u00F1a"},
    {"federate.node",
     "Federando nodo"}, 
    {"start.node",
     "Iniciando nodo"}, 
    {"read.license",
     "Por favor, lea cuidadosamente el acuerdo de licencia siguiente."},
    // Required software
	{"required.software.title",
     "Software necesario"},
    {"required.software.error",
     "Error - no se puede mostrar el software necesario en este momento. " +
     "Verifique manualmente que est\u00e9 instalada la versi\u00f3n adecuada de todo el software de requisito previo."},
    {"acceptable.version.title",
     "Versiones aceptables"},
    {"required.software.desc",
     "El programa de instalaci\u00F3n comprobar\u00E1 el software siguiente en su m\u00E1quina."},     
	// Scan results
    {"required.software.results.desc",
     "Resultados de la comprobaci\u00F3n del software de requisito previo del programa de instalaci\u00F3n"},
    {"press.next.results",
     "Pulse Siguiente para ver los resultados."},
    {"scan.results.title",
     "Resultados de la exploraci\u00F3n"},
    {"incompatible",
     "Versi\u00F3n incompatible"},    
    {"installed",
     "Instalado"},
    {"not.found",
     "No encontrado"},
    {"yes",
     "S\u00ed"},
    {"no",
     "No"},
    {"scan.results.incompatible",
     "Si tiene versiones incompatibles de los productos de requisito previo debe " +
     "instalar estos productos Ud. mismo.  " +
     "Pulse Cancelar para detener el programa de instalaci\u00F3n e instalar los productos de requisito previo."},
    {"scan.results.compatible",
     "Para todos los productos compatibles, no se necesita ninguna acci\u00F3n. Pulse Siguiente para continuar."},
    {"scan.results.not.found",
     "No se han encontrado uno o m\u00E1s productos de requisito previo en el sistema. " + 
     "El programa de instalaci\u00F3n solicitar\u00E1 la ubicaci\u00F3n de estos productos y los instalar\u00E1 si es necesario."},
    
    // Information center option
    {"info.center.option.title",
     "Opci\u00F3n Centro de informaci\u00F3n"},
    {"info.center.option.desc",
     "El Centro de informaci\u00F3n de WebSphere Information Integrator proporciona temas sobre c\u00F3mo utilizar el producto en formato HTML y PDF. Los documentos en PDF y la informaci\u00F3n en Javadoc se proporcionan autom\u00E1ticamente con este producto. Tambi\u00e9n puede instalar el Centro de informaci\u00F3n de WebSphere Information Integrator para ver la documentaci\u00F3n en HTML."},
    {"info.center.option.ibm.site.msg",
     "Si el Centro de informaci\u00F3n de WebSphere Information Integrator no est\u00E1 instalado, el producto intentar\u00E1 acceder a los mensajes de ayuda de www.ibm.com"},        
    {"generating.plugin",
     "Generando el plugin"},
    
    // Progress status
    {"IHS.start",
     "Iniciando IBM HTTP Server"},    
    {"IHS.stop",
     "Deteniendo IBM HTTP Server"},    
    {"undeploy.ear",
     "Eliminando el despliegue de {0} de WebSphere Application Server"},    

    {"stop.esadmin",
        "Deteniendo WebSphere Information Integrator OmniFind Edition"},    
        
    {"WAS.start",
     "Iniciando WebSphere Application Server"},    
    {"WAS.stop",
     "Deteniendo WebSphere Application Server"},   
    {"WASND.start",
    "Iniciando WebSphere Application Server Deployment Manager"},    
   {"WASND.stop",
    "Deteniendo WebSphere Application Server Deployment Manager"},           
    {"WAS.Installing",
     "Instalaci\u00F3n de WebSphere Application Server"},
    {"WAS.manual.uninstall",
     "Puede que WebSphere Application Server no se haya desinstalado totalmente.  " + 
     "Puede que sea necesaria la desinstalaci\u00F3n manual."},    
    {"WAS.Plugin.Installing",
     "Instalaci\u00F3n de WebSphere Application Server Plugin"},     
    {"IHS.Installing",
    "Instalaci\u00F3n de IBM HTTP Server"},
   {"IHS.Installing.Error",
     "Ha fallado la instalaci\u00F3n de IBM HTTP Server."},      

    {"WASND.Installing",
     "Instalando WebSphere Application Server Deployment Manager"},    
    {"DB2.Installing",
      "Instalando DB2 Universal Database"},     
    {"DB2.client.Installing",
       "Instalando IBM DB2 Universal Database Run-Time Client"},        
    {"WAS.Installing.Error",
     "Ha fallado la instalaci\u00F3n de WebSphere Application Server."},      
    {"WASND.Installing.Error",
       "Ha fallado la instalaci\u00F3n de WebSphere Application Server Network Deployment."},
    {"IC.Installing.Error",
       "Ha fallado la instalaci\u00F3n del Centro de informaci\u00F3n de WebSphere Information Integrator."},           	     
   {"IC.Installing",
      "Instalando el Centro de informaci\u00F3n de WebSphere Information Integrator"}, 
	{"IICE.Installing.Error",
	  "Ha fallado la instalaci\u00F3n de WebSphere Information Integrator Content Edition Connectors."},           	     
   {"IICE.Installing",
       "Instalando WebSphere Information Integrator Content Edition"}, 				
	  
   {"IC.skip.installation",
     "Instalando el Centro de informaci\u00F3n de WebSphere Information Integrator."},
    {"IC.skip.warning",
     "Si el Centro de informaci\u00F3n de WebSphere Information Integrator no est\u00E1 instalado, WebSphere Information Integrator OmniFind Edition intentar\u00E1 acceder a la ayuda en l\u00EDnea de www.ibm.com"},      
   
    // Install locations
	  {"Installed.Location",
     "Seleccione el directorio de una instalaci\u00F3n existente o entre un directorio nuevo para permitir que el programa de instalaci\u00F3n instale {0}."},
    {"WAS.Installed.Location",
     "Directorio de instalaci\u00F3n de WebSphere Application Server."},     
    {"WAS.Plugin.name",
     "WebSphere Application Server Plug-in"},     
    {"WAS.Plugin.Installed.Location",
     "Directorio de WebSphere Application Server Plugin."},     
    {"WASND.Installed.Location",
     "Directorio de WebSphere Deployment Manager Network Deployment."},
	{"WAS.Security",
     "La seguridad de WebSphere Application Server est\u00E1 habilitada." +
     "  Entre la informaci\u00F3n siguiente:"},
    {"WAS.Virtual.Host",
     "El sistema principal virtual default_host de WebSphere Application Server no est\u00E1 definido. El programa de " +
     "instalaci\u00F3n continuar\u00E1, pero no configurar\u00E1 el sistema principal " +
     "virtual. Si desea configurar el sistema principal virtual utilizando el programa de instalaci\u00F3n, " +
     "salga del programa de instalaci\u00F3n y configure un sistema principal virtual con el nombre " +
     "default_host, y vuelva a ejecutar nuevamente el programa de instalaci\u00F3n."},     
    {"WAS.Select.title",
     "WebSphere Information Integrator OmniFind Edition requiere WebSphere Application Server. " + 
     "Seleccione una de las opciones siguientes para continuar."}, 
    {"WASND.Select.title",
       "WebSphere Information Integrator OmniFind Edition requiere WebSphere Deployment Manager. " + 
       "Seleccione una de las opciones siguientes para continuar."},    
    {"WAS.Select.use",
     "Utilizar una instalaci\u00F3n existente de WebSphere Application Server"},     
    {"WASND.Select.use",
        "Utilizar una instalaci\u00F3n existente de WebSphere Deployment Manager"},        
    {"WAS.Select.install",
     "Instalar WebSphere Application Server"},
    {"WASND.Select.install",
        "Instalar WebSphere Deployment Manager"},      
    {"existing.not.found",
     "Se ha encontrado una instalaci\u00F3n existente de {0}. " +
     " Durante esta instalaci\u00F3n, se instalar\u00E1 {1}"}, 
    
    // Administrator validation
    {"Admin.Validate.title",
     "ID de usuario o contrase\u00F1a no v\u00E1lidos"},    
    {"EJPI0003E",
     "El ID de usuario o la contrase\u00F1a son incorrectos."},    
    {"os.mismatch.warning",
     "Ha fallado la comprobaci\u00F3n de requisitos previos del sistema operativo"},
    {"Log.Location",
     "Vea el archivo de anotaciones cronol\u00F3gicas {0}"},    
    // Installation verification
    {"VerifyWAS.desp.title",
     "Verificando la instalaci\u00F3n de WebSphere Application Server"},     
    {"VerifyWAS.fail",
     "No se ha completado satisfactoriamente la instalaci\u00F3n de WebSphere Application Server. " +
     "Reinicie el programa de instalaci\u00F3n de WebSphere Application Server.  " +
     "Consulte el archivo de anotaciones cronol\u00F3gicas {0} para obtener informaci\u00F3n adicional."},    
    {"VerifyIC.fail",
     "La instalaci\u00F3n del Centro de informaci\u00F3n de WebSphere Information Integrator no se ha completado satisfactoriamente. " +
     "Reinicie el programa de instalaci\u00F3n del Centro de informaci\u00F3n de WebSphere Information Integrator.  " +
     "Consulte el archivo de anotaciones cronol\u00F3gicas {0} para obtener informaci\u00F3n adicional."},    
    // Media change
    {"Media.request",
     "Inserte el disco etiquetado como {0} y entre su ubicaci\u00F3n."},    
    {"Media.directory",
     "Ubicaci\u00F3n de disco no v\u00E1lida."},    
    {"Media.dir.invalid",
     "Ubicaci\u00F3n de disco no v\u00E1lida.  Vuelva a entrar la ubicaci\u00F3n del disco."},    
    // Final panel
    {"Final.title",
     "La instalaci\u00F3n ha sido satisfactoria."},    
    {"Final.launch",
     "Iniciar Primeros pasos"},
    {"profileName",
     "Nombre de perfil"},
    {"webSphereProfile",
     "Perfil de WebSphere Application Server"}, 
    {"wasProfileDir",
     "Directorio de perfiles de WebSphere Application Server"}, 
    {"wasndProfileDir",
    "Directorio de perfiles de WebSphere Deployment Manager"},        
    {"webServerName",
     "Nombre del servidor Web"},
    {"webServerNodeName",
     "Nombre de nodo del servidor Web"},
    {"Final.component.one",
     "WebSphere Application Server, ampliaciones y arreglos requeridos"},  //$NON-NLS-1$
    {"Preview.components",
     "Se instalar\u00E1n los componentes siguientes:"},    
    {"HTTP.Type.IHS",
     "IBM HTTP Server"},    
    {"Caption.CE.Location", 
     "Directorio de instalaci\u00F3n de WebSphere Information Integrator Content Edition."},
    {"Caption.IC.Location", 
     "Directorio de instalaci\u00F3n del Centro de informaci\u00F3n de WebSphere Information Integrator."},
    {"Caption.WAS.Plugin.Location",
     "Directorio de instalaci\u00F3n de WebSphere Application Server Plugin"},    
    {"Caption.WAS.Location",
     "Directorio de instalaci\u00F3n de WebSphere Application Server"},     
  {"Caption.WASND.Location",
      "Directorio de instalaci\u00F3n de WebSphere Application Server Deployment Manager."}, 
    {"Caption.IHS.Location",
     "Directorio de instalaci\u00F3n de IBM HTTP Server"},    
    {"Caption.Node.Name",
     "Nombre de nodo"},     
    {"Caption.WAS.Hostname",
     "Nombre de servidor de WebSphere Application Server."},     
    {"Caption.WAS6.Hostname",
     "Nombre de servidor de WebSphere Application Server.  " + 
     "Este nombre de servidor debe existir para el nombre de nodo que se ha entrado. " +
     "Si WebSphere y WebSphere Plugin " + 
     "se instalaron con los valores por omisi\u00F3n, " + 
     "este campo no necesitar\u00E1 modificarse."},    
    {"Caption.WAS.Existing",
     "Instancias existentes de WebSphere Application Server"},         
    {"Caption.WASND.Directory",
    "Directorio de WebSphere Application Server Deployment Manager"},  
    {"Caption.Media",
     "Ubicaci\u00F3n de disco"},    
    {"FirstSteps.Description",
     "Con Primeros pasos, puede realizar actividades comunes posteriores a la " + 
     "instalaci\u00F3n y la verificaci\u00F3n de la instalaci\u00F3n.  "},    
    {"StartServer.title",
     "Iniciando WebSphere Application Server"},    
    {"StartServerNode.title",
     "Iniciando el nodo de WebSphere Application Server"},         
    {"StartServerNd.title",
    "Iniciando WebSphere Application Server Deployment Manager"},      
    {"Simpletext.warning",
     "Aviso"},
    {"Simpletext.Error",
     "Error"},     
    {"kernel.env.not.set",
     "En algunos casos, falla la instalaci\u00f3n en Red Hat Linux Advanced Server 3.0 que utiliza la versi\u00f3n SMP.\n" +
     "Se recomienda que seleccione Cancelar, ejecute export LD_ASSUME_KERNEL=2.4.19, y reinicie esta instalaci\u00f3n."},    
    {"Verify.exit.message",
     "WebSphere Application Server no se ha instalado satisfactoriamente. Consulte el archivo de anotaciones cronol\u00f3gicas {0} para obtener informaci\u00f3n adicional.  El programa de " +
     "instalaci\u00f3n terminar\u00e1 ahora.  "},    
    {"Verify.startserver",
     "El programa de instalaci\u00f3n no ha podido iniciar WebSphere Application Server. " +
     "Antes de continuar, inicie WebSphere Application Server manualmente. " +
     "Si ve este mensaje de nuevo, salga del programa de " +
     "instalaci\u00f3n y vuelva a instalarlo."},    
    {"Log.Location",
     "Iniciando sesi\u00f3n en {0}"},
    {"Install.finish",
     "El programa de instalaci\u00f3n ha finalizado.  " +
     "Pulse el bot\u00f3n Finalizar para completar la instalaci\u00f3n."},
    {"Uninstall.finish",
     "Ha finalizado la desinstalaci\u00f3n."},
    {"Uninstall.success",
     "La desinstalaci\u00f3n es satisfactoria."},        
    {"warning.process.may.be.hung",
     "El programa de instalaci\u00f3n est\u00e1 intentando realizar {0} y ha tomado m\u00e1s de {1} minutos.  " +
     "A menos que la m\u00e1quina se est\u00e9 ejecutando lentamente, deber\u00eda cancelar la instalaci\u00f3n y revisar el registro cronol\u00f3gico de {2}. "},  
    {"Firewall.error",
    "Debe inhabilitar todos los productos de cortafuegos en se est\u00e1n ejecutando en este sistema " + 
    "antes de instalar."},
    
    // Uninstall
    {"Uninstall.welcome",
    "<STRONG><FONT size=\"+1\">Bienvenido a {0}</FONT></STRONG> " +
    "<p>El asistente de desinstalaci\u00F3n eliminar\u00E1 {1} de su sistema." +
    "<br><br>Pulse <b>Siguiente</b> para continuar."},

    {"Preview.panel",
    "WebSphere Application Server est\u00E1 preparado para instalarse."},    
    
    // Migration of configuration files
    {"MigrateAppIdsConfigFile.0",
    "Los archivos de configuraci\u00F3n de administraci\u00F3n se han migrado satisfactoriamente."},
    {"MigrateAppIdsConfigFile.1",
    "Los archivos de configuraci\u00F3n de administraci\u00F3n no se han migrado satisfactoriamente. " +
    "Acci\u00F3n:\n" +
    "\tPara una instalaci\u00F3n de varios servidores: " +
    "En el servidor de controlador, mueva manualmente el archivo appids.properties del directorio $ES_NODE_ROOT/master_config/admin " +
    "al directorio $ES_NODE_ROOT/master_config.  En los servidores de b\u00FAsqueda, elimine el archivo appids.properties " +
    "del directorio $ES_NODE_ROOT/config/admin.\n" +
    "\tPara una instalaci\u00F3n de un \u00FAnico servidor: mueva manualmente el archivo appids.properties " +
    "del directorio $ES_NODE_ROOT/master_config/admin al directorio $ES_NODE_ROOT/master_config.  "+
    "Tambi\u00E9n, elimine el archivo appids.properties del directorio $ES_NODE_ROOT/config/admin."},
    
    {"MigrateNodesIniFile.0",
    "El archivo de configuraci\u00F3n Nodes.ini se ha migrado satisfactoriamente."},    
    {"MigrateNodesIniFile.1",
    "El archivo de configuraci\u00F3n Nodes.ini no se ha migrado satisfactoriamente. " +
    "Acci\u00F3n:\n" +
    "\tAseg\u00farese de que todos los nodos de b\u00fasqueda que se encuentran en el archivo $ES_NODE_ROOT/master_config/nodes.ini " +
    "contienen los calores adecuados para searchserverhost (toma por omisi\u00f3n un valor igual al destino), " + 
    "searchserverport (toma por omisi\u00f3n el valor 80) y searchservertimeout (toma por omisi\u00f3n el valor 60)."},

    // License and languages
    {"LICENSE_DESCRIPTION","Bienvenido a la ventana de aceptaci\u00F3n de licencia de WebSphere Information Integrator OmniFind Edition"},
    {"LICENSE","Licencia de WebSphere Information Integrator OmniFind Edition:"},
    {"VALIDATION_TITLE","Validaci\u00F3n"},
    {"II_IC_FOUND_TITLE","Se ha encontrado el Centro de informaci\u00F3n de WebSphere Information Integrator"},
    {"II_IC_PROPER_VERSION","Se ha encontrado una versi\u00F3n existente del Centro de informaci\u00F3n de WebSphere Information Integrator.\n\n" + "Pulse Sustituir para reinstalar el Centro de informaci\u00F3n de WebSphere Information Integrator.\n" + "Pulse Conservar para utilizar el Centro de informaci\u00F3n de WebSphere Information Integrator existente."},
    {"II_IC_BACK_LEVEL_VERSION","Se ha encontrado una versi\u00F3n anterior del Centro de informaci\u00F3n de WebSphere Information Integrator.\n\n" + "Pulse Sustituir para reinstalar el Centro de informaci\u00F3n de WebSphere Information Integrator.\n" + "Pulse Conservar para utilizar el Centro de informaci\u00F3n de WebSphere Information Integrator existente."},
    {"LANG_ENGLISH_INSTALL","La versi\u00F3n inglesa se instala siempre."}, 
    {"LANG_ADDITIONAL","Seleccione idiomas adicionales para instalar:"},

    // DB2
    {"SELECT_DB2INSTALLPATH","El asistente de instalaci\u00F3n instalar\u00E1 DB2 Universal Database Enterprise Server Edition en el directorio que especifique en el campo siguiente."},
    {"SELECT_DB2INSTALLPATH_MSG_CONTINUE","Puede escribir una v\u00EDa de acceso en el directorio o pulsar el bot\u00f3n Examinar para seleccionar un directorio de su sistema."},
    {"SELECT_DB2CLIENTINSTALLPATH","El asistente de instalaci\u00F3n instalar\u00E1 DB2 Universal Database Run-Time Client en el directorio que especifique en el campo siguiente."},
    {"SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE","Puede escribir una v\u00EDa de acceso en el directorio o pulsar el bot\u00f3n Examinar para seleccionar un directorio de su sistema."},
    {"ENTER_DAS_USERINFO","Entre el ID de usuario y la contrase\u00F1a que DB2 Universal Database Administration Server utilizar\u00e1 para iniciar la sesi\u00f3n en su sistema:"},

    {"USER_NAME","ID de usuario"},
    {"PASSWD","Contrase\u00f1a"},
    {"CONFIRM_PASSWD","Confirmar contrase\u00f1a"},

    {"USER_DB2SERVICES","Se utilizar\u00E1n el mismo ID de usuario y contrase\u00F1a para los servicios de DB2 restantes."},
    {"CREATE_NEW_USER","Crear un nuevo ID y una nueva contrase\u00F1a"},
    {"USE_EXISTING_USER","Utilizar un ID y una contrase\u00F1a existentes"},
    {"DAS_NEW_USER_PROMPT","Escriba la informaci\u00f3n de usuario para el administrador de DB2."},
    {"GROUP_NAME","Nombre de grupo"},
    {"HOME_DIRECTORY","Directorio inicial"},
    {"INSTANCE_INFO","Una instancia de DB2 es un entorno donde puede almacenar datos y ejecutar aplicaciones."},
    {"INSTANCE_USER_PROMPT","Seleccione una de las opciones siguientes para especificar la informaci\u00f3n de usuario requerida para la instancia de DB2."},
    {"CREATE_INSTANCE","Crear una instancia de DB2."},
    {"NOT_CREATE_INSTANCE","No crear una instancia de DB2."},
    {"INSTANCE_NEW_USER_PROMPT","Escriba la informaci\u00f3n de usuario para la instancia de DB2."},
    {"INSTANCE_EXISTING_USER_PROMPT","Especifique un usuario existente como propietario de la instancia de DB2."},
    {"FENCED_USER_INFO","Las funciones definidas por el usuario delimitado y los procedimientos almacenados se ejecutar\u00E1n bajo este usuario y grupo. Por razones de seguridad, no utilice la misma cuenta de usuario para el usuario delimitado que utiliz\u00f3 para el propietario de la instancia."},
    {"FENCED_NEW_USER_PROMPT","Escriba la informaci\u00f3n para el usuario delimitado de DB2."},
    
    {"PASSWORD_NOT_VALID","Entre una contrase\u00F1a v\u00E1lida."},
    {"LOCAL_OR_REMOTE_DB_OPTION_TITLE","Selecci\u00f3n de base de datos Local o Remota"},
    {"LOCAL_OR_REMOTE_DB_OPTION_DESC","Los datos rastreados se almacenan en una base de datos de DB2.  Esta base de datos puede crearse local o remotamente (DB2 est\u00e1 instalado en una m\u00e1quina distinta). Seleccione una de las siguientes opciones para la ubicaci\u00f3n de la base de datos de DB2."},
    {"LOCAL_DB_OPTION","Almacenar los datos en una base de datos de DB2 local (Recomendado)"},
    {"REMOTE_DB_OPTION","Almacenar los datos en una base de datos de DB2 remota"},
    {"REMOTE_DB_HOSTNAME","Nombre de sistema principal de la base de datos remota"},
    {"REMOTE_DB_DESC","Consulte los detalles en el manual Installation Guide for Enterprise Search (iiysi.pdf)."},
    {"DB2CLIENT_INSTALLED_MSG","DB2 Universal Database Run-Time Client est\u00E1 instalado en esta m\u00E1quina. Se catalogar\u00e1 una base de datos remota para almacenar los datos rastreados.  Consulte la informaci\u00f3n sobre c\u00f3mo crear la base de datos en una m\u00e1quina remota en el manual Installation Guide for Enterprise Search (iiysi.pdf)."},
    {
    	"DB2CLIENT_INSTALLPATH_WIN_DESC","V\u00eda de instalaci\u00f3n de DB2 Universal Database Run-Time Client"
    },
    {
    	"DB2_INSTALLPATH_WIN_DESC","V\u00eda de instalaci\u00f3n de DB2 Universal Database"
    },
    {
    	"DAS_USER_DESC","Usuario de DB2 Universal Database Administration Server"
    },
    {	
    	"DB2_CLIENT_NEW_USER_DESC","Nuevo usuario para IBM DB2 Universal Database Run-Time Client"
    },
    {
    	"DAS_NEW_USER_DESC","Nuevo usuario para DB2 Universal Database Administration Server"
    },
    {
    	"CREATING_INSTANCE_DESC","Creando la instancia de DB2"
    },
    {	
    	"INSTANCE_NEW_USER_DESC","Nuevo usuario para el propietario de la instancia de DB2" 
    },
    {
    	"FENCED_NEW_USER_DESC","Nuevo usuario para el usuario delimitado de DB2"
    },
    {"Create.populate.db.tab", "Resultados de la creaci\u00F3n de la base de datos"},
    {"was.ear.deployment.tab", "Resultados de WebSphere Application Server Deployment Manager"},
    {"FENCED_NEW_USER_DESC", "Nuevo usuario para el usuario delimitado de DB2"},

    {"DAS_OR_SQLLIB_EXIST","El usuario que ha seleccionado ya tiene un directorio DAS o un directorio SQLLIB en el directorio inicial.  Este usuario no se puede utilizar como el usuario DAS."},
    {"INSTANCE_SQLLIB_EXIST","El usuario que ha seleccionado ya tiene un directorio SQLLIB en el directorio inicial.  Este usuario no se puede utilizar como el usuario propietario de la instancia."},

    {
        "LANGUAGES_TITLE",
            "Idiomas"
    },
    {
        "LANGUAGES_DESC",
        "La ayuda en l\u00ednea para las herramientas gr\u00e1ficas, la " +
        "interfaz de usuario y los mensajes del producto se instalan por separado. " +
        "La instalaci\u00f3n de varios idiomas incrementa los requisitos de espacio en disco."
    },
    {
        "CHINESE_SIMPLIFIED",
            "Chino (Simplificado)"
    },
    {
        "CHINESE_TRADITIONAL",
            "Chino (Tradicional)"
    },
    {
        "CZECH",
            "Checo"
    },
    {
        "DANISH",
            "Dan\u00e9s"
    },
    {
        "ENGLISH",
            "Ingl\u00e9s"
    },
    {
        "FINNISH",
            "Fin\u00e9s"
    },
    {
        "FRENCH",
            "Franc\u00e9s (Est\u00e1ndar)"
    },
    {
        "GERMAN",
            "Alem\u00e1n"
    },
    {
        "ITALIAN",
            "Italiano"
    },
    {
        "JAPANESE",
            "Japon\u00e9s"
    },
    {
        "KOREAN",
            "Coreano"
    },
    {
        "NORWEGIAN",
            "Noruego"
    },
    {
        "POLISH",
            "Polaco"
    },
    {
        "PORTUGUESE",
            "Portugu\u00e9s"
    },
    {
        "PORTUGUESE_BR",
            "Portugu\u00e9s (de Brasil)"
    },
    {
        "RUSSIAN",
            "Ruso"
    },
    {
        "SPANISH",
            "Espa\u00f1ol"
    },
    {
        "SWEDISH",
            "Sueco"
    },
    {
        "TURKISH",
            "Turco"
    },
    {
        "BULGARIAN",
            "B\u00falgaro"
    },
    {
        "CROATIAN",
        "Croata"
    },
    {
        "HUNGARIAN",
        "H\u00fangaro"
    },
    {
        "DUTCH",
            "Holand\u00e9s"
    },
    {
        "ROMANIAN",
            "Rumano"
    },
    {
        "SLOVENIAN",
            "Esloveno"
    },
    {
        "SLOVAK",
             "Eslovaco"
    },   
    {
        "ARABIC",
            "\u00C1rabe"
    },
    {
        "HEBREW",
            "Hebreo"
    },    
    {
        "omnifind.configuration.success",
            "WebSphere Information Integrator OmniFind Edition se ha configurado satisfactoriamente."
    },
    {
        "omnifind.configuration.failure",
            "La configuraci\u00F3n de WebSphere Information Integrator OmniFind Edition ha fallado."
    },    
    {
        "PLATFORM_NOT_SUPPORTED",
            "Sistema operativo no soportado"
    },    
    {
     "PLATFORM_NOT_SUPPORTED_MSG",
         "Este sistema operativo no est\u00E1 soportado. " +
         "Consulte <i>Requisitos de instalaci\u00F3n para WebSphere Information Integrator OmniFind Edition</i> (iiysr.html) para obtener una lista de sistemas operativos soportados."
    }, 
    {
    	"ESIMAGE_INCORRECT",
            "Faltan archivos en la instalaci\u00F3n"
    },    
    {
     "ESIMAGE_INCORRECT_MSG",
         "El software de WebSphere Information Integrator OmniFind Edition que est\u00E1 utilizando est\u00E1 incompleto.\n" +
         "P\u00F3ngase en contacto con el Soporte de software de IBM."
    },    
    {
     "WASIMAGE_INCORRECT_MSG",
         "Antes de continuar, inserte el disco de instalaci\u00F3n de WebSphere Application Server."
    },    
    {
         "CE_IMAGE_INCORRECT_MSG",
            "Antes de continuar, inserte el disco de instalaci\u00F3n de WebSphere Information Integrator Content Edition ."
		},         
	{
	    "INFOCENTER_IMAGE_INCORRECT_MSG",
            "Antes de continuar, inserte el disco de instalaci\u00F3n del Centro de informaci\u00F3n de WebSphere Information Integrator."
   },
    {
     "DB2_INSTALL_IMAGE_INCORRECT_MSG",
           "Antes de continuar, inserte el disco de instalaci\u00F3n de DB2 Universal Database Enterprise Server Edition."
    },
    {
     "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG",
           "Antes de continuar, inserte el disco de instalaci\u00F3n de IBM DB2 Universal Database Run-Time Client."
    },
    
	// Final panel
	{
         "TITLE_DEFAULT",
             "WebSphere Information Integrator OmniFind Edition"
        },    
    {
     "POST_INSTALL_SUMMARY",
         "Resumen de la instalaci\u00F3n de WebSphere Information Integrator OmniFind Edition"
    },   
    {
      "MIGRATION_WARNING",
          "Aviso de cambio de edici\u00F3n:"
     },    
    {
          "FAILURE",
              "Ha fallado"
    },          
    {
          "ERROR_CODE",
             "C\u00F3digo de error:"
    },   
    {
     "reboot.machine",
     "Para completar satisfactoriamente la instalaci\u00f3n, se debe reiniciar el sistema."
    },         
    {
     "reboot.now",
     "Reiniciar ahora:"
    },         
    {
         "MIGRATION_WARNING_MSG",
         "Mensaje de aviso del registro de licencia"
    },     
    {
          "INSTALL_STATUS",
          "Estado de la instalaci\u00F3n:"
    },     
    {
          "LR_FAILURE_MSG",
          "Registre manualmente WebSphere Information Integrator OmniFind Edition."
    },          
    {     
                "SUGGESTED_ACTION",
                 "Acci\u00F3n sugerida:"
    },          
    {     
                 "POST_INSTALL_BUSY_MSG",
                 "Se est\u00E1 cargando la ventana de resumen."
    },          
    {
         "SUCCESS",
             "Satisfactorio"
    },   
	{
         "DB2.FAILURE",
             "Consulte el valor C\u00D3DIGO DE ERROR y el archivo de anotaciones cronol\u00f3gicas antes de contactar con el Soporte de software de IBM."
    },
    {
        "DB2_FAILURE_MSG",
            "Est\u00e9 preparado para proporcionar el c\u00f3digo de error y el archivo de anotaciones cronol\u00f3gicas: {0} en el directorio: {1} cuando se ponga en contacto con el Soporte de software de IBM."
    },    
    {
     "WELCOME_MSG",
         "<STRONG><FONT size=\"+1\">Bienvenido a {0}</FONT></STRONG>" +
         " <p>El asistente de instalaci\u00f3n instalar\u00e1 {1}, Versi\u00F3n 8.3 en su " +
         "sistema.<br><br>Pulse <b>Siguiente</b> para continuar."
    },     
    {
     "PSP_BUSY_MSG",
         "Se est\u00E1 cargando la ventana Selecci\u00F3n de productos. Por favor, espere."
    },       
    {
     "SWAP_MEDIA_ERROR",
         "Error de conmutaci\u00f3n de disco"
    },
    {
     "SWAP_MEDIA_ERROR_MSG",
         "No se ha completado la instalaci\u00f3n. Se ha producido un error de validaci\u00f3n al conmutar el CD. P\u00f3ngase en contacto con el Soporte de software de IBM."
    },
    {
     "SWAPES_ERROR_HEADER",
         "Ha habido un error de validaci\u00f3n al conmutar el CD.  El estado de la instalaci\u00f3n se lista a continuaci\u00f3n:"
    },
    {
     "SWAPES_ERROR_TAILER",
         "Est\u00e9 preparado para proporcionar el estado de la instalaci\u00f3n y el archivo de anotaciones cronol\u00f3gicas: {0} en el directorio: {1} cuando se ponga en contacto con el Soporte de software de IBM."
    },
    {
     "DB2_SUCCESS_MSG",
         "DB2 Universal Database Enterprise Server Edition: Satisfactorio"
    },     
    {
     "existing.installation.desc",
         "Se ha encontrado una instalaci\u00F3n existente."
    },
    {
     "existing.installation",
         "<br>Se ha encontrado una instalaci\u00F3n existente." +
         "<br>El directorio de datos actual es {0}." +
         "<br>El directorio de instalaci\u00F3n actual es {1}."
    },              
    {
     "NO_DB2_V8_FOUND",
         "No se ha encontrado DB2 Universal Database, Versi\u00F3n 8.2."
    },         
    {
     "NO_DB2_V8_FOUND_MSG",
         "No se ha encontrado DB2 Universal Database, Versi\u00F3n 8.2 en el sistema. " +
         "Se instalar\u00E1 DB2 Universal Database con IBM WebSphere Information Integrator. "
         + "<br><br>La Duplicaci\u00f3n Q se habilita despu\u00e9s de registrar la clave de licencias" + 
         " de IBM WebSphere Information Integrator. <br><br>Pulse <b>Siguiente</b> para seleccionar componentes adicionales para instalar."
    },    
    
    // Validation 
    {"Portal.Validate.desp","Validando el ID de administrador y la contrase\u00f1a." },
    {"SEE.OTHER.TABS","Seleccione las otras pesta\u00f1as para obtener detalles."},
    {"BROWSE","Examinar"},
    {"select.all","Seleccionar todo"},
    {"deselect.all","Deseleccionar todo"},
    {"was.ports",  "Los valores de los campos siguientes definen los puertos para WebSphere Application Server.  Pare evitar conflictos de puertos en tiempo de ejecuci\u00F3n, verifique que cada valor de puerto es exclusivo."},
    {"was.port.admin.console",  "Puerto de consola administrativa (Por omisi\u00F3n {0}):"},
    {"was.port.admin.console.secure",  "Puerto seguro de consola administrativa (Por omisi\u00F3n {0}):"},
    {"was.port.http.transport",  "Puerto de transporte HTTP (Por omisi\u00F3n {0}):"},
    {"was.port.https.transport",  "Puerto de transporte HTTPS (Por omisi\u00F3n {0}):"},
    {"was.port.bootstrap",  "Puerto de bootstrap (Por omisi\u00F3n {0}):"},
    {"was.port.soap",  "Puerto de conector SOAP (Por omisi\u00F3n {0}):"},
    {"was.port.sas.ssl",  "Puerto SAS SSL ServerAuth (Por omisi\u00F3n {0}):"},
    {"was.port.csiv2.serverauth",  "Puerto de oyente CSIV2 ServerAuth (Por omisi\u00F3n {0}):"},
    {"was.port.csiv2.multiauth",  "Puerto de oyente CSIV2 MultiAuth (Por omisi\u00F3n {0}):"},
    {"was.port.orb",  "Puerto de oyente ORB (Por omisi\u00F3n {0}):"},
    {"was.port.ha.mgr",  "Puerto de comunicaciones del gestor de alta disponibilidad (Por omisi\u00F3n {0}):"},
	
    {"was.port.si",  "Puerto del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"},
    {"was.port.si.secure",  "Puerto seguro del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"},
    {"was.port.si.mq",  "Puerto de interoperabilidad MQ del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"},
    {"was.port.si.mq.secure",  "Puerto seguro de interoperabilidad MQ del servicio de integraci\u00F3n (Por omisi\u00F3n {0}):"},
  
    
    {"SetupTypePanel.description","Opciones de instalaci\u00F3n"},

    {"DOMAIN","Dominio"},
    {"FIELD.VALIDATION.START", "Inicio de la validaci\u00f3n de las entradas del archivo de respuestas."},
    {"FIELD.VALIDATION.END", "Se ha completado la validaci\u00f3n de las entradas del archivo de respuestas."},
    {"DOMAIN.invalid", "El dominio entrado no es v\u00e1lido"},
    {"DISABLE.AUTORUN", "IMPORTANTE: Debe inhabilitar la caracter\u00edstica de ejecuci\u00f3n autom\u00e1tica " + 
    		"antes de insertar un CD. Para inhabilitar la funci\u00f3n de ejecuci\u00f3n autom\u00e1tica para el CD, " +
    		"mantenga pulsada la tecla Despl. mientras el sistema operativo lee " +
    		"inicialmente la unidad de CD.  Si aparece el \u00c1rea de ejecuci\u00f3n de la " +
    		"instalaci\u00f3n del producto, ci\u00e9rrelo. El programa de instalaci\u00f3n " +
    		"de WebSphere Information Integrator OmniFind Edition instalar\u00e1 por Ud. " +
    		"los productos de requisito previo."},
    
    
    {"InfoCenter.disk",  "Disco del Centro de informaci\u00f3n de WebSphere Information Integrator"},
    {"CE.disk",  "Disco de WebSphere Information Integrator Content Edition"},
    
    {"Db2.disk", "Disco de instalaci\u00f3n de DB2"},

	{"omnifind.disk", "Disco de instalaci\u00f3n de WebSphere Information Integrator OmniFind Edition"},
	{"was.disk", "Disco de instalaci\u00f3n de WebSphere Application Server"},  
	{"Db2.client.disk", "Disco de instalaci\u00f3n de IBM DB2 Universal Database Run-Time Client"},
	
    {"AIX.DB2.UNPACK",  "Antes de instalar IBM DB2 Universal Database, aseg\u00farese de que ha desempaquetado la imagen del CD de DB2 Universal Database. Para obtener informaci\u00f3n sobre c\u00f3mo utilizar zcat para desempaquetar el CD, consulte el Centro de Informaci\u00f3n de WebSphere Information Integrator."},       
    
    {
      "WASNDIMAGE_INCORRECT_MSG",
         "Antes de continuar, inserte el disco de instalaci\u00F3n de\nWebSphere Application Server Network Deployment Manager."
    },    

    {"AIX.PORT.CONFLICT",  "El puerto 9090, que utiliza WebSphere Application Server Administration Console, puede que ya lo est\u00E9 utilizando el Gestor del sistema Basado en la Web de AIX, Versi\u00F3n 5.1.  Por favor, consulte la secci\u00f3n ''Avoiding port conflicts with WebSphere Application Server'' en el documento ''IBM Tivoli License Manager: Planning, Installation, and Configuration'' para obtener m\u00E1s informaci\u00f3n."},  

    // Fix pack
    {
        "fixpack.longname",
            "WebSphere Information Integrator OmniFind Edition Fix Pack {0}"
    },  
    {"migration", "Migraci\u00f3n"},
    // Removal of all data
    {"remove.all.desc", "Por omisi\u00f3n, el programa de desinstalaci\u00f3n no eliminar\u00e1 directorios, archivos ni la base de datos que contengan datos e informaci\u00f3n de configuraci\u00f3n. " +
    		"Para eliminar todos los datos y los archivos de configuraci\u00f3n de " + 
    		"WebSphere Information Integrator OmniFind Edition seleccione Eliminar todos los datos y archivos de configuraci\u00f3n.\n\n" + 
    		"Atenci\u00f3n: Si selecciona este recuadro de selecci\u00f3n, se eliminar\u00e1n todos " + 
    		"los datos del sistema."},
    {"remove.all.checkbox", "Eliminar todos los datos y archivos de configuraci\u00f3n"},
    
    // ip configuration check issue
    {"ip.loopback.condition.desc", "Condici\u00f3n potencial de bucle de retorno de IP"},
    {"ip.loopback.condition", "El sistema actual tiene el potencial para una condici\u00f3n de bucle de retorno de IP.<br><br>El archivo {0} contiene una entrada para 127.0.0.1 que contiene el nombre " +
    		"del sistema principal de la m\u00E1quina.<br><br>Esta configuraci\u00f3n podr\u00eda causar errores " +
    		"durante el proceso del sistema."},
    
    // Generic Validation Error Support
    {"validation.error.title", "Error de validaci\u00f3n"},
    {"validation.error", "Error de validaci\u00f3n: La instalaci\u00f3n no puede continuar."},
    
    // Windows 8dot3 support Validation
    {"No.8dot3.support", "Este sistema no soporta los nombres de archivo de Windows 8.3.<br><br>" +
    		"Para asegurarse de que la instalaci\u00f3n sea satisfactoria, no utilice " +
    		"nombres de v\u00eda de acceso que contengan espacios en blanco.<br><br>" +
    		"La validaci\u00f3n indica que el valor del registro de Windows<br>" +
    		"NtfsDisable8dot3NameCreation<br>" +
    		"bajo la clave de registro<br>" +
    		"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>" +
    		"tiene un valor de 1 lo cual indica que los nombres de archivo de Windows 8.3 no est\u00e1n soportados."},
    
    // Windows 64-bit support Validation
    {"No.64bit.support", "WebSphere Information Integrator OmniFind Edition ha determinado que este servidor no tiene habilitado el entorno de aplicaci\u00f3n de 64 bits necesario.<br><br>" +
    		"Habilite el entorno de aplicaci\u00f3n de 64 bits antes de instalar WebSphere Information Integrator OmniFind Edition."},
    
    {"install.validation.prev.entries.not.found", "La instalaci\u00f3n no ha podido encontrar el archivo {0}.\n" +
    		"Entre la informaci\u00f3n de la instalaci\u00f3n anterior en las pantallas que se proporcionan."},
    {"install.validation.bad.config.file", "El archivo de configuraci\u00f3n {0} no es v\u00E1lido.\n" +
            "Para continuar, proporcione un directorio de datos v\u00E1lido para WebSphere Information Integrator OmniFind Edition o bien seleccione una nueva instalaci\u00F3n."},
            {"install.validation.file.not.found", "La instalaci\u00f3n no ha podido encontrar el archivo {0} el cual debe existir " +
    		"en una instalaci\u00f3n v\u00E1lida.\n" +
    		"Para continuar, proporcione un directorio de datos v\u00E1lido " +
    		"para WebSphere Information Integrator OmniFind Edition o bien seleccione una nueva instalaci\u00F3n."},
    		{"install.validation.install.root.not.found", "La instalaci\u00f3n no ha podido encontrar el directorio de instalaci\u00f3n " +
            "{0} tal y como indica el archivo de configuraci\u00f3n {1}.\n" +
            "Para continuar, proporcione un directorio de datos v\u00E1lido para WebSphere Information Integrator OmniFind Edition."},
            
            {"install.selection.of.not.found", "No se ha detectado WebSphere Information Integrator OmniFind Edition."},
            {"install.selection.of.found",     "Se ha encontrado una versi\u00F3n existente de WebSphere Information Integrator OmniFind Edition."},
            {"install.selection.new",          "Instalar una nueva versi\u00F3n de WebSphere Information Integrator OmniFind Edition"},
            {"install.selection.existing",     "Actualizar una instalaci\u00F3n existente de WebSphere Information Integrator OmniFind Edition"},
            {"install.selection.existing.data.directory", "Entrar el directorio de datos de la instalaci\u00F3n existente."},
            {"reboot.desc",
            "Debe reiniciar el sistema antes de que pueda reinstalar WebSphere Information Integrator OmniFind Edition."},
            {"reboot.leave.cd",
            "Esta instalaci\u00F3n se reiniciar\u00E1 despu\u00E9s de que reinicie el servidor.  " +
            "Si va a instalar desde un CD, no quite el CD hasta que el servidor se haya reiniciado."},    
            {"uncatalog.db",             "Descatalogando alias {0} de la base de datos"},	
            {"cmes.silent.only.desc",
            "Instalaci\u00F3n intentada utilizando la modalidad atendida."},    
            {"cmes.silent.only",
            "Esta instalaci\u00F3n s\u00F3lo est\u00E1 soportada en la modalidad desatendida (archivos de respuestas)."},
        {"start.esadmin",             "Iniciando WebSphere Information Integrator OmniFind Edition"},
        {"stop.windows.service", "Asegur\u00e1ndose de que se han detenido los servicios de Windows."}, 
        {"services.uid.password.was.desc", "Escriba el ID de usuario y la contrase\u00f1a para los servicios Windows de WebSphere."},
        {"services.uid.password.wasnd.desc", "Escriba el ID de usuario y la contrase\u00f1a para los servicios Windows de WebSphere Deployment Manager."},
		  {"migrateMaxDocsForCollection.0",
    		"Se han migrado satisfactoriamente los archivos de notificaciones de todas las colecciones."},
    	  {"migrateMaxDocsForCollection.1",    			
    		"No se han migrado satisfactoriamente los archivos de notificaciones de todas las colecciones."+ " Utilice la consola de administraci\u00f3n  para comprobar las propiedades de notificaci\u00f3n de todas las colecciones."},

          {"MigrateDLPassword.successful",
          "Se ha migrado satisfactoriamente la contrase\u00f1a del oyente de datos."},
          {"MigrateDLPassword.MigrateError",
          "Se han producido uno o m\u00e1s errores al migrar la contrase\u00f1a del oyente de datos."},
          {"MigrateConfigurationFiles.successful",
          "Se han migrado satisfactoriamente todos los archivos de configuraci\u00f3n."},
          {"MigrateConfigurationFiles.MigrateError",
          "Se han producido uno o m\u00e1s errores al migrar los archivos de configuraci\u00f3n. Puede ponerse en contacto con el Soporte de software de IBM y proporcionarle el archivo MigrateConfigurationFiles.txt que contiene los detalles de los errores generados."},
          {"MigrateHTMLMetaDataConfigFile.successful",
          "Se han migrado satisfactoriamente todos los archivos metatag.txt de colecci\u00f3n."},
          {"MigrateESPassword.successful",
          "Las contrase\u00f1as cifradas se han migrado satisfactoriamente."},
          {"MigrateESPassword.MigrateError",
          "Se han producido uno o m\u00e1s errores al migrar los archivos de contrase\u00f1as cifradas. P\u00f3ngase en contacto con el Soporte de software de IBM"},
          {"RepackageArchives.successful",
          "Los archivadores de Java se han vuelto a empaquetar satisfactoriamente con una copia del archivo es.cfg."},
          {"RepackageArchives.error",
          "Se han producido uno o m\u00e1s errores al volver a empaquetar los archivadores de Java. P\u00f3ngase en contacto con " +
          "el Soporte de software de IBM para que le ayude a copiar manualmente el archivo es.cfg a las instancias desplegadas del portlet de " +
          "b\u00FAsqueda y de la aplicaci\u00f3n de b\u00fasqueda."},
  };    
	
}
