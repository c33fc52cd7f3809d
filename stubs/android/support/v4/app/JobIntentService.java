/*
 * Stand-in for the support library's JobIntentService (not served by any registry here): enqueueWork
 * starts the service, which hands each intent in turn to onHandleWork on one worker thread and stops
 * once the last one is done; isStopped turns true when it is destroyed.
 */
package android.support.v4.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobIntentService extends Service {

    private ExecutorService worker;
    private volatile boolean stopped;

    /** jobId names the job to the system's scheduler; this stand-in runs the work itself. */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        worker.execute(() -> {
            onHandleWork(intent);
            stopSelf(startId);
        });
        // Before O, JobIntentService returns START_REDELIVER_INTENT and turns a null Intent into
        // an empty one; this stub does neither.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        onStopCurrentWork();
        worker.shutdownNow();
        super.onDestroy();
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean onStopCurrentWork() {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
