/*
 * Relays each fragment lifecycle call to a remote panorama delegate as a numbered Binder
 * transaction. Each method gets a data Parcel from the delegate's zza_4, writes its arguments, and
 * sends it with zzc, or with zzJ when a reply Parcel must be read. Methods that take a Bundle
 * build a fresh Bundle, call DBUtil.zzb with the caller's Bundle and the fresh one, send it, then
 * call DBUtil.zzb again with the order reversed. A RemoteException from any transaction is
 * rethrown wrapped in HttpException.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.room.util.DBUtil;

import coil3.network.HttpException;

import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.internal.zzby;

/**
 * Forwards the fragment's lifecycle calls to the remote Street View panorama delegate.
 */
public final class zzay implements LifecycleDelegate {
    /**
     * Remote delegate that receives every transaction; it is declared as zzby and used as a zaa,
     * so zzby must be a zaa type.
     */
    public final zzby zzb;
    /**
     * Owning fragment, read only for its arguments in onCreate.
     */
    public final SupportStreetViewPanoramaFragment zza;

    /**
     * Both arguments go through zzah.checkNotNull before assignment, so neither field is null
     * afterwards.
     */
    public zzay(SupportStreetViewPanoramaFragment fragment, zzby delegate) {
        zzah.checkNotNull(delegate);
        this.zzb = delegate;
        zzah.checkNotNull(fragment);
        this.zza = fragment;
    }

    public final void getStreetViewPanoramaAsync() {
        try {
            zaa delegate = this.zzb;
            // Callback is a zzax built from the interface descriptor string and 0; it is written
            // into the Parcel as a binder.
            zzax callback = new zzax("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback", 0);
            Parcel data = delegate.zza_4();
            zzc.zzg(data, callback);
            // Transaction 12 carries only the callback and has no reply to read.
            delegate.zzc(12, data);
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onCreate(Bundle bundle) {
        try {
            // The remote side gets this fresh Bundle, never the caller's own.
            Bundle state = new Bundle();
            DBUtil.zzb(bundle, state);
            Bundle mArguments = this.zza.mArguments;
            // Options are forwarded only when the fragment has arguments and they hold that key;
            // otherwise the state goes out without them.
            if (mArguments != null && mArguments.containsKey("StreetViewPanoramaOptions")) {
                DBUtil.zzc(state, "StreetViewPanoramaOptions", mArguments.getParcelable("StreetViewPanoramaOptions"));
            }
            zaa delegate = this.zzb;
            Parcel data = delegate.zza_4();
            zzc.zze(data, state);
            delegate.zzc(3, data);
            // Runs only if the remote call did not throw.
            DBUtil.zzb(state, bundle);
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            Bundle state = new Bundle();
            DBUtil.zzb(bundle, state);
            zaa delegate = this.zzb;
            // The inflater and container cross the process boundary as ObjectWrapper binders.
            ObjectWrapper inflaterWrapper = new ObjectWrapper(layoutInflater);
            ObjectWrapper containerWrapper = new ObjectWrapper(viewGroup);
            Parcel data = delegate.zza_4();
            zzc.zzg(data, inflaterWrapper);
            zzc.zzg(data, containerWrapper);
            zzc.zze(data, state);
            // zzJ returns the reply Parcel, which carries the created view as a strong binder.
            Parcel reply = delegate.zzJ(4, data);
            IObjectWrapper viewWrapper = ObjectWrapper.asInterface(reply.readStrongBinder());
            // The reply is recycled once its binder is read; the view is unwrapped from the local
            // IObjectWrapper afterwards.
            reply.recycle();
            DBUtil.zzb(state, bundle);
            // Cast to View; unwrap gives back whatever object the remote side wrapped.
            return (View) ObjectWrapper.unwrap(viewWrapper);
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onDestroy() {
        try {
            zaa delegate = this.zzb;
            // Parcel comes straight from zza_4 with nothing written, because this transaction
            // takes no arguments.
            delegate.zzc(8, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onDestroyView() {
        try {
            zaa delegate = this.zzb;
            delegate.zzc(7, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        try {
            Bundle state = new Bundle();
            DBUtil.zzb(savedInstanceState, state);
            zaa delegate = this.zzb;

            ObjectWrapper activityWrapper = new ObjectWrapper(activity);
            Parcel data = delegate.zza_4();
            zzc.zzg(data, activityWrapper);
            // A literal 0 is written after the activity wrapper; the attrs argument is never sent.
            data.writeInt(0);
            zzc.zze(data, state);
            delegate.zzc(2, data);
            // Skipped when the transaction throws, since the exception leaves the try block first.
            DBUtil.zzb(state, savedInstanceState);
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onLowMemory() {
        try {
            zaa delegate = this.zzb;
            delegate.zzc(9, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onPause() {
        try {
            zaa delegate = this.zzb;
            delegate.zzc(6, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onResume() {
        try {
            zaa delegate = this.zzb;
            delegate.zzc(5, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle state = new Bundle();
            DBUtil.zzb(bundle, state);
            zaa delegate = this.zzb;
            Parcel data = delegate.zza_4();
            zzc.zze(data, state);
            // Transaction 10 is one of only two here that read a reply, the other being 4.
            Parcel reply = delegate.zzJ(10, data);
            // A nonzero int marks that a Bundle follows; with 0 the state keeps what it held
            // before the call.
            if (reply.readInt() != 0) {
                state.readFromParcel(reply);
            }
            reply.recycle();
            DBUtil.zzb(state, bundle);
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onStart() {
        try {
            zaa delegate = this.zzb;
            // Codes run 2 to 14 except 11, one per method, and 13 and 14 cover start and stop.
            delegate.zzc(13, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }

    @Override // com.google.android.gms.dynamic.LifecycleDelegate
    public final void onStop() {
        try {
            zaa delegate = this.zzb;
            delegate.zzc(14, delegate.zza_4());
        } catch (RemoteException e) {
            throw new HttpException(e);
        }
    }
}
