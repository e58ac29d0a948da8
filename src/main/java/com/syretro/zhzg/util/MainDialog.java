/*
 * Shows an advertisement dialog that counts down from a given number of seconds in a text view and
 * dismisses itself at zero. While it counts, an AsyncTask downloads an image from the given URL on
 * a background thread and sets it as the dialog background. A tap on the close image goes to an
 * OnCloseListener instead of dismissing directly.
 */
package com.syretro.zhzg.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretro.zhzg.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class MainDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    LinearLayout adver_back;
    TextView sy_time;
    ImageView diss_adver;
    String time="";
    String url="";
    int a_time;

    /**
     * time must be a decimal integer string because onCreate parses it; the listener decides what
     * a close tap does.
     */
    public MainDialog(Context mContext, int themeResId, String content, String time,String url,OnCloseListener listener) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
        this.time=time;
        this.url=url;
    }

    @Override
    public void onClick(View view) {
        // Only the close image reaches the listener, always with confirm true; the dialog stays
        // open until the listener or the countdown dismisses it.
        if (view.getId() == R.id.diss_adver) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisement_dialog);
        setCanceledOnTouchOutside(false);
        // With setCanceledOnTouchOutside(false), back presses and outside taps cannot close the
        // dialog, so the close image and the countdown are left to end it.
        setCancelable(false);
        adver_back=findViewById(R.id.adver_back);
        sy_time=findViewById(R.id.sy_time);
        diss_adver=findViewById(R.id.diss_adver);
        adver_back.setOnClickListener(this);
        sy_time.setOnClickListener(this);
        diss_adver.setOnClickListener(this);
        // The first tick comes one second after creation, and this code sets no count text before
        // then.
        a_time=Integer.parseInt(time);
        final Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 1000);       // 延时1s发送
        Log.w("urlmmm",url);
        new DownloadImageTask().execute(url);


    }

    final Handler handler = new Handler(){

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick decrements, then displays: with time "3", the ticks show 2秒, 1秒
                    // and 0秒, and the third tick dismisses instead of scheduling another message.
                    a_time--;
                    sy_time.setText(a_time+"秒");
                    if (a_time > 0){
                        Message next = handler.obtainMessage(1);
                        handler.sendMessageDelayed(next, 1000);       // 延时1s
                    } else {
                        dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * This is a blocking download, so it is called only from doInBackground; it returns null if
     * opening or decoding the stream fails, and the finally block closes any stream it opened.
     */
    private Drawable loadImageFromNetwork(String imageUrl)
    {
        Drawable drawable = null;
        InputStream in = null;
        try {
            in = new URL(imageUrl).openStream();
            drawable = Drawable.createFromStream(
                    in, null);
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return drawable;
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {
        protected Drawable doInBackground(String... urls) {
            return loadImageFromNetwork(urls[0]);
        }

        /**
         * Runs on the UI thread; a null result clears the background.
         */
        protected void onPostExecute(Drawable result) {
             // 设置广告背景
            adver_back.setBackgroundDrawable(result);
        }
    }


    protected MainDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MainDialog(@NonNull Context context) {
        super(context);
    }

    public MainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
