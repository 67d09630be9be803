package com.quavoto.plugins.module.products;

/** A product module on the test classpath, found by SProduct.ks. */
public class KSModule implements Module {
    /**
     * Built eagerly, so getInstance always returns this same object.
     */
    private static final KSModule mInstance = new KSModule();

    public static KSModule getInstance() {
        return mInstance;
    }
}
