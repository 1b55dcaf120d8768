/* Device stand-in for tests: takes the place of android-all's native EGLImpl (EGLContext.getEGL()), answering the
 * one config that lets libGDX see OpenGL ES 2.0. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Implements EGL10 without any display or native code: creation and lookup calls hand back the
 * EGL_NO_ constants, calls that change state report success, attribute and context/surface queries
 * report failure without writing their output array, and eglGetError reports EGL_SUCCESS
 * regardless of earlier results.
 */
public class EGLImpl implements EGL10 {
    /**
     * Ignores the requested attributes, so every request matches. num[0] becomes 1 even when
     * configs is null or size is 0, so a caller can ask for the count first: configs null gives
     * num[0]=1, then an array with size 1 gets a new empty EGLConfig in slot 0. num must not be
     * null.
     */
    public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
        if (configs != null && size > 0) configs[0] = new EGLConfig() { };
        num[0] = 1;
        return true;
    }
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object target) { return false; }
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) { return EGL_NO_CONTEXT; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) { return EGL_NO_SURFACE; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    /**
     * Returns false and leaves value as it was, so a caller reading attributes of the chosen
     * config gets no values from here.
     */
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) { return false; }
    /**
     * Passes null attributes, so listing all configs yields the same single config that
     * eglChooseConfig reports.
     */
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) { return eglChooseConfig(d, null, configs, size, num); }
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return EGL_NO_DISPLAY; }
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglInitialize(EGLDisplay d, int[] version) { return true; }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) { return false; }
    /**
     * Gives the empty string for every name, so a search of it for an extension finds nothing.
     */
    public String eglQueryString(EGLDisplay d, int name) { return ""; }
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) { return false; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
