/*
 * Title bar built in code as a FrameLayout holding three TextViews placed by gravity: left, centre
 * and right. The constructor reads the centre text and the right word from the layout's
 * android:text and android:tag. It also makes the left control finish the hosting Activity. The
 * right control stays hidden until setRightClickListener shows it, and setCustomCenterView swaps
 * the centre text for any view.
 */
package krt.wid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a back control on the left (finishes the Activity unless a listener is set), a centre text or view
 * (android:text in a layout), and a right control shown once a listener is set (android:tag gives its word).
 */
public class MTitle extends FrameLayout {

    /**
     * Namespace used to look up the standard android: attributes.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final TextView left;
    private final TextView center;
    private final TextView right;
    /**
     * Kept so a later setCustomCenterView can remove it first.
     */
    private View customCenter;

    public interface MTileLeftClikcListener {
        void onLeftClick();
    }

    public interface MTitleRightClickListener {
        void onRightClick();
    }

    public MTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in the layout is kept; only a bar without one turns white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        left = text(context, "返回", Gravity.START | Gravity.CENTER_VERTICAL);
        center = text(context, null, Gravity.CENTER);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        right = text(context, "分享", Gravity.END | Gravity.CENTER_VERTICAL);
        right.setVisibility(GONE);
        if (attrs != null) {
            // A reference such as @string/x is resolved as a resource id first, since the plain
            // value would be the reference text; 0 means a literal or no text.
            int res = attrs.getAttributeResourceValue(ANDROID, "text", 0);
            center.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(ANDROID, "text"));
            String tag = attrs.getAttributeValue(ANDROID, "tag");
            // This only changes the word; the control stays hidden until a listener is set.
            if (tag != null) {
                right.setText(tag);
            }
        }
        // Default back action: it finishes only when the view's context is itself an Activity, and
        // otherwise a click does nothing.
        left.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * gravity places the TextView within the bar, while its text is always centred in its own box;
     * the 12dp side padding gives 24px at density 2.
     */
    private TextView text(Context context, String s, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    public void setCenterText(String text) {
        center.setText(text);
    }

    public void setCenterText(String text, int sizeSp, int color) {
        center.setText(text);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        center.setTextColor(color);
    }

    public void setCustomCenterView(View view) {
        if (customCenter != null) {
            removeView(customCenter);
        }
        customCenter = view;
        // The centre text is hidden, not removed, and nothing here shows it again.
        center.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLeftClikcListener(MTileLeftClikcListener listener) {
        // Replaces the default finish action entirely; the listener is called on every click, so
        // it must not be null.
        left.setOnClickListener(v -> listener.onLeftClick());
    }

    public void setRightClickListener(MTitleRightClickListener listener) {
        // Setting a listener is what makes the right control visible.
        right.setVisibility(VISIBLE);
        right.setOnClickListener(v -> listener.onRightClick());
    }
}
