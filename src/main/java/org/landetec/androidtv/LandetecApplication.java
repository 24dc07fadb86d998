/*
 * Reads the device's GPU renderer string into a static field at application start by briefly
 * creating an EGL display, config, 1x1 pbuffer surface and GLES 2 context, making them current,
 * and asking for GL_RENDERER. Every EGL object is torn down afterwards, and any failed step leaves
 * the field null.
 */
package org.landetec.androidtv;

import android.app.Application;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/** The app's Application: at start it learns which GPU renderer the device has (null when none answers). */
public class LandetecApplication extends Application {
    /** The GL renderer string of the device's GPU, read once at start. */
    public static String renderer;

    @Override
    public void onCreate() {
        super.onCreate();
        renderer = queryGlRenderer();
    }

    /** Makes a 1x1 offscreen GL ES 2 context just long enough to read GL_RENDERER. */
    private static String queryGlRenderer() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // If the display can't be obtained or initialized, null is returned before the try, so the
        // finally never terminates a display that was never initialized.
        if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, new int[2], 0, new int[2], 1)) {
            return null;
        }
        // These start as the EGL "none" values so the finally can tell which objects were actually
        // created.
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        EGLContext context = EGL14.EGL_NO_CONTEXT;
        try {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            int[] attributes = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            // Asks for at most one config that supports both GLES 2 and pbuffer surfaces; no match
            // gives null, and the finally still terminates the display.
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0 || configs[0] == null) {
                return null;
            }
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[] {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            // glGetString needs a current context on this thread, so a failed creation or bind
            // returns null instead of querying.
            if (context == null || surface == null || !EGL14.eglMakeCurrent(display, surface, surface, context)) {
                return null;
            }
            return GLES20.glGetString(GLES20.GL_RENDERER);
        } finally {
            // Unbinding first means the surface and context are no longer current when they are
            // destroyed; this cleanup runs on every return from the try.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (surface != null && surface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, surface);
            if (context != null && context != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        }
    }
}
