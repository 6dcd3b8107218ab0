// Stand-in for Google Play Games (not served here): the app calls none of its members.
package com.google.android.gms.games;

public class SnapshotsClient {
}
