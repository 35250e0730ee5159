/*
 * Empty marker interface that the MVP base classes require of their model type argument.
 */
package com.selvovel.asc.base;

public interface BaseModel {
}
