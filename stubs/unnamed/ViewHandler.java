package unnamed;

/**
 * Stand-in for a merged class of small Flutter engine parts, chosen by tag; each keeps its object
 * in delegate. The platform-views handler (delegate: the ViewState controller) and the
 * sensitive-content channel (delegate: its controller) do not branch on the tag. Tags 20 and 14 are
 * the spell-check and scribe channels' call handlers (delegate: the channel, a
 * PlatformChannelHandler whose delegate is the method handler set on it): they hand each call on
 * to that handler, and answer nothing while none is set. Tag 23 wraps a subtitle parser.
 */
public final class ViewHandler implements MethodCallHandler, CueParser {
    public Object delegate;
    public final int tag;

    public ViewHandler(Object delegate, int tag) {
        this.delegate = delegate;
        this.tag = tag;
    }

    public void createView(ViewOptions options) {
        ((ViewState) delegate).createView(options);
    }

    public void clearFocus(int viewId) {
        ((ViewState) delegate).clearFocus(viewId);
    }

    public void dispatchTouch(TouchEvent touch) {
        ((ViewState) delegate).dispatchTouch(touch);
    }

    public void setDirection(int viewId, int direction) {
        ((ViewState) delegate).setDirection(viewId, direction);
    }

    public void dispose(int viewId) {
        ((ViewState) delegate).dispose(viewId);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (tag != 14 && tag != 20) {
            result.notImplemented();
            return;
        }
        Object handler = ((PlatformChannelHandler) delegate).delegate;
        if (handler != null) {
            ((MethodCallHandler) handler).onMethodCall(call, result);
        }
    }
}
