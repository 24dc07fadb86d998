package org.landetec.androidtv;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import unnamed.AutoDownloadPolicy;
import unnamed.AutoDownloadStatus;
import unnamed.BackgroundWorkState;
import unnamed.ChannelEndpoint;
import unnamed.ResultCompleterImpl;
import unnamed.TaggedCallback;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The auto-download work: starts a background engine whose Dart side runs the download task and
 * reports on the background-work channel (getBudget, backgroundComplete). Dart's outcome ends the
 * work and is kept as the auto-download status: "succeeded", "retrying" after a failure (the work
 * runs again), "blocked" after a permanent one (later runs end at once, and configure schedules no more).
 */
public final class AutoDownloadWorker extends ListenableWorker {
    /** The background engine's channel that Dart reports on. */
    public static final String CHANNEL = "landetec/background_work";

    private FlutterEngine engine;

    public AutoDownloadWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> result = SettableFuture.create();
        Context context = getApplicationContext();
        if (Boolean.TRUE.equals(AutoDownloadPolicy.isBlocked(context))) {
            result.set(Result.failure());
            return result;
        }
        AutoDownloadStatus.write(context, "running");
        BackgroundWorkState state = new BackgroundWorkState();
        ResultCompleterImpl completer = new ResultCompleterImpl();
        engine = new FlutterEngine();
        new ChannelEndpoint(engine.getDartExecutor().getBinaryMessenger(), CHANNEL).setCallHandler(new TaggedCallback(state, completer, 0));
        completer.outcome.thenAccept(ok -> {
            engine.destroy();
            AutoDownloadStatus.write(context, ok ? "succeeded" : state.permanent ? "blocked" : "retrying");
            result.set(ok ? Result.success() : state.permanent ? Result.failure() : Result.retry());
        });
        return result;
    }

    @Override
    public void onStopped() {
        if (engine != null) {
            engine.destroy();
        }
    }
}
