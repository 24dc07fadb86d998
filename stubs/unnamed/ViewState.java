/*
 * Unlike Flutter's controller, this ignores the requested size and position and does not validate
 * the direction.
 */
package unnamed;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's platform-views controller: creates platform views by the view
 * types registered with the engine, and gives each one a render target (a surface producer of the
 * engine's renderer) for the texture it is shown through.
 */
public final class ViewState {
    /** The type of the render-target role of PlatformChannelHandler (it does not branch on it). */
    static final int RENDER_TARGET = 9;

    public FlutterJNI flutterJNI;
    private final Context context;
    private final FlutterRenderer renderer;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private final Map<Integer, PlatformChannelHandler> targets = new HashMap<>();

    public ViewState(Context context, FlutterRenderer renderer, FlutterJNI flutterJNI) {
        this.context = context;
        this.renderer = renderer;
        this.flutterJNI = flutterJNI;
    }

    public void registerViewFactory(String viewType, PlatformViewFactory factory) {
        factories.put(viewType, factory);
    }

    /** The platform view with this id, or null. */
    public PlatformView view(int viewId) {
        return views.get(viewId);
    }

    /** The render target of the platform view with this id, or null. */
    public PlatformChannelHandler renderTarget(int viewId) {
        return targets.get(viewId);
    }

    void createView(ViewOptions options) {
        PlatformViewFactory factory = factories.get(options.viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + options.viewType);
        }
        if (views.containsKey(options.viewId)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + options.viewId);
        }
        PlatformView view = factory.create(context, options.viewId, options.params);
        // Any direction value is applied as given. Flutter rejects values other than left-to-right
        // and right-to-left.
        view.getView().setLayoutDirection(options.direction);
        views.put(options.viewId, view);
        targets.put(options.viewId, new PlatformChannelHandler(renderer.createSurfaceProducer(0), RENDER_TARGET));
    }

    private PlatformView existing(int viewId) {
        PlatformView view = views.get(viewId);
        if (view == null) {
            throw new IllegalStateException("No platform view with id: " + viewId);
        }
        return view;
    }

    void clearFocus(int viewId) {
        existing(viewId).getView().clearFocus();
    }

    void setDirection(int viewId, int direction) {
        existing(viewId).getView().setLayoutDirection(direction);
    }

    void dispatchTouch(TouchEvent touch) {
        View view = existing(touch.viewId).getView();
        List<?> properties = (List<?>) touch.pointerProperties;
        List<?> coords = (List<?>) touch.pointerCoords;
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[touch.pointerCount];
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[touch.pointerCount];
        for (int i = 0; i < touch.pointerCount; i++) {
            List<?> p = (List<?>) properties.get(i);
            pointerProperties[i] = new MotionEvent.PointerProperties();
            pointerProperties[i].id = ((Number) p.get(0)).intValue();
            pointerProperties[i].toolType = ((Number) p.get(1)).intValue();
            List<?> c = (List<?>) coords.get(i);
            MotionEvent.PointerCoords coord = new MotionEvent.PointerCoords();
            coord.orientation = ((Number) c.get(0)).floatValue();
            coord.pressure = ((Number) c.get(1)).floatValue();
            coord.size = ((Number) c.get(2)).floatValue();
            coord.toolMajor = ((Number) c.get(3)).floatValue();
            coord.toolMinor = ((Number) c.get(4)).floatValue();
            coord.touchMajor = ((Number) c.get(5)).floatValue();
            coord.touchMinor = ((Number) c.get(6)).floatValue();
            // The coordinates are used unscaled, where Flutter converts logical pixels by the
            // screen density.
            coord.x = ((Number) c.get(7)).floatValue();
            coord.y = ((Number) c.get(8)).floatValue();
            pointerCoords[i] = coord;
        }
        MotionEvent event = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action, touch.pointerCount,
                pointerProperties, pointerCoords, touch.metaState, touch.buttonState, touch.xPrecision, touch.yPrecision,
                touch.deviceId, touch.edgeFlags, touch.source, touch.flags);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void dispose(int viewId) {
        // An unknown id throws here. Flutter logs an error and returns instead.
        existing(viewId).dispose();
        views.remove(viewId);
        targets.remove(viewId).release();
    }
}
