package android.support.annotation;

/** Stand-in for the support library's @NonNull: a marker only. */
public @interface NonNull {
}
