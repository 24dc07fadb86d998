package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import unnamed.ol1;

/** Stand-in for the Flutter embedding's activity: creates the engine and lets the app configure it. */
public class FlutterActivity extends Activity {
    private ol1 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new ol1();
        configureFlutterEngine(engine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        engine.destroy();
    }

    public void configureFlutterEngine(ol1 flutterEngine) {}

    public ol1 getFlutterEngine() {
        return engine;
    }
}
