// Stand-in for Fragmentation: the animations used when a fragment is started or popped (none here).
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

public class FragmentAnimator {
    /**
     * @param enter true for the fragment coming in, false for the one going out
     * @param pop   true when going back (pop), false when starting
     * @return the animation, or null for none
     */
    public Animation createAnimation(boolean enter, boolean pop) {
        return null;
    }
}
