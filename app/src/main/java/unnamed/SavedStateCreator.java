/*
 * Rebuilds a SideSheetSavedState from a parcel when the system restores state. The kind chosen at
 * construction selects what to build; only 15 is handled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Recreates saved states from parcels. Kind 15 makes SideSheetSavedState. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SideSheetSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source, ClassLoader loader) {
        // Any kind other than 15 throws, so a creator built with another kind fails on every
        // restore.
        switch (kind) {
            case 15:
                return new SideSheetSavedState(source, loader);
            default:
                throw new IllegalStateException("Unknown saved state kind " + kind);
        }
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel source) {
        // Without a class loader, null is passed on to the two-argument form.
        return createFromParcel(source, null);
    }

    @Override
    public SideSheetSavedState[] newArray(int size) {
        return new SideSheetSavedState[size];
    }
}
