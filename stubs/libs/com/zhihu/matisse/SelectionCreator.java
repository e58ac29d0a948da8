// Small working replacement for Matisse (com.zhihu.matisse): the option chain, handing on to the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.io.File;
import java.util.Set;

/**
 * Only maxSelectable, capture and captureStrategy change what is started; the picker's look,
 * counting, orientation and cropping are the system picker's own, so those options are taken and
 * not used.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> types;
    private int max = 1;
    private boolean capture;
    private CaptureStrategy strategy;

    SelectionCreator(Matisse matisse, Set<MimeType> types) {
        this.matisse = matisse;
        this.types = types;
    }

    public SelectionCreator maxSelectable(int max) {
        this.max = max;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator isCrop(boolean crop) {
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style style) {
        return this;
    }

    public SelectionCreator cropOutPutX(int x) {
        return this;
    }

    public SelectionCreator cropOutPutY(int y) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator theme(int theme) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Starts Intent.ACTION_GET_CONTENT for the chosen types (EXTRA_ALLOW_MULTIPLE when more than one
     * may be picked). With capture, it is wrapped in a chooser that also offers
     * MediaStore.ACTION_IMAGE_CAPTURE into a new file of the app's external Pictures dir, shared
     * through the strategy's FileProvider.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.activity;
        Matisse.app = activity.getApplicationContext();
        Matisse.capture = null;
        Matisse.captured = null;
        String[] mimes = new String[types.size()];
        String common = null;
        int i = 0;
        for (MimeType type : types) {
            mimes[i++] = type.type;
            String top = type.type.substring(0, type.type.indexOf('/'));
            common = common == null || common.equals(top) ? top : "*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(common + "/*").putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (capture && strategy != null) {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                Uri uri = FileProvider.getUriForFile(activity, strategy.authority, file);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                Matisse.capture = file;
            } catch (IllegalArgumentException e) {
                // The provider's paths do not cover the file: pick without the camera.
                Log.w("Matisse", "no camera: " + e.getMessage());
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
