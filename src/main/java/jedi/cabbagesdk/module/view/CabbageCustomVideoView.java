/*
 * A VideoView whose onMeasure ignores the video's size and takes the size its parent offers, so
 * the picture stretches to fill it; getDefaultSize with 0 gives 0 only for an unspecified measure.
 */
package jedi.cabbagesdk.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * @desc 闪屏视频，铺满所给的区域而不按视频比例缩放
 */
public class CabbageCustomVideoView extends VideoView {

    public CabbageCustomVideoView(Context context) {
        super(context);
    }

    public CabbageCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
