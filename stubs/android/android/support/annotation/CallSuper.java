package android.support.annotation;

/** Stand-in for the support library's @CallSuper: a marker only. */
public @interface CallSuper {
}
