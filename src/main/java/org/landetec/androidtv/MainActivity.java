package org.landetec.androidtv;

import io.flutter.embedding.android.FlutterActivity;
import kotlin.Unit;
import unnamed.ol1;

/** The program's start: the app's Flutter activity, which registers the native parts on its engine. */
public class MainActivity extends FlutterActivity {
    public LibretroBridge libretroBridge;

    @Override
    public void configureFlutterEngine(ol1 flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        libretroBridge = new LibretroBridge(flutterEngine, active -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (libretroBridge != null) libretroBridge.onHostPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (libretroBridge != null) libretroBridge.onHostResume();
    }

    @Override
    protected void onDestroy() {
        if (libretroBridge != null) libretroBridge.stop();
        super.onDestroy();
    }
}
