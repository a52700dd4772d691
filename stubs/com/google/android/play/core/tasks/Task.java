/*
 * Stand-in for Play Core's task: it is created complete, so a listener added to it is called at
 * once.
 */
package com.google.android.play.core.tasks;

public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        // Returns the result even for a failed task, where Play Core's getResult throws.
        return result;
    }
}
