// Stand-in for Fragmentation: activity side. Loads a root fragment, finds fragments by class and
// offers a back press to the top visible fragment before handling it itself.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.addRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Back press no fragment handled: pops this activity's back stack, else finishes. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** The animator for started and popped fragments; the app starts none, so nothing reads it. */
    public FragmentAnimator getFragmentAnimator() {
        return onCreateFragmentAnimator();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Offers the back press to the top visible fragment: its children first, then itself, then its child back stack. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (!(f instanceof SupportFragment) || !((SupportFragment) f).isSupportVisible()) {
                continue;
            }
            FragmentManager childFm = f.getChildFragmentManager();
            if (dispatchBackPressed(childFm) || ((SupportFragment) f).onBackPressedSupport()) {
                return true;
            }
            if (childFm.getBackStackEntryCount() > 0) {
                childFm.popBackStack();
                return true;
            }
            return false;
        }
        return false;
    }
}
