package AlsaTor;

/**
* This class holds the properties of an Verb. Since VerbExtensions can dynamically add
* new verbs to a script engine, each verb object carries the name and the mininmal and
* maximal amount of parameters of the verb.
*/

public final class Verb {

  /**
   * These fields are package-private, so classes in AlsaTor can read and change them directly.
   */
  String sVerbName;
  int nMinParams;
  int nMaxParams;
  
  /**
   * Values are stored as given, with no check that nMin <= nMax or that the name is non-null.
   */
  public Verb(String sName, int nMin, int nMax){
    sVerbName = sName;
    nMinParams = nMin;
    nMaxParams = nMax;
  }

  /**
  * Returns the name of the verb.
  * @Return A string objet that contains the name of the verb as a string object.
  */

  public final String getVerb() {
    return sVerbName;
  }

  /**
  * returns the minimal number of parameters this verb requires to work properly.
  * @Return An integer value containing the minimal number of parameters.
  */

  public final int getMinParams() {
    return nMinParams;
  }

  /**
  * Returns the maximum number of parameters this verb accepts.
  * @Return An integer value containing the maximal number of parameters.
  */
  
  public final int getMaxParams() {
    return nMaxParams;
  }
  
}
