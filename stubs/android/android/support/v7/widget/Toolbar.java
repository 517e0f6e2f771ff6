package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the support library's Toolbar: a bar that holds the views put in it. */
public class Toolbar extends FrameLayout {
    /**
     * Lays its children out as a FrameLayout does; the support library's Toolbar is a ViewGroup
     * that also shows a title, navigation icon and menu.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
