// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView). Not the real SDK and no map tiles: a plain
// FrameLayout that draws a blank map with the markers and the location dot, and hands taps to BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, unlike the real MapView, which needs these lifecycle calls to manage its
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private float x(double longitude) {
        return (float) (getWidth() / 2f + (longitude - map.target.longitude) / map.degreesPerPixel());
    }

    private float y(double latitude) {
        return (float) (getHeight() / 2f - (latitude - map.target.latitude) / map.degreesPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.overlays) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).position == null) {
                continue;
            }
            Marker marker = (Marker) overlay;
            float px = x(marker.position.longitude), py = y(marker.position.latitude);
            Drawable icon = marker.icon == null ? null : getResources().getDrawable(marker.icon.resId);
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
                icon.setBounds((int) px - w / 2, (int) py - h, (int) px + w / 2, (int) py);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(px, py, 12, paint);
            }
        }
        // The InfoWindow that BaiduMap stores is never drawn, unlike the real SDK, which shows its
        // view on the map.
        if (map.myLocationEnabled && map.myLocationData != null) {
            paint.setColor(Color.rgb(0x33, 0x88, 0xFF));
            canvas.drawCircle(x(map.myLocationData.longitude), y(map.myLocationData.latitude), 14, paint);
        }
    }

    /**
     * Only taps are handled, unlike the real MapView, which also pans and zooms on drag and pinch
     * gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.click(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
