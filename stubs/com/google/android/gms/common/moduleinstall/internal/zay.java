// Stand-in for Play Services' ModuleInstallClient implementation (library internal).
package com.google.android.gms.common.moduleinstall.internal;

public class zay {
}
