/* Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): a view without map tiles that draws the location marker and its "lat,lng"; written from the app's calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Draws a plain background, and, when the location layer is on and has data, the configured
 * marker at the location (placed relative to the map centre from animateMapStatus at its zoom)
 * with the "lat,lng" text under it.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEFEBE3);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        dotPaint.setColor(0xFF3385FF);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyLocationData data = map.getLocationData();
        if (destroyed || !map.isMyLocationEnabled() || data == null) {
            return;
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        MapStatusUpdate status = map.getMapStatus();
        if (status != null && status.target != null) {
            // pixels per degree at this zoom, 256-pixel world at zoom 0
            double scale = 256 * Math.pow(2, status.zoom) / 360.0 * getResources().getDisplayMetrics().density;
            x += (float) ((data.longitude - status.target.longitude) * scale);
            y -= (float) ((data.latitude - status.target.latitude) * scale);
        }
        MyLocationConfiguration config = map.getLocationConfiguration();
        Drawable marker = config != null && config.customMarker != null
                ? ContextCompat.getDrawable(getContext(), config.customMarker.getResourceId()) : null;
        float markerBottom = y;
        if (marker != null) {
            int w = marker.getIntrinsicWidth() > 0 ? marker.getIntrinsicWidth() : (int) (textPaint.getTextSize() * 2);
            int h = marker.getIntrinsicHeight() > 0 ? marker.getIntrinsicHeight() : w;
            marker.setBounds((int) (x - w / 2f), (int) (y - h), (int) (x + w / 2f), (int) y);
            marker.draw(canvas);
        } else {
            canvas.drawCircle(x, y, textPaint.getTextSize() / 2, dotPaint);
            markerBottom = y + textPaint.getTextSize() / 2;
        }
        String text = String.format(Locale.US, "%.6f,%.6f", data.latitude, data.longitude);
        canvas.drawText(text, x, markerBottom + textPaint.getTextSize() * 1.5f, textPaint);
    }
}
