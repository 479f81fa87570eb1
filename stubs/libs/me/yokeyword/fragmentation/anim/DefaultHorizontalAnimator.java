// Stand-in for Fragmentation: the slide-in animator; the app starts and pops no fragments, so it draws none.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
