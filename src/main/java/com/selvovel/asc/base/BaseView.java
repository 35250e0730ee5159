/*
 * Empty marker interface; it declares no methods for views to implement.
 */
package com.selvovel.asc.base;

public interface BaseView {
}
