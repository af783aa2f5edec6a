/*
 * Handles clicks on the station sheet's buttons, with one listener per button chosen by the action
 * number given at construction. Actions 0 to 2 call back into the fragment, and any other number
 * shares the station.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import io.github.dorlaria.rouelibre.R;

/**
 * Buttons of the station sheet: 0 toggles the favourite, 1 plans a journey from the station, 2 a
 * journey to it, 3 shares the station's place with other apps.
 */
public final class StationActionListener implements View.OnClickListener {
    public final StationDetailsFragment fragment;
    public final int action;

    public StationActionListener(StationDetailsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.toggleFavourite();
                return;
            case 1:
                // true plans the journey from this station, false plans it to this station.
                fragment.planJourney(true);
                return;
            case 2:
                fragment.planJourney(false);
                return;
            default: {
                StationScreenState state = fragment.currentState();
                // Nothing is shared until the screen state holds a station.
                if (state == null || state.station == null) {
                    return;
                }
                StationDetails details = state.station.details;
                // The shared text is the station name, then on a new line a map link that places a
                // marker on the station's latitude and longitude and opens the map at zoom 18.
                String text = details.name + "\nhttps://www.openstreetmap.org/?mlat=" + details.position.latitude
                        + "&mlon=" + details.position.longitude + "#map=18/" + details.position.latitude + "/"
                        + details.position.longitude;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser asks the user which app receives the text each time.
                fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.share_station)));
            }
        }
    }
}
