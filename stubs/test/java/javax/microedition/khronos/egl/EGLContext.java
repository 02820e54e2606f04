package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for the device's EGLContext (android-all's one reaches EGLImpl's natives,
 * which Robolectric lacks; Robolectric does not instrument javax.*, so a shadow can't replace it).
 * getEGL() answers as a device with one OpenGL ES 2.0 config would: libGDX's AndroidGraphics asks
 * it whether GLES2 is there while AndroidApplication.initialize runs in onCreate. No surface is
 * ever made under Robolectric, so the calls that would draw answer true or null.
 */
public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = new DeviceEgl();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();

	private static final class DeviceEgl implements EGL10 {

		private static final EGLDisplay DISPLAY = new EGLDisplay() { };
		private static final EGLConfig GLES2_CONFIG = new EGLConfig() { };

		public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
			int n = 0;
			if (configs != null && config_size > 0) {
				configs[0] = GLES2_CONFIG;
				n = 1;
			}
			if (num_config != null)
				num_config[0] = configs == null ? 1 : n;
			return true;
		}

		public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
			return eglChooseConfig(display, null, configs, config_size, num_config);
		}

		public EGLDisplay eglGetDisplay(Object native_display) { return DISPLAY; }
		public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
		public int eglGetError() { return EGL_SUCCESS; }
		public boolean eglInitialize(EGLDisplay display, int[] major_minor) { return true; }
		public boolean eglTerminate(EGLDisplay display) { return true; }
		public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) { return true; }
		public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) { return null; }
		public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
		public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return true; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLSurface eglGetCurrentSurface(int readdraw) { return null; }
		public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
		public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return true; }
		public String eglQueryString(EGLDisplay display, int name) { return null; }
		public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return true; }
		public boolean eglReleaseThread() { return true; }
		public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
		public boolean eglWaitGL() { return true; }
		public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
	}
}
