package com.quavoto.plugins.module.products;

/**
 * Stands in for a product whose module is not in the build.
 */
public class EmptyModule implements Module {
    private static EmptyModule mInstance;

    /**
     * SProduct hands back this one instance when a product's module is absent.
     */
    public static synchronized EmptyModule getInstance() {
        if(mInstance == null) {
            mInstance = new EmptyModule();
        }
        return mInstance;
    }
}
