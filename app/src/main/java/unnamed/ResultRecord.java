/*
 * Carries a raw activity result through a Parcel: the result code, then a presence flag, then the
 * intent if there is one, read back in the same order by CREATOR.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** A raw activity result: its result code and the data intent, if any. */
public final class ResultRecord implements Parcelable {
    public final int resultCode;
    public final Intent data;

    public ResultRecord(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel source) {
            int code = source.readInt();
            // A flag of 0 means no intent was written, so null is restored without reading
            // further; any other flag reads the intent that follows.
            Intent data = source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source);
            return new ResultRecord(code, data);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
