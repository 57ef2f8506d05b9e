package android.databinding;

import android.view.View;

import com.ixlalin.votefinder.R;
import com.ixlalin.votefinder.databinding.MpDetailsBinding;

/**
 * Written by hand in place of the class that the data-binding compiler generates per app:
 * DataBindingUtil asks it for the binding of an inflated layout.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, read by ViewDataBinding. */
    static int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.mp_details) {
            return MpDetailsBinding.bind(view, bindingComponent);
        }
        return null;
    }
}
