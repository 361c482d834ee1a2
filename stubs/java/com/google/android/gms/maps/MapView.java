// Stands in for Google Maps' MapView (play-services-maps, a renderer, not served here): a plain
// view that hands out its GoogleMap once onCreate has run, draws a flat background with each
// visible marker at its Web Mercator place around the camera, pans on drag, and passes taps to the
// map as marker or map clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean created;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    /** The callback runs on the main looper, once onCreate has been called. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) deliver(callback);
        else waiting.add(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }

    /**
     * Lifecycle calls other than onCreate and onDestroy do nothing here, whereas the real MapView
     * forwards each one to the map it hosts.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** A map not yet handed out is never handed out after this. */
    public void onDestroy() {
        created = false;
        waiting.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int type = map.getMapType();
        // One flat colour per map type stands in for tiles, and satellite, hybrid and unknown
        // types share one; toScreen ignores tilt and bearing, which Google Maps applies.
        canvas.drawColor(type == GoogleMap.MAP_TYPE_NONE ? Color.WHITE
                : type == GoogleMap.MAP_TYPE_TERRAIN ? 0xFFDCE6D2
                : type == GoogleMap.MAP_TYPE_NORMAL ? 0xFFEAE6DF : 0xFF4A5A48);
        float pin = 32 * density;
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            PointF p = toScreen(marker.getPosition());
            Drawable icon = marker.getIcon() == null ? null : marker.getIcon().toDrawable(getContext());
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) pin;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) pin;
                icon.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - pin / 2, pin / 3, paint);
            }
            // Only the title is drawn, as plain text; the snippet never shows, unlike Google's
            // info window bubble with title and snippet.
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(14 * density);
                canvas.drawText(marker.getTitle(), p.x - paint.measureText(marker.getTitle()) / 2, p.y - pin - 4 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        // Only a one-finger drag pans: the pinch, double-tap and rotate gestures of the real map
        // are absent, and a tap never reaches the info window click listener.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY))));
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Marker hit = markerAt(x, y);
                    if (hit != null) map.performMarkerClick(hit);
                    else map.performMapClick(fromScreen(x, y));
                }
                return true;
            default:
                return true;
        }
    }

    /** The topmost visible marker whose pin covers the point. */
    private Marker markerAt(float x, float y) {
        List<Marker> markers = map.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) continue;
            PointF p = toScreen(m.getPosition());
            if (Math.abs(x - p.x) <= 24 * density && y <= p.y + 8 * density && y >= p.y - 48 * density) return m;
        }
        return null;
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng p) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize();
        return new PointF((float) (getWidth() / 2.0 + (mercatorX(p) - mercatorX(camera.target)) * world),
                (float) (getHeight() / 2.0 + (mercatorY(p) - mercatorY(camera.target)) * world));
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize();
        double mx = mercatorX(camera.target) + (x - getWidth() / 2.0) / world;
        double my = mercatorY(camera.target) + (y - getHeight() / 2.0) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }
}
