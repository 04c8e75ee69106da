/*
 * Callback interface that reports a progress position together with the total size.
 */
package callback;

/**
 * 进度回调，同时告知总大小
 */
public interface ProgressListener2
{
    void onProgress(long lPos, long lSize);
}
