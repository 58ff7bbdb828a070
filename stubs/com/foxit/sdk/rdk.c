/* Stand-in for the Foxit SDK's native library librdk.so (not served): empty, so that
   System.loadLibrary("rdk") finds a library of that name; the Java stand-ins do the work. */
