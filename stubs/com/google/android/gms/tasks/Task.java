// Stand-in for Play Services Tasks' Task: a finished task that hands its result to success listeners.
package com.google.android.gms.tasks;

public class Task<TResult> {
    TResult result;

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(result);
        return this;
    }
}
