package unnamed;

/** Holds the popup of a menu button, once built. */
public interface PopupHelper {
    ShowablePopup getPopup();
}
