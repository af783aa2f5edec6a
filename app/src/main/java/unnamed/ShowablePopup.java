package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;

/** A list popup that can be shown and dismissed. */
public interface ShowablePopup extends ShowableListMenu {
}
