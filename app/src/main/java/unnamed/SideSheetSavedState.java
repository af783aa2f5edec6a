/*
 * Parcelable saved state that records one int, the side sheet behavior's state. The int is written
 * after the superclass state, so the Parcel constructor can read it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Saved state holding the state of a {@link SideSheetBehavior}. */
public final class SideSheetSavedState extends AbsSavedState {

  public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
      new SavedStateCreator(15);
  public final int state;

  public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
    // EMPTY_STATE means no parent view state is carried along with the int.
    super(AbsSavedState.EMPTY_STATE);
    this.state = sideSheetBehavior.getState();
  }

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    this.state = source.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.state);
  }
}
