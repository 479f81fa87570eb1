// Stand-in for Fragmentation: the animations used when a fragment is started or popped (none here).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
