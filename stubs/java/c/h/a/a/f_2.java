package c.h.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Stand-in for Android Image Cropper's activity result: the crop result (uri g, error h) as a
 * Parcelable, returned in the extra "CROP_IMAGE_EXTRA_RESULT".
 */
public class f_2 extends CropImageView.b_2 implements Parcelable {

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            return new f_2(in);
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    public f_2(Uri uri, Exception error) {
        this.g = uri;
        this.h = error;
    }

    public f_2(Parcel in) {
        this.g = in.readParcelable(Uri.class.getClassLoader());
        this.h = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(g, flags);
        dest.writeSerializable(h);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
