package unnamed;

/** Told when a button of a {@link io.github.dorlaria.rouelibre.ui.ToggleRow} is checked or unchecked. */
public interface ChoiceChangeListener {
    void onChoiceChanged(int checkedId, boolean checked);
}
