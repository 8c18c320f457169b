/*
 * Checks that verbs created in an extension's initializer come back from getVerbs() in creation
 * order, with their names and parameter limits.
 */
package AlsaTor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
* An extension's verbs, created with createVerb() and read back with getVerbs()
*/

class VerbExtensionTest {

  @Test
  void verbsAreReadBackInOrder() {
    VerbExtension extension = new VerbExtension() {
      {
        createVerb("UPPER", 1, 1);
        createVerb("CONCAT", 2, 10);
      }
    };
    assertEquals(2, extension.getVerbs().size());
    // The list's elements are cast to Verb before use.
    Verb verb = (Verb) extension.getVerbs().get(1);
    assertEquals("CONCAT", verb.getVerb());
    assertEquals(2, verb.getMinParams());
    assertEquals(10, verb.getMaxParams());
    assertEquals("UPPER", ((Verb) extension.getVerbs().get(0)).getVerb());
  }
}
