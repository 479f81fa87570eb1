/*
 * Walks the announcement screens by router path, with a fixed 360x640dp xxhdpi screen from the
 * Config qualifier. The list route must show ten rows, and tapping one must start the details
 * route. Each details screen is then started directly by route to check its toolbar title. The
 * announcement details screen is also checked for its share icon and for staying open after a
 * share tap.
 */
package com.bradanor.bourse.cg.mvp.ui.affiche;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bradanor.bourse.cg.AppDriver.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J43: the announcement list shows its ten rows, a row opens the announcement details; the details screens show their title and share icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AfficeListActivityTest {

    /**
     * AppDriver turns the router path into an intent and starts the activity it names.
     */
    private static Activity route(String path) throws Exception {
        return AppDriver.start(AppDriver.route(path));
    }

    @Test
    public void listOpensDetailsAndDetailsShowTheirTitles() throws Exception {
        Activity list = route("/app/AfficeListActivity");
        AppDriver.pump(300);
        assertEquals(list.getString(R.string.public_affiche_list), title(list));
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        assertEquals(10, rows.getAdapter().getItemCount());

        // Only the path of the started intent is checked, not which announcement the fourth row
        // passes on.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("/app/AfficheDetailsActivity", AppDriver.nextStartedActivity().getData().getPath());

        Activity details = route("/app/AfficheDetailsActivity");
        assertEquals(details.getString(R.string.public_affiche_details), title(details));
        TextView share = details.findViewById(R.id.public_menu_text2);
        // The icon is identified by the drawable resource it was created from, read off the
        // Robolectric drawable shadow.
        assertEquals(R.drawable.public_ic_share, shadowOf(share.getBackground()).getCreatedFromResId());
        share.performClick();
        // Tapping share must not close the details screen.
        assertFalse(details.isFinishing());

        Activity info = route("/app/InformationDetailsActivity");
        assertEquals(info.getString(R.string.public_infor_details), title(info));
    }
}
