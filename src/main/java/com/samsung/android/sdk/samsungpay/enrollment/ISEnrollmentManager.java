/*
 * Defines a five-method service interface reached over Binder, in the same Stub and Proxy shape as
 * ISEnrollmentCallback. Outgoing calls leave through the Proxy as Parcels tagged with the
 * descriptor. On the serving side, the Stub decodes each transaction code into the matching
 * method. setSEnrollmentCallback passes a binder rather than data, which lets the service call
 * back into the client through ISEnrollmentCallback.
 */
package com.samsung.android.sdk.samsungpay.enrollment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The wallet app's enrollment service, as a binder interface (the form the AIDL compiler gives):
 * EnrollmentManager reaches it through the Proxy; the wallet app implements the Stub.
 */
public interface ISEnrollmentManager extends IInterface {

	void setSEnrollmentCallback(ISEnrollmentCallback callback) throws RemoteException;

	void initiateSession(String sdkVersion, String pid) throws RemoteException;

	void requestDetailInfo() throws RemoteException;

	void enrollCard(String requester) throws RemoteException;

	void terminateSession(String sessionKey) throws RemoteException;

	abstract class Stub extends Binder implements ISEnrollmentManager {
		private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.enrollment.ISEnrollmentManager";
		/**
		 * Each side maps codes by position from FIRST_CALL_TRANSACTION, so both copies of this
		 * interface must list the methods in the same order.
		 */
		static final int TRANSACTION_setSEnrollmentCallback = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_initiateSession = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_requestDetailInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_enrollCard = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_terminateSession = IBinder.FIRST_CALL_TRANSACTION + 4;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISEnrollmentManager asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// In the same process, the Stub object is returned as is; a remote binder is wrapped
			// in a Proxy that parcels every call.
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ISEnrollmentManager) {
				return (ISEnrollmentManager) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Token checks cover only the codes in this range; any other code reaches Binder's own
			// handling through the default branch.
			if (code >= TRANSACTION_setSEnrollmentCallback && code <= TRANSACTION_terminateSession) {
				data.enforceInterface(DESCRIPTOR);
			}
			switch (code) {
			case TRANSACTION_setSEnrollmentCallback:
				// The callback arrives as a binder. asInterface turns it into a Proxy when it
				// lives in another process, or into null when none was sent.
				setSEnrollmentCallback(ISEnrollmentCallback.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_initiateSession:
				// The first string read is sdkVersion and the second is pid, the order in which
				// the Proxy writes them.
				initiateSession(data.readString(), data.readString());
				break;
			case TRANSACTION_requestDetailInfo:
				requestDetailInfo();
				break;
			case TRANSACTION_enrollCard:
				enrollCard(data.readString());
				break;
			case TRANSACTION_terminateSession:
				terminateSession(data.readString());
				break;
			default:
				return super.onTransact(code, data, reply, flags);
			}
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements ISEnrollmentManager {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Writes every argument as a string in order; a call with no arguments sends only the
			 * interface token.
			 */
			private void call(int code, String... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					for (String arg : args) {
						data.writeString(arg);
					}
					// Waits for the remote method to return; readException then rethrows anything
					// the service reported.
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					// Parcels are recycled on every path, including exceptions.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setSEnrollmentCallback(ISEnrollmentCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Sends the callback's binder object so the remote side can call this process
					// back; a null callback sends a null binder.
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					mRemote.transact(TRANSACTION_setSEnrollmentCallback, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void initiateSession(String sdkVersion, String pid) throws RemoteException {
				call(TRANSACTION_initiateSession, sdkVersion, pid);
			}

			@Override
			public void requestDetailInfo() throws RemoteException {
				call(TRANSACTION_requestDetailInfo);
			}

			@Override
			public void enrollCard(String requester) throws RemoteException {
				call(TRANSACTION_enrollCard, requester);
			}

			@Override
			public void terminateSession(String sessionKey) throws RemoteException {
				call(TRANSACTION_terminateSession, sessionKey);
			}
		}
	}
}
