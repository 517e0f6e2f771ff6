package org.fmod;

import android.content.Context;

/** Stand-in for the FMOD audio engine's Java entry point: there is no engine to start here. */
public class FMOD {
    /**
     * Ignores context, which the real init keeps for the engine's use.
     */
    public static void init(Context context) {
    }
}
