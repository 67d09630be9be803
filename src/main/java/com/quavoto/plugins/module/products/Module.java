package com.quavoto.plugins.module.products;

/**
 * An ad product's module; each one is a singleton with a static getInstance().
 */
public interface Module {
}
