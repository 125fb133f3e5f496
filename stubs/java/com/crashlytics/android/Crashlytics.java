// Stand-in for the Crashlytics SDK (not served by any registry): only what this app calls; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
