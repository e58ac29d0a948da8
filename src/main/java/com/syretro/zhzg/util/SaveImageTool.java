/*
 * Saves a bitmap to a file on a background thread and reports the outcome on the Android main
 * thread. builder stores the context on a fresh instance, and a target overload wraps a bitmap in
 * an Executor; the bitmap can be given directly, taken from a BitmapDrawable, or loaded from a
 * drawable resource. Optional setters change the path, name, format and quality, and exec starts
 * the work. The worker compresses the bitmap into path/name, closes the stream, then broadcasts a
 * media-scanner intent through the stored context, and the result becomes one CallBack call.
 */
package com.syretro.zhzg.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * use:
 * <p>
 * //从BitmapDrawable 保存图片
 * SaveImageTool
 * .builder(this)
 * .target(R.mipmap.ic_launcher)
 * .exec(new SaveImageTool.CallBack() {
 *
 * @Override public void onComplete() {
 * Toast.makeText(MainActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
 * }
 * @Override public void onFaild() {
 * Toast.makeText(MainActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
 * }
 * });
 * <p>
 * <p>
 * Bitmap bitmap = null;
 * SaveImageTool
 * .builder(this)
 * .target(bitmap)
 * .setSavePath("/sdcard/test/")            //设置保存路径，默认“/sdcard/智慧章贡/cache/”
 * .setName("test.png")                     //设置保存图片名，默认当前时间
 * .setCompressFormat(Bitmap.CompressFormat.PNG, 100)   //设置图片格式和压缩值
 * .exec(new SaveImageTool.CallBack() {
 * @Override public void onComplete() {
 * Toast.makeText(MainActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
 * }
 * @Override public void onFaild() {
 * Toast.makeText(MainActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
 * }
 * });
 */
public class SaveImageTool {
    /**
     * Context used for the resource lookup in target(int) and for sending the media-scanner
     * broadcast after a save.
     */
    private Context mContext;
    /**
     * Replaced on every getInstance call, so it refers to the most recently built instance.
     */
    private static SaveImageTool saveImageTool;

    private SaveImageTool() {
    }

    /**
     * Called on the main thread: onComplete when the save returned true, onFaild when it returned
     * false or the observable signalled an error.
     */
    public interface CallBack {
        void onComplete();

        void onFaild();
    }

    private static SaveImageTool getInstance(Context context) {
        saveImageTool = new SaveImageTool();
        saveImageTool.mContext = context;
        return saveImageTool;
    }

    public static SaveImageTool builder(Context context) {
        return getInstance(context);
    }

    public Executor target(@NonNull BitmapDrawable bm) {
        return target(bm.getBitmap());
    }

    public Executor target(@NonNull Bitmap bm) {
        return new Executor(bm);
    }

    private Executor target() {
        return new Executor();
    }

    /**
     * Only a BitmapDrawable yields a bitmap here; any other drawable type goes to the Executor
     * built without a bitmap.
     */
    public Executor target(@DrawableRes int resId) {
        Drawable drawable = mContext.getDrawable(resId);
        if (drawable instanceof BitmapDrawable) {
            return target(((BitmapDrawable) drawable).getBitmap());
        } else {
            return target();
        }
    }

    private class Executor {
        Bitmap bitmap;
        /**
         * Default directory; saveBitmapToFile creates it with mkdir when it does not exist yet.
         */
        String path = "/sdcard/\u667a\u6167\u7ae0\u8d21/cache/";
        /**
         * Empty means no name has been chosen, and saveBitmapToFile then fills in a timestamp name
         * before writing.
         */
        String name = "";
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        int quality = 100;
        CallBack callback;

        private Executor() {
        }

        private Executor(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Executor setSavePath(String savePath) {
            this.path = savePath;
            return this;
        }

        /**
         * Null or empty input produces "ca" followed by the yyyyMMdd_HHmmss pattern, a
         * 17-character name with no extension.
         */
        @SuppressLint("SimpleDateFormat")
        public Executor setName(String name) {
            if (name == null || name.isEmpty()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");//设置日期格式
                this.name = "ca" + dateFormat.format(new Date());
            } else {
                this.name = name;
            }
            return this;
        }

        /**
         * Quality is handed unchanged to Bitmap.compress together with the chosen format.
         */
        public Executor setCompressFormat(Bitmap.CompressFormat format, int quality) {
            this.format = format;
            this.quality = quality;
            return this;
        }

        /**
         * The callback is stored before the work starts because the observer reads the callback
         * field when the result arrives.
         */
        public void exec(@NonNull CallBack callBack) {
            this.callback = callBack;
            exec();
        }

        /**
         * Without a callback the save still runs, and a failure is visible only through the log.
         */
        public void exec() {
            // fromCallable emits one Boolean and then completes. subscribeOn runs the file work on
            // a new thread, and observeOn delivers the result on the main thread so the callback
            // can touch the UI.
            Observable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            return saveBitmapToFile();
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        // Holds the emitted value until onComplete, which follows onNext when the
                        // callable returns normally.
                        private boolean saved;

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean it) {
                            saved = it;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Exceptions that escape saveBitmapToFile arrive here instead of
                            // onNext and are reported as a failure.
                            if (callback != null) {
                                callback.onFaild();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (callback != null) {
                                if (saved) {
                                    callback.onComplete();
                                } else {
                                    callback.onFaild();
                                }
                            }
                        }
                    });
        }

        /**
         * Returns false when opening, writing, closing or broadcasting throws; the exception is
         * logged and not rethrown.
         */
        private boolean saveBitmapToFile() {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // fall back to a timestamp name when setName was never called
            if (name.isEmpty()) {
                // Passing the empty name makes setName take its timestamp branch.
                setName(name);
            }
            File file = new File(path, name);//将要保存图片的路径
            try {
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    bitmap.compress(format, quality, stream);
                } finally {
                    // The finally block closes the stream even if compress throws, before the
                    // media scan for the file is requested.
                    stream.close();
                }
                // The broadcast asks the media scanner to index the new file; an exception here
                // also counts as a failed save.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            } catch (Exception e) {
                Log.e("TAG", "", e);
                return false;
            }
            return true;
        }
    }

}
