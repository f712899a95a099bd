// Stand-in for the IM UI kit's SimpleCallback, written from this project's callers.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {

    void onResult(boolean success, T result, int code);
}
