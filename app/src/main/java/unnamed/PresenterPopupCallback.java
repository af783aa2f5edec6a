package unnamed;

/** The popup callback of an action menu item: its popup is the presenter's action button popup. */
public final class PresenterPopupCallback implements ItemPopupCallback {
    public final PopupHelper presenter;

    public PresenterPopupCallback(PopupHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public ShowablePopup getPopup() {
        return presenter != null ? presenter.getPopup() : null;
    }
}
