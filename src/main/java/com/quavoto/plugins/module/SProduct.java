/*
 * Maps each ad source key to the simple name of its module class and resolves that class to its
 * singleton by reflection. getTypeByName turns a string into a constant and falls back to EMPTY.
 * getModule loads the class from the products package and calls its static getInstance, falling
 * back to EmptyModule on any failure.
 */
package com.quavoto.plugins.module;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.module.products.EmptyModule;
import com.quavoto.plugins.module.products.Module;

import java.lang.reflect.Method;
import java.util.Locale;

public enum SProduct {
    EMPTY(               "",                "EmptyModule"),
    baidu(               "baidu",             "BDModule"),
    duoku(               "duoku",             "DoukuModule"),
    gdt(                 "gdt",               "GDTModule"),
    csj(                 "csj",               "TTModule"),
    vivo(                "vivo",               "VivoModule"),
    mi(                  "mi",                 "MIModule"),
    oppo(                "oppo",               "OppoModule"),
    meizu(               "meizu",              "MZModule"),
    qihoo(               "qihoo",              "QihooModule"),
    domob(               "domob",              "DomobModule"),
    m4399(               "m4399",              "M4399Module"),
    mobgi(               "mobgi",              "MobgiModule"),
    sigmob(              "sigmob",             "SigmobModule"),
    ks(                  "ks",                 "KSModule"),
    pps(                 "pps",                 "PPSModule"),
    /**
     * getTypeByName matches constant names, not productName, so "is" resolves here while
     * "ironsource" yields EMPTY.
     */
    is(                 "ironsource",                 "ISModule"),
    hwads(                 "hwads",                 "HWADSModule"),
    kwai(                 "kwai",                 "KwaiModule"),
    admob(                 "admob",                 "AdmobModule"),
    m233(                 "m233",                 "M233Module"),

    ;

    private String productName="";
    private String clsName = "";

    private SProduct(String type, String clz) {
        this.productName = type;
        this.clsName = clz;
    }

    //反射获取对应模块的单例
    public Module getModule() {
        Method m;
        Module ret;
        try {
            // Any exception lands in the catch, such as a missing class, no getInstance declared
            // on that class itself, a non-static method, or a result that is not a Module.
            Class<?> cls  = Class.forName("com.quavoto.plugins.module.products." + clsName);
            m = cls.getDeclaredMethod("getInstance");
            ret = (Module) m.invoke(null);
            LogHelper.printE("m=" + ret);
        } catch (Exception e) {
            LogHelper.printE("getModule Exception: " + e.getMessage());
            ret = EmptyModule.getInstance();
        }
        return ret;
    }

    public static SProduct getTypeByName(String name){
        SProduct type = EMPTY;
        try {
            // The name is lowercased first, so "GDT" gives gdt. A null name fails here and returns
            // EMPTY. So does "empty", because EMPTY is uppercase, and the result is EMPTY anyway.
            type = SProduct.valueOf(name.toLowerCase(Locale.getDefault()));
        } catch (Exception e) {
            LogHelper.printE("getTypeByName Exception: " + name);
        }
        return type;
    }

    public String getProductName() {
        return productName;
    }
}
