/*
 * Empty MediaProjection.Callback subclass that overrides none of the callbacks.
 */
package com.selvitro.recorderengine;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
}
