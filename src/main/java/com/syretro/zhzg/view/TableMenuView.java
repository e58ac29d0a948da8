/*
 * Builds a compound menu item from R.layout.menuview, holding an image and a title inside an inner
 * LinearLayout. When it is inflated from XML, it reads the image, text, color and size from the
 * cust styleable. Click listeners and tags are forwarded to the inner layout rather than this
 * view.
 */
package com.syretro.zhzg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;

public class TableMenuView extends LinearLayout {

    TextView textView;
    ImageView imageView;
    LinearLayout layout;


    /**
     * The code-only constructor skips attribute reading, so the image and text stay empty until
     * the setters are called.
     */
    public TableMenuView(Context context) {
        super(context);
        initView(context);
    }

    public TableMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TableMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.menuview, this, true);
        textView = (TextView) findViewById(R.id.menu_item_title);
        imageView = findViewById(R.id.menu_item_image);
        layout = (LinearLayout) findViewById(R.id.tableMenuView);
    }

    private void initView(Context context, AttributeSet attr) {
        initView(context);
        // The indices 1, 4, 5 and 6 are positions within the cust styleable array. A missing color
        // attribute falls back to 0, which is fully transparent.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.cust);

        imageView.setImageDrawable(ta.getDrawable(1));
        textView.setText(ta.getText(4));
        textView.setTextColor(ta.getColor(5, 0));
        // The pixel size is applied as pixels; without the attribute the size is 18sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(6,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                        getResources().getDisplayMetrics())));
        // recycle must come after every read, because the TypedArray can't be used once it is
        // recycled.
        ta.recycle();

    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(String str) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse.
        textView.setTextColor(Color.parseColor(str));
    }

    public void setTextSize(float size) {
        // This overload treats size as sp, unlike the XML path, which sets pixels.
        textView.setTextSize(size);
    }

    public void setImage(int image) {
        imageView.setImageResource(image);
    }

    public void setImage(String image) {
        // Glide loads the image asynchronously, so imageView updates after this method returns.
        Glide.with(getContext()).load(image).into(imageView);
    }

    public void setWeightSize() {
        // A width of 0 with weight 1 makes this view share a TableRow's width equally with its
        // weighted siblings. These params only apply when the parent is a TableRow.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.width = 0;
        layoutParams.weight = 1.0f;
        this.setLayoutParams(layoutParams);
    }


    public ImageView getImageView() {
        return imageView;
    }

    public void setOnclickListener(OnClickListener listener) {
        // The listener is set on the inner layout, so the View passed to onClick is that layout,
        // not this TableMenuView.
        layout.setOnClickListener(listener);
    }

    @Override
    public void setTag(Object obj) {
        // The tag is stored on the inner layout, so a click handler can read it from the View it
        // receives. getTag() on this view does not return it.
        layout.setTag(obj);
    }

}
