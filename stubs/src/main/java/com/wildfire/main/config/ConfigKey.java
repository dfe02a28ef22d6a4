// Stand-in for Wildfire Gender's ConfigKey: a client setting with its default.
package com.wildfire.main.config;

public class ConfigKey<T> {
    private final T defaultValue;

    public ConfigKey(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T getDefault() {
        return defaultValue;
    }
}
