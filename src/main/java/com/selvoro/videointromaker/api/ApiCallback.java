/*
 * Reports a typed result, an error message, or a connectivity error.
 */
package com.selvoro.videointromaker.api;

public interface ApiCallback<T> {
    void onSuccess(T response);
    void onFailure(String errorMessage);
    void onInternetFailure(String errorMessage);
}
