/*
 * Maps a packed integer id to a function or component name: the top eight bits choose a component
 * and the low 24 bits number a function within it. getFunctionEntry checks the component against
 * the components table, then checks the function number against that entry's count, and then reads
 * the name from the class LookupN.functions, where N is the zero-based component index.
 * getComponentEntry does only the first step and returns the entry's name. Both return null for an
 * id outside the table, and Ids builds its defaulting wrappers on them.
 */
package com.ibm.es.oss.function;

class Lookup {

  /**
   * new String makes a separate instance, so an == comparison against a literal with the same text
   * is false; compare with equals.
   */
  public final static String INVALID_FUNCTION = new String("invalidFunctionName");

  /**
   * Dense table indexed by top byte minus one: entry i serves ids whose top byte is i+1, as each
   * trailing hex comment shows, so the 66 entries cover top bytes 0x01 to 0x42. Each count is the
   * highest valid function number for that component and must not exceed the length of the
   * matching LookupN.functions array. Inserting or removing an entry shifts every later mapping
   * and the dispatch in getFunctionEntry, so a new component goes at the end with a matching
   * LookupN class and branch. Names may repeat, as control::controller does at 0x2E and 0x35.
   */
  private final static ComponentEntry[] components = new ComponentEntry[] {   
    new ComponentEntry(3949,""),       // 0x01
    new ComponentEntry(8,"oss::message"),    // 0x02
    new ComponentEntry(9,"oss::function"),   // 0x03
    new ComponentEntry(322,""),          // 0x04
    new ComponentEntry(35,"oss::base::streamio"),   // 0x05
    new ComponentEntry(15,"oss::daemon"),        // 0x06
    new ComponentEntry(1087,"util"),     // 0x07
    new ComponentEntry(65,"util::http"),   // 0x08
    new ComponentEntry(84,"dups"),   // 0x09
    new ComponentEntry(50,"rank"),   // 0x0A
    new ComponentEntry(56,"collections"),        // 0x0B
    new ComponentEntry(135,"anchortext"),    // 0x0C
    new ComponentEntry(236,"store"),    // 0x0D
    new ComponentEntry(43,"cache"),      // 0x0E
    new ComponentEntry(381,"indexer::iutil"),       // 0x0F
    new ComponentEntry(788,"indexer::buildcore"),       // 0x10
    new ComponentEntry(107,"indexer::querycore"),       // 0x11
    new ComponentEntry(156,"indexer::treviindexer"),       // 0x12
    new ComponentEntry(1197,"runtime"),      // 0x13
    new ComponentEntry(93,"stellent"),      // 0x14
    new ComponentEntry(10,"categorizer"),       // 0x15
    new ComponentEntry(9,""),         // 0x16
    new ComponentEntry(4195,"tokenizer"),     // 0x17
    new ComponentEntry(143,"api::common"),       // 0x18
    new ComponentEntry(24,"api::server"),      // 0x19
    new ComponentEntry(86,"api::test"),         // 0x1A
    new ComponentEntry(252,"datalistener"),  // 0x1B
    new ComponentEntry(115,"categorizers"),  // 0x1C
    new ComponentEntry(243,""),        // 0x1D
    new ComponentEntry(3,""),      // 0x1E
    new ComponentEntry(9,""),           // 0x1F
    new ComponentEntry(54,"util::streamio"),  // 0x20
    new ComponentEntry(116,"api::search"),   // 0x21
    new ComponentEntry(165,"api::admin"),    // 0x22
    new ComponentEntry(91,"dictionary"), // 0x23
    new ComponentEntry(8586,"crawler"),       // 0x24
    new ComponentEntry(5,"crawler::extmgr"),     // 0x25
    new ComponentEntry(289,"control::parserdriver"),       // 0x26
    new ComponentEntry(80,"control::communication::server"),           // 0x27
    new ComponentEntry(22,"control::webcrawler"),       // 0x28
    new ComponentEntry(162,"control::indexer"),     // 0x29
    new ComponentEntry(15,"control::stellent"),       // 0x2A
    new ComponentEntry(28,"control::configmanager"),       // 0x2B
    new ComponentEntry(85,"control::communication::common"),           // 0x2C
    new ComponentEntry(123,"control::communication::client"),           // 0x2D
    new ComponentEntry(26,"control::controller"),           // 0x2E
    new ComponentEntry(15,"control::sample"),           // 0x2F
    new ComponentEntry(20,"control::resource"),           // 0x30
    new ComponentEntry(58,"control::runtime"),     // 0x31
    new ComponentEntry(175,"control::config"),     // 0x32
    new ComponentEntry(3320,"control"),     // 0x33
    new ComponentEntry(170,""),           // 0x34
    new ComponentEntry(26,"control::controller"),     // 0x35
    new ComponentEntry(39,"control::indexcopy"),    // 0x36
    new ComponentEntry(913,"cfgParser"),   // 0x37
    new ComponentEntry(58,"searchserver"),       // 0x38
    new ComponentEntry(37,"control::globaldeleteprocessor"),     // 0x39
    new ComponentEntry(36,"control::searchdispatcher"), // 0x3a
    new ComponentEntry(5,"control::system"),           // 0x3b
    new ComponentEntry(59,"facet"),             // 0x3c
    new ComponentEntry(45,"uima"),           // 0x3d
    new ComponentEntry(13,"track"),           // 0x3e
    new ComponentEntry(501,"dictbuilder"),           // 0x3f
    new ComponentEntry(172,"indexer::facet"),           // 0x40
    new ComponentEntry(2956,""),           // 0x41
    new ComponentEntry(107,"migration")}                 // 0x42
  ;

  /**
   * Resolves an id with two range checks and one array read. Example: id 0x02000003 gives top byte
   * 2, which becomes index 1 with count 8, and function number 3, which becomes array index 2; the
   * result is Lookup1.functions[2], oss::message::Codes::getMessageId. Any id that fails a check
   * yields null rather than an exception.
   */
  public static String getFunctionEntry (int id) {
    
    // take the top eight bits (i.e. the module part)
    int idx = id >> 24; 

    // The shift is arithmetic, so an id with its top bit set gives a negative idx and is rejected
    // here, as is top byte 0. The upper bound allows idx to equal components.length because the
    // number is still one-based at this point.
    if ((idx > 0) && (idx <= components.length)) {
      // Converts the one-based component number to an array index, which is also the N of the
      // LookupN class chosen below.
      idx--;

      // get function count
      int func_count = components[idx].count;

      // keep the lower 24 bits to get number of the function
      int fnc = id & 0xffffff; 

      // check whether it is in our range
      if ((fnc >= 1) && (fnc <= func_count)) {      
        // Function numbers are one-based within a component, so 0 was rejected above and number 1
        // maps to array slot 0.
        fnc --;
        // we have now a dense array and can thus directly map the fnc id to an array index
        if (idx == 0){ return com.ibm.es.oss.function.Lookup0.functions[fnc]; }           
        if (idx == 1){ return com.ibm.es.oss.function.Lookup1.functions[fnc]; }           
        if (idx == 2){ return com.ibm.es.oss.function.Lookup2.functions[fnc]; }           
        if (idx == 3){ return com.ibm.es.oss.function.Lookup3.functions[fnc]; }           
        if (idx == 4){ return com.ibm.es.oss.function.Lookup4.functions[fnc]; }           
        if (idx == 5){ return com.ibm.es.oss.function.Lookup5.functions[fnc]; }           
        if (idx == 6){ return com.ibm.es.oss.function.Lookup6.functions[fnc]; }           
        if (idx == 7){ return com.ibm.es.oss.function.Lookup7.functions[fnc]; }           
        if (idx == 8){ return com.ibm.es.oss.function.Lookup8.functions[fnc]; }           
        if (idx == 9){ return com.ibm.es.oss.function.Lookup9.functions[fnc]; }           
        if (idx == 10){ return com.ibm.es.oss.function.Lookup10.functions[fnc]; }           
        if (idx == 11){ return com.ibm.es.oss.function.Lookup11.functions[fnc]; }           
        if (idx == 12){ return com.ibm.es.oss.function.Lookup12.functions[fnc]; }           
        if (idx == 13){ return com.ibm.es.oss.function.Lookup13.functions[fnc]; }           
        if (idx == 14){ return com.ibm.es.oss.function.Lookup14.functions[fnc]; }           
        if (idx == 15){ return com.ibm.es.oss.function.Lookup15.functions[fnc]; }           
        if (idx == 16){ return com.ibm.es.oss.function.Lookup16.functions[fnc]; }           
        if (idx == 17){ return com.ibm.es.oss.function.Lookup17.functions[fnc]; }           
        if (idx == 18){ return com.ibm.es.oss.function.Lookup18.functions[fnc]; }           
        if (idx == 19){ return com.ibm.es.oss.function.Lookup19.functions[fnc]; }           
        if (idx == 20){ return com.ibm.es.oss.function.Lookup20.functions[fnc]; }           
        if (idx == 21){ return com.ibm.es.oss.function.Lookup21.functions[fnc]; }           
        if (idx == 22){ return com.ibm.es.oss.function.Lookup22.functions[fnc]; }           
        if (idx == 23){ return com.ibm.es.oss.function.Lookup23.functions[fnc]; }           
        if (idx == 24){ return com.ibm.es.oss.function.Lookup24.functions[fnc]; }           
        if (idx == 25){ return com.ibm.es.oss.function.Lookup25.functions[fnc]; }           
        if (idx == 26){ return com.ibm.es.oss.function.Lookup26.functions[fnc]; }           
        if (idx == 27){ return com.ibm.es.oss.function.Lookup27.functions[fnc]; }           
        if (idx == 28){ return com.ibm.es.oss.function.Lookup28.functions[fnc]; }           
        if (idx == 29){ return com.ibm.es.oss.function.Lookup29.functions[fnc]; }           
        if (idx == 30){ return com.ibm.es.oss.function.Lookup30.functions[fnc]; }           
        if (idx == 31){ return com.ibm.es.oss.function.Lookup31.functions[fnc]; }           
        if (idx == 32){ return com.ibm.es.oss.function.Lookup32.functions[fnc]; }           
        if (idx == 33){ return com.ibm.es.oss.function.Lookup33.functions[fnc]; }           
        if (idx == 34){ return com.ibm.es.oss.function.Lookup34.functions[fnc]; }           
        if (idx == 35){ return com.ibm.es.oss.function.Lookup35.functions[fnc]; }           
        if (idx == 36){ return com.ibm.es.oss.function.Lookup36.functions[fnc]; }           
        if (idx == 37){ return com.ibm.es.oss.function.Lookup37.functions[fnc]; }           
        if (idx == 38){ return com.ibm.es.oss.function.Lookup38.functions[fnc]; }           
        if (idx == 39){ return com.ibm.es.oss.function.Lookup39.functions[fnc]; }           
        if (idx == 40){ return com.ibm.es.oss.function.Lookup40.functions[fnc]; }           
        if (idx == 41){ return com.ibm.es.oss.function.Lookup41.functions[fnc]; }           
        if (idx == 42){ return com.ibm.es.oss.function.Lookup42.functions[fnc]; }           
        if (idx == 43){ return com.ibm.es.oss.function.Lookup43.functions[fnc]; }           
        if (idx == 44){ return com.ibm.es.oss.function.Lookup44.functions[fnc]; }           
        if (idx == 45){ return com.ibm.es.oss.function.Lookup45.functions[fnc]; }           
        if (idx == 46){ return com.ibm.es.oss.function.Lookup46.functions[fnc]; }           
        if (idx == 47){ return com.ibm.es.oss.function.Lookup47.functions[fnc]; }           
        if (idx == 48){ return com.ibm.es.oss.function.Lookup48.functions[fnc]; }           
        if (idx == 49){ return com.ibm.es.oss.function.Lookup49.functions[fnc]; }           
        if (idx == 50){ return com.ibm.es.oss.function.Lookup50.functions[fnc]; }           
        if (idx == 51){ return com.ibm.es.oss.function.Lookup51.functions[fnc]; }           
        if (idx == 52){ return com.ibm.es.oss.function.Lookup52.functions[fnc]; }           
        if (idx == 53){ return com.ibm.es.oss.function.Lookup53.functions[fnc]; }           
        if (idx == 54){ return com.ibm.es.oss.function.Lookup54.functions[fnc]; }           
        if (idx == 55){ return com.ibm.es.oss.function.Lookup55.functions[fnc]; }           
        if (idx == 56){ return com.ibm.es.oss.function.Lookup56.functions[fnc]; }           
        if (idx == 57){ return com.ibm.es.oss.function.Lookup57.functions[fnc]; }           
        if (idx == 58){ return com.ibm.es.oss.function.Lookup58.functions[fnc]; }           
        if (idx == 59){ return com.ibm.es.oss.function.Lookup59.functions[fnc]; }           
        if (idx == 60){ return com.ibm.es.oss.function.Lookup60.functions[fnc]; }           
        if (idx == 61){ return com.ibm.es.oss.function.Lookup61.functions[fnc]; }           
        if (idx == 62){ return com.ibm.es.oss.function.Lookup62.functions[fnc]; }           
        if (idx == 63){ return com.ibm.es.oss.function.Lookup63.functions[fnc]; }           
        if (idx == 64){ return com.ibm.es.oss.function.Lookup64.functions[fnc]; }           
        if (idx == 65){ return com.ibm.es.oss.function.Lookup65.functions[fnc]; }           
      } 
      // Reached when the low 24 bits are 0 or exceed the component's count, because each idx from
      // 0 to 65 has a return above.
      return null;        
    }
    // Reached when the top byte is 0, negative, or beyond the 66 table entries.
    return null;
  }     

  /**
   * Decodes the top byte exactly as getFunctionEntry does but ignores the low 24 bits, so any
   * function number, even 0 or one past the count, still returns the component's name. Example:
   * 0x33000000 gives index 0x33 - 1 = 50, whose entry is control.
   */
  public static String getComponentEntry(int id) {
    int idx = id >> 24;
    if ((idx > 0) && (idx <= components.length)) return components[idx - 1].componentName;
    else return null;
  }  
}
