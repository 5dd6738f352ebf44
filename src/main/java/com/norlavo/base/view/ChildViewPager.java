/*
 * A ViewPager for use inside a vertically scrolling parent. It sizes itself to its tallest
 * attached page. From the total travel of each gesture since the finger went down, it decides
 * whether the parent may take the touch stream. downPoint and currentPoint carry that gesture
 * state between onTouchEvent calls, and interception itself is left to the base class.
 */
package com.norlavo.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ChildViewPager extends ViewPager {

    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    private GestureDetector gestureDetector;

    @SuppressLint("NewApi")
    public ChildViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));

    }
  @SuppressLint("NewApi")
    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
        gestureDetector = new GestureDetector(context, new GestureListener(this));

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    // 高度取所有子View中最大的测量高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an UNSPECIFIED height so it reports its natural height.
            // Only children currently attached to the pager are counted, so pages not yet created
            // do not affect the result.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
       
        }
        // Pages of 300, 450 and 200 px give an EXACTLY 450 px spec, which is then passed to the
        // base measure.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 横向滑动时禁止父View拦截事件，纵向滑动时交还给父View
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	    currentPoint.x = event.getX(); 
    	    currentPoint.y = event.getY();
    	    // Only the down position is stored, and every later MOVE compares against it, so the
    	    // decision uses the whole gesture's travel rather than the last step.
    	    if (event.getAction() == MotionEvent.ACTION_DOWN) { 
    	        	downPoint.x = event.getX(); 
    	        	downPoint.y = event.getY();
    	        	getParent().requestDisallowInterceptTouchEvent(true); 
          }
        if (event.getAction() == MotionEvent.ACTION_MOVE) { 
        	 float movement_x = currentPoint.x - downPoint.x;
             float movement_y = currentPoint.y - downPoint.y;
             // Travel of dx 40, dy 10 keeps the parent out, while dx 10, dy 40 hands events back;
             // equal travel also goes to the parent.
             if (Math.abs(movement_x) > Math.abs(movement_y)) {
            	 getParent().requestDisallowInterceptTouchEvent(true); 
             }else {
            	 getParent().requestDisallowInterceptTouchEvent(false); 
             } 
        } 
    	
    	
        return super.onTouchEvent(event);
    }
 
    
}
