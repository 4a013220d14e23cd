/*
 * Async result of an SDK call: onSuccess with the data, or onFail with an MrError.
 */
package com.callaren.sdk.callback;

import com.callaren.sdk.entity.MrError;

public interface MrCallback<T> {
    void onSuccess(T responseData);

    void onFail(MrError error);
}
