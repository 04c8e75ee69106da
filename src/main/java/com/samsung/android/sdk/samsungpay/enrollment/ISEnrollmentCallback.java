/*
 * Defines a four-method callback that crosses process boundaries over Binder. The Stub turns each
 * incoming transaction code back into a method call, and the Proxy turns each method call into a
 * Parcel sent to the remote binder. Both sides must agree on the descriptor, the codes and the
 * order in which arguments are written and read.
 */
package com.samsung.android.sdk.samsungpay.enrollment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The wallet app's enrollment callback, as a binder interface (the form the AIDL compiler gives):
 * the wallet app calls it back across processes; EnrollmentManager implements the Stub.
 */
public interface ISEnrollmentCallback extends IInterface {

	void onReadyEnrollment(String detailInfo) throws RemoteException;

	void onCardEnrolled() throws RemoteException;

	void onInitiateFailed(int errorCode, String errorMsg) throws RemoteException;

	void onInitiateCompleted(String sessionKey) throws RemoteException;

	abstract class Stub extends Binder implements ISEnrollmentCallback {
		private static final String DESCRIPTOR = "com.samsung.android.sdk.samsungpay.enrollment.ISEnrollmentCallback";
		/**
		 * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order; changing them on
		 * one side only would route calls to the wrong method.
		 */
		static final int TRANSACTION_onReadyEnrollment = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onCardEnrolled = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_onInitiateFailed = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_onInitiateCompleted = IBinder.FIRST_CALL_TRANSACTION + 3;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISEnrollmentCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A binder living in this process yields the Stub itself, so calls skip parceling;
			// only a remote binder gets a Proxy.
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ISEnrollmentCallback) {
				return (ISEnrollmentCallback) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// INTERFACE_TRANSACTION asks which interface this binder implements, and the answer is
			// the descriptor.
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			if (code >= TRANSACTION_onReadyEnrollment && code <= TRANSACTION_onInitiateCompleted) {
				// Throws SecurityException when the token the Proxy wrote differs from this
				// descriptor.
				data.enforceInterface(DESCRIPTOR);
			}
			switch (code) {
			case TRANSACTION_onReadyEnrollment:
				onReadyEnrollment(data.readString());
				break;
			case TRANSACTION_onCardEnrolled:
				onCardEnrolled();
				break;
			case TRANSACTION_onInitiateFailed:
				// Reads the int before the string, matching the Proxy's write order of errorCode
				// then errorMsg.
				onInitiateFailed(data.readInt(), data.readString());
				break;
			case TRANSACTION_onInitiateCompleted:
				onInitiateCompleted(data.readString());
				break;
			default:
				return super.onTransact(code, data, reply, flags);
			}
			// Marks success so the caller's readException returns normally.
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements ISEnrollmentCallback {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			private void call(int code, Object... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					for (Object arg : args) {
						// Integers go out as ints and every other argument as a string, so any
						// argument that is neither Integer nor String fails the cast.
						if (arg instanceof Integer) {
							data.writeInt((Integer) arg);
						} else {
							data.writeString((String) arg);
						}
					}
					// Flag 0 makes the call synchronous: it waits for the remote method to return
					// and fill reply.
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onReadyEnrollment(String detailInfo) throws RemoteException {
				call(TRANSACTION_onReadyEnrollment, detailInfo);
			}

			@Override
			public void onCardEnrolled() throws RemoteException {
				call(TRANSACTION_onCardEnrolled);
			}

			@Override
			public void onInitiateFailed(int errorCode, String errorMsg) throws RemoteException {
				call(TRANSACTION_onInitiateFailed, errorCode, errorMsg);
			}

			@Override
			public void onInitiateCompleted(String sessionKey) throws RemoteException {
				call(TRANSACTION_onInitiateCompleted, sessionKey);
			}
		}
	}
}
