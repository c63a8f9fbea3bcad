// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Task): the result of a work
// that has already finished; success listeners run at once when it succeeded.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (successful) {
            // Runs on the caller's thread; the library calls listeners on the main thread.
            listener.onSuccess(result);
        }
        return this;
    }
}
