/*
 * Supplies Turkish message text, looked up by message code, through the standard
 * ListResourceBundle mechanism. getContents hands the static contents table to the inherited
 * lookup code. That code turns the table into a key-to-value map on the first lookup and answers
 * every later getString, getObject and getKeys call from that map. Each value is a pattern in
 * java.text.MessageFormat syntax whose {n} placeholders are filled by whoever formats it, so a
 * caller must pass its arguments in the order that message's indexes expect. Nothing here formats
 * or checks a pattern; the class only stores them.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _tr suffix against a Turkish locale when asked for the base
 * name com.ibm.es.oss.message.FFQUserMsgs. It creates the class through the implicit public
 * no-argument constructor, so the class must stay public and keep such a constructor. A key
 * missing from this table is looked up in the parent bundle if getBundle linked one; if no bundle
 * in the chain holds it, getString throws MissingResourceException. The Turkish letters are
 * literal non-ASCII characters, so the source must be compiled with the encoding it is saved in,
 * or the messages come out garbled.
 */
public class FFQUserMsgs_tr extends ListResourceBundle
{

/**
 * ListResourceBundle calls this under a lock when the first lookup builds its map, and reads each
 * row as a key at index 0 and a value at index 1. A null key or value makes that build throw
 * NullPointerException, and a non-String key throws ClassCastException. A repeated key silently
 * keeps the later row, since each row is put into a HashMap in order. Every value here is a
 * String, which getString needs because it casts the found object to String.
 */
public Object[][] getContents()
{
  // The shared static array is returned itself, so every instance of this class sees the same
  // rows. Under MessageFormat, {1,number,0} prints an integer without grouping while {2,number}
  // uses Turkish grouping, so 12345 becomes 12345 and 12.345 respectively. FFQE0001E takes one
  // Date as {7} and shows it twice, once as a date and once as a time. A pattern needs its highest
  // index plus one arguments, five for FFQR0155E; a missing argument is printed literally, for
  // example as {4}. A single quote added to any message starts quoted text and must be written as
  // two quotes to appear.
  return contents;
}

/**
 * Content for this Resource Bundle
 */
static final Object[][] contents = 
{
  {"FFQE0001E", "Bu bir sınana iletisidir - Dize: {0} - Tamsayı: {1,number,0} - Biçimlendirilmiş Tamsayı: {2,number} - Gerçek: {3,number,0.##########} - Biçimlendirilmiş Gerçek: {4,number} - Tarih: {5,date} - Saat: {6,time} - TarihSaat: {7,date} {7,time} - İkili: {8}."},
  {"FFQQ0100E", "Arama sunucu uygulaması, {0} uygulaması için uzak birleştiricilerin bir listesini alamadı.  {0} uygulamasının geçerli bir arama uygulaması olduğunu ve kaynak grubu yöneticisinin bu sunucuya atanmış kaynak grupları için arama süreçlerini başlattığını doğrulayın.  Özel durum metni: {1}"},
  {"FFQQ0101E", "Arama sunucu uygulaması, {0} uygulaması için aranabilir nesnelerin bir listesini alamadı.  {0} uygulamasının geçerli bir arama uygulaması olduğunu ve kaynak grubu yöneticisinin bu sunucuya atanmış kaynak grupları için arama süreçlerini başlattığını doğrulayın.  Özel durum metni: {1}"},
  {"FFQQ0102E", "Arama sunucu uygulaması, {1} uygulamasını kullanarak {0} kaynak grubuna ilişkin taksonomilerin listesini alamadı.  {1} uygulamasının, {0} kaynak grubuna erişimi olduğunu ve kaynak grubu yöneticisinin {0} kaynak grubu için bir taksonomi oluşturduğunu doğrulayın.  Özel durum metni: {2}"},
  {"FFQQ0103E", "Arama sunucu uygulaması, {1} uygulamasını kullanarak {0} kaynak grubu için bir uzak birleştirici alamadı.  Kaynak grubu yöneticiyle birlikte, {1} uygulamasının {0} kaynak grubuna erişim yetkisi olduğunu ve {0} kaynak grubu için arama sürecinin başlatıldığını doğrulayın.  Özel durum metni: {2}"},
  {"FFQQ0104E", "Arama sunucu uygulaması, {1} uygulamasını kullanarak {0} kaynak grubu için aranabilir bir nesne alamadı.  Kaynak grubu yöneticiyle birlikte, {1} uygulamasının {0} kaynak grubuna erişim yetkisi olduğunu ve {0} kaynak grubu için arama sürecinin başlatıldığını doğrulayın.  Özel durum metni: {2}"},
  {"FFQQ0105E", "Arama sunucu uygulaması, {2} kaynak grubu için, taksonomi tanıtıcısı {2} içindeki {0} kategorisini alamadı.  {1} taksonomisinin, {2} kaynak grubu için geçerli bir taksonomi olduğunu ve {0} kategorisinin {1} taksonomisi için geçerli olduğunu doğrulayın.  Özel durum metni: {3}"},
  {"FFQQ0106E", "Sunucu arama uygulaması, {1} kaynak grubu için {0} taksonomi tanıtıcısına ilişkin bir taksonomi tarayıcısını alamadı.  {0} taksonomisinin, {1} kaynak grubu için geçerli bir taksonomi olduğunu doğrulayın.  Özel durum metni: {2}"},
  {"FFQQ0107E", "Sunucu arama uygulaması, {2} uygulamasını kullanarak, {1} kaynak grubu ya da birleştiricisi için {0} terimine ilişkin yazım düzeltmelerini alamadı.  Özel durum metni: {3}"},
  {"FFQQ0108E", "Sunucu arama uygulaması, {2} uygulamasını kullanarak, {1} kaynak grubu ya da birleştiricisi için {0} terimine ilişkin yazım düzeltmelerini alamadı.  Özel durum metni: {3}"},
  {"FFQQ0109E", "{1} arama uygulaması kullanılarak, {0} kaynak grubuna ilişkin arama isteği tamamlanamadı."},
  {"FFQQ0110E", "{1} arama uygulaması kullanılarak, {0} kaynak grubuna ilişkin arama isteği, bir özel durum nedeniyle tamamlanamadı.  Özel durum metni: {2}"},
  {"FFQQ0111E", "{1} arama uygulaması kullanılarak, {0} kaynak grubuna ilişkin sayım isteği tamamlanamadı."},
  {"FFQQ0112E", "{1} arama uygulaması kullanılarak, {0} kaynak grubuna ilişkin sayım isteği, bir özel durum nedeniyle tamamlanamadı.  Özel durum metni: {2}"},
  {"FFQQ0113E", "{0} birleştiricisi ya da {1} arama uygulaması artık geçerli olmadığı için arama isteği tamamlanamadı."},
  {"FFQQ0114E", "{1} arama uygulaması kullanılarak, {0} birleştiricisine ilişkin arama isteği, bir özel durum nedeniyle tamamlanamadı.  Özel durum metni: {2}"},
  {"FFQQ0115E", "{0} birleştiricisi ya da {1} arama uygulaması artık geçerli olmadığı için sayım isteği tamamlanamadı."},
  {"FFQQ0116E", "{1} arama uygulaması kullanılarak, {0} birleştiricisine ilişkin sayım isteği, bilinmeyen bir özel durum nedeniyle tamamlanamadı.  Özel durum metni: {2}"},
  {"FFQQ0117E", "{1} arama uygulaması kullanılarak, {0} kaynak grubuna ilişkin arama isteği, bilinmeyen bir özel durum nedeniyle tamamlanamadı.  Özel durum metni: {2}"},
  {"FFQQ0118E", "{1} arama uygulaması kullanılarak, {0} birleştiricisine ilişkin arama isteği, bilinmeyen bir özel durum nedeniyle tamamlanamadı.  Özel durum metni: {2}"},
  {"FFQQ0119E", "İstenen {1} belgesi {0} kaynak grubunda bulunamadı."},
  {"FFQQ0120E", "İstenen {1} belgesi {0} kaynak grubunda bulunamadı. Özel durum metni: {2}"},
  {"FFQQ0121E", "Arama sunucu uygulaması, {0} kaynak grubundan istenen {1} belgesini alırken bir hatayla karşılaştı. Kaynak grubu yöneticiyle birlikte, {0} kaynak grubu için arama sürecinin başlatıldığını doğrulayın. Özel durum metni: {2}"},
  {"FFQQ0130E", "API başlatılırken bir hata oluştu.  Kapı ya da zamanaşımı özelliği için belirlenen değer geçerli bir tamsayı değeri değil.  Özel durum metni: {0}"},
  {"FFQQ0131E", "API başlatılırken beklenmeyen bir hata oluştu.  Özel durum metni: {0}"},
  {"FFQQ0132E", "{0} anasistemi ve {1,number,0} kapısındaki arama sunucu uygulaması kullanılamıyor ya da geçeriz. Özel durum metni: {2}"},
  {"FFQQ0133E", "{0} anasistemi ve {1,number,0} kapısındaki arama sunucu uygulamasına bağlantı açılırken bir hata oluştu. Özel durum metni: {2}"},
  {"FFQQ0136E", "{0} anasistemi ve {1,number,0} kapısındaki sunucu uygulamasına gönderme (POST) işlemi denenirken bir iletişi hatası oluştu.  HTTP hata kodu: {2}. HTTP hata iletisi: {3}"},
  {"FFQQ0138E", "{0} yöntemi yürütülürken aram sunucu uygulamasında bir özel durum oluştu.  Özel durum metni: {1}"},
  {"FFQQ0139E", "{0} anasistemi ve {1,number,0} kapısındaki arama sunucusuna gönderilen istek zamanaşımına uğradı."},
  {"FFQQ0140E", "İstek kimlik doğrulamasından geçemediği için, {0} anasistemi ve {1,number,0} kapısındaki arama sunucusu isteği işleyemedi."},
  {"FFQQ0141E", "İstenen kaynak bulunamadığı için, {0} anasistemi ve {1,number,0} kapısındaki arama sunucusu isteği işleyemedi."},
  {"FFQQ0142E", "ESSearchServer kurumsal arama uygulaması düzgün bir şekilde başlatılamadığı için, {0} anasistemi ve {1,number,0} kapısındaki arama sunucusu isteği işleyemedi."},
  {"FFQQ0143E", "Başlatma sırasında, {0} anasistemi ve {1,number,0} kapısındaki arama sunucusuyla SSL (Güvenli Yuva Katmanı) iletişimi başarısız oldu.  Özel durum metni: {2}"},
  {"FFQQ0144E", "Güven yöneticisini başlatma sırasında, {0} anasistemi ve {1,number,0} kapısındaki arama sunucusuyla SSL (Güvenli Yuva Katmanı) iletişimi başarısız oldu.  Özel durum metni: {2}"},
  {"FFQQ0145E", "Arama sunucusuyla SSL (Güvenli Yuva Katmanı) iletişimi için {0} özelliği gerekli."},
  {"FFQQ0146W", "Arama sunucusu boş bir yanıt döndürdü."},
  {"FFQQ0147E", "Arama sunucusu, {0} kullanıcısı için kimlik bilgilerini çıkaramadı.  Hata Kodu: {1,number,0}; SQL Durumu: {2}; İleti: {3}"},
  {"FFQQ0148E", "Arama sunucusu, {0} kullanıcısı için kimlik bilgilerini saklayamadı.  Hata Kodu: {1,number,0}; SQL Durumu: {2}; İleti: {3}"},
  {"FFQR0110E", "{1} Domino sunucusuna bağlanılırken geçersiz bir kullanıcı adı {0} ya da parola girildi.  Notes hata kodu: {2,number,0}.  Notes hata iletisi: {3}"},
  {"FFQR0111E", "{0} kullanıcısının {1} Domino sunucusuna erişim izni yok.  Notes hata kodu: {2,number,0}.  Notes hata iletisi: {3}"},
  {"FFQR0112E", "{0} kullanıcısı, {2} Domino sunucusundaki {1} veritabanını açamadı.  Kullanıcının uygun erişim yetkisi yok ya da veritabanı şu an için açılamıyor.  Notes hata kodu: {3,number,0}.  Notes hata iletisi: {4}"},
  {"FFQR0113E", "{0} Domino sunucusuna şu anda erişilemiyor.  Notes hata kodu: {1,number,0}.  Notes hata iletisi: {2}"},
  {"FFQR0114E", "{0} veritabanı, {1} Domino sunucusunda bulunamadı.  Notes hata kodu: {2,number,0}.  Notes hata iletisi: {3}"},
  {"FFQR0115E", "{0} belge tanıtıcısı, {2} Domino sunucusundaki {1} veritabanı için geçerli bir Notes evrensel tanıtıcısı içermiyordu.  Notes hata kodu: {3,number,0}.  Notes hata iletisi: {4}"},
  {"FFQR0116E", "Belge düzeyinde güvenlik doğrulanırken beklenmeyen bir Notes özel durumu oluştu.  Notes hata kodu: {0,number,0}.  Notes hata iletisi: {1}"},
  {"FFQR0117E", "Belge düzeyinde güvenlik doğrulanırken beklenmeyen bir özel durum oluştu.  Özel durum metni: {0}"},
  {"FFQR0119E", "{2} yöntemindeki {1} parametresi için geçersiz bir {0} değeri belirlendi."},
  {"FFQR0120E", "{2} yöntemindeki {1} parametresi için geçersiz bir {0,number,0} değeri belirlendi."},
  {"FFQR0121E", "{1} kaynak grubuna ilişkin {0} yönteminde bilinmeyen bir özel durum oluştu.  Özel durum metni: {2}"},
  {"FFQR0122E", "{0} kaynak grubuna ilişkin arama motoru şu anda meşgul.  Durum kodu: {1,number,0}."},
  {"FFQR0123E", "{0} kaynak grubuna ilişkin arama motoru isteği işlerken bilinmeyen bir hatayla karşılaştı.  Durum kodu: {1,number,0}."},
  {"FFQR0125E", "{1} kaynak grubuna ilişkin {0} isteği zamanaşımına uğradı."},
  {"FFQR0126E", "{2} yöntemindeki {1} parametresi için geçersiz bir {0} değeri belirlendi.  Özel durum metni: {3}"},
  {"FFQR0127E", "Arama motoru şu anda kullanılamıyor.  Özel durum metni: {0}"},
  {"FFQR0128E", "Geçerli XML kesimine ilişkin kesişim ya da birleşimin öznitelikleri olamaz."},
  {"FFQR0129E", "XML kesiminin özniteliği bir sözcük, sözcük grubu, uzaklık sınırlaması ya da aralık sınırlaması olamaz."},
  {"FFQR0130E", "XML kesim sorguları için aralık sınırlamaları desteklenmiyor."},
  {"FFQR0131E", "Bir XML kesim sorgusunun kökü en az bir alt terim içermelidir."},
  {"FFQR0132E", "Sorgu, izin verilen {1,number,0} üst sınırını aşan {0,number,0} sorgu belirteci içeriyor."},
  {"FFQR0133E", "Sorgu, izin verilen {1,number,0} üst sınırını aşan {0,number,0} istenen dönüş alanı içeriyor."},
  {"FFQR0134E", "İstenen sorgu aralığı {0,number,0} - {1,number,0}, belirlenen sıralama havuzu boyutu olan {2,number,0} değerinden büyük."},
  {"FFQR0136E", "{1} tipinde bir belirteçle karşılaşıldığında, {0} yöntemindeki XPath sorgu ayrıştırıcısında bir hata oluştu.  Beklenen belirteç tipi: {2}."},
  {"FFQR0137E", "{0} yöntemindeki XPath sorgu ayrıştırıcısında bir hata oluştu.  XML kesiminin içeriği bir sözcük ya da sözcük grubu olmalı."},
  {"FFQR0138E", "{0} yöntemindeki XPath sorgu ayrıştırıcısında bir hata oluştu.  Bir biçim iminin ya da dize kalıp deyiminin sonu için geçersiz bir değer alındı."},
  {"FFQR0139E", "Birleştiricideki {0} yöntemine sağlanan kaynak grupları ve sorgu dizelerinin sayısı eşit olmalı.  Sağlanan kaynak grupları sayısı: {1,number,0}.  Sağlanan sorgu dizeleri sayısı: {2,number,0}."},
  {"FFQR0140E", "Birleştiricide bilinmeyen bir özel durum oluştu.  Özel durum metni: {0}"},
  {"FFQR0141E", "{1} yöntemindeki birleştiriciye geçersiz bir {0} kaynak grubu sağlandı."},
  {"FFQR0142E", "Birleştiricideki {0} yöntemine sağlanan kaynak grupları sayısı, birleştiriciye atanmış olan kaynak grupları sayısından büyük.  {0} yöntemine sağlanan kaynak grupları sayısı: {1,number,0}.  Birleştiriciye atanmış olan kaynak grupları sayısı: {2,number,0}."},
  {"FFQR0143E", "Windows sunucusunda oturum açılırken geçersiz bir kullanıcı adı {0} ya da parola girildi.  Windows Hata İletisi: {1}."},
  {"FFQR0144E", "Bağlam, oturum açan {0} kullanıcı adına değiştirilirken bir hata oluştu.  Windows Hata İletisi: {1}."},
  {"FFQR0145E", "{0} dosya adına ilişkin güvenlik tanımlayıcısı alınırken bir hata oluştu.  Windows Hata İletisi: {1}."},
  {"FFQR0147E", "WebSphere Information Integrator Content Edition {0} havuzuna şu anda erişilemiyor.  Hata metni: {1}"},
  {"FFQR0149E", "Belge düzeyinde güvenlik doğrulanırken beklenmeyen bir özel durumla karşılaşıldı.  Özel durum metni: {0}"},
  {"FFQR0150E", "Arama isteği bir ya da daha fazla güvenli kaynak grubu belirledi, ancak kullanıcı kimlik bilgisi sağlanmadı."},
  {"FFQR0151E", "{0} tanıtıcısına sahip kaynak grubu artık etkin olmadığı için birleştirici arama isteğini tamamlayamadı."},
  {"FFQR0152W", "Birleştirici, sonuçları birleştirirken geçersiz bir puan değeriyle karşılaştı.  Sonuç olarak, sonuç kümesi düzgün bir şekilde sıralanamayabilir."},
  {"FFQR0153E", "Arama süreçleri çalışmadığı için Web hizmeti arama isteği işlenemedi."},
  {"FFQR0154E", "Arama motoru, {0} kaynak grubuna ilişkin depoyu alamıyor."},
  {"FFQR0155E", "Content Manager sunucusu {0} için belge düzeyinde güvenlik doğrulanırken beklenmeyen bir özel durum oluştu.  Hata durumu: {1}.  Hata kodu: {2,number,0}. Hata tanıtıcısı: {3,number,0}.  Hata metni: {4}"},
  {"FFQR0156E", "{1} bilgi/belge toplayıcı sunucusuyla bağlantı kurulamadığından, {0} kaynak tipi için belge düzeyinde güvenlik doğrulanamadı.  Özel durum metni: {2}"},
  {"FFQR0157E", "{0} kaynak grubuna ilişkin arama isteği yürütülürken beklenmeyen bir özel durum oluştu.  Hata Kodu: {1,number,0}; SQL Durumu: {2}; İleti: {3}"},
  {"FFQR0158E", "{0} kaynak grubuna ilişkin arama isteği yürütülürken beklenmeyen bir özel durum oluştu.  Özel durum metni: {1}"},
  {"FFQR0159E", "{0} kaynak grubundan alınan arama sonuçları işlenirken bir hata oluştu.  Özel durum metni: {1}"},
  {"FFQR0160E", "{0} kaynak grubundan alınan arama sonuçları işlenirken istek zamanaşımına uğradı."},
  {"FFQR0161E", "{0} kaynak grubuna ilişkin arama motoru şu anda meşgul. Önceki sorgulara ilişkin değerlendirme sürüyor.  Durum kodu: {1,number,0}."},
};
}
