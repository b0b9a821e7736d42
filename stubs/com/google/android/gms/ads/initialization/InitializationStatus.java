// Stand-in for the ads SDK's initialization status (the stand-in has no adapters to report).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
