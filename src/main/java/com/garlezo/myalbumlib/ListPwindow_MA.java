/*
 * Shows a popup list of PhotoPathInfo_MA entries through PhotoPathAdapter_MA, sized from the
 * current screen metrics. The caller's item click listener receives every row tap, so deciding
 * what a selection does is left to the caller.
 */
package com.garlezo.myalbumlib;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class ListPwindow_MA extends PopupWindow {
	
	private View mContentView;  
	private Activity context;
	private ListView plist;
	
	
	
	public ListPwindow_MA(final FragmentActivity context,ArrayList<PhotoPathInfo_MA>pplist,AdapterView.OnItemClickListener listener){
		
		super();  
		   
        mContentView = LayoutInflater.from(context).inflate(R.layout.plist_view, null);  
          
        this.context = context;  
          
        DisplayMetrics m = new DisplayMetrics();  
        
        context.getWindowManager().getDefaultDisplay().getMetrics(m);  
        // On a 1080x1920 screen, for example, the width is 1080*2/3 = 720 and the height is
        // (int)(1920*0.7) = 1344 pixels.
        int width = m.widthPixels*2/3;  
        double d=m.heightPixels;
        int height = (int) (d*0.7);  
        
        //设置PopupWindow中的布局
        setContentView(mContentView);  
        //设置PopupWindow的宽与高
        setWidth(width);  
        setHeight(height);  
        // Focus lets the popup's list receive key events while it is shown.
        setFocusable(true);  
        setTouchable(true);  
        update();  
       
          
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white_ma)); 
        // Returning false consumes no touch, so every event goes on to the popup's normal
        // handling.
        setTouchInterceptor(new View.OnTouchListener(){  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                return false;  
            }  
        });
        
        setAnimationStyle(R.style.AniUpDown);  
        plist=(ListView) mContentView.findViewById(R.id.plist);
        // The adapter gets the caller's list as given.
        plist.setAdapter(new PhotoPathAdapter_MA(context, pplist));
        plist.setSelector(R.drawable.listp_tran_gray_ma);
        plist.setOnItemClickListener(listener);
	}
}
