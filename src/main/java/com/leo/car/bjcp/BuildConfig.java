package com.leo.car.bjcp;

/**
* Automatically generated file. DO NOT MODIFY
*/
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
