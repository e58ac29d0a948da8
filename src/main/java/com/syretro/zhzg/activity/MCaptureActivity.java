/*
 * Scanning screen built on the library's capture activity. initWidget inflates the layout, wires
 * the flash button, and passes the viewfinder overlay and camera preview surface to setView; the
 * base class then calls scanBack with each decoded result. Both exits, a scan or the back key,
 * finish the activity and play the same in2/out2 transition. A scan returns RESULT_OK with the
 * text under the "scan" extra, and the back key returns result code 0.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.google.zxing.Result;
import com.syretro.zhzg.R;

import lx.lib.zxinglib.CameraManager;
import lx.lib.zxinglib.CaptureActivity;
import lx.lib.zxinglib.ViewfinderView;

public class MCaptureActivity extends CaptureActivity {
    private Button flash_bt;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result code 0 is RESULT_CANCELED, so the caller gets no "scan" extra; returning true
            // consumes the key so the base class does not handle it as well.
            setResult(0);
            finish();
            overridePendingTransition(R.anim.in2, R.anim.out2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        flash_bt = (Button) findViewById(R.id.flash_bt);
        flash_bt.setOnClickListener(l_flash);
        // setView must come after setContentView, since both views are looked up in the layout it
        // just inflated.
        setView((ViewfinderView) findViewById(R.id.viewfinder_view),
                (SurfaceView) findViewById(R.id.preview_view));
    }

    @Override
    public void scanBack(Result rawResult, Bitmap barcode) {
        Intent i = new Intent();
        i.putExtra("scan", rawResult.getText());
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(R.anim.in2, R.anim.out2);
    }

    // Toggles the flashlight; the button's tag holds the current state ("0" off, "1" on)
    private View.OnClickListener l_flash = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The layout must give the button a starting tag of "0" or "1"; any other string
            // leaves the flash unchanged.
            if (v.getTag().equals("0")) {
                CameraManager.get().openF();
                v.setTag("1");
            } else if (v.getTag().equals("1")) {
                CameraManager.get().stopF();
                v.setTag("0");
            }
        }
    };
}
