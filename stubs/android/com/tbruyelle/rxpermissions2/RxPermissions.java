package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for RxPermissions (not served by any registry): real checks and requests via the activity result registry. */
public class RxPermissions {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions given, this emits true, whereas RxPermissions throws an
            // IllegalArgumentException that asks for at least one permission.
            boolean all = true;
            for (String p : permissions) all &= isGranted(p);
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "RxPermissions#" + SEQ.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        boolean ok = !result.isEmpty() && !result.containsValue(false);
                        holder[0].unregister();
                        emitter.onNext(ok);
                        emitter.onComplete();
                    });
            holder[0] = launcher;
            launcher.launch(permissions);
        });
    }
}
