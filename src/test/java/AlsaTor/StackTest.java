/*
 * Exercises a Stack of text and binary entries, where index 0 is the bottom and calls without an
 * index act on the top. Reading or popping an entry as the other type converts it, and the
 * assertions show indexes past the top and an empty stack giving empty strings, zero, false or
 * null instead of failing.
 */
package AlsaTor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
* Push, pop, read, copy, inspect, convert and clear entries of a Stack
*/

class StackTest {

  @Test
  void pushAndPopConvertBothWays() {
    Stack stack = new Stack();
    stack.pushString("abc");
    stack.pushBinary(new byte[] {0x41, 0x42}, 2);
    assertEquals("AB", stack.getString(1));
    // The binary top read as text gives "AB" from bytes 0x41 0x42, both through getString(1) and
    // through popString.
    assertEquals("AB", stack.popString());
    assertArrayEquals(new byte[] {'a', 'b', 'c'}, stack.getBinary());
    assertArrayEquals(new byte[] {'a', 'b', 'c'}, stack.popBinary());
    // Both entries are gone, so popString gives an empty string and popBinary gives null.
    assertEquals("", stack.popString());
    assertNull(stack.popBinary());
  }

  @Test
  void bytesFrom0x80ComeBackAsTheirChars() {
    Stack stack = new Stack();
    stack.pushString("caf\u00e9");
    // Each char maps to one byte, so the 4-char "café" is 4 bytes, and byte 0xE9 reads back as é.
    assertEquals(4, stack.getSizeBinary());
    assertEquals("caf\u00e9", stack.popString());
    stack.pushBinary(new byte[] {0x41, (byte) 0xE9}, 2);
    assertEquals("A\u00e9", stack.getString(0));
  }

  @Test
  void copyKeepsEachEntrysTypeAndValue() {
    Stack stack = new Stack();
    stack.pushString("text");
    stack.pushBinary(new byte[] {1, 2, 3}, 3);
    // The copy constructor reproduces the count and each entry's type and value.
    Stack copy = new Stack(stack);
    assertEquals(2, copy.getCount());
    assertFalse(copy.isBinary(0));
    assertEquals("text", copy.getString(0));
    assertTrue(copy.isBinary(1));
    assertArrayEquals(new byte[] {1, 2, 3}, copy.getBinary(1));
  }

  @Test
  void inspectsEntriesByIndexAndTop() {
    Stack stack = new Stack();
    assertEquals(0, stack.getSize());
    assertFalse(stack.isBinary());
    stack.pushString("hello");
    // The length argument, not the array length, sets the entry size: 4 bytes given, 3 stored.
    stack.pushBinary(new byte[] {1, 2, 3, 4}, 3);
    assertEquals(2, stack.getCount());
    assertEquals(5, stack.getSize(0));
    assertEquals(3, stack.getSize());
    assertTrue(stack.isBinary());
    assertFalse(stack.isBinary(0));
    // getString(-1) yields a 3-character string, while isBinary(-1) and getBinary(-1) give false
    // and null.
    assertEquals(3, stack.getString(-1).length());
    assertEquals(0, stack.getSize(2));
    assertFalse(stack.isBinary(-1));
    assertEquals("", stack.getString(2));
    assertNull(stack.getBinary(-1));
  }

  @Test
  void convertsEntriesInPlace() {
    Stack stack = new Stack();
    stack.pushString("hi");
    stack.pushString("");
    // Conversion happens in place; an empty text entry becomes a 0-byte binary entry, which
    // getBinary reports as null.
    stack.makeBinary(0);
    assertTrue(stack.isBinary(0));
    assertEquals(2, stack.getSize(0));
    stack.makeBinary();
    assertTrue(stack.isBinary());
    assertEquals(0, stack.getSize());
    assertNull(stack.getBinary());
    stack.makeText(0);
    assertFalse(stack.isBinary(0));
    assertEquals("hi", stack.getString(0));
    stack.makeText();
    assertEquals("", stack.popString());
  }

  @Test
  void fullStackPopsItsTopAndClears() {
    Stack stack = new Stack();
    // A full stack of 1000 still pops, takes a push again once an entry has left, and after
    // clear() works normally.
    for (int i = 0; i < 1000; i++) stack.pushString("s" + i);
    assertEquals("s999", stack.popString());
    stack.pushBinary(new byte[] {1}, 1);
    assertArrayEquals(new byte[] {1}, stack.popBinary());
    stack.pushString("c");
    stack.clear();
    assertEquals(0, stack.getCount());
    assertEquals("", stack.popString());
    stack.pushString("d");
    assertEquals("d", stack.popString());
  }
}
