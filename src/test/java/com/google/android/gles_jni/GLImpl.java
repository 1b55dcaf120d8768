/* Device stand-in for tests: takes the place of android-all's native GLImpl, which EGL10's constants create and
 * which cannot load its native code outside a device. The game draws through the GL20 that Device hands it. */
package com.google.android.gles_jni;

/**
 * No members and no native code, so loading this class cannot fail.
 */
public class GLImpl {
}
