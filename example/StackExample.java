import AlsaTor.Stack;
import AlsaTor.Verb;
import AlsaTor.VerbExtension;

/**
* Example of the caller's part: an extension that creates its verbs, and a
* Stack filled with text and binary data, popped as the other type.
* Run after the build: java -cp target/classes example/StackExample.java hello café
*/

public class StackExample {

  /** A small extension with three verbs */
  static class TextExtension extends VerbExtension {
    TextExtension() {
      createVerb("UPPER", 1, 1);
      createVerb("CONCAT", 2, 10);
      createVerb("TRIM", 1, 2);
    }
  }

  public static void main(String[] args) {
    // With no words, popBinary below finds the stack empty and returns null, and the byte loop
    // would fail on it.
    if (args.length == 0) {
      System.out.println("Pass one or more words, e.g.: java -cp target/classes example/StackExample.java hello café");
      return;
    }
    for (Object oVerb : new TextExtension().getVerbs()) {
      Verb verb = (Verb) oVerb;
      System.out.println("Verb " + verb.getVerb() + ", " + verb.getMinParams() + " to " + verb.getMaxParams() + " parameters");
    }
    Stack stack = new Stack();
    for (String sArg : args) stack.pushString(sArg);
    stack.pushBinary(new byte[] {0x4F, 0x4B, 0x21}, 3);
    System.out.println(stack.dump());
    // The binary entry pushed last is on top, so the last word stays below it for popBinary.
    System.out.println("Binary popped as a string: \"" + stack.popString() + "\"");
    byte[] xData = stack.popBinary();
    StringBuilder sBytes = new StringBuilder();
    // The mask prints each byte unsigned, so the é of "café" shows as E9.
    for (byte x : xData) sBytes.append(String.format(" %02X", x & 0xFF));
    System.out.println("String popped as binary:" + sBytes);
    System.out.print(stack.getLog());
  }
}
