/*
 * Provides a VideoView that takes the full size its parent offers, replacing VideoView's own
 * measured size.
 */
package com.zenvavik.rdcinfo.Activities.Service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context)
    {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       // super.onMeasure first sets VideoView's own size. This call then replaces it with the
       // incoming specs, whose size part is what getMeasuredWidth and getMeasuredHeight report.
       setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

}
