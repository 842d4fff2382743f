/*
 * Rebuilds Google sign-in objects from a Parcel, with type choosing the result: 0 gives
 * GoogleSignInAccount, 1 gives GoogleSignInOptions, and any other value gives SignInAccount. Each
 * branch reads a header whose value serves as the end offset of the object. It then loops over
 * tagged fields until the parcel position reaches that offset, keeping known fields in locals and
 * skipping unknown ones through ParcelReader. After finishHeader, the collected values go to the
 * target constructor. newArray uses the same type mapping.
 */
package app.signin;

import app.encoding2.ParcelReader;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInParcelableCreator implements Parcelable.Creator {
    public final int type;

    public SignInParcelableCreator(int n) {
        this.type = n;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // The returned value is compared with dataPosition as the end of this object's
                // data.
                int readHeader = ParcelReader.readHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                Uri uri = null;
                String stringField7 = null;
                String stringField9 = null;
                ArrayList scopes = null;
                String stringField11 = null;
                String stringField12 = null;
                // Fields missing from the parcel keep these defaults: null references, 0L and 0.
                long longField8 = 0L;
                int intField1 = 0;
                while (parcel.dataPosition() < readHeader) {
                    // The low 16 bits of this int, taken by the char cast, are the field number.
                    // The whole int is passed to the reader together with the parcel.
                    int readInt = parcel.readInt();
                    // If a field number appears twice, the later value overwrites the earlier one.
                    switch ((char) readInt) {
                        case 1:
                            intField1 = ParcelReader.readInt(readInt, parcel);
                            break;
                        case 2:
                            stringField2 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 6:
                            uri = (Uri) ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 8:
                            longField8 = ParcelReader.readLong(readInt, parcel);
                            break;
                        case 9:
                            stringField9 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 10:
                            scopes = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 11:
                            stringField11 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 12:
                            stringField12 = ParcelReader.readString(readInt, parcel);
                            break;
                        default:
                            // Unrecognised field numbers are skipped rather than rejected, so the
                            // loop can still reach the end offset.
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Runs only after the loop has left, once dataPosition is no longer below the end
                // offset.
                ParcelReader.finishHeader(readHeader, parcel);
                // Arguments follow field numbers 1 to 12 in order, with the URI from field 6 and
                // the long from field 8 in their numbered slots.
                return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
            }
            case 1: {
                int readHeader = ParcelReader.readHeader(parcel);
                int intField1 = 0;
                ArrayList scopes = null;
                ArrayList extensions = null;
                Account account = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField10 = null;
                // The three flags for fields 4 to 6 default to false when they are absent.
                boolean booleanField4 = false;
                boolean booleanField5 = false;
                boolean booleanField6 = false;
                while (parcel.dataPosition() < readHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intField1 = ParcelReader.readInt(readInt, parcel);
                            break;
                        case 2:
                            scopes = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 4:
                            booleanField4 = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 5:
                            booleanField5 = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            booleanField6 = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 9:
                            extensions = ParcelReader.readTypedList(parcel, readInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            stringField10 = ParcelReader.readString(readInt, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.finishHeader(readHeader, parcel);
                // The extensions list from field 9 passes through GoogleSignInOptions.d before
                // reaching the constructor, and field 10 comes last.
                return new GoogleSignInOptions(intField1, scopes, account, booleanField4, booleanField5, booleanField6, stringField7, stringField8, GoogleSignInOptions.d(extensions), stringField10);
            }
            // Every type other than 0 or 1 lands here, negative values included.
            default: {
                int readHeader = ParcelReader.readHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                // Both string fields start as an empty string rather than null when fields 4 or 8
                // are absent.
                String stringField8 = "";
                String stringField4 = stringField8;
                while (parcel.dataPosition() < readHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Only field numbers 4, 7 and 8 are read: 4 and 8 as strings and 7 as a nested
                    // GoogleSignInAccount. Every other field is skipped.
                    if (c == 4) {
                        stringField4 = ParcelReader.readString(readInt, parcel);
                    } else if (c != 7) {
                        if (c != 8) {
                            ParcelReader.skipUnknownField(readInt, parcel);
                        } else {
                            stringField8 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.finishHeader(readHeader, parcel);
                // The constructor takes field 4, then the account from field 7, then field 8.
                return new SignInAccount(stringField4, googleSignInAccount, stringField8);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new GoogleSignInAccount[size];
            case 1:
                return new GoogleSignInOptions[size];
            default:
                return new SignInAccount[size];
        }
    }
}
