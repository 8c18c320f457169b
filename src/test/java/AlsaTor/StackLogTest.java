/*
 * Checks the text a Stack records: each push, pop and conversion appends a tab-separated line to
 * the operation log, a refused push on a full stack appends a message to the error log, and dump()
 * lists the entries.
 */
package AlsaTor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
* The operation log, the error log and dump() of a Stack
*/

class StackLogTest {

  @Test
  void operationLogTracksActions() {
    Stack stack = new Stack();
    stack.pushString("ab");
    stack.popBinary();
    // Popping a text entry as binary logs a Text>Bin line between the push and pop lines; the pop
    // line is matched only up to its prefix.
    assertTrue(stack.getLog().startsWith("Stack push\t\t0\tstring:2\nText>Bin\t\t0\tdata:2\nStack pop\t\t0\tbinary:"));
    stack.clearLog();
    assertEquals("", stack.getLog());
    // With bLog off, later operations add nothing to the log.
    stack.bLog = false;
    stack.pushString("c");
    assertEquals("", stack.getLog());
  }

  @Test
  void indexedConversionsLogTheirEntry() {
    Stack stack = new Stack();
    stack.pushString("a");
    stack.pushString("bb");
    stack.clearLog();
    stack.makeBinary(0);
    stack.makeText(0);
    assertEquals("Text>Bin\t\t0\tdata:1\nBin>Text\t\t0\tdata:\n", stack.getLog());
  }

  @Test
  void overflowIsRefusedAndLogged() {
    Stack stack = new Stack();
    // 1000 pushes fill the stack with no error, so the next push of either type is refused and the
    // top stays "x999".
    for (int i = 0; i < 1000; i++) stack.pushString("x" + i);
    assertEquals("", stack.getErrorLog());
    stack.pushString("over");
    stack.pushBinary(new byte[] {1}, 1);
    assertEquals(1000, stack.getCount());
    // The two messages are appended with no separator between them.
    assertEquals("Stack::pushString - out of stack spaceStack::pushBinary - out of stack space", stack.getErrorLog());
    assertEquals("x999", stack.getString());
    stack.resetErrorLog();
    assertEquals("", stack.getErrorLog());
  }

  @Test
  void dumpShowsEntriesFromTheTop() {
    Stack stack = new Stack();
    assertEquals("The stack is empty.", stack.dump());
    stack.pushString("hi");
    stack.pushBinary(new byte[] {1, 2}, 2);
    // Entries are listed from the top, index 1 first; text shows its length and value, binary only
    // its byte count.
    assertEquals("Stack dump\n\n1, binary, 2 bytes\n0, text, 2 chars, \"hi\"\n", stack.dump());
  }
}
