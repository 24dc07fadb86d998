package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import unnamed.SystemChannels;

/** Stand-in for the Flutter embedding's activity: creates the engine, starts its system channels
 * and lets the app configure it. */
public class FlutterActivity extends Activity {
    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine();
        engine.systemChannels = new SystemChannels(engine, this);
        configureFlutterEngine(engine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        engine.destroy();
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {}

    /** Hands activity results to the engine's plugins. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        engine.systemChannels.onActivityResult(requestCode, resultCode, data);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }
}
