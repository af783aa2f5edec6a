/*
 * A MapLibre map view that sets its accessibility content description from a string resource in
 * both constructors, so screen readers get the same label however the view is created.
 */
package io.github.dorlaria.rouelibre.ui.map;

import android.content.Context;
import android.util.AttributeSet;

import org.maplibre.android.maps.MapView;

import io.github.dorlaria.rouelibre.R;

public final class DescribedMapView extends MapView {
    public DescribedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentDescription(getContext().getString(R.string.map_description));
    }

    public DescribedMapView(Context context) {
        super(context);

        setContentDescription(getContext().getString(R.string.map_description));
    }
}
