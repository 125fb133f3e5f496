// Stand-in for the Fabric SDK's Kit base (not served by any registry): only what this app uses.
package io.fabric.sdk.android;

public abstract class Kit {
}
