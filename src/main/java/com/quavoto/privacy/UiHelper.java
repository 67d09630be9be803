package com.quavoto.privacy;

import android.content.Context;

public class UiHelper {
    /**
     * Looks a resource up by name in the context's package, so the plug-in works whatever package
     * its resources are merged into.
     */
    public static int getId(String name, String type, Context context) {
        // getIdentifier returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
