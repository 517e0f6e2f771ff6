package android.support.annotation;

/** Stand-in for the support library's @UiThread: a marker only. */
public @interface UiThread {
}
