/*
 * Checks that SProduct's name lookup ignores case and maps unknown or null names to EMPTY, and
 * that getModule returns the module singleton found on the classpath, or EmptyModule's when there
 * is none.
 */
package com.quavoto.plugins.module;

import static org.junit.Assert.*;

import com.quavoto.plugins.module.products.EmptyModule;
import com.quavoto.plugins.module.products.KSModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SProductTest {
    @Test
    public void namesResolveToConstantsElseEmpty() {
        assertSame(SProduct.gdt, SProduct.getTypeByName("GDT"));
        assertSame(SProduct.EMPTY, SProduct.getTypeByName("ironsource"));
        assertSame(SProduct.EMPTY, SProduct.getTypeByName(null));
    }

    @Test
    public void modulesAreFoundByReflectionElseEmpty() {
        assertSame(EmptyModule.getInstance(), SProduct.EMPTY.getModule());
        assertSame(EmptyModule.getInstance(), SProduct.baidu.getModule());
        // KSModule sits in the test sources, so ks resolves to it.
        assertSame(KSModule.getInstance(), SProduct.getTypeByName("ks").getModule());
    }
}
