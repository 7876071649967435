package androidx.viewbinding;

import android.view.View;

/** Stand-in for the view-binding runtime interface (not served by any registry). */
public interface ViewBinding {
    View getRoot();
}
