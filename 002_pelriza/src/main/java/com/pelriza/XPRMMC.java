package com.pelriza;

/** The compiler: turns a source file into a binary model file (BIM).
 */
public class XPRMMC
{
  /** Compile a source file.
      @return 0 on success, 1 parsing failed, 2 compilation failed, 3 writing of the BIM file
              failed, 4 compiler not authorized.
      @see XPRM#compile(String,String,String,String,String,String,String) */
  static native int compile(String directory, String source, String output,
                            String options, String searchpath, String defines,
                            String charset);
}
