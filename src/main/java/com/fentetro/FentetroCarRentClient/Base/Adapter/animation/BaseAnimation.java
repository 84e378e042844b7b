/*
 * Contract that supplies the animators to run on a given view.
 */
package com.fentetro.FentetroCarRentClient.Base.Adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
