/*
 * Supplies Spanish message text for messages about search, connection and document-security
 * failures, as a java.util.ListResourceBundle. A static two-column table maps each message key to
 * a MessageFormat pattern, and getContents hands that table to the ResourceBundle machinery. That
 * machinery reads the table once, on the first lookup, and answers later getString or getObject
 * calls from its own map. Callers get the bundle through ResourceBundle.getBundle with a Spanish
 * locale, then format the returned pattern with their own arguments. The placeholder indices and
 * format types in each pattern are therefore the contract between those callers and this table.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

public class FFQUserMsgs_es extends ListResourceBundle {

  /**
   * Each row is a {key, pattern} pair. ListResourceBundle throws NullPointerException on a null
   * key or value, and keeps the later row when a key repeats. Placeholders pick arguments by
   * index, not by their place in the text: FFQQ0119E names {1} before {0}, so arguments passed as
   * (collection, document) print the document first. {1,number,0} prints 1234.6 as 1235 with no
   * grouping, {2,number} uses the locale's grouping, and {3,number,0.##########} prints 1.0 as 1.
   * A single quote opens a MessageFormat quoted section, so a literal quote must be written twice.
   */
  static final Object[][] contents = {

                   {"FFQE0001E",    "Este es un mensaje de prueba - Serie: {0} - Entero: {1,number,0} - Entero formateado: {2,number} - Real: {3,number,0.##########} - Real formateado: {4,number} - Fecha: {5,date} - Hora: {6,time} - FechaHora: {7,date} {7,time} - Binario: {8}."} ,
                   
                   {"FFQQ0100E", "El servlet de b\u00fasqueda no ha podido recuperar una lista de federadores remotos para la aplicaci\u00f3n {0}.  Verifique que la aplicaci\u00f3n {0} es una aplicaci\u00f3n de b\u00fasqueda v\u00e1lida y que el administrador de colecciones ha iniciado los procesos de b\u00fasqueda para las colecciones asignadas a este servidor.  Texto de la excepci\u00f3n: {1}"},
                   {"FFQQ0101E", "El servlet de b\u00fasqueda no ha podido recuperar una lista de objetos que se pueden buscar para la aplicaci\u00f3n {0}.  Verifique que la aplicaci\u00f3n {0} es una aplicaci\u00f3n de b\u00fasqueda v\u00e1lida y que el administrador de colecciones ha iniciado los procesos de b\u00fasqueda para las colecciones asignadas a este servidor.  Texto de la excepci\u00f3n: {1}"},
                   {"FFQQ0102E", "El servlet de b\u00fasqueda no ha podido recuperar una lista de taxonom\u00edas para la colecci\u00f3n {0} utilizando la aplicaci\u00f3n {1}.  Verifique que la aplicaci\u00f3n {1} tiene acceso a la colecci\u00f3n {0} y que el administrador de colecciones ha creado una taxonom\u00eda para la colecci\u00f3n {0}.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0103E", "El servlet de b\u00fasqueda no ha podido recuperar un federador remoto para la colecci\u00f3n {0} utilizando la aplicaci\u00f3n {1}.  Verifique con el administrador de colecciones que la aplicaci\u00f3n {1} tiene autorizaci\u00f3n para acceder a la colecci\u00f3n {0} y que se ha iniciado el proceso de b\u00fasqueda para la colecci\u00f3n {0}.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0104E", "El servlet de b\u00fasqueda no ha podido recuperar un objeto que se pueda buscar para la colecci\u00f3n {0} utilizando la aplicaci\u00f3n {1}.  Verifique con el administrador de colecciones que la aplicaci\u00f3n {1} tiene autorizaci\u00f3n para acceder a la colecci\u00f3n {0} y que se ha iniciado el proceso de b\u00fasqueda para la colecci\u00f3n {0}.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0105E", "El servlet de b\u00fasqueda no ha podido recuperar la categor\u00eda {0} en el id de taxonom\u00eda {1} para la colecci\u00f3n {2}.  Verifique que la taxonom\u00eda {1} es una taxonom\u00eda v\u00e1lida para la colecci\u00f3n {2} y que la categor\u00eda {0} es v\u00e1lida para la taxonom\u00eda {1}.  Texto de la excepci\u00f3n: {3}"},
                   {"FFQQ0106E", "El servlet de b\u00fasqueda no ha podido recuperar un navegador de taxonom\u00edas para el ID de taxonom\u00eda {0} para la colecci\u00f3n {1}.  Verifique que la taxonom\u00eda {0} es una taxonom\u00eda v\u00e1lida para la colecci\u00f3n {1}.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0107E", "El servlet de b\u00fasqueda ha encontrado un error al intentar obtener correcciones de ortograf\u00eda para el t\u00e9rmino {0} para la colecci\u00f3n o federador {1} utilizando la aplicaci\u00f3n {2}.  Texto de la excepci\u00f3n: {3}"},
                   {"FFQQ0108E", "El servlet de b\u00fasqueda ha encontrado un error al intentar obtener correcciones de ortograf\u00eda para el t\u00e9rmino {0} para la colecci\u00f3n o federador {1} utilizando la aplicaci\u00f3n {2}.  Texto de la excepci\u00f3n: {3}"},
                   {"FFQQ0109E", "La petici\u00f3n de b\u00fasqueda no se ha podido completar sobre la colecci\u00f3n {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1}."},
                   {"FFQQ0110E", "La petici\u00f3n de b\u00fasqueda sobre la colecci\u00f3n {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1} no se ha podido completar debido a una excepci\u00f3n.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0111E", "La petici\u00f3n de recuento no se ha podido completar sobre la colecci\u00f3n {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1}."},
                   {"FFQQ0112E", "La petici\u00f3n de recuento sobre la colecci\u00f3n {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1} no se ha podido completar debido a una excepci\u00f3n.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0113E", "La petici\u00f3n de b\u00fasqueda no se ha podido completar porque el federador {0} o la aplicaci\u00f3n de b\u00fasqueda {1} ya no son v\u00e1lidos."},
                   {"FFQQ0114E", "La petici\u00f3n de b\u00fasqueda sobre el federador {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1} no se ha podido completar debido a una excepci\u00f3n.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0115E", "La petici\u00f3n de recuento no se ha podido completar porque el federador {0} o la aplicaci\u00f3n de b\u00fasqueda {1} ya no son v\u00e1lidos."},
                   {"FFQQ0116E", "La petici\u00f3n de recuento sobre el federador {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1} no se ha podido completar debido a una excepci\u00f3n desconocida.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0117E", "La petici\u00f3n de b\u00fasqueda sobre la colecci\u00f3n {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1} no se ha podido completar debido a una excepci\u00f3n desconocida.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0118E", "La petici\u00f3n de b\u00fasqueda sobre el federador {0} utilizando la aplicaci\u00f3n de b\u00fasqueda {1} no se ha podido completar debido a una excepci\u00f3n desconocida.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0119E", "El documento solicitado {1} no se ha encontrado en la colecci\u00f3n {0}."},
                   {"FFQQ0120E", "El documento solicitado {1} no se ha encontrado en la colecci\u00f3n {0}. Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0121E", "El servlet de b\u00fasqueda ha encontrado un error al recuperar el documento solicitado {1} en la colecci\u00f3n {0}. Verifique con el administrador de colecciones que se ha iniciado el proceso de b\u00fasqueda para la colecci\u00f3n {0}. Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0130E", "Se ha producido un error al inicializar la API.  El valor especificado para el puerto o para la propiedad de tiempo de espera excedido no es un valor entero v\u00e1lido.  Texto de la excepci\u00f3n: {0}"},
                   {"FFQQ0131E", "Se ha producido un error inesperado al inicializar la API.  Texto de la excepci\u00f3n: {0}"},
                   {"FFQQ0132E", "El servlet de b\u00fasqueda del sistema principal {0} y puerto {1,number,0} no est\u00e1 disponible o no es v\u00e1lido. Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0133E", "Se ha producido un error al abrir una conexi\u00f3n con el servlet en el sistema principal {0} y puerto {1,number,0}. Texto de la excepci\u00f3n: {2}"},
                   {"FFQQ0136E", "Se ha producido un error de comunicaci\u00f3n al intentar publicar (POST) en el servlet en el sistema principal {0} y puerto {1,number,0}.  C\u00f3digo de error de HTTP: {2}. Mensaje de error de HTTP: {3}"},
                   {"FFQQ0138E", "Se ha producido una excepci\u00f3n en el servlet de b\u00fasqueda al ejecutar el m\u00e9todo {0}.  Texto de la excepci\u00f3n {1}"},
                   {"FFQQ0139E", "La petici\u00f3n al servidor de b\u00fasqueda en el sistema principal {0} y puerto {1,number,0} ha excedido el tiempo de espera."},
                   {"FFQQ0140E", "El servidor de b\u00fasqueda en el sistema principal {0} y puerto {1,number,0} no ha podido procesar la petici\u00f3n porque ha fallado la autenticaci\u00f3n de la petici\u00f3n."},
                   {"FFQQ0141E", "El servidor de b\u00fasqueda en el sistema principal {0} y puerto {1,number,0} no ha podido procesar la petici\u00f3n porque no se ha encontrado el recurso solicitado."},
                   {"FFQQ0142E", "El servidor de b\u00fasqueda en el sistema principal {0} y puerto {1,number,0} no ha podido procesar la petici\u00f3n porque la aplicaci\u00f3n de empresa ESSearchServer no se ha podido iniciar correctamente."},
                   {"FFQQ0143E", "La comunicaci\u00f3n SSL (Secured Sockets Layer) con el servidor de b\u00fasqueda en el sistema principal {0} y puerto {1,number,0} ha fallado durante la inicializaci\u00f3n.  Texto de la excepci\u00f3n {2}"},
                   {"FFQQ0144E", "La comunicaci\u00f3n SSL (Secured Sockets Layer) con el servidor de b\u00fasqueda en el sistema principal {0} y puerto {1,number,0} ha fallado durante la inicializaci\u00f3n del gestor fiable.  Texto de la excepci\u00f3n {2}"},
                   {"FFQQ0145E", "La propiedad {0} es obligatoria para la comunicaci\u00f3n SSL (Secured Sockets Layer) con el servidor de b\u00fasqueda."},
                   {"FFQQ0146W", "El servidor de b\u00fasqueda ha devuelto una respuesta vac\u00eda."},
                   {"FFQQ0147E", "El servidor de b\u00fasqueda no ha podido extraer informaci\u00f3n de credenciales para el usuario {0}.  C\u00f3digo de error: {1,number,0}; SQLState: {2}; Mensaje: {3}"},
                   {"FFQQ0148E", "El servidor de b\u00fasqueda no ha podido almacenar informaci\u00f3n de credenciales para el usuario {0}.  C\u00f3digo de error: {1,number,0}; SQLState: {2}; Mensaje: {3}"},

                   {"FFQR0110E", "Se ha especificado un nombre de usuario {0} o una contrase\u00f1a no v\u00e1lidos al conector con el servidor de Domino {1}.  C\u00f3digo de error de Notes: {2,number,0}.  Texto de error de Notes: {3}"},
                   {"FFQR0111E", "El usuario {0} no tiene autorizaci\u00f3n para acceder al servidor de Domino {1}.  C\u00f3digo de error de Notes: {2,number,0}.  Texto de error de Notes: {3}"},
                   {"FFQR0112E", "El usuario {0} no ha podido abrir la base de datos {1} en el servidor de Domino {2}.  El usuario no tiene la autorizaci\u00f3n de acceso adecuada o la base de datos no se puede abrir en este momento.  C\u00f3digo de error de Notes: {3,number,0}.  Texto de error de Notes: {4}"},
                   {"FFQR0113E", "El servidor de Domino {0} no resulta accesible en este momento.  C\u00f3digo de error de Notes: {1,number,0}.  Texto de error de Notes: {2}"},
                   {"FFQR0114E", "La base de datos {0} no se ha encontrado en el servidor de Domino {1}.  C\u00f3digo de error de Notes: {2,number,0}.  Texto de error de Notes: {3}"},
                   {"FFQR0115E", "El ID de documento {0} no conten\u00eda un ID universal de Notes v\u00e1lido para la base de datos {1} en el servidor de Domino {2}.  C\u00f3digo de error de Notes: {3,number,0}.  Texto de error de Notes: {4}"},
                   {"FFQR0116E", "Se ha producido una excepci\u00f3n de Notes inesperada al verificar la seguridad al nivel de documento.  C\u00f3digo de error de Notes: {0,number,0}.  Texto de error de Notes: {1}"},
                   {"FFQR0117E", "Se ha producido una excepci\u00f3n inesperada al verificar la seguridad al nivel de documento.  Texto de la excepci\u00f3n: {0}"},
                   {"FFQR0119E", "Se ha especificado un valor {0} no v\u00e1lido para el par\u00e1metro {1} en el m\u00e9todo {2}."},
                   {"FFQR0120E", "Se ha especificado un valor {0,number,0} no v\u00e1lido para el par\u00e1metro {1} en el m\u00e9todo {2}."},
                   {"FFQR0121E", "Se ha encontrado una excepci\u00f3n desconocida en el m\u00e9todo {0} para la colecci\u00f3n {1}.  Texto de la excepci\u00f3n {2}"},
                   {"FFQR0122E", "El motor de b\u00fasqueda para la colecci\u00f3n {0} est\u00e1 ocupado en este momento.  C\u00f3digo de estado: {1,number,0}."},
                   {"FFQR0123E", "El motor de b\u00fasqueda para la colecci\u00f3n {0} ha encontrado un error desconocido al procesar la petici\u00f3n.  C\u00f3digo de estado: {1,number,0}"},
                   {"FFQR0125E", "La petici\u00f3n {0} para la colecci\u00f3n {1} ha excedido el tiempo de espera."},
                   {"FFQR0126E", "Se ha especificado un valor {0} no v\u00e1lido para el par\u00e1metro {1} en el m\u00e9todo {2}.  Texto de la excepci\u00f3n: {3}"},
                   {"FFQR0127E", "El motor de b\u00fasqueda no est\u00e1 disponible en este momento.  Texto de la excepci\u00f3n: {0}"},
                   {"FFQR0128E", "La intersecci\u00f3n o concatenaci\u00f3n para el fragmento XML actual no puede tener atributos."},
                   {"FFQR0129E", "Un atributo de un fragmento XML no puede ser una palabra, una frase, una restricci\u00f3n de distancia ni una restricci\u00f3n de rango."},
                   {"FFQR0130E", "Las restricciones de rango no reciben soporte actualmente para consultas de fragmentos de XML."},
                   {"FFQR0131E", "La ra\u00edz de una consulta de fragmento de XML debe contener al menos un t\u00e9rmino hijo."},
                   {"FFQR0132E", "La consulta contiene {0,number,0} se\u00f1ales de consulta, lo que supera el m\u00e1ximo permitido, {1,number,0}."},
                   {"FFQR0133E", "La consulta contiene {0,number,0} campos de retorno solicitados, lo que supera el m\u00e1ximo permitido, {1,number,0}."},
                   {"FFQR0134E", "El rango de resultados solicitado, de {0,number,0} a {1,number,0}, supera el tama\u00f1o de agrupaci\u00f3n especificado, {2,number,0}."},
                   {"FFQR0136E", "Se ha producido un error en el analizador de consultas XPath en el m\u00e9todo {0} cuando se ha encontrado una se\u00f1al de tipo {1}.  El tipo de se\u00f1al esperado es {2}."},
                   {"FFQR0137E", "Se ha producido un error en el analizador de consultas XPath en el m\u00e9todo {0}.  El contenido de un fragmento de XML debe ser una palabra o una frase."},
                   {"FFQR0138E", "Se ha producido un error en el analizador de consultas XPath en el m\u00e9todo {0}.  Se ha recibido un valor no v\u00e1lido para el final de un c\u00f3digo o literal de serie."},
                   {"FFQR0139E", "El n\u00famero de colecciones y de series de consulta proporcionado al m\u00e9todo {0} en el federador debe ser igual.  El n\u00famero de colecciones proporcionado es {1,number,0}.  El n\u00famero de series de consulta proporcionado es {2,number,0}."},
                   {"FFQR0140E", "Se ha encontrado una excepci\u00f3n desconocida en el federador.  Texto de la excepci\u00f3n: {0}"},
                   {"FFQR0141E", "Se ha proporcionado una colecci\u00f3n no v\u00e1lida {0} al federador en el m\u00e9todo {1}."},
                   {"FFQR0142E", "El n\u00famero de colecciones proporcionado al m\u00e9todo {0} en el federador es mayor que el n\u00famero de colecciones actualmente asignado al federador.  El n\u00famero de colecciones proporcionado al m\u00e9todo {0} es {1,number,0}.  El n\u00famero de colecciones actualmente asignado al federador es {2,number,0}."},
                   {"FFQR0143E", "Se ha especificado un nombre de usuario {0} o una contrase\u00f1a no v\u00e1lidos al iniciar una sesi\u00f3n en el servidor de Windows.  Mensaje de error de Windows: {1}."},
                   {"FFQR0144E", "Se ha producido un error al conmutar contexto al nombre de usuario que ha iniciado la sesi\u00f3n de {0}.  Mensaje de error de Windows: {1}."},
                   {"FFQR0145E", "Se ha producido un error al obtener el descriptor de seguridad para el nombre de archivo {0}.  Mensaje de error de Windows: {1}."},
                   {"FFQR0147E", "El repositorio de WebSphere Information Integrator Content Edition {0} resulta actualmente inaccesible.  Texto del error: {1}"},
                   {"FFQR0149E", "Se ha encontrado una excepci\u00f3n inesperada al verificar la seguridad al nivel de documento.  Texto de la excepci\u00f3n: {0}"},
                   {"FFQR0150E", "La petici\u00f3n de b\u00fasqueda especificaba una o varias colecciones seguras, pero no se han proporcionado credenciales de usuario."},
                   {"FFQR0151E", "El federador no ha podido completar la petici\u00f3n de b\u00fasqueda porque la colecci\u00f3n con el id {0} ya no est\u00e1 activa."},
                   {"FFQR0152W", "El federador ha encontrado un valor de puntuaci\u00f3n no v\u00e1lido para un resultado al fusionar resultados.  Como resultado, los resultados pueden no haberse clasificado correctamente."},
                   {"FFQR0153E", "La petici\u00f3n de b\u00fasqueda del servicio Web no se ha podido procesar porque los procesos de b\u00fasqueda no se est\u00e1n ejecutando."},
                   {"FFQR0154E", "El motor de b\u00fasqueda no puede recuperar el almac\u00e9n para la colecci\u00f3n {0}."},
                   {"FFQR0155E", "Se ha producido una excepci\u00f3n inesperada al verificar la seguridad al nivel de documento sobre el servidor de Content Manager {0}.  Estado del error: {1}.  C\u00f3digo de error: {2,number,0}. Id de error: {3,number,0}.  Texto del error: {4}"},
                   {"FFQR0156E", "La seguridad a nivel de documento no se ha podido verificar para el tipo de origen {0} porque no se ha podido establecer una conexi\u00f3n con el servidor de rastreador {1}.  Texto de la excepci\u00f3n: {2}"},
                   {"FFQR0157E", "Se ha producido una excepci\u00f3n inesperada al ejecutar la petici\u00f3n de b\u00fasqueda sobre la colecci\u00f3n {0}.  C\u00f3digo de error: {1,number,0}; SQLState: {2}; Mensaje: {3}"},
                   {"FFQR0158E", "Se ha producido una excepci\u00f3n inesperada al ejecutar la petici\u00f3n de b\u00fasqueda sobre la colecci\u00f3n {0}.  Texto de la excepci\u00f3n: {1}"},
                   {"FFQR0159E", "Se ha producido un error al procesar los resultados de b\u00fasqueda de la colecci\u00f3n {0}.  Texto de la excepci\u00f3n {1}"},
                   {"FFQR0160E", "La petici\u00f3n ha excedido el tiempo de espera al procesar los resultados de b\u00fasqueda de la colecci\u00f3n {0}."},
                   {"FFQR0161E", "El motor de b\u00fasqueda para la colecci\u00f3n {0} est\u00e1 ocupado en este momento. Se est\u00e1n evaluando consultas anteriores.  C\u00f3digo de estado: {1,number,0}."},
                   
                  }; // end of contents


  /**
   * Public constructor of this class.
   */
  public FFQUserMsgs_es() {
    // Calls ListResourceBundle's no-argument constructor. ResourceBundle.getBundle creates the
    // class by reflection through a public no-argument constructor, so removing this constructor
    // or narrowing its access keeps getBundle from instantiating the bundle.
    super();
  } // end of constructor


  /**
   * This method returns the contents of the resource bundle.
   *
   * @return contents of the resource bundle
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy. ListResourceBundle calls this once per
    // instance, on the first key lookup, and builds its own map from the result. Rows changed in
    // the array after that lookup therefore no longer reach getString on that bundle instance.
    return contents;
  } // end of getContents


} // end of class FFQUserMsgs_es
