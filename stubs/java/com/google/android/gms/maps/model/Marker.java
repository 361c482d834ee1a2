// Stands in for Google Maps' Marker (play-services-maps, not served here): a marker kept in its
// GoogleMap's list. Changes redraw the map view; at most one marker of a map shows its info window.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {

    private final String id;
    private final List<Marker> markers;
    private final View mapView;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker, which adds it to markers, the list of its map. */
    public Marker(String id, MarkerOptions options, List<Marker> markers, View mapView) {
        this.id = id;
        this.markers = markers;
        this.mapView = mapView;
        // A null position is kept and MapView skips such a marker, while Google Maps refuses to
        // add a marker without a position.
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.postInvalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        mapView.postInvalidate();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        mapView.postInvalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.postInvalidate();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) infoWindowShown = false;
        mapView.postInvalidate();
    }

    public void showInfoWindow() {
        for (Marker other : markers) other.infoWindowShown = false;
        infoWindowShown = visible;
        mapView.postInvalidate();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        mapView.postInvalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        markers.remove(this);
        mapView.postInvalidate();
    }
}
