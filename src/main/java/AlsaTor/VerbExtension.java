package AlsaTor;

import java.util.Vector;

/**
* The VerbExtension class is the key to creating extensions to the ScriptEngine.
* Each VerbExtension holds its own set of Verbs, created with createVerb() and
* delivered with getVerbs(). It is important to note that VerbExtension is an
* abstract Class. Using it, it is possible to define classes that host methods
* and functions that can be implemented and performed by new ScriptEngine Verbs.
*/

public abstract class VerbExtension {
  
  /**
  * Holds all the verbs of this extension.
  * This vector is ouput by the getVerbs() method
  */
  private Vector vVerbs = new Vector();
  
  /**
  * Returns a vector containing this class' verbs
  */
  public final Vector getVerbs(){
    // The live Vector is returned, not a copy. Callers that add or remove elements change this
    // extension's verb set.
    return vVerbs;
  }
  
  /**
  * Adds this verb into the classes verb collection.
  */ 
  public final void createVerb(String sName, int nMinParams, int nMaxParams){
    // Names are not checked for duplicates. Each call appends a new Verb, in call order.
    vVerbs.addElement(new Verb(sName, nMinParams, nMaxParams));
  }
  
}
