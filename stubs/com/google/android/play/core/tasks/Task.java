package com.google.android.play.core.tasks;

/** Stand-in for the store's task: here its result is already there when it is made. */
public final class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    /** Hands the result to the listener. */
    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }
}
