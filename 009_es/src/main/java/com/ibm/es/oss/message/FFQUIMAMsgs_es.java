/*
 * Supplies the Spanish text for a catalogue of coded messages as a Java resource bundle. Each
 * entry pairs a message code, such as FFQJ0105E, with a Spanish template that may hold numbered
 * placeholders like {0} and {1}. The class extends ListResourceBundle, so the platform's
 * ResourceBundle machinery does all the lookup: it calls getContents, reads the static key and
 * value table, and answers getString or getObject by key. Under the standard naming rule, the _es
 * suffix makes this the bundle chosen for Spanish locales of the base name without the suffix.
 * Keys missing here are then looked up in parent bundles.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table, so every instance serves the same messages.
 * ResourceBundle.getBundle normally creates and caches the instance through the public no-argument
 * constructor the compiler supplies by default. Calling code then reads messages by key and never
 * touches the table directly. Because this is a ListResourceBundle, a lookup of a key found
 * neither here nor in any parent bundle throws MissingResourceException rather than returning
 * null. Keys are case-sensitive exact strings, so a caller's code must match a key below character
 * for character. For example, asking for "ffqj0105e" instead of "FFQJ0105E" fails.
 */
public class FFQUIMAMsgs_es extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this method, on first lookup, to build its key-to-value map, and uses
   * that map for every later lookup instead of calling again. The method returns the shared static
   * array itself on each call, not a new one. Each inner array must be a pair: a String key first,
   * then its value. A null key or value makes ListResourceBundle throw NullPointerException while
   * building its map. If a key appears twice, the later pair replaces the earlier one in that map,
   * so only the last value for the key is ever returned.
   */
  public Object[][] getContents()
  {
    // Returns the single class-wide table, so all instances and all callers of this method share
    // one array object. Lookups read only the map that ListResourceBundle built from this table on
    // first use. Changing an element of the array after that first lookup has no effect on the
    // text that this bundle returns. A change made before the first lookup, however, would be
    // picked up. Callers that need different text should therefore edit the table in source rather
    // than the array at run time.
    return contents;
  }

  static final Object[][] contents =
  {
    { "FFQJ0003E",
     "La instalaci\u00f3n de {0} ha fallado. El componente principal del motor de an\u00e1lisis no se ha podido instalar."
    },
    { "FFQJ0004E", 
    "La instalaci\u00f3n ha fallado: No se ha encontrado el descriptor de instalaci\u00f3n del motor de an\u00e1lisis (archivo PEAR)."
    },  
    { "FFQJ0006W", 
      "La verificaci\u00f3n de la instalaci\u00f3n de {0} ha fallado debido a {1}."},
    { "FFQJ0007W", 
      "La verificaci\u00f3n de la instalaci\u00f3n ha fallado."},
    { "FFQJ0015E", 
      "Se ha producido un error al leer los valores del paquete del motor de an\u00e1lisis (archivo PEAR)."},
    { "FFQJ0016E", 
      "La instalaci\u00f3n de {0} ha fallado. Se ha producido un error al guardar el archivo del descriptor de instalaci\u00f3n del componente."},
    { "FFQJ0100E",
      "La biblioteca del controlador JDBC \"{0}\" no existe o no est\u00e1 accesible."
     },    
    { "FFQJ0101E",
      "No se pudo encontrar la clase de controlador JDBC \"{0}\" en las bibliotecas de controladores JDBC especificadas."
     },    
    { "FFQJ0102E",
      "No se ha podido crear la instancia de la clase de controlador JDBC \"{0}\"."
     },
    { "FFQJ0103E", 
      "El directorio especificado para cargar los archivos \"{0}\" no existe o no se puede acceder a \u00e9l."
     },
    { "FFQJ0104E", 
      "El directorio padre especificado para el script de carga \"{0}\" no existe o no se puede acceder a \u00e9l."
    },
    { "FFQJ0105E", 
      "No se ha podido realizar la conexi\u00f3n de base de datos. Compruebe el URL de la conexi\u00f3n, el nombre de usuario y la contrase\u00f1a."
    },    
    { "FFQJ0106E",
      "No se ha podido encontrar la tabla \"{0}\"." 
    },    
    { "FFQJ0107E",
      "No se ha podido encontrar la columna \"{0}\" en la tabla \"{1}\"." 
    },
    { "FFQJ0108E",
      "Se ha producido un error inesperado al intentar validar el archivo de correlaciones Cas2Jdbc. Compruebe los archivos de anotaciones cronol\u00f3gicas para obtener m\u00e1s informaci\u00f3n." 
      },
    { "FFQJ0109E",
      "Se ha producido un error al intentar descifrar el archivo de correlaciones Cas2Jdbc." 
    },      
    { "FFQJ1001E",
      "El diccionario no es v\u00e1lido."
    },
    { "FFQJ1002E",
      "La tabla {0} a la que se hace referencia en la correlaci\u00f3n para el tipo {1} no se ha podido encontrar."
    },
    { "FFQJ1003E",
      "Error de an\u00e1lisis. La caracter\u00edstica \"{0}\" tiene un grupo de coincidencias de la caracter\u00edstica no v\u00e1lido \"{1}\". S\u00f3lo existen {2} grupos disponibles en la expresi\u00f3n regular: {3}."
    },
    { "FFQJ1004E",
      "Error de an\u00e1lisis. La caracter\u00edstica \"{0}\" tiene un grupo de coincidencias de la caracter\u00edstica no v\u00e1lido \"{1}\"."
    },
    { "FFQJ1005E",
      "Error de an\u00e1lisis. La caracter\u00edstica \"{0}\" finaliza con un car\u00e1cter de escape."
    },
    { "FFQJ1006E",
      "Error de an\u00e1lisis. La caracter\u00edstica \"{0}\" finaliza con el car\u00e1cter de escape \"$\"."
    },
    { "FFQJ1007E",
      "El tipo {0} en el descriptor {1} especifica una lista de valores permitidos pero no es un subtipo de uima.cas.String.  Puede especificar s\u00f3lo una lista de valores permitidos para subtipos de serie."},
      
    { "FFQJ1008I",
      "Se est\u00e1 procesando la petici\u00f3n para detener CPM. (Nombre de hebra: {0})"
    },
   
     
    { "FFQJ1013E",
      "No se puede acceder a informaci\u00f3n de tipo desde CAS al inicializar el tipo JCas {0}"
    },
    { "FFQJ1014E",
      "No se puede acceder al valor de la funci\u00f3n {0} en la estructura de tipo {1}, porque {0} no est\u00e1 definido para {1}."
    },
    { "FFQJ1015E",
      "No se puede crear la estructura de funci\u00f3n de tipo {0}. Las estructuras de este tipo no se pueden crear directamente."
    },
    { "FFQJ1016E",
      "No se puede crear el orden de clasificaci\u00f3n de tipos porque el tipo {0} es desconocido."
    },
    { "FFQJ1017E",
      "No se puede acceder a la estructura del tipo {0} como una Serie."
    },
    { "FFQJ1018E",
      "El tipo de rango JCAS {2} para la funci\u00f3n {1} de tipo {0} no coincide con el tipo de rango de CAS {3} para la funci\u00f3n."
    },
    { "FFQJ1019E",
      "No se ha confirmado el sistema de tipos. El \u00edndice base no se puede crear."
    },
    { "FFQJ1020E",
      "No se puede acceder a la informaci\u00f3n de funci\u00f3n desde CAS al inicializar el tipo JCAS {0} con la funci\u00f3n {1}."
    },
    { "FFQJ1021E",
      "No se puede acceder al valor de la funci\u00f3n {0} como tipo {1}, porque es {2}."
    },
    { "FFQJ1022E", 
      "No se puede inicializar JCas.  Se han producido los errores siguientes: {0}"
    },    
    { "FFQJ1023E",
      "Los tipos se han a\u00f1adido en el orden de clasificaci\u00f3n incorrecto. La adici\u00f3n de {0} < {1} hace que el orden de clasificaci\u00f3n sea incoherente."
    },

    { "FFQJ1085E",
      "Este recurso requiere {0} par\u00e1metros."
    },
    { "FFQJ1086E",
      "Las restricciones de flujo contienen un ID de nodo desconocido {0} en el descriptor {1}."
    },
    { "FFQJ1087E",
      "La clase {0} no es un anotador. Se accede a la misma en el descriptor {1}."
    },
    { "FFQJ1088E",
      "El servicio ha devuelto un tipo de valor no esperado.  Se espera el valor {0}, pero se ha recibido {1}.        "   
    },
    { "FFQJ1089E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. Se esperaba el final de la expresi\u00f3n pero se ha encontrado {0}."
    },
    { "FFQJ1090E",
      "El documento XML ha intentado incluir un archivo externo {0}, que no se ha encontrado."
    },
    { "FFQJ1091E",
      "El tipo {0} al que se hace referencia en la definici\u00f3n de \u00edndice {1} en el descriptor {2} no est\u00e1 definido."
    },
    { "FFQJ1092E",
      "No se ha podido resolver una declaraci\u00f3n de importaci\u00f3n en el descriptor {1}. No se ha encontrado ning\u00fan archivo .xml denominado {0} en la v\u00eda de acceso de clase o en la v\u00eda de acceso de datos. "
    },
    { "FFQJ1093E",
      "El analizador XML se ha configurado para crear la instancia de la clase {0}, pero no se ha podido crear la instancia de dicha clase."
    },
    { "FFQJ1094E",
      "El modelo Ecore conten\u00eda un proxy no resuelto {0}."
    },
    { "FFQJ1095E",
      "La clase del anotador {0} requiere la funci\u00f3n {1}, que no se ha encontrado en la estructura de an\u00e1lisis com\u00fan (CAS)."
    },
    { "FFQJ1096E",
      "No se puede modificar el atributo {0} de la clase {1}."
    },
    { "FFQJ1097E",
      "No se ha encontrado el atributo necesario {0} en el tipo de elemento {1}."
    },
    { "FFQJ1098E",
      "El analizador XML ha encontrado un tipo de elemento desconocido {0}."
    },
    { "FFQJ1099E",
      "El sujeto de an\u00e1lisis {0} en el agregado {1} en el descriptor {2} no est\u00e1 correlacionado con ning\u00fan sujeto de an\u00e1lisis de ning\u00fan componente en ese agregado. "
    },
    { "FFQJ1100E",
      "Se ha solicitado un objeto de clase {0}, pero la entrada XML conten\u00eda un objeto de clase {1}.  "
    },
    { "FFQJ1101E",
      "El recurso solicitado no est\u00e1 actualmente disponible.  Int\u00e9ntelo m\u00e1s adelante."
    },
    { "FFQJ1102E",
      "La fabrica de recursos no sabe c\u00f3mo crear un recurso de clase {0} a partir el especificador de recurso proporcionado en el descriptor {1}."
    },
    { "FFQJ1103E",
      "La clase del anotador {0} se inicializa con una estructura de an\u00e1lisis com\u00fan (CAS) que no implementa la interfaz obligatoria {1}."
    },
    { "FFQJ1104E",
      "El nombre del par\u00e1metro de configuraci\u00f3n {0} en el componente {1} en el descriptor {2} aparece dos veces.  "
    },
    { "FFQJ1105E",
      "El valor {0} no coincide con el tipo de datos del atributo de metadatos {1}."
    },
    { "FFQJ1106E",
      "La secuencia de ejecuci\u00f3n contiene una especificaci\u00f3n de resultados que ha sido rechazada por el motor de an\u00e1lisis de texto. "
    },
    { "FFQJ1107E",
      "El sujeto de an\u00e1lisis {0} de entrada en el componente {1} en el descriptor {3} no es una entrada del agregado {2} que lo contiene ni es una salida de otro componente del mismo agregado."
    },
    { "FFQJ1108E",
      "El texto {0} no es contenido v\u00e1lido para el elemento {1}."
    },
    { "FFQJ1109E",
      "No hay m\u00e1s elementos en la colecci\u00f3n."
    },
    { "FFQJ1110E",
      "El tipo {0} al que se hace referencia como un supertipo de tipo {1} en el descriptor {2} no est\u00e1 definido."
    },
    { "FFQJ1111E",
      "Un descriptor del lector de colecci\u00f3n {1} ha especificado la clase de implementaci\u00f3n {0}, pero esta clase no implementa la interfaz del lector de la colecci\u00f3n. "
    },
    { "FFQJ1112E",
      "No se conoce el ID de motor de an\u00e1lisis {0} en la secuencia de ejecuci\u00f3n."
    },
    { "FFQJ1113E",
      "El recurso denominado {0} en el descriptor {2} no implementa la interfaz necesaria {1}."
    },
    { "FFQJ1114E",
      "El URL {0} en una declaraci\u00f3n de importaci\u00f3n del descriptor {1} est\u00e1 incorrectamente formado."
    },
    { "FFQJ1115E",
      "No se conoce el protocolo {0} en el descriptor {1}."
    },
    { "FFQJ1116E",
      "No puede tener m\u00faltiples valores para una funci\u00f3n de no-matriz o lista {0}."
    },
    { "FFQJ1117E",
      "No se puede crear la instancia de la clase {0} a la que se hace referencia en el descriptor {1}."
    },
    { "FFQJ1118E",
      "Se debe llamar al m\u00e9todo {0} antes que al m\u00e9todo {1}."
    },
    { "FFQJ1119E",
      "El par\u00e1metro de configuraci\u00f3n {0} en el descriptor {2} del motor de an\u00e1lisis primitivo {1} declara una modificaci\u00f3n temporal. Las modificaciones temporales de par\u00e1metros s\u00f3lo se permiten en motores de an\u00e1lisis agregados."
    },
    { "FFQJ1120E",
      "Dos \u00edndices de estructura de la funci\u00f3n de la estructura de an\u00e1lisis com\u00fan (CAS) con el nombre {0} est\u00e1n definidos en los descriptores {1} y {2}."
    },
    { "FFQJ1121E",
      "El tipo {0} en el descriptor {1} ampl\u00eda el tipo uima.cas.String y debe especificar una lista de valores permitidos.          "
    },
    { "FFQJ1122E",
      "La modificaci\u00f3n temporal de par\u00e1metro de configuraci\u00f3n {0} en el par\u00e1metro {1} en el descriptor {4} del motor de an\u00e1lisis {2} no es v\u00e1lida. El motor de an\u00e1lisis delegado {3} no existe."
    },
    { "FFQJ1123E",
      "La modificaci\u00f3n temporal de par\u00e1metro de configuraci\u00f3n {0} en el par\u00e1metro {1} en el descriptor {6} del motor de an\u00e1lisis {2} no es v\u00e1lida. El motor de an\u00e1lisis delegado {3} no declara el par\u00e1metro {4} en el grupo {5}."
    },
    { "FFQJ1124E",
      "El sujeto de an\u00e1lisis {0} en el componente {1} del agregado {2} en el descriptor {5} tiene correlaciones en conflicto con los sujetos de an\u00e1lisis agregados {3} y {4}."
    },
    { "FFQJ1125E",
      "El URL {0} en una declaraci\u00f3n de importaci\u00f3n en el descriptor {1} no se ha podido leer. "
    },
    { "FFQJ1126E",
      "Falta el nombre de clase del anotador en el descriptor {0}. Es necesario para un motor de an\u00e1lisis primitido. "
    },
    { "FFQJ1127E",
      "La subclase de motor de an\u00e1lisis {0} no da soporte a la clase de an\u00e1lisis com\u00fan {1}."
    },
    { "FFQJ1128E",
      "La secuencia de escape {0} en la expresi\u00f3n de filtro no es v\u00e1lida. "
    },
    { "FFQJ1129E",
      "La sintaxis de la modificaci\u00f3n temporal del par\u00e1metro de configuraci\u00f3n {0} en el par\u00e1metro {1} en el descriptor {3} del motor de an\u00e1lisis {2} no es v\u00e1lida. Las modificaciones temporales debe tener el formato de \"<claveDelegada>/<nombrePar\u00e1m>\". "
    },
    { "FFQJ1130E",
      "El componente {0} no contiene el sujeto de an\u00e1lisis {1}, al que se hace referencia en la correlaci\u00f3n del sujeto de an\u00e1lisis para el sujeto de an\u00e1lisis {2} del agregado {3} en el descriptor {4}."
    },
    { "FFQJ1131E",
      "No se ha declarado ning\u00fan par\u00e1metro de configuraci\u00f3n denominado {0} en el grupo {1} en el componente {2}."
    },
    { "FFQJ1132E",
      "No se ha asignado ning\u00fan valor al par\u00e1metro de configuraci\u00f3n obligatorio {0} en el grupo {1}."
    },
    { "FFQJ1133E",
      "La expresi\u00f3n de filtro no es v\u00e1lida porque la Serie {0} no est\u00e1 terminada."
    },
    { "FFQJ1134E",
      "No se espera el elemento {0} en este contexto."
    },
    { "FFQJ1135E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. Se esperaba un d\u00edgito o ''.'', pero se ha encontrado {0}. "
    },
    { "FFQJ1136E",
      "No hay ning\u00fan recurso que satisfaga la dependencia de recurso necesaria con la clave {0} en el descriptor {1}."
    },
    { "FFQJ1137E",
      "Se debe especificar uno de los par\u00e1metros siguientes: {0}."
    },
    { "FFQJ1138E",
      "Las prioridades de tipo en el descriptor {0} no son v\u00e1lidas."
    },
    { "FFQJ1139E",
      "No se ha declarado ning\u00fan recurso denominado {0} en el descriptor {1} en este motor de an\u00e1lisis. "
    },
    { "FFQJ1140E",
      "Falta el valor de configuraci\u00f3n para el par\u00e1metro {0}."
    },
    { "FFQJ1141E",
      "S\u00f3lo se puede especificar uno de los siguientes par\u00e1metros: {0}."
    },
    { "FFQJ1142E",
      "El valor {0} no es v\u00e1lido para el argumento {1} del m\u00e9todo {2}."
    },
    { "FFQJ1144E",
      "El valor para el par\u00e1metro {0} en el componente {1} no es v\u00e1lido. El directorio {2} no existe."
    },
    { "FFQJ1145E",
      "No se ha podido crear la implementaci\u00f3n de infraestructura de UIMA (clase {0})."
    },
    { "FFQJ1146E",
      "Un descriptor del consumidor de la estructura de an\u00e1lisis com\u00fan {1} ha especificado la clase de implementaci\u00f3n {0}, pero esta clase no implementa la interfaz del consumidor de la estructura de an\u00e1lisis com\u00fan."
    },
    { "FFQJ1147E",
      "No se pueden serializar algunos objetos."
    },
    { "FFQJ1148E",
      "El descriptor {2} para el motor de an\u00e1lisis agregado {0} ha declarado modifiesCas == false, pero su componente {1} ha declarado modifiesCas == true, lo que no es coherene. "
    },
    { "FFQJ1149E",
      "El sujeto de an\u00e1lisis de salida {0} en el componente {1} en el descriptor {3} no est\u00e1 correlacionado con ning\u00fan sujeto de an\u00e1lisis de salida en el agregado {2} que lo contiene."
    },
    { "FFQJ1150E",
      "No se puede crear ninguna secuencia de motores de an\u00e1lisis para satisfacer el resultado solicitado.                       "
    },
    { "FFQJ1151E",
      "No se puede acceder a los datos de recurso en {0}."
    },
    { "FFQJ1152E",
      "Se trata de un recurso compartido y no se puede volver a configurar."
    },
    { "FFQJ1153E",
      "La clase {0} no da soporte al m\u00e9todo {1}."
    },
    { "FFQJ1154E",
      "Este ASB no se ha proporcionado con ning\u00fan motor de an\u00e1lisis con el que comunicarse."
    },
    { "FFQJ1155E",
      "El descriptor {2} para el motor de an\u00e1lisis agregado {0} ha declarado multipleDeploymentAllowed == true, pero su componente {1} ha declarado multipleDeploymentAllowed == false, lo que no es coherente. "
    },
    { "FFQJ1156E",
      "Se ha llamado m\u00e1s de una vez al m\u00e9todo initialize(ResourceSpecifier) en el recurso {0}.  Un recurso se puede inicializar s\u00f3lo una vez."
    },
    { "FFQJ1157E",
      "El recurso {0} no acepta par\u00e1metros."
    },
    { "FFQJ1158E",
      "El valor {0} no es v\u00e1lido para el par\u00e1metro {1}."
    },
    { "FFQJ1159E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. Se espera un d\u00edgito pero se ha encontrado {0}."
    },
    { "FFQJ1160E",
      "Falta un nombre de clase de implementaci\u00f3n en el descriptor {0}."
    },
    { "FFQJ1161E",
      "El proceso del anotador no ha sido satisfactorio.    "
    },
    { "FFQJ1162E",
      "No se ha asignado ning\u00fan valor al par\u00e1metro de configuraci\u00f3n obligatorio {0}."
    },
    { "FFQJ1163E",
      "La funci\u00f3n {0} se ha declarado una segunda vez en el descriptor {3}, con los tipos de rango incompatibles {1} y {2}. "
    },
    { "FFQJ1164E",
      "No se puede crear el procesador de la estructura de an\u00e1lisis com\u00fan (CAS) denominado {0} en el descriptor {2}. La clase {1} no est\u00e1 permitida; debe especificar un motor de an\u00e1lisis o consumidor de estructura de an\u00e1lisis com\u00fan."
    },
    { "FFQJ1165E",
      "El archivo de propiedades {0} no ha podido cargarse."
    },
    { "FFQJ1166E",
      "El recurso {0} requiere par\u00e1metros. Sin embargo, no se ha especificado ninguno."
    },
    { "FFQJ1167E",
      "El par\u00e1metro de configuraci\u00f3n {0} en el componente {1} tiene m\u00faltiples valores y se debe asignar a una matriz para su valor."
    },
    { "FFQJ1168E",
      "El c\u00f3mputo de la secuencia de motores de an\u00e1lisis necesarios para satisfacer el resultado solicitado no ha sido satisfactorio."
    },
    { "FFQJ1169E",
      "El elemento {0} es desconocido."
    },
    { "FFQJ1170E",
      "El tipo {0} en la lista de prioridad de tipos en el descriptor {1} no est\u00e1 definido."
    },
    { "FFQJ1171E",
      "El descriptor del motor de an\u00e1lisis {0} no es v\u00e1lido. Un sistema de tipos no se puede establecer expl\u00edcitamente para un motor de an\u00e1lisis agregado. "
    },
    { "FFQJ1172E",
      "No se ha podido inicializar la clase del anotador {0}. Se accede a la misma en el descriptor {1}."
    },
    { "FFQJ1173E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. Se espera un operador pero se ha encontrado {0}. "
    },
    { "FFQJ1174E",
      "La clase del anotador {0} no implementa una interfaz de anotador que est\u00e9 soportada por la implementaci\u00f3n de motor de an\u00e1lisis {1}. Se accede a la misma en el descriptor {2}."
    },
    { "FFQJ1175E",
      "La clase {0} a la que se hace referencia en el descriptor {1} no implementa com.ibm.uima.resource.SharedResourceObject."
    },
    { "FFQJ1176E",
      "No se puede inicializar el procesador de la estructura de an\u00e1lisis com\u00fan (CAS) denominado {0}.  "
    },
    { "FFQJ1177E",
      "El elemento <xi:include> no se ha resuelto.  Tenga en cuenta que <xi:include> ya no se utiliza en UIMA. No est\u00e1 soportado por Component Descriptor Editor en UIMA, y tampoco est\u00e1 soportado si utiliza Java 1.5, a menos que obtenga aparte el archivo xalan.jar (de apache.org) y lo incluya en la v\u00eda de acceso de clase. Consulte el archivo readme.html de UIMA para obtener m\u00e1s informaci\u00f3n."
    },
    { "FFQJ1178E",
      "Este componente requiere una estructura de funci\u00f3n de tipo {0}, que no est\u00e1 presente en la estructura de an\u00e1lisis com\u00fan."
    },
    { "FFQJ1179E",
      "La sintaxis del filtro {0} no est\u00e1 soportada en esta implementaci\u00f3n."
    },
    { "FFQJ1180E",
      "El inicializador de la estructura de an\u00e1lisis com\u00fan requiere entrada de la clase {0}, pero ha recibido un objeto de la clase {1}."
    },
    { "FFQJ1181E",
      "El URL {0} en el descriptor {1} est\u00e1 incorrectamente formado."
    },
    { "FFQJ1182E",
      "No se puede encontrar el recurso {0}."
    },
    { "FFQJ1183E",
      "La clase del anotador {0} requiere el tipo {1}, que no se ha encontrado en la estructura de an\u00e1lisis com\u00fan (CAS)."
    },
    { "FFQJ1184E",
      "No se ha encontrado ning\u00fan recurso para los par\u00e1metros {0}."
    },
    { "FFQJ1185E",
      "Este secuenciador de an\u00e1lisis no da soporte a las restricciones de flujo de la clase {0}. Es necesaria la clase {1} o {2}.           "
    },
    { "FFQJ1186E",
      "La modificaci\u00f3n temporal de par\u00e1metro de configuraci\u00f3n {0} en el par\u00e1metro {1} en el descriptor {5} del motor de an\u00e1lisis {2} no es v\u00e1lida. El motor de an\u00e1lisis delegado {3} no declara el par\u00e1metro {4}. "
    },
    { "FFQJ1187E",
      "Un descriptor del inicializador de la estructura de an\u00e1lisis com\u00fan {1} ha especificado la clase de implementaci\u00f3n {0}, pero esta clase no implementa la interfaz del inicializador de la estructura de an\u00e1lisis com\u00fan."
    },
    { "FFQJ1188E",
      "El tipo {0} se ha declarado una segunda vez en el descriptor {3}, con los supertipos incompatibles {1} y {2}."
    },
    { "FFQJ1189E",
      "No se puede encontrar la clase {0} a la que se hace referencia en el descriptor {1}."
    },
    { "FFQJ1190E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. {0} no puede iniciar un nombre de funci\u00f3n."
    },
    { "FFQJ1191E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. El operador {0} no se puede aplicar a series."
    },
    { "FFQJ1192E",
      "{0} no se puede inicializar desde el descriptor {1}."
    },
    { "FFQJ1194E",
      "El tipo {0} en el descriptor {1} no define un supertipo."
    },
    { "FFQJ1195E",
      "El archivo del descriptor {0} no es v\u00e1lido."
    },
    { "FFQJ1196E",
      "Este motor de an\u00e1lisis est\u00e1 sirviendo demasiadas peticiones simult\u00e1neas.  Ha transcurrido el per\u00edodo de tiempo de espera de {0} ms."
    },
    { "FFQJ1197E",
      "No se ha declarado ning\u00fan par\u00e1metro de configuraci\u00f3n denominado {0} en el componente {1}."
    },
    { "FFQJ1198E",
      "El recurso {0} en el descriptor {3} no puede cargar datos desde la clase {1} a la clase {2}, porque la clase {1} no es un recurso de datos. "
    },
    { "FFQJ1199E",
      "No se ha encontrado la clase del anotador {0}. Se accede a la misma en el descriptor {1}."
    },
    { "FFQJ1200E",
      "La declaraci\u00f3n de importaci\u00f3n en el descriptor {0} no es v\u00e1lida. Las declaraciones de importaci\u00f3n deben tener un atributo \"name\" o un atributo \"location\", pero no ambos. "
    },
    { "FFQJ1201E",
      "El tipo {0} al que se hace referencia en la funci\u00f3n {1} declarada en el tipo {2} no est\u00e1 definido en el descriptor {3}."
    },
    { "FFQJ1202E",
      "Los datos de configuraci\u00f3n {0} para el par\u00e1metro de configuraci\u00f3n {1} en el recurso no son v\u00e1lidos."
    },
    { "FFQJ1203E",
      "Hay una discrepancia de tipo de par\u00e1metro en el componente {0}.  Un valor de clase {1} no se puede asignar al par\u00e1metro de configuraci\u00f3n {2}, que tiene el tipo {3}."
    },
    { "FFQJ1204E",
      "No se ha podido crear la instancia de la clase del anotador {0}. Se accede a la misma en el descriptor {1}. Compruebe que la clase del anotador no sea abstracta y tenga un constructor con un argumento cero."
    },
    { "FFQJ1205E",
      "El sistema no ha podido comunicarse con otro motor de an\u00e1lisis.           "
    },
    { "FFQJ1206E",
      "No se ha encontrado el modelo Ecore para los tipos incorporados de UIMA (uima.ecore) en la v\u00eda de acceso de clase."
    },
    { "FFQJ1207E",
      "No se pueden deserializar algunos objetos."
    },
    { "FFQJ1208E",
      "La funci\u00f3n {0} a la que se hace referencia en el elemento de creaci\u00f3n {1} es desconocida."
    },
    { "FFQJ1209E",
      "La expresi\u00f3n de filtro no es v\u00e1lida. Se espera una serie o n\u00famero, pero se ha encontrado {0}."
    },
    { "FFQJ1210E",
      "Los atributos en el elemento de creaci\u00f3n {0} no son v\u00e1lidos. No se permite la combinaci\u00f3n [{1}]."
    },
    { "FFQJ1211E",
      "Se esperaba un elemento de tipo {0}, pero se ha encontrado un elemento de tipo {1}. "
    },
    { "FFQJ1212E",
      "La clave del componente {0}, a la que se hace referencia en la correlaci\u00f3n del sujeto de an\u00e1lisis para el sujeto de an\u00e1lisis {1} del agregado {2} no est\u00e1 definida en el descriptor {3}."
    },
    { "FFQJ1213E",
      "Se ha realizado un intento de registrar la clase {0} con el analizador XML. Esta clase no implementa la interfaz XMLizable."
    },
    { "FFQJ1214E",
      "No se ha encontrado la funci\u00f3n de clave {0} declarada para el \u00edndice {1}. Se hace referencia a la misma en el descriptor {2}."
    },
    { "FFQJ1215E",
      "Se espera {0} pero se ha encontrado {1}."
    },
    { "FFQJ1216E",
      "El lector de colecci\u00f3n {0} requiere un Inicializador de CAS. No se proporciona ninguno."
    },
    { "FFQJ1217E",
      "No se ha encontrado el tipo de elemento necesario {0} en el tipo de elemento {1}."
    },
    { "FFQJ1223W",
      "Es posible que la modificaci\u00f3n temporal de par\u00e1metro de configuraci\u00f3n {0} en el par\u00e1metro {1} del motor de an\u00e1lisis {2} sea incorrecta. Se ha declarado un par\u00e1metro opcional para modificar temporalmente un par\u00e1metro necesario."
    },
    { "FFQJ1228W",
      "No se puede encontrar el esquema del especificador de recursos. No se puede validar el especificador de recursos."
    },
    { "FFQJ1229W",
      "El sistema ha intentado devolver una estructura de an\u00e1lisis com\u00fan a la agrupaci\u00f3n desde la que no se hab\u00eda deseleccionado."
    },
    { "FFQJ1232W",
      "El sistema ha intentado devolver una TCAS a la agrupaci\u00f3n desde la que no se hab\u00eda deseleccionado."
    },
    { "FFQJ1235W",
      "El recurso externo denominado {0} se ha declarado varias veces con distintas definiciones. Se utilizar\u00e1 la definici\u00f3n del recurso en el componente {1}.  Se ignorar\u00e1 la definici\u00f3n en el componente {2}."
    },
    { "FFQJ1237W",
      "El motor de an\u00e1lisis de texto agregado \"{0}\" ha declarado el par\u00e1metro {1}, pero no ha declarado ninguna modificaci\u00f3n temporal. Este uso ya no se utiliza."
    },
    { "FFQJ1238W",
      "El sistema ha intentado devolver un JCas a la agrupaci\u00f3n desde la que no se hab\u00eda deseleccionado."
    },
    { "FFQJ1241W",
      "Se ha accedido al recurso no gestionado {0}. Esta funci\u00f3n ya no se utiliza y es posible que se elimine el soporte en futuras versiones."
    },
    { "FFQJ1244W",
      "El sistema ha intentado devolver un recurso a la agrupaci\u00f3n desde la que no se hab\u00eda deseleccionado."
    },
    { "FFQJ1245E", 
      "No se ha podido recuperar el nombre del error {0}."},
    { "FFQJ1246E",
      "Se ha emitido la siguiente excepci\u00f3n interna: {0} ({1})"
    },
    { "FFQJ1247I",
      "Aviso: no se ha encontrado la clase especificada en el archivo de configuraci\u00f3n de infraestructura. (Nombre de clase: {0})"
    },
    { "FFQJ1249W", 
      "No se puede analizar el archivo de configuraci\u00f3n de f\u00e1brica. C\u00f3digo de raz\u00f3n: {0} "
    },
    { "FFQJ1255E",
        "Error de an\u00e1lisis. El elemento \"{0}\" debe tener un valor de inicio de grupo menor que o igual al valor de final de grupo: {1} > {2}"
    },
    { "FFQJ1257E",
        "Error de an\u00e1lisis. El elemento \"{0}\" tiene un valor de grupo de coincidencias mayor que el n\u00famero de grupos de coincidencias en la expresi\u00f3n regular: {1}"
    },
    {"FFQJ1260E",
    "No se ha encontrado la v\u00eda de acceso al archivo de conjunto de normas."
    },
    { "FFQJ1262E",
        "Error de an\u00e1lisis. No se ha encontrado ning\u00fan identificador de anotaci\u00f3n para la funci\u00f3n \"{0}\": {1}"
    },
    { "FFQJ1263E",
        "Tipo de instrucci\u00f3n desconocida en archivo de conjunto de normas: {0}"
    },
    {"FFQJ1267I",
        "NgramMode no est\u00e1 establecido para el idioma {0}: Se utiliza el valor por omisi\u00f3n (ngramMode={1})"
    },
    { "FFQJ1268I",
        "NgramCount no est\u00e1 establecido para el idioma {0}: se utiliza el valor por omisi\u00f3n (ngramCount={1})"
    },
    { "FFQJ1272E",
        "El tipo de funci\u00f3n y el n\u00famero de argumentos no coinciden. La funci\u00f3n debe ser una matriz de tipos para tener m\u00e1s de un valor para la concatenaci\u00f3n."
    },
    { "FFQJ1273W", 
        "No se ha encontrado ning\u00fan valor de atributo para la funci\u00f3n {0}. "
    },
    { "FFQJ1274E", 
        "El elemento ra\u00edz debe ser la correlaci\u00f3n XML {0}."
    },
    { "FFQJ1275E", 
        "No se puede analizar el documento de entrada. Error: {0}"
    },
    {  "FFQJ1276E", 
        "No se puede analizar el archivo de configuraci\u00f3n {0}. Mensaje de E/S: {1}"
    },
    {  "FFQJ1277E", 
        "El elemento de valor b\u00e1sico no tiene ning\u00fan valor."
    },
    {  "FFQJ1278E", 
        "No se puede analizar el archivo de configuraci\u00f3n {0}. Error:{1}"
    },
    {  "FFQJ1279W", 
        "El tipo de matriz {0} no est\u00e1 definido en el sistema de tipos."
    },
    { "FFQJ1280W", 
        "El tipo {0} no est\u00e1 definido en el sistema de tipos."
    },
    {"FFQJ1282E",
        "El archivo de configuraci\u00f3n {0} no existe."
    },
    { "FFQJ1283E",
       "El archivo de configuraci\u00f3n del analizador {0} no se puede analizar."},
    {  "FFQJ1284W", 
       "El argumento no se adecua al tipo {0}."
    },
    {  "FFQJ1285W", 
       "Hay un error en el archivo de configuraci\u00f3n o en la descripci\u00f3n del sistema de tipos. El tipo {1} no tiene ninguna funci\u00f3n denominada {0}."
    },
        {
            "FFQJ1286E", 
        "S\u00f3lo est\u00e1n permitidos field2 y field4 en {0}."},
    { "FFQJ1287W",
        "Hay un error en el archivo de configuraci\u00f3n o en la descripci\u00f3n del sistema de tipos. No se puede realizar la correlaci\u00f3n de elemento a tipo de funci\u00f3n-valor-asignaci\u00f3n porque el tipo {0} no est\u00e1 definido en el sistema de tipos."
    },
    { "FFQJ1288E", 
        "No se puede analizar el archivo de configuraci\u00f3n {0}. Mensaje-ES: {1}"
    },
    { "FFQJ1290W", 
        "El elemento anidado {0} no tiene contenido."
        },
    { "FFQJ1291W", "El valor {0} no se puede establecer para esta funci\u00f3n."}, 
    {  "FFQJ1292E", "El elemento field4 debe tener un atributo attr y un atributo value."}, 
    {  "FFQJ1293I", "No se puede analizar el archivo de configuraci\u00f3n {0} porque la correlaci\u00f3n de campo no es v\u00e1lida."}, 
    {  "FFQJ1294E", "No se puede leer el archivo de configuraci\u00f3n {0}."},
    {  "FFQJ1295E", "No se ha podido inicializar el analizador XML. Error: {0}."},
    {  "FFQJ1296E", "Hay un error en el archivo de configuraci\u00f3n o en la descripci\u00f3n del sistema de tipos. El tipo {1} no tiene ninguna funci\u00f3n denominada {0}."},
    { "FFQJ1297W", "Los datos que no est\u00e1n dentro del texto del documento de CAS no se pueden anotar."},
    {"FFQJ1298E", "S\u00f3lo se pueden concatenar series."},
    {"FFQJ1299E", "Hay un error en el archivo de configuraci\u00f3n o en la descripci\u00f3n del sistema de tipos. No se puede realizar la correlaci\u00f3n de elemento a tipo de funci\u00f3n-valor-asignaci\u00f3n porque el tipo {0} no est\u00e1 definido en el sistema de tipos."},
    {"FFQJ1300W", "El documento no se puede analizar."},
    {"FFQJ1301E", "El elemento de campo debe tener un nombre y un atributo de elemento {0}."}, 
    {"FFQJ1302E", 
        "Error del analizador de SAX: {0}"
    },
    { "FFQJ1303E", "Error grave del analizador de SAX: {0}"
    },
    { "FFQJ1305E", 
        "El analizador ha excedido el tiempo de espera, el an\u00e1lisis se ha detenido. El analizador XML ha esperado in\u00fatilmente el siguiente fragmento de resultados de an\u00e1lisis. El analizador XML debe haber detectado un error en el documento procesado."},
       
    { "FFQJ1306E", 
        "El elemento ra\u00edz debe tener dos atributos {0}."
    },    
    {  "FFQJ1308I",
        "No se ha especificado ning\u00fan archivo de configuraci\u00f3n."
    },
    { "FFQJ1311E",
        "Faltan los tipos para el estilo de correlaci\u00f3n {0}."
    },  
    { "FFQJ1312E", 
        "El analizador ha excedido el tiempo de espera, el an\u00e1lisis se ha detenido. El analizador XML ha esperado in\u00fatilmente el siguiente fragmento de resultados de an\u00e1lisis. El analizador XML debe haber detectado un error en el documento procesado."},
    { "FFQJ1313W",
        "Aviso del analizador de SAX: {0}"
    },
    { "FFQJ1314E", 
        "El documento {0} no se ha confirmado. Compruebe la excepci\u00f3n anterior para ver detalles."},
    {"FFQJ1315E", 
        "La columna {0} en la tabla {1} a la que se hace referencia en la correlaci\u00f3n para el tipo {2} no existe."
    },
    { "FFQJ1316E", 
        "No se puede inicializar el tipo {0}. Compruebe la excepci\u00f3n anterior para ver detalles."
    },
    {
        "FFQJ1317E", 
        "Se ha producido un error al crear la sentencia preparada para la tabla {0}."
    },
    { 
      "FFQJ1318E", 
        "El archivo de correlaci\u00f3n no es v\u00e1lido. El archivo no se puede descodificar ni analizar."
    },
    {
        "FFQJ1319I", 
        "La conexi\u00f3n de base de datos se ha cerrado satisfactoriamente."
    },
    { "FFQJ1320E", 
        "No se puede crear la instancia del controlador JDBC {0}."
    },
    {"FFQJ1321E",  
        "El manejador de fragmentos de documento no se ha inicializado. Compruebe la excepci\u00f3n anterior para ver detalles."},
    { "FFQJ1322E", 
        "No se han podido leer los metadatos de la columna de base de datos. Compruebe la excepci\u00f3n anterior para ver detalles."},
    { "FFQJ1323I", 
        "El script de carga se ha grabado en {0}."},
    { "FFQJ1324I", 
        "El tama\u00f1o de los archivos de carga est\u00e1 establecido en {0}."
    },
    {  "FFQJ1325E", "El proceso de limpieza para ResourceManager no ha sido satisfactorio."
    },  
    { "FFQJ1326E", 
        "La columna {0} en la tabla {1} se ha utilizado m\u00e1s de una vez."
    },
      { "FFQJ1327E", 
          "El documento {0} no se ha confirmado a la base de datos. Compruebe la excepci\u00f3n anterior para ver detalles.",
        },
        { "FFQJ1328I", 
            "El documento {0} se ha omitido porque ha sido filtrado por la condici\u00f3n de salto."
        },
    {  "FFQJ1329E",
        "No ha podido realizarse la conexi\u00f3n JDBC con el URL {0}."
    },
    { "FFQJ1330E",
        "No se ha podido encontrar la clase de controlador JDBC {0}."
    },
    { "FFQJ1331E",
         "Se ha producido una excepci\u00f3n al intentar manejar los fragmentos del documento. Compruebe la excepci\u00f3n anterior para ver detalles."
    },
    { "FFQJ1332E",
        "El manejador de fragmentos de documento no se ha inicializado. C\u00f3digo de raz\u00f3n: {0}"
    },
    {"FFQJ1333W",
        "Se ha producido un error al realizar una retrotracci\u00f3n para el documento {0}. Compruebe la excepci\u00f3n anterior para ver detalles."
    },
    { "FFQJ1334I",
        "El documento {0} no se ha almacenado en los archivos de carga."
    },
    { "FFQJ1335E",
        "El tipo {0} utilizado en la condici\u00f3n de filtro aparece m\u00e1s de una vez."
    },
    { "FFQJ1336E",
        "No se ha podido insertar un tuple. Compruebe la excepci\u00f3n anterior para ver detalles."
    },
    { "FFQJ1337E",
        "No se ha podido grabar el archivo script de carga en {0}."
    },
    { "FFQJ1338I",
        "Se ha encontrado una correlaci\u00f3n para el tipo {0}."
    },
    {"FFQJ1339E",
        "El par\u00e1metro para el archivo de correlaci\u00f3n no est\u00e1 establecido correctamente."
    },
    { "FFQJ1340I" ,
        "El archivo de correlaci\u00f3n {0} se ha procesado satisfactoriamente."
    },
    { "FFQJ1341E"
        , "No se puede procesar la estructura de an\u00e1lisis com\u00fan. Compruebe la excepci\u00f3n anterior para ver detalles."
    },
    {"FFQJ1342E", 
        "El archivo de correlaci\u00f3n {0} no es un archivo v\u00e1lido o no se puede acceder al mismo."
    },
    {"FFQJ1343E",
        "El sistema no puede conmutar al siguiente archivo de carga."
    },
    {"FFQJ1344I", 
        "La correlaci\u00f3n para el tipo {0} se ha heredado del tipo {1}."
    },
    { "FFQJ1345E", 
        "No se puede analizar el ID de documento. Compruebe la excepci\u00f3n anterior para ver detalles."
    },
    { "FFQJ1346W", "No se ha podido evaluar una expresi\u00f3n de filtrado. Compruebe la excepci\u00f3n anterior para ver detalles."},
    { "FFQJ1347W", 
        "No se ha podido establecer el nivel de aislamiento de transacci\u00f3n de base de datos a \"read uncommitted\". Se utilizar\u00e1 el nivel de aislamiento por omisi\u00f3n."
    },
    { "FFQJ1348W",
        "Hay m\u00e1s de una estructura de funci\u00f3n del tipo {0}. Se toma la primera para evaluar el ID del documento."
    },
    { "FFQJ1349W",
        "El sistema no puede grabar en el filtro del controlador de Oracle."
    },
    { "FFQJ1350I", 
        "El documento {0} no se ha almacenado en la base de datos."
    },
    { "FFQJ1351I",
        "Se ha realizado satisfactoriamente la conexi\u00f3n de base de datos con {0}."
    },
    { "FFQJ1352E", "No se ha puede grabar en el archivo de carga {0}."},
    { "FFQJ1353E", "La v\u00eda de acceso de la funci\u00f3n {0} para el tipo {1} no es v\u00e1lida."},
    { "FFQJ1354E", "La siguiente excepci\u00f3n en el rastreo SQL es:"
  },
  { "FFQJ1355E", "El archivo de correlaci\u00f3n no est\u00e1 definido en el archivo del descriptor del consumidor."},
  { "FFQJ1356E", "No se puede analizar el archivo de correlaci\u00f3n {0}."
  },
  { "FFQJ1357I", "No se ha encontrado ninguna correlaci\u00f3n para el tipo {0}."
  }, 
   { "FFQJ1358E","Existen correlaciones definidas para los siguientes tipos {0}, pero no se pueden encontrar estos tipos en el sistema de tipos."
   },
   { "FFQJ1359E" 
    ,"Especifique el c\u00f3digo de idioma de dos caracteres sin informaci\u00f3n adicional de dialecto, por ejemplo, en para ingl\u00e9s. Ha especificado: {0}."
   },
    { "FFQJ1361W" 
    ,"No se ha encontrado ninguna entrada en el diccionario para el s\u00edmbolo {0}. El proceso contin\u00faa."
   },
   { "FFQJ1362W" 
    ,"No se han encontrado sugerencias de ortograf\u00eda para el s\u00edmbolo {0} debido a un error. El proceso contin\u00faa."
   },
   { "FFQJ1363W" 
    ,"Se han encontrado variantes basadas en normas para el s\u00edmbolo {0}. El proceso contin\u00faa."
   },
    { "FFQJ1365W" 
    ,"No se puede crear el n\u00famero de sin\u00f3nimo {0} de {1} para el s\u00edmbolo {2} debido a un error. El proceso contin\u00faa."
   },
    { "FFQJ1368E" 
    ,"No se puede abrir el diccionario de ID de idioma. El nombre de archivo de diccionario es "
   },
    { "FFQJ1369E" 
    ,"No se puede encontrar el diccionario de identificaci\u00f3n de idioma {0} en la v\u00eda de acceso de datos {1}."
   },
    { "FFQJ1371E" 
    ,"El proceso de identificaci\u00f3n de idioma ha encontrado un error y no se est\u00e1 ejecutando."
   },
    { "FFQJ1375W" 
    ,"No se han encontrado variantes para el s\u00edmbolo {0} debido a un error. El proceso contin\u00faa."
   },
   { "FFQJ1376E" 
    ,"Los diccionarios necesarios (por ejemplo, {0}.dic) para el idioma {1} no est\u00e1n instalado en la v\u00eda de acceso de datos {2}. La v\u00eda de acceso a los datos no se ha establecido correctamente o no hay diccionarios instalados para este idioma."
   },
   { "FFQJ1377E" 
    ,"El c\u00f3digo de idioma {0} no es v\u00e1lido o no es aplicable."
   },
   { "FFQJ1392E" 
    ,"La direcci\u00f3n de estructura de la caracter\u00edstica {0} no es v\u00e1lida."
   },
   { "FFQJ1395W" 
    ,"No se pueden recuperar los sin\u00f3nimos para el s\u00edmbolo {0} debido a un error. El proceso contin\u00faa."
   },
   { "FFQJ1401W" 
    ,"No se puede recuperar el n\u00famero de sin\u00f3nimo {0} de {1} para el s\u00edmbolo {2} debido a un error. El proceso contin\u00faa."
   },
   { "FFQJ1402E" 
    ,"El proceso de documento ling\u00fc\u00edstico ha encontrado un error y no se est\u00e1 ejecutando."
   },
   { "FFQJ1403E" 
    ,"El proceso de documento ling\u00fc\u00edstico ha encontrado un error y no se puede inicializar."
   },
   { "FFQJ1404E" 
    ,"El contenedor del procesador de CAS es NULO. (Nombre de hebra: {0})"
   },

   { "FFQJ1406I" 
    ,"CPM VNS ha recibido una petici\u00f3n de detenci\u00f3n. (Nombre de hebra: {0}) "
   },
   { "FFQJ1408W" 
    ,"El descriptor de CPE no es v\u00e1lido. Compruebe si falta una lista de procesadores CAS. (Nombre de hebra: {0}) "
   },
  { "FFQJ1413W" 
    ,"El descriptor de CPE no es v\u00e1lido. Compruebe si falta el elemento {1}. (Nombre de hebra: {0}) "
   },
   { "FFQJ1414I" 
    ,"El siguiente puerto {1} se ha recuperado de la cola de puerto de servicio. (Nombre de hebra: {0})"
   },
        { "FFQJ1417W" 
         ,"El componente {1} no es compatible. Se espera {2} pero se ha obtenido {3}. (Nombre de hebra: {0})"
        },
        
        {"FFQJ1421W"
         , "No se puede crear el componente {1}. (Nombre de hebra: {0})"
        },
        {"FFQJ1432I"
         , "La unidad de proceso CPM es {1} y el estado de proceso {2}. (Nombre de hebra: {0})"
        },

        { "FFQJ1436W", 
         "{1} no es un directorio.  (Nombre de hebra: {0}) "
        },
        { "FFQJ1437E", 
         "CPM no puede iniciarse. (Nombre de hebra: {0}) Raz\u00f3n: {1}"
        },
        { "FFQJ1438W",
          "El descriptor de CPE no es v\u00e1lido. Compruebe si falta el atributo {2} en el elemento {3} de la configuraci\u00f3n del procesador de CAS {1}. (Nombre de hebra: {0})"
        },
        { "FFQJ1439E",
                        "El atributo ''action'' del elemento <errorRateThreshold> en el componente {1} no est\u00e1 definido. (Nombre de hebra: {0})"
        },
        
        {"FFQJ1440W"
                        ,"El destino al punto de comprobaci\u00f3n no est\u00e1 definido. (Nombre de hebra: {0})"
        },
        { "FFQJ1443E", 
            "El servicio ha devuelto el siguiente error: {1} (Nombre de hebra: {0})"
        },
        {"FFQJ1454W",
                        "No se puede encontrar una instancia de procesador de CAS en la lista de procesadores de CAS planificados para su reinicio. (Nombre de hebra: {0})"
        },
        { "FFQJ1462I", 
            "La hebra CPM VNS se ha iniciado. (Nombre de hebra: {0}) Puerto VNS: {1} "
        },
        { "FFQJ1469E", 
            "El procesador de CAS {1} est\u00e1 inhabilitado. (Nombre de hebra: {0}) "
        },
        
        { "FFQJ1474E", 
            "No se puede determinar la modalidad de despliegue del procesador de CAS [integrada|local|remota] en el componente {1}. Compruebe el descriptor de CPE. (Nombre de hebra: {0}) "
        },
        {"FFQJ1475W", 
            "El servicio no ha completado una llamada en el tiempo especificado. (Nombre de hebra: {0}) Sistema principal: {1} Puerto: {2} Valor de tiempo de espera excedido: {3} "
        },
        {"FFQJ1476I", 
            "El estado de la hebra del consumidor de CAS es {1}. (Nombre de hebra: {0}) "
        },
        { "FFQJ1479W", 
            "La referencia del componente {2} para el componente {1} no es v\u00e1lida.  (Nombre de hebra: {0})  "
        },
        { "FFQJ1484W", 
            "El servicio {1} no est\u00e1 definido.  (Nombre de hebra: {0}) "
        },
        {"FFQJ1487W", 
            "El sistema no puede conectar con el servicio Vinci {1}. (Nombre de hebra: {0}) "
        },
        {"FFQJ1488W", 
            "La instancia de CPM no es v\u00e1lida (NULL). (Nombre de hebra: {0})"
        },
        {"FFQJ1491W", 
            "Se est\u00e1 procesando una petici\u00f3n as\u00edncrona para detener CPM. (Nombre de hebra: {0})"
        },
        { "FFQJ1495E", 
            "El descriptor de CPE para el procesador de CAS {1} no es v\u00e1lido porque no se puede encontrar el elemento {2}. (Nombre de hebra: {0})"
        },
        {"FFQJ1498W", 
            "Las implementaciones personalizadas del descriptor de CPE no est\u00e1n permitidas. (Nombre de hebra: {0})"
        },
        {  "FFQJ1501I",
            "CPE se ha detenido porque el procesador de CAS {1} ha producido demasiados errores. (Nombre de hebra: {0}) "
        },
        {"FFQJ1505W", 
            "El valor N\u00famero M\u00e1x Reinicios {2} excede el l\u00edmite permitido. (Nombre de hebra: {0}) Nombre de servicio: {1} "
        },
        { "FFQJ1508W", 
            "Se ha producido un error de servicio al procesar un documento. (Nombre de hebra: {0}) Sistema principal de servicio: {1} Puerto de servicio: {2}"
        },
        {  "FFQJ1510E",
            "El contenedor {1} est\u00e1 procesando el mensaje de error {3} generado por el procesador de CAS {2}. (Nombre de hebra: {0}) "
        },
        {  "FFQJ1516W",
            "No se puede adquirir un puerto v\u00e1lido en el margen de tiempo proporcionado {1}.  (Nombre de hebra: {0})"
        },
        { "FFQJ1517E",
            "El procesador de CAS est\u00e1 inhabilitado porque se ha sobrepasado el umbral de error configurado {2}. (Nombre de hebra: {0}) Nombre del componente: {1} "
        },
        {"FFQJ1518W",
            "CAS se est\u00e1 descartando debido a la configuraci\u00f3n de manejo de errores de CPM. (Nombre de hebra: {0}) Nombre de contenedor: {1} Procesador de CAS: {2}"
        },
        {"FFQJ1525W", 
            "No se puede detener un proceso con el PID {1}. (Nombre de hebra: {0}) "
        },
        { "FFQJ1527E",
            "Se ha devuelto el siguiente mensaje de error al ejecutar el CPM de una sola hebra: {1} (Nombre de hebra: {0})  "
        },
        { "FFQJ1531W", 
            "La referencia del objeto {1} no es v\u00e1lida.  (Nombre de hebra: {0}) "
        },
        { "FFQJ1536E", 
            "No se puede adquirir ning\u00fan puerto para el servicio VNS. (Nombre de hebra: {0})"
        },
        {"FFQJ1537W", 
            "El puerto de servicio adquirido {1} no es v\u00e1lido. (Nombre de hebra: {0})"
        },
        { "FFQJ1538W", 
            "La agrupaci\u00f3n de procesadores de CAS est\u00e1 vac\u00eda. (Nombre de hebra: {0}) Tama\u00f1o total: {1} Libre en agrupaci\u00f3n: {2}" 
        },
        { "FFQJ1540E", 
            "El m\u00e9todo isEndOfBatch() en el contenedor {1} se ha devuelto con el siguiente mensaje de error: {2} (Nombre de hebra: {0})"
        },
        {"FFQJ1545I", 
            "VNS se ha detenido. (Nombre de hebra: {0})  "
        },
        { "FFQJ1546I", 
            "La aplicaci\u00f3n ha detenido CPM. (Nombre de hebra: {0})"
        },
        {"FFQJ1547E",
            "CPM se est\u00e1 cerrando. El componente actual es {1}. (Nombre de hebra: {0}) "
        },
        { "FFQJ1557W",
            "El \u00edndice no es v\u00e1lido pero excede el n\u00famero de procesadores de CAS disponibles.  (Nombre de hebra: {0}) "
        },
        {"FFQJ1558W", 
            "El sistema no puede conectarse con el servicio Vinci. (Nombre de hebra: {0}) Sistema principal: {1} Puerto: {2}. Compruebe el valor de DCONNECT_RETRY_COUNT. El n\u00famero proporcionado no es v\u00e1lido."
        },
        { "FFQJ1560W",
            "El descriptor de CPE no es v\u00e1lido. Compruebe si falta el elemento {2} en la configuraci\u00f3n del procesador de CAS {1}. (Nombre de hebra: {0})"
        },
        { "FFQJ1562E",
            "No se puede recuperar la configuraci\u00f3n del contenedor del procesador de CAS. (Nombre de hebra: {0})"
        },
        { "FFQJ1564E",
            "No se pueden liberar las Estructuras de an\u00e1lisis com\u00fan en el contenedor {1}. (Nombre de hebra: {0}) "
        },
        { "FFQJ1565E", 
            "El especificador de URI {3} en el descriptor de servicio {2} del procesador de CAS {1} no es v\u00e1lido. (Nombre de hebra: {0})"
        },
        {"FFQJ1572E",
            "El lector de colecci\u00f3n de CPM ha devuelto el siguiente mensaje de error: {1} (Nombre de hebra: {0})"
        },
        { "FFQJ1579E", 
            "El artefacto est\u00e1 vac\u00edo. (Nombre de hebra: {0})"
        },
        {"FFQJ1580E", "El sistema no puede conectarse con el puerto de servicio {1}. (Nombre de hebra: {0}) Puerto de servicio: {2} Nombre de procesador de CAS: {3}"
        },
        {"FFQJ1582E",
            "Se ha devuelto el siguiente mensaje de error al a\u00f1adir el s\u00edmbolo de final de archivo a la cola de salida: {1} (Nombre de hebra: {0})"
        },
        { "FFQJ1592W",
            "El descriptor de CPE no es v\u00e1lido. El tipo de despliegue para el procesador de CAS {1} no es v\u00e1lido. Se espera [local|remoto|integrado] pero se ha obtenido {2}. (Nombre de hebra: {0}) "
        },
        { "FFQJ1593W", 
            "No se puede adquirir un puerto de servicio v\u00e1lido.  (Nombre de hebra: {0})  "
        },
        { "FFQJ1595I", 
            "El puerto de servicio {1} est\u00e1 disponible en localhost. (Nombre de hebra: {0}) "
        },
        {"FFQJ1596W", 
            "El servicio {1} ha rechazado una petici\u00f3n no v\u00e1lida. C\u00f3digo de raz\u00f3n: {2} (Nombre de hebra: {0}) "
        },
        {"FFQJ1607E", 
            "El servicio CPM ha devuelto el siguiente mensaje de error: {1} (Nombre de hebra: {0})" },
             {
            "FFQJ1612I", 
            "El puerto de servicio no est\u00e1 a\u00fan disponible. Quedan {1} reintentos de adquirir el puerto. (Nombre de hebra: {0}) "
        },
        {"FFQJ1616I",
            "El conducto de CPE se ha detenido porque el procesador de CAS {1} ha producido demasiados errores. (Nombre de hebra: {0}) "
        },
        {"FFQJ1622E", 
            "No se puede encontrar la configuraci\u00f3n del procesador de CAS en la f\u00e1brica de CPE. (Nombre de hebra: {0}) Clave de b\u00fasqueda: {1}"
        },
        { "FFQJ1628W", 
            "El descriptor de CPE no es v\u00e1lido. Es necesario un par\u00e1metro de despliegue {2} para el componente {1}.  (Nombre de hebra: {0}) "
        },
        { "FFQJ1638E", 
            "El consumidor de CAS ha devuelto el siguiente mensaje de error: {1} (Nombre de hebra: {0})"
        },
        { "FFQJ1642W",
            "El sistema no puede conectar con el sistema principal de servicio {1} mediante el puerto de servicio {2}. (Nombre de hebra: {0})"
        },
        {"FFQJ1644I", 
            "El valor de DCONN_RETRY_COUNT no es v\u00e1lido. Compruebe la l\u00ednea del mandato. (Nombre de hebra: {0}) "
        },
        {"FFQJ1645I", 
            "La hebra del punto de comprobaci\u00f3n de CPM se ha detenido. (Nombre de hebra: {0})"
        },
        { "FFQJ1649I",
            "El motor de CPM se est\u00e1 deteniendo. Se a\u00f1ade un s\u00edmbolo de final de archivo a la cola del trabajador. (Nombre de hebra: {0}) Detenci\u00f3n forzada: {1}"
        },
        {"FFQJ1656W", 
            "No se puede encontrar la configuraci\u00f3n del procesador de CAS para el procesador de CAS {1}. (Nombre de hebra: {0}) "
        },
        {"FFQJ1659W", 
            "CAS no se puede convertir. (Nombre de hebra: {0}) "
        },
        {"FFQJ1661W",          
            "El descriptor del servicio de cliente no es v\u00e1lido. Compruebe si falta una definici\u00f3n <protocol> en el componente {1}. (Nombre de hebra: {0})"
        },
        {"FFQJ1665W",
            "El procesador de CAS {1} se ha configurado para detener el CPM cuando se encuentren demasiados errores.  (Nombre de hebra: {0})"
        },
        { "FFQJ1670W",
            "El servicio {1} no est\u00e1 activo. (Nombre de hebra: {0}) Sistema principal de servicio: {2} Puerto de servicio: {3}."
        },
        {"FFQJ1674W",
            "No se ha establecido a\u00fan ninguna conexi\u00f3n. Se est\u00e1 intentando la reconexi\u00f3n. Primero en suspensi\u00f3n durante 100 ms. (Nombre de hebra: {0}) Sistema principal de servicio: {1} Puerto de servicio: {2}"
        },
        { "FFQJ1681E",
             "No se puede desplegar el procesador de CAS {1}. (Nombre de hebra: {0}) "
        },
        {"FFQJ1685W", 
             "No se proporcionan VNS_HOST o VNS_PORT. (Nombre de hebra: {0})"
        },
        { "FFQJ1687W",
                "El procesador de CAS {1} se ha configurado para inhabilitarse cuando se encuentren demasiados errores.  (Nombre de hebra: {0}) "
        },
        { "FFQJ1694W", 
             "El CPM no se est\u00e1 ejecutando. (Nombre de hebra: {0})"
        },
        { "FFQJ1695W",
        "El descriptor de CPE no es v\u00e1lido. ErrorRateThreshold (recuento de errores) no est\u00e1 definido correctamente en el descriptor de CPE. (Nombre de hebra: {0}) Compruebe la configuraci\u00f3n del procesador de CAS {1}. La proporci\u00f3n contiene un car\u00e1cter que no es un d\u00edgito. Def\u00ednalo como [recuento de errores]/[tama\u00f1o de la muestra], donde [recuento de errores] < [tama\u00f1o de la muestra]."
        },
        {"FFQJ1697E",
         "No hay procesadores de CAS en la agrupaci\u00f3n de procesadores de CAS. (Nombre de hebra: {0}) Sistema principal de servicio: {1} Puerto de servicio: {2} Instancias de procesador de CAS disponibles actualmente en la agrupaci\u00f3n: {3}"
        },
        { "FFQJ1698E",
            "VNS no se puede iniciar. (Nombre de hebra: {0}) Raz\u00f3n de la anomal\u00eda: {1} "
        },
        {"FFQJ1700E",
        "El tipo de artefacto no es v\u00e1lido. El nombre de clase de artefacto es {1}. (Nombre de hebra: {0}) "
        },
        {"FFQJ1701E",
             "La configuraci\u00f3n del procesador de CAS {1} no est\u00e1 definida correctamente en el descriptor de CPE. (Nombre de hebra: {0}) "
        },
        {"FFQJ1702W", 
             "El sistema no puede conectarse con el servicio Vinci. (Nombre de hebra: {0}) Sistema principal: {1} Puerto: {2}. "
        },
        {"FFQJ1703W", "No se puede procesar una petici\u00f3n de detener un conducto en proceso. El contenedor actual es {1}. (Nombre de hebra: {0}) Raz\u00f3n: {2}"
        },
        {"FFQJ1704W", 
             "La aplicaci\u00f3n ha detenido CPM. (Nombre de hebra: {0})"
        },
        { "FFQJ1705W",
                  "El descriptor de CPE no es v\u00e1lido. No se puede encontrar la configuraci\u00f3n del procesador de CAS. (Nombre de hebra: {0})"
        },
        {"FFQJ1707I",
             "El procesador de CAS {1} est\u00e1 inhabilitado porque el servicio no se est\u00e1 ejecutando. (Nombre de hebra: {0}) "
        },
        {"FFQJ1714W",
             "Se est\u00e1 intentado volver a conectar el proxy de servicio {2} de {3}. (Nombre de hebra: {0}) Nombre del procesador de CAS: {1}"
        },
        {"FFQJ1718W", 
             "No se puede crear la instancia del componente {1}.  (Nombre de hebra: {0}) "
        },
        {"FFQJ1725W", 
             "No hay ning\u00fan proxy disponible. Cree la instancia del proxy antes de llamar a process().  (Nombre de hebra: {0}) "
        },
        { "FFQJ1726I" ,
            "La actividad de CPM VNS se ha iniciado en el puerto {1}. (Nombre de hebra: {0})"
        },
        { "FFQJ1729W", 
             "El descriptor de CPE no es v\u00e1lido. Compruebe el tipo {3} del elemento de los valores del par\u00e1metro de configuraci\u00f3n {2} del componente {1}. (Nombre de hebra: {0}) "
        },
        { "FFQJ1733W", "No se pueden detener los procesadores de CAS en el contenedor {1}. (Nombre de hebra: {0}) Raz\u00f3n: {2}"
        },
        { "FFQJ1734I",
             "El servicio alojado en {1} y el puert {2} no se est\u00e1 ejecutando. (Nombre de hebra: {0}) "
        },
        { "FFQJ1745E",
             "La modalidad de despliegue {2} para el procesador de CAS {1} no est\u00e1 soportada. Defina la modalidad de despliegue como local, integrada o remota (Nombre de hebra: {0})"
        },
        {"FFQJ1749I", 
             "CPM est\u00e1 a punto de comprobar su puerto VNS {1} para ver si est\u00e1 disponible. (Nombre de hebra: {0}) "
        },
        {  "FFQJ1750E",
             "No se puede acceder a la agrupaci\u00f3n de proxies de servicio para el servicio {1}. La agrupaci\u00f3n de proxies de servicio es NULA (Nombre de hebra: {0})"
        },
        {"FFQJ1751W",
             "El procesador de CAS {1} se ha configurado para detener el conducto si se producen demasiados errores.  (Nombre de hebra: {0}) "
        } ,
        { "FFQJ1756E",
             "El grupo de hebras de CPM ha emitido el siguiente error no manejado: {1} (Nombre de hebra: {0}) "
        },
        {  "FFQJ1758E",
              "Se ha producido un error al esperar el procesador de CAS {1}. (Nombre de hebra: {0}) Raz\u00f3n: {2}"
          },
        { "FFQJ1762E", "El m\u00e9todo aCasObjectList[casIndex] ha devuelto un valor nulo para el contenedor {1} en el \u00edndice de CAS {2}. (Nombre de hebra: {0})"
        },
        {"FFQJ1771I", 
              "El estado del lector de colecci\u00f3n es: {1} (Nombre de hebra: {0}) "
              },
              { "FFQJ1773W",
                  "El descriptor de CPE no es v\u00e1lido. La serie de acci\u00f3n de valor en el elemento {2} del procesador de CAS {1} no es v\u00e1lida. Se espera [continue|terminate|disable] pero se ha obtenido {3} was obtained. (Nombre de hebra: {0}) "
              },
              {"FFQJ1775E",
                  "Se ha pasado una referencia de CAS no v\u00e1lida (CAS=NULL). (Nombre de hebra: {0})"
              },
              {"FFQJ1777W",
                  "El servicio est\u00e1 inactivo.  (Nombre de hebra: {0})  Punto final de servicio: {1}"
              },
              {"FFQJ1783I",
                  "La actividad de CPM VNS se ha detenido. (Nombre de hebra: {0}) "
              },
              {"FFQJ1787E", 
                  "Se ha devuelto el siguiente mensaje de error al consumir las CAS de la cola de trabajo durante un cierre forzado: {1} (Nombre de hebra: {0})"
              },
              {"FFQJ1791W", 
                  "El descriptor de CPE no es v\u00e1lido. No se permiten nombres duplicados para los componentes. El componente {1} debe ser exclusivo. (Nombre de hebra: {0}) "
              },
           {      "FFQJ1796W", 
                  "No se puede crear la instancia de la clase de transporte. Compruebe <deploymentParameters> para ver si falta una configuraci\u00f3n de transporte o si \u00e9sta es incorrecta. (Nombre de hebra: {0})"
           },
               {      "FFQJ1800E", 
                "No se puede recuperar el nombre del procesador de CAS. No se puede acceder a los metadatos. (Nombre de hebra: {0})"
               },
              {"FFQJ1804W", 
                  "Se est\u00e1 realizando un intento de devolver una CAS a una agrupaci\u00f3n desde la que no se hab\u00eda deseleccionado. (Nombre de hebra: {0})"
              },
              {"FFQJ1806I"
             , "La aplicaci\u00f3n de servicio se ha detenido. (Nombre de hebra: {0}) Sistema principal de servicio: {1} Puerto de servicio: {2} CMD: {3}"
              },
              {"FFQJ1811E"
             , "El procesador de CAS en el contenedor {1} es NULO. (Nombre de hebra: {0})"
              },
              { "FFQJ1812W",
             "No se proporciona el descriptor de CPE. Proporcione un descriptor de CPE. (Nombre de hebra: {0})"
              },
              {  "FFQJ1819W"
             , "No est\u00e1 definida la corriente del descriptor de CPE. Proporciona una corriente del descriptor de CPE. (Nombre de hebra: {0})"
              },
              { "FFQJ1821E"
             , "CPM se ha detenido porque se ha sobrepasado el umbral de error configurado {2}. (Nombre de hebra: {0}) Nombre del componente: {1} "
              },
              {  "FFQJ1822E"
             , "No se puede recuperar el nombre de procesador de CAS porque no se puede acceder a los metadatos. (Nombre de hebra: {0})."
              },
              { "FFQJ1823E"
             , "CPM est\u00e1 en un estado inesperado. El procesador de CAS es NULO. El nombre del componente es {1}. (Nombre de hebra: {0})"
              },
              { "FFQJ1826I",
             "El servicio {1} no se est\u00e1 ejecutando. (Nombre de hebra: {0}) "
              },
              {"FFQJ1827I"
             , "El procesador de CAS {1} se ha configurado para ignorar los errores. (Nombre de hebra: {0})"
              },
              {"FFQJ1830E"
             , "El contenedor {1} ha devuelto el siguiente mensaje de error: {2} (Nombre de hebra: {0}) "
              },
              {"FFQJ1833E"
             , "CPM se ha detenido debido a que el procesador de CAS actual ha generado demasiados errores. (Nombre de hebra: {0}) Nombre del componente: {1} "
              },
              {"FFQJ1834W"
             , "Mandato VINCI desconocido. (Nombre de hebra: {0})  "
              },
              {"FFQJ1835W"
             , "No est\u00e1 definido ning\u00fan tama\u00f1o de cola.  Compruebe en el descriptor de CPE el nombre del atributo de los procesadores de CAS {1}. (Nombre de hebra: {0}) \t"
              },
              {"FFQJ1840E"
              , "No se pueden adquirir los proxies del procesador de CAS para el componente {1}. (Nombre de hebra: {0})"
               }           ,
              {"FFQJ1849E"
              ,"Falta {1} en {2} del descriptor para este procesador de CAS. (Nombre de hebra: {0}) " 
              }                ,
              {"FFQJ1853E", "VNS_HOST o VNS_PORT no est\u00e1n inicializados. (Nombre de hebra: {0})"
          }          ,
          { "FFQJ1860E", 
             "El descriptor de CPM para el procesador de CAS no es v\u00e1lido. Defina un nombre para este procesador de CAS. (Nombre de hebra: {0})"
              },
              {
              "FFQJ1865W",
              "CPM no se puede detener a la fuerza. El contenedor actual es {1}. (Nombre de hebra: {0}) Raz\u00f3n: {2}"
          }
          
          ,{ "FFQJ1874E" ,"No se pueden activar los diccionarios necesarios."}
          
  };
}
