/*
 * Stand-in for the smart-connection library's native part (libelianjni.so): an empty shared library, built by the
 * Maven build with gcc into target/native, so SmartConnSecondActivity's System.loadLibrary("elianjni") finds it.
 * The stand-in ElianNative (stubs/java/com/mediatek/elian) is plain Java and declares no native methods.
 */
int elianjni_stand_in;
