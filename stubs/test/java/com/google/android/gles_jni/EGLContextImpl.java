package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for the device's EGLContextImpl. EGL10's static fields (EGL_NO_CONTEXT) make
 * one, and android-all's one makes a GLImpl, whose natives Robolectric lacks. This one holds the
 * native handle and has no GL: no context is ever current under Robolectric.
 */
public class EGLContextImpl extends EGLContext {

	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	public GL getGL() {
		return null;
	}
}
