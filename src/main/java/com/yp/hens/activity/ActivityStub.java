/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.yp.hens.activity;

public final class ActivityStub {

}
