package com.google.android.play.core.tasks;

/** Stand-in for the store's task success listener. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
