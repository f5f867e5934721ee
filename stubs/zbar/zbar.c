/*
 * Stand-in for the ZBar barcode library's Android build (libzbar.so), which can't be had here: the
 * native library com.zbar.lib.ZbarManager loads when its class is first used. It only loads; it holds
 * no decoder, so ZbarManager.decode (the camera's frames, a device job) stays unlinked, while the
 * manager's scanHandle (an HTTP lookup of a typed code) runs. Built by the Maven build with the
 * machine's C compiler, for the machine it runs on.
 */

/* The JNI version the library needs: 1.6. */
int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return 0x00010006;
}
