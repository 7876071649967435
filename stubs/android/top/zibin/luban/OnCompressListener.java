package top.zibin.luban;

import java.io.File;

/** Stand-in for the Luban image compressor (not served by any registry): compression callbacks. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
