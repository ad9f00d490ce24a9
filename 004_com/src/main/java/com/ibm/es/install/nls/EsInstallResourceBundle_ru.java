/*
 * Supplies the Russian-language texts for the installer as a java.util.ListResourceBundle. The
 * data lives in one static two-column table of key and text pairs, and getContents hands that
 * table to the ListResourceBundle machinery, which answers getString and getObject lookups from
 * it. The suffix _ru in the class name is what lets ResourceBundle.getBundle select this class for
 * a Russian locale. getBundle can chain it to a less specific bundle of the same base name, which
 * then answers any key this table lacks. Many texts carry {0}-style placeholders, a message code
 * prefix, HTML tags or newline escapes, so the caller must fill in or render them.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * This class supports Russian.
 *
 */
public class EsInstallResourceBundle_ru extends ListResourceBundle {

  /**
   * Copyright.
   */
  public static final String COPYRIGHT =
      "IBM ConfidentialOCO Source Materials WebSphere Information Integrator "
          + "OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
          + "(c ) Copyright IBM Corp. 2003, 2004, 2005."
          + "  The source code for this program is not published or"
          + " otherwise divested of its trade secrets,"
          + " irrespective of what has been deposited with the"
          + " U.S. Copyright Office.";

  /**
   * Each inner row holds exactly two elements: index 0 is the String lookup key and index 1 is the
   * localized value. The trailing comma after each value is allowed by Java array initializers and
   * adds no third element. ListResourceBundle needs every key to be a String and neither key nor
   * value to be null, and it throws when it builds its table and finds a null. If a key appeared
   * twice, the row read later would replace the earlier one in the lookup map. Placeholders such
   * as {0}, {1} and {2} are numbered by argument position. If a text is passed through
   * java.text.MessageFormat, a doubled apostrophe such as ''Avoiding port conflicts'' comes out as
   * a single apostrophe.
   */
  static final Object[][] contents =
  { {                        "BROWSE", "П&росмотр", }
  , {            "silent.install.error", "FFQK0001E Ошибка в файле ответов. Для значения {0} задано {1}, "
                                          + "а должно быть задано {2}.", }
  , {      "silent.install.error.field", "FFQK0002E Ошибка в файле ответов. Значение {0} возвратило ошибку.", }
  , {"silent.install.error.true.false", "FFQK0003E Ошибка в файле ответов. Для значения {0} задано {1}, "
                                          + "а должно быть задано либо {2}, либо {3}.", }
  , {                        "PORT_ERROR", "FFQK0004E Введите неиспользуемый номер порта от {0} до 65535.", }
  , {               "HOSTNAME_EMPTY", "FFQK0005E Введите имя хоста.", }
  , {                    "IP.127.0.0.1", "FFQK0006E По введенному имени хоста определен IP-адрес локального "
                                          + "хоста 127.0.0.1.\n\nВведите имя хоста, по которому будет определен IP-адрес нелокального хоста.", }
  , {           "IP.127.0.0.1.SHORTNAME", "FFQK0007E Для введенного имени хоста есть краткое имя, по которому "
                                          + "определяется IP-адрес локального хоста 127.0.0.1.\n\nИзмените конфигурацию системы, "
                                          + "чтобы по обоим именам хоста, длинному и краткому, определялся сетевой IP-адрес.", }
  , {                         "IP.ERROR", "FFQK0008E Ошибка при попытке проверить IP-адрес {0}, связанный с именем хоста {1}.", }
  , {                   "USERNAME_EMPTY", "FFQK0009E Введите допустимый ID пользователя.", }
  , {                "USERNAME_TOO_LONG", "FFQK0010E ID пользователя не может содержать более {0} символов.", }
  , {      "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E ID пользователя должен начинаться с алфавитного символа.", }
  , {       "USERNAME_INVALID_CHAR_WIN", "FFQK0012E ID пользователя может содержать алфавитно-цифровые символы "
                                          + "и следующие специальные символы: @, #, $ и _.", }
  , {           "USERNAME_INVALID_CHAR", "FFQK0013E ID пользователя может содержать алфавитно-цифровые символы "
                                          + "и следующие специальные символы: @, #, $ и _.", }
  , { "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E ID пользователя не может начинаться с подчеркивания (_).", }
  , {   "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E ID пользователя не может оканчиваться на знак доллара ($).", }
  , { "USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Слова ADMINS, GUESTS, LOCAL, PUBLIC и USERS зарезервированы. "
                                          + "Задайте другой ID пользователя.", }
  , { "USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E ID пользователя не может начинаться с SQL, IBM или SYS.", }
  , { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Не удалось проверить ID пользователя. "
                                          + "Файл /etc/passwd не существует.", }
  , {             "USERNAME_DOES_NOT_EXIST", "FFQK0019E Заданный ID пользователя не существует в системе. "
                                          + "Задайте существующий ID пользователя или включите переключатель, "
                                          + "чтобы ID пользователя был создан программой установки.", }
  , {           "USERNAME_ALREADY_EXISTS", "FFQK0020E Заданный ID пользователя уже существует в системе. "
                                          + "Выключите опцию создания нового пользователя или задайте уникальный ID пользователя.", }
  , {                     "PASSWORD_INCORRECT", "FFQK0021E Неправильный ID пользователя или пароль.", }
  , {                 "PASSWORD_CONFIRM_EMPTY", "FFQK0022E Надо ввести пароль в поле Подтверждение пароля.", }
  , {                        "PASSWORD_NOT_MATCH", "FFQK0023E Пароли не совпадают.", }
  , {           "PATH_IS_SYMBOLIC_LINK", "FFQK0024E Введенный каталог - это символическая ссылка.  "
                                          + "Программа установки не может выполнить установку в каталог символической ссылки. "
                                          + "Введите другой каталог.", }
  , {                           "PATH_INVALID", "FFQK0025E Введите допустимый каталог.", }
  , {              "GROUP_NAME_MISSING", "FFQK0026E Введите имя группы.", }
  , {             "GROUP_NAME_TOO_LONG", "FFQK0027E Имя группы не может содержать более {0} символов.", }
  , {                            "Input.error", "FFQK0028E Необходимо задать значение.", }
  , {        "USER_PRIVILEGE_INCORRECT", "Недостаточные привилегии доступа", }
  , {    "USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Для установки IBM OmniFind Enterprise Edition требуются права "
                                          + "доступа администратора или root.<br<br>Обратитесь к администратору вашей системы "
                                          + "за необходимыми правами доступа. Затем снова запустите мастер установки.", }
  , { "INCOMPATIBLE_WAS_FOUND", "Неподдерживаемый продукт WebSphere Application Server", }
  , { "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W В системе обнаружен неподдерживаемый выпуск или версия WebSphere Application Server. "
                                          + "Перед установкой OmniFind Enterprise Edition рекомендуется обновление или "
                                          + "перенастройка до поддерживаемого издания или версии WebSphere Application Server.<br><br>"
                                          + "Список поддерживаемых изданий и версий WebSphere Application Server смотрите в "
                                          + "<i>Требованиях для OmniFind Enterprise Edition</i>.", }
  , {                "INSTALL.ALREADY.RUNNING", "FFQK0032E Программа установки OmniFind Enterprise Edition уже "
                                          + "запущена в этой системе.<br>Завершите работающую установку прежде, чем запускать новую.<br>"
                                          + "Если предыдущая попытка установки завершилась неудачно, удалите файл {0} "
                                          + "и запустите установку снова.", }
  , {                            "PORT.IN.USE", "FFQK0033W Заданный порт {0} используется.  Использование "
                                          + "одного и того же порта для нескольких процессов может вызвать проблемы.  "
                                          + "Хотите изменить этот номер порта?", }
  , { "fp.invalid.existing.installation.desc", "Не удается получить информацию о предыдущей установке", }
  , {   "fp.invalid.existing.installation", "FFQK0034I Программа установки не нашла информацию о предыдущей "
                                          + "установке.<BR><BR>Укажите информацию об установке еще раз, используя те же самые "
                                          + "значения, что и во время исходной установки.", }
  , {                 "fp.already.installed", "FFQK0035W Программа установки обнаружила, что этот пакет исправлений или "
                                          + "экспресс-исправление уже применялись в установке в {0}.", }
  , { "fp.already.installed.desc", "Обнаружен установленный ранее пакет Fix Pack или экспресс-исправление", }
  , {      "version.already.installed.desc", "Обнаружена предыдущая установка", }
  , {               "popup.existing.db.title", "Обнаружена существующая база данных", }
  , {               "popup.existing.db.prompt", "FFQK0036E База данных с введенным именем существует.\n\n"
                                          + "Чтобы отбросить эту базу данных и создать ее заново, выберите Заменить.\n"
                                          + "Чтобы использовать существующую базу данных, выберите Оставить.\n"
                                          + "Чтобы изменить имя базы данных, выберите Изменить.", }
  , {       "popup.db2.connection.error.title", "Ошибка соединения DB2", }
  , {       "popup.db2.connection.error", "FFQK0037E Ошибка при попытке определить, существует ли база данных {0}.", }
  , {                       "userIdPw.error", "FFQK0038E Произошла ошибка при создании пользователя. "
                                          + "Если эта учетная запись уже существует, задайте другой ID пользователя. "
                                          + "Прежде, чем продолжить, также проверьте, что ID пользователя соответствует "
                                          + "правилам создания учетных записей в среде вашей операционной системы "
                                          + "(ограничениям на длину ID пользователя, ограничениям для пароля и т. п.). "
                                          + "- Сообщение операционной системы: {0}", }
  , {                  "userId.creation.error", "FFQK0039E Не удалось создать введенный ID пользователя.  "
                                          + "Создайте ID пользователя вручную, прежде чем продолжить установку.", }
  , {                                 "EJPI0007E", "FFQK0040W Текущий уровень операционной системы {0} не совпадает с предварительными требованиями операционной системы {1}.\nРекомендуется использовать операционную систему уровня предварительных требований.", }
  , {                         "DB_NAME_INVALID", "FFQK0040E Имя базы данных не должно содержать символов @, # или $.", }
  , {                      "DB_NAME_TOO_LONG", "FFQK0041E Имя базы данных должно состоять, как минимум, из 1 символа и "
                                          + "быть не длиннее 8 символов.", }
  , {          "ES_SUMMARY_SUCCESS", "FFQK0042I Установка IBM OmniFind Enterprise Edition успешно завершена. ", }
  , {          "ES_SUMMARY_FAILURE", "FFQK0043E Установка одного или нескольких компонентов IBM OmniFind Enterprise Edition завершилась неудачно. ", }
  , {                   "Input.error.by.field", "FFQK0044E Надо задать значение в поле {0}.", }
  , {                "PATH_INVALID.by.field", "FFQK0045E Укажите допустимый каталог для {0}.", }

  , { "PATH_INVALID.CAN.NOT.EXIST",
                "FFQK0047E Файл или каталог с именем {0} уже существует. "
                  + "Прежде, чем продолжить, введите имя нового каталога", }

  , {                            "UMASK.PROBLEM", "FFQK0050E Параметр umask на этом сервере имеет значение {0}, что "
                                          + "может помешать успешной установке. Надо отменить эту установку и задать для umask "
                                          + "значение {1}, прежде чем запускать новую установку.", }

  , {         "version.already.installed", "FFQK0051W Программа установки обнаружила, что текущая версия OmniFind "
                                          + "Enterprise Edition installation - {0}.", }

  , {         "install.option.none.selected", "FFQK0052W Прежде чем продолжить, выберите одну из приведенных ниже опций.", }

  , {   "version.not.supported.for.migration", "FFQK0053W Программа установки обнаружила, "
                                          + "что текущая версия OmniFind Enterprise Edition installation - {0}. "
                                          + "Перенастройка в OmniFind Enterprise Edition версии {1} из версии {2}"
                                          + " не поддерживается. Посмотрите поддерживаемые возможности обновления в документации.", }
  , {                "no.need.to.install", "Переустанавливать этот пакет исправлений не требуется.", }
  , {          "newer.version.already.installed", "FFQK0054W Программа установки обнаружила, что текущая версия "
                                          + "OmniFind Enterprise Edition installation - {0}, что новее данной версии.", }

  , {                        "userid.not.validated", "FFQK0055W Программа установки не может проверить введенные ID пользователя "
                                          + "и пароль. Эти ID пользователя и пароль будут считаться правильными.", }
  , {                     "plugin.not.found", "FFQK0056W Каталог узлов подключаемого модуля {0} не найден.  "
                                          + "Убедитесь, что имя сервера задано верно и что подключаемый модуль "
                                          + "WebSphere Application Server установлен правильно.", }
  , {                     "libstd.not.found", "FFQK0057W Программа установки не может проверить, установлены ли "
                                          + "на этом сервере требуемые библиотеки libstdc++.  Проверьте по документацию "
                                          + "требуемую версию библиотеки и при помощи команды rpm -q убедитесь, что "
                                          + "установлены правильные библиотеки libstdc++.", }

  , {    "infocenter.to.be.installed.prompt", "FFQK0058W Центр информации был ранее установлен в {0}.\nЭтого каталога "
                                          + "больше не существует.\n\nБудет установлена новая версия Центра информации.", }

  , {"web.server.not.found", "FFQK0060W Web-сервер {0} не найден в {1}. Обычно это объясняется тем, что шаг конфигурирования "
                                          + "Web-сервера не выполнен.  Дополнительную информацию смотрите в справочнике по установке "
                                          + "WebSphere Application Server для подключаемых модулей Web-сервера.", }
  , {"websphere.not.found", "FFQK0061E Процесс установки прерван, так как в систем не найден WebSphere "
                                          + "Application Server. Для успешной установки необходим файл {0}.", }

  , {       "jvm.not.removed", "FFQK0062W Виртуальная Java-машина, необходимая для OmniFind Enterprise Edition, "
                                          + "сейчас используется, и ее нельзя заменить на новую версию.  После "
                                          + "завершения установки удалите существующий каталог {0} и скопируйте "
                                          + "каталог {1} в {2}.", }
  , { "RSP_LICENSE_DESC", "Лицензия OmniFind Enterprise Edition доступна в установочном пакете или у IBM. \n"
                                          + "ЗАГРУЗКА, УСТАНОВКА, КОПИРОВАНИЕ, ИСПОЛЬЗОВАНИЕ ЭТОЙ ПРОГРАММЫ ИЛИ ОБРАЩЕНИЕ К НЕЙ БУДЕТ РАССМАТРИВАТЬСЯ КАК ПРИНЯТИЕ ВАМИ УСЛОВИЙ ДАННОГО СОГЛАШЕНИЯ. ЕСЛИ ВЫ ПРИНИМАЕТЕ ЭТИ УСЛОВИЯ ОТ ИМЕНИ ДРУГОГО ФИЗИЧЕСКОГО ЛИЦА ИЛИ КОМПАНИИ ИЛИ ДРУГОГО ЮРИДИЧЕСКОГО ЛИЦА, ВЫ ТЕМ САМЫМ ОБЪЯВЛЯЕТЕ И ГАРАНТИРУЕТЕ, ЧТО ОБЛАДАЕТЕ ВСЕМИ ПОЛНОМОЧИЯМИ ДЛЯ ТОГО, ЧТОБЫ ОБЯЗАТЬ ЭТО ФИЗИЧЕСКОЕ ЛИЦО, КОМПАНИЮ ИЛИ ЮРИДИЧЕСКОЕ ЛИЦО СОБЛЮДАТЬ ЭТИ УСЛОВИЯ. ЕСЛИ ВЫ НЕ СОГЛАСНЫ С ЭТИМИ УСЛОВИЯМИ, НЕ ЗАГРУЖАЙТЕ, НЕ УСТАНАВЛИВАЙТЕ, НЕ КОПИРУЙТЕ, НЕ ИСПОЛЬЗУЙТЕ ЭТУ ПРОГРАММУ И НЕ ОБРАЩАЙТЕСЬ К НЕЙ, А ТАКЖЕ НЕМЕДЛЕННО ВЕРНИТЕ ПРОГРАММУ И СВИДЕТЕЛЬСТВО О ПРАВАХ В МЕСТО ПОКУПКИ, ЧТОБЫ ПОЛУЧИТЬ ВОЗВРАТ ЕЕ СТОИМОСТИ. ЕСЛИ ВЫ ЗАГРУЗИЛИ ЭТУ ПРОГРАММУ, ОБРАТИТЕСЬ В МЕСТО, ОТКУДА ВЫ ЕЕ ЗАГРУЗИЛИ.", }
  , {                            "RSP_TWO_RADIO_OPTIONS", "Надо заполнить две опции. \n"
                                          + "Значение одной должно быть {0}, а другой - {1}.", }
  , { "RSP_REMOTE_DB_DESC", "Данные могут храниться в локальной установке DB2 (рекомендуется) или в удаленной установке DB2.", }
  , { "RSP_CREATE_UID_OPTIONS", "Выберите, будете ли вы использовать существующий ID пользователя или же хотите, "
                                          + "чтобы программа установки создала новый ID пользователя на этом сервере.", }
  , {                   "RSP_CURRENT_HOST_DESC", "Введите полное имя хоста для этого сервера.", }
  , {                   "RSP_CURRENT_PORT_DESC", "Введите порт, который будет использоваться для связи с этим сервером. \n"
                                          + "Значение по умолчанию - \"6002\"", }
  , {                          "product.longname", "IBM OmniFind Enterprise Edition", }
  , {                     "product.shortname", "OmniFind Enterprise Edition", }
  , {                       "verify.data.dir", "Проверьте каталог данных для {0}.", }
  , {         "install.option.single.displayname", "Установка на одном сервере", }
  , {      "install.option.single.description", "В этой конфигурации компоненты искателя, индексации и поиска "
                                          + "устанавливаются на один сервер.", }
  , {         "install.option.2node.displayname", "Установка на два сервера", }
  , {    "install.option.2node.full.displayname", "Установка на два сервера - искатель, индексы и сервер поиска", }
  , {           "install.option.2node.description", "В этой конфигурации вы устанавливаете компоненты искателя, "
                                          + "индексации и поиска на один сервер. Затем вы устанавливаете компонент поиска на другой сервер.", }
  , { "install.option.2node.ss.displayname", "Установка на два сервера - сервер поиска", }
  , { "install.option.4node.displayname", "Установка на четыре сервера", }
  , {    "install.option.4node.controller.displayname", "Установка на четыре сервера - сервер индексации", }
  , {          "install.option.4node.description", "В этой конфигурации вы устанавливаете четыре сервера: "
                                          + "сервер искателя, сервер индексации и два сервера поиска.", }
  , { "install.option.4node.crawler.displayname", "Установка на четыре сервера - сервер искателя", }
  , {     "install.option.4node.ss.displayname", "Установка на четыре сервера - сервер поиска", }
  ,{ "install.product.name.http", "IBM HTTP Server, Версия {0}", }
  , { "install.product.name.was", "IBM WebSphere Application Server, Версия {0}", }
  , {         "install.product.name.db2", "Установка IBM DB2 Universal Database, Версия {0}", }
  , {  "install.product.name.db2.client", "Установка клиента времени выполнения IBM DB2 Universal Database, Версия {0}", }
  , {         "install.product.name.ic", "OmniFind Enterprise Edition Information Center, Версия {0}", }
  , {                         "product.exists", "Обнаружена существующая установка в {0}.", }
  , { "install.product.name.ce", "Соединители WebSphere Information Integrator Content Edition, Версия {0}", }
  , {                "optional.software.title", "Необязательное программное обеспечение", }
  , {                       "installation.size", "Размер для установки {0} Мбайт", }
  , {                        "exec.permissions", "У файла {0} нет разрешений на выполнение. Прежде чем продолжить, исправьте разрешения.", }
  , {                                   "true", "True", }
  , {                                  "false", "False", }
  , {                        "partition.required", "Для установки требуется {0} мегабайт в разделе {1}", }
  , {                     "partition.existing", "В разделе {0} свободно {1} мегабайт", }
  , {                  "partition.space.required", "Требования к пространству для установки по разделам", }
  , {                         "popup.option.change", "Изменить", }
  , {                           "popup.option.keep", "Оставить", }
  , {                        "popup.option.replace", "Заменить", }
  , {                               "products.installed", "Информация о продукте", }
  , {               "features.installed", "Информация о возможностях", }
  , {                           "feature.crawler.name", "Сервер искателя", }
  , {              "feature.controllerIndexer.name", "Сервер индексов", }
  , {                 "feature.searchServer.name", "Сервер поиска", }
  , {                    "feature.cloudscape.derby", "Установить Derby", }
  , {                               "searchServer.name", "Сервер поиска {0}", }
  , {             "tab.title.omnifind.install", "Вывести результаты установки OmniFind Enterprise Edition", }
  , {                  "tab.title.deployment", "Вывести результаты внедрения файлов EAR в WebSphere", }
  , {                "tab.title.db.created", "Вывести результаты создания и заполнения базы данных DB2", }
  , {             "tab.title.db.cataloged", "Вывести результаты каталогизации удаленных баз данных DB2", }
  , {              "tab.title.db2.installed", "Вывести результаты установки DB2 UDB", }
  , {       "tab.title.db2.client.installed", "Вывести результаты установки клиента времени выполнения DB2", }
  , {       "tab.title.db2.ii.ic.installed", "Вывести результаты установки информационного центра", }
  , {           "tab.title.ii.ce.installed", "Вывести результаты установки соединителей WebSphere II Content Edition", }
  , {            "tab.title.was.installed", "Вывести результаты установки WebSphere Application Server", }
  , {            "tab.title.ihs.installed", "Вывести результаты установки IBM HTTP Server", }
  , {    "tab.title.was.plugin.installed", "Вывести результаты установки подключаемого модуля WebSphere Application Server", }
  , {                                   "libstd.found", "Библиотеки libstdc++ установлены на этом сервере", }
  , {              "panel.host.info.description", "Введите имя хоста и порт для {0}.", }
  , {                              "panel.crawler.hostname", "Имя хоста искателя", }
  , {                          "panel.crawler.port", "Порт сервера искателя", }
  , {                       "panel.controller.port", "Порт сервера индексов", }
  , {                   "panel.cloudscape.start", "Запуск сервера хранения данных", }
  , {                        "panel.cloudscape.port", "Порт системы хранения данных", }
  , {              "panel.cloudscape.crawler.port", "Порт системы хранения данных на сервере искателя", }
  , {                      "panel.controller.hostname", "Имя хоста сервера индексов", }
  , {               "panel.singlenode.info.description", "Введите имя хоста и порт для этого сервера.", }
  , {                      "panel.searchserver.port", "Порт сервера поиска", }
  , {                  "panel.searchserver.hostname", "Имя хоста сервера поиска", }
  , {                         "generic.install.directory", "Каталог установки", }
  , {                          "panel.generic.hostname", "Имя хоста", }
  , {                              "panel.generic.port", "Порт", }
  , {                    "panel.http.server.port", "Порт для сервера HTTP", }
  , {                     "panel.http.admin.port", "Порт для администратора HTTP", }
  , {                            "install.catalog.db", "Каталогизация базы данных", }
  , {                          "install.create.db", "Создание базы данных", }
  , {                              "install.chown", "Изменение принадлежности файлов", }
  , {                            "install.encrypt", "Шифрование конфиденциальной информации", }
  , {                    "install.encrypt.success", "Шифрование конфиденциальной информации выполнено успешно", }
  , {                    "install.encrypt.failure", "Шифрование конфиденциальной информации закончилось неудачно", }
  , {                        "install.config.system", "Конфигурирование системы", }
  , {                      "install.config.addnode", "Применение информации сервера", }
  , {         "install.config.addnode.controller", "Применение информации сервера для сервера индексов", }
  , {           "install.config.addnode.crawler", "Применение информации сервера для сервера искателя", }
  , {                "install.config.addnode.ss1", "Применение информации сервера для первого сервера поиска", }
  , {                "install.config.addnode.ss2", "Применение информации сервера для второго сервера поиска", }
  , {                          "install.deploy.ear", "Выполняется внедрение {0} в WebSphere Application Server.", }
  , {                            "please.wait", "Это может занять несколько минут.", }
  , {                    "panel.userIdPw.description", "Введите информацию о пользователе - администраторе поисковой "
                                          + "системы предприятия. Если вы устанавливаете OmniFind Enterprise Edition "
                                          + "на несколько серверов, эти ID пользователя и пароль должны совпадать на всех серверах.", }
  , {                              "panel.userIdPw.userId", "ID пользователя", }
  , {                          "panel.userIdPw.password", "Пароль", }
  , {                           "panel.userIdPw.confirm", "Подтверждение пароля", }
  , {                  "panel.memory.config.title", "Выберите размер конфигурации памяти для этой установки "
                                          +"OmniFind Enterprise Edition. Конфигурация памяти будет задана в соответствии с выбранной вами опцией.  "
                                          + "Посмотрите в документации по установке дополнительную информацию об опциях конфигурации памяти.", }
  , {                   "panel.memory.config.small", "Малый", }
  , {                  "panel.memory.config.medium", "Средний", }
  , {                   "panel.memory.config.large", "Большой", }
  , {                                 "memory.model", "Модель памяти", }
  , {                    "panel.db2UdbInfo.description", "Введите имя базы данных, имя экземпляра и путь табличного "
                                          + "пространства для базы данных DB2, в которой будут находиться найденные искателем "
                                          + "документы и другие данные искателя.", }
  , {                                "panel.db2UdbInfo.dbname", "Имя базы данных", }
  , {                         "panel.db2UdbInfo.dbname.remote", "Имя базы данных на сервере искателя", }
  , {               "panel.db2UdbInfo.db.local.alias", "Алиас базы данных на этом сервере", }
  , {                          "panel.db2UdbInfo.instance", "Имя экземпляра", }
  , {                         "panel.db2UdbInfo.tableSpace", "Путь табличного пространства", }
  , {                       "panel.db2UdbInfo.sysAdmGrpId", "ID группы администраторов системы DB2", }
  , {                     "panel.db2UserIdPw.dasUserId", "ID пользователя DAS", }
  , {           "panel.db2UserIdPw.instanceUserId", "ID пользователя экземпляра", }
  , {            "panel.db2UserIdPw.fencedUserId", "ID изолированного пользователя", }
  , {             "panel.db2ClientInfo.description", "Информация, необходимая для каталогизации базы данных на сервере искателя", }
  , {                     "panel.db2ClientInfo.remotePort", "Порт", }
  , {              "panel.destinations.esInstallDirectory", "Каталог установки", }
  , {                 "panel.destinations.esConfigDirectory", "Каталог данных", }
  , {                       "panel.destinations.details", "В каталоге установки хранятся файлы, которые обычно "
                                          + "не изменяются.\nВ каталоге данных хранятся файлы, которые непрерывно изменяются в результате работы искателей, индексации и поиска.", }
  , {                             "WAS.Directories.IHS", "Введите информацию для IBM HTTP Server.", }
  , {                                  "WAS.Node.WAS6", "Введите имя узла для IBM HTTP Server, созданного подключаемым модулем WebSphere. "
                                          + "Если подключаемый модуль WebSphere был установлен с параметрами по умолчанию, изменять это поле не надо.", }
  , {                        "WAS.web.server.name", "Имя Web-сервера", }
  , {                                    "WAS.Node", "Введите имя узла для этого экземпляра WebSphere Application Server. "
                                          + "Имя узла используется для управления и должно быть уникальным в своей группе узлов (ячейке).", }
  , {                                    "WAS.Host", "Введите имя хоста для этой установки WebSphere Application Server. "
                                          + "Используйте полное имя DNS, краткое имя DNS или IP-адрес этого сервера.", }
  , {                               "WAS.Node.Host", "Имя хоста или IP-адрес", }
  , {                       "WAS.Service.Title", "Окно Службы Windows можно использовать для запуска перечисленных ниже "
                                          + "функций WebSphere Application Server. В окне Службы Windows можно запускать и "
                                          + "останавливать службы, а также конфигурировать задачи запуска и восстановления.", }
  , {                      "WAS.Service.Choice", "Запустить WebSphere Application Server как службу", }
  , {                     "IHS.Service.Choice", "Запустить IBM HTTP Server как службу", }
  , {                                "federate.node", "Узел объединения", }
  , {                                 "start.node", "Запуск узла", }
  , {                                   "read.license", "Внимательно прочитайте следующее лицензионное соглашение.", }
  , {                        "required.software.title", "Требуемое программное обеспечение", }
  , {                         "required.software.error", "Ошибка: Программа установки не может проверить наличие "
                                          + "необходимого программного обеспечения. Проверьте вручную, установлена ли правильная версия "
                                          + "необходимого программного обеспечения.", }
  , {                   "acceptable.version.title", "Допустимые вервии", }
  , {                      "required.software.desc", "Программа установки проверит наличие на сервере следующего "
                                          + "программного обеспечения:", }
  , {              "required.software.results.desc", "Результаты проверки требуемого программного обеспечения "
                                          + "программой установки", }
  , {                                 "press.next.results", "Для просмотра результатов нажмите кнопку Далее.", }
  , {                                    "scan.results.title", "Результаты просмотра", }
  , {                                    "incompatible", "Несовместимая версия", }
  , {                                    "installed", "Установлена", }
  , {                                    "not.found", "Не найдена", }
  , {                              "wasnd.profile.dir", "Каталог профилей", }
  , {                                            "yes", "Да", }
  , {                                             "no", "Нет", }
  , {                     "scan.results.incompatible", "Если у вас установлена несовместимая версия требуемых "
                                          + "продуктов, надо установить эти продукты самостоятельно.  Нажмите кнопку Отмена, "
                                          + "чтобы прервать программу установки и удалить несовместимые версии или установить "
                                          + "совместимые версии.", }
  , {               "scan.results.compatible", "Для всех совместимы продуктов никаких действий не требуется. Нажмите кнопку "
                                          + "Далее, чтобы продолжить работу.", }
  , {                  "scan.results.not.found", "Один или несколько требуемых продуктов не найдены в системе. "
                                          + "Программа установки предложит вам указать их местоположение и при необходимости установит их.", }
  , {               "content.edition.option.title", "Опция Content Edition", }
  , {                "content.edition.option.desc", "Установка соединителей WebSphere Information Integrator Content Edition "
                                          + "дает доступ к дополнительным источникам данных.  Выберите эту опцию, если вы хотите обращаться к таким источниками данных сейчас или в будущем. "
                                          + "Посмотрите в документации дополнительную информацию о соединителях Content Edition.", }
  , {                    "generating.plugin", "Генерирование подключаемого модуля", }
  , {                                 "IHS.start", "Запуск IBM HTTP Server", }
  , {                                  "IHS.stop", "Остановка IBM HTTP Server", }
  , {                               "undeploy.ear", "Выполняется отмена внедрения {0} в WebSphere Application Server.", }
  , {                         "stop.esadmin", "Остановка OmniFind Enterprise Edition", }
  , {                                  "IC.start", "Запуск информационного центра", }
  , {                                 "CCL.start", "Запуск сервера CCL", }
  , {                                 "WAS.start", "Запуск WebSphere Application Server", }
  , {              "was.security.validation.wait", "Проверка защиты WebSphere", }
  , {                     "WAS.ESSearchServer.stop", "Остановка ESSearchServer", }
  , {                    "WAS.ESSearchServer.start", "Запуск ESSearchServer", }
  , {                                "WASND.start", "Запуск WebSphere Application Server Deployment Manager", }
  , {                                 "WASND.stop", "Остановка WebSphere Application Server Deployment Manager", }
  , {                     "WAS.Installing", "Установка WebSphere Application Server", }
  , {              "WAS.Plugin.Installing", "Установка подключаемого модуля WebSphere Application Server", }
  , {                 "IHS.Installing", "Установка IBM HTTP Server", }
  , {               "IHS.Installing.Error", "Установка IBM HTTP Server завершилась неудачно.", }
  , {                "IC.Installing.Error", "Установка информационного центра завершилась неудачно.", }
  , {                        "IC.Installing", "Устанавливается информационный центр", }
  , {             "IICE.Installing.Error", "Установка соединителей WebSphere Information Integrator Content Edition завершилась неудачно.", }
  , {                     "IICE.Installing", "Установка соединителей WebSphere Information Integrator Content Edition", }
  , { "content.edition.skip.installation", "Установите соединители WebSphere Information Integrator Content Edition.", }
  , {                   "Installed.Location", "Выберите каталог существующей установки или задайте, куда надо установить {0}.", }
  , {                   "Installed.Location2", "Выберите каталог существующей установки {0}.", }
  , {                     "Installed.Location.option", "Выберите каталог существующей установки или выключите этот переключатель, чтобы указать, что {0} не установлен.", }
  , {                   "WAS.Installed.Location", "Каталог установки WebSphere Application Server", }
  , {                                  "WAS.Plugin.name", "Подключаемый модуль WebSphere Application Server", }
  , {         "WAS.Plugin.Installed.Location", "Каталог подключаемого модуля WebSphere Application Server", }
  , {                   "WASND.Installed.Location", "Каталог WebSphere Deployment Manager Network Deployment", }
  , {                                 "WAS.Security", "Защита WebSphere Application Server включена.  Введите указанную ниже информацию:", }
  , {                         "WAS.Security.enabled", "Защита WebSphere Application Server включена", }
  , {                       "WAS.Security.user.ID", "ID пользователя защиты WebSphere Application Server", }
  , {                            "WAS.Select.title", "Для OmniFind Enterprise Edition требуется WebSphere Application Server. "
                                                              + "Чтобы продолжить, выберите одну из приведенных ниже опций:", }
  , {                              "WAS.Select.use", "Использовать существующую установку WebSphere Application Server", }
  , {                           "WAS.Select.install", "Установить WebSphere Application Server", }
  , {                        "Admin.Validate.title", "Недопустимые ID пользователя или пароль", }
  , {                         "os.mismatch.warning", "Проверка предварительных требований операционной системы завершилась неудачно", }
  , {                                   "Log.Location", "Посмотрите файл журнала {0}", }
  , {                              "VerifyWAS.desp.title", "Проверка установки WebSphere Application Server", }
  , {                              "Media.request", "Вставьте диск с надписью {0} и введите его положение.", }
  , {                              "Final.title", "Установка выполнена успешно.", }
  , {                              "Final.launch", "Запустить программу Первые шаги", }
  , {                          "start.menu.admin", "Управление", }
  , {                "start.menu.infocenter", "Информационный центр", }
  , {                "start.menu.search.console", "Программа поиска", }
  , {                          "start.menu.start", "Запустить поисковую систему предприятия", }
  , {                          "start.menu.stop", "Остановить поисковую систему предприятия", }
  , {                    "start.menu.palette", "Настройщик программы поиска", }
  , {                           "HTTP.Type.IHS", "IBM HTTP Server", }
  , { "Caption.CE.Location", "Каталог установки WebSphere Information Integrator Content Edition.", }
  , {               "Caption.IC.Location", "Каталог установки информационного центра", }
  , {            "Caption.WAS.Plugin.Location", "Каталог установки подключаемого модуля WebSphere Application Server", }
  , {                   "Caption.WAS.Location", "Каталог установки WebSphere Application Server", }
  , {                  "Caption.IHS.Location", "Каталог установки IBM HTTP Server", }
  , {                         "Caption.Node.Name", "Имя узла", }
  , {                "Caption.WAS.Hostname", "Имя сервера WebSphere Application Server", }
  , {               "Caption.WAS6.Hostname", "Введите имя сервера для IBM HTTP Server, созданного подключаемым "
                                          + "модулем WebSphere. Если подключаемый модуль WebSphere был установлен с параметрами по "
                                          + "умолчанию, изменять это поле не надо.", }
  , {             "Caption.WASND.Directory", "Каталог WebSphere Application Server Deployment Manager", }
  , {                                 "Caption.Media", "Положение диска", }
  , {                        "FirstSteps.Description", "При помощи программы Первые шаги можно выполнить общие "
                                          + "действия после установки, такие как проверка установки и открытие консоли управления.  ", }
  , {                       "StartServer.title", "Запуск WebSphere Application Server", }
  , {                   "StartServerNode.title", "Запуск узла WebSphere Application Server", }
  , {                     "StartServerNd.title", "Запуск WebSphere Application Server Deployment Manager", }
  , {                                "Simpletext.warning", "Предупреждение", }
  , {                                  "Simpletext.Error", "Ошибка", }
  , {                        "kernel.env.not.set", "В некоторых случаях установка на Red Hat Linux Advanced Server 3.0, "
                                          + "использующем версию SMP, завершается неудачно.\nРекомендуется выбрать Отмена, "
                                          + "ввести команду export LD_ASSUME_KERNEL=2.4.19 и перезапустить эту программу установки.", }
  , {                        "Verify.startserver", "Программа установки не смогла запустить WebSphere Application Server. "
                                          + "Прежде чем продолжить, запустите WebSphere Application Server вручную. "
                                          + "Если это сообщение повторится, выйдите из программы установки и повторите установку.", }
  , {                              "Install.finish", "Установка завершена.  Нажмите кнопку Готово, чтобы закончить установку.", }
  , {               "Uninstall.partial.or.all.title", "Выберите одну из опций деинсталляции.", }
  , {                              "Uninstall.partial", "Деинсталлировать последнее экспресс-исправление или пакет Fix Pack: версия {0}", }
  , {                               "Uninstall.was61.no.redeploy", "WebSphere Application Server Версии 6.1 не поддерживается "
                                          +"в OmniFind Enterprise Edition Версии {1}. Программа установки не может "
                                          + "перевнедрить файлы EAR. Надо использовать сценарий {0} для внедрения файлов EAR "
                                          + "в WebSphere Application Server Версии 6.0.2 вручную.", }
  , {                        "Uninstall.fix.complete", "Последнее экспресс-исправление или пакет Fix Pack деинсталлированы.", }
  , {                          "Uninstall.fix.error", "При деиинсталляции экспресс-исправления или пакета Fix Pack возникли ошибки.", }
  , {                           "Uninstall.was.error", "Ошибка при попытке перевнедрить программы WebSphere Application Server.  "
                                          + "Можно отменить внедрение программ вручную, а затем повторить внедрение при помощи сценариев "
                                          + "was60_uninstall.{0} и was60_install.{1}.", }
  , {                                "Uninstall.all", "Деинсталлировать OmniFind Enterprise Edition", }
  , {                           "Uninstall.all.complete", "Деинсталляция OmniFind Enterprise Edition завершена", }
  , {                                 "Uninstall.ic", "Деинсталляция информационного центра", }
  , {                            "warning.process.may.be.hung", "Программа установки пытается выполнить {0}, и это "
                                          + "заняло больше {1} минут.  Если у вас не медленный сервер, надо отменить деинсталляцию "
                                          + "и просмотреть журнал {2}. ", }
  , {                                "Firewall.error", "Перед установкой необходимо отключить все брандмауэры, "
                                          + "работающие на этом сервере.", }
  , {                             "Uninstall.welcome", "<STRONG><FONT size=\"+1\">Вас приветствует {0}</FONT></STRONG> "
                                          + "<p>Мастер деинсталляции удалит {1} с вашего сервера.<br><br>Для продолжения нажмите "
                                          + "кнопку <b>Далее</b>.", }
  , {               "MigrateAppIdsConfigFile.0", "Файлы конфигурации управления успешно перенесены.", }
  , {               "MigrateAppIdsConfigFile.1", "Файлы конфигурации управления не перенесены. Действие:\n\t"
                                          + "Для установки на несколько серверов на сервере индексов вручную переместите файл appids"
                                          + ".properties из каталога КОРНЕВОЙ_КАТАЛОГ_УСТАНОВКИ_ES/master_config/admin в каталог "
                                          + "КОРНЕВОЙ_КАТАЛОГ_УСТАНОВКИ_ES/master_config. На поисковых серверах удалите файл appids"
                                          + ".properties из каталога КОРНЕВОЙ_КАТАЛОГ_УСТАНОВКИ_ES/config/admin.\n\t"
                                          + "Для установки на один сервер, вручную переместите файл appids.properties из каталога "
                                          + "КОРНЕВОЙ_КАТАЛОГ_УСТАНОВКИ_ES/master_config/admin в каталог КОРНЕВОЙ_КАТАЛОГ"
                                          + "_УСТАНОВКИ_ES/master_config.  Кроме того, удалите файл appids.properties из каталога "
                                          + "КОРНЕВОЙ_КАТАЛОГ_УСТАНОВКИ_ES/config/admin.", }
  , {       "MigrateNodesIniFile.0", "Файл конфигурации Nodes.ini успешно перенастроен.", }
  , {       "MigrateNodesIniFile.1", "Файл конфигурации Nodes.ini не был успешно перенастроен. Действия:\n\t"
                                          + "Убедитесь, что все серверы поиска в файле КОРНЕВОЙ_КАТАЛОГ_УСТАНОВКИ_ES/master_config/nodes"
                                          + ".ini содержат правильные значения searchserverhost (значения по умолчанию совпадают "
                                          + "с местом назначения), searchserverport (значения по умолчанию - 80) и searchservertimeout (значения по умолчанию - 60).", }
  , {                     "VALIDATION_TITLE", "Проверка", }
  , {          "LANG_ENGLISH_INSTALL", "Английский язык устанавливается всегда.", }
  , {             "LANG_ADDITIONAL", "Выберите дополнительные устанавливаемые языки:", }
  , {                  "BUTTON.SELECT.ALL", "Выбрать все", }
  , {                 "BUTTON.DESELECT.ALL", "Отменить выбор всех", }
  , {                                  "USER_NAME", "ID пользователя", }
  , {                                        "PASSWD", "Пароль", }
  , {                          "CONFIRM_PASSWD", "Подтверждение пароля", }
  , {                          "CREATE_NEW_USER", "Создать новые ID и пароль", }
  , {                       "USE_EXISTING_USER", "Использовать существующие ID и пароль", }
  , {                                  "GROUP_NAME", "Имя группы", }
  , {                           "HOME_DIRECTORY", "Домашний каталог", }
  , {   "INSTANCE_EXISTING_USER_PROMPT", "Задайте существующего пользователя как владельца экземпляра DB2.", }
  , {                         "PASSWORD_NOT_VALID", "Введите правильный пароль.", }

  , {        "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Выбор локальной или удаленной базы данных", }
  , {                           "LOCAL_DB_OPTION", "Хранить данные в локальной базе данных DB2 (Рекомендуется)", }
  , {                          "REMOTE_DB_OPTION", "Хранить данные в удаленной базе данных DB2", }
  , {                       "REMOTE_DB_HOSTNAME", "Имя хоста удаленной базы данных", }
  , {                             "REMOTE_DB_DESC", "Подробную информацию смотрите в руководстве Installation Guide for "
                                          + "Enterprise Search (файл iiysi.pdf).", }
  , {                          "LANGUAGES_DESC", "Электронная справка для графических инструментов, "
                                          + "пользовательский интерфейс и сообщения программы устанавливаются отдельно. "
                                          + "Установка нескольких языков увеличит требуемое дисковое пространство.", }
  , {             "CHINESE_SIMPLIFIED", "Китайский (упрощенный)", }
  , {            "CHINESE_TRADITIONAL", "Китайский (традиционный)", }
  , {                                       "CZECH", "Чешский", }
  , {                                      "DANISH", "Датский", }
  , {                             "ENGLISH", "Английский", }
  , {                                     "FINNISH", "Финский", }
  , {      "FRENCH", "Французский (стандартный)", }
  , {                                      "GERMAN", "Немецкий", }
  , {                                    "ITALIAN", "Итальянский", }
  , {                                   "JAPANESE", "Японский", }
  , {                                     "KOREAN", "Корейский", }
  , {                                  "NORWEGIAN", "Норвежский", }
  , {                                     "POLISH", "Польский", }
  , {                                 "PORTUGUESE", "Португальский", }
  , {      "PORTUGUESE_BR", "Португальский (бразильский)", }
  , {                                     "RUSSIAN", "Русский", }
  , {                                    "SPANISH", "Испанский", }
  , {                                    "SWEDISH", "Шведский", }
  , {                                  "HUNGARIAN", "Венгерский", }
  , {                                      "DUTCH", "Голландский", }
  , {                                      "GREEK", "Греческий", }
  , {                                   "SLOVENIAN", "Словенский", }
  , {                                      "SLOVAK", "Словацкий", }
  , {                                     "ARABIC", "Арабский", }
  , {                                     "HEBREW", "Иврит", }
  , {                                    "TURKISH", "Турецкий", }
  , {                     "omnifind.configuration.success", "OmniFind Enterprise Edition успешно сконфигурирована.", }
  , {                    "omnifind.configuration.failure", "Конфигурирование OmniFind Enterprise Edition завершилось неудачно.", }
  , {                            "PLATFORM_NOT_SUPPORTED", "Операционная система не поддерживается", }
  , {                        "PLATFORM_NOT_SUPPORTED_MSG", "Эта операционная система не поддерживается. Список "
                                          + "поддерживаемых операционных систем смотрите в <i>Требованиях для "
                                          + "OmniFind Enterprise Edition</i>.", }
  , {           "ESIMAGE_INCORRECT_MSG", "Вы используете неполный вариант программы OmniFind Enterprise Edition.\n"
                                          + "Обратитесь в службу программной поддержки IBM.", }
  , {         "WAS_IMAGE_INCORRECT_MSG", "Прежде чем продолжить, вставьте диск установки WebSphere Application Server.", }
  , {     "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "Прежде чем продолжить, вставьте диск установки дополнения WebSphere Application Server.", }
  , {              "CE_IMAGE_INCORRECT_MSG", "Прежде чем продолжить, вставьте диск установки WebSphere Information "
                                          + "Integrator Content Edition.", }
  , {       "INFOCENTER_IMAGE_INCORRECT_MSG", "Прежде чем продолжить, вставьте диск установки информационного центра.", }
  , {                  "POST_INSTALL_SUMMARY", "Сводная информация об установке OmniFind Enterprise Edition", }
  , {                                "FAILURE", "Ошибка", }
  , {                         "reboot.machine", "Для завершения установки надо перезагрузить этот сервер.", }
  , {                     "reboot.machine.uninstall", "После перезапуска сервера программа деинсталляции продолжит работу.", }
  , {                         "reboot.now", "Перезапустить сейчас:", }
  , {                                 "SUCCESS", "Успешное завершение", }
  , {                             "WELCOME_MSG", "<STRONG><FONT size=\"+1\">Вас приветствует {0}</FONT></STRONG> "
                                          + "<p>Мастер по установке установит на ваш сервер {1} Версии {2}."
                                          + "<br><br>Для продолжения нажмите кнопку <b>Далее</b>.", }
  , {                              "WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">Вас приветствует {0}</FONT></STRONG> "
                                          + "<p>Мастер по установке установит на ваш сервер {1}, экспресс-исправление {2}."
                                          + "<br><br>Для продолжения нажмите кнопку <b>Далее</b>.", }
  , {                        "was.ports", "Значения в следующих полях определяют порты для WebSphere Application Server.  "
                                          + "Чтобы избежать конфликтов портов во время выполнения, убедитесь в уникальности "
                                          + "всех номеров портов.", }
  , {                   "was.port.admin.console", "Порт консоли управления (по умолчанию {0}):", }
  , {            "was.port.admin.console.secure", "Защищенный порт консоли управления (по умолчанию {0}):", }
  , {                  "was.port.http.transport", "Порт передачи HTTP (по умолчанию {0}):", }
  , {                 "was.port.https.transport", "Порт передачи HTTPS (по умолчанию {0}):", }
  , {                             "was.port.bootstrap", "Порт начальной загрузки (по умолчанию {0}):", }
  , {                                   "was.port.soap", "Порт соединителя SOAP (по умолчанию {0}):", }
  , {                              "was.port.sas.ssl", "Порт аутентификации сервера SSL SAS (по умолчанию {0}):", }
  , {                    "was.port.csiv2.serverauth", "Порт приема аутентификации сервера CSIV2 (по умолчанию {0}):", }
  , {                     "was.port.csiv2.multiauth", "Порт приема мультиаутентификации CSIV2 (по умолчанию {0}):", }
  , {                                     "was.port.orb", "Порт приема ORB (по умолчанию {0}):", }
  , {                                  "was.port.ha.mgr", "Порт связи менеджера высокой доступности (по умолчанию {0}):", }
  , {                                      "was.port.si", "Порт интеграции служб (по умолчанию {0}):", }
  , {                             "was.port.si.secure", "Защищенный порт интеграции служб (по умолчанию {0}):", }
  , {                                "was.port.si.mq", "Порт взаимодействия MQ интеграции служб (по умолчанию {0}):", }
  , {                        "was.port.si.mq.secure", "Защищенный порт взаимодействия MQ интеграции служб (по умолчанию {0}):", }
  , {                      "SetupTypePanel.description", "Опции установки", }
  , {                                "Select option", "Выберите одну из опций", }
  , {                                           "DOMAIN", "Домен", }
  , { "WAS.SERVICE", "Программа WebSphere для IBM OmniFind Enterprise Edition {0}", }
  , {              "FIELD.VALIDATION.START", "Начинается проверка записей файла ответов.", }
  , {                "FIELD.VALIDATION.END", "Проверка записей файла ответов завершена.", }
  , { "DOMAIN.invalid", "Введен недопустимый домен", }
  , {                                "DISABLE.AUTORUN",
"ВНИМАНИЕ: Перед тем, как вставить компакт-диск, необходимо отключить функцию автозапуска.  "
                               + "Чтобы отключить автозапуск, в момент начального чтения операционной системой этого компакт-диска "
                               + "держите нажатой клавишу SHIFT.  Если появится панель запуска установки для продукта, закройте ее. "
                               + "Программа установки OmniFind Enterprise Edition установит программные продукты, необходимые для ее работы.", }

  , {                                "InfoCenter.disk", "Диск информационного центра", }
  , {                                  "CE.disk", "Диск WebSphere Information Integrator Content Edition", }
  , {                             "omnifind.disk", "Диск установки OmniFind Enterprise Edition", }
  , {                                    "was.disk", "Диск установки сервера прикладных программ WebSphere", }
  , {                     "was.supplement.disk", "Диск установки дополнения WebSphere Application Server", }

  , {                      "AIX.PORT.CONFLICT", "Порт 9090, используемый консолью управления WebSphere Application Server, "
                                          + "может уже использоваться размещенным в Web менеджером системы AIX версии 5.1.  "
                                          + "Дополнительную информацию смотрите в разделе ''Avoiding port conflicts with WebSphere "
                                          + "Application Server'' документа ''IBM Tivoli License Manager: Planning, Installation, and Configuration''.", }

  , {                               "fixpack.longname", "Пакет исправлений OmniFind Enterprise Edition {0}", }
  , {                         "remove.all.desc", "По умолчанию программа деинсталляции не будет удалять каталоги, "
                                          + "файлы и базу данных, содержащие данные и информацию о конфигурации. "
                                          + "Чтобы удалить все данные и файлы конфигурации системы OmniFind Enterprise Edition,"
                                          + " включите переключатель Удалить все данные и файлы конфигурации.\n\n"
                                          + "Внимание: Включив этот переключатель, вы удалите все системные данные.", }
  , {                     "remove.all.checkbox", "Удалить все данные и файлы конфигурации", }
  , {                 "ip.loopback.condition", "В данной системе существует потенциальная возможность цикла "
                                          + "IP-адресов.<br><br>Файл {0} содержит запись для 127.0.0.1, в которой задано имя хоста сервера."
                                          + "<br><br>Такая установка может приводить к ошибкам во время системной обработки.", }
  , {                           "validation.error.title", "Ошибка проверки", }
  , {                        "No.8dot3.support", "Эта система не поддерживает имена файлов Windows 8.3."
                                          + "<br><br>Чтобы установка была успешной, не используйте имена файлов и пути к ним, содержащие пробелы."
                                          + "<br><br>Проверка показала, что значение реестра Windows <br>NtfsDisable8dot3NameCreation<br>в ключе "
                                          + "реестра<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>равно 1, что означает, что имена файлов 8.3 не поддерживаются.", }
  , {                           "No.64bit.support", "OmniFind Enterprise Edition определила, что на этом сервере не "
                                          + "включена требуемая 64-битная среда для прикладных программ.<br><br>Перед установкой "
                                          + "OmniFind Enterprise Edition включите 64-битную среду для прикладных программ.", }
  , {                        "install.validation.prev.entries.not.found",
       "Программа установки не смогла найти файл {0}.\nВведите информацию о предыдущей установке в следующие окна.", }
  , {                 "install.validation.bad.config.file",
         "Недопустимый файл конфигурации {0}.\nЧтобы продолжить, укажите правильный каталог данных OmniFind Enterprise Edition "
                                          + "или выберите новую установку.", }
  , {                  "install.validation.file.not.found",
        "Программа установки не смогла найти файл {0}, который должен существовать при правильной установке.\nЧтобы "
                                          + "продолжить, укажите правильный каталог данных OmniFind Enterprise Edition или выберите "
                                          + "новую установку.", }
  , {         "install.validation.install.root.not.found", "Программа установки не смогла найти каталог установки "
                                          + "{0}, указанный в файле конфигурации {1}.\nЧтобы продолжить, укажите правильный каталог"
                                          + " данных OmniFind Enterprise Edition.", }
  , {            "install.selection.of.not.found", "OmniFind Enterprise Edition не обнаружена. Выберите опцию "
                                          + "установки новой версии.", }
  , {               "install.selection.of.found", "Найдена существующая версия OmniFind Enterprise Edition. "
                                          + "Выберите опцию обновления.", }
  , {                       "install.selection.new", "Установить новую версию OmniFind Enterprise Edition", }
  , {                  "install.selection.existing", "Обновить OmniFind Enterprise Edition до новой версии", }
  , {  "install.selection.existing.data.directory", "Введите каталог данных для существующей установки.", }
  , {            "reboot.desc", "Перед повторной установкой OmniFind Enterprise Edition необходимо "
                                          + "перезагрузить сервер.", }
  , {              "reboot.leave.cd", "Программа установки будет перезапущена после перезапуска сервера.  "
                                          + "Если установка выполняется с компакт-диска, не удаляйте этот компакт-диск, пока "
                                          + "сервер не будет перезапущен.", }
  , {                              "uncatalog.db", "Алиас базы данных {0} удаляется из каталога", }
  , {                             "cmes.silent.only", "Эта установка поддерживается только в режиме без участия "
                                          + "оператора (с файлом ответов).", }
  , {                              "start.esadmin", "Запускается OmniFind Enterprise Edition", }
  , {                    "stop.windows.service", "Проверяется остановка служб Windows.", }
  , {             "services.uid.password.was.desc", "Введите ID пользователя и пароль для служб Windows WebSphere.", }

  , { "migrateMaxDocsForCollection.0", "Файлы уведомлений для всех собраний были успешно перенесены.", }
  , { "migrateMaxDocsForCollection.1", "Файлы уведомлений для всех собраний не были перенесены. "
                                          + "Используйте консоль администратора для проверки свойств уведомлений для всех собраний.", }

  , { "MigrateDLPassword.successful", "Пароль программы приема данных успешно перенастроен.", }
  , { "MigrateDLPassword.MigrateError", "При перенастройке пароля программы приема данных произошли ошибки.", }

  , { "MigrateConfigurationFiles.successful", "Все файлы конфигурации перенесены успешно.", }

  , { "MigrateConfigurationFiles.MigrateError", "При перенастройке файлов конфигурации произошли ошибки. "
                                          + "Можно связаться со службой поддержки программного обеспечения IBM и отправить туда файл "
                                          + "MigrateConfigurationFiles.txt с подробной информацией об этих ошибках.", }

  , { "MigrateHTMLMetaDataConfigFile.successful", "Все файлы metatag.txt собраний перенесены успешно.", }

  , { "RepackageArchives.successful", "Файлы архивов Java успешно перепакованы с копией файла es.cfg.", }

  , { "RepackageArchives.error", "При перепаковке файлов архивов Java произошли ошибки. Обратитесь в службу "
                                          + "поддержки программного обеспечения IBM за помощью в ручном копировании файла es.cfg на "
                                          + "ваши внедренные экземпляры портлета поиска и программу поиска.", }
  , { "ce.warn.migrate", "IBM Websphere Information Integrator Content Edition Версии {0} "
                                          + "установлен.<br><br>Вы можете вручную обновить его до новой версии.", }
  , { "prereq.install.success", "Необходимое программное обеспечение \"{0}\" установлено успешно.", }
  , { "prereq.install.failed", "Необходимое программное обеспечение \"{0}\" не установлено.", }
  , { "dirctory.shuold.be.empty", "Этот каталог должен быть пустым перед запуском программы установки.", }
  };

  /**
   * Returns the contents of the resource bundle.
   *
   * @return the contents of the resource bundle
   */

  public Object[][] getContents() {
    // Returns the shared static array itself rather than a copy, so all instances of this bundle
    // see the same rows. ListResourceBundle reads this array when it builds its key-to-value
    // lookup table. The field is package-private and the array can be changed, so code in the same
    // package that edits rows changes what later reads of this method return.
    return contents;
  }

}
