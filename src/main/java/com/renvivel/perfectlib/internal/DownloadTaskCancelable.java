/*
 * Gathers Rx disposables and network download handles behind a Cancelable so that one cancel()
 * call tears them all down. Each download handle is wrapped by toDisposable into a disposable that
 * calls its cancel(), and cancel() disposes the shared CompositeDisposable, which disposes
 * everything added to it. Within this class, the downloadHandles set is read or written only while
 * holding the lock on disposables. An instance built with noOp set, such as NOP, ignores every add
 * and every cancel and never reports itself disposed or canceled.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.network.NetworkTask2;
import com.renvivel.perfectlib.Cancelable;

import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposable;
import com.renvivel.thirdparty.io.reactivex.disposables.Disposables;

import app.prefs.Logger2;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class DownloadTaskCancelable implements Cancelable
{
    private static final String TAG = "DownloadTaskCancelable";

    public static final DownloadTaskCancelable NOP = new DownloadTaskCancelable(true, "NOP");

    public DownloadTaskCancelable(final String name)
    {
        this(false, name);
    }

    public DownloadTaskCancelable(final boolean noOp, final String name)
    {
        this.noOp = noOp;
        this.name = name;
    }

    public final boolean noOp;
    public final String name;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Handles recorded for isCanceled; access here is synchronized on disposables because HashSet
     * is not thread-safe.
     */
    public final Collection<NetworkTask2> downloadHandles = new HashSet<>();

    public static void cancelHandle(final NetworkTask2 downloadHandle)
    {
        Logger2.debug(TAG, "[toDisposable] cancel handle=" + downloadHandle);
        downloadHandle.cancel();
        Logger2.debug(TAG, "[toDisposable] cancel handle=" + downloadHandle + "handle.isCancelled()=" + downloadHandle.isCancelled());
    }

    public static Disposable toDisposable(final NetworkTask2 downloadHandle)
    {
        return Disposables.fromAction(() -> cancelHandle(downloadHandle));
    }

    public boolean isDisposed()
    {
        if (noOp)
        {
            return false;
        }

        return disposables.isDisposed();
    }

    public void addDisposableList(final List<? extends Disposable> disposables)
    {
        if (noOp)
        {
            return;
        }

        Logger2.debug(TAG, "[addDisposables] add " + disposables.size() + " disposables");
        for (Disposable disposable : disposables)
        {
            this.disposables.add(disposable);
        }
    }

    @Override
    public void cancel()
    {
        if (noOp)
        {
            return;
        }

        disposables.dispose();
    }

    public void addDisposables(final Disposable... disposables)
    {
        addDisposableList(Arrays.asList(disposables));
    }

    public void addDownloadHandles(final List<? extends NetworkTask2> downloadHandles)
    {
        if (noOp)
        {
            return;
        }

        Logger2.debug(TAG, "[addDownloadHandle] add " + downloadHandles.size() + " handles");

        synchronized (disposables)
        {
            // Once disposed, the handles are not recorded. They are still added below, and adding
            // to an already-disposed container is handled by CompositeDisposable.
            if (!isDisposed())
            {
                this.downloadHandles.addAll(downloadHandles);
            }
        }

        // Each handle is wrapped and added even after disposal; in that case the container
        // disposes the wrapper at once, which cancels the handle.
        for (NetworkTask2 handle : downloadHandles)
        {
            disposables.add(toDisposable(handle));
        }
    }

    public void throwIfCanceled()
    {
        if (noOp)
        {
            return;
        }

        // Checks disposal only, not the state of any download handle, so it throws as soon as
        // cancel() has run.
        if (isDisposed())
        {
            throw new LightweightException("Cancelable had been canceled.");
        }
    }

    @Override
    public boolean isCanceled()
    {
        if (noOp)
        {
            return false;
        }

        // Reports canceled only after disposal, and then only when no handle was recorded or when
        // at least one recorded handle says it was cancelled. For example, a disposed instance
        // with two handles that both report isCancelled() false returns false.
        if (isDisposed())
        {
            synchronized (disposables)
            {
                if (downloadHandles.isEmpty())
                {
                    return true;
                }

                for (NetworkTask2 handle : downloadHandles)
                {
                    if (handle.isCancelled())
                    {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public String toString()
    {
        return "DownloadTaskCancelable name:" + name;
    }
}
