package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's LinearLayoutManager: the stand-in RecyclerView is always a vertical list. */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Ignores its arguments.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
