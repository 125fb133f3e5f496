// Stand-in for Google Play services' ConnectionResult (Play services is a host app this machine lacks): the client stand-in always connects, so none is made.
package com.google.android.gms.common;

public final class ConnectionResult {
}
