package AlsaTor;

/**
* The stack manages different types of data. Its an internal Datastructure
* used for data exchange between the Scriptengine and it's extensions.
* Normally you don't have to deal with this class directly if you use
* the Scriptengine.<br><br>
*
* Typical use of the Stack is pushing data into it. Each entry gets the
* passed data type classified, either binary or string data. A copy of
* another Stack object can be made with the Stack(Stack) constructor.
* Strings are only converted to byte[] on demand and vice versa.
*
* Through the typeless use of the Stack, automatic data conversion takes
* place. You can push your data into the stack, use it and pop it, all
* without bothering about conversions. Using popString() you always get
* a String back, popBinary() always delivers a byte[].
*
*/

public class Stack {
  
  /** Max number of items on a stack */
  private final int MAX_STACK = 1000;

  /**
   * nCount is the number of live entries. Slots 0..nCount-1 are valid, and index nCount-1 is the
   * top.
   */
  private int nCount = 0;
  /**
   * Four parallel arrays share one index, and all MAX_STACK slots are allocated up front. For a
   * live slot, bBinary decides which side holds the value: text in sTextData, or bytes in
   * xBinaryData with their declared length in nBinaryData. Conversion nulls the other side.
   */
  private String[] sTextData = new String[MAX_STACK];
  private int[] nBinaryData = new int[MAX_STACK];
  private byte[][] xBinaryData = new byte[MAX_STACK][];
  private boolean[] bBinary = new boolean[MAX_STACK];
  /**
   * These hold the popped value so it can still be logged after removeItem() has cleared the slot.
   */
  private String sTextBuffer = null;
  private byte[] xBinaryBuffer = null;

  /**
   * Logging is on by default. sLine grows with every logged operation until clearLog() is called.
   */
  public boolean bLog = true;
  private StringBuffer sLine = new StringBuffer();
  private StringBuffer sErrorLog = new StringBuffer();
  
  /**
  * Constructor - creates an empty stack
  */ 

  public Stack(){
    nCount = 0;
  }
  
  /**
  * Constructor through object of type Stack<br>
  * Copies all entries of the given stack, keeping their String or Binary type
  */
  
  public Stack(Stack stack){
    // Entries are copied bottom to top, so the copy keeps the same order and indexes. Binary
    // entries share the same byte[] with the source, because pushBinary stores the reference it is
    // given.
    this.nCount=0;
    int nStackCount = stack.getCount();
    for (int i=0; i<nStackCount; i++){
      // getString(i) on a text entry leaves the source entry's type unchanged, because makeText
      // only converts binary slots.
      if (stack.isBinary(i)==true){
        byte [] data = stack.getBinary(i);
        int nSize = stack.getSize(i);
        pushBinary(data, nSize);
      } else {
        String sData = stack.getString(i);
        pushString(sData);
      }
    }
  }
  
  /**
  * Pushes a new empty String onto the stack
  */

  public void pushString() {
    // When the stack is full this push is dropped without an error log entry.
    if (this.nCount < this.MAX_STACK) {
      this.sTextData[this.nCount] = "";
      this.xBinaryData[this.nCount] = null;
      this.nBinaryData[this.nCount] = 0;
      this.bBinary[this.nCount] = false;
      if (this.bLog) this.sLine.append("Stack push\t\t"+this.nCount+"\tstring:"+this.sTextData[this.nCount].length()+"\n");
      this.nCount++;
    }
  }
  
  /**
  * Pushes a string value onto the stack.
  * @param sValue The string to add
  */

  public void pushString(String sValue) {
    try {
      if (this.nCount < this.MAX_STACK) {  
        this.sTextData[this.nCount] = sValue;
        this.xBinaryData[this.nCount] = null;
        this.nBinaryData[this.nCount] = 0;
        this.bBinary[this.nCount] = false;
        this.nCount++;
      } else {
        // A full stack drops the value, and nCount stays at MAX_STACK. This error log entry is the
        // only trace.
        this.sErrorLog.append("Stack::pushString - out of stack space");
      }
    } catch (Exception e) {
      this.sErrorLog.append("Stack::pushString - exception occurred");
    }
    if (this.bLog) this.sLine.append("Stack push\t\t"+(this.nCount-1)+"\tstring:"+sValue.length()+"\n");
  }
  
  /**
  * Pushes a binary value onto the stack.
  * @param xValue Binary adddress
  * @param nSize The size of data at address target
  */

  public void pushBinary(byte [] xValue, int nSize) {
    try {
      if (this.nCount < this.MAX_STACK) {
        // The array is stored by reference, so later changes by the caller show up in the stack.
        // nSize is what getSize() reports and how many bytes makeText() reads, so it must not
        // exceed xValue.length.
        this.xBinaryData[this.nCount] = xValue;
        this.nBinaryData[this.nCount] = nSize;
        this.sTextData[this.nCount] = null;
        this.bBinary[this.nCount] = true;
        this.nCount++;
      } else {
        this.sErrorLog.append("Stack::pushBinary - out of stack space");
      }
    } catch (Exception e) {
      this.sErrorLog.append("Stack::pushBinary - exception occurred");
    }
    if (this.bLog) this.sLine.append("Stack push\t\t"+(this.nCount-1)+"\tbinary:"+this.nBinaryData[this.nCount-1]+"\n");
  }

  /**
  * Pops the top of the stacks content as a string. 
  * @Return The string to return. This method makes sure that the value
  * returned is a string. If it happens to be an array of bytes, the array
  * is turned into a string.
  */

  public String popString() {
    // An empty stack pops as "" instead of failing.
    if (this.nCount == 0) return "";
    // Converting first guarantees a String is returned. The slot's type is discarded by
    // removeItem() anyway.
    makeText();
    this.sTextBuffer = this.sTextData[this.nCount-1];
    removeItem();
    if (this.bLog) this.sLine.append("Stack pop\t\t"+this.nCount+"\tstring:"+this.sTextBuffer.length()+"\n");
    return this.sTextBuffer;
  }
  
  /**
  * Pops the top of the stack as an array of bytes. If the top of the stack
  * is a string, the string is then turned into a set of bytes and the data
  * is then returned as an array of bytes.
  * @Return The converted array of bytes
  */

  public byte[] popBinary() {
    // Returns null both on an empty stack and when the top is an empty string, since makeBinary
    // stores null for length 0.
    if (this.nCount == 0) return null;
    makeBinary();
    this.xBinaryBuffer = this.xBinaryData[this.nCount-1];
    removeItem();
    if (this.bLog) this.sLine.append("Stack pop\t\t"+this.nCount+"\tbinary:"+this.xBinaryBuffer+"\n");
    return this.xBinaryBuffer;
  }
  
  /**
  * Returns the size of the top stack entry
  */
  
  public int getSize(){
    if (this.nCount == 0) return 0;
    int nIndex=this.nCount-1;
    // Binary entries report the size given at push time, not the array length. Text entries report
    // their char count.
    if (this.bBinary[nIndex]) {
      return this.nBinaryData[nIndex];
    } else {
      return this.sTextData[nIndex].length();
    }
  }
  
  /**
  * Returns the size of the n-th Stackentry
  * @param nIndex The position on the stack (Item index) counting from 0 ..
  */

  public int getSize(int nIndex){
    int nReturnVal = 0;
    // Out-of-range indexes, including -1, yield 0 instead of throwing.
    if ((nIndex<=-1)||(nIndex>=this.nCount)) return nReturnVal;
    if (this.bBinary[nIndex]) {
      nReturnVal = this.nBinaryData[nIndex];
    } else {
      nReturnVal = this.sTextData[nIndex].length();
    }
    return nReturnVal;
  }
  
  /**
  * Returns a boolean indicating wether the last entry on the stack is a binary
  * or a string value.
  */

  public boolean isBinary() {
    if (this.nCount == 0) return false; // Top of empty stack = String ""
    return this.bBinary[this.nCount-1];
  }
  
  /**
  * Returns a boolean indicating wether the nIndex-th entry on the stack is a
  * binary or a string value.
  * @param nIndex The 'absolutely' addressed item on the stack (with 0 = first)
  */

  public boolean isBinary(int nIndex) {
    boolean bReturnVal = false;
    if ((nIndex<=-1)||(nIndex>=this.nCount)) return bReturnVal;
    bReturnVal = this.bBinary[nIndex];
    return bReturnVal;
  }

  /**
  * Returns the size of binary data at the top of the stack.
  */

  public int getSizeBinary() {
    // Side effect: a text entry on top is converted to binary and stays binary.
    if (this.nCount == 0) return 0;
    makeBinary();
    return this.nBinaryData[this.nCount-1];
  }
  
  /**
  * Returns the value at the top of the stack as a string. If the data is
  * binary it is turned into a string, taking ONLY ONE byte per char,
  * if it is a string, the string is returned as is.
  */

  public String getString() {
    if (this.nCount == 0) return "";
    // Side effect: a binary entry on top is converted to text and stays text, so isBinary()
    // returns false afterwards.
    makeText();
    return this.sTextData[this.nCount-1];
  }
  
  /**
  * Returns the data at the specified position on the stack as a string.
  * @param nIndex The 'absolutely' addressed item on the stack (with 0 = first),
  * -1 returns the top of the stack
  */

  public String getString(int nIndex) {
    // Only getString treats -1 as the top. getBinary(-1), getSize(-1) and isBinary(-1) return
    // null, 0 and false.
    if (nIndex == -1) return getString();  // convenience (top of the stack)
    if ((this.nCount==0)||(nIndex<0)||(nIndex>=this.nCount)) return "";
    makeText(nIndex);
    return this.sTextData[nIndex];
  }
  
  /**
  * Returns the value at the top of the stack as an array of bytes.
  * If the value happens to be a string, the value is turned into a array
  * of bytes (chars).
  */

  public byte[] getBinary() {
    if (this.nCount == 0) return null;
    makeBinary();
    return this.xBinaryData[this.nCount-1];
  }
  
  /**
  * returns a binary value from the specified location in the stack.
  * @param nIndex The 'absolutely' addressed item on the stack (with 0 = first)
  * @Return A byte[] at the specified location, or null if the index is out
  * of range. If no binary is at the specified location, the value is
  * converted to an array of bytes.
  */

  public byte[] getBinary(int nIndex) {
    byte[] returnVal = null;
    if ((nIndex<=-1)||(nIndex>=this.nCount)) return returnVal;
    makeBinary(nIndex);
    returnVal = this.xBinaryData[nIndex];
    return returnVal;
  }
  
  /**
  * Returns the number of items on the stack
  */

  public int getCount() {
    return this.nCount;
  }

  /**
  * Removes the top of the stack. 
  */

  private void removeItem() {
    if (this.nCount < 1) return;
    this.nCount--;
    // bBinary is not reset here. The next push into this slot overwrites it.
    this.xBinaryData[this.nCount] = null;
    this.nBinaryData[this.nCount] = 0;
    this.sTextData[this.nCount] = null;
  }

  /**
  * Clears the entire contents of the stack of all items on it.
  */

  public void clear() {
    for (int i=0; i<this.nCount; i++) removeItem();
    this.nCount = 0;
    if (this.bLog) this.sLine.append("Clear\n");
  }
  
  /**
  * Converts the last entry on the stack into a binary value
  */
  
  public void makeBinary() {
    if (this.nCount == 0) return;
    int nIndex=this.nCount-1;
    // An entry that is already binary is left alone, and no log line is written.
    if (this.bBinary[nIndex]) return;
    // read char by char - the char is coerced to byte on commitment !
    int nLen = this.sTextData[nIndex].length();
    this.nBinaryData[nIndex] = nLen;
    if (nLen!=0) {
      this.xBinaryData[nIndex] = new byte[nLen];
      for (int nPos=0; nPos<nLen; nPos++) {
        // The cast keeps only the low 8 bits of each char. For example, char 65 stays 65, but char
        // 321 also becomes 65. Only chars 0..255 survive a round trip.
        this.xBinaryData[nIndex][nPos] = (byte)this.sTextData[nIndex].charAt(nPos);
      }
    } else {
      // An empty string becomes a null array with size 0, not a zero-length array.
      this.xBinaryData[nIndex] = null;
    }
    this.sTextData[nIndex] = null;
    this.bBinary[nIndex] = true;
    if (this.bLog) this.sLine.append("Text>Bin\t\t"+(this.nCount-1)+"\tdata:"+nLen+"\n");
  }
  
  /**
  * Converts the nIndex-th value on the stack into a binary value 
  */

  public void makeBinary(int nIndex) {
    if ((nIndex<=-1)||(nIndex>=this.nCount)) return;
    if (this.bBinary[nIndex]) return;
    // read char by char - the char is coerced to byte on commitment !
    int nLen = this.sTextData[nIndex].length();
    this.nBinaryData[nIndex] = nLen;
    if (nLen!=0) {
      this.xBinaryData[nIndex] = new byte[nLen];
      for (int nPos=0; nPos<nLen; nPos++) {
        this.xBinaryData[nIndex][nPos] = (byte)this.sTextData[nIndex].charAt(nPos);
      }
    } else {
      this.xBinaryData[nIndex] = null;
    }
    this.sTextData[nIndex] = null;
    this.bBinary[nIndex] = true;
    if (this.bLog) this.sLine.append("Text>Bin\t\t"+nIndex+"\tdata:"+nLen+"\n");
  }

  /**
  * Converts the value at the top of the stack into a string value 
  */
  
  public void makeText() {
    if (this.nCount == 0) return;
    int nIndex=this.nCount-1;
    if (!this.bBinary[nIndex]) return;
    int nLen = this.nBinaryData[nIndex];
    this.sTextData[nIndex] = "";
    for (int nPos=0; nPos<nLen; nPos++) {
      // Masking with 0xFF maps each byte to a char 0..255 instead of a negative value, so byte -1
      // becomes char 255. This is the inverse of the cast in makeBinary.
      this.sTextData[nIndex] = this.sTextData[nIndex] + (char)(this.xBinaryData[nIndex][nPos] & 0xFF);
    }
    // nBinaryData keeps the old size, but getSize ignores it once bBinary is false.
    this.xBinaryData[nIndex] = null;
    this.bBinary[nIndex] = false;
    if (this.bLog) this.sLine.append("Bin>Text\t\t"+(this.nCount-1)+"\tdata:"+"\n");
  }
  
  /**
  * Converts the nIndex-th value on the stack into a string value 
  */

  public void makeText(int nIndex) {
    if ((nIndex<=-1)||(nIndex>=this.nCount)) return;
    if (!this.bBinary[nIndex]) return;
    int nLen = this.nBinaryData[nIndex];
    this.sTextData[nIndex] = "";
    for (int nPos=0; nPos<nLen; nPos++) {
      this.sTextData[nIndex] = this.sTextData[nIndex] + (char)(this.xBinaryData[nIndex][nPos] & 0xFF);
    }
    this.xBinaryData[nIndex] = null;
    this.bBinary[nIndex] = false;
   if (this.bLog) this.sLine.append("Bin>Text\t\t"+nIndex+"\tdata:"+"\n");
  }

  /**
  * Returns a log of all actions performed on the Stack. Byte counts and
  * actions are tracked in this log
  */
  
  public String getLog() {
    return this.sLine.toString();
  }
  
  /**
  * clear the Stack's operation log
  */
  
  public void clearLog() {
    // A fresh buffer is assigned rather than emptied. A String already returned by getLog() is
    // unaffected either way.
    this.sLine = new StringBuffer();
  }
  
  /**
  * returns a string having human readable format showing the content of the
  * stack.
  */

  public String dump() {
    String sDumpLine;
    String sValue = "Stack dump\n\n";
    int nCount = getCount();
    if (nCount == 0) {
      sValue = "The stack is empty.";
    } else {
      // Entries are listed from the top (highest index) down. getString(s) is only called for text
      // entries, so dumping never converts an entry.
      for (int s=nCount-1; s>=0; s--) {
        if (isBinary(s)) {
          sDumpLine = ""+s+", binary, "+getSize(s)+" bytes\n";
        } else {
          sDumpLine = ""+s+", text, "+getSize(s)+" chars, \""+getString(s)+"\"\n";
        }
        sValue = sValue + sDumpLine;
      }
    }
    return sValue;
  }
  
  /**
  * returns the error buffer
  */

  public String getErrorLog(){
    return this.sErrorLog.toString();
  }
  
  /**
  * resets the error buffer
  */

  public void resetErrorLog(){
    // Only the error log is emptied. The operation log is cleared with clearLog().
    this.sErrorLog.delete(0, this.sErrorLog.length());
  } 
}
